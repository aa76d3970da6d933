/*
 * Single-choice list of regions. Each row is a RadioButton created in code with the theme's radio
 * button style rather than inflated from a layout. A row is checked when its region id equals
 * selectedRegionId. A tap only forwards the region to the listener and changes no check state
 * here.
 */
package ru.melmeno.tickets.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.model.Region;
import ru.melmeno.tickets.ui.adapters.base.BaseRecycleAdapter;

public class RegionsRecycleAdapter extends BaseRecycleAdapter<Region, RecyclerView.ViewHolder> {
    public interface AdapterListener{
        void onItemSelected(Region item);
    }

    /**
     * -1 means no region is selected.
     */
    private long selectedRegionId = -1;
    private AdapterListener mAdapterListener;

    public void setAdapterListener(AdapterListener adapterListener) {
        mAdapterListener = adapterListener;
        // Rebinds every row after the listener is replaced.
        notifyDataSetChanged();
    }

    public void setSelectedRegionId(long regionId){
        // Does not notify the adapter; callers must trigger a rebind.
        selectedRegionId = regionId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getContext comes from BaseRecycleAdapter and must be non-null when rows are created.
        RadioButton v = new RadioButton(getContext(), null, R.attr.radioButtonStyle);

       ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Region region = items.get(position);
        vh.selected.setText(region.getTitle());
        // The selected id is boxed to a Long, so only a Long id with the same value is checked.
        vh.selected.setChecked(region.getId().equals(selectedRegionId));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public RadioButton selected;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            selected = (RadioButton)itemView;
        }

        @Override
        public void onClick(final View view) {
            // Without a listener a tap is ignored.
            if (mAdapterListener != null){
                Region region = items.get(getAdapterPosition());
                mAdapterListener.onItemSelected(region);
            }
        }
    }
}
