/*
 * Feeds a RecyclerView whose first row is a header with date and meal fields, followed by one row
 * per section of the selected meal period. The loaded payload is a MenuPeriodList, and the
 * selection is the selected_meal name in the shared StateStore, so the header and the section rows
 * both follow whichever period that name matches. Before any payload arrives, the meal field is
 * disabled and no section rows are counted.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.ViewCallback;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.thebrokenrail.mtudining.R;
import com.thebrokenrail.mtudining.widget.CustomDropDownView;

import app.dispatch.DispatchRunnable;
import app.list.AsyncStateAdapter;

import java.util.Date;

import model.MenuSection;
import state.StateStore;
import touch.DropDownTouchListener;
import views.MenuSectionView;

public final class MenuAdapter extends AsyncStateAdapter {
    public final StateStore store;

    public MenuAdapter(MenuPresenter presenter, StateStore store) {
        super(presenter);
        this.store = store;
    }

    @Override
    public final View createSpacer(RecyclerView recyclerView) {
        return LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.menu_header, recyclerView, false);
    }

    @Override
    public final void bindSpacer(View view) {
        CustomDropDownView dateField = view.findViewById(R.id.menu_date_field);
        MaterialAutoCompleteTextView dateText = view.findViewById(R.id.menu_date);
        Date date = store.getDate();
        dateText.setText(DragCallback.formatDate(date));
        EditText editText = dateField.getEditText();
        if (editText != null) {
            editText.setOnTouchListener(new DropDownTouchListener(1, dateField));
        }
        dateField.setOnDropDown(new DispatchRunnable(date, 5, view));
        // A null payload means no result has been delivered yet; that case falls through to the
        // disabled, blank meal field at the end.
        boolean hasMeal = (payload != null);
        TextInputLayout mealField = view.findViewById(R.id.menu_meal_field);
        MaterialAutoCompleteTextView mealText = view.findViewById(R.id.menu_meal);
        if (hasMeal) {
            // A loaded but empty list disables the field and shows the not-available text instead
            // of choices.
            boolean hasItems = ((MenuPeriodList) payload).menus.size() > 0;
            mealField.setEnabled(hasItems);
            if (hasItems) {
                mealText.setSimpleItems((String[]) ((MenuPeriodList) payload).menus.stream().map(new PeriodNameFunction()).toArray(new StringArrayFactory()));
                // Passing false sets the text without running the drop-down filter, so the offered
                // choices are not narrowed to the current name.
                mealText.setText(store.handle.<String>get("selected_meal"), false);
                mealText.setOnItemClickListener(new MealItemClickListener(this));
                return;
            }
            mealText.setText(mealText.getResources().getString(R.string.not_available), false);
            return;
        }
        mealField.setEnabled(false);
        mealText.setText("", false);
    }

    @Override
    public final MenuSectionView createItemView(RecyclerView recyclerView) {
        MenuSectionView sectionView = new MenuSectionView(recyclerView.getContext());
        sectionView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return sectionView;
    }

    @Override
    public final void bindItem(View itemView, int adapterPosition) {
        // Section rows are offset by one, so adapter position 1 binds section 0 of the selected
        // period.
        MenuPeriod menuPeriod = getSelectedPeriod();
        MenuSection section = menuPeriod.sections.get(adapterPosition - 1);
        ((MenuSectionView) itemView).bind(section, new ItemDialogFactory(this, section, menuPeriod, 1), new ViewCallback(itemView, 1));
    }

    @Override
    public final int getContentCount() {
        MenuPeriod menuPeriod = getSelectedPeriod();
        // No payload or no matching period yields zero section rows.
        return menuPeriod != null ? menuPeriod.sections.size() : 0;
    }

    /**
     * Linear search by name. It returns the first period whose name equals selected_meal, or null
     * when nothing has loaded or nothing matches, such as the initial empty-string selection.
     */
    public final MenuPeriod getSelectedPeriod() {
        if (payload != null) {
            String selectedMeal = store.handle.get("selected_meal");
            for (MenuPeriod menuPeriod : ((MenuPeriodList) payload).menus) {
                if (menuPeriod.name.equals(selectedMeal)) {
                    return menuPeriod;
                }
            }
        }
        return null;
    }
}
