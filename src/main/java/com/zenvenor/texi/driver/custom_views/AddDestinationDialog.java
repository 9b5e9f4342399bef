/*
 * Shows a destination picker dialog: tapping the address field starts AddLocationActivity for a
 * result, and the submit button hands the stored coordinates and the field's text to a
 * DestinationListener. The host activity receives that result, not this class, so it must pass the
 * chosen place back through setAddress before submit can succeed. setListener and setShowing
 * return the instance, so setup calls can be chained.
 */
package com.zenvenor.texi.driver.custom_views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.activity.AddLocationActivity;

public class AddDestinationDialog{
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
            EditText addressField;
            Button submitButton;
    private LatLng selectedLatLng;
    DestinationListener listener;
    Intent intent;


    public AddDestinationDialog(Activity activity){
        buildDialog(activity);
    }

    private void buildDialog(Activity activity) {
        intent = new Intent(activity, AddLocationActivity.class);
        builder = new AlertDialog.Builder(activity);

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.add_destination_dialog, null);
        addressField = dialogView.findViewById(R.id.edt_start_rideOTP);
        submitButton = dialogView.findViewById(R.id.btn_add_destinationPositive);

        // Request code 122 is the value the host's onActivityResult must match to recognise this
        // pick.
        addressField.setOnClickListener(v -> activity.startActivityForResult(intent, 122));

        submitButton.setOnClickListener(v -> {
            if(listener != null){
                String address = addressField.getText().toString().trim();
                // Coordinates, not text, decide whether submit goes through: any address text
                // passes once setAddress has supplied coordinates, while null coordinates only put
                // an error on the field. Without a listener the click does nothing at all.
                if (selectedLatLng != null) {
                    listener.onSubmit(true, selectedLatLng,address);
                } else {
                    addressField.setError(activity.getString(R.string.select_location));
                }
            }
        });
        builder.setView(dialogView);
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }


    public AddDestinationDialog setListener(DestinationListener listener){
        this.listener = listener;
        return this;
    }

    public AddDestinationDialog setShowing(boolean isShowing){
        if(dialog != null){
            if(isShowing)
                dialog.show();
            else
                dialog.dismiss();
        }
        return this;
    }
    /**
     * The only place selectedLatLng is set; passing null coords makes later submits fail again
     * until real coordinates arrive.
     */
    public void setAddress(String address, LatLng coords){
        addressField.setText(address);
        this.selectedLatLng = coords;
    }

    public interface DestinationListener{
        void onSubmit(boolean isSet, LatLng coords,String address);
    }
}
