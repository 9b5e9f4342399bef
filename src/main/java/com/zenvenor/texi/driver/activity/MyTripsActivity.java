/*
 * Shows the driver's trips in two tabs, past and upcoming, through a ViewPager filled by an inner
 * FragmentPagerAdapter and linked to a TabLayout. onCreate binds the views, then setupViews sets
 * the header, builds the pager, links the tabs and reads the optional rideType extra. That extra
 * can preselect the upcoming tab and changes what back does.
 */
package com.zenvenor.texi.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.fragment.TripsPast_TABFragment;
import com.zenvenor.texi.driver.fragment.TripsUpcoming_TABFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTripsActivity extends AppCompatActivity {
    TextView tvHeaderLayout;
    ViewPager viewPager;

    TabLayout tabLayout;

    /**
     * -1 means no rideType extra was given; the values 0 and 3 select the upcoming tab and make
     * back restart MainActivity.
     */
    int rideType = -1;
    /**
     * Only the header back button is handled here; clicks on any other view are ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_header_back) {
            onBackPressed();
        }
    }
    private void setupViewPager(ViewPager viewPager) {
        TripsPagerAdapter pagerAdapter = new TripsPagerAdapter(getSupportFragmentManager());
        // The order of the addFragment calls fixes the tab positions: past at 0 and upcoming at 1,
        // which readRideTypeExtra relies on.
        pagerAdapter.addFragment(new TripsPast_TABFragment(), getString(R.string.past));
        pagerAdapter.addFragment(new TripsUpcoming_TABFragment(), getString(R.string.upcoming));
        viewPager.setAdapter(pagerAdapter);
    }

    private void setupViews() {
        tvHeaderLayout.setText(getString(R.string.trips));
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        readRideTypeExtra();
    }

    /**
     * Must run after setupWithViewPager, because getTabAt(1) returns null until the tabs exist.
     * Example: rideType 3 selects tab 1 (upcoming), while rideType 1 leaves tab 0 showing.
     */
    private void readRideTypeExtra() {
        if (getIntent().hasExtra("rideType")) {
            rideType = getIntent().getIntExtra("rideType", -1);
            TabLayout.Tab tabAt =  tabLayout.getTabAt(1);
            if (rideType == 0 || rideType == 3){
                if (tabAt!=null)
                    tabAt.select();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // For rideType 0 or 3, back starts MainActivity in a fresh task and clears the existing
        // stack, instead of returning to the previous screen.
        if (rideType == 0 || rideType == 3){
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trips);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * Keeps fragments and titles in two parallel lists filled by addFragment, so position i maps
     * to the i-th fragment added and its title.
     */
    class TripsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TripsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
