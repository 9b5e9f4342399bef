/*
 * Shows the driver's upcoming trips and lets a tapped trip be started once its start window opens.
 * Setup runs in onCreate, view binding in onCreateView, and list wiring plus the first request in
 * onViewCreated. UpcomingTripsCallback then fills the trips field and adapter. A tap checks the
 * trip's scheduled time and fetches ride details only inside the window. RideDetailCallback passes
 * those details back to openRideAccept, which launches RideAcceptActivity.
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
import com.zenvenor.texi.driver.activity.RideAcceptActivity;
import com.zenvenor.texi.driver.adapter.TripsAdapter;
import com.zenvenor.texi.driver.api.DriverApi;
import com.zenvenor.texi.driver.api.ViewCallback;
import com.zenvenor.texi.driver.models.rides.Trip;
import com.zenvenor.texi.driver.models.rides.TripListResponse;
import com.zenvenor.texi.driver.models.ride.RideReceipt;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;
import com.zenvenor.texi.driver.util.UserPrefs;

import retrofit2.Call;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TripsUpcoming_TABFragment extends Fragment implements ViewCallback{
    /**
     * Stays null until a reply passes the status check, and onViewAction ignores taps while it is
     * null.
     */
    List<Trip> trips;
    TripsAdapter adapter;
    Unbinder unbinder;

    private DriverApi tripApi;
    private UserPrefs session;

    // views below are bound by TripsUpcoming_TABFragment_ViewBinding
    RecyclerView rvTripsUpcoming;

    ProgressBar progressTripUpcomingData;

    ConstraintLayout clLayoutEmptyRecord;

    /**
     * Pattern yyyy-MM-dd HH:mm:ss with Locale.ENGLISH. isStartWindowOpen uses it both to parse the
     * scheduled time and to format the logged times.
     */
    SimpleDateFormat dateFormat;

    public TripsUpcoming_TABFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_trips_upcoming__tab, container, false);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewAction(int position, View view) {
        if (trips != null) {
            startRide(position);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setReverseLayout(true);
        manager.setStackFromEnd(true);

        rvTripsUpcoming.setLayoutManager(manager);
        rvTripsUpcoming.setAdapter(adapter);

        loadUpcomingTrips();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before trips holds any list; the callback later hands it one
        // through setTrips.
        adapter=new TripsAdapter(trips, getActivity(), this);
        tripApi = RetrofitClient.driverApi();
        dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // loadUpcomingTrips and fetchRideDetail both read session, so they rely on this having run
        // with a context.
        if (getContext() != null) session=new UserPrefs(getContext());
    }

    private void loadUpcomingTrips() {

        int loginId = session.getLoginId();
        String accessToken = session.getAccessToken();

        // Same endpoint as the past tab; the only difference in the request is the "2" argument.
        Call<TripListResponse> responseCall = tripApi.getRideHistory(loginId, accessToken, "2");

        /* retrieve trips from server */
        progressTripUpcomingData.setVisibility(View.VISIBLE);

        responseCall.enqueue(new UpcomingTripsCallback(this));
    }

    /* fetch ride details once the start window has opened */
    private void startRide(int position) {

        String targetRideDateAndTime = trips.get(position).getScheduledDateTime();
        Log.d("TripsUpcoming", "startRide: " + targetRideDateAndTime);

        // A trip whose window has not opened, or whose time is missing or unparseable, gets the
        // snackbar instead of a request.
        if (isStartWindowOpen(targetRideDateAndTime)) {
            int rideId = trips.get(position).getScheduledRequestId();
            fetchRideDetail(rideId);
        } else {
            if (getActivity()!=null)AppUtil.showSnackbar(rvTripsUpcoming,"Ride Start Before One Hour of Ride Time");
        }
    }

    private boolean isStartWindowOpen(String rideDateTimeString) {

        boolean show = false;

        if (rideDateTimeString != null) {
            Calendar calender = Calendar.getInstance();
            // The current time is captured here, before the calendar is reused for the ride time.
            Date today = calender.getTime();

            try {
                // Text that does not match the pattern throws ParseException and leaves show
                // false.
                calender.setTime(dateFormat.parse(rideDateTimeString));
                // a ride may be started from one hour before its scheduled time
                calender.add(Calendar.HOUR, -1);
                Date targetRideDateAndTime = calender.getTime();


                Log.d("TripsUpcoming", "cheDateAndTime: " + dateFormat.format(targetRideDateAndTime) + " <= " + dateFormat.format(today));
                // Example: a ride scheduled at 14:30 gives a threshold of 13:30. At 13:31
                // compareTo returns 1 and the window is open; at 13:29 it returns -1. At exactly
                // 13:30:00.000 it returns 0, so the window stays closed.
                int results = today.compareTo(targetRideDateAndTime);
                Log.d("TripsUpcoming", "cheDateAndTime: " + results);
                if (results == 1)
                    show = true;

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return show;
    }

    private void fetchRideDetail(final int rideId) {

        int loginId = session.getLoginId();
        String accessToken = session.getAccessToken();

        Call<RideReceipt> detailsCall = RetrofitClient.driverApi().getRideReceiptDetails(loginId, accessToken, rideId);

        Log.d("TripsUpcoming", "getRideDetailApiCall:scheduledRequestId " + rideId);

        // Shown here; RideDetailCallback hides it on every reply and on failure.
        showProgress(true, null);

        detailsCall.enqueue(new RideDetailCallback(this, rideId));
    }

    void showProgress(boolean show, String errMessage) {
        progressTripUpcomingData.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void openRideAccept(int rideId, RideReceipt details) {

        // open activity to start ride
        Intent intent = new Intent(getContext(), RideAcceptActivity.class);
        // The RideReceipt is put as an extra, so its type must be Serializable or Parcelable for
        // this putExtra overload to apply.
        intent.putExtra("driver_ride_status", details);
        intent.putExtra("scheduled_request_id",rideId);
        intent.putExtra("request_status", 2);
        intent.putExtra("rideType",0);

        startActivity(intent);


    }
}
