/*
 * Drives one app-wide image carousel. A host hands in a SliderLayout, and the controller styles it
 * and then either reuses the slide list it already holds or fetches a new one through the injected
 * loader. Each successful load rebuilds the pages, starts auto-cycling and arms a countdown whose
 * finish triggers the next load, so the carousel keeps refreshing until stopControl cancels the
 * timer and drops the layout. The slider reference and the isControl flag gate the rebuild and
 * hide steps, so a result that arrives after stopControl changes nothing. Page selections are
 * tallied per index in the nested SliderCounter, and a tap posts an event that opens the matching
 * event's details.
 */
package ru.melmeno.tickets.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.events.StartNewActivityEvent;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.model.Slider;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.ui.DetailEventActivity;

import rx.android.schedulers.AndroidSchedulers;

public class SliderController implements ViewPagerEx.OnPageChangeListener, BaseSliderView.OnSliderClickListener {

    @Inject EventsLoader loader;
    @Inject PrefsWrapper prefsWrapper;

    @Nullable private SliderLayout slider;
    /**
     * True only between startControl and stopControl; setupImage checks it, so a load that
     * completes after stopping leaves the layout untouched.
     */
    private boolean isControl;
    /**
     * Holds the last list from the loader and survives stopControl on the singleton, so a restart
     * within the refresh window reuses it without a network call.
     */
    @Nullable private List<Slider> sliderElements;
    @Nullable private CountDownTimer timer = null;
    /**
     * Its tallies persist across reloads because nothing in this class calls resetCounters.
     */
    private final SliderCounter sliderCounter = new SliderCounter(5);

    /**
     * The volatile field makes the fully constructed instance visible to other threads in the
     * double-checked locking of getInstance.
     */
    private static volatile SliderController sliderController = null;

    public static SliderController getInstance() {
        if (sliderController == null) {
            synchronized (SliderController.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (sliderController == null) {
                    sliderController = new SliderController();
                }
            }
        }
        return sliderController;
    }

    /**
     * Private, so getInstance is the only way to get an instance; the fields are filled from the
     * application component here, so Dagger must be set up before first use.
     */
    private SliderController() {
        Dagger.get().applicationComponent().inject(this);
    }

    public void startControl(@NonNull SliderLayout slider) {
        this.slider = slider;
        isControl = true;
        if (slider == null) {
            throw new IllegalArgumentException("Slider is null");
        }
        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setDuration(5 * 1000);
        // Registers this controller so that onPageSelected tallies each page change.
        slider.addOnPageChangeListener(this);
        slider.getPagerIndicator().setDefaultIndicatorColor(Color.RED, Color.BLACK);
        if (needSliderUpdate()) {
            startLoad();
        } else {
            setupImage();
        }
    }

    /**
     * Stops cycling, then clears the pages and the timer, and finally drops the layout reference
     * so the singleton keeps no view between screens.
     */
    public void stopControl() {
        slider.stopAutoCycle();
        slider.removeAllSliders();
        isControl = false;
        stopTimer();
        slider = null;
    }

    private boolean isControl() {
        return isControl;
    }

    /**
     * Cancels any earlier countdown first, so only one refresh cycle runs at a time; the time
     * saved here is what needSliderUpdate later measures against.
     */
    private void startTimer() {
        stopTimer();
        final long countDownTime = GlobalConstants.REFRESH_SLIDE_TIME;
        // Ticks every second are ignored and only onFinish matters: it starts a new load, which
        // rebuilds the slides and, through setupImage, calls startTimer again.
        timer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // ignore
            }

