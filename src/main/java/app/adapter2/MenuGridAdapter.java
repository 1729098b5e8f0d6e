/*
 * Supplies grid cells for a list of CustMenuItem. Each cell has a title and an icon, inflated from
 * one layout, and is reused through a ViewHolder stored in the view's tag. The first constructor
 * fixes cell height from gridHeight and columnCount. The second leaves both at zero, so sizing is
 * skipped, and instead sets an icon source and a mode that can hide icons and tint chosen items.
 * The title is the menu name, or, when BaseApplication.multiLanguage is "1", the string resource
 * named by the item's code.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.Logger;
import app.util.NoOpHelper;

public class MenuGridAdapter extends BaseAdapter {

    private Context context;
    private List<CustMenuItem> menuItems;

    private LayoutInflater inflater;
    private static String TAG = "PullDownItemAdapter";

    private File cacheDir;

    private int itemWidth, gridHeight, columnCount;

    private MenuGridAdapter self;

    private int selected = -1;

    private Map<String, Map<String, String>> itemCache = new HashMap<String, Map<String, String>>();

    /**
     * An empty string shows each item's own drawable. Any other value hides the icon view.
     */
    private String iconSource = "";

    /** "1" on the pages that pick menus: a chosen item (state "1") is tinted. */
    private String mode = "0";

    public MenuGridAdapter(Context context, List<CustMenuItem> menuItems, File cacheDir, int itemWidth, int gridHeight, int columnCount) {
        this.context = context;
        this.menuItems = menuItems;
        this.cacheDir = cacheDir;

        self = this;

        this.itemWidth = itemWidth;
        this.gridHeight = gridHeight;
        this.columnCount = columnCount;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public MenuGridAdapter(Context context, List<CustMenuItem> menuItems, File cacheDir, String iconSource, String mode) {
        this.context = context;
        this.menuItems = menuItems;
        this.cacheDir = cacheDir;
        self = this;
        this.iconSource = iconSource;
        this.mode = mode;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<CustMenuItem> getList() {
        return menuItems;
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public CustMenuItem getItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.e("TESTTT","菜单items...getView");
        // This holder is replaced by the tagged one when a recycled view arrives. Only a fresh
        // inflation fills it in and stores it as the tag.
        ViewHolder holder = new ViewHolder();

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_drag_grid, null);
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.icon = convertView.findViewById(R.id.img);
            holder.container = convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        }
        // 设置GradView item高度
        if (gridHeight > 0 && columnCount != 0) {
            NoOpHelper.noOp(TAG, "gridview.getHeight()/4==" + gridHeight / columnCount);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridHeight/ columnCount-1));
        }
        CustMenuItem menuItemBean = menuItems.get(position);

        // use the string resource named by the menu code when enabled
        holder.title.setText(menuItemBean.getMenuName());
        try {
            if(BaseApplication.multiLanguage.equals("1")) {
                // getIdentifier returns 0 when no string resource has that name, and setText(0)
                // then throws. That exception, or one from a null multiLanguage, is caught,
                // leaving the menu name already set.
                int s = context.getResources().getIdentifier(menuItemBean.getDm(), "string", context.getPackageName());
                holder.title.setText(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (iconSource.equals("")) {
            Drawable icon = menuItemBean.getIcon();
            holder.icon.setImageDrawable(icon);
        } else {
            // Nothing in this adapter makes the icon visible again. This stays consistent only
            // because iconSource does not change after construction.
            holder.icon.setVisibility(View.GONE);
        }
        if (mode.equals("1")) {
            // The background is set on every bind in mode "1", so a recycled cell that was tinted
            // is reset to transparent when the item is not chosen. Other modes leave the
            // background as inflated.
            convertView.setBackgroundColor("1".equals(menuItemBean.getState()) ? Color.parseColor("#E5F2FA") : Color.TRANSPARENT);
        }
        return convertView;
    }

    static class ViewHolder {
        public ImageView icon;
        public TextView title;
        public LinearLayout container;
    }

}
