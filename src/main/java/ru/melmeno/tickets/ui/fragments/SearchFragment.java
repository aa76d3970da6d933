/*
 * A search form collects an optional venue, category, selected calendar days and title query, then
 * passes them to the host activity's listener. Venue and category are chosen in separate
 * activities started for result. The returned id is looked up off the main thread, and the label
 * is updated on the main thread, showing the "all" text when the lookup yields null. Edits to the
 * title are debounced to show or hide a clear button with a transition. Reset asks for
 * confirmation in a tagged dialog whose listener is reattached in onStart. Injection happens in
 * onCreate, view binding in onCreateView and unbinding in onDestroyView.
 */
package ru.melmeno.tickets.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.extra.Scale;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.CategoryWorker;
import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.ui.activity.CategorySelectActivity;
import ru.melmeno.tickets.ui.activity.VenueSelectActivity;
import ru.melmeno.tickets.ui.dialogs.AlertDialogFragment;
import ru.melmeno.tickets.ui.dialogs.BaseDialogFragment;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.ui.widget.CalendarView;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchFragment extends BaseSupportFragment {

    private static final String TAG = CommonUtils.getTag(SearchFragment.class);
    private Venue currentVenue;

    public static final String FRAGMENT_TAG = CommonUtils.getTag(SearchFragment.class);
    // What to do with the clear-title button after the search text changes
    private static final int ACTION_SHOW_ICON = 0;
    private static final int ACTION_HIDE_ICON = 1;
    /**
     * No change to the button; the subscriber's switch has no case for it.
     */
    private static final int ACTION_ICON_SHOWED = 2;

    /**
     * Filled by the Dagger injection in onCreate, so the workers are null before that call.
     */
    @Inject
    VenueWorker venueWorker;
    @Inject
    CategoryWorker categoryWorker;

    /**
     * Bound fields are valid only between ButterKnife.bind in onCreateView and unbind in
     * onDestroyView.
     */
    @BindView(R.id.searchView)
    TextView searchView;
    @BindView(R.id.search_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.venue)
    TextView venueView;
    @BindView(R.id.category)
    TextView categoryView;

    @BindView(R.id.search_fragment_clear_title)
    ImageButton clearButton;
    @BindView(R.id.fragment_search_by_title_container)
    ViewGroup searchByTitleContainer;

    private Unbinder unbinder;
    /**
     * Set only when the host activity implements the interface; while it is null, onSearchClick
     * does nothing.
     */
    private OnFragmentInteractionListener mListener;
    private Category currentCategory;
    /**
     * Tracks the clear button's visibility; the debounced text mapper reads it, and only
     * showClearButton writes it.
     */
    private boolean clearTextButtonShowing = false;
    /**
     * Used both to show the reset dialog and to find it again in onStart.
     */
    private static final String DIALOG_TAG = "CLEAR_SEARCH_DIALOG";

    public SearchFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dagger.get().applicationComponent().inject(this);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 101 and 102 match those passed by navigateToVenueSelect and
        // navigateToCategorySelect; with no data intent the id falls back to -1, which goes
        // through the same lookup.
        if (requestCode == 101) {
            Long venueId = data != null ? data.getLongExtra("venueId", -1L) : -1L;
            setCurrentVenue(venueId);
        } else if (requestCode == 102) {
            Long categoryId = data != null ? data.getLongExtra("categoryId", -1L) : -1L;
            setCurrentCategory(categoryId);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs the venue lookup on the background scheduler and applies the result on the main thread,
     * so only the main thread writes currentVenue and venueView.
     */
    private void setCurrentVenue(long venueId) {
        rx.Single.fromCallable(() -> venueWorker.getVenue(venueId))
                .subscribeOn(CacheThreadPool.getBackgroundScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(venue -> {
                    if (venue != null) {
                        currentVenue = venue;
                    } else {
                        currentVenue = null;
                    }
                    if (currentVenue == null) {
                        venueView.setText(R.string.search_venue_filter_all);
                    } else {
                        venueView.setText(currentVenue.getTitle());
                    }
                });
    }

    /**
     * Same flow as setCurrentVenue, but each call runs the category lookup on a new thread.
     */
    private void setCurrentCategory(long categoryId) {
        rx.Single.fromCallable(() -> categoryWorker.getCategory(categoryId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(category -> {
                    if (category != null) {
                        currentCategory = category;
                    } else {
                        currentCategory = null;
                    }
                    if (currentCategory == null) {
                        categoryView.setText(R.string.search_category_filter_all);
                    } else {
                        categoryView.setText(currentCategory.getTitle());
                    }
                });
    }

    /**
     * Factory method that creates a new instance of this fragment.
     *
     * @return A new instance of fragment SearchFragment.
     */
    public static BaseSupportFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, v);

        // If the current year is Y, the tabs are Y (selected) and Y+1, each tagged with its year
        // as an Integer.
        final Calendar curTime = Calendar.getInstance();
        int yearThis = curTime.get(Calendar.YEAR);

        // The tab is selected before the listener is added, so this initial selection does not
        // call moveToMonthYear.
        tabLayout.addTab(tabLayout.newTab()
                .setText(String.valueOf(yearThis))
                .setTag(yearThis), true);
        tabLayout.addTab(tabLayout.newTab()
                .setText(String.valueOf(yearThis + 1))
                .setTag(yearThis + 1));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object tag = tab.getTag();
                if (tag != null && tag instanceof Integer) {
                    int year = (int) tag;
                    moveToMonthYear(year);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((Globals) getActivity().getApplication()).sendScreenViewHintToAnalytics(R.string.screen_view_search_fragment);
        // Each start adds a new text subscription to the base class's composite subscription.
        subscribeSearchView();

        // A reset dialog still present under DIALOG_TAG is pointed at this instance's listener, so
        // a positive answer clears this fragment's form.
        Fragment dialog = getActivity().getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
        if (dialog != null && dialog instanceof BaseDialogFragment) {
            BaseDialogFragment dialogFragment = (BaseDialogFragment) dialog;
            dialogFragment.setDialogFragmentListener(dialogFragmentListener);
        }
    }

    private void subscribeSearchView() {
        // debounce waits 300 ms after the last edit and emits on RxJava's computation scheduler,
        // so the mapping runs there and observeOn moves the result to the main thread before any
        // view is touched.
        Subscription subscribe = RxTextView.textChanges(searchView)
                .debounce(300, TimeUnit.MILLISECONDS)
                .map(charSequence -> {
                    // Example: typing "a" into an empty field while the button is hidden gives
                    // ACTION_SHOW_ICON; deleting back to "" while it shows gives ACTION_HIDE_ICON;
                    // any other case gives ACTION_ICON_SHOWED.
                    CharSequence text = charSequence.toString();
                    return text.length() == 0 && clearTextButtonShowing
                            ? ACTION_HIDE_ICON :
                            text.length() > 0 && !clearTextButtonShowing ?
                                    ACTION_SHOW_ICON :
                                    ACTION_ICON_SHOWED;
                })
                .onErrorReturn(throwable -> ACTION_ICON_SHOWED)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    CommonUtils.logThread("value " + integer);
                    switch (integer.intValue()) {
                        case ACTION_SHOW_ICON:
                            showClearButton(true);
                            break;
                        case ACTION_HIDE_ICON:
                            showClearButton(false);
                            break;
                    }
                });
        getCompositeSubscription().add(subscribe);
    }

    private void showClearButton(boolean show) {
        // The flag is set before the animation so the next debounced mapping sees the new state.
        clearTextButtonShowing = show;
        TransitionSet set = new TransitionSet()
                .addTransition(new Scale(0.7f))
                .addTransition(new Fade())
                .setInterpolator(show ? new LinearOutSlowInInterpolator() : new FastOutLinearInInterpolator());
        // The delayed transition must begin before the visibility change so that the change is
        // animated with scale and fade; INVISIBLE keeps the button's layout space.
        TransitionManager.beginDelayedTransition(searchByTitleContainer, set);
        clearButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.categoryGroup)
    void onCategoryClick() {
        // -1 tells the selection screen that no category is chosen.
        long currentCategoryId = currentCategory == null ? -1 : currentCategory.getId();
        navigateToCategorySelect(currentCategoryId);
    }

    @OnClick(R.id.venueGroup)
    void onVenueClick() {
        long currentVenueId = currentVenue == null ? -1 : currentVenue.getId();
        navigateToVenueSelect(currentVenueId);
    }

    @OnClick(R.id.searchBtn)
    void onSearchClick() {
        // An unset venue or category is sent as -1, and an empty query is sent as null.
        long[] selectedDays = calendarView.getSelectedDays();
        Long venueId = currentVenue == null ? -1 : currentVenue.getId();
        Long categoryId = currentCategory == null ? -1 : currentCategory.getId();
        String query = searchView.getText().toString();
        if (TextUtils.isEmpty(query)) {
            query = null;
        }
        if (mListener != null) {
            mListener.navigateToSearchResults(venueId, categoryId, selectedDays, query);
        }
    }

    @OnClick(R.id.resetBtn)
    void onResetClick() {
        // Shown without a title; only the positive button leads to clearSearch, through
        // dialogFragmentListener.
        BaseDialogFragment dialogFragment = AlertDialogFragment.newInstance(null,
                "Сбросить все фильтры?", getString(R.string.yes), getString(R.string.cancel));
        dialogFragment.setDialogFragmentListener(dialogFragmentListener);
        dialogFragment.show(getFragmentManager(), DIALOG_TAG);
    }

    @OnClick(R.id.search_fragment_clear_title)
    void clearTitle() {
        // The resulting text change flows through the debounced stream, which hides the clear
        // button if it is showing.
        searchView.setText("");
    }

    private void moveToMonthYear(final int year) {
        calendarView.moveToMonthForYear(year);
    }

    /**
     * Held in a field so that onResetClick and onStart give dialogs the same listener; buttons
     * other than positive are ignored.
     */
    private BaseDialogFragment.DialogFragmentListener dialogFragmentListener = whichButton -> {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                clearSearch();
                break;
        }
    };

    private void navigateToVenueSelect(long currentVenueId) {
        // The result comes back to onActivityResult under code 101.
        startActivityForResult(VenueSelectActivity.getCallingIntent(getActivity(), Long.valueOf(currentVenueId)),
                101);
        // Called after the start so that the custom animation applies to this transition.
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_in);
    }

    private void navigateToCategorySelect(long currentCategoryId) {
        startActivityForResult(CategorySelectActivity.getCallingIntent(getActivity(), Long.valueOf(currentCategoryId)),
                102);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_in);
    }

    private void clearSearch() {
        // Passing -1 runs the usual lookups; when they return null, the labels switch back to the
        // "all" text.
        setCurrentCategory(-1);
        setCurrentVenue(-1);
        // Clearing the text also hides the clear button through the debounced text stream.
        searchView.setText("");
        calendarView.reset();
    }

    /**
     * Implemented by the host activity; venueId and categoryId are -1 when unset, and query is
     * null when empty.
     */
    public interface OnFragmentInteractionListener {
        void navigateToSearchResults(Long venueId, Long categoryId, long[] selectedDays, String query);
    }

}
