package com.dorlalia.activity_kb_common.bean;

import java.util.List;

/**
 * Holds one feedback record: category name and code, create and feedback dates, feedback content,
 * a back message, a dm code and a list of image strings.
 */
public class BzfkWdfkBean {

    private String lbmc;
    private String create_date;
    private String backmsg;
    private String feedback_date;
    private String dm;
    private String feedback_content;
    private String lbdm;
    private List<String> images;

    /**
     * The eight arguments are assigned in signature order, which differs from the getter layout,
     * so callers must follow this order; all strings are taken as given, null included.
     */
    public BzfkWdfkBean(String lbmc, String create_date, String backmsg, String feedback_date, String dm, String feedback_content, String lbdm, List<String> images) {
        this.lbmc = lbmc;
        this.create_date = create_date;
        this.backmsg = backmsg;
        this.feedback_date = feedback_date;
        this.dm = dm;
        this.feedback_content = feedback_content;
        this.lbdm = lbdm;
        // Stores the list reference itself, so later changes to the caller's list show in this
        // bean.
        this.images = images;
    }

    public String getBackmsg() {
        return backmsg;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getDm() {
        return dm;
    }

    public String getFeedback_content() {
        return feedback_content;
    }

    public String getFeedback_date() {
        return feedback_date;
    }

    /**
     * Returns the same list object the bean holds, so adding to or removing from it changes the
     * bean.
     */
    public List<String> getImages() {
        return images;
    }

    public String getLbdm() {
        return lbdm;
    }

    public String getLbmc() {
        return lbmc;
    }

    public void setBackmsg(String backmsg) {
        this.backmsg = backmsg;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setFeedback_content(String feedback_content) {
        this.feedback_content = feedback_content;
    }

    public void setFeedback_date(String feedback_date) {
        this.feedback_date = feedback_date;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setLbdm(String lbdm) {
        this.lbdm = lbdm;
    }

    public void setLbmc(String lbmc) {
        this.lbmc = lbmc;
    }
}
