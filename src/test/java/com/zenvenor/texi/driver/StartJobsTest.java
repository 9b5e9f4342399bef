package com.zenvenor.texi.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvenor.texi.driver.activity.LoginActivity;
import com.zenvenor.texi.driver.activity.MainActivity;
import com.zenvenor.texi.driver.activity.SplashActivity;
import com.zenvenor.texi.driver.host.BackendStub;

import java.time.Duration;

import org.junit.Test;

/** Job 1: the start, from SplashActivity. */
public class StartJobsTest extends AppTest {

    @Test public void newInstallGoesToSignIn() {
        SplashActivity splash = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        next(splash, LoginActivity.class);
    }

    @Test public void signedInDriverGoesWhereDriverStatusSends() {
        BackendStub.Account driver = backend.addDriver("Ravi Patel", "start@example.com", "+919800012345", "secret12", 1);
        MyApp.session.setAccessToken(driver.accessToken);
        MyApp.session.setUserId(driver.id);
        MyApp.session.setEmail(driver.email);
        MyApp.session.setContactNo(driver.phone);
        next(start(SplashActivity.class), MainActivity.class);
        assertEquals(23.0225f, MyApp.session.getLatitude(), 0.0001f);
    }
}
