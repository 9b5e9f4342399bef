/*
 * Processes the profile edit reply for ProfileActivity. A body whose status
 * AppUtil.redirectByStatus accepts has its name, last name, driving experience, pickup area,
 * month, year and image copied into MyApp.session. loadProfileData then redraws the screen. A
 * rejected status of 0 shows the server message. Every path ends in showProgress(false, ...),
 * which gets the API response error string after an HTTP error and the API failure string after a
 * network failure.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.models.profile.EditProfile;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the profile edit reply: writes the returned profile into the session, then rebinds the
 * screen.
 */
class ProfileEditCallback implements Callback<EditProfile> {
  final ProfileActivity activity;

  ProfileEditCallback(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<EditProfile> call, Response<EditProfile> response) {
    // Stays null for any successful HTTP reply, including an empty body or a rejected status, so
    // showProgress gets no message in those cases.
    String offlineErrorMessage = null;
    Log.d("ProfileActivity", "onResponse:==> " + response);
    if(response.isSuccessful()) {
      EditProfile editProfile = response.body();
      if (editProfile != null) {
        Log.d("ProfileActivity", "onResponse: " + editProfile.toString());
        int status = editProfile.getStatus();
        String message = editProfile.getMessage();
        if (AppUtil.redirectByStatus(activity, status, message, true, true)) {

          String name = editProfile.getFirstName();
          String lastName = editProfile.getLastName();
          String pickupArea = editProfile.getPickupArea();
          String profileImage = editProfile.getImage();
          String drivingExp = editProfile.getDrivingExp();
          int year = editProfile.getYear();
          int month = editProfile.getMonth();
          // All session writes happen before loadProfileData runs.
          MyApp.session.setName(name);
          MyApp.session.setLastName(lastName);
          MyApp.session.setDrivingExp(drivingExp);
          MyApp.session.setPickupArea(pickupArea);
          MyApp.session.setMonth(month);
          MyApp.session.setYear(year);
          MyApp.session.setProfileImage(profileImage);

          activity.loadProfileData();

          Log.d("ProfileActivity", "onResponse: " + editProfile.toString());

        } else if (status == 0){
          AppUtil.showSnackbar(activity.tvHeaderLayout, message);
        }
      }
    } else {
      offlineErrorMessage = activity.getResources().getString(R.string.api_response_error);
    }
    activity.showProgress(false, offlineErrorMessage);
  }

  @Override
  public void onFailure(Call<EditProfile> call, Throwable t) {
    Log.d("ProfileActivity", "onFailure:==> " + t.toString());
    activity.showProgress(false, activity.getResources().getString(R.string.api_fail_error));
  }
}
