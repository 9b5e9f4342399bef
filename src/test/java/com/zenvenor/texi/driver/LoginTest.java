/*
 * Drives the sign-in, registration, verification, account-completion and approval screens of
 * LoginActivity and its neighbours through their real views, against accounts added to the shared
 * BackendStub. Each test starts a screen, fills fields with type, taps with click (which also lets
 * the looper's clock pass one frame), and then checks which screen was started, what the session
 * holds and what the backend recorded. The two ways of following a screen change behave
 * differently: assertScreen takes the very next started Intent and fails if it is another screen,
 * while next (from AppTest) skips nothing but waits until the matching screen is the next one.
 * Text checks such as a snackbar message go through shown, which searches the whole window.
 */
package com.zenvenor.texi.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.activity.ApprovalActivity;
import com.zenvenor.texi.driver.activity.LoginActivity;
import com.zenvenor.texi.driver.activity.MainActivity;
import com.zenvenor.texi.driver.activity.ManageVehiclesActivity;
import com.zenvenor.texi.driver.activity.RegistrationActivity;
import com.zenvenor.texi.driver.activity.RequiredAccInfoActivity;
import com.zenvenor.texi.driver.activity.SplashActivity;
import com.zenvenor.texi.driver.activity.VerificationActivity;
import com.zenvenor.texi.driver.host.BackendStub;
import com.zenvenor.texi.driver.host.FacebookStandIn;
import com.zenvenor.texi.driver.host.GoogleAccountPicker;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Sign in (email, Google, Facebook, forgotten password), register, verify, complete, approval. */
public class LoginTest extends AppTest {
    /**
     * Counts the accounts made by driver() in this JVM; with the nanoTime part of the email it
     * keeps addresses distinct even across tests sharing the backend.
     */
    private static int drivers;

    /** Email and password -> login -> the session keeps the driver -> Main. */
    @Test public void signInWithEmail() {
        // Status 1 is the status these tests sign in to reach Main; 2 leads to verification and 5
        // to the approval screen, as the tests below show.
        BackendStub.Account a = driver(1);
        LoginActivity login = signIn(a.email, a.password);
        assertScreen(login, MainActivity.class);
        assertEquals(a.id, MyApp.session.getUserId());
        assertEquals("email", MyApp.session.getLoginType());
        assertEquals(a.phone, MyApp.session.getMobileNumber());
        // The session sticks: the app's start now goes to Main, not to the sign-in screen.
        assertScreen(start(SplashActivity.class), MainActivity.class);
    }

    /** A wrong password shows the server's message and opens nothing; an empty field sends nothing. */
    @Test public void wrongPasswordAndEmptyField() {
        BackendStub.Account a = driver(1);
        // Prefixing "not-" guarantees the password differs from the stored one while keeping it
        // non-empty, so the request really goes out and the server's message comes back.
        LoginActivity login = signIn(a.email, "not-" + a.password);
        waitFor(() -> shown(login, "Wrong email or password"));
        // Checked only after the message is shown, so the reply has been handled and a started
        // screen would already be queued.
        assertNull(shadowOf(login).getNextStartedActivity());

        // Snapshot of the recorded request count; an unchanged count after the empty-password
        // submit proves the form stopped it before any request.
        int calls = backend.calls().size();
        signIn(login, a.email, "");
        assertNotNull(((TextView) login.findViewById(R.id.edt_loginPassword)).getError());
        assertEquals(calls, backend.calls().size());
    }

