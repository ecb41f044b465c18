/*
 * Base RecyclerView adapter that keeps a list of items and counts rows from it, while subclasses
 * create and bind the views. update replaces the list and redraws everything. insertToHead and
 * insertToEnd add to the current list in place and report only the inserted range. The list passed
 * in is kept by reference, so a caller holding the same list sees these additions.
 */
package com.obsavan.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter {

    protected List<T> mList;
    protected Context mContext;
    /**
     * Stays null when the two-argument constructor is used.
     */
    protected OnItemClick mItemClick;

    public BaseRecyclerViewAdapter(final Context context, final List<T> list) {
        this(context, list, null);
    }

    public BaseRecyclerViewAdapter(final Context context, final List<T> list, final OnItemClick itemClick) {
        mList = list == null ? new ArrayList<T>() : list;
        mContext = context;
        mItemClick = itemClick;
    }

    /**
     * Leaves mList null, so update must be called before the adapter is queried.
     */
    public BaseRecyclerViewAdapter() {
        super();
    }


    public List<T> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public abstract void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public void update(final List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void insertToHead(final List<T> list) {
        // mList must be modifiable and list non-null, or this throws.
        mList.addAll(0, list);
        notifyItemRangeInserted(0, list.size());
    }

    public void insertToEnd(final List<T> list) {
        // Example: with 20 rows shown and 20 added, start is 20 and rows 20 to 39 are reported as
        // inserted.
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public interface OnItemClick {

        void itemClick1(int position);

        void itemClick2(int position);
    }
}
