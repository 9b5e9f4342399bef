/*
 * Checks the money and support screens of a signed-in driver: collecting payment and giving
 * feedback, rating a rider, bank details, the saved card, support pages and ride statistics. The
 * @Before method signs in a fresh account and obtains the DriverApi from RetrofitClient; tests use
 * that API directly to put the backend into the needed state (a ride driven to completed, bank
 * details or a card already saved) before opening a screen. The screen is then driven through its
 * views, and results are read back from the backend's JSON records or from the count of recorded
 * request paths. Dialogs are followed through ShadowDialog, and confirmSuccess checks the shared
 * success dialog that returns to Main.
 */
package com.zenvenor.texi.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.activity.AddCardActivity;
import com.zenvenor.texi.driver.activity.BankDetailActivity;
import com.zenvenor.texi.driver.activity.MainActivity;
import com.zenvenor.texi.driver.activity.PaymentActivity;
import com.zenvenor.texi.driver.activity.RatingActivity;
import com.zenvenor.texi.driver.activity.RideStatisticActivity;
import com.zenvenor.texi.driver.activity.SupportActivity;
import com.zenvenor.texi.driver.activity.SupportDetailActivity;
import com.zenvenor.texi.driver.api.DriverApi;
import com.zenvenor.texi.driver.host.BackendStub;
import com.zenvenor.texi.driver.models.ride.RideReceipt;
import com.zenvenor.texi.driver.models.support.SupportItem;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Payment and feedback, rating, bank details, the card, support, statistics. */
public class MoneyTest extends AppTest {
    private BackendStub.Account driver;
    /**
     * Calls made through this API reach the same backend, as completedRide's status check shows.
     */
    private DriverApi api;

    @Before public void signIn() {
        driver = signIn("Meera Shah", 1);
        api = RetrofitClient.driverApi();
    }

    @Test public void collectPaymentAndGiveFeedback() throws IOException {
        int ride = completedRide();
        // The receipt is fetched before the screen starts, since the screen takes it as the
        // "driver_ride_status" extra.
        RideReceipt accepted = api.getRideReceiptDetails(driver.id, driver.accessToken, ride).execute().body();
        PaymentActivity payment = start(PaymentActivity.class, new Intent(app, PaymentActivity.class)
                .putExtra("scheduled_request_id", ride).putExtra("driver_ride_status", accepted));
        JsonObject receipt = backend.ride(ride);
        TextView total = payment.findViewById(R.id.tv_paymentSummery_totalValue);
        waitFor(() -> total.getText().length() > 0);
        // The total shown is the ride's estimate_price passed through AppUtil.formatMoney, so
        // formatting changes must match on both sides.
        assertEquals(AppUtil.formatMoney(receipt.get("estimate_price").getAsDouble()), total.getText().toString());
        assertEquals(receipt.get("total_distance").getAsString(), text(payment, R.id.tv_paymentSummery_DistanceFareValue));
        assertEquals(receipt.get("estimated_time").getAsString(), text(payment, R.id.tv_paymentSummery_TimeTakenValue));

        // The button with this id collects the payment; the ride's status becomes 7 before the
        // feedback dialog is handled.
        payment.findViewById(R.id.btn_riderRequest_Reject).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertEquals(7, backend.ride(ride).get("driver_ride_status").getAsInt());
        ((RatingBar) feedback.findViewById(R.id.ratingBar_rideInvoice)).setRating(4);
        ((EditText) feedback.findViewById(R.id.edt_rideInvoice_comment)).setText("Friendly rider");
        feedback.findViewById(R.id.btn_rideInvoice_ratingSubmit).performClick();

        // The feedback dialog is passed as the earlier dialog, so only a newer one counts as the
        // success dialog.
        confirmSuccess(payment, feedback);
        assertEquals(4, backend.ride(ride).get("driver_rating").getAsFloat(), 0);
        assertEquals("Friendly rider", backend.ride(ride).get("comments").getAsString());
    }

