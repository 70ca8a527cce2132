/*
 * Renders one MenuSection as a padded vertical stack: a bold title line, then one text line per
 * item, with the item's index kept as the line's tag. A click on an item line turns that index
 * into a details dialog through the stored factory. It then hands the dialog to the stored
 * callback to be shown.
 */
package views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.menu.ItemDialogFactory;
import app.widget.RowView;

import callbacks.ViewCallback;

import com.thebrokenrail.mtudining.R;

import model.MenuSection;

/**
 * A section row: the section's name, then one line per item; tapping an item shows its details.
 */
public final class MenuSectionView extends RowView implements View.OnClickListener {
    public ItemDialogFactory itemDialog;
    public ViewCallback showDialog;

    public MenuSectionView(Context context) {
        super(context);
        int margin = getResources().getDimensionPixelSize(R.dimen.margin);
        // Uses the full margin at the sides and half of it above and below; for example, a margin
        // of 16 gives 16, 8, 16, 8.
        setPadding(margin, margin / 2, margin, margin / 2);
    }

    public final void bind(MenuSection section, ItemDialogFactory itemDialog, ViewCallback showDialog) {
        this.itemDialog = itemDialog;
        this.showDialog = showDialog;
        // Lines are rebuilt from scratch on each bind, so a recycled view drops the previous
        // section's lines.
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(section.name);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        addView(title);
        for (int i = 0; i < section.items.size(); i++) {
            TextView row = new TextView(getContext());
            row.setText(section.items.get(i).name);
            // onClick reads this index tag back to pick the item; the title line has no tag and no
            // listener.
            row.setTag(i);
            row.setOnClickListener(this);
            addView(row);
        }
    }

    @Override
    public final void onClick(View row) {
        showDialog.accept(itemDialog.apply((Integer) row.getTag()));
    }
}
