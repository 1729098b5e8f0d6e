/*
 * Shows the detail of one pre-class question item: a course header plus the question text and its
 * images, all taken from the launching intent. onCreate binds the annotated views through
 * ButterKnife, reads the extras, and fills the header through refreshViews. The images extra is a
 * JSON array of ImageName. It is joined into a comma-separated name string and then split again,
 * so that a small and a large URL can be built for each image in the nine-grid view.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.request.sign.RequestSigner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.ImageName;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.AppConfig;
import config.DateUtil2;
import config.FileUrlUtil;
import config.PeriodFormatter;

public class YxtwCkXqActivity extends ValvotorBtnActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate through the generated binder, like the three fields
     * below.
     */
    @Bind(R.id.yxtw_tmnr)
    TextView mYxtwTmnr;
    @Bind(R.id.qjxq_pic)
    NineGridTestLayout mQjxqPic;
    @Bind(R.id.qjxq_pic_banner)
    LinearLayout mQjxqPicBanner;
    @Bind(R.id.hddetail_sv)
    ScrollView mHddetailSv;

    /**
     * Comma-separated image names built from the images extra. While empty, no URLs are built and
     * the grid keeps its layout visibility.
     */
    private String imageNames="";
    /**
     * Taken from the dm extra; it forms a path segment of every image URL.
     */
    private String itemCode="";
    /**
     * Taken from the tiruuid extra; the grid is only filled when it is non-empty.
     */
    private String itemUuid="";
    private Intent intent;

    private CourseBean course;
    private String courseName;
    private JxhdKciBean.ResultSetBean resultSet;
    private String termCode = "";
    private String termCodeCopy = "";
    private String week = "";
    private String campus = "";
    private String date = "";
    private String classCode = "";
    private String period = "";
    private String unusedString = "";
    private String signDate = "";
    private String zbCode = "";
    private String state = "";


    private Context context;
    private TextView courseNameView;
    private TextView periodView;
    private TextView teacherView;
    private TextView contentView;
    private TextView studentCountView;
    private TextView goalView;
    private TextView answerButton;
    private TextView notStartedView;
    private TextView unfinishedView;
    private TextView ongoingView;
    private TextView submittedView;

    /**
     * Finds the header views and fills the course name, date line, teacher, content and goal from
     * course and resultSet. Both of those must already be read from the intent.
     */
    private void refreshViews() {
        courseNameView = (TextView) findViewById(R.id.jxgc_kcm);
        periodView = (TextView) findViewById(R.id.jcgc_kc);
        teacherView = (TextView) findViewById(R.id.jxgc_js);
        contentView = (TextView) findViewById(R.id.jxgc_jsnr);
        goalView = (TextView) findViewById(R.id.jxgc_mdyq);
        studentCountView = (TextView) findViewById(R.id.jxgc_twrs);
        answerButton = (TextView) findViewById(R.id.jxgc_ktlx_dt);
        notStartedView = (TextView) findViewById(R.id.jxgc_ktlx_wfq);
        unfinishedView = (TextView) findViewById(R.id.jxgc_ktlx_wks);
        ongoingView = (TextView) findViewById(R.id.jxgc_ktlx_jxz);
        submittedView = (TextView) findViewById(R.id.jxgc_ktlx_yjs);
        courseNameView.setText("[" + course.getSkbj() + "]" + course.getKcmc());
        periodView.setText(resultSet.getRq() + " 第" + resultSet.getZc() + "周 " + DateUtil2.getWeekday(resultSet.getRq()) + "[" + PeriodFormatter.format(context, resultSet.getJc()) + "节]");
        teacherView.setText(course.getRkjs());
        contentView.setText(resultSet.getSknr());
        goalView.setText(resultSet.getMdyq());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yxtw_ck_xq);
        // Must follow setContentView, since the binder looks the views up in the inflated layout.
        ButterKnife.bind(this);
        tvTitle.setText("预习提问详情");
        context = this;

        HideRight1AreaBtn();
        HideRight2AreaBtn();

        intent = getIntent();
        if (intent != null) {
            courseName = intent.getStringExtra("kcmc");
            termCode = intent.getStringExtra("xnxq");
            week = intent.getStringExtra("zc");
            campus = intent.getStringExtra("xq");
            date = intent.getStringExtra("rq");
            classCode = intent.getStringExtra("skbjdm");
            period = intent.getStringExtra("jc");
            signDate = intent.getStringExtra("qdrq");
            zbCode = intent.getStringExtra("zbdm");
            state = intent.getStringExtra("state");
            course = intent.getParcelableExtra("course");
            resultSet = (JxhdKciBean.ResultSetBean) intent.getSerializableExtra("jxhdkci");
            termCodeCopy = termCode;
            // Placed after course and resultSet are assigned above, because refreshViews reads
            // both.
            refreshViews();

            // 填充提问内容
            if (intent.hasExtra("tmnr")) {
                String tmnr = intent.getStringExtra("tmnr");
                if (tmnr != null) {
                    mYxtwTmnr.setText(tmnr);
                }
            }
            if (intent.hasExtra("dm")) {
                itemCode = intent.getStringExtra("dm");
            }
            if (intent.hasExtra("tiruuid")) {
                itemUuid = intent.getStringExtra("tiruuid");
            }
            // 填充图片
            if (intent.hasExtra("images")) {
                String images = intent.getStringExtra("images");
                List<ImageName> imageNames1 = Arrays.asList(new Gson().fromJson(images, ImageName[].class));
                if (imageNames1 != null && imageNames1.size() > 0) {
                    // Example: an array with names a.jpg and b.jpg yields "a.jpg,b.jpg", and a
                    // single name gets no comma.
                    imageNames = "";
                    for (ImageName im : imageNames1) {
                        if (imageNames.trim().equals("")) {
                            imageNames += im.getName();
                        } else {
                            imageNames += "," + im.getName();
                        }
                    }
                }
            }
            // Both values are required because itemUuid is part of every URL path.
            if (imageNames != null && imageNames.length() > 0 && itemUuid != null && itemUuid.length() > 0) {
                // 九宫格
                mQjxqPic.setVisibility(View.VISIBLE);
                ArrayList<String> bigUrlList = new ArrayList<>();
                ArrayList<String> smallUrlList = new ArrayList<>();
                ArrayList<String> imageNames2 = new ArrayList<>();
                // Splitting recovers the joined names. A string with no comma becomes a
                // one-element list.
                if (imageNames.contains(",")) {
                    for (int i = 0; i < imageNames.split(",").length; i++) {
                        imageNames2.add(imageNames.split(",")[i]);
                    }
                } else {
                    imageNames2.add(imageNames);
                }
                for (int i = 0; i < imageNames2.size(); i++) {
                    String namei = imageNames2.get(i);
                    // The large URL is serviceUrl plus FileUrlUtil.buildUrl of a path made from
                    // _data/mobile/yxtw/, the RequestSigner.md5SlashPath segment of itemUuid,
                    // itemCode and the name. The small URL inserts //small/ before the name.
                    String bigUrl = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "_data/mobile/yxtw/" + RequestSigner.md5SlashPath(itemUuid) + "/" + itemCode + "/" + namei, "yxtw");
                    String smallUrl = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "_data/mobile/yxtw/" + RequestSigner.md5SlashPath(itemUuid) + "/" + itemCode + "//small/" + namei, "yxtw");
                    bigUrlList.add(bigUrl);
                    smallUrlList.add(smallUrl);
                }
                // Both lists are filled in the same loop, so the i-th small URL and the i-th large
                // URL belong to the same image.
                mQjxqPic.setIsShowAll(false);
                mQjxqPic.setUrlList(smallUrlList);
                mQjxqPic.setBigUrlList(bigUrlList);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
