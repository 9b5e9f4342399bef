/*
 * Handles the registration reply for RegistrationActivity. A successful reply whose body passes
 * AppUtil.redirectByStatus has its user fields copied into MyApp.session with login type "email".
 * It then opens VerificationActivity with appSetup set to true. A status of 0 that
 * redirectByStatus rejects shows the message in a snackbar on tvHeaderLayout. A network failure
 * calls setVisibility(8) on progressReg, logs the message and shows the try_again toast rather
 * than calling updateLoadingState.
 */
package com.zenvenor.texi.driver.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.models.auth.AuthModel;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegistrationResponseCallback implements Callback<AuthModel> {
    final RegistrationActivity activity;

    RegistrationResponseCallback(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
        // Replies update the loading state, an HTTP error with api_response_error. The failure
        // callback hides progressReg instead.
        if (response.isSuccessful()) {
            AuthModel body = response.body();
            String error;
            if (body != null) {
                int status = body.getStatus();
                String message = body.getMessage();
                // Both true flags are forwarded, and only a true result leads to the session
                // writes and navigation below.
                if (AppUtil.redirectByStatus(this.activity, status, message, true, true)) {
                    int userId = body.getUserId();
                    String email = body.getEmail();
                    String mobile = body.getContactNo();
                    String name = body.getFirstName();
                    int verificationStatus = body.getUserVerified();
                    int approvalStatus = body.getApprovalStatus();
                    String countryCode = body.getCountryCode();
                    String accessToken = body.getAccessToken();
                    String profileImage = body.getImage();
                    // Concatenating with an empty string stores the rating as text, so a getRating
                    // value of 4.5 becomes "4.5".
                    String rating = "" + body.getRating();
                    // Every session setter runs before startActivity, so the user id, access token
                    // and other fields are stored before VerificationActivity is started.
                    MyApp.session.setUserId(userId);
                    MyApp.session.setLoginType("email");
                    MyApp.session.setEmail(email);
                    MyApp.session.setMobile(mobile);
                    MyApp.session.setName(name);
                    MyApp.session.setCountryCode(countryCode);
                    MyApp.session.setVerificationStatus(verificationStatus);
                    MyApp.session.setApprovalStatus(approvalStatus);
                    MyApp.session.setRating(rating);
                    MyApp.session.setProfileImage(profileImage);
                    MyApp.session.setAccessToken(accessToken);
                    Intent intent = new Intent(this.activity, VerificationActivity.class);
                    intent.addFlags(335577088);
                    intent.putExtra("appSetup", true);
                    this.activity.startActivity(intent);
                } else if (status == 0) {
                    AppUtil.showSnackbar(this.activity.tvHeaderLayout, message);
                }
                // A body that was read clears the error, whether it was accepted, shown in a
                // snackbar or ignored; only a missing body reports api_response_error.
                error = null;
            } else {
                error = this.activity.getResources().getString(R.string.api_response_error);
            }
            this.activity.updateLoadingState(false, error);
        } else {
            this.activity.updateLoadingState(false, this.activity.getString(R.string.api_response_error));
        }
    }

    @Override
    public void onFailure(Call<AuthModel> call, Throwable t) {
        // The failure path calls setVisibility(8) on progressReg and shows a toast, instead of
        // updateLoadingState.
        this.activity.progressReg.setVisibility(8);
        Log.d("RegistrationActivity", "onFailure:register " + t.getMessage());
        Toast.makeText(this.activity, this.activity.getString(R.string.try_again), 0).show();
    }
}
