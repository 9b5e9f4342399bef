/*
 * Handles the reply to the change-password request from LoginActivity's change password dialog. A
 * non-null body goes to handleLoginResponse with the "email" login type and the dialog's view, and
 * status 1 hides the dialog through show(false). The dialog's progress is switched off after every
 * reply and after a network failure, so the user can try again.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.texi.driver.models.auth.AuthModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginForgotChangePasswordCallback implements Callback<AuthModel> {
  final LoginActivity activity;

  LoginForgotChangePasswordCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
    Log.d("LoginActivity", "onResponse:forgotPassword " + response);
    if(response.isSuccessful()) {
      AuthModel authModel = response.body();
      if (authModel != null) {
        activity.handleLoginResponse(authModel, "email", activity. changePasswordDialog.getView());

        Log.d("LoginActivity", "onResponse:forgotPassword " + authModel.toString());
        if(authModel.getStatus() == 1) {
          activity. changePasswordDialog.show(false);
        }
      }
    }

    activity.changePasswordDialog.showProgress(false, false);
  }

  @Override
  public void onFailure(Call<AuthModel> call, Throwable t) {
    activity.changePasswordDialog.showProgress(false, false);
  }
}
