/*
 * Shows one repair record (报修单), keyed by the bxdh extra, and lets the user act on it according to
 * the state extra. With state 0 the user can accept it or return it with a note; with state 1 the
 * user can report handling with up to nine photos; states 2 and 3 only show read-only sections.
 * onCreate reads the extras and calls initViews, which finds the views, picks the visible sections
 * and calls loadDetail; onResume calls loadDetail again. loadDetail fetches the record,
 * parseDetail keeps it in detailBean and bindDetail fills the views. The accept, return and handle
 * requests each finish the screen when the reply's state field is "1", and an EventBussend with
 * state 2 also closes it.
 */
package com.dorlalia.activity_kb_common.ui.activity.BXCL.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxxqBean;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.EventBussend;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.ScImages;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.activity.CommonSelectPicActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;
import com.dorlalia.activity_kb_common.ui.view.RatingbarStr;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.listadapter.ZjListAdapter;

import photo.TakePhotoHelper;

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil2;
import config.DensityUtil;
import config.FileUrlUtil;
import config.Logger;
import config.ParamEncoder;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import app.request.sign.RequestSigner;

import codec.Base64Utils;

import upload.FilePart;

import de.greenrobot.event.EventBus;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import ui.imagegrid.ImageGridAdapter;

/**
 * Extending TakePhotoActivity is what makes camera and gallery results arrive in takeSuccess. The
 * activity is also the click listener for every view wired in initViews, and it is the
 * PhotoGridListener handed to ImageGridAdapter, so photo removals from the grid reach
 * onPhotoRemoved.
 */
public class SlbxActivity extends TakePhotoActivity implements View.OnClickListener, ImageGridAdapter.PhotoGridListener, ZjListAdapter.ItemClickListener {
    private Context mContext;
    private TextView tuiHuiButton;
    private TextView shouLiButton;
    private TextView ChangeButton;
    private EditText bXTuiHui;
    private CustomPopup shouLiPopup;
    private CustomPopup tuihuiPopup;
    private TextView thButton;
    private CheckBox jiheCheck;
    private TextView yClShijian;
    private ImageView JiHeChe;
    private ImageView daHao;
    private RelativeLayout riqi;
    /**
     * Last parsed detail. It stays null until a loadDetail reply parses, which is why the
     * genggai_button and clwc branches of onClick request the detail again instead of reading it.
     */
    private BxxqBean detailBean;

    private ImageGridAdapter imageGridAdapter;
    private RatingbarStr shujiRating;
    private ListView lx_list;
    private ZjListAdapter contactAdapter;

    /**
     * Upper bound on photos for one handling report. addTakenPhotos and the pscj click compare
     * hadPice against it, and PhotoSourceClickListener asks for at most maxPhoto minus hadPice
     * more images.
     */
    private int maxPhoto = 9;
    private TakePhotoHelper takePhotoHelper;
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * 图片选择
     */
    private ImageGridAdapter.PhotoGridListener gridListener;
    /**
     * Set to this in onCreate and passed to the ImageGridAdapter built in addTakenPhotos.
     */
    private ImageGridAdapter.PhotoGridListener photoGridListener;

    private ArrayList<String> photos_url = new ArrayList<>();
    private ArrayList<String> photos_path = new ArrayList<>();

    private String state;//报修单状态
    /**
     * Sent as the bxdh parameter by the detail, accept and return requests. It is read once in
     * readIntentExtras, so all of them depend on that intent extra being present.
     */
    private String bxdh;
    /**
     * Sections toggled by state in initViews: step_0 for accepting, step_1 for handling, step_2
     * and step_3 for the read-only views. step_th and step_cx are shown only by bindDetail for zt
     * codes 8 and 9.
     */
    private LinearLayout step_0;
    private LinearLayout step_1;
    private LinearLayout step_2;
    private LinearLayout step_3;
    private LinearLayout step_th;
    private LinearLayout step_cx;
    // 获取布局中的文字显示
    private TextView bxdh_nr;
    private TextView sfsl;
    private TextView lbnr;

    private TextView slrnr;
    private TextView slsjnr;
    private TextView yjclsjnr;

    private TextView slr_1nr;
    private TextView slsj_1nr;
    private TextView wcsjnr;
    private TextView clsm_1nr;

    private TextView pjsjnr;
    private TextView pjjgnr;
    private TextView ddnr;
    private TextView msnr;
    private TextView bxrnr;
    private TextView bxrnrxy;//报修人学院
    private TextView bxrsfnr;
    private TextView lxdhnr;
    private TextView bxsjnr;
    private ImageView addImg;
    private EditText clsmnr;
    /**
     * Local file paths of the photos picked for the handling report. The same list backs the
     * ImageGridAdapter and is turned into upload parts by buildUploadFiles in submitHandleReport.
     */
    private ArrayList<String> mData = new ArrayList<>();
    private MyGridView clzp;
    private ImageView pscj;
    private TextView clwc;
    /**
     * Parallel lists indexed by grid position in onPhotoRemoved. A removed entry's path goes to
     * chose_item_push and its name goes to photos_uid, and buildImageJson later reads those two
     * lists pairwise.
     */
    private ArrayList<String> photoArrays = new ArrayList<>();
    private ArrayList<String> chose_item_push = new ArrayList<>();
    private ArrayList<String> push_arrayName = new ArrayList<>();
    private ArrayList<String> push_arrayPath = new ArrayList<>();
    /**
     * Number of photos currently taken for the report. addTakenPhotos raises it and onPhotoRemoved
     * lowers it. It gates both the pscj click and each incoming batch.
     */
    private int hadPice = 0;
    private RelativeLayout local_rl;
    private TextView than;
    private FrameLayout root_lay;
    /**
     * Receives the ScImages entries that buildImageJson creates before the list is serialised as a
     * JSON array.
     */
    private List<ScImages> scImages = new ArrayList<>();
    private int shangchuanPicIndex = 0;
    private ArrayList<String> photos_uid = new ArrayList<>();
    private RelativeLayout buttom_b;
    /**
     * Big and small URL lists for the reported photos (photosBigurl, photosSmallurl) and for the
     * handled photos (photosclBigurl, photosclSmallurl). bindDetail clears and rebuilds each pair
     * on every detail load, keeping index i of a big list matched to index i of its small list.
     */
    private ArrayList<String> photosBigurl = new ArrayList<>();
    private ArrayList<String> photosSmallurl = new ArrayList<>();
    private ArrayList<String> photosclBigurl = new ArrayList<>();
    private ArrayList<String> photosclSmallurl = new ArrayList<>();
    private ArrayList<String> photosBigurl_all = new ArrayList<>();
    private NineGridTestLayout ninegridview;
    private NineGridTestLayout ninegridview_1;
    private TextView clsjwfgjtext;

