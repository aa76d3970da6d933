/*
 * A slider page that inflates a single ImageView and uses Picasso to load the page's URL into it,
 * scaled to fit inside the view. Taps on the image go to the slider's click listener, if one is
 * set.
 */
package ru.melmeno.tickets.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.squareup.picasso.Picasso;

import ru.melmeno.tickets.R;

public class CustomSliderView extends BaseSliderView {

    private boolean showDescription = true;

    protected CustomSliderView(Context context, boolean showDescription) {
        super(context);
        this.showDescription = showDescription;
    }

    @Override
    public View getView() {
        // Inflated with a null parent, so the root of the layout must itself be an ImageView or
        // this cast fails.
        final ImageView target = (ImageView) LayoutInflater
                .from(getContext())
                .inflate(R.layout.item_slider_element, null);
        // The same view is passed as both arguments.
        bindEventAndShow(target, target);
        return target;
    }

    /**
     * Loads the slide image into the view and sets the click listener on it.
     *
     * @param v
     */
    @Override
    protected void bindEventAndShow(View v, ImageView targetImageView) {
        // A null view skips both the image load and the click binding.
        if (v != null) {
            Picasso
                    .with(getContext())
                    .load(getUrl())
                    .centerInside()
                    .into((ImageView) v);
            v.setOnClickListener(clickListener);
        }
    }

    /**
     * The listener is checked on every click, so a listener set after the view was built is still
     * used.
     */
    private View.OnClickListener clickListener = v -> {
        if (mOnSliderClickListener != null) {
            mOnSliderClickListener.onSliderClick(CustomSliderView.this);
        }
    };
}
