package com.zenvenor.texi.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.adapter.PlaceAdapter;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;

/**
 * Place search for the ride's destination, started for result (122) by AddDestinationDialog.
 * Typing searches the autocomplete service around the selected point; picking a suggestion loads
 * its details, which move the map there. Done returns the place as "selected_place" and its
 * position as "lat_long".
 */
public class AddLocationActivity extends AppCompatActivity implements OnMapReadyCallback {

    EditText edtSearch;
    RecyclerView rvPlaces;

    PlaceAdapter placesAdapter;
    boolean placeChosen = false;
    double selectedLatitude, selectedLongitude;
    GoogleMap map;
    private String selectedPlace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);
        ButterKnife.bind(this);
        // Searches start around the driver's stored position until a place is picked.
        selectedLatitude = MyApp.session.getLatitude();
        selectedLongitude = MyApp.session.getLongitude();
        placesAdapter = new PlaceAdapter(null, this, (name, placeId) -> {
            selectedPlace = name;
            placeChosen = true;
            edtSearch.setText(name);
            fetchPlaceDetail(placeId);
        });
        rvPlaces.setLayoutManager(new LinearLayoutManager(this));
        rvPlaces.setAdapter(placesAdapter);
        edtSearch.addTextChangedListener(new AddLocationTextWatcher(this));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(selectedLatitude, selectedLongitude), 15f));
    }

    void fetchAutoCompleteSearch(String url) {
        RetrofitClient.mapsApi().fetchMapPlaces(url).enqueue(new AddLocationSearchCallback(this));
    }

    private void fetchPlaceDetail(String placeId) {
        RetrofitClient.mapsApi().fetchMapData(AppUtil.buildPlaceDetailsUrl(placeId, getString(R.string.google_api_key)))
                .enqueue(new PlaceDetailCallback(this));
    }

    void showKeyboard() {
        edtSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Back closes the screen without a result. Done returns the picked place; before a suggestion
     * is picked it shows an error on the search field.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_addLocation_back:
                finish();
                break;
            case R.id.btn_addLocation_done:
                if (selectedPlace == null) {
                    edtSearch.setError(getString(R.string.select_location));
                    break;
                }
                Intent data = new Intent();
                data.putExtra("lat_long", new LatLng(selectedLatitude, selectedLongitude));
                data.putExtra("selected_place", selectedPlace);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
