/*
 * Shows one record fetched from a server for a chosen year code. A scroll picker switches between
 * years, and a text view downloads and opens an attached file. onCreate binds the views and calls
 * loadCurrentXn; its callback stores the current code, builds six picker entries from it and then
 * calls loadSchedule. The picker's confirm button calls loadSchedule again with the code minus the
 * chosen offset. loadSchedule fills the views and resolves a local file for the attachment, which
 * onClick either opens or fetches on a background thread through startDownload and
 * downloadAttachment.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxjh;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Pickers;
import com.dorlalia.activity_kb_common.bean.ReturnSxjh;
import com.dorlalia.activity_kb_common.bean.Sxjh;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.PickerScrollView;

import network.HttpRequest;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.DebugLog;
import config.AppConfig;
import util.AttachmentUtil;
import config.Logger;
import config.StorageConfig;
import config.ParamEncoder;

public class StuSxjhActivity extends ValvotorBtnActivity {

    @Bind(R.id.screen_stu_sxjh_xn_text)
    TextView mScreenStuSxjhXnText;
    @Bind(R.id.screen_stu_sxjh_xy_text)
    TextView mScreenStuSxjhXyText;
    @Bind(R.id.screen_stu_sxjh_title_text)
    TextView mScreenStuSxjhTitleText;
    @Bind(R.id.screen_stu_sxjh_content_text)
    TextView mScreenStuSxjhContentText;
    @Bind(R.id.screen_stu_sxjh_fj_text)
    TextView mScreenStuSxjhFjImage;
    @Bind(R.id.screen_stu_sxjh_xn_image)
    ImageView mScreenStuSxjhXnImage;
    @Bind(R.id.pickerscrlllview)
    PickerScrollView mPickerscrlllview;
    @Bind(R.id.picker_yes)
    Button mPickerYes;
    @Bind(R.id.picker_rel)
    RelativeLayout mPickerRel;
    @Bind(R.id.screen_stu_sxjh_all_layout)
    LinearLayout mScreenStuSxjhAllLayout;
    @Bind(R.id.screen_stu_sxjh_404_image)
    RelativeLayout mScreenStuSxjh404Image;
    @Bind(R.id.screen_stu_sxjh_404_line_text)
    TextView mScreenStuSxjh404LineText;
    @Bind(R.id.screen_stu_sxjh_xn_layout)
    LinearLayout mScreenStuSxjhXnLayout;
    /**
     * Set to this activity in onCreate before the first request, because the requests and toasts
     * receive it.
     */
    private Context context;
    /**
     * Starts as an empty Sxjh and is replaced by the first result of each successful loadSchedule.
     * startDownload builds its URL from this record.
     */
    private Sxjh sxjh;
    /**
     * Stays empty until loadCurrentXn succeeds. While empty, the picker stays closed and confirm
     * does nothing. buildXnRange needs this value to parse as an integer.
     */
    private String currentXnCode = "";
    /**
     * True when attachmentFile is on disk, whether loadSchedule found it or downloadAttachment
     * wrote it. It decides whether a tap opens or downloads. It is volatile so the UI thread sees
     * the write made on the download thread.
     */
    private volatile Boolean downloaded = false;
    /**
     * Makes startDownload ignore taps while a download thread is running. That thread clears it
     * when it finishes.
     */
    private volatile boolean downloading = false;
    private File attachmentFile;

    /**
     * Runs on the thread that startDownload creates. It streams the response body into
     * attachmentFile in 1 KB chunks, marks the file as downloaded and tries to open it. A 404, a
     * failed connection and a copy error all end in the outer catch, which shows a failure toast
     * with the target path.
     */
    private void downloadAttachment(String path) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            // Asks for an uncompressed body, so the logged content length refers to the same bytes
            // that get written.
            conn.setRequestProperty("Accept-Encoding", "identity");
            DebugLog.log("downloadUpdateFile", "开始加载 1"
                    + " totalSize=" + conn.getContentLength()
                    + " url=" + path);
            int code = conn.getResponseCode();
            // Other error codes are not checked here. For HttpURLConnection, getInputStream throws
            // on them, which also ends in the outer catch.
            if (code == 404) {
                throw new Exception("fail!");
            }
            InputStream is = conn.getInputStream();
            FileOutputStream fos = null;
            try {
                // Creates the per-user folder that resolveAttachmentFile places files in, because
                // FileOutputStream fails when the parent folder is missing.
                File dir = new File(StorageConfig.rootDir, "ZSSX" + AppConfig.currentUser.userid);
                if (!dir.exists()) {
                    try {
                        dir.mkdirs();
                    } catch (Exception e) {
                        // do nothing
                    }
                }
                fos = new FileOutputStream(attachmentFile);
                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    fos.flush();
                }
                fos.close();
                bis.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                attachmentFile.delete();
                throw e;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        // do nothing
                    }
                }
                try {
                    is.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
            Logger.d("success");
            // Set only after the copy has finished. From then on a tap opens the file instead of
            // downloading it again.
            downloaded = true;
            try {
                AttachmentUtil.openFile(context, attachmentFile);
            } catch (Exception e) {
                ToastUtil.show(context, "文件路径:"+attachmentFile);
            }
        } catch (Exception e) {
            ToastUtil.show(context, "下载失败:"+attachmentFile);
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Maps an attachment name to a file inside the per-user folder. Canonical paths resolve any
     * dot segments. A name such as ../x.pdf that points outside the folder falls back to its last
     * element, giving folder/x.pdf. A name such as .. still escapes after that step, so the folder
     * itself is returned. A null name becomes the literal file name null through String.valueOf.
     */
    private File resolveAttachmentFile(String name) throws IOException {
        File dir = new File(StorageConfig.rootDir, "ZSSX" + AppConfig.currentUser.userid);
        String dirPath = dir.getCanonicalPath();
        File file = new File(dir, String.valueOf(name));
        String filePath = file.getCanonicalPath();
        // The equality test covers a name that resolves to the folder itself. The separator suffix
        // stops a sibling folder whose name merely begins with the same text from passing the
        // prefix test.
        if (!filePath.equals(dirPath) && !filePath.startsWith(dirPath + File.separator)) {
            file = new File(dir, new File(String.valueOf(name)).getName());
            filePath = file.getCanonicalPath();
            if (!filePath.equals(dirPath) && !filePath.startsWith(dirPath + File.separator)) {
                file = dir;
            }
        }
        return file;
    }

    private List<Pickers> pickerList;
    private String[] pickerValues;

    /**
     * Builds the picker from currentXnCode, so it must run after that field is set; loadCurrentXn
     * calls it only for a non-empty code. Values 1 to 6 stand for offsets 0 to 5. With a code of
     * 100, the labels run 100-101, 99-100, down to 95-96.
     */
    private void initData() {
        pickerList = new ArrayList<Pickers>();
        pickerValues = new String[]{"1", "2", "3", "4", "5", "6"};
        pickerLabels = new ArrayList<String>();
        for (int i = 0; i < 6; i++) {
            String pickerLabel = buildXnRange(i);
            pickerLabels.add(pickerLabel);
        }//将值放入集合
        for (int i = 0; i < pickerLabels.size(); i++) {
            pickerList.add(new Pickers(pickerLabels.get(i), pickerValues[i]));
        }
        mPickerscrlllview.setData(pickerList);
        // The initial selection is the last confirmed offset, which is 0 on the first build.
        mPickerscrlllview.setSelected(selectedOffset);
    }

    private ArrayList<String> pickerLabels;

    /**
     * Returns the range label offset steps back from the current code; for example, code 100 with
     * offset 2 gives 98-99. A non-integer code throws NumberFormatException, which loadCurrentXn's
     * catch turns into the no-data views.
     */
    private String buildXnRange(int offset) {
        int currentCode = Integer.parseInt(currentXnCode);
        String pickerLabel = (currentCode - offset) + "-" + (currentCode + 1 - offset);
        return pickerLabel;
    }

    /**
     * Starts one background download of the current record's attachment unless one is already
     * running. The URL is the record's fjlj value followed by its attachment path.
     */
    public void startDownload() {
        if (downloading) {
            return;
        }
        downloading = true;
        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        downloadAttachment(sxjh.getFjlj()+sxjh.getAttachment_path());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Cleared even after a failure, so the next tap can retry.
                        downloading = false;
                    }
                }
            }.start();
        } catch (Exception e) {
            downloading = false;
            e.printStackTrace();
        }
    }

    /**
     * pendingOffset holds the offset from the last picker scroll, not yet confirmed.
     * selectedOffset holds the confirmed offset used for the label and the request.
     */
    private Integer pendingOffset = 0;
    private Integer selectedOffset = 0;

    /**
     * Requests the record for year code xn and fills the views in the callback. When there are
     * results, the first becomes sxjh and the attachment text is shown only if both its path and
     * its name are non-empty. attachmentFile and downloaded are then refreshed from disk. An empty
     * result set clears the text fields and shows the no-data views. Any exception while handling
     * the reply, such as a missing result set, shows an error toast.
     */
    public void loadSchedule(String xn) {

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "detail");
        params.put("type", "sx_cksxjh");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xn", xn);
        String usercode = AppConfig.currentUser.userid;
        // usercode is the part of userid after the first underscore, so abc_123 gives 123. Without
        // an underscore, indexOf returns -1, the start becomes 0, and the whole id is kept.
        usercode = usercode.substring(usercode.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        params.put("usercode", usercode);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setRequestMethod("GET");
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.d(result);
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    ReturnSxjh returnSxjh = gson.fromJson(result, ReturnSxjh.class);
                    if (returnSxjh.getResultSet().size() > 0) {
                        mScreenStuSxjhAllLayout.setVisibility(View.VISIBLE);
                        mScreenStuSxjh404Image.setVisibility(View.GONE);
                        mScreenStuSxjh404LineText.setVisibility(View.GONE);
                        sxjh = returnSxjh.getResultSet().get(0);
                        // Rebuilds the year label from the record's xn1, replacing the label that
                        // confirm set. A non-numeric xn1 throws and ends in the catch.
                        mScreenStuSxjhXnText.setText(sxjh.getXn1() + "-" + (Integer.parseInt(sxjh.getXn1()) + 1) + "学年");
                        mScreenStuSxjhXyText.setText(sxjh.getYxb());
                        mScreenStuSxjhTitleText.setText(sxjh.getTitle());
                        String formatContent = ParamEncoder.decode(sxjh.getJhnr());
                        mScreenStuSxjhContentText.setText(formatContent);
                        mScreenStuSxjhFjImage.setText(sxjh.getAttachment_name());
                        if (sxjh.getAttachment_path() != null && sxjh.getAttachment_name() != null &&
                                sxjh.getAttachment_path().length() > 0 && sxjh.getAttachment_name().length() > 0) {
                            mScreenStuSxjhFjImage.setVisibility(View.VISIBLE);
                        } else {
                            mScreenStuSxjhFjImage.setVisibility(View.GONE);
                        }
                        // Resolved from the name even when the attachment text is hidden. If the
                        // file already exists, a tap opens it without downloading.
                        attachmentFile = resolveAttachmentFile(sxjh.getAttachment_name());
                        if (attachmentFile.exists()) {
                            downloaded = true;
                        } else {
                            downloaded = false;
                        }
                    } else {
                        mScreenStuSxjhAllLayout.setVisibility(View.GONE);
                        mScreenStuSxjhXyText.setText("");
                        mScreenStuSxjhTitleText.setText("");
                        mScreenStuSxjhContentText.setText("");
                        mScreenStuSxjhFjImage.setVisibility(View.GONE);
                        mScreenStuSxjh404Image.setVisibility(View.VISIBLE);
                        mScreenStuSxjh404LineText.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }

            }

            @Override
            public void callbackError(Exception error) {
                // A JSON parse failure and other failures get different messages.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        httpRequest.execute(context, "sxjh", mode);
    }

    /**
     * Fetches the current year code from the dm field of the reply. An empty code hides the year
     * selector and skips the picker. Otherwise the label for offset 0 is shown and the picker is
     * built. loadSchedule runs in both cases, with the empty code in the first.
     */
    void loadCurrentXn() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "getCurrentXn");
        params.put("type", "sx_common_list");
        params.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setRequestMethod("GET");
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    currentXnCode = object.getString("dm");
                    if (currentXnCode.equals("")) {
                        mScreenStuSxjhXnLayout.setVisibility(View.GONE);
                    } else {
                        mScreenStuSxjhXnLayout.setVisibility(View.VISIBLE);
                        mScreenStuSxjhXnText.setText(buildXnRange(0));
                        initData();
                    }
                    // Runs after initData, so the picker and the label already match the code
                    // being requested.
                    loadSchedule(currentXnCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    mScreenStuSxjhAllLayout.setVisibility(View.GONE);
                    mScreenStuSxjh404Image.setVisibility(View.VISIBLE);
                    mScreenStuSxjh404LineText.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.execute(context, "ksap", mode);
    }

    @OnClick({R.id.screen_stu_sxjh_xn_layout, R.id.screen_stu_sxjh_fj_text})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.screen_stu_sxjh_xn_layout:
                // STU users never get the picker. Other users get it only once a current code is
                // known.
                if (AppConfig.currentUser.usertype.equals("STU")) {
                    mPickerRel.setVisibility(View.GONE);
                } else {
                    //无学年信息
                    if (currentXnCode.equals("")) {
                    } else {
                        mPickerRel.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.screen_stu_sxjh_fj_text:
                // downloaded, set from disk in loadSchedule or after a finished download, decides
                // between fetching and opening.
                if (!downloaded) {
                    startDownload();
                } else {
                    try {
                        AttachmentUtil.openFile(context, attachmentFile);
                    } catch (Exception e) {
                        ToastUtil.show(context, "文件路径:"+attachmentFile);
                    }
                }
                break;
        }
    }

    /**
     * Binds the views before anything touches them, and sets context before loadCurrentXn, whose
     * request and callbacks use it. It also hides the arrow image for STU users, wires the
     * picker's select, confirm and layout taps, and sets the title from the menuName extra or a
     * fixed default.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_sxjh);
        ButterKnife.bind(this);
        context = this;
        sxjh = new Sxjh();
        Calendar.getInstance();
        loadCurrentXn();

        //判断学生角色，学生改为不可点击
        if (AppConfig.currentUser.usertype.equals("STU")) {
            mScreenStuSxjhXnImage.setVisibility(View.GONE);
        } else {
            mScreenStuSxjhXnImage.setVisibility(View.VISIBLE);
        }
        mPickerscrlllview.setOnSelectListener(new PickerScrollView.PickerSelectListener() {
            @Override
            public void onPickerSelected(Pickers pickers) {
                // Picker values run from 1 to 6, so value 3 becomes offset 2. Nothing loads until
                // confirm.
                pendingOffset = Integer.parseInt(pickers.getShowId()) - 1;
            }
        });
        mPickerYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a current code there is nothing to subtract the offset from, so confirm
                // does nothing.
                if (!currentXnCode.equals("")) {
                    selectedOffset = pendingOffset;
                    // After a confirm, the next confirm without a new scroll keeps the confirmed
                    // year, which the picker still shows.
                    pendingOffset = selectedOffset;
                    mScreenStuSxjhXnText.setText(pickerLabels.get(selectedOffset));
                    mPickerRel.setVisibility(View.GONE);
                    // Requests the code minus the offset: with code 100 and offset 2 this loads
                    // 98, and the label reads 98-99.
                    loadSchedule("" + (Integer.parseInt(currentXnCode) - selectedOffset));
                }
            }
        });
        mPickerRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the picker layout hides it. pendingOffset keeps the scrolled value,
                // which the next confirm will use.
                mPickerRel.setVisibility(View.GONE);
            }
        });
        String menuName = "实习计划";
        if (getIntent().hasExtra("menuName"))
            menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName);
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

}
