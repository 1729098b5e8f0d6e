package config;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.picker.DateTimePicker;
import app.picker.DateUtils;
import app.picker.ScreenInfo;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil2 {
    /**
     * 设置添加屏幕的背景透明度
     */
    public static void setWindowAlpha(Context context, float bgAlpha) {
        // The context must be an Activity, or the cast throws ClassCastException.
        Activity activity=(Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Expects text like "yyyy-M-d" split on "-". Returns "" if there are fewer than three parts or
     * a part is not numeric.
     */
    public static String getWeekday(String jssj){

        String dayw="";
        int yyyy,mm,dd;

        try{
            String[] arrs = jssj.split("-");
            yyyy = !"".equals(arrs[0])?Integer.parseInt(arrs[0]):0;
            mm = !"".equals(arrs[1])?Integer.parseInt(arrs[1]):0;
            dd = !"".equals(arrs[2])?Integer.parseInt(arrs[2]):0;
            // Calendar months are zero-based, so a month of 3 becomes index 2. An empty part
            // becomes 0, and the lenient calendar rolls it over.
            Calendar calendar = new GregorianCalendar(yyyy,mm-1,dd);
            dayw = weekdayName(calendar);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return dayw;
    }
    /**
     * Returns "0" for Sunday through "6" for Saturday, because DAY_OF_WEEK 1..7 is shifted down by
     * one. Returns "-1" when parsing fails.
     */
    public static String  getWeekdayIndex(String jssj){

        int dayw=0;
        int yyyy,mm,dd;

        try{
            String[] arrs = jssj.split("-");
            yyyy = !"".equals(arrs[0])?Integer.parseInt(arrs[0]):0;
            mm = !"".equals(arrs[1])?Integer.parseInt(arrs[1]):0;
            dd = !"".equals(arrs[2])?Integer.parseInt(arrs[2]):0;
            Calendar calendar = new GregorianCalendar(yyyy,mm-1,dd);
            dayw=calendar.get(calendar.DAY_OF_WEEK);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return String.valueOf(dayw-1);
    }


    /**
     * These fields are static and shared by every picker, so the latest confirmation overwrites
     * them.
     */
    static String pickedTime ="";
    static String pickedResult ="";
    /**
     * SimpleDateFormat is not thread-safe. These shared instances are used on the UI thread.
     */
    static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    static DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * type "0" picks a date only and type "1" a date and time. For any other type the picker
     * starts at the current time and no result is written.
     */
    public static void showDatePicker(final Context context, String abtainTime, final String type, final TextView targetView,
                                      final OnDatePickedListener listener) {
        Activity activity=(Activity) context;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int devWidth = dm.widthPixels;

        View outerView = LayoutInflater.from(context).inflate(R.layout.show_popup_window_date, null);

        TextView tvPopTitle=(TextView)outerView.findViewById(R.id.tv_pop_title);
        LinearLayout timePicker=(LinearLayout)outerView.findViewById(R.id.timePicker2);

        final PopupWindow pop = new PopupWindow(outerView, devWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        ScreenInfo screenInfo = new ScreenInfo(activity);
        final DateTimePicker dateTimePicker = new DateTimePicker(outerView, true);
        dateTimePicker.screenSize = screenInfo.getHeight();

        Calendar calendar = Calendar.getInstance();

        // The starting value comes from the view's text if it has any, then from abtainTime, then
        // the current time. Text that fails to parse also falls back to the current time.
        if("".equals(targetView.getText().toString())){
            if("".equals(abtainTime)){
                calendar.setTime(new Date());
            }else{
                try {
                    if(type.equals("0")){
                        calendar.setTime(dateFormat.parse(abtainTime));
                    }else if(type.equals("1")){
                        calendar.setTime(dateTimeFormat.parse(abtainTime));
                    }
                } catch (ParseException e) {
                    calendar.setTime(new Date());
                }
            }
        }else{
            try {
                if(type.equals("0")){
                    calendar.setTime(dateFormat.parse(targetView.getText().toString()));
                }else if(type.equals("1")){
                    calendar.setTime(dateTimeFormat.parse(targetView.getText().toString()));
                }
            } catch (ParseException e) {
                calendar.setTime(new Date());
            }
        }


        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        if(type.equals("0")){
            timePicker.setVisibility(View.GONE);
        }else if(type.equals("1")){
            timePicker.setVisibility(View.VISIBLE);
        }
        dateTimePicker.initWithTextView(year, month, day, hourOfDay, minute,tvPopTitle, type);

        //设置弹出窗体的动画效果
        pop.setAnimationStyle(R.style.AnimationPreview);

        pop.setTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable()); //要为popWindow设置一个背景才有效

        //设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        pop.showAtLocation(targetView, Gravity.BOTTOM, 0, 0);

        //弹窗关闭时的处理
        pop.setOnDismissListener(new PopupDismissListener(context));

        // The window is dimmed while the popup shows. Both buttons restore full opacity after
        // dismissing.
        setWindowAlpha(context, 0.6f);

        TextView tvCancle=(TextView)outerView.findViewById(R.id.tv_cancle);
        TextView tvEnsure=(TextView)outerView.findViewById(R.id.tv_ensure);

        tvCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pop.dismiss();
                setWindowAlpha(context, 1.0f);
            }
        });

        tvEnsure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pickedTime =   dateTimePicker.getDateTimeString().toString();
                TextView tv=targetView;
                if(type.equals("0")){
                    // The first ten characters hold the "yyyy-MM-dd" part, so getDateTimeString
                    // must return at least ten characters.
                    pickedResult = DateUtils.formatDate(pickedTime.substring(0,10), "yyyy-MM-dd");
                    tv.setText(DateUtils.formatDate(pickedTime.substring(0,10), "yyyy-MM-dd"));
                }else if(type.equals("1")){
                    pickedResult = DateUtils.formatDateTime(pickedTime, "yyyy-MM-dd HH:mm");
                    tv.setText(DateUtils.formatDateTime(pickedTime, "yyyy-MM-dd HH:mm"));
                }

                // The listener receives the same formatted value that was written to the view.
                if(listener != null){
                    listener.onDatePicked(pickedResult);
                }
                pop.dismiss();
                setWindowAlpha(context, 1.0f);			}
        });
    }

    //日期：开始时间，结束时间
    public static void showDateTimePicker(final Context context, String abtainTime, final String type, final TextView startTimeView,
                                          final TextView endTimeView, final OnDatePickedListener listener, final int position) {
        Activity activity=(Activity) context;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int devWidth = dm.widthPixels;

        View outerView = LayoutInflater.from(context).inflate(R.layout.show_popup_window_date, null);

        TextView tvPopTitle=(TextView)outerView.findViewById(R.id.tv_pop_title);
        LinearLayout timePicker=(LinearLayout)outerView.findViewById(R.id.timePicker2);

        final PopupWindow pop = new PopupWindow(outerView, devWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        ScreenInfo screenInfo = new ScreenInfo(activity);
        final DateTimePicker dateTimePicker = new DateTimePicker(outerView, true);
        dateTimePicker.screenSize = screenInfo.getHeight();

        Calendar calendar = Calendar.getInstance();


        // The initial value is taken from startTimeView even when position selects the end view.
        if("".equals(startTimeView.getText().toString())){
            if("".equals(abtainTime)){
                calendar.setTime(new Date());
            }else{
                try {
                    if(type.equals("0")){
                        calendar.setTime(dateFormat.parse(abtainTime));
                    }else if(type.equals("1")){
                        calendar.setTime(dateTimeFormat.parse(abtainTime));
                    }
                } catch (ParseException e) {
                    calendar.setTime(new Date());
                }
            }
        }else{
            try {
                if(type.equals("0")){
                    calendar.setTime(dateFormat.parse(startTimeView.getText().toString()));
                }else if(type.equals("1")){
                    calendar.setTime(dateTimeFormat.parse(startTimeView.getText().toString()));
                }
            } catch (ParseException e) {
                calendar.setTime(new Date());
            }
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        if(type.equals("0")){
            timePicker.setVisibility(View.GONE);
        }else if(type.equals("1")){
            timePicker.setVisibility(View.VISIBLE);
        }

        dateTimePicker.initWithTextView(year, month, day, hourOfDay, minute,tvPopTitle, type);

        //设置弹出窗体的动画效果
        pop.setAnimationStyle(R.style.AnimationPreview);

        pop.setTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable()); //要为popWindow设置一个背景才有效

        //设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        pop.showAtLocation(startTimeView, Gravity.BOTTOM, 0, 0);

        //弹窗关闭时的处理
        pop.setOnDismissListener(new PopupDismissListener(context));

        setWindowAlpha(context, 0.6f);

        TextView tvCancle=(TextView)outerView.findViewById(R.id.tv_cancle);
        TextView tvEnsure=(TextView)outerView.findViewById(R.id.tv_ensure);

        tvCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pop.dismiss();
                setWindowAlpha(context, 1.0f);
            }
        });

        tvEnsure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pickedTime =   dateTimePicker.getDateTimeString().toString();
                TextView tv;
                // Every early return below leaves the popup open and skips the listener, so the
                // user can pick again.
                if(position == 0){
                    tv = startTimeView;
                }else{
                    tv = endTimeView;
                }
                if(type.equals("0")){
                    pickedResult = DateUtils.formatDate(pickedTime.substring(0,10), "yyyy-MM-dd");
                    if(DateUtil.isNotBeforeToday(pickedResult,new SimpleDateFormat("yyyy-MM-dd"))){
                        try{
                            String strStartTime = startTimeView.getText().toString().trim();
                            String strEndTime = endTimeView.getText().toString().trim();

                            // Both views are parsed with the date pattern, and an empty view gives
                            // a null date. If parsing fails, the catch below only prints, and
                            // execution continues to the listener and dismiss.
                            Date startDate = strStartTime.length()>0?dateFormat.parse(strStartTime):null;
                            Date endDate = strEndTime.length()>0?dateFormat.parse(strEndTime):null;
                            Date selectedDate = dateFormat.parse(pickedResult);

                            // Start and end must be strictly ordered. Equal values are rejected.
                            if(position == 0 && endDate != null && selectedDate.getTime()>=endDate.getTime()){
                                ToastUtil.show(context, "结束时间不能早于或等于开始时间");
                                return;
                            }
                            if(position != 0 && startDate != null && selectedDate.getTime()<=startDate.getTime()){
                                ToastUtil.show(context, "结束时间不能早于或等于开始时间");
                                return;
                            }

                            tv.setText(DateUtils.formatDate(pickedTime.substring(0,10), "yyyy-MM-dd"));

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        ToastUtil.show(context, "所选时间不能小于今天");
                        return;
                    }
                }else if(type.equals("1")){
                    pickedResult = DateUtils.formatDateTime(pickedTime, "yyyy-MM-dd HH:mm");
                    if(DateUtil.isNotBeforeToday(pickedResult,new SimpleDateFormat("yyyy-MM-dd HH:mm"))){
                        try{
                            String strStartTime = startTimeView.getText().toString().trim();
                            String strEndTime = endTimeView.getText().toString().trim();
                            int temp = strStartTime.length();
                            // An empty view gives a null date. The branches below read a date only
                            // after checking that its text is non-empty.
                            Date startDate = temp>0?dateTimeFormat.parse(strStartTime):null;
                            Date endDate = strEndTime.length()>0?dateTimeFormat.parse(strEndTime):null;
                            // Round-tripping through the formatter drops seconds, so the
                            // comparison is made at minute precision.
                            Date selectedDate = dateTimeFormat.parse(DateUtils.formatDateTime(pickedTime, "yyyy-MM-dd HH:mm"));

                            if(position == 0){
                                if(strEndTime.length() == 0){
                                    tv.setText(DateUtils.formatDateTime(pickedTime, "yyyy-MM-dd HH:mm"));
                                }else if(strEndTime.length() > 0){
                                    // A new start at or after the current end is rejected. The end
                                    // view is left unchanged.
                                    if(selectedDate.getTime() >= endDate.getTime()){
                                        ToastUtil.show(context, "结束时间不能早于或等于开始时间");
                                        return;
                                    }
                                    tv.setText(DateUtils.formatDateTime(pickedTime, "yyyy-MM-dd HH:mm"));
                                }
                            }else{
                                if(strStartTime.length() == 0){
                                    tv.setText(DateUtils.formatDateTime(pickedTime, "yyyy-MM-dd HH:mm"));
                                }else if(strStartTime.length() > 0){
                                    // A new end at or before the current start is rejected.
                                    if(selectedDate.getTime() <= startDate.getTime()){
                                        ToastUtil.show(context, "结束时间不能早于或等于开始时间");
                                        return;
                                    }
                                    tv.setText(DateUtils.formatDateTime(pickedTime, "yyyy-MM-dd HH:mm"));
                                }
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        ToastUtil.show(context, "所选时间不能小于当前时间");
                        return;
                    }
                }

                if(listener != null){
                    listener.onDatePicked(pickedResult);
                }
                pop.dismiss();
                setWindowAlpha(context, 1.0f);			}
        });
    }

    /**
     * timestamp must be epoch milliseconds as decimal text. Non-numeric text throws
     * NumberFormatException. A null or empty format uses "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDate(String timestamp, String format) {
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat((format == null || format.isEmpty()) ? "yyyy-MM-dd HH:mm:ss" : format);
        return sdf.format(new Date(Long.valueOf(timestamp)));
    }

    /**
     * A single value becomes a range with equal ends, for example "5" becomes "5-5". Text already
     * containing "-" is returned unchanged. A null str throws.
     */
    public static String normalizePeriod(String str) {
        if (!str.contains("-")) {
            str = str + "-" + str;
        }
        return str;
    }

    /**
     * First period of a range, e.g. "3" for "3-4" or "3".
     */
    public static String getFirstPeriod(String str) {
        return normalizePeriod(str).split("-")[0];
    }

    /**
     * Calendar numbers the days of the week from 1 for Sunday to 7 for Saturday.
     */
    public static String weekdayName(Calendar calendar) {
        String dayw="";
        int dayOfWeek=calendar.get(calendar.DAY_OF_WEEK);
        if(dayOfWeek == 1){
            dayw="周日";
        }else if(dayOfWeek == 2){
            dayw = "周一";
        }else if(dayOfWeek == 3){
            dayw = "周二";
        }else if(dayOfWeek == 4){
            dayw = "周三";
        }else if(dayOfWeek == 5){
            dayw = "周四";
        }else if(dayOfWeek == 6){
            dayw = "周五";
        }else if(dayOfWeek == 7){
            dayw = "周六";
        }

        return dayw;
    }

    /**
     * Both "7" and "0" map to Sunday. Unknown codes give "", and a null code throws
     * NullPointerException from the string switch.
     */
    public static String weekdayFromCode(String day) {
        String xqq = "";
        switch (day) {
            case "1":
                xqq = "周一";
                break;
            case "2":
                xqq = "周二";
                break;
            case "3":
                xqq = "周三";
                break;
            case "4":
                xqq = "周四";
                break;
            case "5":
                xqq = "周五";
                break;
            case "6":
                xqq = "周六";
                break;
            case "7":
            case "0":
                xqq = "周日";
                break;
        }
        return xqq;
    }

    /**
     * Restores full opacity however the picker popup closes.
     */
    static class PopupDismissListener implements PopupWindow.OnDismissListener {
        private Context context;

        public PopupDismissListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDismiss() {
            setWindowAlpha(context, 1f);
        }
    }

    public interface OnDatePickedListener {
        public void onDatePicked(String result);
    }

}
