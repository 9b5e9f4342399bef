/*
 * Shows the driver's required documents in a list and attaches a gallery image to each one. In
 * normal mode, picking an image for a row uploads it at once, through the same request that
 * fetches the document list. In setup mode the screen is reached from the vehicle form with the
 * vehicle's details as intent extras. There, picks are staged per document id and sent together
 * with those details on submit. Row taps arrive through onViewAction, which opens the picker with
 * a request code that encodes the mode, and onActivityResult branches on that code;
 * ManageDocListCallback and ManageDocSubmitCallback receive the server replies.
 */
package com.zenvenor.texi.driver.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import id.zelory.compressor.Compressor;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.adapter.DocumentListAdapter;
import com.zenvenor.texi.driver.api.ViewCallback;
import com.zenvenor.texi.driver.models.UriLabelPair;
import com.zenvenor.texi.driver.models.documents.DriverDocumentsListItem;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The view fields below are assigned by ManageDocActivity_ViewBinding during ButterKnife.bind in
 * onCreate, so they are null until that call.
 */
public class ManageDocActivity extends AppCompatActivity implements ViewCallback {

    ImageButton btnHeader_back;
    TextView tvHeaderLayout;
    ImageButton btnHeaderMore;
    ProgressBar progressDocList;
    RelativeLayout progressView;
    RecyclerView rvDocList;
    Button btnManageDocSubmit;
    Button btnManageDocLogout;

