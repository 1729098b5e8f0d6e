/*
 * Lists one day's entries for a dorm, found by queryDate and dormCode from the launching Intent,
 * and lets each row be saved with an optional new image or deleted. Every server call follows one
 * path. A handler sets zsfBean and action, then startLoading runs a DataLoader.
 * getLoadingProgressData returns buildRequest's text for that action, and
 * dealAfterLoadingProgressData passes the loader's result to handleResult. The action field picks
 * both the request and how its reply is read, so it must be set before startLoading. A successful
 * save or delete switches action back to "date" and reloads the list.
 */
package com.renmenex.activity_online.tjfy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnJfxxPass;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnZsfBeanList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.MultiImageSelectorActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.renmenex.wegit.AlertDialogHelper;

import java.util.List;

import ec.SaveRequest;
import ec.DeleteRequest;
import ec.DateListRequest;

import adapter.TjfyListAdapter;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import ec.DefaultRequest;

import codec.Base64Utils;

import config.ImageScaler;
import config.DateUtil;
import config.DataLoader;

public class ZsfActivity extends ValvotorActivity implements TjfyListAdapter.TjfyItemListener {

    /**
     * Set to this activity in onCreate and used for toasts, dialogs, intents and each new
     * DataLoader.
     */
    private Context context;

    /**
     * Replaced on every startLoading, so dealAfterLoadingProgressData reads the result of the
     * latest load.
     */
    private DataLoader loader;

    /**
     * Built in onCreate with GsonTypeAdapterFactory registered. It both parses replies and
     * serialises zsfBean for a save.
     */
    Gson gson;

    private TjfyListAdapter adapter;

    private ListView listView;

    LinearLayout noDateTip;

    /**
     * The row being saved or deleted. buildRequest reads it for "sc" and "bc", so it must be set
     * before those loads start.
     */
    private ReturnZsfBeanList.ZsfBean zsfBean;

    /**
     * Adapter index of the row whose image is being picked; onActivityResult writes the chosen
     * path into that row.
     */
    int imagePosition = 0;

    private String queryDate = "";

    private String dormCode="";

    /**
     * Selects the request: "date" lists rows, "sc" deletes zsfBean and "bc" saves it. Any other
     * value falls back to DefaultRequest, and handleResult then does nothing with the reply.
     */
    private String action = "";

    /**
     * True from startLoading until the result is handled, so a save does not change action while
     * a load is running.
     */
    private boolean loading = false;

    /**
     * Image payload for a save. It is kept between saves, so a bean whose isWebUrl is neither "1"
     * nor "0" reuses the previous value.
     */
    private String imageBase64 = "";

    /**
     * A null parse, a null result list or an empty one all hide the list and show noDateTip;
     * otherwise the rows go to the adapter.
     */
    private void showList(String json) {

        ReturnZsfBeanList returnZsfBeanList = gson.fromJson(json, ReturnZsfBeanList.class);

        if (returnZsfBeanList == null || returnZsfBeanList.getResult() == null || returnZsfBeanList.getResult().size() == 0) {
            listView.setVisibility(View.GONE);
            noDateTip.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            noDateTip.setVisibility(View.GONE);

            adapter.setList(returnZsfBeanList.getResult());

        }

    }

    /**
     * Starts from DefaultRequest and replaces it for the three known actions. For "bc", isWebUrl
     * "1" sends an empty image. "0" treats imageUrl as a local file path, decodes it sampled
     * against 480 by 800, and sends it as Base64 along with the bean's JSON.
     */
    private String buildRequest() {

        String loginName = UserLoginInfoBean.userLoginBean.getLoginName();

        String request = DefaultRequest.build(loginName);

        if (action.equals("date")) {
            request = DateListRequest.build(loginName, queryDate,dormCode);

        } else if (action.equals("sc")) {
            request = DeleteRequest.build(loginName, "zs", queryDate,dormCode, zsfBean.getDm());
        } else if (action.equals("bc")) {

            if (zsfBean.getIsWebUrl().equals("1")) {//说明未改变
                imageBase64 = "";
            } else if (zsfBean.getIsWebUrl().equals("0")) {
                Bitmap bitmap = ImageScaler.decodeSampledBitmap(zsfBean.getImageUrl().trim(), 480, 800);
                imageBase64 = Base64Utils.encode(bitmap);
            }

            request = SaveRequest.build(loginName, "zs", queryDate,dormCode, gson.toJson(zsfBean), imageBase64);

        }

        return request;
    }

    /**
     * Creates a fresh loader on each call. The request is built from action and zsfBean, so both
     * must already hold the intended values.
     */
    private void startLoading() {
        loading = true;
        loader = new DataLoader(context);
        loader.start();
    }

