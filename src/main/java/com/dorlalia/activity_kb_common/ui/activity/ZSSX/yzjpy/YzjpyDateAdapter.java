/*
 * Supplies rows to the summary ListView from a list it owns, which callers fill through
 * replaceData and read through getData. Each row shows the month, name and student number in dark
 * grey when pjzt is "0" and in red otherwise, and a tap on the row's layout reports the row's
 * position to the OnItemClickListener given to the constructor.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzjpy;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.YzjpyDate;

import java.util.ArrayList;
import java.util.List;

public class YzjpyDateAdapter extends BaseAdapter {

    /**
     * Created empty in the constructor and never replaced, so the list returned by getData stays
     * the one the adapter reads.
     */
    private List<YzjpyDate> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mListener;

    public interface OnItemClickListener
    {
        void onItemClick(int position);
    }

    public YzjpyDateAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mListener = onItemClickListener;
        mData = new ArrayList<YzjpyDate>();
        mInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the given items into mData instead of keeping the caller's list, then tells the
     * ListView to redraw; a null argument throws at the loop.
     */
    public void replaceData(List<YzjpyDate> data) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        for (YzjpyDate model : data) {
            mData.add(model);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as its tag; a new row is inflated against
        // the parent without being attached and gets a holder.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = mInflater.inflate(R.layout.adapter_yzjpy_text, viewGroup,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        YzjpyDate model = mData.get(position);
        viewHolder.mYzjpyAdapterTextDate.setText(model.getLogMonth());
        // The colour is set on every call because rows are recycled and would otherwise keep the
        // colour of the item they last showed.
        if(model.getPjzt().equals("0")){
            viewHolder.mYzjpyAdapterTextDate.setTextColor(Color.parseColor("#333333"));
            viewHolder.mYzjpyAdapterTextName.setTextColor(Color.parseColor("#333333"));
            viewHolder.mYzjpyAdapterTextXsxh.setTextColor(Color.parseColor("#333333"));
        }else {
            viewHolder.mYzjpyAdapterTextDate.setTextColor(Color.parseColor("#FF0000"));
            viewHolder.mYzjpyAdapterTextName.setTextColor(Color.parseColor("#FF0000"));
            viewHolder.mYzjpyAdapterTextXsxh.setTextColor(Color.parseColor("#FF0000"));
        }
        viewHolder.mYzjpyAdapterTextName.setText(model.getXm());
        viewHolder.mYzjpyAdapterTextXsxh.setText("(" + model.getXsxh()+ ")");
        // The listener is replaced on each bind so that a recycled row reports its current
        // position.
        viewHolder.mYzjpyAdapterTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(position);
            }
        });

        return view;
    }

    public List<YzjpyDate> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }
    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the item id.
        return i;
    }

    static class ViewHolder {
        @Bind(R.id.yzjpy_adapter_text_date)
        TextView mYzjpyAdapterTextDate;
        @Bind(R.id.yzjpy_adapter_text_name)
        TextView mYzjpyAdapterTextName;
        @Bind(R.id.yzjpy_adapter_text_xsxh)
        TextView mYzjpyAdapterTextXsxh;
        @Bind(R.id.yzjpy_adapter_text_layout)
        LinearLayout mYzjpyAdapterTextLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
