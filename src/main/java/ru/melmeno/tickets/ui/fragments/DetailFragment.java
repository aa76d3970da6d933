/*
 * Shows the details of one event, optionally at a chosen subevent, with a presenter doing the
 * loading and pushing results back through the view callbacks. getInstance stores the ids in the
 * arguments. onCreate injects the loader and DAO session and builds the presenter. onCreateView
 * reads the ids and binds the views, and onStart binds the presenter and asks it to load the
 * event. Clicks are passed to the presenter, while venue opening and the screen title go to the
 * host activity, which must implement FragmentInteractor. Picking another date replaces the
 * subevent id in both the field and the arguments.
 */
package ru.melmeno.tickets.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.Description;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.ui.dialogs.EventsDatePicker;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.ui.fragments.presenters.DetailFragmentPresenterImpl;
import ru.melmeno.tickets.ui.fragments.presenters.interfaces.DetailFragmentPresenter;
import ru.melmeno.tickets.ui.fragments.views.DetailSubeventFragmentView;
import ru.melmeno.tickets.utils.picasso.BlurTransform;

public class DetailFragment extends BaseSupportFragment implements DetailSubeventFragmentView {

    /**
     * Argument keys. SUBEVENT_ID is present only when a subevent id was given, and its presence is
     * what tells onCreateView whether to set subeventId.
     */
    private static final String EVENT_ID = "EVENT_ID";
    private static final String SUBEVENT_ID = "SUBEVENT_ID";
    private static final String TAG = "DetailFragment";

    /**
     * Filled by the Dagger injection in onCreate. Both this and daoSession are handed to the
     * presenter, so injection has to happen before the presenter is built.
     */
    @Inject
    EventsLoader eventsLoader;

    @Inject
    DaoSession daoSession;

    /**
     * These views are assigned by ButterKnife.bind in onCreateView and set back to null by the
     * unbinder in onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.detail_subevent_fragment_description)
    TextView descriptionView;
    @BindView(R.id.detail_subevent_fragment_url)
    TextView urlView;
    @BindView(R.id.detail_subevent_fragment_date)
    TextView subeventDateView;
    @BindView(R.id.detail_subevent_fragment_age)
    TextView ageTextView;
    @BindView(R.id.detail_subevent_fragment_place)
    TextView venueAddress;
    @BindView(R.id.detail_subevent_fragment_title)
    TextView titleView;

    @BindView(R.id.detail_subevent_fragment_blur_image)
    ImageView blurImage;
    @BindView(R.id.detail_subevent_fragment_original_image)
    ImageView originalImage;
    @BindView(R.id.detail_subevent_fragment_other_date_btn)
    View otherDate;

    private DetailFragmentPresenter presenter;
    /**
     * The host cast in onAttach and cleared in onDetach. It is null before attach and after
     * detach, which is why every use checks it first.
     */
    private FragmentInteractor interactor;
    private Unbinder unbinder;
    /**
     * Null means no subevent was given or picked, and it is passed to loadEventInfo as it is.
     */
    private Long subeventId = null;

