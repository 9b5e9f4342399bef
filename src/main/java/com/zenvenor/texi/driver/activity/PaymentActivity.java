/*
 * Shows the receipt for a finished ride and lets the driver collect payment and rate the customer.
 * onCreate binds the views, then setupViews builds the dialogs and address list, reads the intent
 * (which may open the feedback dialog) and queues a receipt request. bindRideDetails fills the
 * summary from a RideReceipt. The pay button queues a collect-payment request, and a feedback
 * submit queues a rating request. These steps share customerId and scheduledRequestId.
 */
package com.zenvenor.texi.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.adapter.AddressAdapter;
import com.zenvenor.texi.driver.custom_views.FeedbackDialog;
import com.zenvenor.texi.driver.custom_views.SuccessDialog;
import com.zenvenor.texi.driver.models.ride.AddressListItem;
import com.zenvenor.texi.driver.models.ride.RideReceipt;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;

import java.util.List;

public class PaymentActivity extends AppCompatActivity {

    ImageButton btnHeaderBack;
    TextView tvHeaderLayout;
    TextView tvPaymentSummaryBookingID,tvPaymentSummaryDateTime,tvPaymentSummeryTip,tvPaymentSummeryTipValue,tvPaymentSummeryDistanceFareValue,
            tvPaymentSummeryTimeTakenValue,tvPaymentSummeryBaseFareValue,tvPaymentSummeryTaxValue,tvPaymentSummerySubTotalValue,tvPaymentSummeryDiscountValue,
            tvPaymentSummeryTotalValue;

    TextView tvPaymentSummeryAmount;
    ProgressBar progressPayment;
    RecyclerView rv_address;
    SuccessDialog successDialog;
    /**
     * Both are first set from the intent. scheduledRequestId falls back to 0 when its extra is
     * absent.
     */
    private int customerId,scheduledRequestId;
    private FeedbackDialog feedbackDialog;

    AddressAdapter addressAdapter;

    /**
     * Reads the driver id and access token from the session at call time, shows the progress bar,
     * then queues the request. PaymentRatingCallback handles the response and is given this
     * activity.
     */
    private void submitRating(int customerId,int scheduledRequestId,String feedback, float rating){
        int driverId = MyApp.session.getDriverId();
        String accessToken = MyApp.session.getAccessToken();
        progressPayment.setVisibility(View.VISIBLE);
        RetrofitClient.driverApi().addDriverRating(driverId,accessToken,customerId,scheduledRequestId,feedback,rating)
                .enqueue(new PaymentRatingCallback(this));

    }

    /**
     * Overwrites customerId with the receipt's. A feedback submit made after this uses
     * that value rather than the one read from the intent.
     */
    void bindRideDetails(RideReceipt rideReceipt) {
        // The estimate price is used both as the headline amount and as the total line.
        double fare = rideReceipt.getEstimatePrice();
        String bookingId = rideReceipt.getRideId();
        String dateTime = rideReceipt.getPickupDateTime();
        customerId = rideReceipt.getCustomerId();
        String baseFareKm = rideReceipt.getTotalDistance();
        String timeTaken= rideReceipt.getEstimatedTime();
        double tip= rideReceipt.getTip();

        // add addresses to a list
        showAddresses(rideReceipt.getAddressList());

        tvPaymentSummeryAmount.setText(AppUtil.formatMoney(fare));

        tvPaymentSummaryBookingID.setText("#"+bookingId);
        tvPaymentSummaryDateTime.setText(dateTime);
        // if tip is greater then 0.0 show the tip label
        // and set the value
        if (tip > 0.0){
            // Only the label's visibility changes on either branch: with a tip of 0.0 the label is
            // GONE, but tvPaymentSummeryTipValue keeps its layout text and visibility.
            String tipFormat = AppUtil.formatMoney(tip);
            tvPaymentSummeryTip.setVisibility(View.VISIBLE);
            tvPaymentSummeryTipValue.setText(tipFormat);
        }
        else
            tvPaymentSummeryTip.setVisibility(View.GONE);

        // Distance and time are shown as the receipt's strings unchanged. Money values go through
        // AppUtil.formatMoney.
        tvPaymentSummeryDistanceFareValue.setText(baseFareKm);
        tvPaymentSummeryTimeTakenValue.setText(timeTaken);

        // The base-fare line is filled from the per-kilometre cost.
        tvPaymentSummeryBaseFareValue.setText(AppUtil.formatMoney(rideReceipt.getCostPerKm()));
        tvPaymentSummeryTaxValue.setText(AppUtil.formatMoney(rideReceipt.getTax()));
        tvPaymentSummerySubTotalValue.setText(AppUtil.formatMoney(rideReceipt.getSubtotal()));
        tvPaymentSummeryDiscountValue.setText(AppUtil.formatMoney(rideReceipt.getDiscount()));
        tvPaymentSummeryTotalValue.setText(AppUtil.formatMoney(fare));


    }

