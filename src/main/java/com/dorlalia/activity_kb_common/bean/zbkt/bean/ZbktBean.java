/*
 * Holds one record of sixteen String fields, each with a plain getter and setter and no validation
 * or conversion. ReturnZbktBean carries a list of these. Because every value, the times included,
 * is kept as a String, any comparison, ordering or time arithmetic has to parse them outside this
 * class. Equality between records is by reference, since equals and hashCode are not overridden.
 */
package com.dorlalia.activity_kb_common.bean.zbkt.bean;

public class ZbktBean {

    /**
     * Although its comment calls this a unique key, nothing in this class enforces uniqueness, and
     * two records with the same courseId are still distinct objects.
     */
    private String courseId;//课程标识,可作为数据的唯一标识
    private String courseName;//课程名称
    private String teachingClassName;//班级名称
    private String teaName;//教师姓名
    private String schoolId;//学校标识(为标识某门课程属于哪所学校)
    private String nodeSeq;//节号
    private String teaTerm;//学期
    private String teaId;//教师教学班标识(排课使用的教师教学班id)
    private String teaYear;//学年
    private String liveId;//直播编号(直播房间编号)
    private String endTime;//结束时间
    /**
     * A second field described as unique; the class keeps courseId, teachingId and rsId side by
     * side without showing which one a caller should match on.
     */
    private String teachingId;//授课班号(唯一标识)
    private String liveUrl;//直播地址
    private String playUrl;//回播地址
    private String rsId;//直播课间标识(直播课间,唯一标识)
    /**
     * beginTime and endTime are independent Strings in whatever format the setter received; no
     * check here ensures the begin time comes before the end time.
     */
    private String beginTime;//开始时间

    public String getBeginTime() {
        return beginTime;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getNodeSeq() {
        return nodeSeq;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getRsId() {
        return rsId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getTeaId() {
        return teaId;
    }

    public String getTeaName() {
        return teaName;
    }

    public String getTeaTerm() {
        return teaTerm;
    }

    public String getTeaYear() {
        return teaYear;
    }

    public String getTeachingClassName() {
        return teachingClassName;
    }

    public String getTeachingId() {
        return teachingId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setNodeSeq(String nodeSeq) {
        this.nodeSeq = nodeSeq;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRsId(String rsId) {
        this.rsId = rsId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setTeaId(String teaId) {
        this.teaId = teaId;
    }

    public void setTeaName(String teaName) {
        this.teaName = teaName;
    }

    public void setTeaTerm(String teaTerm) {
        this.teaTerm = teaTerm;
    }

    public void setTeaYear(String teaYear) {
        this.teaYear = teaYear;
    }

    public void setTeachingClassName(String teachingClassName) {
        this.teachingClassName = teachingClassName;
    }

    public void setTeachingId(String teachingId) {
        this.teachingId = teachingId;
    }
}
