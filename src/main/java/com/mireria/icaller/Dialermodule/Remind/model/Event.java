/*
 * Maps one row of the ORMLite table "Event" (read and written through EventDaoImpl) and also
 * carries extra values that are never stored. Only fields with a DatabaseField annotation become
 * columns. calendarId, isBirthday, countryHolidayList, localDate and taskType live only in memory
 * and are lost when a row is read back. The constructors split into two groups. One group takes a
 * LocalDate plus country and birthday-style flags. The other takes a String date and long start
 * and end values with alert, repeat and display settings. Any field a constructor skips keeps its
 * Java default or its initializer.
 */
package com.mireria.icaller.Dialermodule.Remind.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.types.SerializableType;
import com.j256.ormlite.table.DatabaseTable;
import com.mireria.icaller.Dialermodule.Remind.database.EventDaoImpl;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(daoClass = EventDaoImpl.class, tableName = "Event")
public class Event implements Serializable {

    /**
     * Column names for building queries. ORMLite names a column after its field by default, so
     * each value matches a field name. FIELD_LOCAL_DATE is "Date", so it selects the String Date
     * column, not the in-memory localDate field, which has no column.
     */
    public static final String FIELD_TASK_CAT = "task_Cat";
    public static final String FIELD_LOCAL_DATE = "Date";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_COUNTRY_NAME = "countryName";

    /**
     * Filled in by the database on insert, so it stays 0 on a new object until the row is created.
     * getEventId and setEventId read and write this integer, not the String eventId.
     */
    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField
    String eventId;

    /**
     * Not persisted, so rows loaded from the table always come back with a null calendarId.
     */
    String calendarId;

    @DatabaseField
    private String Date;

    @DatabaseField
    private String eventname;

    @DatabaseField
    private String alert;

    @DatabaseField
    private String secondAlert;

    /**
     * One annotation on a declaration with several variables applies to each of them, so both
     * values get their own column. eventEndDate has no initializer and so starts at 0 as well.
     */
    @DatabaseField
    private long eventStartDate = 0, eventEndDate;

    @DatabaseField
    private long eventStartTime, eventEndTime;

    @DatabaseField
    private long repeateTime;

    @DatabaseField
    private String repeateEvent;

    @DatabaseField
    private String showAs;

    @DatabaseField
    private int type;

    /**
     * A Boolean wrapper with no initializer. It is null until the nine-argument constructor or
     * setPin assigns it, and getPin returns that null as it is.
     */
    @DatabaseField
    private Boolean isPin;

    /**
     * Starts as false rather than null, so getComplete gives false for any event that never had a
     * completion state set.
     */
    @DatabaseField
    private Boolean isComplete = false;

    @DatabaseField
    private boolean isAllDay;

    @DatabaseField
    private String notes;

    @DatabaseField
    private String task_Cat;

    @DatabaseField
    private String location;

    @DatabaseField
    String locationTag;

    /**
     * Both coordinates are stored; each starts at 0.0 until its setter is called.
     */
    @DatabaseField
    double latitude, longitude;

    @DatabaseField
    String countryName;

    /**
     * Not persisted. The constructors fill it from their isPub argument, so it only holds its
     * value in memory.
     */
    boolean isBirthday = false;

    /**
     * Not persisted. It starts as an empty list rather than null, so callers can add to it before
     * any set call.
     */
    List<String> countryHolidayList = new ArrayList<>();

    /**
     * SerializableType stores the whole list as one serialized value in a single column. It stays
     * null until setAttachmentList is called.
     */
    @DatabaseField(persisterClass = SerializableType.class)
    List<String> attachmentList;

    /**
     * Builds an in-memory dated entry. isPub is stored as isBirthday, category becomes the event
     * name, and id is the String eventId, not the generated key.
     */
    public Event(String id, String category, LocalDate date, boolean isPub, int type, String countryName) {
        this.eventId = id;
        this.eventname = category;
        this.localDate = date;
        this.type = type;
        this.isBirthday = isPub;
        this.countryName = countryName;
    }

