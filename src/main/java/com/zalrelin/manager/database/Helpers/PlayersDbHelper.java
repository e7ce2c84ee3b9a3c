/*
 * Stores Player rows in the local database through an ORMLite DAO and answers filtered queries on
 * them by team, position, id and cost. The constructor takes the shared DatabaseHelper from
 * OpenHelperManager and the Player DAO that every method uses. savePlayers replaces the table by
 * checking isTableEmpty, clearing, and then recursing once. A query that fails returns null, so
 * callers must tell that apart from an empty list.
 */
package com.zalrelin.manager.database.Helpers;

import android.content.Context;

import com.zalrelin.manager.models.Player;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class PlayersDbHelper {
    private Dao<Player, Integer> playerIntegerDao;
    private DatabaseHelper mDbHelper;
    private Context mContext;


    public PlayersDbHelper(Context context) {
        this.mContext = context;

        try {
            mDbHelper = OpenHelperManager.getHelper(mContext, DatabaseHelper.class);
            // If this fails, the exception is printed and the DAO field stays null.
            playerIntegerDao = mDbHelper.getDao(Player.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    public void clearTable() {
        try {

            // A failure is printed and leaves the rows, so savePlayers then saves nothing.
            TableUtils.clearTable(playerIntegerDao.getConnectionSource(), Player.class);
        } catch (SQLException exe) {
            exe.printStackTrace();
        }

    }

    /**
     * A count that throws returns false, so savePlayers then clears the table and counts again.
     */
    public boolean isTableEmpty() {
        try {
            long noOfRows = playerIntegerDao.countOf();
            if (noOfRows == 0) {
                return true;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return false;
    }


    /**
     * Wipes the table, then recurses once to insert; when the clear fails, nothing is saved.
     */
    public void savePlayers(List<Player> list) {
        if (isTableEmpty() == true) {
            try {
                for (Player entry : list) {
                    // An entry whose id already exists overwrites that row. An exception stops the
                    // loop, and entries already written are kept.
                    playerIntegerDao.createOrUpdate(entry);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            clearTable();
            if (isTableEmpty())
                savePlayers(list);

        }
    }

    public List<Player> getAllPlayers() {
        List<Player> entryList = null;
        try {
            entryList = playerIntegerDao.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entryList;

    }

    public List<Player> getAllPlayersByTeam(int teamId) {
        List<Player> entryList = null;
        try {
            // LIKE against a number with no wildcard matches the whole value, so teamId 1 finds
            // team 1 but not team 10 or 11.
            entryList = playerIntegerDao.queryBuilder().where().like("team", teamId).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entryList;

    }

    public List<Player> getAllPlayersByPosition(int positionId) {
        List<Player> entryList = null;
        try {
            // Filters on the element_type column the same way, with a whole-value LIKE on
            // positionId.
            entryList = playerIntegerDao.queryBuilder().where().like("element_type", positionId).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entryList;

    }

    public Player getPlayerByID(int playerId) {
        Player player = null;
        try {
            // Null when no player has this id.
            player = playerIntegerDao.queryBuilder().where().like("id", playerId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return player;

    }

    public List<Player> getAllPlayersByPositionAndClub(int positionId, int teamId) {
        List<Player> entryList = null;
        try {
            // Both conditions must hold: position and team are each matched with a whole-value
            // LIKE and joined with AND.
            entryList = playerIntegerDao.queryBuilder().where().like("element_type", positionId)
                    .and().like("team", teamId).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entryList;

    }

    public List<Player> getAllPlayersLessThanPrice(int positionId, int price) {
        List<Player> entryList = null;
        try {
            // le is an inclusive bound, so with price 50 a player whose now_cost is exactly 50 is
            // returned along with cheaper players of that position.
            entryList = playerIntegerDao.queryBuilder().where().like("element_type", positionId).and()
                    .le("now_cost", price).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entryList;

    }

    public void clearAllPlayer(List<Player> list) {
        try {
            // Deletes the rows whose ids match the given objects, and all other rows stay.
            playerIntegerDao.delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
