/*
 * Holds one file path string, set at construction and changeable by setter.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

public class ImageXgUrl {

    /**
     * fjfullpath : B2B/upload/hdb/157_321.jpg
     */

    private String fjfullpath;

    public ImageXgUrl(String fjfullpath) {
        this.fjfullpath = fjfullpath;
    }

    public String getFjfullpath() {
        return fjfullpath;
    }

    public void setFjfullpath(String fjfullpath) {
        this.fjfullpath = fjfullpath;
    }

    /**
     * Gives ImageXgUrl{fjfullpath='x.jpg'} for the path x.jpg; a null path prints as 'null'.
     */
    @Override
    public String toString() {
        return "ImageXgUrl{" +
                "fjfullpath='" + fjfullpath + '\'' +
                '}';
    }
}
