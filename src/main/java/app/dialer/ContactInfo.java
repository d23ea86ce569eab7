package app.dialer;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One item of the call history. A grouped item holds the consecutive calls of one caller:
 * name is the contact id ("0" when the number is not saved), number the display name, time the
 * contact photo URI, date the phone number, type the SIM name and count the SIM icon tint, and
 * callLogs the CallLogEntry rows of the group. A single-call item, as the detail history lists
 * it, holds callType, label (the call date in epoch milliseconds, as digits) and photoPath (the
 * duration in seconds, as digits). It travels between screens as Gson JSON; avatar is transient
 * and stays out of it.
 */
public final class ContactInfo {
    public String name;
    public String number;
    public String time;
    public String date;
    public ArrayList callLogs;
    public String type;
    public int count;

    public int callType;
    public String label;
    public String photoPath;

    public transient Bitmap avatar;
    public boolean selected;

    public ContactInfo(String contactId, String displayName, String photoUri, String phoneNumber, ArrayList entries, String simName, int simTint) {
        this.name = contactId;
        this.number = displayName;
        this.time = photoUri;
        this.date = phoneNumber;
        this.callLogs = entries;
        this.type = simName;
        this.count = simTint;
    }

    public ContactInfo(String phoneNumber, int callType, String date, String duration) {
        this.date = phoneNumber;
        this.callType = callType;
        this.label = date;
        this.photoPath = duration;
        this.callLogs = new ArrayList();
    }

    /** The SIM icon tint doubles as the colour of the letter avatar. */
    public int getColorCode() {
        return count;
    }
}
