/*
 * Top-level Gson target for a directions reply. Only routes has a getter, so callers reach legs,
 * steps and polylines through it.
 */
package com.zenvenor.texi.driver.models.directions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectionsResponse{

    @SerializedName("geocoded_waypoints")
    @Expose
    private List<Object> geocodedWaypoints = null;
    @SerializedName("routes")
    @Expose
    private List<Route> routes = null;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Returns null when the JSON has no routes key, because the field starts null and Gson then
     * leaves it untouched.
     */
    public List<Route> getRoutes(){
        return routes;
    }
}