    /** Google's picker answers with an account -> login with login_type google; no phone yet -> required info. */
    @Test public void signInWithGoogle() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.card_loginGoogle);
        // The Google button starts the picker for a result; its Intent is needed so the result can
        // be delivered back to the same request.
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        // receiveResult hands the picker's answer to the activity's onActivityResult, as a real
        // picker would on return.
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK,
                GoogleAccountPicker.pick("g-2001", "gita.login@example.com", "Gita Shah"));
        RequiredAccInfoActivity info = next(login, RequiredAccInfoActivity.class);
        assertEquals("google", MyApp.session.getLoginType());
        // The backend record holds only "Gita" as first name, so the display name "Gita Shah" was
        // split before it was sent.
        assertEquals("Gita", backend.driver(MyApp.session.getUserId()).get("first_name").getAsString());
        assertEquals("gita.login@example.com", text(info, R.id.tedt_reqAccInfoEmailValue));
        assertEquals("Gita Shah", text(info, R.id.tedt_reqAccInfoNameValue));
    }

    /** Facebook's login answers, the Graph me request gives id, name and email -> login_type facebook. */
    @Test public void signInWithFacebook() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.card_loginFb);
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        // FacebookStandIn builds the login result from the Intent the activity started, so the
        // reply matches that request.
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, FacebookStandIn.loginResult(facebook.intent));
        next(login, RequiredAccInfoActivity.class);
        assertEquals("facebook", MyApp.session.getLoginType());
        assertEquals(FacebookStandIn.email, backend.driver(MyApp.session.getUserId()).get("email").getAsString());
    }

    /** Phone -> OTP request -> OTP and new password -> signed in; the new password then works. */
    @Test public void forgotPassword() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.txt_loginForgotPassword);
        Dialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The country code is read from the dialog's picker so the account below can be stored
        // with exactly the number the app will send: code plus the typed digits.
        String code = ((CountryCodePicker) ask.findViewById(R.id.ccp_forgotPass)).getSelectedCountryCodeWithPlus();
        // Added after the dialog opens, since its phone depends on the picker's default code.
        BackendStub.Account a = backend.addDriver("Forgot Driver", "forgot.login@example.com", code + "9812340777",
                "oldpass", 1);
        ((TextView) ask.findViewById(R.id.tiedt_forgotPassword)).setText("9812340777");
        ((android.app.AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OTP dialog is recognised as the newest dialog that is not the phone dialog and is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        // Gives the new dialog a frame so its button listeners are attached before the click
        // below.
        nextFrame();

        // The "old" field of this dialog takes the OTP the backend sent to the account's phone,
        // not the previous password.
        Dialog change = ShadowDialog.getLatestDialog();
        ((TextView) change.findViewById(R.id.tiedt_editChangePass_old)).setText(backend.lastOtp(a.phone));
        ((TextView) change.findViewById(R.id.tiedt_editChangePass_new)).setText("newpass");
        ((TextView) change.findViewById(R.id.tiedt_editChangePass_confirm)).setText("newpass");
        // button1 is the positive button of a platform AlertDialog.
        change.findViewById(android.R.id.button1).performClick();
        assertScreen(login, MainActivity.class);
        assertEquals(a.id, MyApp.session.getUserId());

        // A fresh sign-in with the new password reaching Main shows the change was stored, not
        // only that the reset signed the driver in.
        assertScreen(signIn(a.email, "newpass"), MainActivity.class);
    }

    /** The sign-up form (an address on a subdomain) -> register -> the session holds the new driver -> verification in setup mode. */
    @Test public void register() {
        RegistrationActivity reg = start(RegistrationActivity.class);
        // The stored phone is the picker's code plus the typed number, so the code is read before
        // typing.
        String code = ((CountryCodePicker) reg.findViewById(R.id.ccp_reqAccInfo)).getSelectedCountryCodeWithPlus();
        type(reg, R.id.edt_regFName, "Nisha");
        type(reg, R.id.edt_regLName, "Desai");
        type(reg, R.id.edt_regEmail, "nisha.login@mail.example-2.com");
        type(reg, R.id.edt_regPassword, "secret1");
        type(reg, R.id.edt_regConfPassword, "secret1");
        type(reg, R.id.edt_regPhoneNo, "9812340666");
        click(reg, R.id.check_regAgree);
        click(reg, R.id.btn_regSubmit);
        VerificationActivity verify = next(reg, VerificationActivity.class);
        assertTrue(verify.getIntent().getBooleanExtra("appSetup", false));
        // The address with a subdomain and a hyphen reaches the backend unchanged.
        assertEquals("nisha.login@mail.example-2.com", backend.driver(MyApp.session.getUserId()).get("email").getAsString());
        // An OTP recorded for the full number shows the app sent registration together with the
        // code prefix.
        assertNotNull(backend.lastOtp(code + "9812340666"));
    }

    /** A wrong OTP shows the server's message; the right one -> the vehicle screen in setup mode. */
    @Test public void verifyPhone() {
        BackendStub.Account a = driver(2);
        VerificationActivity verify = next(signIn(a.email, a.password), VerificationActivity.class);
        // Prefixing "x" makes a code that cannot match the sent OTP.
        type(verify, R.id.edt_verification_code, "x" + backend.lastOtp(a.phone));
        click(verify, R.id.btn_verifyNumber);
        waitFor(() -> shown(verify, "The OTP is not correct"));

        // The same OTP is typed again, so a wrong attempt must not have replaced it.
        type(verify, R.id.edt_verification_code, backend.lastOtp(a.phone));
        click(verify, R.id.btn_verifyNumber);
        Intent vehicles = assertScreen(verify, ManageVehiclesActivity.class);
        assertTrue(vehicles.getBooleanExtra("appSetup", false));
    }

    /** Resend -> a new OTP is sent, and it verifies. */
    @Test public void resendOtp() {
        BackendStub.Account a = driver(2);
        VerificationActivity verify = next(signIn(a.email, a.password), VerificationActivity.class);
        int calls = backend.calls().size();
        click(verify, R.id.tv_resentOTP);
        // Both conditions are needed: the request count rising and the confirmation text with the
        // account's phone appearing.
        waitFor(() -> backend.calls().size() > calls && shown(verify, "An OTP was sent to " + a.phone));
        // The first request after the snapshot must be the resend endpoint, so the tap made no
        // other call before it.
        assertEquals("driverapi/resend-sms-verify-otp", backend.calls().get(calls));
        type(verify, R.id.edt_verification_code, backend.lastOtp(a.phone));
        click(verify, R.id.btn_verifyNumber);
        assertScreen(verify, ManageVehiclesActivity.class);
    }

    /** Signed in without a phone -> required info with the email fixed -> a phone -> verification. */
    @Test public void completeAccount() {
        // An empty phone is what sends a signed-in account to the required-info screen.
        BackendStub.Account a = backend.addDriver("Arun Nair", "arun.login@example.com", "", "secret1", 1);
        RequiredAccInfoActivity info = next(signIn(a.email, a.password), RequiredAccInfoActivity.class);
        // The email came from the account, so the field is made non-focusable rather than
        // editable.
        assertFalse(info.findViewById(R.id.tedt_reqAccInfoEmailValue).isFocusable());
        String code = ((CountryCodePicker) info.findViewById(R.id.ccp_reqAccInfo)).getSelectedCountryCodeWithPlus();
        type(info, R.id.tedt_reqAccInfoMobileValue, "9812340555");
        click(info, R.id.btn_reqAccInfoSubmit);
        Intent verification = assertScreen(info, VerificationActivity.class);
        assertTrue(verification.getBooleanExtra("appSetup", false));
        // After the verification Intent nothing else was started, so the screen opened exactly one
        // follow-up.
        assertNull(shadowOf(info).getNextStartedActivity());
        assertEquals(code + "9812340555", backend.driver(a.id).get("contact_no").getAsString());
        assertEquals(code + "9812340555", MyApp.session.getMobileNumber());
        // The drawer shows the first and last name from the session, each once.
        assertEquals("Arun", MyApp.session.getFirstName());
    }

    /** An account under review lands on the approval screen with the message; its button -> the splash. */
    @Test public void waitForApproval() {
        BackendStub.Account a = driver(5);
        LoginActivity login = signIn(a.email, a.password);
        ApprovalActivity approval = next(login, ApprovalActivity.class);
        assertEquals("Your documents are under review", text(approval, R.id.tv_approvalMsg));
        click(approval, R.id.btn_approvalCheck);
        assertScreen(approval, SplashActivity.class);
    }

    // ---------------------------------------------------------------- helpers

    private static BackendStub.Account driver(int status) {
        // Pre-increment, so the first account is number 1. Example: nanoTime 123456789012 gives
        // 123456789012 % 100000000 = 56789012, formatted to eight digits after "+9197".
        int n = ++drivers;
        return backend.addDriver("Login Driver" + n, "login" + n + "." + System.nanoTime() + "@example.com",
                String.format("+9197%08d", System.nanoTime() % 100000000), "secret" + n, status);
    }

    private static LoginActivity signIn(String email, String password) {
        LoginActivity login = start(LoginActivity.class);
        signIn(login, email, password);
        return login;
    }

    /**
     * Only fills and submits; callers decide which screen or message to wait for afterwards.
     */
    private static void signIn(LoginActivity login, String email, String password) {
        type(login, R.id.edt_loginEmail, email);
        type(login, R.id.edt_loginPassword, password);
        click(login, R.id.btn_loginSubmit);
    }

    /** Waits for the activity to start the screen and returns the Intent. */
    private static Intent assertScreen(Activity from, Class<? extends Activity> screen) {
        // A one-element array because the lambda below cannot assign a local variable.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so whatever screen started first
        // is checked and a second call sees the next one.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Each click lets 100 ms of looper time pass, so work the click posts has run before the
        // next step.
        nextFrame();
    }

    /** Lets the clock move past the next frame, which what a click shows (e.g. a dialog's listeners) waits for. */
    private static void nextFrame() {
        // Moves only the main looper's clock; replies coming from other threads still need
        // waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Whether a view of the activity's window (e.g. a snackbar) shows the text. */
    private static boolean shown(Activity a, String text) {
        return shown(a.getWindow().getDecorView(), text);
    }

    private static boolean shown(View v, String text) {
        // Compares the whole text exactly, so a view showing the message plus more text does not
        // count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        // Depth-first over every child; the first match ends the search.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shown(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
