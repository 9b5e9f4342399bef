/*
 * Robolectric tests of the ride screen after a request is accepted. acceptedRide creates a ride on
 * the backend stub, accepts it on the request screen and builds RideAcceptActivity from the
 * accepted result. Tests press the single action button through its stages (arrived, start with an
 * OTP, each stop, complete) and check driver_ride_status on the backend (3 after arrival, 4 once
 * started, 5 when complete, 6 after the driver's cancel). They also check the map's polylines and
 * markers, the locally stored ride locations and the next activity started. GPS fixes go through
 * the shadow LocationManager and pushes through the messaging service. Each acceptedRide call
 * replaces the driver, rideId and rideScreen fields, so a test with two rides sees only the second
 * through them.
 */
package com.zenvenor.texi.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.activity.AddLocationActivity;
import com.zenvenor.texi.driver.activity.MainActivity;
import com.zenvenor.texi.driver.activity.NewRideRequestActivity;
import com.zenvenor.texi.driver.activity.PaymentActivity;
import com.zenvenor.texi.driver.activity.RideAcceptActivity;
import com.zenvenor.texi.driver.host.BackendStub;
import com.zenvenor.texi.driver.host.ShadowSupportMapFragment;
import com.zenvenor.texi.driver.service.MyFirebaseMessagingService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Drive the ride, add a destination, the driver's cancel, the rider's cancel. */
public class RideTest extends AppTest {
    private BackendStub.Account driver;
    private int rideId;
    /**
     * The controller is kept so a test can drive the ride screen through pause, stop and destroy
     * later on.
     */
    private ActivityController<RideAcceptActivity> rideScreen;

    @Test public void driveRideThroughStopToPayment() {
        RideAcceptActivity ride = acceptedRide("Law Garden", "Manek Chowk", "Kankaria Lake");
        TextView action = ride.findViewById(R.id.btn_rideAction);
        ShadowSupportMapFragment.MapDelegate map = map(ride);
        // The route is drawn asynchronously, so wait for a polyline before reading it.
        waitFor(() -> !map.polylines.isEmpty());
        // The route shown runs from the driver's position to the pickup.
        LatLng end = last(map.polylines.get(0).getPoints());
        // 23.0258 is the pickup latitude, checked to within 0.001.
        assertEquals(23.0258, end.latitude, 0.001);
        assertEquals("Arrived", action.getText().toString());

        arrive(ride);
        String otp = backend.rideOtp(rideId);
        action.performClick();
        // The wrong code is always different from the real one: "1111" if the real code is "0000",
        // otherwise "0000". The ride must stay at status 3 with the start label.
        enterOtp(ride, otp.equals("0000") ? "1111" : "0000");
        assertEquals(3, status());
        assertEquals(ride.getString(R.string.start_ride), action.getText().toString());

        action.performClick();
        enterOtp(ride, otp);
        // With a stop on the route, starting the ride relabels the button to the first stop.
        waitFor(() -> action.getText().toString().equals("Stop 1"));
        assertEquals(4, status());
        // Waits for exactly one polyline whose end has moved off the pickup, so the old route was
        // replaced rather than added to.
        waitFor(() -> map.polylines.size() == 1 && !last(map.polylines.get(0).getPoints()).equals(end));
        // The route now ends at the destination, with a marker on the stop.
        assertEquals(23.0063, last(map.polylines.get(0).getPoints()).latitude, 0.001);
        // Each marker is a map of properties read by its "Title" key.
        assertTrue(map.markers.stream().anyMatch(m -> String.valueOf(m.get("Title")).startsWith("Manek Chowk")));

        action.performClick(); // the stop is done, no OTP this time
        waitFor(() -> action.getText().toString().equals(ride.getString(R.string.complete)));
        // Finishing the first stop sets ride_waypoint_status to 1 on the backend.
        assertEquals(1, backend.ride(rideId).get("ride_waypoint_status").getAsInt());

        // Four fixes two simulated seconds apart, stepping 0.004 south and east per fix: from
        // 23.0240, 72.5878 to 23.0120, 72.5998.
        for (int i = 0; i < 4; i++) drive(23.0240 - i * 0.004, 72.5878 + i * 0.004);
        assertNotNull(FirebaseDatabase.getInstance().getReference().child("Rides").child("" + rideId)
                .child("driver_lat").getValue());
        // The local database keeps the driven points for the ride; at least two of the four must
        // be stored.
        assertTrue(MyApp.database.getRideLocations(rideId).size() >= 2);

        action.performClick();
        Intent payment = nextStarted(ride);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(5, status());
        assertTrue(ride.isFinishing());
        // Completing the ride clears the stored points for it.
        assertTrue(MyApp.database.getRideLocations(rideId).isEmpty());
    }

