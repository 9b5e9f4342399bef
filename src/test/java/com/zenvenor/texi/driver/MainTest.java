/*
 * Exercises MainActivity for a signed-in driver: the online switch, periodic position upload and
 * the car marker, drawer entries, logout, the first-run notice and the lifecycle of its status
 * receiver and GPS listener. Most tests reach Main the way the app does, by starting
 * SplashActivity after AppTest.signIn has put a session on the device, and keep the created
 * account in a field so helpers can read its record from the backend. Time moves in two ways: idle
 * advances only the main looper's clock, while waitFor also waits in real time for replies from
 * other threads. Positions are fed through the shadow LocationManager and the map is read through
 * ShadowSupportMapFragment's delegate.
 */
package com.zenvenor.texi.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.model.LatLng;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.activity.AddCardActivity;
import com.zenvenor.texi.driver.activity.BankDetailActivity;
import com.zenvenor.texi.driver.activity.MainActivity;
import com.zenvenor.texi.driver.activity.ManageDocActivity;
import com.zenvenor.texi.driver.activity.ManageVehiclesActivity;
import com.zenvenor.texi.driver.activity.MyTripsActivity;
import com.zenvenor.texi.driver.activity.ProfileActivity;
import com.zenvenor.texi.driver.activity.RideStatisticActivity;
import com.zenvenor.texi.driver.activity.SplashActivity;
import com.zenvenor.texi.driver.activity.SupportActivity;
import com.zenvenor.texi.driver.host.BackendStub;
import com.zenvenor.texi.driver.host.ShadowSupportMapFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The main screen of a signed-in driver, reached from the app's start. */
public class MainTest extends AppTest {
    /**
     * Set by openMain or directly by a test; online() reads it, so it must be set first.
     */
    private BackendStub.Account driver;

    /** An approved driver signed in on the device (the session the login leaves), started from the splash. */
    private MainActivity openMain() {
        driver = signIn("Main Driver", 1);
        return startApp();
    }

