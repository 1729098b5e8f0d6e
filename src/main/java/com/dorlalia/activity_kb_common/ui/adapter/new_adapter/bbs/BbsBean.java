/*
 * Carries one forum post with its reply, author and target-user details, every value a String that
 * starts as the empty string. Screens fill it through setters and read it through getters, several
 * of which use a different name from the field they touch. It implements Parcelable: writeToParcel
 * writes all thirty-five fields in a fixed order, CREATOR passes the Parcel to the Parcel
 * constructor, and that constructor reads them back in the same order. equals and hashCode use the
 * same twenty of those fields, so the hash contract holds between them.
 */
package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 帖子实体
 */

public class BbsBean implements Parcelable {
    /**
     * Because of these initializers, a bean from the no-argument constructor returns "" from any
     * getter until a setter runs; the Parcel constructor overwrites every one with the value read.
     */
    private String userType = "";
    /**
     * Exposed as getExpandState and setExpandState.
     */
    private String contentState = "";
    /**
     * Exposed as getDm and setDm, and compared first in equals.
     */
    private String id = "";
    private String userName = "";
    private String createTime = "";
    private String title = "";
    /**
     * Written by setNr and read by getContent; oriContent is held separately.
     */
    private String content = "";
    /**
     * Counts are kept as the strings given, with no parsing or range check.
     */
    private String readCount = "";
    private String replyCount = "";
    private String agreeCount = "";
    /**
     * One string for all attachments, written by setImages and read by getImageList.
     */
    private String attachments = "";
    private String replyId = "";
    private String replyUserName = "";
    private String oriContent = "";
    private String replyContent = "";
    private String replyTime = "";
    private String userId = "";
    /**
     * Included in equals, hashCode and the parcel but not in toString.
     */
    private String agreeFlag = "";

    /**
     * Written by setIszd and read by getTopState.
     */
    private String topFlag = "";//置顶标识
    /**
     * Returned by getType and set by setSourceType.
     */
    private String sourceType = "";
    private String extra = "";
    private String lxfs = "";//联系方式
    private String xxmc = "";//学校名称
    /**
     * Returned by getJid.
     */
    private String sqr = "";//发帖人账号
    private String sex = "";
    private String kinds = "";
    private String bjdm = "";//班级代码
    private String toId = "";
    private String toName = "";
    private String toBjmc = "";
    private String toXb = "";
    /**
     * toUuid, areaName and className have setters but no getters here; they leave the bean only
     * through writeToParcel.
     */
    private String toUuid = "";
    private String areaName = "";
    private String className = "";
    private String userNumber = "";

    /**
     * Only this constructor sets contentState to "0"; a bean from a Parcel takes the written value
     * instead.
     */
    public BbsBean() {
        contentState = "0";
    }

    public String getType() {
        return sourceType;
    }

    public String getContent() {
        return content;
    }

    public String getExpandState() {
        return contentState;
    }

    public String getUserId() {
        return userId;
    }

    public String getDm() {
        return id;
    }

    public String getTopState() {
        return topFlag;
    }

