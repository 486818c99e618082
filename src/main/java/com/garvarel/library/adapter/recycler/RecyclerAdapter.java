/*
 * Base RecyclerView adapter over a list of T: every row is inflated from the one layout given by
 * getItemLayout, wrapped in a ViewFinder holder and filled by the subclass's convert. clean and
 * addAll change the list and then redraw every row.
 */
package com.garvarel.library.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvarel.library.viewholder.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<ViewFinder>
{
    protected Context mContext = null;
    protected List<T> mDataSet = null;

    public RecyclerAdapter(Context context)
    {
        mContext = context;
        mDataSet = new ArrayList<>();
    }

    /**
     * A null list becomes a new empty ArrayList, so the other members can use mDataSet without
     * null checks; a non-null list is kept as given, not copied.
     */
    public RecyclerAdapter(Context context, List<T> mData)
    {
        mContext = context;
        mDataSet = mData == null ? new ArrayList<T>() : mData;
    }

    @NonNull
    @Override
    public ViewFinder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the layout's own LayoutParams apply.
        return (ViewFinder) ViewFinder.create(LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewFinder holder, int position)
    {
        convert(holder, mDataSet.get(position), position);
    }

    public Context getContext()
    {
        return mContext;
    }

    @Override
    public int getItemCount()
    {
        return mDataSet.size();
    }

    public List<T> getData()
    {
        return this.mDataSet;
    }

    public T getData(int position)
    {
        return this.mDataSet.get(position);
    }

    public void clean()
    {
        this.mDataSet.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> list)
    {
        this.mDataSet.addAll(list);
        notifyDataSetChanged();
    }

    protected abstract void convert(ViewFinder viewfinder, T item, int position);

    protected abstract int getItemLayout();
}
