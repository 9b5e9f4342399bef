/*
 * Presents vehicle services as a read-only list of names with a prompt at position 0, so it is one
 * longer than serviceTypes. With 3 services, size is 4, get(0) is the select_service_type text and
 * get(1) is the first service's name.
 */
package com.zenvenor.texi.driver.activity;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.services.VehicleService;

import java.util.AbstractList;
import java.util.List;

class ServiceTypeList extends AbstractList<String> {
    final ManageVehiclesActivity activity;
    final List<VehicleService> serviceTypes;

    ServiceTypeList(ManageVehiclesActivity activity, List<VehicleService> serviceTypes) {
        this.activity = activity;
        this.serviceTypes = serviceTypes;
    }

    @Override
    public String get(int index) {
        // Reads through to serviceTypes on each call, so later changes to that list show here.
        if (index == 0)
            return activity.getString(R.string.select_service_type);
        else
            return serviceTypes.get(index - 1).getServiceName();
    }

    @Override
    public int size() {
        return serviceTypes.size() + 1;
    }
}
