/*
 * Shows a home-screen widget that pages through dated schedule entries two at a time, using up and
 * down buttons. updateViews reads cached JSON from LocalStore, buildExamList turns it into a
 * filtered and sorted list, and fillExamViews writes the entry at currentIndex and the one after
 * it into the RemoteViews. The static currentIndex is shared by all instances and all callbacks in
 * the process. It is also saved through LocalStore, so it survives a process restart. Button taps
 * come back as broadcasts to onReceive, which moves the index and redraws every instance.
 */
package com.dorlalia.activity_kb_common.ui.zmcj;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.LogoImageActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jkap.bean.JkapNewBean;
import com.dorlalia.activity_kb_common.bean.jkap.bean.JkapReturnBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import crypto.CryptoUtils;

import storage.LocalStore;

import config.AppConfig;
import config.DateUtil;
import config.Logger;

/**
 * Implementation of App Widget functionality.
 */

public class WidgetJkap extends AppWidgetProvider {


    /**
     * Created from whichever Context arrives. updateViews reassigns it, so any code that runs
     * after updateViews has a store.
     */
    private static LocalStore dataHelper;
    /**
     * Index of the first of the two shown entries; it stays null only until it is restored or set
     * to 0.
     */
    private static Integer currentIndex;
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Recreated on every broadcast because static fields are lost when the process is killed
        // between broadcasts.
        dataHelper = new LocalStore(context);
        // The store is consulted only when the field is null, so an index already held in memory
        // wins over the saved one; the saved value is a string and is parsed here.
        if(currentIndex == null){
            if(dataHelper.getJkapIndex() != null){
                currentIndex = Integer.parseInt(dataHelper.getJkapIndex());
            }else {
                currentIndex = 0;
            }
        }

        try {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_jkap);
            boolean drawn = false;
            Logger.d("\u70b9\u51fb"+intent.getAction());
            // These actions come from the PendingIntents built in updateViews. Any other action,
            // including the standard update broadcasts already handled by super.onReceive, leaves
            // drawn false, so nothing extra is pushed.
            if("com.action.xique.CLICK_UP".equals(intent.getAction())){
                //上一个
                if (currentIndex != null && currentIndex > 0) {
                    currentIndex--;
                    updateViews(context, views);
                    drawn = true;
                }
            }else if("com.action.xique.CLICK_DOWN".equals(intent.getAction())){
                //下一个
                if (currentIndex != null) {
                    // No upper bound is applied here; fillExamViews clamps the index to the last
                    // entry and saves the clamped value. For example, with 3 entries at index 2, a
                    // tap sets 3 and is clamped back to 2.
                    currentIndex++;
                    updateViews(context, views);
                    drawn = true;
                }
            }else if("com.action.jkap.UPDATE".equals(intent.getAction())){
                // Rereads the cached data and starts again from the first entry.
                currentIndex = 0;
                updateViews(context, views);
                drawn = true;
            }
            ComponentName thisWidget  = new ComponentName(context, WidgetJkap.class);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            //更新
            if (drawn) {
                // Updating by ComponentName applies the same views to every instance of this
                // provider.
                manager.updateAppWidget(thisWidget , views);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each id is redrawn separately through refreshWidget, all with the same shared index.
        for (int appWidgetId :appWidgetIds ){
            refreshWidget( context,  appWidgetManager,  appWidgetId);
        }
    }

