/*
 * Shows trip history rows, each with service type and icon, status, date, time, price, pickup and
 * destination, and reports a tapped row's position to a ViewCallback. The views in each TripHolder
 * are bound through ButterKnife. The status text is compared with the completed and cancelled
 * strings from the activity's resources to choose a status icon, a colored status background and a
 * price color.
 */
package com.zenvenor.texi.driver.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.api.ViewCallback;
import com.zenvenor.texi.driver.models.rides.Trip;

import java.util.List;

public class TripsAdapter extends RecyclerView.Adapter<TripsAdapter.TripHolder> {

    /**
     * This supplies the strings, drawables and colors read during binding, so it must stay valid
     * for as long as the list is shown.
     */
    Activity activity;
    List<Trip> items;
    ViewCallback clickListener;

    public TripsAdapter(List<Trip> items, Activity activity, ViewCallback clickListener) {
        this.items = items;
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public TripsAdapter.TripHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trip_history_item, parent, false);
        return new TripHolder(v);
    }

    @Override
    public void onBindViewHolder(final TripHolder holder, final int position) {
        if (items != null) {

            items.get(position).getId();
            String serviceType = items.get(position).getServiceType();
            String status = items.get(position).getStatus();
            String date = items.get(position).getDate();
            String time = items.get(position).getTime();
            String pickUp = items.get(position).getPickUp();
            String destination = items.get(position).getDestination();
            String serviceIconUrl = items.get(position).getServiceIcon();
            double price = items.get(position).getPrice();

            holder.tvHistoryItemServiceType.setText(serviceType);
            holder.tvHistoryItemStatus.setText(status);
            // The double is joined as it is, with no rounding or currency formatting. For example,
            // 12.5 shows as "$ 12.5" and 10 shows as "$ 10.0".
            holder.tvHistoryItemPrice.setText("$ " + price);
            holder.tvHistoryItemDate.setText(date);
            holder.tvHistoryItemTime.setText(time);
            holder.tvTripHistoryPickUp.setText(pickUp);
            // A null, empty or spaces-only destination is shown as N/A, padded with a space on
            // each side.
            if (destination == null || TextUtils.isEmpty(destination.trim())) {
                destination = " N/A ";
            }
            holder.tvTripHistoryDestination.setText(destination);

            // A null or blank icon URL starts no image load.
            if (serviceIconUrl != null && serviceIconUrl.trim().length() > 0)
                Picasso.get().load(serviceIconUrl).into(holder.ivHistoryItemServiceTypeIcon);

            // The match ignores case, so a status of "COMPLETED" matches a completed string of
            // "Completed". A status that matches neither string sets no icon, background or price
            // color here.
            if (status.equalsIgnoreCase(activity.getString(R.string.completed))) {
                holder.ivHistoryItemStatusIcon.setImageResource(R.drawable.ic_accept);
                holder.llTripHistoryItemStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_fill_green_rounded_left));
                holder.tvHistoryItemPrice.setTextColor(activity.getResources().getColor(R.color.colorGreen));
            }
            if (status.equalsIgnoreCase(activity.getString(R.string.cancelled))) {
                holder.ivHistoryItemStatusIcon.setImageResource(R.drawable.ic_reject);
                holder.llTripHistoryItemStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_fill_red_rounded_left));
                holder.tvHistoryItemPrice.setTextColor(activity.getResources().getColor(R.color.colorRed));
            }
        }

    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void setTrips(List<Trip> trips) {
        // This replaces the list reference and redraws every row. A null list gives zero rows.
        this.items = trips;
        notifyDataSetChanged();
    }

    public class TripHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_historyItemServiceType)
        TextView tvHistoryItemServiceType;
        @BindView(R.id.tv_historyItemStatus)
        TextView tvHistoryItemStatus;
        @BindView(R.id.tv_historyItemDate)
        TextView tvHistoryItemDate;
        @BindView(R.id.tv_historyItemTime)
        TextView tvHistoryItemTime;
        @BindView(R.id.tv_historyItemPrice)
        TextView tvHistoryItemPrice;
        @BindView(R.id.tv_tripHistory_PickUp)
        TextView tvTripHistoryPickUp;
        @BindView(R.id.tv_tripHistory_Destination)
        TextView tvTripHistoryDestination;
        @BindView(R.id.iv_historyItemStatusIcon)
        ImageView ivHistoryItemStatusIcon;
        @BindView(R.id.iv_historyItemServiceTypeIcon)
        ImageView ivHistoryItemServiceTypeIcon;
        @BindView(R.id.ll_tripHistoryItemStatus)
        LinearLayout llTripHistoryItemStatus;

        public TripHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from this row through the generated
            // TripHolder binding, and each id must exist in trip_history_item.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (clickListener != null) {
                // The position is forwarded without a check, so it can be RecyclerView.NO_POSITION
                // during a list update.
                clickListener.onViewAction(getAdapterPosition(), view);
            }
        }

    }

}
