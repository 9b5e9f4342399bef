/*
 * Retrofit callback for a place search. When the reply has a body, its place list replaces the
 * items in the activity's places adapter. A missing body or a failed call leaves the shown
 * suggestions as they were.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.texi.driver.models.autocomplete.PlaceItem;
import com.zenvenor.texi.driver.models.search.PlaceSearchResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class AddLocationSearchCallback implements Callback<PlaceSearchResponse> {
    final AddLocationActivity activity;

    AddLocationSearchCallback(AddLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PlaceSearchResponse> call, Response<PlaceSearchResponse> response) {
        Log.d("AddLocationActivity", "onResponse: " + response);
        // Retrofit gives a null body for non-2xx replies, so those replies also stop at the check
        // below.
        PlaceSearchResponse placeSearchResponse = response.body();
        if (placeSearchResponse == null) {
            return;
        }

        List<PlaceItem> list = placeSearchResponse.getPlaces();
        activity.placesAdapter.setPlaces(list);
    }

    @Override
    public void onFailure(Call<PlaceSearchResponse> call, Throwable t) {

    }
}
