package ads.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stand-in for the request parcel the Google Mobile Ads SDK sends to its signal service, which
 * no registry here serves: a version and the option bytes.
 */
public final class RequestPayload implements Parcelable {
    private final int version;
    private final byte[] payload;

    public RequestPayload(int version, byte[] payload) {
        this.version = version;
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeByteArray(payload);
    }
}
