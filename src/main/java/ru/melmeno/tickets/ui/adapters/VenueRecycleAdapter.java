/*
 * Single-choice list of venues, each row inflated from item_simple_with_checkbox, whose CheckBox
 * shows the venue title itself. The selection is kept as an adapter position. A tap moves it to
 * the tapped row, rebinds the old row so it clears, checks the new row directly, and passes the
 * venue to the listener.
 */
package ru.melmeno.tickets.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.androidquery.AQuery;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.ui.adapters.base.BaseRecycleAdapter;

public class VenueRecycleAdapter extends BaseRecycleAdapter<Venue, RecyclerView.ViewHolder> {

    public interface AdapterListener{
        void onItemSelected(Venue item);
    }

    private AdapterListener mAdapterListener;
    /**
     * A list position, not a venue id; -1 means no venue is selected.
     */
    private int selectedPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_simple_with_checkbox, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Venue venue = items.get(position);
        vh.selected.setText(venue.getTitle());
        // Only the row at the stored position is checked, and each rebind unchecks the rest.
        vh.selected.setChecked(position == selectedPosition);
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        mAdapterListener = adapterListener;
        // Rebinds all rows once the listener is set.
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition){
        // Does not notify the adapter, so the new check state appears only after rows rebind.
        this.selectedPosition = selectedPosition;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public CheckBox selected;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            AQuery aq = new AQuery(itemView);
            // The CheckBox serves as both the label and the check mark for the row.
            selected = aq.id(R.id.selected).getCheckBox();
        }

        @Override
        public void onClick(final View view) {
            // With no listener a tap neither changes the selection nor calls anything.
            if (mAdapterListener != null){
                Venue venue = items.get(getAdapterPosition());
                int oldPosition = selectedPosition;
                selectedPosition = getAdapterPosition();
                // Example: position 0 is selected and row 3 is tapped. Row 0 is rebound and
                // clears, and row 3's box is checked directly. Tapping an already selected row
                // skips this block but still notifies the listener.
                if (selectedPosition != oldPosition){
                    // Skips clearing when nothing was selected before, meaning the old position
                    // was -1.
                    if (oldPosition > -1){
                        notifyItemChanged(oldPosition);
                    }
                    selected.setChecked(true);
                }
                mAdapterListener.onItemSelected(venue);
            }
        }
    }
}
