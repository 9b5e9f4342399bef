/*
 * Shows the driver's past trips in a list. The fragment builds its list, adapter, API client and
 * preferences in onCreate, binds views in onCreateView, then wires the RecyclerView and starts the
 * request in onViewCreated. RideHistoryCallback fills the shared trips field and adapter when the
 * reply arrives. A tap on a row opens TripDetailActivity for that trip's scheduled request id. The
 * lifecycle order matters because loading needs both the session and the bound progress bar.
 */
package com.zenvenor.texi.driver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.activity.TripDetailActivity;
import com.zenvenor.texi.driver.adapter.TripsAdapter;
import com.zenvenor.texi.driver.api.DriverApi;
import com.zenvenor.texi.driver.api.ViewCallback;
import com.zenvenor.texi.driver.models.rides.Trip;
import com.zenvenor.texi.driver.models.rides.TripListResponse;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.UserPrefs;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class TripsPast_TABFragment extends Fragment implements ViewCallback {
    /**
     * Starts as an empty list and is replaced by the callback; onViewAction reads it to resolve
     * taps.
     */
    List<Trip> trips;
    TripsAdapter adapter;
    Unbinder unbinder;

    private DriverApi tripApi;
    private UserPrefs session;

    // views below are bound by TripsPast_TABFragment_ViewBinding
    RecyclerView rvTrips;

    ProgressBar progressTripPastData;

    ConstraintLayout clLayoutEmptyRecord;

    /**
     * Reads the login id and access token from preferences, so session must already exist. The
     * only difference from the upcoming tab's request is the third argument, "1" here.
     */
    private void loadPastTrips() {

        int loginId = session.getLoginId();
        String accessToken = session.getAccessToken();


        Call<TripListResponse> responseCall = tripApi.getRideHistory(loginId, accessToken, "1");

        /* retrieve trips from server */
        Log.d("TripsPast_TABFragment","TripApiCall:Pass=> "+loginId);
        // Shown before enqueue; the callback hides it on both response and failure.
        progressTripPastData.setVisibility(View.VISIBLE);

        responseCall.enqueue(new RideHistoryCallback(this));
    }

    public TripsPast_TABFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_trips_past__tab, container, false);

        // Binding assigns rvTrips, progressTripPastData and clLayoutEmptyRecord, which
        // onViewCreated and loadPastTrips use right after.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewAction(int position, View view) {
        if (trips != null) {
            // The position comes from the adapter and must fall within trips, so both must hold
            // the same list.
            Trip trip = trips.get(position);
            int scheduledRequestId = trip.getScheduledRequestId();
            Intent intent = new Intent(getContext(), TripDetailActivity.class);
            intent.putExtra("scheduled_request_id", scheduledRequestId);
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // With reverse layout, adapter position 0 is drawn at the bottom of the list.
        manager.setReverseLayout(true);
        manager.setStackFromEnd(true);
        rvTrips.setLayoutManager(manager);

        rvTrips.setAdapter(adapter);

        loadPastTrips();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trips = new ArrayList<>();
        adapter = new TripsAdapter(trips, getActivity(), this);
        tripApi = RetrofitClient.driverApi();
        session=new UserPrefs(getContext());
    }


}
