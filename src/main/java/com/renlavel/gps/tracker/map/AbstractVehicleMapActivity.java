/*
 * Base activity for a live vehicle map. onCreate reads the selected vehicle from the intent
 * extras, creates both queues and sets the address flag; initializeMap requests the map, and
 * onMapReady styles it and creates the cluster manager. Data from the periodic fetches started by
 * startRefreshTimer arrives in onResponse, which drops NEW vehicles. With a vehicle id, onResponse
 * hands the first remaining vehicle to queueVehicle; otherwise it clears the map and calls
 * plotVehicles. Subclasses supply the icon, the redraw and the display of the selected vehicle,
 * and mapLoaded and mapReady gate what may run before and after the map exists.
 */
package com.renlavel.gps.tracker.map;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aitracker.gps.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.livemap.LiveMapHelper;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.VehicleCoordinate;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.model.VehicleDataCluster;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.util.AnalyticsEvents;
import com.renlavel.gps.tracker.util.DateUtil;
import com.renlavel.gps.tracker.util.DebugLog;
import com.renlavel.gps.tracker.util.DistanceUnit;
import com.renlavel.gps.tracker.util.DurationUnit;
import com.renlavel.gps.tracker.vehicleList.VehicleListCallbacks;
import com.renlavel.gps.tracker.view.MarkerIconFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public abstract class AbstractVehicleMapActivity extends BaseTrackerActivity implements OnMapReadyCallback, VehicleListCallbacks.ResponseCallback {
	public SupportMapFragment mapFragment;
	public GoogleMap googleMap;
	/**
	 * Set true in onMapReady. plotVehicles fits the camera only while it is true and then clears
	 * it, and queueVehicle draws at once only while it is true.
	 */
	public boolean mapReady = false;
	/**
	 * Both queues are created in onCreate, so queueVehicle must not run before it.
	 */
	public Queue<VehicleData> runningQueue;
	public Queue<VehicleData> pendingVehicles;
	/**
	 * Not assigned in this class; while it is false, queueVehicle moves the whole pendingVehicles
	 * backlog into runningQueue on each call.
	 */
	public boolean isBusy;
	public String vehicleId;
	public String vehicleNumber;
	public String vehicleType;
	public String driverPhone;
	private LiveMapHelper liveMapHelper;
	public Timer refreshTimer;
	public int selectedPosition;
	public VehicleData selectedVehicle;
	public MarkerIconFactory markerFactory;
	/**
	 * Created by plotVehicles only while mapReady is true, so zoomToBounds needs such a plot
	 * first.
	 */
	LatLngBounds.Builder boundsBuilder;
	private static double toRadians(double deg) {
		return (deg * Math.PI / 180.0);
	}

	/**
	 * Spherical law of cosines: the central angle in degrees times 60 gives nautical miles, and
	 * times 1.1515 gives statute miles, which the unit then converts. Any unit other than the
	 * three checked stays in statute miles. Example: points one degree of latitude apart give 60 ×
	 * 1.1515 ≈ 69.09 miles, or ≈ 111.19 km.
	 */
	public static double distance(double lat1, double lon1, double lat2, double lon2, DistanceUnit unit) {
		double distance = 0, theta, dist;
		// Identical points return 0 directly, so rounding cannot push the cosine sum past 1 and
		// acos cannot return NaN.
		if (lat1 == lat2 && lon1 == lon2) {
			return 0;
		} else {
			theta = lon1 - lon2;
			dist = (Math.sin(toRadians(lat1)) * Math.sin(toRadians(lat2))) + (Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2)) * Math.cos(toRadians(theta)));
			distance = (60 * (toDegrees(Math.acos(dist))) * 1.1515);
		}
		if (unit == DistanceUnit.KILO_METER) {
			distance = distance * 1.609344;
		} else if (unit == DistanceUnit.NAUTICAL) {
			distance = distance * 0.8684;
		} else if (unit == DistanceUnit.METER) {
			distance = distance * 1.609344 * 1000;
		}
		// A NaN result and any result above 10000 both become 0. The cap is applied after
		// conversion, so in METER any distance over 10 km is reported as 0.
		if (Double.isNaN(distance)) {
			distance = 0.0;
		} else if (distance > 10000.0) {
			distance = 0.0;
		}
		return (distance);
	}

	/**
	 * Subtracts the parsed start from the parsed end and truncates toward zero in the given unit.
	 * Example: 90 s apart gives 1 in MINUTE; reversed, it gives -1. Any exception, and any unit
	 * other than the four checked, returns 0.
	 */
	public static long duration(String start, String end, DurationUnit unit) {
		long diff = 0;
		try {
			Date startDate = DateUtil.parseDateTime(start);
			Date endDate = DateUtil.parseDateTime(end);
			long difference = endDate.getTime() - startDate.getTime();
			if (unit == DurationUnit.MINUTE)
				diff = TimeUnit.MILLISECONDS.toMinutes(difference);
			else if (unit == DurationUnit.SECOND)
				diff = TimeUnit.MILLISECONDS.toSeconds(difference);
			else if (unit == DurationUnit.HOUR)
				diff = TimeUnit.MILLISECONDS.toHours(difference);
			else if (unit == DurationUnit.DAY)
				diff = TimeUnit.MILLISECONDS.toDays(difference);
		} catch (Exception ignored) {
		}
		return diff;
	}

	private static double toDegrees(double rad) {
		return (rad * 180.0 / Math.PI);
	}

	/**
	 * Once the map is ready, the vehicle is shown and drawn at once and becomes selectedVehicle.
	 * Otherwise it waits in pendingVehicles, and the backlog moves to runningQueue in arrival
	 * order only while isBusy is false.
	 */
	private void queueVehicle(VehicleData vehicleData) {
		if (mapReady) {
			activityHelper.hide();
			runningQueue.add(vehicleData);
			selectedVehicle=vehicleData;
			// showSelectedVehicle runs before redrawMap, so the subclass draws with the new
			// selectedVehicle already set.
			showSelectedVehicle();
			redrawMap();
		} else {
			pendingVehicles.add(vehicleData);
			if (!isBusy) {
				runningQueue.addAll(pendingVehicles);
				pendingVehicles.clear();
				redrawMap();
			}
		}
	}

	/**
	 * The heading is atan2 of the longitude change over the latitude change from pLoc, read as
	 * [longitude, latitude], so north is 0 and east is 90. It is shifted into 0–359 and truncated
	 * to whole degrees. Example: moving only east gives atan2(+, 0) = 90. Without pLoc, the
	 * direction is left unchanged.
	 */
	private void computeDirection(VehicleData vehicleData) {
		if (vehicleData.getTerminalPacketMeta() != null && vehicleData.getTerminalPacketMeta().getpLoc() != null && vehicleData.getTerminalPacketMeta().getpLoc().length > 0) {
			int direction = (int) ((Math.atan2(vehicleData.getLng() - vehicleData.getTerminalPacketMeta().getpLoc()[0], vehicleData.getLat() - vehicleData.getTerminalPacketMeta().getpLoc()[1]) * 180 / Math.PI + 360) % 360);
			vehicleData.setDirection(direction);
		}
	}

	/**
	 * Reset by initializeMap and set by onMapReady. While false, onResponse drops every result,
	 * errors included, and clearMap does nothing.
	 */
	public boolean mapLoaded = false;
	private ClusterManager<VehicleData> clusterManager;
	ArrayList<VehicleData> vehicles;
	private final LatLngBounds indiaBounds = new LatLngBounds(
			new LatLng(23.63936, 68.14712), new LatLng(28.20453, 97.34466));
	/**
	 * Decided in onCreate from the stored username and read by showAddress.
	 */
	public boolean addressApiEnabled= false;

	/**
	 * Fills the intent from createDetailIntent with the vehicle's id, number, type and driver
	 * phone. The base createDetailIntent returns null, so any subclass whose markers can be
	 * clicked must override it.
	 */
	private void startDetailActivity(VehicleData vehicleData) {
		if (vehicleData != null) {
			Intent vehicleDetailIntent = createDetailIntent();
			vehicleDetailIntent.putExtra(AppConstants.vehicleIdKey, vehicleData.getVehicleId());
			vehicleDetailIntent.putExtra(AppConstants.vehicleNoKey, vehicleData.getVehicleNo());
			vehicleDetailIntent.putExtra(AppConstants.vehicleTypeKey, vehicleData.getVehicleType());
			vehicleDetailIntent.putExtra(AppConstants.phoneKey, vehicleData.getDriverPhoneNo());
			startActivity(vehicleDetailIntent);
		}
	}

	/**
	 * Sends the selected vehicle's coordinates to the Google Maps app as a navigation query. A
	 * toast is shown if no app resolves the intent, and a different toast if there is no vehicle
	 * or latitude.
	 */
	public void openNavigation() {
		if(selectedVehicle != null && selectedVehicle.getLat()!= null){
			Uri gmmIntentUri = Uri.parse("google.navigation:q="+ selectedVehicle.getLat() + "," + selectedVehicle.getLng());
			Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
			mapIntent.setPackage("com.google.android.apps.maps");
			if (mapIntent.resolveActivity(getPackageManager()) != null) {
				startActivity(mapIntent);
			}else{
				Toast.makeText(this,getResources().getString(R.string.Google_Maps_not_found) , Toast.LENGTH_LONG).show();
			}
		}else{
			Toast.makeText(this, getResources().getString(R.string.No_location_has_been_specified), Toast.LENGTH_LONG).show();
		}
	}

	public void setInfoWindowAdapter() {
		googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
	}

	public void enableZoomControls() {
		googleMap.getUiSettings().setZoomControlsEnabled(true);
	}

	/**
	 * 200 is the padding in pixels around the vehicles last fitted by plotVehicles.
	 */
	public void zoomToBounds() {
		LatLngBounds bounds = boundsBuilder.build();
		if (bounds != null) {
			googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
		}
	}

	public void clearMap() {

		if (mapLoaded) {
			googleMap.clear();
		}
	}

	/**
	 * Uses the same atan2 as computeDirection, but from endPoint toward startPoint, and adds 360
	 * without a modulo, so results lie in (180, 540]. Example: a start due east of the end gives
	 * 90 + 360 = 450.
	 */
	public double bearing(VehicleCoordinate startPoint, VehicleCoordinate endPoint) {
		double longitude1 = startPoint.getLongitude();
		double longitude2 = endPoint.getLongitude();
		double latitude1 = startPoint.getLatitude();
		double latitude2 = endPoint.getLatitude();
		double longDiff = longitude1 - longitude2;

		return (Math.atan2(longDiff, latitude1 - latitude2) * 180 / Math.PI + 360);
	}

	public abstract BitmapDescriptor createIcon(VehicleData vehicleData);

	public void initializeMap(Bundle savedInstanceState) {
		// Until onMapReady runs again, clearMap and onResponse do nothing.
		mapLoaded = false;
		mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
		// The fragment is retained across configuration changes only when the activity starts
		// fresh.
		if (savedInstanceState == null) {
			mapFragment.setRetainInstance(true);
		}
		mapFragment.getMapAsync(this);
		DebugLog.logInfo("initializeMap");
	}

	/**
	 * Flips the traffic layer and swaps the icon to match; nothing happens before onMapReady has
	 * set googleMap.
	 */
	public void toggleTraffic(ImageView trafficIcon) {
		if (googleMap != null) {
			if (googleMap.isTrafficEnabled()) {
				googleMap.setTrafficEnabled(false);
				trafficIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.traffic_deselected));
			} else {
				googleMap.setTrafficEnabled(true);
				trafficIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.traffic_selected));
			}
		}
	}

	@Override
	public void onMapReady(GoogleMap renlavelMap) {
		DebugLog.logInfo("onMapReady");
		googleMap = renlavelMap;
		mapLoaded = true;

		// If the style resource is missing, the default style is kept.
		try {
			googleMap.setMapStyle(
					MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
		} catch (Resources.NotFoundException e) {
		}

		googleMap.setMaxZoomPreference(18f);

		googleMap.setMinZoomPreference(2f);

		mapReady = true;
		// Looks up the map's built-in buttons by fixed numeric view ids and pins the one found to
		// the top, with margins of 160 px from the top and 30 px from the right. These are raw
		// pixels, not dp.
		if (mapFragment != null && mapFragment.getView().findViewById(Integer.parseInt("1")) != null) {
			// Get the button view
			View locationButton = ((View) mapFragment.getView().findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("5"));
			// and place it at the top right
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
					locationButton.getLayoutParams();
			// align to the top of the parent
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			layoutParams.setMargins(0, 160, 30, 0);
		}
		// The my-location layer is enabled only if fine location was already granted; no
		// permission request is made here.
		if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			googleMap.setMyLocationEnabled(true);
		}

		// plotVehicles uses clusterManager without a null check. It is reached only through
		// onResponse after mapLoaded is set above.
		clusterManager = new ClusterManager<>(this, googleMap);
		// The cluster manager takes camera-idle events so that it reclusters, and it takes marker
		// clicks as well. With clustering off, plotVehicles hands the clicks to the marker manager
		// instead.
		googleMap.setOnCameraIdleListener(clusterManager);
		googleMap.setOnMarkerClickListener(clusterManager);

		VehicleDataCluster vehicleDataCluster = new VehicleDataCluster(this, googleMap, clusterManager);
		clusterManager.setRenderer(vehicleDataCluster);
	}

	@Override
	public void onResponse(ApiResponseModel apiResponse, ApiException apiException) {
		if (mapLoaded)
			if (apiException == null) {
				// Vehicles whose state maps to NEW are dropped: vdList keeps the rest, then
				// vehicles is cleared and refilled from it.
				vehicles = apiResponse.getVehicleDataList();
				ArrayList<VehicleData> vdList = new ArrayList<>();
				for(VehicleData vd : vehicles){
					if(VehicleStatus.getByUiValue(vd.getState()) == VehicleStatus.NEW){
						continue;
					}else{
						vdList.add(vd);
					}
				}
				vehicles.clear();
				vehicles.addAll(vdList);
				if (vehicles.size() > 0) {
					// With a vehicle id from the intent, only the first remaining vehicle is
					// shown; otherwise the whole fleet is redrawn from scratch.
					if (!TextUtils.isEmpty(vehicleId)) {
						queueVehicle(vdList.get(0));
					} else {
						clearMap();
						plotVehicles(vehicles);
					}
				} else {
					activityHelper.hide();
					Toast.makeText(AbstractVehicleMapActivity.this, getResources().getString(R.string.Location_is_not_available), Toast.LENGTH_LONG).show();
				}
			} else {
				activityHelper.hide();
				handleApiError(apiException);
			}
	}

	/**
	 * With no poi, the view shows the address or "Not found". When addressApiEnabled is set, the
	 * view is instead given to getAddressFromAPI and its text set to an empty string. With a poi,
	 * "At " is prefixed unless the poi contains "from". Example: poi "Depot" and address "Main Rd"
	 * give "At Depot\nMain Rd".
	 */
	public void showAddress(VehicleData vehicleData,TextView addressTextView) {
		StringBuilder addressBuilder = new StringBuilder();
		addressBuilder.append("");
		if (TextUtils.isEmpty(vehicleData.getPoi())) {
			if (TextUtils.isEmpty(vehicleData.getAddress())) {
				if(addressApiEnabled) {
					vehicleData.getAddressFromAPI(addressTextView,null);
				}else {
					addressBuilder.append("Not found");
				}
			} else {
				addressBuilder.append(vehicleData.getAddress());
			}
			addressTextView.setText(addressBuilder.toString());
		} else {
			if (!vehicleData.getPoi().contains("from")) {
				addressBuilder.append("At ");
			}
			addressBuilder.append(vehicleData.getPoi()).append("\n");

			if (!TextUtils.isEmpty(vehicleData.getAddress())) {
				addressBuilder.append(vehicleData.getAddress());
			}
			addressTextView.setText(addressBuilder.toString());
		}
	}

	/**
	 * Each vehicle gets a direction and a subclass icon. It then goes either into the cluster
	 * manager or, when clustering is off in AppPreferences, into a new marker collection, tagged
	 * with its VehicleData. clearItems drops the previous cluster items, while plain markers go
	 * when onResponse calls clearMap first.
	 */
	public void plotVehicles(ArrayList<VehicleData> vehicles) {
		if (mapReady) {
			boundsBuilder = new LatLngBounds.Builder();
		}
		boolean useCluster = AppPreferences.isClustering();
		clusterManager.clearItems();
		MarkerManager markerManager = clusterManager.getMarkerManager();
		MarkerManager.Collection collection = markerManager.newCollection();
		for (VehicleData vehicleData : vehicles) {
			computeDirection(vehicleData);
			BitmapDescriptor bitmapDescriptor = createIcon(vehicleData);
			vehicleData.setIcon(bitmapDescriptor);
			if (useCluster) {
				clusterManager.addItem(vehicleData);
			} else {
				getStatusIcon(vehicleData);
				Marker marker = collection.addMarker(new MarkerOptions()
						.icon(bitmapDescriptor).position(new LatLng(vehicleData.getLat(), vehicleData.getLng())));
				marker.setTag(vehicleData);
			}
			if (mapReady) {
				boundsBuilder.include(vehicleData.getPosition());
			}
		}
		// LatLngBounds.Builder.build throws on no points. onResponse only calls this with a
		// non-empty list. Padding is 200 px.
		if (mapReady) {
			LatLngBounds bounds = boundsBuilder.build();
			googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
			// Only the first plot after onMapReady moves the camera, so later refreshes keep the
			// user's view.
			mapReady = false;
		}
		if (useCluster) {
			clusterManager.cluster();
			// Both click listeners are set again on every plot, replacing the previous ones.
			clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<VehicleData>() {
				@Override
				public boolean onClusterClick(Cluster<VehicleData> cluster) {
					LatLngBounds.Builder builder = LatLngBounds.builder();
					for (ClusterItem item : cluster.getItems()) {
						// Add all  to the bounds builder.
						builder.include(item.getPosition());
					}
					// Create the LatLngBounds using the bounds builder
					LatLngBounds bounds = builder.build();
					// The camera move's exception is printed, and the click still counts as
					// handled.
					try {
						googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
					}catch (Exception e){
						e.printStackTrace();
					}
					return true;
				}
			});
			clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<VehicleData>() {
				@Override
				public boolean onClusterItemClick(VehicleData vehicleData) {
					startDetailActivity(vehicleData);
					// Returning true consumes the click, so the map does not run its default
					// marker handling.
					return true;
				}
			});
		} else {
			// The marker manager replaces the cluster manager as the click listener, so the
			// collection's own listener receives the clicks.
			googleMap.setOnMarkerClickListener(markerManager);
			collection.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
				@Override
				public boolean onMarkerClick(Marker marker) {
					VehicleData vehicleData = (VehicleData) marker.getTag();
					startDetailActivity(vehicleData);
					// Returning false lets the map also run its default handling, centering on the
					// marker and opening its info window, after the detail screen starts.
					return false;
				}
			});
		}
	}

	/**
	 * Sets speed to 0 and returns true when a RUNNING or OVERSPEED vehicle's last update is more
	 * than 15 minutes old. Example: 16 minutes gives true, while exactly 15 does not. A
	 * NullPointerException, such as from a null vehicleStatus, gives false and leaves speed
	 * unchanged.
	 */
	public boolean resetStaleSpeed(VehicleData vehicleData, VehicleStatus vehicleStatus) {
		boolean isZero=false;
		try {
			Date parsedDate = DateUtil.parseDate(vehicleData.getLastUpdated());
			Date currentDate=new Date();
			long between=DateUtil.elapsedTime(parsedDate,currentDate, TimeUnit.MINUTES);
			if((vehicleStatus.equals(VehicleStatus.RUNNING) || vehicleStatus.equals(VehicleStatus.OVERSPEED)) && between>15){
				vehicleData.setSpeed(0);
				isZero=true;
			}
		}catch(NullPointerException e){
		}
		return isZero;
	}

	/**
	 * RUNNING, OVERSPEED and IDLE each get their own drawable; every other state uses
	 * live_map_gray.
	 */
	public BitmapDescriptor getStatusIcon(VehicleData vehicleData) {
		BitmapDescriptor markerIcon;
		VehicleStatus vehicleStatus = VehicleStatus.getByUiValue(vehicleData.getState());
		switch (vehicleStatus) {
			case RUNNING:
				markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.live_map_green);
				break;
			case OVERSPEED:
				markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.live_map_red);
				break;
			case IDLE:
				markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.live_map_yellow);
				break;
			case STOPPED:
				markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.live_map_gray);
				break;
			case UNREACHABLE:
				markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.live_map_gray);
				break;
			default:
				markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.live_map_gray);
		}
		return markerIcon;
	}

	public abstract void redrawMap();

	public Intent createDetailIntent() {
		return null;
	}

	public abstract void showSelectedVehicle();

	/**
	 * Switches only between NORMAL and HYBRID; any other map type is left as it is.
	 */
	public void toggleMapType(ImageView mapType) {
		if (googleMap != null) {
			switch (googleMap.getMapType()) {
				case GoogleMap.MAP_TYPE_HYBRID:
					googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					break;
				case GoogleMap.MAP_TYPE_NORMAL:
					googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
					break;
				default:
			}
		}
	}

	public void loadLiveVehicles() {
		// With no vehicle id, all vehicles are fetched; otherwise only that one.
		if (TextUtils.isEmpty(vehicleId)) {
			liveMapHelper.fetchVehicles();
		} else {
			liveMapHelper.fetchVehicle(vehicleId);
		}
	}

	/**
	 * Cancels any earlier timer so only one schedule runs. The task runs on the Timer's background
	 * thread, not the UI thread.
	 */
	public void startRefreshTimer() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		refreshTimer = new Timer();
		// Set the schedule function and rate
		refreshTimer.scheduleAtFixedRate(new TimerTask() {
											 @Override
											 public void run() {
												 DebugLog.logInfo("TimerStart 5 sec...");
												 loadLiveVehicles();
											 }
										 },
				// Delay before the first run (in milliseconds)
				AppConstants.liveMapRefreshDelayMs,
				// Time between runs (in milliseconds)
				AppConstants.liveMapRefreshPeriodMs);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		markerFactory = new MarkerIconFactory(this);
		liveMapHelper = new LiveMapHelper(this);
		// These extras are null when the screen opens without a chosen vehicle, which leaves
		// vehicleId empty and selects fleet mode.
		vehicleId = getIntent().getStringExtra(AppConstants.vehicleIdKey);
		vehicleNumber = getIntent().getStringExtra(AppConstants.vehicleNoKey);
		vehicleType = getIntent().getStringExtra(AppConstants.vehicleTypeKey);
		driverPhone = getIntent().getStringExtra(AppConstants.phoneKey);
		pendingVehicles = new LinkedList<>();
		runningQueue = new LinkedList<>();
		AnalyticsEvents.logLivePage();
		// The stored client details are JSON. addressApiEnabled is set only for a fixed set of
		// usernames, compared ignoring case, and keeps its false default when no details are
		// stored.
		String json = AppPreferences.getClientDetail();
		ApiResponseModel.RenlavelUserDTO userDetail = new Gson().fromJson(json, ApiResponseModel.RenlavelUserDTO.class);
		if(userDetail != null){
			String username = userDetail.getUsername();
			// Accounts for which missing addresses are resolved through the address API
			if(username.equalsIgnoreCase("demo-alpha")||username.equalsIgnoreCase("demo-bravo")||username.equalsIgnoreCase("demo-charlie")||
					username.equalsIgnoreCase("demo-delta")||username.equalsIgnoreCase("demo-echo")||username.equalsIgnoreCase("demo-foxtrot")){
				addressApiEnabled=true;
			}else{
				addressApiEnabled=false;
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Cancels without clearing the field; startRefreshTimer cancels and replaces it again.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
	}
}
