package com.dorlalia.activity_kb_common.ui.activity.zdyView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;
import com.dorlalia.activity_kb_common.ui.view.MyCustomizeView;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import de.greenrobot.event.EventBus;
import listener.OnDateRefreshListener;
import network.HttpRequest;
import upload.FilePart;

/**
 * The server-defined form (自定义控件): one MyCustomizeView row per field of the dataset, which
 * edits that field's ZdyViewBean. validateInput checks the required fields; collectData uploads
 * the newly picked images of image fields (control "10") with the form's lcid and systemsource,
 * puts the returned addresses in their place and hands the values on as field_ywid -> value.
 */
public class ZdyKjView extends LinearLayout {

    public interface OnSubmitListener {
        void onSubmit(Map<String, String> map);
    }

    public interface OnDatasetListener {
        void onDataset(String data);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    private static final String IMAGE_CONTROL = "10";

    private Context context;
    private List<ZdyViewBean> dataset = new ArrayList<ZdyViewBean>();
    private final List<MyCustomizeView> rows = new ArrayList<MyCustomizeView>();
    private String multisep = ",";
    private String type = "";
    private String lcid = "";
    private String systemsource = "";
    private OnDateRefreshListener refreshListener;

    public ZdyKjView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public ZdyKjView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public ZdyKjView(Context context, List<ZdyViewBean> dataset, String multisep) {
        this(context, dataset, multisep, "", null);
    }

    public ZdyKjView(Context context, List<ZdyViewBean> dataset, String multisep, String type) {
        this(context, dataset, multisep, type, null);
    }

    /**
     * With a refresh listener, every change of a field's value is reported to it (a query form
     * clears its old results).
     */
    public ZdyKjView(Context context, List<ZdyViewBean> dataset, String multisep, String type,
                     OnDateRefreshListener refreshListener) {
        this(context);
        this.type = type;
        this.refreshListener = refreshListener;
        if (refreshListener != null) {
            EventBus.getDefault().register(this);
        }
        setData(dataset, multisep);
    }

    public void setData(List<ZdyViewBean> dataset, String multisep) {
        for (MyCustomizeView row : rows) {
            row.unregisterBus();
        }
        removeAllViews();
        rows.clear();
        this.dataset = dataset == null ? new ArrayList<ZdyViewBean>() : dataset;
        if (multisep != null && multisep.trim().length() > 0) {
            this.multisep = multisep;
        }
        for (ZdyViewBean bean : this.dataset) {
            MyCustomizeView row = new MyCustomizeView(context, bean, this.multisep);
            row.setIssjyl(refreshListener != null);
            rows.add(row);
            addView(row);
        }
    }

    /**
     * The fields, holding the values the rows have set.
     */
    public List<ZdyViewBean> getDates() {
        return dataset;
    }

    public String getType() {
        return type;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public void setSystemsource(String systemsource) {
        this.systemsource = systemsource;
    }

    /**
     * A value change of one of this form's rows (posted by the row as "sjyl_xg").
     */
    public void onEventMainThread(EventZdyPass pass) {
        if (pass == null || refreshListener == null || !"sjyl_xg".equals(pass.getLx())) {
            return;
        }
        for (ZdyViewBean bean : dataset) {
            if (bean.getField_ywid() != null && bean.getField_ywid().equals(pass.getTag())) {
                refreshListener.onDateRefresh();
                return;
            }
        }
    }

    /**
     * Stops the rows (and this form) listening for picker results; call when the screen closes.
     */
    public void release() {
        for (MyCustomizeView row : rows) {
            row.unregisterBus();
        }
        if (refreshListener != null && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0 || value.equals("null");
    }

    /**
     * False (with a toast naming the field) when a required shown field has no value.
     */
    public boolean validateInput() {
        for (ZdyViewBean bean : dataset) {
            if (bean.isLayoutDismiss()) {
                continue;
            }
            if ("1".equals(bean.getField_need()) && isEmpty(bean.getField_value())) {
                Toast.makeText(context, bean.getField_lable() + "不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * The values as they stand, field_ywid -> value, without uploading picked images.
     */
    private Map<String, String> values() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (ZdyViewBean bean : dataset) {
            if (bean.getField_ywid() != null && bean.getField_ywid().length() > 0) {
                String value = bean.getField_value();
                map.put(bean.getField_ywid(), isEmpty(value) ? "" : value);
            }
        }
        return map;
    }

    public String getTjValueNoFjsc() {
        return new Gson().toJson(values());
    }

    /**
     * Uploads the images still on the device, then hands on the values (at once when there is
     * nothing to upload).
     */
    public void collectData(final OnSubmitListener listener) {
        final List<ZdyViewBean> uploads = new ArrayList<ZdyViewBean>();
        for (ZdyViewBean bean : dataset) {
            if (IMAGE_CONTROL.equals(bean.getField_ctr() == null ? "" : bean.getField_ctr().trim())
                    && localPaths(bean.getField_value()).size() > 0) {
                uploads.add(bean);
            }
        }
        uploadNext(uploads, 0, listener);
    }

    /**
     * The same values as collectData, as the JSON text of the field_ywid -> value map.
     */
    public void getDataset(final OnDatasetListener listener) {
        collectData(new OnSubmitListener() {
            @Override
            public void onSubmit(Map<String, String> map) {
                listener.onDataset(new Gson().toJson(map));
            }
        });
    }

    private static List<String> localPaths(String value) {
        List<String> paths = new ArrayList<String>();
        if (isEmpty(value)) {
            return paths;
        }
        for (String path : value.split(",")) {
            if (path.trim().length() > 0 && !path.startsWith("http") && new File(path.trim()).exists()) {
                paths.add(path.trim());
            }
        }
        return paths;
    }

    private void uploadNext(final List<ZdyViewBean> uploads, final int index, final OnSubmitListener listener) {
        if (index >= uploads.size()) {
            listener.onSubmit(values());
            return;
        }
        final ZdyViewBean bean = uploads.get(index);
        final List<String> paths = localPaths(bean.getField_value());
        FilePart[] files = new FilePart[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            files[i] = new FilePart(file.getName().replace(" ", "-"), file, "image", "application/octet-stream");
        }
        String userId = AppConfig.currentUser.userid;
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("step", "mp_XqerUploadImgAction.do");
        params.put("action", "dyn");
        params.put("userId", userId);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("yhzh", userId.substring(userId.indexOf("_") + 1));
        params.put("lcid", lcid);
        params.put("systemsource", systemsource);
        params.put("xqerzph", bean.getXqerzph() == null ? "" : bean.getXqerzph());
        params.put("xqerzplx", bean.getXqerzplx() == null ? "" : bean.getXqerzplx());

        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/mp_XqerUploadImgAction.do");
        request.setParams(params);
        request.setFiles(files);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // The server answers with the stored address(es), which replace the uploaded local paths.
                String kept = "";
                for (String path : bean.getField_value().split(",")) {
                    if (path.trim().length() > 0 && !paths.contains(path.trim())) {
                        kept += path.trim() + ",";
                    }
                }
                String stored = result == null ? "" : result.trim();
                bean.setField_value(stored.length() > 0 ? kept + stored
                        : (kept.endsWith(",") ? kept.substring(0, kept.length() - 1) : kept));
                uploadNext(uploads, index + 1, listener);
            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(context, bean.getField_lable() + "图片上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.send(context, "fileform", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
