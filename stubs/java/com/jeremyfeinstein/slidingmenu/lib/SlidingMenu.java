// Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (SlidingMenu library, not served here).
// Takes over the activity's content and lays the secondary menu over it on the mode's side, on the
// window's background, leaving behindOffset px of the content visible; a tap on that strip closes
// the menu. No dragging, animation or shadow drawing.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout content;
    private final View closer;
    private final FrameLayout secondaryMenu;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private float fadeDegree;
    private int behindOffset;
    private int shadowWidthRes;
    private int shadowDrawableRes;
    private OnClosedListener onClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        content = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closer = new View(context);
        closer.setVisibility(GONE);
        closer.setOnClickListener(v -> showContent());
        addView(closer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        secondaryMenu = new FrameLayout(context);
        secondaryMenu.setVisibility(GONE);
        // Touches on the menu never reach the content below, and the screen's background hides it.
        secondaryMenu.setClickable(true);
        TypedArray background = context.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        secondaryMenu.setBackground(background.getDrawable(0));
        background.recycle();
        addView(secondaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Moves the activity's content views into this menu and puts the menu in their place.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = (ViewGroup) (slideStyle == SLIDING_CONTENT
                ? activity.findViewById(android.R.id.content)
                : activity.getWindow().getDecorView());
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            content.addView(child);
        }
        parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
        updateMenuPlace();
    }

    public int getMode() {
        return mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void setShadowWidthRes(int dimenRes) {
        shadowWidthRes = dimenRes;
    }

    public void setShadowDrawable(int drawableRes) {
        shadowDrawableRes = drawableRes;
    }

    /**
     * @param offset px of the content left visible beside the open menu
     */
    public void setBehindOffset(int offset) {
        behindOffset = offset;
        updateMenuPlace();
    }

    private void updateMenuPlace() {
        LayoutParams lp = (LayoutParams) secondaryMenu.getLayoutParams();
        lp.leftMargin = mode == RIGHT ? behindOffset : 0;
        lp.rightMargin = mode == RIGHT ? 0 : behindOffset;
        secondaryMenu.setLayoutParams(lp);
    }

    public void setSecondaryMenu(View view) {
        secondaryMenu.removeAllViews();
        secondaryMenu.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSecondaryMenu(int layoutRes) {
        setSecondaryMenu(LayoutInflater.from(getContext()).inflate(layoutRes, secondaryMenu, false));
    }

    public View getSecondaryMenu() {
        return secondaryMenu.getChildCount() > 0 ? secondaryMenu.getChildAt(0) : null;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    public void showSecondaryMenu() {
        showSecondaryMenu(true);
    }

    public void showSecondaryMenu(boolean animate) {
        secondaryMenu.setVisibility(VISIBLE);
        closer.setVisibility(VISIBLE);
    }

    /**
     * Closes the menu; the closed listener is told only if it was open.
     */
    public void showContent() {
        showContent(true);
    }

    public void showContent(boolean animate) {
        if (isSecondaryMenuShowing()) {
            secondaryMenu.setVisibility(GONE);
            closer.setVisibility(GONE);
            if (onClosedListener != null) {
                onClosedListener.onClosed();
            }
        }
    }

    public void toggle() {
        if (isSecondaryMenuShowing()) {
            showContent();
        } else {
            showSecondaryMenu();
        }
    }

    public boolean isSecondaryMenuShowing() {
        return secondaryMenu.getVisibility() == VISIBLE;
    }
}
