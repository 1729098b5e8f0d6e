/*
 * Lets a teacher grade one homework question student by student, then upload the grades and move
 * on to the next question. Question data arrives in the launching intent and in static fields of
 * CheckToProActivity. getHomeworkAnswer loads the answer rows into CheckingToProAdapter, and the
 * adapter reports answer images back through onItemClick. Those images go into mImageDowns and are
 * fetched one at a time on a worker thread, while scroll events and handler message 123 drive the
 * cursor. On submit, each changed answer with a nonzero score is uploaded as its own request, and
 * parsingData2 tallies the replies in shared counters before it loads the next zytdm or finishes
 * the activity.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.other.MyListView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.BitmapUtilTu;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.CheckingToProAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.GetDisplayMetrics;
import com.dorlalia.activity_kb_common.ui.khzy.bean.CheckingToProBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.ImageDown;
import com.dorlalia.activity_kb_common.ui.khzy.bean.ToProTiJiaoBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.ViewCountBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.squareup.picasso.Picasso;

import network.HttpRequest;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import upload.FilePart;

import util.AttachmentUtil;
import util.JsonUtil;
import util.StarRatingUtil;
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

/**
 * Acts as the click listener for the submit icon and the scroll listener that pauses image
 * fetching. It also receives the adapter's callback that queues answer images.
 */
public class CheckingToProActivity extends ValvotorBtnActivity implements View.OnClickListener, AbsListView.OnScrollListener, CheckingToProAdapter.AdapterItemOclick {
    ScrollView scrollView;

    /**
     * The user fields below are filled by getShared from AppConfig.currentUser and sent with each
     * upload; sfid is always the same value as userId.
     */
    String sfid;
    String usertype;
    String uuid;
    String userId;
    String xxdm;
    String xqdlzh;

    CheckingToProAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private TextView tv_zysm, kcmc, zctjsj, zc, tv_zytm_number;
    private ListView lv_checking_to_pro;
    private LinearLayout ll_star;
    private ImageView star1, star2, star3, star4, star5, iv;
    MyListView myListView;
    LinearLayout ll_only_image;
    String TAG = "CheckingToProActivity";

    View view;
    Context m_context;
    /**
     * zytdm is the question being graded and is replaced by the next entry of zytdm_list when
     * grading moves on. When correctState is "0", a finished submit advances through zytdm_list;
     * any other value finishes with result code 1.
     */
    String zytdm = "", correctState = "";
    String tv_zysm_str = "", daipiyue_str = "", yipiyue_str = "", ave = "";
    /**
     * These three lists run in parallel by attachment position: the header's item click reads all
     * of them at the same index, and parseData rebuilds them together.
     */
    ArrayList<String> pic_list;//作业图片id
    ArrayList<String> file_name_list;//作业文件名称
    ArrayList<String> file_type;//文件类型
    private TextView daipiyue;
    private TextView yipiyue;
    String zytlx = "";
    /**
     * zytdm_list and viewCount_list are both indexed by number_index, so advancing to the next
     * question picks its code and its counts from the same position.
     */
    ArrayList<String> zytdm_list;
    ArrayList<ViewCountBean> viewCount_list;

    /**
     * The adapter is built on this same list instance, so parseData changes it in place and then
     * notifies the adapter, instead of replacing it.
     */
    private ArrayList<CheckingToProBean.DATABean.AnswerListBean> mList;

    /**
     * number_pro is how many uploads the current submit sends. The success and failure counts
     * tally their replies, and number_index is the current position in zytdm_list and
     * viewCount_list.
     */
    int number_pro = 0, number_pro_success = 0, number_pro_failed = 0, number_index = 0;
    /**
     * star_number counts rows with a nonzero score, as seen by the last validation pass;
     * parsingData2 compares it with the row count to tell whether every student is graded.
     * success_flag is set to 1 just before the next question loads, so its callback shows the
     * move-on toast once.
     */
    int star_number = 0,success_flag = 0;

    /**
     * Keys are the Pos of queued images that are saved or already cached, and the value is always
     * "1". DownLoading treats the queue as finished once this map is at least as large as
     * mImageDowns.
     */
    HashMap<String, String> mImageDownHashMap = new HashMap<String, String>();
    /**
     * Images still to fetch, in the order the adapter reported them until a scroll-idle sorts
     * them.
     */
    List<ImageDown> mImageDowns = new ArrayList<ImageDown>();
    /**
     * True while a worker thread is fetching, so a second call from a scroll or click cannot start
     * a parallel fetch.
     */
    private boolean isDown = false;
    /**
     * Cursor into mImageDowns for the next fetch; it returns to 0 after the last item and whenever
     * scrolling stops.
     */
    private int mCount = 0;
    /**
     * Index of the item whose fetch is running, kept apart from mCount so the handler refreshes
     * that item's row adapter.
     */
    private int adapterNub = 0;

