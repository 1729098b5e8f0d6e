/*
 * Lets the user build a set of up to maxCount images and returns it to the caller. The set starts
 * with server images and local paths passed in by name in the intent, and grows with photos taken
 * by the camera or picked from the gallery through the TakePhotoActivity base and TakePhotoHelper.
 * onCreate fills imageUrls, and the adapter reports removals back through onPhotoRemoved.
 * selectedCount tracks the grid size, and imageurllist and imageXgStr record the removed server
 * images. The confirm button packs all of this into an Intent, which goes out through EventBus or
 * setResult.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.ImageXgUrl;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import photo.TakePhotoHelper;

import config.AppConfig;
import config.ColorUtil;
import config.FileUrlUtil;
import config.Logger;
import config.ParamEncoder;
import config.PermissionDialog;
import config.PermissionUtil;

import de.greenrobot.event.EventBus;

import app.request.sign.RequestSigner;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import ui.imagegrid.ImageGridAdapter;
import ui.imagegrid.ImageGridAdapter.PhotoGridListener;

/**
 * 图片选择 Activity
 */
public class ImageSelectActivity extends TakePhotoActivity implements View.OnClickListener, PhotoGridListener {
    private Context activityContext;
    private PhotoGridListener adapterCallback;

    /**
     * Launches capture by mode: 0 opens the camera and 1 opens the gallery. The optional middle
     * argument is the number of free slots.
     */
    private TakePhotoHelper permissionHelper;

    private MyGridView imageGrid;
    private ImageView blue;
    private ImageView hdb_js_addpic;

    private ImageGridAdapter imageAdapter;
    /**
     * Number of images currently in the grid. onCreate sets it, addPickedImages raises it and
     * onPhotoRemoved lowers it; the add button and the pickers use it with maxCount.
     */
    int selectedCount = 0;
    /**
     * Upper limit on images, 9 unless the "max" extra gives a non-blank value.
     */
    int maxCount = 9;

    /**
     * Grid entries: server image URLs first, then local file paths, in the order the adapter
     * displays them.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    private String benimages = "";//传进来的本地图片名称，以,分开
    private String dm = "";//目前是 skqj/当前用户登录code/[dm业务标识]/+图片名称
    private String xrimages = "";//传进来的网络图片名称，以,分开
    private List<String> benimagelist = new ArrayList<>();//传进来的本地图片名称集合，以,分开
    private List<String> xrimagelist = new ArrayList<>();//传进来的网络图片名称集合，以,分开
    private ArrayList<ImageXgUrl> imageurllist = new ArrayList<>();//本地选中或者取消的网络图片数组
    private String imageXgStr = "";//本地选中取消的图片名称单，用,分隔

    /**
     * Holds names that appear both in ImageXgStr and in the web list; those server images start
     * out as removed and never reach xrimagelist.
     */
    Map<String, String> hasvaluemap = new HashMap<>(); //选中的图片map
    /**
     * Keyed by server image URL; the value is a pair of storage paths, full size at index 0 and
     * the "//small/" thumbnail at index 1. onPhotoRemoved reads both.
     */
    Map<String, List<String>> paththumb = new HashMap<>();//图片real路径和缩略图路径map
    Map<String, String> cnames = new HashMap<>();//网络图片名称map
    /**
     * Keyed by server image URL; the value is the bare file name that onPhotoRemoved appends to
     * imageXgStr.
     */
    Map<String, String> cnamemaps = new HashMap<>();//网络图片url和图片名称map

    private DecimalFormat df = new DecimalFormat("0.0");

    /**
     * When this equals "zdyview", the confirm button posts the result on EventBus instead of
     * returning it with setResult.
     */
    private String type = "";
    private String jpz = "0";//为1时直接申请相机权限拍照，否则弹出拍照/图库选择
    /**
     * Passed through unchanged into EventZdyPass on confirm.
     */
    private String lx = "10";
    /**
     * "1" selects result code 2026 on confirm; any other value selects code 2.
     */
    private String h5 = "";//默认是不为h5 带去的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select2);
        this.activityContext = this;
        this.adapterCallback = this;
        // These are instance fields of a new activity and already empty, so the clears only
        // guarantee a clean start.
        imageurllist.clear();
        hasvaluemap.clear();
        cnamemaps.clear();

        // 初始化权限调用类
        permissionHelper = TakePhotoHelper.create(null);


