/*
 * Wraps a subclass's basic items with an optional header row before them and an optional footer
 * row after them. getItemCount, getItemViewType and onBindViewHolder all read the two flags and
 * getBasicItemCount, which shifts adapter positions by one while the header is on; the subclass
 * always receives unshifted indices. The context is kept only while the adapter is attached to a
 * RecyclerView.
 */
package ru.melmeno.tickets.ui.adapters.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Базовый RecyclerView Adapter.
 * Нужно использовать, если нужен h/f для RecyclerView.
 *
 * @param <VH> ViewHolder
 * @see RecyclerView.Adapter
 */
public abstract class HeaderFooterRecyclerAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    /**
     * Типы ячеек для Header/Footer.
     */
    public static final int HEADER_ITEM_TYPE = Integer.MAX_VALUE;
    /**
     * The extreme int values keep these apart from type 0, which basic items always get.
     */
    public static final int FOOTER_TEM_TYPE = Integer.MIN_VALUE;

    private boolean mUseHeader = false;
    private boolean mUseFooter = false;

    private Context context;

    @Nullable
    protected Context getContext() {
        return context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // getContext returns null before attach and after detach.
        this.context = recyclerView.getContext();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.context = null;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the two markers, including 0, goes to the basic item factory.
        return (viewType == HEADER_ITEM_TYPE)
                ? onCreateHeaderViewHolder(parent, viewType)
                : (viewType == FOOTER_TEM_TYPE)
                ? onCreateFooterViewHolder(parent, viewType)
                : onCreateBasicItemViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        // Position and holder type must both match, so position 0 is bound as the header only
        // while the header is on.
        if (position == 0 && holder.getItemViewType() == HEADER_ITEM_TYPE) {
            onBindHeaderView(holder, position);
        } else if (position == getBasicItemCount() + (useHeader() ? 1 : 0)
                && holder.getItemViewType() == FOOTER_TEM_TYPE) {
            onBindFooterView(holder, position);
        } else {
            // Example: 3 basic items with both flags on give 5 positions; 0 is the header, 4 (3 +
            // 1) is the footer, and 1 to 3 become basic indices 0 to 2.
            int actualPosition = position - (useHeader() ? 1 : 0);
            onBindBasicItemView(holder, actualPosition);
        }
    }

    @Override
    public final int getItemCount() {
        int count = getBasicItemCount();
        if (useHeader()) {
            count++;
        }
        if (useFooter()) {
            count++;
        }

        return count;
    }

    public final int getItemViewType(int position) {
        if (position == 0 && useHeader()) {
            return HEADER_ITEM_TYPE;
        } else if (position >= getBasicItemCount() + (useHeader() ? 1 : 0) && useFooter()) {
            return FOOTER_TEM_TYPE;
        }
        // This method is final, so basic items take the base adapter's default type, 0.
        return super.getItemViewType(position);
    }

    /**
     * Устанавливает флаг отображения header
     *
     * @param state true - показываем
     */
    public final void setUseHeader(boolean state) {
        // Only stores the flag; the count, the view types and the bind offsets use it on their
        // next call.
        mUseHeader = state;
    }

    /**
     * Устанавливает флаг отображения footer
     *
     * @param state true - показываем
     */
    public final void setUseFooter(boolean state) {
        mUseFooter = state;
    }

    /**
     * Показываем ли header
     *
     * @return true - показываем
     */
    public final boolean useHeader() {
        return mUseHeader;
    }

    /**
     * Показываем ли footer
     *
     * @return true - показываем
     */
    public final boolean useFooter() {
        return mUseFooter;
    }

    public void onBindHeaderView(VH holder, int position) {
        // These four hooks throw by default, so turning a flag on requires overriding the matching
        // create and bind methods.
        throw new UnsupportedOperationException("onBindHeaderView not implemented");
    }

    public void onBindFooterView(VH holder, int position) {
        throw new UnsupportedOperationException("onBindFooterView not implemented");
    }

    public VH onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("onCreateHeaderViewHolder not implemented");
    }

    public VH onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("onCreateFooterViewHolder not implemented");
    }

    public abstract void onBindBasicItemView(VH viewHolder, int position);

    public abstract VH onCreateBasicItemViewHolder(ViewGroup parent, int viewType);

    public abstract int getBasicItemCount();
}
