/*
 * Shows the driver's ride statistics. Once the views are bound, it reads the login id and access
 * token from UserPrefs and requests statistics from DriverApi, leaving the result to a
 * RideStatisticCallback that is given this activity.
 */
package com.zenvenor.texi.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.api.DriverApi;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.UserPrefs;

public class RideStatisticActivity extends AppCompatActivity {

    TextView tvHeaderLayout;
    ProgressBar progressRideStatistic;
    TextView tvStatisticTotalRides;
    TextView tvStatisticCompletedRide;
    TextView tvStatisticCancelRide;
    TextView tvStatisticRevenuesRide;

    private UserPrefs userPrefs;

    private DriverApi driverApi;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_statistic);

        // Binding has to come before setupViews, which writes to the bound header and progress
        // views.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        tvHeaderLayout.setText(getString(R.string.ride_statistic));
        userPrefs = new UserPrefs(this);
        driverApi = RetrofitClient.driverApi();
        fetchStatistics();
    }

    private void fetchStatistics() {

        final int loginId = userPrefs.getLoginId();
        final String accessToken = userPrefs.getAccessToken();

        // The spinner is shown before the call is queued; hiding it is left to the callback.
        progressRideStatistic.setVisibility(View.VISIBLE);

        driverApi.getStatistics(loginId, accessToken).enqueue(new RideStatisticCallback(this));
    }

    /**
     * Only the header back button, which the view binding wires to this method, is handled here.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btn_header_back) {
            onBackPressed();
        }
    }
}
