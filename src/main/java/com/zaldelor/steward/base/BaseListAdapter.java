/*
 * Generic RecyclerView adapter that keeps its rows in mDataList and leaves the row layout and
 * binding to subclasses. onCreateViewHolder inflates getLayoutId into a BaseViewHolder.
 * onBindViewHolder wires the row click and then delegates to onBindItemHolder. Each mutator
 * changes mDataList and then sends the matching notify call, so the list and the RecyclerView stay
 * in step only when changes go through these methods.
 */
package com.zaldelor.steward.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaldelor.steward.listener.OnItemChildClickListener;
import com.zaldelor.steward.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器基类：子类给出行布局 getLayoutId 与绑定 onBindItemHolder，数据放在 mDataList；
 * 设了 OnItemClickListener 时整行点击回调行号。
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDataList = new ArrayList<>();
    protected OnItemChildClickListener mOnItemChildClickListener;
    protected OnItemClickListener mOnItemClickListener;

    public BaseListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, List<T> dataList) {
        this(context);
        if (dataList != null) {
            // The caller's list is kept as it is, not copied, so later changes to it show up here.
            // A null list keeps the empty ArrayList.
            mDataList = dataList;
        }
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(BaseViewHolder holder, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            // Reads getAdapterPosition when the click happens rather than using the bound
            // position, so the index stays right after inserts or removals. It can be
            // RecyclerView.NO_POSITION while a row is being removed.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.getAdapterPosition()));
        }
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    protected int getColors(int colorId) {
        return ContextCompat.getColor(mContext, colorId);
    }

    /**
     * Returns the live list, so direct edits need a notify call afterwards.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /** 换成新数据；null 视为空列表 */
    public void setDataList(Collection<T> list) {
        // Copies the input before clearing, so passing getDataList() itself does not empty the
        // source before it is added back.
        List<T> items = list != null ? new ArrayList<>(list) : null;
        mDataList.clear();
        if (items != null) {
            mDataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** 追加一页数据 */
    public void addAll(Collection<T> list) {
        if (list != null) {
            // The inserted range starts at the old size: with 10 rows and 5 new ones, it reports
            // positions 10 to 14.
            int start = mDataList.size();
            mDataList.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public T getItem(int position) {
        // Out-of-range positions such as -1 or size() give null instead of throwing.
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    /** 第 position 行的数据，同 getItem */
    public T getCount(int position) {
        return getItem(position);
    }

    public void remove(int position) {
        // List.remove throws IndexOutOfBoundsException for a position outside the list.
        mDataList.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row after the removed one so each shows its new position. For example,
        // removing index 2 from 5 rows leaves 4 rows and refreshes indexes 2 and 3.
        notifyItemRangeChanged(position, mDataList.size() - position);
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }
}
