/*
 * Signs a driver in by email and password, Google or Facebook, then routes them by the server's
 * reply. Every sign-in path ends in loginWithCredentials. That method reads location and the
 * Firebase token from MyApp.session and enqueues a Retrofit login call whose reply goes to
 * LoginCallback. handleLoginResponse turns an AuthModel into session data and navigation: it
 * clears the task and starts RequiredAccInfoActivity, MainActivity or VerificationActivity, or
 * shows the message in a snackbar. onCreate must run initViews before any click or activity
 * result, because the dialogs and Google client it builds are used by those handlers.
 */
package com.zenvenor.texi.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.custom_views.ConfirmDialog;
import com.zenvenor.texi.driver.custom_views.ForgotChangePasswordDialog;
import com.zenvenor.texi.driver.custom_views.ForgotPasswordDialog;
import com.zenvenor.texi.driver.models.auth.AuthModel;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;

import java.util.Arrays;

public class LoginActivity extends AppCompatActivity {
    /**
     * These package-visible view fields are assigned by LoginActivity_ViewBinding and are null
     * until binding has run.
     */
    CardView cardLoginFb;
    CardView cardLoginGoogle;
    EditText edtLoginEmail;
    EditText edtLoginPassword;
    Button btnLoginSubmit;
    TextView txtLoginForgotPassword;
    TextView txtLoginDontAccount;
    RelativeLayout rlProgress;

    /**
     * Assigned only in setupFacebookLogin, so it is null until the Facebook card has been tapped.
     */
    LoginButton facebookLoginButton;
    private GoogleSignInClient googleSignInClient;
    ForgotPasswordDialog forgotPasswordDialog;
    ForgotChangePasswordDialog changePasswordDialog;
    /**
     * Built in initViews. A positive answer opens ManageVehiclesActivity.
     */
    ConfirmDialog serviceTypeDialog;

    /**
     * Captured once in initViews as text. loginWithCredentials reads the session again on each
     * call instead of using these.
     */
    String liveLatText;
    String liveLongText;
    /**
     * Sent by changePassword as the account id. Within this class it is only read.
     */
    int userId;

    // [***************** Google *****************]
    private void handleGoogleAccount(GoogleSignInAccount acct) {
        String fullName = acct.getDisplayName();
        String email = acct.getEmail();
        String id = acct.getId();
        // Only the email, id and display name are sent on. The photo URL is just logged.
        Uri photo = acct.getPhotoUrl();
        // Arguments are positional. The Google id fills socialId and the full name fills
        // firstName. The password is empty.
        loginWithCredentials("google", email, "", id, fullName);
        Log.d("LoginActivity", "authWithGoogle:email " + email);
        Log.d("LoginActivity", "authWithGoogle:id " + id);
        Log.d("LoginActivity", "authWithGoogle:img " + photo);
    }

    // [***************** Common *****************]

    void handleLoginResponse(AuthModel authModel, String loginType) {
        // Passes a null view, so a failure snackbar is anchored on btnLoginSubmit.
        handleLoginResponse(authModel, loginType, null);
    }

