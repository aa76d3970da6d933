/*
 * Shows the basket as a list of subevents, each with its tickets grouped by sector and a subevent
 * total, plus a footer with the basket total. onCreate injects the loader and preferences and
 * builds a presenter from them. The presenter is bound in onStart, asked to load on every onResume
 * and unbound in onStop, and it reports back through the BasketView methods that toggle the
 * refresh spinner, switch between the list and an empty message, or show error toasts. Remove
 * buttons keep a ticket, a ticket list or a subevent in their view tag, and two shared listeners
 * read it back to request deletion.
 */
package ru.melmeno.tickets.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidquery.AQuery;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.events.StartNewActivityEvent;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.model.Basket;
import ru.melmeno.tickets.model.SectorForBasket;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.model.Ticket;
import ru.melmeno.tickets.network.BasketLoader;
import ru.melmeno.tickets.ui.DetailEventActivity;
import ru.melmeno.tickets.ui.adapters.base.HeaderFooterRecyclerAdapter;
import ru.melmeno.tickets.ui.decorators.SubeventListDecorator;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.ui.fragments.ecommerce.GAECUtil;
import ru.melmeno.tickets.ui.fragments.presenters.BasketPresenterImpl;
import ru.melmeno.tickets.ui.fragments.presenters.interfaces.BasketPresenter;
import ru.melmeno.tickets.ui.fragments.views.BasketView;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.DateFormatter;
import ru.melmeno.tickets.utils.picasso.CircleTransform;