            @Override
            public void onFinish() {
                startLoad();
            }
        }.start();
        prefsWrapper.getPrefs().putLastLoadSliderTime(System.currentTimeMillis());
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Reloads when no list is held, when the list is empty, or when more than 50,000 ms have
     * passed since the last timer start. With a list held and the last start 60,000 ms ago, it
     * reloads; with the last start 30,000 ms ago, it reuses the list.
     */
    private boolean needSliderUpdate() {
        Long lastLoadSliderTime = prefsWrapper.getPrefs().getLastLoadSliderTime();
        return sliderElements == null || sliderElements.size() == 0 ||
                (System.currentTimeMillis() - lastLoadSliderTime) > 50000L;
    }

    /**
     * Clears the old pages and stops cycling first, so a reload never stacks new pages on top of
     * the previous set.
     */
    private void setupImage() {
        if (slider != null && isControl()) {
            slider.stopAutoCycle();
            slider.removeAllSliders();

            // An empty result hides the layout and skips startTimer, so no automatic refresh
            // follows until startControl or reloadSlider is called.
            if (sliderElements.isEmpty()) {
                hideSlider();
            } else {
                // Restores visibility if an earlier empty or failed load hid the layout.
                if (slider.getVisibility() == View.GONE) {
                    slider.setVisibility(View.VISIBLE);
                }

                // The page counter covers every slide served, however many.
                sliderCounter.setSliderCounter(sliderElements.size());
                final Context context = slider.getContext();
                for (Slider sliderElement : sliderElements) {
                    // The slide's file name is appended to a fixed media base path.
                    String pathToFile = "http://media.tickets.example/media/slides/" + sliderElement.getSlide();

                    TextSliderView textSliderView = new TextSliderView(context);
                    textSliderView
                            .image(pathToFile)
                            .setScaleType(BaseSliderView.ScaleType.Fit)
                            .setOnSliderClickListener(this);

                    // Pages are added in list order, and onSliderClick relies on that order to map
                    // the current position back to an element.
                    slider.addSlider(textSliderView);
                }

                // ONE_SLIDE_TIME serves as both the first delay and each step; the true flag lets
                // cycling resume after the user touches the slider.
                slider.startAutoCycle(GlobalConstants.ONE_SLIDE_TIME, GlobalConstants.ONE_SLIDE_TIME, true);
                startTimer();
            }
        }
    }

    /**
     * Results move to the main thread before any view is touched; a failure only hides the layout
     * and does not call startTimer.
     */
    private void startLoad() {
        loader.loadSlider()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sliders -> {
                    sliderElements = sliders;
                    setupImage();
                }, throwable -> hideSlider());
    }

    /**
     * Forces a fetch whatever needSliderUpdate would say.
     */
    public void reloadSlider() {
        startLoad();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // ignore
    }

    @Override
    public void onPageSelected(int position) {
        // Counts how often each page index is shown.
        sliderCounter.increaseCounter(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // ignore
    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
        // The clicked view carries no element, so the slider's current position indexes into
        // sliderElements; the details screen is requested through an EventBus event rather than
        // started here.
        if (slider != null) {
            Slider sliderElement = sliderElements.get(slider.getCurrentPosition());
            long eventId = sliderElement.getEventId();
            Intent intent = DetailEventActivity.createIntent(baseSliderView.getContext(), eventId, null);
            EventBus.getDefault().post(new StartNewActivityEvent(intent));
        }
    }

    private void hideSlider() {
        if (slider != null) {
            slider.setVisibility(View.GONE);
        }
    }

    /**
     * Counts how often each page index has been shown; sliderCounter is the exclusive upper bound
     * that increaseCounter and getCountForSlideAt check and that allSliderShowAt scans.
     */
    public static class SliderCounter {

        private final SparseIntArray counter;
        private int sliderCounter;

        public SliderCounter(int sliders) {
            counter = new SparseIntArray(sliders);
            this.sliderCounter = sliders;
            initCounter(sliders);
        }

        private void initCounter(int sliders) {
            for (int i = 0; i < sliders; i++) {
                counter.put(i, 0);
            }
        }

        /**
         * Only moves the bound; indexes past the initial size have no entry, but
         * SparseIntArray.get returns 0 for them, so they start at zero.
         */
        private void setSliderCounter(int counter) {
            sliderCounter = counter;
        }

        public void increaseCounter(int slideIndex) {
            if (slideIndex >= sliderCounter) {
                throw new IllegalArgumentException("Slider index is more then slider count: " +
                        "count = " + sliderCounter + "; slider index = " + slideIndex);
            }
            // Reads the current count, which is 0 for an absent key, and stores it plus one.
            int currentValue = counter.get(slideIndex);
            currentValue++;
            counter.put(slideIndex, currentValue);
        }

        /**
         * Zeroes indexes below the current bound; entries at or above it keep their values.
         */
        public void resetCounters() {
            initCounter(this.sliderCounter);
        }

        /**
         * Returns true only if every index below the bound reached countShow. With counts {2,3,1}
         * and countShow 2, the loop stops at index 2 and returns false, and a bound of 0 returns
         * true.
         */
        public boolean allSliderShowAt(int countShow) {
            for (int i = 0; i < sliderCounter; i++) {
                if (counter.get(i) < countShow) return false;
            }
            return true;
        }

        public int getCountForSlideAt(int index) {
            if (index >= sliderCounter) {
                throw new IllegalArgumentException("Slider index is more then slider count: " +
                        "count = " + sliderCounter + "; slider index = " + index);
            }
            return counter.get(index);
        }
    }
}
