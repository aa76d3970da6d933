package ru.melmeno.tickets.ui.adapters.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Базовый RecyclerView Adapter над списком элементов.
 *
 * @param <T>  тип элемента
 * @param <VH> ViewHolder
 */
public abstract class BaseRecycleAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * The list given to setItems, kept as is (not copied); never null.
     */
    protected List<T> items = new ArrayList<>();

    /**
     * Set only while attached to a RecyclerView.
     */
    private Context context;

    private AdapterCountChangedListener adapterCountChangedListener;

    @Nullable
    protected Context getContext() {
        return context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.context = recyclerView.getContext();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.context = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Заменяет элементы, перерисовывает список и сообщает новое количество слушателю.
     *
     * @param items элементы; null - пустой список
     */
    public void setItems(@Nullable List<T> items) {
        this.items = (items != null) ? items : new ArrayList<>();
        notifyDataSetChanged();
        if (adapterCountChangedListener != null) {
            adapterCountChangedListener.onCountChanged(getItemCount());
        }
    }

    public void setAdapterCountChangedListener(@Nullable AdapterCountChangedListener listener) {
        this.adapterCountChangedListener = listener;
    }

    /**
     * Слушатель изменения количества элементов.
     */
    public interface AdapterCountChangedListener {
        void onCountChanged(int count);
    }
}
