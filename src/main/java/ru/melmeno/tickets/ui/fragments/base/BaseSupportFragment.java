package ru.melmeno.tickets.ui.fragments.base;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

import ru.melmeno.tickets.utils.CommonUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * Базовый фрагмент экранов: тег для FragmentManager, подписки, сообщения.
 */
public abstract class BaseSupportFragment extends BaseFragment {

    /**
     * Created on first use; unsubscribed and dropped in onDestroy, so subscriptions made in
     * onCreate of a retained fragment live until the fragment itself goes.
     */
    private CompositeSubscription compositeSubscription;

    /**
     * Тег, под которым фрагмент добавляется в FragmentManager.
     */
    public String getFragmentTag() {
        return CommonUtils.getTag(getClass());
    }

    protected CompositeSubscription getCompositeSubscription() {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        return compositeSubscription;
    }

    @Override
    public void onDestroy() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
        super.onDestroy();
    }

    /**
     * Short toast; skipped once the fragment is detached (late network callbacks).
     */
    protected void showToast(String message) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showToast(@StringRes int messageId) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Включает/выключает виды; у группы (например RadioGroup) и все вложенные.
     */
    protected void setEnabledForViews(List<? extends View> views, boolean enabled) {
        for (View view : views) {
            setEnabled(view, enabled);
        }
    }

    private static void setEnabled(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }
}
