package com.zenvenor.texi.driver.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zenvenor.taxi.driver.R;

public class SupportDetailActivity extends AppCompatActivity {

    TextView tvHeaderLayout;
    TextView tvSupportDetail;
    ImageButton btnHeaderBack;
    WebView webView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_detail);
        ButterKnife.bind(this);
        initialize();
    }

    /**
     * Without extras the header and page stay empty. The keys must match those set by
     * SupportActivity.
     */
    private void initialize() {
        Bundle instance = getIntent().getExtras();
        if (instance != null) {
            String title = instance.getString("support_page");
            String detail = instance.getString("support_detail");
            Log.d("SupportDetailActivity", "initialize: " + title);
            Log.d("SupportDetailActivity", "initialize: " + detail);
            tvHeaderLayout.setText(title);

            String mimeType = "text/html";
            String encoding = "UTF-8";

            // The support detail is rendered as HTML in UTF-8, not as plain text. With a base URL
            // the data is taken as it is, so a "%" or "#" in it is not read as URL encoding.
            webView.loadDataWithBaseURL(null, detail, mimeType, encoding, null);
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_header_back)
            onBackPressed();
    }
}
