/*
 * Single-choice list of regional frontends, with a RadioButton row for each. Unlike the metro
 * adapters, a tap updates selectedRegionId itself. It reads the region id that onBindViewHolder
 * stored in the row's tag, checks the row, and then informs the listener.
 */
package ru.melmeno.tickets.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.model.Frontend;
import ru.melmeno.tickets.ui.adapters.base.BaseRecycleAdapter;

public class RegionalFrontendsRecycleAdapter extends BaseRecycleAdapter<Frontend, RecyclerView.ViewHolder> {
    /**
     * -1 means no region is selected yet.
     */
    private long selectedRegionId = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.radiobtn, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Frontend regionalFrontend = items.get(position);
        vh.radioButton.setText(regionalFrontend.getTitle());
        vh.radioButton.setChecked(regionalFrontend.getRegionId().equals(selectedRegionId));
        // Stores the region id on the button so onClick can read it back. The button is the row
        // view, so this is the same view onClick receives.
        vh.radioButton.setTag(regionalFrontend.getRegionId());
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        mAdapterListener = adapterListener;
        // Rebinds all rows after the listener changes.
        notifyDataSetChanged();
    }

    public void setSelectedRegionId(long selectedRegionId) {
        // Does not notify the adapter; rows reflect the new id only when rebound.
        this.selectedRegionId = selectedRegionId;
    }

    public interface AdapterListener{
        void onItemSelected(Frontend item);
    }

    /**
     * Stays null until setAdapterListener, and taps do nothing while it is null.
     */
    private AdapterListener mAdapterListener;


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            radioButton = (RadioButton) itemView;
        }

        @Override
        public void onClick(View view) {
            if (mAdapterListener != null){
                Frontend regionalFrontend = items.get(getAdapterPosition());
                long oldRegionId = selectedRegionId;
                // The tag holds a Long boxed from the region id. Example: the selection is 5 and
                // the user taps the row tagged 7, so the old value 5 differs from the new 7 and
                // the button is checked. Only this row's button is changed here.
                selectedRegionId = (Long) view.getTag();
                if (selectedRegionId != oldRegionId){
                    radioButton.setChecked(true);
                }
                mAdapterListener.onItemSelected(regionalFrontend);
            }
        }
    }
}
