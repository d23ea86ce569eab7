/*
 * Saved state that carries the superclass state plus one nested Parcelable, mLayoutState.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.c_2;

import common.ParcelableCreator;
import savedstate.BaseSavedState;

public final class SavedState extends BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator(5);
    public Parcelable mLayoutState;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            // Without a given class loader, c_2's loader is used to read the nested parcelable.
            classLoader = c_2.class.getClassLoader();
        }
        this.mLayoutState = parcel.readParcelable(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
        // mLayoutState is written after superState, matching the read in the parcel constructor
        // after super.
        parcel.writeParcelable(this.mLayoutState, 0);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
