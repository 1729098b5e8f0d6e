/*
 * Holds one ad entry as mutable fields that callers fill through setters and read back through
 * getters. The string fields start as empty strings, the type starts as "lbt", and the result set
 * starts as null.
 */
package ad.model;

import com.dorlalia.activity_kb_common.bean.ZxBean;

public class AdInfo {
    /**
     * Keeps "lbt" until setType replaces it.
     */
    String type = "lbt";
    ZxBean.ResultSetBean resultSet;
    int index = 0;
    String ljdz = "";

    /**
     * The empty-string defaults let the getters return "" rather than null before any setter runs.
     */
    String url = "";
    String content = "";
    String name = "";
    String address = "";
    String method = "";
    String title = "";
    String remark = "";
    String note = "";
    String subject = "";

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public String getMethod() {
        return method;
    }

    public String getType() {
        return type;
    }

    public ZxBean.ResultSetBean getResultSet() {
        return resultSet;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setResultSet(ZxBean.ResultSetBean resultSet) {
        this.resultSet = resultSet;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // The address value is printed under the label ljdz and the method value under ljfs, not
        // the ljdz field itself. The name, remark, note, subject, type and result set are not
        // printed.
        return "ADinfo{" +
                "url='" + url + '\'' +
                ", ljdz='" + address + '\'' +
                ", ljfs='" + method + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';

    }
}
