/*
 * OrmLite open helper for the "calender.db" reminder database at schema version 12. The Event
 * table is created when the file is first made. getEventDao hands out a single cached EventDao
 * until close() clears it.
 */
package com.mireria.icaller.Dialermodule.Remind.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mireria.icaller.Dialermodule.Remind.model.Event;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    public static final String DATABASE_NAME = "calender.db";
    private static final int DATABASE_VERSION = 12;
    /**
     * Created lazily by getEventDao and shared by every caller of this helper instance.
     */
    private EventDao eventDao = null;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // This runs only when the file is first created. On failure the error is logged and
            // rethrown so that creation is rolled back and retried on the next open.
            TableUtils.createTable(connectionSource, Event.class);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new android.database.SQLException(e.getMessage(), e);
        }

    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }


    @Override
    public void close() {
        super.close();
        // Dropping the cached DAO after closing makes the next getEventDao call fetch a DAO from
        // the reopened connection.
        eventDao = null;
    }

    public EventDao getEventDao() throws SQLException {
        if (eventDao == null) {
            eventDao = getDao(Event.class);
        }
        return eventDao;
    }
}