    public Event(String category, LocalDate date, boolean isPub, int type, String countryName) {
        this.eventname = category;
        this.localDate = date;
        this.type = type;
        this.isBirthday = isPub;
        this.countryName = countryName;
    }

    public Event(String id, String category, LocalDate date, int type, boolean isAllDay, boolean isPub, String countryName) {
        this.eventId = id;
        this.eventname = category;
        this.localDate = date;
        this.type = type;
        this.isAllDay = isAllDay;
        this.isBirthday = isPub;
        this.countryName = countryName;
    }

    public Event(String eventName, LocalDate date, int type, boolean isAllDay, boolean isPub, String countryName) {
        this.eventname = eventName;
        this.localDate = date;
        this.type = type;
        this.isAllDay = isAllDay;
        this.isBirthday = isPub;
        this.countryName = countryName;
    }

    /**
     * The only constructor that sets isPin and isComplete. It leaves alert, repeat, category and
     * notes null.
     */
    public Event(String eventname, String date, long eventStartTime, long eventStartDate,
                 int type, boolean isPin, boolean isComplete, long eventEndTime, long eventEndDate) {
        this.eventname = eventname;
        this.Date = date;
        this.eventStartTime = eventStartTime;
        this.eventStartDate = eventStartDate;
        this.type = type;
        this.isPin = isPin;
        this.isComplete = isComplete;
        this.eventEndDate = eventEndDate;
        this.eventEndTime = eventEndTime;
    }

    /**
     * The only constructor that sets task_Cat. It also sets notes, but leaves isPin null and
     * localDate unset.
     */
    public Event(String eventname, String date, long repeatetime, String repeateevent, String alert,
                 String secondAlert, String task_Cat, long eventStartTime, long eventEndTime,
                 long eventStartDate, long eventEndDate, String showAS, boolean isAllDay, int type, String notes) {
        this.eventname = eventname;
        this.Date = date;
        this.repeateTime = repeatetime;
        this.repeateEvent = repeateevent;
        this.alert = alert;
        this.secondAlert = secondAlert;
        this.task_Cat = task_Cat;
        this.eventStartTime = eventStartTime;
        this.eventEndTime = eventEndTime;
        this.eventStartDate = eventStartDate;
        this.eventEndDate = eventEndDate;
        this.showAs = showAS;
        this.isAllDay = isAllDay;
        this.type = type;
        this.notes = notes;
    }

    /**
     * Same as the fuller constructor, but without a category or notes, so both stay null.
     */
    public Event(String eventname, String date, long repeatetime, String repeateevent, String alert,
                 String secondAlert, long eventStartTime, long eventEndTime,
                 long eventStartDate, long eventEndDate, String showAS, boolean isAllDay, int type) {
        this.eventname = eventname;
        this.Date = date;
        this.repeateTime = repeatetime;
        this.repeateEvent = repeateevent;
        this.alert = alert;
        this.secondAlert = secondAlert;
        this.eventStartTime = eventStartTime;
        this.eventEndTime = eventEndTime;
        this.eventStartDate = eventStartDate;
        this.eventEndDate = eventEndDate;
        this.showAs = showAS;
        this.isAllDay = isAllDay;
        this.type = type;
    }

    public Event(String eventname, String date, long repeatetime, String repeateevent, String alert,
                 String secondAlert, long eventStartTime, long eventEndTime,
                 long eventStartDate, long eventEndDate, String showAS, boolean isAllDay, int type, String notes) {
        this.eventname = eventname;
        this.Date = date;
        this.repeateTime = repeatetime;
        this.repeateEvent = repeateevent;
        this.alert = alert;
        this.secondAlert = secondAlert;
        this.eventStartTime = eventStartTime;
        this.eventEndTime = eventEndTime;
        this.eventStartDate = eventStartDate;
        this.eventEndDate = eventEndDate;
        this.showAs = showAS;
        this.isAllDay = isAllDay;
        this.type = type;
        this.notes = notes;
    }

