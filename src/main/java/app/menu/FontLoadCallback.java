package app.menu;

import android.graphics.Typeface;

/**
 * Receives a loaded font; the last one handed in is kept.
 */
public class FontLoadCallback {

    public Typeface typeface;

    public void onFontLoaded(Typeface typeface) {
        // Overwrites any earlier font; a null typeface is stored as given.
        this.typeface = typeface;
    }
}
