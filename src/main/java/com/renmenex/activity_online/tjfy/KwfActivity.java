/*
 * Shows a list of fee items for the date and field code passed in the intent extras "rq" and
 * "zdm", and lets the user save or delete each row or attach a picked image to it. One mode string
 * ("date", "sc" or "bc") chooses both the request that buildRequest returns through
 * getLoadingProgressData and the branch handleResponse takes once dealAfterLoadingProgressData
 * reads the loader's result, so mode must not change between startLoading and that callback. A
 * successful delete or save sets mode back to "date" and starts a fresh load. Returning from the
 * add screen also reloads, while returning from the image picker only updates one row.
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
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnKwfBeanList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.MultiImageSelectorActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.renmenex.wegit.AlertDialogHelper;

import ec.DeleteRequest;
import ec.QueryRequest;
import ec.SaveRequest;

import ui.adapter.KwfAdapter;

import config.ImageScaler;
import config.DateUtil;
import config.DataLoader;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.ArrayList;

public class KwfActivity extends ValvotorActivity implements KwfAdapter.KwfListener {
    private Context context;
    private KwfAdapter adapter;
    private ListView listView;
    LinearLayout noDateTip;
    private DataLoader loader;
    Gson gson;
    /**
     * Row that the last delete or save acted on; buildRequest reads it in "sc" and "bc" modes, so
     * it is set before mode changes and startLoading runs.
     */
    private ReturnKwfBeanList.KwfBean selectedItem;
    /**
     * Adapter index of the row whose image picker is open; onActivityResult writes the chosen path
     * into the item at this index.
     */
    int selectedPosition = 0;

    /**
     * Filled from the "rq" and "zdm" extras in onCreate, sent with every request and passed on to
     * the add screen.
     */
    private String queryDate = "";
    private String fieldCode = "";
    /**
     * Only "date", "sc" and "bc" lead anywhere; with any other value buildRequest returns the
     * empty string and handleResponse does nothing.
     */
    private String mode = "";
    // True from startLoading until its result is handled, so a save does not change mode mid-load.
    private boolean loading = false;
    /**
     * Base64 image text sent with a save; it is kept between calls, so an item whose isWebUrl is
     * neither "1" nor "0" is sent with whatever an earlier save left here.
     */
    private String imageData = "";


    /**
     * A null parse, a null result or an empty list hides the list and shows the no-data tip,
     * leaving the adapter's old items in place but unseen; otherwise the adapter takes the new
     * list.
     */
    private void loadList(String responseXml) {
        ReturnKwfBeanList parTime = gson.fromJson(responseXml, ReturnKwfBeanList.class);
        if (parTime == null || parTime.getResult() == null || parTime.getResult().size() == 0) {
            listView.setVisibility(View.GONE);
            noDateTip.setVisibility(View.VISIBLE);

        } else {
            listView.setVisibility(View.VISIBLE);
            noDateTip.setVisibility(View.GONE);
            adapter.setItems(parTime.getResult());
        }
    }


    /**
     * Builds the request text for the current mode with the logged-in user's name; the "sc" and
     * "bc" branches read selectedItem, so they can only run after onDelete or onSave has set it.
     */
    private String buildRequest() {
        String request = "";
        String user = UserLoginInfoBean.userLoginBean.getLoginName();
        if (mode.equals("date")) {
            request = QueryRequest.build(user, queryDate, fieldCode);
            return request;
        }
        if (mode.equals("sc")) {
            request = DeleteRequest.build(user, "hw", queryDate, fieldCode, selectedItem.getDm());
            return request;
        }
        if (mode.equals("bc")) {
            // For example, isWebUrl "1" sends an empty image string, while "0" means imageUrl
            // holds a local path set in onActivityResult, so that file is decoded at up to 480 by
            // 800 and Base64 encoded.
            if (selectedItem.getIsWebUrl().equals("1")) {
                imageData = "";

            } else if (selectedItem.getIsWebUrl().equals("0")) {
                Bitmap bmpIn = ImageScaler.decodeSampledBitmap(selectedItem.getImageUrl().trim(), 480, 800);
                imageData = codec.Base64Utils.encode(bmpIn);

            }

            // The item itself goes as Gson JSON, beside the separate image string.
            request = SaveRequest.build(user, "hw", queryDate, fieldCode, gson.toJson(selectedItem), imageData);
            return request;
        }

        return request;
    }

    /**
     * A new DataLoader is made for each load, and dealAfterLoadingProgressData reads the result
     * from whichever loader this field holds last.
     */
    private void startLoading() {
        loading = true;
        loader = new DataLoader(context);
        loader.start();
    }

    @Override
    public void dealAfterLoadingProgressData() {
        // Cleared before handling, so a reload that handleResponse starts sets it again and onSave
        // stays blocked during that reload.
        loading = false;
        String responseXml = (String) loader.getResult();

        handleResponse(responseXml);
    }

    /**
     * Branches on the mode that produced the response; the delete and save branches both read a
     * ReturnJfxxPass.
     */
    private void handleResponse(String responseXml) {
        Log.v("TEST", "END" + responseXml);
        if (mode.equals("date")) {
            loadList(responseXml);
            return;
        }

        if (mode.equals("sc")) {
            ReturnJfxxPass parTime = gson.fromJson(responseXml, ReturnJfxxPass.class);
            if (parTime.getResult() != null) {
                // Flag "1" counts as success: mode returns to "date" and the list reloads;
                // otherwise a non-blank server memo is shown trimmed, and failing that a generic
                // failure toast.
                if (parTime.getResult().getFlag() != null && parTime.getResult().getFlag().equals("1")) {

                    ToastUtil.show(context, "删除成功");
                    mode = "date";
                    startLoading();
                } else if (parTime.getResult().getMemo() != null && parTime.getResult().getMemo().trim().length() > 0) {
                    ToastUtil.show(context, parTime.getResult().getMemo().trim());
                } else {

                    ToastUtil.show(context, "删除失败");
                }
            } else {

                ToastUtil.show(context, "删除失败");
            }


            return;
        }
        // Same outcome rules as deletion, with the save messages.
        if (mode.equals("bc")) {
            ReturnJfxxPass parTime = gson.fromJson(responseXml, ReturnJfxxPass.class);
            if (parTime.getResult() != null) {
                if (parTime.getResult().getFlag() != null && parTime.getResult().getFlag().equals("1")) {
                    ToastUtil.show(context, "保存成功");
                    mode = "date";
                    startLoading();
                } else if (parTime.getResult().getMemo() != null && parTime.getResult().getMemo().trim().length() > 0) {
                    ToastUtil.show(context, parTime.getResult().getMemo().trim());
                } else {
                    ToastUtil.show(context, "保存失败");
                }
            } else {
                ToastUtil.show(context, "保存失败");
            }


            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kwf);
        tvTitle.setText("会务费用明细");
        this.context = this;
        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();

        queryDate = getIntent().getStringExtra("rq");
        fieldCode = getIntent().getStringExtra("zdm");
        listView = (ListView) findViewById(R.id.tjfy_list_date);
        noDateTip = (LinearLayout) findViewById(R.id.nodate_tip);
        adapter = new KwfAdapter(context);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("新增");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, KwfXzActivity.class);
                intent.putExtra("rq", queryDate);
                intent.putExtra("zdm", fieldCode);
                // Request code 0 comes back in onActivityResult, which reloads the list whatever
                // result code the add screen returns.
                DateUtil.startActivityForResult((Activity) context, intent, 0);
            }

        });
        mode = "date";
        startLoading();
    }

    @Override
    public void onDelete(ReturnKwfBeanList.KwfBean item) {
        selectedItem = item;
        Dialog dialog = new AlertDialogHelper.Builder(context)
                .setMessage("是否删除本条数据？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                                mode = "sc";
                                startLoading();
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        }).create();
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    public void onSave(ReturnKwfBeanList.KwfBean item) {
        // A tap during any load is dropped, not queued.
        if (loading) {
            return;
        }
        // Nothing starts, and mode and the selected item stay, when getTj rejects the item.
        if (item.getTj(context)) {
            selectedItem = item;
            mode = "bc";
            startLoading();
        }
    }

    /**
     * Rebinds a single row in place without reloading the list; the child index counts from the
     * first visible row, so with row 5 first visible, pos 7 maps to child 2.
     */
    public void refreshItem(ListView listView, int pos) {
        int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();
        // 判断需要更新的item是否在可见条目中
        if (pos >= start && pos <= end) {
            // 获取指定位置的view对象
            View view = listView.getChildAt(pos - start);

            adapter.getView(pos, view, listView);
        }
    }

    @Override
    public void onAttach(int pos) {
        selectedPosition = pos;
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                // Every returned path overwrites the same item, so the last path wins; marking
                // isWebUrl "0" makes the next save upload the file at that path.
                for (String p : paths) {
                    try {
                        ((ReturnKwfBeanList.KwfBean) adapter.getItems().get(selectedPosition)).setIsWebUrl("0");
                        ((ReturnKwfBeanList.KwfBean) adapter.getItems().get(selectedPosition)).setImageUrl(p);
                        refreshItem(listView, selectedPosition);
                    } catch (Exception e) {
                        // A failure on one path shows a toast and the loop goes on.
                        ToastUtil.show(context, "图片加载失败");
                        e.printStackTrace();
                    }
                }

            }
        } else if (requestCode == 0) {
            // Reached for the add screen's request code with any result code.
            mode = "date";
            startLoading();
        }
    }

    /**
     * 线程处理返回
     */

    @Override
    public Object getLoadingProgressData() {
        return buildRequest();
    }
}
