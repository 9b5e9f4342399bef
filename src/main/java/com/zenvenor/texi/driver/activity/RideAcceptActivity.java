/*
 * Runs the driver's screen for an accepted ride, from heading to the pickup through any stops to
 * completion or cancellation, driven by a numeric request status. loadIntentData reads the ride
 * receipt from the launching intent and calls manageRide with isAction false to set up the screen
 * for the current status. The main button calls manageRide with isAction true, which asks the
 * server for the next status through callRideStatusApi. Directions are requested through
 * fetchDirections and drawn by drawDirections, which also fills the time, distance and fare
 * estimates that the start-ride OTP dialog can send on. Location updates in onLocationChanged move
 * and rotate the driver marker, mirror the position to the ride's Firebase node and, once the ride
 * has started, store it locally so buildRideJson can send the path on completion. A handler loop
 * posts the session location to the server every 15 seconds until onDestroy removes it.
 */
package com.zenvenor.texi.driver.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.karumi.dexter.Dexter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.custom_views.AddDestinationDialog;
import com.zenvenor.texi.driver.custom_views.RideCancelDialog;
import com.zenvenor.texi.driver.custom_views.StartRideOtpDialog;
import com.zenvenor.texi.driver.models.RideModel;
import com.zenvenor.texi.driver.models.directions.DirectionsResponse;
import com.zenvenor.texi.driver.models.directions.Leg;
import com.zenvenor.texi.driver.models.directions.Route;
import com.zenvenor.texi.driver.models.directions.Step;
import com.zenvenor.texi.driver.models.directions.StepPolyline;
import com.zenvenor.texi.driver.models.ride.AddressListItem;
import com.zenvenor.texi.driver.models.ride.RideReceipt;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;
import com.zenvenor.texi.driver.util.GpsTracker;
import com.zenvenor.texi.driver.util.LatLngInterpolator;
import com.zenvenor.texi.driver.util.MarkerAnimator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RideAcceptActivity extends AppCompatActivity implements OnMapReadyCallback,
        com.google.android.gms.location.LocationListener, LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "RideAcceptActivity";

    /**
     * While true, animateMarkerRotation returns before starting any rotation animation.
     */
    boolean animationBlocked;
    /**
     * Ordered ride addresses from the receipt: index 0 is the pickup, the last entry is the
     * destination, and any entries between are stops, so a list of size n holds n - 2 stops.
     */
    List<AddressListItem> addressList;
    Polyline routePolyline;
    AlertDialog.Builder arrivedDialogBuilder;
    DatabaseReference rideUpdateReference = null;
    /**
     * Index into addressList of the stop currently being served; 0 means no stop is active. It is
     * sent with every ride-status update, and startRide shows the address at this index as "Stop
     * N" when it is above 0.
     */
    int rideWaypointStatus = 0;
    /**
     * Numeric ride state read from the intent: 2 heading to pickup, 3 arrived, 4 ride in progress,
     * 5 completed, 6 cancelled, and 0 sends the driver back to MainActivity; manageRide branches
     * on it.
     */
    int requestStatus;
    /**
     * estimatedFare, totalDistanceKm and estimatedTime are filled by setServiceData from the
     * latest directions response and are passed to the server when the ride starts with a
     * destination set.
     */
    long estimatedFare = 0;
    double totalDistanceKm = 0;
    String estimatedTime = "";
    /**
     * Set once the ride's Firebase node has been removed; onLocationChanged checks it so a later
     * location update does not write the node back with setValue.
     */
    boolean rideEnded = false;
    private String pickupAddress;
    private String destinationAddress;
    private PopupMenu headerMenu;
    private StartRideOtpDialog startRideOtpDialog;
    private AddDestinationDialog addDestinationDialog;
    /**
     * Set when the driver picks a destination in the add-destination dialog, so that
     * setServiceData opens the OTP dialog only after the new route's estimates are known, then
     * clears it.
     */
    private boolean pendingStartRideDialog = false;
    private RideCancelDialog rideCancelDialog;
    private Handler handler;
    private Marker driverMarker, passengerMarker;
    private GoogleApiClient googleApiClient;

    /**
     * Sends the current location and re-posts itself, giving a repeating 15-second loop started by
     * initialize and stopped only by removeCallbacks in onDestroy.
     */
    private Runnable refreshRunnable = () -> {
        sendCurrentLocation();
        scheduleLocationRefresh();
    };

    /**
     * Decoded points of the drawn route, created in initialize and cleared and refilled by each
     * drawDirections call; its last point is where the end-of-route pin goes.
     */
    private ArrayList<LatLng> routePoints;
    /**
     * Last position handled by onLocationChanged; bearings are computed from it to the new
     * position, and while it is null the driver marker is only placed, not animated.
     */
    private LatLng previousLatLng;
    private BroadcastReceiver rideStatusReceiver = new RideStatusReceiver(this);
    // Read by RideStatusReceiver on a rider's cancel; this screen starts no ride timer, so it stays null.
    Chronometer rideTimer;
    boolean timerStopped;

    /**
     * Asks for a route from the driver's stored session position to the pickup; nothing is
     * requested when the intent carried no pickup address.
     */
    private void fetchRouteToPickup() {
        if (pickupLatLng != null) {
            fetchDirections(AppUtil.buildDirectionsUrl(
                    MyApp.session.getLatitude() + "," + MyApp.session.getLongitude(),
                    pickupLatLng.latitude + "," + pickupLatLng.longitude,
                    getString(R.string.google_api_key)));
        }
    }

    /**
     * Asks for a route from pickup to destination, passing the intermediate stops as waypoints
     * when getWaypoints returns any; it needs both ends, so it does nothing before a destination
     * is known.
     */
    private void fetchRouteToDestination() {
        if (pickupLatLng != null && destinationLatLng != null) {
            String origin = pickupLatLng.latitude + "," + pickupLatLng.longitude;
            String dest = destinationLatLng.latitude + "," + destinationLatLng.longitude;
            LatLng[] waypoints = getWaypoints();
            String url = waypoints != null
                    ? AppUtil.buildDirectionsUrlWithWaypoints(origin, dest, getString(R.string.google_api_key), waypoints)
                    : AppUtil.buildDirectionsUrl(origin, dest, getString(R.string.google_api_key));
            fetchDirections(url);
        }
    }

    /**
     * Builds the header overflow menu once; any item in it opens the cancel-ride dialog, since the
     * listener does not look at which item was chosen.
     */
    private void setupHeaderMenu() {
        headerMenu = new PopupMenu(this, btnHeaderMore);
        headerMenu.inflate(R.menu.ride_accept_cancel_ride);
        headerMenu.setOnMenuItemClickListener(item -> {
            showCancelRideDialog();
            return true;
        });
    }

    @BindView(R.id.btn_header_back)
    ImageButton btnHeader_back;
    @BindView(R.id.btn_header_more)
    ImageButton btnHeaderMore;
    @BindView(R.id.tv_headerLayout)
    TextView tvHeaderLayout;
    @BindView(R.id.progress_rideAccept)
    ProgressBar progressRideAccept;
    @BindView(R.id.tv_driverAccept_est)
    TextView tvDriverAcceptEST;
    @BindView(R.id.tv_driverAccept_distance)
    TextView tvDriverAcceptDistance;
    @BindView(R.id.lay_driverAcceptCallUser)
    ConstraintLayout layDriverAcceptCallUser;
    @BindView(R.id.iv_driverAccept_call)
    ImageView ivDriverAcceptCall;
    @BindView(R.id.tv_driverAccept_call)
    TextView tvDriverAcceptCall;
    @BindView(R.id.tv_driverAcceptLocation)
    TextView tvDriverAcceptLocation;
    @BindView(R.id.tv_driverAcceptLocationAddress)
    TextView tvDriverAcceptLocationAddress;
    @BindView(R.id.iv_driverAcceptUserProfilePic)
    ImageView ivDriverAcceptUserProfilePic;
    @BindView(R.id.tv_driverAcceptUserName)
    TextView tvDriverAcceptUserName;
    @BindView(R.id.btn_rideAction)
    Button btnRideAction;

    /**
     * Screen state for status 2: the button reads "Arrived", and the route drawn runs from the
     * driver's current position to the pickup point.
     */
    private void setWayToDestinationState() {
        tvHeaderLayout.setText(getString(R.string.way_to_dest));
        setActionButtonText("Arrived");
        fetchRouteToPickup();
    }

    /**
     * Ends the ride on this device before moving to payment: the Firebase node is removed with
     * rideEnded set first so location updates stop rewriting it, local ride data is cleared, and
     * the ride id and receipt are forwarded to PaymentActivity before this screen finishes.
     */
    private void navigateToPayment() {
        if (rideUpdateReference != null) {
            rideEnded = true;
            rideUpdateReference.removeValue();
        }
        stopRideUpdates();
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("scheduled_request_id", scheduledRequestId);
        intent.putExtra("driver_ride_status", driverRideStatus);
        startActivity(intent);
        finish();

    }

    /**
     * Screen state for status 3. When a stop is active, the location panel and button show that
     * stop and the header menu is hidden, so cancelling is no longer offered; otherwise the button
     * offers to start the ride and the destination is shown if known. In both cases the call panel
     * becomes a yellow navigate button and the route to the destination is requested.
     */
    private void startRide() {
        Log.d(TAG, "rideStart:rideWayPointStatus " + rideWaypointStatus);
        if (rideWaypointStatus > 0) {
            showStopLocation(rideWaypointStatus);
            btnHeaderMore.setVisibility(View.GONE);
            rideStarted = true;
        } else {
            setActionButtonText(getString(R.string.start_ride));

            if (destinationLatLng != null) showDestinationLocation(destinationAddress);
        }

        rideStarted = true;
        layDriverAcceptCallUser.setBackgroundColor(Color.YELLOW);
        ivDriverAcceptCall.setImageResource(R.drawable.ic_navigation_black_24dp);
        tvDriverAcceptCall.setText(getString(R.string.navigate));
        tvDriverAcceptCall.setTextColor(getResources().getColor(R.color.colorText));
        fetchRouteToDestination();
    }

    /**
     * Posts one run of refreshRunnable 15,000 ms from now; refreshRunnable calls this again, which
     * keeps the loop going.
     */
    private void scheduleLocationRefresh() {
        handler.postDelayed(refreshRunnable, 15000L);
    }

    /**
     * Reports the session coordinates, which onLocationChanged keeps current, to the
     * driver-location API as decimal strings; the reply goes to RideAcceptLocationCallback.
     */
    private void sendCurrentLocation() {
        int driverId = MyApp.session.getDriverId();
        String token = MyApp.session.getToken();
        double latitude = MyApp.session.getLatitude();
        double longitude = MyApp.session.getLongitude();
        RetrofitClient.driverApi().updateLocation(
                driverId, token, latitude + "", longitude + "")
                .enqueue(new RideAcceptLocationCallback(this));
    }

    /**
     * Starting a ride needs a destination: with one the OTP dialog opens at once, otherwise the
     * add-destination dialog is shown first and the OTP dialog follows from setServiceData.
     */
    private void handleStartRide() {
        if (destinationLatLng != null) {
            showStartRideDialog(false);
        } else {
            showAddDestinationDialog();
        }
    }

    /**
     * Initial great-circle bearing from one point to another, in degrees clockwise from north.
     * Example: from (0, 0) to (0, 1), dLng is about 0.01745 rad, y is about 0.01745 and x is 0, so
     * atan2 gives 90 degrees, due east; from (0, 0) to (1, 0), y is 0 and x is positive, giving 0,
     * due north.
     */
    private double computeBearing(LatLng from, LatLng to) {
        double fromLat = from.latitude * 3.14159 / 180.0;
        double fromLng = from.longitude * 3.14159 / 180.0;
        double toLat = to.latitude * 3.14159 / 180.0;
        double toLng = to.longitude * 3.14159 / 180.0;
        double dLng = toLng - fromLng;
        double y = Math.sin(dLng) * Math.cos(toLat);
        double x = Math.cos(fromLat) * Math.sin(toLat) - Math.sin(fromLat) * Math.cos(toLat) * Math.cos(dLng);
        double bearing = Math.toDegrees(Math.atan2(y, x));
        // atan2 gives -180 to 180 degrees; adding 360 and taking the remainder maps that to 0 up
        // to 360, so due west turns from -90 into 270.
        return (bearing + 360.0) % 360.0;
    }

    /**
     * Stores one point of the ride's path in the local database under the ride id; buildRideJson
     * reads these points back when the ride is completed.
     */
    private void saveLocation(double latitude, double longitude) {
        MyApp.database.saveLocation(scheduledRequestId, latitude, longitude);
    }

    /**
     * The updateRideStatus overloads leave the missing OTP and JSON values null and all forward to
     * callRideStatusApi with the destination fields null.
     */
    private void updateRideStatus(int rideId, int requestStatus) {
        updateRideStatus(rideId, requestStatus, null, null);
    }

    private void updateRideStatus(int rideId, int requestStatus, String json) {
        updateRideStatus(rideId, requestStatus, null, json);
    }

    private void updateRideStatus(int rideId, int requestStatus, String otp, String json) {
        callRideStatusApi(rideId, requestStatus, otp, null, null, null, null, null, null, json);
    }

    /**
     * Single path for every ride-status change sent to the server. The OTP dialog is hidden and
     * the progress bar shown before the request, and the current rideWaypointStatus goes with each
     * call; the reply is handled by RideAcceptRideStatusCallback.
     */
    private void callRideStatusApi(int rideId, int requestStatus, String otp, String destination,
                                   String destinationLat, String destinationLong, String estimatedTime,
                                   String totalDistance, String estimatedFare, String json) {
        startRideOtpDialog.setVisible(false);
        int driverId = MyApp.session.getDriverId();
        String token = MyApp.session.getToken();
        Log.d(TAG, "rideStatusApiCall: " + driverId + "," + rideId +
                "," + requestStatus + "," + otp + "," + destination + "," + destinationLat + "," + destinationLong
                + "," + estimatedTime + "," + totalDistance + "," + estimatedFare);
        System.out.println("==>" + json);
        Log.d(TAG, "rideStatusApiCall:routeLatLong " + json);

        progressRideAccept.setVisibility(View.VISIBLE);
        // The request is sent only when the session holds a driver id other than -1 and a
        // non-empty token.
        if (driverId != -1 && !token.equals("")) {

            Log.d(TAG, "rideStatusApiCall: " + requestStatus);
            RetrofitClient.driverApi().updateRideStatus(driverId, token, rideId, requestStatus, otp,
                    destination, destinationLat, destinationLong, estimatedTime, totalDistance,
                    estimatedFare, rideWaypointStatus, json).enqueue(new RideAcceptRideStatusCallback(this));
        }
    }

    /**
     * Sends the driver's cancellation with the reason chosen in the cancel dialog; the reply goes
     * to RideAcceptCancelCallback.
     */
    private void cancelRideWithReason(int rideId, String reason) {
        int driverId = MyApp.session.getDriverId();
        String token = MyApp.session.getToken();
        RetrofitClient.driverApi().cancelRide(driverId, token, rideId, reason)
                .enqueue(new RideAcceptCancelCallback(this));
    }

    /**
     * Central state machine. isAction true means the driver pressed the main button, so the next
     * status is requested from the server or a dialog is shown; isAction false means the screen is
     * brought into line with a status already in effect, as loadIntentData does on launch.
     * Example: status 2 with isAction true shows the arrived dialog, whose Yes sends status 3.
     */
    void manageRide(int requestStatus, boolean isAction) {
        Log.d(TAG, "manageRide: " + isAction + "<=>" + requestStatus);

        if (requestStatus == 2) {
            // on the way to the pickup point
            if (isAction) {
                arrivedDialogBuilder.show();
            } else {
                setWayToDestinationState();
            }
        } else if (requestStatus == 3) {
            // arrived at pickup or at a stop
            if (isAction) {
                handleStartRide();
            } else {
                startRide();
            }

        } else if (requestStatus == 4) {
            // ride in progress
            if (isAction) {
                // Completing sends status 5 together with the path stored by saveLocation,
                // serialized to JSON.
                String json = buildRideJson();
                updateRideStatus(scheduledRequestId, 5, json);
            } else {
                // Resuming an in-progress ride: the header menu is hidden, the destination shown,
                // the button set to complete, and the destination route requested.
                if (routePoints != null && routePoints.size() > 0)
                    fetchRouteToDestination();
                rideStarted = true;
                showDestinationLocation(destinationAddress);
                setActionButtonText(getString(R.string.complete));
                fetchRouteToDestination();
                btnHeaderMore.setVisibility(View.GONE);
            }
        } else if (requestStatus == 5) {
            // ride completed
            if (!isAction) {
                navigateToPayment();
            }
        } else if (requestStatus == 6) {
            // ride cancelled
            if (isAction) updateRideStatus(scheduledRequestId, 6);
            else cancelDialog.show();
        } else if (requestStatus == 0) {
            // Status 0 leaves the ride: the Firebase node and local ride data are cleared,
            // notifications cancelled, and MainActivity started in a fresh task, so the back stack
            // holds no earlier screens.
            if (rideUpdateReference != null) {
                rideEnded = true;
                rideUpdateReference.removeValue();
            }
            stopRideUpdates();
            AppUtil.cancelAllNotifications(this);
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Reuses the one driver marker, moving it and swapping its icon, and creates it on first use,
     * which needs googleMap set; the 0.5 anchor centers the icon on the position so rotations turn
     * it about its middle.
     */
    private void placeDriverMarker(LatLng latLng, BitmapDescriptor icon) {
        if (driverMarker != null) {
            driverMarker.setPosition(latLng);
            driverMarker.setIcon(icon);
        } else {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.icon(icon);
            driverMarker = googleMap.addMarker(markerOptions);
        }
    }

    /**
     * Starts a rotation from the marker's current angle to toRotation, timed from now with a
     * linear interpolator; the frames are stepped by RideAcceptMarkerRotationAnimator on a Handler
     * created for this call.
     */
    private void animateMarkerRotation(Marker marker, float toRotation) {
        if (animationBlocked) return;
        Handler handler = new Handler();
        long start = SystemClock.uptimeMillis();
        float startRotation = marker.getRotation();
        LinearInterpolator interpolator = new LinearInterpolator();
        handler.post(new RideAcceptMarkerRotationAnimator(this, start, interpolator, toRotation,
                startRotation, marker, handler));
    }

    /**
     * Draws the first route of a directions reply. The points of every step in its first leg are
     * decoded into routePoints, the previous polyline is replaced, and the camera fits the whole
     * route with 150 px padding once the map has loaded. The route list is then handed to
     * setServiceData for the estimates. With no routes a snackbar reports that none was found.
     */
    void drawDirections(DirectionsResponse response) {
        if (response != null) {
            List<Route> routes = response.getRoutes();
            if (routes != null && routes.size() > 0) {
                Route route = routes.get(0);
                List<Leg> legs = route.getLegs();
                List<Step> steps = legs.get(0).getSteps();
                // Clearing first keeps points of an earlier route from being joined onto the new
                // one.
                if (routePoints != null) routePoints.clear();
                for (int i = 0; i < steps.size(); i++) {
                    Step direction = steps.get(i);
                    if (direction != null) {
                        StepPolyline polyline = direction.getPolyline();
                        Log.d(TAG, "getDirection: polyline    " + polyline);
                        if (polyline != null) {
                            String points = polyline.getPoints();
                            if (!TextUtils.isEmpty(points)) {
                                Log.d(TAG, "getDirection: points    " + points);
                                List<LatLng> decodedPoints = PolyUtil.decode(points);
                                routePoints.addAll(decodedPoints);
                            }
                        }
                    }
                }
                if (googleMap != null) {
                    if (routePolyline != null) routePolyline.remove();
                    PolylineOptions options = new PolylineOptions();
                    options.addAll(routePoints);
                    routePolyline = googleMap.addPolyline(options);
                    LatLngBounds latlngBounds = buildBounds(routePoints);
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(latlngBounds, 150);
                    // The last decoded point is the route's end, which is the pickup for the
                    // pickup route and the destination otherwise; the navigate button later reads
                    // this marker's position.
                    if (routePoints.size() > 0) {
                        LatLng destLatLng = routePoints.get(routePoints.size() - 1);
                        placePassengerMarker(destLatLng, BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_destination_location));
                    }
                    // The camera move waits for the map-loaded callback because fitting bounds
                    // with padding needs the map view laid out.
                    googleMap.setOnMapLoadedCallback(() -> {
                        googleMap.moveCamera(cu);
                    });
                }
                setServiceData(routes);
            } else
                AppUtil.showSnackbar(tvHeaderLayout, getString(R.string.no_route_found));


        }
    }

    /**
     * Asks for the CALL_PHONE permission through Dexter; RideAcceptPermissionListener receives the
     * result along with the number.
     */
    private void callPassenger(String contact) {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new RideAcceptPermissionListener(this, contact))
                .check();
    }

    /**
     * Turns the first leg's distance and duration into display strings and the fare estimate.
     * Example: 8456 m and 754 s give 8.456 km, a distance of "8.46 Km", a time of round(12.57) =
     * "13 Min", and at a cost of 10 per km a fare of round(84.56) = 85. With no usable leg the
     * time shows "0 Min" while the distance keeps its previous value.
     */
    private void setServiceData(List<Route> routes) {
        int durationInMinutes = 0;
        if (routes != null && routes.size() > 0) {
            Route route = routes.get(0);
            if (route != null) {
                List<Leg> legs = route.getLegs();
                if (legs != null && legs.size() > 0) {
                    Log.d(TAG, "setServiceData: " + legs.toString());
                    Leg leg = legs.get(0);
                    int distanceInMeters = leg.getDistance().getValue();
                    int durationInSeconds = leg.getDuration().getValue();
                    double distanceInKilometers = distanceInMeters / 1000f;
                    estimatedFare = Math.round(MyApp.session.getCostPerKm() * distanceInKilometers);
                    totalDistanceKm = ((double) Math.round(distanceInKilometers * 100)) / 100;
                    durationInMinutes = Math.round((float) durationInSeconds / 60);
                }
            }
        }

        String distance = totalDistanceKm + " Km";
        estimatedTime = durationInMinutes + " Min";
        updateEstimateViews(estimatedTime, distance);
        // Opening the OTP dialog here, after the estimates are set, is what lets a newly chosen
        // destination be sent together with its time, distance and fare.
        if (pendingStartRideDialog) {
            showStartRideDialog(true);
            pendingStartRideDialog = false;
        }
    }

    /**
     * Once stopsCompleted is set the ride resumes after a stop without an OTP, by sending status 4
     * directly. Otherwise the OTP dialog gets a callback that sends status 4 with the entered
     * code, adding the destination and current estimates when isDestinationSet is true; declining
     * only hides the dialog.
     */
    private void showStartRideDialog(boolean isDestinationSet) {
        Log.d(TAG, "startRideDialog: " + rideWaypointStatus);
        if (stopsCompleted) {
            updateRideStatus(scheduledRequestId, 4);
        } else {
            startRideOtpDialog.setCallback((isStartRide, otp) -> {
                Log.d(TAG, "startRideDialog: " + isStartRide + " => " + otp);
                if (isStartRide) {
                    if (isDestinationSet)
                        callRideStatusApi(scheduledRequestId, 4, otp + "",
                                destinationAddress, destinationLatLng.latitude + "", destinationLatLng.longitude + "",
                                estimatedTime + "", totalDistanceKm + "", estimatedFare + "", null);
                    else updateRideStatus(scheduledRequestId, 4, otp + "", null);
                } else {
                    startRideOtpDialog.setVisible(false);
                }
            });
            startRideOtpDialog.setVisible(true);
        }
    }

    /**
     * Writes the driver id and position into the shared ride model and stores the whole model
     * under the ride's key in the Rides node, keeping the reference so the node can be removed
     * when the ride ends.
     */
    private void updateRideInDatabase(double latitude, double longitude) {
        int driverId = MyApp.session.getDriverId();
        rideModel.setDriverId(driverId);
        rideModel.setDriver_lat(latitude);
        rideModel.setDriver_long(longitude);
        rideUpdateReference = ridesReference.child(rideKey);
        rideUpdateReference.setValue(rideModel);
        Log.d(TAG, "updateRide: " + rideKey + "," + latitude + "," + longitude);

    }

    /**
     * Reuses the one passenger marker, updating icon and position, or adds it on first use; it
     * marks the pickup from onMapReady and the route end from drawDirections.
     */
    private void placePassengerMarker(LatLng latLng, BitmapDescriptor icon) {
        if (passengerMarker != null) {
            passengerMarker.setIcon(icon);
            passengerMarker.setPosition(latLng);
        } else {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_man));
            passengerMarker = googleMap.addMarker(markerOptions);
        }
    }

    /**
     * Places the call only when CALL_PHONE is granted at this moment; otherwise it returns without
     * any message.
     */
    void dialPhone(String phone) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phone));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(callIntent);
    }

    private void updateEstimateViews(String time, String distance) {
        tvDriverAcceptEST.setText(time);
        tvDriverAcceptDistance.setText(distance);
    }

    /**
     * Adds a titled marker for each stop, that is every entry between the first (pickup) and the
     * last (destination). Example: five addresses give three stops at indices 1 to 3, drawn with
     * the stop 1, 2 and 3 icons; a fourth stop falls back to the destination pin. Markers are
     * skipped while the map is not ready.
     */
    void addStopMarkers(List<AddressListItem> stopsList) {
        int stopsCount = stopsList.size();
        if (stopsCount > 2) {
            for (int i = 0; i < stopsCount - 2; i++) {
                double latitude = stopsList.get(i + 1).getLat();
                double longitude = stopsList.get(i + 1).getLng();
                String title = stopsList.get(i + 1).getAddress();
                LatLng latLng = new LatLng(latitude, longitude);
                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_destination_location);
                if (i == 0) icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_stop_1);
                if (i == 1) icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_stop_2);
                if (i == 2) icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_stop_3);


                Log.d(TAG, "get: " + googleMap);
                if (googleMap != null) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    markerOptions.icon(icon);
                    markerOptions.title(title);
                    markerOptions.snippet(getString(R.string.stop));
                    googleMap.addMarker(markerOptions);
                }


            }
        }
    }

    /**
     * Sends a complete directions URL through the maps API client; the reply is handed to
     * RideAcceptDirectionsCallback.
     */
    private void fetchDirections(String url) {
        RetrofitClient.mapsApi()
                .fetchMapRoute(url).enqueue(new RideAcceptDirectionsCallback(this));
    }

    private void setActionButtonText(String text) {
        btnRideAction.setText(text);
    }

    /**
     * Advances to the next stop when the ride has stops and requestStatus is 4. Example: four
     * addresses mean two stops; with the field at 0 and an argument of 0, 2 > 0, so the field
     * becomes 1 and requestStatus returns to 3, making the button serve stop 1.
     */
    void updateWaypointStatus(int rideWaypointStatus) {
        if (addressList.size() > 2 && requestStatus == 4) {
            int stops = addressList.size() - 2;
            Log.d(TAG, "onResponse: " + rideWaypointStatus);
            Log.d(TAG, "onResponse:way " + stops);
            // The check reads the field while the new value comes from the argument; from
            // loadIntentData both hold the same number.
            if (stops > this.rideWaypointStatus) {
                this.rideWaypointStatus = rideWaypointStatus + 1;
                requestStatus = 3;
            }
            // Set whenever the ride has stops and the status was 4, which makes the next start
            // skip the OTP dialog.
            stopsCompleted = true;
        }
    }

    private void showDestinationLocation(String address) {
        tvDriverAcceptLocation.setText(getString(R.string.dest_location));
        tvDriverAcceptLocationAddress.setText(address);
    }

    /**
     * Shows the stop at the given addressList index; index 0 is the pickup, so index 1 is the
     * first stop and the label and button read "Stop 1".
     */
    private void showStopLocation(int rideWayPointStatus) {
        String address = addressList.get(rideWayPointStatus).getAddress();
        String tag = "Stop " + rideWayPointStatus;
        tvDriverAcceptLocation.setText(tag);
        tvDriverAcceptLocationAddress.setText(address);
        setActionButtonText(tag);
        Log.d(TAG, "setStops:address " + address);
    }

    private void showPickupLocation(String address) {
        tvDriverAcceptLocation.setText(getString(R.string.pick_up_location));
        tvDriverAcceptLocationAddress.setText(address);
    }

    /**
     * Re-registers the listener on each showing; a chosen address becomes the destination, the
     * dialog closes, and the new route is fetched with pendingStartRideDialog set so the OTP
     * dialog follows once estimates arrive.
     */
    private void showAddDestinationDialog() {
        addDestinationDialog.setListener((isAddress, latLng, address) -> {
            if (isAddress) {
                destinationLatLng = latLng;
                destinationAddress = address;
                addDestinationDialog.setShowing(false);
                pendingStartRideDialog = true;
                fetchRouteToDestination();
            }
        });
        addDestinationDialog.setShowing(true);
    }

    /**
     * Opens the reason dialog; confirming sends the cancellation and switches the dialog to its
     * progress state.
     */
    private void showCancelRideDialog() {
        rideCancelDialog.setListener((isCancel, reason) -> {
            if (isCancel) {
                cancelRideWithReason(scheduledRequestId, reason);
                rideCancelDialog.showProgress(true);
            }

        });
        rideCancelDialog.show(true);
    }

    /**
     * Clears all locally stored ride data, including the path points saved during the ride.
     */
    private void stopRideUpdates() {
        MyApp.database.clearRideData();
    }

    /**
     * Serializes every stored location of this ride with Gson into a JSON array string, sent as
     * the route with status 5.
     */
    private String buildRideJson() {
        ArrayList rides = MyApp.database.getRideLocations(scheduledRequestId);
        String json = new Gson().toJsonTree(rides).toString();
        System.out.println("===>" + json);
        return json;
    }

    /**
     * Reports driver status "6" with the current session coordinates; it runs when the driver
     * confirms the dialog saying the rider cancelled.
     */
    private void cancelRideRequest() {
        String latitude = MyApp.session.getLatitude() + "";
        String longitude = MyApp.session.getLongitude() + "";
        int driverId = MyApp.session.getDriverId();
        String token = MyApp.session.getToken();
        RetrofitClient.driverApi().updateDriverStatus(driverId, token, "6", latitude,
                longitude).enqueue(new RideAcceptDriverStatusCallback(this));
    }

    /**
     * Reads the launching intent and sets the whole screen up from it. Nothing happens without the
     * receipt extra. Otherwise pickup comes from the first address and destination from the last,
     * the Firebase ride model starts at the stored session position, the customer's name and photo
     * are shown, and manageRide applies the starting status.
     */
    private void loadIntentData() {
        Serializable serializable = getIntent().getSerializableExtra("driver_ride_status");
        Log.d(TAG, "initialization:serializableExtra " + serializable);
        if (serializable != null) {
            driverRideStatus = ((RideReceipt) serializable);
            scheduledRequestId = getIntent().getIntExtra("scheduled_request_id", 0);
            // A missing request_status defaults to 0, which manageRide treats as leaving the ride
            // and returning to MainActivity.
            requestStatus = getIntent().getIntExtra("request_status", 0);
            rideWaypointStatus = driverRideStatus.getRideWaypointStatus();
            Log.d(TAG, "getIntentData=> " + rideWaypointStatus);
            addressList = driverRideStatus.getAddressList();
            if (addressList != null) {
                int addresses = addressList.size();
                if (addresses > 0) {
                    double latitude = addressList.get(0).getLat();
                    double longitude = addressList.get(0).getLng();
                    pickupLatLng = new LatLng(latitude, longitude);
                    pickupAddress = addressList.get(0).getAddress();
                    showPickupLocation(pickupAddress);
                    Log.d(TAG, "initialization:pickupAddress=>  " + pickupAddress);
                }
                // A destination exists only with at least two addresses; with one,
                // destinationLatLng stays null and starting the ride asks for a destination.
                if (addresses > 1) {
                    int destinationAddressPosition = addresses - 1;
                    destinationAddress = addressList.get(destinationAddressPosition).getAddress();
                    double latitude = addressList.get(destinationAddressPosition).getLat();
                    double longitude = addressList.get(destinationAddressPosition).getLng();
                    destinationLatLng = new LatLng(latitude, longitude);
                }
                Log.d(TAG, "getIntentData:addressList.size()=> " + addressList.size());
            }
            String estimatedTime = driverRideStatus.getEstimatedTime();
            String totalDistance = driverRideStatus.getTotalDistance();
            String userName = driverRideStatus.getCustomerFirstName() + " " + driverRideStatus.getCustomerLastName();
            String userImage = driverRideStatus.getImage();
            passengerPhone = driverRideStatus.getCustomerContactNumber();
            rideKey = driverRideStatus.getRideId();
            rideModel = new RideModel();
            float longitude = MyApp.session.getLongitude();
            float latitude = MyApp.session.getLatitude();
            int driverId = MyApp.session.getDriverId();
            rideModel.setDriverId(driverId);
            rideModel.setDriver_lat(latitude);
            rideModel.setDriver_long(longitude);
            Log.d(TAG, "initialization:estimatedTime=>  " + estimatedTime);
            Log.d(TAG, "initialization:totalDistance=>  " + totalDistance);
            Log.d(TAG, "initialization:userName=>  " + userName);
            Log.d(TAG, "initialization:userImage=>  " + userImage);

            setActionButtonText(getString(R.string.en_route));
            if (userImage != null && userImage.length() > 0) {
                RequestCreator requestCreator = Picasso.get().load(userImage);
                requestCreator.placeholder(R.drawable.test_user);
                requestCreator.resize(500, 0);
                requestCreator.into(ivDriverAcceptUserProfilePic);
            }
            tvDriverAcceptUserName.setText(userName);
            // Run before manageRide so a ride resumed at status 4 between stops is shown at the
            // next stop with status 3.
            updateWaypointStatus(rideWaypointStatus);

            Log.d(TAG, "getIntentData:default initialization " + requestStatus);
            manageRide(requestStatus, false);
        }
    }

    /**
     * With more than two addresses, builds a RoutePointList from this activity and the address
     * count and returns its contents as an array for the waypoints URL; otherwise returns null so
     * the plain URL is used.
     */
    private LatLng[] getWaypoints() {
        int count = addressList.size();
        if (count > 2) {
            RoutePointList waypoints = new RoutePointList(this, count);
            return waypoints.toArray(new LatLng[0]);
        }
        return null;
    }

    /**
     * Set-up order matters: the receiver, dialogs, handler and routePoints are created before
     * loadIntentData, because manageRide may at once show cancelDialog, use the OTP dialog or draw
     * a route; the refresh loop starts last.
     */
    private void initialize() {


        // Local broadcasts with the action "MyData" reach RideStatusReceiver while this screen
        // exists; onDestroy unregisters it.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(rideStatusReceiver,
                new IntentFilter("MyData")
        );


        ridesReference = FirebaseDatabase.getInstance().getReference().child("Rides");
        gpsTracker = new GpsTracker(this);
        startRideOtpDialog = new StartRideOtpDialog(this);
        addDestinationDialog = new AddDestinationDialog(this);
        rideCancelDialog = new RideCancelDialog(this);
        handler = new Handler();
        setupHeaderMenu();
        btnHeader_back.setVisibility(View.GONE);
        tvHeaderLayout.setText(getString(R.string.way_to_pickup));
        routePoints = new ArrayList<LatLng>();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.ride));
        dialogBuilder.setMessage(getString(R.string.ride_cancel_by_user));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(getString(R.string.ok), (dialogInterface, which) -> {
            Log.d(TAG, "initialization:cancel dialog  " + requestStatus);
            cancelRideRequest();
        });
        cancelDialog = dialogBuilder.create();

        // Confirming arrival sends status 3; No just closes the dialog. The builder is kept and
        // shown each time the button is pressed at status 2.
        arrivedDialogBuilder = new AlertDialog.Builder(this);
        arrivedDialogBuilder.setTitle(getString(R.string.arrived));
        arrivedDialogBuilder.setMessage(getString(R.string.ask_for_arrived));
        arrivedDialogBuilder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            updateRideStatus(scheduledRequestId, 3);
        });
        arrivedDialogBuilder.setNegativeButton(getString(R.string.no), null);
        btnHeaderMore.setVisibility(View.VISIBLE);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later; until then googleMap is null, and the drawing in drawDirections
        // and addStopMarkers is skipped.
        mapFragment.getMapAsync(this);
        loadIntentData();
        scheduleLocationRefresh();
    }


    /**
     * stopsCompleted is set by updateWaypointStatus and lets the next start of the ride skip the
     * OTP; rideStarted switches the call panel to navigation and enables saving path points.
     */
    private boolean rideStarted = false, stopsCompleted = false;
    private String passengerPhone = null;
    private LatLng pickupLatLng, destinationLatLng;
    private RideModel rideModel;
    private RideReceipt driverRideStatus;
    private String rideKey = null;
    private DatabaseReference ridesReference;
    private GpsTracker gpsTracker;
    private int scheduledRequestId;
    private AlertDialog cancelDialog;
    private GoogleMap googleMap;
    /**
     * Start at 0 so any first position away from (0, 0) counts as new in onLocationChanged.
     */
    private double lastLongitude = 0, lastLatitude = 0;
    private LocalBroadcastManager broadcastManager;

    /**
     * Smallest bounds holding all points; LatLngBounds.Builder.build throws IllegalStateException
     * when no point was included, so the list must not be empty.
     */
    public LatLngBounds buildBounds(ArrayList<LatLng> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Sets up the map and, for a loaded ride, zooms to the pickup at level 13 with the passenger
     * marker and places the driver marker at the last known position. GPS updates with a 1000 ms
     * minimum interval and 10 m minimum distance are requested only if both location permissions
     * are granted; onDestroy removes them.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.googleMap.setTrafficEnabled(false);
        this.googleMap.setIndoorEnabled(false);
        this.googleMap.setBuildingsEnabled(true);
        if (driverRideStatus != null) {
            if (pickupLatLng != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pickupLatLng, 13));
                placePassengerMarker(pickupLatLng, BitmapDescriptorFactory.fromResource(R.drawable.ic_man));
            }
            Location location = gpsTracker.getLastKnownLocation();
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();

                placeDriverMarker(new LatLng(latitude, longitude), BitmapDescriptorFactory.fromResource(R.drawable.taxi_car));
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                if (locationManager != null)
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            1000L,
                            10.0f, this);
            }
        }
    }

    /**
     * Requests fused updates with a 200 ms interval (1000 / 5) and 0.1 m minimum displacement when
     * fine location is granted; onLocationChanged removes them again after a reading.
     */
    @Override
    public void onConnected(Bundle bundle) {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000L / 5);
        mLocationRequest.setFastestInterval(1000L / 5);
        mLocationRequest.setSmallestDisplacement(0.1f);
        mLocationRequest.setPriority(102);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * A successful result for request code 122 carrying "lat_long" and "selected_place" fills the
     * add-destination dialog with the chosen place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 122 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                LatLng latLng = bundle.getParcelable("lat_long");
                String address = data.getStringExtra(
                        "selected_place");
                addDestinationDialog.setAddress(address, latLng);
            }
        }
    }

    /**
     * Does not call super, so the back button has no effect and the driver stays on the ride
     * screen.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
    }

    /**
     * The main button forwards to manageRide as an action for the current status, and only once a
     * receipt was loaded.
     */
    @OnClick({R.id.btn_header_more, R.id.btn_rideAction, R.id.lay_driverAcceptCallUser})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_header_more:
                headerMenu.show();
                break;
            case R.id.btn_rideAction:
                if (driverRideStatus != null) {
                    Log.d(TAG, "onClick: " + requestStatus);
                    manageRide(requestStatus, true);
                }
                break;
            case R.id.lay_driverAcceptCallUser:
                // The same panel calls the passenger before the ride starts and, once rideStarted
                // is set, opens Google Maps navigation to the passenger marker, which
                // drawDirections moves to the route's end; nothing happens if no app handles the
                // intent.
                if (!rideStarted) {
                    if (passengerPhone != null) {
                        callPassenger(passengerPhone);
                    } else
                        AppUtil.showSnackbar(tvHeaderLayout, getString(R.string.no_contact_no));
                } else {
                    if (passengerMarker != null) {
                        LatLng latLng = passengerMarker.getPosition();
                        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latLng.latitude + "," + latLng.longitude);
                        Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        intent.setPackage("com.google.android.apps.maps");
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }

                }
                break;

        }
    }

    /**
     * ButterKnife must bind the views before initialize, which uses them at once.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ride_accept);
        ButterKnife.bind(this);
        initialize();
    }


    /**
     * Stops the refresh loop and the GPS updates and unregisters the ride-status receiver, so none
     * of them call back into the destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (handler != null && refreshRunnable != null)
            handler.removeCallbacks(refreshRunnable);
        // The GPS updates that onMapReady requested end with the screen.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) locationManager.removeUpdates(this);
        super.onDestroy();
        if (broadcastManager != null)
            broadcastManager.unregisterReceiver(rideStatusReceiver);
    }


    /**
     * Handles a location that differs from the last one. The session coordinates are updated for
     * other calls to read. The first position, or any before the marker exists, only places the
     * driver marker; later ones update Firebase unless the ride ended, save the point once the
     * ride started, then move the marker along the sphere, rotate it to the bearing from the
     * previous position and pan the camera.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            Log.d(TAG, "on\u1e0dLocationChanged: " + location);

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            if (latitude != lastLatitude || longitude != lastLongitude) {
                lastLatitude = latitude;
                lastLongitude = longitude;
                MyApp.session.setLatitude((float) lastLatitude);
                MyApp.session.setLongitude((float) lastLongitude);
                LatLng latLng = new LatLng(lastLatitude, lastLongitude);
                if (driverMarker != null && previousLatLng != null) {
                    Log.d(TAG, "onLocationChanged:set rotation ");
                    if (!rideEnded) {
                        updateRideInDatabase(lastLatitude, lastLongitude);

                        if (rideStarted) saveLocation(lastLatitude, lastLongitude);
                    }
                    MarkerAnimator.animateMarker(driverMarker, latLng, new LatLngInterpolator.SphericalInterpolator());

                    // Example: a move due east gives a bearing of 90, so the car icon turns to
                    // face east.
                    double bearing = computeBearing(previousLatLng, latLng);
                    animateMarkerRotation(driverMarker, (float) bearing);
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                } else {
                    Log.d(TAG, "onLocationChanged:set current marker ");
                    placeDriverMarker(new LatLng(latitude, longitude), BitmapDescriptorFactory.fromResource(R.drawable.taxi_car));
                }
                previousLatLng = latLng;
            }
            // Fused updates are removed after each reading when the API client is connected, while
            // the GPS updates from onMapReady continue.
            if (googleApiClient != null && googleApiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
        Log.d(TAG, "onLocationChanged: " + location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d(TAG, "onProviderDisabled: " + progressRideAccept);
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d(TAG, "onProviderEnabled: " + provider);
    }

    @Override
    protected void onResume() {
        // With no ride id, from a missing receipt or a missing extra, the screen closes here.
        if (scheduledRequestId == 0)
            finish();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
