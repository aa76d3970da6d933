/*
 * Shows the categories of the session's frontend region in a RecyclerView, with an "all" entry at
 * the top and the category passed in the arguments preselected. onCreateView starts the first
 * load. The load runs on a new thread, and its result is delivered on the main thread, where the
 * "all" entry is prepended. onStop cancels a pending load and flags it, so the next onStart loads
 * again. A tapped item's id goes to the hosting context only when that context implements
 * OnFragmentInteractionListener.
 */
package ru.melmeno.tickets.ui.fragments.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;

import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.CategoryWorker;
import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.ui.adapters.CategoriesRecycleAdapter;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategorySelectFragment extends BaseSupportFragment implements CategoriesRecycleAdapter.AdapterListener {
    private final static String TAG = CommonUtils.getTag(CategorySelectFragment.class);

    public static final String FRAGMENT_TAG = CommonUtils.getTag(CategorySelectFragment.class);

    private static final String ARG_CATEGORY_ID = "ARG_CATEGORY_ID";

    RecyclerView categoriesList;

    private CategoriesRecycleAdapter categoriesRecycleAdapter;

    private Subscription getCategoriesSubscription;

    private boolean categoriesLoadCancelled;

    /**
     * Stays null when the host context does not implement the interface, and then taps are
     * ignored.
     */
    private OnFragmentInteractionListener mListener;

    AQuery aq;

    private Long categoryIdArg;

    @Inject
    SessionProvider sessionProvider;
    @Inject
    CategoryWorker categoryWorker;

    public CategorySelectFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    /**
     * The id is stored in the arguments so it is kept when the fragment is recreated; -1 selects
     * the "all" entry.
     */
    public static Fragment newInstance(long categoryId) {
        Fragment fragment = new CategorySelectFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection must come before loadCategories reads sessionProvider and categoryWorker.
        Dagger.get().applicationComponent().inject(this);
        // The adapter is created once per fragment instance, and each new view in onCreateView
        // reattaches it.
        categoriesRecycleAdapter = new CategoriesRecycleAdapter();

        if (getArguments() != null) {
            // getLong yields 0 if the key is absent from the arguments.
            categoryIdArg = getArguments().getLong(ARG_CATEGORY_ID);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only a load that onStop cut off; the first load is started by onCreateView,
        // which runs before onStart.
        if (categoriesLoadCancelled) loadCategories();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops a pending load so its result does not reach a stopped fragment; onStart restarts it.
        if (getCategoriesSubscription != null) {
            getCategoriesSubscription.unsubscribe();
            categoriesLoadCancelled = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category_select, container, false);
        aq = new AQuery(getActivity(), v);
        categoriesList = (RecyclerView) v.findViewById(R.id.categoriesList);

        categoriesRecycleAdapter.setAdapterListener(this);
        categoriesList.setAdapter(categoriesRecycleAdapter);
        categoriesList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Every view creation starts a fresh load, so a recreated view is filled again.
        loadCategories();
        return v;
    }

    private void loadCategories() {
        // Drops any earlier load so only one result can reach the adapter.
        if (getCategoriesSubscription != null) getCategoriesSubscription.unsubscribe();
        categoriesLoadCancelled = false;
        getCategoriesSubscription = Observable.fromCallable(() -> {
            List<Category> categories = categoryWorker.getCategories(sessionProvider.getFrontendRegionId());
            int i = 0;
            for (Category category : categories) {
                // The ids are compared as Long objects with equals, not by reference.
                if (category.getId().equals(categoryIdArg)) {
                    // Adds one because setItemsToAdapter later inserts "all" at index 0. A match
                    // at list index 2 therefore becomes adapter position 3.
                    categoriesRecycleAdapter.setSelectedPosition(i + 1);
                    break;
                }
                i++;
            }
            // Matches the id -1 that setItemsToAdapter gives the "all" entry, whose position is 0.
            if (categoryIdArg == -1L) {
                categoriesRecycleAdapter.setSelectedPosition(0);
            }

            return categories;
        }).subscribeOn(Schedulers.newThread())
                .toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categories -> {
                    // Clearing the field marks that no load is pending, so onStop will not flag a
                    // reload.
                    getCategoriesSubscription = null;
                    setItemsToAdapter(categories);
                }, throwable -> {
                    // A failed load is dropped without retry, and the list stays as it was.
                    getCategoriesSubscription = null;
                });
    }

    private void setItemsToAdapter(List<Category> categories) {
        Category category = new Category();
        category.setTitle(getString(R.string.search_category_filter_all));
        category.setId(-1L);
        // Changes the list returned by the worker in place, shifting each category one position
        // down.
        categories.add(0, category);
        categoriesRecycleAdapter.setItems(categories);
    }

    @Override
    public void onItemSelected(Category category) {
        if (mListener != null) {
            mListener.onCategorySelected(category.getId());
        }
    }

    public interface OnFragmentInteractionListener {
        void onCategorySelected(Long id);
    }
}
