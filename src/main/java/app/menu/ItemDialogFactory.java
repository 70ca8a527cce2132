package app.menu;

import android.os.Bundle;

import api.MenuItem;

import java.util.function.IntFunction;

import model.MenuSection;

/**
 * Builds the details dialog of the item at an index of one section: its name as the title, its
 * description as the message.
 */
public final class ItemDialogFactory implements IntFunction {
    public final MenuSection section;

    public ItemDialogFactory(MenuAdapter adapter, MenuSection section, MenuPeriod period, int kind) {
        this.section = section;
    }

    @Override
    public final Object apply(int index) {
        // index is the row's position in section.items; out of range throws.
        MenuItem item = section.items.get(index);
        Bundle arguments = new Bundle();
        // The item's name becomes the dialog title and its description the message.
        arguments.putCharSequence("title", item.name);
        arguments.putCharSequence("message", item.description);
        MessageDialogFragment dialog = new MessageDialogFragment();
        // Passed as arguments so the title and message come back when the fragment is recreated.
        dialog.setArguments(arguments);
        return dialog;
    }
}
