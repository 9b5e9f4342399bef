package com.zenvenor.texi.driver.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import com.zenvenor.texi.driver.MyApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's host (stand-in for a device's launcher): runs the app's launcher activity in Robolectric with
 * network, GPS, a fix and the location permission granted, against the backend stand-in, follows the screens the app
 * opens and prints each one with its visible texts. -Dstart.as=driver starts as a signed-in driver.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        BackendStub backend = BackendStub.get();
        Application app = RuntimeEnvironment.getApplication();
        if ("driver".equals(System.getProperty("start.as"))) {
            signedIn(backend.addDriver("Ravi Patel", "ravi@example.com", "+919876543210", "secret12", 1));
        }
        prepareDevice(app);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = build(intent);
        while (true) {
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                next = shadowOf(screen).getNextStartedActivity();
            }
            print(screen);
            if (next == null || next.getComponent() == null) break;
            screen = build(next);
        }
    }

    /** What an earlier sign-in left on the device (LoginActivity writes these). */
    public static void signedIn(BackendStub.Account driver) {
        MyApp.session.setAccessToken(driver.accessToken);
        MyApp.session.setUserId(driver.id);
        MyApp.session.setLoginType("email");
        MyApp.session.setFirstName(driver.firstName);
        MyApp.session.setLastName(driver.lastName);
        MyApp.session.setEmail(driver.email);
        MyApp.session.setContactNo(driver.phone);
    }

    /** A device with network, GPS on, a fix and the location permission granted. */
    public static void prepareDevice(Application app) {
        // Frames run as the clock moves, so the splash's endless progress animation can't keep the looper busy.
        ShadowChoreographer.setPaused(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.0225);
        fix.setLongitude(72.5714);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
