/*
 * Collects a driver's bank details in a six-field form and sends them with
 * RetrofitClient.driverApi().addBankDetails, using the driver id and access token from
 * MyApp.session. onCreate inflates the layout, binds the views through ButterKnife, sets the
 * header title and sends one request with all six values null. A submit click validates the fields
 * in a fixed order. If every check passes, it reads each field with AppUtil.getText and sends the
 * same request with those values. Each request shows the progress bar, and its reply goes to a
 * BankDetailCallback built with this activity.
 */
package com.zenvenor.texi.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;

public class BankDetailActivity extends AppCompatActivity {

    /**
     * The view fields are package-private so BankDetailActivity_ViewBinding can assign them. They
     * stay null until ButterKnife.bind runs in onCreate, and unbind sets them back to null.
     */
    ImageButton btnHeader_back;

    TextView tvHeaderLayout;

    TextInputEditText tedtBackDetailAcNo;

    TextInputEditText tedtBackDetailAcHolderName;

    TextInputEditText tedtBackDetailBankName;

    TextInputEditText tedtBackDetailBankLocation;

    TextInputEditText tedtBackDetailPaymentEmail;

    TextInputEditText tedtBackDetailBIC_SWIFT_CODE;

    ProgressBar progressBankDetail;

    /**
     * Set to true only when a submit click passes validation; the request made from
     * loadBankDetails leaves it false.
     */
    boolean isSubmitted = false;

//    Updatebank details
    private void submitBankDetails(String accountNo, String accountHolder, String bankName,
                                   String bankLocation, String paymentEmail, String bicSwiftCode) {

        // Both values are read from the shared session on every call rather than cached in the
        // activity.
        int driverId = MyApp.session.getDriverId();
        String accessToken = MyApp.session.getAccessToken();
        progressBankDetail.setVisibility(View.VISIBLE);

        // The API takes the account holder before the account number, and the BIC/SWIFT code
        // before the payment email, which differs from this method's parameter order. enqueue is
        // asynchronous, so this method returns before any reply arrives.
        RetrofitClient.driverApi().addBankDetails(driverId, accessToken, accountHolder,
                accountNo, bankName, bankLocation,
                bicSwiftCode, paymentEmail).enqueue(new BankDetailCallback(this));
    }

    /**
     * Runs seven checks top to bottom and returns false at the first one that fails, leaving later
     * fields unchecked; it returns true only when all seven pass.
     */
    private boolean validateInputs() {

        //  tedtBackDetailAcNo
        if (!AppUtil.validateMinLength(tedtBackDetailAcNo, getString(R.string.enter_accNo), true, 0))
            return false;

        //  tedtBackDetailAcHolderName
        if (!AppUtil.validateMinLength(tedtBackDetailAcHolderName, getString(R.string.enter_holderNm), true, 0))
            return false;

        //  tedtBackDetailBankName
        if (!AppUtil.validateMinLength(tedtBackDetailBankName, getString(R.string.enter_bankNm), true, 0))
            return false;

        //  tedtBackDetailBankLocation
        if (!AppUtil.validateMinLength(tedtBackDetailBankLocation, getString(R.string.enter_bankLocation), true, 0))
            return false;

        //  tedtBackDetailPaymentEmail
        if (!AppUtil.validateMinLength(tedtBackDetailPaymentEmail, getString(R.string.enter_email), true, 0))
            return false;

        // The format check runs only after the email field has passed its length check above.
        if (!AppUtil.validateEmail(tedtBackDetailPaymentEmail))
            return false;

        //  tedtBackDetailBIC_SWIFT_CODE
        if (!AppUtil.validateMinLength(tedtBackDetailBIC_SWIFT_CODE, getString(R.string.enter_BIC_SWIFT_CODE), true, 0))
            return false;


        return true;
    }

    private void loadBankDetails() {
        // The title is set before the request goes out, so it shows even while the progress bar is
        // visible.
        tvHeaderLayout.setText(getString(R.string.bank_detail));

        //Calling api with null params

        submitBankDetails(null, null, null, null, null, null);


    }

    /**
     * Receives clicks forwarded by the two listeners set up in BankDetailActivity_ViewBinding and
     * dispatches on the view id; any other id falls through and does nothing.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_header_back:
                onBackPressed();
                break;

            case R.id.btn_bankDetail_submit:
                if (validateInputs()) {
                    // On a failed validation neither this flag nor any request is touched.
                    isSubmitted = true;
                    String accountNo = AppUtil.getText(tedtBackDetailAcNo);
                    String accountHolder = AppUtil.getText(tedtBackDetailAcHolderName);
                    String bankNm = AppUtil.getText(tedtBackDetailBankName);
                    String bankLocation = AppUtil.getText(tedtBackDetailBankLocation);
                    String paymentEmail = AppUtil.getText(tedtBackDetailPaymentEmail);
                    String bicSwiftCode = AppUtil.getText(tedtBackDetailBIC_SWIFT_CODE);

                    submitBankDetails(accountNo, accountHolder, bankNm, bankLocation, paymentEmail,
                            bicSwiftCode);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_datail);
        // Must follow setContentView so the views exist to be found, and precede loadBankDetails,
        // which uses tvHeaderLayout and progressBankDetail and would otherwise hit null fields.
        ButterKnife.bind(this);
        loadBankDetails();

    }
}
