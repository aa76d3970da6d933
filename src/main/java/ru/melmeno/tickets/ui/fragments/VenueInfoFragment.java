/*
 * Shows one venue as a header card with title, address and optional map and scheme links, followed
 * by a list of that venue's events. onCreate injects the loaders and workers and builds a
 * VenueInfoPresenterImpl, passing this fragment as its VenueInfoView. onCreateView reads the venue
 * id from the arguments and asks the presenter to start loading. The VenueInfoView methods here
 * toggle the progress bar, fill the list, show a load error and open a scheme image. The presenter
 * is bound in onStart and unbound in onStop, and a tap on a list row is passed to it as the row's
 * item id.
 */
package ru.melmeno.tickets.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.network.VenueLoader;
import ru.melmeno.tickets.ui.activity.ImageActivity;
import ru.melmeno.tickets.ui.adapters.EventListAdapter;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.ui.fragments.presenters.VenueInfoPresenterImpl;
import ru.melmeno.tickets.ui.fragments.presenters.interfaces.VenueInfoPresenter;
import ru.melmeno.tickets.ui.fragments.views.VenueInfoView;
import ru.melmeno.tickets.utils.SessionProvider;
import ru.melmeno.tickets.utils.listeners.RecyclerItemClickListener;

/**
 * Фрагмент для отображения информации о месте проведения.
 * В заголовке отображается данные о месте проведения, в списке - мероприятия.
 */
public class VenueInfoFragment extends BaseSupportFragment implements VenueInfoView {

    private static final String VENUE_ID = "VENUE_ID";
    @BindView(R.id.venue_info_list)
    RecyclerView recyclerView;
    @Inject
    VenueLoader venueLoader;
    @Inject
    VenueWorker venueWorker;
    @Inject
    EventsLoader eventsLoader;
    @Inject
    EventWorker eventWorker;
    @Inject
    SessionProvider sessionProvider;

    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;

    private Unbinder unbinder;
    private VenueInfoPresenter presenter;

    /**
     * The id is stored under VENUE_ID; onCreateView reads it with -1 as the value used when the
     * argument is absent.
     */
    public static Fragment getInstance(long id) {
        Fragment fragment = new VenueInfoFragment();
        final Bundle bundle = new Bundle();
        bundle.putLong(VENUE_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dagger.get().applicationComponent().inject(this);
        // Must follow the injection above. The presenter gets every injected dependency except
        // eventWorker, which showVenueInfo uses directly, and the region id is read once, here.
        presenter = new VenueInfoPresenterImpl(this, venueLoader, eventsLoader, venueWorker, sessionProvider.getFrontendRegionId());
    }

    @Override
    public void onStart() {
        ((Globals)getActivity().getApplication()).sendScreenViewHintToAnalytics(R.string.screen_view_venue_info_fragment);
        // bind runs before super.onStart and unbind runs before super.onStop, so each start is
        // paired with one unbind.
        presenter.bind();
        setTitle();
        super.onStart();
    }

    @Override
    public void onStop() {
        presenter.unbind();
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.venue_info_fragment, container,false);
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        RecyclerItemClickListener listener = new RecyclerItemClickListener(getActivity(), listClickListener, true);
        recyclerView.addOnItemTouchListener(listener);
        // получаем id места проведения
        long venueId = getArguments().getLong(VENUE_ID, -1);
        // запускаем загрузку
        presenter.startLoadVenueInfo(venueId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips the unbind when onCreateView never bound any views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * показать прогресс бар
     */
    @Override
    public void showProgress() {
        progressBar.show();
    }

    /**
     * скрыть прогресс бар
     */
    @Override
    public void hideProgress() {
        progressBar.hide();
    }

    @Override
    public void showVenueInfo(Venue venue) {
        // настраиваем хедер списка
        final View header = setupHeader(venue);
        // получаем список мероприятий
        final List<Event> events = eventWorker.getEventsByVenue(venue.getId());
        // The events are read from the local EventWorker by venue id, not passed in by the
        // presenter, and the venue card is given to the adapter as its header rather than placed
        // as a separate view.
        EventListAdapter adapter = new EventListAdapter();
        adapter.setItems(events);
        adapter.setUseHeader(true);
        adapter.setHeader(header);
        // listClickListener relies on this adapter's getItemId to turn a tapped position into an
        // event id.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * вывести сообщение об ошибке при загрузке данных
     */
    @Override
    public void showErrorLoadMessage() {
        Toast.makeText(getActivity(), getString(R.string.error_load_data), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showScheme(String link) {
        Intent intent = ImageActivity.getStartIntent(getContext(), link);
        startActivity(intent);
    }

    /**
     * установить заголовок
     */
    public void setTitle() {
        // If the activity is not an AppCompatActivity, or it has no support action bar, the title
        // is left unchanged.
        final Activity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.venue));
            }
        }
    }

    /**
     * настройка хедера списка
     * @param venue текущее место проведения
     * @return {@link View} хедера
     */
    private View setupHeader(@NonNull Venue venue) {
        // The card is inflated without a parent, so its layout params are set explicitly at the
        // end; width MATCH_PARENT makes it span the list.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.venue_address_card, null);
        // заголовок места проведения
        TextView title = ButterKnife.findById(headerView, R.id.venue_card_title);
        title.setText(venue.getTitle());
        // адрес места проведения
        TextView address = ButterKnife.findById(headerView, R.id.venue_card_address);
        address.setText(venue.getAddress());
        // ссылка на отображение на карте
        final String googleAddress = venue.getGoogleAddress();
        View view = ButterKnife.findById(headerView, R.id.venue_card_on_map);
        // The map link works only when the venue has a Google address; otherwise the link is
        // hidden and gets no listener.
        if (!TextUtils.isEmpty(googleAddress)) {
            view.setOnClickListener(v -> presenter.showMap(getActivity(), venue.getId()));
        } else {
            view.setVisibility(View.GONE);
        }
        View schemeView = ButterKnife.findById(headerView, R.id.venue_info_scheme);
        // The scheme link follows the same rule: it is hidden when the venue has no image, and
        // otherwise its tap sends the image to presenter.onShowScheme.
        if (TextUtils.isEmpty(venue.getImage())) {
            schemeView.setVisibility(View.GONE);
        } else {
            schemeView.setOnClickListener(v -> presenter.onShowScheme(venue.getImage()));
        }
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    /**
     * слушатель нажатия на строку списка
     */
    private RecyclerItemClickListener.OnItemClickListener listClickListener = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // position counts the header row too, so the id comes from the adapter's getItemId
            // rather than from the events list index.
            EventListAdapter adapter = (EventListAdapter) recyclerView.getAdapter();
            long id = adapter.getItemId(position);
            presenter.onItemClick(id);
        }
    };
}