    /**
     * Needs addressAdapter to exist already, and setupViews creates it before the receipt request
     * is queued.
     */
    private void showAddresses(List<AddressListItem> addressList) {
        addressAdapter.setAddresses(addressList);
    }

    /**
     * Uses the same session lookup and progress bar as submitRating. The result goes to
     * PaymentStatusCallback.
     */
    private void collectPaymetApiCall(int bookingId){

        int driverId = MyApp.session.getDriverId();
        String accessToken = MyApp.session.getAccessToken();
        Log.d("PaymentActivity", "collectPaymetApiCall: "+driverId+","+bookingId);
        progressPayment.setVisibility(View.VISIBLE);
        RetrofitClient.driverApi().collectPayment(driverId,accessToken,bookingId)
             .enqueue(new PaymentStatusCallback(this));

    }

    /**
     * Unlike the other two requests, this one leaves the progress bar unchanged.
     */
    private void getRideDetailApiCall(int bookingId){

        int driverId = MyApp.session.getDriverId();
        String accessToken = MyApp.session.getAccessToken();
        Log.d("PaymentActivity", "getRideDetailApiCall: "+driverId+","+bookingId);

        RetrofitClient.driverApi().getRideReceiptDetails(driverId,accessToken,bookingId)
                .enqueue(new PaymentRideDetailCallback(this));

    }

    /**
     * Missing int extras default to 0. For example, customerId 12 with status 7 opens the dialog,
     * while customerId 12 with no request_status extra (status 0) does not.
     */
    private void getIntentData(){
        scheduledRequestId = getIntent().getIntExtra("scheduled_request_id",0);
        RideReceipt receipt = (RideReceipt) getIntent().getSerializableExtra("driver_ride_status");
        int status = getIntent().getIntExtra("request_status",0);

        customerId = receipt.getCustomerId();
        Log.d("PaymentActivity", "getIntentData: "+status);
        // if the customer id is equal to zero then dont show the dialog
        // and if ride status is not equal to 7 then dont show the dialog
        if (customerId == 0 || status != 7)
            return;
        showFeedbackDialog();
    }

    /**
     * The order matters here. The feedback dialog and adapter are created before getIntentData may
     * show the dialog and before the receipt request is queued, so neither showFeedbackDialog nor
     * bindRideDetails meets a null field.
     */
    private void setupViews(){
        tvHeaderLayout.setText(getString(R.string.payment));
        btnHeaderBack.setVisibility(View.GONE);
        // Must exist before getIntentData runs, since showFeedbackDialog uses it.
        feedbackDialog = new FeedbackDialog(this);

        addressAdapter = new AddressAdapter();
        rv_address.setLayoutManager(new LinearLayoutManager(this));
        rv_address.setAdapter(addressAdapter);

        successDialog = new SuccessDialog(this);
        successDialog.setMessage(getString(R.string.successfully_finished),
                getString(R.string.trip_finish_msg));
        // On confirm, clears the stored ride status and starts MainActivity with flags that clear
        // this task's back stack.
        successDialog.setCallback((dialog, confirmed) -> {
            if (confirmed){
                Intent finished = new Intent(this, MainActivity.class);
                finished.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApp.session.setRideStatus(null);
                startActivity(finished);
            }
        });
        getIntentData();
        MyApp.database.clear();
        getRideDetailApiCall(scheduledRequestId);

    }
    /**
     * The lambda reads customerId and scheduledRequestId when a submit is reported, so it uses any
     * value that bindRideDetails wrote in between. A report with submitted false sends nothing.
     */
    final void showFeedbackDialog() {
        feedbackDialog.setListener((submitted, comment, rating) -> {
            if (submitted)
                submitRating(customerId,scheduledRequestId,comment,rating);
        });
        feedbackDialog.setShowing(true);
    }

    /**
     * Does not call super, so the back key only logs and the screen stays open.
     */
    @Override
    public void onBackPressed() {
        Log.d("PaymentActivity", "onBackPressed: ");

    }

    /**
     * Only the view with id btn_riderRequest_Reject acts: it collects payment for
     * scheduledRequestId.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_riderRequest_Reject:
                collectPaymetApiCall(scheduledRequestId);
                break;

            default:
                break;
        }
    }

    /**
     * ButterKnife.bind must run after setContentView, since it looks up views in the inflated
     * layout, and before setupViews, which uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        setupViews();
    }
}
