/*
 * OrmLite implementation of EventDao, building each query, update or delete from the column names
 * "eventId", "type", "id" and "countryName".
 */
package com.mireria.icaller.Dialermodule.Remind.database;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.mireria.icaller.Dialermodule.Remind.model.Event;

import java.sql.SQLException;
import java.util.List;

public class EventDaoImpl extends BaseDaoImpl<Event, Integer> implements EventDao {

    public EventDaoImpl(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Event.class);
    }


    /**
     * Deletes every Event row whose "countryName" column equals the argument; this method is not
     * part of EventDao.
     */
    public void deleteCountryData(String countryId) throws SQLException {

        DeleteBuilder<Event, Integer> deleteBuilder = deleteBuilder();
        deleteBuilder.setWhere(deleteBuilder.where().eq("countryName", countryId));
        deleteBuilder.delete();

    }


    @Override
    public long getEvent(String what) throws SQLException {
        // Returns how many rows have this eventId; 0 means none is stored.
        return queryBuilder().where().eq("eventId", what).countOf();
    }

    @Override
    public List<Event> getReminderList() throws SQLException {
        // Only rows whose "type" column is 12 are returned, or an empty list when none exist.
        return queryBuilder().where().eq("type", 12).query();
    }

    @Override
    public void updateEvent(int id,String what) throws SQLException {
        UpdateBuilder<Event, Integer> updateBuilder = updateBuilder();
        updateBuilder.setWhere(updateBuilder.where().eq("id", id));
        // Only the eventId column is rewritten, on the row whose "id" equals the first argument;
        // the count of updated rows is not returned.
        updateBuilder.updateColumnValue("eventId", what);
        updateBuilder.update();
    }

    @Override
    public List<Event> getAllEventList() throws SQLException {
        return queryForAll();
    }
}
