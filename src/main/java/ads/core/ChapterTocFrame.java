/*
 * Holds a CTOC frame (an element id, root and ordered flags, child element ids and nested frames)
 * and carries it across a Parcel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: a string, two flag bytes, a string array, a count, then that many
 * parcelables.
 */
package ads.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ChapterTocFrame extends Id3Frame {

    /**
     * The platform reads this static field to recreate frames from a Parcel.
     */
    public static final Parcelable.Creator<ChapterTocFrame> CREATOR = new ContactSource(9);

    public final String elementId;
    public final boolean isRoot;
    public final boolean isOrdered;
    public final String[] childElementIds;
    public final Id3Frame[] subFrames;

    public ChapterTocFrame(Parcel parcel) {
        super("CTOC");
        String readString = parcel.readString();
        int i = VersionInfo.sdkInt;
        this.elementId = readString;
        // Any nonzero byte reads as true, while writeToParcel writes only 1 or 0.
        this.isRoot = parcel.readByte() != 0;
        this.isOrdered = parcel.readByte() != 0;
        this.childElementIds = parcel.createStringArray();
        // The count written ahead of the frames sizes the array. Each frame is read with the
        // Id3Frame class loader so that its concrete subclass can be resolved.
        int readInt = parcel.readInt();
        this.subFrames = new Id3Frame[readInt];
        for (int i2 = 0; i2 < readInt; i2++) {
            this.subFrames[i2] = (Id3Frame) parcel.readParcelable(Id3Frame.class.getClassLoader());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ChapterTocFrame.class != obj.getClass()) {
            return false;
        }
        ChapterTocFrame chapterTocFrame = (ChapterTocFrame) obj;
        return this.isRoot == chapterTocFrame.isRoot && this.isOrdered == chapterTocFrame.isOrdered && VersionInfo.areEqual(this.elementId, chapterTocFrame.elementId) && Arrays.equals(this.childElementIds, chapterTocFrame.childElementIds) && Arrays.equals(this.subFrames, chapterTocFrame.subFrames);
    }

    @Override
    public final int hashCode() {
        // Only the flags and elementId feed the hash, which stays consistent with equals because
        // equal frames share them. For example, isRoot true, isOrdered false and a null elementId
        // give (528*31+0)*31 = 507408.
        int i = (((this.isRoot ? 1 : 0) + 527) * 31) + (this.isOrdered ? 1 : 0);
        String str = this.elementId;
        return (i * 31) + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.elementId);
        parcel.writeByte(this.isRoot ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isOrdered ? (byte) 1 : (byte) 0);
        parcel.writeStringArray(this.childElementIds);
        Id3Frame[] frames = this.subFrames;
        // The length goes first so the Parcel constructor knows how many frames to read back.
        parcel.writeInt(frames.length);
        for (Id3Frame frame : frames) {
            parcel.writeParcelable(frame, 0);
        }
    }

    /**
     * Keeps the arrays it is given, so later changes to them show through this frame.
     */
    public ChapterTocFrame(String elementId, boolean isRoot, boolean isOrdered, String[] childElementIds, Id3Frame[] subFrames) {
        super("CTOC");
        this.elementId = elementId;
        this.isRoot = isRoot;
        this.isOrdered = isOrdered;
        this.childElementIds = childElementIds;
        this.subFrames = subFrames;
    }
}
