/*
 * Shows place suggestions as two-line rows: the place name, and under it the secondary text from
 * an optional PlaceDetail. Tapping a row hands that place's name and place id to a ResultCallback.
 * setPlaces empties the old list, swaps in the new one and redraws every row.
 */
package com.zenvenor.texi.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.api.ResultCallback;
import com.zenvenor.texi.driver.models.autocomplete.PlaceDetail;
import com.zenvenor.texi.driver.models.autocomplete.PlaceItem;

import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.PlaceHolder> {

    Context context;
    List<PlaceItem> places;
    ResultCallback clickListener;

    public PlaceAdapter(List<PlaceItem> places, Context context, ResultCallback listener) {
        this.places = places;
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    public PlaceAdapter.PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.place_item, parent, false);
        return new PlaceHolder(v);
    }

    @Override
    public void onBindViewHolder(final PlaceHolder holder, final int position) {
        if (places != null) {
            String name = places.get(position).getName();
            PlaceDetail detail = places.get(position).getDetail();
            // A place without detail gets a blank second line, so a recycled row does not keep the
            // text of the place it showed before.
            String secondaryName = "";
            if (detail != null) {
                secondaryName = detail.getSecondaryText();
            }
            holder.nameText.setText(name);
            holder.secondaryNameText.setText(secondaryName);

        }

    }

    @Override
    public int getItemCount() {
        if (places != null) {
            return places.size();
        }
        return 0;
    }

    public void setPlaces(List<PlaceItem> items) {
        // The previous list is emptied in place, which also empties it for anyone else holding it.
        // Callers must pass a different list object, because passing the current one would clear
        // the new data too and leave zero rows.
        if (this.places != null) {
            places.clear();
        }
        this.places = items;
        notifyDataSetChanged();
    }

    public class PlaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        TextView secondaryNameText;

        public PlaceHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_txtPlaceName);
            secondaryNameText = itemView.findViewById(R.id.item_txtPlacesecondaryName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row whose position is unknown while the list changes ignores the tap.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Both reads of the position happen within the same tap, so the name and the place
                // id come from the same row.
                clickListener.onResult(places.get(getAdapterPosition()).getName(), places.get(getAdapterPosition()).getPlaceId());
            }
        }
    }
}
