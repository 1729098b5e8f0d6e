package com.dorlalia.activity_kb_common.bean.xsqj.bean;

/**
 * 附件图片：服务端返回的图片文件名 name。
 */
public class ImageName {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
