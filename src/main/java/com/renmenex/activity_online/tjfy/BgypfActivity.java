/*
 * Lists the office-supply expense rows for the date and code passed in the launching intent, and
 * lets the user add a row, delete one, attach a picture to one or save one. Query, delete and save
 * all use one DataLoader path. An action sets mode, and currentItem where needed, then calls
 * loadData. getLoadingProgressData returns buildRequest's body for that mode, and
 * dealAfterLoadingProgressData passes the reply to handleResult, which branches on the same mode.
 * A successful delete or save switches mode back to "date" and loads again, so the list is
 * refetched from the server after each change.
 */
package com.renmenex.activity_online.tjfy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnBgypfBeanList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnJfxxPass;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.MultiImageSelectorActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.renmenex.wegit.AlertDialogHelper;

import ec.DateRequest;
import ec.DeleteRequest;
import ec.SaveRequest;

import ui.adapter.BgypfAdapter;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.List;

import ec.DefaultRequest;

import codec.Base64Utils;

import config.DataLoader;
import config.DateUtil;
import config.ImageScaler;

public class BgypfActivity extends ValvotorActivity implements BgypfAdapter.BgypfListener {

    private Context context;

    private ListView listView;
    LinearLayout noDateTip;

    private BgypfAdapter adapter;

    private DataLoader loadingTask;

    Gson gson;
    /**
     * Row targeted by the pending delete or save. buildRequest reads it in the "sc" and "bc"
     * branches, so it must be set before mode takes either value.
     */
    private ReturnBgypfBeanList.BgypfBean currentItem;
    /**
     * Position in the adapter's items of the row whose picture is being picked. onAttach sets it
     * and the request-code-2 result reads it.
     */
    int selectedPosition = 0;

