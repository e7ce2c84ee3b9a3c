/*
 * Stores PlayerType rows in the local database through an ORMLite DAO, reads them all back and
 * looks one up by id. The constructor takes the shared DatabaseHelper from OpenHelperManager and
 * the PlayerType DAO that all other methods use. savePlayerTypes replaces the table by checking
 * isTableEmpty, clearing, and then recursing once. SQL errors are printed and swallowed
 * throughout.
 */
package com.zalrelin.manager.database.Helpers;

import android.content.Context;

import com.zalrelin.manager.models.PlayerType;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class PlayerTypesDbHelper {
    private Dao<PlayerType, Integer> playerTypeIntegerDao;
    private DatabaseHelper mDbHelper;
    private Context mContext;


    public PlayerTypesDbHelper(Context context) {
        this.mContext = context;

        try {
            mDbHelper = OpenHelperManager.getHelper(mContext, DatabaseHelper.class);
            playerTypeIntegerDao = mDbHelper.getDao(PlayerType.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    public void clearTable() {
        try {

            // A failure is printed and can leave rows, so savePlayerTypes then saves nothing.
            TableUtils.clearTable(playerTypeIntegerDao.getConnectionSource(), PlayerType.class);
        } catch (SQLException exe) {
            exe.printStackTrace();
        }

    }

    /**
     * True only when the count succeeds and is zero. A failed count returns false, which
     * savePlayerTypes treats as rows to clear.
     */
    public boolean isTableEmpty() {
        try {
            long noOfRows = playerTypeIntegerDao.countOf();
            if (noOfRows == 0) {
                return true;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return false;
    }


    /**
     * An empty table is filled right away. Otherwise the table is cleared, and only if it then
     * reads empty does this method run once more to insert; a clear that leaves rows saves
     * nothing.
     */
    public void savePlayerTypes(List<PlayerType> list) {
        if (isTableEmpty() == true) {
            try {
                for (PlayerType entry : list) {
                    // createOrUpdate inserts a new id or overwrites the row with the same id. A
                    // failure stops the loop, and entries written before it are kept.
                    playerTypeIntegerDao.createOrUpdate(entry);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            clearTable();
            if (isTableEmpty())
                savePlayerTypes(list);

        }
    }

    public List<PlayerType> getAllPlayerTypes() {
        List<PlayerType> entryList = null;
        try {
            entryList = playerTypeIntegerDao.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entryList;

    }

    public void clearAllPlayerType(List<PlayerType> list) {
        try {
            playerTypeIntegerDao.delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Matches the id column exactly and returns the first hit, or null when nothing matches or the
     * query fails.
     */
    public PlayerType getPlayerTYpe(int id) {
        List<PlayerType> playerTypes = null;
        try {
            playerTypes = playerTypeIntegerDao.queryBuilder().where()
                    .eq("id", id).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return playerTypes == null || playerTypes.isEmpty() ? null : playerTypes.get(0);
    }

}
