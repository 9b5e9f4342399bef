/*
 * Shows and saves the driver's card through a single addCard request. onCreate binds the views,
 * sets the header and sends the request with all-null fields, and the submit button sends the
 * typed fields through the same submitCard path. fillCardFields and showMessage are
 * package-visible, so the reply handler in this package can call them.
 */
package com.zenvenor.texi.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;

/**
 * Screen for the driver's payment card. onCreate loads the saved card (add-card with null fields)
 * and the submit button saves the one typed in; AddCardCallback handles both replies.
 */
public class AddCardActivity extends AppCompatActivity {

    ImageButton btnHeaderBack;

    TextView tvHeaderLayout;

    TextInputEditText tedtCardNumber;

    TextInputEditText tedtCardMonth;

    TextInputEditText tedtCardYear;

    TextInputEditText tedtCardCvv;

    ProgressBar progressPayment;

    private void submitCard(String cardNumber, String month, String year, String cvv) {
        // The id and token are read from the shared session on every call, so a session changed
        // elsewhere applies to the next request.
        int driverId = MyApp.session.getDriverId();
        String accessToken = MyApp.session.getAccessToken();
        // The progress bar is shown before the request is queued, and nothing in this class hides
        // it again.
        progressPayment.setVisibility(View.VISIBLE);
        RetrofitClient.driverApi().addCard(driverId, accessToken, cardNumber, month, year, cvv)
                .enqueue(new AddCardCallback(this));
    }

    void fillCardFields(String cardNumber, String month, String year, String cvv) {
        tedtCardNumber.setText(cardNumber);
        tedtCardMonth.setText(month);
        tedtCardYear.setText(year);
        tedtCardCvv.setText(cvv);
    }

    void showMessage(String message) {
        AppUtil.showSnackbar(tvHeaderLayout, message);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_header_back:
                onBackPressed();
                break;

            case R.id.btn_addCard_submit:
                // AppUtil.getText reads each field's current text, passed in the number, month,
                // year, cvv order that addCard takes.
                submitCard(AppUtil.getText(tedtCardNumber), AppUtil.getText(tedtCardMonth),
                        AppUtil.getText(tedtCardYear), AppUtil.getText(tedtCardCvv));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        // bind must run before the header text and submitCard. Both touch injected views that stay
        // null until it does.
        ButterKnife.bind(this);
        tvHeaderLayout.setText(getString(R.string.payment));
        // This runs on every create, including a recreation after rotation, so the saved card is
        // requested again each time.
        submitCard(null, null, null, null);
    }
}