    /** From the rating screen: a submit with neither rating nor comment is refused, one with a rating goes. */
    @Test public void rateRider() throws IOException {
        int ride = completedRide();
        // Payment is collected first so the rating screen starts from a paid ride.
        api.collectPayment(driver.id, driver.accessToken, ride).execute();
        RideReceipt receipt = api.getRideReceiptDetails(driver.id, driver.accessToken, ride).execute().body();
        RatingActivity rating = start(RatingActivity.class, new Intent(app, RatingActivity.class)
                .putExtra("driver_ride_status", receipt).putExtra("scheduled_request_id", ride));
        int calls = calls("driverapi/add-driver-rating");
        rating.findViewById(R.id.btn_ratingReview_submit).performClick();
        // An empty submit only shows the give_feedback toast; the unchanged count shows no rating
        // request went out.
        assertEquals(rating.getString(R.string.give_feedback), ShadowToast.getTextOfLatestToast());
        assertEquals(calls, calls("driverapi/add-driver-rating"));

        waitFor(() -> true); // lets the debounced button take clicks again
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(5);
        rating.findViewById(R.id.btn_ratingReview_submit).performClick();
        confirmSuccess(rating, null);
        assertEquals(5, backend.ride(ride).get("driver_rating").getAsFloat(), 0);
    }

    @Test public void bankDetailsLoadAndSave() throws IOException {
        // Saved through the API so the screen has stored values to load.
        api.addBankDetails(driver.id, driver.accessToken, "Meera Shah", "123456789", "State Bank", "Ahmedabad",
                "SBIN0001", "meera@bank.example").execute();
        BankDetailActivity bank = fromDrawer(R.id.lay_nav_bankDetail, BankDetailActivity.class);
        EditText account = bank.findViewById(R.id.tedt_backDetail_acNo);
        waitFor(() -> account.getText().length() > 0);
        assertEquals("123456789", account.getText().toString());
        assertEquals("SBIN0001", text(bank, R.id.tedt_backDetail_BIC_SWIFT_CODE));

        ((EditText) bank.findViewById(R.id.tedt_backDetail_BankName)).setText("Bank of Baroda");
        bank.findViewById(R.id.btn_bankDetail_submit).performClick();
        // Waits on the backend record; the screen's own state would not prove the save.
        waitFor(() -> "Bank of Baroda".equals(bankField("bank_name")));
        assertEquals("123456789", bankField("account_number"));
    }

    @Test public void bankFormRefusesMissingFieldAndBadEmail() {
        BankDetailActivity bank = start(BankDetailActivity.class);
        View progress = bank.findViewById(R.id.progress_bankDetail);
        waitFor(() -> progress.getVisibility() == View.GONE);
        String[] values = {"123456789", "Meera Shah", "State Bank", "Ahmedabad", "not-an-email", "SBIN0001"};
        int[] ids = {R.id.tedt_backDetail_acNo, R.id.tedt_backDetail_AcHolderName, R.id.tedt_backDetail_BankName,
                R.id.tedt_backDetail_bankLocation, R.id.tedt_backDetail_paymentEmail,
                R.id.tedt_backDetail_BIC_SWIFT_CODE};
        // Index 2 is the bank name, left empty while the email is invalid, so the first refusal
        // comes from the empty name.
        for (int i = 0; i < ids.length; i++) ((EditText) bank.findViewById(ids[i])).setText(i == 2 ? "" : values[i]);
        int calls = calls("driverapi/add-driver-bank-details");
        bank.findViewById(R.id.btn_bankDetail_submit).performClick();
        EditText bankName = bank.findViewById(R.id.tedt_backDetail_BankName);
        // The bank name is checked before the email; the email error appears only on the second
        // submit, once the name is filled.
        assertEquals(bank.getString(R.string.enter_bankNm), bankName.getError().toString());

        // One looper pass plus about 20 ms, so the debounced submit button accepts the next click.
        waitFor(() -> true);
        bankName.setText("State Bank");
        bank.findViewById(R.id.btn_bankDetail_submit).performClick();
        assertNotNull(((EditText) bank.findViewById(R.id.tedt_backDetail_paymentEmail)).getError());
        // Neither refused submit sent a save request.
        assertEquals(calls, calls("driverapi/add-driver-bank-details"));
    }

    @Test public void paymentCardShowsAndSaves() throws IOException {
        // A saved card gives the screen values to load on open.
        api.addCard(driver.id, driver.accessToken, "4111111111111111", "07", "2030", "123").execute();
        AddCardActivity card = fromDrawer(R.id.lay_nav_payment, AddCardActivity.class);
        EditText number = card.findViewById(R.id.tedt_card_number);
        waitFor(() -> number.getText().length() > 0);
        assertEquals("4111111111111111", number.getText().toString());
        assertEquals("07", text(card, R.id.tedt_card_month));

        number.setText("5500000000000004");
        ((EditText) card.findViewById(R.id.tedt_card_cvv)).setText("456");
        card.findViewById(R.id.btn_addCard_submit).performClick();
        // The card record is matched as JSON text because only the new number's presence matters.
        waitFor(() -> backend.driver(driver.id).getAsJsonObject("card").toString().contains("5500000000000004"));
        // A successful save ends the screen with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
    }

