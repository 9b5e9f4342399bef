/*
 * Shows the post-trip screen where the driver rates the customer and may leave a comment, then
 * sends both to the driver API. onCreate inflates the layout and binds the views through
 * ButterKnife, which also routes the submit button to onClick. It then reads the request and
 * customer ids from the launching intent and prepares the header and success dialog. onClick
 * requires a rating or a comment before calling submitRating, which shows the progress bar and
 * enqueues the request with a RatingResponseCallback. The dialog's OK path clears the session's
 * scheduled request and restarts MainActivity in a fresh task.
 */
package com.zenvenor.texi.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.api.DriverApi;
import com.zenvenor.texi.driver.custom_views.SuccessDialog;
import com.zenvenor.texi.driver.models.ride.RideReceipt;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;

public class RatingActivity extends AppCompatActivity {

    private final static String LOG_TAG = "PaymentActivity";
    ImageButton btnHeaderBack;
    ProgressBar progressRating;
    TextView tvHeaderLayout;
    RatingBar ratingBar;
    TextInputEditText tedtComment;
    private int scheduledRequestId;
    private int customerId;
    SuccessDialog successDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        // Binding must come before setupSuccessDialog, because that method writes to
        // tvHeaderLayout and btnHeaderBack, which stay null until the binding fills them.
        ButterKnife.bind(this);
        readIntentData();
        setupSuccessDialog();
    }

    public void readIntentData() {
        Log.d(LOG_TAG, "getIntentData: ");
        // An absent extra gives 0.
        scheduledRequestId = getIntent().getIntExtra("scheduled_request_id", 0);
        // The customer id is taken from the RideReceipt passed under "driver_ride_status", so the
        // launching intent must carry one there.
        RideReceipt ride = (RideReceipt) getIntent().getSerializableExtra("driver_ride_status");
        customerId = ride.getCustomerId();
    }

    /**
     * Driver id and access token come from the shared MyApp session. The reply is handled
     * asynchronously by a RatingResponseCallback that holds this activity.
     */
    private void submitRating(int customerId, int scheduledRequestId, String comment, float rating) {
        int driverId = MyApp.session.getLoginId();
        String accessToken = MyApp.session.getAccessToken();

        progressRating.setVisibility(View.VISIBLE);
        DriverApi apiService = RetrofitClient.driverApi();
        apiService.addDriverRating(driverId, accessToken, customerId, scheduledRequestId, comment, rating)
                .enqueue(new RatingResponseCallback(this));
    }

    private void setupSuccessDialog() {
        tvHeaderLayout.setText(getString(R.string.rating));
        btnHeaderBack.setVisibility(View.GONE);

        successDialog = new SuccessDialog(this);
        successDialog.setMessage(getString(R.string.successfully_finished),
                getString(R.string.trip_finish_msg));
        // Only an ok result acts; any other outcome leaves this screen as it is.
        successDialog.setCallback((dialog, ok) -> {
            if (ok) {
                // back to a fresh task with MainActivity on top
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TASK with NEW_TASK removes every activity in the current task, so pressing
                // back from MainActivity cannot return to this rating screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Cleared before MainActivity starts, so the next screen finds no scheduled
                // request in the session.
                MyApp.session.setScheduledRequest(null);
                startActivity(intent);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ratingReview_submit:
                float rating = ratingBar.getRating();
                String comment = AppUtil.getText(tedtComment);

                // Called with an empty message, false and a minimum of 0; its boolean result
                // serves as the has-comment test.
                boolean hasComment = AppUtil.validateMinLength(tedtComment, "",
                        false, 0);
                // Either input is enough: 3 stars with an empty comment submits, and so do 0 stars
                // with text. Only 0 stars with no comment shows the toast.
                if (rating > 0 || hasComment)
                    submitRating(customerId, scheduledRequestId, comment, rating);
                else {
                    Toast.makeText(this, getString(R.string.give_feedback), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
