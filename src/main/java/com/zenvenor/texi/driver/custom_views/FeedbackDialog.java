/*
 * Collects a star rating and a comment in a non-cancelable androidx dialog and passes them to a
 * FeedbackListener when the submit button is pressed. Submission requires hasInput to pass;
 * otherwise a toast asks for feedback and nothing is reported. The dialog stays open after submit,
 * since no code here dismisses it, and setShowing can only show it: passing false does nothing.
 */
package com.zenvenor.texi.driver.custom_views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.util.AppUtil;

public class FeedbackDialog {
    AlertDialog.Builder builder;
    AlertDialog dialog;
            Button submitButton;
    private RatingBar ratingBar;
    private EditText commentField;
    private FeedbackListener listener;

    public FeedbackDialog(Activity activity){
        builder = new AlertDialog.Builder(activity);
        buildDialog(activity);
    }

    private void buildDialog(Activity activity) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_feedback, null);
        ratingBar = dialogView.findViewById(R.id.ratingBar_rideInvoice);
        commentField = dialogView.findViewById(R.id.edt_rideInvoice_comment);
        submitButton = dialogView.findViewById(R.id.btn_rideInvoice_ratingSubmit);

        submitButton.setOnClickListener(v ->{
            if(listener != null){
                if(hasInput()){
                    float rating = ratingBar.getRating();
                    String comment = AppUtil.getText(commentField);
                    // isSet is always true on this path, and the rating and comment are read at
                    // the moment of the click.
                    listener.onSubmit(true, comment, rating);
                }else{
                    Toast.makeText(activity, activity.getString(R.string.give_feedback), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setView(dialogView);
        builder.setCancelable(false);
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Accepts when the rating is above zero or AppUtil.validateMinLength accepts the comment; for
     * example, a rating of 3 with an empty comment passes on the rating alone.
     */
    private boolean hasInput(){
        float rating = ratingBar.getRating();
        AppUtil.getText(commentField);
        boolean hasValidComment = AppUtil.validateMinLength(commentField, "", false, 0);
        return rating > 0 || hasValidComment;
    }

    public FeedbackDialog setListener(FeedbackListener listener){
        this.listener = listener;
        return this;
    }

    public FeedbackDialog setShowing(boolean isShowing){
        if(dialog != null){
            if(isShowing)dialog.show();
        }
        return this;
    }

    public interface FeedbackListener{
        void onSubmit(boolean isSet, String comment, float rating);
    }
}
