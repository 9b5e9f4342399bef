/*
 * Asks a logged-in driver to confirm their name, email and mobile number, then sends them to the
 * driver API's contact update. initializeFields creates the API client and UserPrefs session, sets
 * the header, and pre-fills each field from the launching intent. Email and mobile are locked
 * against editing when they arrive non-empty. onSubmit validates the fields, adds the selected
 * country code when the mobile has no "+", and calls submitAccountInfo. submitAccountInfo splits
 * the full name into first and last parts and enqueues the request with a RequiredAccInfoCallback.
 */
package com.zenvenor.texi.driver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.api.DriverApi;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;
import com.zenvenor.texi.driver.util.UserPrefs;

public class RequiredAccInfoActivity extends AppCompatActivity {

    private final static String LOG_TAG = "RequiredAccInfoActivity";
    TextView tvHeaderLayout;
    TextInputEditText tedtReqAccInfoNameValue;
    TextInputEditText tedtReqAccInfoEmailValue;
    TextInputEditText tedtReqAccInfoMobileValue;
    ProgressBar headerReqInfo;
    CountryCodePicker ccpReqAccInfo;
    /**
     * Created in initializeFields; this screen reads driver id and token from its own UserPrefs
     * instead of MyApp.session.
     */
    UserPrefs userSession;
    DriverApi apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_required_acc_info);
        ButterKnife.bind(this);
        initializeFields();
    }

    private void submitAccountInfo(String fullName, String email, String number) {
        int driverId = userSession.getLoginId();
        String accessToken = userSession.getAccessToken();

        headerReqInfo.setVisibility(View.VISIBLE);
        // Both name parts come from the single name field through AppUtil.extractWord, with true
        // and false choosing which part.
        String firstName = AppUtil.extractWord(fullName, true);
        String lastName = AppUtil.extractWord(fullName, false);

        Log.d(LOG_TAG, "accountInfo: " + driverId + "," + email + "," + number);
        apiService.updateContactEmail(driverId, accessToken, firstName, lastName, email, number)
                .enqueue(new RequiredAccInfoCallback(this));
    }

    /**
     * The name is not checked. Email must be present and well formed, and the mobile number
     * present; the first failure ends the chain.
     */
    private boolean validateFields() {
        if (!AppUtil.validateMinLength(tedtReqAccInfoEmailValue, getString(R.string.email_required),
                true, 0)) {
            return false;
        } else if (!AppUtil.validateEmail(tedtReqAccInfoEmailValue)) {
            return false;
        } else if (!AppUtil.validateMinLength(tedtReqAccInfoMobileValue, getString(R.string.mobile_no_required),
                true, 0)) {
            return false;
        }
        return true;
    }

    private void initializeFields() {
        // apiService and userSession are assigned here, so submitAccountInfo depends on this
        // running first in onCreate.
        apiService = RetrofitClient.driverApi();
        userSession = new UserPrefs(this);
        tvHeaderLayout.setText(getString(R.string.required_information));
        String stringName = getIntent().getStringExtra("login_name");
        String stringEmail = getIntent().getStringExtra("login_email");
        String stringMobile = getIntent().getStringExtra("login_contactNo");
        Log.d(LOG_TAG, "initialize:e " + stringEmail);
        Log.d(LOG_TAG, "initialize:m " + stringMobile);

        // A missing or empty extra leaves its field blank and editable.
        if (!TextUtils.isEmpty(stringName)) {
            tedtReqAccInfoNameValue.setText(stringName);
        }
        if (!TextUtils.isEmpty(stringEmail)) {
            Log.d(LOG_TAG, "initialize: stringEmail");
            tedtReqAccInfoEmailValue.setText(stringEmail);
            // Turning off both focus modes keeps the pre-filled email from being edited by touch
            // or keyboard.
            tedtReqAccInfoEmailValue.setFocusable(false);
            tedtReqAccInfoEmailValue.setFocusableInTouchMode(false);
        }
        if (!TextUtils.isEmpty(stringMobile)) {
            Log.d(LOG_TAG, "initialize: stringMobile");
            tedtReqAccInfoMobileValue.setText(stringMobile);
            tedtReqAccInfoMobileValue.setFocusable(false);
            tedtReqAccInfoMobileValue.setFocusableInTouchMode(false);
        }
    }

    public void onSubmit(View view) {
        switch (view.getId()) {
            case R.id.btn_reqAccInfoSubmit:
                if (validateFields()) {
                    String name = AppUtil.getText(tedtReqAccInfoNameValue);
                    String email = AppUtil.getText(tedtReqAccInfoEmailValue);
                    String mobile = AppUtil.getText(tedtReqAccInfoMobileValue);
                    // The check looks for "+" anywhere in the text. "5551234" with "+1" selected
                    // becomes "+15551234", while "+445551234" is sent unchanged.
                    if (!mobile.contains("+"))
                        mobile = ccpReqAccInfo.getSelectedCountryCodeWithPlus()+mobile;
                    submitAccountInfo(name, email, mobile);
                }
                break;
            // The header back button is routed through this same handler.
            case R.id.btn_header_back:
                onBackPressed();
                break;
        }
    }
}
