/*
 * One league table: its entries in table order.
 */
package com.zalrelin.manager.table.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Table {
    /**
     * Entries keep the order the JSON lists them in, and stay null when the field is absent, since
     * nothing else sets them.
     */
    ArrayList<Entry> entries;

    public ArrayList<Entry> getEntries() {
        return entries;
    }

    public void setEntries(ArrayList<Entry> entries) {
        this.entries = entries;
    }
}
