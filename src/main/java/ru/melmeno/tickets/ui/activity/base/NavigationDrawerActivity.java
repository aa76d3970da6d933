/*
 * Base for screens that have a MaterialDrawer side menu; each subclass supplies its first fragment
 * and the id of its own drawer item. onCreate inflates the layout, injects PrefsWrapper, sets up
 * the toolbar, places the initial fragment on a fresh start and builds the drawer, in that order.
 * onResume then refreshes the basket badge from the stored ticket count. Picking another drawer
 * item starts that item's activity after a short delay and, for most items, finishes this one.
 * Back closes the drawer, pops the fragment back stack, or asks for a second press within two
 * seconds before leaving the task root.
 */
package ru.melmeno.tickets.ui.activity.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.constants.GlobalConstants.ActivitiesIdentifier;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.ui.MainActivity;
import ru.melmeno.tickets.ui.activity.BasketActivity;
import ru.melmeno.tickets.ui.activity.CashDesksActivity;
import ru.melmeno.tickets.ui.activity.EticketActivity;
import ru.melmeno.tickets.ui.activity.ProfileActivity;
import ru.melmeno.tickets.ui.activity.RegionalFrontendSelectActivity;
import ru.melmeno.tickets.ui.activity.SearchActivity;
import ru.melmeno.tickets.ui.activity.SettingsActivity;
import ru.melmeno.tickets.ui.dialogs.AboutAppDialog;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

/**
 * Базовая активити с navigation drawer
 */
public abstract class NavigationDrawerActivity extends AppCompatActivity {

    /**
     * Null until setupMikePenzNavigationDrawer runs; updateDrawer and changeToBack check for that,
     * but onBackPressed and toHamburger assume the drawer is already built.
     */
    private Drawer mikePenzDrawer;
    private Toolbar toolbar;
    /**
     * 1 means one back press has already been seen at the task root; the timer resets it to 0.
     */
    private int exitCounter = 0;
    /**
     * Length of the double-press exit window in milliseconds, 2 * 1000 = 2000.
     */
    private final int TIME_TO_EXIT = 2 * 1000;
    private CountDownTimer timer;
    /**
     * Cached by getColorControlNormal on first use so the theme is read only once.
     */
    private Integer colorControlNormal = null;

