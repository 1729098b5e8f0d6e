/*
 * Shows one student question in detail. It builds a course header from the CourseBean and kci bean
 * passed in, and shows the student's number, name, time and question text from the QdInfoBean sent
 * as "beanfocus". Attached pictures go into a NineGridTestLayout. onCreate reads every extra in
 * one try block and then calls initViews, so course, jxhdKci and qdInfo must be set before it
 * fills the views. Picture names from qdInfo.getImages() are joined into one comma string, split
 * back into names, and turned into paired thumbnail and full-size URLs under the entry's uuid and
 * skqddm.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.request.sign.RequestSigner;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.YxtwXsBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.ImageName;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import config.DateUtil2;
import config.DebugLog;
import config.FileUrlUtil;
import config.PeriodFormatter;

/**
 * 预习提问-学生端详情
 */
public class YxtwXsXqActivity extends ValvotorBtnActivity {
    private Context context;
    private TextView tvCourseName, tvCourseTime, tvTeacher, tvJsnr, tvMdyq, tvNjj, tvXh, tvXm, tvSj, tvTwnr;
    private LinearLayout mdyqLayout, jsnrLayout;
    private YxtwXsBean.QdInfoBean qdInfo;
    private CourseBean course;
    private JxhdKciBean.ResultSetBean jxhdKci;
    private String kcmc;
    //入参
    private String xnxq = "", currentXnxq = "", zc = "";
    private String xq = "", rq = "";
    private String skbjdm = "", jc = "";
    private String reservedParam = "", qdrq = "";
    private String zbdm = "";
    public RelativeLayout itemLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgc_yxtw_xs_xq);
        tvTitle.setText("预习提问详情");

        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);
        tv_right.setText("统计");
        context = this;
        // The empty catch means a failing read leaves every later field at its default, and
        // initViews still runs.
        try {
            Intent intent = getIntent();
            kcmc = intent.getStringExtra("kcmc");
            xnxq = intent.getStringExtra("xnxq");
            zc = intent.getStringExtra("zc");
            xq = intent.getStringExtra("xq");
            rq = intent.getStringExtra("rq");
            skbjdm = intent.getStringExtra("skbjdm");
            jc = intent.getStringExtra("jc");
            qdrq = intent.getStringExtra("qdrq");
            zbdm = intent.getStringExtra("zbdm");
            course = (CourseBean) intent.getParcelableExtra("course");
            qdInfo = (YxtwXsBean.QdInfoBean) intent.getSerializableExtra("beanfocus");
            // jxhdKci stays null when the extra is absent; initViews reads it for the time line
            // and both content sections.
            if (intent.hasExtra("jxhdkci")) {
                jxhdKci = (JxhdKciBean.ResultSetBean) intent.getSerializableExtra("jxhdkci");
            }
            currentXnxq = xnxq;
            DebugLog.log("gggg", course.toString());
        } catch (Exception e1) {
        }
        initViews();
    }

    /**
     * Fills the header, the student fields and the picture grid in one pass and attaches the item
     * click handler.
     */
    private void initViews() {
        itemLayout = (RelativeLayout) this.findViewById(R.id.ktlx_item);
        tvCourseName = (TextView) findViewById(R.id.jxgc_kcm);
        tvCourseTime = (TextView) findViewById(R.id.jcgc_kc);
        tvTeacher = (TextView) findViewById(R.id.jxgc_js);
        tvJsnr = (TextView) findViewById(R.id.jxgc_jsnr);
        tvMdyq = (TextView) findViewById(R.id.jxgc_mdyq);
        mdyqLayout = (LinearLayout) findViewById(R.id.jxgc_mdyq_layout);
        jsnrLayout = (LinearLayout) findViewById(R.id.jxgc_jsnr_layout);
        // The grid and its container are looked up together because they are shown or hidden as a
        // pair below.
        NineGridTestLayout add_pic = (NineGridTestLayout) findViewById(R.id.qjxq_pic);
        RelativeLayout qjxq_pic_layout = (RelativeLayout) findViewById(R.id.tzsc_ssj_detail_item_gridview_layout);

        tvNjj = (TextView) findViewById(R.id.njj);
        tvXh = (TextView) findViewById(R.id.xh);
        tvXm = (TextView) findViewById(R.id.xm);
        tvSj = (TextView) findViewById(R.id.sj);
        tvTwnr = (TextView) findViewById(R.id.twnr);

        tvCourseName.setText("[" + course.getSkbj() + "]" + course.getKcmc());
        tvTeacher.setText(course.getRkjs());
        // Builds "rq 第zc周 weekday[periods节]" from the kci bean; for example, zc "5" gives "第5周".
        // The weekday comes from DateUtil2.getWeekday(rq) and the periods from
        // PeriodFormatter.format with jc.
        tvCourseTime.setText(jxhdKci.getRq() + " 第" + jxhdKci.getZc() + "周 " +
                DateUtil2.getWeekday(jxhdKci.getRq()) + "[" + PeriodFormatter.format(context, jxhdKci.getJc()) + "节]");
        // Each optional section, the sknr text and the mdyq text, is shown only when its string is
        // non-empty and hidden otherwise.
        if (!jxhdKci.getSknr().isEmpty()) {
            tvJsnr.setText(jxhdKci.getSknr());
            jsnrLayout.setVisibility(View.VISIBLE);
        } else {
            jsnrLayout.setVisibility(View.GONE);
        }
        if (!jxhdKci.getMdyq().isEmpty()) {
            tvMdyq.setText(jxhdKci.getMdyq());
            mdyqLayout.setVisibility(View.VISIBLE);
        } else {
            mdyqLayout.setVisibility(View.GONE);

        }
        Resources resources = this.getResources();
        // njj only drives the color, Grey3 when it is empty and Primary otherwise; its text is not
        // set here.
        tvNjj.setTextColor(qdInfo.getNjj().equals("") ? resources.getColor(R.color.Grey3) : resources.getColor(R.color.Primary));
        tvXh.setText("[" + qdInfo.getXh() + "]");
        tvXm.setText(qdInfo.getXm());
        // The time line shows the entry's qdrq, and the question text comes from qdjl.
        tvSj.setText(qdInfo.getQdrq());
        tvTwnr.setText(qdInfo.getQdjl());
        // 只组装跳转参数，不启动页面
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(context, YxtwCkXqActivity.class);

                intent.putExtra("tmnr", qdInfo.getQdjl());
                intent.putExtra("skbjdm", skbjdm);
                intent.putExtra("skbjmc", course.getSkbjmc());
                intent.putExtra("rq", rq);
                intent.putExtra("jc", jc);
                intent.putExtra("zc", zc);
                intent.putExtra("xq", xq);
                intent.putExtra("qdrq", qdrq);
                intent.putExtra("zbdm", zbdm);
                intent.putExtra("kcmc", kcmc);
                intent.putExtra("xnxq", xnxq);
                intent.putExtra("jxhdkci", jxhdKci);
                intent.putExtra("course", course);
            }
        });
        // Joins image names into one comma string. The first name is appended bare and each later
        // one after a comma, so "a.jpg" and "b.jpg" give "a.jpg,b.jpg". A null or empty list
        // leaves pic as "".
        List<ImageName> picList = qdInfo.getImages();
        String pic = "";
        if (picList != null && picList.size() > 0) {
            for (ImageName imageName : picList) {
                if (pic.trim().equals("")) {
                    pic = pic + imageName.getName();
                } else {
                    pic = pic + "," + imageName.getName();
                }
            }
        }
        /* 图片处理  */
        if (pic == null
                || pic.length() <= 0
                || qdInfo.getUuid() == null
                || qdInfo.getUuid().length() <= 0) {
            add_pic.setVisibility(View.GONE);
            qjxq_pic_layout.setVisibility(View.GONE);
        } else {
            add_pic.setVisibility(View.VISIBLE);
            qjxq_pic_layout.setVisibility(View.VISIBLE);
            ArrayList<String> bigUrlList = new ArrayList<String>();
            ArrayList<String> urllist = new ArrayList<String>();
            ArrayList<String> picNameList = new ArrayList<String>();

            // Splits the joined string back into single names. A string without a comma is added
            // as is, so "a.jpg,b.jpg" yields two entries and "a.jpg" yields one.
            if (pic.contains(",")) {
                for (int j = 0; j < pic.split(",").length; j++) {
                    picNameList.add(pic.split(",")[j]);
                }
            } else {
                picNameList.add(pic);
            }
            for (int i = 0; i < picNameList.size(); i++) {
                String name = picNameList.get(i);
                // Both URLs are serviceUrl plus "_data/mobile/yxtw/" + RequestSigner.buildShardedPath(uuid) +
                // "/" + skqddm. The full-size URL then adds "/" + name, and the grid thumbnail
                // adds "//small/" + name. Each index i refers to the same image in both lists.
                String bigUrl = AppConfig.currentUser.serviceUrl
                        + FileUrlUtil.buildUrl(context, "_data/mobile/yxtw/" + RequestSigner.buildShardedPath(qdInfo.getUuid())
                        + "/" + qdInfo.getSkqddm() + "/" + name, "yxtw");
                String realUrl = AppConfig.currentUser.serviceUrl
                        + FileUrlUtil.buildUrl(context, "_data/mobile/yxtw/" + RequestSigner.buildShardedPath(qdInfo.getUuid())
                        + "/" + qdInfo.getSkqddm() + "//small/" + name, "yxtw");
                bigUrlList.add(bigUrl);
                urllist.add(realUrl);
            }
            add_pic.setIsShowAll(false);
            add_pic.setUrlList(urllist);
            add_pic.setBigUrlList(bigUrlList);
        }
    }

}
