/*
 * Lists support pages and opens one in SupportDetailActivity. setupViews binds a SupportAdapter to
 * the supports list and queues getSupportPages with a SupportCallback. A row action reported
 * through ViewCallback passes that entry's page title and detail on as extras.
 */
package com.zenvenor.texi.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.adapter.SupportAdapter;
import com.zenvenor.texi.driver.api.DriverApi;
import com.zenvenor.texi.driver.api.ViewCallback;
import com.zenvenor.texi.driver.models.support.SupportItem;
import com.zenvenor.texi.driver.network.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class SupportActivity extends AppCompatActivity implements ViewCallback {

    ImageButton btnHeaderBack;
    TextView tvHeaderLayout;
    RecyclerView rvSupport;
    ProgressBar progressSupport;

    /**
     * The adapter is built on this list object, and onViewAction reads entries from it by index.
     */
    SupportAdapter adapter;
    List<SupportItem> supports;
    /**
     * One bundle is reused for every tap; each tap overwrites the same two keys before they are
     * copied into the intent.
     */
    private Bundle supportBundle;

    private DriverApi driverApi;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {

        supportBundle = new Bundle();
        tvHeaderLayout.setText(getString(R.string.support));
        driverApi = RetrofitClient.driverApi();
        supports = new ArrayList<>();
        rvSupport.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SupportAdapter(supports, this);
        rvSupport.setAdapter(adapter);
        fetchSupports();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_header_back)
            onBackPressed();
    }

    private void fetchSupports() {
        // The spinner is shown here and left for the callback to hide.
        progressSupport.setVisibility(View.VISIBLE);
        driverApi.getSupportPages().enqueue(new SupportCallback(this));
    }

    @Override public void onViewAction(int optionType, View view) {
        // optionType is used as the list index, so it must be below supports.size(); the check
        // only guards an empty or unset list. With three pages, option 2 opens the third.
        if (supports != null && supports.size() > 0) {
            Intent intent = new Intent(this, SupportDetailActivity.class);
            String title = supports.get(optionType).getPage();
            String detail = supports.get(optionType).getDetail();

            supportBundle.putString("support_page", title);
            supportBundle.putString("support_detail", detail);

            intent.putExtras(supportBundle);
            startActivity(intent);
        }
    }
}
