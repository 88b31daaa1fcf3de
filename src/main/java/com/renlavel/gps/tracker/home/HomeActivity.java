/*
 * Main dashboard screen with a left navigation drawer. It fills in the hooks its parents leave
 * open: the announcement and subscription dialogs, the vehicle list fragment, the default-screen
 * intents and the drawer itself. Drawer items either open another activity, start logout or, for
 * the travel and km summaries, refuse client roles with a toast. The drawer header shows the
 * client logo when the saved client detail has an image URL, and the user name otherwise.
 */
package com.renlavel.gps.tracker.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.renlavel.gps.tracker.TravelSummary.TravelSummaryActivity;
import com.renlavel.gps.tracker.announcement.BaseAnnouncementFragment;
import com.renlavel.gps.tracker.announcement.DefaultAnnouncementView;
import com.renlavel.gps.tracker.authority.AuthorityViewFilter;
import com.renlavel.gps.tracker.authority.ViewAuthority;
import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.feofence.GeofenceNameListActivity;
import com.renlavel.gps.tracker.kmSummary.GroupSummaryKMActivity;
import com.renlavel.gps.tracker.livemap.LiveMapActivity;
import com.renlavel.gps.tracker.model.AnnouncementAllocationDetailData;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.report.SensorReportActivity;
import com.renlavel.gps.tracker.settings.SettingsActivity;
import com.renlavel.gps.tracker.subscription.DefaultSubscriptionAlertView;
import com.renlavel.gps.tracker.util.AnalyticsEvents;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.vehicleList.DefaultVehicleListActivity;
import com.renlavel.gps.tracker.vehicleList.VehicleListFragment;
import com.renlavel.gps.tracker.view.ContactUsActivity;
import com.renlavel.gps.tracker.view.LicenseActivity;
import com.renlavel.gps.tracker.view.PrivacyActivity;
import com.renlavel.gps.tracker.view.SubscriptionDialog;
import com.renlavel.gps.tracker.view.VehicleRCActivity;

public class HomeActivity extends DashboardActivity {
    /**
     * Assigned in onCreate after super.onCreate returns; it is read only by click and back
     * handlers, which run later.
     */
    private DrawerLayout drawerLayout;
    @BindView(R.id.my_toolbar)
    public Toolbar mToolbar;

    @ViewAuthority(authority = Authorities.ROLE_CLIENT, viewId = R.id.action_filter)
    MenuItem menuItemfilter;

    @ViewAuthority(authority = Authorities.ROLE_CLIENT,viewId = R.id.nav_km_summary)
    MenuItem menuItemKmSummary;

    @ViewAuthority(authority = Authorities.ROLE_CLIENT,viewId = R.id.nav_travel_summary)
    MenuItem menuItemTravelSummary;

    @ViewAuthority(authority = Authorities.TRANSPORTER_SERVICE_ENQUIRY_CREATE_AUTORITY,viewId = R.id.nav_enquiry)
    MenuItem menuItemEnquiry;

    @BindView(R.id.tv_app_version)
    TextView appVersionName;

    /**
     * Not bound by ButterKnife: both are drawer header views looked up in setupNavigationView, and
     * they stay null until it runs.
     */
    TextView clientNameText;
    ImageView clientLogo;

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran on the line above.
        getSupportActionBar().setTitle(getResources().getString(R.string.dashboard_titile));
        mToolbar.setNavigationIcon(R.drawable.hamburger);
        // The toggle's own indicator is disabled in onCreate, so this listener is what opens the
        // drawer from the hamburger icon.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    @Override
    public BaseAnnouncementFragment createAnnouncementView(AnnouncementAllocationDetailData announcementAllocationDetailData) {
        return DefaultAnnouncementView.newInstance(announcementAllocationDetailData);
    }

    @Override
    public SubscriptionDialog createSubscriptionAlertView(String subscriptionAlerts) {
        return DefaultSubscriptionAlertView.newInstance(subscriptionAlerts);
    }

    @Override
    public void setupMenuItems(Menu menu) {
        // Called from setupNavigationView with the drawer menu, before the item listener is
        // attached.
        AuthorityViewFilter.apply(this,null,menu);
    }

    @Override
    public void showVehicleListFragment() {
        // Stored in the inherited vehicleListFragment field; the tag "home_fragment" is the one
        // onBackPressed looks up, so the two strings must match.
        vehicleListFragment = new VehicleListFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content_frame, vehicleListFragment,"home_fragment");
        // On the back stack, so a back press that reaches super.onBackPressed can pop this
        // fragment.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void setupNavigationView() {

