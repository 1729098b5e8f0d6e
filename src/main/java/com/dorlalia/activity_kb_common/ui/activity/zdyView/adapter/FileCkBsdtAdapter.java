/*
 * Lists ZdyFile attachments, showing the file name, an optional tip and, on the first row only, a
 * header text. Tapping a row opens a local copy larger than 10 KiB. Otherwise it builds a signed
 * request URL, checks storage permission, shows a progress dialog, downloads into the shared
 * folder and opens the result. The local file name joins the item's getYw value, the current user
 * id and the file name. The action label is set but kept hidden on every row.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyFile;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import app.menu.ProgressHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;

import util.AttachmentUtil;

import app.util.PermissionUtils;
import config.AppConfig;
import app.util.DownloadManager;
import config.Logger;
import config.StorageConfig;

import app.request.sign.RequestSigner;

public class FileCkBsdtAdapter extends BaseAdapter {
    private Context context;
    private int pendingCount = 0;
    private int loadedCount = 0;
    /**
     * Neither the constructor nor any setter here changes this, so it stays false and the icon is
     * always INVISIBLE rather than GONE.
     */
    private boolean hideHdIcon = false;

    // 下载目录及加载框
    private String downloadDir = StorageConfig.rootDir + "/Boohee/";
    /**
     * A single progress dialog serves every row: it is shown before a download and dismissed by
     * either callback.
     */
    private ProgressHelper downloadHelper = new ProgressHelper();

    // 定义Adapter内部维护的Data
    private List<ZdyFile> files = new ArrayList<ZdyFile>();

    // 声明布局填充器
    private LayoutInflater inflater;

    public FileCkBsdtAdapter(Context context) {
        this.context = context;
        // 获取布局填充器
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setFiles(List<ZdyFile> files) {
        // A null list is ignored; otherwise the rows are replaced with the given files and the
        // list refreshes.
        if (files == null) {
            return;
        }

        if (!this.files.isEmpty()) {
            this.files.clear();
        }
        this.files.addAll(files);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 这里会先判断是否有convertView的缓存
        final ZdyFile item;
        final ViewHolder holder;

        // 如果缓存为空
        if (convertView == null) {
            // 获取View的填充对象
            convertView = inflater.inflate(R.layout.file_ck_view_text_bsdt,
                    parent, false);

            // 获取ViewHolder
            holder = new ViewHolder(convertView);

            // 设置Tag
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 根据索引获取Item
        item = files.get(position);

        // 设置显示内容
        holder.zdy_text_lb.setText(item.getFilename());
        // The header shows only at position 0 and is set to GONE everywhere else, so a recycled
        // first-row view does not carry the header to a later position.
        if(position==0){
            holder.zdy_text_lb0.setVisibility(View.VISIBLE);
        }else{
            holder.zdy_text_lb0.setVisibility(View.GONE);
        }

        // The tip shows, trimmed, only when it is non-empty; otherwise it collapses, so a recycled
        // row does not keep an earlier tip.
        if (item.getTip() != null && !item.getTip().isEmpty()) {
            holder.zdy_text_tip.setVisibility(View.VISIBLE);
            holder.zdy_text_tip.setText(item.getTip().trim());
        } else {
            holder.zdy_text_tip.setVisibility(View.GONE);
        }


        if (hideHdIcon) {
            holder.zdy_image_hd.setVisibility(View.GONE);
        } else {
            holder.zdy_image_hd.setVisibility(View.INVISIBLE);
        }

        final TextView valueText = holder.zdy_text_value;
        // AppConfig.currentUser must be set before rows are bound. Example: yw "A", user "u1" and
        // name "doc.pdf" give "A_u1_doc.pdf", which is both the saved file name and the download
        // target name.
        final String fileKey = item.getYw() + "_" + AppConfig.currentUser.userid + "_" + item.getFilename();
        final File localFile = new File(downloadDir + "/" + fileKey);
        // The label text depends only on whether the file exists, not on its size.
        if (localFile.exists() && localFile.isFile()) {
            holder.zdy_text_value.setText("查看");
        } else {
            holder.zdy_text_value.setText("下载");
        }
        // The label is hidden on every row, so this text and the callbacks' later changes are not
        // visible.
        holder.zdy_text_value.setVisibility(View.GONE);

        holder.myLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A file name with parts such as "../" can resolve outside the download folder;
                // then the hidden label is set to the failure text and nothing is fetched.
                if (!isInsideDownloadDir(localFile)) {
                    valueText.setText("下载失败");
                    return;
                }
                // 本地已有完整文件则直接打开
                long localLen = localFile.length();
                // Only a file over 10 KiB (10240 bytes) is opened directly; a 4000-byte file or a
                // missing one goes on to a new download.
                if (localFile.exists() && localFile.isFile() && localLen > 10 * 1024) {
                    AttachmentUtil.openFile(context, localFile);
                    return;
                }

                // These parameters, with the item's file URL as path, are signed, and the signer's
                // returned map is what builds the query; the blank lcid, zpid and system entries
                // are still sent.
                final Map<String, String> params = new HashMap<String, String>();
                Logger.e("getUnread", "shon");
                params.put("action", "getBinaryImage");
                params.put("step", "db");
                params.put("lcid", "");
                params.put("zpid", "");
                params.put("system", "");
                params.put("userId", AppConfig.currentUser.userid);
                params.put("usertype", AppConfig.currentUser.usertype);
                params.put("path", item.getFileurl());

                Map<String, String> p = RequestSigner.signRequestParams(params, true, context);
                String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp?";

                String query = "";
                for (Map.Entry<String, String> entry : p.entrySet()) {
                    String keyStr = entry.getKey().trim();
                    String val = (entry.getValue() == null ? "" : entry.getValue());
                    Logger.d(val.length() + "");
                    // An ampersand goes before every pair except the first. Each value is
                    // percent-encoded, so a path such as "a b/c" is sent as "a%20b%2Fc", and a
                    // null value becomes empty.
                    if (query.trim().length() > 0) {
                        query += "&";
                    }
                    query += keyStr + "=" + Uri.encode(val);
                }

                String down_url = url + query;

                // The context is cast to Activity here and in the callbacks, so the adapter must
                // be built with an Activity. Without storage permission a toast is shown and
                // nothing downloads.
                if (!PermissionUtils.verifyStoragePermissions((Activity) context)) {
                    ToastUtil.show(context, "请开启内存卡 存储及读取权限");
                    return;
                }

                downloadHelper.show(context);
                // The download is saved as fileKey inside downloadDir, the same path as localFile,
                // so the open call on completion finds the new file.
                DownloadManager.getInstance(context).downloadToFile(down_url, downloadDir, fileKey, new DownloadManager.DownloadCallback() {
                    @Override
                    public void onComplete() {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The label change is posted to the UI thread with runOnUiThread,
                                // while opening the file and dismissing the dialog run directly in
                                // the callback.
                                valueText.setText("查看");
                            }
                        });
                        AttachmentUtil.openFile(context, localFile);
                        downloadHelper.dismissSafely(context);
                    }

                    @Override
                    public void onFailure() {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                valueText.setText("下载失败");
                            }
                        });
                        // On failure the dialog is dismissed and no file is opened; a later tap
                        // tries the download again.
                        downloadHelper.dismissSafely(context);
                    }

                    @Override
                    public void onProgress(ProgressInfo progressInfo) {
                    }
                });
            }

        });
        return convertView;
    }

    private boolean isInsideDownloadDir(File file) {
        try {
            String base = new File(downloadDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            // Appending the separator keeps out a sibling folder whose name only starts with the
            // base name. Example: base /s/B accepts /s/B/k and rejects /s/Bx/k. An IOException
            // while resolving counts as outside.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 将ViewHolder作为Adapter的内部类。
     */
    static class ViewHolder {
        @Bind(R.id.zdy_text_lb0)
        TextView zdy_text_lb0;

        @Bind(R.id.zdy_text_lb)
        TextView zdy_text_lb;

        @Bind(R.id.zdy_text_value)
        TextView zdy_text_value;

        @Bind(R.id.zdy_text_tip)
        TextView zdy_text_tip;

        @Bind(R.id.zdy_image_hd)
        ImageView zdy_image_hd;

        @Bind(R.id.myLayout)
        LinearLayout myLayout;


        /**
         * 初始化加载ButterKnife
         *
         * @param view
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
