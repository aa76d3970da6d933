/*
 * Drives a CashDesksFilter with three sale options only by clicks, and checks the 'all' box, the
 * option boxes and the ids from getSelectedSaleOptions. The list is fetched once and asserted
 * after every step, so these assertions pass only if the filter updates that same List in place.
 * The steps cover these rules: 'all' cannot be cleared by a click on itself, ticking an option
 * clears it, and clearing the last option or ticking every option brings it back. Ticking 'all'
 * clears the options, and the two sort buttons set getSortMode.
 */
package ru.melmeno.tickets.ui.widget;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.model.SaleOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CashDesksFilterTest {

    @Test
    public void saleOptionsAndAllAndSort() {
        CashDesksFilter filter = new CashDesksFilter(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        filter.setOptions(Arrays.asList(new SaleOption(1L, "Продажа"), new SaleOption(2L, "Выдача"),
                new SaleOption(3L, "Возврат")));
        CheckBox all = (CheckBox) filter.findViewById(R.id.filterAll);
        ViewGroup group = (ViewGroup) filter.findViewById(R.id.type_cass_filter_group);
        // Boxes are taken by position, so the group's children are expected in setOptions order,
        // ids 1, 2 and 3.
        CheckBox sale = (CheckBox) group.getChildAt(0), issue = (CheckBox) group.getChildAt(1),
                refund = (CheckBox) group.getChildAt(2);
        List<Integer> selected = filter.getSelectedSaleOptions();

        // "all" can't be unchecked by itself
        all.performClick();
        assertTrue(all.isChecked());
        assertEquals(Collections.emptyList(), selected);

        // an option unchecks "all"; unchecking one of two keeps the other
        sale.performClick();
        refund.performClick();
        assertFalse(all.isChecked());
        // The selection holds Integer ids although the options were built with long ids.
        assertEquals(Arrays.asList(1, 3), selected);
        sale.performClick();
        assertEquals(Collections.singletonList(3), selected);
        assertFalse(all.isChecked());
        // unchecking the last one falls back to "all"
        refund.performClick();
        assertTrue(all.isChecked());
        assertEquals(Collections.emptyList(), selected);

        // every option checked is "all" again
        sale.performClick();
        issue.performClick();
        refund.performClick();
        assertTrue(all.isChecked());
        // Ticking the third option moves the whole set back to 'all', so no option box stays
        // ticked.
        assertFalse(sale.isChecked() || issue.isChecked() || refund.isChecked());
        assertEquals(Collections.emptyList(), selected);

        // checking "all" clears the options
        issue.performClick();
        all.performClick();
        assertTrue(all.isChecked());
        assertFalse(issue.isChecked());
        assertEquals(Collections.emptyList(), selected);

        filter.findViewById(R.id.sortNear).performClick();
        assertEquals(CashDesksFilter.SORT_MODE_NEAR, filter.getSortMode());
        filter.findViewById(R.id.sortAlphabet).performClick();
        assertEquals(CashDesksFilter.SORT_MODE_ALPHABET, filter.getSortMode());
    }
}
