/*
 * Holds a step's points string, the only step field that can be reached from a Step.
 */
package com.zenvenor.texi.driver.models.directions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StepPolyline {

    @SerializedName("points")
    @Expose
    private String points;

    /**
     * Returns null when the polyline JSON has no points key.
     */
    public String getPoints() {
        return points;
    }
}