    /**
     * Replies to "sc" and "bc" share one shape. Flag "1" means success, which toasts and reloads
     * with action "date". Otherwise a non-blank memo is shown trimmed, and a missing result or
     * blank memo gives a generic failure toast.
     */
    private void handleResult(String result) {
        Log.v("TEST", "END" + result);
        if (action.equals("date")) {
            showList(result);
        } else if (action.equals("sc")) {
            ReturnJfxxPass returnJfxxPass = gson.fromJson(result, ReturnJfxxPass.class);
            if (returnJfxxPass.getResult() != null) {
                if (returnJfxxPass.getResult().getFlag() != null && returnJfxxPass.getResult().getFlag().equals("1")) {
                    ToastUtil.show(context, "删除成功");

                    action = "date";
                    startLoading();

                } else if (returnJfxxPass.getResult().getMemo() != null && returnJfxxPass.getResult().getMemo().trim().length() > 0) {

                    ToastUtil.show(context, returnJfxxPass.getResult().getMemo().trim());

                } else {

                    ToastUtil.show(context, "删除失败");
                }


            } else {
                ToastUtil.show(context, "删除失败");
            }
        } else if (action.equals("bc")) {

            ReturnJfxxPass returnJfxxPass = gson.fromJson(result, ReturnJfxxPass.class);
            if (returnJfxxPass.getResult() != null) {
                if (returnJfxxPass.getResult().getFlag() != null && returnJfxxPass.getResult().getFlag().equals("1")) {
                    ToastUtil.show(context, "保存成功");
                    action = "date";
                    startLoading();

                } else if (returnJfxxPass.getResult().getMemo() != null && returnJfxxPass.getResult().getMemo().trim().length() > 0) {

                    ToastUtil.show(context, returnJfxxPass.getResult().getMemo().trim());

                } else {

                    ToastUtil.show(context, "保存失败");
                }


            } else {
                ToastUtil.show(context, "保存失败");
            }

        }

    }

    /**
     * Rebinds one row in place instead of reloading the whole adapter. The child index is relative
     * to the first visible row: with rows 3 to 8 on screen, index 5 maps to child 2. Rows off
     * screen are skipped and get bound when they scroll into view.
     */
    public void refreshItem(ListView listView, int index) {
        // 得到第一个可显示控件的位置，
        // 只有当你所看的控件的位置在第一个可显示控件的位置之后的时候，你看到的子控件才是你要更新的那个
        int visiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();

        // 只有在可看见的范围内才更新
        if (index >= visiblePosition && index <= lastVisiblePosition) {
            // 得到要更新的item的view
            View view = listView.getChildAt(index - visiblePosition);
            // 调用adapter更新界面
            adapter.getView(index, view, listView);
        }
    }

    /**
     * Opens the picker for a single image with the camera option, under request code 2, which
     * onActivityResult matches.
     */
    @Override
    public void pickImage(int position) {
        imagePosition = position;

        Intent intent = new Intent(context, MultiImageSelectorActivity.class);

        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 1);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, 2);

    }

    /**
     * Cleared before handling, so a reload started from handleResult sets it again and blocks
     * saves until that load finishes.
     */
    @Override
    public void dealAfterLoadingProgressData() {
        loading = false;
        handleResult((String) loader.getResult());
    }

    /**
     * Ignored while a load runs. The bean is stored and saved only when its getTj check returns
     * true.
     */
    @Override
    public void saveItem(ReturnZsfBeanList.ZsfBean b) {

        if (loading) {
            return;
        }

        if (b.getTj(context)) {
            this.zsfBean = b;
            action = "bc";
            startLoading();
        }

    }

    /**
     * zsfBean is set before the dialog appears. The dialog cannot be dismissed by back or by an
     * outside touch, so only the confirm button starts the "sc" load.
     */
    @Override
    public void confirmDelete(ReturnZsfBeanList.ZsfBean b) {

        this.zsfBean = b;
        Dialog alertDialog = new AlertDialogHelper.Builder(context)
                .setMessage("是否删除本条数据？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                        action = "sc";
                        startLoading();

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the image picker. Code 0 comes from the add screen opened by the title button
        // and reloads the list whatever the result code.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // Get the result list of select image paths
                List<String> path = data.getStringArrayListExtra("select_result");

                // The picker allows one image, so normally there is one path; with several, each
                // overwrites the same row and the last one stays.
                for (String p : path) {

                    try {
                        // Marking isWebUrl "0" makes the next save encode imageUrl as a local file
                        // instead of sending an empty image.
                        adapter.getList().get(imagePosition).setIsWebUrl("0");
                        adapter.getList().get(imagePosition).setImageUrl(p);

                        refreshItem(listView, imagePosition);

                    } catch (Exception e) {
                        ToastUtil.show(context, "图片加载失败");
                        e.printStackTrace();
                    }

                }

            }
        } else if (requestCode == 0) {

            action = "date";
            startLoading();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zsf);

        tvTitle.setText("住宿费用明细");

        context = this;

        // Must exist before the first load, since handleResult parses every reply with it.
        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();

        queryDate = getIntent().getStringExtra("rq");
        dormCode = getIntent().getStringExtra("zdm");

        listView = findViewById(R.id.tjfy_list_date);
        noDateTip = findViewById(R.id.nodate_tip);

        adapter = new TjfyListAdapter(context);
        adapter.setItemListener(this);

        listView.setAdapter(adapter);

        // The add button is wired up but hidden, so it only takes effect if made visible.
        tv_right.setVisibility(View.GONE);
        tv_right.setText("新增");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ZsfXzActivity.class);
                intent.putExtra("rq", queryDate);
                intent.putExtra("zdm", dormCode);

                DateUtil.startActivityForResult((Activity) context, intent, 0);
            }
        });

        // The first list load runs after the views and adapter exist, because showList uses them.
        action = "date";
        startLoading();


    }

    @Override
    public Object getLoadingProgressData() {
        return buildRequest();
    }
}
