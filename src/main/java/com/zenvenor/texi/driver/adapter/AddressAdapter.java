/*
 * Shows a list of AddressListItem entries as RecyclerView rows, one text line per address. The
 * list starts null and arrives later through setAddresses, which swaps it in whole and redraws
 * every row. Until then the adapter reports zero rows.
 */
package com.zenvenor.texi.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.ride.AddressListItem;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

    private List<AddressListItem> addresses;

    public AddressAdapter() {

    }

    @Override
    public AddressAdapter.AddressHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_custom_item, parent, false);
        return new AddressHolder(v);
    }

    @Override
    public void onBindViewHolder(final AddressHolder holder, final int position) {
        // This matches getItemCount, and with a null list no row is bound.
        if (addresses != null) {
            holder.addressText.setText(addresses.get(position).getAddress());
        }

    }

    @Override
    public int getItemCount() {
        if (addresses != null) {
            return addresses.size();
        }
        return 0;
    }

    public void setAddresses(List<AddressListItem> items) {
        // The caller's list object is kept by reference. Changes made to it afterwards reach the
        // screen only after another notify call.
        this.addresses = items;
        notifyDataSetChanged();
    }

    public class AddressHolder extends RecyclerView.ViewHolder {
        TextView addressText;

        public AddressHolder(View itemView) {
            super(itemView);

            addressText = itemView.findViewById(R.id.tv_address);
        }
    }
}
