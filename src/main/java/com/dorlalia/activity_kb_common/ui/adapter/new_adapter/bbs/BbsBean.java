package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帖子实体
 */

public class BbsBean implements Parcelable {
    /**
     * Every string starts as "" because equals calls equals on each field directly. A null passed
     * to a setter or read back from a parcel breaks that.
     */
    private String userType = "";
    private String contentState = "";
    private String id = "";
    private String userName = "";
    private String createTime = "";
    private String title = "";
    private String content = "";
    private String readCount = "";
    private String replyCount = "";
    private String agreeCount = "";
    private String attachments = "";
    private String replyId = "";
    private String replyUserName = "";
    private String oriContent = "";
    private String replyContent = "";
    private String replyTime = "";
    private String userId = "";
    private String agreeFlag = "";

    private String topFlag = "";//置顶标识
    private String sourceType = "";
    private String extra = "";

    public BbsBean() {
        // A new bean has contentState "0" rather than "". Two fresh beans still compare equal.
        contentState = "0";
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getContent() {
        return content;
    }

    public String getContentState() {
        return contentState;
    }

    public String getUserId() {
        return userId;
    }

    public String getId() {
        return id;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public String getExtra() {
        return extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserType(String userType) {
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

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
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

    public void setReplyContent(String replyContent) {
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Requires the exact class, so an instance of a subclass never equals a BbsBean.
        if (o.getClass() == BbsBean.class) {
            BbsBean oBean = (BbsBean) o;
            // The negations reduce to "all twenty listed fields are equal". userId is the one
            // field not compared, so beans differing only in userId are equal.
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

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentState(String contentState) {
        this.contentState = contentState;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTopFlag(String topFlag) {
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

    @Override
    public String toString() {
        // Logs only part of the state. replyTime, userId, agreeFlag, sourceType and extra are left
        // out, and topFlag prints as iszd.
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

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the reads in BbsBean(Parcel) field for field. userId is not
        // written, so an unparcelled bean gets the initializer value "".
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
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    //parcelable支持类
    public static final Creator<BbsBean> CREATOR = new Creator<BbsBean>() {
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
     * Field initializers run before this body, so userId stays "". Adding a field means writing
     * and reading it at the same position in both methods.
     */
    public BbsBean(Parcel parcel) {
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
        contentState = parcel.readString();
        userType = parcel.readString();
        replyTime = parcel.readString();
        agreeFlag = parcel.readString();
        topFlag = parcel.readString();
        sourceType = parcel.readString();
        extra = parcel.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
