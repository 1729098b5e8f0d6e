package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.callback.VoidCallback;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.KsapItemNewBean;
import com.dorlalia.activity_kb_common.bean.KsdjsNewBean;
import com.dorlalia.activity_kb_common.bean.ZxBean;
import com.dorlalia.activity_kb_common.bean.jkap.bean.JkapNewBean;
import com.dorlalia.activity_kb_common.bean.jkap.bean.JkapReturnBean;
import com.dorlalia.activity_kb_common.adapter.PullDownItemAdapter;
import com.dorlalia.activity_kb_common.adapter.list.NoticeAdapter;
import com.dorlalia.activity_kb_common.ui.activity.beizhu.BeizhuWhActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.jkapNew.JkapNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.jkapNew.adapter.JkapListAdapter;
import com.dorlalia.activity_kb_common.ui.activity.settings2.PrefsStore;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyListView;
import com.dorlalia.util.DensityUtil;
import com.dorlalia.util.DrawableUtil;
import com.dorlalia.util.LogUtil2;
import com.dorlalia.util.LogUtil3;
import com.dorlalia.util.ModuleVersionChecker;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Home_F extends Fragment implements VoidCallback, NoticeAdapter.OnNoticeClickListener {
    private static String TAG = "Home_F";
    private Context context;
    private LinearLayout courseLayout;
    View rootView;
    private List<CustMenuItem> menuItems = new ArrayList<>();
    private TextView newsTitle;
    private String allMenuData;
    MyListView newsList;
    private LinearLayout footerLayout2;
    private LinearLayout footerLayout;
    private TextView jkapLine,emptyHintView;
    private JkapReturnBean jkapBean = null;
    private CountDownTimer jkapTimer;
    /**************CustMenuGrid*********************/
    private TextView titleText2;
    private GridView classmateGrid;
    private int rowSpan = 2;
    private int columnSpan = 1;//grid组件跨度
    private PullDownItemAdapter presenter;
    /*********************************************/
    public static String lastRq = null;
    public static String num = null;
    MyListView courseListView2, extraList;

    private void setupMenuGrid(final View fragment) {


        // Posted so it runs after the view is laid out, when measured sizes are available. context
        // is cast to Activity, so the host must be an Activity.
        fragment.post(new Runnable() {

            @Override
            public void run() {
                int sreen_wight = DensityUtil.getScreenSize(context).x;
                int sreen_height = DensityUtil.getScreenSize(context).y;
                RelativeLayout r1 = (RelativeLayout) ((Activity) context).findViewById(R.id.show_layout);
                int h1 = r1.getMeasuredHeight();
                Rect rect = new android.graphics.Rect();
                ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int statusBarHeight = rect.top;
                int contentTop = ((Activity) context).getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
                //初次加载的时候计算控件的高度
                int h = (sreen_wight * 2) / 5;
                //计算行之间的间距
                DensityUtil.dip2px(context, 10.0F);
                classmateGrid.setNumColumns(4);
                LogUtil3.log("items===========","items=========="+menuItems.size());
                //补齐空白项，使菜单项数为4的倍数
                if(menuItems.size()%4!=0 ){
                    int count = 4 - (menuItems.size()%4);
                    for(int i = 0 ;i < count;i++){
                        CustMenuItem custMenuItem = new CustMenuItem();
                        menuItems.add(custMenuItem);
                    }
                }

                // Built after padding, so the adapter sees the full, padded count.
                presenter = new PullDownItemAdapter(context, menuItems, null, sreen_wight, 0, 2);
                classmateGrid.setAdapter(presenter);
                LogUtil2.d("JXGCGUIDE", "菜单加载完成...");

                // Counted after padding and after the appended MORE item, and set before showGuide
                // runs.
                if (menuItems.size() > 5) {
                    columnSpan = 2;
                }
                showGuide();
                classmateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LogUtil3.log(TAG, position + "");
                        if (menuItems.get(position).getType().equals("APP")) {
                            //跳转本地应用
                            LogUtil2.log("APP" + menuItems.get(position).getLinkFile());
                            // APP links use "##"-separated fields and need exactly four. Index 2
                            // is the package name, and index 3 is the URL opened when that package
                            // is not installed. A link without "##" does nothing.
                            if (menuItems.get(position).getLinkFile().contains("##")) {
                                String link = menuItems.get(position).getLinkFile();
                                String[] kindLinks = link.split("##");
                                if (kindLinks != null && kindLinks.length == 4) {
                                    String packagename = kindLinks[2];
                                    String url = kindLinks[3];
                                    PackageInfo pInfo = null;
                                    ComponentName cn = new ComponentName(packagename, "");
                                    try {
                                        pInfo = context.getPackageManager().getPackageInfo(cn.getPackageName(), 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        //未安装时打开链接
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(url));
                                            startActivity(intent);
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                        e.printStackTrace();
                                    }
                                    // pInfo stays null when the package lookup failed, so the
                                    // launch is attempted only for an installed package.
                                    if (pInfo != null) {
                                        try {
                                            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packagename);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            ToastUtil.show(context, "启动异常");
                                        }

                                    }

                                } else {
                                    ToastUtil.show(context, "返回值异常");
                                }
                            }

                        } else if (menuItems.get(position).getType().equals("HTML")) {
                            LogUtil2.log("HTML" + menuItems.get(position).getLinkFile());
                            try {
                                Intent intent = new Intent(context, GenerayWebActivity.class);
                                intent.putExtra("title", menuItems.get(position).getMenuName());
                                intent.putExtra("ljdz", menuItems.get(position).getLinkFile());
                                intent.putExtra("ljfs", "1");
                                intent.putExtra("type", "1");
                                intent.putExtra("menuName", menuItems.get(position).getMenuName());
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.show(context, "连接异常");
                                e.printStackTrace();
                            }
                        } else {
                            onMenuItemClick(menuItems.get(position));
                        }


                    }

                });

            }
        });

    }


    /**
     *首页新闻获取与展示
     */
    private void showNews(ZxBean zxBean) {
        // lastRq and num are static and are read when the title is clicked, so the latest showNews
        // call decides what NewsActivity receives. num is the result count as text.
        lastRq = zxBean.getLastRq();
        num = zxBean.getResultSet().size() + "";
        NoticeAdapter adapter = new NoticeAdapter(context, zxBean.getResultSet());
        adapter.setClickListener(this);
        newsList.setAdapter(adapter);

        titleText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!marqueeClickHandled) {
                    marqueeClickHandled = true;
                }
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("lastRq", lastRq);
                intent.putExtra("num", num);
                intent.setClass(context, NewsActivity.class);
                context.startActivity(intent);
            }
        });

        newsTitle.setVisibility(View.VISIBLE);
        footerLayout2.setVisibility(View.VISIBLE);
    }

    private List<JkapNewBean> buildJkapItems(JkapReturnBean jkapBean) {
        //显示监考安排
        List<JkapNewBean> allItem = new ArrayList<>();
        if (jkapBean.getSys() != null && jkapBean.getSys().getResult() != null) {
            for (JkapReturnBean.SysBean.ResultBean allBean : jkapBean.getSys().getResult()) {
                JkapNewBean jkapbean = new JkapNewBean();
                jkapbean.setKssj(allBean.getKssj());
                jkapbean.setKcmc(allBean.getKcmc());
                jkapbean.setKsdd(allBean.getKsdd());
                jkapbean.setKslc(allBean.getKslc());
                jkapbean.setKspc(allBean.getKspc());
                jkapbean.setKsrs(allBean.getKsrs());
                jkapbean.setJklb(allBean.getJklb());
                jkapbean.setKsbj(allBean.getKsbj());
                jkapbean.setCddwdz(allBean.getCddwdz());
                jkapbean.setCddw(allBean.getCddw());
                allItem.add(jkapbean);
            }
        }
        if (jkapBean.getCustomer() != null && jkapBean.getCustomer().getResult() != null) {
            for (JkapReturnBean.CustomerBean.ResultBeanX allBean : jkapBean.getCustomer().getResult()) {
                JkapNewBean jkapbean = new JkapNewBean();
                jkapbean.setMemo(allBean.getMemo());
                jkapbean.setXnxq(allBean.getXnxq());
                jkapbean.setKssjqs(allBean.getKssjqs());
                jkapbean.setDm(allBean.getDm());
                jkapbean.setXnxqname(allBean.getXnxqname());
                jkapbean.setKssjjs(allBean.getKssjjs());
                jkapbean.setKsdd(allBean.getKsdd());
                jkapbean.setKcmc(allBean.getKcmc());
                // When start and end share the same first ten characters (the yyyy-MM-dd part),
                // only the last five characters of the end (its HH:mm) are appended, so the date
                // is not shown twice.
                if (allBean.getKssjqs().trim().length() > 10 && allBean.getKssjjs().trim().length() > 10 && allBean.getKssjqs().trim().substring(0, 10).equals(allBean.getKssjjs().trim().substring(0, 10))) {
                    //同一天的考试将日期空出来
                    jkapbean.setKssj(allBean.getKssjqs() + "-" + allBean.getKssjjs().substring(allBean.getKssjjs().length() - 5, allBean.getKssjjs().length()));
                } else {
                    jkapbean.setKssj(allBean.getKssjqs() + "-" + allBean.getKssjjs());
                }

                allItem.add(jkapbean);
            }
        }
        int length = allItem.size();
        // One timestamp is taken so that every item is compared against the same instant.
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        if (length > 0) {
            //末尾到首部
            for (int i = length - 1; i >= 0; i--) {
                JkapNewBean jkapNewBean = allItem.get(i);
                String[] ksName = new String[2];
                String wzKssj = "";
                // Only customer items get Dm set above, so a non-empty Dm marks a customer item
                // whose start and end are separate strings. The parenthesised part is cut out of
                // each to leave "date time". Otherwise kssj holds "date(...)start-end", and the
                // one date is joined to each half.
                if (jkapNewBean.getDm() != null && jkapNewBean.getDm().trim().length() > 0) {
                    wzKssj = jkapNewBean.getKssjqs().substring(0, jkapNewBean.getKssjqs().indexOf("("))
                            + " " + jkapNewBean.getKssjqs().substring(jkapNewBean.getKssjqs().indexOf(")") + 1);
                    String end = jkapNewBean.getKssjjs().substring(0, jkapNewBean.getKssjjs().indexOf("("))
                            + " " + jkapNewBean.getKssjjs().substring(jkapNewBean.getKssjjs().indexOf(")") + 1);
                    ksName[0] = wzKssj;
                    ksName[1] = end;
                    wzKssj = ksName[0] + ksName[1];
                } else {
                    String kssj = jkapNewBean.getKssj().trim();
                    String day = kssj.substring(0, kssj.indexOf("("));
                    String time2 = kssj.substring(kssj.indexOf(")") + 1);
                    ksName[0] = day + " " + time2.split("-")[0];
                    ksName[1] = day + " " + time2.split("-")[1];
                    wzKssj = ksName[0] + ksName[1];
                }

                String s = wzKssj.replaceAll(" ", "");
                String s1 = s.replaceAll("-", "");
                String s2 = s1.replaceAll(":", "");
                String txt = "";
                // Start and end must read as yyyy-MM-dd HH:mm once the parenthesised part is
                // removed.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = null;
                // Any failure in parsing or in reading the reminder setting skips the item and
                // leaves it in the list.
                try {
                    date = sdf.parse(ksName[0]);
                    long kssjqs = date.getTime() - ts.getTime();

                    // An exam that has already started stays listed until its end time. At or
                    // after the end it is dropped.
                    if (kssjqs < 0) {
                        //考试开始时间小于当前时间时，看结束时间
                        Date time = sdf.parse(ksName[1]);
                        long kssjjs = time.getTime() - ts.getTime();
                        if (kssjjs <= 0) {
                            //已到结束时间时，去掉
                            allItem.remove(i);
                        }
                    } else {

                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                        String format = sdf2.format(ts);
                        String wzKssjFormat = sdf2.format(date);
                        long left = kssjqs;
                        long reset = 0L;
                        long catchTime = 1000 * 60;
                        boolean hasJktx = false;

                        //考试提醒时间设置
                        String jktxsj = new PrefsStore(context).getJktxsj();
                        //-1表示不提醒
                        if (!jktxsj.equals("-1")) {
                            if (jktxsj.equals("0")) {
                                //半小时
                                reset = 1000 * 60 * 30L;
                                txt = "半小时";
                                hasJktx = true;
                            } else if (jktxsj.equals("1")) {
                                //一小时
                                reset = 1000 * 60 * 60L;
                                txt = "1小时";
                                hasJktx = true;
                            } else if (jktxsj.equals("2")) {
                                //1.5小时
                                reset = 1000 * 60 * 90L;
                                txt = "1.5小时";
                                hasJktx = true;
                            } else if (jktxsj.equals("3")) {
                                //2小时
                                reset = 1000 * 60 * 120L;
                                txt = "2小时";
                                hasJktx = true;
                            } else if (jktxsj.equals("4")) {
                                //3小时
                                reset = 1000 * 60 * 180L;
                                txt = "3小时";
                                hasJktx = true;
                            }

                        }

                        // The reminder fires only when the exam starts between reset and reset
                        // plus one minute from now, which matches the one-minute timer tick. With
                        // setting "1", reset is 3,600,000 ms; a start 3,630,000 ms away gives
                        // 30,000, inside the 60,000 ms window, so the text reads "1小时".
                        if (hasJktx && left - reset >= 0 && left - reset <= catchTime) {
                            Intent intent = new Intent("com.dorlalia.activity_kb_common.ui.receiver.CourseAlarm");//自己定义的Action
                            LogUtil3.log("alarm", "监考提醒");
                            intent.putExtra("course", jkapNewBean.getKcmc() + "将于" + txt + "后考试");
                            showCourseAlarm(context, intent);
                        }
                    }
                } catch (Exception e) {
                    continue;
                }
            }
        }
        // Sorted after the removals, with JkapNewBean acting as its own comparator.
        Collections.sort(allItem, new JkapNewBean());
        return allItem;
    }

    private void showJkap(JkapReturnBean jkapBean) {
        LogUtil2.d("JKAP", "JKAP" + "=loadJkap");
        boolean hasSys = false, hasCus = false;
        if (jkapBean != null && jkapBean.getSys() != null && jkapBean.getSys().getResult() != null &&
                jkapBean.getSys().getResult().size() > 0) {
            hasSys = true;
        }
        if (jkapBean != null && jkapBean.getCustomer() != null && jkapBean.getCustomer().getResult() != null &&
                jkapBean.getCustomer().getResult().size() > 0) {
            hasCus = true;
        }

        // Both flags are plain booleans, so | and || give the same result here.
        if (hasSys | hasCus) {
            footerLayout.setVisibility(View.VISIBLE);
            jkapLine.setVisibility(View.VISIBLE);
            //显示监考安排
            List<JkapNewBean> allItem = buildJkapItems(jkapBean);
            // Both sources may be non-empty and still yield nothing once finished exams are
            // removed, so the section is hidden again.
            if (allItem.size() == 0) {
                footerLayout.setVisibility(View.GONE);
                jkapLine.setVisibility(View.GONE);
                return;
            }
            LogUtil2.log(allItem.toString());
            JkapListAdapter adapter = new JkapListAdapter(context, allItem);
            //加入适配器
            courseListView2.setAdapter(adapter);
            emptyHintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("ywxzstatus", "1");
                    intent.putExtra("menuCode", "jkap");

                    intent.setClass(context, JkapNewActivity.class);
                    context.startActivity(intent);
                }
            });

            // Integer.MAX_VALUE ms is about 24.8 days. The timer therefore runs for the life of
            // the screen in practice, ticking every minute.
            jkapTimer = new CountDownTimer(Integer.MAX_VALUE, 60 * 1000
            ) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //每分钟重新检查监考提醒
                    if (Home_F.this.jkapBean != null && courseListView2.getAdapter() != null
                            && ModuleVersionChecker.checkJwTier2(context).equals("0")) {
                        buildJkapItems(Home_F.this.jkapBean);
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            jkapTimer.start();
        } else {
            footerLayout.setVisibility(View.GONE);
            jkapLine.setVisibility(View.GONE);
        }

    }

    private void showMenu(String json) {
        allMenuData = json.toString();
        menuItems = parseMenuItems(json);


        // Appended after parsing and before the grid is built, so it counts toward the padding to
        // a multiple of 4 and is the last real item.
        menuItems.add(new CustMenuItem("MORE", context.getResources().getString(R.string.qbfw), "", DrawableUtil.getDrawable2(context, R.drawable.qbgn),null,""));
        //初始化菜单布局
        setupMenuGrid(rootView);

        // Broadcasts the raw menu JSON, not the parsed list.
        Intent mIntent = new Intent("com.dorlalia.pn.clientt.NOTIFICATION_MORE_MENU_STATE");
        mIntent.putExtra("all", allMenuData);
        context.sendBroadcast(mIntent);
    }

    public static boolean marqueeClickHandled = false;//判断用户是否已经点击


    public static void openBeizhu(final CourseBean courseBean, int jc, int mYear, String yxzs, String xnxq, String xnxq2, Context context, String beizhuType) {

        Intent intent = new Intent(context, BeizhuWhActivity.class);
        intent.putExtra("dm", courseBean.getDm());
        intent.putExtra("content", courseBean.getKcmc());
        intent.putExtra("yxzs", courseBean.getBzZcxx());
        intent.putExtra("flag", 2);
        intent.putExtra("yxjc", jc + "-" + courseBean.getJcxx());
        intent.putExtra("xnxq", xnxq + xnxq2);
        PrefsStore pre = new PrefsStore(context);

        if (pre.getWdkbKbxsjs() != null && pre.getWdkbKbxsjs().length() > 0) {
            try {
                // The larger of the stored section count and the course's maxjc is passed. If the
                // stored value does not parse, the course's value is used.
                if (Integer.parseInt(pre.getWdkbKbjs()) >= Integer.parseInt(courseBean.getMaxjc())) {

                    intent.putExtra("maxjc", Integer.parseInt(pre.getWdkbKbjs()));
                } else {
                    intent.putExtra("maxjc", Integer.parseInt(courseBean.getMaxjc()));
                }
            } catch (Exception e) {
                intent.putExtra("maxjc", Integer.parseInt(courseBean.getMaxjc()));
                e.printStackTrace();
            }

        } else {
            intent.putExtra("maxjc", Integer.parseInt(courseBean.getMaxjc()));
        }
        context.startActivity(intent);
    }


    /**
     * A group that is null or empty is skipped.
     */
    public void markItemSource(KsdjsNewBean allItems2) {
        //系统安排标记为0，自定义安排标记为1
        if (allItems2 != null && allItems2.getSys() != null && allItems2.getSys().getResult() != null && allItems2.getSys().getResult().size() > 0) {
            for (KsapItemNewBean ksapItemNewBean : allItems2.getSys().getResult()) {
                ksapItemNewBean.setIszdy("0");
            }
        }
        if (allItems2 != null && allItems2.getCustomer() != null && allItems2.getCustomer().getResult() != null && allItems2.getCustomer().getResult().size() > 0) {
            for (KsapItemNewBean ksapItemNewBean : allItems2.getCustomer().getResult()) {
                ksapItemNewBean.setIszdy("1");
            }
        }
    }
}
