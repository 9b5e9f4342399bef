/*
 * Gson target for one step of a leg. Of its JSON-filled fields, only the step polyline is exposed,
 * through getPolyline.
 */
package com.zenvenor.texi.driver.models.directions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Step{

	@SerializedName("distance")
	@Expose
	private StepDistance distance;
	@SerializedName("duration")
	@Expose
	private StepDuration duration;
	@SerializedName("end_location")
	@Expose
	private StepEndLocation endLocation;

	@SerializedName("html_instructions")
	@Expose
	private String htmlInstructions;
	@SerializedName("polyline")
	@Expose
	private StepPolyline polyline;
	@SerializedName("start_location")
	@Expose
	private StepStartLocation startLocation;
	@SerializedName("travel_mode")
	@Expose
	private String travelMode;
	@SerializedName("maneuver")
	@Expose
	private String maneuver;

    /**
     * Returns null when the step JSON has no polyline key, so chaining getPolyline().getPoints()
     * would then throw a NullPointerException.
     */
    public StepPolyline getPolyline() {
        return polyline;
    }
}
