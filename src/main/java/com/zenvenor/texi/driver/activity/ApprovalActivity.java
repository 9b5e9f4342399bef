package com.zenvenor.texi.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zenvenor.taxi.driver.R;

/**
 * Opened by AppUtil.redirectByStatus for account statuses 4 to 6, on a cleared task, with the
 * server's message in "status_message". Its button starts the app again from the splash, which
 * asks for the account's status anew.
 */
public class ApprovalActivity extends AppCompatActivity {

    TextView tvApprovalMsg;
    Button btnApprovalCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval);
        ButterKnife.bind(this);
        tvApprovalMsg.setText(getIntent().getStringExtra("status_message"));
    }

    public void onClick(View view) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
