package com.zenvenor.texi.driver.host;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device half of Retrofit's platform: on a device Retrofit sees the Dalvik VM and hands every
 * Callback's onResponse/onFailure to the main thread; on this machine's JVM it would call them on OkHttp's thread,
 * where the app's callbacks may not touch views. This gives Retrofit the main-thread executor it uses on a device.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
