/*
 * Holds a driver's position and a creation stamp in public fields that also have accessors. @Keep
 * stops shrinking tools from removing or renaming the class, so its field names survive in release
 * builds.
 */
package com.zenvenor.texi.driver.models;

import androidx.annotation.Keep;

import java.util.Date;

@Keep
public class RideModel {
    public int driverId;
    public double driver_lat;
    public double driver_long;
    public String createdDate;

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public double getDriver_lat() {
        return driver_lat;
    }

    public void setDriver_lat(double driver_lat) {
        this.driver_lat = driver_lat;
    }

    public double getDriver_long() {
        return driver_long;
    }

    public void setDriver_long(double driver_long) {
        this.driver_long = driver_long;
    }

    /**
     * Stores Date.toString() of the current moment, in the default time zone with pattern EEE MMM
     * dd HH:mm:ss zzz yyyy, not an ISO string.
     */
    public void setRideDate() {
        createdDate = "" + new Date();
    }
}