    /**
     * ORMLite builds each loaded row through a no-argument constructor and then fills the
     * annotated fields.
     */
    public Event() {
    }

    /**
     * Not persisted. Only the LocalDate constructors and setLocalDate set it, so events read from
     * the table have a null localDate.
     */
    private LocalDate localDate;

    public List<String> getCountryHolidayList() {
        return countryHolidayList;
    }

    public void setCountryHolidayList(List<String> countryHolidayList) {
        this.countryHolidayList = countryHolidayList;
    }

    public LocalDate getLocalDate() {
        return localDate;
    }

    public void setLocalDate(LocalDate localDate) {
        this.localDate = localDate;
    }

    public String getAlert() {
        return alert;
    }

    /**
     * Returns the generated integer key. getEventId1 returns the separate String eventId.
     */
    public int getEventId() {
        return id;
    }

    public String getEventId1() {
        return eventId;
    }

    public long getEventStartTime() {
        return eventStartTime;
    }

    public long getEventEndTime() {
        return eventEndTime;
    }

    public long getEventStartDate() {
        return eventStartDate;
    }

    public long getEventEndDate() {
        return eventEndDate;
    }

    public long getRepeateTime() {
        return repeateTime;
    }

    public String getRepeateEvent() {
        return repeateEvent;
    }

    public String getShowAs() {
        return showAs;
    }

    public String getTask_Cat() {
        return task_Cat;
    }

    public String getSecondAlert() {
        return secondAlert;
    }

    public Boolean getComplete() {
        return isComplete;
    }

    public List<String> getAttachmentList() {
        return attachmentList;
    }

    public String getLocation() {
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocationTag() {
        return locationTag;
    }

    public boolean isBirthday() {
        return isBirthday;
    }

    /**
     * Returns null unless setEventType was called, because eventType has no initializer.
     */
    public List<String> getEventType() {
        return eventType;
    }

    public void setEventStartTime(long eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public void setEventEndTime(long eventEndTime) {
        this.eventEndTime = eventEndTime;
    }

    public void setEventStartDate(long eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public void setEventId1(String eventId) {
        this.eventId = eventId;
    }

    public void setAllDay(boolean allDay) {
        isAllDay = allDay;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setEventId(int id) {
        this.id = id;
    }

    public void setEventEndDate(long eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public void setRepeateTime(long repeateTime) {
        this.repeateTime = repeateTime;
    }

    public void setRepeateEvent(String repeateEvent) {
        this.repeateEvent = repeateEvent;
    }

    public void setShowAs(String showAs) {
        this.showAs = showAs;
    }

    /**
     * Writes the category column that getTask_Cat reads.
     */
    public void setTask_Catname(String task_Cat) {
        this.task_Cat = task_Cat;
    }

    public void setSecondAlert(String secondAlert) {
        this.secondAlert = secondAlert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setPin(Boolean pin) {
        isPin = pin;
    }

    public void setComplete(Boolean complete) {
        isComplete = complete;
    }

    public String getEventname() {
        return eventname;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDate() {
        return Date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Boolean getPin() {
        return isPin;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public boolean isAllDay() {
        return isAllDay;
    }

    public void setBirthday(boolean birthday) {
        isBirthday = birthday;
    }

    public void setEventType(List<String> eventType) {
        this.eventType = eventType;
    }

    public void setAttachmentList(List<String> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLocationTag(String locationTag) {
        this.locationTag = locationTag;
    }

    /**
     * Serialized into a single column like attachmentList.
     */
    @DatabaseField(persisterClass = SerializableType.class)
    List<String> eventType;


    /**
     * Public and not persisted, so it resets to 0 on every load. It can be read or written
     * directly or through its accessors.
     */
    public int taskType = 0;

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }
}
