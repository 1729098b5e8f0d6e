package app.adapter;

import com.dorlalia.activity_kb_common.bean.BXCL.bean.NewYwid;

/**
 * One message of the 消息 list (MessageListFragment builds it from the server's rows): send time,
 * title, content, read state ("1" unread), message type lx (dbrw, zxxx, webxx, txxx…), type name
 * lxmc, sub type sublx (the module code it opens), row code dm, attached text fzmsxx, the business
 * ids ywid, the important flag and the row's tick in delete mode.
 */
public class ConcernItem {
    private String time;
    private String title;
    private String content;
    private String readState;
    private String msgType;
    private String important;
    private String source = "";
    private String code = "";
    private String id = "";
    private String summary = "";
    private NewYwid ywid;
    private boolean checked;

    public ConcernItem(String time, String title, String content, String readState, String msgType, String important) {
        this.time = time;
        this.title = title;
        this.content = content;
        this.readState = readState;
        this.msgType = msgType;
        this.important = important;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getReadState() {
        return readState;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setLx(String lx) {
        this.msgType = lx;
    }

    public String getImportant() {
        return important;
    }

    public String getSource() {
        return source;
    }

    public void setLxmc(String lxmc) {
        this.source = lxmc;
    }

    public String getCode() {
        return code;
    }

    public void setSublx(String sublx) {
        this.code = sublx;
    }

    public String getId() {
        return id;
    }

    public void setDm(String dm) {
        this.id = dm;
    }

    public String getSummary() {
        return summary;
    }

    public void setFzmsxx(String fzmsxx) {
        this.summary = fzmsxx;
    }

    public NewYwid getYwid() {
        return ywid;
    }

    public void setYwid(NewYwid ywid) {
        this.ywid = ywid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "ConcernItem{time='" + time + "', title='" + title + "', content='" + content + "', state='" + readState
                + "', lx='" + msgType + "', lxmc='" + source + "', sublx='" + code + "', dm='" + id + "'}";
    }
}
