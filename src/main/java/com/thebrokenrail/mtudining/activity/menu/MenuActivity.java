/*
 * Sets up the menu screen. It gets the view model, which survives recreation, then gives its
 * presenter the location key and API address from resources. It attaches a MenuAdapter over the
 * presenter and store to a vertical list. It then pushes the presenter's current state and result
 * into the adapter, and reconnects a date picker that was still open across recreation.
 */
package com.thebrokenrail.mtudining.activity.menu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.DatePickerHolder;
import app.menu.MenuAdapter;
import app.menu.MenuViewModel;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.thebrokenrail.mtudining.R;

/**
 * The app's one screen: a day's dining menu.
 */
public final class MenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity);
        MenuViewModel viewModel = new ViewModelProvider(this).get(MenuViewModel.class);
        // Both settings are written on every creation, before the adapter's first update, so any
        // request started there already has its key and base address.
        viewModel.presenter.locationKey = getString(R.string.location_key);
        viewModel.presenter.runner.baseUrl = getString(R.string.api_url);
        // The adapter is rebuilt for each activity, while the presenter and store it wraps come
        // from the surviving view model.
        MenuAdapter adapter = new MenuAdapter(viewModel.presenter, viewModel.store);
        RecyclerView list = findViewById(R.id.menu_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // An idle request starts loading here.
        adapter.updateState(viewModel.presenter.state, viewModel.presenter.result);
        // A picker still showing after recreation gets its holder again.
        MaterialDatePicker picker = (MaterialDatePicker) getSupportFragmentManager().findFragmentByTag("menu_date_picker");
        if (picker != null) {
            picker.addOnPositiveButtonClickListener(new DatePickerHolder(picker));
        }
    }
}
