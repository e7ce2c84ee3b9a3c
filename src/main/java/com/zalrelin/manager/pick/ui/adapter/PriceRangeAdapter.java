/*
 * Shows the price filter rows, one per string, and reports a tapped row by its index to an
 * OnPriceRangeSelectionListener, which gives each index its meaning.
 */
package com.zalrelin.manager.pick.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrelin.manager.R;
import com.zalrelin.manager.pick.OnPriceRangeSelectionListener;

/**
 * The price rows are built in the same order the listener uses to interpret each index.
 */
public class PriceRangeAdapter extends RecyclerView.Adapter<PriceRangeAdapter.PriceRangeViewHolder> {

    OnPriceRangeSelectionListener listener;
    /**
     * getItemCount is the length of this array, so it has to be non-null before the list is laid
     * out.
     */
    String[] rows;

    public PriceRangeAdapter(OnPriceRangeSelectionListener listener, String[] rows) {
        this.listener = listener;
        this.rows = rows;
    }

    @Override
    public PriceRangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes the parent's layout params without attaching the view;
        // RecyclerView attaches it itself.
        return new PriceRangeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_range, parent, false));
    }

    @Override
    public void onBindViewHolder(PriceRangeViewHolder holder, int position) {
        // Holders are reused, so each bind overwrites the text left by the previous row.
        holder.tvRange.setText(rows[position]);
    }

    @Override
    public int getItemCount() {
        return rows.length;
    }

    public class PriceRangeViewHolder extends RecyclerView.ViewHolder {
        TextView tvRange;

        public PriceRangeViewHolder(View itemView) {
            super(itemView);
            tvRange = (TextView) itemView.findViewById(R.id.tv_range);
            // The listener is set once per holder, so the position is read when the tap happens,
            // not when the holder is created.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPriceRangeSelected(getAdapterPosition());
                }
            });
        }
    }
}
