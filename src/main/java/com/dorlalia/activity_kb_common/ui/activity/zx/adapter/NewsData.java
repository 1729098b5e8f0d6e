/*
 * Holds one news entry as strings plus a NewYwid business id, filled by one of two constructors
 * and the setters and read through getters and toString. The fields have package access, so code
 * in this package can also read the ones that have no getter, such as notice, attachment,
 * categoryName and columnName.
 */
package com.dorlalia.activity_kb_common.ui.activity.zx.adapter;

import com.dorlalia.activity_kb_common.bean.BXCL.bean.NewYwid;

public class NewsData {


    String title;
    String  createTime;
    String content;
    String editor;
    String state;
    String code;
    String publishTime;
    String categoryName;
    String columnName;
    String notice;
    String homeFlag;
    String topFlag;

    String subType;
    String system;
    /**
     * Reached only through setYwid and getYwid, and printed by toString under the ywid label.
     */
    NewYwid businessId;
    String attachment;

    public void setYwid(NewYwid businessId) {
        this.businessId = businessId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setHomeFlag(String homeFlag) {
        this.homeFlag = homeFlag;
    }

    public String getHomeFlag() {
        return homeFlag;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getState() {
        return state;
    }

    public String getSubType() {
        return subType;
    }

    public String getSystem() {
        return system;
    }

    public String getTitle() {
        return title;
    }

    public NewYwid getYwid() {
        return businessId;
    }

    @Override
    public String toString() {
        // The labels are the strings written here and differ from the field names: columnName
        // prints as lmmc, categoryName as lbmc, code as dm, homeFlag as iszy and topFlag as iszd;
        // a null field prints as null.
        return "NewsDatas{" +
                "lmmc='" + columnName + '\'' +
                ", title='" + title + '\'' +
                ", lbmc='" + categoryName + '\'' +
                ", editor='" + editor + '\'' +
                ", dm='" + code + '\'' +
                ", notice='" + notice + '\'' +
                ", fj='" + attachment + '\'' +
                ", createtime='" + createTime + '\'' +
                ", content='" + content + '\'' +
                ", state='" + state + '\'' +
                ", iszy='" + homeFlag + '\'' +
                ", iszd='" + topFlag + '\'' +
                ", sublx='" + subType + '\'' +
                ", ywid=" + businessId +
                ", publish_time='" + publishTime + '\'' +
                ", system='" + system + '\'' +
                '}';
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getEditor() {
        return editor;
    }

    public String getContent() {
        return content;
    }

    /**
     * Fills columnName, title, editor, publishTime and code; every other field stays null until a
     * setter runs.
     */
    public NewsData(String columnName, String title, String editor, String publish_time, String code) {
        this.columnName = columnName;
        this.title = title;
        this.editor = editor;
        this.publishTime = publish_time;
        this.code = code;
    }

    /**
     * Leaves publishTime, editor, columnName and businessId null.
     */
    public NewsData(String createTime, String title, String content, String publish_time, String ywid, String extra) {
        this.createTime = createTime;
        this.title = title;
        this.content = content;
        this.state = publish_time;
        this.code = ywid;
    }
}
