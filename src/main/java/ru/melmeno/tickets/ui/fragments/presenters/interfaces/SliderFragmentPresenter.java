package ru.melmeno.tickets.ui.fragments.presenters.interfaces;

import android.content.Context;

/**
 * Presenter that loads the categories for an event and handles category clicks.
 */
public interface SliderFragmentPresenter extends PresenterBase {

    void loadCategories(long eventId);

    void onCategoryClicked(Context context, long eventId);

}
