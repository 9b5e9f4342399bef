package com.zenvenor.texi.driver.activity;

import com.google.android.gms.maps.model.LatLng;

import java.util.AbstractList;

// Intermediate waypoints as positions, skipping the first and last entries.
class RoutePointList extends AbstractList<LatLng> {
    final int pointCount;
    final RideAcceptActivity activity;

    RoutePointList(RideAcceptActivity rideAcceptActivity, int count) {
        super();
        activity = rideAcceptActivity;
        pointCount = count;
    }

    @Override
    public LatLng get(int i) {
        // Index i maps to addressList entry i + 1.
        double lat = activity.addressList.get(i + 1).getLat();
        double lng = activity.addressList.get(i + 1).getLng();
        return new LatLng(lat, lng);
    }

    @Override
    public int size() {
        // With pointCount 5, the size is 3, covering addressList entries 1 to 3.
        return pointCount - 2;
    }
}
