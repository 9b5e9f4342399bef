package com.zenvenor.texi.driver;

import android.app.Application;

import com.zenvenor.texi.driver.util.UserPrefs;

/**
 * The app's Application: holds the driver's session and the local store of the running ride's points.
 */
public class MyApp extends Application {
    public static UserPrefs session;
    public static RideDatabase database;

    @Override public void onCreate() {
        super.onCreate();
        session = new UserPrefs(this);
        database = new RideDatabase(this);
    }
}
