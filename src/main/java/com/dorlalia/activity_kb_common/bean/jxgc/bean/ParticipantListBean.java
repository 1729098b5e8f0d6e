package com.dorlalia.activity_kb_common.bean.jxgc.bean;

/**
 * Describes one entry of MeetingInfo's participantList using four strings. hasVideo and
 * isListeningOnly are held as text rather than as booleans, so callers must compare or parse them,
 * and a missing value stays null.
 */
public class ParticipantListBean {

    private String fullName;
    private String hasVideo;
    private String isListeningOnly;
    private String role;

    public String getFullName() {
        return fullName;
    }

    public String getHasVideo() {
        return hasVideo;
    }

    /**
     * Despite the is prefix it returns a String, so it is an ordinary getter paired with
     * setIsListeningOnly.
     */
    public String getIsListeningOnly() {
        return isListeningOnly;
    }

    public String getRole() {
        return role;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setHasVideo(String hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setIsListeningOnly(String isListeningOnly) {
        this.isListeningOnly = isListeningOnly;
    }

    public void setRole(String role) {
        this.role = role;
    }

}
