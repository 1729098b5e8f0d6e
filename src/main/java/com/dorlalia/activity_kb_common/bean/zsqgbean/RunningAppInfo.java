/*
 * Holds details about one running app: its icon, package name, process id, label and process name,
 * each set and read through plain accessors. Nothing is filled at creation, so the object fields
 * stay null and the pid stays 0 until set.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import android.graphics.drawable.Drawable;

public class RunningAppInfo {

    private Drawable AppIcon;
    private String PkgName;
    private int Pid;
    private String AppLabel;
    private String ProcessName;

    public Drawable getAppIcon() {
        return AppIcon;
    }

    public String getAppLabel() {
        return AppLabel;
    }

    public int getPid() {
        return Pid;
    }

    public String getPkgName() {
        return PkgName;
    }

    public String getProcessName() {
        return ProcessName;
    }

    public void setAppIcon(Drawable appIcon) {
        AppIcon = appIcon;
    }

    public void setAppLabel(String appLabel) {
        AppLabel = appLabel;
    }

    public void setPid(int pid) {
        Pid = pid;
    }

    public void setPkgName(String pkgName) {
        PkgName = pkgName;
    }

    public void setProcessName(String processName) {
        ProcessName = processName;
    }

    /**
     * Includes AppIcon by string concatenation, which prints null when no icon was set.
     */
    @Override
    public String toString() {
        return "RunningAppInfo{" +
                "AppIcon=" + AppIcon +
                ", PkgName='" + PkgName + '\'' +
                ", Pid=" + Pid +
                ", AppLabel='" + AppLabel + '\'' +
                ", ProcessName='" + ProcessName + '\'' +
                '}';
    }
}
