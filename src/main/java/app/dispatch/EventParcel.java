/*
 * Holds a named event with its parameter holder, origin and timestamp so it can be written into an
 * Android Parcel, and CREATOR, a ParcelCreator built with 3, reads it back. The copy constructor
 * keeps name, params and origin of an existing parcel but takes a new timestamp, and checkNotNull
 * rejects a null source. writeToParcel opens a header, writes the four fields under ids 2 to 5,
 * then closes the header at the position beginHeader returned.
 */
package app.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

import app.measurement.Preconditions;
import parcelable.AbstractSafeParcelable;
import parcelio.ParcelWriter;

public final class EventParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new ParcelCreator(3);

    public final String name;
    public final SpeedDialEditListener params;
    public final String origin;
    public final long timestamp;

    public EventParcel(String name, SpeedDialEditListener params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    public EventParcel(EventParcel source, long timestamp) {
        Preconditions.checkNotNull(source);
        this.name = source.name;
        this.params = source.params;
        this.origin = source.origin;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        // params goes through String.valueOf, so a null holder prints as null; the timestamp is
        // left out of the text.
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + String.valueOf(this.params);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.writeParcelable(parcel, 3, this.params, flags);
        ParcelWriter.writeString(parcel, 4, this.origin);
        ParcelWriter.writeLong(parcel, 5, this.timestamp);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
