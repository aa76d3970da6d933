/*
 * Opens the venue picker with a calling intent carrying 2L, waits for its list to fill, and checks
 * the ticked rows before and after a search narrows the list. The checked helper measures and lays
 * the list out so its rows exist, then collects the text of each ticked box.
 */
package ru.melmeno.tickets.ui.fragments.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.melmeno.tickets.AppTest;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.activity.VenueSelectActivity;

import static org.junit.Assert.assertEquals;

/** The venue picker marks the venue it was opened with, and no other one while its search hides it. */
public class VenueSelectFragmentTest extends AppTest {

    @Test
    public void searchThatHidesTheCurrentVenueMarksNoOtherVenue() {
        VenueSelectActivity picker = Robolectric.buildActivity(VenueSelectActivity.class,
                VenueSelectActivity.getCallingIntent(RuntimeEnvironment.getApplication(), 2L)).setup().get();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.venuesList);
        // Four rows means loading has finished; reading the ticks earlier could see an empty or
        // partial list.
        waitFor("venues", () -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("Стадион «Лужники»"), checked(list));

        // "е" keeps the conservatory and the theatre, not the stadium
        ((TextView) picker.findViewById(R.id.searchView)).setText("е");
        waitFor("filtered venues", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(new ArrayList<String>(), checked(list));
    }

    private static List<String> checked(RecyclerView list) {
        // A RecyclerView builds no rows until it is measured and laid out; the exact 480 by 4000
        // size gives this short list room to bind its rows before getChildCount is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = (CheckBox) list.getChildAt(i).findViewById(R.id.selected);
            if (box.isChecked()) out.add(box.getText().toString());
        }
        return out;
    }
}
