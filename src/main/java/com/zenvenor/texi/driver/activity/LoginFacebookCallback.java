/*
 * Completes a Facebook sign-in for LoginActivity. On success it sends a Graph API /me request with
 * the new access token. When that request returns, it calls loginWithCredentials with "facebook",
 * the email, an empty string, the Facebook id and the name. A cancel is only logged, and an error
 * is logged and also shown in a snackbar on the Facebook login card.
 */
package com.zenvenor.texi.driver.activity;

import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.zenvenor.texi.driver.util.AppUtil;

import org.json.JSONException;

class LoginFacebookCallback implements FacebookCallback<LoginResult> {
  final LoginActivity activity;

  LoginFacebookCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel() {
    Log.d("LoginActivity", "facebook:onCancel");
  }

  @Override
  public void onError(FacebookException error) {
    Log.d("LoginActivity", "facebook:onError" ,error);
    AppUtil.showSnackbar(activity.cardLoginFb, "FaceBook Login Error");
  }

  @Override
  public void onSuccess(LoginResult loginResult) {
    GraphRequest request =
        GraphRequest.newMeRequest(loginResult.getAccessToken(),
            (object, response) -> {
              if (response != null) {
                Log.d("LoginActivity", "onCompleted:facebook json response==> " + String.valueOf(response));

                String userEmail = null;
                String facebookId = null;
                String userName = null;
                // Each field is read in its own try, so a missing key leaves only that value null
                // and the other reads still run.
                try {
                  userEmail = object.getString("email");
                } catch (JSONException e) {
                  Log.d("LoginActivity", "JSONException: " + e.toString());
                }
                try {
                  facebookId = object.getString("id");
                } catch (JSONException e) {
                  Log.d("LoginActivity", "JSONException: " + e.toString());
                }
                try {
                  userName = object.getString("name");
                } catch (JSONException e) {
                  Log.d("LoginActivity", "JSONException: " + e.toString());
                }

                // Id and name are both required, while the email may be null and is passed on as
                // it is.
                if(facebookId != null && userName != null)
                  activity.loginWithCredentials("facebook", userEmail, "", facebookId, userName);
              }
            });
    // The fields parameter limits the /me request to id, name and email; without it the Graph API
    // returns a default set that need not include email.
    Bundle parameters = new Bundle();
    parameters.putString("fields", "id,name,email");
    request.setParameters(parameters);
    // executeAsync sends the request without blocking the caller, and the lambda above gets the
    // result when it completes.
    request.executeAsync();
  }
}