        hdb_js_addpic = (ImageView) findViewById(R.id.hdb_js_addpic);
        imageGrid = (MyGridView) findViewById(R.id.hdb_js_gd);


        blue = (ImageView) findViewById(R.id.blue);
        blue.setImageResource(R.drawable.fabiao_ok);

        // Default title, replaced below when the intent carries a "title" extra.
        tvTitle.setText("图片选择");

        hdb_js_addpic.setOnClickListener(this);
        blue.setOnClickListener(this);

        // Reads the intent contract. benimage and webimage are comma-separated name lists, dm is a
        // path segment under _data/mobile/skqj/, and max must parse as an int. ImageXgStr carries
        // names the caller already marked as removed.
        Intent it = getIntent();
        if (it != null) {
            benimages = it.getStringExtra("benimage");
            xrimages = it.getStringExtra("webimage");
            dm = it.getStringExtra("dm");
            if (it.hasExtra("jpz")) {
                jpz = it.getStringExtra("jpz");
            }
            if (it.hasExtra("lx")) {
                lx = it.getStringExtra("lx");
            }
            if (it.hasExtra("title")) {
                String title = it.getStringExtra("title");
                tvTitle.setText(title);
            }
            if (it.hasExtra("h5")) {
                h5 = it.getStringExtra("h5");
            }


            // cnames is used as a set of every server image name passed in; the "1" values are
            // never read.
            if (xrimages != null && xrimages.length() > 0) {
                if (xrimages.contains(",")) {
                    for (int i = 0; i < xrimages.split(",").length; i++) {
                        cnames.put(xrimages.split(",")[i], "1");
                    }
                } else {
                    cnames.put(xrimages, "1");
                }
            }
            // Restores earlier removals. Take webimage "a.jpg,b.jpg" and ImageXgStr "b.jpg".
            // cnames holds {a.jpg, b.jpg}, imageurllist gets b.jpg's full and small paths,
            // hasvaluemap gets b.jpg, and only a.jpg is shown later.
            if (it.hasExtra("ImageXgStr")) {
                if (it.getStringExtra("ImageXgStr") != null) {
                    imageXgStr = it.getStringExtra("ImageXgStr");
                    if (imageXgStr != null && imageXgStr.trim().length() > 0) {
                        if (imageXgStr.contains(",")) {
                            for (int i = 0; i < imageXgStr.split(",").length; i++) {
                                String name = imageXgStr.split(",")[i];
                                // Server paths join the user uuid's sharded path with dm. The
                                // thumbnail path puts "//small/" in place of the last "/".
                                String path = "_data/mobile/skqj/" + RequestSigner.buildShardedPath(AppConfig.currentUser.uuid) + dm + "/" + name;
                                String paths = "_data/mobile/skqj/" + RequestSigner.buildShardedPath(AppConfig.currentUser.uuid) + dm + "//small/" + name;

                                // Names in ImageXgStr that are not among the passed web images are
                                // ignored, but they stay in imageXgStr and are returned unchanged.
                                if (cnames.containsKey(name)) {
                                    imageurllist.add(new ImageXgUrl(path));
                                    imageurllist.add(new ImageXgUrl(paths));
                                    hasvaluemap.put(name, "1");
                                }

                            }
                        } else {
                            String name = imageXgStr.trim();
                            String path = "_data/mobile/skqj/" + RequestSigner.buildShardedPath(AppConfig.currentUser.uuid) + dm + "/" + name;
                            String paths = "_data/mobile/skqj/" + RequestSigner.buildShardedPath(AppConfig.currentUser.uuid) + dm + "//small/" + name;

                            if (cnames.containsKey(name)) {
                                imageurllist.add(new ImageXgUrl(path));
                                imageurllist.add(new ImageXgUrl(paths));
                                hasvaluemap.put(name, "1");
                            }
                        }
                    }
                }
            }

            if (it.hasExtra("type")) {
                if (it.getStringExtra("type") != null) {
                    type = it.getStringExtra("type");
                }
            }
            // A non-numeric value makes Integer.parseInt throw NumberFormatException here.
            if (it.hasExtra("max")) {
                if (it.getStringExtra("max") != null && it.getStringExtra("max").trim().length() > 0) {
                    maxCount = Integer.parseInt(it.getStringExtra("max"));
                }
            }

            // Local paths are copied as given; they skip the hasvaluemap filter and the path
            // building that web names get.
            if (benimages != null && benimages.length() > 0) {
                if (benimages.contains(",")) {
                    benimagelist.clear();
                    for (int i = 0; i < benimages.split(",").length; i++) {
                        benimagelist.add(benimages.split(",")[i]);
                    }
                } else {
                    benimagelist.clear();
                    benimagelist.add(benimages);
                }
            }

            // Builds the list of visible server images and drops any name already marked as
            // removed.
            if (xrimages != null && xrimages.length() > 0) {
                if (xrimages.contains(",")) {
                    xrimagelist.clear();
                    for (int i = 0; i < xrimages.split(",").length; i++) {
                        if (hasvaluemap.containsKey(xrimages.split(",")[i])) {
                            continue;
                        }
                        xrimagelist.add(xrimages.split(",")[i]);
                    }
                } else {
                    if (!hasvaluemap.containsKey(xrimages)) {
                        xrimagelist.add(xrimages);
                    }
                }
            }


        }

