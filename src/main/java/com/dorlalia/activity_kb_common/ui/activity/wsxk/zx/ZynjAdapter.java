/*
 * Backs a list of selectable rows, one per Zynj, each showing the item's name and a check image
 * that is visible only when the bean is marked chosen. The click listener is required at
 * construction and receives the row position whenever a row's title text is tapped. Rows are only
 * appended, through addItems, which redraws the list. The adapter never changes the chosen state
 * itself, so callers update the beans and then call notifyDataSetChanged to move the mark.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.zx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Zynj;

import java.util.ArrayList;
import java.util.List;

import config.Logger;

public class ZynjAdapter extends BaseAdapter {

    private Context context;
    private List<Zynj> items;

    private ZynjItemClickListener listener;

    public interface ZynjItemClickListener {
        void onItemClick(int position);
    }

    public ZynjAdapter(Context context, ZynjItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends in the given order after the existing rows; duplicates are kept.
     */
    public void addItems(List<Zynj> listItems) {
        for (Zynj item : listItems) {
            items.add(item);
        }
        notifyDataSetChanged();
    }


    private LayoutInflater inflater;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        public TextView titleText;
        public ImageView selectedImage;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = new ViewHolder();
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.zynj_text, null);
            viewHolder.titleText = (TextView) view.findViewById(R.id.zynj_text_type_text);
            viewHolder.selectedImage = (ImageView) view.findViewById(R.id.zynj_selected_image);
            view.setTag(viewHolder);
        }
        // Every bind sets the image visibility explicitly in both branches, so a recycled row
        // never keeps the previous row's check mark.
        Zynj item = items.get(position);
        Logger.e("TEST", "Adapter" + item.toString());
        if (item.getIs_choosed()) {
            viewHolder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedImage.setVisibility(View.GONE);
        }
        viewHolder.titleText.setText(item.getMc());
        // Only the title text is clickable, not the whole row. The handler captures this bind's
        // position and calls the listener without a null check, so the constructor must be given a
        // listener.
        viewHolder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
        return view;
    }

}
