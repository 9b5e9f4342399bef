/*
 * Reacts to each edit of the location field and uses the activity's placeChosen flag as shared
 * state. While the flag is set, the next change clears the suggestions and resets the flag, so
 * only that one change skips the search. Every other change starts an autocomplete request.
 */
package com.zenvenor.texi.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.util.AppUtil;

/**
 * Listen to edit text change event
 */
class AddLocationTextWatcher implements TextWatcher {
    final AddLocationActivity activity;

    AddLocationTextWatcher(AddLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        Log.d("AddLocationActivity", "beforeTextChanged: " + s);

        if (activity.placeChosen) {
            // a place was just chosen: clear the suggestions instead of searching
            activity.placesAdapter.setPlaces(null);
            activity.placeChosen = false;
        } else {
            // The request URL carries the typed text, the activity's selectedLatitude and
            // selectedLongitude, which PlaceDetailCallback sets, and the API key string resource.
            activity.fetchAutoCompleteSearch(AppUtil.buildPlaceAutocompleteUrl(s, activity.selectedLatitude, activity.selectedLongitude, activity.getString(R.string.google_api_key)));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
