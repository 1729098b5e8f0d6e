/*
 * Groups a ywid, an imagesString, a ZdyViewBean, an Integer fjcountinn and two ZdyKjView listener
 * references into one object; the only constructor takes all six, and setters can replace any of
 * them later.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;

public class FileUploadResponse {
   /**
    * Fields have no access modifier, so code in the same package can read and write them directly,
    * bypassing the accessors.
    */
   String ywid;
   String imagesString;
   ZdyKjView.OnDatasetListener call;
   ZdyKjView.OnSubmitListener callMap;
   ZdyViewBean bean;
   /**
    * Boxed Integer, so it can hold null; unboxing a null value into an int throws
    * NullPointerException.
    */
   Integer fjcountinn;

    public FileUploadResponse(String ywid, String imagesString, ZdyKjView.OnDatasetListener call, ZdyKjView.OnSubmitListener callMap, ZdyViewBean bean, Integer fjcountinn) {
        this.ywid = ywid;
        this.imagesString = imagesString;
        this.call = call;
        this.callMap = callMap;
        this.bean = bean;
        this.fjcountinn = fjcountinn;
    }

    public ZdyViewBean getBean() {
        return bean;
    }

    public ZdyKjView.OnDatasetListener getCall() {
        return call;
    }

    public ZdyKjView.OnSubmitListener getCallMap() {
        return callMap;
    }

    public Integer getFjcountinn() {
        return fjcountinn;
    }

    public String getImagesString() {
        return imagesString;
    }

    public String getYwid() {
        return ywid;
    }

    public void setBean(ZdyViewBean bean) {
        this.bean = bean;
    }

    public void setCall(ZdyKjView.OnDatasetListener call) {
        this.call = call;
    }

    public void setCallMap(ZdyKjView.OnSubmitListener callMap) {
        this.callMap = callMap;
    }

    public void setFjcountinn(Integer fjcountinn) {
        this.fjcountinn = fjcountinn;
    }

    public void setImagesString(String imagesString) {
        this.imagesString = imagesString;
    }

    public void setYwid(String ywid) {
        this.ywid = ywid;
    }
}
