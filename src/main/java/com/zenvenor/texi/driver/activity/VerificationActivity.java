/*
 * Screen for entering a one-time code. onCreate sets the layout, binds the views through Butter
 * Knife, reads the appSetup extra and sets the header title. onClick goes back, validates the
 * entered code and sends it, or asks the server to resend one. Both network calls first show the
 * progress layout, send the user id and access token from MyApp.session, and enqueue a callback
 * built with this activity.
 */
package com.zenvenor.texi.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;
import com.zenvenor.texi.driver.util.TextFieldValidator;

import retrofit2.Call;

public class VerificationActivity extends AppCompatActivity {

    ImageButton btnHeaderBack;
    Button banVerifyNumber;
    TextView tvResentOTP;
    EditText edtVerificationCode;
    TextView tvVerificationMsg;
    RelativeLayout rlProgress;
    TextView tvHeaderLayout;

    /**
     * Taken from the appSetup intent extra, and false when that extra is absent.
     */
    boolean appSetup = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        // Must run after setContentView, because it looks up views in that layout, and before
        // setHeaderTitle, which needs tvHeaderLayout.
        ButterKnife.bind(this);
        readIntentExtras();
        setHeaderTitle();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_header_back:
                onBackPressed();
                break;
            case R.id.btn_verifyNumber:
                String otp = TextFieldValidator.getValidatedText(edtVerificationCode, getString(R.string.enter_otp));
                // No request is sent when the validated text is null or empty.
                if (!TextUtils.isEmpty(otp)) {
                    // toggleSoftInput flips the keyboard state, so if the keyboard is open while
                    // the code is being typed, this call hides it before the request.
                    showKeyboard();
                    verifyOtp(otp);
                }
                break;
            case R.id.tv_resentOTP:
                // The resend notice appears at once, before the server has replied.
                AppUtil.showSnackbar(view, getString(R.string.resend));
                resendOtp();
                break;
        }
    }

    private void verifyOtp(String otp) {
        showProgress(true, null);
        // The user id and token are read from the session on every call, so a changed session is
        // picked up.
        final int userId = MyApp.session.getUserId();
        final String accessToken = MyApp.session.getAccessToken();

        Call<JsonObject> verifyOtpCall = RetrofitClient.driverApi().verifyOtp(userId, accessToken, otp);
        verifyOtpCall.enqueue(new VerifyOtpCallback(this));
    }

    private void resendOtp() {
        showProgress(true, null);
        final int userId = MyApp.session.getUserId();
        final String accessToken = MyApp.session.getAccessToken();

        Call<JsonObject> resendOtpCall = RetrofitClient.driverApi().resendOtp(userId, accessToken);
        resendOtpCall.enqueue(new VerificationResendOtpCallback(this));
    }

    private void setHeaderTitle() {
        tvHeaderLayout.setText(getString(R.string.verification));
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    private void readIntentExtras() {
        appSetup = getIntent().getBooleanExtra("appSetup", false);
    }

    /**
     * Does nothing while either view is null, which is the state after the binding's unbind clears
     * them, so a late callback cannot touch released views. snackMsg is shown only when hiding the
     * progress and only if it is not null.
     */
    void showProgress(boolean show, String snackMsg) {
        if (rlProgress != null && tvHeaderLayout != null) {
            if (show) {
                rlProgress.setVisibility(View.VISIBLE);
            } else {
                rlProgress.setVisibility(View.GONE);
                if(snackMsg != null)
                    AppUtil.showSnackbar(tvHeaderLayout, snackMsg);
            }
        }
    }
}
