/*
 * Runs the driver's home screen: a map that follows the device, an online/offline switch reported
 * to the server, and a drawer that opens other screens. onCreate binds views and, unless rideType
 * 0 forwards to the trips screen, sets up the drawer, initViews and the async map. onMapReady
 * centres the camera, starts GPS provider updates and builds the location client whose onConnected
 * starts fused updates. Each fix reaches onLocationChanged, which moves and rotates the driver
 * marker and stores the position in the session. Separately, a handler loop posts the tracker's
 * last fix to the server every 15 seconds until onDestroy.
 */
package com.zenvenor.texi.driver.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.custom_views.CustomAlertDialog;
import com.zenvenor.texi.driver.custom_views.DemoDialog;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;
import com.zenvenor.texi.driver.util.GpsTracker;
import com.zenvenor.texi.driver.util.LatLngInterpolator;
import com.zenvenor.texi.driver.util.MarkerAnimator;

/**
 * Acts as its own map, connection and location callback; both listener interfaces declare
 * onLocationChanged(Location), so one method handles fixes from the fused client and from
 * LocationManager alike.
 */
public class MainActivity extends AppCompatActivity implements
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, LocationListener {
    /**
     * Package-private so MainActivity_ViewBinding can assign them; they are null before
     * ButterKnife.bind runs and again after unbind.
     */
    Switch switchCompat;
    TextView tvHeaderLayout;
    ProgressBar progressHome;
    RelativeLayout rlProgress;
    ImageView ivNavProfilePic;
    TextView tvNavProfileName;
    TextView headerMainVersionCode;
    DrawerLayout drawerLayout;
    /**
     * While true, animateMarkerRotation returns without posting anything.
     */
    boolean animationBlocked;
    LocalBroadcastManager broadcastManager;
    /**
     * Last known position, seeded from the session in initViews and replaced by onMapReady and
     * onLocationChanged; the focus button recentres on it.
     */
    private double longitude = 0, latitude = 0;
    private GoogleMap map;
    /**
     * Created on the first fix that changes the position; later fixes only animate its position
     * and rotation.
     */
    private Marker driverMarker;
    /**
     * Position of the previous accepted fix, used as the start point of the bearing; it is set in
     * the same pass that creates driverMarker, so it is non-null whenever the update branch runs.
     */
    private LatLng lastLatLng = null;
    private GoogleApiClient apiClient;
    /**
     * True between onPause and onResume; sendCurrentLocation skips the prompt to turn GPS on while
     * it is set.
     */
    private boolean paused = false;
    private DemoDialog permissionDialog;
    /**
     * Created in initViews, so it stays null when onCreate returns early, which is why onDestroy
     * checks it.
     */
    private Handler mainHandler;
    private GpsTracker locationTracker;

    private BroadcastReceiver userStatusReceiver = new MainUserStatusReceiver(this);
    /**
     * Each run sends one location and then reposts itself, so the loop repeats every 15 seconds
     * even when no fix was available, until onDestroy removes it.
     */
    private Runnable refreshRunnable = () -> {
        sendCurrentLocation();

        scheduleLocationRefresh();
    };

    public void scheduleLocationRefresh() {
        mainHandler.postDelayed(refreshRunnable, 15 * 1000L);
    }

    /**
     * Waits one second and then shows the demo dialog only if the session says none is open; the
     * isFinishing check keeps it from being shown on a screen that is closing.
     */
    private void showPermissionDemoDialogDelayed() {
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            Log.d("MainActivity", "openPermAndDemoDialog: " + MyApp.session.isDemoDialogOpen());
            if (!MyApp.session.isDemoDialogOpen()) {
                permissionDialog = new DemoDialog(MainActivity.this);
                if (!isFinishing())
                    permissionDialog.setShowing(true);
            }
        }, 1000);
    }

    /**
     * Sends the tracker's last fix, not the fields, to the server; with no fine location
     * permission or no fix it sends nothing, and the caller still reschedules.
     */
    private void sendCurrentLocation() {

        final int drv_id = MyApp.session.getDriverId();
        String token = MyApp.session.getAuthToken();


        if (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // These locals shadow the latitude and longitude fields, so this send leaves the
            // position used by the map and focus button unchanged.
            Location myLocation = locationTracker.getLastKnownLocation();
            boolean isGpsOn = locationTracker.isGpsOn();
            Log.d("MainActivity", "setLocationApiCall: " + isGpsOn);
            if (!isGpsOn && !paused)
                AppUtil.enableGpsAutomatically(MainActivity.this);
            if (myLocation != null) {
                double latitude = myLocation.getLatitude();
                double longitude = myLocation.getLongitude();

                // Coordinates go as Double.toString text, e.g. 12.5 becomes "12.5"; values under
                // 0.001 in magnitude come out in E notation, as 0.0005 becomes "5.0E-4".
                RetrofitClient.driverApi().updateLocation(drv_id, token, latitude + "", longitude + "").enqueue(new MainLocationCallback(MainActivity.this));
            }
        }


    }

    /**
     * Builds options matching the default sign-in with email so the Google client for this app is
     * signed out.
     */
    final void signOut() {
        // Sign out from app
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail();
        GoogleSignIn.getClient(MainActivity.this, builder.build()).signOut();
    }

    /**
     * Returns the initial great-circle bearing in degrees clockwise from north, in [0, 360). From
     * (0,0) to (1,0) dLon is 0, y is 0 and x is positive, so the result is 0 (north); from (0,0)
     * to (0,1) x is 0 and y positive, giving 90 (east).
     */
    private double computeBearing(LatLng from, LatLng to) {
        double PI = 3.14159;
        double lat1 = from.latitude * PI / 180;
        double long1 = from.longitude * PI / 180;
        double lat2 = to.latitude * PI / 180;
        double long2 = to.longitude * PI / 180;

        double dLon = (long2 - long1);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);

        double brng = Math.atan2(y, x);

        brng = Math.toDegrees(brng);
        // atan2 gives -180..180; adding 360 and taking the remainder maps e.g. -90 to 270 (west)
        // while 90 stays 90.
        brng = (brng + 360) % 360;

        return brng;
    }

    /**
     * Hands the animator the start time, the marker's current rotation, the target and the handler
     * it runs on; the work itself happens in MainMarkerRotationAnimator.
     */
    private void animateMarkerRotation(final Marker marker, final float toRotation) {

        if (!animationBlocked) {
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            final float startRotation = marker.getRotation();

            final LinearInterpolator interpolator = new LinearInterpolator();

            handler.post(new MainMarkerRotationAnimator(this,
                    start,
                    interpolator,
                    toRotation,
                    startRotation,
                    marker,
                    handler));
        }
    }

    /**
     * Shows the home spinner and sends 1 for online or 0 for offline; the response goes to
     * DriverStatusCallback.
     */
    private void changeDriverStatus(boolean isOnline) {
        int driver_id = MyApp.session.getDriverId();
        progressHome.setVisibility(View.VISIBLE);
        String authToken = MyApp.session.getAuthToken();
        Log.d("MainActivity", "changeDriverStatus: " + driver_id + "," + isOnline);
        RetrofitClient.driverApi().setOnlineStatus(driver_id, authToken, (isOnline) ? 1 : 0).enqueue(new DriverStatusCallback(this));
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Runs once the map fragment has loaded, so every later use of map, including
     * onLocationChanged, depends on this having run first; both location sources are started here.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        // Normal map type
        map.setMapType(1);
        map.setTrafficEnabled(false);

        map.setBuildingsEnabled(true);

        try {
            boolean isSuccess = map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
            if (!isSuccess) {
                Log.e("MainActivity", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MainActivity", "Can't find style. Error: ", e);
        }

        // With no last-known fix the camera falls back to the coordinates that initViews read from
        // the session.
        AppUtil.enableGpsAutomatically(this);
        Location myLocation = locationTracker.getLastKnownLocation();
        if (myLocation != null) {
            latitude = myLocation.getLatitude();
            longitude = myLocation.getLongitude();
            MyApp.session.setLatitude((float) latitude);
            MyApp.session.setLongitude((float) longitude);
        }
        LatLng latLng = new LatLng(latitude, longitude);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // GPS updates arrive at most once a second and only after a move of at least 10
                // metres, and only when both fine and coarse permission are granted.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, this);
            }
        }
        // Check for marshmallow+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, getString(R.string.perm_missing), Toast.LENGTH_SHORT).show();
        } else {
            // On devices below Marshmallow permissions come with install, so this branch runs
            // there without a runtime check.
            setupLocationApi();
            map.setMyLocationEnabled(true);
        }
    }

    /**
     * Requests fused updates every 100 ms (fastest 50 ms); onLocationChanged removes them after
     * the first delivered fix, after which only the GPS provider request keeps the marker moving.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(100);
        mLocationRequest.setFastestInterval(50);
        // Balanced power accuracy
        mLocationRequest.setPriority(102);
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, mLocationRequest, this);
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Back first closes an open drawer; only a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing when the views are unbound; a snackbar appears only when hiding the overlay
     * with a non-null message.
     */
    void showProgress(boolean show, String message) {
        if (rlProgress != null && tvHeaderLayout != null) {
            if (show)
                rlProgress.setVisibility(View.VISIBLE);
            else {
                rlProgress.setVisibility(View.GONE);
                if (message != null) {
                    AppUtil.showSnackbar(tvHeaderLayout, message);
                }
            }
        }


    }

    /**
     * Invoked by the click listeners that MainActivity_ViewBinding attaches to each drawer item
     * and header button.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_mainFocus:
                if (map != null && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)) {
                    // Recentres on the stored position, which may be the session's value if no fix
                    // has arrived yet.
                    LatLng latLng = new LatLng(latitude, longitude);
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                }
                break;
            case R.id.header_mainVersionCode:
                AppUtil.openPlayStoreListing(MainActivity.this);
                break;
            case R.id.btn_header_back:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.lay_nav_myProfile:
                Intent profileIntent = new Intent(this, ProfileActivity.class);
                startActivity(profileIntent);
                break;
            case R.id.lay_nav_manageDoc:
                Intent manageDocIntent = new Intent(this, ManageDocActivity.class);
                startActivity(manageDocIntent);
                break;
            case R.id.lay_nav_logout:
                showLogoutDialog();
                break;
            case R.id.lay_nav_manageVehicle:
                Intent manageVehicleIntent = new Intent(this, ManageVehiclesActivity.class);
                startActivity(manageVehicleIntent);
                break;
            case R.id.lay_nav_trip:
                Intent tripIntent = new Intent(this, MyTripsActivity.class);
                startActivity(tripIntent);
                break;
            case R.id.lay_nav_ride_statics:
                Intent statisticsIntent = new Intent(this, RideStatisticActivity.class);
                startActivity(statisticsIntent);
                break;
            case R.id.lay_nav_bankDetail:
                Intent bankDetailIntent = new Intent(MainActivity.this, BankDetailActivity.class);
                startActivity(bankDetailIntent);
                break;
            case R.id.lay_nav_payment:
                startActivity(new Intent(MainActivity.this, AddCardActivity.class));
                break;
            case R.id.lay_nav_support:
                Intent supportIntent = new Intent(MainActivity.this, SupportActivity.class);
                startActivity(supportIntent);
                break;
            default:
                break;
        }
        // Closes the drawer after any handled tap so it is not left open behind the newly started
        // screen.
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
    }


    /**
     * Only rideType 0 forwards to the trips screen; a missing extra reads as -1. When this returns
     * true, onCreate stops early, so the drawer, views, refresh loop and map are never set up, and
     * this screen finishes rather than be shown so when the trips close.
     */
    private boolean handleRideTypeIntent() {
        if (getIntent().getExtras() != null) {
            // A missing extra reads as -1, so only an explicit 0 forwards.
            int rideType = getIntent().getExtras().getInt("rideType", -1);
            if (rideType != -1 && rideType == 0) {
                Intent intent = new Intent(MainActivity.this, MyTripsActivity.class);
                intent.putExtra("rideType", rideType);
                startActivity(intent);
                finish();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView because it looks up the views in the inflated layout,
        // and it runs before the early return so drawerLayout and the others are set either way.
        ButterKnife.bind(this);
        if (handleRideTypeIntent())
            return;

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        initViews();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_main);
        // onMapReady is called later on this activity; nothing location-related starts before
        // then.
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onDestroy() {
        // The loop handler is null if onCreate returned early after forwarding to the trips
        // screen.
        if (mainHandler != null && refreshRunnable != null) {
            mainHandler.removeCallbacks(refreshRunnable);
        }
        // GPS updates from onMapReady and the location client end with the screen.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) locationManager.removeUpdates(this);
        // apiClient is null when onMapReady never reached setupLocationApi, such as without fine
        // permission on Marshmallow and above.
        if (apiClient != null) apiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        Log.d("MainActivity", "on\u1e0dLocationChanged: " + location);

        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // A fix at exactly the stored coordinates leaves the marker and camera alone, but the
        // fused removal below still runs.
        if (lat != latitude || lng != longitude) {
            latitude = lat;
            longitude = lng;
            MyApp.session.setLatitude((float) latitude);
            MyApp.session.setLongitude((float) longitude);
            String driverName = MyApp.session.getFirstName() + " " + MyApp.session.getLastName();
            LatLng latLng = new LatLng(latitude, longitude);
            if (driverMarker == null) {
                //If driverMarked is null then add new marker
                driverMarker = map.addMarker(new MarkerOptions()
                        .position(latLng)
                        .anchor(0.5f, 0.5f)
                        .flat(true)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.taxi_car))
                        .title(driverName));
            } else {
                //If driverMarked is not null then update location and rotation
                MarkerAnimator.animateMarker(driverMarker, latLng, new LatLngInterpolator.SphericalInterpolator());
                // lastLatLng is non-null here because it was set in the pass that created the
                // marker.
                double bearing = computeBearing(lastLatLng, latLng);
                animateMarkerRotation(driverMarker, (float) bearing);
            }

            map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            lastLatLng = latLng;
        }
        // Stops fused updates after the first fix from any source once the client is connected.
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        Log.d("MainActivity", "onPause: ");
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * The loop handler is created before scheduling so the first send runs 15 seconds later, by
     * which time locationTracker below exists.
     */
    private void initViews() {
        showPermissionDemoDialogDelayed();

        mainHandler = new Handler();
        scheduleLocationRefresh();
        locationTracker = new GpsTracker(MainActivity.this);
        headerMainVersionCode.setText(AppUtil.getAppVersion());
        // Seeds the position from the session so the camera has a starting point before any fix.
        latitude = MyApp.session.getLatitude();
        longitude = MyApp.session.getLongitude();
        Log.d("MainActivity", "initialization: " + latitude + "," + longitude);
        // Every toggle sends the new status to the server and recolours the header and switch to
        // match.
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            changeDriverStatus(isChecked);

            if (isChecked) {
                tvHeaderLayout.setText(switchCompat.getTextOn());
                switchCompat.setBackground(getResources().getDrawable(R.drawable.switch_bg_green_fill));
                switchCompat.getTrackDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorGreen), PorterDuff.Mode.SRC_IN);
            } else {
                tvHeaderLayout.setText(switchCompat.getTextOff());
                switchCompat.setBackground(getResources().getDrawable(R.drawable.switch_bg_gray_fill));
                switchCompat.getTrackDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorMainGrayLight), PorterDuff.Mode.SRC_IN);
            }
        });
        // After one second the driver is sent online; if the switch was off, setChecked also fires
        // the listener above, which sends the status again and recolours the header.
        new Handler().postDelayed(() -> {
            changeDriverStatus(true);
            switchCompat.setChecked(true);
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (MyApp.session != null) {
            String driverName = MyApp.session.getFirstName() + " " + MyApp.session.getLastName();
            String driverImage = MyApp.session.getProfileImage();
            if (tvNavProfileName != null && ivNavProfilePic != null) {
                tvNavProfileName.setText(driverName);
                RequestCreator creator;
                if (driverImage.trim().length() > 0) {
                    creator = Picasso.get().load(driverImage);
                } else {
                    creator = Picasso.get().load(R.drawable.test_user);
                }
                creator.placeholder(R.drawable.test_user);
                // A height of 0 keeps the aspect ratio, so a 1000x800 image becomes 500x400.
                creator.resize(500, 0);
                creator.into(ivNavProfilePic);
            }
        }
    }

    /**
     * Registers the receiver that onStop unregisters, so it listens again each time the screen
     * comes back.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Register the local broadcast receiver
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(userStatusReceiver, new IntentFilter("MyData"));
    }

    /**
     * Called once the driver confirms; the response goes to MainLogoutCallback.
     */
    final void requestLogout() {
        // Shows the full-screen overlay before requesting the logout.
        showProgress(true, null);
        int driver_id = MyApp.session.getDriverId();
        String authToken = MyApp.session.getAuthToken();
        RetrofitClient.driverApi().logout(driver_id, authToken).enqueue(new MainLogoutCallback(MainActivity.this));
    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Unregister the local broadcast receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userStatusReceiver);
    }

    /**
     * Builds and connects the location client. The connection callback onConnected then requests updates.
     */
    protected synchronized void setupLocationApi() {
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        apiClient.connect();
    }

    /**
     * The dialog can be dismissed with back or the cancel button; its listener receives both this
     * activity and the dialog itself.
     */
    private void showLogoutDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitle(getString(R.string.log_out_dialog_title));
        dialog.setNegativeButton(true, getString(R.string.cancel));
        dialog.setPositiveButton(true, getString(R.string.logout));

        dialog.setCancelable(true);
        dialog.setCallback(new MainLogoutDialogListener(this, dialog));
        dialog.show();

    }
}
