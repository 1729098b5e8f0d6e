/*
 * Stores one user profile whose fields mirror the keys listed in the comment below, with a getter
 * and setter per field and an empty ExtrasBean for the extras key. The int flags start at the
 * listed unknown value of -1, except isFriend, which starts at 0, so an object whose flags were
 * never set reads as unknown rather than no. mGender has no entry in that list and is kept apart
 * from gender; setting one does not change the other.
 */
package com.dorlalia.activity_kb_common.bean;

/**
 * {
 * appkey	string	注册的appkey
 * username	string	用户名
 * nickname	string	昵称
 * signature	string	签名
 * gender	string	0未知，1男，2女
 * region	string	地区
 * address	string	详细地址
 * birthday	string	生日，格式yyyy-MM-dd
 * memo_name	string	备注名
 * memo_others	string	其他备注
 * blacklist	int	-1未知，0否，1是
 * noDisturb	int	-1未知，0否，1是
 * isFriend	int	0否，1是
 * star	int	-1未知，0否，1是
 * avatar	string	用户头像id
 * uid	long	用户id
 * mtime	long	最后更新时间
 * extras	obj	国际化字段
 * }
 */

public class JgUserInfo {
    private String address;
    private String appkey;
    private String avatar;
    private String birthday;
    /**
     * Defaults to -1, meaning unknown in the list below; 0 and 1 are the other listed values.
     */
    private int blacklist = -1;
    private ExtrasBean extras;
    private String gender;
    /**
     * Defaults to 0, matching the list, which gives isFriend no unknown value.
     */
    private int isFriend = 0;
    private String mGender;
    private String memo_name;
    private String memo_others;
    /**
     * A long, so values beyond the int range fit; it is 0 when unset.
     */
    private long mtime;
    private String nickname;
    /**
     * Defaults to -1, like blacklist and star.
     */
    private int noDisturb = -1;
    private String region;
    private String signature;
    private int star = -1;
    /**
     * A long, as the list gives. It is 0 until setUid is called, so here 0 cannot be told apart
     * from a missing id.
     */
    private long uid;
    private String username;

    public String getAddress() {
        return address;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBlacklist() {
        return blacklist;
    }

    public ExtrasBean getExtras() {
        return extras;
    }

    public String getGender() {
        return gender;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public String getMGender() {
        return mGender;
    }

    public String getMemo_name() {
        return memo_name;
    }

    public String getMemo_others() {
        return memo_others;
    }

    public long getMtime() {
        return mtime;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNoDisturb() {
        return noDisturb;
    }

    public String getRegion() {
        return region;
    }

    public String getSignature() {
        return signature;
    }

    public int getStar() {
        return star;
    }

    public long getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBlacklist(int blacklist) {
        this.blacklist = blacklist;
    }

    public void setExtras(ExtrasBean extras) {
        this.extras = extras;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public void setMGender(String MGender) {
        this.mGender = MGender;
    }

    public void setMemo_name(String memo_name) {
        this.memo_name = memo_name;
    }

    public void setMemo_others(String memo_others) {
        this.memo_others = memo_others;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNoDisturb(int noDisturb) {
        this.noDisturb = noDisturb;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    /**
     * Has no fields, so an instance carries no data and only gives extras a type.
     */
    public static class ExtrasBean {
    }
}
