package com.mireria.icaller.contactadd.model;

/**
 * One dated event of a contact being added or edited (a birthday, an anniversary): the date as
 * the provider stores it and its type.
 */
public final class Event {
    private String value;
    private Type type;

    public Event(String value, Type type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public Type getType() {
        return type;
    }

    /**
     * Event types. The ordinal is the ContactsContract.CommonDataKinds.Event TYPE code.
     */
    public enum Type {
        CUSTOM,
        ANNIVERSARY,
        OTHER,
        BIRTHDAY
    }
}
