/*
 * ORMLite open helper for the local database named and versioned by DatabaseConstant. It creates
 * the five tables, and an upgrade drops and recreates them.
 */
package com.zalrelin.manager.database.Helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalrelin.manager.database.DatabaseConstant;
import com.zalrelin.manager.models.Fixture;
import com.zalrelin.manager.models.GameWeek;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.models.PlayerType;
import com.zalrelin.manager.models.Team;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Tables are created and dropped in this order. A model added here is part of both creation
     * and upgrade.
     */
    private static final Class<?>[] TABLES = {Player.class, Team.class, Fixture.class, GameWeek.class, PlayerType.class};

    public DatabaseHelper(Context context) {
        // A null CursorFactory means default cursors. Raising DB_VERSION makes the next open call
        // onUpgrade.
        super(context, DatabaseConstant.DATABASE_NAME, null, DatabaseConstant.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // An SQLException stops the loop, so the tables after the failing one are not created.
            // The exception is only printed, and onCreate returns normally.
            for (Class<?> table : TABLES) {
                TableUtils.createTable(connectionSource, table);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // With ignoreErrors true, a table that does not exist is skipped. Every stored row
                // is discarded, for example going from version 3 to 4 leaves all five tables
                // empty.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // onCreate runs even if a drop threw, so the tables are rebuilt empty.
        onCreate(database, connectionSource);
    }
}
