/*
 * Collects the database file name, the schema version and the table names as static constants, so
 * all database code uses one shared spelling of each.
 */
package com.zalrelin.manager.database;

public class DatabaseConstant {
    public static final int DB_VERSION = 1;
    public static final String DATABASE_NAME = "_master_managerdb";
    public static final String PHASE_TABLE = "_phase_tbl";
    public static final String GAMEWEEK_TABLE = "_gameweek_tbl";
    public static final String PLAYERS_TABLE = "_player_tbl";
    public static final String PLAYER_TYPE_TABLE = "_player_type_tbl";
    public static final String FIXTURES_TABLE = "_fixtures_tbl";
    public static final String TEAMS_TABLE = "_teams_tbl";
}
