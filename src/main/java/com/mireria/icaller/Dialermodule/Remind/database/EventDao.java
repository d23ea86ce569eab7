/*
 * Event DAO keyed by Integer, adding a count by eventId, a type filter, a single-column update and
 * a full listing to OrmLite's Dao.
 */
package com.mireria.icaller.Dialermodule.Remind.database;

import com.j256.ormlite.dao.Dao;
import com.mireria.icaller.Dialermodule.Remind.model.Event;

import java.sql.SQLException;
import java.util.List;

public interface EventDao extends Dao<Event, Integer> {
    long getEvent(String what) throws SQLException;

    List<Event> getReminderList() throws SQLException;

    void updateEvent(int id, String eventId) throws SQLException;

    List<Event> getAllEventList() throws SQLException;
}
