/*
 * A plain holder for the text fields of one timetable entry. All ten fields have setters, but only
 * code, remark and name have getters.
 */
package ui.imagegrid;

/**
 * Every field stays null until its setter is called.
 */
public class ScheduleItem {
    private String name;
    private String code;
    private String type;
    private String teacher;
    private String week;
    private String time;
    private String section;
    private String room;
    private String campus;
    private String remark;

    public String getCode() {
        return code;
    }

    public String getRemark() {
        return remark;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setName(String name) {
        this.name = name;
    }
}
