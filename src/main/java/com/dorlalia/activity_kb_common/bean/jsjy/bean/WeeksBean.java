/*
 * Wraps a list of DayListBean entries, each pairing a String day with an int dayValue; the list is
 * kept by reference and is null until setDayListBeans runs.
 */
package com.dorlalia.activity_kb_common.bean.jsjy.bean;

import java.util.List;

public class WeeksBean {

    private List<DayListBean> dayListBeans;

    public List<DayListBean> getDayListBeans() {
        return dayListBeans;
    }

    public void setDayListBeans(List<DayListBean> dayListBeans) {
        this.dayListBeans = dayListBeans;
    }

    public static class DayListBean{
        private String day;
        private int dayValue;

        /**
         * The only constructor takes both values, so there is no no-argument way to build an
         * entry; dayValue, as an int, is never null.
         */
        public DayListBean(String day, int dayValue) {
            this.day = day;
            this.dayValue = dayValue;
        }

        public String getDay() {
            return day;
        }

        public int getDayValue() {
            return dayValue;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setDayValue(int dayValue) {
            this.dayValue = dayValue;
        }
    }
}
