/*
 * Callbacks for an event detail screen: title, description, image, a date with an int type, age,
 * place, other-dates and venue actions, and closing the screen.
 */
package ru.melmeno.tickets.ui.fragments.views;

import ru.melmeno.tickets.model.Description;

public interface DetailSubeventFragmentView extends PresenterViewBase {

    void setTitle(String title);

    void setDescription(Description description);

    void setImage(String imageUrl);

    void setDate(String dateText, int dateType);

    void setAgeForEvent(int age);

    void showOtherDateBtn(boolean visible);
    void setPlace(String venueTitle);
    void showOtherDateForEvent(long id);

    void openVenueInfo(Long venueId);

    void finishView();
}
