/*
 * Single-choice list of metro lines, each row being one RadioButton. A row is checked when its
 * line id equals selectedLineId, which only setSelectedLineId changes. A tap passes the tapped
 * line to the registered listener, which decides what the new selection is.
 */
package ru.melmeno.tickets.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.model.MetroLine;
import ru.melmeno.tickets.ui.adapters.base.BaseRecycleAdapter;

public class MetroLinesRecycleAdapter extends BaseRecycleAdapter<MetroLine, RecyclerView.ViewHolder> {
    /**
     * -1 means no line is selected, so no row is checked.
     */
    private long selectedLineId = -1;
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
        MetroLine metroLine = items.get(position);
        vh.radioButton.setText(metroLine.getTitle());
        // selectedLineId is boxed to a Long for equals, so a row is checked only when its id is a
        // Long with the same value.
        vh.radioButton.setChecked(metroLine.getId().equals(selectedLineId));
    }

    public void setAdapterListener(final AdapterListener adapterListener) {
        mAdapterListener = adapterListener;
        // Rebinds all rows after the listener changes.
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; the caller must rebind rows for the new check state to appear.
     */
    public void setSelectedLineId(long selectedLineId) {
        this.selectedLineId = selectedLineId;
    }


    public interface AdapterListener{
        void onItemSelected(MetroLine item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated row itself must be the RadioButton; any other root view fails at the
            // cast below.
            itemView.setOnClickListener(this);
            radioButton = (RadioButton) itemView;
        }

        @Override
        public void onClick(final View view) {
            // Taps are ignored until a listener is set.
            if (mAdapterListener != null){
                MetroLine metroLine = items.get(getAdapterPosition());
                // Tapping the line that is already selected keeps its button checked. The stored
                // selection is not changed by a tap.
                if (metroLine.getId().equals(selectedLineId)){
                    radioButton.setChecked(true);
                }
                mAdapterListener.onItemSelected(metroLine);
            }
        }
    }
}
