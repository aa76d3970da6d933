/*
 * Adapter for the event list, built on HeaderFooterRecyclerAdapter, that can put one prebuilt
 * header view above the event rows. setItems replaces the list and refreshes everything. setHeader
 * turns on the header slot and supplies the view that onCreateHeaderViewHolder wraps. Each row
 * shows the event's first sub event: its date, a weekday badge coloured for weekend or workday,
 * its venue, its price and a remote image. The two badge drawables are created once, when the
 * adapter is attached to a RecyclerView, and reused by every bind.
 */
package ru.melmeno.tickets.ui.adapters;

import android.content.Context;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.ui.adapters.base.HeaderFooterRecyclerAdapter;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.DateFormatter;

public class EventListAdapter extends HeaderFooterRecyclerAdapter{
    /**
     * Starts empty, so the adapter reports no rows until setItems is called.
     */
    private List<Event> items = new ArrayList<>(0);
    private View header;
    /**
     * Filled in onAttachedToRecyclerView; it stays null if no context was available then.
     */
    private VectorDrawableCompat weekendDrawable;
    private VectorDrawableCompat workdayDrawable;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Context context = getContext();
        if (context != null){
            weekendDrawable = VectorDrawableCompat.create(context.getResources(), R.drawable.weekend_circle, context.getTheme());
            workdayDrawable = VectorDrawableCompat.create(context.getResources(), R.drawable.workday_circle, context.getTheme());
        }
    }
    /**
     * Fixed ids keep the header and the footer slot apart from event ids. With a header and three
     * events, position 0 gives Integer.MAX_VALUE and position 2 gives the id of items.get(1).
     */
    @Override
    public long getItemId(int position) {
        final long id;
        if (position == 0 && useHeader()){
            id = Integer.MAX_VALUE;
        } else if (position == getItemCount()){
            id = Integer.MIN_VALUE;
        } else {
            // Moves the adapter position back by one so it indexes the items list when a header
            // occupies position 0.
            if (useHeader()){
                position--;
            }
            id = items.get(position).getId();
        }
        return id;
    }

    /**
     * Keeps the caller's list itself, not a copy, and rebinds every row.
     */
    public void setItems(List<Event> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void setHeader(View header){
        // Enables the header slot before storing the view; onCreateHeaderViewHolder later wraps
        // this view.
        setUseHeader(true);
        this.header = header;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.event_list_item_img)
        ImageView imageView;
        @BindView(R.id.event_list_item_title)
        TextView titleView;
        @BindView(R.id.event_list_item_place)
        TextView placeView;
        @BindView(R.id.event_list_item_cost)
        TextView costView;
        @BindView(R.id.event_list_item_date)
        TextView dateView;
        @BindView(R.id.event_list_item_day_of_week)
        TextView dayOfWeek;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder viewHolder, int position) {
        Context context = getContext();
        ViewHolder holder = (ViewHolder) viewHolder;

        // Used as a direct index into items, with no header shift applied in this method.
        Event event = items.get(position);

        holder.titleView.setText(event.getTitle());

        event.resetSubEventList();
        // Only the first sub event supplies the date, venue, price and image for the row.
        SubEvent subEvent = event.getSubEventList().get(0);

        Date mDate;

        // When an end date exists, the row shows an "open until" style string built from its day
        // and month. Otherwise it shows the start date in list format. Either date feeds mDate,
        // which drives the badge below.
        if (!TextUtils.isEmpty(subEvent.getEndDateAsString())){
            mDate = DateFormatter.formatServerDate(subEvent.getEndDateAsString());
            String dateString = DateFormatter.getDateAsDayAndMonth(mDate);
            if (context!= null){
                holder.dateView.setText(context.getString(R.string.event_list_open_date, dateString));
                holder.dateView.setVisibility(View.VISIBLE);
            } else {
                // Without a context the string resource cannot be formatted, so the date line is
                // hidden.
                holder.dateView.setVisibility(View.GONE);
            }
        } else {
            mDate = DateFormatter.formatServerDate(subEvent.getDateAsString());
            String dateString = DateFormatter.formatDateForRealEventForList(mDate);
            holder.dateView.setText(dateString);
            holder.dateView.setVisibility(View.VISIBLE);
        }

        // The badge background is set only when a context exists. The drawables may still be null
        // if attachment had no context.
        if (context != null){
            VectorDrawableCompat background;
            if (CommonUtils.isWeekend(mDate)){
                background = weekendDrawable;
            } else {
                background = workdayDrawable;
            }
            // setBackground needs API 16 (Jelly Bean). Older versions use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                holder.dayOfWeek.setBackground(background);
            } else {
                //noinspection deprecation
                holder.dayOfWeek.setBackgroundDrawable(background);
            }
        }


        holder.dayOfWeek.setText(DateFormatter.getDayOwWeek(mDate));


        // Falls back to an empty venue name when the sub event has no venue.
        String venueTitle = "";
        Venue venue = subEvent.getVenue();
        if (venue != null){
            venueTitle = venue.getTitle();
        }
        holder.placeView.setText(venueTitle);

        StringBuilder builder = new StringBuilder();
        float min = subEvent.getMinPrice();
        float max = subEvent.getMaxPrice();

        // A price range gets a "from" prefix. Example: min 500 and max 1500 give "от 500.0 р.",
        // because appending a float adds ".0". Equal prices give just "500.0 р.".
        if (min != max){
            builder.append("от ");
        }
        builder.append(subEvent.getMinPrice())
                .append(" р.");

        holder.costView.setText(builder.toString());

        // Clears the builder so it can be reused for the image URL.
        builder.delete(0, builder.length());

        // The image URL joins a fixed media path, a 200x150 size segment and the sub event's image
        // name.
        builder.append("http://media.images.example/media/library/scaled")
                .append("/")
                .append("200x150")
                .append("/")
                .append(subEvent.getImage());


        if (context != null){
            // Picasso shows the cap drawable while loading and loads into the holder's image view.
            Picasso.with(context).load(builder.toString()).placeholder(R.drawable.cap).into(holder.imageView);
        }
    }

    @Override
    public int getBasicItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Wraps the view passed to setHeader. That view arrives fully built, so onBindHeaderView
        // has nothing to fill in.
        return new HeaderFooterViewHolder(header);
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder viewHolder, int position) {

    }


    /**
     * Plain holder for the header view; it looks up no child views.
     */
    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder{
        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }

    }


}
