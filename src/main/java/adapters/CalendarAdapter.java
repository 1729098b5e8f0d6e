/*
 * Backs a month grid of day cells and keeps a multi-date selection in a map. Each key joins the
 * year, a two-digit month and the DayBean's getDayStr value, and each value is "1". setYearMonth
 * must run before any day cell is drawn or tapped, because every key needs the year and month; it
 * also decides whether days before today are locked. getView paints each cell and toggles its key
 * on tap, and commitSelection adds every eligible day at once. Both paths cap the map at 60
 * entries and pass the same map to the SelectionListener after each change.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.DayBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.picker.DateUtils;
import config.ColorUtil;

public class CalendarAdapter extends BaseAdapter {


    private   LayoutInflater inflater;
    private List<DayBean> days;
    private Context context;
    private DateUtils helper;
    /**
     * setSelectedDates can swap in the caller's map by reference, and setYearMonth never clears
     * it. The map can therefore hold keys from several months, and its size counts all of them.
     */
    private Map<String,String> selectedDates=new HashMap<>();
    private  Integer firstWeekday;
    private SelectionListener listener;
    /**
     * These are null until setYearMonth runs. Building a key compares month with 10, which unboxes
     * it, so a day cell drawn or tapped earlier throws NullPointerException. The month is
     * zero-padded below 10: 3 gives "03", 11 stays "11".
     */
    private Integer year,month;
    /**
     * This is true only when year and month match the device clock, and then today holds that day
     * of the month. Otherwise today is 0, so the before-today checks never fire.
     */
    private  boolean isCurrentMonth;
    private  Integer today;
    public CalendarAdapter(Context context,int type) {
        this.context = context;
        days = new ArrayList<>();
        helper = new DateUtils();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Kept in each cell's tag so a recycled cell reuses its two views without calling findViewById
     * again.
     */
    static class DayViewHolder {
        public  TextView dayText;
        public  RelativeLayout dayLayout;
    }



    /**
     * Selects every eligible day of the shown month. It first counts what would be added, and adds
     * only if the total stays within 60; otherwise it shows a toast and changes nothing.
     */
    public  void commitSelection(){

        int quanxuan_num=0;
        // Counts eligible days not yet selected. A day is eligible when it is non-null and
        // non-blank and getSfky is "1"; in the current month it also must not be before today.
        for(DayBean entity:days){
           if(!(entity.getDay()!=null&&entity.getSfky().equals("1")&&entity.getDay().trim().length()>0)){
               continue;
           }
            if(isCurrentMonth?(
                    selectedDates.containsKey(year+"-"+(month<10?"0"+month:month)+"-"+entity.getDayStr())||today>Integer.parseInt(entity.getDay().trim()))
                    :selectedDates.containsKey(year+"-"+(month<10?"0"+month:month)+"-"+entity.getDayStr())){

            }else{
                quanxuan_num++;
            }

        }

        // Example: 50 stored keys plus 12 new days gives 62, which is over 60, so nothing is
        // added. 48 plus 12 gives exactly 60 and passes.
        if((selectedDates.size()+quanxuan_num)<=60){

        }else{
            ToastUtil.show(context,"超出全选数量");
            return;
        }
        for(DayBean entity:days){

            if(isCurrentMonth){
                if(!(entity.getDay()!=null&&entity.getSfky().equals("1")&&entity.getDay().trim().length()>0)){
                    continue;
                }
                // Skips days already selected and, in the current month, days numbered below
                // today. With today 15, day 14 is skipped and day 15 is added; the trimmed day
                // text must parse as an integer.
                if(selectedDates.containsKey(year+"-"+(month<10?"0"+month:month)+"-"+entity.getDayStr())||!(today<=Integer.parseInt(entity.getDay().trim()))){

                }else{
                    selectedDates.put(year+"-"+(month<10?"0"+month:month)+"-"+entity.getDayStr(),"1");
                }
            }else{
                if(!(entity.getDay()!=null&&entity.getSfky().equals("1")&&entity.getDay().trim().length()>0)){
                    continue;
                }
                selectedDates.put(year+"-"+(month<10?"0"+month:month)+"-"+entity.getDayStr(),"1");
            }
        }
        // The listener gets the live map, then the grid redraws so the new cells turn red.
        if (listener != null) {
            listener.onSelectionChanged(selectedDates);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        DayViewHolder holder=new DayViewHolder();

        if (convertView != null) {
            holder = (DayViewHolder) convertView.getTag();
        } else {
            // Inflated without a parent, so the layout params are set here to fill the column
            // width and wrap the height.
            convertView = inflater.inflate(R.layout.rili_text, null);
            holder.dayText = convertView.findViewById(R.id.custom_text_view_date_text);
            holder.dayLayout = convertView.findViewById(R.id.custom_text_view_date_layout);
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView.setTag(holder);
        }

        final DayBean day =days.get(position);

        // Days whose getSfky is "0" get grey text and all others get dark text; getSfky must not
        // be null.
        if(day.getSfky().equals("0")){
            holder.dayText.setTextColor(Color.parseColor("#cccccc"));
        }else{
            holder.dayText.setTextColor(Color.parseColor("#030303"));
        }


        if( day.getDay()!=null){
            holder.dayText.setText( day.getDay());
            // Both branches set a background because a recycled cell still carries the colour of
            // the day it showed before.
            if(day.getSfky().equals("1")&&selectedDates.containsKey(year+"-"+(month<10?("0"+month):month)+"-"+day.getDayStr())){
                holder.dayText.setBackgroundColor(ColorUtil.getColor(context, R.color.red_fzs));
            }else{
                holder.dayText.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
            }
        }else{
            holder.dayText.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
            holder.dayText.setText("");
        }
        final TextView dayText = holder.dayText;
        // A new listener is set on each draw, so it always acts on the day now shown in this cell.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(day.getSfky().equals("0")){
                    return;
                }
                if(day.getDay()!=null&&day.getDay().trim().length()>0){
                    // In the current month, days numbered below today are refused with a toast.
                    if(isCurrentMonth&&today>Integer.parseInt(day.getDay())){
                        ToastUtil.show(context,"今日之前的日期不可选取");
                        return;
                    }

                    // Tapping a selected day removes its key and paints the cell white directly on
                    // the captured TextView, without a full redraw.
                    if(selectedDates.containsKey(year+"-"+(month<10?("0"+month):month)+"-"+ day.getDayStr())){
                        selectedDates.remove(year+"-"+(month<10?("0"+month):month)+"-"+ day.getDayStr());
                        dayText.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
                        if (listener != null) {
                            listener.onSelectionChanged(selectedDates);
                        }
                    }else{
                        // Adds a day only while fewer than 60 keys are stored, so single taps stop
                        // at 60.
                        if(selectedDates.size()<60){
                            selectedDates.put(year+"-"+(month<10?("0"+month):month)+"-"+ day.getDayStr(),"1");
                            dayText.setBackgroundColor(ColorUtil.getColor(context, R.color.red_fzs));
                            if (listener != null) {
                                listener.onSelectionChanged(selectedDates);
                            }
                        }else{
                            ToastUtil.show(context,"超出可选数量");
                        }


                    }
                }
            }
        });

        return convertView;
    }


    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not reach the grid.
     */
    public void setDays(List<DayBean> days ){

        if(this.days.size()>0){
            this.days.clear();
        }
        for(int i=0;i<days.size();i++){
            this.days.add(days.get(i));
        }this.notifyDataSetChanged();
    }

    /**
     * Resets the current-month flag and today first, so moving to another month lifts the
     * before-today lock.
     */
    public void setYearMonth(Integer year,Integer month){
        this.isCurrentMonth=false;
        this.today=0;
        this.firstWeekday= DateUtils.getFirstWeekday(year, month);
        this.year=year;
        this.month=month;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1 to match the one-based month passed in.
        int   c_month = calendar.get(Calendar.MONTH)+1 ;
        int c_year = calendar.get(Calendar.YEAR) ;
        int  c_day = calendar.get(Calendar.DAY_OF_MONTH);
        if(year==c_year&&month==c_month){
            this.isCurrentMonth =true;
            this.today=c_day;
        }

    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's map itself, so taps and commitSelection change it directly; no redraw
     * happens here.
     */
    public void setSelectedDates(Map<String, String> searchSelectedDates) {
        this.selectedDates=searchSelectedDates;
    }

    /**
     * Receives the adapter's own map after every change, not a copy.
     */
    public interface SelectionListener {
        void onSelectionChanged(Map<String, String> selectedMap);

    }
}
