/*
 * Shows cash desks as expandable cards, and at most one card is selected at a time. A selected
 * card has its info area tinted red, shows the white info icon and reveals the extra details.
 * onBindViewHolder fills each card with title, metro stations, address, fee and hours. Selection
 * lives in selectedItemPosition; the holder's click handler changes it and asks for rebinds of the
 * affected rows, so onBindViewHolder redraws them. The map button passes the row's CashDesk to the
 * AdapterListener given through setAdapterListener.
 */
package ru.melmeno.tickets.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.model.CashDesk;
import ru.melmeno.tickets.ui.adapters.base.BaseRecycleAdapter;
import ru.melmeno.tickets.ui.widget.MetroStationsView;

public class CashDesksRecycleAdapter extends BaseRecycleAdapter<CashDesk,RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cash_desk_card, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        viewHolder.itemView.setTag(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        CashDesk cashDesk = items.get(position);

        Context context = getContext();

        vh.title.setText(cashDesk.getTitle());
        vh.metroStations.setMetroStations( cashDesk.getMetroStations() );


        // Texts that need string resources are set only when a context is available; otherwise
        // these views keep whatever a previous bind put there.
        if (context != null) {

            vh.address.setText(context.getString(R.string.cash_desks_item_address, cashDesk.getAddress()));

            // The sale option picks the fee percentage: option 2 gives 0, option 3 gives 5 and any
            // other value gives 10. For example, option 3 shows the with-percent string filled
            // with 5, while option 2 falls through to the no-fee string.
            Long optionId = cashDesk.getSaleOptionId();
            int fee = 0;

            // TODO: Магические цифры - в константы.
            if (optionId == 2) {
                fee = 0;
            } else if (optionId == 3){
                fee = 5;
            } else {
                fee = 10;
            }

            vh.serviceFee.setText(
                    fee > 0
                    ? context.getString(R.string.cash_desks_item_service_fee_with_percent, fee)
                    : context.getString(R.string.without_service_fee)
            );

            vh.workHours.setText(context.getString(R.string.cash_desks_item_work_hours, cashDesk.getWorkHours()));

        }

        // Each bind sets one of the two looks explicitly, since a recycled holder may still show
        // the state of the card it drew before.
        if (selectedItemPosition == position) {
            setViewAsSeleted(vh);
        } else {
            setViewAsUnseleted(vh);
        }
    }

    private AdapterListener mAdapterListener;
    /**
     * Adapter position of the selected card, or -1 when none is selected.
     */
    private int selectedItemPosition = -1;
    private final int selectedColor = Color.RED;

    /**
     * Stores the listener and then rebinds every row.
     */
    public void setAdapterListener(AdapterListener adapterListener) {
        this.mAdapterListener = adapterListener;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.address)
        TextView address;

        @BindView(R.id.work_house)
        TextView workHours;

        @BindView(R.id.service_fee)
        TextView serviceFee;

        @BindView(R.id.additional_info_layout)
        View additionalInfoLayout;

        @BindView(R.id.info_image_layout)
        View imageInfoLayout;

        @BindView(R.id.icon_info)
        AppCompatImageView icon;

        @BindView(R.id.metroStations)
        public MetroStationsView metroStations;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Toggles selection in three cases. With nothing selected, the clicked card becomes
         * selected. Clicking the selected card clears the selection. Clicking another card rebinds
         * both the old and the new row and moves the selection; the field changes in this call,
         * before the rebinds run. Example: card 2 is selected and card 5 is clicked, so rows 2 and
         * 5 rebind and selectedItemPosition becomes 5.
         */
        @OnClick(R.id.main_info_layout)
        public void onClick() {
            int currentPosition = getAdapterPosition();

            if (selectedItemPosition == -1) {
                selectedItemPosition = currentPosition;
                notifyItemChanged(selectedItemPosition);
            } else if (selectedItemPosition == currentPosition){
                selectedItemPosition = -1;
                notifyItemChanged(currentPosition);
            } else {
                notifyItemChanged(selectedItemPosition);
                notifyItemChanged(currentPosition);
                selectedItemPosition = currentPosition;
            }
        }

        /**
         * Looks up the desk at the holder's current adapter position and hands it to the listener
         * set through setAdapterListener.
         */
        @OnClick(R.id.cash_desk_on_map)
        void onShowOnMapBtnClick() {
            CashDesk desk = items.get(getAdapterPosition());

            mAdapterListener.onShowCashDescOnMap(desk);
        }

    }

    private void setViewAsSeleted(@NonNull ViewHolder vh) {
        vh.icon.setImageResource(R.drawable.icon_info_white);
        vh.imageInfoLayout.setBackgroundColor(selectedColor);
        vh.additionalInfoLayout.setVisibility(View.VISIBLE);
    }

    private void setViewAsUnseleted(@NonNull ViewHolder vh) {
        vh.icon.setImageResource(R.drawable.icon_info_gray);
        vh.additionalInfoLayout.setVisibility(View.GONE);
        // Transparent clears the red set while the card was selected.
        vh.imageInfoLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Receives the desk whose show-on-map button was tapped.
     */
    public interface AdapterListener {
        void onShowCashDescOnMap(CashDesk cashDesk);
    }

}
