/*
 * Lists the entries for the rq and zdm given in the launching intent and handles adding, image
 * picking, saving and deleting them through YjfListAdapter's ItemActionListener callbacks. The
 * shared mode field decides both which request buildRequest produces for getLoadingProgressData
 * and how handleResult treats the response that dealAfterLoadingProgressData reads from the
 * loader. Callers therefore set mode (and selectedItem for a save or delete) before loadData, and
 * mode must not change until the result is handled. After a save or delete that succeeds, mode
 * returns to "date" and the list is fetched again.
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
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnJfxxPass;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnYjfBeanList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.MultiImageSelectorActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.renmenex.wegit.AlertDialogHelper;

import java.util.List;

import ec.SaveRequest;
import ec.DeleteRequest;
import ec.YjfDateRequest;

import ui.adapter.YjfListAdapter;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import ec.DefaultRequest;

import codec.Base64Utils;

import config.ImageScaler;
import config.DateUtil;
import config.DataLoader;

public class YjfActivity extends ValvotorActivity implements YjfListAdapter.ItemActionListener {
    private Context context;
    private ListView listView;
    LinearLayout noDateTip;
    private YjfListAdapter adapter;
    private DataLoader loader;

    Gson gson;

    /**
     * Index of the row whose image is being picked, stored by pickImage and read when the picker
     * returns.
     */
    int clickedPosition = 0;

    /**
     * Taken from the intent extras in onCreate (null if an extra is absent), passed to every
     * request and to the add screen.
     */
    private String rq="";
    private String zdm="";
    // "date" = load list, "sc" = delete item, "bc" = save item
    private String mode="";
    // True from loadData until its result is handled, so a save does not change mode mid-load.
    private boolean loading = false;
    /**
     * Holds the Base64 image sent with a save; empty when the item's image needs no upload.
     */
    private String imageUrl = "";

    /**
     * Item that the next "bc" or "sc" request acts on; buildRequest reads its dm, its image flag
     * and path, and its JSON form.
     */
    private ReturnYjfBeanList.YjfBean selectedItem;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_yjf);
        tvTitle.setText("邮寄费用明细");
        context = this;

        // Used for the save and delete responses and to serialize the item being saved.
        gson = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                .create();

        rq = getIntent().getStringExtra("rq");
        zdm = getIntent().getStringExtra("zdm");

        listView = (ListView) this.findViewById(R.id.tjfy_list_date);
        noDateTip = (LinearLayout) findViewById(R.id.nodate_tip);
        adapter = new YjfListAdapter(context);
        adapter.setItemActionListener(this);
        listView.setAdapter(adapter);

        // Starts YjfXzActivity for the same rq and zdm with request code 0, which onActivityResult
        // answers by reloading the list.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("新增");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YjfXzActivity.class);
                intent.putExtra("rq", rq);
                intent.putExtra("zdm", zdm);
                DateUtil.startActivityForResult((Activity)context, intent, 0);
            }
        });
        // buildRequest reads mode when the request is built, so it is set before loadData.
        mode = "date";
        loadData();
    }

    private void showList(String data){
        // Builds a separate Gson with the same adapter factory instead of reusing the field;
        // parsing is configured the same way.
        ReturnYjfBeanList list = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                .create().fromJson(data, ReturnYjfBeanList.class);

        // A null parse, a missing list or an empty list show the no-data tip in place of the list;
        // otherwise the items go to the adapter.
        if(list == null || list.getResult() == null || list.getResult().size() == 0) {
            listView.setVisibility(View.GONE);
            noDateTip.setVisibility(View.VISIBLE);
        }else{
            listView.setVisibility(View.VISIBLE);
            noDateTip.setVisibility(View.GONE);
            adapter.setItems(list.getResult());
        }
    }

    /**
     * The default request for the logged-in user is replaced by the one matching mode; with any
     * other mode, such as the initial "", the default is what is sent.
     */
    private String buildRequest(){
        String xh = UserLoginInfoBean.userLoginBean.getLoginName();
        String request = DefaultRequest.build(xh);

        if(mode.equals("date")){
            request = YjfDateRequest.build(xh, rq, zdm);
        }else if(mode.equals("sc")){
            request = DeleteRequest.build(xh, "yj", rq, zdm, selectedItem.getDm());
        }else if(mode.equals("bc")){
            // "1" sends no image data; "0", set by onActivityResult after a local pick, makes the
            // file at that path be decoded sampled for 480 by 800 and Base64-encoded.
            if(selectedItem.getIsWebUrl().equals("1")){
                imageUrl = "";
            }else if(selectedItem.getIsWebUrl().equals("0")){
                imageUrl = Base64Utils.encode(ImageScaler.decodeSampledBitmap(selectedItem.getImageUrl().trim(), 480, 800));
            }
            // "yj" marks these shared save and delete requests as this screen's, where WyfActivity
            // passes "wy".
            request = SaveRequest.build(xh, "yj", rq, zdm, gson.toJson(selectedItem), imageUrl);
        }

        return request;
    }

    /**
     * Only a visible row is rebound: its child index is the position minus the first visible one,
     * so first visible 2 and clicked 5 rebind child 3.
     */
    public void refreshItemView(ListView listView, int clickedPosition){
        int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();

        if (clickedPosition >= start && clickedPosition <= end){
            View view = listView.getChildAt(clickedPosition - start);
            adapter.getView(clickedPosition, view, listView);
        }
    }

    @Override
    public void pickImage(int clickedPosition){
        this.clickedPosition = clickedPosition;
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, 2);
    }

    @Override
    public void saveItem(ReturnYjfBeanList.YjfBean item){
        // A save is dropped while a load is pending, since it would overwrite mode and
        // selectedItem before the pending result is handled.
        if(loading){
            return;
        }
        // Nothing is sent unless item.getTj(context) returns true.
        if(item.getTj(context)){
            selectedItem = item;
            mode = "bc";
            loadData();
        }
    }

    @Override
    public void confirmDelete(ReturnYjfBeanList.YjfBean item){
        // Stored before asking, so the confirm button's "sc" request carries this item's dm.
        selectedItem = item;
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(context);
        Dialog dialog = builder.setMessage("是否删除本条数据？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        mode = "sc";
                        loadData();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).create();

        // The dialog closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public Object getLoadingProgressData(){
        return buildRequest();
    }

    @Override
    public void dealAfterLoadingProgressData(){
        // Reset before handleResult, because a successful save or delete starts a reload from
        // there and that call sets the flag again.
        loading = false;
        String data = (String)loader.getResult();
        handleResult(data);
    }

    private void loadData(){
        loading = true;
        // Each load gets a fresh loader, so the result read in dealAfterLoadingProgressData
        // belongs to the latest load.
        loader = new DataLoader(context);
        loader.start();
    }

    /**
     * For "sc" and "bc", flag "1" means success and leads to a reload; otherwise a non-blank
     * server memo is shown, or a generic failure toast, which is also shown when the result object
     * is missing.
     */
    private void handleResult(String data){
        Log.v("TEST", "END"+data);

        if(mode.equals("date")){
            showList(data);
        }else if(mode.equals("sc")){
            ReturnJfxxPass results = gson.fromJson(data, ReturnJfxxPass.class);
            if(results.getResult() != null){
                if((results.getResult().getFlag() != null) && results.getResult().getFlag().equals("1")){
                    ToastUtil.show(context, "删除成功");
                    mode = "date";
                    loadData();
                }else{
                    if((results.getResult().getMemo() != null) && (results.getResult().getMemo().trim().length() > 0)){
                        ToastUtil.show(context, results.getResult().getMemo().trim());
                    }else {
                        ToastUtil.show(context, "删除失败");
                    }
                }
            }else{
                ToastUtil.show(context, "删除失败");
            }
        }else if(mode.equals("bc")){
            ReturnJfxxPass results = gson.fromJson(data, ReturnJfxxPass.class);
            if(results.getResult() != null){
                if((results.getResult().getFlag() != null) && results.getResult().getFlag().equals("1")){
                    ToastUtil.show(context, "保存成功");
                    mode = "date";
                    loadData();
                }else{
                    if((results.getResult().getMemo() != null) && (results.getResult().getMemo().trim().length() > 0)){
                        ToastUtil.show(context, results.getResult().getMemo().trim());
                    }else {
                        ToastUtil.show(context, "保存失败");
                    }
                }
            }else{
                ToastUtil.show(context, "保存失败");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the picker; the chosen path is stored on the item at clickedPosition with
        // isWebUrl "0", so the next save of that item uploads the file.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                List<String> path = data.getStringArrayListExtra("select_result");
                // One selection is requested; an exception, for example a position beyond the
                // items, shows a toast rather than ending the activity.
                for (String p : path) {
                    try {
                        ((ReturnYjfBeanList.YjfBean) adapter.getItems().get(clickedPosition)).setIsWebUrl("0");
                        ((ReturnYjfBeanList.YjfBean) adapter.getItems().get(clickedPosition)).setImageUrl(p);
                        refreshItemView(listView, clickedPosition);
                    } catch (Exception e) {
                        ToastUtil.show(context, "图片加载失败");
                        e.printStackTrace();
                    }
                }
            }
        }else if(requestCode == 0){
            mode = "date";
            loadData();
        }
    }
}
