/*
 * Receives the Retrofit login reply for LoginActivity and passes a non-null body, with the stored
 * login type, to handleLoginResponse. Every outcome ends in showProgress(false, ...), with no
 * message after a successful reply, the API response error string after an HTTP error, and the API
 * failure string after a network failure.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.auth.AuthModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The login type given at construction is handed back with the response, because the response
 * alone does not carry it here.
 */
class LoginCallback  implements Callback<AuthModel> {

  final LoginActivity activity;
  final String loginType;

  LoginCallback(LoginActivity activity, String loginType) {
    this.activity = activity;
    this.loginType = loginType;
  }

  @Override
  public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
    // Stays null for any successful HTTP reply, including one with an empty body.
    String offlineErrorMessage = null;
    Log.d("LoginActivity", "onResponse:==> " + response);
    if(response.isSuccessful()) {
      AuthModel authModel = response.body();
      if(authModel != null) {
        activity.handleLoginResponse(authModel, loginType);
      }

    } else {
      offlineErrorMessage = activity.getResources().getString(R.string.api_response_error);
    }
    activity.showProgress(false, offlineErrorMessage);
  }

  @Override
  public void onFailure(Call<AuthModel> call, Throwable t) {
    activity.showProgress(false, activity.getResources().getString(R.string.api_fail_error));
    Log.d("LoginActivity", "onFailure:Login " + call.toString() + "  => "+ t.toString());
  }

}
