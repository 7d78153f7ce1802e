/*
 * Runs the main screen: it binds activity_main to a MainViewModel and sets up the toolbar, the
 * drawer toggle and the drawer menu. NavigationView inflates its header itself, so the header gets
 * its own binding, which shares the same view model. Observers on the view model's speed, unit and
 * message LiveData update the gauge, the speed text and toasts. The location permission is asked
 * for at the end of onCreate. onRequestPermissionsResult passes the dialog's answer on to
 * PermissionUtil. onActivityResult runs the threshold repair after the user returns from settings.
 */
package com.dalriza.fnccontrolvelocidad.view.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.databinding.ActivityMainBinding;
import com.dalriza.fnccontrolvelocidad.databinding.ContentMainBinding;
import com.dalriza.fnccontrolvelocidad.databinding.NavHeaderMainBinding;
import com.dalriza.fnccontrolvelocidad.utils.PermissionUtil;
import com.dalriza.fnccontrolvelocidad.viewmodel.MainViewModel;

/**
 * Main screen: the speed gauge and trip figures of content_main inside a navigation drawer.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code passed to PermissionUtil; it comes back in onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 1;
    /**
     * Marks the return from SettingsActivity in onActivityResult; any other request code is
     * ignored there.
     */
    private static final int SETTINGS_REQUEST = 2;

    /**
     * Root binding; the toolbar and content views are reached through appBarMain and its
     * contentMain.
     */
    private ActivityMainBinding binding;
    private MainViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // ViewModelProviders returns the same MainViewModel for this activity across configuration
        // changes, so the observers below reattach to the existing state.
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        binding.setViewModel(viewModel);
        // Lets LiveData read in layout expressions update views while this activity is started;
        // AppBarMainBinding passes the owner on to contentMain.
        binding.setLifecycleOwner(this);

        setSupportActionBar(binding.appBarMain.toolbar);

        // The toggle links the toolbar's navigation button to the drawer. syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.appBarMain.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        binding.navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Ids not listed here do nothing except close the drawer.
                switch (item.getItemId()) {
                    case R.id.nav_settings:
                        // onActivityResult repairs the thresholds when the user comes back.
                        startActivityForResult(new Intent(MainActivity.this, SettingsActivity.class), SETTINGS_REQUEST);
                        break;
                    case R.id.nav_share:
                        viewModel.sharedApp();
                        break;
                    case R.id.nav_send_comments:
                        viewModel.sendCommentsByEmail();
                        break;
                }
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                // Returning true marks the item as handled and shows it as selected.
                return true;
            }
        });

        // NavigationView inflates its header itself, so the header is bound afterwards.
        NavHeaderMainBinding headerBinding = DataBindingUtil.bind(binding.navView.getHeaderView(0));
        // The header text shows the view model's version string.
        headerBinding.setViewModel(viewModel);

        final ContentMainBinding content = binding.appBarMain.contentMain;

        content.btnRoutesList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, RoutesListActivity.class));
            }
        });

        // The observer is tied to this activity's lifecycle, so updates stop when the activity is
        // destroyed and no unregister call is needed.
        viewModel.getCurrentSpeed().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer speed) {
                content.tvCurrentSpeed.setText(String.valueOf(speed));
                content.gauge.setValue(speed);
            }
        });

        // Matches the gauge's end to the end label that ContentMainBinding sets.
        viewModel.getUnitInMiles().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean unitInMiles) {
                content.gauge.setEndValue(unitInMiles ? 112 : 180);
            }
        });

        // Each message posted to showMessage appears as a short toast.
        viewModel.showMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String message) {
                Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

        // The start button stays disabled until the permission is granted.
        PermissionUtil.requestPermission(this, new String[] {PermissionUtil.LOCATION_ACCESS_FINE_LOCATION},
                LOCATION_PERMISSION_REQUEST, new PermissionUtil.RequestPermissionListener() {
            @Override
            public void onHasPermission() {
                viewModel.setPermissionCheck(true);
            }

            // Neither refusal callback calls setPermissionCheck, so the permission flag is set
            // only through onHasPermission.
            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this call, PermissionUtil would never see the dialog's answer to the request
        // made in onCreate.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only after the settings: checkSpeeds also clears the max speed and distance.
        if (requestCode == SETTINGS_REQUEST) {
            // checkSpeeds comes before initUI, so the screen is rebuilt from the repaired
            // thresholds.
            viewModel.checkSpeeds();
            viewModel.initUI();
        }
    }
}
