package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.FwlbBean;

import java.io.File;
import java.util.List;

import app.menu.DrawableLoader;

/**
 * Grid of the flows (FwlbBean) of one service category, in the cells of the menu grid
 * (item_drag_grid): the flow's icon by its id and its name. A non-empty iconSource hides icons.
 */
public class FwlbGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<FwlbBean> items;
    private final String iconSource;

    public FwlbGridAdapter(Context context, List<FwlbBean> items, File cacheDir, String iconSource, String mode) {
        this.context = context;
        this.items = items;
        this.iconSource = iconSource;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public FwlbBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drag_grid, null);
        }
        FwlbBean item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getName());
        ImageView icon = convertView.findViewById(R.id.img);
        if (iconSource.equals("")) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(DrawableLoader.loadDrawable(item.getId(), context));
        } else {
            icon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