    /**
     * The login status must pass AppUtil.redirectByStatus before anything is saved. The
     * destination is then chosen in a fixed order. A missing email or mobile sends the user to
     * RequiredAccInfoActivity even if verified. Otherwise userVerified is passed to
     * redirectByStatus: true gives MainActivity, userVerified == 1 gives VerificationActivity, and
     * any other value leaves the user on this screen.
     */
    final void handleLoginResponse(AuthModel authModel, String loginType, View v) {
        Log.d("LoginActivity", "onResponse: " + authModel.toString());
        int status = authModel.getStatus();
        String message = authModel.getMessage();

        if (AppUtil.redirectByStatus(this, status, message, false, true)) {
            // success case goes here
            int loginId = authModel.getUserId();
            String accessToken = authModel.getAccessToken();
            int userVerified = authModel.getUserVerified();
            String emergencyContact = authModel.getEmergencyContact();
            String firstName = authModel.getFirstName();
            String lastName = authModel.getLastName();
            String email = authModel.getEmail();
            int country = authModel.getCountryId();
            int city = authModel.getCityId();
            String mobile = authModel.getContactNo();
            String inviteCode = authModel.getInviteCode();
            // Concatenating with "" always yields a String; a null reference image becomes the
            // text "null".
            String image = "" + authModel.getImage();

            // save as auth data
            MyApp.session.setAccessToken(accessToken);
            MyApp.session.setUserId(loginId);
            MyApp.session.setLoginType(loginType);
            MyApp.session.setFirstName(firstName);
            MyApp.session.setLastName(lastName);
            MyApp.session.setEmail(email);
            MyApp.session.setContactNo(mobile);
            MyApp.session.setCountryId(country);
            MyApp.session.setCityId(city);
            MyApp.session.setImage(image);
            MyApp.session.setInviteCode(inviteCode);
            MyApp.session.setEmergencyContact(emergencyContact);

            Intent i;

            // Either field being null or empty is enough to require more account details.
            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(mobile)) {
                Log.d("LoginActivity", "onResponse:e " + email);
                Log.d("LoginActivity", "onResponse:m " + mobile);
                i = new Intent(this, RequiredAccInfoActivity.class);
                // NEW_TASK with CLEAR_TASK replaces the whole task, so Back cannot return to this
                // login screen.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // A null name part shows as the text "null" here.
                i.putExtra("login_name", firstName + " " + lastName);
                i.putExtra("login_email", email);
                i.putExtra("login_contactNo", mobile);
                startActivity(i);
                // Returns early because this branch has already started its own activity; the
                // shared start below serves only the other two branches.
                return;
            } else if (AppUtil.redirectByStatus(this, userVerified, message, true, true)) {
                i = new Intent(this, MainActivity.class);
            } else if (userVerified == 1) {
                i = new Intent(this, VerificationActivity.class);
            } else return;

            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);

        } else {
            Log.d("LoginActivity", "loginResponse:view " + v);
            // Failure reporting: the snackbar is anchored on the tapped view if one was given,
            // else on the submit button.
            View from = (v == null) ? btnLoginSubmit : v;
            AppUtil.showSnackbar(from, message);
        }
    }

    /**
     * Created in setupFacebookLogin. onActivityResult forwards every result to it once it is
     * non-null.
     */
    private CallbackManager mCallbackManager;

    // [***************** Forgot Password *****************]
    private void requestPasswordReset(String email) {
        // The dialog shows its progress before the request. LoginForgotPasswordJsonCallback
        // receives the reply.
        forgotPasswordDialog.showProgress(true, false);
        RetrofitClient.driverApi().requestPasswordReset(email).enqueue(new LoginForgotPasswordJsonCallback(this));
    }

    /**
     * Location and device token are read from the session on each call and turned into text.
     * fetchFirebaseToken fills the token asynchronously, so a login started right after onCreate
     * may send whatever token the session held before. The email path passes empty socialId and
     * firstName; the Google path passes an empty password.
     */
    final void loginWithCredentials(String loginMode, String email, String pass, String socialId, String firstName) {
        String liveLat = "" + MyApp.session.getLatitude();
        String liveLong = "" + MyApp.session.getLongitude();
        String deviceToken = "" + MyApp.session.getFirebaseToken();
        Log.d("LoginActivity", "loginCall: " + loginMode + " \n" + email + "\n" + socialId + "\n" + liveLat + "\n" + liveLong + "\n" + deviceToken + "\n" + firstName);
        showProgress(true, null);
        RetrofitClient.driverApi().login(loginMode, email, pass, socialId, liveLat, liveLong, deviceToken, 0, firstName).enqueue(new LoginCallback(this, loginMode));
    }

    /**
     * Does nothing until both views are bound. A message is shown only when hiding, never when
     * showing.
     */
    void showProgress(boolean visible, String message) {
        if (rlProgress != null && btnLoginSubmit != null) {
            if (visible) {
                rlProgress.setVisibility(View.VISIBLE);
            } else {
                rlProgress.setVisibility(View.GONE);
                if (message != null)
                    AppUtil.showSnackbar(btnLoginSubmit, message);
            }
        }
    }

    private void changePassword(String oldPass, String newPass) {
        // The dialog's progress is already on by the time this runs.
        // LoginForgotChangePasswordCallback handles the reply.
        RetrofitClient.driverApi().forgotChangePassword(userId, oldPass, newPass).enqueue(new LoginForgotChangePasswordCallback(this));
    }

    // [**************** FaceBook Login **************************]

    private void setupFacebookLogin() {
        // Runs on every Facebook card tap. mCallbackManager is replaced each time, and
        // onActivityResult forwards to whichever instance is current.
        mCallbackManager = CallbackManager.Factory.create();
        facebookLoginButton = findViewById(R.id.buttonFacebookLogin);
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        if (loginManager != null) {
            loginManager.logOut();
            // Logs out any existing Facebook session, then starts the login flow at once asking
            // for email. The result comes back through onActivityResult to mCallbackManager.
            loginManager.logInWithReadPermissions(this, Arrays.asList("email"));
            facebookLoginButton.setReadPermissions(Arrays.asList("email"));
            // Callback registration
            facebookLoginButton.registerCallback(mCallbackManager, new LoginFacebookCallback(this));

        }

    }
    // [***************** Forgot Password *****************]

    private void showForgotPasswordDialog() {
        // Only registers the listener; the forgot-password link in onViewClicked opens the dialog.
        // close set to true means an email was submitted, so the keyboard is hidden before the
        // reset request.
        forgotPasswordDialog.setListener((dialog, text, close) -> {
            if (close) {
                hideKeyboard();
                requestPasswordReset(text);
            } else {
                forgotPasswordDialog.show(false);
            }
        });
    }

    // [***************** Change Password *****************]
    final void showChangePasswordDialog() {
        // Only a submit with close set to true shows the dialog's progress and sends the old and
        // new passwords.
        changePasswordDialog.setListener((dialog, oldPassword, newPassword, close) -> {
            if (close) {
                changePasswordDialog.showProgress(true, false);
                changePassword(oldPassword, newPassword);
            }
        });
        changePasswordDialog.show(true);
    }

    /**
     * Only success is handled; on failure the session keeps its previous token. Binding the
     * listener to this activity ties it to the activity's lifecycle.
     */
    private void fetchFirebaseToken() {
        // fetch firebase token
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, instanceIdResult -> {
                    String token = instanceIdResult.getToken();
                    MyApp.session.setFirebaseToken(token);
                    Log.d("LoginActivity", token);
                });
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Toggles the soft keyboard; it is called right before the reset request is sent.
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }
    }

    private void initViews() {
        liveLatText = "" + MyApp.session.getLatitude();
        liveLongText = "" + MyApp.session.getLongitude();
        forgotPasswordDialog = new ForgotPasswordDialog(this);
        changePasswordDialog = new ForgotChangePasswordDialog(this);
        // Asking for the email makes it available on the account that handleGoogleAccount
        // forwards.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // Registers the forgot-password listener once, at setup.
        showForgotPasswordDialog();
        // ask for vehicle detail
        serviceTypeDialog = new ConfirmDialog(this);
        serviceTypeDialog.setTitle(getString(R.string.service_type));
        serviceTypeDialog.setMessage(getString(R.string.add_service_type));
        serviceTypeDialog.setListener(ok -> {
            if (ok) {
                Intent i = new Intent(LoginActivity.this, ManageVehiclesActivity.class);
                startActivity(i);
            }
        });
    }

    private void startGoogleSignIn() {
        // Signing out first stops the last Google account from being reused silently. Request code
        // 9001 must match the check in onActivityResult.
        signOutGoogle();
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 9001);
    }

    private void signOutGoogle() {
        googleSignInClient.signOut();
    }

    private boolean validateLoginInput() {
        // Checks stop at the first failure: email non-empty, then password non-empty, then email
        // format.
        if (!AppUtil.validateMinLength(edtLoginEmail, getString(R.string.enter_email), true, 0))
            return false;
        else if (!AppUtil.validateMinLength(edtLoginPassword, getString(R.string.enter_pwd), true, 0))
            return false;
        return AppUtil.validateEmail(edtLoginEmail);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("LoginActivity", "onActivityResult: ");
        // Facebook gets every result whatever its request code; only 9001 is treated as a Google
        // sign-in.
        if (mCallbackManager != null)
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled. This is only
                // logged, and the user sees no message.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null)
                    handleGoogleAccount(account);
            } catch (ApiException e) {
                Log.w("LoginActivity", "Google sign in failed", e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_login);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // The token fetch starts before initViews and finishes asynchronously.
        fetchFirebaseToken();
        initViews();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Handles the five views bound by LoginActivity_ViewBinding, dispatching on view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_loginFb: // login with facebook
                setupFacebookLogin();
                break;
            case R.id.card_loginGoogle: // login with google
                Log.d("LoginActivity", "onViewClicked: " + GoogleSignIn.getLastSignedInAccount(this));
                startGoogleSignIn();
                break;
            case R.id.btn_loginSubmit:
                // Connectivity is checked before validation. With no connection, the snackbar is
                // anchored on the tapped view.
                if (AppUtil.isNetworkConnected(this)) {
                    if (validateLoginInput())
                        loginWithCredentials("email", AppUtil.getText(edtLoginEmail), AppUtil.getText(edtLoginPassword), "", "");
                } else {
                    AppUtil.showSnackbar(view, getString(R.string.no_connection));
                }
                break;
            case R.id.txt_loginDontAccount: // goto signup
                startActivity(new Intent(this, RegistrationActivity.class));
                break;
            case R.id.txt_loginForgotPassword: // forgot my password
                forgotPasswordDialog.show(true);
                break;
        }
    }
}
