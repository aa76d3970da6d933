/*
 * Shows a screen with an image slider above a vertical list of event categories, each row giving a
 * title and an event count and opening its category on tap. Categories come from a presenter built
 * in onCreate after Dagger injection and given this fragment as its view. They are requested with
 * the session's frontend region as soon as the views exist. The presenter is bound in onStart and
 * unbound in onStop. The slider is handed to the shared SliderController between onResume and
 * onPause, and a one-shot argument flag forces a slider reload on the first resume.
 */
package ru.melmeno.tickets.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.daimajia.slider.library.SliderLayout;

import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.network.CategoryLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.ui.fragments.presenters.SliderFragmentPresenterImpl;
import ru.melmeno.tickets.ui.fragments.presenters.interfaces.SliderFragmentPresenter;
import ru.melmeno.tickets.ui.fragments.views.SliderFragmentView;
import ru.melmeno.tickets.utils.LogUtils;
import ru.melmeno.tickets.utils.SessionProvider;
import ru.melmeno.tickets.utils.SliderController;

public class SliderFragment extends BaseSupportFragment implements SliderFragmentView {

    public static final String FRAGMENT_TAG = LogUtils.makeLogTag(SliderFragment.class);
    /**
     * Argument key for the reload request; onResume reads it and then removes it.
     */
    private static final String NEEDED_RELOAD_FLAG = "need_reload";
    private ContentLoadingProgressBar progressBar;
    private LinearLayout linearLayout;
    private SliderLayout slider;
    private SliderFragmentPresenter sliderFragmentPresenter;
    @Inject
    CategoryLoader categoryLoader;
    @Inject
    SessionProvider sessionProvider;


    public SliderFragment() {
    }

    /**
     * The flag goes into the arguments Bundle rather than a field, because the framework restores
     * arguments when it recreates the fragment.
     */
    public static BaseSupportFragment newInstance(boolean needReload) {
        BaseSupportFragment fragment = new SliderFragment();
        Bundle arguments = new Bundle(1);
        arguments.putBoolean(NEEDED_RELOAD_FLAG, needReload);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because the presenter is constructed with the injected
        // categoryLoader; before this line the field is null.
        Dagger.get().applicationComponent().inject(this);
        sliderFragmentPresenter = new SliderFragmentPresenterImpl(this, categoryLoader);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_slider, container, false);
        AQuery aQuery = new AQuery(rootView);
        linearLayout = ((LinearLayout) aQuery.id(R.id.category_list).getView());
        slider = (SliderLayout) aQuery.id(R.id.slider).getView();
        // Automatic cycling is off from view creation; onResume passes the slider to
        // SliderController instead.
        slider.stopAutoCycle();
        progressBar = (ContentLoadingProgressBar) aQuery.id(R.id.content_progress_bar).getView();
        // This runs in onCreateView, which comes before onStart, so the first load is requested
        // before the presenter is bound.
        reloadCategory(sessionProvider.getFrontendRegionId());
        return rootView;
    }


    @Override
    public void onStart() {
        ((Globals) getActivity().getApplication())
                .sendScreenViewHintToAnalytics(R.string.screen_view_slider_fragment);
        sliderFragmentPresenter.bind();
        super.onStart();
    }

    @Override
    public void onStop() {
        sliderFragmentPresenter.unbind();
        super.onStop();
    }

    @Override
    public void onResume() {
        SliderController.getInstance().startControl(slider);
        // Reads false when the key is absent, which is the case on every resume after the first
        // reload removed it.
        boolean needReload = getArguments().getBoolean(NEEDED_RELOAD_FLAG, false);
        if (needReload) {
            reloadSlider();
            // Removing the key makes the reload happen once: with needReload true, the first
            // onResume reloads, and later resumes read the default false.
            getArguments().remove(NEEDED_RELOAD_FLAG);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        SliderController.getInstance().stopControl();
        super.onPause();
    }

    @Override
    public void showProgress() {
        // The spinner appears only while the list is still empty; a refresh over rows already
        // shown leaves them visible without it.
        if (linearLayout.getChildCount() == 0) {
            progressBar.show();
        }
    }

    @Override
    public void hiderProgress() {
        progressBar.hide();
    }

    @Override
    public void showCategory(List<Category> categoryList) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Old rows are cleared first, so each call replaces the list instead of appending to it.
        linearLayout.removeAllViewsInLayout();
        for (Category category : categoryList) {
            View view = inflater.inflate(R.layout.category_item_layout, linearLayout, false);
            new AQuery(view).id(R.id.category_item_title).text(category.getTitle())
                    .id(R.id.category_item_count).text(String.valueOf(category.getEventCount()));
            // Each lambda captures its own category, so a tap reports that row's id; getActivity
            // is read at click time, not when the row is built.
            view.setOnClickListener((viewAlias) -> {
                long categoryId = category.getId();
                sliderFragmentPresenter.onCategoryClicked(getActivity(), categoryId);
            });
            if (linearLayout != null) {
                linearLayout.addView(view);
            }
        }
    }

    public void reloadSlider() {
        SliderController.getInstance().reloadSlider();
    }

    /**
     * Also called from onCreateView with the session's region; callers can pass another region to
     * refill the list.
     */
    public void reloadCategory(long regionId) {
        sliderFragmentPresenter.loadCategories(regionId);
    }
}