    @Test public void rideWithoutDestinationGetsOneFromPlaceSearch() {
        // With only a pickup there is no destination, so pressing the action after arrival opens
        // the destination dialog instead of the OTP entry.
        RideAcceptActivity ride = acceptedRide("Law Garden");
        waitFor(() -> !map(ride).polylines.isEmpty());
        arrive(ride);
        ride.findViewById(R.id.btn_rideAction).performClick();
        Dialog destination = ShadowDialog.getLatestDialog();
        // In this dialog the field with the OTP id opens the place search for result.
        destination.findViewById(R.id.edt_start_rideOTP).performClick();

        // Robolectric records activities started for result; the same intent starts the search
        // screen and later identifies the result.
        Intent search = shadowOf(ride).getNextStartedActivityForResult().intent;
        AddLocationActivity places = start(AddLocationActivity.class, search);
        ((EditText) places.findViewById(R.id.edt_addLocation_search)).setText("Kankaria");
        RecyclerView list = places.findViewById(R.id.rv_addLocation_places);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView has no child rows until it is measured and laid out, so that is done here
        // at 480 by 800 before tapping the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        ShadowSupportMapFragment.MapDelegate placesMap = map(places);
        // Picking the place moves the search map's camera to it, near latitude 23.0063.
        waitFor(() -> Math.abs(placesMap.camera.target.latitude - 23.0063) < 0.001);
        places.findViewById(R.id.btn_addLocation_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());
        // The result is handed back to the ride screen, since Robolectric does not do it
        // automatically.
        shadowOf(ride).receiveResult(search, Activity.RESULT_OK, shadowOf(places).getResultIntent());

        destination.findViewById(R.id.btn_add_destinationPositive).performClick();
        // The start dialog opens once the route to the chosen destination is in.
        waitFor(() -> ShadowDialog.getLatestDialog() != destination && ShadowDialog.getLatestDialog().isShowing());
        enterOtp(ride, backend.rideOtp(rideId));
        waitFor(() -> status() == 4);
        // Entry 1 of address_list is the destination after the pickup at entry 0; the address is
        // also the assertion's failure message.
        String address = backend.ride(rideId).getAsJsonArray("address_list").get(1).getAsJsonObject()
                .get("address").getAsString();
        assertTrue(address, address.startsWith("Kankaria Lake"));
    }

    @Test public void driverCancelsWithReason() {
        RideAcceptActivity ride = acceptedRide("Law Garden", "Kankaria Lake");
        ride.findViewById(R.id.btn_header_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The first menu item is the cancel action; its listener is called directly.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // This is the framework AlertDialog, not the AppCompat one used elsewhere.
        android.app.AlertDialog cancel = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the dialog's OnShowListener
        ((EditText) cancel.findViewById(R.id.tiedt_forgotPassword)).setText("Flat tyre");
        cancel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(ride).getComponent().getClassName());
        assertEquals(6, status());
        assertEquals("Flat tyre", backend.ride(rideId).get("cancel_reason").getAsString());
        // The finished screen's GPS updates end with it.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // While alive, the ride screen itself is registered for location updates; destroying it
        // through the controller must remove it.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().contains(ride));
        rideScreen.pause().stop().destroy();
        assertFalse(shadowOf(lm).getLocationUpdateListeners().contains(ride));
    }

