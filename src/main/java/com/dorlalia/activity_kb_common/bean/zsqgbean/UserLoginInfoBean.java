/*
 * Keeps one static UserBean slot that the whole process shares; it stays null until some code
 * assigns it.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

/**
 * 用于保存用户信息
 */

public class UserLoginInfoBean {
    public static UserBean userLoginBean;
}
