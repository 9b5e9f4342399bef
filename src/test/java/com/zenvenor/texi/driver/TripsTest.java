package com.zenvenor.texi.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.activity.MainActivity;
import com.zenvenor.texi.driver.activity.MyTripsActivity;
import com.zenvenor.texi.driver.activity.RideAcceptActivity;
import com.zenvenor.texi.driver.activity.SplashActivity;
import com.zenvenor.texi.driver.activity.TripDetailActivity;
import com.zenvenor.texi.driver.host.BackendStub;
import com.zenvenor.texi.driver.host.ShadowSupportMapFragment;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.service.MyFirebaseMessagingService;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;

/** My trips (past and upcoming), starting an upcoming ride, a trip's receipt. */
public class TripsTest extends AppTest {
    /**
     * Same pattern the backend parses pickup times with; a scheduled ride's time must be written
     * this way.
     */
    static final DateTimeFormatter SQL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Set by signIn(); every ride helper reads its id and access token.
     */
    BackendStub.Account driver;

    /** An approved driver, signed in on the device. */
    void signIn() {
        driver = signIn("Ravi Patel", 1);
    }

    /** Moves one of the driver's rides on, as the ride screen would. */
    void rideStatus(int rideId, int status, String otp) throws IOException {
        // The arguments after the OTP are left null or 0. The backend answers 1 only to a change
        // it allows (1 to 2, 2 to 3, 3 to 4 with the rider's OTP, 4 to 5), so a refused step fails
        // the test at once.
        assertEquals(1, RetrofitClient.driverApi().updateRideStatus(driver.id, driver.accessToken, rideId, status,
                otp, null, null, null, null, null, null, 0, null).execute().body().getStatus());
    }

    /**
     * A pickup time given makes the ride scheduled (ride_type 0); accepting it (status 2) is what
     * puts it in the upcoming list. For example scheduledRide(0, 30) is due in 30 minutes.
     */
    int scheduledRide(int hoursAhead, int minutesAhead) throws IOException {
        int id = backend.requestRide(driver.id, "cash",
                LocalDateTime.now().plusHours(hoursAhead).plusMinutes(minutesAhead).format(SQL),
                "Law Garden", "Kankaria Lake");
        rideStatus(id, 2, null);
        return id;
    }

    /** A completed ride and a ride cancelled by the driver: the past trips. */
    int[] pastRides() throws IOException {
        int cancelled = backend.requestRide(driver.id, "cash", null, "Manek Chowk", "Science City");
        // The backend lets the driver cancel only a ride it holds in status 2 to 4, so the request
        // is accepted first.
        rideStatus(cancelled, 2, null);
        assertEquals(1, RetrofitClient.driverApi().cancelRide(driver.id, driver.accessToken, cancelled, "Car trouble")
                .execute().body().get("status").getAsInt());
        int done = backend.requestRide(driver.id, "cash", null, "Law Garden", "Kankaria Lake");
        rideStatus(done, 2, null);
        rideStatus(done, 3, null);
        // Starting needs the rider's OTP, read from the backend as the rider would tell it.
        rideStatus(done, 4, backend.rideOtp(done));
        // No route is sent, so the backend takes the planned distance between the two places for
        // the fare.
        rideStatus(done, 5, null);
        // The array is {done, cancelled}, but the backend lists past trips in request order, so
        // the cancelled ride is row 0 and the completed one row 1.
        return new int[]{done, cancelled};
    }

