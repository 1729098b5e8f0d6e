/*
 * Feeds a month calendar grid in which each cell shows a day number and two texts, Zao and Xiaw.
 * addDate stores the month's first weekday and, when the month is the current one, today's day.
 * add then rebuilds the cell list as blank leading cells followed by the given records, and
 * getView draws each cell, marking today's date and flagged texts in red. addDate must be called
 * before add, because add unboxes weekday and that field is null until addDate sets it.
 */
package com.dorlalia.activity_kb_common.bean;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import app.picker.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewTextAdapter extends BaseAdapter
{
    private static String Tag = "NewTextAdapter";

    private LayoutInflater mInflater;

    /**
     * Holds the views looked up once when a cell is inflated, so a recycled cell is bound without
     * calling findViewById again.
     */
    static class  ViewHolder
    {
        public TextView  mTextDate;
        public TextView  mTextZao;
        public TextView  mTextXiaw;
        public LinearLayout mLayout;
    }

    private Context context;

    /**
     * Set by addDate from DateUtils.getFirstWeekday; add inserts weekday minus one blank cells, so
     * a value of 3 gives two blanks before day one.
     */
    private Integer weekday;

    private List<ResultSet> mResultSets;

    private DateUtils mDateUtils;
    /**
     * isSameMonth and mDateDay are set together by addDate; mDateDay stays 0 for any other month,
     * and no day number equals 0, so nothing is highlighted.
     */
    private boolean   isSameMonth;
    private Integer   mDateYear;
    private Integer   mDateMonth;
    private Integer   mDateDay;
    /**
     * Each cell is given a height of mScreenHeight / 9.
     */
    private int		  mScreenHeight;

    public NewTextAdapter(Context context,int mScreenHeight)
    {
        this.context = context;
        this.mScreenHeight=mScreenHeight;
        this.mResultSets = new ArrayList<ResultSet>();
        mDateUtils = new DateUtils();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the whole list rather than appending to it; the blank ResultSet cells have a null
     * day and detail, which getView shows as empty text.
     */
    public void add(List<ResultSet> list)
    {
        if(mResultSets.size() > 0)
        {
            mResultSets.clear();
        }
        // empty cells before the first day of the month
        for(int i = 1; i < weekday ; i++)
        {
            ResultSet res = new ResultSet();
            mResultSets.add(res);
        }
        // The caller's records follow the blanks in list order, so record i lands at position
        // weekday - 1 + i.
        for(int i = 0; i < list.size(); i++)
        {
            mResultSets.add(list.get(i));
        }
        // Tells the attached view to re-query getCount and getView with the new list.
        notifyDataSetChanged();
    }

    /**
     * Does not notify the view, so its effect is seen only after the next call to add.
     */
    public void addDate(Integer year, Integer month)
    {
        isSameMonth = false;
        mDateDay = 0;
        weekday = DateUtils.getFirstWeekday(year, month);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added to compare with a 1-12 month; for March,
        // get returns 2 and mmonth becomes 3.
        int mmonth = c.get(Calendar.MONTH) + 1;
        int myear = c.get(Calendar.YEAR);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // year and month are unboxed here because myear and mmonth are int, so the values are
        // compared, not the references.
        if ((year == myear) && (month == mmonth))
        {
            isSameMonth = true;
            mDateDay = day;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // When convertView is reused, this fresh holder is replaced by the one stored in the
        // view's tag.
        ViewHolder holder = new ViewHolder();
        if (convertView != null)
        {
            holder = (ViewHolder) convertView.getTag();
        }
        else
        {
            convertView = mInflater.inflate(R.layout.custom_text, null);
            holder.mTextDate = (TextView) convertView
                    .findViewById(R.id.custom_text_view_date_text);
            holder.mTextZao = (TextView) convertView
                    .findViewById(R.id.custom_text_view_zao_text);
            holder.mTextXiaw = (TextView) convertView
                    .findViewById(R.id.custom_text_view_xiaw_text);
            holder.mLayout = (LinearLayout) convertView
                    .findViewById(R.id.custom_text_view_date_layout);
            // Children of an AbsListView need AbsListView.LayoutParams; with mScreenHeight 1920
            // each cell is 213 px tall.
            AbsListView.LayoutParams paramsLL = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, mScreenHeight / 9);
            convertView.setLayoutParams(paramsLL);
            convertView.setTag(holder);
        }
        ResultSet res = mResultSets.get(position);
        // Resets the date colour on every bind, because a recycled cell may still be red from an
        // earlier position.
        holder.mTextDate.setTextColor(Color.parseColor("#030303"));
        if(res.getDay() != null)
        {
            if (isSameMonth)
            {
                // Integer.parseInt throws NumberFormatException if the day text is not a plain
                // integer.
                int Day = Integer.parseInt(res.getDay());
                if (Day == mDateDay)
                {
                    holder.mTextDate.setTextColor(Color.parseColor("#FF0000"));
                }
            }
            holder.mTextDate.setText(res.getDay());
        }
        else{
            holder.mTextDate.setText("");
        }
        if(res.getDetail() != null)
        {
            holder.mTextZao.setText(res.getDetail().getZao());
        }
        else{
            holder.mTextZao.setText("");
        }
        // The Zao colour is changed only for flag "1" (red) or "0" (dark); for any other flag, or
        // no detail, the cell keeps whatever colour it had before.
        if(res.getDetail() != null && res.getDetail().getZaoflag() != null)
        {
            if(res.getDetail().getZaoflag().equals("1"))
            {
                holder.mTextZao.setTextColor(Color.parseColor("#FF0000"));
            }
            else if(res.getDetail().getZaoflag().equals("0"))
            {
                holder.mTextZao.setTextColor(Color.parseColor("#030303"));
            }
        }

        if(res.getDetail() != null)
        {
            holder.mTextXiaw.setText(res.getDetail().getXiaw());
        }
        else{
            holder.mTextXiaw.setText("");
        }
        // The Xiaw text follows the same flag rule as Zao: "1" turns it red, "0" dark, and
        // anything else leaves its colour unchanged.
        if(res.getDetail() != null && res.getDetail().getXiawflag() != null)
        {
            if(res.getDetail().getXiawflag().equals("1")){
                holder.mTextXiaw.setTextColor(Color.parseColor("#FF0000"));
            }
            else if(res.getDetail().getXiawflag().equals("0")){
                holder.mTextXiaw.setTextColor(Color.parseColor("#030303"));
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return mResultSets.size();
    }

    @Override
    public Object getItem(int i) {
        return mResultSets.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across calls to add.
        return i;
    }
}
