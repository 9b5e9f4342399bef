package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the forgot-password reply. The request dialog closes after any successful HTTP reply,
 * even when the status is not 1; after an HTTP error it stays open for another try.
 */
class LoginForgotPasswordJsonCallback implements Callback<JsonObject> {
  final LoginActivity activity;

  LoginForgotPasswordJsonCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
    Log.d("LoginActivity", "onResponse:forgotPassword " + response);
    if(response.isSuccessful()) {
      JsonObject jsonResponse = response.body();
      if (jsonResponse != null) {
        int status = jsonResponse.get("status").getAsInt();
        String message = jsonResponse.get("message").getAsString();

        // On status 1 the returned user id is stored on the activity before the change-password
        // dialog opens.
        if(status == 1) {
          activity.userId = jsonResponse.get("user_id").getAsInt();
          activity.showChangePasswordDialog();
        }
        AppUtil.showSnackbar(activity.btnLoginSubmit, message);
        Log.d("LoginActivity", "onResponse:forgotPassword " + jsonResponse.toString());
      }
      activity.forgotPasswordDialog.show(false);
    }

    activity.forgotPasswordDialog.showProgress(false, false);
  }

  /**
   * On failure the dialog stays open with progress cleared, so the user can retry.
   */
  @Override
  public void onFailure(Call<JsonObject> call, Throwable t) {
    activity.forgotPasswordDialog.showProgress(false, false);
  }
}
