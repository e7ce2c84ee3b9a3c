/*
 * League-table provider answer: the tables, of which only the first is shown.
 */
package com.zalrelin.manager.table.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TableResponse {
    ArrayList<Table> tables;

    public ArrayList<Table> getTables() {
        return tables;
    }

    public void setTables(ArrayList<Table> tables) {
        this.tables = tables;
    }
}
