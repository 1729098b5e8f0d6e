package com.dorlalia.activity_kb_common.bean;

import android.graphics.Bitmap;

/**
 * One student row of a downloaded list: avatar key (school code + "_" + number), name, class
 * (content2), gender (content3) and the placeholder avatar bitmap.
 */
public class DownLoadBean {
    private String image;
    private String name;
    private String content2;
    private String content3;
    private Bitmap bitmap;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getContent3() {
        return content3;
    }

    public void setContent3(String content3) {
        this.content3 = content3;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
