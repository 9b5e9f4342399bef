/*
 * Text and numeric value of a single step's distance; with no getters, nothing outside Gson reads
 * them.
 */
package com.zenvenor.texi.driver.models.directions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StepDistance {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("value")
    @Expose
    private Integer value;

}
