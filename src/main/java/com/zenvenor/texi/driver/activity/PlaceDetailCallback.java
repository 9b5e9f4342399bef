/*
 * Handles the reply to a place-detail request for AddLocationActivity. It walks from result to
 * geometry to location and returns silently at the first missing level. It stores the coordinates
 * in the activity's selectedLatitude and selectedLongitude, which AddLocationTextWatcher sends
 * with later autocomplete requests. It then clears the map's camera-idle listener, animates the
 * camera to the place at zoom 15 and shows the keyboard.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.zenvenor.texi.driver.models.place.PlaceDetailResponse;
import com.zenvenor.texi.driver.models.place.PlaceGeometry;
import com.zenvenor.texi.driver.models.place.PlaceLocation;
import com.zenvenor.texi.driver.models.place.PlaceResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PlaceDetailCallback implements Callback<PlaceDetailResponse> {
    final AddLocationActivity activity;

    PlaceDetailCallback(AddLocationActivity addLocationActivity) {
        this.activity = addLocationActivity;
    }

    @Override
    public void onResponse(Call<PlaceDetailResponse> call, Response<PlaceDetailResponse> response) {
        Log.d("AddLocationActivity", "onResponse: " + response);
        // A non-2xx status returns here, before any activity state is touched.
        if (!response.isSuccessful()) {
            return;
        }
        // successful retrieval of data
        PlaceDetailResponse placeDetailResponse = response.body();
        Log.d("AddLocationActivity", "onResponse: " + placeDetailResponse);
        if (placeDetailResponse == null) return;
        // holds geometry
        PlaceResult placeResult = placeDetailResponse.getResult();
        if (placeResult == null) return;

        // hold the location data
        PlaceGeometry placeGeometry = placeResult.getGeometry();
        if (placeGeometry == null) return;

        // hold the latlng object
        PlaceLocation placeLocation = placeGeometry.getLocation();
        if (placeLocation == null) return;

        // These fields are written only after every level is present, so a partial reply never
        // changes the stored position.
        activity.selectedLatitude = placeLocation.getLat();
        activity.selectedLongitude = placeLocation.getLng();

        // The listener is cleared before the animation starts, so it is not called when this
        // camera move settles.
        activity.map.setOnCameraIdleListener(null);

        // position the camera there
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                new LatLng(activity.selectedLatitude, activity.selectedLongitude), 15f);
        activity.map.animateCamera(cameraUpdate);

        activity.showKeyboard();
    }

    @Override
    public void onFailure(Call<PlaceDetailResponse> call, Throwable t) {
        // A failed call only logs; the stored coordinates and the camera stay as they were.
        Log.d("AddLocationActivity", "onFailure:PlaceName " + t.toString());
    }
}
