package ru.melmeno.tickets.ui.fragments.presenters.interfaces;

import android.content.Context;

/**
 * Presenter that loads the categories for a region and handles category clicks.
 */
public interface SliderFragmentPresenter extends PresenterBase {

    void loadCategories(long regionId);

    void onCategoryClicked(Context context, long categoryId);

}
