// Stands in for the image-picker demo's grid adapter (com.zhy.imageloader, not on Maven Central). Small working
// replacement: shows the images of one folder in the given cell layout (id_item_image, id_item_select); a tap
// selects or unselects the image. selectedImages holds the chosen full paths, starting with the ones passed in.
package com.zhy.imageloader;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    public List<String> selectedImages = new ArrayList<String>();

    private LayoutInflater inflater;
    private List<String> files;
    private int itemLayoutId;
    private String dirPath;

    public ImageGridAdapter(Context context, List<String> files, int itemLayoutId, String dirPath, List<String> selected) {
        this.inflater = LayoutInflater.from(context);
        this.files = files;
        this.itemLayoutId = itemLayoutId;
        this.dirPath = dirPath;
        if (selected != null) {
            selectedImages.addAll(selected);
        }
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public String getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutId, parent, false);
        }
        final ImageView image = (ImageView) convertView.findViewById(R.id.id_item_image);
        final ImageView mark = (ImageView) convertView.findViewById(R.id.id_item_select);
        final String path = dirPath + "/" + files.get(position);
        Picasso.get().load(new File(path)).resize(240, 240).centerCrop().into(image);
        showState(image, mark, selectedImages.contains(path));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImages.contains(path)) {
                    selectedImages.remove(path);
                } else {
                    selectedImages.add(path);
                }
                showState(image, mark, selectedImages.contains(path));
            }
        });
        return convertView;
    }

    private void showState(ImageView image, ImageView mark, boolean selected) {
        mark.setImageResource(selected ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        image.setColorFilter(selected ? Color.parseColor("#77000000") : Color.TRANSPARENT);
    }
}
