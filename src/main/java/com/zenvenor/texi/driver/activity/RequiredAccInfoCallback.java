/*
 * Handles the account-info reply for RequiredAccInfoActivity. For a successful reply with a body,
 * the name, country code, email and mobile are written to the activity's userSession before the
 * status is checked, so they are stored even when the status is rejected. An accepted reply opens
 * MainActivity. A rejected reply with status 2 opens VerificationActivity with appSetup and
 * finishes this activity. Both a reply and a failure end with setVisibility(8) on headerReqInfo.
 */
package com.zenvenor.texi.driver.activity;

import android.content.Intent;
import android.util.Log;

import com.zenvenor.texi.driver.models.account.AccountInfoModel;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RequiredAccInfoCallback implements Callback<AccountInfoModel> {
    final RequiredAccInfoActivity activity;

    RequiredAccInfoCallback(RequiredAccInfoActivity requiredAccInfoActivity) {
        this.activity = requiredAccInfoActivity;
    }

    @Override
    public void onResponse(Call<AccountInfoModel> call, Response<AccountInfoModel> response) {
        Log.d("RequiredAccInfoActivity", "onResponse: " + response);
        if (response.isSuccessful()) {
            AccountInfoModel body = response.body();
            if (body != null) {
                int status = body.getStatus();
                String message = body.getMessage();
                Log.d("RequiredAccInfoActivity", "onResponse: " + body.toString());
                String name = body.getName();
                String countryCode = body.getCountryCode();
                String email = body.getEmail();
                String mobile = body.getMobile();
                this.activity.userSession.setName(name);
                this.activity.userSession.setCountryCode(countryCode);
                this.activity.userSession.setEmail(email);
                this.activity.userSession.setMobile(mobile);
                // Unlike the calls in the registration, logout and rating callbacks, the last flag
                // passed here is false.
                if (AppUtil.redirectByStatus(this.activity, status, message, true, false)) {
                    Intent intent = new Intent(this.activity, MainActivity.class);
                    intent.addFlags(335577088);
                    this.activity.startActivity(intent);
                } else {
                    if (status == 2) {
                        Intent intent = new Intent(this.activity, VerificationActivity.class);
                        intent.addFlags(335577088);
                        intent.putExtra("appSetup", true);
                        this.activity.startActivity(intent);
                        // Only the status 2 branch calls finish(); the MainActivity branch relies
                        // on startActivity and its flags alone.
                        this.activity.finish();
                    }
                    // This also runs after the status 2 navigation, so every rejected reply shows
                    // its message on tvHeaderLayout.
                    AppUtil.showSnackbar(this.activity.tvHeaderLayout, message);
                }
            }
        }
        this.activity.headerReqInfo.setVisibility(8);
    }

    @Override
    public void onFailure(Call<AccountInfoModel> call, Throwable t) {
        Log.d("RequiredAccInfoActivity", "onFailure:UserContactEmail " + t.toString());
        this.activity.headerReqInfo.setVisibility(8);
    }
}
