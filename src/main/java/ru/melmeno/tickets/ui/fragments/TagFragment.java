/*
 * Shows a group of radio buttons, one for each tag used by events in one category, and posts the
 * chosen tag over EventBus. onCreateView reads the category id from the arguments and calls
 * loadTags. On a background scheduler, loadTags collects the distinct tag ids for that category,
 * loads those tags sorted by title and puts an "all" entry first. Then, on the main thread, it
 * builds one button per tag through createButton. createButton records each button's view id in
 * tagsArray, and the checked-change listener uses that map to find the checked tag. onCreate must
 * run first, because it injects daoSession and reads the margin that createButton applies.
 */
package ru.melmeno.tickets.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.events.FilterByTagEvent;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.EventToCategoryDao;
import ru.melmeno.tickets.model.EventToTagDao;
import ru.melmeno.tickets.model.Tags;
import ru.melmeno.tickets.model.TagsDao;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TagFragment extends BaseSupportFragment {
    /**
     * Id given to the first, "all" entry; it is the tag id posted in FilterByTagEvent when that
     * entry is checked.
     */
    public static final long CURRENT_TAG_ALL = Integer.MIN_VALUE;
    @Inject
    DaoSession daoSession;
    @BindView(R.id.fragment_tag_list)
    RadioGroup tagsGroup;

    private long categoryId;
    private int margin = 0;
    private Unbinder unbinder;
    /**
     * Maps each button's view id to its tag; it is recreated at the start of each load's
     * subscriber and filled by createButton, so it must exist before any button is built.
     */
    private LongSparseArray<Tags> tagsArray;

    private static final String CATEGORY_ID = "CategoryId";

    /**
     * The category id travels in the arguments Bundle, which Android restores when it re-creates
     * the fragment; onCreateView reads it back.
     */
    public static Fragment getInstance(long categoryId) {
        Bundle bundle = new Bundle();
        bundle.putLong(CATEGORY_ID, categoryId);
        Fragment fragment = new TagFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dagger.get().applicationComponent().inject(this);
        margin = getResources().getDimensionPixelSize(R.dimen.margin_for_subevent_field);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tags_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        categoryId = getArguments().getLong(CATEGORY_ID);
        loadTags();
        return view;
    }

    private void loadTags() {
        Subscription subscribe = Single.fromCallable(() -> {
            final String sql = "select distinct "
                    + "EVENT_TO_TAG." + EventToTagDao.Properties.TagId.columnName
                    + " from EVENT_TO_TAG join EVENT_TO_CATEGORY "
                    + "on EVENT_TO_TAG." + EventToTagDao.Properties.EventId.columnName
                    + " = EVENT_TO_CATEGORY." + EventToCategoryDao.Properties.EventId.columnName
                    + " where EVENT_TO_CATEGORY." + EventToCategoryDao.Properties.CategoryId.columnName
                    + " = ?";
            // The category id is bound to the single ? placeholder rather than concatenated into
            // the SQL text.
            final String[] args = {String.valueOf(categoryId)};
            Cursor cursor = daoSession.getDatabase().rawQuery(sql, args);
            List<Long> tagsId = new ArrayList<>(cursor.getCount());
            // Distinct collapses the join's one row per event-tag pair, so each tag id appears
            // once. The in() lookup by id below returns each tag once, sorted by title.
            while (cursor.moveToNext()) {
                tagsId.add(cursor.getLong(0));
            }
            cursor.close();
            return tagsId;
        }).map(tagIds -> daoSession.getTagsDao().queryBuilder()
                .where(TagsDao.Properties.Id.in(tagIds)).orderAsc(TagsDao.Properties.Title).list())
                .map(tags -> {
                    List<Tags> newTags = new ArrayList<>(tags.size() + 1);
                    // Inserted at index 0, so the "all" entry becomes the first button, and it is
                    // the one checked by default below.
                    newTags.add(0, new Tags(CURRENT_TAG_ALL, "Все", "all", (long) Integer.MAX_VALUE));
                    newTags.addAll(tags);
                    return newTags;
                })
                .onErrorReturn(throwable ->
                        Collections.singletonList(new Tags(CURRENT_TAG_ALL, "Все", "all", (long) Integer.MAX_VALUE)))
                .subscribeOn(CacheThreadPool.getBackgroundScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagList -> {
                    // tagList always holds at least the "all" entry, either from the map above or
                    // from onErrorReturn when the query or lookup throws, so child 0 exists once
                    // the loop has run.
                    tagsArray = new LongSparseArray<>(tagList.size());
                    for (Tags tag : tagList) {
                        RadioButton button = createButton(tag);
                        tagsGroup.addView(button);
                    }
                    ((RadioButton)tagsGroup.getChildAt(0)).setChecked(true);
                    // The listener is attached only after the default check, so checking the "all"
                    // entry on load posts no FilterByTagEvent; only later user changes do.
                    tagsGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                        // checkedId is one of the view ids stored by createButton, so tagsArray
                        // returns the tag behind that button.
                        Tags tag = tagsArray.get(checkedRadioButtonId);
                        EventBus.getDefault().post(new FilterByTagEvent(categoryId, tag.getId()));
                    });
                });
        getCompositeSubscription().add(subscribe);
    }

    private RadioButton createButton(Tags tag) {
        AppCompatRadioButton radioButton = new AppCompatRadioButton(getContext(), null, R.attr.radioButtonStyle);
        radioButton.setText(tag.getTitle());
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(getContext(), null);
        layoutParams.rightMargin = margin;
        layoutParams.leftMargin = margin;
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;

        radioButton.setLayoutParams(layoutParams);

        // A fresh id per button keeps ids distinct within the group; RadioGroup tracks the checked
        // button by id, and the same id is the tagsArray key.
        final int i = CommonUtils.generateViewId();
        tagsArray.append(i, tag);
        radioButton.setId(i);

        return radioButton;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