        NavigationView navigationView = findViewById(R.id.nav_view_left);
        setupMenuItems(navigationView.getMenu());
        // null keeps each menu icon in its own colors instead of the view's tint.
        navigationView.setItemIconTintList(null);

        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager()
                    .getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_ACTIVITIES);
            // A versionName of "2.3" shows as "v 2.3"; on NameNotFoundException the label keeps
            // its layout text.
            appVersionName.setText("v " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Header 0 is the first header view. Both fields must be set here, because onCreate uses
        // them as soon as super.onCreate returns.
        clientNameText = navigationView.getHeaderView(0).findViewById(R.id.tv_client_name);
        clientLogo = navigationView.getHeaderView(0).findViewById(R.id.iv_client_logo);

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        Intent i;
                        switch (item.getItemId()) {
                            case R.id.nav_logout:
                                AnalyticsEvents.logUnregister();
                                logout();
                                // Closed without animation (false) right after logout is started.
                                drawerLayout.closeDrawer(GravityCompat.START, false);
                                break;
                            case R.id.nav_live:
                                i = new Intent(HomeActivity.this, LiveMapActivity.class);
                                startActivity(i);
                                break;
                            case R.id.nav_settings:
                                i = new Intent(HomeActivity.this, SettingsActivity.class);
                                // The request code is AppConstants.settingsRequestCode, under which
                                // HomeBaseActivity.onActivityResult awaits a language change.
                                startActivityForResult(i, AppConstants.settingsRequestCode);
                                break;
                            case R.id.nav_sensor_report:
                                i = new Intent(HomeActivity.this, SensorReportActivity.class);
                                startActivity(i);
                                break;
                            case R.id.nav_travel_summary:
                                // Both summary items refuse the CLIENT and SUPER_CLIENT roles with
                                // a toast and open their screen for any other role; the stored
                                // role string is compared exactly, case included.
                                if (AppPreferences.getRole().equals("CLIENT") || AppPreferences.getRole().equals("SUPER_CLIENT")) {
                                    Toast.makeText(HomeActivity.this, getResources().getString(R.string.Please_login_with_transporter), Toast.LENGTH_LONG).show();
                                } else {
                                    i = new Intent(HomeActivity.this, TravelSummaryActivity.class);
                                    startActivity(i);
                                }
                                break;
                            case R.id.nav_km_summary:
                                if (AppPreferences.getRole().equals("CLIENT") || AppPreferences.getRole().equals("SUPER_CLIENT")) {
                                    Toast.makeText(HomeActivity.this, getResources().getString(R.string.Please_login_with_transporter), Toast.LENGTH_LONG).show();
                                } else {
                                    i = new Intent(HomeActivity.this, GroupSummaryKMActivity.class);
                                    startActivity(i);
                                }
                                break;
                            case R.id.nav_geofence:
                                i = new Intent(HomeActivity.this, GeofenceNameListActivity.class);
                                startActivity(i);
                                break;
                            case R.id.check_license:
                                i = new Intent(HomeActivity.this, LicenseActivity.class);
                                startActivity(i);
                                break;

                            case R.id.check_vehicle:
                                i = new Intent(HomeActivity.this, VehicleRCActivity.class);
                                startActivity(i);
                                break;
                            case R.id.nav_enquiry:
                                openEnquiry();
                                break;

                            case R.id.contact_us_menu:
                                i = new Intent(HomeActivity.this, ContactUsActivity.class);
                                startActivity(i);
                                break;

                            case R.id.privacy_policy_menu:
                                i = new Intent(HomeActivity.this, PrivacyActivity.class);
                                startActivity(i);
                                break;
                        }

                        // Returning true for every id, matched or not, marks the tapped item as
                        // selected.
                        return true;
                    }
                });

    }


    @Override
    public Intent getVehicleListIntent() {
        return new Intent(this, DefaultVehicleListActivity.class);
    }

    @Override
    public Intent getLiveMapIntent() {
        return new Intent(this, LiveMapActivity.class);
    }

    /**
     * Back first closes an open drawer. Otherwise the activity finishes when the tagged home
     * fragment exists and is visible; in every other case default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Fragment homeFragment = fragmentManager.findFragmentByTag("home_fragment");
            if (homeFragment != null && homeFragment.isVisible())
                finish();
            else
                super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout and binding come before super.onCreate because HomeBaseActivity.onCreate calls
        // setupNavigationView, which writes appVersionName and finds nav_view_left; both need the
        // inflated, bound layout.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle is attached as the drawer listener and synced, but its indicator is turned
        // off so the toolbar keeps the icon set in setupToolbar.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.setDrawerIndicatorEnabled(false);
        toggle.syncState();

        // Runs after the toggle is built, so the navigation icon and click listener set here are
        // the ones in effect on mToolbar.
        setupToolbar();

        String clientDetail = AppPreferences.getClientDetail();


        Gson gson = new Gson();
        // Gson returns null for a null or empty JSON string, and the null check below covers that
        // case.
        ApiResponseModel.RenlavelUserDTO user = gson.fromJson(clientDetail, ApiResponseModel.RenlavelUserDTO.class);

        // With an image URL, Picasso loads the logo and the name label is hidden; without one, the
        // label stays visible.
        if(user!= null && !TextUtils.isEmpty(user.getImgUrl())){
            Picasso.get().load(user.getImgUrl()).into(clientLogo);
            clientNameText.setVisibility(View.GONE);
            clientLogo.setBackground(null);
        }
        // The name is set in both cases, even when the label is hidden.
        clientNameText.setText(AppPreferences.getUserName());

    }
}