    @Test public void supportPageShowsInWebView() throws IOException {
        List<SupportItem> pages = api.getSupportPages().execute().body().getSupportItems();
        SupportActivity support = fromDrawer(R.id.lay_nav_support, SupportActivity.class);
        RecyclerView list = support.findViewById(R.id.rv_support);
        // The list is complete once its count equals the pages returned by the API.
        waitFor(() -> list.getAdapter().getItemCount() == pages.size());
        // RecyclerView creates item views only on layout, so it is measured and laid out at 480 by
        // 800 before reading children; this needs at least two pages.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(pages.get(1).getTitle(), ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();

        SupportDetailActivity detail = next(support, SupportDetailActivity.class);
        // The detail screen's header shows the page field, and the WebView receives the detail
        // field.
        assertEquals(pages.get(1).getPage(), text(detail, R.id.tv_headerLayout));
        WebView web = detail.findViewById(R.id.webView);
        // Loaded with a base URL, so a "%" or "#" in the page is not read as URL encoding.
        assertEquals(pages.get(1).getDetail(), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test public void statisticsShowDriversTotals() throws IOException {
        // Taken to 2 and then 6, this ride counts as cancelled; with the completed ride below the
        // totals are 2 rides, 1 completed and 1 cancelled.
        int cancelled = backend.requestRide(driver.id, "Cash", null, "Law Garden", "Science City");
        status(cancelled, 2, null);
        status(cancelled, 6, null);
        int completed = completedRide();
        RideStatisticActivity stats = fromDrawer(R.id.lay_nav_ride_statics, RideStatisticActivity.class);
        TextView total = stats.findViewById(R.id.tv_statisticTotalRides);
        waitFor(() -> total.getText().length() > 0);
        assertEquals("2", total.getText().toString());
        assertEquals("1", text(stats, R.id.tv_statisticCompletedRide));
        assertEquals("1", text(stats, R.id.tv_statisticCancelRide));
        // Revenue is the completed ride's price with two decimals in English format, e.g. 150.0
        // shows as "150.00".
        assertEquals(String.format(Locale.ENGLISH, "%.2f", backend.ride(completed).get("estimate_price").getAsDouble()),
                text(stats, R.id.tv_statisticRevenuesRide));
    }

    /** Opens Main and taps a drawer entry. */
    private <T extends Activity> T fromDrawer(int entry, Class<T> screen) {
        // Started directly because @Before already left a signed-in session.
        MainActivity main = start(MainActivity.class);
        main.findViewById(entry).performClick();
        return next(main, screen);
    }

    /** A ride requested on the stand-in and driven to completed (5) through the API. */
    private int completedRide() throws IOException {
        // Status steps 2, 3, 4 and 5 in order; step 4 needs the ride's OTP from the backend.
        int ride = backend.requestRide(driver.id, "Cash", null, "Law Garden", "Kankaria Lake");
        status(ride, 2, null);
        status(ride, 3, null);
        status(ride, 4, backend.rideOtp(ride));
        status(ride, 5, null);
        assertEquals(5, backend.ride(ride).get("driver_ride_status").getAsInt());
        return ride;
    }

    private void status(int ride, int to, String otp) throws IOException {
        // Only the driver, ride, target status and OTP vary; the other arguments stay null or 0.
        api.updateRideStatus(driver.id, driver.accessToken, ride, to, otp, null, null, null, null, null, null, 0, null)
                .execute();
    }

    /** Waits for the success dialog, confirms it and checks that Main opens. */
    private void confirmSuccess(Activity screen, Dialog before) {
        // before may be null when no earlier dialog has to be skipped.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog success = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.successfully_finished),
                ((TextView) success.findViewById(R.id.tv_successDialogHeading)).getText().toString());
        waitFor(() -> true); // the dialog's show message sets the OK button's handler
        // The positive button is clicked only after its handler is set, which is why the looper is
        // run first.
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    private static int calls(String path) {
        // Counts exact path matches, so repeated calls to one endpoint are counted separately.
        return (int) backend.calls().stream().filter(path::equals).count();
    }

    private String bankField(String key) {
        JsonObject bank = backend.driver(driver.id).getAsJsonObject("bank");
        // Returns null when the key is missing, so the waits above can compare with equals before
        // the save arrives.
        return bank.has(key) ? bank.get(key).getAsString() : null;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
