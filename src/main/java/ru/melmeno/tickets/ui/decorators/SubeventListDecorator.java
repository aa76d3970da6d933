/*
 * Reserves a gap after each row in getItemOffsets and paints the drawable into that gap in onDraw.
 * Both use isHorizontal and isLast, so the space reserved and the area painted match. A null
 * drawable gives no gap and draws nothing.
 */
package ru.melmeno.tickets.ui.decorators;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Разделитель между строками списка: горизонтальная полоса в вертикальном списке, вертикальная -
 * в горизонтальном. Толщина - собственная высота (ширина) drawable; после последней строки
 * разделителя нет.
 */
public class SubeventListDecorator extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public SubeventListDecorator(Drawable divider) {
        this.divider = divider;
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    /**
     * A row counts as last when its adapter position is NO_POSITION, when there is no adapter, or
     * when it is at or past the final index. With 5 items, position 4 gets no divider.
     */
    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (isHorizontal(parent)) {
            // Math.max turns the -1 a drawable reports when it has no intrinsic size into 0, so
            // the offset never goes negative.
            outRect.set(0, 0, Math.max(divider.getIntrinsicWidth(), 0), 0);
        } else {
            outRect.set(0, 0, 0, Math.max(divider.getIntrinsicHeight(), 0));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // The cast holds because children laid out by a RecyclerView carry
            // RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal) {
                // Adding the margin and the rounded translation starts the divider at the child's
                // visible edge, so it moves with rows while they animate.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + Math.max(divider.getIntrinsicWidth(), 0),
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + Math.max(divider.getIntrinsicHeight(), 0));
            }
            divider.draw(c);
        }
    }
}
