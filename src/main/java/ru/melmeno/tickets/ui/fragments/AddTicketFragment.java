/*
 * Shows the ticket sectors of one subevent and lets the user add admission tickets to the basket
 * or drop them from it. onCreate gets the loaders through Dagger and builds an AddTicketPresenter
 * around them, and onCreateView binds the views with ButterKnife. onStart binds the presenter and
 * asks it to load tickets for the subevent id held in the arguments. The presenter answers through
 * the AddTicketView methods, which fill the header, progress state, basket button and list.
 * TicketAdapter holds the basket count for each sector; the fragment changes those counts through
 * updateInChartCount, and the adapter's rows send counter clicks back to the presenter.
 */
package ru.melmeno.tickets.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.transitionseverywhere.TransitionManager;

import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.FullSubevent;
import ru.melmeno.tickets.model.Sector;
import ru.melmeno.tickets.network.BasketLoader;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.ui.activity.BasketActivity;
import ru.melmeno.tickets.ui.activity.ImageActivity;
import ru.melmeno.tickets.ui.custom_views.CounterButton;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.ui.fragments.presenters.AddTicketPresenterImpl;
import ru.melmeno.tickets.ui.fragments.presenters.interfaces.AddTicketPresenter;
import ru.melmeno.tickets.ui.fragments.views.AddTicketView;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.SessionProvider;
import ru.melmeno.tickets.utils.picasso.CircleTransform;

