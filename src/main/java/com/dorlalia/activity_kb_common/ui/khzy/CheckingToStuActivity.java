/*
 * Lets a teacher grade homework one student at a time: it loads one student's answered questions
 * into a list, sends each question that has level 0 or an update flag of 1 as its own upload, and
 * then either loads the next student from the lists passed in the intent or closes. onCreate reads
 * the user and intent extras, builds the header and list, asks for storage permission and starts
 * the first load, whose reply parseData turns into rows. Upload replies go to parsingData, which
 * counts them against the number sent before deciding what comes next. The adapter queues pictures
 * through onItemClick, and DownLoading fetches them one after another on worker threads while the
 * main-thread handler moves the shared cursor mCount; scrolling pauses this and a scroll stop
 * restarts it at the first visible question. The counters number, number2 and star_number are
 * shared by the submit methods and parsingData, and are reset before each batch of uploads and
 * when the student changes.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.BitmapUtilTu;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.CheckingToStuAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.GetDisplayMetrics;
import com.dorlalia.activity_kb_common.ui.khzy.bean.ImageDown;
import com.dorlalia.activity_kb_common.ui.khzy.bean.TeaCheckingToStuBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.ToProTiJiaoBean;
import com.dorlalia.activity_kb_common.ui.view.EditMytextview;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.squareup.picasso.Picasso;

import network.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

import config.DateUtil;
import util.JsonUtil;
import util.StatusBarUtil;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;
import config.PermissionDialog;
import config.PermissionUtil;
import app.util.ModuleVersionChecker;
import config.StorageConfig;

import upload.FilePart;

import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog.Builder;

/**
 * 逐个学生批改
 */
public class CheckingToStuActivity extends ValvotorBtnActivity implements CheckingToStuAdapter.AdapterItemOclick, AbsListView.OnScrollListener {
    private EditMytextview mEditMytextview;
    public ListView lv_checking_to_stu;
    Context m_context;
    String kcmc = "";//课程名称
    String rs = "";//学生数目
    String date_time = "";
    String zctjsj = "";//作业提交时间
    String stu_xm = "";//传过来的学生姓名
    String xm = "";//学生姓名
    String bjmc = "";//班级
    String usertype = "";//用户类型
    String uuid = "";
    String sfid = "";
    String userId = "";
    String xxdm = "";//学校代码
    String xqdlzh = "";
    String AnswerQue = "";
    String zytjdm = "";
    String khzydm = "";
    HashMap<Integer, Integer> star_map = new HashMap<>();
    String TAG = "CheckingToStuActivity";
    String yhxh = "";
    String from = "";
    /**
     * Parallel to zytjdm_list: entry k of both lists identifies the same student, and number_index
     * points at the current one, so parsingData reads both lists at the same index when it moves
     * on.
     */
    ArrayList<String> xh_list;//学生学号数组
    ArrayList<String> zytjdm_list;//作业提交代码数组
    private TextView kcmc_tv;
    private TextView date_time_tv;
    private TextView zctjsj_tv;
    private TextView xm_tv;
    private TextView xh_tv;
    private TextView bjmc_tv;
    /**
     * The same list instance is handed to the adapter, so parseData changes the rows by editing
     * this list and then calling notifyDataSetChanged.
     */
    ArrayList<TeaCheckingToStuBean.DATABean.ListBean.HomeWorkQueBean> checkingStuList;
    CheckingToStuAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Upload replies received so far in the current batch; parsingData raises it once per reply.
     */
    int number = 0;
    /**
     * Uploads sent in the current batch; parsingData acts only when number reaches this value.
     */
    int number2 = 0;
    /**
     * Index of the current student in xh_list and zytjdm_list; it starts from the intent extra and
     * only grows.
     */
    int number_index = 0;
    /**
     * In the older submit path it counts questions with a nonzero level, while tjjc counts every
     * question; parsingData compares it with the stars map size to decide whether the student is
     * fully graded.
     */
    int star_number = 0;
    /**
     * Set to 1 when parsingData moves to the next student and reset when that student's load reply
     * arrives; parseData's error path and the load callback both read it.
     */
    int success_flag = 0;
    View view;
    /**
     * Submit time in milliseconds from the intent, shown in the header until the server's own
     * value replaces it.
     */
    long tjsj;

    /**
     * Keyed by an entry's pos, with "1" once its picture is on disk; DownLoading stops when this
     * map is as large as the queue.
     */
    HashMap<String, String> mImageDownHashMap = new HashMap<String, String>();
    /**
     * Queue of pictures to fetch, filled by onItemClick with one entry per pos and sorted when
     * scrolling stops.
     */
    List<ImageDown> mImageDowns = new ArrayList<ImageDown>();
    /**
     * True while a worker thread is fetching, so DownLoading starts no second fetch until the
     * handler clears it.
     */
    private boolean isDown = false;
    /**
     * Cursor into mImageDowns for the next entry to fetch; it wraps to 0 when a pass reaches the
     * end.
     */
    private int mCount = 0;
    private int adapterNub = 0;

