/*
 * Exercises the vehicle list screen end to end against the data of TestSupport.server(). The tests
 * cover rows, status counts and tile filters, pull to refresh in state order, search over several
 * fields, and a client limited to one chosen transporter. Each test signs in, then opens a
 * VehicleListScreen and keeps it in screen. The @After close has to run so the screen's timer
 * stops and the server's vehicles are back in place for the next test.
 */
package com.renlavel.gps.tracker.vehicleList;

import static com.renlavel.gps.tracker.vehicleList.VehicleListScreen.tap;
import static com.renlavel.gps.tracker.vehicleList.VehicleListScreen.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.aitracker.gps.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Job 1: the vehicle list with its status tiles, search, refresh and the client's transporter
 * selection.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleListTest {

    private VehicleListScreen screen;

    @After
    public void close() {
        // Each test sets screen after signing in; close also turns ButterKnife's clicks back on.
        screen.close();
    }

    @Test
    public void listShowsEachVehicleCountsAndFiltersByStatus() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        screen = new VehicleListScreen().open();

        View truck = screen.row("MH12AB1001");
        // The alias is shown in parentheses with a leading space, after the number.
        assertEquals(" (Truck 1)", text(truck, R.id.tv_home_vehicle_alias));
        assertEquals("Shivajinagar, Pune", text(truck, R.id.tv_home_address));
        assertEquals("42 km/h", text(truck, R.id.tv_home_speed));
        // A vehicle at a known place shows the place line above its address, and its park icon is
        // hidden.
        assertEquals("At Hadapsar Depot\nHadapsar Industrial Estate, Pune", text(screen.row("MH14EF3003"), R.id.tv_home_address));
        assertEquals(View.GONE, screen.row("MH14EF3003").findViewById(R.id.iv_park).getVisibility());
        // A vehicle with no address in the data shows "Not found" rather than an empty line.
        assertEquals("Not found", text(screen.row("MH12GH4004"), R.id.tv_home_address));
        // The "all" tile counts the four vehicles, and each status tile below counts exactly one
        // of them.
        assertEquals("4", screen.text(R.id.tv_all));
        assertEquals("1", screen.text(R.id.tv_running));
        assertEquals("1", screen.text(R.id.tv_idle));
        assertEquals("1", screen.text(R.id.tv_stop));
        assertEquals("1", screen.text(R.id.tv_nodata));
        // the first list stores the number-to-id map that the vehicle pickers read
        Map<?, ?> keyAndOuid = new Gson().fromJson(AppPreferences.getKeyAndOuid(), Map.class);
        assertEquals("v1003", keyAndOuid.get("MH14EF3003"));
        assertEquals(4, AppPreferences.getTotalVehicle());

        // Tapping the running tile narrows the adapter to the single running vehicle, and the
        // "all" tile brings back all four; each tap lets the main looper run.
        tap(screen.activity.findViewById(R.id.fl_running));
        assertEquals(1, screen.fragment.vehicleAdapter.getItemCount());
        assertEquals("MH12AB1001", screen.fragment.vehicleAdapter.filteredVehicles.get(0).getVehicleNo());
        tap(screen.activity.findViewById(R.id.fl_all));
        assertEquals(4, screen.fragment.vehicleAdapter.getItemCount());

        // A vehicle with no position answers a tap with a toast instead of opening anything.
        tap(screen.row("MH12GH4004"));
        assertEquals(screen.activity.getString(R.string.Location_is_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullToRefreshFetchesAgainInStateOrder() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        // Sorting is on before open, so both the first load and the refresh come back in state
        // order.
        AppPreferences.setSortEnable(true);
        screen = new VehicleListScreen().open();
        // The second vehicle of the server data changes to Overspeed only on the server, so only a
        // refetch can show it. Afterwards the idle tile drops to 0, MH12CD2002 comes first and
        // MH12GH4004 last.
        JsonObject tempo = TestSupport.server().data().getAsJsonArray("vehicles").get(1).getAsJsonObject();
        tempo.addProperty("state", "Overspeed");

        screen.fragment.onRefresh();
        // The refresh fetches asynchronously, so the test waits for the new overspeed count.
        TestSupport.await(() -> "1".equals(screen.text(R.id.tv_overspeed)));
        assertEquals("0", screen.text(R.id.tv_idle));
        assertEquals("MH12CD2002", screen.fragment.vehicleAdapter.filteredVehicles.get(0).getVehicleNo());
        assertEquals("MH12GH4004", screen.fragment.vehicleAdapter.filteredVehicles.get(3).getVehicleNo());
    }

    @Test
    public void searchMatchesNumberAliasAddressAndPoi() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        screen = new VehicleListScreen().open();
        BaseVehicleListAdapter adapter = screen.fragment.vehicleAdapter;
        SearchView search = (SearchView) screen.activity.mToolbar.getMenu().findItem(R.id.action_search).getActionView();

        // Each pair is a query and the single vehicle it must leave; "SHIVAJI" and "cd20" show
        // that matching ignores case and finds a part of a field.
        String[][] searches = {{"cd20", "MH12CD2002"}, {"school", "MH14EF3003"}, {"SHIVAJI", "MH12AB1001"}, {"at hadapsar", "MH14EF3003"}};
        for (String[] query : searches) {
            search.setQuery(query[0], false);
            // Filtering finishes asynchronously, so each query waits for one row naming the
            // expected vehicle.
            TestSupport.await(() -> adapter.getItemCount() == 1 && query[1].equals(adapter.filteredVehicles.get(0).getVehicleNo()));
        }
        // "pune" occurs in three of the four vehicles' texts; the vehicle shown as "Not found" is
        // the one left out.
        search.setQuery("pune", false);
        TestSupport.await(() -> adapter.getItemCount() == 3);
        // clearing the search fills a new list; the one the rows were bound from stays as it was
        List<VehicleData> shown = adapter.filteredVehicles;
        search.setQuery("", false);
        TestSupport.await(() -> adapter.getItemCount() == 4);
        assertEquals(3, shown.size());
    }

    @Test
    public void clientSeesTheSelectedTransportersVehiclesAndNoLockAction() {
        TestSupport.signIn(TestSupport.CLIENT, TestSupport.CLIENT_PASSWORD);
        // One transporter key is selected rather than all of them, so the list holds only that
        // transporter's vehicles, four in the data.
        AppPreferences.setAllTransporterSelected(false);
        AppPreferences.setSelectedTransporterKeys(Collections.singleton("transporter1"));
        screen = new VehicleListScreen().open();

        assertEquals(4, screen.fragment.vehicleAdapter.getItemCount());
        // The tv_unr tile is expected to count 0 for these vehicles.
        assertEquals("0", screen.text(R.id.tv_unr));
        // the client lacks the lock authority: only the lock action's icon and title are hidden
        RecyclerView sheet = screen.sheet("MH12AB1001");
        // The sheet's actions are taken by position: child 7 is the lock action and child 8 the
        // next one, which stays visible. Reordering the actions breaks these checks. INVISIBLE
        // rather than GONE keeps the row's space.
        assertEquals(View.INVISIBLE, sheet.getChildAt(7).findViewById(R.id.bottomsheet_imageView).getVisibility());
        assertEquals(View.INVISIBLE, sheet.getChildAt(7).findViewById(R.id.bottomsheet_textView).getVisibility());
        assertEquals(View.VISIBLE, sheet.getChildAt(8).findViewById(R.id.bottomsheet_imageView).getVisibility());
    }
}
