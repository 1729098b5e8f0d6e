/*
 * Holds three strings, flag, path and add_works_flag, set together by the only constructor. It
 * implements Serializable so it can pass through Java serialization; the fields are
 * package-private, so classes in this package can change them without the setters.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.io.Serializable;

public class FuJianBean implements Serializable {

    String flag;
    String path;
    String add_works_flag;

    public FuJianBean(String flag, String path, String add_works_flag) {
        this.flag = flag;
        this.path = path;
        this.add_works_flag = add_works_flag;
    }

    public String getAdd_works_flag() {
        return add_works_flag;
    }

    public String getFlag() {
        return flag;
    }

    public String getPath() {
        return path;
    }

    public void setAdd_works_flag(String add_works_flag) {
        this.add_works_flag = add_works_flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
