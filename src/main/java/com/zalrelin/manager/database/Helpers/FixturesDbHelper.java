package com.zalrelin.manager.database.Helpers;

import android.content.Context;

import com.zalrelin.manager.models.Fixture;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * Fixture table access through the shared ORMLite helper; every SQLException is printed or
 * swallowed, never passed to the caller.
 */
public class FixturesDbHelper {
    private Dao<Fixture, Integer> fixtureIntegerDao;
    private DatabaseHelper mDbHelper;
    private Context mContext;


    public FixturesDbHelper(Context context) {
        this.mContext = context;

        try {
            // If this throws, the dao stays null and every later call fails with a
            // NullPointerException.
            mDbHelper = OpenHelperManager.getHelper(mContext, DatabaseHelper.class);
            fixtureIntegerDao = mDbHelper.getDao(Fixture.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void clearTable() {
        try {

            // A failure is printed and leaves the rows, so saveFixtures then saves nothing.
            TableUtils.clearTable(fixtureIntegerDao.getConnectionSource(), Fixture.class);
        } catch (SQLException exe) {
            exe.printStackTrace();
        }

    }

    /**
     * Returns false when counting fails, which makes saveFixtures clear and count again.
     */
    public boolean isTableEmpty() {
        try {
            long noOfRows = fixtureIntegerDao.countOf();
            if (noOfRows == 0) {
                return true;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return false;
    }


    /**
     * Replaces the whole table with the list; it recurses once the clear has emptied the table,
     * so a failing clear saves nothing.
     */
    public void saveFixtures(List<Fixture> list) {
        if (isTableEmpty() == true) {
            try {
                for (Fixture entry : list) {
                    fixtureIntegerDao.createOrUpdate(entry);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            clearTable();
            if (isTableEmpty())
                saveFixtures(list);

        }
    }


    /**
     * Returns null, not an empty list, when the query fails.
     */
    public List<Fixture> getAllFixtures() {
        List<Fixture> entryList = null;
        try {
            entryList = fixtureIntegerDao.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entryList;

    }

    public void clearAllFixture(List<Fixture> list) {
        try {
            fixtureIntegerDao.delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
