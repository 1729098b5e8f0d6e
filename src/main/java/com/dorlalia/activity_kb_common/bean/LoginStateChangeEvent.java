/*
 * Carries the outcome of a login change as a raw ArrayList of results plus the flag, success,
 * error, msg and state strings. The four-argument constructor fills resultSet, flag, success and
 * error, while msg and state stay null until their setters run.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

/**
 * 登录事件的bean
 */
public class LoginStateChangeEvent {
    public LoginStateChangeEvent() {
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public LoginStateChangeEvent(ArrayList resultSet, String flag, String success, String error) {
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
     * The text starts with PassXg{ rather than the class name and leaves out msg and state, so log
     * searches must use that prefix and will not show those two fields.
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

    private ArrayList resultSet;
    private String flag,success,error,msg,state;
}
