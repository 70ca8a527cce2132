/*
 * Saves and restores a bottom sheet's state, peek height and three flags through a Parcel. The
 * reading constructor must take the fields in the same order writeToParcel writes them, and
 * booleans travel as ints where 1 means true.
 */
package app.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import app.parcel.IndexedCreator;

public final class BottomSheetSavedState extends androidx.customview.view.AbsSavedState {

    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new IndexedCreator(5);

    public final int state;

    public final int peekHeight;

    public final boolean hideable;

    public final boolean skipCollapsed;

    public final boolean fitToContents;

    public BottomSheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        state = source.readInt();
        peekHeight = source.readInt();
        hideable = source.readInt() == 1;
        fitToContents = source.readInt() == 1;
        skipCollapsed = source.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The super state goes first so that the superclass constructor consumes it from source
        // before these fields are read.
        out.writeParcelable(getSuperState(), flags);
        out.writeInt(state);
        out.writeInt(peekHeight);
        out.writeInt(hideable ? 1 : 0);
        out.writeInt(fitToContents ? 1 : 0);
        out.writeInt(skipCollapsed ? 1 : 0);
    }

    public BottomSheetSavedState(AbsSavedState superState, BottomSheetBehavior behavior) {
        super(superState);
        this.state = behavior.state;
        this.peekHeight = behavior.peekHeight;
        this.hideable = behavior.hideable;
        this.fitToContents = behavior.fitToContents;
        this.skipCollapsed = behavior.skipCollapsed;
    }
}
