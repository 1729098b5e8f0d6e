/*
 * Holds one entry of a list result: scalar Strings, two Integer counts and two lists, one of
 * FilesDTO items and one of LikeBean items. The counts are stored independently of the lists.
 * Nothing in this class recomputes likecount from likes or filecount from files, so a caller that
 * changes one must update the other. YnzdListSet carries a list of these as its data.
 */
package com.dorlalia.activity_kb_common.bean.ynzd;

import java.util.List;

public class YnzdListBean {
    private String fbrxm;//发布人姓名
    private String nr;//点评内容
    private String skbjdm;//授课班级代码
    private String zbdm;//主版代码
    /**
     * Boxed Integer: the no-argument constructor sets it to 0, while the full constructor takes
     * whatever is passed, so null is possible there.
     */
    private Integer likecount;//点赞数量
    /**
     * Unlike likecount, this has no default and is null after the no-argument constructor.
     */
    private Integer filecount;//图片数量
    private String kcdm;//课程代码
    private String xnxq;//学年学期
    private String skbjmc;//授课班级名称
    private String fbrgh;//用户工号
    private String fbsj;//发布时间
    private String kcmc;//课程名称
    private List<FilesDTO> files;//图片list
    private List<LikeBean> likes;//点赞list
    /**
     * Defaults to an empty String rather than null, and the full constructor does not touch it, so
     * only setJsxb changes it.
     */
    private String jsxb="";//教师性别

    /**
     * Only likecount gets a default here; both lists stay null, so callers must set them before
     * iterating.
     */
    public YnzdListBean(){
        likecount = 0;
    }

    /**
     * Assigns every field except jsxb, which keeps its empty-string default; the lists are stored
     * by reference, so later changes to them show through getFiles and getLikes.
     */
    public YnzdListBean(String fbrxm, String nr, String skbjdm, String zbdm, Integer likecount, Integer filecount, String kcdm, String xnxq, String skbjmc, String fbrgh, String fbsj, String kcmc, List<FilesDTO> files, List<LikeBean> likes) {
        this.fbrxm = fbrxm;
        this.nr = nr;
        this.skbjdm = skbjdm;
        this.zbdm = zbdm;
        this.likecount = likecount;
        this.filecount = filecount;
        this.kcdm = kcdm;
        this.xnxq = xnxq;
        this.skbjmc = skbjmc;
        this.fbrgh = fbrgh;
        this.fbsj = fbsj;
        this.kcmc = kcmc;
        this.files = files;
        this.likes = likes;
    }

    public String getFbrgh() {
        return fbrgh;
    }

    public String getFbrxm() {
        return fbrxm;
    }

    public String getFbsj() {
        return fbsj;
    }

    public Integer getFilecount() {
        return filecount;
    }

    public List<FilesDTO> getFiles() {
        return files;
    }

    public String getJsxb() {
        return jsxb;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public Integer getLikecount() {
        return likecount;
    }

    public List<LikeBean> getLikes() {
        return likes;
    }

    public String getNr() {
        return nr;
    }

    public String getSkbjdm() {
        return skbjdm;
    }

    public String getSkbjmc() {
        return skbjmc;
    }

    public String getXnxq() {
        return xnxq;
    }

    public String getZbdm() {
        return zbdm;
    }

    public void setFbrgh(String fbrgh) {
        this.fbrgh = fbrgh;
    }

    public void setFbrxm(String fbrxm) {
        this.fbrxm = fbrxm;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    public void setFilecount(Integer filecount) {
        this.filecount = filecount;
    }

    public void setFiles(List<FilesDTO> files) {
        this.files = files;
    }

    public void setJsxb(String jsxb) {
        this.jsxb = jsxb;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setLikecount(Integer likecount) {
        this.likecount = likecount;
    }

    public void setLikes(List<LikeBean> likes) {
        this.likes = likes;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public void setSkbjdm(String skbjdm) {
        this.skbjdm = skbjdm;
    }

    public void setSkbjmc(String skbjmc) {
        this.skbjmc = skbjmc;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public void setZbdm(String zbdm) {
        this.zbdm = zbdm;
    }
}