    /** The screen's list once it has rows, laid out (the pager adds its pages and the list its rows on layout). */
    static RecyclerView list(Activity screen, int id) {
        View root = screen.getWindow().getDecorView();
        // Each check measures and lays out the whole window at a fixed 1080x1920 size, then passes
        // only when the list exists and holds at least one row view.
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            RecyclerView rv = screen.findViewById(id);
            return rv != null && rv.getChildCount() > 0;
        });
        // Looked up again because the lambda's local is not reachable here.
        return screen.findViewById(id);
    }

    static String text(RecyclerView rv, int position, int id) {
        // The row must have been laid out: findViewHolderForAdapterPosition gives null for a row
        // that has no view yet, and this line then throws.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the string exactly;
     * hidden views are searched too.
     */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    MyTripsActivity openTripsFromDrawer() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.lay_nav_trip).performClick();
        // next() gives back the screen that MainActivity started on the click.
        return next(main, MyTripsActivity.class);
    }

    @Test public void drawerTripsListsPastAndUpcomingRides() throws IOException {
        signIn();
        pastRides();
        scheduledRide(5, 0);
        MyTripsActivity trips = openTripsFromDrawer();

        RecyclerView past = list(trips, R.id.rv_tripsPast);
        // The completed and the cancelled ride; the accepted scheduled ride is not past, since it
        // is below status 5.
        assertEquals(2, past.getAdapter().getItemCount());
        assertEquals("Cancelled", text(past, 0, R.id.tv_historyItemStatus));
        assertEquals("Completed", text(past, 1, R.id.tv_historyItemStatus));
        RecyclerView later = list(trips, R.id.rv_tripsUpcoming);
        assertEquals(1, later.getAdapter().getItemCount());
        assertEquals("Scheduled", text(later, 0, R.id.tv_historyItemStatus));
        // startsWith, because the backend stores a listed place's address as its name followed by
        // its area.
        assertTrue(text(later, 0, R.id.tv_tripHistory_PickUp).startsWith("Law Garden"));

        // Main asked for the trips (ride type 0) hands over to them and leaves no unset main screen behind.
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("rideType", 0));
        next(main, MyTripsActivity.class);
        // Main must finish itself after handing over.
        assertTrue(main.isFinishing());
    }

    @Test public void tapOnPastTripShowsItsReceipt() throws IOException {
        signIn();
        // Index 0 is the completed ride, which row 1 of the past list shows.
        int done = pastRides()[0];
        MyTripsActivity trips = start(MyTripsActivity.class);
        RecyclerView past = list(trips, R.id.rv_tripsPast);
        past.findViewHolderForAdapterPosition(1).itemView.performClick();
        TripDetailActivity receipt = next(trips, TripDetailActivity.class);

        TextView status = receipt.findViewById(R.id.tv_tripDetail_status);
        waitFor(() -> status.getText().length() > 0);
        // The status text must be the backend's word for the ride's status, "Completed" for status
        // 5.
        assertEquals(backend.ride(done).get("ride_status").getAsString(), status.getText().toString());
        assertEquals("Booking ID: #" + done,
                ((TextView) receipt.findViewById(R.id.tv_tripDetailBookingID)).getText().toString());
        ShadowSupportMapFragment map = Shadow.extract(receipt.getSupportFragmentManager()
                .findFragmentById(R.id.trip_detailMap));
        // The ride has two places, pickup and destination, and both must be marked.
        assertEquals(2, map.getDelegate().getMarkers().size());
        // The route line may appear later than the markers, so it is waited for.
        waitFor(() -> map.getDelegate().polylines.size() == 1);
        // No log line may contain the driver's access token.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(driver.accessToken)));
    }

    @Test public void tapOnUpcomingRideDueWithinTheHourOpensTheRideScreen() throws IOException {
        signIn();
        // Due in 30 minutes, within the hour in which an upcoming ride may be started.
        int soon = scheduledRide(0, 30);
        MyTripsActivity trips = start(MyTripsActivity.class);
        RecyclerView upcoming = list(trips, R.id.rv_tripsUpcoming);
        upcoming.findViewHolderForAdapterPosition(0).itemView.performClick();

        RideAcceptActivity ride = next(trips, RideAcceptActivity.class);
        assertEquals(soon, ride.getIntent().getIntExtra("scheduled_request_id", 0));
        // The ride screen gets the ride's id and status 2 (accepted) as extras, and must have
        // asked the backend for the ride's receipt.
        assertEquals(2, ride.getIntent().getIntExtra("request_status", 0));
        assertTrue(backend.calls().contains("driverapi/driver-ride-receipt-details"));
    }

    @Test public void tapOnUpcomingRideDueLaterOnlyShowsTheMessage() throws IOException {
        signIn();
        // Due in 3 hours, too early to start.
        scheduledRide(3, 0);
        MyTripsActivity trips = start(MyTripsActivity.class);
        RecyclerView upcoming = list(trips, R.id.rv_tripsUpcoming);
        // Calls so far; the same count after the tap shows the tap sent no request.
        int calls = backend.calls().size();
        upcoming.findViewHolderForAdapterPosition(0).itemView.performClick();

        waitFor(() -> shows(trips.getWindow().getDecorView(), "Ride Start Before One Hour of Ride Time"));
        assertEquals(calls, backend.calls().size());
        // The tap started no screen.
        assertEquals(null, shadowOf(trips).getNextStartedActivity());
    }

    @Test public void notificationWithRideType3OpensTheUpcomingTab() {
        signIn();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // rideType "3" is a value none of the backend's own pushes carry (they send "1" or "0").
        service.onMessageReceived(new RemoteMessage.Builder("driver").addData("scheduled_request_id", "0")
                .addData("request_status", "2").addData("rideType", "3").addData("title", "Ride reminder")
                .addData("body", "Your scheduled ride starts soon").build());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's PendingIntent holds the intent a tap would send; the splash is then
        // started with it, as the system would.
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();

        SplashActivity splash = start(SplashActivity.class, tap);
        MyTripsActivity trips = next(splash, MyTripsActivity.class);
        // Tab 1 is the upcoming tab.
        assertEquals(1, ((TabLayout) trips.findViewById(R.id.tabs)).getSelectedTabPosition());
    }
}
