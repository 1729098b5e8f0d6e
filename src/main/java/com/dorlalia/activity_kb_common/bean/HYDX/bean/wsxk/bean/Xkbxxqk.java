package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

public class Xkbxxqk {
}