    /**
     * Created on the main thread, so it handles messages on the UI thread. Message 123 means the
     * fetch of the item at adapterNub ended; obj holds its Pos when it was saved, and its row
     * adapter is refreshed there. The cursor then moves
     * on, or goes back to 0 and stops after the last item; the next scroll-idle or click starts it
     * again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 123) {
                isDown = false;
                if (msg.obj != null) {
                    mImageDownHashMap.put((String) msg.obj, "1");
                }
                // parseData may clear mImageDowns while a fetch is running, so the index is
                // bounds-checked before its adapter is used.
                if (adapterNub < mImageDowns.size() && mImageDowns.get(adapterNub).getBaseAdapter() != null) {
                    mImageDowns.get(adapterNub).getBaseAdapter().notifyDataSetChanged();
                }
                mCount++;
                // With three queued items and mCount at 2, the increment makes 3, which reaches
                // the size, so the cursor goes back to 0 and the chain stops.
                if (mImageDowns.size() <= mCount) {
                    mCount = 0;
                } else {
                    DownLoading();
                }
            }
        }
    };

    /**
     * Fetches the image at mCount, or skips it if it is cached, and chains on to the rest. It
     * returns early while the list scrolls, when every queued Pos is marked, while a fetch is
     * running, or when the cursor is past the end.
     */
    private void DownLoading() {
        if (adapter.getScrollState()) {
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
        // The screen width and height fix the size each fetched bitmap is scaled to before it is
        // saved.
        int[] displayMetrics = GetDisplayMetrics.getDisplayMetrics(m_context);
        Logger.e("getHomeworkDetail: ", displayMetrics[0] + "/" + displayMetrics[1]);
        final String filePath = StorageConfig.rootDir + "/xiqueer/";
        final String fileName = mImageDowns.get(mCount).getFileName();
        final String url = mImageDowns.get(mCount).getUrl();
        final ImageView imageView = mImageDowns.get(mCount).getImageView();
        // Recorded before the thread starts, so the handler can find this item even if the queue
        // changes meanwhile.
        adapterNub = mCount;
        final String Pos = mImageDowns.get(mCount).getPos();

        // 有本地缓存则直接跳过下载
        String path2 = StorageConfig.rootDir + "/xiqueer/";
        File file2 = new File(path2, fileName);
        // A cached file is marked done, and the cursor moves on by a direct recursive call. When
        // all three of three queued files are cached, one call marks all three and leaves mCount
        // at 0.
        if (file2.exists()) {
            mImageDownHashMap.put(Pos, "1");
            isDown = false;
            mCount++;
            if (mImageDowns.size() <= mCount) {
                mCount = 0;
            } else {
                DownLoading();
            }
        } else {
            // Set on the UI thread before the worker starts, so a scroll-idle or click arriving
            // during the fetch returns at the isDown check.
            isDown = true;
            new Thread() {
                public void run() {
                    try {
                        // The request runs synchronously, which is allowed only because this is a
                        // worker thread and not the UI thread.
                        Request get = new Request.Builder().url(url).build();
                        OkHttpClient client = new OkHttpClient();
                        Call call = client.newCall(get);
                        Bitmap result;
                        // The try-with-resources closes the response once the stream has been
                        // decoded into a bitmap.
                        try (Response execute = call.execute()) {
                            InputStream inputStream = execute.body().byteStream();
                            result = BitmapFactory.decodeStream(inputStream);
                        }
                        // The bitmap is scaled to the screen width minus 100 and the full screen
                        // height. It is then saved under the same fileName that the cache check
                        // looks for, so the next pass skips this item.
                        result = BitmapUtilTu.zoomDrawable(result, displayMetrics[0] - 100, displayMetrics[1]);
                        BitmapUtilTu.saveBitmapFile(result, filePath + "/"
                                + fileName);

                        // The Pos travels with the message, and the handler writes the done flag
                        // and the Pos entry on the UI thread before its DownLoading call.
                        Message message = new Message();
                        message.what = 123;
                        message.obj = Pos;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        // 在访问网络的过程中出现错误，跳过该项，稍后再重试
                        // The message carries no Pos, so the handler leaves the item unmarked and
                        // moves on; a later scroll-idle or click fetches it again.
                        Message message = new Message();
                        message.what = 123;
                        handler.sendMessage(message);
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Entry point of the submit icon. A null or empty "ot" module version counts as "0". The
     * zero-score confirmation path runs only when StorageConfig.version is non-empty and the
     * parsed value is at least 1.2; for example "1.1" takes the older inline path and "1.2" takes
     * the new one.
     */
    private void GouZaoCanShu() {
        String otValue = ModuleVersionChecker.getModuleVersion(m_context, "ot");
        if (otValue == null || otValue.isEmpty()) {
            otValue = "0";
        }

        if ((StorageConfig.version != null) && (StorageConfig.version.length() > 0) && Double.parseDouble(otValue) >= 1.2) {
            submitWithZeroScoreCheck();
        } else {
            DebugLog.log(TAG, "1111111111111");
            // 未打分但已批改的题目不允许提交
            for (int i = 0; i < adapter.getPydf_map().size(); i++) {
                if (adapter.getPydf_map().get(i) == 0) {
                    for (int j = 0; j < adapter.getPic_map().get(i).size(); j++) {
                        if (adapter.getPic_map().get(i).get(j).getFlag() == 1) {
                            DebugLog.log(TAG, "第" + i + "道题的第" + j + "张批改图片存在");
                            ToastUtil.show(this, "第" + (i + 1) + "个学生的作业题已批阅，但未标记等级！");
                            star_number = 0;
                            return;
                        }
                    }
                    if (!adapter.getPyyj_map().get(i).equals("")) {
                        DebugLog.log(TAG, "第" + i + "道题的批阅意见：" + adapter.getPyyj_map().get(i));
                        ToastUtil.show(this, "第" + (i + 1) + "个学生的作业题已批阅，但未标记等级！");
                        star_number = 0;
                        return;
                    }
                } else {
                    // Rows with a nonzero score are counted here, and parsingData2 compares the
                    // count with the row total.
                    star_number++;
                }
            }


            // 统计修改过的题目数
            number_pro = 0;
            number_pro_success = 0;
            number_pro_failed = 0;
            for (int i = 0; i < adapter.getMap_is_update().size(); i++) {
                if ((adapter.getMap_is_update().get(i) == 1) && (adapter.getPydf_map().get(i) != 0)) {
                    number_pro++;
                }
            }

            // 获取批改得分
            for (int i = 0; i < adapter.getPydf_map().size(); i++) {
                // 得分不为0分并且已修改，才会提交
                if ((adapter.getPydf_map().get(i) != 0) && (adapter.getMap_is_update().get(i) == 1)) {
                    ToProTiJiaoBean bean = new ToProTiJiaoBean();
                    bean.setPydf(adapter.getPydf_map().get(i) + "");
                    bean.setPyruuid(AppConfig.currentUser.uuid);
                    bean.setPyyj(ParamEncoder.encode(adapter.getPyyj_map().get(i)));
                    bean.setZytdm(zytdm);

                    ArrayList<ToProTiJiaoBean.PicArrayBean> list = new ArrayList<>();
                    ArrayList<String> localPaths = new ArrayList<>();
                    for (int j = 0; j < adapter.getPic_map().get(i).size(); j++) {
                        // 获取批改图片标志
                        if (adapter.getPic_map().get(i).get(j).getFlag() == 1) {
                            // An empty path takes the file from the image cache, named picId plus
                            // ".jpg". Otherwise the stored path is used as it is.
                            if (adapter.getPic_map().get(i).get(j).getPath().equals("")) {
                                localPaths.add(StorageConfig.rootDir + "/xiqueer/" + adapter.getPic_map().get(i).get(j).getPicId() + ".jpg");
                            } else {
                                // 获取批改图片路径
                                localPaths.add(adapter.getPic_map().get(i).get(j).getPath());
                            }
                            // One size entry is added per flagged image, in the same order as
                            // localPaths, so the JSON sizes and the uploaded files line up by
                            // position.
                            ToProTiJiaoBean.PicArrayBean picArrayBean = new ToProTiJiaoBean.PicArrayBean();
                            picArrayBean.setWidth(adapter.getPic_map().get(i).get(j).getWidth() + "");
                            picArrayBean.setHeight(adapter.getPic_map().get(i).get(j).getHeight() + "");
                            list.add(picArrayBean);
                        }
                    }
                    bean.setPicArray(list);

                    String answerQue = JsonUtil.getInstance().toJson(bean);
                    DebugLog.log(TAG, "AnswerQue=[" + answerQue + "]");
                    // The bean is wrapped in brackets so AnswerQue carries a JSON array with one
                    // element. The row index i lets the upload read that row's codes from mList.
                    upDateWithImgHomework(localPaths, "[" + answerQue + "]", i);
                } else {
                    // Checked only at the last row, so the nothing-to-submit toast appears at most
                    // once per press.
                    if (i == adapter.getPic_map().size() - 1 && number_pro == 0) {
                        ToastUtil.show(this, "您没有做修改操作，没有必要提交");
                        star_number = 0;
                    }
                    DebugLog.log(TAG, i + "批阅得分==" + adapter.getPydf_map().get(i));
                }
            }
        }
    }

    /**
     * Lists the attachment names of the question header, one row per fileName_List entry. The
     * header's click handler reads pic_list and file_type at the same position, so all three lists
     * must have the same length and order.
     */
    class SubmitLvAdapter extends BaseAdapter {
        ArrayList<String> pic_list;
        ArrayList<String> fileName_List;
        Context mContext;

        class Holder {
            TextView name;
        }

        SubmitLvAdapter(ArrayList<String> pic_list, ArrayList<String> fileName_List, Context mContext) {
            this.pic_list = pic_list;
            this.fileName_List = fileName_List;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return fileName_List.size();
        }

        @Override
        public Object getItem(int position) {
            return fileName_List.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled through the tag holder, so findViewById runs only when a row is
            // first inflated.
            Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_submit_khzy, parent, false);
                holder = new Holder();
                holder.name = (TextView) convertView.findViewById(R.id.tv_fj_name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.name.setText(fileName_List.get(position));
            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checking_to_pro);
        m_context = this;
        if (mImageDowns != null) {
            mImageDowns.clear();
        }
        if (mImageDownHashMap != null) {
            mImageDownHashMap.clear();
        }

        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.zy_title));
        getMsg();
        getShared();

        initView();
        initData();

        quanxian();

        getHomeworkAnswer();
    }

    /**
     * A missing "position" extra gives 0. The others become null when missing, yet initView calls
     * methods on zytlx and parses the counts, so the launcher must supply them.
     */
    private void getMsg() {
        Intent intent = getIntent();
        number_index = intent.getIntExtra("position", 0);
        zytdm = intent.getStringExtra("zytdm");
        correctState = intent.getStringExtra("correctState");
        tv_zysm_str = intent.getStringExtra("zytms");//作业说明
        daipiyue_str = intent.getStringExtra("n");//待批阅
        yipiyue_str = intent.getStringExtra("y");//已批阅
        ave = intent.getStringExtra("average");//总评价
        pic_list = intent.getStringArrayListExtra("pic_list");//存放图片id的数组列表
        file_name_list = intent.getStringArrayListExtra("file_name");//存放文件名称的数组列表
        file_type = intent.getStringArrayListExtra("file_type");//文件类型
        zytlx = intent.getStringExtra("zytlx");//1读文件，其他为图片
        zytdm_list = intent.getStringArrayListExtra("zytdm_list");//作业代码组
        // The serializable extra is cast without a check, so it must have been put as an ArrayList
        // of ViewCountBean.
        viewCount_list = (ArrayList<ViewCountBean>) intent.getSerializableExtra("viewCountView");//viewCount组
    }

    /**
     * loadUser refreshes AppConfig.currentUser before its fields are copied into this activity.
     */
    private void getShared() {
        AppConfig.loadUser(CheckingToProActivity.this);
        PersonMessage personMessage = AppConfig.currentUser;
        usertype = personMessage.usertype;
        uuid = personMessage.uuid;
        userId = personMessage.userid;
        sfid = userId;
        xxdm = personMessage.xxdm;
        xqdlzh = personMessage.xqdlzh;
    }

    /**
     * The adapter gets the empty mList and this activity as its item callback; rows arrive later
     * from parseData.
     */
    private void initData() {
        imgRight.setImageResource(R.drawable.zy_submit);
        imgRight.setOnClickListener(this);
        imgRight2.setVisibility(View.GONE);
        tvTitle.setText("逐道题目批阅");
        mList = new ArrayList<>();
        zc.setText(CheckToProActivity.skjc);

        adapter = new CheckingToProAdapter(CheckingToProActivity.this, mList, this);
        lv_checking_to_pro.setAdapter(adapter);
    }

    /**
     * Builds the list header and fills it from the intent values and the static fields of
     * CheckToProActivity, which must already be set.
     */
    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        lv_checking_to_pro = (ListView) findViewById(R.id.lv_checking_to_pro);


        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);

        view = View.inflate(CheckingToProActivity.this, R.layout.lv_header_checking_to_pro, null);
        tv_zysm = (TextView) view.findViewById(R.id.tv_zysm);
        daipiyue = (TextView) view.findViewById(R.id.daipiyue);
        yipiyue = (TextView) view.findViewById(R.id.yipiyue);
        zctjsj = (TextView) view.findViewById(R.id.zctjsj);
        ll_star = (LinearLayout) view.findViewById(R.id.ll_star);
        star1 = (ImageView) view.findViewById(R.id.star1);
        star2 = (ImageView) view.findViewById(R.id.star2);
        star3 = (ImageView) view.findViewById(R.id.star3);
        star4 = (ImageView) view.findViewById(R.id.star4);
        star5 = (ImageView) view.findViewById(R.id.star5);
        myListView = (MyListView) view.findViewById(R.id.lv_fj);
        ll_only_image = (LinearLayout) view.findViewById(R.id.ll_only_image);
        iv = (ImageView) view.findViewById(R.id.iv);
        kcmc = (TextView) view.findViewById(R.id.kcmc);
        zc = (TextView) view.findViewById(R.id.zc);
        tv_zytm_number = (TextView) view.findViewById(R.id.tv_zytm_number);

        // The course, class code, student count and deadline come from static fields of
        // CheckToProActivity, not from the intent.
        kcmc.setText("[" + CheckToProActivity.skbjdm + "]" + CheckToProActivity.kcmc + "(" + CheckToProActivity.stuNum + "人）");
        zctjsj.setText("最迟提交时间：" + CheckToProActivity.zctjsj);

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file;
                // For zytlx "1", an attachment is cached as picId plus "." plus its file type: a
                // cached file opens directly, otherwise it is downloaded from the
                // selectXiQueHomeworkSubJPG URL. For any other zytlx, the entry is used as a local
                // file path.
                if (zytlx.equals("1")) {
                    String picName = pic_list.get(position);
                    String suffix = file_type.get(position);
                    String _picName = picName + "." + suffix;
                    String url = StorageConfig.baseUrl + "downloadSource/selectXiQueHomeworkSubJPG.action" +
                            "?source=mobile" +
                            "&id=" + zytdm +
                            "&picId=" + picName;
                    String path2 = StorageConfig.rootDir + "/xiqueer/";
                    file = new File(path2, _picName);
                    if (file.exists()) {
                        AttachmentUtil.openFile(CheckingToProActivity.this, file);
                    } else {
                        AttachmentUtil.download(CheckingToProActivity.this, url, _picName);
                    }
                } else {
                    file = new File(pic_list.get(position));
                    if (file.exists()) {
                        AttachmentUtil.openFile(CheckingToProActivity.this, file);
                    } else {
                        ToastUtil.show(CheckingToProActivity.this, "文件不存在,请删除该条数据");
                    }
                }
            }
        });

