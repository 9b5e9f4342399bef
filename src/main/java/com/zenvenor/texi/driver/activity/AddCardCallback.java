/*
 * Handles the server reply to a payment card request for AddCardActivity. A successful body that
 * passes AppUtil.redirectByStatus sets the session's card flag, may set an OK result and close the
 * screen, then fills the card fields, while a network failure is only logged.
 */
package com.zenvenor.texi.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.models.PaymentCard;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddCardCallback implements Callback<PaymentCard> {
  final AddCardActivity activity;

  AddCardCallback(AddCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<PaymentCard> call, Response<PaymentCard> response) {
    if (response.isSuccessful()) {
      PaymentCard paymentCard = response.body();
      Log.d("AddCardActivity", "onResponse: " + response);
      if (paymentCard != null) {
        String message = paymentCard.getMessage();
        if (AppUtil.redirectByStatus(activity, paymentCard.getStatus(), message,
            true, true)) {
          String cardNumber = paymentCard.getCardNumber();
          String month = paymentCard.getMonth();
          String year = paymentCard.getYear();
          String cvv = paymentCard.getCvvNumber();
          // A blank or whitespace-only card number counts as no card: the session flag becomes
          // false and no result is set, yet fillCardFields still runs with whatever came back.
          if (cardNumber != null && cardNumber.trim().length() > 0) {
            activity.setResult(Activity.RESULT_OK, new Intent());
            MyApp.session.setPaymentCardAdded(true);
            Intent intent = activity.getIntent();
            if (intent != null) {
              // The screen closes right after a card is found only when the launching intent has
              // the "Ride" extra set to true; otherwise it stays open with the fields filled.
              boolean ride = intent.getBooleanExtra("Ride", false);
              if (ride)
                activity.finish();
            }
          } else {
            MyApp.session.setPaymentCardAdded(false);
          }
          Log.d("AddCardActivity", "onResponse: => card details loaded");
          activity.fillCardFields(cardNumber, month, year, cvv);
        } else {
          // When redirectByStatus returns false, the server message is shown instead of filling
          // the fields.
          activity.showMessage(message);
        }
      }
    }
    // Reached for every response, successful or not, so the spinner is hidden whatever the body
    // held.
    activity.progressPayment.setVisibility(View.GONE);
  }

  @Override
  public void onFailure(Call<PaymentCard> call, Throwable t) {
    activity.progressPayment.setVisibility(View.GONE);
    Log.d("AddCardActivity", "onFailure: " + t.toString());
  }
}
