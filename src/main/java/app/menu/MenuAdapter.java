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

import java.util.ArrayList;
import java.util.Date;

import model.MenuSection;
import state.StateStore;
import touch.DropDownTouchListener;
import views.MenuSectionView;

/**
 * Adapter with a header row for date and meal, then one row per section of the selected meal
 * period.
 */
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
        Date date;
        CustomDropDownView container = (CustomDropDownView) view.findViewById(R.id.menu_date_field);
        MaterialAutoCompleteTextView autoCompleteTextView = (MaterialAutoCompleteTextView) view.findViewById(R.id.menu_date);
        date = store.getDate();
        autoCompleteTextView.setText(DragCallback.formatDate(date));
        EditText editText = container.getEditText();
        if (editText != null) {
            // Touches on the date text field are handed to the dropdown container instead of
            // opening a keyboard.
            editText.setOnTouchListener(new DropDownTouchListener(1, container));
        }
        container.setOnDropDown(new DispatchRunnable(date, 5, view));
        // Before data arrives, the meal field is disabled and left empty.
        boolean hasMeal = (payload != null);
        TextInputLayout container2 = (TextInputLayout) view.findViewById(R.id.menu_meal_field);
        MaterialAutoCompleteTextView autoCompleteTextView2 = (MaterialAutoCompleteTextView) view.findViewById(R.id.menu_meal);
        if (hasMeal) {
            boolean hasItems = ((MenuPeriodList) payload).menus.size() > 0;
            container2.setEnabled(hasItems);
            if (hasItems) {
                // Dropdown entries are the period names in list order; the stored selection is
                // shown without filtering the list.
                autoCompleteTextView2.setSimpleItems((String[]) ((MenuPeriodList) payload).menus.stream().map(new PeriodNameFunction()).toArray(new StringArrayFactory()));
                autoCompleteTextView2.setText(store.handle.<String>get("selected_meal"), false);
                autoCompleteTextView2.setOnItemClickListener(new MealItemClickListener(this));
                return;
            }
            // Loaded data with no periods keeps the field disabled and shows a not-available
            // label.
            autoCompleteTextView2.setText(autoCompleteTextView2.getResources().getString(R.string.not_available), false);
            return;
        }
        container2.setEnabled(false);
        autoCompleteTextView2.setText("", false);
    }

    @Override
    public final MenuSectionView createItemView(RecyclerView recyclerView) {
        MenuSectionView menuItemView = new MenuSectionView(recyclerView.getContext());
        menuItemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return menuItemView;
    }

    @Override
    public final void bindItem(View itemView, int adapterPosition) {
        MenuPeriod menuPeriod;
        menuPeriod = getSelectedPeriod();
        // Position 0 is the header, so section rows are offset by one.
        MenuSection category = (MenuSection) menuPeriod.meals.get(adapterPosition - 1);
        ((MenuSectionView) itemView).bind(category, new ItemDialogFactory(this, category, menuPeriod, 1), new ViewCallback(itemView, 1));
    }

    @Override
    public final int getContentCount() {
        MenuPeriod menuPeriod;
        menuPeriod = getSelectedPeriod();
        // An empty or unmatched selection, or missing data, gives zero rows.
        return menuPeriod != null ? menuPeriod.meals.size() : 0;
    }

    /**
     * Returns the first period whose name equals the stored selection, or null when none match or
     * nothing is loaded.
     */
    public final MenuPeriod getSelectedPeriod() {
        if (payload != null) {
            String selectedMeal = store.handle.get("selected_meal");
            for (MenuPeriod menuPeriod : (ArrayList<MenuPeriod>) ((MenuPeriodList) payload).menus) {
                if (menuPeriod.name.equals(selectedMeal)) {
                    return menuPeriod;
                }
            }
        }
        return null;
    }
}
