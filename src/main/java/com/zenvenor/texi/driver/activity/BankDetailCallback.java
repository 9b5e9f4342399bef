/*
 * Handles the bank detail reply to a Retrofit call for BankDetailActivity. The reply must be a
 * successful HTTP reply with a body whose status AppUtil.redirectByStatus accepts; it then fills
 * the six bank fields of the activity. If the activity's isSubmitted flag is also set, it shows a
 * confirmation and clears the flag. The progress view is hidden after every reply and after a
 * network failure.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;
import android.view.View;

import com.zenvenor.texi.driver.models.BankDetail;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BankDetailCallback implements Callback<BankDetail> {
  final BankDetailActivity activity;

  BankDetailCallback(BankDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<BankDetail> call,
      Response<BankDetail> response) {
    if(response.isSuccessful()) {
      BankDetail bankDetail = response.body();
      if (bankDetail != null) {
        Log.d("ManageDocActivity", "onResponse: " + bankDetail.toString());
        String message = bankDetail.getMessage();
        int status = bankDetail.getStatus();
        if (AppUtil.redirectByStatus(activity, status, message, true, true)) {
          // bind bank detail
          String acNumber = bankDetail.getAccountNumber();
          String acHolderName = bankDetail.getAccountHolderName();
          String bankName = bankDetail.getBankName();
          String bankLocation = bankDetail.getBankLocation();
          String paymentEmail = bankDetail.getPaymentEmail();
          String bicCode = bankDetail.getBicCode();

          activity. tedtBackDetailAcNo.setText(acNumber);
          activity.tedtBackDetailAcHolderName.setText(acHolderName);
          activity.tedtBackDetailBankName.setText(bankName);
          activity.tedtBackDetailBankLocation.setText(bankLocation);
          activity.tedtBackDetailPaymentEmail.setText(paymentEmail);
          activity.tedtBackDetailBIC_SWIFT_CODE.setText(bicCode);
          // isSubmitted marks a reply that follows a submit rather than a plain load, so the
          // confirmation shows once per submit; clearing it keeps a later reload from showing the
          // message again.
          if (activity.isSubmitted) {
            AppUtil.showSnackbar(activity.tvHeaderLayout, "Bank Detail Added Successfully");
            activity.isSubmitted = false;
          }
        }
      }
    }
    // Sits outside every check, so an HTTP error, an empty body or a rejected status still hides
    // the spinner.
    activity.progressBankDetail.setVisibility(View.GONE);
  }

  @Override
  public void onFailure(Call<BankDetail> call, Throwable t) {
    Log.d("ManageDocActivity", "onFailure: " + t.toString());
    activity.progressBankDetail.setVisibility(View.GONE);
  }
}