    public String getExtra() {
        return extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes userType, which getUserType returns.
     */
    public void setUsertype(String userType) {
        this.userType = userType;
    }

    public String getUserType() {
        return userType;
    }

    public void setAgreeCount(String agreeCount) {
        this.agreeCount = agreeCount;
    }

    public String getAgreeCount() {
        return agreeCount;
    }

    public void setImages(String attachments) {
        this.attachments = attachments;
    }

    public String getImageList() {
        return attachments;
    }

    /**
     * Writes createTime, which getTime returns.
     */
    public void setSqsj(String createTime) {
        this.createTime = createTime;
    }

    public String getTime() {
        return createTime;
    }

    public void setOriContent(String oriContent) {
        this.oriContent = oriContent;
    }

    public String getOriContent() {
        return oriContent;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getReadCount() {
        return readCount;
    }

    /**
     * Writes replyContent, which getReplyContent returns.
     */
    public void setPj(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getReplyTime() {
        return replyTime;
    }

    /**
     * Writes userName, which getName returns.
     */
    public void setXm(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return userName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Matches only an object whose class is exactly BbsBean, so an instance of a subclass
        // never equals one.
        if (o.getClass() == BbsBean.class) {
            BbsBean oBean = (BbsBean) o;
            // True only when all twenty listed fields are equal by String.equals; lxfs, xxmc, sqr,
            // sex, kinds, bjdm, toId, toName, toBjmc, toXb, toUuid, areaName, className,
            // userNumber and userId are not compared, so two posts differing only in those count
            // as equal.
            return !(!oBean.id.equals(id) || !oBean.userName.equals(userName)
                    || !oBean.createTime.equals(createTime)
                    || !oBean.title.equals(title)
                    || !oBean.content.equals(content)
                    || !oBean.readCount.equals(readCount)
                    || !oBean.replyCount.equals(replyCount)
                    || !oBean.agreeCount.equals(agreeCount)
                    || !oBean.attachments.equals(attachments)
                    || !oBean.replyId.equals(replyId)
                    || !oBean.replyUserName.equals(replyUserName)
                    || !oBean.oriContent.equals(oriContent)
                    || !oBean.replyContent.equals(replyContent)
                    || !oBean.contentState.equals(contentState)
                    || !oBean.userType.equals(userType)
                    || !oBean.replyTime.equals(replyTime)
                    || !oBean.topFlag.equals(topFlag)
                    || !oBean.sourceType.equals(sourceType)
                    || !oBean.extra.equals(extra)
                    || !oBean.agreeFlag.equals(agreeFlag)
            );
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the twenty fields equals compares, so equal beans give equal hashes;
        // Arrays.hashCode counts a null element as 0.
        return Arrays.hashCode(new Object[]{id, userName, createTime, title, content, readCount,
                replyCount, agreeCount, attachments, replyId, replyUserName, oriContent,
                replyContent, contentState, userType, replyTime, topFlag, sourceType, extra,
                agreeFlag});
    }

    public String getTitle() {
        return title;
    }

    public void setNr(String content) {
        this.content = content;
    }

    public void setExpandState(String contentState) {
        this.contentState = contentState;
    }

    /**
     * Writes userId, which travels in the parcel but is not part of equals or hashCode.
     */
    public void setUuid(String userId) {
        this.userId = userId;
    }

    public void setDm(String id) {
        this.id = id;
    }

    public void setIszd(String topFlag) {
        this.topFlag = topFlag;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getAgreeFlag() {
        return agreeFlag;
    }

    public void setAgreeFlag(String agreeFlag) {
        this.agreeFlag = agreeFlag;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    /**
     * Returns the xxmc field.
     */
    public String getSchoolName() {
        return xxmc;
    }

    public void setXxmc(String xxmc) {
        this.xxmc = xxmc;
    }

    public String getJid() {
        return sqr;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Writes sex, read by getSex; toXb is a separate field for the target user.
     */
    public void setXb(String sex) {
        this.sex = sex;
    }

    public String getKinds() {
        return kinds;
    }

    public void setKinds(String kinds) {
        this.kinds = kinds;
    }

    /**
     * Returns the bjdm field.
     */
    public String getClassCode() {
        return bjdm;
    }

    public void setBjdm(String bjdm) {
        this.bjdm = bjdm;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToBjmc() {
        return toBjmc;
    }

    public void setToBjmc(String toBjmc) {
        this.toBjmc = toBjmc;
    }

    public String getToXb() {
        return toXb;
    }

    public void setToXb(String toXb) {
        this.toXb = toXb;
    }

    public void setToUuid(String toUuid) {
        this.toUuid = toUuid;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    @Override
    public String toString() {
        // Includes sixteen of the fields; labels such as mContentSta and ceateTime are the strings
        // as written here rather than field names.
        return "BbsBean{" +
                "mUserType='" + userType + '\'' +
                ", mContentSta='" + contentState + '\'' +
                ", id='" + id + '\'' +
                ", userName='" + userName + '\'' +
                ", ceateTime='" + createTime + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", readCount='" + readCount + '\'' +
                ", replyCount='" + replyCount + '\'' +
                ", agreeCount='" + agreeCount + '\'' +
                ", attachments='" + attachments + '\'' +
                ", replyId='" + replyId + '\'' +
                ", replyUserName='" + replyUserName + '\'' +
                ", oriContent='" + oriContent + '\'' +
                ", replyContent='" + replyContent + '\'' +
                ", iszd='" + topFlag + '\'' +
                '}';
    }

    /**
     * The flags argument is not used; writeString also accepts null, so a field set to null comes
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the reads in BbsBean(Parcel) field for field.
        parcel.writeString(id);
        parcel.writeString(userName);
        parcel.writeString(createTime);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(readCount);
        parcel.writeString(replyCount);
        parcel.writeString(agreeCount);
        parcel.writeString(attachments);
        parcel.writeString(replyId);
        parcel.writeString(replyUserName);
        parcel.writeString(oriContent);
        parcel.writeString(replyContent);
        parcel.writeString(contentState);
        parcel.writeString(userType);
        parcel.writeString(replyTime);
        parcel.writeString(agreeFlag);
        parcel.writeString(topFlag);
        parcel.writeString(sourceType);
        parcel.writeString(extra);
        parcel.writeString(lxfs);
        parcel.writeString(xxmc);
        parcel.writeString(sqr);
        parcel.writeString(sex);
        parcel.writeString(kinds);
        parcel.writeString(bjdm);
        parcel.writeString(toId);
        parcel.writeString(toName);
        parcel.writeString(toBjmc);
        parcel.writeString(toXb);
        parcel.writeString(toUuid);
        parcel.writeString(areaName);
        parcel.writeString(className);
        parcel.writeString(userNumber);
        // userId goes last even though it is declared among the first fields, and the Parcel
        // constructor reads it last too.
        parcel.writeString(userId);
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    //parcelable支持类
    public static final Creator<BbsBean> CREATOR = new Creator<BbsBean>() {
        // Defers to the Parcel constructor, which holds the read order.
        @Override
        public BbsBean createFromParcel(Parcel parcel) {
            return new BbsBean(parcel);
        }

        @Override
        public BbsBean[] newArray(int i) {
            return new BbsBean[i];
        }
    };

    /**
     * Field initializers run before this body. Adding a field means writing
     * and reading it at the same position in both methods.
     */
    public BbsBean(Parcel parcel) {
        // Reading id first mirrors writeToParcel; swapping, say, the first two reads would put the
        // author name in id and the post id in userName.
        id = parcel.readString();
        userName = parcel.readString();
        createTime = parcel.readString();
        title = parcel.readString();
        content = parcel.readString();
        readCount = parcel.readString();
        replyCount = parcel.readString();
        agreeCount = parcel.readString();
        attachments = parcel.readString();
        replyId = parcel.readString();
        replyUserName = parcel.readString();
        oriContent = parcel.readString();
        replyContent = parcel.readString();
        // contentState is read back rather than reset to "0", so the expand state set before
        // parceling survives.
        contentState = parcel.readString();
        userType = parcel.readString();
        replyTime = parcel.readString();
        agreeFlag = parcel.readString();
        topFlag = parcel.readString();
        sourceType = parcel.readString();
        extra = parcel.readString();
        lxfs = parcel.readString();
        xxmc = parcel.readString();
        sqr = parcel.readString();
        sex = parcel.readString();
        kinds = parcel.readString();
        bjdm = parcel.readString();
        toId = parcel.readString();
        toName = parcel.readString();
        toBjmc = parcel.readString();
        toXb = parcel.readString();
        toUuid = parcel.readString();
        areaName = parcel.readString();
        className = parcel.readString();
        userNumber = parcel.readString();
        userId = parcel.readString();
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors, which fits since only strings are written.
        return 0;
    }
}