        // 设置SubmitLvAdapter
        if (zytlx.equals("1")) {
            SubmitLvAdapter submitLvAdapter = new SubmitLvAdapter(pic_list, file_name_list, this);
            myListView.setAdapter(submitLvAdapter);
        } else {
            // For a single-image question only the first picId is shown, so pic_list must not be
            // empty. Tapping the image opens BigImageActivity with the same URL and flag "1".
            ll_only_image.setVisibility(View.VISIBLE);
            String url = StorageConfig.baseUrl+"downloadSource/selectXiQueHomeworkSubJPG.action" +
                    "?source=mobile" +
                    "&id=" + zytdm +
                    "&picId=" + pic_list.get(0);
            Picasso.get()
                    .load(url)
                    .placeholder(R.drawable.preload)
                    .error(R.drawable.preload)
                    .into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CheckingToProActivity.this, BigImageActivity.class);
                    intent.putExtra("imageUrl",url);
                    intent.putExtra("flag","1");
                    startActivity(intent);
                }
            });
        }
        daipiyue.setText("待批阅" + daipiyue_str + "人");
        yipiyue.setText("已批阅" + yipiyue_str + "人");
        // The star row is hidden when the graded count string is exactly "0".
        if (yipiyue_str.equals("0")) {
            ll_star.setVisibility(View.GONE);
        } else {
            ll_star.setVisibility(View.VISIBLE);
        }
        tv_zysm.setText(tv_zysm_str);
        // Both counts must be integer strings; for example n "3" and y "2" display a total of 5.
        int number = Integer.parseInt(daipiyue_str) + Integer.parseInt(yipiyue_str);
        tv_zytm_number.setText(number + "人提交");
        StarRatingUtil.setStars(StarRatingUtil.toStars(Float.parseFloat(ave)), star1, star2, star3, star4, star5);

        // The header is added before initData sets the adapter, so it is the list's first child.
        lv_checking_to_pro.addHeaderView(view);
        // Pulling to refresh reloads the current zytdm; parseData then replaces the rows and
        // resets the image queue.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHomeworkAnswer();
            }
        });
        lv_checking_to_pro.setOnScrollListener(this);
    }

    /**
     * Posts the current zytdm, correctState and the static homeWorkMainId to the wap controller.
     * On success the reply goes to parseData, the refresh spinner stops and the move-on toast
     * shows if success_flag is set.
     */
    private void getHomeworkAnswer() {
        String requestUrl = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "ptzy");
        params.put("step", "selectXiQueClassSoloQue.action");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("homeworkMainId", CheckToProActivity.homeWorkMainId);
        params.put("source", "mobile");
        params.put("zytdm", zytdm);
        params.put("correctState", correctState);

        DebugLog.log(TAG, "uuid=" + AppConfig.currentUser.uuid);
        DebugLog.log(TAG, "userId=" + AppConfig.currentUser.userid);
        DebugLog.log(TAG, "usertype=" + AppConfig.currentUser.usertype);
        DebugLog.log(TAG, "homeworkMainId=" + CheckToProActivity.homeWorkMainId);
        DebugLog.log(TAG, "zytdm=" + zytdm);
        DebugLog.log(TAG, "correctState=" + correctState);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(this);
        request.setUrl(requestUrl);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String _data) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (error instanceof JSONException) {
                    ToastUtil.show(CheckingToProActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(CheckingToProActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String datas) {
                DebugLog.log("selectXiQueStuSubmiHomeworkAnswer", datas);
                parseData(datas);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (success_flag==1) {
                    success_flag = 0;
                    ToastUtil.show(CheckingToProActivity.this, "您已跳入下个题目");
                }
            }
        });
        request.execute(CheckingToProActivity.this, "ktzy", mode);
    }

    /**
     * Updates the header from the reply and, on SUCCESS "1", replaces the answer rows. The counts
     * and stars are read from viewCount_list at number_index, not from the intent strings, so they
     * follow the question after an advance.
     */
    private void parseData(String result) {
        DebugLog.log(TAG, result);
        try {
            DebugLog.log(TAG, result);
            CheckingToProBean checkingToProBean = JsonUtil.getInstance().fromJson(result, CheckingToProBean.class);
            String success = checkingToProBean.getSUCCESS();
            CheckingToProBean.DATABean data = checkingToProBean.getDATA();
            tv_zysm.setText(data.getHomeWrok().getZytms());
            zytlx = data.getHomeWrok().getZytlx();
            // For file-type questions the intent lists are cleared and refilled in place, so they
            // must be non-null, and a new SubmitLvAdapter is set on them. Other types only show
            // the image area again.
            if (data.getHomeWrok().getZytlx().equals("1")) {
                // 清了，为跳入下一个题目做准备
                pic_list.clear();
                file_name_list.clear();
                file_type.clear();

                // 重新置入值
                for (int i = 0; i < data.getHomeWrok().getSubjects().size(); i++) {
                    pic_list.add(data.getHomeWrok().getSubjects().get(i).getPicId());
                    file_name_list.add(data.getHomeWrok().getSubjects().get(i).getFileName());
                    file_type.add(data.getHomeWrok().getSubjects().get(i).getFileType());
                }

                // 设置SubmitLvAdapter
                SubmitLvAdapter submitLvAdapter = new SubmitLvAdapter(pic_list, file_name_list, this);
                myListView.setAdapter(submitLvAdapter);
            } else {
                ll_only_image.setVisibility(View.VISIBLE);
            }
            daipiyue.setText("待批阅" + viewCount_list.get(number_index).getCountY() + "人");
            yipiyue.setText("已批阅" + viewCount_list.get(number_index).getCountU() + "人");
            int number = viewCount_list.get(number_index).getCountY() + viewCount_list.get(number_index).getCountU();
            tv_zytm_number.setText(number + "人提交");
            StarRatingUtil.setStars(StarRatingUtil.toStars((float) viewCount_list.get(number_index).getAverage()), star1, star2, star3, star4, star5);

            if (success.equals("1")) {
                // When rows already exist, as on refresh or a move to the next question, the
                // adapter's per-row maps and the image queue are cleared before the new rows are
                // added. The maps are keyed by row position, so old entries would otherwise attach
                // to the new students.
                if (mList.size() > 0) {
                    mList.clear();
                    adapter.setFlag(true);
                    adapter.getPic_map().clear();
                    adapter.getPydf_map().clear();
                    adapter.getPyyj_map().clear();
                    adapter.getMap_is_update().clear();

                    if (mImageDowns != null) {
                        mImageDowns.clear();
                    }
                    if (mImageDownHashMap != null) {
                        mImageDownHashMap.clear();
                    }
                    mList.addAll(checkingToProBean.getDATA().getAnswerList());
                    adapter.notifyDataSetChanged();

                    //回到头部
                    if (mList != null && mList.size() > 0) {
                        // Jumps back to the top so grading of the new row set starts from its
                        // first student.
                        lv_checking_to_pro.setSelection(0);
                    }
                } else {
                    mList.addAll(checkingToProBean.getDATA().getAnswerList());
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            DebugLog.log(TAG, "json解析有误");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_imgv_right_icon:
                GouZaoCanShu();//构造参数
                break;
        }
    }

    /**
     * Handles one upload response. Each answer is uploaded as its own request, so nothing is
     * decided until the success and failure counts together reach number_pro. A reply that is not
     * valid JSON counts as a failure.
     */
    private void parsingData2(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String success = jsonObject.getString("SUCCESS");
            if (success.equals("1")) {
                number_pro_success++;
            } else {
                number_pro_failed++;
            }
            if (number_pro_failed + number_pro_success >= number_pro) {
                // All uploads succeeded, but some rows still have score 0. With correctState "0",
                // a non-cancellable dialog asks whether to go to the next question or stay; with
                // any other value this branch does nothing further. For example, 5 rows with 3
                // scored and 3 successful uploads give star_number 3, which is less than 5.
                if ((number_pro_success == number_pro) && (star_number < adapter.getPic_map().size())) {
                    if (correctState.equals("0")) {
                        CustomDialog dialog = new CustomDialog.Builder(CheckingToProActivity.this)
                                .setTitle("提交成功，该道作业题未批阅完")
                                .setPositiveButton("批阅下道作业题", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // Moving on resets the upload counters and loads the next
                                        // zytdm. Past the end of zytdm_list, the activity finishes
                                        // with result 0 and the image cache directory is deleted.
                                        number_index++;
                                        number_pro = 0;
                                        number_pro_success = 0;
                                        if (zytdm_list.size() > number_index) {
                                            zytdm = zytdm_list.get(number_index);
                                            success_flag = 1;
                                            getHomeworkAnswer();
                                        } else {
                                            if (correctState.equals("0")) {
                                                Intent intent = new Intent();
                                                setResult(0, intent);
                                                finish();
                                                ToastUtil.show(CheckingToProActivity.this, "批阅完毕");
                                            }
                                            // 最后还要清理图片
                                            deleteDir(StorageConfig.rootDir + "/xiqueer/");
                                        }
                                    }
                                })
                                .setNegativeButton("继续批阅该道作业题", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Staying clears every update mark, so the answers just
                                        // uploaded are not sent again by the next submit.
                                        number_pro = 0;
                                        number_pro_success = 0;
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
                } else if ((number_pro_success == number_pro) && (star_number == adapter.getPic_map().size())) {
                    if (correctState.equals("0")) {
                        number_index++;
                        if (zytdm_list.size() > number_index) {
                            number_pro = 0;
                            number_pro_success = 0;
                            star_number = 0;
                            zytdm = zytdm_list.get(number_index);
                            success_flag = 1;
                            getHomeworkAnswer();
                        } else {
                            Intent intent = new Intent();
                            setResult(0, intent);
                            finish();
                            ToastUtil.show(CheckingToProActivity.this, "批阅完毕");
                            // 最后还要清理图片
                            deleteDir(StorageConfig.rootDir + "/xiqueer/");
                        }
                    } else {
                        Intent intent = new Intent();
                        setResult(1, intent);
                        finish();
                        ToastUtil.show(CheckingToProActivity.this, "修改完毕");
                        // 最后还要清理图片
                        deleteDir(StorageConfig.rootDir + "/xiqueer/");
                    }
                } else if (number_pro_failed > 0) {
                    // Failed answers keep their update marks, so the next submit sends them again.
                    ToastUtil.show(CheckingToProActivity.this, "部分作业提交失败，请重新提交");
                    star_number = 0;
                } else {
                    Intent intent = new Intent();
                    setResult(1, intent);
                    finish();
                    ToastUtil.show(CheckingToProActivity.this, "修改完毕");
                    // 最后还要清理图片
                    deleteDir(StorageConfig.rootDir + "/xiqueer/");
                }
            }
        } catch (JSONException e) {
            // Here the failure is counted and the toast shown, but the tally check above does not
            // run for this reply.
            e.printStackTrace();
            number_pro_failed++;
            ToastUtil.show(CheckingToProActivity.this, "部分作业提交失败，请重新提交");
        }
    }

    /**
     * Draws the drawable into a new bitmap of its intrinsic size, using ARGB_8888 unless the
     * drawable reports itself opaque. It needs a positive intrinsic width and height, since
     * createBitmap rejects zero or negative sizes.
     */
    public final Bitmap drawableToBitmap(Drawable d) {
        Bitmap b = Bitmap
                .createBitmap(
                        d.getIntrinsicWidth(),
                        d.getIntrinsicHeight(),
                        d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(c);
        return b;
    }

    /**
     * Deletes the directory at path and everything in it; a missing path or a path that is not a
     * directory is ignored.
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        //递归清楚法，只要是目录都进行清理
        deleteDirWihtFile(dir); // 删除完里面所有内容


    }

    /**
     * 递归清楚法，只要是目录都进行清理
     *
     * @param dir
     */
    public static void deleteDirWihtFile(File dir) {
        // The walk is depth-first: files are deleted, subdirectories are emptied by recursion, and
        // then the directory itself is deleted. The boolean results are ignored, so anything that
        // cannot be deleted is left in place, along with its parent.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete(); // 删除目录本身
    }

    /**
     * Builds one part per local path, in the same order, with spaces in the file name replaced by
     * hyphens. The files are not checked for existence here.
     */
    public FilePart[] formImageFile(ArrayList<String> listPics) {
        FilePart[] parts = new FilePart[listPics.size()];
        for (int i = 0; i < listPics.size(); i++) {
            File file = new File(listPics.get(i));
            String name = file.getName().replace(" ", "-");// 名称中的空格替换成横杠
            parts[i] = new FilePart(name, file, "image", "application/octet-stream");
        }
        return parts;
    }

    /**
     * Uploads one row's grade as a multipart POST with its flagged images. The row index i selects
     * zytjdm and khzydm from mList, so mList must still line up with the adapter maps used to
     * build AnswerQue. A transport error only shows a toast and leaves the counters unchanged.
     */
    private void upDateWithImgHomework(ArrayList<String> listPics, String AnswerQue, int i) {
        String requestUrl = AppConfig.currentUser.serviceUrl + "wap/mp_HomeWorkUploadImgAction.do";
        DebugLog.log(TAG + "   url", requestUrl);
        DebugLog.log(TAG + "   action", "ptzy");
        DebugLog.log(TAG + "   step", "updateXiQueSoloQue.action");
        DebugLog.log(TAG + "   uuid", uuid);
        DebugLog.log(TAG + "   sfid", sfid);
        DebugLog.log(TAG + "   userId", userId);
        DebugLog.log(TAG + "   usertype", usertype);
        DebugLog.log(TAG + "   AnswerQue", AnswerQue);
        DebugLog.log(TAG + "   khzydm", mList.get(i).getKhzydm());
        DebugLog.log(TAG + "   zytjdm", mList.get(i).getZytjdm());
        DebugLog.log(TAG + "   index", "" + i);

        for (int j = 0; j < listPics.size(); j++) {
            DebugLog.log(TAG, "第" + j + "张图片路径==" + listPics.get(j));
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "ptzy");
        params.put("step", "updateXiQueHomeworkAnswerForCorrect");
        params.put("uuid", uuid);
        params.put("userId", userId);
        params.put("AnswerQue", AnswerQue);
        params.put("usertype", usertype);
        params.put("source", "mobile");
        params.put("zytjdm", mList.get(i).getZytjdm());
        params.put("khzydm", mList.get(i).getKhzydm());
        //直接发送文件
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(this);
        request.setUrl(requestUrl);
        request.setParams(params);
        request.setFiles(formImageFile(listPics));
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String _data) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(CheckingToProActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(CheckingToProActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String datas) {
                DebugLog.log(TAG + "==========", datas);
                parsingData2(datas);
            }
        });
        request.execute(CheckingToProActivity.this, "fileformZY", mode);
        DebugLog.log(TAG, requestUrl);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        DebugLog.log(TAG, "listview正在滑动");
        switch (scrollState) {
            // 惯性滑动
            case OnScrollListener.SCROLL_STATE_FLING:
                adapter.setScrollState(true);
                break;
            // 手指拖动
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                adapter.setScrollState(true);
                break;
            // 停止滚动
            case OnScrollListener.SCROLL_STATE_IDLE:
                adapter.setScrollState(false);

                mCount = 0;
                TextView textView = (TextView) view.getChildAt(0).findViewById(R.id.Tv_my_khzy);

                int khId = 0;
                if (textView != null) {
                    if (textView.getTag() != null && Integer.parseInt((String) textView.getTag()) >= 0) {
                        khId = Integer.parseInt((String) textView.getTag());
                    }
                }

                if (mImageDowns != null && mImageDowns.size() > 0) {

                    boolean isFind = false;
                    Collections.sort(mImageDowns);
                    for (int i = 0; i < mImageDowns.size(); i++) {
                        if (!isFind) {
                            if (mImageDowns.get(i).getPos().startsWith(khId + "A")) {
                                mCount = i;
                                isFind = true;
                            }
                        }
                    }

                    DownLoading();

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    @Override
    public void onItemClick(String url, ImageDown bean) {
        boolean isHasFour = false;
        for (ImageDown iv : mImageDowns) {
            if (iv.getPos().equals(bean.getPos())) {
                isHasFour = true;
            }
        }
        if (!isHasFour) {
            mImageDowns.add(bean);
        }
        if (mImageDowns != null) {
            if ((mImageDowns.size() < 3) && mImageDowns.size() != mImageDownHashMap.size()) {
                DownLoading();
            }
        }
    }

    /**
     * Chooses the permissions by API level: the three media read permissions from API 33, and
     * external storage read and write below it. If any are missing, a non-cancellable dialog
     * explains the need before the system prompt is requested with code 4.
     */
    private void quanxian() {
        List<String> list = new ArrayList<String>();
        String[] checks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list.add(Manifest.permission.READ_MEDIA_IMAGES);
            list.add(Manifest.permission.READ_MEDIA_VIDEO);
            list.add(Manifest.permission.READ_MEDIA_AUDIO);
            checks = list.toArray(new String[list.size()]);
            //返回false则有权限，返回true则无该权限
            boolean checked = PermissionUtil.lacksPermissions(m_context, checks);
            if (checked) {//无权限
                CustomDialog dialog = new CustomDialog.Builder(m_context)
                        .setTitle("应用需要您以下权限")
                        .setMessage("存储权限\n允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((Activity) m_context, checks, 4);// 对应下面的code 4
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create();
                dialog.setCancelable(false);
                dialog.show();
            }
        } else {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            checks = list.toArray(new String[list.size()]);
            //返回false则有权限，返回true则无该权限
            boolean checked = PermissionUtil.lacksPermissions(m_context, checks);
            if (checked) {//无权限
                CustomDialog dialog = new CustomDialog.Builder(m_context)
                        .setTitle("应用需要您以下权限")
                        .setMessage("存储权限\n允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((Activity) m_context, checks, 4);// 对应下面的code 4
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create();
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    /**
     * 系统请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For code 4, any denied permission shows the settings hint dialog, and granting all of
        // them starts fetching. An empty result array does nothing.
        if (requestCode == 4) {
            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        showDialog();
                        return;
                    }
                }
                DownLoading();
            }
        } else {//其他权限回调
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    private void showDialog() {
        PermissionDialog showDialog = new PermissionDialog(CheckingToProActivity.this);
        showDialog.show(CheckingToProActivity.this, showDialog, "未能获取以下权限", "存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
        return;
    }

    /**
     * Checks the rows with score 0 that still have a flagged image or a comment, and asks for
     * confirmation if there are any. A name is appended once per flagged image and once more for a
     * comment; for example, two flagged images plus a comment list the same name three times.
     * Confirming uploads only the rows with a nonzero score.
     */
    private void submitWithZeroScoreCheck() {
        // 检查给0分的题目
        String zeroTitle = "";

        // star_number is reset here before the rows are counted, so repeated presses of submit
        // count from scratch.
        star_number = 0;
        for (int i = 0; i < adapter.getPydf_map().size(); i++) {
            if (adapter.getPydf_map().get(i) == 0) {
                for (int j = 0; j < adapter.getPic_map().get(i).size(); j++) {
                    if (adapter.getPic_map().get(i).get(j).getFlag() == 1) {
                        DebugLog.log(TAG, "第" + i + "道题的第" + j + "张批改图片存在");
                        if (zeroTitle.isEmpty()) {
                            zeroTitle += adapter.getItem(i).getXm();
                        } else {
                            zeroTitle += "、" + adapter.getItem(i).getXm();
                        }
                    }
                }
                if (!adapter.getPyyj_map().get(i).equals("")) {
                    DebugLog.log(TAG, "第" + i + "道题的批阅意见：" + adapter.getPyyj_map().get(i));
                    if (zeroTitle.isEmpty()) {
                        zeroTitle += adapter.getItem(i).getXm();
                    } else {
                        zeroTitle += "、" + adapter.getItem(i).getXm();
                    }
                }
            } else {
                star_number++;
            }
        }

        if (zeroTitle.isEmpty()) {

            submitCorrections();

        } else {
            CustomDialog dialog = new CustomDialog.Builder(m_context)
                    .setTitle(zeroTitle+"确认评阅分数为0分，是否提交？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                            submitCorrections();

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Counts the changed rows with a nonzero score, then uploads each of them as a separate
     * request. Rows with score 0 or without an update mark are skipped, and if none qualify a
     * single toast says there is nothing to submit.
     */
    private void submitCorrections() {
        number_pro = 0;
        number_pro_success = 0;
        number_pro_failed = 0;
        for (int i = 0; i < adapter.getMap_is_update().size(); i++) {
            if ((adapter.getMap_is_update().get(i) == 1) && (adapter.getPydf_map().get(i) != 0)) {
                number_pro++;
                DebugLog.log(TAG, "number_pro===" + number_pro);
            }
        }

        // 获取批改得分
        for (int i = 0; i < adapter.getPydf_map().size(); i++) {
            // 得分不为0分并且已修改，才会提交
            if ((adapter.getPydf_map().get(i) != 0) && (adapter.getMap_is_update().get(i) == 1)) {
                ToProTiJiaoBean bean = new ToProTiJiaoBean();
                bean.setPydf(adapter.getPydf_map().get(i) + "");
                bean.setPyruuid(AppConfig.currentUser.uuid);
                bean.setPyyj(ParamEncoder.encode(adapter.getPyyj_map().get(i)));
                bean.setZytdm(zytdm);

                ArrayList<ToProTiJiaoBean.PicArrayBean> list = new ArrayList<>();
                ArrayList<String> localPaths = new ArrayList<>();
                for (int j = 0; j < adapter.getPic_map().get(i).size(); j++) {
                    // 获取批改图片标志
                    if (adapter.getPic_map().get(i).get(j).getFlag() == 1) {
                        if (adapter.getPic_map().get(i).get(j).getPath().equals("")) {
                            localPaths.add(StorageConfig.rootDir + "/xiqueer/" + adapter.getPic_map().get(i).get(j).getPicId() + ".jpg");
                        } else {
                            // 获取批改图片路径
                            localPaths.add(adapter.getPic_map().get(i).get(j).getPath());
                        }
                        ToProTiJiaoBean.PicArrayBean picArrayBean = new ToProTiJiaoBean.PicArrayBean();
                        picArrayBean.setWidth(adapter.getPic_map().get(i).get(j).getWidth() + "");
                        picArrayBean.setHeight(adapter.getPic_map().get(i).get(j).getHeight() + "");
                        list.add(picArrayBean);
                    }
                }
                bean.setPicArray(list);

                String answerQue = JsonUtil.getInstance().toJson(bean);
                DebugLog.log(TAG, "AnswerQue=[" + answerQue + "]");
                // Every upload is started before any reply arrives, which is why number_pro was
                // counted in full beforehand.
                upDateWithImgHomework(localPaths, "[" + answerQue + "]", i);
            } else {
                if (i == adapter.getPic_map().size() - 1 && number_pro == 0) {
                    ToastUtil.show(this, "您没有做修改操作，没有必要提交");
                    star_number = 0;
                }
                DebugLog.log(TAG, i + "批阅得分==" + adapter.getPydf_map().get(i));
            }
        }
    }
}