public class BasketFragment extends BaseSupportFragment implements BasketView {
    public static final String FRAGMENT_TAG = CommonUtils.getTag(BasketFragment.class);
    private static final String TAG = CommonUtils.getTag(BasketFragment.class);
    @BindView(R.id.fragment_basket_empty)
    TextView emptyBasket;
    @BindView(R.id.fragment_basket_tickets)
    RecyclerView ticketList;
    @BindView(R.id.checkoutBtn)
    Button checkoutBtn;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Inject
    BasketLoader basketLoader;
    @Inject
    PrefsWrapper prefsWrapper;
    /**
     * Stays null when the host doesn't implement OnFragmentInteractionListener; every use checks
     * for null, so checkout and count updates then do nothing.
     */
    private OnFragmentInteractionListener mListener;
    private GAECUtil GAECUtil;

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the view
     * fields.
     */
    private Unbinder unbinder;
    private BasketPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each interface is picked up independently; a context implementing neither leaves both
        // fields null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
        if (context instanceof GAECUtil) {
            GAECUtil = (GAECUtil) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first: the presenter below takes basketLoader and prefsWrapper,
        // which are null until injected.
        Dagger.get().applicationComponent().inject(this);
        presenter = new BasketPresenterImpl(this, basketLoader, prefsWrapper.getPrefs());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basket, container, false);
        // Fills the four view fields and wires checkoutBtn to onCheckoutClick; the returned
        // unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(
                R.id.swipeRefreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        ticketList.setLayoutManager(manager);
        ticketList.addItemDecoration(new SubeventListDecorator(
                ContextCompat.getDrawable(getContext(), R.drawable.list_divider)));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null; showProgress and hideProgress check
        // swipeRefreshLayout for null so they can run between onDestroyView and a new view.
        unbinder.unbind();
    }

    /**
     * Reached through the click listener set in BasketFragment_ViewBinding.
     */
    @OnClick(R.id.checkoutBtn)
    void onCheckoutClick() {
        if (mListener != null) {
            mListener.navigateToCheckout();
        }
    }

    public static BaseSupportFragment newInstance() {
        return new BasketFragment();
    }

    @Override
    public void onStart() {
        // Bind and unbind pair with the visible lifetime; since onResume follows onStart,
        // loadBasket always runs on a bound presenter.
        presenter.bind();
        super.onStart();
    }

    @Override
    public void onStop() {
        presenter.unbind();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this fragment from another screen reloads the
        // basket.
        presenter.loadBasket();
    }

    @Override
    public void showProgress() {
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Rebuilds the list from scratch: a new adapter is created for each basket, so no row state
     * survives between loads. An empty subevent list hides checkout and the list and shows the
     * empty message instead.
     */
    @Override
    public void setBasket(Basket basket) {
        // getSubevents must not return null; an empty list is the empty-basket case.
        List<SubEvent> subEvents = basket.getSubevents();
        if (!subEvents.isEmpty()) {
            checkoutBtn.setVisibility(View.VISIBLE);
            emptyBasket.setVisibility(View.GONE);
            ticketList.setVisibility(View.VISIBLE);

            BasketAdapter adapter = new BasketAdapter(getActivity(), basket);
            // Asks the base adapter for the footer row, which onBindFooterView fills with the
            // basket total.
            adapter.setUseFooter(true);
            ticketList.setAdapter(adapter);
        } else {
            checkoutBtn.setVisibility(View.GONE);
            checkoutBtn.setVisibility(View.GONE);
            ticketList.setVisibility(View.GONE);
            emptyBasket.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Relays count changes to the host; skipped when the host has no listener.
     */
    @Override
    public void ticketCountChanged() {
        if (mListener != null) {
            mListener.changeTicketCount();
        }
    }

    @Override
    public void showErrorDropTicket() {
        showToast(R.string.error_drop_ticket);
    }

    @Override
    public void showErrorLoadBasket() {
        showToast(R.string.error_load_basket);
    }

    // The tag is either a single seated ticket or the list of admission tickets of a sector
    private View.OnClickListener deleteTicketListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Ticket) {
                Ticket ticket = (Ticket) tag;
                presenter.deleteTicket(ticket.getTicketId());
            } else if (tag instanceof List) {
                // An admission row covers the whole sector list, yet one click passes only the
                // first ticket's id to the presenter.
                Object listElement = ((List) tag).get(0);
                if (listElement instanceof Ticket) {
                    Ticket ticket = (Ticket) listElement;
                    presenter.deleteTicket(ticket.getTicketId());
                }
            }
        }
    };
    /**
     * Attached to each item's remove button in ViewHolder; the button's tag is reset to the row's
     * SubEvent on every bind, so a recycled holder deletes the subevent it currently shows.
     */
    private View.OnClickListener deleteSubEventTicketsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof SubEvent) {
                SubEvent basketSubevent = (SubEvent) tag;
                presenter.deleteSubEventTickets(basketSubevent);
            }
        }
    };

    /**
     * Callbacks to the hosting activity.
     */
    public interface OnFragmentInteractionListener {
        void navigateToCheckout();

        void changeTicketCount();
    }

    /**
     * Turns the basket into one row per subevent plus a footer, using the separate basic and
     * footer callbacks of HeaderFooterRecyclerAdapter; the Basket is held for the footer's total.
     */
    class BasketAdapter extends HeaderFooterRecyclerAdapter {

        private List<SubEvent> subevents;
        private LayoutInflater inflater;
        private final Basket basketInfo;

        BasketAdapter(Context context, Basket basketInfo) {
            subevents = basketInfo.getSubevents();
            inflater = (LayoutInflater) context.getSystemService(Context.
                    LAYOUT_INFLATER_SERVICE);
            this.basketInfo = basketInfo;
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent,
                                                                   int viewType) {
            View view = inflater.inflate(R.layout.item_basket, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_basket_tickets_footer, parent, false);
            return new FooterViewHolder(view);
        }

        @Override
        public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Formats the basket's overall total with the total_price string, separate from the
            // per-subevent totals summed in onBindBasicItemView.
            footerViewHolder.totalSumTag.setText(
                    getString(R.string.total_price, basketInfo.getAmount().getTotal()));
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            ViewHolder ticketHolder = (ViewHolder) holder;
            SubEvent basketSubevent = subevents.get(position);
            ticketHolder.subeventTitle.setText(basketSubevent.getTitle());
            ticketHolder.subeventPlace.setText(basketSubevent.getVenue().getTitle());
            ticketHolder.subeventDate.setText(DateFormatter.getDateForSubeventList(basketSubevent.getDate()));
            // Tagging the remove button lets deleteSubEventTicketsListener know which subevent
            // this holder currently shows.
            ticketHolder.removeFromBasket.setTag(basketSubevent);

            // The subevent's image path is appended to a fixed base for scaled images; Picasso
            // loads it in the background and applies CircleTransform before setting it into img.
            String link = "http://images.example/media/library/scaled/200x150/" + basketSubevent.getImage();
            Picasso.with(BasketFragment.this.getContext()).
                    load(link).transform(new CircleTransform()).into(ticketHolder.img);

            List<SectorForBasket> sectorList = basketSubevent.getSectorList();
            // A recycled holder still holds the rows of the subevent it showed before.
            ticketHolder.ticketLayout.removeAllViews();
            // Sums every ticket price across all sectors of this subevent; for example, two seats
            // at 500 and one admission ticket at 300 give 1300.
            int totalForevent = 0;
            for (SectorForBasket sectorForBasket : sectorList) {
                View item;
                List<Ticket> tickets = sectorForBasket.getTickets();
                // Admission sectors get a single summary row; seated sectors get one row per
                // ticket with its row and seat.
                if (sectorForBasket.isAdmission()) {
                    item = createTicketItem(sectorForBasket, tickets);
                } else {
                    item = createViewWithPlace(sectorForBasket, tickets);
                }
                ticketHolder.ticketLayout.addView(item);
                for (Ticket ticket : tickets) {
                    totalForevent += ticket.getPrice();
                }
            }
            ticketHolder.totlaForEvent.setText(
                    getString(R.string.total_for_subevent, totalForevent));
        }

        /**
         * Tapping the row opens the subevent's detail screen; the remove button goes to the
         * fragment's shared subevent listener.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.add_ticket_event_image)
            ImageView img;
            @BindView(R.id.add_ticket_event_title)
            TextView subeventTitle;
            @BindView(R.id.add_ticket_event_place)
            TextView subeventPlace;
            @BindView(R.id.add_ticket_event_date)
            TextView subeventDate;
            @BindView(R.id.item_basket_tickets_layout)
            LinearLayout ticketLayout;
            @BindView(R.id.remove_sub_event_form_basket)
            ImageButton removeFromBasket;
            @BindView(R.id.item_basket_total_for_event)
            TextView totlaForEvent;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding in the constructor means each inflated item view is looked up once and
                // reused when the holder is recycled.
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
                removeFromBasket.setOnClickListener(deleteSubEventTicketsListener);
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an adapter item, for example
                // because it was just removed, so the tap is ignored rather than indexing
                // subevents with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                SubEvent subEvent = subevents.get(position);
                // The detail screen needs both the parent event id and this subevent's id; the
                // intent travels on the default EventBus, so nothing opens unless something
                // subscribes to StartNewActivityEvent.
                Intent intent = DetailEventActivity.createIntent(getActivity(), subEvent.getEventId(), subEvent.getId());
                EventBus.getDefault().post(new StartNewActivityEvent(intent));
            }
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.basket_total_price)
            AppCompatTextView totalSumTag;

            FooterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


        @Override
        public int getBasicItemCount() {
            // Counts subevent rows only; the footer is not included here.
            return subevents.size();
        }

        /**
         * Builds one admission sector block with a single summary row: the ticket count, the unit
         * price read from the first ticket, and the summed amount, so tickets must not be empty.
         * For example, three tickets at 400 show 3, the first ticket's price, and 1200.0, because
         * amount is a float.
         */
        @NonNull
        private View createTicketItem(SectorForBasket sector, List<Ticket> tickets) {
            View view = inflater.inflate(R.layout.item_ticket_admission, null);
            AQuery aq = new AQuery(view);
            aq.id(R.id.item_ticket_admission_title).text(sector.getTitle());

            int ticketCount = tickets.size();
            float amount = 0;
            for (Ticket ticket : tickets) {
                amount += ticket.getPrice();
            }

            View ticketView = inflater.inflate(R.layout.basket_ticket_item, null);
            AQuery ticketAq = new AQuery(ticketView);
            ticketAq.id(R.id.item_ticket_admission_count).text(String.valueOf(ticketCount));
            ticketAq.id(R.id.item_ticket_admission_price).text(String.valueOf(tickets.get(0).getPrice()));
            ticketAq.id(R.id.item_ticket_admission_amount).text(String.valueOf(amount));
            // The tag is the whole list, which deleteTicketListener reduces to its first ticket.
            ticketAq.id(R.id.item_ticket_admission_remove).clicked(deleteTicketListener).tag(tickets);
            ((LinearLayout) aq.id(R.id.item_ticket_admission_ticket_layout).getView()).addView(ticketView);
            return view;
        }

        /**
         * Reuses the admission layout for a seated sector: the column titles are relabelled to
         * row, seat and amount, and each ticket gets its own row tagged with that Ticket for
         * deletion.
         */
        @NonNull
        View createViewWithPlace(SectorForBasket sector, List<Ticket> tickets) {
            View view = inflater.inflate(R.layout.item_ticket_admission, null);
            AQuery aq = new AQuery(view);
            aq.id(R.id.item_ticket_admission_title).text(sector.getTitle());

            aq.id(R.id.item_ticket_admission_title_count).text(R.string.ticket_row);
            aq.id(R.id.item_ticket_admission_title_price).text(R.string.ticket_seat);
            aq.id(R.id.item_ticket_admission_title_amount).text(R.string.ticket_amount_one);

            for (Ticket ticket : tickets) {
                final View ticketView = inflater.inflate(R.layout.basket_ticket_item, null);
                AQuery ticketAq = new AQuery(ticketView);
                ticketAq.id(R.id.item_ticket_admission_count).text(String.valueOf(ticket.getRow()));
                ticketAq.id(R.id.item_ticket_admission_price).text(String.valueOf(ticket.getSeat()));
                ticketAq.id(R.id.item_ticket_admission_amount).text(String.valueOf(ticket.getPrice()));
                ticketAq.id(R.id.item_ticket_admission_remove).clicked(deleteTicketListener).tag(ticket);
                ((LinearLayout) aq.id(R.id.item_ticket_admission_ticket_layout).getView()).addView(ticketView);
            }
            return view;
        }
    }
}