        // Web images must go into imageUrls before local ones. The adapter gets the web count
        // through setCount, and the confirm button treats every entry from that index
        // onward as local.
        for (int i = 0; i < xrimagelist.size(); i++) {
            // The full URL is the user's serviceUrl plus what FileUrlUtil.buildUrl returns for the
            // leading-slash storage path. The same string is the key into paththumb and cnamemaps.
            String imgUrl = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(activityContext, "/_data/mobile/skqj/" + RequestSigner.buildShardedPath(AppConfig.currentUser.uuid) + dm + "/" + xrimagelist.get(i), "skqj");
            Logger.d(imgUrl);
            imageUrls.add(imgUrl);

            // Stores the storage paths without a leading slash, matching the form of the
            // ImageXgUrl entries built from ImageXgStr above.
            List<String> paths = new ArrayList<>();
            String pathtu = "_data/mobile/skqj/" + RequestSigner.buildShardedPath(AppConfig.currentUser.uuid) + dm + "/" + xrimagelist.get(i);
            String pathsjtu = "_data/mobile/skqj/" + RequestSigner.buildShardedPath(AppConfig.currentUser.uuid) + dm + "//small/" + xrimagelist.get(i);
            paths.add(pathtu);
            paths.add(pathsjtu);
            paththumb.put(imgUrl, paths);

            cnamemaps.put(imgUrl, xrimagelist.get(i));

        }

        if (benimagelist.size() > 0) {
            imageUrls.addAll(benimagelist);
        }

