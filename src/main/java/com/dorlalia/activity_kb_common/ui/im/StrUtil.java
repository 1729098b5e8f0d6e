package com.dorlalia.activity_kb_common.ui.im;

/**
 * 消息模块的广播 action：app 为全局消息广播，MessageActivity / MessageDetailActivity 为发给对应页面的广播。
 */
public class StrUtil {
    public static final String app = "app";
    public static final String MessageActivity = "MessageActivity";
    public static final String MessageDetailActivity = "MessageDetailActivity";
}
