/*
 * Shows one question of an assignment to a teacher. getMsg takes the serialized question from the
 * homework extra. initData shows header values from TeaLookKhzyActivity's static fields, then
 * either the question text with an attachment list or a question image, then a star rating and a
 * three-tab pager. The tabs hold TeaLookKhzyUnCheckFragment, TeaLookKhzyCheckedFragment and
 * TeaLookKhzyUnSubmitFragment, titled with the question's countY, countU and countN. getMsg also
 * sets the static xnxq and zytdm that TeaLookKhzyCheckedFragment reads when it builds its request,
 * so it must run before the pager creates the fragments.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.other.MyListView;
import com.dorlalia.activity_kb_common.ui.khzy.bean.TeaLookPylbBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import util.AttachmentUtil;
import util.StarRatingUtil;
import util.StatusBarUtil;
import util.TabPagerAdapter;

import config.ColorUtil;
import config.StorageConfig;

public class TeaLookKhzyDetailActivity extends ValvotorFragmentActivity implements View.OnClickListener {
  private TextView tv_kcmc_stu_num, tv_skjc, tv_submit_number, tv_submit_time, tv_zysm;
    private ImageView iv_question_khzy, star1, star2, star3, star4, star5;
    private MyListView lv_fj;
    ArrayList<Fragment> mFragments;
    /**
     * Placeholder titles; initData replaces all three with the question's counts before the pager
     * adapter is built.
     */
    private String[] tabTitle = {"待批阅(3人)", "已批阅(25人)", "未提交(2人)"};
    public static String xnxq;
    /**
     * Set from the homework bean in getMsg and read by TeaLookKhzyCheckedFragment as the question
     * code.
     */
    public static String zytdm;
    TeaLookPylbBean.DATABean.ListBean homeworkBean;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_look_khzy_detail);
        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.zy_title));
         getMsg();
        initView();
        initData();

    }

    private void getMsg() {
        Intent intent=getIntent();
         // The homework extra must hold a serialized TeaLookPylbBean.DATABean.ListBean; getZytdm
         // is called on it right away.
         homeworkBean = (TeaLookPylbBean.DATABean.ListBean) intent.getSerializableExtra("homework");
         xnxq=intent.getStringExtra("xnxq");
        zytdm=homeworkBean.getZytdm();
    }

    private void initData() {
        tvTitle.setText("查看作业");
        tv_kcmc_stu_num.setText("[" + TeaLookKhzyActivity .skbjdm + "]" + TeaLookKhzyActivity .kcmc + "(" + TeaLookKhzyActivity .stuNum + "人)");
        tv_skjc.setText(TeaLookKhzyActivity.skjc);

        // Submitted count is countY plus countU, e.g. 3 and 25 give 28; countN is not included.
        int submit = homeworkBean.getViewCount().getCountY() + homeworkBean.getViewCount().getCountU();
        tv_submit_number.setText(submit + "人已提交");
        tv_submit_time.setText(TeaLookKhzyActivity.zctjsj);
        //题目二进制图

        if (!homeworkBean.getZytms().equals("")){
            // Only a non-empty getZytms shows the text view; the attachment list is filled only
            // when the question also has subjects.
            tv_zysm.setText(homeworkBean.getZytms());
             if (homeworkBean.getSubjects().size()>0){
                 ArrayList arrayList=new ArrayList();
                 arrayList.addAll(homeworkBean.getSubjects());
                 FjLvAdapter fjAdapter=new FjLvAdapter(TeaLookKhzyDetailActivity.this,arrayList);
                 lv_fj.setAdapter(fjAdapter);
             }
        }else {
        // With an empty description the first subject's picId names the image, so this branch
        // expects at least one subject; the click handler below reuses the same URL.
        final String urlPath = StorageConfig.baseUrl +
                "downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id=" + homeworkBean.getZytdm()
                + "&picId=" + homeworkBean.getSubjects().get(0).getPicId();
        // Picasso shows the preload drawable until the image arrives.
        Picasso.get().load(urlPath).placeholder(R.drawable.preload).into(iv_question_khzy);

            //显示图片区
            tv_zysm.setVisibility(View.GONE);
            iv_question_khzy.setVisibility(View.VISIBLE);

            iv_question_khzy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(TeaLookKhzyDetailActivity.this,BigImageActivity.class);
                    intent.putExtra("imageUrl",urlPath);
                    intent.putExtra("flag","1");
                    startActivity(intent);
                }
            });
        }

        //星星
        StarRatingUtil.showStars(StarRatingUtil.toStars(homeworkBean.getViewCount().getAverage()), star1, star2, star3, star4, star5);

        tabTitle[0] = "待批阅(" + homeworkBean.getViewCount().getCountY() + "人)";
        tabTitle[1] = "已批阅(" + homeworkBean.getViewCount().getCountU() + "人)";
        tabTitle[2] = "未提交(" + homeworkBean.getViewCount().getCountN() + "人)";

        // Fragment order must match tabTitle: index 0 uses countY, 1 countU and 2 countN.
        mFragments = new ArrayList<>();
        mFragments.add(new TeaLookKhzyUnCheckFragment());
        mFragments.add(new TeaLookKhzyCheckedFragment());
        mFragments.add(new TeaLookKhzyUnSubmitFragment());

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitle, mFragments);
        mViewPager.setAdapter(adapter);

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        mTabLayout.setSelectedTabIndicatorColor(ColorUtil.getColor(this, R.color.zy_title));
        mTabLayout.setTabTextColors(ColorUtil.getColor(this, R.color.text_deep), ColorUtil.getColor(this, R.color.zy_title));

        // Posting defers setIndicator until after setupWithViewPager below has created the tab
        // views, which it then resizes.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 20, 20);
            }
        });
        //将TabLayout与ViewPager建立关联
        mTabLayout.setupWithViewPager(mViewPager);

        lv_fj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes getSubjects directly, matching the rows FjLvAdapter
                // built from the same list.
                String picId=homeworkBean.getSubjects().get(position).getPicId();
                String suffix = homeworkBean.getSubjects().get(position).getFileType();
                // The local name is picId plus the file type, e.g. picId 12 with type pdf gives
                // 12.pdf.
                String fileName = picId +"."+ suffix;
                String downloadUrl = StorageConfig.baseUrl +
                        "downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id=" + homeworkBean.getZytdm()
                        + "&picId=" + picId;
                String filePath = StorageConfig.rootDir + "/xiqueer/";
                File attaFile = new File(filePath, fileName);

                // An already saved copy under the xiqueer folder is opened; otherwise the file is
                // downloaded under that name.
                if (attaFile.exists()){
                    AttachmentUtil.openFile(TeaLookKhzyDetailActivity.this, attaFile);
                }else {
                    AttachmentUtil.download(TeaLookKhzyDetailActivity.this, downloadUrl, fileName);
                }

            }
        });
    }

    private void initView() {
        tv_kcmc_stu_num = findViewById(R.id.tv_kcmc_stu_num);
        tv_skjc = findViewById(R.id.tv_skjc);
        tv_submit_number = findViewById(R.id.tv_submit_number);
        tv_submit_time = findViewById(R.id.tv_submit_time);
        tv_zysm = findViewById(R.id.tv_zysm);
        iv_question_khzy = findViewById(R.id.iv_question_khzy);
        lv_fj=findViewById(R.id.lv_fj);
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);

        mTabLayout = findViewById(R.id.tl_khzy_all);
        mViewPager = findViewById(R.id.vp_khzy_all);
    }

    /**
     * Spaces the tabs by reflection: it reads TabLayout's private slidingTabIndicator field, which
     * holds the tab views, and gives every child equal width plus side margins. getDeclaredField
     * looks only at the exact runtime class, so tabs must be a plain TabLayout whose library
     * version has that field name.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {


        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp with the system display metrics and truncates to int, e.g. 20dp at density
        // 2.75 gives 55px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives each tab an equal share of the strip; padding is cleared
            // so the margins alone set the gaps.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Lists the question's attachments by file name; item ids are their positions.
     */
    class FjLvAdapter extends BaseAdapter{
        Context mContext;
        ArrayList<TeaLookPylbBean.DATABean.ListBean.SubjectsBean> mArrayList;
        FjLvAdapter(Context context,ArrayList<TeaLookPylbBean.DATABean.ListBean.SubjectsBean> arrayList  ){
            mContext=context;
            mArrayList=arrayList;
        }

        @Override
        public int getCount() {
            return mArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return mArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, with only the file name filled in.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_submit_khzy_new, parent, false);
            ((TextView) convertView.findViewById(R.id.tv_fj_name)).setText(mArrayList.get(position).getFileName());
            return convertView;
        }
    }
}
