package com.zenvenor.texi.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import com.zenvenor.texi.driver.host.AppStart;
import com.zenvenor.texi.driver.host.BackendStub;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: the backend stand-in, a device with network, GPS and a fix, and waits. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final BackendStub backend = BackendStub.get();

    protected Application app;

    @Before public void device() {
        app = RuntimeEnvironment.getApplication();
        AppStart.prepareDevice(app);
        // ButterKnife turns clicks back on with a post to the main looper, and Robolectric drops the queue between
        // tests: its static flag is set as a fresh process would have it. So is FileProvider's cache, which would keep
        // the storage folder of the first test that used it (each test has its own).
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A new driver account on the stand-in in the given status, signed in on the device as LoginActivity leaves it. */
    protected static BackendStub.Account signIn(String name, int status) {
        long n = System.nanoTime() % 100000000L;
        BackendStub.Account driver = backend.addDriver(name, name.toLowerCase().replace(' ', '.') + n + "@example.com",
                String.format("+9198%08d", n), "secret12", status);
        AppStart.signedIn(driver);
        return driver;
    }

    /**
     * Runs the main looper until the condition holds (replies from the stand-in arrive on other threads); the
     * looper's clock moves on about as fast as real time.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the activity to start the given screen, then creates, starts and resumes that screen. */
    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).peekNextStartedActivity()) != null
                && screen.getName().equals(started[0].getComponent().getClassName()));
        shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
