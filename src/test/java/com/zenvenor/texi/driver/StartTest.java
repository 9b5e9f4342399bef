/*
 * Checks where the launch screen sends the driver: with nothing stored it reaches sign-in, and
 * with an approved driver signed in it reaches the main screen, having put the device's latitude
 * in the session.
 */
package com.zenvenor.texi.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvenor.texi.driver.activity.LoginActivity;
import com.zenvenor.texi.driver.activity.MainActivity;
import com.zenvenor.texi.driver.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;

/** The start, from SplashActivity. */
public class StartTest extends AppTest {

    @Test public void newInstallGoesToSignIn() {
        SplashActivity splash = start(SplashActivity.class);
        // Moves the main looper's clock 4 seconds on, so that work the splash posts with a delay
        // runs before next() looks for the started screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        next(splash, LoginActivity.class);
    }

    @Test public void signedInDriverGoesWhereDriverStatusSends() {
        signIn("Ravi Patel", 1);
        next(start(SplashActivity.class), MainActivity.class);
        // The session must hold latitude 23.0225, within 0.0001, once the splash has run.
        assertEquals(23.0225f, MyApp.session.getLatitude(), 0.0001f);
    }
}
