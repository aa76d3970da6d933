/*
 * Progress show and hide pair, extended by every view interface here except SliderFragmentView.
 */
package ru.melmeno.tickets.ui.fragments.views;

public interface PresenterViewBase {

    void showProgress();

    void hideProgress();

}
