/*
 * Gson target for one route of a directions reply. Callers read it only through getLegs, then
 * through each Leg's steps and their polylines. The bounds, summary, warnings and waypoint fields
 * are filled but not exposed.
 */
package com.zenvenor.texi.driver.models.directions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Route {

    @SerializedName("bounds")
    @Expose
    private Bounds bounds;
    @SerializedName("copyrights")
    @Expose
    private String copyrights;
    @SerializedName("overview_polyline")
    @Expose
    private OverviewPolyline overviewPolyline;
    @SerializedName("summary")
    @Expose
    private String summary;

    @SerializedName("legs")
    @Expose
    private List<Leg> legs = null;
    @SerializedName("warnings")
    @Expose
    private List<Object> warnings = null;
    @SerializedName("waypoint_order")
    @Expose
    private List<Object> waypointOrder = null;

    /**
     * Returns null if the route JSON lacks a legs key, so callers that iterate the result must
     * check for null first.
     */
    public List<Leg> getLegs() {
        return legs;
    }
}
