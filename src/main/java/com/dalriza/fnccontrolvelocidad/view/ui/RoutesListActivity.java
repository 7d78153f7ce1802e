/*
 * Lists saved routes and lets the user open, rename or delete them. onCreate binds the layout to a
 * RoutesListViewModel, sets up the RecyclerView with a RoutesListAdapter, and then observes the
 * view model's route list, passing every emitted list to the adapter. A tap opens MapsActivity for
 * that route while a progress bar shows. A long press opens a popup menu whose entries lead to a
 * rename dialog or a delete confirmation, and each of these hands the change to the view model.
 */
package com.dalriza.fnccontrolvelocidad.view.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.data.model.db.RouteModel;
import com.dalriza.fnccontrolvelocidad.databinding.ActivityRoutesListBinding;
import com.dalriza.fnccontrolvelocidad.view.adapters.RoutesListAdapter;
import com.dalriza.fnccontrolvelocidad.view.adapters.RoutesListEventListener;
import com.dalriza.fnccontrolvelocidad.viewmodel.RoutesListViewModel;

import java.util.List;

public class RoutesListActivity extends AppCompatActivity {

    private static final String TAG = "RoutesListActivity___";

    private ActivityRoutesListBinding binding;
    private RoutesListViewModel viewModel;
    RoutesListAdapter adapter;
    private ProgressBar progressBar;

    private boolean mustOpenActivity = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_routes_list);

        viewModel = ViewModelProviders.of(this).get(RoutesListViewModel.class);
        // Lets LiveData used in the layout's binding expressions update the views while this
        // activity is active.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        progressBar = findViewById(R.id.progressBar);

        // Get a handle to the RecyclerView.
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // Declares that data changes never change the RecyclerView's own size, so it can skip
        // resizing itself when rows change.
        recyclerView.setHasFixedSize(true);
        // Create an adapter and supply the data to be displayed.
        // Connect the adapter with the RecyclerView.
        RoutesListEventListener listener = new RoutesListEventListener() {
            @Override
            public void onClick(View v, final RouteModel routeModel) {

                // Stays visible until this activity resumes or stops, which covers the time until
                // MapsActivity takes over.
                progressBar.setVisibility(View.VISIBLE);

                Intent intent = new Intent(RoutesListActivity.this, MapsActivity.class);
                // MapsActivity reads this extra with getLongExtra under the same "ID" key.
                intent.putExtra("ID", routeModel.getUid());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View v, final RouteModel routeModel) {

                PopupMenu popup = new PopupMenu(RoutesListActivity.this, v);
                popup.inflate(R.menu.long_click_route_list_menu);

                // The listener returns true for every item, so ids not handled in the switch are
                // also consumed without any action.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch(item.getItemId()) {
                            case R.id.popup_menu_rename:
                                renameRoute(routeModel);
                                break;
                            case R.id.popup_menu_delete:
                                deleteRoute(routeModel);
                                break;
                        }

                        return true;
                    }
                });

                popup.show();
            }
        };
        // Created before observeViewModel is called, because the observer writes into this
        // adapter.
        adapter = new RoutesListAdapter(this, listener);
        recyclerView.setAdapter(adapter);
        // Give the RecyclerView a default layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        recyclerView.setItemAnimator(new DefaultItemAnimator());

        observeViewModel();
    }

    private void observeViewModel() {

        viewModel.getRoutesList().observe(this, new Observer<List<RouteModel>>() {
            @Override
            public void onChanged(@Nullable List<RouteModel> routeModels) {

                // A null emission is passed through and shows an empty list.
                adapter.setRoutes(routeModels);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();

        progressBar.setVisibility(View.GONE);
    }

    private void renameRoute(final RouteModel routeModel) {

        LayoutInflater li = LayoutInflater.from(this);
        // No parent is given because the dialog provides the container for this view.
        View promptsView = li.inflate(R.layout.simple_user_input_dialog_box, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(promptsView);

        final EditText userInputDialogEditText = promptsView.findViewById(R.id.etUserInputDialog);

        // Not cancelable, so back presses and outside taps do not close the dialog; only the two
        // buttons do.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(R.string.dialog_update, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        String name = userInputDialogEditText.getText().toString();

                        // Only an exactly empty string is rejected; a name made of spaces is
                        // passed to the view model unchanged. The dialog closes in both cases, so
                        // after the toast the user must long-press again to retry.
                        if (!name.isEmpty()) {
                            viewModel.renameRoute(routeModel, name);
                        }
                        else {
                            Toast.makeText(RoutesListActivity.this, R.string.dialog_enter_valid_name_message, Toast.LENGTH_SHORT).show();
                        }

                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel,
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Asks for confirmation first, and the route is removed only when the user chooses yes. The
     * removal itself is left to the view model.
     */
    private void deleteRoute(final RouteModel routeModel) {

        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_message_delete_route)
                .setTitle(R.string.dialog_title_delete_route)
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        viewModel.deleteRoute(routeModel);
                        mustOpenActivity = false;
                    }
                })
                .setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                    }
                })
                .show();
    }
}
