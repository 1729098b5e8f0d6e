/*
 * A grid adapter for image paths. Entries before localCount are loaded through Picasso, and the
 * rest are decoded from local files. Tapping an image opens a delete dialog unless deleteMode is
 * "nodelete". deleteMode decides how a delete is reported. "fkwt", "whcj1", "whcj2" and any other
 * mode send a broadcast through BaseApplication.broadcastManager. "hdzj", "zxbx" and "imageTy"
 * remove the entry from paths, notify the listener and refresh the grid. paths is the caller's
 * list by reference, so those removals also appear in the caller's list.
 */
package ui.imagegrid;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.BitmapUtils;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<String> paths;
    /**
     * The default "" is not one of the named modes, so a delete falls through to the generic
     * "com.gd" broadcast.
     */
    String deleteMode = "";
    /**
     * The count of leading paths loaded through Picasso. It is decremented when one of those
     * entries is removed, so the boundary stays aligned with the list.
     */
    Integer localCount = 0;
    /**
     * Zero keeps the layout's own size. A positive value makes each image a square of that many
     * pixels.
     */
    private int imageSize = 0;
    /**
     * May be null. Every call site checks it first.
     */
    PhotoGridListener listener;
    public ImageGridAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);
    }
    public ImageGridAdapter(Context context, ArrayList<String> paths, String deleteMode) {
        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);
        this.deleteMode = deleteMode;
    }
    public ImageGridAdapter(Context context,ArrayList<String> paths,String deleteMode,PhotoGridListener listener){
        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);
        this.deleteMode = deleteMode;
        this.listener = listener;
    }

    public ImageGridAdapter(Context context,ArrayList<String> paths,String deleteMode,PhotoGridListener listener,int imageSize){
        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);
        this.deleteMode = deleteMode;
        this.listener = listener;
        this.imageSize = imageSize;
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    public Integer getUploadedCount(){
        return localCount;
    }

    /**
     * With the default of 0, every path is decoded as a local file. Setting 2 sends positions 0
     * and 1 through Picasso.
     */
    public void setCount(int localCount){
        this.localCount = localCount;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so no image or
        // listener carries over from a recycled cell.
        convertView = inflater.inflate(R.layout.gridview_image_xml, null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
        if(imageSize > 0){
            imageView.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
        }
        // Example: with localCount 2 and four paths, positions 0 and 1 load through Picasso and
        // positions 2 and 3 are decoded from disk.
        if (localCount > position) {
            // NO_CACHE skips both reading from and writing to Picasso's memory cache. The
            // placeholder shows until loading finishes.
            Picasso.get()
                    .load(getItem(position))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.icon_error)
                    .into(imageView);
        } else {
            // The file is decoded with bounds 480 and 800, passed through compressBitmap, and set
            // as the background rather than the image content.
            Bitmap bitmap = BitmapUtils.decodeSampledFile(getItem(position), 480, 800);
            bitmap = BitmapUtils.compressBitmap(bitmap);
            Drawable drawable = new BitmapDrawable(bitmap);
            imageView.setBackgroundDrawable(drawable);
        }
        if (!deleteMode.equals("nodelete")) {
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog reuses the photo-select layout: the gallery button is relabelled
                    // "删除" (delete), and the camera button is hidden below.
                    final AlertDialog dialog = new AlertDialog.Builder(context).create();
                    View view = View.inflate(context, R.layout.dialog_select_photo, null);
                    /*从相册获取按钮*/
                    TextView tv_select_gallery = (TextView) view.findViewById(R.id.tv_select_gallery);
                    tv_select_gallery.setText("删除");
                    tv_select_gallery.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only a broadcast is sent, carrying the flag and the path. The list
                            // is left untouched here.
                            if (deleteMode.equals("fkwt")) {
                                Intent intent = new Intent("com.fkwt");
                                intent.putExtra("delete_flag", true);
                                intent.putExtra("imagepath", getItem(position));
                                BaseApplication.broadcastManager.sendBroadcast(intent);
                            } else if(deleteMode.equals("hdzj")) {
                                // Example: with localCount 2, deleting position 1 passes its path
                                // to the listener and drops localCount to 1. Deleting position 3
                                // passes "" and leaves localCount unchanged.
                                if (localCount > position) {
                                    if(listener != null){
                                        listener.onPhotoRemoved(paths.get(position));
                                    }
                                    localCount--;
                                }else{
                                    if(listener != null){
                                        listener.onPhotoRemoved("");
                                    }
                                }
                                // The removal comes before notifyDataSetChanged, so the
                                // regenerated views capture the shifted positions in their click
                                // handlers.
                                paths.remove(position);
                                notifyDataSetChanged();
                            } else if(deleteMode.equals("zxbx")) {
                                // Same flow as "hdzj", except that the listener receives the
                                // position as a string, such as "1", instead of the path.
                                if (localCount > position) {
                                    if(listener != null){
                                        listener.onPhotoRemoved(position+"");
                                    }
                                    localCount--;
                                }else{
                                    if(listener != null){
                                        listener.onPhotoRemoved("");
                                    }
                                }
                                paths.remove(position);
                                notifyDataSetChanged();
                            }else if (deleteMode.equals("imageTy")){
                                // Same flow as "hdzj": the listener gets the path for a
                                // Picasso-loaded entry and "" for a locally decoded one.
                                if (localCount > position) {
                                    if(listener != null){
                                        listener.onPhotoRemoved(paths.get(position));
                                    }
                                    localCount--;
                                }else{
                                    if(listener != null){
                                        listener.onPhotoRemoved("");
                                    }
                                }
                                paths.remove(position);
                                notifyDataSetChanged();
                            }else if(deleteMode.equals("whcj1")) {
                                // The "whcj" modes broadcast on "com.gd" with the path, their own
                                // broadCastType, and the position as a string. The list itself is
                                // not changed here.
                                Intent intent = new Intent("com.gd");
                                intent.putExtra("delete_flag", true);
                                intent.putExtra("imagepath", getItem(position));
                                intent.putExtra("broadCastType","whcj1");
                                intent.putExtra("position",""+position);
                                BaseApplication.broadcastManager.sendBroadcast(intent);
                            }else if(deleteMode.equals("whcj2")) {
                                Intent intent = new Intent("com.gd");
                                intent.putExtra("delete_flag", true);
                                intent.putExtra("imagepath", getItem(position));
                                intent.putExtra("broadCastType","whcj2");
                                intent.putExtra("position",""+position);
                                BaseApplication.broadcastManager.sendBroadcast(intent);
                            }else {
                                // Any other mode, including the default "", sends only the flag
                                // and the path on "com.gd".
                                Intent intent = new Intent("com.gd");
                                intent.putExtra("delete_flag", true);
                                intent.putExtra("imagepath", getItem(position));
                                BaseApplication.broadcastManager.sendBroadcast(intent);
                            }
                            dialog.dismiss();
                        }
                    });
                    /*拍照获取按钮*/
                    TextView tv_select_camera = (TextView) view.findViewById(R.id.tv_select_camera);
                    tv_select_camera.setVisibility(View.GONE);
                    tv_select_camera.setText("");
                    /*取消按钮*/
                    TextView qu_xiao = (TextView) view.findViewById(R.id.qu_xiao);
                    qu_xiao.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setView(view);
                    dialog.show();
                }
            });
        }
        return convertView;
    }

    /**
     * Depending on the mode, the argument is a path, a position in string form, or "" for an entry
     * past localCount.
     */
    public interface PhotoGridListener{
        void onPhotoRemoved(String path);
    }
}
