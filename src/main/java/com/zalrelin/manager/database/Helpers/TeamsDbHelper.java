/*
 * Stores Team rows in the local database through an ORMLite DAO and finds a team by id or by name.
 * The constructor takes the shared DatabaseHelper from OpenHelperManager and the Team DAO used by
 * every other method. saveTeams replaces the table by checking isTableEmpty, clearing, and then
 * recursing once. SQLExceptions are printed and swallowed, so the lookups return null on a failure
 * as well as when nothing matches.
 */
package com.zalrelin.manager.database.Helpers;

import android.content.Context;

import com.zalrelin.manager.models.Team;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class TeamsDbHelper {
    private Dao<Team, Integer> teamIntegerDao;
    private DatabaseHelper mDbHelper;
    private Context mContext;


    public TeamsDbHelper(Context context) {
        this.mContext = context;

        try {
            mDbHelper = OpenHelperManager.getHelper(mContext, DatabaseHelper.class);
            teamIntegerDao = mDbHelper.getDao(Team.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    public void clearTable() {
        try {

            // Errors are printed; after a failed clear saveTeams saves nothing.
            TableUtils.clearTable(teamIntegerDao.getConnectionSource(), Team.class);
        } catch (SQLException exe) {
            exe.printStackTrace();
        }

    }

    /**
     * Returns false when counting throws, so saveTeams then clears the table and counts again.
     */
    public boolean isTableEmpty() {
        try {
            long noOfRows = teamIntegerDao.countOf();
            if (noOfRows == 0) {
                return true;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return false;
    }


    /**
     * Replaces every team row, recursing after the clear once the table reads empty.
     */
    public void saveTeams(List<Team> list) {
        if (isTableEmpty() == true) {
            try {
                for (Team entry : list) {
                    teamIntegerDao.createOrUpdate(entry);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            clearTable();
            if (isTableEmpty())
                saveTeams(list);

        }
    }

    public List<Team> getAllTeams() {
        List<Team> entryList = null;
        try {
            entryList = teamIntegerDao.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entryList;

    }

    public void clearAllTeam(List<Team> list) {
        try {
            teamIntegerDao.delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Matches the id column exactly and returns the first row found, or null.
     */
    public Team getTeam(int id) {
        List<Team> team = null;
        try {
            team = teamIntegerDao.queryBuilder().where()
                    .eq("id", id).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return team == null || team.isEmpty() ? null : team.get(0);
    }

    public Team getTeam(String name) {
        List<Team> team = null;
        try {
            // Every occurrence of "AFC " is removed, so "AFC Town" becomes "Town" before the
            // lookup. A null name throws a NullPointerException, which this catch does not handle.
            name = name.contains("AFC ") ? name.replace("AFC ", "") : name;
            // LIKE with no wildcard compares the whole name, ignoring ASCII case in SQLite. A % or
            // _ inside the name would act as a wildcard.
            team = teamIntegerDao.queryBuilder().where()
                    .like("name", name).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return team == null || team.isEmpty() ? null : team.get(0);
    }

}
