/*
 * Robolectric tests that drive the account screens end to end against BackendStub. Each test signs
 * a driver in and opens a screen from the drawer, the splash or a direct intent. It fills views
 * and clicks, then checks both the visible fields and the driver record that backend.driver
 * returns. The helpers share one pattern: waitFor(() -> true) is used as a settle step around each
 * action, so the effect comes from waitFor itself and not from the condition. Image pickers are
 * answered by writing a small generated JPEG into MediaStore or into a FileProvider file, then
 * feeding the result back through the activity shadow.
 */
package com.zenvenor.texi.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.activity.MainActivity;
import com.zenvenor.texi.driver.activity.ManageDocActivity;
import com.zenvenor.texi.driver.activity.ManageVehiclesActivity;
import com.zenvenor.texi.driver.activity.ProfileActivity;
import com.zenvenor.texi.driver.activity.SplashActivity;
import com.zenvenor.texi.driver.host.BackendStub;
import com.zenvenor.texi.driver.network.RetrofitClient;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Profile, password, vehicle, account setup, documents. */
public class AccountTest extends AppTest {
    /**
     * Counter for picked file names; it is static, so JUnit's new instance for each test does not
     * reset it. Successive picks therefore get names such as picked1.jpg, picked2.jpg and
     * shared3.jpg that do not collide within the run.
     */
    private static int picks;

    /**
     * Runs before every test so the profile and document screens find camera and storage
     * permissions already granted when they open the camera or the gallery.
     */
    @Before public void pickerPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The profile shows the driver, edit mode saves new names and a camera photo, the profile shows them. */
    @Test public void editProfileWithCameraPhoto() throws Exception {
        // The second argument to signIn selects the account's state; the profile tests use 1,
        // while the setup tests use 3 for a driver who has no vehicle yet.
        BackendStub.Account a = signIn("Ravi Patel", 1);
        // The session's country and city are expected to travel with the profile update, checked
        // at the end as country_id 4 and city_id 9.
        MyApp.session.setCountryId(4);
        MyApp.session.setCityId(9);
        ProfileActivity profile = fromDrawer(R.id.lay_nav_myProfile, ProfileActivity.class);
        // The two-word name given to signIn shows split at the space into the first-name and
        // last-name fields.
        assertEquals("Ravi", text(profile, R.id.tiedt_firstName));
        assertEquals("Patel", text(profile, R.id.tiedt_lastName));
        assertEquals(a.email, text(profile, R.id.tiedt_profileEmail));
        assertEquals(a.phone, text(profile, R.id.tiedt_profileMobileNo));

        // Edit mode is entered through the header's popup menu; the edit fields are separate views
        // from the display fields read above.
        menu(profile, R.id.profile_popup_edite);
        ((TextView) profile.findViewById(R.id.tiedt_editProfileFirstName)).setText("Ravindra");
        ((TextView) profile.findViewById(R.id.tiedt_editProfileLastName)).setText("Shah");
        // Tapping the picture opens a chooser, whose camera button must start an
        // ACTION_IMAGE_CAPTURE request for a result.
        click(profile, R.id.iv_profilePicture);
        click(profile, R.id.btnPicSelectFromCamera);
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The screen supplies the output Uri in EXTRA_OUTPUT, and the test plays the camera by
        // writing JPEG bytes to that Uri.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = app.getContentResolver().openOutputStream(output)) {
            os.write(jpeg());
        }
        // RESULT_OK with a null data Intent, as a camera that wrote to EXTRA_OUTPUT returns it.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);

