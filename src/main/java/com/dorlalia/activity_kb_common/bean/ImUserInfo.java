/*
 * Models a result with a SUCCESS text, a NUM count and one DATABean. DATABean holds a friend flag,
 * a list of status strings and a UserInfoBean with account, device and organisation fields. The
 * classes only store values, so callers reading down getDATA().getUserInfo() must check each level
 * for null, since an unset object field stays null. Several user fields are typed Object and keep
 * whatever type they were set with, so they need a type check before casting.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class ImUserInfo {

    /**
     * Kept as text, not boolean, so callers test for success by comparing strings.
     */
    private String SUCCESS;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int NUM;
    private DATABean DATA;

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    /**
     * Static nested, so it can be created without an ImUserInfo instance.
     */
    public static class DATABean {

        /**
         * Held as a String flag, unlike the int isFriend in JgUserInfo.
         */
        private String isFriend;
        private UserInfoBean userInfo;
        /**
         * Null until set. getUserStatus hands back the stored list itself, so a caller's edits
         * change this object's list.
         */
        private List<String> userStatus;

        public String getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(String isFriend) {
            this.isFriend = isFriend;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public List<String> getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(List<String> userStatus) {
            this.userStatus = userStatus;
        }

        public static class UserInfoBean {

            private String uid;
            private String name;
            private String userAccount;
            /**
             * Object-typed fields accept any value. A caller that needs a String or a number must
             * check instanceof before casting, or the cast throws ClassCastException.
             */
            private Object os;
            private Object deviceId;
            private Object deviceType;
            private Object deviceToken;
            /**
             * An int rather than a long, so it holds at most 2,147,483,647. A millisecond
             * timestamp would not fit, while a count of seconds would.
             */
            private int registerDate;
            private Object userType;
            /**
             * Same int range as registerDate, and 0 when unset.
             */
            private int lastLoginTime;
            private Object beGroup;
            private String delFlag;
            private String appKey;
            private Object tags;
            /**
             * A plain String with no format check; any text passed to setPho is stored as is.
             */
            private String pho;
            private String orgInfo;
            private Object friendList;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUserAccount() {
                return userAccount;
            }

            public void setUserAccount(String userAccount) {
                this.userAccount = userAccount;
            }

            public Object getOs() {
                return os;
            }

            public void setOs(Object os) {
                this.os = os;
            }

            public Object getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(Object deviceId) {
                this.deviceId = deviceId;
            }

            public Object getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(Object deviceType) {
                this.deviceType = deviceType;
            }

            public Object getDeviceToken() {
                return deviceToken;
            }

            public void setDeviceToken(Object deviceToken) {
                this.deviceToken = deviceToken;
            }

            public int getRegisterDate() {
                return registerDate;
            }

            public void setRegisterDate(int registerDate) {
                this.registerDate = registerDate;
            }

            public Object getUserType() {
                return userType;
            }

            public void setUserType(Object userType) {
                this.userType = userType;
            }

            public int getLastLoginTime() {
                return lastLoginTime;
            }

            public void setLastLoginTime(int lastLoginTime) {
                this.lastLoginTime = lastLoginTime;
            }

            public Object getBeGroup() {
                return beGroup;
            }

            public void setBeGroup(Object beGroup) {
                this.beGroup = beGroup;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public String getAppKey() {
                return appKey;
            }

            public void setAppKey(String appKey) {
                this.appKey = appKey;
            }

            public Object getTags() {
                return tags;
            }

            public void setTags(Object tags) {
                this.tags = tags;
            }

            public String getPho() {
                return pho;
            }

            public void setPho(String pho) {
                this.pho = pho;
            }

            public String getOrgInfo() {
                return orgInfo;
            }

            public void setOrgInfo(String orgInfo) {
                this.orgInfo = orgInfo;
            }

            public Object getFriendList() {
                return friendList;
            }

            public void setFriendList(Object friendList) {
                this.friendList = friendList;
            }
        }
    }
}
