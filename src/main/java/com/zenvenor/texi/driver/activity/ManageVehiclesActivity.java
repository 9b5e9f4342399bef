/*
 * Collects a vehicle's details in a form. It either registers the vehicle directly or, during
 * first-time setup, passes the details on to document upload. The service spinner is filled from a
 * service-types request whose reply goes to ManageVehiclesServiceTypeCallback. Submit runs
 * validateInputs, then reads the spinners and fields. In setup mode the values travel as intent
 * extras to ManageDocActivity; otherwise addVehicle posts them and ManageVehiclesUpdateCallback
 * handles the reply.
 */
package com.zenvenor.texi.driver.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.models.services.VehicleService;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;
import com.zenvenor.texi.driver.util.TextFieldValidator;

import java.util.List;

public class ManageVehiclesActivity extends AppCompatActivity {

    ImageButton btnHeader_back;
    TextView tvHeaderLayout;
    ImageButton btnHeaderMore;
    TextInputEditText tedtCompanyName;
    TextInputEditText tedtModelName;
    TextInputEditText tedtModelYear;
    Spinner spnManageVehicleService;
    TextInputEditText tedtVehicleNumber;
    Spinner spnManageVehicleNoOfSeat;
    TextInputEditText tedtVehicleColor;
    RelativeLayout rlProgress;
    CheckBox chkBoxManageVehicleHandicapAccess;
    CheckBox chkBoxManageVehicleChildSeatAccess;
    Button btnManageVehicleLogout;
    Button btnManageVehicleSubmit;

