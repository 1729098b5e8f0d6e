/*
 * Lists the transport expense rows for the date and code given by the launching intent, with add,
 * delete, attach-picture and save actions on each row. One DataLoader path serves all three
 * requests. The action sets mode, and currentItem where needed, then calls loadData.
 * getLoadingProgressData returns buildRequest's body for that mode, and
 * dealAfterLoadingProgressData sends the reply into handleResult, which branches on the same mode.
 * After a successful delete or save, mode goes back to "date" and the list is fetched again.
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
import com.dorlalia.activity_kb_common.bean.zsqgbean.JtfBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnJfxxPass;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnJtfBeanList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.MultiImageSelectorActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.renmenex.wegit.AlertDialogHelper;

import ec.DeleteRequest;
import ec.JtfDateRequest;
import ec.SaveRequest;

import ui.adapter.JtfAdapter;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.List;

import codec.Base64Utils;

import config.DataLoader;
import config.DateUtil;
import config.ImageScaler;

public class JtfActivity extends ValvotorActivity implements JtfAdapter.JtfListener {

    private Context context;

    private ListView listView;
    LinearLayout noDateTip;

    private JtfAdapter adapter;

    private DataLoader loadingTask;

    Gson gson;
    /**
     * Row the next delete or save acts on. It must be set before mode becomes "sc" or "bc",
     * because buildRequest reads it in those branches.
     */
    private JtfBean currentItem;

    /**
     * Adapter position of the row waiting for a picked picture. onAttach sets it and the
     * request-code-2 result uses it.
     */
    int selectedPosition = 0;

    private String date = "";
    private String code = "";
    // 当前请求类型：date 查询，sc 删除，bc 保存
    private String mode = "";
    // True from loadData until its result is handled, so a save does not change mode mid-load.
    private boolean loading = false;
    /**
     * Base64 picture text for a save. It is empty when the row already points at a web URL.
     */
    private String imageData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtf);
        tvTitle.setText("交通费用明细");
        context = this;
        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        // These two extras go unchanged into every request and into the add screen's intent.
        date = getIntent().getStringExtra("rq");
        code = getIntent().getStringExtra("zdm");
        listView = (ListView) findViewById(R.id.tjfy_list_date);
        noDateTip = (LinearLayout) findViewById(R.id.nodate_tip);

        adapter = new JtfAdapter(context);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("新增");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, JtfXzActivity.class);
                intent.putExtra("rq", date);
                intent.putExtra("zdm", code);
                // Request code 0 brings control back to onActivityResult, which reloads the list
                // whatever the add screen returns.
                DateUtil.startActivityForResult((Activity) context, intent, 0);
            }
        });

        // mode is set to "date" before loadData so the first request is a query.
        mode = "date";
        loadData();
    }

    private void showDateList(String res) {

        // A null reply, a null result or an empty result list shows the no-data tip and hides the
        // list.
        ReturnJtfBeanList entity = gson.fromJson(res, ReturnJtfBeanList.class);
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
        // Returns buildRequest's body, so the request depends on mode and currentItem when this is
        // called.
        return buildRequest();
    }

    private String buildRequest() {
        String loginName = UserLoginInfoBean.userLoginBean.getLoginName();

        // Stays empty when mode is none of the three codes.
        String data = "";
        if (mode.equals("date")) {
            data = JtfDateRequest.build(loginName, date, code);
        } else if (mode.equals("sc")) {
            // The row is identified by currentItem.getDm(), with this screen's date and code and
            // the fixed "jt" value.
            data = DeleteRequest.build(loginName, "jt", date, code, currentItem.getDm());
        } else if (mode.equals("bc")) {

            // "1" means the picture is already remote, so no image is sent. "0", set after a pick,
            // decodes the local file at imageUrl through ImageScaler with 480 and 800 and
            // Base64-encodes it. Other values keep whatever imageData the last save left.
            if (currentItem.getIsWebUrl().equals("1")) {
                imageData = "";
            } else if (currentItem.getIsWebUrl().equals("0")) {
                imageData = Base64Utils.encode(ImageScaler.decodeSampledBitmap(currentItem.getImageUrl().trim(), 480, 800));
            }
            // The full row is serialized with the configured gson and sent together with
            // imageData.
            data = SaveRequest.build(loginName, "jt", date, code, gson.toJson(currentItem), imageData);
        }
        return data;
    }

    private void loadData() {
        loading = true;
        // A new DataLoader per request keeps loadingTask pointing at the one whose result
        // dealAfterLoadingProgressData reads.
        loadingTask = new DataLoader(context);
        loadingTask.start();
    }

    private void handleResult(String res) {

        Log.v("TEST", "END" + res);
        if (mode.equals("date")) {
            showDateList(res);
        } else if (mode.equals("sc")) {
            // Delete and save replies both parse as ReturnJfxxPass. Flag "1" means success and
            // triggers a reload. Other flags show the trimmed memo when it has text, otherwise a
            // generic failure. A null result counts as failure.
            ReturnJfxxPass entity = gson.fromJson(res, ReturnJfxxPass.class);
            if (entity.getResult() != null) {
                if (entity.getResult().getFlag() != null && entity.getResult().getFlag().equals("1")) {
                    ToastUtil.show(context, "删除成功");
                    // The order matters: buildRequest reads mode, so it must be "date" before the
                    // refresh starts.
                    mode = "date";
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
            // Same handling as the delete branch, with save messages.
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
        // Reset before handleResult, so a reload started there marks loading again until its own
        // reply is handled.
        loading = false;

        String res = (String) loadingTask.getResult();
        handleResult(res);
    }


    @Override
    public void onSave(JtfBean item) {
        if (loading)
            return;
        // No request is sent when getTj returns false, and mode and currentItem stay as they were.
        if (item.getTj(context)) {
            currentItem = item;
            mode = "bc";
            loadData();
        }
    }


    /**
     * Redraws one visible row. The child index is the adapter position minus the first visible
     * position: first 2 and item 4 give child 2. Off-screen rows are skipped and get bound when
     * they scroll into view.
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
    public void onDelete(JtfBean item) {
        // currentItem changes as soon as the dialog opens, but mode becomes "sc" only on confirm.
        // The cancel button sends nothing.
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
        // Back presses and outside taps cannot dismiss it. Only the two buttons close it.
        dialogga.setCancelable(false);
        dialogga.show();
    }

    @Override
    public void onAttach(int position) {
        // Kept because the picker's result holds only file paths, not the row that asked.
        selectedPosition = position;
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 设置选择模式
        intent.putExtra("select_count_mode", 1);

        // Request code 2 routes the picked paths to the first branch of onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // 获取返回的图片列表
            if (resultCode == RESULT_OK) {
                List<String> path = data.getStringArrayListExtra("select_result");
                // max_select_count is 1, so usually one path comes back. With more, each
                // overwrites the same row and the last one wins.
                for (String item : path) {
                    // Flags the picture as local so the next save encodes the file, stores its
                    // path and redraws the row. Any exception, such as a position no longer in the
                    // list, shows a toast instead.
                    try {
                        ((JtfBean) adapter.getItems().get(selectedPosition)).setIsWebUrl("0");

                        ((JtfBean) adapter.getItems().get(selectedPosition)).setImageUrl(item);

                        refreshItemView(listView, selectedPosition);

                    } catch (Exception e) {
                        ToastUtil.show(context, "图片加载失败");
                        e.printStackTrace();
                    }

                }
            }
        } else if (requestCode == 0) {
            // Reloads after the add screen returns, whatever its result code.
            mode = "date";
            loadData();
        }
    }
}
