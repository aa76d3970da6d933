/*
 * Single-choice list of metro stations that mirrors the metro lines adapter, with one RadioButton
 * per row. The check state comes from selectionIdStation, which only setSelectionIdStation
 * changes. Taps are forwarded to the listener, which works out the new selection.
 */
package ru.melmeno.tickets.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.ui.adapters.base.BaseRecycleAdapter;

public class MetroStationsRecycleAdapter extends BaseRecycleAdapter<MetroStation, RecyclerView.ViewHolder> {
    /**
     * -1 means no station is selected.
     */
    private long selectionIdStation = -1;
    private AdapterListener mAdapterListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.radiobtn, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        MetroStation metroStation = items.get(position);
        vh.radioButton.setText(metroStation.getTitle());
        // selectionIdStation is boxed to a Long, so only a Long id with the same value matches.
        vh.radioButton.setChecked(metroStation.getId().equals(selectionIdStation));
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        mAdapterListener = adapterListener;
        // Rebinds every row so the new listener is in place for later taps.
        notifyDataSetChanged();
    }

    /**
     * Sets the selection without notifying the adapter; rows show it only after their next bind.
     */
    public void setSelectionIdStation(long selectionIdStation) {
        this.selectionIdStation = selectionIdStation;
    }

    public interface AdapterListener{
        void onItemSelected(MetroStation item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row view is the RadioButton itself, so the click listener and the text share one
            // view.
            itemView.setOnClickListener(this);
            radioButton = (RadioButton) itemView;
        }

        @Override
        public void onClick(final View view) {
            // Nothing happens on a tap until a listener is registered.
            if (mAdapterListener != null){
                MetroStation metroStation = items.get(getAdapterPosition());
                // A tapped station that is not the stored selection gets its button checked at
                // once. selectionIdStation itself stays unchanged, and no other row is rebound
                // here.
                if (!metroStation.getId().equals(selectionIdStation)){
                    radioButton.setChecked(true);
                }
                mAdapterListener.onItemSelected(metroStation);
            }
        }
    }
}
