/*
 * Mutable pair of a call number and a call type, both plain strings that stay null until their
 * setters run.
 */
package com.mireria.icaller.item;

public class PhoneModel {
    String callNumber;
    String callType;

    public String getCallNumber() {
        return this.callNumber;
    }

    public String getCallType() {
        return this.callType;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }
}
