package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.ui.activity.jxgc.activity.JxhdActivity;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.BbsBean;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj.PullDownAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter2.ScheduleInfoAdapter;
import config.AppConfig;
import network.HttpRequest;

/**
 * 课程详情 of one course (Home_F.openCourseDetail: the timetables and today's list): the course's
 * name, teacher (a tap opens the teacher's timetable through ScheduleInfoAdapter), time, place,
 * credit, class and roster size; 教学活动 opens JxhdActivity with the extras this screen was given
 * (my timetable only); below, the 课程圈 posts of the course's class, the first page of the
 * request XyqKcxqActivity makes (kb_xueyouquan_all_list_new / list), which reloadCourseCircle asks
 * again after a post changes.
 */
public class CourseDetailActivity extends ValvotorActivity {
    private Context activityContext;
    private CourseBean course;
    private String kbType = "";
    private String xnxq = "";
    private ListView listView;
    private final List<BbsBean> posts = new ArrayList<BbsBean>();
    private PullDownAdapter postAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        activityContext = this;
        final Intent intent = getIntent();
        course = intent.getParcelableExtra("course");
        kbType = intent.getStringExtra("kbtype") != null ? intent.getStringExtra("kbtype") : "";
        xnxq = intent.getStringExtra("xnxq") != null ? intent.getStringExtra("xnxq") : "";
        tvTitle.setText("课程详情");
        listView = (ListView) findViewById(R.id.course_detail_list);
        View header = LayoutInflater.from(this).inflate(R.layout.course_detail_header, null);
        ListView infoList = (ListView) header.findViewById(R.id.course_detail_info);
        infoList.setAdapter(new ScheduleInfoAdapter(this, buildInfo(intent), null, kbType));
        TextView classmatesView = (TextView) header.findViewById(R.id.course_detail_classmates);
        classmatesView.setText("同学：" + countClassmates(intent.getStringExtra("classmatesList")) + "人");
        View teachingButton = header.findViewById(R.id.course_detail_jxhd);
        // 教学活动 needs the week, period and date of a lesson, which only my timetable passes.
        teachingButton.setVisibility("wdkb".equals(kbType) ? View.VISIBLE : View.GONE);
        teachingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent jxhd = new Intent(intent);
                jxhd.setClass(activityContext, JxhdActivity.class);
                startActivity(jxhd);
            }
        });
        listView.addHeaderView(header);
        postAdapter = new PullDownAdapter(this, posts, null, listView, "xueyouquan");
        postAdapter.setClassInfo(course.getSkbj(), "1");
        listView.setAdapter(postAdapter);
        reloadCourseCircle();
    }

    private List<HashMap<String, Object>> buildInfo(Intent intent) {
        List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
        addRow(rows, "课程：", course.getKcmc(), null);
        addRow(rows, "教师：", course.getRkjs(), course.getJsdm());
        String time = intent.getStringExtra("zhoushu");
        if (time == null) {
            time = course.getJcxx() + "节";
        }
        addRow(rows, "时间：", time, null);
        addRow(rows, "地点：", course.getSkdd(), null);
        addRow(rows, "学分：", course.getXf(), null);
        addRow(rows, "班级：", course.getSkbjmc(), null);
        String count = intent.getStringExtra("rs");
        addRow(rows, "人数：", count != null ? count : course.getRs(), null);
        if (course.getLiveUrl() != null && course.getLiveUrl().trim().length() > 0) {
            addRow(rows, "链接", course.getLiveUrl(), null);
        }
        return rows;
    }

    private void addRow(List<HashMap<String, Object>> rows, String label, String content, String jsdm) {
        HashMap<String, Object> row = new HashMap<String, Object>();
        row.put("item", label);
        row.put("content", content == null ? "" : content);
        row.put("image", R.drawable.placeholder_image);
        if (jsdm != null) {
            row.put("jsdm", jsdm);
        }
        rows.add(row);
    }

    private static int countClassmates(String classmatesJson) {
        try {
            return new JSONArray(classmatesJson).length();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Loads the first page of the course class's posts again (after a post was added, replied to or
     * deleted in the list).
     */
    public void reloadCourseCircle() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "kb_xueyouquan_all_list_new");
        params.put("xnxq", xnxq);
        params.put("step", "list");
        params.put("page", "1");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("jsdm", course.getJsdm());
        params.put("bjdm", course.getSkbj());
        params.put("kinds", "1");
        params.put("dm", "");
        params.put("reply", "");
        params.put("jsflag", "");
        params.put("part", "");
        params.put("touuid", "");
        HttpRequest request = new HttpRequest(activityContext);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                posts.clear();
                try {
                    JSONArray list = new JSONObject(json).getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        BbsBean post = new BbsBean();
                        post.setDm(item.getString("dmAndFlag").trim().split("@")[0]);
                        post.setSqsj(item.optString("sqsj").trim());
                        post.setLxfs(item.optString("lxfs").trim());
                        post.setNr(item.optString("nr").trim());
                        post.setXm(item.optString("xm").trim());
                        post.setSqr(item.optString("sqr").trim());
                        post.setXxmc(item.optString("xxmc").trim());
                        post.setUsertype(item.optString("usertype").trim());
                        post.setImages(item.optString("images").trim());
                        post.setPj(item.optString("pj").trim());
                        post.setUuid(item.has("uuid") ? item.getString("uuid").trim() : item.optString("sqr").trim());
                        post.setIszd(item.optString("iszd").trim());
                        post.setBjdm(course.getSkbj());
                        post.setKinds("1");
                        posts.add(post);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                postAdapter.notifyDataSetChanged();
            }

            @Override
            public void callbackError(Exception error) {
            }

            @Override
            public boolean validate(String json) {
                return true;
            }
        });
        request.execute(activityContext, "xyq", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
