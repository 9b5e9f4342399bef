/*
 * Shows support topics as one-line rows titled from each SupportItem, and reports a tapped row's
 * position and view to a ViewCallback. The list comes from the constructor and can be replaced
 * through setSupports, which redraws every row.
 */
package com.zenvenor.texi.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.api.ViewCallback;
import com.zenvenor.texi.driver.models.support.SupportItem;

import java.util.List;

public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.SupportHolder> {

    List<SupportItem> supports;
    ViewCallback clickListener;

    public SupportAdapter(List<SupportItem> items, ViewCallback listener) {
        this.supports = items;
        this.clickListener = listener;
    }

    @Override
    public SupportAdapter.SupportHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.support_item, parent, false);
        return new SupportHolder(v);
    }

    @Override
    public void onBindViewHolder(final SupportHolder holder, final int position) {
        // There is no null check here. RecyclerView binds only positions below getItemCount, and
        // that count is 0 while supports is null.
        holder.supportText.setText(supports.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        if (supports != null) {
            return supports.size();
        }
        return 0;
    }

    public void setSupports(List<SupportItem> items) {
        this.supports = items;
        notifyDataSetChanged();
    }

    public class SupportHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView supportText;

        public SupportHolder(final View view) {
            super(view);
            // The whole row responds to taps, not just its text.
            view.setOnClickListener(this);
            supportText = view.findViewById(R.id.tv_supportItem);

        }

        @Override
        public void onClick(View view) {

            if (clickListener != null) {
                // The position is passed as given. It can be RecyclerView.NO_POSITION if the row
                // is tapped while the list is updating.
                clickListener.onViewAction(getAdapterPosition(), view);
            }
        }
    }
}
