// Stands in for the image-picker demo's folder popup (com.zhy.imageloader, not on Maven Central). Small working
// replacement: a PopupWindow over the given content view (generay_tuku_list_dir) listing the scanned folders
// (cover, name, image count); tapping one hands it to the OnDirSelectedListener.
package com.zhy.imageloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import gallery.ImageFolder;

public class DirListPopupWindow extends PopupWindow {

    public interface OnDirSelectedListener {
        void onDirSelected(ImageFolder folder);
    }

    private OnDirSelectedListener listener;

    public DirListPopupWindow(int width, int height, final List<ImageFolder> dirs, View contentView) {
        super(contentView, width, height, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        ListView listView = (ListView) contentView.findViewById(R.id.id_list_dir);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return dirs.size();
            }

            @Override
            public Object getItem(int position) {
                return dirs.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.generay_tuku_list_dir_item, parent, false);
                }
                ImageFolder folder = dirs.get(position);
                ImageView cover = (ImageView) convertView.findViewById(R.id.id_dir_item_image);
                if (folder.getFirstImagePath() != null) {
                    Picasso.get().load(new File(folder.getFirstImagePath())).resize(160, 160).centerCrop().into(cover);
                }
                ((TextView) convertView.findViewById(R.id.id_dir_item_name)).setText(folder.getName());
                ((TextView) convertView.findViewById(R.id.id_dir_item_count)).setText(folder.getCount() + "张");
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onDirSelected(dirs.get(position));
                }
            }
        });
    }

    public void setOnDirSelectedListener(OnDirSelectedListener listener) {
        this.listener = listener;
    }
}
