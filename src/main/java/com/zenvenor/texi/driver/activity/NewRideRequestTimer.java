/*
 * Countdown for a pending ride request. Each tick writes the time left as minutes:seconds into the
 * activity's timer view. When time runs out, the activity is closed with RESULT_CANCELED, so its
 * caller gets a cancelled result.
 */
package com.zenvenor.texi.driver.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.zenvenor.taxi.driver.R;

import java.util.concurrent.TimeUnit;

class NewRideRequestTimer extends CountDownTimer {
    final NewRideRequestActivity activity;

    NewRideRequestTimer(NewRideRequestActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.setResult(Activity.RESULT_CANCELED);
        Log.d("NewRideRequestActivity", "onFinish:time over ");
        activity.finish();
        activity.tvRiderRequestTimer.setText(activity.getText(R.string.done_));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // seconds within the current minute
        long secs = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
        long min = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
        // Seconds are not zero-padded: 75000 ms shows 1:15, but 65000 ms shows 1:5.
        activity.tvRiderRequestTimer.setText(min + ":" + secs);
    }
}
