/*
 * Lets a user compose a listing that is either for selling or for buying, attach up to nine
 * photos, set price and option flags, and POST it all as one multipart request. Photos come in
 * through the TakePhotoActivity callbacks: a source-choice dialog, then permission checks, then
 * TakePhotoHelper, then takeSuccess, then addImages. Removals arrive as a local broadcast that
 * DeleteReceiver passes to removeImage. imagePaths and imageCount are shared by both paths and
 * must move together. The submit click validates the form, fills the description, type and flag
 * fields, blocks repeat taps for five seconds, and then calls submitPost. submitPost reads those
 * fields and the image list.
 */
package com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import config.AppConfig;
import config.ColorUtil;
import config.DrawableUtil;
import config.PermissionUtil;
import config.PermissionDialog;
import util.StatusBarUtil;
import config.ParamEncoder;

import ui.imagegrid.ImageGridAdapter;

import upload.FilePart;

import network.HttpRequest;

import photo.TakePhotoHelper;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Extends TakePhotoActivity so that the photo library's takeSuccess, takeCancel and takeFail
 * callbacks land here after pr.request(...) is given getTakePhoto().
 */
public class TzscFbActivity extends TakePhotoActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView wantTypeText, submitButton, maxDescriptionText, safetyLink, saleText, buyText;
    private EditText descriptionInput, priceInput;
    /**
     * Listing type sent to the server: "0" when the sell tab is selected (the default), "1" when
     * the buy tab is selected; set only in onClick.
     */
    private String type = "0";
    /**
     * Request values filled by the submit branch of onClick just before submitPost; the three
     * flags hold "1" or "0" strings. description holds the ParamEncoder-encoded text, not the raw
     * input.
     */
    private String description, price, canJjFlag, byFlag, myFlag;
    private ImageView imageAddButton;
    private LinearLayout saleLayout, buyLayout, noImageLayout, hasImageLayout;
    private CheckBox canJjCheckBox, byCheckBox, myCheckBox, agreeCheckBox;
    private MyGridView imageGrid;
    private LinearLayout addImageLayout, checkboxBanner;
    private TextView buyHighlight, saleHighlight;
    /**
     * Kept equal to imagePaths.size() by hand: addImages adds the batch size and removeImage
     * subtracts one per removed path. Any new code that touches imagePaths must adjust it too.
     */
    int imageCount = 0;//已有图片数目
    int maxImages = 9;//最多图片数目
    /**
     * Local file paths of the attached images, in display order; the grid adapter and
     * toMultipartFiles both read this same list.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    private ImageGridAdapter imageAdapter;
    /**
     * Holds the delete_flag of the last broadcast DeleteReceiver received; it is overwritten on
     * every broadcast.
     */
    boolean deleteFlag = false;
    private Context context;
    private TakePhotoHelper pr;
    /**
     * Guards against double submission: cleared when a post is sent, set back by the five-second
     * timer or by a server reply whose state is not "1".
     */
    private boolean canSubmit = true;

    /**
     * 拍照
     */
    private static final int RequestCodeTaken = 4;
    /**
     * 读取相册或存储
     */
    private static final int RequestCodePick = 68;
    private RelativeLayout titleLayout;

    /**
     * Shows the settings-guidance dialog after a denied permission request: 0 is the
     * camera-plus-storage case, 1 is the storage-only case, and any other value shows nothing.
     */
    private void showPermissionDenied(int permissionType) {
        PermissionDialog dialog = new PermissionDialog(context);
        switch (permissionType) {
            case 0:
                dialog.show(context, dialog, "未能获取以下权限", "相机权限、存储权限" + "\n" + "您可以选择："
                        + "\n" + "1、点击设置" + "\n" + "2、应用管理→对应应用→权限管理打开权限");
                break;
            case 1:
                dialog.show(context, dialog, "未能获取以下权限", "存储权限" + "\n" + "您可以选择："
                        + "\n" + "1、点击设置" + "\n" + "2、应用管理→对应应用→权限管理打开权限");
                break;
        }

    }

    /**
     * Appends a batch of picked or captured images, all or nothing. If the batch would push the
     * total past maxImages, none of it is added and a toast is shown. For example, with 7 images
     * already attached, a batch of 3 gives 10 > 9 and is rejected, while a batch of 2 gives 9 and
     * is accepted.
     */
    private void addImages(ArrayList<TImage> urls) {
        imageGrid.setVisibility(View.VISIBLE);
        ArrayList list1 = new ArrayList();
        int size = urls.size();
        // The placeholder's visibility follows the size of the incoming batch, and this runs
        // before the limit check below.
        if (size > 0)
            noImageLayout.setVisibility(View.GONE);
        else
            noImageLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < urls.size(); i++) {
            list1.add(urls.get(i).getPath());
        }
        if(imageCount+size<=maxImages) {
            imagePaths.addAll(list1);
            // The adapter is built over imagePaths itself, so later calls only need
            // notifyDataSetChanged after addAll.
            if (imageAdapter == null) {
                imageAdapter = new ImageGridAdapter(this, imagePaths);
                imageGrid.setAdapter(imageAdapter);
            } else {
                imageAdapter.notifyDataSetChanged();
            }
            imageCount=imageCount+ size;
        }else{
            Toast.makeText(this,"图片最多不超过九张",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Removes every entry equal to imagepath, not just the first, and lowers imageCount once per
     * match. imagepath must not be null while the list has entries, because equals is called on
     * it.
     */
    public void removeImage(String imagepath) {

        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagepath.equals(imagePaths.get(i))) {
                imagePaths.remove(i);
                imageCount--;
                // Stepping back after remove(i) makes the loop check the element that just shifted
                // into slot i; without it, two adjacent duplicates would leave the second one in
                // place.
                i--;
            }
        }

        // A new adapter is set instead of notifying the old one, so the grid fully redraws from
        // the shortened list.
        imageAdapter = new ImageGridAdapter(this, imagePaths);
        imageGrid.setAdapter(imageAdapter);
        if (imageCount <= 0)
            noImageLayout.setVisibility(View.VISIBLE);
        else
            noImageLayout.setVisibility(View.GONE);
    }

    /**
     * Builds and sends the multipart POST for the listing. It relies on the submit branch of
     * onClick having just set description, type, price and the three flags, and it uploads
     * imagePaths as file parts.
     */
    public void submitPost() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/FleamarketServletNew";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "fleamarket_save");
        params.put("content", description);
        params.put("type", type);
        params.put("price", price);
        params.put("ismy", myFlag);
        params.put("isjgky", canJjFlag);
        params.put("isby", byFlag);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // HTTP_DEFALUT is the HttpRequest mode passed to send along with the "fileform" argument
        // below.
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;//请求方式：默认简单请求
        HttpRequest httpRequest = new HttpRequest(this.context);
        httpRequest.setUrl(url);                                                                //链接
        httpRequest.setParams(params);                                                          //链接参数
        httpRequest.setFiles(toMultipartFiles(imagePaths));
        httpRequest.setMethod("POST");                                                          //get或post方式
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                // The reply is JSON whose state "1" means success. An optional non-empty msg on
                // success is shown in a dialog that cannot be dismissed without a button, and the
                // screen closes only if the user confirms.
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    if (obj.getString("state").equals("1")) {
                        if (obj.has("msg") && !obj.getString("msg").equals("")) {
                            CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                                    .setMessage(obj.getString("msg"))
                                    .setPositiveButton(context.getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            Intent intent = new Intent();
                                            intent.putExtra("update", "true");
                                            // Result code 1 with update=true tells the calling
                                            // screen that a new listing was posted.
                                            setResult(1, intent);
                                            onBackPressed();
                                        }
                                    })
                                    .setNegativeButton(context.getResources().getString(R.string.cancel_qx), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            ToastUtil.show(context, "发布成功");
                            Intent intent = new Intent();
                            intent.putExtra("update", "true");
                            setResult(1, intent);
                            onBackPressed();
                        }
                    } else {
                        // A failure reply without a msg key makes getString throw, so control goes
                        // to the catch and canSubmit is left for the five-second timer to restore.
                        if (!obj.getString("msg").equals("")) {
                            ToastUtil.show(context, obj.getString("msg"));
                        } else {
                            ToastUtil.show(context, "发布失败");
                        }
                        // Only a failure reply from the server re-enables submit here; success
                        // closes the screen instead.
                        canSubmit = true;

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void callbackError(Exception ex) {
                // A transport error only shows a toast; canSubmit returns to true when the timer
                // set in onClick fires.
                ToastUtil.show(context, "发布失败");
                ex.printStackTrace();

            }
        });
        httpRequest.send(this.context, "fileform", requestMode);
    }

    /**
     * Wraps each path in a FilePart under the field name "image" with a generic octet-stream type.
     * Spaces in the file name become hyphens, so "IMG 01.jpg" is sent as "IMG-01.jpg". The array
     * keeps the order of the list, and an empty list gives an empty array.
     */
    public FilePart[] toMultipartFiles(ArrayList<String> images) {
        FilePart[] files = new FilePart[images.size()];
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i));
            String newName = file.getName().replace(" ", "-");
            FilePart uploadFile = new FilePart(newName, file, "image", "application/octet-stream");
            files[i] = uploadFile;
        }
        return files;
    }

    @Override
    public void onClick(View v) {
        // One listener serves all the clickable views registered in onCreate; a click on any other
        // view id falls through with no effect.
        switch (v.getId()) {
            case R.id.sale:
                wantTypeText.setText("想卖");
                buyHighlight.setBackgroundColor(Color.parseColor("#ffffff"));
                buyText.setTextColor(Color.parseColor("#333333"));
                saleHighlight.setBackgroundColor(Color.parseColor("#428ee5"));
                saleText.setTextColor(Color.parseColor("#428ee5"));
                descriptionInput.setHint(context.getResources().getString(R.string.tzsc_sale_disc));
                // The option checkboxes are shown only for sell listings; the buy branch hides
                // them and also forces their flags to "0" at submit time.
                checkboxBanner.setVisibility(View.VISIBLE);
                type = "0";
                break;
            case R.id.buy:
                wantTypeText.setText("想买");
                buyHighlight.setBackgroundColor(Color.parseColor("#428ee5"));
                buyText.setTextColor(Color.parseColor("#428ee5"));
                saleHighlight.setBackgroundColor(Color.parseColor("#ffffff"));
                saleText.setTextColor(Color.parseColor("#333333"));
                descriptionInput.setHint(context.getResources().getString(R.string.tzsc_buy_disc));
                checkboxBanner.setVisibility(View.GONE);
                type = "1";
                break;

            case R.id.tzsc_fb_back:
                onBackPressed();
                break;
            // Both the empty-state add area and the add-more icon open the same source picker, but
            // only while fewer than maxImages are attached.
            case R.id.tzsc_fd_add1st:
            case R.id.tzsc_fb_iv_tuku:
                if (imageCount >= maxImages) {
                    Toast.makeText(context, "图片最多不超过九张", Toast.LENGTH_LONG).show();
                    return;
                }
                // Item order matters: ImageSourceClickListener treats position 0 as the camera and
                // position 1 as the gallery.
                String[] items = new String[]{"拍照", "图库"};
                CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context).createContentDialog(10);

                ListView listView = new ListView(context);
                listView.setDivider(new ColorDrawable(ColorUtil.getColor(context, R.color.dialog_sep)));
                listView.setDividerHeight(1);
                ArrayAdapter clockListAdapter = new ArrayAdapter(context, R.layout.simple_list_item_1, items);
                listView.setAdapter(clockListAdapter);
                dialog.setContentView(listView);
                dialog.setCancelable(true);
                dialog.show();
                listView.setOnItemClickListener(new ImageSourceClickListener(dialog));
                break;
            case R.id.tzsc_fb_sub:
                // The price must be filled unless the my box is checked, and at least one of
                // description or photos must be present; each failed check shows a toast and
                // stops. Validation order is: agree box, then the re-entry guard, then price, then
                // content.
                String content = descriptionInput.getText().toString().trim();
                price = priceInput.getText().toString().trim();
                boolean cjaojiaFlag = canJjCheckBox.isChecked();
                boolean byFlag = byCheckBox.isChecked();
                boolean myFlag = myCheckBox.isChecked();
                boolean agreeFlag = agreeCheckBox.isChecked();

                // The flag fields are written before the agree and canSubmit checks, so they
                // change even when the click ends without sending.
                description = ParamEncoder.encode(content);
                this.myFlag = myFlag ? "1" : "0";
                canJjFlag = cjaojiaFlag ? "1" : "0";
                this.byFlag = byFlag ? "1" : "0";
                // An unchecked agree box stops the submit silently; its only visible cue is the
                // gray button background set by the listener in onCreate.
                if (!agreeFlag)
                    break;
                if (!canSubmit)
                    break;
                // For buy listings the jj and by flags are sent as "0" even if those hidden boxes
                // were checked earlier on the sell tab.
                if (type.equals("1")) {
                    canJjFlag = "0";
                    this.byFlag = "0"; //想买时清空这两项标志
                    if (myFlag || !price.equals("")) {

                    } else {
                        ToastUtil.show(context, "必须填写价格!");
                        break;
                    }
                } else {
                    if (!myFlag && price.equals("")) {
                        ToastUtil.show(context, "必须填写价格!");
                        break;
                    }
                }
                // content is the raw trimmed text, not the encoded description, so text made only
                // of spaces counts as empty here.
                if (content.length() == 0 && imagePaths.size() <= 0) {
                    ToastUtil.show(context, "宝贝的描述和照片至少要有一项!");
                    break;
                }
                // Submit is locked before the request goes out. Timer runs its task on a
                // background thread and restores canSubmit after 5000 ms, so a second tap inside
                // that window does nothing.
                canSubmit = false;
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        canSubmit = true;
                    }
                };
                timer.schedule(task, 5000);
                submitPost();
                break;
            case R.id.txsc_fb_aqjs:
                try {
                    // Opens the shared web screen with a title, a page under AppConfig.managerUrl,
                    // and the ljfs value "1"; a launch exception is caught and shown as a toast.
                    Intent intent = new Intent(context, GenerayWebActivity.class);
                    intent.putExtra("title", "校园通发布信息注意事项");
                    intent.putExtra("ljdz", AppConfig.managerUrl + "/_data/PolicyTzsc.html");
                    intent.putExtra("ljfs", "1");
                    context.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Handles the choice made in the photo-source dialog. If permissions are missing, it first
     * shows an explanation dialog and asks for them, and the capture then resumes in
     * onRequestPermissionsResult. Otherwise it calls pr.request right away.
     */
    class ImageSourceClickListener implements AdapterView.OnItemClickListener {
        CustomDialog dialog;

        ImageSourceClickListener(CustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The chooser dialog is closed first, so the permission dialog or the photo screen
            // that follows is not stacked on top of it.
            dialog.dismiss();
            if (position == 0) {
                //检查是否有存储和拍照权限
                File imageFile = new File(Environment.getExternalStorageDirectory(),
                        "/CampusApp/suishouji_picture");
                // The capture folder is created on external storage before any permission check,
                // so this step can run before storage access is granted.
                if (!imageFile.exists()) {
                    imageFile.mkdirs();// 创建照片的存储目录
                }
                List<String> permissionList = new ArrayList<>();
                // From Android 13 (TIRAMISU) onward, broad storage permissions are replaced by
                // READ_MEDIA_IMAGES, so the list depends on the SDK level; the camera permission
                // is needed on both paths.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                    permissionList.add(Manifest.permission.CAMERA);
                } else {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.CAMERA);
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                final String[] permission = permissionList.toArray(new String[permissionList.size()]);
                if (PermissionUtil.lacksPermissions(context, permission)) {
                    CustomDialog dialog2 = new CustomDialog.CustomDialogBuilder(context)
                            .setMessage("应用需要您以下权限")
                            .setDetail("相机权限、存储权限\n允许后，您可以在校园通中进行扫描二维码、拍摄照片、读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // RequestCodeTaken routes the system's answer to the camera
                                    // branch of onRequestPermissionsResult, which starts the
                                    // capture only if every permission was granted.
                                    ActivityCompat.requestPermissions((Activity) context, permission, RequestCodeTaken);
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();

                    dialog2.setCancelable(false);
                    dialog2.show();
                } else
                    pr.request(0, getTakePhoto());
            } else if (position == 1) {
                List<String> permissionList = new ArrayList<>();
                // The gallery path asks only for image or storage read access, not the camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                final String[] permission = permissionList.toArray(new String[permissionList.size()]);
                if (PermissionUtil.lacksPermissions(context, permission)) {
                    CustomDialog dialog2 = new CustomDialog.CustomDialogBuilder(context)
                            .setMessage("应用需要您以下权限")
                            .setDetail("存储权限" + "\n" + "允许后，您可以在校园通中进行读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // RequestCodePick sends the answer to the gallery branch of
                                    // onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions((Activity) context, permission, RequestCodePick);
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();

                    dialog2.setCancelable(false);
                    dialog2.show();
                } else
                    pr.request(1, getTakePhoto());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzsc_fb);
        // context must be set before the listeners below run, since every dialog, toast and color
        // lookup in this class goes through it.
        context = this;
        StatusBarUtil.setLightMode(true, this);
        saleLayout = (LinearLayout) findViewById(R.id.sale);
        buyLayout = (LinearLayout) findViewById(R.id.buy);
        saleHighlight = (TextView) findViewById(R.id.sale_hl);
        buyHighlight = (TextView) findViewById(R.id.buy_hl);
        saleText = (TextView) findViewById(R.id.sale_text);
        buyText = (TextView) findViewById(R.id.buy_text);
        backButton = (ImageView) findViewById(R.id.tzsc_fb_back);
        hasImageLayout = (LinearLayout) findViewById(R.id.tzsc_fb_hasimg);
        noImageLayout = (LinearLayout) findViewById(R.id.tzsc_fb_noimg);
        checkboxBanner = (LinearLayout) findViewById(R.id.checkbox_banner);
        wantTypeText = (TextView) findViewById(R.id.tzsc_fb_want_type);
        canJjCheckBox = (CheckBox) findViewById(R.id.tzsc_fb_canjj);
        byCheckBox = (CheckBox) findViewById(R.id.tzsc_fb_by);
        myCheckBox = (CheckBox) findViewById(R.id.tzsc_fb_my);
        agreeCheckBox = (CheckBox) findViewById(R.id.tzsc_fb_agree);
        descriptionInput = (EditText) findViewById(R.id.tzsc_fb_description);
        priceInput = (EditText) findViewById(R.id.tzsc_fb_price_wanted);
        addImageLayout = (LinearLayout) findViewById(R.id.tzsc_fd_add1st);
        imageAddButton = (ImageView) findViewById(R.id.tzsc_fb_iv_tuku);
        imageGrid = (MyGridView) findViewById(R.id.tzsc_imgs);
        maxDescriptionText = (TextView) findViewById(R.id.max_description);
        submitButton = (TextView) findViewById(R.id.tzsc_fb_sub);
        safetyLink = (TextView) findViewById(R.id.txsc_fb_aqjs);
        SpannableString spann2 = new SpannableString(safetyLink.getText().toString());
        // Colors characters 6 to 11 of the safety link text; the layout text must be at least 12
        // characters long, or setSpan throws.
        spann2.setSpan(new ForegroundColorSpan(ColorUtil.getColor(context, R.color.generay_titlebar_bg)), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        safetyLink.setText(spann2);
        pr = TakePhotoHelper.create(null);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        ((View) titleLayout.getParent()).setVisibility(View.GONE);
        saleLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addImageLayout.setOnClickListener(this);
        imageAddButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        safetyLink.setOnClickListener(this);
        // Only the submit button's background follows the agree box; the click itself is still
        // blocked in onClick.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                } else {
                    submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                }
            }
        });
        // Checking the my box disables the price field. If a price is already entered, a confirm
        // dialog clears it first. Cancel unchecks the box, which calls this listener again with
        // false and re-enables the field.
        myCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!priceInput.getText().toString().trim().equals("")) {
                        CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                                .setMessage("如果选择面议，将会清空您填写的价格，确定要选择面议吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // The field is disabled before setText(""), and the empty
                                        // price is then accepted at submit because myFlag is set.
                                        priceInput.setEnabled(false);
                                        priceInput.setText("");
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        myCheckBox.setChecked(false);
                                    }
                                })
                                .create();

                        dialog.setCancelable(false);
                        dialog.show();
                    } else
                        priceInput.setEnabled(false);
                } else
                    priceInput.setEnabled(true);
            }

        });
        descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the remaining count against a 300-character budget; for example, 120 typed
            // characters show 180. This watcher only reports the count and does not limit input.
            @Override
            public void afterTextChanged(Editable s) {
                int max = 300;
                int len = s.toString().length();
                maxDescriptionText.setText("还可输入" + (max - len) + "字");
            }
        });
        // This watcher has empty callbacks, so the price text is not checked as it is typed; price
        // is read only at submit.
        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration done in onResume; the receiver is removed only here.
        BaseApplication.broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Each branch continues to the photo helper only if every requested permission was
        // granted; one denial shows the matching guidance dialog. An empty result array does
        // nothing.
        if (requestCode == this.RequestCodeTaken) {
            //拍照

            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDenied(0);
                        return;
                    }
                }
                pr.request(0, getTakePhoto());
            }

        } else if (requestCode == this.RequestCodePick) {
            //相册
            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDenied(1);
                        return;
                    }
                }
                pr.request(1, getTakePhoto());
            }
        } else {
            // Request codes other than the two above go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on the app-wide broadcastManager for the "com.gd" action,
        // which carries image-delete requests.
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.gd");
        BaseApplication.broadcastManager.registerReceiver(receiver, intentfilter);
    }

    /**
     * The library hands back the chosen images here, and addImages then applies the nine-image
     * limit to the whole batch.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        addImages(images);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * A single instance is created with the activity and reused for every register and unregister
     * call.
     */
    DeleteReceiver receiver = new DeleteReceiver();

    /**
     * Reads delete_flag and imagepath from the broadcast and removes the path only when the flag
     * is true. A missing imagepath reaches removeImage as null.
     */
    class DeleteReceiver extends BroadcastReceiver {//接收删除图片的广播
        @Override
        public void onReceive(Context context, Intent intent) {
            deleteFlag = intent.getBooleanExtra("delete_flag", false);
            String imagepath = intent.getStringExtra("imagepath");
            if (deleteFlag)
                removeImage(imagepath);
        }
    }

}