        click(profile, R.id.btn_profileUpdate);
        // Waits until the progress overlay is gone and the display field shows the new first name,
        // which means the reply has been applied to the screen.
        waitFor(() -> profile.findViewById(R.id.rl_progress).getVisibility() == View.GONE
                && "Ravindra".equals(text(profile, R.id.tiedt_firstName)));
        assertEquals("Shah", text(profile, R.id.tiedt_lastName));
        // The stored record shows what the request actually carried, not just what the screen
        // displays.
        JsonObject d = backend.driver(a.id);
        assertEquals("Ravindra", d.get("first_name").getAsString());
        assertEquals("Shah", d.get("last_name").getAsString());
        // The uploaded image comes back as an http address, and the session must keep that same
        // address as the profile image.
        assertTrue(d.get("image").getAsString().startsWith("http"));
        assertEquals(d.get("image").getAsString(), MyApp.session.getProfileImageUrl());
        assertEquals(4, d.get("country_id").getAsInt());
        assertEquals(9, d.get("city_id").getAsInt());
        // The description was never edited, and it ends up stored as an empty string.
        assertEquals("", d.get("description").getAsString());
    }

    /** A cancelled camera leaves no empty photo file behind, and the update goes without a picture. */
    @Test public void cancelledCameraThenUpdate() throws Exception {
        BackendStub.Account a = signIn("Lata Iyer", 1);
        ProfileActivity profile = fromDrawer(R.id.lay_nav_myProfile, ProfileActivity.class);
        menu(profile, R.id.profile_popup_edite);
        ((TextView) profile.findViewById(R.id.tiedt_editProfileFirstName)).setText("Hema");
        click(profile, R.id.iv_profilePicture);
        click(profile, R.id.btnPicSelectFromCamera);
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The screen must create the photo file in the public Pictures directory before the camera
        // runs, named after the Uri's last path segment.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                output.getLastPathSegment());
        assertTrue(photo.exists());
        // On RESULT_CANCELED the screen must delete that file, so no empty photo remains.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertFalse(photo.exists());

        click(profile, R.id.btn_profileUpdate);
        waitFor(() -> "Hema".equals(backend.driver(a.id).get("first_name").getAsString()));
        // With the photo discarded, the update stores an empty image string.
        assertEquals("", backend.driver(a.id).get("image").getAsString());
    }

    /** Gallery: the picked image's file (from MediaStore) is what the profile sends. */
    @Test public void profilePhotoFromGallery() throws Exception {
        BackendStub.Account a = signIn("Meera Joshi", 1);
        ProfileActivity profile = fromDrawer(R.id.lay_nav_myProfile, ProfileActivity.class);
        menu(profile, R.id.profile_popup_edite);
        click(profile, R.id.iv_profilePicture);
        click(profile, R.id.btnPicSelectFromGallery);
        // The gallery pick is answered with a new MediaStore item holding a JPEG.
        answerPicker(profile);
        click(profile, R.id.btn_profileUpdate);
        // An image string that is no longer empty shows that the upload reached the record; the
        // first name was not edited and stays as it was at sign-in.
        waitFor(() -> !backend.driver(a.id).get("image").getAsString().isEmpty());
        assertEquals("Meera", backend.driver(a.id).get("first_name").getAsString());
    }

    /** A differing confirmation is refused, a wrong old password shows the server's message, the right one
     * changes the password. */
    @Test public void changePassword() throws Exception {
        BackendStub.Account a = signIn("Kiran Rao", 1);
        ProfileActivity profile = fromDrawer(R.id.lay_nav_myProfile, ProfileActivity.class);
        menu(profile, R.id.profile_popup_changePass);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(profile.getString(R.string.old_password),
                ((TextInputLayout) dialog.findViewById(R.id.til_changePassword_old)).getHint().toString());

        // Counts change-password requests before the attempt; a mismatched confirmation must be
        // refused on the device, leaving this count unchanged.
        int calls = calls("driverapi/change-password");
        passwords(dialog, a.password, "newpass1", "newpass2");
        TextView confirm = dialog.findViewById(R.id.tiedt_editChangePass_confirm);
        // The mismatch is reported as an error on the confirm field, not through the server.
        assertNotNull(confirm.getError());
        assertEquals(calls, calls("driverapi/change-password"));

        passwords(dialog, "wrongpass", "newpass1", "newpass1");
        // A wrong old password does reach the server, and its message shows in the snackbar while
        // the dialog stays open for another try.
        waitFor(() -> "The current password is not correct".equals(snackbar(profile)));
        assertTrue(dialog.isShowing());

        passwords(dialog, a.password, "newpass1", "newpass1");
        // Success closes the dialog; a direct login call with the new password returning status 1
        // then proves the change was stored.
        waitFor(() -> !dialog.isShowing());
        assertEquals(1, RetrofitClient.driverApi().login("email", a.email, "newpass1", null, "0", "0", "", 1, null)
                .execute().body().getStatus());
    }

    /** The vehicle screen shows the stand-in's vehicle, refuses an empty company name and saves a change. */
    @Test public void manageVehicle() {
        BackendStub.Account a = signIn("Arjun Mehta", 1);
        ManageVehiclesActivity vehicles = fromDrawer(R.id.lay_nav_manageVehicle, ManageVehiclesActivity.class);
        // The vehicle form fills asynchronously, so the test waits for the company name before
        // reading the spinners.
        waitFor(() -> "Maruti".equals(text(vehicles, R.id.tedt_CompanyName)));
        Spinner service = vehicles.findViewById(R.id.spn_manageVehicleService);
        assertEquals("Sedan", service.getSelectedItem());
        assertEquals("Dzire", text(vehicles, R.id.tedt_modelName));
        assertEquals("4", ((Spinner) vehicles.findViewById(R.id.spn_manageVehicleNoOfSeat)).getSelectedItem());

        // An empty company name must set an error on the field and send no add-driver-vehicle
        // request, so the count stays the same.
        int calls = calls("driverapi/add-driver-vehicle");
        ((TextView) vehicles.findViewById(R.id.tedt_CompanyName)).setText("");
        click(vehicles, R.id.btn_manageVehicle_submit);
        assertNotNull(((TextView) vehicles.findViewById(R.id.tedt_CompanyName)).getError());
        assertEquals(calls, calls("driverapi/add-driver-vehicle"));

        ((TextView) vehicles.findViewById(R.id.tedt_CompanyName)).setText("Toyota");
        // Picking spinner position 3 is checked below as the stored service_type "3-SUV".
        service.setSelection(3);
        click(vehicles, R.id.btn_manageVehicle_submit);
        // The update_vehicle string in the snackbar marks a finished save.
        waitFor(() -> vehicles.getString(R.string.update_vehicle).equals(snackbar(vehicles)));
        JsonObject v = backend.driver(a.id).getAsJsonObject("vehicle");
        assertEquals("Toyota", v.get("vehicle_company_name").getAsString());
        assertEquals("3-SUV", v.get("service_type").getAsString());
    }

    /** From the start, a driver without a vehicle adds it and the documents, and reaches Main. */
    @Test public void accountSetup() throws Exception {
        BackendStub.Account a = signIn("Sunil Verma", 3);
        // For a driver in state 3, the splash must route to the vehicle screen as the first setup
        // step.
        ManageVehiclesActivity vehicles = next(start(SplashActivity.class), ManageVehiclesActivity.class);
        Spinner service = vehicles.findViewById(R.id.spn_manageVehicleService);
        // Four services are expected once the service-type reply is in; selecting earlier could
        // land on a shorter list.
        waitFor(() -> service.getCount() == 4);
        service.setSelection(1);
        ((TextView) vehicles.findViewById(R.id.tedt_CompanyName)).setText("Honda");
        ((TextView) vehicles.findViewById(R.id.tedt_modelName)).setText("City");
        ((TextView) vehicles.findViewById(R.id.tedt_modelYear)).setText("2021");
        ((TextView) vehicles.findViewById(R.id.tedt_vehicleNumber)).setText("GJ01XY1234");
        // In setup the submit button reads "next", and submitting moves on to the documents
        // screen.
        assertEquals(vehicles.getString(R.string.next), text(vehicles, R.id.btn_manageVehicle_submit));
        click(vehicles, R.id.btn_manageVehicle_submit);

        ManageDocActivity docs = next(vehicles, ManageDocActivity.class);
        RecyclerView list = docs.findViewById(R.id.rv_docList);
        // Three document rows are expected, each with its own upload button.
        waitFor(() -> list.getChildCount() == 3);
        // A pick that has no file path (a provider without the media DATA column) stages nothing.
        list.getChildAt(0).findViewById(R.id.tv_btnReqDoc_upload).performClick();
        answerPicker(docs, sharedFile());
        // All three rows then get a MediaStore image, including row 0 again, so the submit has
        // every document.
        for (int i = 0; i < 3; i++) {
            list.getChildAt(i).findViewById(R.id.tv_btnReqDoc_upload).performClick();
            answerPicker(docs);
        }
        // Submitting the documents must finish setup at MainActivity; the record then holds the
        // new vehicle and user_verified 5.
        click(docs, R.id.btn_manageDoc_submit);
        next(docs, MainActivity.class);
        JsonObject d = backend.driver(a.id);
        assertEquals("Honda", d.getAsJsonObject("vehicle").get("vehicle_company_name").getAsString());
        assertEquals(5, d.get("user_verified").getAsInt());
    }

    /** The documents screen lists the documents with their status and uploads a new image for one. */
    @Test public void manageDocuments() throws Exception {
        signIn("Pooja Nair", 1);
        ManageDocActivity docs = fromDrawer(R.id.lay_nav_manageDoc, ManageDocActivity.class);
        RecyclerView list = docs.findViewById(R.id.rv_docList);
        waitFor(() -> list.getChildCount() == 3);
        // Row 1 starts as Approved; uploading a new image for it must reset its status to Pending,
        // while row 0 stays Approved.
        assertEquals("Approved", text(list.getChildAt(1), R.id.tv_reqDocStatus));
        list.getChildAt(1).findViewById(R.id.tv_btnReqDoc_upload).performClick();
        answerPicker(docs);
        // Waits for both the new status and the hidden progress view, so the check on row 0 reads
        // the refreshed list.
        waitFor(() -> "Pending".equals(text(list.getChildAt(1), R.id.tv_reqDocStatus))
                && docs.findViewById(R.id.progress_docList).getVisibility() == View.GONE);
        assertEquals("Approved", text(list.getChildAt(0), R.id.tv_reqDocStatus));
    }

    /** The setup screens' logout entry: logout on the stand-in, session cleared, back at the splash. */
    @Test public void logoutFromSetup() {
        BackendStub.Account a = signIn("Nikhil Jain", 3);
        // The screen is started directly with appSetup true, as VerifyOtpCallback starts it, to
        // reach the setup variant and its logout entry.
        Intent setup = new Intent(app, ManageVehiclesActivity.class).putExtra("appSetup", true);
        ManageVehiclesActivity vehicles = start(ManageVehiclesActivity.class, setup);
        click(vehicles, R.id.btn_header_more);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.profile_popup_logout, 0);
        next(vehicles, SplashActivity.class);
        assertFalse(MyApp.session.isLoggedIn());
        // Logout must also clear the token on the server record, which shows as a JSON null.
        assertTrue(backend.driver(a.id).get("access_token").isJsonNull());
    }

    // ---------------------------------------------------------------- helpers

    private static int calls(String path) {
        // Counts the entries in the backend's call log that are exactly equal to path.
        return (int) backend.calls().stream().filter(path::equals).count();
    }

    /**
     * Starts MainActivity, taps the drawer entry and returns the screen that the tap started, as
     * the given class.
     */
    private <T extends Activity> T fromDrawer(int item, Class<T> screen) {
        MainActivity main = start(MainActivity.class);
        click(main, item);
        return next(main, screen);
    }

    /**
     * Settles before and after the click so pending work and the replies to this click get their
     * turn; an id missing from the layout fails with a NullPointerException.
     */
    private static void click(Activity activity, int id) {
        waitFor(() -> true);
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /**
     * Opens the header's overflow popup and fires the item by id as if it were tapped; this relies
     * on the popup just shown being the latest one the shadow recorded.
     */
    private static void menu(Activity activity, int item) {
        click(activity, R.id.btn_header_more);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(item, 0);
        waitFor(() -> true);
    }

    /**
     * Fills all three fields before pressing the positive button, so each call is a full new
     * attempt on the same open dialog.
     */
    private static void passwords(AlertDialog dialog, String old, String pass, String confirm) {
        ((TextView) dialog.findViewById(R.id.tiedt_editChangePass_old)).setText(old);
        ((TextView) dialog.findViewById(R.id.tiedt_editChangePass_new)).setText(pass);
        ((TextView) dialog.findViewById(R.id.tiedt_editChangePass_confirm)).setText(confirm);
        waitFor(() -> true);
        Button change = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        change.performClick();
        waitFor(() -> true);
    }

    /** Answers the image picker the screen started as the device's gallery would: with a new image in MediaStore. */
    private void answerPicker(Activity screen) throws IOException {
        // Inserting into MediaStore gives a content Uri whose row carries the media DATA column,
        // unlike the Uri from sharedFile.
        ContentValues image = new ContentValues();
        // picks is incremented before use, so the first pick in a run is named picked1.jpg.
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "picked" + (++picks) + ".jpg");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri item = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        try (OutputStream os = app.getContentResolver().openOutputStream(item)) {
            os.write(jpeg());
        }
        answerPicker(screen, item);
    }

    private void answerPicker(Activity screen, Uri item) {
        // The screen must have asked for ACTION_PICK; the reply returns the item as the Intent's
        // data with RESULT_OK.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Without this, the pick would stay queued for the next lookup of started activities.
        shadowOf(screen).getNextStartedActivity(); // the same start, off the list of started screens
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(item));
        waitFor(() -> true);
    }

    /** An image as a file manager hands it over: through a FileProvider, whose rows have no media DATA column. */
    private Uri sharedFile() throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "shared" + (++picks) + ".jpg");
        // Makes sure Pictures exists before writing; the result is ignored because the directory
        // may already be there.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), jpeg());
        // The authority must match the FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(app, "com.zenvenor.taxi.driver.provider", file);
    }

    /**
     * Builds a valid 64x48 solid-colour JPEG at quality 90, so the screens decode real image data;
     * every call yields identical content.
     */
    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Reads a TextView's text on a screen; a missing id, or a view that is not a TextView, fails
     * with an exception.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup scoped to one RecyclerView row, so rows that share view ids can be told apart.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Finds the Material snackbar text in the window and returns null while none is showing; the
     * wait conditions call equals on the expected string first, so a null here gives false instead
     * of an exception.
     */
    private static String snackbar(Activity activity) {
        TextView t = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }
}