    private PopupMenu popupMenu;
    /**
     * Lists the services behind the spinner's entries, without the placeholder; submitVehicle maps
     * spinner position p to services.get(p - 1).
     */
    List<VehicleService> services;
    private ArrayAdapter serviceAdapter;
    private ArrayAdapter seatAdapter;
    int selectedService = 0;
    /**
     * Read from the intent; it switches the submit label, adds the popup and decides where
     * submitVehicle sends the data.
     */
    boolean appSetup = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_vehicles_ui);
        ButterKnife.bind(this);
        initFromIntent();
        setupViews();
    }

    private void initFromIntent() {
        appSetup = getIntent().getBooleanExtra("appSetup", false);
        if(appSetup) {
            btnManageVehicleSubmit.setText(getString(R.string.next));
            setupPopupMenu();
        }
    }

    private void setupPopupMenu() {
        btnHeaderMore.setVisibility(View.VISIBLE);
        popupMenu = new PopupMenu(this, btnHeaderMore);
        popupMenu.inflate(R.menu.profile_popup_logout);
        popupMenu.setOnMenuItemClickListener(item -> {
            ManageLogoutCallback.logout(ManageVehiclesActivity.this);
            return true;
        });
    }

    private void submitVehicle() {
        if (validateInputs()) {
            // the service spinner's first entry is a placeholder
            int selectedServiceIndex = (int) spnManageVehicleService.getSelectedItemId() - 1;
            // The seat spinner lists "1" to "6" from position 0, so the count sent is position +
            // 1: position 3 sends 4.
            int noOfSeat = (int) spnManageVehicleNoOfSeat.getSelectedItemId();
            // Position 3 picks services.get(2). validateInputs has already rejected position 0, so
            // the index is never -1.
            int serviceId = services.get(selectedServiceIndex).getServiceId();
            String companyName = TextFieldValidator.getValidatedText(tedtCompanyName);
            String modelName = TextFieldValidator.getValidatedText(tedtModelName);
            String modelYear = TextFieldValidator.getValidatedText(tedtModelYear);
            String vehicleNumber = TextFieldValidator.getValidatedText(tedtVehicleNumber);
            // The colour is taken as typed, without validation, and may be empty.
            String vehicleColor = tedtVehicleColor.getText().toString();
            int handicap = chkBoxManageVehicleHandicapAccess.isChecked() ? 1 : 0;
            int childSeat = chkBoxManageVehicleChildSeatAccess.isChecked() ? 1 : 0;

            // These extra keys must match the ones read in ManageDocActivity.initFromIntent. The
            // appSetup flag makes that screen stage documents and submit them with these values.
            if (appSetup) {
                Bundle extras = new Bundle();
                extras.putInt("VEHICLE_SERVICE_ID", serviceId);
                extras.putString("VEHICLE_COMPANY_NAME", companyName);
                extras.putString("VEHICLE_MODEL_NAME", modelName);
                extras.putString("VEHICLE_MODEL_YEAR", modelYear);
                extras.putString("VEHICLE_NUMBER", vehicleNumber);
                extras.putInt("VEHICLE_NO_OF_SEAT", noOfSeat + 1);
                extras.putString("VEHICLE_COLOR", vehicleColor);
                extras.putInt("VEHICLE_HANDICAP", handicap);
                extras.putInt("VEHICLE_CHILD_SEAT", childSeat);
                Intent intent = new Intent(ManageVehiclesActivity.this, ManageDocActivity.class);
                intent.putExtra("appSetup", true);
                intent.putExtras(extras);
                startActivity(intent);
            } else {
                addVehicle(
                        serviceId,
                        companyName,
                        modelName,
                        modelYear,
                        vehicleNumber,
                        noOfSeat + 1,
                        vehicleColor,
                        handicap,
                        childSeat);
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure: a service is chosen, then the company
     * name, model name, model year, a model year of at least four characters, and the vehicle
     * number. Each text check passes TextFieldValidator the error text to show.
     */
    private boolean validateInputs() {
        int serviceId = (int) spnManageVehicleService.getSelectedItemId();
        // Item id 0 is the placeholder. The error goes on the spinner's selected view, which can
        // be null when no view is shown.
        if (serviceId == 0) {
            TextView errorText = (TextView) spnManageVehicleService.getSelectedView();
            if (errorText != null) {
                errorText.setError("");
                errorText.setTextColor(Color.RED);
                errorText.setText(getString(R.string.select_service));
            }
            return false;
        } else if (TextUtils.isEmpty(TextFieldValidator.
                getValidatedText(tedtCompanyName, getString(R.string.enter_cmp_nm)))) {
            return false;
        } else if (TextUtils.isEmpty(TextFieldValidator.
                getValidatedText(tedtModelName, getString(R.string.enter_model_nm)))) {
            return false;
        } else if (TextUtils.isEmpty(TextFieldValidator.
                getValidatedText(tedtModelYear, getString(R.string.enter_model_year)))) {
            return false;
        }
        // A second pass over the model year, with a length of 4. A result shorter than four
        // characters, such as "202", still fails.
        String validModelYear = TextFieldValidator.
                getValidatedText(tedtModelYear, getString(R.string.invalid_model_year), 4);
        if (TextUtils.isEmpty(validModelYear) || validModelYear.length() < 4) {
            return false;
        } else if (TextUtils.isEmpty(TextFieldValidator.
                getValidatedText(tedtVehicleNumber, getString(R.string.enter_vehicle_no)))) {
            return false;
        }
        return true;
    }

    /**
     * The services load in the background, while the seat spinner is filled at once with no
     * preselection.
     */
    private void setupViews() {
        tvHeaderLayout.setText(getString(R.string.manage_vehicle));
        loadServices();
        populateSeatSpinner(0);
    }

    private void loadServices() {
        showProgress(true);
        int driverId = MyApp.session.getDriverId();
        String token = MyApp.session.getToken();
        RetrofitClient.driverApi().getServiceTypes(
                driverId, token
        ).enqueue(new ManageVehiclesServiceTypeCallback(this));
    }

    /**
     * Shows progress and fetches the driver's vehicle; VehicleDetailCallback receives the reply.
     */
    final void loadVehicles() {
        showProgress(true);
        int driverId = MyApp.session.getDriverId();
        String token = MyApp.session.getToken();
        RetrofitClient.driverApi().getVehicleDetails(
                driverId, token
        ).enqueue(new VehicleDetailCallback(this));
    }

    /**
     * A seatCount of 0 or less keeps the first entry. A count n selects position n - 1, so 4
     * selects "4".
     */
    final void populateSeatSpinner(int seatCount) {
        String[] seats = new String[]{
                "1", "2", "3", "4", "5", "6"
        };
        seatAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, seats);
        seatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnManageVehicleNoOfSeat.setAdapter(seatAdapter);
        if (seatCount > 0) {
            spnManageVehicleNoOfSeat.setSelection(seatCount - 1);
        }
    }


    /**
     * A null list leaves the spinner unchanged. The entries are shifted by one because of the
     * leading placeholder, so a match at list index 2 selects position 3. submitVehicle reads the
     * services field, not this parameter, so the two must list the services in the same order.
     */
    void populateServiceSpinner(List<VehicleService> services, int selectedServiceId) {
        if (services != null) {
            String[] servicesArray = new ServiceTypeList(this, services).toArray(new String[]{});
            serviceAdapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, servicesArray);
            serviceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnManageVehicleService.setAdapter(serviceAdapter);
            if (selectedServiceId > 0) {
                for (int i = 0; i < services.size(); i++) {
                    if (services.get(i).getServiceId() == selectedServiceId) {
                        spnManageVehicleService.setSelection(i + 1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Shows progress, then posts the vehicle with the session's driver id and token.
     */
    private void addVehicle(int serviceID,
                            String comName,
                            String modName,
                            String modYear,
                            String vehcileNo,
                            int noOfSeat,
                            String color,
                            int accessH,
                            int accessC) {
        showProgress(true);
        int driverId = MyApp.session.getDriverId();
        String token = MyApp.session.getToken();
        Log.d("ManageVehiclesActivity", "addVehicleApiCall: " + driverId + "," + serviceID + "," + comName + "," + modName + "," +
                modYear + "," + vehcileNo + "," + color + "," + accessH);
        RetrofitClient.driverApi().addDriverVehicle(
                driverId,
                token,
                serviceID,
                comName,
                modName,
                modYear,
                vehcileNo,
                noOfSeat,
                color,
                accessH,
                accessC
        ).enqueue(new ManageVehiclesUpdateCallback(ManageVehiclesActivity.this));
    }

    void showMessage(String body) {
        AppUtil.showSnackbar(tvHeaderLayout, body);
    }

    void showProgress(boolean show) {
        if (show)
            rlProgress.setVisibility(View.VISIBLE);
        else rlProgress.setVisibility(View.GONE);
    }

    /**
     * popupMenu exists only in setup mode, which is the only mode that shows the more button. The
     * logout button logs out directly, without the popup.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_header_back:
                onBackPressed();
                break;
            case R.id.btn_manageVehicle_logout:
                ManageLogoutCallback.logout(ManageVehiclesActivity.this);
                break;
            case R.id.btn_manageVehicle_submit:
                submitVehicle();
                break;
            case R.id.btn_header_more:
                popupMenu.show();
                break;
        }
    }
}
