/*
 * Player type record that Jackson reads from JSON and ORMLite stores in "_player_type_tbl",
 * holding a full and a short singular name. Unknown JSON keys are ignored rather than failing the
 * parse.
 */
package com.zalrelin.manager.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "_player_type_tbl")
public class PlayerType {
    /**
     * id is the primary key, so saving a second object with the same id targets the same row.
     */
    @DatabaseField(id = true)
    int id;
    /**
     * Both names become text columns; a key missing from the JSON leaves its field null.
     */
    @DatabaseField
    String singular_name,singular_name_short;

    public String getSingular_name_short() {
        return singular_name_short;
    }

    public void setSingular_name_short(String singular_name_short) {
        this.singular_name_short = singular_name_short;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSingular_name() {
        return singular_name;
    }

    public void setSingular_name(String singular_name) {
        this.singular_name = singular_name;
    }
}