public class AddTicketFragment
        extends BaseSupportFragment
        implements AddTicketView {

    private final static String TAG = CommonUtils.getTag(AddTicketFragment.class);
    /**
     * Argument key under which getInstance stores the subevent id that onStart reads back.
     */
    private final static String SUBEVENT_ID = "subevent_id";


    //region DI Fields
    @Inject EventsLoader eventsLoader;
    /**
     * Like eventsLoader above, these fields are set by the inject call in onCreate and are null
     * before it.
     */
    @Inject BasketLoader basketLoader;
    @Inject SessionProvider sessionProvider;
    @Inject PrefsWrapper prefsWrapper;

    //region Views
    @BindView(R.id.add_ticket_event_title) TextView titleView;
    @BindView(R.id.add_ticket_event_date) TextView dateView;
    @BindView(R.id.add_ticket_event_place) TextView eventPlace;
    @BindView(R.id.add_ticket_event_image) ImageView imageView;
    @BindView(R.id.fragment_add_ticket_to_basket) Button goToBasketButton;
    @BindView(R.id.fragment_add_ticket_scheme) View showSchemeView;
    /**
     * The layout manager is set in onCreateView, and an adapter is attached only when setTickets
     * runs.
     */
    @BindView(R.id.fragment_add_ticket_list) RecyclerView list;
    /**
     * Serves only as the progress indicator, toggled through updateLoadingLayoutVisibility.
     */
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    //endregion

    private Unbinder unbinder;

    /**
     * Created once per fragment instance in onCreate, and bound and unbound in onStart and onStop.
     */
    private AddTicketPresenter presenter;

    /**
     * Replaced on every setTickets call and null until the first one.
     */
    private TicketAdapter adapter;

    /**
     * Also used by TicketAdapter.updateInChartCount to find the on-screen row of a sector.
     */
    private RecyclerView.LayoutManager manager;


    /**
     * Stores the subevent id in the fragment arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static Fragment getInstance(long idSubevent) {
        final Fragment fragment = new AddTicketFragment();

        Bundle bundle = new Bundle();
        bundle.putLong(SUBEVENT_ID, idSubevent);

        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before the presenter is built below, because the presenter takes
        // the injected loaders and prefs.
        Dagger.get().applicationComponent().inject(this);

        presenter = new AddTicketPresenterImpl(
                this,
                eventsLoader,
                basketLoader,
                prefsWrapper.getPrefs()
        );
    }

    @Nullable @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_add_ticket, container, false);

        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        manager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(manager);

        return view;
    }

    @Override public void onStart () {
        // The presenter is bound before the load is requested in the lines below.
        presenter.bind();

        super.onStart();

        // -1 is the fallback when no id was stored, for example when the fragment was not created
        // through getInstance; loadTickets receives it unchanged.
        final long idSubevent = getArguments().getLong(SUBEVENT_ID, -1);
        presenter.loadTickets(idSubevent, sessionProvider.getFrontendRegionId());
    }

    @Override public void onStop () {
        // Pairs with bind in onStart, so the presenter is attached only while the fragment is
        // started; the load request repeats on every onStart.
        presenter.unbind();

        super.onStop();
    }

    @Override public void onDestroyView () {
        super.onDestroyView();
        // Nulls the ButterKnife fields once the view hierarchy is gone, so later callbacks see
        // null views; setTickets and updateLoadingLayoutVisibility check for this.
        unbinder.unbind();
    }

    @OnClick(R.id.fragment_add_ticket_scheme)
    void showScheme() {
        // The scheme link is not known here, so the click is handed to the presenter.
        presenter.showSchemeClick();
    }

    @OnClick(R.id.fragment_add_ticket_to_basket)
    void goToBasket() {
        // Opens the basket screen directly, without going through the presenter.
        final Intent basketActivityIntent = BasketActivity.getActivityIntent(getContext());
        startActivity(basketActivityIntent);
    }


    //region AddTicketView implementation ******************************************************** //

    @Override
    public void showProgress () {
        updateLoadingLayoutVisibility(true);
    }

    @Override
    public void hideProgress () {
        updateLoadingLayoutVisibility(false);
    }

    @Override
    public void setTickets (final FullSubevent subEvent, final LongSparseArray<Integer> inChartTicketsCount) {
        final List<Sector> sectors = subEvent.getSectors();

        // A new adapter is built on each call, which resets the expanded row; the count array
        // passed in is kept by reference and later changed in place by updateInChartCount.
        adapter = new TicketAdapter(
                getActivity(),
                sectors,
                inChartTicketsCount,
                subEvent.getId());

        // list is null after the view has been destroyed, so a late result still builds the
        // adapter but does not attach it.
        if (list != null) {
            list.setAdapter(adapter);
        }
    }

    @Override
    public void updateInChartCount (Long sectorId, int addedCount) {
        // Needs setTickets to have run first, because adapter is null until then.
        adapter.updateInChartCount(sectorId, addedCount);
    }

    @Override
    public void setTitle (Event event) {
        // A null event leaves the current title unchanged.
        if (event != null) {
            titleView.setText(event.getTitle());
        }
    }

    @Override
    public void setDate (String stringDate) {
        dateView.setText(stringDate);
    }

    @Override
    public void setVenueTitle (String venueTitle) {
        eventPlace.setText(venueTitle);
    }

    @Override
    public void setImage (String image) {
        // The image name is appended to a fixed base path for a scaled copy of the image.
        String link = "http://media.example/media/library/scaled/200x150/" + image;
        // Picasso loads the image asynchronously and applies the CircleTransform before setting
        // the result into imageView.
        Picasso.with(getContext())
                .load(link)
                .transform(new CircleTransform())
                .into(imageView);
    }

    @Override
    public void toggleBasketButton (boolean visible) {
        ViewGroup viewGroup = (ViewGroup) goToBasketButton.getParent();
        // beginDelayedTransition records the parent's current state, so it has to run before
        // setVisibility for the change to be animated.
        TransitionManager.beginDelayedTransition(viewGroup);

        // GONE also removes the button from the layout, so the surrounding views shift during the
        // transition.
        goToBasketButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorLoadTickets () {
        showToast(R.string.error_load_tickets);
    }

    @Override
    public void showApiErrorMessage (final String message) {
        showToast(message);
    }

    @Override
    public void openScheme(String link) {
        // Starts ImageActivity with the scheme link that the presenter supplied.
        final Intent startIntent = ImageActivity.getStartIntent(getContext(), link);
        startActivity(startIntent);
    }

    @Override
    public void showSchemeButton (boolean isShow) {
        showSchemeView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUnknownError () {
        showToast(R.string.unknown_error);
    }

    //endregion ********************************************************************************** //


    //region Helpers ***************************************************************************** //

    private void updateLoadingLayoutVisibility (final boolean loading) {
        final SwipeRefreshLayout layout = swipeRefreshLayout;
        if (layout != null) {
            // Posted to the view, so the indicator change runs on the UI thread after any pending
            // layout, whatever thread called this; the layout is kept, as unbinding may come first.
            layout.post(() -> layout.setRefreshing(loading));
        }
    }

    //endregion ********************************************************************************** //


    //region TicketAdapter *********************************************************************** //

    class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ViewHolder> {

        /**
         * Taken from the context given at construction and used to inflate every row.
         */
        private final LayoutInflater inflater;
        private final List<Sector> sectors;

        /**
         *  Количество билетов этого типа добавленных в корзину
         */
        private final LongSparseArray<Integer> inChartTicketsCount;
        /**
         * id события
         */
        private final long subeventId;

        /**
         * Position of the single admission row whose counter is shown, or -1 when no row is
         * expanded; at most one row is expanded at a time.
         */
        private int expandedPosition = -1;

        TicketAdapter (Context context, List<Sector> sectors, LongSparseArray<Integer> inChartTicketsCount, long subeventId) {
            this.sectors = sectors;
            this.inChartTicketsCount = inChartTicketsCount;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.subeventId = subeventId;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.add_ticket_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder (ViewHolder holder, int position) {
            final Sector sector = sectors.get(position);
            Integer count = inChartTicketsCount.get(sector.getId());
            // A sector with no entry in the count array is treated as having 0 tickets in the
            // basket.
            if (count == null) {
                count = 0;
            }
            // The badge is shown only for a non-zero count, so a row with nothing in the basket
            // shows no badge.
            if(count != 0) {
                holder.inChartCountBadge.setVisibility(View.VISIBLE);
                holder.inChartCountBadge.setText(String.valueOf(count));
             } else {
                holder.inChartCountBadge.setVisibility(View.GONE);
            }

            // Shows the sector's minimum price followed by a ruble suffix.
            holder.ticketPrice.setText(String.valueOf(sector.getMinPrise() + " р."));

            holder.counterButton.setCurrentValue(count);
            // The expand checkbox appears only for admission sectors; for other sectors, a click
            // on the title goes to presenter.showTicketWithPlace.
            holder.expandedState.setVisibility(sector.isAdmission() ? View.VISIBLE : View.GONE);

            holder.ticketName.setText(sector.getTitle());
            // The Sector is stored as the name view's tag so the holder's listeners read the
            // sector the row currently shows, because holders are reused across positions.
            holder.ticketName.setTag(sector);

            // Each rebind applies expandedPosition, so expandLayout only has to change the field
            // and notify the affected rows.
            if (position == expandedPosition) {
                holder.expandedState.setChecked(true);
                holder.counterButton.setVisibility(View.VISIBLE);
            } else {
                holder.expandedState.setChecked(false);
                holder.counterButton.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount () {
            return sectors.size();
        }

        /**
         * Adds addedCount to the stored count, or uses addedCount alone when none is stored; for
         * example, a stored 2 plus 1 gives 3. It then updates the visible row directly instead of
         * notifying the adapter.
         */
        void updateInChartCount (Long sectorId, int addedCount) {
            final Integer currentCount = inChartTicketsCount.get(sectorId);
            final int newCount = currentCount == null ? addedCount : currentCount + addedCount;
            inChartTicketsCount.put(sectorId, newCount);

            // i counts the sectors passed so far, so at the match it equals that sector's adapter
            // position.
            int i = 0;
            for (Sector sector : sectors) {
                if (sector.getId() != sectorId) {
                    i++;
                } else {
                    // findViewByPosition returns null when the row is off screen; then only the
                    // stored count changes, and onBindViewHolder shows it the next time the row is
                    // bound.
                    final View v = manager.findViewByPosition(i);
                    if (v != null) {
                        final TextView inChartCountBadge = (TextView) v.findViewById(R.id.inChartCountBadge);
                        final CounterButton counterButton = (CounterButton) v.findViewById(R.id.add_ticket_fragment_counter_btn);
                        inChartCountBadge.setText(String.valueOf(newCount));
                        inChartCountBadge.setVisibility(newCount == 0 ? View.GONE : View.VISIBLE);
                        counterButton.setCurrentValue(newCount);
                    }
                    // Stops at the first sector with a matching id.
                    break;
                }
            }
        }


        //region ViewHolder ****************************************************************************************** //

        class ViewHolder extends RecyclerView.ViewHolder {

            //region Views
            @BindView(R.id.expandedState) CheckBox expandedState;
            @BindView(R.id.add_ticket_item_name) TextView ticketName;
            @BindView(R.id.add_ticket_item_price) TextView ticketPrice;
            @BindView(R.id.inChartCountBadge) TextView inChartCountBadge;
            @BindView(R.id.add_ticket_fragment_counter_btn) CounterButton counterButton;
            //endregion

            public ViewHolder(View itemView) {
                super(itemView);

                // Fills this holder's @BindView fields; the listener below depends on
                // counterButton already being bound.
                ButterKnife.bind(this, itemView);

                // Set once per holder; it reads the current sector from the tag, so it stays
                // correct after the holder is rebound to another position.
                counterButton.setOnCountChangedListener(new CounterButton.OnCountChangedListener() {
                    @Override
                    public void onIncrement () {
                        // Only a tagged admission sector changes the basket, by one ticket per
                        // click at the sector's minimum price.
                        final Sector sector = (Sector) ticketName.getTag();
                        if (sector != null && sector.isAdmission()) {
                            presenter.addTicketIntoBasket(
                                    sector.getId(),
                                    1,
                                    subeventId,
                                    sector.getMinPrise()
                            );
                        }
                    }

                    @Override
                    public void onDecrement () {
                        // Like onIncrement, this acts only on a tagged admission sector and
                        // removes one ticket per click.
                        final Sector sector = (Sector) ticketName.getTag();
                        if (sector != null && sector.isAdmission()) {
                            presenter.dropTicketInBasket(sector.getId(), 1, subeventId);
                        }
                    }
                });
            }

            /**
             * Bound to the title layout. For an admission sector it toggles the counter row; for
             * any other sector it passes the activity, subevent and sector details to the
             * presenter.
             */
            @OnClick(R.id.add_ticket_title_layout)
            void expandLayout () {
                final Sector sector = (Sector) ticketName.getTag();
                if (sector.isAdmission()) {
                    // getAdapterPosition gives the row's current position even if items have moved
                    // since it was bound.
                    final int currentPosition = getAdapterPosition();

                    // Example: with row 3 expanded, a click on row 5 notifies rows 3 and 5 and
                    // sets expandedPosition to 5; a second click on row 5 notifies it and resets
                    // the field to -1. notifyItemChanged only schedules the rebind, so updating
                    // the field afterwards still takes effect.
                    if (expandedPosition == -1) {
                        notifyItemChanged(currentPosition);
                        expandedPosition = currentPosition;
                    } else if (currentPosition == expandedPosition) {
                        notifyItemChanged(currentPosition);
                        expandedPosition = -1;
                    } else {
                        notifyItemChanged(expandedPosition);
                        notifyItemChanged(currentPosition);
                        expandedPosition = currentPosition;
                    }
                } else {
                    presenter.showTicketWithPlace(getActivity(), subeventId, sector.getId(), sector.getTitle(), sector.getCount());
                }
            }
        }

        //endregion ************************************************************************************************** //
    }

    //endregion ********************************************************************************** //
}