    private ImageView close;
    private TextView yjclsj;
    private TextView clsmtv;
    private RelativeLayout clsm_lay;
    private TextView bxd_thr;
    private TextView bxd_thsj;
    private TextView bxd_thsm;
    private TextView bxd_cxsj;
    private TextView pjjgbz;
    private int position1 = 0;

    /**
     * TakePhotoActivity calls this when the camera or gallery returns. The parent handles the
     * result first, and then the images are offered to the report grid.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        addTakenPhotos(result.getImages());
    }

    /**
     * Sends step sl with the yjclsj text, plus clsjwfyj set to 1 when the checkbox is ticked and 0
     * otherwise. When the reply's state is "1" it toasts, finishes and posts EventBussend(1, bxdh)
     * on the default EventBus. Any other state shows 受理失败 and leaves the screen open. It is
     * reached only through checkAndAccept, which requires one of the two inputs.
     */
    private void submitAccept() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZxbx");
        params.put("step", "sl");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("bxdh", bxdh);
        params.put("yjclsj", yClShijian.getText().toString());
        // The two inputs are kept exclusive by the UI: ticking the box clears the date text, so a
        // "1" here normally goes with an empty yjclsj.
        if (jiheCheck.isChecked()) {
            params.put("clsjwfyj", "1");
        } else {
            params.put("clsjwfyj", "0");
        }
        HttpRequest.HttpMode mHttpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hr = new HttpRequest(mContext);
        hr.setUrl(url);
        hr.setParams(params);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                try {

                    // A reply that is not JSON, or has no state key, throws into the catch below,
                    // which only prints the stack trace.
                    JSONObject json = new JSONObject(result);
                    String state = json.getString("state");
                    if (state.equals("1")) {
                        ToastUtil.show(SlbxActivity.this.context, getText(R.string.success_008), 0);
                        finish();
                        EventBus.getDefault().post(new EventBussend(1, bxdh));
                    } else {
                        CustomDialog build = new CustomDialog.Builder(mContext).setMessage("受理失败").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                dialog.cancel();// 撤销dialog
                            }
                        }).create();
                        build.setCancelable(false);
                        build.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException shows 暂无数据. Every other error shows the text of the wlljcw
                // string resource.
                if (error instanceof org.json.JSONException) {
                    CustomDialog build = new CustomDialog.Builder(mContext).setMessage("暂无数据").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.cancel();// 撤销dialog
                        }
                    }).create();
                    build.setCancelable(false);
                    build.show();
                } else {
                    CustomDialog build = new CustomDialog.Builder(mContext).setMessage(mContext.getResources().getString(R.string.wlljcw)).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.cancel();// 撤销dialog
                        }
                    }).create();
                    build.setCancelable(false);
                    build.show();
                }

            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        hr.execute(mContext, "ksap", mHttpMode, getString(R.string.loading_002));
    }

    @Override
    public void clickListener(View pos) {

    }

    /**
     * The grid reports the removed item's index as a string, and a non-numeric value throws
     * NumberFormatException. A null or empty string, or an index past photoArrays, skips the list
     * updates but still lowers hadPice. Example: for "2" with at least three entries,
     * push_arrayPath[2] moves into chose_item_push and push_arrayName[2] into photos_uid. Index 2
     * is then dropped from photoArrays, push_arrayPath, push_arrayName and photos_url.
     */
    @Override
    public void onPhotoRemoved(String position) {
        if (position != null && position.length() > 0) {
            int i = Integer.parseInt(position);
            if (i < photoArrays.size()) {
                chose_item_push.add(push_arrayPath.get(i));
                photos_uid.add(push_arrayName.get(i));
                photoArrays.remove(i);
                push_arrayPath.remove(i);
                push_arrayName.remove(i);
                photos_url.remove(i);
            }
        }
        hadPice--;
    }

    /**
     * Handles a tap in the 拍照/图库 list shown by the pscj click. It closes that dialog first, then
     * asks TakePhotoHelper for up to maxPhoto minus hadPice images: row 0 uses mode 0 and row 1
     * uses mode 1. Example: with 7 photos already taken, maxCnt is 9 - 7 = 2.
     */
    class PhotoSourceClickListener implements AdapterView.OnItemClickListener {
        CustomDialog dialog;

        PhotoSourceClickListener(CustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dialog.dismiss();

            int maxCnt = maxPhoto - hadPice;
            if (position == 0) {
                takePhotoHelper.request(0, maxCnt, getTakePhoto());

            } else if (position == 1) {
                Intent intent = new Intent(mContext, CommonSelectPicActivity.class);
                intent.putStringArrayListExtra("selectList", photos_path);
                takePhotoHelper.request(1, maxCnt, getTakePhoto());

            }
        }

    }

    /**
     * Accepts a batch only when the whole of it fits. With hadPice 7 and 3 new images, 7 + 3 = 10
     * exceeds 9, so nothing is added and the limit dialog appears. With 2 new images all are added
     * and hadPice becomes 9. The grid is made visible before the check, even when the batch is
     * refused.
     */
    private void addTakenPhotos(ArrayList<TImage> photos) {
        clzp.setVisibility(View.VISIBLE);
        ArrayList<String> add_list = new ArrayList<>();
        int add_num = photos.size();
        for (int i = 0; i < photos.size(); i++) {
            add_list.add(photos.get(i).getPath());
        }

        if (hadPice + add_num <= maxPhoto) {
            mData.addAll(add_list);
            // The adapter is created on first use around mData itself, so later batches only need
            // notifyDataSetChanged after mData grows.
            if (imageGridAdapter == null) {
                DisplayMetrics metric = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metric);
                int width = metric.widthPixels; // 屏幕宽度（像素）
                int px2 = DensityUtil.dp2px(mContext, 147.0F);
                // Each cell gets a third of the screen width left after 147dp. If 147dp maps to
                // 441px, a 1080px-wide screen gives (1080 - 441) / 3 = 213px per image.
                int imageWidth = (int) ((width - px2) / 3);
                imageGridAdapter = new ImageGridAdapter(this, mData, "hdzj", photoGridListener, imageWidth);
                clzp.setAdapter(imageGridAdapter);
            } else {
                imageGridAdapter.notifyDataSetChanged();
            }
            hadPice += add_num;
        } else {
            CustomDialog build = new CustomDialog.Builder(mContext).setMessage("图片最多不超过" + maxPhoto + "张").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    dialog.cancel();// 撤销dialog
                }
            }).create();
            build.setCancelable(false);
            build.show();
        }
    }

    /**
     * Sends the return step with the trimmed, encoded thsm. As with accept and handle, only a
     * success ends with finish(); after a failure the screen and its input stay.
     */
    private void submitReturn() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZxbx");
        params.put("step", "th");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("bxdh", bxdh);
        // The note is trimmed before ParamEncoder.encode, so leading and trailing spaces never
        // reach the server.
        params.put("thsm", ParamEncoder.encode(bXTuiHui.getText().toString().trim()));


        HttpRequest.HttpMode mHttpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hr = new HttpRequest(mContext);
        hr.setUrl(url);
        hr.setParams(params);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                try {

                    JSONObject json = new JSONObject(result);
                    String state = json.getString("state");
                    // Unlike submitAccept, success here posts no EventBussend; it only toasts and
                    // finishes.
                    if (state.equals("1")) {
                        ToastUtil.show(SlbxActivity.this.context, getText(R.string.success_008), 0);
                        finish();
                    } else {
                        CustomDialog build = new CustomDialog.Builder(mContext).setMessage("退回失败").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                dialog.cancel();// 撤销dialog
                            }
                        }).create();
                        build.setCancelable(false);
                        build.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof org.json.JSONException) {
                    CustomDialog build = new CustomDialog.Builder(mContext).setMessage("暂无数据").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.cancel();// 撤销dialog
                        }
                    }).create();
                    build.setCancelable(false);
                    build.show();

                } else {
                    CustomDialog build = new CustomDialog.Builder(mContext).setMessage(mContext.getResources().getString(R.string.wlljcw)).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.cancel();// 撤销dialog
                        }
                    }).create();
                    build.setCancelable(false);
                    build.show();

                }

            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        hr.execute(mContext, "ksap", mHttpMode, getString(R.string.loading_002));
    }

    /**
     * Called from initViews and again from onResume, so a first launch requests the detail twice.
     * The onResume call also re-fetches after returning from another screen such as
     * GgbxlbActivity. Parse or bind failures are printed and shown in a dialog.
     */
    private void loadDetail() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZxbx");
        params.put("step", "detail");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("bxdh", bxdh);


        HttpRequest.HttpMode mHttpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hr = new HttpRequest(mContext);
        hr.setUrl(url);
        hr.setParams(params);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                try {
                    // Views set before the failing line keep their new values, so a partly bound
                    // screen can remain behind the dialog.
                    parseDetail(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomDialog build = new CustomDialog.Builder(mContext).setMessage("暂无数据！").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.cancel();// 撤销dialog
                        }
                    }).create();
                    build.setCancelable(false);
                    build.show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof org.json.JSONException) {
                    CustomDialog build = new CustomDialog.Builder(mContext).setMessage("暂无数据！").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.cancel();// 撤销dialog
                        }
                    }).create();
                    build.setCancelable(false);
                    build.show();
                } else {
                    CustomDialog build = new CustomDialog.Builder(mContext).setMessage(mContext.getResources().getString(R.string.wlljcw)).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.cancel();// 撤销dialog
                        }
                    }).create();
                    build.setCancelable(false);
                    build.show();

                }

            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        // The detail load shows loading_001 as its progress text, while the accept, return and
        // handle requests use loading_002.
        hr.execute(mContext, "ksap", mHttpMode, getString(R.string.loading_001));
    }

    /**
     * Gson is set to lenient so loosely formed JSON can still be read into BxxqBean. detailBean is
     * assigned before bindDetail runs, so even if binding throws, onClick can use the new bean.
     */
    private void parseDetail(String result) {
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.setLenient()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setPrettyPrinting()
                .create();
        BxxqBean bean = gson.fromJson(result, BxxqBean.class);
        detailBean = bean;
        bindDetail(bean);


    }

    /**
     * Must run before initViews, which calls state.equals directly; a missing state extra leaves
     * state null and initViews throws.
     */
    private void readIntentExtras() {
        state = this.getIntent().getStringExtra("state");
        bxdh = this.getIntent().getStringExtra("bxdh");
    }


    /**
     * Binds the first entry of getBxddetail() only. An empty list throws here, and loadDetail's
     * catch prints it and shows a dialog. Runs on every loadDetail, including each
     * onResume.
     */
    private void bindDetail(final BxxqBean bean) {
        BxxqBean.BxddetailBean bxddetailBean = bean.getBxddetail().get(0);
        // 报修图片
        final List<BxxqBean.BxddetailBean.ImagesBean> images = bxddetailBean.getImages();
        // 已处理图片
        final List<BxxqBean.BxddetailBean.ImagesClBean> imagesCl = bxddetailBean.getImagesCl();

        // 获取状态值，进行判断并赋值（switch case）
        String zt = bxddetailBean.getZt();
        // Maps the zt code to its label. Codes 8 and 9 also hide step_0, step_1 and the bottom bar
        // and show the returned or revoked section. Any other code stays as the raw text shown in
        // sfsl. A null zt makes the String switch throw NullPointerException, which loadDetail's
        // catch handles.
        switch (zt) {
            case "0":
                zt = "未受理";
                break;
            case "1":
                zt = "已受理";
                break;
            case "2":
                zt = "已处理未评价";
                break;
            case "3":
                zt = "已评价";
                break;
            case "8":
                zt = "被退回";
                // 状态为被退回，显示退回布局，隐藏其他布局
                step_1.setVisibility(View.GONE);
                step_0.setVisibility(View.GONE);
                buttom_b.setVisibility(View.GONE);
                step_th.setVisibility(View.VISIBLE);
                bxd_thr.setText(bxddetailBean.getThrxm());
                bxd_thsj.setText(bxddetailBean.getThsj());
                bxd_thsm.setText(bxddetailBean.getThsm());

                break;
            case "9":
                zt = "已撤销";
                step_1.setVisibility(View.GONE);
                step_0.setVisibility(View.GONE);
                buttom_b.setVisibility(View.GONE);
                step_cx.setVisibility(View.VISIBLE);
                // The revoked section shows the thsj value as its time.
                bxd_cxsj.setText(bxddetailBean.getThsj());
                break;
        }
        // 报修单部分
        bxdh_nr.setText(bxddetailBean.getBxdh());
        sfsl.setText(zt);
        lbnr.setText(bxddetailBean.getLbmc());
        ddnr.setText(bxddetailBean.getBxdd());
        msnr.setText(bxddetailBean.getBxms());
        bxrnr.setText(bxddetailBean.getBxrxm());
        String s = bxddetailBean.getBxryxbmc();
        // Splits at the first ] into at most two parts and shows the part after it in parentheses.
        // Example: "[01]Physics" shows "(Physics）", and "[01]" has an empty second part, so the
        // label is empty. A value with no ] gives a one-element array, so split[1] throws.
        String[] split = s.split("]", 2);
        String ys = split[1].equals("") ? "" : "(" + bxddetailBean.getBxryxbmc().split("]", 2)[1] + "）";
        bxrnrxy.setText(ys);

        String bxrsf = bxddetailBean.getBxrsf();
        // Any bxrsf other than STU, including an empty one, gets the 教职工 label.
        bxrsfnr.setText(bxrsf.equals("STU") ? "学生" : "教职工");

        lxdhnr.setText(bxddetailBean.getBxrdh());
        bxsjnr.setText(bxddetailBean.getBxsj());
        // 已受理部分
        slrnr.setText(bxddetailBean.getSlrxm());
        slsjnr.setText(bxddetailBean.getSlsj());
        yjclsjnr.setText(bxddetailBean.getYjclsj());
        // 已处理待评价部分
        slr_1nr.setText(bxddetailBean.getSlrxm());
        slsj_1nr.setText(bxddetailBean.getSlsj());
        wcsjnr.setText(bxddetailBean.getWcsj());

        String clsm = bxddetailBean.getClsm();
        // clsm arrives encoded and is decoded with ParamEncoder. submitHandleReport uses the
        // matching ParamEncoder.encode when it sends clsm.
        clsm = ParamEncoder.decode(clsm);
        clsm_1nr.setText(clsm);

        pjsjnr.setText(bxddetailBean.getPjsj());
        String wxywc = bxddetailBean.getWxywc();
        // Only "1" shows the finished label; every other value shows 维修未完成.
        pjjgnr.setText(wxywc.equals("1") ? "维修已完成" : "维修未完成");

        pjjgbz.setText(bxddetailBean.getFwgs());

        // pjjg is parsed only when present and non-empty. A non-numeric value throws into
        // loadDetail's catch.
        if (bxddetailBean.getPjjg() != null && !bxddetailBean.getPjjg().equals("")) {
            shujiRating.setRating(Integer.parseInt(bxddetailBean.getPjjg()));
        }
        // The rating bar only displays the stored score here and does not take taps.
        shujiRating.setOnclick(false);
        // An empty yjclsj hides both its label and its value. Otherwise both are shown and the
        // value is set once more.
        if (bxddetailBean.getYjclsj().equals("")) {
            yjclsj.setVisibility(View.GONE);
            yjclsjnr.setVisibility(View.GONE);
        } else {
            yjclsj.setVisibility(View.VISIBLE);
            yjclsjnr.setVisibility(View.VISIBLE);
            yjclsjnr.setText(bxddetailBean.getYjclsj());
        }

        // The handling-note block is hidden only when both the clsm text and the handled image
        // list are empty.
        if (bxddetailBean.getClsm().equals("") && imagesCl.size() <= 0) {
            clsm_1nr.setVisibility(View.GONE);
            clsmtv.setVisibility(View.GONE);
            clsm_lay.setVisibility(View.GONE);
        }
        // 故障图片
        photos_path.clear();
        photosBigurl.clear();
        photosSmallurl.clear();

        for (int i = 0; i < images.size(); i++) {
            String SERVICE_URL = AppConfig.currentUser.serviceUrl;
            photos_path.add(SERVICE_URL);
            String Encryption = RequestSigner.buildShardedPath(bxddetailBean.getBxdh());
            String URI = "/_data/mobile/zxbx/" + Encryption + "/" + bxddetailBean.getXxdm() + "_" + bxddetailBean.getBxdh()
                    + "/wt/" + images.get(i).getName();
            String urlEncode = FileUrlUtil.buildUrl(mContext, URI, "zxbx");
            String image_url_big = SERVICE_URL + urlEncode;

            String URI_small = "/_data/mobile/zxbx/" + Encryption + "/" + bxddetailBean.getXxdm() + "_" + bxddetailBean.getBxdh() + "/wt/small/" +
                    images.get(i).getName();
            String urlEncode_small = FileUrlUtil.buildUrl(mContext, URI_small, "zxbx");
            String image_url_small = SERVICE_URL + urlEncode_small;

            photosBigurl.add(image_url_big);
            photosSmallurl.add(image_url_small);
        }
        // The grid gets the small URLs for thumbnails and the parallel big list for full views; it
        // is hidden when there are no images.
        if (images.size() > 0) {
            ninegridview.setIsShowAll(false);
            ninegridview.setUrlList(photosSmallurl);
            ninegridview.setBigUrlList(photosBigurl);
            ninegridview.setVisibility(View.VISIBLE);
        } else {
            ninegridview.setVisibility(View.GONE);
        }

        // Handled photos use the same scheme under jd/ and jd/small/ and fill the second grid.
        photosclBigurl.clear();
        photosclSmallurl.clear();
        for (int i = 0; i < imagesCl.size(); i++) {
            String SERVICE_URL = AppConfig.currentUser.serviceUrl;
            Logger.d(SERVICE_URL);
            photosBigurl_all.add(SERVICE_URL);
            String Encryption = RequestSigner.buildShardedPath(bxddetailBean.getBxdh());
            String zh = "/_data/mobile/zxbx/" + Encryption + "/" + bxddetailBean.getXxdm() + "_" + bxddetailBean.getBxdh()
                    + "/jd/" + imagesCl.get(i).getName();
            String urlEncode = FileUrlUtil.buildUrl(mContext, zh, "zxbx");
            String image_url_big = SERVICE_URL + urlEncode;

            String zh2 = "/_data/mobile/zxbx/" + Encryption + "/" + bxddetailBean.getXxdm() + "_" + bxddetailBean.getBxdh() + "/jd/small/" +
                    imagesCl.get(i).getName();
            String urlEncode2 = FileUrlUtil.buildUrl(mContext, zh2, "zxbx");
            String image_url_small = SERVICE_URL + urlEncode2;

            photosclBigurl.add(image_url_big);
            photosclSmallurl.add(image_url_small);
        }
        if (imagesCl.size() > 0) {
            ninegridview_1.setIsShowAll(false);
            ninegridview_1.setUrlList(photosclSmallurl);
            ninegridview_1.setBigUrlList(photosclBigurl);
            ninegridview_1.setVisibility(View.VISIBLE);
        } else {
            ninegridview_1.setVisibility(View.GONE);
        }

        // lx_list is looked up here, and a new ZjListAdapter is set on each load whenever zjdetail
        // has entries. The gantanhao icon is shown only in that case.
        lx_list = findViewById(R.id.lx_list);
        if (bean.getZjdetail().size() > 0) {
            daHao.setVisibility(View.VISIBLE);
            contactAdapter = new ZjListAdapter(mContext, bean.getZjdetail(), this);
            lx_list.setAdapter(contactAdapter);
            // The thread does no work of its own; it only posts notifyDataSetChanged back to the
            // UI thread through refreshContactAdapter.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    refreshContactAdapter();
                }
            };
            thread.start();
        } else {
            daHao.setVisibility(View.GONE);
        }
    }

    /**
     * Posts to the UI thread with runOnUiThread, so it may be called from a background thread. It
     * reads contactAdapter when the Runnable runs.
     */
    private void refreshContactAdapter() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contactAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requires either a yjclsj date or a ticked checkbox before sending. When both are missing it
     * shows a prompt and sends nothing.
     */
    private void checkAndAccept() {

        if (yClShijian.getText().toString().equals("") && !jiheCheck.isChecked()) {
            CustomDialog build = new CustomDialog.Builder(mContext).setMessage("请选择预计处理时间或勾选处理时间无法预计").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    dialog.cancel();// 撤销dialog
                }
            }).create();
            build.setCancelable(false);
            build.show();
        } else {
            submitAccept();//受理
        }
    }

    /**
     * Sets the title from state: 0, 1, or 2 and 3 each get their own title, and any other value
     * leaves the title untouched. tvTitle is inherited from the superclass. The order matters:
     * every view must be found before the listeners and the state sections use it, and loadDetail
     * comes last because bindDetail writes into these views.
     */
    public void initViews() {
        // 修改标题栏文字
        if (state.equals("0")) {
            tvTitle.setText("受理报修");
        } else if (state.equals("1")) {
            tvTitle.setText("处理报修");
        } else if (state.equals("2") || state.equals("3")) {
            tvTitle.setText("报修单");
        }
        local_rl = findViewById(R.id.location_rl);
        root_lay = findViewById(R.id.root_lay);
        // 获取布局中的文字参数
        bxdh_nr = (TextView) findViewById(R.id.bxdhn);
        sfsl = (TextView) findViewById(R.id.sfsl);
        lbnr = (TextView) findViewById(R.id.lbnr);
        ddnr = (TextView) findViewById(R.id.ddnr);
        msnr = (TextView) findViewById(R.id.msnr);
        bxrnr = (TextView) findViewById(R.id.bxrnr);
        bxrnrxy = (TextView) findViewById(R.id.bxrnrxy);
        bxrsfnr = (TextView) findViewById(R.id.bxrsfnr);
        lxdhnr = (TextView) findViewById(R.id.lxdhnr);
        bxsjnr = (TextView) findViewById(R.id.bxsjnr);
        daHao = findViewById(R.id.gantanhao);
        JiHeChe = findViewById(R.id.feiji);
        addImg = findViewById(R.id.dianhua);
        yClShijian = findViewById(R.id.yclsjnr);
        close = findViewById(R.id.close);
        jiheCheck = findViewById(R.id.clsjwfgjbox);
        ninegridview = (NineGridTestLayout) findViewById(R.id.bxtp);

        shouLiButton = findViewById(R.id.shouli_button);
        tuiHuiButton = findViewById(R.id.tuihui_button);
        ChangeButton = findViewById(R.id.genggai_button);
        shouLiPopup = findViewById(R.id.screen_model_popup);
        riqi = findViewById(R.id.riqi);

        step_0 = (LinearLayout) findViewById(R.id.step_0);
        step_1 = (LinearLayout) findViewById(R.id.step_1);
        slrnr = (TextView) findViewById(R.id.slrnr);
        slsjnr = (TextView) findViewById(R.id.slsjnr);
        yjclsjnr = (TextView) findViewById(R.id.yjclsjnr);//预计处理时间内容

        //处理说明
        clsmnr = (EditText) findViewById(R.id.clsmnr);
        pscj = (ImageView) findViewById(R.id.pscj);
        clwc = (TextView) findViewById(R.id.clwc);
        clzp = (MyGridView) findViewById(R.id.clzp);

        // 处理完成后显示的内容
        slr_1nr = (TextView) findViewById(R.id.slr_1nr);
        slsj_1nr = (TextView) findViewById(R.id.slsj_1nr);
        wcsjnr = (TextView) findViewById(R.id.wcsjnr);
        clsm_1nr = (TextView) findViewById(R.id.clsm_1nr);
        ninegridview_1 = (NineGridTestLayout) findViewById(R.id.wcclzp);
        // 已评价 内容
        step_2 = (LinearLayout) findViewById(R.id.step_2);
        pjsjnr = (TextView) findViewById(R.id.pjsjnr);
        pjjgnr = (TextView) findViewById(R.id.pjjgnr);
        pjjgbz = (TextView) findViewById(R.id.pjjgbz);
        shujiRating = findViewById(R.id.mRating);

        step_3 = (LinearLayout) findViewById(R.id.step_3);
        // 退回的布局
        step_th = (LinearLayout) findViewById(R.id.step_th);
        step_cx = (LinearLayout) findViewById(R.id.step_cx);
        tuihuiPopup = (CustomPopup) findViewById(R.id.screen_tuihui_popup);
        bXTuiHui = (EditText) findViewById(R.id.thsmnr);
        thButton = findViewById(R.id.than);


        yjclsj = (TextView) findViewById(R.id.yjclsj);
        buttom_b = (RelativeLayout) findViewById(R.id.buttom_b);
        clsjwfgjtext = (TextView) findViewById(R.id.clsjwfgjtext);
        clsmtv = (TextView) findViewById(R.id.clsm_1);
        clsm_lay = (RelativeLayout) findViewById(R.id.clsm_lay);

        bxd_thr = (TextView) findViewById(R.id.bxd_thr);
        bxd_thsj = (TextView) findViewById(R.id.bxd_thsj);
        bxd_thsm = (TextView) findViewById(R.id.bxd_thsm);
        bxd_cxsj = (TextView) findViewById(R.id.bxd_cxsj);


        // 监听事件
        root_lay.setOnClickListener(this);
        ChangeButton.setOnClickListener(this);
        daHao.setOnClickListener(this);
        yClShijian.setOnClickListener(this);
        shouLiButton.setOnClickListener(this);
        tuiHuiButton.setOnClickListener(this);
        riqi.setOnClickListener(this);
        pscj.setOnClickListener(this);
        clwc.setOnClickListener(this);
        thButton.setOnClickListener(this);
        addImg.setOnClickListener(this);
        clsjwfgjtext.setOnClickListener(this);
        JiHeChe.setOnClickListener(this);

        // 指定学校代码下隐藏该按钮
        PersonMessage currentUser = AppConfig.currentUser;
        if (currentUser != null) {
            String xxdm = currentUser.xxdm;
            if (xxdm != null) {
                if (xxdm.equals("10740")) {
                    JiHeChe.setVisibility(View.GONE);
                }
            }
        }


        // 信息处理退回布局设置监听
        tuihuiPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuihuiPopup.dismiss();
            }
        });
        // 重要联系人布局设置监听
        shouLiPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shouLiPopup.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shouLiPopup.dismiss();
            }
        });

        // Ticking the box clears the date text, which keeps the two accept inputs exclusive for
        // checkAndAccept.
        jiheCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {

                if (ischeck) {
                    yClShijian.setText("");
                }

            }
        });

        // 判断操作状态是受理，处理还是报修单
        if (state.equals("0")) {
            step_0.setVisibility(View.VISIBLE);//受理部分
            step_1.setVisibility(View.GONE);
            step_2.setVisibility(View.GONE);
            step_3.setVisibility(View.GONE);
            buttom_b.setVisibility(View.VISIBLE);
            shouLiButton.setVisibility(View.VISIBLE);
            tuiHuiButton.setVisibility(View.VISIBLE);
            ChangeButton.setVisibility(View.VISIBLE);
            clwc.setVisibility(View.GONE);

        } else if (state.equals("1")) {
            step_0.setVisibility(View.GONE);
            step_1.setVisibility(View.VISIBLE);
            step_2.setVisibility(View.GONE);
            step_3.setVisibility(View.GONE);
            buttom_b.setVisibility(View.VISIBLE);
            shouLiButton.setVisibility(View.GONE);
            tuiHuiButton.setVisibility(View.GONE);
            ChangeButton.setVisibility(View.GONE);
            clwc.setVisibility(View.VISIBLE);

        } else if (state.equals("2")) {
            step_0.setVisibility(View.GONE);
            step_1.setVisibility(View.GONE);
            step_2.setVisibility(View.VISIBLE);
            step_3.setVisibility(View.GONE);
            buttom_b.setVisibility(View.GONE);

            shouLiButton.setVisibility(View.GONE);
            tuiHuiButton.setVisibility(View.GONE);
            ChangeButton.setVisibility(View.GONE);
            clwc.setVisibility(View.GONE);

        } else if (state.equals("3")) {
            step_0.setVisibility(View.GONE);
            step_1.setVisibility(View.GONE);
            step_2.setVisibility(View.VISIBLE);
            step_3.setVisibility(View.VISIBLE);
            buttom_b.setVisibility(View.GONE);

            shouLiButton.setVisibility(View.GONE);
            tuiHuiButton.setVisibility(View.GONE);
            ChangeButton.setVisibility(View.GONE);
            clwc.setVisibility(View.GONE);

        }


        // The returned and revoked sections start hidden; only bindDetail shows them.
        step_th.setVisibility(View.GONE);
        step_cx.setVisibility(View.GONE);
        loadDetail();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Needs detailBean for the current category. Before the first parse succeeds, a tap
            // only re-requests the detail, and the user has to tap again.
            case R.id.genggai_button:
                if (detailBean == null) {
                    loadDetail();
                    break;
                }
                BxxqBean.BxddetailBean bxddetailBean = detailBean.getBxddetail().get(0);
                // Opens GgbxlbActivity with lbdm, lbmc and bxdh; onResume re-fetches the detail
                // when this screen comes back.
                Intent intent = new Intent(mContext, GgbxlbActivity.class);
                intent.putExtra("lbdm", bxddetailBean.getLbdm());
                intent.putExtra("lbmc", bxddetailBean.getLbmc());
                intent.putExtra("bxdh", bxddetailBean.getBxdh());
                startActivity(intent);
                break;
            // 拨打电话
            case R.id.dianhua:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                dialPhone(lxdhnr.getText().toString());
                break;
            case R.id.gantanhao:
                // The gantanhao icon is made visible only by bindDetail when zjdetail is
                // non-empty, so this branch normally runs after a detail has loaded.
                List<?> zjdetail = detailBean.getZjdetail();
                if (zjdetail.size() > 0) {
                    shouLiPopup.show();
                } else {
                    CustomDialog build = new CustomDialog.Builder(mContext).setMessage("无报修类别更改日志").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.cancel();// 撤销dialog
                        }
                    }).create();
                    build.setCancelable(false);
                    build.show();
                }
                break;
            //  退回点击事件，显示退回内容
            case R.id.tuihui_button:
                tuihuiPopup.show();//显示退回布局
                break;
            //  受理点击事件,调用受理
            case R.id.shouli_button:
                checkAndAccept();
                break;
            case R.id.clsjwfgjbox:
                // The new thread only posts the change back through runOnUiThread, so the date is
                // cleared on a later pass of the UI loop rather than during this click.
                new Thread() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                yClShijian.setText("");
                            }
                        });

                    }
                }.start();
                break;
            // Tapping the label toggles the box. When ticking, it clears the date first, as the
            // checked-change listener also does.
            case R.id.clsjwfgjtext:
                new Thread() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (jiheCheck.isChecked()) {
                                    jiheCheck.setChecked(false);
                                } else {
                                    yClShijian.setText("");
                                    jiheCheck.setChecked(true);
                                }

                            }
                        });

                    }
                }.start();

                break;
            //  预计处理时间点击事件，选择预计处理时间
            case R.id.riqi:
                // The date picker opens only while the box is unticked.
                if (!jiheCheck.isChecked()) {
                    DateUtil2.showDatePicker(mContext, "", "1", yClShijian, null);
                }
                break;
            //  点击根布局，关闭弹窗
            case R.id.root_lay:
                tuihuiPopup.dismiss();
                shouLiPopup.dismiss();
                break;

            //  处理完成后中的照片上传点击事件
            case R.id.pscj:
                // Refuses to open the source chooser once the limit is reached. The return ends
                // onClick directly instead of breaking out of the switch.
                if (hadPice >= maxPhoto) {
                    CustomDialog build = new CustomDialog.Builder(mContext).setMessage("图片最多不超过" + maxPhoto + "张").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.cancel();// 撤销dialog
                        }
                    }).create();
                    build.setCancelable(false);
                    build.show();
                    return;
                }
                String[] strings = {
                        "拍照", "图库"
                };
                // The two strings become rows 0 and 1, which PhotoSourceClickListener maps to
                // camera and gallery in that order.
                CustomDialog dialog = new CustomDialog.Builder(mContext).createContentDialog(10);
                ListView lis = new ListView(mContext);
                // 列表项的间隔
                lis.setDivider(new ColorDrawable(ColorUtil.getColor(mContext,
                        R.color.dialog_sep)));
                lis.setDividerHeight(1);
                ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.simple_list_item_1, strings);
                lis.setAdapter(adapter);
                dialog.setContentView(lis);
                dialog.setCancelable(true);
                dialog.show();
                lis.setOnItemClickListener(new PhotoSourceClickListener(dialog));

                break;

            //  退回时点击处理人确认按钮，提交退回信息，完成退回操作
            case R.id.than:
                // Only an exactly empty note is rejected here; submitReturn trims what it sends.
                if (bXTuiHui.getText().toString().equals("")) {
                    CustomDialog build = new CustomDialog.Builder(mContext).setMessage("请填写退回说明").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.cancel();// 撤销dialog
                        }
                    }).create();
                    build.setCancelable(false);
                    build.show();
                } else {
                    submitReturn();
                }
                break;
            //  处理完成后点击确认按钮，提交处理申请，完成处理流程
            case R.id.clwc:
                // As with genggai_button, a missing detail only triggers a reload.
                // submitHandleReport reads lbdm, bxms, bxdd, bxrdh and bxdh from detailBean's
                // first entry.
                if (detailBean == null) {
                    loadDetail();
                    break;
                }
                submitHandleReport();
                break;

        }
    }


    /**
     * Blank numbers are skipped. Any exception from startActivity, such as no app handling
     * ACTION_DIAL, is printed and swallowed.
     */
    public void dialPhone(String num) {
        if (num != null && num.trim().length() > 0) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + num);
                intent.setData(data);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * POSTs a multipart form in fileform mode with step save, ywlx cl, wxywc 1 and bxrzjqr 0. From
     * detailBean it sends lbdm, bxms and bxdd (both encoded), bxrdh, and bxdh as dm. It also sends
     * the encoded clsm text and the buildImageJson result as wtfjPathArr. Every path in mData is
     * attached as a file part. A reply with state "1" toasts and finishes; any other state, or a
     * reply that fails to parse, shows 处理失败.
     */
    private void submitHandleReport() {
        String url = AppConfig.currentUser.serviceUrl + "wap/zxbxImageServlet";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "zxbxImage");
        params.put("step", "save");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("lbdm", detailBean.getBxddetail().get(0).getLbdm());
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("bxms", ParamEncoder.encode(detailBean.getBxddetail().get(0).getBxms()));
        params.put("bxdd", ParamEncoder.encode(detailBean.getBxddetail().get(0).getBxdd()));
        params.put("bxrdh", detailBean.getBxddetail().get(0).getBxrdh());
        params.put("ywlx", "cl");
        params.put("clsm", ParamEncoder.encode(clsmnr.getText().toString()));
        params.put("bxrzjqr", "0");
        params.put("wxywc", "1");
        params.put("wtfjPathArr", buildImageJson());
        params.put("jdfjPathArr", "");
        params.put("dm", detailBean.getBxddetail().get(0).getBxdh());

        HttpRequest.HttpMode mHttpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hr = new HttpRequest(mContext);
        hr.setUrl(url);
        hr.setFiles(buildUploadFiles(mData));
        hr.setParams(params);
        hr.setMethod("POST");
        hr.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                try {

                    JSONObject json = new JSONObject(result);
                    String state = json.getString("state");
                    if (state.equals("1")) {
                        ToastUtil.show(SlbxActivity.this.context, getText(R.string.success_008), 0);
                        finish();
                    } else {
                        CustomDialog build = new CustomDialog.Builder(mContext).setMessage("处理失败").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                dialog.cancel();// 撤销dialog
                            }
                        }).create();
                        build.setCancelable(false);
                        build.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    CustomDialog build = new CustomDialog.Builder(mContext).setMessage("处理失败").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.cancel();// 撤销dialog
                        }
                    }).create();
                    build.setCancelable(false);
                    build.show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof org.json.JSONException) {
                    CustomDialog build = new CustomDialog.Builder(mContext).setMessage("暂无数据").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.cancel();// 撤销dialog
                        }
                    }).create();
                    build.setCancelable(false);
                    build.show();
                } else {
                    CustomDialog build = new CustomDialog.Builder(mContext).setMessage(mContext.getResources().getString(R.string.wlljcw)).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.cancel();// 撤销dialog
                        }
                    }).create();
                    build.setCancelable(false);
                    build.show();
                }

            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        hr.execute(mContext, "fileform", mHttpMode, getString(R.string.loading_002));
    }

    /**
     * Builds one FilePart per path, in list order, under the form field image with type
     * application/octet-stream. Spaces in each file name become hyphens before Base64Utils encodes
     * it; for "my pic.jpg" the encoder receives "my-pic.jpg". An empty list gives an empty array,
     * and creating a File here neither opens nor checks the path.
     */
    public FilePart[] buildUploadFiles(ArrayList<String> photosArray) {
        // 文件列表
        FilePart[] files = new FilePart[photosArray.size() - 0];
        // 循环赋值
        for (int i = 0; i < photosArray.size(); i++) {
            // 文件路径
            File file = new File(photosArray.get(i));
            // 文件名称
            String filename = file.getName();
            filename = Base64Utils.encode(filename.replace(" ", "-"));
            // 创建文件对象
            FilePart f = new FilePart(filename, file, "image", "application/octet-stream");
            files[i + 0] = f;
        }
        return files;
    }

    /**
     * Pairs chose_item_push[i] with photos_uid[i] and adds two ScImages per pair to scImages, then
     * serialises scImages with org.json's JSONArray. A null or empty chose_item_push returns an
     * empty string. photos_uid must be at least as long as chose_item_push; onPhotoRemoved appends
     * to both together.
     */
    private String buildImageJson() {
        if (chose_item_push != null && chose_item_push.size() > 0) {
            for (int i = 0; i < chose_item_push.size(); i++) {
                ScImages scImages_small = new ScImages(chose_item_push.get(i));
                scImages.add(scImages_small);
                ScImages scImages_big = new ScImages(photos_uid.get(i));
                scImages.add(scImages_big);
            }
            return new JSONArray(scImages).toString();
        } else {
            return "";
        }
    }

    /**
     * While the activity is registered, EventBus calls this on the main thread for each posted
     * EventBussend. Only state 2 closes the screen; other states, such as the 1 posted by
     * submitAccept, are only logged.
     */
    public void onEventMainThread(EventBussend eventBussend) {
        Logger.e("EventBussend", "eventBussend.getState() = " + eventBussend.getState());
        if (eventBussend.getState() == 2) {
            SlbxActivity.this.finish();
        }


    }

    /**
     * The order matters: mContext, the listeners and takePhotoHelper are set and the extras are
     * read before initViews, because initViews reads state and loadDetail uses mContext and bxdh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sl);

        mContext = this;
        gridListener = this;
        photoGridListener = this;
        takePhotoHelper = TakePhotoHelper.create(null);
        // 读取数据
        readIntentExtras();
        // 获取布局，进行相关设置
        initViews();
    }

    /**
     * Registers with EventBus only if not yet registered, so repeated resumes do not register
     * twice. It then reloads the detail so changes made on other screens, such as a category
     * change, appear here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadDetail();
    }

    /**
     * Unregisters only when registered, matching the guarded register in onResume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
