/*
 * Hosts the vehicle list screen: onCreate inflates the layout, binds the toolbar, sets it up as a
 * back-arrow action bar and adds a VehicleListFragment to the content frame. The options menu puts
 * a SearchView in the toolbar, and its listeners drive the fragment's adapter. Opening and closing
 * the search toggles the adapter's filtering flag, and each query change runs the adapter's
 * filter. A search intent delivered later is written back into the search field, so it goes
 * through the same filter. vehicleListFragment must be set by showVehicleList before any search
 * listener fires.
 */
package com.renlavel.gps.tracker.vehicleList;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.authority.AuthorityViewFilter;
import com.renlavel.gps.tracker.filter.FilterActivity;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.util.AppConstants;

public class DefaultVehicleListActivity extends BaseTrackerActivity {

  @BindView(R.id.my_toolbar)
  public Toolbar mToolbar;
  public AbstractVehicleListFragment vehicleListFragment;

  private void setupSearchView(SearchView searchView)
  {
    searchView.setOnCloseListener(new SearchView.OnCloseListener() {
      @Override
      public boolean onClose() {
        // Closing the search clears the adapter's flag, and returning false lets SearchView also
        // run its default close handling.
        vehicleListFragment.vehicleAdapter.filtering = false;
        return false;
      }
    });
    searchView.setOnSearchClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        vehicleListFragment.vehicleAdapter.filtering = true;
      }
    });
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String s) {
        // Returning false leaves a submit to SearchView's default handling, which uses the
        // searchable configuration set in onCreateOptionsMenu.
        return false;
      }

      @Override
      public boolean onQueryTextChange(String s) {
        // Every change to the text refilters the list, and returning true marks the change as
        // handled.
        vehicleListFragment.vehicleAdapter.getFilter().filter(s);
        return true;
      }
    });
  }

  private void setupToolbar()
  {
    setSupportActionBar(mToolbar);
    getSupportActionBar().setTitle(getString(R.string.vehicle_list));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    mToolbar.setNavigationIcon(R.drawable.back_action);
    // The navigation arrow finishes the activity directly, the same as the back key below.
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  @Override
  public void onBackPressed()
  {
    // Finishing directly skips the fragment back stack; the default back handling would first pop
    // the list fragment added with addToBackStack and leave an empty frame.
    finish();
  }

  public void showVehicleList(String vehicleStatus) {
    // Each call creates a new fragment and adds it, rather than replacing, in the frame under the
    // tag list_fragment.
    vehicleListFragment = new VehicleListFragment();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.add(R.id.vehicle_content_frame, vehicleListFragment, "list_fragment");
    ft.addToBackStack(null);
    ft.commit();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vehicle_list_activity);
    ButterKnife.bind(this);
    String status = getIntent().getStringExtra(AppConstants.vehicleStatusKey);
    setupToolbar();
    showVehicleList(status);
  }

  EditText searchEditText;
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.main, menu);
    AuthorityViewFilter.apply(this, null, menu);
    SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);

    // Get the SearchView and set the searchable configuration
    MenuItem searchItem = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) searchItem.getActionView();
    searchView.setQueryHint(getResources().getString(R.string.home_search_view_hint));
    // Keeps the SearchView's text field so onNewIntent can write a query into it; the field stays
    // null until the menu has been created.
    searchEditText = searchView.findViewById(R.id.search_src_text);
    // Assumes current activity is the searchable activity
    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
    setupSearchView(searchView);
    return true;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Verify the action and get the query
    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      String query = intent.getStringExtra(SearchManager.QUERY);
      // Setting the field's text fires the query-text listener, so a submitted query is filtered
      // the same way as typed text.
      searchEditText.setText(query);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_filter:
        // Opens the filter screen with activity=dashboard as an extra; the item still falls
        // through to the superclass call below.
        Intent intent = new Intent(this, FilterActivity.class);
        intent.putExtra("activity", "dashboard");
        startActivity(intent);
        break;

      default:
        break;
    }

    return super.onOptionsItemSelected(item);
  }
}
