package app.adapter;

/**
 * One notice of the 通知 list (NoticeActivity / NoticeAdapter): code, title, editor, publish time, read
 * state ("1" shows the unread dot) and the system it belongs to.
 */
public class NoticeItem {
    private String noticeDm;
    private String noticeTitle;
    private String noticeEditor;
    private String noticePublishTime;
    private String dotFlag;
    private String noticeSystem;

    public NoticeItem(String noticeDm, String noticeTitle, String noticeEditor, String noticePublishTime, String dotFlag, String noticeSystem) {
        this.noticeDm = noticeDm;
        this.noticeTitle = noticeTitle;
        this.noticeEditor = noticeEditor;
        this.noticePublishTime = noticePublishTime;
        this.dotFlag = dotFlag;
        this.noticeSystem = noticeSystem;
    }

    public String getNoticeDm() {
        return noticeDm;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeEditor() {
        return noticeEditor;
    }

    public String getNoticePublishTime() {
        return noticePublishTime;
    }

    public String getDotFlag() {
        return dotFlag;
    }

    public String getNoticeSystem() {
        return noticeSystem;
    }
}
