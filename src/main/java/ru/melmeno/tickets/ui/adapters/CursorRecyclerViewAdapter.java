/*
 * Base adapter that feeds a RecyclerView from a database Cursor, with an optional header view as
 * row 0. Subclasses create and bind item holders. This class shifts positions by one when the
 * header is used, moves the cursor to the matching row and reads stable ids from the _id column. A
 * DataSetObserver on the current cursor updates dataValid and refreshes the list when the cursor
 * changes or is invalidated. swapCursor and changeCursor move that observer to a new cursor.
 */
package ru.melmeno.tickets.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("UnusedDeclaration")
public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * View type of the header row; item rows get the default type from the superclass unless a
     * subclass overrides getItemViewType.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private Context context;
    private Cursor cursor;
    private boolean dataValid;
    private int rowIdColumn;
    private DataSetObserver mDataSetObserver;

    private boolean useHeader = false;
    private View header = null;

    public CursorRecyclerViewAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
        dataValid = cursor != null;
        // Without a cursor, dataValid is false and the id column is -1; getColumnIndex also yields
        // -1 when the cursor has no _id column.
        rowIdColumn = dataValid ? cursor.getColumnIndex("_id") : -1;
        mDataSetObserver = new NotifyingDataSetObserver();
        if (this.cursor != null) {
            this.cursor.registerDataSetObserver(mDataSetObserver);
        }
    }

    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public int getItemCount() {
        // Zero while data is invalid; otherwise the cursor count plus one for the header, so 3
        // cursor rows with a header give 4 items.
        int itemCount = 0;
        if (dataValid && cursor != null) {
            itemCount = cursor.getCount();
            if (isUseHeader()) itemCount++;
        }

        return itemCount;
    }

    @Override
    public long getItemId(int position) {
        long itemId = 0;

        // The header row gets Integer.MIN_VALUE as its id. Item rows read the _id of the cursor
        // row one before the position when a header is used, and get 0 if the cursor cannot move
        // there.
        if (position == 0 & isUseHeader()) {
            itemId = Integer.MIN_VALUE;
        } else {
            int curpos = position;
            if (isUseHeader()) curpos--;
            if (dataValid && cursor != null && cursor.moveToPosition(curpos)) {
                itemId = cursor.getLong(rowIdColumn);
            }
        }

        return itemId;
    }

    public abstract void onBindBasicItemView(VH itemViewHolder, Cursor cursor);

    public abstract VH onCreateBasicItemViewHolder(ViewGroup parent, int viewType);

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder;

        if (viewType == TYPE_HEADER) {
            if (header == null) {
                throw new IllegalArgumentException("Header is null");
            }
            holder = (VH) new HeaderViewHolder(header);
        } else {
            holder = onCreateBasicItemViewHolder(parent,viewType);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        return position == 0 && isUseHeader() ? TYPE_HEADER :  super.getItemViewType(position);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The argument is ignored and stable ids are always turned on, matching getItemId's use of
        // the _id column.
        super.setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        if (!dataValid) {
            throw new IllegalStateException("This should only be called when the cursor is valid");
        }

        // The header has nothing to bind. For items, position 3 with a header moves the cursor to
        // row 2 before the cursor is handed to the subclass.
        boolean isHeader = position == 0 & viewHolder.getItemViewType() == TYPE_HEADER;

        if (!isHeader) {
            int curpos = position;
            if (isUseHeader()) curpos--;
            if (!cursor.moveToPosition(curpos)) {
                throw new IllegalStateException("Couldn't move cursor to position " + curpos);
            }

            onBindBasicItemView(viewHolder, cursor);
        }
    }

    /**
     * Unlike swapCursor, this closes the replaced cursor. Passing the current cursor closes
     * nothing, because swapCursor then returns null.
     */
    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    /**
     * Moves the observer from the old cursor to the new one and refreshes the list. It returns the
     * old cursor, left open for the caller, or null when the cursor is unchanged. A new cursor
     * needs an _id column, otherwise getColumnIndexOrThrow throws.
     */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return null;
        }
        Cursor oldCursor = cursor;
        if (oldCursor != null && mDataSetObserver != null) {
            oldCursor.unregisterDataSetObserver(mDataSetObserver);
        }
        cursor = newCursor;
        if (cursor != null) {
            if (mDataSetObserver != null) {
                cursor.registerDataSetObserver(mDataSetObserver);
            }
            rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
            dataValid = true;
            notifyDataSetChanged();
        } else {
            rowIdColumn = -1;
            dataValid = false;
            notifyDataSetChanged();
            //There is no notifyDataSetInvalidated() method in RecyclerView.Adapter
        }
        return oldCursor;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Keeps dataValid in step with the cursor: a content change marks the data valid again, an
     * invalidation marks it invalid, and both redraw the whole list.
     */
    private class NotifyingDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            dataValid = false;
            notifyDataSetChanged();
        }
    }

    /**
     * This view is required while useHeader is on; creating the header row without it throws.
     */
    public void setHeader(View header) {
        this.header = header;
    }

    public void setUseHeader(boolean usage) {
        this.useHeader = usage;
    }

    public boolean isUseHeader() {
        return this.useHeader;
    }

}