    private MainActivity startApp() {
        // With a signed-in session the splash goes on to Main, which next waits for and then
        // builds.
        return next(start(SplashActivity.class), MainActivity.class);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private boolean online() {
        // The backend's own "online" flag for the account, so the tests see what the app sent
        // rather than the switch state.
        return backend.driver(driver.id).get("online").getAsBoolean();
    }

    @Test
    public void switchSendsOnlineAndOffline() {
        MainActivity main = openMain();
        Switch online = main.findViewById(R.id.switchForActionBar);
        // One second of looper time lets Main finish its start-up work before the online state is
        // awaited.
        idle(1000);
        waitFor(this::online);
        assertTrue(online.isChecked());

        // performClick toggles the Switch and fires its listener, as a user tap would.
        online.performClick();
        waitFor(() -> !online());
        assertEquals("Offline", ((TextView) main.findViewById(R.id.tv_headerLayout)).getText().toString());
        online.performClick();
        waitFor(this::online);
    }

    @Test
    public void positionReachesBackendEvery15sAndCarMarkerFollows() {
        MainActivity main = openMain();
        // The delegate is null until the map is ready, so it is checked before its camera; zoom 15
        // means Main has placed the camera.
        waitFor(() -> map(main) != null && map(main).camera.zoom == 15);
        idle(1000);
        fix(23.0300, 72.5800);
        List<ShadowSupportMapFragment.Marker> markers = map(main).markers;
        // A single fix yields exactly one marker, the car.
        assertEquals(1, markers.size());
        assertEquals(new LatLng(23.0300, 72.5800), markers.get(0).getPosition());

        // Advancing the looper by 15 s lets one periodic upload run; the wait then covers the
        // request reaching the backend.
        idle(15000);
        waitFor(() -> backend.driver(driver.id).get("live_lat").getAsDouble() == 23.0300);
        assertEquals(72.5800, backend.driver(driver.id).get("live_long").getAsDouble(), 0);

        fix(23.0400, 72.5900);
        idle(1100);
        // The marker object kept from the first fix is read again, so the same marker must have
        // moved rather than a new one being added.
        LatLng car = markers.get(0).getPosition();
        // The 1e-4 tolerance allows the marker to be just short of the exact fix after 1.1 s.
        assertEquals(23.0400, car.latitude, 1e-4);
        assertEquals(72.5900, car.longitude, 1e-4);
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivity main = openMain();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        idle(100);
        // A height above zero shows these views are laid out inside the open drawer, not hidden or
        // collapsed.
        for (int id : new int[]{R.id.lay_nav_support, R.id.lay_nav_logout, R.id.header_mainVersionCode})
            assertTrue(main.findViewById(id).getHeight() > 0);
        // The two arrays are parallel: entry i must open screens[i].
        int[] entries = {R.id.lay_nav_myProfile, R.id.lay_nav_manageDoc, R.id.lay_nav_manageVehicle, R.id.lay_nav_trip,
                R.id.lay_nav_ride_statics, R.id.lay_nav_bankDetail, R.id.lay_nav_payment, R.id.lay_nav_support};
        Class<?>[] screens = {ProfileActivity.class, ManageDocActivity.class, ManageVehiclesActivity.class,
                MyTripsActivity.class, RideStatisticActivity.class, BankDetailActivity.class, AddCardActivity.class,
                SupportActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            idle(100);
            Intent opened = shadowOf(main).getNextStartedActivity();
            // When nothing started, "entry i" is compared instead, so the failure names the entry.
            assertEquals(screens[i].getName(), opened == null ? "entry " + i : opened.getComponent().getClassName());
        }
        main.findViewById(R.id.header_mainVersionCode).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The version row opens a VIEW Intent whose URI ends with "id=" and the app's package.
        assertTrue(store.getData().toString().endsWith("id=" + main.getPackageName()));
    }

    @Test
    public void logoutAsksThenCancelKeepsAndLogoutSignsOut() {
        MainActivity main = openMain();
        idle(1000);
        main.findViewById(R.id.lay_nav_logout).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The left button cancels: the dialog closes, nothing starts and the session remains.
        ask.findViewById(R.id.btn_left_simple_dialog).performClick();
        assertFalse(ask.isShowing());
        idle(100);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(MyApp.session.isLoggedIn());

        main.findViewById(R.id.lay_nav_logout).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // A second tap builds a new dialog rather than showing the old one.
        assertNotSame(ask, again);
        again.findViewById(R.id.btn_right_simple_dialog).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(SplashActivity.class.getName(), started[0].getComponent().getClassName());
        // CLEAR_TASK keeps the signed-out user from going back to Main.
        assertTrue((started[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(MyApp.session.isLoggedIn());
        assertTrue(backend.calls().contains("driverapi/logout"));
        // Logout also leaves the account offline on the backend.
        assertFalse(online());
    }

    @Test
    public void firstRunNoticeShowsOnce() {
        MainActivity main = openMain();
        idle(1000);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(((TextView) notice.findViewById(R.id.tv_demoDialog_message)).getText().toString()
                .contains(main.getString(R.string.site_link)));
        notice.findViewById(R.id.btn_dialogHome).performClick();
        assertFalse(notice.isShowing());

        main.finish();
        startApp();
        idle(1000);
        // Passes when no newer dialog appeared or the newer one is not showing, so the notice was
        // not shown a second time.
        assertTrue(ShadowDialog.getLatestDialog() == notice || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The status receiver listens again once the screen is back from another one; GPS updates end with the screen. */
    @Test
    public void mainListensAfterComingBackAndReleasesGpsAtTheEnd() {
        driver = signIn("Main Driver", 1);
        // Built directly rather than through the splash so the controller stays available for the
        // lifecycle steps below.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Main registers itself as the LocationListener.
        waitFor(() -> shadowOf(lm).getLocationUpdateListeners().contains(main));

        // A full trip away and back; the receiver must be registered again by the time resume
        // finishes.
        screen.pause().stop().restart().start().resume();
        // Clearing the log leaves only entries written after the broadcast below.
        ShadowLog.clear();
        // A local broadcast with the "MyData" action and request_status 6, which Main's receiver
        // logs when it gets it.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("MyData").putExtra("request_status", 6));
        idle(100);
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(log -> log.msg.startsWith("onReceive:")));

        screen.pause().stop().destroy();
        // After destroy the activity is no longer among the location listeners.
        assertFalse(shadowOf(lm).getLocationUpdateListeners().contains(main));
    }

    private static ShadowSupportMapFragment.MapDelegate map(FragmentActivity main) {
        // Shadow.extract gives the custom shadow of the map fragment, whose delegate records
        // camera and markers.
        ShadowSupportMapFragment map = Shadow.extract(main.getSupportFragmentManager().findFragmentById(R.id.map_main));
        return map.getDelegate();
    }

    private void fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Both wall-clock and elapsed-realtime times are set so the fix looks current.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // 100 ms of looper time lets the listener receive the fix before the caller checks the
        // map.
        idle(100);
    }
}
