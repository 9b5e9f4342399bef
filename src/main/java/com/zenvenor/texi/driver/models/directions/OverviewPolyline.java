/*
 * Gson target for a route's whole-path points string, which has no getter.
 */
package com.zenvenor.texi.driver.models.directions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OverviewPolyline {

    @SerializedName("points")
    @Expose
    private String points;

}
