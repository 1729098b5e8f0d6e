/*
 * Wraps one list of image strings; the getter returns the stored reference, null until set.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class GvImgBean {

    private List<String> ImageArr;

    public List<String> getImageArr() {
        return ImageArr;
    }

    public void setImageArr(List<String> ImageArr) {
        this.ImageArr = ImageArr;
    }
}
