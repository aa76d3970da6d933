/*
 * Lists categories as single-choice checkbox rows. Tapping a row checks it and rebinds the
 * previously chosen row so it shows unchecked, then reports the category to the AdapterListener.
 * onBindViewHolder uses selectedPosition to decide which row is checked, and callers can preset
 * that value through setSelectedPosition.
 */
package ru.melmeno.tickets.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.androidquery.AQuery;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.ui.adapters.base.BaseRecycleAdapter;

public class CategoriesRecycleAdapter extends BaseRecycleAdapter<Category,RecyclerView.ViewHolder> {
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
        Category category = items.get(position);
        vh.selected.setText(category.getTitle());
        // Only the row at selectedPosition is checked; a value of -1 leaves every row unchecked.
        vh.selected.setChecked(position == selectedPosition);
    }

    private AdapterListener mAdapterListener;
    private int selectedPosition = -1;

    public void setAdapterListener(AdapterListener adapterListener) {
        this.mAdapterListener = adapterListener;
        notifyDataSetChanged();
    }

    /**
     * Stores the position without notifying the list, so rows reflect it only when they are next
     * bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public CheckBox selected;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            selected = new AQuery(itemView).id(R.id.selected).getCheckBox();
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored until a listener is set, so the selection does not change either.
            if(mAdapterListener != null){
                Category category = items.get(getAdapterPosition());
                int oldPosition = selectedPosition;
                selectedPosition = getAdapterPosition();
                // On a change the old row is rebound to uncheck it and this row's checkbox is
                // checked directly. Tapping the row that is already selected skips both steps but
                // still reports the category.
                if (selectedPosition != oldPosition) {
                    if (oldPosition > -1) {
                        notifyItemChanged(oldPosition);
                    }
                    selected.setChecked(true);
                }
                mAdapterListener.onItemSelected(category);
            }
        }
    }

    public interface AdapterListener {
        void onItemSelected(Category category);
    }
}
