/*
 * Stores GameWeek rows in the local database through an ORMLite DAO and reads them back. The
 * constructor takes the shared DatabaseHelper from OpenHelperManager along with its GameWeek DAO,
 * which every other method then uses. saveGameWeeks calls isTableEmpty and clearTable to replace
 * the whole table rather than merge into it. Each SQLException is printed and swallowed, so
 * callers see a failure only as a null list or unchanged rows.
 */
package com.zalrelin.manager.database.Helpers;

import android.content.Context;

import com.zalrelin.manager.models.GameWeek;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class GameWeeksDbHelper {
    private Dao<GameWeek, Integer> gameWeekIntegerDao;
    private DatabaseHelper mDbHelper;
    private Context mContext;


    public GameWeeksDbHelper(Context context) {
        this.mContext = context;

        try {
            // If either call throws, the exception is printed and the DAO field stays null.
            mDbHelper = OpenHelperManager.getHelper(mContext, DatabaseHelper.class);
            gameWeekIntegerDao = mDbHelper.getDao(GameWeek.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    public void clearTable() {
        try {

            // Errors are printed here, and the table may still hold rows afterwards.
            TableUtils.clearTable(gameWeekIntegerDao.getConnectionSource(), GameWeek.class);
        } catch (SQLException exe) {
            exe.printStackTrace();
        }

    }

    /**
     * A failed count reads as not empty, so saveGameWeeks will clear and count again.
     */
    public boolean isTableEmpty() {
        try {
            long noOfRows = gameWeekIntegerDao.countOf();
            if (noOfRows == 0) {
                return true;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return false;
    }


    /**
     * Replaces all rows; if clearing does not empty the table, nothing is saved.
     */
    public void saveGameWeeks(List<GameWeek> list) {
        if (isTableEmpty() == true) {
            try {
                for (GameWeek entry : list) {
                    // Each entry is inserted, or updated if its id already exists. An exception
                    // ends the loop, so with 38 entries and a failure on the 10th, the first 9
                    // stay saved.
                    gameWeekIntegerDao.createOrUpdate(entry);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            clearTable();
            if (isTableEmpty())
                saveGameWeeks(list);

        }
    }

    public List<GameWeek> getAllGameWeeks() {
        List<GameWeek> entryList = null;
        try {
            // A failed query returns null, while a table with no rows gives an empty list.
            entryList = gameWeekIntegerDao.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entryList;

    }

    public void clearAllGameWeek(List<GameWeek> list) {
        try {
            gameWeekIntegerDao.delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
