/*
 * Holds the northeast and southwest corner objects of a route's bounding box, which Gson fills
 * from JSON.
 */
package com.zenvenor.texi.driver.models.directions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bounds {

    @SerializedName("northeast")
    @Expose
    private NorthEast northeast;
    @SerializedName("southwest")
    @Expose
    private SouthWest southwest;

}
