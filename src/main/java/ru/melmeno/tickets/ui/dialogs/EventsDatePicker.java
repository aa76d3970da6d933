/*
 * Dialog that lists the dates of an event's sub-events and reports the SubEvent the user taps. The
 * event id travels in the arguments. onCreate injects an EventWorker through Dagger before
 * onCreateDialog loads the event and builds an adapter, which formats each sub-event's server date
 * for display. The click handler and the adapter share one list, so the clicked index maps
 * straight to its SubEvent.
 */
package ru.melmeno.tickets.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.utils.DateFormatter;

public class EventsDatePicker extends DialogFragment {
    private static final String EVENT_ID = "EVENT_ID";

    /**
     * When null, a selection just closes the dialog; the listener is not kept in the arguments
     * across recreation.
     */
    private EventsDateDialogListener listener = null;

    /**
     * Package-private so that EventsDatePicker_MembersInjector can assign it.
     */
    @Inject
    EventWorker eventWorker;

    public static EventsDatePicker newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong(EVENT_ID, id);

        EventsDatePicker fragment = new EventsDatePicker();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(EventsDateDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateDialog, which uses eventWorker; the fragment lifecycle calls
        // onCreate first.
        Dagger.get().applicationComponent().inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getLong returns 0 if the key is absent.
        long eventId = getArguments().getLong(EVENT_ID);
        // Loads the event synchronously, on the thread that builds the dialog.
        Event event = eventWorker.loadEvent(eventId);

        final List<SubEvent> subEvents = event.getSubEventList();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.choose_date);

        DatePickerAdapter pickerAdapter = new DatePickerAdapter(getActivity(),
                android.R.layout.simple_list_item_1, subEvents);
        // With setAdapter, a tap on a row dismisses the dialog and passes that row's position as
        // which.
        builder.setAdapter(pickerAdapter, (dialog, which) -> {
            if (listener != null) {
                listener.onNewSubeventSelected(subEvents.get(which));
            }
        });

        return builder.create();
    }

    /**
     * List adapter that shows one formatted date per sub-event.
     */
    private class DatePickerAdapter extends BaseAdapter {

        private final List<SubEvent> subEvents;
        private final LayoutInflater inflater;
        private final int resId;
        /**
         * The size is cached at construction, so later changes to the list are not reflected in
         * getCount.
         */
        private final int size;

        public DatePickerAdapter(Context context, int textViewResourceId, List<SubEvent> dates) {
            this.subEvents = dates;
            this.inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.resId = textViewResourceId;
            this.size = dates.size();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object getItem(int position) {
            return subEvents.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id, since sub-events supply none here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // Reuses a recycled row when one is given; resId must inflate to a TextView root, as
            // simple_list_item_1 does.
            if (convertView == null) {
                textView = (TextView) inflater.inflate(resId, parent, false);
            } else {
                textView = (TextView) convertView;
            }

            SubEvent subEvent = (SubEvent) getItem(position);
            final String date = subEvent.getDateAsString();
            // Converts the stored server-format date into the display string shown in the row.
            final String displayString = DateFormatter.formatServerDateToDisplayString(date);

            textView.setText(displayString);

            return textView;
        }
    }

    public interface EventsDateDialogListener {
        void onNewSubeventSelected(SubEvent se);
    }

}