    /**
     * Fetches the entry at mCount unless the list is scrolling, as many entries are marked done as
     * are queued, a fetch is running, or the cursor is past the end. A cached file is marked done
     * at once and the method moves on within the same call; otherwise a worker thread downloads it
     * and posts message 123, whose handler moves the cursor and calls back here, so this chain
     * runs one download at a time.
     */
    private void DownLoading() {
        if(adapter.getScrollState()){
            return;
        }

        if (mImageDownHashMap.size() >= mImageDowns.size()) {
            return;
        }
        if (isDown) {
            return;
        }

        if (mCount >= mImageDowns.size()) {
            return;
        }

        // The first display value minus 100 and the second value are the target size the worker
        // passes to zoomDrawable.
        int[] ints = GetDisplayMetrics.getDisplayMetrics(m_context);

        Logger.e("getHomeworkDetail: " , ints[0]+"/"+ints[1]);

        String filePath = StorageConfig.rootDir + "/xiqueer/";
        final String finame = mImageDowns.get(mCount).getFileName();
        final String url = mImageDowns.get(mCount).getUrl();
        ImageView view = mImageDowns.get(mCount).getImageView();
        final ImageDown item = mImageDowns.get(mCount);
        // Remembers the queue index of the entry being fetched.
        adapterNub = mCount;
        final String Pos = mImageDowns.get(mCount).getPos();
        // filePath and dirPath name the same cache folder; mkdir creates only the last level, so
        // rootDir itself must already exist.
        final String dirPath = StorageConfig.rootDir + "/xiqueer/";
        File dir = new File(filePath);
        //判断文件夹是否存在，如果不存在则创建文件夹
        if (!dir.exists()) {
            dir.mkdir();
        }

        // A file already in the cache folder under the entry's name is marked done by pos without
        // any network call, and the method then calls itself for the next entry, so a run of
        // cached entries is walked in one call chain.
        File file = new File(dirPath, finame);
        if (file.exists()) {
            mImageDownHashMap.put(Pos, "1");
            isDown = false;
            mCount++;
            // Running off the end puts the cursor back at 0 and ends the pass; a later scroll
            // stop, a newly queued item or a granted permission starts the next one.
            if (mImageDowns.size() <= mCount) {
                mCount = 0;
                return;
            }
            DownLoading();
        } else {
            isDown = true;
            // The worker does the blocking network and file work off the main thread and hands the
            // finished entry back through the handler instead of touching the queue itself.
            new Thread() {
                @Override
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient();
                        final Request request = new Request.Builder().url(url).build();
                        // try-with-resources closes the response, and with it the body stream,
                        // even when decoding or saving throws.
                        try (Response response = client.newCall(request).execute()) {
                            InputStream inputStream = response.body().byteStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            // The saved file uses the entry's file name in the cache folder, which
                            // is exactly the name the cache check above looks for on the next
                            // pass.
                            BitmapUtilTu.saveBitmapFile(BitmapUtilTu.zoomDrawable(bitmap, ints[0]-100, ints[1]), filePath + "/" + finame);
                        }
                        // arg1 = 1 marks success; the failure path below sends the same what and
                        // obj with arg1 left at 0.
                        Message message = new Message();
                        message.what = 123;
                        message.obj = item;
                        message.arg1 = 1;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        // On failure the entry is not marked done, so a later pass tries it
                        // again.
                        handler.sendMessage(handler.obtainMessage(123, item));
                        e.printStackTrace();
                    }
                }

            }.start();
        }
    }

    /**
     * Built together with the activity on the main thread, so message 123 from a worker is handled
     * there, where the queue, cursor and adapter are changed without any locking.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 123:
                    isDown = false;
                    ImageDown done = (ImageDown) msg.obj;
                    // The entry's adapter is refreshed for failures too, so rows redraw with
                    // whatever is now on disk.
                    if(done.getBaseAdapter() !=null){
                        done.getBaseAdapter().notifyDataSetChanged();
                    }
                    // The cursor only moves if it still points at the entry just fetched; a scroll
                    // stop may have moved mCount, or parseData may have cleared the queue, while
                    // the worker ran, and then the call below starts from wherever the cursor now
                    // is.
                    if (mCount < mImageDowns.size() && mImageDowns.get(mCount) == done) {
                        if (msg.arg1 == 1) {
                            mImageDownHashMap.put(done.getPos(), "1");
                        }
                        mCount++;
                    }
                    // Example: with 3 queued entries, finishing index 2 makes mCount 3, which is
                    // reset to 0 and ends the pass.
                    if (mImageDowns.size() <= mCount) {
                        mCount = 0;
                        return;
                    }
                    DownLoading();
                    break;
            }
        }
    };

    /**
     * Streams a URL straight into the cache folder with an asynchronous OkHttp call, without
     * decoding or scaling. On success it clears isDown, loads a file from the cache folder into
     * mImage through Picasso when a view is given, and advances the shared cursor before calling
     * DownLoading; a network failure is only printed, leaving isDown and mCount as they were.
     */
    private void downloadFile(final String url, final String fileName, final ImageView mImage) {
        Logger.e("DOWNLOAD", "startTime=" + System.currentTimeMillis());
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    String savePath = StorageConfig.rootDir + "/xiqueer/";
                    File file = new File(savePath);
                    //判断文件夹是否存在，如果不存在则创建文件夹
                    if (!file.exists()) {
                        file.mkdir();
                    }

                    File filea = new File(savePath, fileName);

                    sink = Okio.buffer(Okio.sink(filea));
                    sink.writeAll(response.body().source());
                    sink.close();
                    isDown = false;

                    if (mImage != null) {
                        Picasso.get().load(savePath + fileName + ".jpg").placeholder(R.drawable.preload).into(mImage);
                    }
                    mCount++;
                    // Here the cursor wraps only once it is past the size, so mCount equal to the
                    // size still calls DownLoading, whose own bounds check then returns.
                    if (mImageDowns.size() < mCount) {
                        mCount = 0;
                    } else {
                        DownLoading();
                    }

                    //下载完成
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("DOWNLOAD", "download failed");
                } finally {
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }

    /**
     * Loads the signed-in user into AppConfig and copies its fields, then reads the intent extras
     * number_index, zctjsj, bjmc, yhxh, xh_list, zytjdm_list, xm, zytjdm and from; from later
     * selects the branch in initData and parsingData.
     */
    private void getShared() {
        AppConfig.loadPersonMessage(this);
        xm = AppConfig.currentUser.xm;
        usertype = AppConfig.currentUser.usertype;
        uuid = AppConfig.currentUser.uuid;
        sfid = AppConfig.currentUser.userid;
        userId = AppConfig.currentUser.userid;
        xxdm = AppConfig.currentUser.xxdm;
        xqdlzh = AppConfig.currentUser.xqdlzh;
        // Defaults to 0 when absent; it must point at the same student in xh_list and zytjdm_list
        // as yhxh and zytjdm, since parsingData moves on from number_index + 1.
        number_index = getIntent().getIntExtra("number_index", 0);
        zctjsj = getIntent().getStringExtra("zctjsj");
        bjmc = getIntent().getStringExtra("bjmc");
        yhxh = getIntent().getStringExtra("yhxh");
        xh_list = getIntent().getStringArrayListExtra("xh_list");
        zytjdm_list = getIntent().getStringArrayListExtra("zytjdm_list");
        stu_xm = getIntent().getStringExtra("xm");
        zytjdm = getIntent().getStringExtra("zytjdm");
        from = getIntent().getStringExtra("from");
        // xh_list is required: its size is read here, and getStringArrayListExtra returns null for
        // a missing extra, which makes this line throw.
        DebugLog.log(TAG, "学号数组大小===" + xh_list.size());
        DebugLog.log(TAG, "作业提交代码===" + zytjdm);

    }

    /**
     * The calls run in a fixed order: getShared and getMsg fill the fields initView writes into
     * the header, initView finds the list and refresh views that initData wires up, and initData
     * creates the adapter that parseData and the scroll listener use, so getHomeworkAnswer comes
     * last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checking_to_stu);
        m_context = this;
        if (mImageDowns != null) {
            mImageDowns.clear();
        }

        if (mImageDownHashMap != null) {
            mImageDownHashMap.clear();
        }
        //设置状态栏颜色
        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.zy_title));
        getShared();
        getMsg();
        initView();
        initData();
        quanxian();

        getHomeworkAnswer();
    }


    /**
     * Sets the title (the same text for either value of from), turns imgRight into the submit
     * button and hides imgRight2; tvTitle, imgRight and imgRight2 come from the superclass.
     */
    private void initData() {
        // from must have been passed in the intent; a missing extra leaves it null and this equals
        // call throws.
        if (from.equals("0")) {
            tvTitle.setText("逐个学生批阅");
        } else {
            tvTitle.setText("逐个学生批阅");
        }
        imgRight.setImageResource(R.drawable.zy_submit);
        imgRight2.setVisibility(View.GONE);
        // Every submit goes through Gouzao_AnswerQue, which picks between the checked path in tjjc
        // and the older path.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gouzao_AnswerQue();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the current student from yhxh and zytjdm; since the list
                // is then non-empty, parseData replaces its rows and resets the adapter's maps.
                getHomeworkAnswer();
            }
        });

        checkingStuList = new ArrayList<>();
        // The activity, which implements AdapterItemOclick, is handed to the adapter so that
        // pictures the adapter needs come back through onItemClick.
        adapter = new CheckingToStuAdapter(this, checkingStuList, this);
        lv_checking_to_stu.setAdapter(adapter);
    }

    private void initView() {
        mEditMytextview = (EditMytextview) findViewById(R.id.cs123);
        // Tapping opens an InputPopup in mode 1 that needs the soft keyboard and resizes the
        // window for it; the chosen text replaces the view's text.
        mEditMytextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("mEditMytextview");
                InputPopup host = new InputPopup(m_context, "", "");
                host.setItemSelectListener(new InputPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelect(String str) {
                        mEditMytextview.setText(str);
                    }
                });
                host.setMode(1);
                host.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
                host.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                host.showAt(mEditMytextview);
            }
        });
        lv_checking_to_stu = (ListView) findViewById(R.id.lv_checking_to_stu);
        view = View.inflate(this, R.layout.lv_header_checking_to_stu2, null);
        kcmc_tv = view.findViewById(R.id.kcmc_tv);
        date_time_tv = view.findViewById(R.id.date_time_tv);
        zctjsj_tv = view.findViewById(R.id.zctjsj_tv);
        xm_tv = view.findViewById(R.id.xm_tv);
        xh_tv = view.findViewById(R.id.xh_tv);
        bjmc_tv = view.findViewById(R.id.bjmc_tv);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);

        // The course line and time come from static fields of CheckToStuActivity, so they show
        // whatever that screen last stored; the submit time shows the intent's tjsj until
        // parseData puts in the server's value.
        kcmc_tv.setText("[" + CheckToStuActivity.skbjdm + "]" + CheckToStuActivity.kcmc + "(" + CheckToStuActivity.stuNum + "人)");
        date_time_tv.setText(CheckToStuActivity.skjc);
        zctjsj_tv.setText(DateUtil.format(tjsj, "yyyy-MM-dd HH:mm"));
        xm_tv.setText(stu_xm);
        xh_tv.setText(yhxh);
        bjmc_tv.setText(bjmc);
        // The header is added here, before initData calls setAdapter; on older Android versions
        // addHeaderView after setAdapter throws, which is one reason initView runs first.
        lv_checking_to_stu.addHeaderView(view);
        // The activity listens to scroll state so picture downloads pause while the list moves and
        // restart when it stops.
        lv_checking_to_stu.setOnScrollListener(this);
    }

    /**
     * Runs after getShared, so the intent's xm replaces the signed-in user's name that getShared
     * stored; tjsj is 0 when the extra is absent.
     */
    private void getMsg() {
        yhxh = getIntent().getStringExtra("yhxh");
        xm = getIntent().getStringExtra("xm");
        bjmc = getIntent().getStringExtra("bjmc");
        tjsj = getIntent().getLongExtra("tjsj", 0);
    }

    /**
     * Called by the adapter for each picture it needs; an entry whose pos is already queued is not
     * added again, so the queue holds one entry per pos.
     */
    @Override
    public void onItemClick(String position, ImageDown imageDown) {
        boolean isFlag = false;
        for (ImageDown img : mImageDowns) {
            if (img.getPos().equals(imageDown.getPos())) {
                isFlag = true;
            }
        }
        if (!isFlag) {
            mImageDowns.add(imageDown);
        }
        // Downloads are only started from here while the queue holds fewer than 3 entries and not
        // all of them are done; later entries wait for a running pass to reach them or for the
        // next scroll stop. Example: the first and second additions call DownLoading (which
        // returns at once if a fetch is running), the third does not.
        if (mImageDowns != null && mImageDowns.size() < 3) {
            if (mImageDowns.size() != mImageDownHashMap.size()) {
                DownLoading();
            }
        }
    }

    /**
     * Shows the first student record of the response. Any exception is logged and the current
     * list is kept, except after a move to the next student, when it is emptied; this covers bad
     * JSON, a missing DATA block, and an empty list.
     */
    private void parseData(String json) {
        try {
            DebugLog.log(TAG, json);
            TeaCheckingToStuBean teaCheckingToStuBean = JsonUtil.getInstance().fromJson(json, TeaCheckingToStuBean.class);
            String SUCCESS = teaCheckingToStuBean.getSUCCESS();
            TeaCheckingToStuBean.DATABean data = teaCheckingToStuBean.getDATA();
            // Any SUCCESS other than "1" leaves the list and the header untouched.
            if (SUCCESS.equals("1")) {
                ArrayList<TeaCheckingToStuBean.DATABean.ListBean.HomeWorkQueBean> homeWorkQueBeans = (ArrayList<TeaCheckingToStuBean.DATABean.ListBean.HomeWorkQueBean>) data.getList().get(0).getHomeWorkQue();
                // The header's name and student code are taken from the server's record, replacing
                // the values passed in the intent.
                xm_tv.setText(data.getList().get(0).getXm());
                xh_tv.setText(data.getList().get(0).getXh());
                if (data.getList().get(0).getTjsj() != null && !data.getList().get(0).getTjsj().equals("")) {
                    // The server's submit time goes into zctjsj_tv.
                    zctjsj_tv.setText(DateUtil.format(Long.parseLong(data.getList().get(0).getTjsj()), "yyyy-MM-dd HH:mm"));
                }
                // A non-empty list means a refresh or the next student: the adapter's per-question
                // maps are cleared and flag_one set to true before the new rows go in, and the
                // picture queue and done map are emptied so no entry for the old rows is fetched.
                if (checkingStuList.size() > 0) {
                    checkingStuList.clear();
                    adapter.getStars_map().clear();
                    adapter.getPyyj_map().clear();
                    adapter.getRes_map2().clear();
                    adapter.getMap_is_update().clear();
                    adapter.setFlag_one(true);
                    // These codes are kept both here and in the adapter, and the next upload and
                    // the next reload send them.
                    zytjdm = data.getList().get(0).getZytjdm();
                    khzydm = data.getList().get(0).getKhzydm();
                    adapter.setKhzydm(data.getList().get(0).getKhzydm());
                    adapter.setZytjdm(data.getList().get(0).getZytjdm());
                    if (mImageDowns != null) {
                        mImageDowns.clear();
                    }
                    if (mImageDownHashMap != null) {
                        mImageDownHashMap.clear();
                    }
                    checkingStuList.addAll(homeWorkQueBeans);
                    adapter.notifyDataSetChanged();
                    if (checkingStuList != null && checkingStuList.size() > 0) {
                        // Position 0 is the header row, so the new student's questions start at
                        // the top of the screen.
                        lv_checking_to_stu.setSelection(0);
                    }
                } else {
                    // First load: the same codes are taken and the rows added, while the picture
                    // queue is left as it is.
                    zytjdm = data.getList().get(0).getZytjdm();
                    khzydm = data.getList().get(0).getKhzydm();
                    adapter.setKhzydm(data.getList().get(0).getKhzydm());
                    adapter.setZytjdm(data.getList().get(0).getZytjdm());
                    checkingStuList.addAll(homeWorkQueBeans);
                    adapter.notifyDataSetChanged();
                    if (checkingStuList != null && checkingStuList.size() > 0) {
                        lv_checking_to_stu.setSelection(0);
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.log(TAG, "json解析有误");
            if (success_flag == 1) {
                checkingStuList.clear();
                adapter.getStars_map().clear();
                adapter.getPyyj_map().clear();
                adapter.getRes_map2().clear();
                adapter.getMap_is_update().clear();
                adapter.setFlag_one(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Posts the load request for the student named by yhxh and zytjdm under the homework id held
     * in CheckToStuActivity.homeWorkMainId; the reply is handed to parseData and the refresh
     * spinner stopped whether the request succeeds or fails.
     */
    private void getHomeworkAnswer() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> formMap = new HashMap<>();
        formMap.put("action", "ptzy");
        formMap.put("step", "selectXiQueStuSubmiHomeworkAnswer");
        formMap.put("uuid", AppConfig.currentUser.uuid);
        formMap.put("userId", AppConfig.currentUser.userid);
        formMap.put("usertype", AppConfig.currentUser.usertype);
        formMap.put("homeworkMainId", CheckToStuActivity.homeWorkMainId);
        formMap.put("userCode", yhxh);
        formMap.put("source", "mobile");
        formMap.put("zytjdm", zytjdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.setUrl(url);
        httpRequest.setParams(formMap);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String responseInfo) {
                DebugLog.log("selectXiQueStuSubmiHomeworkAnswer", responseInfo);
                // parseData runs before success_flag is reset, because its error path reads the
                // flag to empty the rows of the student just left.
                parseData(responseInfo);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // The moved-on toast only shows for a load started by parsingData, which is the
                // only place that sets the flag.
                if (success_flag == 1) {
                    success_flag = 0;
                    ToastUtil.show(CheckingToStuActivity.this, "您已跳入下一个学生");
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // A JSONException is reported as no data and any other error as a network problem;
                // the spinner stops in both cases so the pull can be retried.
                if (e instanceof JSONException) {
                    ToastUtil.show(CheckingToStuActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(CheckingToStuActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.send(this, "ktzy", mode);
    }

    //////////////////////////////////////////////////////////////////////////
    private void Gouzao_AnswerQue() {
        // Starts a submit by resetting star_number, then goes through tjjc when
        // StorageConfig.version is set and the ot module version is at least 1.2, otherwise
        // through the older path below, which refuses to submit while any question has a comment
        // or an annotated picture but level 0.
        star_number = 0;

        String ot = ModuleVersionChecker.getModuleVersion(m_context, "ot");
        // A null or empty ot counts as "0". Example: ot "1.2" with a version set goes to tjjc; ot
        // "1.1", or no version, takes the older path.
        if (ot == null || ot.isEmpty()) {
            ot = "0";
        }
        if (StorageConfig.version != null && StorageConfig.version.length() > 0 && Double.parseDouble(ot) >= 1.2) {
            tjjc();
        } else {
            DebugLog.log(TAG, "map的总数是" + adapter.getStars_map().size() + "个");
            // Walks indexes 0 to size-1 of the stars map, so the stars, picture and comment maps
            // must all hold every index in that range; a level of 0 with any picture path or a
            // non-empty comment stops the submit with a toast naming question i + 1, and each
            // nonzero level adds one to star_number.
            for (int i = 0; i < adapter.getStars_map().size(); i++) {
                if (adapter.getStars_map().get(i) == 0) {
                    DebugLog.log(TAG, "i=" + i + "时，标记等级=" + adapter.getStars_map().get(i));
                    for (int j = 0; j < adapter.getRes_map2().get(i).size(); j++) {
                        if (!adapter.getRes_map2().get(i).get(j).getPath().equals("")) {
                            DebugLog.log(TAG, "第" + i + "道题的第" + j + "张批改图片存在");
                            ToastUtil.show(CheckingToStuActivity.this, "第" + (i + 1) + "道作业已批阅，但未标记等级！");
                            star_number = 0;
                            return;
                        }
                    }
                    if (!adapter.getPyyj_map().get(i).equals("")) {
                        DebugLog.log(TAG, "第" + i + "道题的批阅意见：" + adapter.getPyyj_map().get(i));
                        ToastUtil.show(CheckingToStuActivity.this, "第" + (i + 1) + "道作业已批阅，但未标记等级！");
                        star_number = 0;
                        return;
                    }
                } else {
                    star_number++;
                }
            }
            // number and number2 are reset here, so each submit compares only its own uploads and
            // replies.
            number = 0;
            number2 = 0;
            // number2 counts the uploads this submit will send, using the same test as the loop
            // below. Example: levels {0:2, 1:0, 2:3} and update flags {0:1, 1:0, 2:0} give number2
            // = 2, for questions 0 and 1; question 2 is not sent.
            for (int i = 0; i < adapter.getMap_is_update().size(); i++) {
                if (adapter.getMap_is_update().get(i) == 1 || adapter.getStars_map().get(i) == 0) {
                    number2++;
                    DebugLog.log(TAG, "number2===" + number2);
                }
            }
            for (int i = 0; i < adapter.getRes_map2().size(); i++) {//作业个数
                ToProTiJiaoBean toProTiJiaoBean = new ToProTiJiaoBean();
                //文字评语、圈点、等级星
                if (adapter.getStars_map().get(i) == 0 || adapter.getMap_is_update().get(i) == 1) {
                    toProTiJiaoBean.setPydf(adapter.getStars_map().get(i) + "");
                    toProTiJiaoBean.setPyyj(ParamEncoder.encode(adapter.getPyyj_map().get(i)));
                    toProTiJiaoBean.setZytdm(adapter.getmList().get(i).getZytdm());
                    toProTiJiaoBean.setPyruuid(AppConfig.currentUser.uuid);
                    ArrayList<ToProTiJiaoBean.PicArrayBean> picArrayBeans = new ArrayList<>();
                    ArrayList<String> paths = new ArrayList<>();
                    for (int j = 0; j < adapter.getRes_map2().get(i).size(); j++) {//图片个数
                        // Only pictures with flag 1 are sent, each with its width and height in
                        // picArray in the same order as paths; a picture with no local path is
                        // sent from the cached file named by its picture id in the xiqueer folder.
                        if (adapter.getRes_map2().get(i).get(j).getFlag() == 1) {
                            if (adapter.getRes_map2().get(i).get(j).getPath().equals("")) {
                                paths.add(StorageConfig.rootDir + "/xiqueer/" + adapter.getRes_map2().get(i).get(j).getPicId() + ".jpg");
                            } else {
                                paths.add(adapter.getRes_map2().get(i).get(j).getPath());
                            }
                            ToProTiJiaoBean.PicArrayBean picArrayBean = new ToProTiJiaoBean.PicArrayBean();
                            picArrayBean.setWidth(adapter.getRes_map2().get(i).get(j).getWidth() + "");
                            picArrayBean.setHeight(adapter.getRes_map2().get(i).get(j).getHeight() + "");
                            picArrayBeans.add(picArrayBean);
                        }
                    }
                    toProTiJiaoBean.setPicArray(picArrayBeans);

                    // AnswerQue is a JSON array holding just this one question, in the form
                    // "[{...}]".
                    String answerJson = JsonUtil.getInstance().toJson(toProTiJiaoBean);
                    DebugLog.log(TAG, "AnswerQue=[" + answerJson + "]");
                    upDateWithImgHomework(paths, "[" + answerJson + "]");
                } else {
                    // The nothing-to-submit toast only shows when the last question is skipped and
                    // number2 is 0, that is, when no question was sent at all.
                    if (i == adapter.getRes_map2().size() - 1 && number2 == 0) {
                        star_number = 0;
                        ToastUtil.show(CheckingToStuActivity.this, "您没有做修改操作，没必要提交");
                    }
                }
            }

        }
    }
    ///////////////////////////////////////////////////////////////////
    //上传作业图片
    private void upDateWithImgHomework(ArrayList<String> paths, String AnswerQue) {
        // Sends one multipart POST with the AnswerQue JSON, the current zytjdm and khzydm, and the
        // pictures in paths as file parts; one submit may call this several times, and each reply
        // is counted in parsingData.
        String url = AppConfig.currentUser.serviceUrl + "wap/mp_HomeWorkUploadImgAction.do";
        DebugLog.log(TAG + "   url", url);
        DebugLog.log(TAG + "   action", "ptzy");
        DebugLog.log(TAG + "   step", "updateXiQueHomeworkAnswerForCorrect");
        DebugLog.log(TAG + "   uuid", uuid);
        DebugLog.log(TAG + "   sfid", sfid);
        DebugLog.log(TAG + "   userId", userId);
        DebugLog.log(TAG + "   usertype", usertype);
        DebugLog.log(TAG + "   AnswerQue", AnswerQue);
        DebugLog.log(TAG + "   khzydm", khzydm);
        DebugLog.log(TAG + "   zytjdm", zytjdm);
        for (int i = 0; i < paths.size(); i++) {
            DebugLog.log(TAG, "第" + i + "张图片路径==" + paths.get(i));
        }
        Map<String, String> formMap = new HashMap<String, String>();
        formMap.put("action", "ptzy");
        formMap.put("step", "updateXiQueHomeworkAnswerForCorrect");
        formMap.put("uuid", uuid);
        formMap.put("userId", userId);
        formMap.put("AnswerQue", AnswerQue);
        formMap.put("usertype", usertype);
        formMap.put("source", "mobile");
        formMap.put("zytjdm", zytjdm);
        formMap.put("khzydm", khzydm);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.setUrl(url);
        httpRequest.setParams(formMap);
        httpRequest.setFiles(formImageFile(paths));
        httpRequest.setMethod("POST");

        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String responseInfo) {
                DebugLog.log(TAG + "==========", responseInfo);
                parsingData(responseInfo);
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(CheckingToStuActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(CheckingToStuActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        httpRequest.sendWithLoading(this, "fileformZY", mode, getString(R.string.loading_002));
        DebugLog.log(TAG, url);
    }

    //上传作业图片返回数据解析
    private void parsingData(String json) {
        DebugLog.log(TAG, json);
        // number is raised for every reply, success or not, and the follow-up runs only on the
        // reply that brings number up to number2, and only if that reply itself reports SUCCESS
        // "1". Example: with number2 = 3, replies 1 and 2 are only counted and reply 3 decides
        // what happens next.
        number++;
        DebugLog.log(TAG, "number==" + number);
        DebugLog.log(TAG, "number2==" + number2);
        DebugLog.log(TAG, "adapter.getStars_map().size()==" + adapter.getStars_map().size());
        try {
            JSONObject jsonObject = new JSONObject(json);
            String SUCCESS = jsonObject.getString("SUCCESS");
            if (SUCCESS.equals("1")) {
                if (number == number2) {
                    if (from.equals("0")) {
                        // With from "0", a student whose every question had a level (star_number
                        // equal to the stars map size) is done: the next entry of xh_list and
                        // zytjdm_list is loaded, or, past the last one, the screen closes with
                        // result 0; otherwise the teacher is asked whether to move on.
                        if (star_number == adapter.getStars_map().size()) {
                            number_index++;
                            if (xh_list.size() > number_index) {
                                yhxh = xh_list.get(number_index);
                                zytjdm = zytjdm_list.get(number_index);
                                number = 0;
                                number2 = 0;
                                star_number = 0;
                                // success_flag makes the load callback show the moved-on toast and
                                // makes parseData's error path empty the old rows.
                                success_flag = 1;
                                getHomeworkAnswer();
                            } else {
                                // from is always "0" in this branch; finish only schedules the
                                // close, so the cache folder below is still cleared.
                                if (from.equals("0")) {
                                    Intent intent = new Intent();
                                    setResult(0, intent);
                                    finish();
                                    ToastUtil.show(CheckingToStuActivity.this, "批改完毕");
                                }
                                //清文件夹
                                deleteDir(StorageConfig.rootDir + "/xiqueer/");
                            }
                        } else {
                            DebugLog.log(TAG, "222222");
                            String messge = null;
                            String pos_message = null;
                            String neg_message = null;
                            if (from.equals("0")) {
                                messge = "提交成功，该学生本次作业未批阅完";
                                pos_message = "批阅下个学生作业";
                                neg_message = "继续批阅该学生作业";
                            }

                            // The dialog cannot be dismissed without a choice; its texts are
                            // always set because this branch only runs with from "0".
                            CustomDialog dialog = new Builder(CheckingToStuActivity.this).setTitle(messge).setPositiveButton(pos_message, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // Moving on resets the counters and loads the next student,
                                    // or, when none is left, closes with result 0 and clears the
                                    // cache folder as above.
                                    number_index++;
                                    number = 0;
                                    number2 = 0;
                                    star_number = 0;
                                    if (xh_list.size() > number_index) {
                                        yhxh = xh_list.get(number_index);
                                        zytjdm = zytjdm_list.get(number_index);
                                        success_flag = 1;
                                        getHomeworkAnswer();
                                    } else {
                                        if (from.equals("0")) {
                                            Intent intent = new Intent();
                                            setResult(0, intent);
                                            finish();
                                            ToastUtil.show(CheckingToStuActivity.this, "批改完毕");
                                        }
                                        //清文件夹
                                        deleteDir(StorageConfig.rootDir + "/xiqueer/");
                                    }
                                }
                            }).setNegativeButton(neg_message, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Staying resets the counters and every update flag to 0, so
                                    // the next submit sends only questions changed from now on
                                    // plus those still at level 0.
                                    number = 0;
                                    number2 = 0;
                                    star_number = 0;
                                    for (int i = 0; i < adapter.getMap_is_update().size(); i++) {
                                        adapter.getMap_is_update().put(i, 0);
                                    }
                                    dialog.cancel();
                                }
                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    } else if (from.equals("1")) {
                        // With from "1", the screen closes with result 1 once every reply is in,
                        // without moving to another student.
                        Intent intent = new Intent();
                        setResult(1, intent);
                        finish();
                        ToastUtil.show(CheckingToStuActivity.this, "修改完毕");
                    }

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //将Drawable转换为Bitmap
    public final Bitmap drawableToBitmap(Drawable drawable) {
        // Draws the drawable at its intrinsic size into a new bitmap, using ARGB_8888 unless the
        // drawable reports itself opaque, in which case RGB_565 uses half the memory per pixel; a
        // drawable with no intrinsic size reports -1, and createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    //将图片路径转换为上传文件数组
    public FilePart[] formImageFile(ArrayList<String> path_list) {
        // Builds one FilePart per path in the same order, named after the file with spaces turned
        // into hyphens, so "a b.jpg" becomes "a-b.jpg"; an empty list gives an empty array.
        FilePart[] rs = new FilePart[path_list.size()];
        for (int i = 0; i < path_list.size(); i++) {
            File f = new File(path_list.get(i));
            String name = f.getName().replace(" ", "-");
            FilePart fp = new FilePart(name, f, "image", "application/octet-stream");
            rs[i] = fp;
        }
        return rs;
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param dirPath 将要删除的文件目录
     */
    public static void deleteDir(String dirPath) {
        File file = new File(dirPath);
        deleteDirWihtFile(file);
    }

    public static void deleteDirWihtFile(File dir) {
        // Returns quietly for null, missing or non-directory input; otherwise it deletes files and
        // recurses into subfolders before removing the folder itself, since File.delete removes a
        // folder only once it is empty.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递归的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    //显示确认框
    private void dialog(String title, String message) {
        // Shows a dialog that cannot be cancelled from outside, with the given title and one
        // button, labelled with message, that only closes it.
        CustomDialog customDialog = new Builder(
                CheckingToStuActivity.this).setTitle(title).setPositiveButton(message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        customDialog.setCancelable(false);
        customDialog.show();
    }

    //检查后一次性提交全部批阅内容
    private void tjjc() {
        // Instead of refusing, collects every question whose level is 0 but which has an annotated
        // picture path or a comment, and asks for confirmation that these score 0 before tj sends
        // the changes; the stars, picture and comment maps must hold every index from 0 to size-1.
        String ts = "";
        for (int i = 0; i < adapter.getStars_map().size(); i++) {
            // Unlike the older path, every question adds one, so star_number ends equal to the
            // stars map size (Gouzao_AnswerQue reset it to 0 first), which parsingData then reads
            // as all graded.
            star_number++;
            if (adapter.getStars_map().get(i) == 0) {
                DebugLog.log(TAG, "i=" + i + "时，标记等级=" + adapter.getStars_map().get(i));
                for (int j = 0; j < adapter.getRes_map2().get(i).size(); j++) {
                    // Each picture with a path adds the question again, and a comment adds it once
                    // more. Example: question index 1 with two annotated pictures and a comment
                    // gives "N0.2、N0.2、N0.2".
                    if (!adapter.getRes_map2().get(i).get(j).getPath().equals("")) {
                        DebugLog.log(TAG, "第" + i + "道题的第" + j + "张批改图片存在");
                        if (ts.isEmpty()) {
                            ts += "N0." + (i + 1);
                        } else {
                            ts += "、N0." + (i + 1);
                        }
                    }
                }
                if (!adapter.getPyyj_map().get(i).equals("")) {
                    DebugLog.log(TAG, "第" + i + "道题的批阅意见：" + adapter.getPyyj_map().get(i));
                    if (ts.isEmpty()) {
                        ts += "N0." + (i + 1);
                    } else {
                        ts += "、N0." + (i + 1);
                    }
                }
            }
        }
        if (ts.isEmpty()) {
            tj();
        } else {
            // Cancel only closes the dialog, so nothing is sent and the current edits stay for
            // another try.
            ts = ts + "确认评阅分数为0分，是否提交？";

            CustomDialog customDialog1 = new Builder(m_context).setTitle(ts).setPositiveButton(
                    "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.cancel();
                            tj();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,
                                    int which) {
                    dialog.cancel();
                }
            }).create();
            customDialog1.setCancelable(false);
            customDialog1.show();
        }

    }

    //提交一次性批阅内容
    private void tj() {
        // Sends the current student's changes with the same rules as the older path in
        // Gouzao_AnswerQue but without its checks: number2 is counted first, then each question
        // with level 0 or an update flag of 1 gets its own upload.
        number = 0;
        number2 = 0;
        for (int i = 0; i < adapter.getMap_is_update().size(); i++) {
            if (adapter.getMap_is_update().get(i) == 1 || adapter.getStars_map().get(i) == 0) {
                number2++;
                DebugLog.log(TAG, "number2===" + number2);
            }
        }
        for (int i = 0; i < adapter.getRes_map2().size(); i++) {
            ToProTiJiaoBean toProTiJiaoBean = new ToProTiJiaoBean();
            if (adapter.getStars_map().get(i) == 0 || adapter.getMap_is_update().get(i) == 1) {
                toProTiJiaoBean.setPydf(adapter.getStars_map().get(i) + "");
                toProTiJiaoBean.setPyyj(ParamEncoder.encode(adapter.getPyyj_map().get(i)));
                toProTiJiaoBean.setZytdm(adapter.getmList().get(i).getZytdm());
                toProTiJiaoBean.setPyruuid(AppConfig.currentUser.uuid);
                ArrayList<ToProTiJiaoBean.PicArrayBean> picArrayBeans = new ArrayList<>();
                ArrayList<String> paths = new ArrayList<>();
                for (int j = 0; j < adapter.getRes_map2().get(i).size(); j++) {//图片个数
                    if (adapter.getRes_map2().get(i).get(j).getFlag() == 1) {
                        if (adapter.getRes_map2().get(i).get(j).getPath().equals("")) {
                            paths.add(StorageConfig.rootDir + "/xiqueer/" + adapter.getRes_map2().get(i).get(j).getPicId() + ".jpg");
                        } else {
                            paths.add(adapter.getRes_map2().get(i).get(j).getPath());
                        }
                        ToProTiJiaoBean.PicArrayBean picArrayBean = new ToProTiJiaoBean.PicArrayBean();
                        picArrayBean.setWidth(adapter.getRes_map2().get(i).get(j).getWidth() + "");
                        picArrayBean.setHeight(adapter.getRes_map2().get(i).get(j).getHeight() + "");
                        picArrayBeans.add(picArrayBean);
                    }
                }
                toProTiJiaoBean.setPicArray(picArrayBeans);

                String answerJson = JsonUtil.getInstance().toJson(toProTiJiaoBean);
                DebugLog.log(TAG, "AnswerQue=[" + answerJson + "]");
                upDateWithImgHomework(paths, "[" + answerJson + "]");
            } else {
                if (i == adapter.getRes_map2().size() - 1 && number2 == 0) {
                    star_number = 0;
                    ToastUtil.show(CheckingToStuActivity.this, "您没有做修改操作，没必要提交");
                }
            }
        }

    }

    private void quanxian() {
        // Asks for storage access before pictures are read or written: on API 33 and later the
        // media image, video and audio permissions, before that external storage read and write;
        // the system request is made only after the user taps allow in the explaining dialog, and
        // nothing is shown when all are already granted.
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
            permissionList.add(Manifest.permission.READ_MEDIA_AUDIO);
        } else {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);//读文件卡
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);//写文件卡

        }


        // 逐个判断你要的权限是否已经通过
        final String[] checks = permissionList.toArray(new String[permissionList.size()]);
        if (PermissionUtil.lacksPermissions(m_context, checks)) {
            CustomDialog customDialog = new CustomDialog.Builder(m_context).setTitle("应用需要您以下权限").setMessage("存储权限\n允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。").setPositiveButton("允许",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Request code 4 is the one onRequestPermissionsResult checks for.
                            ActivityCompat.requestPermissions((Activity) m_context, checks, 4);
                            dialog.cancel();
                        }
                    }
            ).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.cancel();
                        }
                    }).create();
            customDialog.setCancelable(false);
            customDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied permission shows the settings hint and stops; when all are granted the
        // picture downloads start. An empty result, as when the request is interrupted, does
        // nothing.
        if (requestCode == 4) {
            if (grantResults != null && grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        showDialog();
                        return;
                    }
                }
                DownLoading();

            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showDialog() {
        // Explains, after a denial, how to turn the storage permission on in the system settings.
        PermissionDialog permissionDialog = new PermissionDialog(this);
        permissionDialog.show(
                this
                , permissionDialog
                ,
                "未能获取以下权限"
                ,
                "存储权限\n" + "您可以选择：\n" +
                        "1、点击设置\n2、应用管理→对应应用→权限管理打开权限"
        );
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging set the adapter's scroll state so DownLoading returns at
        // once; idle clears it and restarts downloading near the top of the screen.
        switch (scrollState) {
            // 当不滚动时
            case SCROLL_STATE_IDLE:
                adapter.setScrollState(false);
                // The cursor restarts at 0 unless an entry for the first visible question is found
                // below.
                mCount = 0;
                // The first visible child's Tv_my_khzy tag holds a question index as a string;
                // with no such view, no tag or a negative value, index 0 is used.
                TextView mTextView = view.getChildAt(0).findViewById(R.id.Tv_my_khzy);
                int firstVisiblePos = 0;
                if (mTextView != null && mTextView.getTag() != null) {
                    if (Integer.parseInt((String) mTextView.getTag()) >= 0) {
                        firstVisiblePos = Integer.parseInt((String) mTextView.getTag());
                    }
                }
                if (mImageDowns != null && mImageDowns.size() > 0) {
                    //排序
                    Collections.sort(mImageDowns);

                    // After sorting, the cursor is set to the first entry whose pos starts with
                    // the visible index followed by "A". Example: with index 2, a pos beginning
                    // "2A" matches but one beginning "12A" does not.
                    boolean isStart = false;
                    for (int i = 0; i < mImageDowns.size(); i++) {
                        if (!isStart) {
                            String pos = mImageDowns.get(i).getPos();
                            if (pos.startsWith(firstVisiblePos + "A")) {
                                mCount = i;
                                isStart = true;
                            }
                        }
                    }
                    //下载图片
                    DownLoading();
                }
                break;
            // 开始滚动
            case SCROLL_STATE_TOUCH_SCROLL:
                adapter.setScrollState(true);
                break;
            // 正在滚动
            case SCROLL_STATE_FLING:
                adapter.setScrollState(true);
                break;
        }
    }

    /***
     * 滚动过程当中，执行该代码
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
