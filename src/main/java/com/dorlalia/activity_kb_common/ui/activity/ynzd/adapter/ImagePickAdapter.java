package com.dorlalia.activity_kb_common.ui.activity.ynzd.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.List;

import app.util.BitmapUtils;

/**
 * The picture grid of YnzdtjActivity (发布疑难指导): the chosen local images, then an add cell. Tapping
 * the add cell asks the screen for more pictures (onAddImageClick); tapping a picture offers to remove
 * it (onImageRemoved with its path). The screen keeps the list and hands it back through setImages.
 */
public class ImagePickAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> images = new ArrayList<>();
    private PickListener listener;

    public ImagePickAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setPickListener(PickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<String> paths) {
        images = new ArrayList<>(paths);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < images.size() ? images.get(position) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.gridview_image_xml, parent, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        if (position == images.size()) {
            imageView.setImageResource(R.drawable.imageadd);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddImageClick("");
                    }
                }
            });
        } else {
            final String path = images.get(position);
            Bitmap bitmap = BitmapUtils.decodeSampledFile(path, 480, 800);
            if (bitmap != null) {
                imageView.setImageBitmap(BitmapUtils.compressBitmap(bitmap));
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context)
                            .setMessage("删除这张图片？")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (listener != null) {
                                        listener.onImageRemoved(path);
                                    }
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            });
        }
        return view;
    }

    public interface PickListener {
        void onAddImageClick(String paramString);

        void onImageRemoved(String paramString);
    }
}
