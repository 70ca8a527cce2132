/*
 * Rebuilds BottomSheetSavedState objects from a parcel, with or without a class loader, and makes
 * typed arrays of them for the parcelable machinery.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.sheet.BottomSheetSavedState;

/**
 * Parcel creator chosen by kind; kind 5, the only one, creates BottomSheetSavedState.
 */
public final class IndexedCreator implements Parcelable.ClassLoaderCreator {

    /**
     * The kind argument is ignored, so every instance behaves the same.
     */
    public IndexedCreator(int kind) {
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        return new BottomSheetSavedState(source, loader);
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new BottomSheetSavedState(source, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BottomSheetSavedState[size];
    }
}
