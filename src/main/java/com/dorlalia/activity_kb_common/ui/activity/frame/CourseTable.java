package com.dorlalia.activity_kb_common.ui.activity.frame;

/**
 * 课表的周次上限：学期的最大周次，服务器没有给出时为 25。
 */
public class CourseTable {
    public static int DEFAULT_MAX_ZC = 25;
}
