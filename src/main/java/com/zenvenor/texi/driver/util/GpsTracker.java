/*
 * Reads the device location through the system LocationManager, using the Context passed to the
 * constructor. isGpsOn refreshes the shared gpsEnabled flag. getLastKnownLocation calls it first,
 * so no cached fix is read while the GPS provider is off.
 */
package com.zenvenor.texi.driver.util;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

public class GpsTracker extends Service {
    /**
     * If no LocationManager is available, this keeps its previous value, so isGpsOn can return an
     * earlier result.
     */
    boolean gpsEnabled = false;
    protected LocationManager locationManager;
    private Context context;

    public GpsTracker(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    public Location getLastKnownLocation() {
        locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        Log.d("GPSTrackerUtil", "getLastKnownLocation: " + gpsEnabled);
        if (!isGpsOn()) {
            return null;
        } else {
            // Every enabled provider is queried, and a later non-null fix replaces an earlier one.
            // The result comes from the last provider in the list that has a fix, or is null if
            // none do.
            List<String> providers = locationManager.getProviders(true);
            Log.d("GPSTrackerUtil", "getLastKnownLocation: " + providers);
            Location bestLocation = null;
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                Log.d("GPSTrackerUtil", "getLastKnownLocation: " + location);
                if (location != null) {
                    bestLocation = location;
                }
            }
            return bestLocation;
        }
    }

    public boolean isGpsOn() {
        locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        if (locationManager != null) {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        Log.d("GPSTrackerUtil", "isGPSOn: " + gpsEnabled);
        return gpsEnabled;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
