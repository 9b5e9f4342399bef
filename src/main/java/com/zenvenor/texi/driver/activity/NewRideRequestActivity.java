/*
 * Presents an incoming ride request to the driver and returns the driver's choice as an activity
 * result. onCreate reads the request id, status and ride type from the intent; if the map fragment
 * exists, it starts loading the map and calls setupViews, which fetches the ride details through
 * RideRequestCallback. Accepting sends status 2 through NewRideRequestCallback, and
 * handleAcceptResponse then finishes with RESULT_OK. Rejecting or pressing back finishes with
 * RESULT_CANCELED.
 */
package com.zenvenor.texi.driver.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.custom_views.FocusView;
import com.zenvenor.texi.driver.models.DriverRideStatus;
import com.zenvenor.texi.driver.models.RideModel;
import com.zenvenor.texi.driver.models.ride.RideReceipt;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;

public class NewRideRequestActivity extends AppCompatActivity implements OnMapReadyCallback {

    TextView tvRiderNewReqDistance;
    View viewNewRideLocationDivider;
    LinearLayout llMultiStop;
    TextView tvRiderNewReqPaymentMethod;
    TextView tvRiderNewReqBookingType;
    TextView tvRiderNewReqEST;
    TextView tvRiderRequestID;
    TextView tvRiderRequestTimer;
    ImageButton btnHeaderBack;
    TextView tvHeaderLayout;
    TextView tvRiderRequestPickUp;
    TextView tvRiderRequestDestination;
    FocusView focusView;
    ProgressBar progressNewRideReq;
    /**
     * Zero means no id arrived in the intent, and in that case the accept button does nothing.
     */
    int scheduledRequestId;
    /**
     * Read from the intent and replaced by the server's status on accept; a value of 0 makes
     * onResume finish the screen.
     */
    private int requestStatus;
    private AlertDialog.Builder alertDialogBuilder;
    AlertDialog alertDialog;
    private DatabaseReference dbReference;
    String rideId;
    GoogleMap googleMap;
    RideReceipt rideDetail;
    private int rideType;
    /**
     * Created together with the field, so the same receiver instance is registered in onStart and
     * unregistered in onStop.
     */
    private BroadcastReceiver rideStatusReceiver = new RideCancelReceiver(this);

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_riderRequest_Reject:
                setResult(RESULT_CANCELED);
                Log.d("NewRideRequestActivity", "onClick:RESULT_CANCELED ");
                onBackPressed();
                break;
            case R.id.btn_riderRequest_Accept:
                if (scheduledRequestId != 0) {
                    acceptRide(scheduledRequestId, 2);
                }
                break;
        }
    }

    /**
     * delayTime is in seconds: the animation receives it unchanged, while the timer is built with
     * delayTime * 1000 and 1000L, so 30 gives 30000 and 1000.
     */
    final void startCountdown(final int delayTime) {
        focusView.runFocusAnimation(delayTime);
        new NewRideRequestTimer(this, delayTime * 1000, 1000L).start();
    }

    /**
     * Writes a ride entry under the child named by rideId inside the "Rides" reference set in
     * setupViews, so setupViews must have run first. The entry holds the driver id, a date from
     * setRideDate and the given position.
     */
    private void saveRideToFirebase(int driver_id, String rideId, float lat, float lng) {
        RideModel rideModel = new RideModel();
        rideModel.setRideDate();
        rideModel.setDriverId(driver_id);
        rideModel.setDriver_lat(lat);
        rideModel.setDriver_long(lng);
        dbReference.child(rideId).setValue(rideModel);
    }

    // Accessors used by the separate callback classes
    static void applyAcceptResponse(NewRideRequestActivity activity, DriverRideStatus driverRideStatus) {
        activity.handleAcceptResponse(driverRideStatus);
    }

    static void updateProgress(NewRideRequestActivity activity, boolean show, String message) {
        activity.showProgress(show, message);
    }

    /**
     * The request is sent only when the session holds a driver id other than -1 and a non-empty
     * token; the spinner is shown before that check.
     */
    private void acceptRide(int sched_req_id, int req_status) {
        showProgress(true, null);
        final int driverId = MyApp.session.getDriverId();
        final String token = MyApp.session.getToken();
        if (driverId != -1 && !token.equals("")) {
            Call<DriverRideStatus> call = RetrofitClient.driverApi().updateRideStatus(driverId, token, sched_req_id, req_status,
                    null, null, null, null, null,
                    null, null, 0, null);
            call.enqueue(new NewRideRequestCallback(this));
        }
    }

    /**
     * Stores the server's cost per km in the session and writes the Firebase entry using the
     * coordinates held in the session. It then returns the ride detail, request id, new status and
     * ride type to the caller and finishes.
     */
    private void handleAcceptResponse(DriverRideStatus driverRideStatus) {
        final float lat = MyApp.session.getLatitude();
        final float lng = MyApp.session.getLongitude();
        requestStatus = driverRideStatus.getDriverRideStatus();
        int costPerKm = driverRideStatus.getCostPerKm();
        MyApp.session.setCostPerKm(costPerKm);
        saveRideToFirebase(MyApp.session.getDriverId(), rideId, lat, lng);

        Log.d("NewRideRequestActivity", "onResponse:DriverRideStatus aceept" + driverRideStatus);

        Intent intent = new Intent();
        intent.putExtra("driver_ride_status", rideDetail);
        intent.putExtra("scheduled_request_id", scheduledRequestId);
        intent.putExtra("request_status", requestStatus);
        intent.putExtra("rideType", rideType);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A message appears as a snackbar only when the spinner is being hidden; with show set to
     * true, the message is ignored. Nothing happens if the progress bar was never bound.
     */
    void showProgress(boolean show, String message) {
        if (progressNewRideReq != null) {
            if (show) {
                progressNewRideReq.setVisibility(View.VISIBLE);
            } else {
                progressNewRideReq.setVisibility(View.GONE);
                if (message != null) {
                    AppUtil.showSnackbar(progressNewRideReq, message);
                }
            }
        }
    }

    /**
     * Missing extras default to 0, and for request_status that makes onResume finish the screen.
     * The request id is then passed to AppUtil.cancelNotification.
     */
    private void getIntentData() {
        scheduledRequestId = getIntent().getIntExtra("scheduled_request_id", 0);
        requestStatus = getIntent().getIntExtra("request_status", 0);
        rideType = getIntent().getIntExtra("rideType", 0);
        Log.d("NewRideRequestActivity", "getIntentData: " + scheduledRequestId + "," + requestStatus);
        AppUtil.cancelNotification(this, scheduledRequestId);
    }

    private void fetchRideDetail(int scheduledRequestId) {
        final int driverId = MyApp.session.getDriverId();
        String token = MyApp.session.getToken();
        Call<RideReceipt> call = RetrofitClient.driverApi().getRideReceiptDetails(driverId, token, scheduledRequestId);
        Log.d("NewRideRequestActivity", "getRideDetailApiCall:scheduledRequestId " + scheduledRequestId);
        showProgress(true, null);
        call.enqueue(new RideRequestCallback(this));
    }


    private void setupViews() {
        dbReference = FirebaseDatabase.getInstance().getReference().child("Rides");
        btnHeaderBack.setVisibility(View.GONE);
        tvHeaderLayout.setText(getString(R.string.new_ride));
        tvRiderRequestTimer = findViewById(R.id.tv_riderRequest_timer);
        int bgColor = getResources().getColor(R.color.new_request_bg);
        focusView.setBgColor(bgColor);
        // The dialog's only button finishes the screen, and setCancelable(false) stops it from
        // being dismissed any other way.
        alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.ride));
        alertDialogBuilder.setMessage(getString(R.string.ride_cancel_by_user));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getString(R.string.ok), (dialog, which) -> finish());
        alertDialog = alertDialogBuilder.create();
        fetchRideDetail(scheduledRequestId);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ride_request);
        ButterKnife.bind(this);
        Log.d("NewRideRequestActivity", "onCreate:scheduledRequestId " + scheduledRequestId);
        // Intent data is read before setupViews because fetchRideDetail uses scheduledRequestId;
        // the log line above still prints the field's default value of 0.
        getIntentData();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Without the map fragment, setupViews is skipped, so there is no detail fetch, no
        // Firebase reference and no dialog.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
            setupViews();
        }
    }

    @Override
    protected void onResume() {
        // A request_status of 0, whether sent or defaulted because the extra was absent, closes
        // the screen as soon as it resumes.
        if (requestStatus == 0) {
            Log.d("NewRideRequestActivity", "onResume:finish ");
            finish();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for local "MyData" broadcasts only while the activity is started;
        // RideCancelReceiver holds this activity so it can act on them.
        LocalBroadcastManager.getInstance(this).registerReceiver(rideStatusReceiver,
                new IntentFilter("MyData")
        );
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(rideStatusReceiver);
    }

}