    @Test public void riderCancelsAcceptedRide() {
        RideAcceptActivity ride = acceptedRide("Law Garden", "Kankaria Lake");
        backend.cancelRide(rideId);
        deliverLastPush();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(ride).getComponent().getClassName());
        // The backend records each call made to it; a driver-status call must follow the rider's
        // cancel.
        assertTrue(backend.calls().contains("driverapi/driver-status"));
    }

    /** The points driven in a ride that the rider cancelled after the arrival don't reach the next ride's route. */
    @Test public void cancelledRidesPointsStayOutOfTheNextRide() {
        RideAcceptActivity cancelled = acceptedRide("Law Garden", "Kankaria Lake");
        waitFor(() -> !map(cancelled).polylines.isEmpty());
        arrive(cancelled);
        // Three fixes 0.01 apart in latitude are stored against the ride that is about to be
        // cancelled.
        for (int i = 0; i < 3; i++) drive(23.0240 - i * 0.01, 72.5878);
        backend.cancelRide(rideId);
        deliverLastPush();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(cancelled).getComponent().getClassName());

        // A second acceptance overwrites driver, rideId and rideScreen with the new ride's values.
        RideAcceptActivity ride = acceptedRide("Law Garden", "Kankaria Lake");
        TextView action = ride.findViewById(R.id.btn_rideAction);
        waitFor(() -> !map(ride).polylines.isEmpty());
        arrive(ride);
        // The planned distance is read after arrival; it must be unchanged after completion, so
        // the cancelled ride's points were not counted.
        String planned = backend.ride(rideId).get("total_distance").getAsString();
        action.performClick();
        enterOtp(ride, backend.rideOtp(rideId));
        waitFor(() -> action.getText().toString().equals(ride.getString(R.string.complete)));
        action.performClick();
        assertEquals(PaymentActivity.class.getName(), nextStarted(ride).getComponent().getClassName());
        assertEquals(5, status());
        assertEquals(planned, backend.ride(rideId).get("total_distance").getAsString());
    }

    /** Messages about another request (a new one, then its cancel) leave the ride as it is. */
    @Test public void otherRequestsMessagesDoNotEndTheRide() {
        RideAcceptActivity ride = acceptedRide("Law Garden", "Kankaria Lake");
        // A second request for the same driver; its push and then its cancel push both reach the
        // service while the first ride is open.
        int other = backend.requestRide(driver.id, "Cash", null, "Law Garden", "Science City");
        deliverLastPush();
        backend.cancelRide(other);
        deliverLastPush();
        // The ride is still at its first stage, so the action asks for arrival confirmation.
        ride.findViewById(R.id.btn_rideAction).performClick();
        Dialog arrived = ShadowDialog.getLatestDialog();
        assertEquals(ride.getString(R.string.ask_for_arrived),
                ((TextView) arrived.findViewById(android.R.id.message)).getText().toString());
        assertFalse(ride.isFinishing());
    }

    /** A ride requested on the stand-in and accepted on the app's request screen, then shown as the splash does. */
    private RideAcceptActivity acceptedRide(String... places) {
        driver = signIn("Ravi Patel", 1);
        // Sets the driver's stored position in the session before the ride is requested.
        MyApp.session.setLatitude(23.0225f);
        MyApp.session.setLongitude(72.5714f);
        rideId = backend.requestRide(driver.id, "Cash", null, places);
        // The request screen is opened directly instead of through the splash, with extras taken
        // from the last push, whose values are strings and are parsed here.
        Intent request = new Intent(app, NewRideRequestActivity.class)
                .putExtra("scheduled_request_id", rideId)
                .putExtra("request_status", Integer.parseInt(backend.lastPush().get("request_status")))
                .putExtra("rideType", Integer.parseInt(backend.lastPush().get("rideType")));
        NewRideRequestActivity requestScreen = start(NewRideRequestActivity.class, request);
        TextView pickup = requestScreen.findViewById(R.id.tv_riderRequest_PickUp);
        waitFor(() -> pickup.getText().length() > 0);
        requestScreen.findViewById(R.id.btn_riderRequest_Accept).performClick();
        waitFor(requestScreen::isFinishing);
        Intent accepted = shadowOf(requestScreen).getResultIntent();
        // The accepted result's extras start the ride screen; setup runs it through create, start
        // and resume.
        rideScreen = Robolectric.buildActivity(RideAcceptActivity.class,
                new Intent(app, RideAcceptActivity.class).putExtras(accepted)).setup();
        return rideScreen.get();
    }

    private void arrive(RideAcceptActivity ride) {
        ride.findViewById(R.id.btn_rideAction).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView action = ride.findViewById(R.id.btn_rideAction);
        waitFor(() -> action.getText().toString().equals(ride.getString(R.string.start_ride)));
        assertEquals(3, status());
    }

    /** Types the OTP into the start dialog and waits for the stand-in's answer. */
    private void enterOtp(RideAcceptActivity ride, String otp) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_start_rideOTP)).setText(otp);
        dialog.findViewById(R.id.btn_startRidePositive).performClick();
        View progress = ride.findViewById(R.id.progress_rideAccept);
        // The progress view hides once the backend has answered the OTP.
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    /** A GPS fix two seconds after the last one. */
    private void drive(double lat, double lng) {
        // Advances two simulated seconds first, so each fix is stamped later than the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        // Runs the listener callbacks the fix posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the stand-in's last push message to the app's messaging service, as FCM would. */
    private void deliverLastPush() {
        RemoteMessage message = new RemoteMessage.Builder("driver@fcm.googleapis.com")
                .setData(backend.lastPush()).build();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Intent nextStarted(Activity activity) {
        // The next start can follow asynchronous work, so poll with peek, which leaves it queued;
        // get then removes it, so each call returns the next start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }


    /**
     * Reads the backend's status for the current rideId.
     */
    private int status() {
        return backend.ride(rideId).get("driver_ride_status").getAsInt();
    }

    private static ShadowSupportMapFragment.MapDelegate map(FragmentActivity activity) {
        SupportMapFragment fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        ShadowSupportMapFragment shadow = Shadow.extract(fragment);
        // The shadow's delegate exists only once the map is ready, so wait for it.
        waitFor(() -> shadow.getDelegate() != null);
        return shadow.getDelegate();
    }

    private static LatLng last(java.util.List<LatLng> points) {
        // Throws if the list is empty.
        return points.get(points.size() - 1);
    }
}
