/*
 * Shows a category list; declares its own progress methods instead of extending PresenterViewBase,
 * with hide named hiderProgress.
 */
package ru.melmeno.tickets.ui.fragments.views;

import java.util.List;

import ru.melmeno.tickets.model.Category;

public interface SliderFragmentView {
    void showCategory(List<Category> categories);

    void showProgress();
    void hiderProgress();
}
