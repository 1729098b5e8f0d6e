package com.dorlalia.activity_kb_common.ui.activity.ZSSX.image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The image grid of MultiImageSelectorActivity: the phone's JPEG/PNG images, newest first, with an
 * optional camera cell in front. Arguments: max_select_count, select_count_mode (0 = one image,
 * returned at once; 1 = several, up to the maximum), show_camera, default_result (paths already
 * chosen). Choices go to the host activity through ImageSelectCallback.
 */
public class ImageGridFragment extends Fragment {

    public interface ImageSelectCallback {
        void onImageSelected(String path);

        void onSelectionComplete(String path);

        void onImageUnselected(String path);

        void onCameraShot(File imageFile);
    }

    private static final int REQUEST_CAMERA = 100;

    private ImageSelectCallback callback;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private int mode;
    private boolean showCamera;
    private File cameraFile;
    private GridAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (ImageSelectCallback) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        maxCount = args.getInt("max_select_count", 9);
        mode = args.getInt("select_count_mode", 1);
        showCamera = args.getBoolean("show_camera", true);
        ArrayList<String> preset = args.getStringArrayList("default_result");
        if (preset != null) {
            selected.addAll(preset);
        }
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        loadImages();
        return grid;
    }

    private void loadImages() {
        images.clear();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = getActivity().getExternalFilesDir(null);
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getActivity(), "com.dorlalia.activity_kb_common.fileprovider", cameraFile);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(getActivity(), "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK && cameraFile != null && cameraFile.exists()) {
                callback.onCameraShot(cameraFile);
            } else if (cameraFile != null) {
                cameraFile.delete();
            }
        }
    }

    private void onImageClick(String path) {
        if (mode == 0) {
            callback.onSelectionComplete(path);
        } else if (selected.contains(path)) {
            selected.remove(path);
            callback.onImageUnselected(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(getActivity(), "已经达到最高选择数量", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
            callback.onImageSelected(path);
        }
        adapter.notifyDataSetChanged();
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return showCamera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return showCamera && position == 0 ? 0 : 1;
        }

        /**
         * Gives the cell the row's height in the params it has: new params would drop the mark the grid sets on the cell
         * it measured first (forceAdd), and that cell would then never be attached to the window nor take a tap.
         */
        private void fit(View cell, int size) {
            if (cell.getLayoutParams() == null) {
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            } else {
                cell.getLayoutParams().height = size;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() / 3;
            if (getItemViewType(position) == 0) {
                TextView camera = convertView == null ? new TextView(getActivity()) : (TextView) convertView;
                fit(camera, size);
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.parseColor("#555555"));
                camera.setTextColor(Color.WHITE);
                camera.setText("拍照");
                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera();
                    }
                });
                return camera;
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.generay_tuku_grid_item, parent, false);
            }
            fit(convertView, size);
            final String path = (String) getItem(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.id_item_image);
            ImageView mark = (ImageView) convertView.findViewById(R.id.id_item_select);
            Picasso.get().load(new File(path)).resize(240, 240).centerCrop().into(image);
            boolean isSelected = selected.contains(path);
            mark.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
            mark.setImageResource(isSelected ? R.drawable.checkbox_on : R.drawable.checkbox_off);
            image.setColorFilter(isSelected ? Color.parseColor("#77000000") : Color.TRANSPARENT);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(path);
                }
            });
            return convertView;
        }
    }
}