    /**
     * docAdapter holds this same list instance, and onViewAction uses its first argument as an
     * index into this list.
     */
    List<DriverDocumentsListItem> docs;
    DocumentListAdapter docAdapter;
    List<MultipartBody.Part> parts;
    HashMap<String, RequestBody> partsMap;
    /**
     * Holds the staged picks for setup mode, each labelled with its document id as a string. It is
     * created only in setup mode and stays null otherwise, which submitDocuments and
     * onActivityResult both check.
     */
    List<UriLabelPair> selectedImages;
    private PopupMenu popupMenu;
    /**
     * Holds the document id of the row tapped last. The normal-mode result branch sends it with
     * the picked file, because request code 1250 carries no id.
     */
    int selectedDocId = 0;
    /**
     * These vehicle fields are copied from the intent extras in setup mode and sent as text parts
     * by uploadImages. Without extras they keep their Java defaults of 0 or null.
     */
    int vehicleServiceId;
    String vehicleCompanyName;
    String vehicleModelName;
    String vehicleModelYear;
    String vehicleNumber;
    int noOfSeat;
    String vehicleColor;
    int handicapCount;
    int childSeatCount;
    /**
     * True during first-time setup; it decides the request code, which buttons show and which
     * result branch handles a pick.
     */
    boolean appSetup = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_doc);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it changes button visibility and anchors the
        // popup to btnHeaderMore.
        initFromIntent();

        // The first fetch uses document id 0, so it only fetches the list and sends no document.
        setupDocList();
    }

    private void initFromIntent() {
        appSetup = getIntent().getBooleanExtra("appSetup", false);
        // Setup mode shows submit and hides logout; in normal mode the layout's defaults stand.
        if (appSetup) {
            btnManageDocSubmit.setVisibility(View.VISIBLE);
            btnManageDocLogout.setVisibility(View.GONE);
            setupPopupMenu();
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // These keys match the ones written by ManageVehiclesActivity.submitVehicle. A
                // missing seat count defaults to 1, and the other numbers default to 0.
                vehicleServiceId = extras.getInt("VEHICLE_SERVICE_ID", 0);
                vehicleCompanyName = extras.getString("VEHICLE_COMPANY_NAME");
                vehicleModelName = extras.getString("VEHICLE_MODEL_NAME");
                vehicleModelYear = extras.getString("VEHICLE_MODEL_YEAR");
                vehicleNumber = extras.getString("VEHICLE_NUMBER");
                noOfSeat = extras.getInt("VEHICLE_NO_OF_SEAT", 1);
                vehicleColor = extras.getString("VEHICLE_COLOR");
                handicapCount = extras.getInt("VEHICLE_HANDICAP", 0);
                childSeatCount = extras.getInt("VEHICLE_CHILD_SEAT", 0);
            }
            initLists();
        }
    }

    private void initLists() {
        selectedImages = new ArrayList<>();
        parts = new ArrayList<>();
    }

    /**
     * The popup is built only in setup mode, which is also the only mode that makes the more
     * button visible. onClick's btn_header_more case relies on that.
     */
    private void setupPopupMenu() {
        btnHeaderMore.setVisibility(View.VISIBLE);
        popupMenu = new PopupMenu(this, btnHeaderMore);
        popupMenu.inflate(R.menu.profile_popup_logout);
        // Every item in this menu logs the driver out.
        popupMenu.setOnMenuItemClickListener(item -> {
            ManageLogoutCallback.logout(ManageDocActivity.this);
            return true;
        });
    }

    /**
     * Uploads only when picks exist and their count equals the number of listed documents. A
     * re-pick for the same document replaces its earlier entry, so the count is the number of
     * distinct documents with an image. Example: with three documents, picking id 4 twice leaves
     * one entry, so a snackbar is shown instead of an upload.
     */
    private void submitDocuments() {
        if (selectedImages != null && selectedImages.size() > 0) {
            if(docs.size() == selectedImages.size()) {
                uploadImages(selectedImages);
            } else {
                AppUtil.showSnackbar(btnHeader_back, getString(R.string.pls_upload_doc));
            }
        } else {
            AppUtil.showSnackbar(btnHeader_back, getString(R.string.pls_select_doc));
        }
    }

    /**
     * The adapter gets the same docs list that later code fills; then the first fetch is made with
     * no document id and no file.
     */
    private void setupDocList() {
        tvHeaderLayout.setText("Documents");
        docs = new ArrayList<>();
        docAdapter = new DocumentListAdapter(docs, this);
        rvDocList.setLayoutManager(new LinearLayoutManager(this));
        rvDocList.setAdapter(docAdapter);
        getDocList(0, null);
    }

    /**
     * Setup mode encodes the document id in the request code: id 7 gives 1257, which
     * onActivityResult turns back into 7. Normal mode always uses 1250 and relies on selectedDocId
     * instead.
     */
    @Override
    public void onViewAction(int docId, View view) {
        if (checkStoragePermission()) {
            selectedDocId = docs.get(docId).getDocumentId();
            openImagePicker(appSetup ? 1250 + selectedDocId : 1250);
        } else {
            Toast.makeText(ManageDocActivity.this, getString(R.string.missing_storage_perm), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true if the read-storage permission is held. Otherwise it returns false, after
     * requesting the permission on API 23 and up. The tap is not retried, so the user must tap the
     * row again once the permission is granted.
     */
    private boolean checkStoragePermission() {
        if (AppUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                || AppUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return true;
        } else {
            int pCode = 120;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, pCode);
            }
        }
        return false;
    }


    /**
     * The pick returns to onActivityResult with the given request code.
     */
    private void openImagePicker(int code) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, code);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            // Normal mode resolves the pick to a file path and uploads it at once for
            // selectedDocId, through the same request that fetches the list.
            if (requestCode == 1250) {
                Uri selectedImage = data.getData();
                Log.d("ManageDocActivity", "onActivityResult: uri" + selectedImage);
                final String path = getRealPathFromUri(selectedImage, this);
                Log.d("ManageDocActivity", "onActivityResult: " + path);
                // If the pick can't be resolved to a path, nothing is uploaded.
                if(!TextUtils.isEmpty(path)) {
                    Uri compressedUri = Uri.fromFile(new File(path));
                    getDocList(selectedDocId, new File(compressedUri.getPath()));
                }

            }
        }

        if (data != null && resultCode == RESULT_OK) {
            // Setup mode stages the pick instead of uploading it.
            if(requestCode > 1250) {
                Uri uri = data.getData();
                String path = getRealPathFromUri(uri, this);
                // As on the non-setup path, a pick without a resolvable path stages nothing.
                if (TextUtils.isEmpty(path)) return;
                File pickedFile = new File(path);
                Uri compressedUri = Uri.fromFile(pickedFile);
                // request code carries the document id on top of the base code
                int id = requestCode - 1250;
                if (selectedImages != null) {
                    // Drops any earlier pick with the same id label, so each document keeps only
                    // its latest image.
                    for (int i = 0; i < selectedImages.size(); i++) {
                        UriLabelPair pair = selectedImages.get(i);
                        if (pair.getLabel().equals("" + id)) {
                            selectedImages.remove(i);
                            break;
                        }
                    }
                    selectedImages.add(new UriLabelPair(compressedUri, "" + id));
                }

                // The pending image is only shown locally; nothing is sent until submit.
                docAdapter.showPendingDocument(pickedFile);

            }
        }


    }

    /**
     * If compression throws an IOException, the original file is returned, so the upload still
     * goes ahead uncompressed.
     */
    private File compressImage(File f) {
        File compressedFile = f;
        try {
            compressedFile = new Compressor(this).compressToFile(f);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return compressedFile;
    }


    /**
     * A null cursor or an empty result falls back to the URI's own path; otherwise the media DATA
     * column is returned, or null when the provider has no such column.
     */
    private String getRealPathFromUri(Uri contentUri, Activity activity) {
        Log.d("ManageDocActivity", "getRealPathFromURIPath: contentURI " + contentUri);
        Cursor cursor = activity.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else if (cursor.moveToFirst()) {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            Log.d("ManageDocActivity", "getRealPathFromURIPath: " + cursor.getColumnCount());
            String path = idx < 0 ? null : cursor.getString(idx);
            cursor.close();
            Log.d("ManageDocActivity", "getRealPathFromURIPath: stringID" + path + " " + idx);
            return path;
        } else {
            Log.d("ManageDocActivity", "getRealPathFromURIPath: contentURIPath" + contentUri.getPath());
            cursor.close();
            return contentUri.getPath();
        }
    }

    /**
     * Compresses the image and wraps it as a form part named imageName, using the compressed
     * file's name.
     */
    private MultipartBody.Part createImagePart(String imageName, Uri uri) {
        File file = compressImage(new File(uri.getPath()));
        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        partsMap = new HashMap<String, RequestBody>();
        partsMap.put("dirname", reqFile);
        return MultipartBody.Part.createFormData(imageName, file.getName(), reqFile);
    }

    /**
     * With docId 0 only the driver id and token are sent, which amounts to a plain list fetch. A
     * nonzero docId adds the id, and a non-null file is added compressed as "document_file". The
     * last argument is always an empty text part.
     */
    private void getDocList(int docId, File f) {
        showProgress(true, null);
        int driverId = MyApp.session.getDriverId();
        String token = MyApp.session.getToken();
        RequestBody requestDriverId = RequestBody.create(
                MediaType.parse("text/plain"), String.valueOf(driverId));
        RequestBody requestToken = RequestBody.create(
                MediaType.parse("text/plain"), token);
        RequestBody requestDocumentsId = null;
        MultipartBody.Part requestDocument = null;
        if (docId != 0) {
            requestDocumentsId = RequestBody.create(
                    MediaType.parse("text/plain"), String.valueOf(docId));
            Log.d("ManageDocActivity", "getDocListApiCall: " + f);
            if (f != null) {
                File file = compressImage(f);
                RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                requestDocument = MultipartBody.Part.createFormData("document_file", file.getName(), reqFile);
            }
        }

        Log.d("ManageDocActivity", "getDocListApiCall: " + driverId + "," + docId);

        RetrofitClient.driverApi().getDocumentList(
                requestDriverId,
                requestToken,
                requestDocumentsId,
                requestDocument,
                RequestBody.create(MediaType.parse("text/plain"), "")
        ).enqueue(new ManageDocListCallback(this));

    }

    /**
     * Sends every staged image as a repeated "docs_images[]" part along with the vehicle fields.
     * The id list is built in the same loop, so its order matches the order of the image parts.
     */
    private void uploadImages(List<UriLabelPair> images) {
        int driverId = MyApp.session.getDriverId();
        String token = MyApp.session.getToken();
        List<MultipartBody.Part> imageParts = new ArrayList<>();
        progressView.setVisibility(View.VISIBLE);
        String documentIds = "";
        for (UriLabelPair image : images) {
            imageParts.add(createImagePart("docs_images[]", image.getUri()));
            Log.d("ManageDocActivity", "uploadImages: images===============::" + image.getUri());
            Log.d("ManageDocActivity", "uploadImages: images===============::" + image.getLabel());
            documentIds+= ","+image.getLabel();
        }
        // Removes the leading comma: labels "3" and "7" build ",3,7", which becomes "3,7".
        String trimmedDocumentIds = documentIds.replaceFirst(",", "");

        RequestBody requestDriverId = RequestBody.create(
                String.valueOf(driverId),
                MediaType.parse("text/plain")
        );
        RequestBody requestToken = RequestBody.create(
                token,
                MediaType.parse("text/plain")
        );
        RequestBody requestServiceId = RequestBody.create(
                String.valueOf(vehicleServiceId),
                MediaType.parse("text/plain")
        );
        RequestBody requestCompanyName = RequestBody.create(
                vehicleCompanyName,
                MediaType.parse("text/plain")
        );
        RequestBody requestModelName = RequestBody.create(
                vehicleModelName,
                MediaType.parse("text/plain")
        );
        RequestBody requestModelYear = RequestBody.create(
                vehicleModelYear,
                MediaType.parse("text/plain")
        );
        RequestBody requestVehicleNumber = RequestBody.create(
                vehicleNumber,
                MediaType.parse("text/plain")
        );
        RequestBody requestNoOfSeat = RequestBody.create(
                String.valueOf(noOfSeat),
                MediaType.parse("text/plain")
        );
        RequestBody requestVehicleColor = RequestBody.create(
                vehicleColor,
                MediaType.parse("text/plain")
        );
        RequestBody requestHandicapCount = RequestBody.create(
                String.valueOf(handicapCount),
                MediaType.parse("text/plain")
        );
        RequestBody requestChildSeatCount = RequestBody.create(
                String.valueOf(childSeatCount),
                MediaType.parse("text/plain")
        );
        RequestBody imageIds = RequestBody.create(
                String.valueOf(trimmedDocumentIds),
                MediaType.parse("text/plain")
        );

        // ManageDocSubmitCallback handles the reply; progressView was made visible above.
        RetrofitClient.driverApi().registerService(
                requestDriverId,
                requestToken,
                requestServiceId,
                requestCompanyName,
                requestModelName,
                requestModelYear,
                requestVehicleNumber,
                requestNoOfSeat,
                requestVehicleColor,
                requestHandicapCount,
                requestChildSeatCount,
                imageParts,
                imageIds
        ).enqueue(new ManageDocSubmitCallback(this));

    }

    /**
     * Shows or hides the list spinner. A message appears, as a snackbar, only when hiding. The
     * null check covers calls made after unbind has cleared the field.
     */
    void showProgress(boolean show, String msg) {
        if (progressDocList != null) {
            if (show)
                progressDocList.setVisibility(View.VISIBLE);
            else {
                progressDocList.setVisibility(View.GONE);
                if (msg != null)
                    AppUtil.showSnackbar(progressDocList, msg);
            }
        }
    }

    /**
     * The binding wires this to the back, more and submit buttons; the logout button gets no
     * listener there.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_header_back:
                onBackPressed();
                break;
            case R.id.btn_header_more:
                popupMenu.show();
                break;
            case R.id.btn_manageDoc_submit:
                submitDocuments();
                break;
        }
    }
}