    @Inject
    PrefsWrapper prefsWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_mike_penz_drawer);
        // Injection must come before the drawer setup and onResume, since both read prefsWrapper.
        Dagger.get().applicationComponent().inject(this);
        // The toolbar must exist before the drawer is built, because the builder takes it through
        // withToolbar.
        setupToolbar();
        // Only on first creation: a recreated activity gets its fragments and back stack back.
        if (savedInstanceState == null) {
            pushFragments(getInitFragment());
        }
        setupMikePenzNavigationDrawer();
    }

    /**
     * Получает цвет colorControlNormal из attrs
     *
     * @return цвет
     */
    private int getColorControlNormal() {
        if (colorControlNormal == null) {
            TypedValue typedValue = new TypedValue();
            TypedArray a = obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorControlNormal});
            // 0 is the fallback when the attribute is not set; the array is recycled right after
            // the read.
            colorControlNormal = a.getColor(0, 0);
            a.recycle();
        }

        return colorControlNormal;
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateDrawer();
    }

    /**
     * Обновляет drawer
     */
    protected final void updateDrawer() {
        if (mikePenzDrawer != null) {
            int countTicket = prefsWrapper.getPrefs().getCurrentTicketCount();
            String badge = "";
            // A count of 0 or below gives an empty badge, which hides it; a count of 5 gives "5".
            if (countTicket > 0) {
                badge = String.valueOf(countTicket);
            }
            mikePenzDrawer.updateBadge(3L, new StringHolder(badge));
        }
    }

    // Идентификаторы пунктов меню: 1 - главная, 2 - профиль, 3 - корзина, 4 - поиск, 5 - смена региона,
    // 6 - кассы, 7 - электронный билет, 8 - настройки, 9 - о приложении
    private void setupMikePenzNavigationDrawer() {
        // At build time a count of 0 shows as "0"; updateDrawer blanks it on the onResume that
        // follows.
        String countTicket = String.valueOf(prefsWrapper.getPrefs().getCurrentTicketCount());
        mikePenzDrawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withActionBarDrawerToggleAnimated(true)
                .addDrawerItems(
                        new PrimaryDrawerItem()
                                .withName(R.string.main)
                                .withIcon(createDrawable(R.drawable.icon_catalog))
                                .withIdentifier(ActivitiesIdentifier.MAIN),
                        new PrimaryDrawerItem()
                                .withName(R.string.profile)
                                .withIcon(createDrawable(R.drawable.user_sign_in))
                                .withIdentifier(ActivitiesIdentifier.PROFILE),
                        new PrimaryDrawerItem()
                                .withName(R.string.basket)
                                .withBadge(countTicket)
                                .withIcon(createDrawable(R.drawable.icon_basket))
                                .withIdentifier(ActivitiesIdentifier.BASKET),
                        new PrimaryDrawerItem()
                                .withName(R.string.search)
                                .withIcon(createDrawable(R.drawable.icon_search))
                                .withIdentifier(ActivitiesIdentifier.SEARCH),
                        new PrimaryDrawerItem()
                                .withName(R.string.profile_title_change_region)
                                .withIcon(createDrawable(R.drawable.icon_change_town))
                                .withIdentifier(ActivitiesIdentifier.CHANGE_TOWN).withSelectable(false),
                        new PrimaryDrawerItem()
                                .withName(R.string.cashDesks)
                                .withIcon(createDrawable(R.drawable.icon_cash_desks))
                                .withIdentifier(ActivitiesIdentifier.CASH_DESKS).withSelectable(false),
                        new PrimaryDrawerItem()
                                .withName(R.string.eticket)
                                .withIcon(createDrawable(R.drawable.icon_eticket))
                                .withIdentifier(ActivitiesIdentifier.ETICKET),
                        new PrimaryDrawerItem()
                                .withName(R.string.settings)
                                .withIcon(createDrawable(R.drawable.icon_settings))
                                .withIdentifier(ActivitiesIdentifier.SETTINGS),
                        new SecondaryDrawerItem()
                                .withName(R.string.about_app)
                                .withIdentifier(ActivitiesIdentifier.ABOUT_APP)
                                .withTextColor(Color.WHITE)
                                .withSelectable(false))
                .withOnDrawerNavigationListener((View view) -> {
                    // While fragments are stacked, the toolbar icon acts as back and returning
                    // true stops the drawer from opening; returning false lets the icon open the
                    // drawer.
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        onBackPressed();
                        return true;
                    }

                    return false;

                })
                .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    // The library stores identifiers as long; they are cast to int for comparison
                    // with the constants.
                    int itemId = (int) drawerItem.getIdentifier();

                    if (itemId == ActivitiesIdentifier.ABOUT_APP) {
                        AboutAppDialog dialog = new AboutAppDialog();
                        dialog.show(getSupportFragmentManager(), null);
                    } else if (itemId != getIdNavigationDrawerItem()) {
                        final Intent intent = this.getIntentByItemId(itemId);
                        // The 300 ms delay lets the drawer close before the next activity starts.
                        new Handler().postDelayed(() -> {
                            if (itemId == ActivitiesIdentifier.CHANGE_TOWN) {
                                // Change-town is started for a result; any onActivityResult that
                                // handles it must match request code 473.
                                startActivityForResult(intent, 473);
                            } else {
                                startActivity(intent);
                                // Cash desks keeps this activity under the new one, and
                                // change-town never reaches this branch; every other item finishes
                                // this screen so drawer screens do not pile up.
                                if (itemId != ActivitiesIdentifier.CASH_DESKS) {
                                    finish();
                                }
                            }
                        }, 300);

                        mikePenzDrawer.closeDrawer();
                    }

                    return false;

                })
                .build();

        // Highlights the current screen's item; items built with withSelectable(false) do not take
        // the highlight.
        mikePenzDrawer.setSelection(getIdNavigationDrawerItem());
    }

    /**
     * Cоздание картинки с цветом
     *
     * @param id идентификатор icon'ки
     * @return drawable
     */
    @Nullable
    private Drawable createDrawable(@DrawableRes int id) {
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), id, getTheme());
        if (drawable != null) {
            // SRC_IN paints every opaque pixel of the icon in colorControlNormal and keeps its
            // shape.
            drawable.setColorFilter(getColorControlNormal(), PorterDuff.Mode.SRC_IN);
        }

        return drawable;
    }

    /**
     * Переводит кнопку из гамбургера в кнопку возврата
     */
    protected final void changeToBack() {
        if (mikePenzDrawer != null) {
            ActionBarDrawerToggle toggle = mikePenzDrawer.getActionBarDrawerToggle();

            // Driving the toggle's slide offset from 0 to 1 over 500 ms morphs the hamburger into
            // an arrow. At the end the indicator is turned off and home-as-up is turned on, so the
            // arrow stays as the up button.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.addUpdateListener(animation -> {
                float slideOffset = (Float) animation.getAnimatedValue();
                toggle.onDrawerSlide(mikePenzDrawer.getDrawerLayout(), slideOffset);
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mikePenzDrawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(false);
                    ActionBar supportActionBar = getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(500);
            valueAnimator.start();
        }
    }

    /**
     * Добавляет на экран фрагмент
     *
     * @param fragment фрагмент
     */
    private void pushFragments(@Nullable BaseSupportFragment fragment) {
        // A null initial fragment leaves the container empty.
        if (fragment != null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // replace is used without addToBackStack, so the first fragment is never popped by
            // back.
            ft.replace(getIdContainer(), fragment, fragment.getFragmentTag());
            ft.commit();
        }
    }

    /**
     * Генерация интента по идентификатору развёрнутого пункта меню
     *
     * @param id идентификатор
     * @return интент для открытия активити
     */
    @NonNull
    private Intent getIntentByItemId(int id) {
        final Intent intent;

        // ABOUT_APP and the current screen's id are filtered out by the click listener before this
        // call; any other unlisted id throws.
        switch (id) {
            case ActivitiesIdentifier.MAIN:
                intent = MainActivity.getLaunchIntent(this);
                break;
            case ActivitiesIdentifier.PROFILE:
                intent = ProfileActivity.getStartIntent(this);
                break;
            case ActivitiesIdentifier.BASKET:
                intent = BasketActivity.getActivityIntent(this);
                break;
            case ActivitiesIdentifier.SEARCH:
                intent = SearchActivity.getStartIntent(this);
                break;
            case ActivitiesIdentifier.CHANGE_TOWN:
                intent = RegionalFrontendSelectActivity.getCallingIntent(this);
                break;
            case ActivitiesIdentifier.CASH_DESKS:
                intent = CashDesksActivity.getCallingIntent(this);
                break;
            case ActivitiesIdentifier.ETICKET:
                intent = EticketActivity.getStartIntent(this);
                break;
            case ActivitiesIdentifier.SETTINGS:
                intent = SettingsActivity.createIntent(this);
                break;
            default:
                throw new IllegalArgumentException("Unknown id - " + id);
        }

        return intent;
    }

    @Override
    public void onBackPressed() {
        // The size is read before popping because popBackStack is asynchronous and the count
        // changes later.
        int backStackSize = getSupportFragmentManager().getBackStackEntryCount();

        // Checks run in order: an open drawer is closed first, then the fragment stack is popped,
        // then exit handling runs.
        if (mikePenzDrawer.isDrawerOpen()) {
            mikePenzDrawer.closeDrawer();
        } else if (backStackSize > 0) {
            getSupportFragmentManager().popBackStack();

            // With 1 entry before the pop, 1 - 1 == 0 means the last entry is leaving, so the
            // hamburger icon comes back.
            if (backStackSize - 1 == 0) {
                toHamburger();
            }
        } else {
            // At the task root the first press shows a toast and starts the 2000 ms timer; a
            // second press within that time finds exitCounter at 1 and finishes. A screen that is
            // not the task root finishes on the first press.
            if (isTaskRoot() && exitCounter != 1) {
                exitCounter = 1;
                Toast.makeText(this, R.string.press_to_exit, Toast.LENGTH_SHORT).show();

                timer.start();
            } else {
                timer.cancel();
                finish();
            }
        }
    }

    {
        // Runs before any constructor body, so the timer exists before onBackPressed can use it;
        // the 100 ms ticks do nothing, and only onFinish re-arms the exit prompt.
        timer = new CountDownTimer(TIME_TO_EXIT, 100) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                exitCounter = 0;
            }
        };
    }

    /**
     * Возвращает кнопку гамбургер
     */
    protected void toHamburger() {
        // An offset of 0 draws the hamburger, and re-enabling the indicator lets the icon open the
        // drawer again.
        mikePenzDrawer.getActionBarDrawerToggle().onDrawerSlide(mikePenzDrawer.getDrawerLayout(), 0f);
        mikePenzDrawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);
    }

    protected final int getIdContainer() {
        return R.id.fragment_container;
    }

    /**
     * Наследники должны определить возвращаемый фрагмент
     *
     * @return фрагмент, который будет открыт при запуске активити
     */
    protected abstract BaseSupportFragment getInitFragment();

    /**
     * Получает идентификатор развёрнутого пункта меню
     *
     * @return идентификатор
     */
    protected abstract int getIdNavigationDrawerItem();
}
