/*
 * Robolectric tests of the request screen reached from a push. requestFromPush signs a driver in,
 * lets the main screen put them online, asks the backend stub for a ride, feeds its push to the
 * messaging service and opens the splash from the notification's content intent. Each test then
 * accepts, rejects, lets the countdown expire, or cancels the ride on the backend and delivers
 * that push. Checks read the backend's driver_ride_status, the Firebase database, the notification
 * manager and which activities are finishing. Every test calls requestFromPush first, because it
 * sets the driver, splash and rideId fields that the checks and helpers read.
 */
package com.zenvenor.texi.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.activity.MainActivity;
import com.zenvenor.texi.driver.activity.NewRideRequestActivity;
import com.zenvenor.texi.driver.activity.RideAcceptActivity;
import com.zenvenor.texi.driver.activity.SplashActivity;
import com.zenvenor.texi.driver.host.BackendStub;
import com.zenvenor.texi.driver.host.ShadowSupportMapFragment;
import com.zenvenor.texi.driver.service.MyFirebaseMessagingService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

/** A ride request pushed to the app, accepted, rejected or timed out, and the rider's cancel. */
public class RequestsTest extends AppTest {
    /**
     * driver is the signed-in account and splash is the activity opened from the notification;
     * returnResult feeds the request screen's result back to that splash.
     */
    private BackendStub.Account driver;
    private SplashActivity splash;
    /**
     * The backend's id for the ride, which is also the id the request notification is posted
     * under.
     */
    private int rideId;

    @Test
    public void pushedRequestShownAndAcceptedOpensRideScreen() {
        // Three places give a pickup, one intermediate stop and a destination, so the multi-stop
        // list is expected to hold exactly one child.
        NewRideRequestActivity request = requestFromPush("Law Garden", "Manek Chowk", "Kankaria Lake");
        assertTrue(text(request, R.id.tv_riderRequest_Destination).startsWith("Kankaria Lake"));
        assertEquals(1, ((LinearLayout) request.findViewById(R.id.ll_multiStop)).getChildCount());
        ShadowSupportMapFragment map = Shadow.extract(request.getSupportFragmentManager().findFragmentById(R.id.map));
        assertEquals(new LatLng(23.0258, 72.5610), map.getDelegate().camera.target); // the pickup, Law Garden
        idle(1000);
        // After one simulated second the timer must read between 0:20 and 0:29;
        // countdownRunningOutGoesBack expects the countdown to have ended by 31 seconds.
        assertTrue(text(request, R.id.tv_riderRequest_timer).matches("0:2\\d"));
        // getGlobalVisibleRect returns false for a view that is hidden or has no visible area, so
        // each detail field and both buttons must really be on screen.
        for (int id : new int[]{R.id.tv_riderRequest_Destination, R.id.tv_riderNewReqDistance, R.id.tv_riderNewReqEST,
                R.id.tv_riderNewReqPaymentMethod, R.id.btn_riderRequest_Reject, R.id.btn_riderRequest_Accept})
            assertTrue(request.findViewById(id).getGlobalVisibleRect(new Rect()));

        request.findViewById(R.id.btn_riderRequest_Accept).performClick();
        // Acceptance goes through the backend before the screen closes, so wait for finishing
        // before reading the status.
        waitFor(request::isFinishing);
        // Accepting records status 2; an untouched request stays at 1, as the reject and timeout
        // tests assert.
        assertEquals(2, backend.ride(rideId).get("driver_ride_status").getAsInt());
        assertEquals(driver.id, FirebaseDatabase.getInstance().getReference().child("Rides")
                .child("" + rideId).child("driverId").getValue());
        // Robolectric does not route activity results by itself, so the result is handed to the
        // splash before expecting it to open the ride screen.
        returnResult(request);
        next(splash, RideAcceptActivity.class);
    }

    @Test
    public void rejectGoesBackWithoutAccepting() {
        NewRideRequestActivity request = requestFromPush("Law Garden", "Kankaria Lake");
        request.findViewById(R.id.btn_riderRequest_Reject).performClick();
        idle(50);
        assertTrue(request.isFinishing());
        returnResult(request);
        // After a reject the splash finishes as well, instead of opening a ride screen.
        assertTrue(splash.isFinishing());
        assertEquals(1, backend.ride(rideId).get("driver_ride_status").getAsInt());
    }

    @Test
    public void countdownRunningOutGoesBack() {
        NewRideRequestActivity request = requestFromPush("Law Garden", "Kankaria Lake");
        idle(31000);
        assertTrue(request.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(request).getResultCode());
        assertEquals(1, backend.ride(rideId).get("driver_ride_status").getAsInt());
    }

    @Test
    public void riderCancelClosesRequestWithDialog() {
        NewRideRequestActivity request = requestFromPush("Law Garden", "Kankaria Lake");
        // Cancelling on the backend queues a new push; delivering it to the service is what shows
        // the dialog on the open request screen.
        backend.cancelRide(rideId);
        deliverLastPush();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(request.getString(R.string.ride_cancel_by_user),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The cancel also removes the request notification that was posted under the ride id.
        assertNull(shadowOf(notifications()).getNotification(rideId));
        // The screen closes only once the dialog's positive button is tapped.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertTrue(request.isFinishing());
    }

    /**
     * An approved driver signed in and online on the main screen; the rider requests a ride, FCM hands the push
     * to the app's messaging service, the driver taps the notification and the splash opens the request screen.
     */
    private NewRideRequestActivity requestFromPush(String... places) {
        driver = signIn("Request Driver", 1);
        next(start(SplashActivity.class), MainActivity.class);
        idle(1000);
        // Waits until the backend record shows the driver online before any ride is requested.
        waitFor(() -> backend.driver(driver.id).get("online").getAsBoolean());

        rideId = backend.requestRide(driver.id, "Cash", null, places);
        deliverLastPush();
        // If no notification was posted under the ride id, this is null and the next line fails.
        Notification notification = shadowOf(notifications()).getNotification(rideId);
        // Starts the splash with the exact intent the notification would launch, which is what a
        // tap does.
        splash = start(SplashActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
        NewRideRequestActivity request = next(splash, NewRideRequestActivity.class);
        // The pickup text fills in once the ride details load; every caller passes "Law Garden" as
        // the first place.
        waitFor(() -> text(request, R.id.tv_riderRequest_PickUp).startsWith("Law Garden"));
        return request;
    }

    /** Hands the stand-in's last push message to the app's messaging service, as FCM would. */
    private void deliverLastPush() {
        RemoteMessage message = new RemoteMessage.Builder("driver@fcm.googleapis.com")
                .setData(backend.lastPush()).build();
        // setupService creates the service, then onMessageReceived is called directly on the test
        // thread.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        idle(50);
    }

    /** The request screen's result reaches the splash that started it. */
    private void returnResult(NewRideRequestActivity request) {
        // receiveResult matches this intent against the one the splash started for result to find
        // the request code, so it must name the same activity class.
        shadowOf(splash).receiveResult(new Intent(splash, NewRideRequestActivity.class),
                shadowOf(request).getResultCode(), shadowOf(request).getResultIntent());
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock and runs every task due within that time, which
        // drives the countdown and posted callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
