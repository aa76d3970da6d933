/*
 * Connects CashDesksFilter's annotated fields to its inflated views and disconnects them again.
 * The constructor looks up each id in the source through the finder, and ButterKnife's required
 * lookups throw if a view is missing or has the wrong type. unbind sets every bound field back to
 * null and then drops the target, so a second unbind throws IllegalStateException.
 */
package ru.melmeno.tickets.ui.widget;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class CashDesksFilter_ViewBinding<T extends CashDesksFilter> implements Unbinder {
  protected T target;

  public CashDesksFilter_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.filterAll = finder.findRequiredViewAsType(source, R.id.filterAll, "field 'filterAll'", CheckBox.class);
    target.saleOptionsLayout = finder.findRequiredViewAsType(source, R.id.type_cass_filter_group, "field 'saleOptionsLayout'", LinearLayout.class);
    target.sort = finder.findRequiredViewAsType(source, R.id.sort, "field 'sort'", RadioGroup.class);
    target.sortAlphabet = finder.findRequiredViewAsType(source, R.id.sortAlphabet, "field 'sortAlphabet'", RadioButton.class);
    target.sortNear = finder.findRequiredViewAsType(source, R.id.sortNear, "field 'sortNear'", RadioButton.class);
    // sortGroup is bound as a plain View, so no type check is made.
    target.sortGroup = finder.findRequiredView(source, R.id.sortGroup, "field 'sortGroup'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the filter's fields are null; setSortGroupVisibility and selectFilterAll check
    // for null, but other methods that use these fields do not.
    target.filterAll = null;
    target.saleOptionsLayout = null;
    target.sort = null;
    target.sortAlphabet = null;
    target.sortNear = null;
    target.sortGroup = null;

    this.target = null;
  }
}
