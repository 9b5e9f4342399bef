/*
 * Applies the change-password reply to ProfileActivity's change password dialog. An accepted
 * status hides the dialog and calls setLoading(false, true). The loading state is then cleared
 * after every reply and after a network failure.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the change-password reply. The server message is shown whatever the status.
 */
class ProfileChangePasswordCallback implements Callback<JsonObject> {
  final ProfileActivity activity;

  ProfileChangePasswordCallback(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
    Log.d("ProfileActivity", "onResponse: " + response);
    if(response.isSuccessful()) {
      JsonObject jsonResponse = response.body();
      if (jsonResponse != null) {
        int status = jsonResponse.get("status").getAsInt();
        String message = jsonResponse.get("message").getAsString();
        if(AppUtil.redirectByStatus(activity, status, message, true, true)) {
          activity.changePasswordDialog.setVisible(false);
          activity.changePasswordDialog.setLoading(false, true);
        }
        AppUtil.showSnackbar(activity.tvHeaderLayout, message);
      }
    }
    // This also runs after the accepted branch, so setLoading(false, true) there is always
    // followed by setLoading(false, false).
    activity.changePasswordDialog.setLoading(false, false);
  }

  @Override
  public void onFailure(Call<JsonObject> call, Throwable t) {
    // A network failure shows no message to the user and only clears the loading state.
    Log.d("ProfileActivity", "onFailure: " + t.getMessage());
    activity.changePasswordDialog.setLoading(false, false);
  }
}
