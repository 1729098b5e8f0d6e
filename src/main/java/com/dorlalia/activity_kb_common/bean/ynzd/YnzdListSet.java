/*
 * Wraps a list result with a status flag, a message, a count and a title String. Those four
 * default to false or an empty String, so they are not null unless explicitly set to null, while
 * data alone starts as null.
 */
package com.dorlalia.activity_kb_common.bean.ynzd;

import java.util.List;

public class YnzdListSet{
    private Boolean success = false;//成功标识，true/false
    private String msg = "";//消息
    /**
     * The count is a String and is not derived from data, so it has to be set alongside it.
     */
    private String num = "";//条数
    private String titleData = "";//标题栏数据，json字符串

    private List<YnzdListBean> data;//教师点评

    public List<YnzdListBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getNum() {
        return num;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getTitleData() {
        return titleData;
    }

    public void setData(List<YnzdListBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTitleData(String titleData) {
        this.titleData = titleData;
    }
}
