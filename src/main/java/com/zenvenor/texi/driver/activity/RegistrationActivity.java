/*
 * Collects a new driver's names, email, password, phone number and terms consent, validates them,
 * and sends a registration request through the driver API. onCreate binds the views and builds a
 * reusable yes/no dialog. onBackPressed shows that dialog, so system back, the header back button
 * and the login link all ask before leaving. submitRegistration checks connectivity and runs
 * validateInput, then calls registerUser. registerUser prefixes the phone number with the selected
 * country code and enqueues the call with a RegistrationResponseCallback. updateLoadingState
 * toggles the progress bar and shows error text.
 */
package com.zenvenor.texi.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.hbb20.CountryCodePicker;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.api.DriverApi;
import com.zenvenor.texi.driver.models.auth.AuthModel;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;

public class RegistrationActivity extends AppCompatActivity {

    EditText edtRegFName;
    EditText edtRegLName;
    EditText edtRegEmail;
    EditText edtRegPassword;
    EditText edtRegConfPassword;
    EditText edtRegPhoneNo;
    EditText edtRegReferCode;
    CheckBox checkRegAgree;
    Button btnRegSubmit;
    TextView txtRegHaveAc;
    TextView txtRegLogin;
    ProgressBar progressReg;
    ImageButton btnHeaderBack;
    TextView tvHeaderLayout;
    CountryCodePicker ccpReqAccInfo;
    private AlertDialog.Builder dialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        // This must follow bind, because showExitConfirmation writes the header title into
        // tvHeaderLayout.
        showExitConfirmation();
    }

    private void registerUser(String firstName, String lastName, String email, String pass, String number, String apnsCode,
                              int cityId, int countryId) {
        updateLoadingState(true, null);
        // For example, "+1" from the picker and "12345" from the field become "+112345"; the empty
        // string between them adds nothing.
        String userCountryCode = ccpReqAccInfo.getSelectedCountryCodeWithPlus();
        DriverApi apiService = RetrofitClient.driverApi();
        // The literal "email" and 0 go to the API unchanged; cityId and countryId come from the
        // caller.
        Call<AuthModel> registerResponseCall = apiService.register("email", firstName,lastName, email,
                pass, userCountryCode+""+number, apnsCode, 0, countryId, cityId);
        progressReg.setVisibility(View.VISIBLE);
        registerResponseCall.enqueue(new RegistrationResponseCallback(this));
    }

    /**
     * Package-private, so other classes in this package can call it. Once unbind has nulled the
     * fields, the early return makes a call do nothing instead of touching released views.
     */
    void updateLoadingState(boolean loading, String errorMessage) {
        if (progressReg == null || tvHeaderLayout == null) {
            return;
        }
        // When loading is false the bar hides, and only a non-null message shows up as a snackbar
        // on the header.
        if (loading)
            progressReg.setVisibility(View.VISIBLE);
        else {
            progressReg.setVisibility(View.GONE);
            if (errorMessage != null) {
                AppUtil.showSnackbar(tvHeaderLayout, errorMessage);
            }
        }
    }

    private void showExitConfirmation() {
        tvHeaderLayout.setText(getString(R.string.registration));
        dialogBuilder = new AlertDialog.Builder(this);
        // The positive button calls super.onBackPressed and skips this class's override, which
        // would only show the dialog again.
        dialogBuilder.setPositiveButton(getString(R.string.yes), (dialog, id) -> super.onBackPressed());
        dialogBuilder.setNegativeButton(getString(R.string.no), null);
    }

    private void submitRegistration() {
        if (AppUtil.isNetworkConnected(this)) {
            if (validateInput()) {
                // Country and city ids are passed as 0, and the session's Firebase token is sent
                // as apnsCode.
                registerUser(AppUtil.getText(edtRegFName), AppUtil.getText(edtRegLName),
                        AppUtil.getText(edtRegEmail), AppUtil.getText(edtRegPassword),
                        AppUtil.getText(edtRegPhoneNo), MyApp.session.getFirebaseToken(),
                        0, 0);
            }
        } else {
            AppUtil.showSnackbar(tvHeaderLayout, getString(R.string.no_connection));
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows at a
     * time. For example, a 5-character password passes the empty check but fails the 6-character
     * minimum.
     */
    private boolean validateInput() {
        if (!AppUtil.validateMinLength(edtRegFName, getString(R.string.empty_firstNm), true, 0))
            return false;
        if (!AppUtil.validateMinLength(edtRegLName, getString(R.string.empty_lastNm), true, 0))
            return false;
        if (!AppUtil.validateMinLength(edtRegEmail, getString(R.string.empty_email), true, 0))
            return false;
        if (!AppUtil.validateEmail(edtRegEmail))
            return false;
        if (!AppUtil.validateMinLength(edtRegPassword, getString(R.string.empty_pwd), true, 0))
            return false;
        else if (!AppUtil.validateMinLength(edtRegPassword, getString(R.string.min_six_char), true, 6))
            return false;
        if (!AppUtil.validateMinLength(edtRegConfPassword, getString(R.string.confirm_pwd_empty), true, 0))
            return false;
        else if (!AppUtil.getText(edtRegPassword).equals(AppUtil.getText(edtRegConfPassword))) {
            edtRegConfPassword.setError(getString(R.string.pwd_not_match));
            return false;
        }
        if (!AppUtil.validateMinLength(edtRegPhoneNo, getString(R.string.empty_phNo), true, 0))
            return false;
        // The agreement checkbox reports through a snackbar anchored on the header rather than a
        // field error.
        if (!checkRegAgree.isChecked()) {
            AppUtil.showSnackbar(tvHeaderLayout, getString(R.string.agree_terms_condition));
            return false;
        }
        return true;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_regSubmit:
                submitRegistration();
                break;
            // Header back and the login link share this case, so both show the same exit
            // confirmation.
            case R.id.btn_header_back:
            case R.id.txt_regLogin:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The same builder is reused and its message is set again on each call; show() builds a
        // new dialog every time.
        dialogBuilder.setMessage(getString(R.string.want_exit_registration));
        dialogBuilder.show();
    }
}