    /**
     * Keeps the ids in the arguments bundle, which the framework keeps when it recreates the
     * fragment. A null subeventId leaves the key out, so getInstance(42, null) stores only
     * EVENT_ID=42.
     */
    public static DetailFragment getInstance(long eventId, Long subeventId){

        DetailFragment detailFragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EVENT_ID, eventId);
        if (subeventId != null) {
            bundle.putLong(SUBEVENT_ID, subeventId);
        }
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentInteractor fails here at attach time with an
        // IllegalStateException naming its class, not later at first use.
        try {
            interactor = (FragmentInteractor) context;
        } catch (ClassCastException e) {
            throw new IllegalStateException("Activity " + context.getClass().getSimpleName() + " must implement FragmentInteractor");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The same cast for the Activity overload, with the host described by toString instead of
        // its simple class name.
        try {
            interactor = (FragmentInteractor) activity;
        } catch (ClassCastException e) {
            throw new IllegalStateException("Activity " + activity.toString() + " must implement FragmentInteractor");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactor = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the next line, because the presenter constructor receives daoSession and
        // eventsLoader.
        Dagger.get().applicationComponent().inject(this);
        presenter = new DetailFragmentPresenterImpl(this, daoSession, eventsLoader);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Relies on arguments having been set by getInstance. getLong returns 0 when EVENT_ID is
        // missing.
        final long eventId = getArguments().getLong(EVENT_ID);
        this.eventId = eventId;

        // containsKey is what separates "no subevent" from a real id of 0, since getLong also
        // returns 0 for a missing key.
        if (getArguments().containsKey(SUBEVENT_ID)){
            final long subevId = getArguments().getLong(SUBEVENT_ID);
            this.subeventId = subevId;
        }

        View v = inflater.inflate(R.layout.detail_subevent_fragment, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    /**
     * Set from the arguments in onCreateView and read in onStart.
     */
    private long eventId;

    @Override
    public void onStart() {
        // The presenter is bound here and unbound in onStop, so event info is loaded again on
        // every start, at the subevent last picked (the date picker keeps it in the arguments).
        presenter.bind();
        presenter.loadEventInfo(eventId, subeventId);
        // The no-argument overload sets the action bar to the generic event label. The event's own
        // title goes through setTitle(String).
        setTitle();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Pairs with presenter.bind in onStart, so the presenter is bound only while the fragment
        // is started.
        presenter.unbind();
        super.onStop();
    }

    @Override
    public void showProgress() {
        //STUB
    }

    @Override
    public void hideProgress() {
        //STUB
    }

    @Override
    public void openVenueInfo(Long venueId) {
        // When no host is attached, the request is dropped.
        if (interactor != null) {
            interactor.openVenueInfo(venueId);
        }
    }

    @OnClick(R.id.detail_subevent_fragment_about_venue)
    void venueInfoOnClick() {
        presenter.venueInfoClick();
    }

    @SuppressWarnings("EmptyMethod")
    public void share() {}

    @OnClick(R.id.detail_subevent_fragment_tickets)
    void openTicket() {
        presenter.addTickets();
    }

    @OnClick(R.id.detail_subevent_fragment_other_date_btn)
    void showOtherDate(){
        presenter.showOtherDate();
    }

    /**
     * Writes the title to the on-screen view and also to the host through the interactor.
     */
    @Override
    public void setTitle(String title) {
        titleView.setText(title);
        if (interactor != null) {
            interactor.setTitle(title);
        }
    }

    @Override
    public void setImage(String postImgMain) {
        // The URL is the base path, then a density folder ending in "/" from getImageScale, then
        // postImgMain. For example, "a.jpg" becomes base + scale + "/a.jpg". The same URL is
        // loaded twice: blurred with a placeholder into blurImage, and unchanged into
        // originalImage.
        String pickUrl = "http://media.tickets.example/media/library/scaled/" + getImageScale() + postImgMain;
        Picasso.with(getActivity()).load(pickUrl)
                .placeholder(R.drawable.cap)
                .transform(new BlurTransform())
                .into(blurImage);
        Picasso.with(getActivity()).load(pickUrl)
                .into(originalImage);

    }

    @Override
    public void setDate(String dateText, int dateType) {
        // Null or empty text hides the date view. dateType 0 wraps the text in the date_before
        // string, and 1 shows it as it is. Any other type leaves the view unchanged.
        if (!TextUtils.isEmpty(dateText)){
            switch (dateType) {
                case 0:
                    subeventDateView.setText(getString(R.string.date_before, dateText));
                    subeventDateView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    subeventDateView.setText(dateText);
                    subeventDateView.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            subeventDateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPlace(String venueTitle) {
        venueAddress.setText(venueTitle);
    }

    @Override
    public void showOtherDateBtn(boolean showBtn) {
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        otherDate.setVisibility(showBtn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDescription(@Nullable Description description) {
        // Nothing changes for a null description or for null or empty text. The URL row is set up
        // only when there is text and a non-null url, so a url on its own is never shown.
        if (description != null) {
            final String descriptionString = description.getDescription();
            final String url = description.getUrl();

            if (descriptionView != null
                    && descriptionString != null
                    && descriptionString.isEmpty() == false){
                // Html.fromHtml renders the HTML markup in the description as styled text.
                descriptionView.setText(Html.fromHtml(descriptionString));
                if (url != null) {
                    urlView.setText(url);
                    urlView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                // Opens the url in whatever app handles ACTION_VIEW for it. When
                                // none does, the ActivityNotFoundException shows NoSchemeDialog
                                // instead of crashing. The url is logged in both cases.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (ActivityNotFoundException e) {
                                new NoSchemeDialog().show(getFragmentManager(), "");
                            }
                            Log.i(TAG, url);
                        }
                    });
                    urlView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setAgeForEvent(int ageForEvent) {
        if (ageTextView != null){
            // No range check is made: 16 shows "16+" and 0 shows "0+".
            String pattern = ageForEvent + "+";
            ageTextView.setText(pattern);
        }
    }

    @Override
    public void showOtherDateForEvent(long eventId) {
        EventsDatePicker dialogFragment = EventsDatePicker.newInstance(eventId);
        dialogFragment.setListener(new EventsDatePicker.EventsDateDialogListener() {
            @Override
            public void onNewSubeventSelected(SubEvent subEvent) {
                presenter.setNewSubevent(subEvent);
                subeventId = subEvent.getId();
                getArguments().putLong(SUBEVENT_ID, subeventId);
            }
        });
        // The dialog is shown with an empty tag. The chosen subevent reaches the presenter through
        // the listener, which also keeps it for the next onStart and in the arguments for the next
        // onCreateView.
        dialogFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void finishView() {
        // Tells the user the event was not found, then makes a back press on the host activity.
        Toast.makeText(getActivity(), R.string.event_not_found, Toast.LENGTH_SHORT).show();
        getActivity().onBackPressed();
    }

    public void setTitle(){
        Activity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.event));
            }
        }
    }

    /**
     * Maps the screen density to a scale folder name plus a trailing "/". A 480 dpi screen
     * (DENSITY_XXHIGH) gives SCALE_XLARGE + "/". Any density not listed falls back to SCALE_LARGE.
     */
    private String getImageScale() {
        StringBuilder result = new StringBuilder();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                result.append(GlobalConstants.ScreenScale.SCALE_SMALL);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                result.append(GlobalConstants.ScreenScale.SCALE_NORMAL);
                break;
            case DisplayMetrics.DENSITY_HIGH:
            case DisplayMetrics.DENSITY_XHIGH:
                result.append(GlobalConstants.ScreenScale.SCALE_LARGE);
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
            case DisplayMetrics.DENSITY_XXHIGH:
            case DisplayMetrics.DENSITY_TV:
                result.append(GlobalConstants.ScreenScale.SCALE_XLARGE);
                break;
            default:
                result.append(GlobalConstants.ScreenScale.SCALE_LARGE);

        }
        result.append("/");
        return result.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and removes the click listeners. Callbacks must not touch the
        // views again until the next onCreateView.
        unbinder.unbind();
    }

    /**
     * Error dialog for a url that no app can open. Its only button closes it and does nothing
     * else. It is a public static nested class, so the framework can recreate it.
     */
    public static class NoSchemeDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.error)
                    .setMessage(R.string.no_scheme_message)
                    .setPositiveButton(R.string.close, null);
            return builder.create();
        }
    }

    /**
     * Contract the host activity must implement; onAttach throws an IllegalStateException for any
     * host that does not.
     */
    public interface FragmentInteractor {
        void setTitle(String title);
        void openVenueInfo(long venueId);
    }
}
