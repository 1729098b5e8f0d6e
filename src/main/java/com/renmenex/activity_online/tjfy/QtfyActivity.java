/*
 * Lists other-fee items for the date and field code given in the intent extras "rq" and "zdm",
 * with per-row save, delete and image attachment, and keeps the add button hidden. A single mode
 * string ("date", "sc" or "bc") decides both which request buildRequest returns through
 * getLoadingProgressData and how handleResponse treats the text that dealAfterLoadingProgressData
 * takes from the loader, so mode has to stay fixed while a load runs. A delete or save whose flag
 * is "1" switches mode back to "date" and reloads. The image picker only changes the chosen row,
 * while returning from the add screen reloads the whole list.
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
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnQtfyBeanList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.MultiImageSelectorActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.renmenex.wegit.AlertDialogHelper;

import ec.DeleteRequest;
import ec.QtfyQueryRequest;
import ec.SaveRequest;

import adapters.ItemAdapter;

import config.ImageScaler;
import config.DateUtil;
import config.DataLoader;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.ArrayList;

public class QtfyActivity extends ValvotorActivity implements ItemAdapter.Callback {
    private Context context;
    private ItemAdapter adapter;
    private ListView listView;
    LinearLayout noDateTip;
    private DataLoader loader;
    Gson gson;
    /**
     * Row that the last confirmDelete or save acted on; the "sc" and "bc" branches of buildRequest
     * read it.
     */
    private ReturnQtfyBeanList.QtfyBean selectedItem;
    /**
     * Adapter index remembered by pickImage, so onActivityResult knows which item gets the chosen
     * image path.
     */
    int selectedPosition = 0;
    /**
     * Set from the intent extras in onCreate; every request carries both, and the add screen
     * receives them.
     */
    private String queryDate = "";
    private String fieldCode = "";
    /**
     * Any value other than "date", "sc" or "bc" makes buildRequest return the empty string and
     * handleResponse skip every branch.
     */
    private String mode = "";
    // True from startLoading until its result is handled, so a save does not change mode mid-load.
    private boolean loading = false;
    /**
     * Image text for a save, kept across saves; an isWebUrl that is neither "1" nor "0" sends the
     * value left by an earlier save.
     */
    private String imageData = "";


    /**
     * On a null parse, a null result or zero items, the list is hidden and the no-data tip shown,
     * while the adapter keeps its previous data; otherwise setData replaces it.
     */
    private void loadList(String responseXml) {
        ReturnQtfyBeanList parTime = gson.fromJson(responseXml, ReturnQtfyBeanList.class);
        if (parTime == null || parTime.getResult() == null || parTime.getResult().size() == 0) {
            listView.setVisibility(View.GONE);
            noDateTip.setVisibility(View.VISIBLE);

        } else {
            listView.setVisibility(View.VISIBLE);
            noDateTip.setVisibility(View.GONE);
            adapter.setData(parTime.getResult());
        }
    }


    /**
     * Picks the request for the current mode, always with the logged-in user's name; deletion and
     * saving depend on selectedItem having been set by confirmDelete or save.
     */
    private String buildRequest() {
        String request = "";
        String user = UserLoginInfoBean.userLoginBean.getLoginName();
        if (mode.equals("date")) {
            request = QtfyQueryRequest.build(user, queryDate, fieldCode);
            return request;
        }
        if (mode.equals("sc")) {
            request = DeleteRequest.build(user, "qt", queryDate, fieldCode, selectedItem.getDm());
            return request;
        }
        if (mode.equals("bc")) {
            // With isWebUrl "1" the image string is empty; with "0", imageUrl is a local path from
            // the picker, decoded at up to 480 by 800 and Base64 encoded before sending.
            if (selectedItem.getIsWebUrl().equals("1")) {
                imageData = "";

            } else if (selectedItem.getIsWebUrl().equals("0")) {
                Bitmap bmpIn = ImageScaler.decodeSampledBitmap(selectedItem.getImageUrl().trim(), 480, 800);
                imageData = codec.Base64Utils.encode(bmpIn);

            }

            // The item goes as Gson JSON beside the separate image string.
            request = SaveRequest.build(user, "qt", queryDate, fieldCode, gson.toJson(selectedItem), imageData);
            return request;
        }

        return request;
    }

    /**
     * Each load gets its own DataLoader, and the result is later read from the one this field
     * holds last.
     */
    private void startLoading() {
        loading = true;
        loader = new DataLoader(context);
        loader.start();
    }

    @Override
    public void dealAfterLoadingProgressData() {
        // Reset before handling, so a reload started inside handleResponse raises it again and
        // keeps save blocked.
        loading = false;
        String responseXml = (String) loader.getResult();

        handleResponse(responseXml);
    }

    /**
     * Handles the response according to the mode that requested it; deletion and saving both parse
     * a ReturnJfxxPass.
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
                // Success is flag "1", which reloads in "date" mode; otherwise a non-blank memo is
                // shown trimmed, else a generic failure toast.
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
        // Same three outcomes as deletion, with the save messages.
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
        setContentView(R.layout.activity_qtfy);
        tvTitle.setText("其它费用明细");
        this.context = this;
        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();

        queryDate = getIntent().getStringExtra("rq");
        fieldCode = getIntent().getStringExtra("zdm");
        listView = (ListView) findViewById(R.id.tjfy_list_date);
        noDateTip = (LinearLayout) findViewById(R.id.nodate_tip);
        adapter = new ItemAdapter(context);
        adapter.setCallback(this);
        listView.setAdapter(adapter);
        // The add button stays hidden although its text and click listener are set below.
        tv_right.setVisibility(View.GONE);
        tv_right.setText("新增");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, QtfyXzActivity.class);
                intent.putExtra("rq", queryDate);
                intent.putExtra("zdm", fieldCode);
                // Request code 0 is handled in onActivityResult by reloading the list for any
                // result code.
                DateUtil.startActivityForResult((Activity) context, intent, 0);
            }

        });
        mode = "date";
        startLoading();
    }

    @Override
    public void confirmDelete(ReturnQtfyBeanList.QtfyBean item) {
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
        // The dialog cannot be dismissed except through its buttons.
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    public void save(ReturnQtfyBeanList.QtfyBean item) {
        // Ignores the tap while any load is running.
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
     * Redraws one row without a reload; for example, with first visible position 3 and pos 4,
     * child 1 is rebound, and a pos outside the visible range does nothing.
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
    public void pickImage(int pos) {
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
                // Each path is written to the same item, so the last one stays; isWebUrl "0" makes
                // the next save encode and upload that local file.
                for (String p : paths) {
                    Log.v("onActivityResult", p);
                    try {
                        ((ReturnQtfyBeanList.QtfyBean) adapter.getData().get(selectedPosition)).setIsWebUrl("0");
                        ((ReturnQtfyBeanList.QtfyBean) adapter.getData().get(selectedPosition)).setImageUrl(p);
                        refreshItem(listView, selectedPosition);
                    } catch (Exception e) {
                        // An error on one path only shows a toast, and the loop continues.
                        ToastUtil.show(context, "图片加载失败");
                        e.printStackTrace();
                    }
                }

            }
        } else if (requestCode == 0) {
            // The add screen's request code reloads the list whatever result code it returned.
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