        // With no images passed in, no adapter is created here; addPickedImages creates it on the
        // first successful pick.
        if (imageUrls != null && imageUrls.size() > 0) {
            selectedCount = imageUrls.size();
            if (imageAdapter == null) {
                imageAdapter = new ImageGridAdapter(activityContext, imageUrls, "hdzj", adapterCallback);
                // Tells the adapter how many leading entries are server images; the confirm button
                // reads it back through getUploadedCount.
                imageAdapter.setCount(xrimagelist.size());
                imageGrid.setAdapter(imageAdapter);
            } else {
                imageAdapter.setCount(xrimagelist.size());
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gd");
    }

    /**
     * Handles the choice in the two-row source dialog: position 0 is camera ("拍照") and position 1
     * is gallery ("图库").
     */
    class PickerItemClickListener implements AdapterView.OnItemClickListener {
        CustomDialog dialog;

        PickerItemClickListener(CustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            dialog.dismiss();
            // Free slots passed to the picker; for example, maxCount 9 with 7 selected gives 2.
            int ps = maxCount - selectedCount;
            if (position == 0) {
                List permissions = new ArrayList();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.CAMERA);
                } else {
                    permissions.add(Manifest.permission.CAMERA);
                }

                // Both SDK branches ask only for CAMERA. A grant arrives in
                // onRequestPermissionsResult under request code 4, which then launches the camera.
                final String[] permissons = (String[]) permissions.toArray(new String[permissions.size()]);

                if (PermissionUtil.lacksPermissions(activityContext, permissons)) {
                    CustomDialog dialog = new CustomDialog.Builder(activityContext)
                            .setTitle("应用需要您以下权限")
                            .setMessage("相机权限\n允许后，您可以在喜鹊儿中进行扫描二维码、拍摄照片的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions((Activity) activityContext, permissons, 4);
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    // The permission is already held, so the camera starts at once with the
                    // free-slot limit.
                    permissionHelper.request(0, ps, getTakePhoto());
                }
            } else if (position == 1) {

                List permissions = new ArrayList();

                // From API 33 (TIRAMISU) gallery reads need READ_MEDIA_IMAGES; older versions use
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                final String[] permissons = (String[]) permissions.toArray(new String[permissions.size()]);

                if (PermissionUtil.lacksPermissions(activityContext, permissons)) {
                    CustomDialog dialog = new CustomDialog.Builder(activityContext)
                            .setTitle("应用需要您以下权限")
                            .setMessage("存储权限\n允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Code 68 routes the answer to the storage branch of
                                    // onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions((Activity) activityContext, permissons, 68);
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    permissionHelper.request(1, ps, getTakePhoto());
                }
            }
        }
    }

    @Override
    public void onPhotoRemoved(String id) {

        // Called by the adapter when an entry is removed. paththumb and cnamemaps hold only server
        // image URLs, so the id is looked up as one of those URLs.
        if (id != null && id.length() > 0) {

            // Records both the full and thumbnail paths so the caller can drop both copies of the
            // server image.
            imageurllist.add(new ImageXgUrl(paththumb.get(id).get(0)));
            imageurllist.add(new ImageXgUrl(paththumb.get(id).get(1)));

            // Builds imageXgStr as a comma list; removing "a.jpg" and then "c.jpg" from an empty
            // string gives "a.jpg,c.jpg".
            if (cnamemaps.containsKey(id)) {
                /**
                 * cname网络图片名称
                 */
                if (imageXgStr.trim().length() == 0) {
                    imageXgStr = imageXgStr + cnamemaps.get(id);
                } else {
                    imageXgStr = imageXgStr + "," + cnamemaps.get(id);
                }
            }

        }
        // Decrements even for a null or empty id, to keep the count equal to the grid size after
        // the adapter has dropped the entry.
        selectedCount--;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hdb_js_addpic://添加图片


                // Refuses to open any picker when the grid is already full.
                if (selectedCount >= maxCount) {
                    Toast.makeText(activityContext, "图片最多不超过" + maxCount + "张", Toast.LENGTH_LONG).show();
                    return;
                }


                // jpz "1" skips the source dialog and goes straight to the camera, asking for
                // permission first if needed.
                if (jpz.equals("1")) {

                    int ps = maxCount - selectedCount;

                    List permissions = new ArrayList();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissions.add(Manifest.permission.CAMERA);
                    } else {
                        permissions.add(Manifest.permission.CAMERA);
                    }

                    final String[] permissons = (String[]) permissions.toArray(new String[permissions.size()]);

                    if (PermissionUtil.lacksPermissions(activityContext, permissons)) {
                        CustomDialog dialog = new CustomDialog.Builder(activityContext)
                                .setTitle("应用需要您以下权限")
                                .setMessage("相机权限\n允许后，您可以在喜鹊儿中进行扫描二维码、拍摄照片的操作。")
                                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityCompat.requestPermissions((Activity) activityContext, permissons, 4);
                                        dialog.cancel();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                })
                                .create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        permissionHelper.request(0, ps, getTakePhoto());
                    }

                } else {

                    // Builds a ListView inside a CustomDialog as a two-choice menu. The listener
                    // receives the dialog so it can dismiss it on selection.
                    String[] names = new String[]{"拍照", "图库"};
                    CustomDialog.Builder builder2 = new CustomDialog.Builder(activityContext);
                    CustomDialog dialog2 = builder2.createContentDialog(10);

                    ListView dn = new ListView(activityContext);
                    dn.setDivider(new ColorDrawable(ColorUtil.getColor(activityContext, R.color.dialog_sep)));
                    dn.setDividerHeight(1);
                    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(activityContext, R.layout.simple_list_item_1, names);
                    dn.setAdapter(adapter2);

                    dialog2.setContentView(dn);
                    dialog2.setCancelable(true);
                    dialog2.show();
                    dn.setOnItemClickListener(new ImageSelectActivity.PickerItemClickListener(dialog2));

                }


                break;
            case R.id.blue:
                Gson gson = new Gson();
                Intent intent = new Intent();

                String benimage = "";
                // getUploadedCount is the web count set in onCreate. Every entry from that index
                // on is a local path; with [u1, u2, p1, p2] and count 2, benimage becomes "p1,p2".
                if (imageAdapter != null && imageAdapter.getUploadedCount() != null) {
                    intent.putExtra("webimagecount", "" + imageAdapter.getUploadedCount());
                    for (int i = imageAdapter.getUploadedCount(); i < imageUrls.size(); i++) {
                        if (benimage.equals("")) {
                            benimage = benimage + imageUrls.get(i);
                        } else {
                            benimage = benimage + "," + imageUrls.get(i);
                        }


                    }
                } else {
                    intent.putExtra("webimagecount", "0");
                }
                // imagecount is the adapter's total entry count, server and local together, or "0"
                // when no adapter was ever created.
                if (imageAdapter != null) {
                    intent.putExtra("imagecount", "" + imageAdapter.getCount());
                } else {
                    intent.putExtra("imagecount", "0");
                }

                intent.putExtra("benimage", benimage);
                // The list of removed server paths travels as Gson JSON passed through
                // ParamEncoder.encode; ImageXgStr carries the matching bare names.
                intent.putExtra("webimage", ParamEncoder.encode(gson.toJson(imageurllist)));
                intent.putExtra("ImageXgStr", imageXgStr);


                // Within the zdyview flow the result reaches subscribers as an EventZdyPass
                // holding dm, "1", lx and the filled Intent, and no activity result is set.
                if (type != null && type.equals("zdyview")) {
                    EventZdyPass pass = new EventZdyPass(dm, "1", lx, intent);
                    EventBus.getDefault().post(pass);
                } else {
                    if (h5.equals("1")) {
                        setResult(2026, intent);
                    } else {
                        setResult(2, intent);
                    }
                }

                // Finishes in every branch, so the result or event is sent only once per confirm.
                this.finish();
                break;


            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // requestCode 4：相机权限，68：存储权限
        if (requestCode == 4) {
            // An empty grantResults array neither launches nor shows the denial dialog; the user
            // must press add again.
            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) { // 有权限没有通过
                        showPermissionDialog(0);
                        return;
                    }
                }
                // Uses the overload without the free-slot argument, unlike the direct launch
                // paths.
                permissionHelper.request(0, getTakePhoto());
            }
            return;
        } else if (requestCode == 68) {
            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) { // 有权限没有通过
                        showPermissionDialog(1);
                        return;
                    }
                }
                permissionHelper.request(1, getTakePhoto());
            }
            return;
        }
        // Request codes other than 4 and 68 fall through to the TakePhotoActivity handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Mode 0 explains the camera denial and mode 1 the storage denial; any other mode shows
     * nothing.
     */
    private void showPermissionDialog(int mode) {
        PermissionDialog permissionDialog = new PermissionDialog(activityContext);

        if (mode == 0) {

            permissionDialog.show(activityContext, permissionDialog, "未能获取以下权限", "相机权限、存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
        } else if (mode == 1) {
            permissionDialog.show(activityContext, permissionDialog, "未能获取以下权限", "存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
        }
    }

    /**
     * Turns a finished capture or pick into grid entries. New paths go after the existing ones, so
     * server images stay first.
     */
    private void addPickedImages(ArrayList<TImage> data) {
        imageGrid.setVisibility(View.VISIBLE);

        ArrayList<String> imageUrlss = new ArrayList<>();
        int n = data.size();
        for (int i = 0; i < data.size(); i++) {
            imageUrlss.add(data.get(i).getPath());
        }
        // The batch is all or nothing. With 8 selected, a max of 9 and 2 picked, 10 exceeds 9, so
        // nothing is added and only the toast appears.
        if ((selectedCount + n) <= maxCount) {
            //根据实际数量进行操作
            imageUrls.addAll(imageUrlss);
            if (imageAdapter == null) {
                /** 第一次展示使用该Adapter */
                imageAdapter = new ImageGridAdapter(this, imageUrls, "hdzj", adapterCallback);
                // Creating the adapter here without setCount is only reached when onCreate had no
                // images, so there are no server entries to count.
                imageGrid.setAdapter(imageAdapter);
            } else {
                /** adapter实时通知刷新UI */
                imageAdapter.notifyDataSetChanged();
            }
            // Updated only after a successful add, so a rejected batch leaves the count unchanged.
            selectedCount = (selectedCount + n);

        } else {
            Toast.makeText(this, "图片最多不超过" + maxCount + "张", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // TResult carries the selected images; each TImage contributes its path to the grid.
        ArrayList<TImage> palist = result.getImages();

        addPickedImages(palist);
    }

}
