/*
 * Runs the launch screen. It either hands a notification off to the ride request screen, or checks
 * internet, GPS and fine-location permission in turn, stores the last known location in
 * MyApp.session, and sends the driver to login, to account completion or to a driver-status call.
 * onCreate reads the launch intent first; only a launch that did not come from a notification
 * reaches initDialogs, which builds the dialogs, starts the looping progress animation and begins
 * checkPrerequisites. Results return through the permission callback, onActivityResult, the
 * internet dialog's onShow, and the listener and callbacks that are given this activity.
 */
package com.zenvenor.texi.driver.activity;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.karumi.dexter.Dexter;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.api.DriverApi;
import com.zenvenor.texi.driver.models.ride.RideReceipt;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;
import com.zenvenor.texi.driver.util.GpsTracker;
import com.zenvenor.texi.driver.util.HashKeyPrinter;

public class SplashActivity extends AppCompatActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, DialogInterface.OnShowListener,
        SeekBar.OnSeekBarChangeListener {

    static String TAG = "SplashActivity";

    ImageView ivSplIcon;
    SeekBar skThumb;
    SeekBar skSplash;

    /**
     * These three dialogs are built only in initDialogs, so they stay null on the notification
     * path.
     */
    private AlertDialog permissionDialog;
    AlertDialog internetDialog;
    AlertDialog failureDialog;

    /**
     * Set only in initDialogs; fetchCurrentLocation reads it.
     */
    private GpsTracker gpsTracker;

    /**
     * Set by readNotificationIntent from the isNotification extra; the local variable of the same
     * name in onCreate shadows it.
     */
    boolean fromNotification = false;

    /**
     * Package-private entry to the location step; it does nothing unless fine-location permission
     * is already granted.
     */
    final void refreshLocation() {
        fetchCurrentLocation();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        HashKeyPrinter.printHashKey(this);
        // A notification launch skips initDialogs and every check after it; any ride screen is
        // started from readNotificationIntent instead.
        boolean fromNotification = readNotificationIntent();

        if (!fromNotification)
            initDialogs();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();

        hasFineLocationPermission();

        Log.d(TAG, "onPause: ");
    }

    /**
     * The checks run in order: internet, then GPS, then permission. No network shows the retry
     * dialog, GPS off asks AppUtil to enable it, and the permission is requested only when both
     * are on. The isFinishing check keeps the dialog off a closing activity.
     */
    private void checkPrerequisites() {

        boolean internetOn = AppUtil.isNetworkConnected(this);

        if (internetOn) {
            boolean gpsEnabled = AppUtil.isGpsEnabled(this);

            if (gpsEnabled) {
                requestLocationPermission();
            } else {
                AppUtil.enableGpsAutomatically(this);
            }

        } else if (!isFinishing()) {
            internetDialog.show();
        }
    }

    /**
     * Animates skSplash's progress from its current value to 500 over five seconds, slowing toward
     * the end; onProgressChanged resets it to 0 and calls this again, so the bar loops.
     */
    private void startProgressAnimation() {
        final int maxValue = 500;
        ObjectAnimator animation = ObjectAnimator.ofInt(skSplash, "progress", maxValue);
        animation.setDuration(5000);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * Runs after the location step; the coordinates are only logged here, and
     * checkAccountAndNavigate reads them again from the session.
     */
    private void proceedToNextScreen() {

        final float currentLatitude = MyApp.session.getLatitude();
        final float currentLongitude = MyApp.session.getLongitude();

        Log.d(TAG, "startNewActivity: " + currentLatitude + "," + currentLongitude);

        boolean loggedIn = MyApp.session.isLoggedIn();


        if (!loggedIn) {
            // Not when the driver has left the splash meanwhile.
            new Handler().postDelayed(() -> {
                if (!isFinishing()) openLoginScreen();
            }, 3000);
        } else {
            checkAccountAndNavigate();
        }
    }

    /**
     * The receipt reply is handled by ReceiptDetailCallback, which is given the status and request
     * id passed in here.
     */
    void fetchRideDetail(int requestId, int currentStatus) {
        int loginId = MyApp.session.getLoginId();
        String accessToken = MyApp.session.getAccessToken();

        Log.d(TAG, "getRideDetailApiCall: currentStatus " + currentStatus + loginId + "," + requestId);

        DriverApi driverApi = RetrofitClient.driverApi();

        driverApi.getRideReceiptDetails(loginId, accessToken, requestId)
                .enqueue(new ReceiptDetailCallback(this, currentStatus, requestId));
    }

    /**
     * MyTripsActivity gets the ride type as the rideType extra.
     */
    private void openMyTrips(int rideType) {
        Intent intent = new Intent(this, MyTripsActivity.class);
        intent.putExtra("rideType", rideType);
        startActivity(intent);
    }

    @SuppressLint("MissingPermission")
    private void fetchCurrentLocation() {

        // Without the permission nothing happens, so navigation waits until a later call finds it
        // granted.
        if (hasFineLocationPermission()) {

            FusedLocationProviderClient flClient =
                    LocationServices.getFusedLocationProviderClient(this);
            // The last location can be null, for example when no fix is cached; the listener below
            // falls back for that case.
            Task<Location> locTask = flClient.getLastLocation();

            locTask
                    .addOnSuccessListener(this, location -> {
                                Log.d(TAG, "getCurrentLocation:last " + location);
                                // The stored coordinates are updated from gpsTracker's last known
                                // location, else from the fused one. Either way the flow continues.
                                Location lastKnown = gpsTracker.getLastKnownLocation();
                                if (lastKnown == null) lastKnown = location;

                                if (lastKnown != null) {
                                    double latitude = lastKnown.getLatitude();
                                    double longitude = lastKnown.getLongitude();

                                    // Narrowed to float for the session, which keeps about seven
                                    // significant digits: a latitude of 12.3456789 is stored close
                                    // to 12.345679.
                                    MyApp.session.setLatitude((float) latitude);
                                    MyApp.session.setLongitude((float) longitude);
                                }

                                proceedToNextScreen();
                                Log.d(TAG, "getCurrentLocation: " + lastKnown);
                            });
        }
    }

    /**
     * An empty access token clears the session and opens the login screen. A missing phone number
     * or email sends the driver to complete the account first.
     */
    private void checkAccountAndNavigate() {

        // The coordinates are sent as strings built from the stored floats, such as "12.345679".
        String latitude = "" + MyApp.session.getLatitude();
        String longitude = "" + MyApp.session.getLongitude();
        int loginId = MyApp.session.getLoginId();
        String accessToken = MyApp.session.getAccessToken();

        if (!TextUtils.isEmpty(accessToken)) {

            String phoneNumber = MyApp.session.getNumber();
            String email = MyApp.session.getEmail();
            String fName = MyApp.session.getFirstName();
            String lName = MyApp.session.getLastName();
            String name = fName + " " + lName;

            // An empty or null phone number or email triggers this branch, and the current name,
            // email and number are passed along as extras.
            if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(email)) {
                Intent intent = new Intent(this, RequiredAccInfoActivity.class);
                intent.putExtra("login_name", name);
                intent.putExtra("login_email", email);
                intent.putExtra("login_contactNo", phoneNumber);
                startActivity(intent);
                // finish removes the splash from the back stack, so back does not return to it.
                finish();
            } else {

                DriverApi driverApi = RetrofitClient.driverApi();

                // This status update sends no account info, only the id, token and coordinates.
                String accInfo = null;

                driverApi.updateDriverStatus(loginId, accessToken, accInfo, latitude, longitude)
                        .enqueue(new SplashDriverStatusCallback(this));
            }


        } else {
            // Without a token the whole session store is cleared before the login screen opens.
            MyApp.session.clearAll();
            openLoginScreen();
        }
    }

    /**
     * Returns whether the launch came from a notification. A positive scheduled_request_id opens
     * NewRideRequestActivity for result 110, which onActivityResult answers; ride type 3 also
     * opens MyTrips, so one launch can start both. Missing extras read as 0, which starts neither.
     */
    private boolean readNotificationIntent() {
        fromNotification = getIntent().getBooleanExtra("isNotification", false);

        Log.d(TAG, "getIntentData: " + fromNotification);

        if (fromNotification) {
            int requestId = getIntent().getIntExtra("scheduled_request_id", 0);
            int currentStatus = getIntent().getIntExtra("request_status", 0);
            int rideType = getIntent().getIntExtra("rideType", 0);

            Log.d(TAG, "getIntentData: " + requestId + "," + currentStatus);

            if (requestId > 0) {
                Intent intent = new Intent(this, NewRideRequestActivity.class);
                intent.putExtra("scheduled_request_id", requestId);
                intent.putExtra("request_status", currentStatus);
                intent.putExtra("rideType", rideType);
                startActivityForResult(intent, 110);

            }

            if (rideType == 3) {
                openMyTrips(rideType);
            }
        }


        return fromNotification;
    }

    /**
     * Called after the system dialog grants access; request code 101 ties requestPermissions to
     * onRequestPermissionsResult. When the permission is granted, network and GPS are checked
     * again: no network shows the internet dialog, and GPS off asks AppUtil to enable it.
     */
    private void checkLocationPermission() {

        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Runtime permission requests exist only from API 23 (M), so nothing is asked below
            // it; a permission dialog that is already showing also blocks a new request.
            boolean canRequest =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            if (canRequest && !permissionDialog.isShowing()) {
                requestPermissions(
                        new String[]{ACCESS_FINE_LOCATION},
                        101);
            }
        } else {

            Context context = getApplicationContext();
            boolean networkConnected = AppUtil.isNetworkConnected(context);

            if (networkConnected) {

                LocationManager locationManager =
                        (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // A missing LocationManager counts as GPS off.
                boolean isGpsEnabled = false;
                if (locationManager != null) {
                    isGpsEnabled =
                            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                }
                if (!isGpsEnabled) {
                    AppUtil.enableGpsAutomatically(this);
                }
            } else if (!isFinishing()) {
                internetDialog.show();
            }
        }
    }

    private void initDialogs() {

        gpsTracker = new GpsTracker(this);

        // Lets Firebase Messaging create its token automatically from here on.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        AlertDialog.Builder internetDialogBuilder =
                new AlertDialog.Builder(this);

        builder.setCancelable(false);
        builder.setMessage(getString(R.string.permission_message));

        // Allow opens this app's page in the system settings; since the dialog cannot be
        // cancelled, the driver must pick one of its two buttons.
        builder.setPositiveButton(getString(R.string.allow),
                (dialog, id) -> {

                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package",
                            getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);

                });

        // Cancel ends the splash.
        builder.setNegativeButton(getString(R.string.cancel),
                (dialog, id) -> finish());
        permissionDialog = builder.create();

        internetDialogBuilder.setMessage(getString(R.string.check_your_internet));
        internetDialogBuilder.setCancelable(false);
        // the real retry handling is attached in onShow
        internetDialogBuilder.setPositiveButton(getString(R.string.retry),
                (dialog, id) -> {
                });
        internetDialogBuilder.setNegativeButton(getString(R.string.cancel),
                (dialog, id) -> finish());

        internetDialog = internetDialogBuilder.create();
        // Retry repeats only the account step, not the internet and GPS checks.
        failureDialog = new AlertDialog.Builder(this).setCancelable(false)
                .setMessage(getString(R.string.api_fail_error))
                .setPositiveButton(getString(R.string.retry), (dialog, id) -> checkAccountAndNavigate())
                .setNegativeButton(getString(R.string.cancel), (dialog, id) -> finish()).create();
        // The listener is needed because a dialog's buttons exist only once it is shown.
        internetDialog.setOnShowListener(this);

        // The listener is set before the animation starts, so onProgressChanged sees progress from
        // the first update.
        skSplash.setOnSeekBarChangeListener(this);

        startProgressAnimation();
        checkPrerequisites();
    }

    private boolean hasFineLocationPermission() {
        boolean result = false;
        int permissionStatus = ContextCompat.checkSelfPermission(this,
                ACCESS_FINE_LOCATION);

        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        return result;
    }

    /**
     * driver-status answered 2: the session no longer leads anywhere, so it is cleared and the
     * driver signs in again.
     */
    final void handleInvalidSession() {
        MyApp.session.clearSession();
        openLoginScreen();
    }

    /**
     * finish keeps the splash out of the back stack behind the login screen.
     */
    final void openLoginScreen() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Dexter makes the request, and its outcome goes to SplashPermissionListener, which holds this
     * activity.
     */
    private void requestLocationPermission() {
        Dexter.withActivity(this).withPermission(ACCESS_FINE_LOCATION)
                .withListener(new SplashPermissionListener(this)).check();
    }

    /**
     * Code 1000 with RESULT_OK reruns the prerequisite checks. Code 110 comes from the ride
     * request screen that readNotificationIntent opens. A cancel there ends the splash. An OK with
     * data opens MyTrips for ride type 0 or the ride screen for any other type, and does nothing
     * when no RideReceipt came back.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult:requestCode " + requestCode);
        Log.d(TAG, "onActivityResult:resultCode " + resultCode);

        if (resultCode == Activity.RESULT_OK
                && requestCode == 1000) {
            checkPrerequisites();
        }

        if (resultCode == Activity.RESULT_CANCELED && requestCode == 110) {
            finish();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 110 && data != null) {
            RideReceipt rideDetail = (RideReceipt) data.getSerializableExtra("driver_ride_status");
            int requestId = data.getIntExtra("scheduled_request_id", 0);
            int currentStatus = data.getIntExtra("request_status", 0);
            int rideType = data.getIntExtra("rideType", 0);

            Log.d(TAG, "onActivityResult:scheduledRequestId,rideStatus,rideType " + requestId + "," + currentStatus + "," + rideType);

            if (rideDetail != null) {
                if (rideType == 0) {
                    openMyTrips(rideType);
                } else {
                    AppUtil.openRideScreen(this, rideDetail, currentStatus, requestId);
                }
            }
        }
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int max = seekBar.getMax();
        // The thumb bar trails the main bar by 20: progress 120 puts it at 100, and values below
        // 20 go negative, which the bar clamps to its minimum.
        skThumb.setProgress(progress - 20);

        // The loop ends once the screen is destroyed.
        if (progress == max && !isDestroyed()) {
            // The reset to 0 comes first because the animation runs from the current progress up
            // to 500.
            seekBar.setProgress(0);
            startProgressAnimation();
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override public void onRequestPermissionsResult(int requestCode,
                                                     @NonNull String[] permissions,
                                                     @NonNull int[] grantResults) {
        // An empty grantResults means the request ended without an answer, and it is ignored.
        if (requestCode == 101 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkLocationPermission();
            } else {
                if (!isFinishing()) {
                    // A refusal shows the non-cancellable dialog that leads to the app settings.
                    permissionDialog.show();
                }
            }
        }
    }

    @Override public void onShow(final DialogInterface dialogInterface) {

        // Replacing the button's click listener stops the default dismissal; the handler dismisses
        // the dialog itself and then reruns checkPrerequisites.
        Button positiveButton = internetDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.colorText));
        positiveButton.setOnClickListener(v -> {
            dialogInterface.dismiss();
            checkPrerequisites();
        });

        Button negativeButton = internetDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getResources().getColor(R.color.colorText));

        // Cancel finishes the splash.
        negativeButton.setOnClickListener(v -> finish());
    }
}