    private String date = "";
    private String code = "";
    // 当前请求类型：date 查询，sc 删除，bc 保存
    private String mode = "";
    // True from loadData until its result is handled, so a save does not change mode mid-load.
    private boolean loading = false;
    /**
     * Base64 picture text sent with a save. It is empty when the row's picture is already a web
     * URL.
     */
    private String imageData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bgypf);
        tvTitle.setText("办公用品费用明细");
        context = this;
        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        // Both extras are passed unchanged into every query, delete and save request, and to the
        // add screen.
        date = getIntent().getStringExtra("rq");
        code = getIntent().getStringExtra("zdm");
        listView = (ListView) findViewById(R.id.tjfy_list_date);
        noDateTip = (LinearLayout) findViewById(R.id.nodate_tip);
        adapter = new BgypfAdapter(context);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("新增");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BgypfyXzActivity.class);
                intent.putExtra("rq", date);
                intent.putExtra("zdm", code);
                // Request code 0 makes onActivityResult reload the list when the add screen
                // returns, whatever its result code.
                DateUtil.startActivityForResult((Activity) context, intent, 0);
            }
        });

        // The first request is a query, so mode must hold "date" before loadData runs.
        mode = "date";
        loadData();
    }

    private void showDateList(String res) {

        // Parses with a fresh Gson built the same way as the gson field. A null reply, a null
        // result or an empty result list all show the no-data tip instead of the list.
        ReturnBgypfBeanList entity = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(res, ReturnBgypfBeanList.class);
        if (entity == null || entity.getResult() == null || entity.getResult().size() == 0) {
            listView.setVisibility(View.GONE);
            noDateTip.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            noDateTip.setVisibility(View.GONE);
            adapter.setItems(entity.getResult());
        }
    }

    @Override
    public Object getLoadingProgressData() {
        // Returns buildRequest's body, so what is sent depends on mode and currentItem at the
        // moment this is called.
        return buildRequest();
    }

    private String buildRequest() {
        String loginName = UserLoginInfoBean.userLoginBean.getLoginName();

        // The DefaultRequest body is kept only when mode matches none of the three codes, for
        // example while mode is still empty.
        String data = DefaultRequest.build(loginName);
        if (mode.equals("date")) {
            data = DateRequest.build(loginName, date, code);
        } else if (mode.equals("sc")) {
            // A delete names the row by currentItem.getDm(), together with this screen's date and
            // code and the fixed "bg" value.
            data = DeleteRequest.build(loginName, "bg", date, code, currentItem.getDm());
        } else if (mode.equals("bc")) {

            // An isWebUrl of "1" sends no image. "0", which onActivityResult sets after a pick,
            // decodes the local file at imageUrl through ImageScaler with 480 and 800 and
            // Base64-encodes it. Any other value leaves imageData as the previous save left it.
            if (currentItem.getIsWebUrl().equals("1")) {
                imageData = "";
            } else if (currentItem.getIsWebUrl().equals("0")) {
                imageData = Base64Utils.encode(ImageScaler.decodeSampledBitmap(currentItem.getImageUrl().trim(), 480, 800));
            }
            // The whole row is serialized with the configured gson and sent along with imageData.
            data = SaveRequest.build(loginName, "bg", date, code, gson.toJson(currentItem), imageData);
        }
        return data;
    }

    private void loadData() {
        loading = true;
        // Each request gets a new DataLoader, so loadingTask always refers to the latest one.
        // dealAfterLoadingProgressData reads that one's result.
        loadingTask = new DataLoader(context);
        loadingTask.start();
    }

    private void handleResult(String res) {

        Log.v("TEST", "END" + res);

        if (mode.equals("date")) {
            showDateList(res);
        } else if (mode.equals("sc")) {
            // Delete and save replies both parse as ReturnJfxxPass. A flag of "1" counts as
            // success and triggers a reload. Any other flag shows the trimmed memo if it has text,
            // else a generic failure toast. A null result is also treated as failure.
            ReturnJfxxPass entity = gson.fromJson(res, ReturnJfxxPass.class);
            if (entity.getResult() != null) {
                if (entity.getResult().getFlag() != null && entity.getResult().getFlag().equals("1")) {
                    ToastUtil.show(context, "删除成功");
                    mode = "date";
                    // mode must change before loadData, because buildRequest reads it to build the
                    // refresh query.
                    loadData();

                } else {
                    if (entity.getResult().getMemo() != null && entity.getResult().getMemo().trim().length() > 0) {
                        ToastUtil.show(context, entity.getResult().getMemo().trim());
                    } else {
                        ToastUtil.show(context, "删除失败");
                    }

                }
            } else {
                ToastUtil.show(context, "删除失败");
            }
        } else if (mode.equals("bc")) {
            // Handled the same way as the delete branch, but with save messages.
            ReturnJfxxPass entity = gson.fromJson(res, ReturnJfxxPass.class);
            if (entity.getResult() != null) {
                if (entity.getResult().getFlag() != null && entity.getResult().getFlag().equals("1")) {
                    ToastUtil.show(context, "保存成功");
                    mode = "date";
                    loadData();

                } else {
                    if (entity.getResult().getMemo() != null && entity.getResult().getMemo().trim().length() > 0) {
                        ToastUtil.show(context, entity.getResult().getMemo().trim());
                    } else {
                        ToastUtil.show(context, "保存失败");
                    }

                }
            } else {
                ToastUtil.show(context, "保存失败");
            }
        }
    }

    @Override
    public void dealAfterLoadingProgressData() {
        // Cleared before handleResult, so a reload started inside it sets loading back to true and
        // blocks saves until that reload finishes.
        loading = false;

        String res = (String) loadingTask.getResult();
        handleResult(res);
    }


    @Override
    public void onSave(ReturnBgypfBeanList.BgypfBean item) {
        if (loading)
            return;
        // getTj gates the save. When it returns false nothing is sent and mode and currentItem
        // stay as they were.
        if (item.getTj(context)) {
            currentItem = item;
            mode = "bc";
            loadData();
        }

    }

    @Override
    public void onDelete(ReturnBgypfBeanList.BgypfBean item) {
        // currentItem is set as soon as the dialog opens, but mode becomes "sc" only on confirm.
        // Cancelling sends nothing.
        currentItem = item;
        final Dialog dialogga = new AlertDialogHelper.
                Builder(context).
                setMessage("是否删除本条数据？").
                setPositiveButton("确定", new DialogInterface.
                        OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        mode = "sc";

                        loadData();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create();
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialogga.setCancelable(false);
        dialogga.show();

    }


    /**
     * Redraws one row in place. item is an adapter position, and the child index is its offset
     * from the first visible position: first 5 and item 7 give child 2. Rows off screen have no
     * child view and are skipped. The list binds them when they scroll into view.
     */
    public void refreshItemView(ListView view, int item) {

        int first = view.getFirstVisiblePosition();

        int last = view.getLastVisiblePosition();
        if (item >= first && item <= last) {

            View child = view.getChildAt(item - first);
            adapter.getView(item, child, view);
        }
    }

    @Override
    public void onAttach(int position) {
        // Remembered because the picker's result carries only file paths, not which row asked for
        // them.
        selectedPosition = position;
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 设置选择模式
        intent.putExtra("select_count_mode", 1);

        // Request code 2 sends the picked paths to the first branch of onActivityResult.
        startActivityForResult(intent, 2);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // 获取返回的图片列表
            if (resultCode == RESULT_OK) {
                List<String> path = data.getStringArrayListExtra("select_result");
                // With max_select_count 1 there is normally one path. If more arrive, each one
                // overwrites the same row, and the last one wins.
                for (String item : path) {
                    // Marks the row's picture as local so the next save encodes the file, stores
                    // the path and redraws the row. Any exception, such as a position no longer in
                    // the list, shows a toast instead.
                    try {
                        ((ReturnBgypfBeanList.BgypfBean) adapter.getItems().get(selectedPosition)).setIsWebUrl("0");

                        ((ReturnBgypfBeanList.BgypfBean) adapter.getItems().get(selectedPosition)).setImageUrl(item);

                        refreshItemView(listView, selectedPosition);

                    } catch (Exception e) {
                        ToastUtil.show(context, "图片加载失败");
                        e.printStackTrace();
                    }

                }
            }
        } else if (requestCode == 0) {
            // Coming back from the add screen queries again, regardless of the result code.
            mode = "date";
            loadData();
        }
    }
}
