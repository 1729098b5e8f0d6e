/*
 * Keeps one process-wide UserBean in a public static field, null until some code assigns it.
 */
package com.dorlalia.activity_kb_common.bean;

public class UserLoginInfoBean {
    public static UserBean userLoginBean;
}
