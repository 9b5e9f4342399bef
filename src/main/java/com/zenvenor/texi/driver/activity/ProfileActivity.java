/*
 * Driver profile screen: it fills view and edit fields from MyApp.session, switches between a
 * read-only and an editable layout, lets the driver pick a new picture from the camera or gallery
 * through a bottom sheet, and sends profile edits or a password change to the driver API. A chosen
 * picture travels in imageUri: openCamera or the gallery result sets it, onActivityResult turns it
 * into a file Uri and previews it, and updateProfile compresses that file and uploads it as a
 * multipart part. Replies are handed to ProfileEditCallback and ProfileChangePasswordCallback.
 */
package com.zenvenor.texi.driver.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import id.zelory.compressor.Compressor;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.api.DriverApi;
import com.zenvenor.texi.driver.custom_views.ChangePasswordDialog;
import com.zenvenor.texi.driver.models.profile.EditProfile;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileActivity extends AppCompatActivity {
    private static final String TAG = "ProfileActivity";
    ChangePasswordDialog changePasswordDialog;
    ImageButton btnHeaderBack;
    TextView tvHeaderLayout;
    ImageButton btnHeaderMore;
    ConstraintLayout layoutProfileEdit;
    ConstraintLayout layoutProfileView;
    ImageView ivEditProfilePic;
    TextInputEditText tiedtFirstName;
    TextInputEditText tiedtLastName;
    TextInputEditText tiedtProfileEmail;
    TextInputEditText tiedtProfileMobileNo;
    RadioGroup rgropRegGender;
    RadioButton radioBtnMale;
    RadioButton radioBtnFeMale;
    ImageView ivProfilePicture;

    TextInputEditText tiedtEditProfileFirstName;
    TextInputEditText tiedtEditProfileLastName;
    TextInputEditText tiedtEditProfileEmail;
    TextInputEditText tiedtEditProfileMobileNo;
    RadioButton radioBtnEditMale;
    RadioButton radioBtnEditFemale;
    Button btnProfileUpdate;
    CardView bottomSheet;
    RelativeLayout rlProgress;

    /**
     * The popup's edit item is stored only once it has been chosen, so toggleEditMode can flip its
     * title; until then it is null and no title changes.
     */
    private MenuItem editMenuItem;
    private PopupMenu popupMenu;
    /**
     * True while the edit layout is shown; onViewClicked lets the profile picture open the picture
     * sheet only in this mode.
     */
    private boolean editMode = false;
    /**
     * Confirms leaving edit mode on back press; its Yes button calls toggleEditMode.
     */
    private AlertDialog.Builder exitDialogBuilder;
    private DriverApi apiService;
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Picture waiting to be uploaded; null means updateProfile sends no image part, and a
     * cancelled camera capture resets it to null.
     */
    private Uri imageUri;

    /**
     * Shrinks the picked image with Compressor before upload; on IOException the original,
     * uncompressed file is returned and the upload still goes ahead.
     */
    private File compressImage(File file) {
        try {
            file = new Compressor(this).compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Turns a content Uri into a filesystem path through the MediaStore DATA column. When the
     * resolver returns no cursor, the Uri's own path is used instead; a provider without that
     * column gives null.
     */
    private String getRealPathFromUri(Uri contentUri, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = idx < 0 ? null : cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    /**
     * Picasso loads the image off the main thread and shows test_user until it arrives.
     * resize(500, 0) makes it 500 pixels wide, with the height following the aspect ratio.
     */
    private void setUserProfilePic(Uri uri) {
        Log.d(TAG, "setUserProfilePic: " + uri);
        RequestCreator requestCreator = Picasso.get().load(uri);
        requestCreator.placeholder(R.drawable.test_user);
        requestCreator.resize(500, 0);
        requestCreator.into(ivProfilePicture);
    }

    private void setUserEmail(String email) {
        Log.d(TAG, "setUserEmail: " + email);
        tiedtProfileEmail.setText(email);
    }

    /**
     * Sends the session's user id and token, the two names, and city and country as text parts,
     * plus the image part when imageUri is set. The progress overlay is shown just before the call
     * is queued.
     */
    private void updateProfile(String firstName, String lastName, int cityId, int country) {
        int id = MyApp.session.getUserId();
        String token = MyApp.session.getAccessToken();
        MultipartBody.Part imageMultiPartBody = null;
        if (imageUri != null) {
            // onActivityResult normally rewrites imageUri as a file Uri, so its path can be opened
            // as a local File here.
            File file = new File(imageUri.getPath());
            Log.d(TAG, "updateProfileApiCall: " + file.getAbsolutePath());
            file = compressImage(file);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The file goes in the form field named image, under the compressed file's own name.
            imageMultiPartBody = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
            Log.d(TAG, "updateProfileApiCall:file size " + file.length());
        }
        Log.d(TAG, "updateProfileApiCall: " + id + " " + firstName + " " + lastName + " " + imageMultiPartBody);
        RequestBody idRequestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(id));
        RequestBody tokenRequestBody = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody firstNameRequestBody = RequestBody.create(MediaType.parse("text/plain"), firstName);
        RequestBody lastNameRequestBody = RequestBody.create(MediaType.parse("text/plain"), lastName);
        RequestBody cityIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(cityId));
        RequestBody countryRequestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(country));

        // City and country are dropped together when either one is -1, which the session gives
        // when it holds none.
        if (cityId == -1 || country == -1) {
            cityIdRequestBody = null;
            countryRequestBody = null;
        }
        Call<EditProfile> call = RetrofitClient.driverApi().editProfile(idRequestBody,
                tokenRequestBody,
                firstNameRequestBody,
                lastNameRequestBody,
                imageMultiPartBody,
                RequestBody.create(MediaType.parse("text/plain"), ""),
                countryRequestBody,
                cityIdRequestBody
        );
        showProgress(true, null);
        call.enqueue(new ProfileEditCallback(this));
    }

    /**
     * Asks for the camera and both storage permissions in one request; the openCamera flag is
     * handed to ProfilePermissionListener along with the outcome.
     */
    private void requestImagePermissions(final boolean openCamera) {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new ProfilePermissionListener(this, openCamera))
                .check();
    }

    /**
     * msg is used only when hiding, as a snackbar on the header. So showProgress(true, x) ignores
     * x, and showProgress(false, null) hides the overlay without a message.
     */
    void showProgress(boolean show, String msg) {
        // ProfileActivity_ViewBinding.unbind sets these views to null, so a call after unbind
        // returns here without touching them.
        if (rlProgress == null || tvHeaderLayout == null) {
            return;
        }
        if (show) {
            rlProgress.setVisibility(View.VISIBLE);
        } else {
            rlProgress.setVisibility(View.GONE);
            if (msg != null) {
                AppUtil.showSnackbar(tvHeaderLayout, msg);
            }
        }
    }

    private void setUserMobileNumber(String mobileNo) {
        Log.d(TAG, "setUserMobileNumber: " + mobileNo);
        tiedtProfileMobileNo.setText(mobileNo);
    }

    /**
     * Uses apiService, which setupViews sets, with the session's user id and token; the dialog
     * enters its loading state before the call is queued.
     */
    private void changePassword(String currentPass, String currentNewPass) {
        int id = MyApp.session.getUserId();
        String token = MyApp.session.getAccessToken();

        Call<JsonObject> call = apiService.changePassword(id, token, currentPass, currentNewPass);
        changePasswordDialog.setLoading(true, false);
        Log.d(TAG, "ChangePassApiCall: " + id);
        call.enqueue(new ProfileChangePasswordCallback(this));
    }

    /**
     * Both the read-only and the edit fields get the names, so edit mode opens with the current
     * values already filled in.
     */
    private void setUserName(String firstName, String lastName) {
        tiedtFirstName.setText(firstName);
        tiedtLastName.setText(lastName);

        tiedtEditProfileFirstName.setText(firstName);
        tiedtEditProfileLastName.setText(lastName);
    }

    /**
     * Makes an empty file in the public Pictures directory for the camera to write into.
     * createTempFile puts random digits between prefix and suffix, giving
     * JPEG_<timestamp>_<digits>.jpg, so two shots in the same second still get different names.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        File file = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg" /* suffix */, Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) /* directory */);
        Log.d(TAG, "Path: " + file.getAbsolutePath());
        return file;
    }

    /**
     * toggleSoftInput flips the keyboard: it hides it when shown and shows it when hidden.
     */
    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * One-time setup after binding: builds the popup menu, password dialog, API client, bottom
     * sheet behaviour and exit dialog, then loads the profile. popupMenu must exist before a menu
     * is inflated into it, and apiService before changePassword can run.
     */
    private void setupViews() {
        tvHeaderLayout.setText(getString(R.string.profile));
        btnHeaderMore.setVisibility(View.VISIBLE);
        popupMenu = new PopupMenu(this, btnHeaderMore);


        changePasswordDialog = new ChangePasswordDialog(this);
        apiService = RetrofitClient.driverApi();
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new ProfileSheetCallback(this));
        // Submit toggles the keyboard and sends the change; any other action just closes the
        // dialog.
        changePasswordDialog.setCallback((dialog, currentPass, currentNewPass, submit) -> {
            Log.d(TAG, "dialogAction: " + submit);
            if (submit) {
                toggleKeyboard();
                changePassword(currentPass, currentNewPass);
            } else {
                dialog.dismiss();
            }
        });
        exitDialogBuilder = new AlertDialog.Builder(this);
        exitDialogBuilder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            toggleEditMode();
        });
        exitDialogBuilder.setNegativeButton(getString(R.string.no), null);
        String provider = MyApp.session.getLoginType();
        Log.d(TAG, "initialization: " + provider);
        // Email logins get the menu that holds the password item; any other login type gets the
        // social menu.
        if (provider.equals("email")) {
            popupMenu.inflate(R.menu.profile_popup_menu);
        } else {
            popupMenu.inflate(R.menu.profile_popup_menu_social);
        }
        // Popup choices go through onOptionsItemSelected, so one handler serves both.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            onOptionsItemSelected(menuItem);
            return true;
        });
        loadProfileData();
    }

    /**
     * Launches the camera with EXTRA_OUTPUT pointing at a fresh file, so the full-size photo is
     * written there instead of coming back in the result intent. Request code 1 matches the camera
     * case in onActivityResult. If the file cannot be created, nothing is launched.
     */
    final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Log.d(TAG, "openCamera: ");
        // Create the File where the photo should go
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            Log.v(TAG, "Exception while creating file: " + ex.toString());
            // Error occurred while creating the File
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            Log.d(TAG, "Photofile not null ==>> " + photoFile);
            // The authority must match a FileProvider the app declares, or getUriForFile throws
            // IllegalArgumentException; imageUri is set before launch so onActivityResult can find
            // the file by name.
            imageUri = FileProvider.getUriForFile(this, "com.zenvenor.taxi.driver.provider", photoFile);
            Bundle extras = new Bundle();
            if (imageUri != null) {
                extras.putParcelable(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                extras.putParcelable(MediaStore.EXTRA_OUTPUT, null);
            }
            takePictureIntent.putExtras(extras);
            startActivityForResult(takePictureIntent, 1);
        }
    }

    /**
     * Request code 2 matches the gallery case in onActivityResult.
     */
    final void openGallery() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        gallery.setType("image/*");
        startActivityForResult(gallery, 2);
    }

    /**
     * Copies the stored name, email, mobile number and picture URL from the session into the
     * views.
     */
    final void loadProfileData() {
        setUserName(MyApp.session.getFirstName(), MyApp.session.getLastName());
        setUserEmail(MyApp.session.getUserEmail());
        setUserMobileNumber(MyApp.session.getMobileNumber());
        MyApp.session.getGender();
        String url = MyApp.session.getProfileImageUrl();
        Log.d(TAG, "initialization: " + url);
        // A null or blank URL skips the load and leaves the layout's own image in place.
        if (url != null && !url.trim().equals("")) {
            setUserProfilePic(Uri.parse(url));
        }
    }

    /*if in editMode->changes to view mode
     * if in viewMode->changes to edit mode*/
    final boolean toggleEditMode() {
        // The current mode is read from the edit layout's visibility rather than from editMode,
        // and the new mode is returned; the menu title flips to offer the other mode.
        if (layoutProfileEdit.getVisibility() != View.VISIBLE) {
            layoutProfileEdit.setVisibility(View.VISIBLE);
            layoutProfileView.setVisibility(View.GONE);
            ivEditProfilePic.setVisibility(View.VISIBLE);
            if (editMenuItem != null) {
                editMenuItem.setTitle(getString(R.string.view_profile));
            }
            editMode = true;
        } else {
            layoutProfileEdit.setVisibility(View.GONE);
            ivEditProfilePic.setVisibility(View.GONE);
            layoutProfileView.setVisibility(View.VISIBLE);
            if (editMenuItem != null) {
                editMenuItem.setTitle(getString(R.string.edit_profile));
            }
            editMode = false;
        }
        return editMode;
    }

    /**
     * Lets onViewClicked ignore the update button while the picture sheet is open.
     */
    private boolean isSheetNotExpanded() {
        return bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * Collapses the open picture sheet when a touch goes down outside it. Touches on the profile
     * picture are left out, so its own click handler toggles the sheet instead of the sheet
     * collapsing and reopening at once. The event is always passed on afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect outRect = new Rect();
                Rect ivRect = new Rect();
                bottomSheet.getGlobalVisibleRect(outRect);
                ivProfilePicture.getGlobalVisibleRect(ivRect);

                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()) && !ivRect.contains((int) ev.getRawX(), (int) ev.getRawY()))
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode);
        // Only RESULT_OK updates the picture; the RESULT_CANCELED branch below cleans up after a
        // cancelled camera capture.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: { /*Camera*/
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    // A FileProvider Uri's path is not a filesystem path, so the photo is found
                    // again by its name in public Pictures: a Uri ending in JPEG_a_123.jpg becomes
                    // a file Uri for JPEG_a_123.jpg inside that directory.
                    File photoFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    if (photoFilePath.isDirectory()) {
                        String image_path = imageUri.getPath();
                        String image_name = new File(image_path).getName();
                        imageUri = Uri.fromFile(new File(photoFilePath.getPath(), image_name));
                    }
                    setUserProfilePic(imageUri);
                }
                break;
                case 2: { /*Gallery*/
                    if (data != null) {
                        // When MediaStore gives no path for the pick, it is ignored: imageUri
                        // keeps its old value and the sheet stays open.
                        String filePath = getRealPathFromUri(data.getData(), this);
                        if (!TextUtils.isEmpty(filePath)) {
                            imageUri = Uri.fromFile(new File(filePath));
                            Log.d(TAG, "onActivityResult:file path " + imageUri);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            setUserProfilePic(imageUri);
                        }
                    }
                }
                break;
            }
        }
        if (resultCode == RESULT_CANCELED) {
            // A cancelled camera capture removes the empty file that createImageFile made (found
            // by name in Pictures, as on capture), and no picture is sent.
            if (requestCode == 1 && imageUri != null) {
                File fileToDelete = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), new File(imageUri.getPath()).getName());
                if (fileToDelete.exists()) {
                    fileToDelete.delete();
                }
                imageUri = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in layers. An open picture sheet is collapsed first. In edit mode, the
        // driver is asked before returning to view mode. Only in view mode does the screen close.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            if (layoutProfileEdit.getVisibility() == View.VISIBLE) {
                exitDialogBuilder.setMessage(getString(R.string.exit_edit_profile_msg));
                exitDialogBuilder.show();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding must follow setContentView, so the views exist, and precede setupViews, which
        // uses them.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.profile_popup_edite:
                // This method is also reached from the popup listener; the edit item is stored
                // here so its title can track the mode.
                editMenuItem = item;
                toggleEditMode();
                break;
            case R.id.profile_popup_changePass:
                // Password change is offered only for email logins; an empty login type does
                // nothing, and any other type gets a snackbar.
                String provider = MyApp.session.getLoginType();
                Log.d(TAG, "onOptionsItemSelected: " + provider);
                if (!provider.trim().equals("")) {
                    if (provider.trim().equals("email")) {
                        changePasswordDialog.setVisible(true);
                    } else {
                        AppUtil.showSnackbar(tvHeaderLayout, getString(R.string.no_functionality_available));
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //--------------------------VIEW CLICK EVENTS-----------------------//
    public void onViewClicked(View view) {
        // Receives every click that ProfileActivity_ViewBinding wires up, told apart by view id.
        switch (view.getId()) {
            case R.id.btnPicSelectFromCamera:
                requestImagePermissions(true);
                break;
            case R.id.btnPicSelectFromGallery:
                requestImagePermissions(false);
                break;
            case R.id.btn_header_back:
                onBackPressed();
                break;
            case R.id.btn_header_more:
                popupMenu.show();
                break;
            case R.id.btn_profileUpdate:
                // Ignored while the picture sheet is open. A name that fails
                // AppUtil.validateMinLength is sent as a single space. City and country come from
                // the session, and updateProfile drops both when either is -1.
                if (isSheetNotExpanded()) {
                    updateProfile(AppUtil.validateMinLength(tiedtEditProfileFirstName, "", false, 0) ? AppUtil.getText(tiedtEditProfileFirstName) : " ",
                            AppUtil.validateMinLength(tiedtEditProfileLastName, "", false, 0) ? AppUtil.getText(tiedtEditProfileLastName) : " ", MyApp.session.getCity(), MyApp.session.getCountry());
                }
                break;
            case R.id.iv_profilePicture:
                // In edit mode, tapping the picture opens or closes the source sheet; in view mode
                // a tap does nothing.
                if (editMode) {
                    if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    } else {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
                break;
        }
    }
}
