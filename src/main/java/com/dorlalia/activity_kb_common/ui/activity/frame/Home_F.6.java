package com.dorlalia.activity_kb_common.ui.activity.frame;
import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import com.dorlalia.activity_kb_common.bean.BzBean;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.KeBiaoDetailBean;
import com.dorlalia.activity_kb_common.ui.activity.setting.KbSettingCache;
import com.dorlalia.activity_kb_common.adapter.list.NoticeAdapter;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyListView;
import com.dorlalia.util.LogUtil2;
import common.event.callback.EventCallback;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页Home
 */
public class Home_F extends Fragment implements EventCallback, NoticeAdapter.OnNoticeClickListener {

    /**
     * Supplies bzFlag. While this is null, notes are never merged into a day's list.
     */
    private KbSettingCache cache;
    private Context context;
    private LinearLayout mainLayout;
    private LinearLayout subLayout;
    MyListView listView;
    /**
     * This one formatter instance is shared by every call, and SimpleDateFormat holds parse state,
     * so buildCourseList should run on one thread at a time. The pattern expects dashes, which is
     * why the dates are rewritten before parsing.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");

    /**
     * Builds the entries for one weekday of week: that day's courses first, then the day's notes
     * if they are enabled. The whole result is emptied when the current time lies outside the
     * week's qssj to jssj span.
     */
    private List<CourseBean> buildCourseList(String code, KeBiaoDetailBean week) {
        // week must not be null, since toString is called on it before anything else.
        LogUtil2.log("KeBiaoDetailBean=" + week.toString());
        String ZC = week.getZc();//当前周次
        List<CourseBean> list = new ArrayList<>();
        // code selects the weekday. "1" to "7" read getWeek1() to getWeek7(), and the same string
        // is stored as each entry's day. code must not be null. Any other value adds nothing, but
        // the date check at the end still runs.
        if (code.equals("1")) {
            if (week != null && week.getWeek1() != null) {
                int size = week.getWeek1().size();
                for (int i = 0; i < size; i++) {
                    CourseBean courseBean = new CourseBean();
                    // Every entry, course or note, carries the same week number ZC taken from
                    // week.
                    courseBean.setZc(ZC);
                    courseBean.setKcmc(week.getWeek1().get(i).getKcmc());
                    courseBean.setSkdd(week.getWeek1().get(i).getSkdd());
                    courseBean.setJcxx(week.getWeek1().get(i).getJcxx());
                    courseBean.setDay("1");
                    courseBean.setRkjs(week.getWeek1().get(i).getRkjs());
                    courseBean.setJcdm(week.getWeek1().get(i).getJcdm());
                    courseBean.setSkzs(week.getWeek1().get(i).getSkzs());
                    courseBean.setXf(week.getWeek1().get(i).getXf());
                    courseBean.setSkbjmc(week.getWeek1().get(i).getSkbjmc());
                    courseBean.setDsz(week.getWeek1().get(i).getDsz());
                    courseBean.setXq(week.getWeek1().get(i).getXq());
                    courseBean.setJsdm(week.getWeek1().get(i).getJsdm());
                    courseBean.setSkbj(week.getWeek1().get(i).getSkbj());
                    courseBean.setRs(week.getWeek1().get(i).getRs());
                    courseBean.setTxxx(week.getWeek1().get(i).getTxxx());
                    courseBean.setFqqd(week.getWeek1().get(i).getFqqd());
                    courseBean.setRq(week.getWeek1().get(i).getRq());
                    courseBean.setBeginTime(week.getWeek1().get(i).getBeginTime());
                    courseBean.setEndTime(week.getWeek1().get(i).getEndTime());
                    courseBean.setLiveUrl(week.getWeek1().get(i).getLiveUrl());
                    courseBean.setLiveType(week.getWeek1().get(i).getLiveType());
                    // kcdm and kcyhdm are never null on a course entry, because a missing value
                    // becomes an empty string. The other copied fields keep whatever the source
                    // holds, nulls included.
                    courseBean.setKcdm(week.getWeek1().get(i).getKcdm() != null ? week.getWeek1().get(i).getKcdm() : "");
                    courseBean.setKcyhdm(week.getWeek1().get(i).getKcyhdm() != null ? week.getWeek1().get(i).getKcyhdm() : "");
                    courseBean.setIskc("0");
                    // Course entries are added before note entries. Within a day, the list keeps
                    // the source order of weekN, followed by the matching notes in bz order.
                    list.add(courseBean);
                }
            }
            // Notes from week.getBz() are merged only when cache exists and its bzFlag is "1".
            // With a null cache or any other flag, the day holds course entries only. The bz list
            // covers the whole week and is filtered per day by the leading character of jczxx.
            if (cache != null && cache.getBzFlag() != null && cache.getBzFlag().equals("1")&&week.getBz()!=null&&week.getBz().size()>0) {
                for (BzBean bzBean : week.getBz()) {
                    // Each note has its own try, so a malformed one is logged and skipped alone
                    // while the rest are still read. For example, a jczxx of "4-3" splits into
                    // only two parts, and reading strings[2] throws.
                    try {
                        if (bzBean.getJczxx() != null && bzBean.getJczxx().startsWith("1")) {
                            // jczxx is read as three dash-separated parts: day, first period, last
                            // period. For example, "3-5-6" is picked up by the day "3" branch and
                            // stored as jcxx "5-6".
                            String[] strings = bzBean.getJczxx().split("-");
                            String dzZ = strings[0];
                            String dzJc = strings[1];
                            String mzJc = strings[2];
                            CourseBean courseBean = new CourseBean();
                            courseBean.setKcmc(bzBean.getContent());
                            courseBean.setDm(bzBean.getDm());
                            courseBean.setZc(ZC);
                            courseBean.setDay("1");
                            courseBean.setBzZcxx(bzBean.getZcxx());
                            courseBean.setJcxx(dzJc + "-" + mzJc);
                            // A note's class key is built from its dm. For example, dm "7" gives
                            // skbj "bz7-001".
                            courseBean.setSkbj("bz" + bzBean.getDm() + "-001");
                            // iskc tells the two kinds of entry apart: "0" is a timetable course
                            // and "1" is a note built from a BzBean. A note entry carries bzZcxx,
                            // dm and maxjc but no location, teacher, times or live data.
                            courseBean.setIskc("1");
                            // maxjc is set only on note entries. Course entries built above leave
                            // it unset.
                            courseBean.setMaxjc(week.getMaxjc());
                            list.add(courseBean);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        } else if (code.equals("2")) {
            // Days 2 to 7 repeat the day 1 steps with their own weekN list and jczxx prefix. A
            // change to one branch has to be made in all seven to keep the days consistent.
            if (week != null && week.getWeek2() != null) {
                int size = week.getWeek2().size();
                for (int i = 0; i < size; i++) {
                    CourseBean courseBean = new CourseBean();
                    courseBean.setZc(ZC);
                    courseBean.setKcmc(week.getWeek2().get(i).getKcmc());
                    courseBean.setSkdd(week.getWeek2().get(i).getSkdd());
                    courseBean.setJcxx(week.getWeek2().get(i).getJcxx());
                    courseBean.setDay("2");
                    courseBean.setRkjs(week.getWeek2().get(i).getRkjs());
                    courseBean.setJcdm(week.getWeek2().get(i).getJcdm());
                    courseBean.setSkzs(week.getWeek2().get(i).getSkzs());
                    courseBean.setXf(week.getWeek2().get(i).getXf());
                    courseBean.setSkbjmc(week.getWeek2().get(i).getSkbjmc());
                    courseBean.setDsz(week.getWeek2().get(i).getDsz());
                    courseBean.setXq(week.getWeek2().get(i).getXq());
                    courseBean.setJsdm(week.getWeek2().get(i).getJsdm());
                    courseBean.setSkbj(week.getWeek2().get(i).getSkbj());
                    courseBean.setRs(week.getWeek2().get(i).getRs());
                    courseBean.setTxxx(week.getWeek2().get(i).getTxxx());
                    courseBean.setFqqd(week.getWeek2().get(i).getFqqd());
                    courseBean.setRq(week.getWeek2().get(i).getRq());
                    courseBean.setBeginTime(week.getWeek2().get(i).getBeginTime());
                    courseBean.setEndTime(week.getWeek2().get(i).getEndTime());
                    courseBean.setLiveUrl(week.getWeek2().get(i).getLiveUrl());
                    courseBean.setLiveType(week.getWeek2().get(i).getLiveType());
                    courseBean.setKcdm(week.getWeek2().get(i).getKcdm() != null ? week.getWeek2().get(i).getKcdm() : "");
                    courseBean.setKcyhdm(week.getWeek2().get(i).getKcyhdm() != null ? week.getWeek2().get(i).getKcyhdm() : "");
                    courseBean.setIskc("0");
                    list.add(courseBean);
                }
            }
            if (cache != null && cache.getBzFlag() != null && cache.getBzFlag().equals("1")&&week.getBz()!=null&&week.getBz().size()>0) {
                for (BzBean bzBean : week.getBz()) {
                    try {
                        if (bzBean.getJczxx() != null && bzBean.getJczxx().startsWith("2")) {
                            String[] strings = bzBean.getJczxx().split("-");
                            String dzZ = strings[0];
                            String dzJc = strings[1];
                            String mzJc = strings[2];
                            CourseBean courseBean = new CourseBean();
                            courseBean.setKcmc(bzBean.getContent());
                            courseBean.setZc(ZC);
                            courseBean.setDm(bzBean.getDm());
                            courseBean.setDay("2");
                            courseBean.setBzZcxx(bzBean.getZcxx());
                            courseBean.setJcxx(dzJc + "-" + mzJc);
                            courseBean.setSkbj("bz" + bzBean.getDm() + "-001");
                            courseBean.setIskc("1");
                            courseBean.setMaxjc(week.getMaxjc());
                            list.add(courseBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (code.equals("3")) {
            if (week != null && week.getWeek3() != null) {
                int size = week.getWeek3().size();
                for (int i = 0; i < size; i++) {
                    CourseBean courseBean = new CourseBean();
                    courseBean.setZc(ZC);
                    courseBean.setKcmc(week.getWeek3().get(i).getKcmc());
                    courseBean.setSkdd(week.getWeek3().get(i).getSkdd());
                    courseBean.setJcxx(week.getWeek3().get(i).getJcxx());
                    courseBean.setDay("3");
                    courseBean.setRkjs(week.getWeek3().get(i).getRkjs());
                    courseBean.setJcdm(week.getWeek3().get(i).getJcdm());
                    courseBean.setSkzs(week.getWeek3().get(i).getSkzs());
                    courseBean.setXf(week.getWeek3().get(i).getXf());
                    courseBean.setSkbjmc(week.getWeek3().get(i).getSkbjmc());
                    courseBean.setDsz(week.getWeek3().get(i).getDsz());
                    courseBean.setXq(week.getWeek3().get(i).getXq());
                    courseBean.setJsdm(week.getWeek3().get(i).getJsdm());
                    courseBean.setSkbj(week.getWeek3().get(i).getSkbj());
                    courseBean.setRs(week.getWeek3().get(i).getRs());
                    courseBean.setTxxx(week.getWeek3().get(i).getTxxx());
                    courseBean.setFqqd(week.getWeek3().get(i).getFqqd());
                    courseBean.setRq(week.getWeek3().get(i).getRq());
                    courseBean.setBeginTime(week.getWeek3().get(i).getBeginTime());
                    courseBean.setEndTime(week.getWeek3().get(i).getEndTime());
                    courseBean.setLiveUrl(week.getWeek3().get(i).getLiveUrl());
                    courseBean.setLiveType(week.getWeek3().get(i).getLiveType());
                    courseBean.setKcdm(week.getWeek3().get(i).getKcdm() != null ? week.getWeek3().get(i).getKcdm() : "");
                    courseBean.setKcyhdm(week.getWeek3().get(i).getKcyhdm() != null ? week.getWeek3().get(i).getKcyhdm() : "");
                    courseBean.setIskc("0");
                    list.add(courseBean);
                }
            }
            if (cache != null && cache.getBzFlag() != null && cache.getBzFlag().equals("1")&&week.getBz()!=null&&week.getBz().size()>0) {
                for (BzBean bzBean : week.getBz()) {
                    try {
                        if (bzBean.getJczxx() != null && bzBean.getJczxx().startsWith("3")) {
                            String[] strings = bzBean.getJczxx().split("-");
                            String dzZ = strings[0];
                            String dzJc = strings[1];
                            String mzJc = strings[2];
                            CourseBean courseBean = new CourseBean();
                            courseBean.setZc(ZC);
                            courseBean.setKcmc(bzBean.getContent());
                            courseBean.setDm(bzBean.getDm());
                            courseBean.setDay("3");
                            courseBean.setBzZcxx(bzBean.getZcxx());
                            courseBean.setJcxx(dzJc + "-" + mzJc);
                            courseBean.setSkbj("bz" + bzBean.getDm() + "-001");
                            courseBean.setIskc("1");
                            courseBean.setMaxjc(week.getMaxjc());
                            list.add(courseBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (code.equals("4")) {
            if (week != null && week.getWeek4() != null) {
                int size = week.getWeek4().size();
                for (int i = 0; i < size; i++) {
                    CourseBean courseBean = new CourseBean();
                    courseBean.setZc(ZC);
                    courseBean.setKcmc(week.getWeek4().get(i).getKcmc());
                    courseBean.setSkdd(week.getWeek4().get(i).getSkdd());
                    courseBean.setJcxx(week.getWeek4().get(i).getJcxx());
                    courseBean.setDay("4");
                    courseBean.setRkjs(week.getWeek4().get(i).getRkjs());
                    courseBean.setJcdm(week.getWeek4().get(i).getJcdm());
                    courseBean.setSkzs(week.getWeek4().get(i).getSkzs());
                    courseBean.setXf(week.getWeek4().get(i).getXf());
                    courseBean.setSkbjmc(week.getWeek4().get(i).getSkbjmc());
                    courseBean.setDsz(week.getWeek4().get(i).getDsz());
                    courseBean.setXq(week.getWeek4().get(i).getXq());
                    courseBean.setJsdm(week.getWeek4().get(i).getJsdm());
                    courseBean.setSkbj(week.getWeek4().get(i).getSkbj());
                    courseBean.setRs(week.getWeek4().get(i).getRs());
                    courseBean.setTxxx(week.getWeek4().get(i).getTxxx());
                    courseBean.setFqqd(week.getWeek4().get(i).getFqqd());
                    courseBean.setRq(week.getWeek4().get(i).getRq());
                    courseBean.setBeginTime(week.getWeek4().get(i).getBeginTime());
                    courseBean.setEndTime(week.getWeek4().get(i).getEndTime());
                    courseBean.setLiveUrl(week.getWeek4().get(i).getLiveUrl());
                    courseBean.setLiveType(week.getWeek4().get(i).getLiveType());
                    courseBean.setKcdm(week.getWeek4().get(i).getKcdm() != null ? week.getWeek4().get(i).getKcdm() : "");
                    courseBean.setKcyhdm(week.getWeek4().get(i).getKcyhdm() != null ? week.getWeek4().get(i).getKcyhdm() : "");
                    courseBean.setIskc("0");
                    list.add(courseBean);
                }
            }
            if (cache != null && cache.getBzFlag() != null && cache.getBzFlag().equals("1")&&week.getBz()!=null&&week.getBz().size()>0) {
                for (BzBean bzBean : week.getBz()) {
                    try {
                        if (bzBean.getJczxx() != null && bzBean.getJczxx().startsWith("4")) {
                            String[] strings = bzBean.getJczxx().split("-");
                            String dzZ = strings[0];
                            String dzJc = strings[1];
                            String mzJc = strings[2];
                            CourseBean courseBean = new CourseBean();
                            courseBean.setKcmc(bzBean.getContent());
                            courseBean.setZc(ZC);
                            courseBean.setDm(bzBean.getDm());
                            courseBean.setDay("4");
                            courseBean.setBzZcxx(bzBean.getZcxx());
                            courseBean.setJcxx(dzJc + "-" + mzJc);
                            courseBean.setSkbj("bz" + bzBean.getDm() + "-001");
                            courseBean.setIskc("1");
                            courseBean.setMaxjc(week.getMaxjc());
                            list.add(courseBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (code.equals("5")) {
            if (week != null && week.getWeek5() != null) {
                int size = week.getWeek5().size();
                for (int i = 0; i < size; i++) {
                    CourseBean courseBean = new CourseBean();
                    courseBean.setZc(ZC);
                    courseBean.setKcmc(week.getWeek5().get(i).getKcmc());
                    courseBean.setSkdd(week.getWeek5().get(i).getSkdd());
                    courseBean.setJcxx(week.getWeek5().get(i).getJcxx());
                    courseBean.setDay("5");
                    courseBean.setRkjs(week.getWeek5().get(i).getRkjs());
                    courseBean.setJcdm(week.getWeek5().get(i).getJcdm());
                    courseBean.setSkzs(week.getWeek5().get(i).getSkzs());
                    courseBean.setXf(week.getWeek5().get(i).getXf());
                    courseBean.setSkbjmc(week.getWeek5().get(i).getSkbjmc());
                    courseBean.setDsz(week.getWeek5().get(i).getDsz());
                    courseBean.setXq(week.getWeek5().get(i).getXq());
                    courseBean.setJsdm(week.getWeek5().get(i).getJsdm());
                    courseBean.setSkbj(week.getWeek5().get(i).getSkbj());
                    courseBean.setRs(week.getWeek5().get(i).getRs());
                    courseBean.setTxxx(week.getWeek5().get(i).getTxxx());
                    courseBean.setFqqd(week.getWeek5().get(i).getFqqd());
                    courseBean.setRq(week.getWeek5().get(i).getRq());
                    courseBean.setBeginTime(week.getWeek5().get(i).getBeginTime());
                    courseBean.setEndTime(week.getWeek5().get(i).getEndTime());
                    courseBean.setLiveUrl(week.getWeek5().get(i).getLiveUrl());
                    courseBean.setLiveType(week.getWeek5().get(i).getLiveType());
                    courseBean.setKcdm(week.getWeek5().get(i).getKcdm() != null ? week.getWeek5().get(i).getKcdm() : "");
                    courseBean.setKcyhdm(week.getWeek5().get(i).getKcyhdm() != null ? week.getWeek5().get(i).getKcyhdm() : "");
                    courseBean.setIskc("0");
                    list.add(courseBean);
                }
            }
            if (cache != null && cache.getBzFlag() != null && cache.getBzFlag().equals("1")&&week.getBz()!=null&&week.getBz().size()>0) {
                for (BzBean bzBean : week.getBz()) {
                    try {
                        if (bzBean.getJczxx() != null && bzBean.getJczxx().startsWith("5")) {
                            String[] strings = bzBean.getJczxx().split("-");
                            String dzZ = strings[0];
                            String dzJc = strings[1];
                            String mzJc = strings[2];
                            CourseBean courseBean = new CourseBean();
                            courseBean.setZc(ZC);
                            courseBean.setKcmc(bzBean.getContent());
                            courseBean.setDm(bzBean.getDm());
                            courseBean.setDay("5");
                            courseBean.setBzZcxx(bzBean.getZcxx());
                            courseBean.setJcxx(dzJc + "-" + mzJc);
                            courseBean.setSkbj("bz" + bzBean.getDm() + "-001");
                            courseBean.setIskc("1");
                            courseBean.setMaxjc(week.getMaxjc());
                            list.add(courseBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (code.equals("6")) {
            if (week != null && week.getWeek6() != null) {
                int size = week.getWeek6().size();
                for (int i = 0; i < size; i++) {
                    CourseBean courseBean = new CourseBean();
                    courseBean.setZc(ZC);
                    courseBean.setKcmc(week.getWeek6().get(i).getKcmc());
                    courseBean.setSkdd(week.getWeek6().get(i).getSkdd());
                    courseBean.setJcxx(week.getWeek6().get(i).getJcxx());
                    courseBean.setDay("6");
                    courseBean.setRkjs(week.getWeek6().get(i).getRkjs());
                    courseBean.setJcdm(week.getWeek6().get(i).getJcdm());
                    courseBean.setSkzs(week.getWeek6().get(i).getSkzs());
                    courseBean.setXf(week.getWeek6().get(i).getXf());
                    courseBean.setSkbjmc(week.getWeek6().get(i).getSkbjmc());
                    courseBean.setDsz(week.getWeek6().get(i).getDsz());
                    courseBean.setXq(week.getWeek6().get(i).getXq());
                    courseBean.setJsdm(week.getWeek6().get(i).getJsdm());
                    courseBean.setSkbj(week.getWeek6().get(i).getSkbj());
                    courseBean.setRs(week.getWeek6().get(i).getRs());
                    courseBean.setTxxx(week.getWeek6().get(i).getTxxx());
                    courseBean.setFqqd(week.getWeek6().get(i).getFqqd());
                    courseBean.setRq(week.getWeek6().get(i).getRq());
                    courseBean.setBeginTime(week.getWeek6().get(i).getBeginTime());
                    courseBean.setEndTime(week.getWeek6().get(i).getEndTime());
                    courseBean.setLiveUrl(week.getWeek6().get(i).getLiveUrl());
                    courseBean.setLiveType(week.getWeek6().get(i).getLiveType());
                    courseBean.setKcdm(week.getWeek6().get(i).getKcdm() != null ? week.getWeek6().get(i).getKcdm() : "");
                    courseBean.setKcyhdm(week.getWeek6().get(i).getKcyhdm() != null ? week.getWeek6().get(i).getKcyhdm() : "");
                    courseBean.setIskc("0");
                    list.add(courseBean);
                }
            }
            if (cache != null && cache.getBzFlag() != null && cache.getBzFlag().equals("1") &&week.getBz()!=null&&week.getBz().size()>0) {
                for (BzBean bzBean : week.getBz()) {
                    try {
                        if (bzBean.getJczxx() != null && bzBean.getJczxx().startsWith("6")) {
                            String[] strings = bzBean.getJczxx().split("-");
                            String dzZ = strings[0];
                            String dzJc = strings[1];
                            String mzJc = strings[2];
                            CourseBean courseBean = new CourseBean();
                            courseBean.setZc(ZC);
                            courseBean.setKcmc(bzBean.getContent());
                            courseBean.setDm(bzBean.getDm());
                            courseBean.setDay("6");
                            courseBean.setBzZcxx(bzBean.getZcxx());
                            courseBean.setJcxx(dzJc + "-" + mzJc);
                            courseBean.setSkbj("bz" + bzBean.getDm() + "-001");
                            courseBean.setIskc("1");
                            courseBean.setMaxjc(week.getMaxjc());
                            list.add(courseBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (code.equals("7")) {
            if (week != null && week.getWeek7() != null) {
                int size = week.getWeek7().size();
                for (int i = 0; i < size; i++) {
                    CourseBean courseBean = new CourseBean();
                    courseBean.setZc(ZC);
                    courseBean.setKcmc(week.getWeek7().get(i).getKcmc());
                    courseBean.setSkdd(week.getWeek7().get(i).getSkdd());
                    courseBean.setJcxx(week.getWeek7().get(i).getJcxx());
                    courseBean.setDay("7");
                    courseBean.setRkjs(week.getWeek7().get(i).getRkjs());
                    courseBean.setJcdm(week.getWeek7().get(i).getJcdm());
                    courseBean.setSkzs(week.getWeek7().get(i).getSkzs());
                    courseBean.setXf(week.getWeek7().get(i).getXf());
                    courseBean.setSkbjmc(week.getWeek7().get(i).getSkbjmc());
                    courseBean.setDsz(week.getWeek7().get(i).getDsz());
                    courseBean.setXq(week.getWeek7().get(i).getXq());
                    courseBean.setJsdm(week.getWeek7().get(i).getJsdm());
                    courseBean.setSkbj(week.getWeek7().get(i).getSkbj());
                    courseBean.setRs(week.getWeek7().get(i).getRs());
                    courseBean.setTxxx(week.getWeek7().get(i).getTxxx());
                    courseBean.setFqqd(week.getWeek7().get(i).getFqqd());
                    courseBean.setRq(week.getWeek7().get(i).getRq());
                    courseBean.setBeginTime(week.getWeek7().get(i).getBeginTime());
                    courseBean.setEndTime(week.getWeek7().get(i).getEndTime());
                    courseBean.setLiveUrl(week.getWeek7().get(i).getLiveUrl());
                    courseBean.setLiveType(week.getWeek7().get(i).getLiveType());
                    courseBean.setKcdm(week.getWeek7().get(i).getKcdm() != null ? week.getWeek7().get(i).getKcdm() : "");
                    courseBean.setKcyhdm(week.getWeek7().get(i).getKcyhdm() != null ? week.getWeek7().get(i).getKcyhdm() : "");
                    courseBean.setIskc("0");
                    list.add(courseBean);
                }
            }
            if (cache != null && cache.getBzFlag() != null && cache.getBzFlag().equals("1")&&week.getBz()!=null&&week.getBz().size()>0) {
                for (BzBean bzBean : week.getBz()) {
                    try {
                        if (bzBean.getJczxx() != null && bzBean.getJczxx().startsWith("7")) {
                            String[] strings = bzBean.getJczxx().split("-");
                            String dzZ = strings[0];
                            String dzJc = strings[1];
                            String mzJc = strings[2];
                            CourseBean courseBean = new CourseBean();
                            courseBean.setZc(ZC);
                            courseBean.setKcmc(bzBean.getContent());
                            courseBean.setDm(bzBean.getDm());
                            courseBean.setDay("7");
                            courseBean.setBzZcxx(bzBean.getZcxx());
                            courseBean.setJcxx(dzJc + "-" + mzJc);
                            courseBean.setSkbj("bz" + bzBean.getDm() + "-001");
                            courseBean.setIskc("1");
                            courseBean.setMaxjc(week.getMaxjc());
                            list.add(courseBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            // Dates arrive with slashes, which are swapped for dashes to fit dateFormat. The week
            // is taken to run from 00:01 on qssj to 23:59 on jssj. Both ends are exclusive, so at
            // exactly 00:01 on the start day the list is still cleared.
            Date date2 = dateFormat.parse(week.getQssj().replace("/", "-") + " 00:01");
            Date date3 = dateFormat.parse(week.getJssj().replace("/", "-") + " 23:59");
            Date d4 = new Date();
            // When the current time is outside the range, every entry is dropped, note entries
            // included. The method then returns an empty list and never null.
            if (d4.getTime() <= date2.getTime() || d4.getTime() >= date3.getTime()) {//课程不在范围内
                list.clear();
            }
        } catch (Exception e) {
            // A null or unparsable qssj or jssj ends up here. Such a week returns an empty list
            // instead of its courses.
            list.clear();
            e.printStackTrace();
        }
        return list;
    }


}
