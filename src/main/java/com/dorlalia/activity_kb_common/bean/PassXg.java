/*
 * Holds a raw ArrayList resultSet together with flag, state, msg, success and error strings. The
 * four-argument constructor fills resultSet, flag, success and error, and the setters fill the
 * rest.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class PassXg {

    /**
     * Declared as a raw ArrayList, so the element type is not checked, and callers must cast each
     * element they read.
     */
    private ArrayList resultSet;
    private String flag;
    private String state;
    private String msg;
    private String success;
    private String error;

    public PassXg() {
    }

    /**
     * Leaves state and msg null; only setState and setMsg fill them.
     */
    public PassXg(ArrayList resultSet, String flag, String success, String error) {
        this.resultSet = resultSet;
        this.flag = flag;
        this.success = success;
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList getResultSet() {
        return resultSet;
    }

    public String getState() {
        return state;
    }

    public String getSuccess() {
        return success;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultSet(ArrayList resultSet) {
        this.resultSet = resultSet;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Prints resultSet, flag, success and error only; state and msg are left out.
     */
    @Override
    public String toString() {
        return "PassXg{" +
                "resultSet=" + resultSet +
                ", flag='" + flag + '\'' +
                ", success='" + success + '\'' +
                ", error='" + error + '\'' +
                '}';
    }
}
