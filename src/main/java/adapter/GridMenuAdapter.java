package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Function grid of menu entries (keys "id", "name", "icon"); four cells share the screen width and a tap
 * reports the entry's id.
 */
public class GridMenuAdapter extends BaseAdapter {

    public interface MenuClickListener {
        void onMenuClick(String menuId);
    }

    private Context context;
    private ArrayList<HashMap<String, Object>> items;
    private int cellWidth;
    private MenuClickListener listener;

    public GridMenuAdapter(Context context, ArrayList<HashMap<String, Object>> items, int screenWidth, MenuClickListener listener) {
        this.context = context;
        this.items = items;
        this.cellWidth = screenWidth / 4;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grid_menu_item, parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellWidth));
        }
        final HashMap<String, Object> item = items.get(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.grid_menu_icon);
        TextView name = (TextView) convertView.findViewById(R.id.grid_menu_name);
        icon.setImageResource((Integer) item.get("icon"));
        name.setText((String) item.get("name"));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick((String) item.get("id"));
                }
            }
        });
        return convertView;
    }
}