    /**
     * Draws one widget id: it defaults the index to 0, builds the views, saves the index, then
     * pushes the views. If building throws, the update still goes out with whatever was set before
     * the failure.
     */
    static void refreshWidget(Context context, AppWidgetManager appWidgetManager,int appWidgetId){
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_jkap);
        if(currentIndex == null){
            currentIndex = 0;
        }
        Date nowTime = new Date();
        DateUtil.getWeekdayNameShortCn(nowTime);
        try {
            updateViews(context,views);
            // dataHelper is non-null here because updateViews assigned it just before.
            dataHelper.saveJkapIndex(currentIndex+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        appWidgetManager.updateAppWidget(appWidgetId,views);
    }
    /**
     * Builds the complete widget state into views. It chooses between the layout_404 panel, the
     * entry rows and a placeholder message, and then rebinds every click target. The click targets
     * are bound on each call, so any path that draws the widget also keeps its buttons working.
     */
    private static void updateViews(Context context, RemoteViews views) {
        int pi_flag;
        // Apps targeting Android 12 (S) must declare PendingIntent mutability, so FLAG_IMMUTABLE
        // is used there; older versions use FLAG_UPDATE_CURRENT, which replaces the extras of a
        // matching PendingIntent.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi_flag = PendingIntent.FLAG_IMMUTABLE;
        }else {
            pi_flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        Logger.e("TEST","Inint");
        Logger.e("TEST","InintContext="+context.toString());
        dataHelper = new LocalStore(context);
        String json;
        SharedPreferences sharedPreferences= context.getSharedPreferences("personMessage",
                Context.MODE_MULTI_PROCESS);
        // A missing cache becomes an empty string; Gson returns null for empty input, which leads
        // to the no-data branch below.
        if (dataHelper.getJkapJson() != null) {
            json = dataHelper.getJkapJson();
        } else {
            json = "";
        }
        String xlsdpwd = sharedPreferences.getString("pwdStr", "");
        String pwd = CryptoUtils.decrypt(xlsdpwd);
        // When CryptoUtils.decrypt yields null or an empty string, only layout_404 is shown, and
        // the date and update-time panels are hidden.
        if(pwd==null||pwd.equals("")){
            views.setViewVisibility(R.id.layout_404, View.VISIBLE);
            views.setViewVisibility(R.id.layout_date, View.GONE);
            views.setViewVisibility(R.id.layout_date_updatetime, View.GONE);
        }else{
            views.setViewVisibility(R.id.layout_404, View.GONE);
            views.setViewVisibility(R.id.layout_date, View.VISIBLE);

            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
            JkapReturnBean bean = null;
            try {
                // A parse failure is treated the same as having no data.
                bean = gson.fromJson(json, JkapReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                bean = null;
            }
            if (bean!=null) {
                List<JkapNewBean> list = new ArrayList<>();
                List<JkapNewBean> buildList = buildExamList(bean);
                if (buildList!=null) {
                    list = buildList;
                }
                // The update-time row appears only when the parsed bean carries a non-empty value,
                // shown trimmed.
                if(bean.getUpdatetime()!=null && !bean.getUpdatetime().isEmpty()){
                    views.setViewVisibility(R.id.layout_date_updatetime, View.VISIBLE);
                    views.setTextViewText(R.id.text_date_updatetime, bean.getUpdatetime().trim());
                }else{
                    views.setViewVisibility(R.id.layout_date_updatetime, View.GONE);
                }
                //填充具体方法
                if (list.size() > 0) {
                    // Receives a non-empty list, which fillExamViews relies on when it clamps the
                    // index.
                    WidgetJkap.fillExamViews(dataHelper,list, views);
                    views.setViewVisibility(R.id.image_kc_404_jkap, View.GONE);
                    views.setViewVisibility(R.id.layout_date, View.VISIBLE);
                    views.setViewVisibility(R.id.layout_date_kc, View.VISIBLE);
                } else {
                    //填充默认值为空
                    views.setViewVisibility(R.id.image_kc_404_jkap, View.VISIBLE);
                    // With no current entries the placeholder image is shown. Users of type "TEA"
                    // get one message; everyone else gets another, and the update-time row is
                    // hidden for them.
                    views.setViewVisibility(R.id.layout_date, View.VISIBLE);
                    views.setViewVisibility(R.id.layout_date_kc, View.GONE);
                    // Reads AppConfig.currentUser, which has to be set by this point.
                    String usertype = AppConfig.currentUser.usertype;
                    if (usertype != null && usertype.equals("TEA")) {
                        views.setTextViewText(R.id.text_kc_404, "暂无监考安排");
                    } else {
                        views.setTextViewText(R.id.text_kc_404, "该功能仅对教师开放");
                        views.setViewVisibility(R.id.layout_date_updatetime, View.GONE);
                    }
                }

            }else{
                views.setViewVisibility(R.id.image_kc_404_jkap, View.VISIBLE);
                views.setViewVisibility(R.id.layout_date, View.VISIBLE);
                views.setViewVisibility(R.id.layout_date_kc, View.GONE);
                views.setViewVisibility(R.id.layout_date_updatetime, View.GONE);
                String usertype = AppConfig.currentUser.usertype;
                if (usertype != null && usertype.equals("TEA")) {
                    // The cache can hold a literal marker string instead of JSON; for "TEA" users
                    // that marker selects a different message.
                    if(json.equals("无权限")){
                        views.setTextViewText(R.id.text_kc_404, "暂无监考权限");
                    }else{
                        views.setTextViewText(R.id.text_kc_404, "暂无监考安排");
                    }
                } else {
                    views.setTextViewText(R.id.text_kc_404, "该功能仅对教师开放");
                }
            }
        }

        //点击上一个
        Intent upIntent = new Intent(context, WidgetJkap.class);
        // The up and down broadcasts both use request code 0 but have different actions, so
        // Android keeps them as separate PendingIntents. FLAG_INCLUDE_STOPPED_PACKAGES lets them
        // reach the app while it is in the stopped state.
        upIntent.setAction("com.action.xique.CLICK_UP");
        upIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent upPendingIntent = PendingIntent.getBroadcast(context, 0, upIntent, pi_flag);
        views.setOnClickPendingIntent(R.id.btn_up, upPendingIntent);

        //点击下一个
        Intent downIntent = new Intent( context, WidgetJkap.class);
        downIntent.setAction("com.action.xique.CLICK_DOWN");
        downIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent downPendingIntent = PendingIntent.getBroadcast( context, 0, downIntent, pi_flag);
        views.setOnClickPendingIntent(R.id.btn_down, downPendingIntent);

        //点击上方404
        Intent modifyIntent4= new Intent( context, LogoImageActivity.class);
        // Tapping the layout_404 panel opens LogoImageActivity.
        modifyIntent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent4= PendingIntent.getActivity( context, 0, modifyIntent4, pi_flag);
        views.setOnClickPendingIntent(R.id.layout_404, pendingIntent4);

        //点击部分打开app
        Intent kcIntent = new Intent(context, WidgetJkap.class);
        // The intent is created with WidgetJkap as its target, and setClass then replaces that
        // target with LogoImageActivity. Extras are not part of PendingIntent identity, so
        // kcIntent and kc404Intent resolve to one shared PendingIntent; giving only one of them a
        // different sjkdg value would not create a second one.
        kcIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        kcIntent.setClass(context, LogoImageActivity.class);
        kcIntent.putExtra("sjkdg", "0");
        //重新启动app，回到第一个界面
        kcIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        views.setOnClickPendingIntent(R.id.layout_kc_jkap, PendingIntent.getActivity(context, 0, kcIntent, pi_flag));
        //404
        Intent kc404Intent = new Intent(context, WidgetJkap.class);
        kc404Intent.addCategory(Intent.CATEGORY_LAUNCHER);
        kc404Intent.setClass(context, LogoImageActivity.class);
        kc404Intent.putExtra("sjkdg", "0");
        //重新启动app，回到第一个界面
        kc404Intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        views.setOnClickPendingIntent(R.id.image_kc_404_jkap, PendingIntent.getActivity(context, 0, kc404Intent, pi_flag));
    }

    /**
     * Copies the entries of two result lists into JkapNewBean objects and keeps only those whose
     * end date is today or later. It then sorts the result with JkapNewBean acting as the
     * Comparator. A missing section or result list is skipped, and an empty list comes back when
     * neither section yields anything.
     */
    private static List<JkapNewBean> buildExamList(JkapReturnBean bean) {
        List<JkapNewBean> list = new ArrayList<>();
        if (bean.getSys() !=null) {
            if (bean.getSys().getResult() != null) {
                for (int i = 0; i < bean.getSys().getResult().size(); i++) {
                    JkapReturnBean.SysBean.ResultBean temp = bean.getSys().getResult().get(i);
                    JkapNewBean newBean = new JkapNewBean();
                    // The raw kssj is stored for display; the reshaped copy built below is used
                    // only for the date filter.
                    newBean.setKssj(temp.getKssj());
                    newBean.setKcmc(temp.getKcmc());
                    newBean.setKsdd(temp.getKsdd());
                    newBean.setKslc(temp.getKslc());
                    newBean.setKspc(temp.getKspc());
                    newBean.setKsrs(temp.getKsrs());
                    newBean.setJklb(temp.getJklb());
                    newBean.setKsbj(temp.getKsbj());
                    newBean.setCddwdz(temp.getCddwdz());
                    newBean.setCddw(temp.getCddw());
                    String kssj = "";
                    if(temp.getKssj()!=null&&temp.getKssj().length()>0){
                        // Each parenthesized segment becomes one space. A string 17 to 32
                        // characters long is taken as "date start-end" and widened to the
                        // 33-character "date time-date time" form. For example, "D 08:00-10:00"
                        // (22 characters, D being a 10-character date) becomes "D 08:00-D 10:00".
                        String yzm= (temp.getKssj()).replaceAll("\\(.*?\\)"," ");
                        kssj = yzm;
                        Logger.d(yzm);
                        if(yzm.length()>16&&yzm.length()<33){
                            Logger.d(yzm.substring(0,16));
                            Logger.d(yzm.substring(0,10));
                            Logger.d(yzm.substring(17));
                            kssj = yzm.substring(0,16)+"-"+yzm.substring(0,10)+" "+yzm.substring(17,yzm.length());
                        }
                    }else {
                        // A missing time gets an all-zero 33-character form; its end date parses
                        // to 0, so the date check below always drops it.
                        kssj = "0000-00-00 00:00-0000-00-00 00:00";
                    }

                    // Only the 33-character form is compared, and entries of any other length are
                    // dropped. Characters 17 to 26 hold the end date. Removing the dashes turns
                    // both it and today into yyyyMMdd integers, so numeric order matches date
                    // order and an entry ending today is kept.
                    if (kssj.length() == 33) {
                        Date nowTime = new Date();
                        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
                        String today = time.format(nowTime);

                        int kssj_yp = Integer.parseInt((kssj.substring(17, kssj.length()-6)).replaceAll("-",""));
                        int api_time_yp =  Integer.parseInt((today).replaceAll("-",""));
                        if (kssj_yp>=api_time_yp) {
                            list.add(newBean);
                        }
                    }
                }
            }
        }
        if (bean.getCustomer() !=null) {
            if (bean.getCustomer().getResult() != null) {
                for (int i = 0; i < bean.getCustomer().getResult().size(); i++) {
                    JkapReturnBean.CustomerBean.ResultBeanX temp = bean.getCustomer().getResult().get(i);
                    JkapNewBean newBean = new JkapNewBean();
                    newBean.setMemo(temp.getMemo());
                    newBean.setXnxq(temp.getXnxq());
                    newBean.setKssjqs(temp.getKssjqs());
                    newBean.setDm(temp.getDm());
                    newBean.setXnxqname(temp.getXnxqname());
                    newBean.setKssjjs(temp.getKssjjs());
                    newBean.setKsdd(temp.getKsdd());
                    newBean.setKcmc(temp.getKcmc());
                    // For the second source the display time is built from the start and end
                    // values. When both share their first 10 characters, only the last 5
                    // characters of the end are appended: start "D 08:00" and end "D 10:00" give
                    // "D 08:00-10:00". Otherwise the full end value is appended, and then the same
                    // reshaping and filter apply.
                    if(temp.getKssjqs().trim().length()>10&&temp.getKssjjs().trim().length()>10&&temp.getKssjqs().trim().substring(0,10).equals(temp.getKssjjs().trim().substring(0,10))){
                        newBean.setKssj(temp.getKssjqs()+"-"+temp.getKssjjs().substring(temp.getKssjjs().length()-5,temp.getKssjjs().length()));
                    }else{
                        newBean.setKssj(temp.getKssjqs()+"-"+temp.getKssjjs());
                    }
                    String kssj = "";
                    if(newBean.getKssj()!=null&&newBean.getKssj().length()>0){
                        String yzm= (newBean.getKssj()).replaceAll("\\(.*?\\)"," ");
                        kssj = yzm;
                        Logger.d(yzm);
                        if(yzm.length()>16&&yzm.length()<33){
                            Logger.d(yzm.substring(0,16));
                            Logger.d(yzm.substring(0,10));
                            Logger.d(yzm.substring(17));
                            kssj = yzm.substring(0,16)+"-"+yzm.substring(0,10)+" "+yzm.substring(17,yzm.length());
                        }
                    }else {
                        kssj = "0000-00-00 00:00-0000-00-00 00:00";
                    }

                    if (kssj.length() == 33) {
                        Date nowTime = new Date();
                        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
                        String today = time.format(nowTime);

                        // For a 33-character string this is the same range as substring(17,
                        // length-6) in the first loop.
                        int kssj_yp = Integer.parseInt((kssj.substring(17, 27)).replaceAll("-",""));
                        int api_time_yp =  Integer.parseInt((today).replaceAll("-",""));
                        if (kssj_yp>=api_time_yp) {
                            list.add(newBean);
                        }
                    }
                }
            }
        }
        // Sorting happens after filtering, so currentIndex always refers to a position in the
        // sorted, filtered list.
        Collections.sort(list,new JkapNewBean());
        return list;
    }

    /**
     * 填充具体数据
     */
    private static void fillExamViews(LocalStore dataHelper,List<JkapNewBean> list, RemoteViews views) {
        // Clamps currentIndex into the list, toggles the up and down buttons, and writes the entry
        // at currentIndex into row 1 and the next entry into row 2. Row 2 is cleared and hidden
        // when there is no next entry. The clamped index is then saved.
        Logger.e("TEST","sjtc");
        // Pulls an index that overran the list, for example after repeated down taps or a shorter
        // refreshed list, back to the last entry.
        if (currentIndex.intValue() >= list.size()) {
            currentIndex = list.size() - 1;
        }
        if (currentIndex.intValue() > 0) {
            views.setViewVisibility(R.id.btn_up, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.btn_up, View.GONE);
        }

        // Down is shown only while at least two entries follow the current one. With 4 entries it
        // is visible at indexes 0 and 1; at index 2 the rows already show entries 2 and 3, the
        // last ones, so it is hidden.
        if (currentIndex.intValue() < (list.size() - 2)) {
            views.setViewVisibility(R.id.btn_down, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.btn_down, View.GONE);
        }

        if (list.size() > 0) {
            views.setTextViewText(R.id.text_week, "监考安排（共" + list.size() + "堂监考）");
            views.setTextViewText(R.id.jkap_kcmc_1, list.get(currentIndex).getKcmc());

            if (list.get(currentIndex) != null) {
                views.setTextViewText(R.id.jkap_kssj_1, list.get(currentIndex).getKssj());
                views.setTextViewText(R.id.jkap_ksdd_1, list.get(currentIndex).getKsdd());
            }
            // A second entry exists only when currentIndex is not the last position.
            if (list.size() > (currentIndex + 1)) {
                views.setTextViewText(R.id.jkap_kcmc_2, list.get(currentIndex + 1).getKcmc());
                views.setTextViewText(R.id.jkap_kssj_2, list.get(currentIndex + 1).getKssj());
                views.setTextViewText(R.id.jkap_ksdd_2, list.get(currentIndex + 1).getKsdd());

                if (list.get(currentIndex + 1) != null) {
                    views.setTextViewText(R.id.jkap_kcmc_2, list.get(currentIndex + 1).getKcmc());
                    views.setTextViewText(R.id.jkap_ksdd_2, list.get(currentIndex + 1).getKsdd());
                }
                views.setViewVisibility(R.id.jkap_kcmc_2, View.VISIBLE);
                views.setViewVisibility(R.id.jkap_ksdd_2, View.VISIBLE);

            } else {
                views.setTextViewText(R.id.jkap_kcmc_2, "");
                views.setTextViewText(R.id.jkap_kssj_2, "");
                views.setTextViewText(R.id.jkap_ksdd_2, "");
                views.setTextViewText(R.id.jkap_djs_2, "");
                views.setViewVisibility(R.id.jkap_kcmc_2, View.GONE);
                views.setViewVisibility(R.id.jkap_ksdd_2, View.GONE);
            }
        }
        // Saved so that onReceive can restore the same position after the process restarts.
        dataHelper.saveJkapIndex(currentIndex+"");
    }
    @Override
    public void onEnabled(Context context) {
        // Runs when the first instance is added: it starts the index at 0 if unset and draws all
        // instances; errors are only logged.
        try {
            if (currentIndex == null) {
                currentIndex = 0;
            }
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_jkap);
            updateViews(context, views);
            ComponentName thisWidget  = new ComponentName(context, WidgetJkap.class);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);

            //更新
            manager.updateAppWidget(thisWidget , views);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onEnabled(context);
    }
    @Override
    public void onDisabled(Context context) {
        Logger.e("TEST","onDisabled");
        super.onDisabled(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Removes the per-instance text that WidgetJkapConfigureActivity stored for each deleted
        // id.
        for(int appWidgetId : appWidgetIds ){
            WidgetJkapConfigureActivity.removeWidgetText(context,appWidgetId);
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        Logger.e("TEST","onRestored");
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Logger.e("TEST","onAppWidgetOptionsChanged");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

}
