/*
 * Handles the server's reply to a new-ride lookup for NewRideRequestActivity and writes straight
 * into that activity's fields and views. A successful body is stored as rideDetail, and its status
 * and message go to AppUtil.redirectByStatus. Only when that call returns true does this code
 * start the countdown, fill in distance, time, booking type, payment, booking id, pickup,
 * destination and stop labels, and move the map. Every path through onResponse or onFailure ends
 * with showProgress(false, ...), with a null message unless the HTTP call or the network failed.
 */
package com.zenvenor.texi.driver.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.ride.AddressListItem;
import com.zenvenor.texi.driver.models.ride.RideReceipt;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class  RideRequestCallback implements Callback<RideReceipt> {
    final NewRideRequestActivity activity;

     RideRequestCallback(NewRideRequestActivity newRideRequestActivity) {
        activity = newRideRequestActivity;
    }

    /**
     * Retrofit on Android delivers this on the main thread, so the activity's views can be changed
     * here directly.
     */
    @Override public void onResponse(Call<RideReceipt> call, Response<RideReceipt> response) {
        String errorMsg = null;
        if (response.isSuccessful()) {

            // Stored before the null check, so a successful reply with an empty body still
            // replaces any earlier rideDetail with null.
            activity.rideDetail = response.body();
            if (activity.rideDetail != null) {

                Log.d("NewRideRequestActivity", "onResponse: " + activity.rideDetail.toString());

                int status = activity.rideDetail.getStatus();
                String message = activity.rideDetail.getMessage();

                // Only a true result fills the screen; on false, the message is shown just for
                // status 0.
                boolean redirected = AppUtil.redirectByStatus(activity, status, message, true, true);

                if (redirected) {

                    activity.rideId = activity.rideDetail.getRideId();
                    String distance = activity.rideDetail.getTotalDistance();
                    String payMethod = activity.rideDetail.getPayment();
                    String time = activity.rideDetail.getEstimatedTime();
                    int rideType = activity.rideDetail.getRideType();
                    int timeOutSecond = activity.rideDetail.getProviderAcceptTimeout();
                    String tripType;

                    // The countdown starts from the server's accept timeout in seconds, before any
                    // view is filled.
                    activity.startCountdown(timeOutSecond);

                    // Ride type 0 is shown as a scheduled booking with its pickup time; any other
                    // type is shown as Now.
                    if (rideType == 0) {
                        tripType = activity.rideDetail.getPickupDt();
                        try {

                            SimpleDateFormat sumDateFt =
                                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            SimpleDateFormat rideDateFt =
                                    new SimpleDateFormat("dd MMM h:mm a", Locale.ENGLISH);
                            // The pickup time is read in the server form yyyy-MM-dd HH:mm:ss and
                            // written again as day, short month and 12-hour time, giving "Schedule
                            // - " followed by that text. Locale.ENGLISH keeps month names and
                            // AM/PM in English whatever the device language.
                            Date summaryDate = sumDateFt.parse(tripType);

                            tripType = "Schedule" + " - " + rideDateFt.format(summaryDate);
                        } catch (ParseException ignored) {
                            // A pickup time that is not in that form falls back to plain Schedule
                            // and does not stop the screen from filling.
                            tripType = "Schedule";
                        }
                    } else {
                        tripType = "Now";
                    }
                    activity.tvRiderNewReqDistance.setText(distance);
                    activity.tvRiderNewReqEST.setText(time);
                    activity.tvRiderNewReqBookingType.setText("" + tripType);

                    activity.tvRiderNewReqPaymentMethod.setText(payMethod);
                    // The booking id is the localized label, then ": #", then the ride id.
                    activity.tvRiderRequestID.setText(activity.getString(R.string.booking_id) + ": #" + activity.rideId);

                    List<AddressListItem> lists = activity.rideDetail.getAddressList();

                    // With no address list, the pickup, destination and stop views keep what they
                    // held before, and the camera is not moved.
                    if (lists != null) {
                        int size = lists.size();
                        if (size > 0) {

                            // Entry 0 is taken as the pickup.
                            AddressListItem pickup = lists.get(0);
                            String address = pickup.getAddress();
                            activity.tvRiderRequestPickUp.setText(address);
                        }
                        // The last entry is the destination; with a single entry there is no
                        // destination and N/A is shown.
                        if (size > 1) {
                            AddressListItem destination = lists.get(size - 1);
                            String destAddress = destination.getAddress();
                            Log.d("NewRideRequestActivity", "onResponse:destination " + destAddress);
                            activity.tvRiderRequestDestination.setText(destAddress);
                        } else {
                            activity.tvRiderRequestDestination.setText(" N/A ");
                        }

                        // Entries between the first and the last are intermediate stops, and each
                        // one gets a numbered white label appended to llMultiStop. For example, 4
                        // entries give size - 2 = 2 labels, numbered 1 and 2 after the stop
                        // string; the labels carry no address.
                        if (size > 2) {
                            activity.viewNewRideLocationDivider.setVisibility(View.VISIBLE);
                            activity.llMultiStop.setVisibility(View.VISIBLE);
                            for (int i = 0; i < size - 2; i++) {
                                TextView stopTv = new TextView(activity);
                                stopTv.setTextColor(Color.WHITE);
                                stopTv.setText(activity.getString(R.string.stop)+ (i + 1) + "  ");
                                activity.llMultiStop.addView(stopTv);
                            }
                        }
                    }

                    // The camera goes to the pickup.
                    if (activity.googleMap != null && lists != null && lists.size() > 0) {
                        // Zooms to level 13 on the pickup entry's coordinates; the null check
                        // skips this while the map is not ready.
                        activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(lists.get(0).getLat(), lists.get(0).getLng()), 13));
                    }
                } else {
                    // When redirectByStatus returns false, only status 0 shows the server's
                    // message in a snackbar; other statuses show nothing here.
                    if (status == 0) {
                        AppUtil.showSnackbar(activity.tvHeaderLayout, message);
                    }
                }
            }

        } else {
            // A non-2xx reply leaves the views untouched and passes a generic error text to
            // showProgress.
            errorMsg = activity.getResources().getString(R.string.api_response_error);
        }

        // Reached on every onResponse path; errorMsg stays null unless the HTTP call itself was
        // unsuccessful.
        activity.showProgress(false, errorMsg);
    }

    /**
     * Network or conversion failures print the stack trace and end the progress with the failure
     * text; rideDetail is left as it was.
     */
    @Override public void onFailure(Call<RideReceipt> call, Throwable t) {
        t.printStackTrace();
        activity.showProgress(false, activity.getResources().getString(R.string.api_fail_error));
    }
}
