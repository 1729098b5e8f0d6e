// Stands in for the Baidu face liveness SDK (not on Maven Central): the settings of the liveness screens (language "ZH_CN" or "EN", sound, who is checked, what
// is shown).
package com.baidu.idl.facelive.api.entity;

public class FaceLiveConfig {
    private String livenessLanguage = "ZH_CN";
    private boolean sound = true;
    private boolean openActionLive = true;
    private String name;
    private String idcardNumber;
    private boolean showLanguageSwitch = false;
    private boolean showTimeoutDialog = true;
    private boolean showResultView = false;
    private LivenessValueModel livenessValueModel = new LivenessValueModel();

    /** The language of the screens: "ZH_CN" or "EN". */
    public String isLivenessLanguage() {
        return livenessLanguage;
    }

    public void setLivenessLanguage(String language) {
        livenessLanguage = language;
    }

    public boolean isSound() {
        return sound;
    }

    public boolean isOpenActionLive() {
        return openActionLive;
    }

    public String getName() {
        return name;
    }

    public String getIdcardNumber() {
        return idcardNumber;
    }

    public boolean isShowLanguageSwitch() {
        return showLanguageSwitch;
    }

    public boolean isShowTimeoutDialog() {
        return showTimeoutDialog;
    }

    /** Whether the module shows its own result page instead of answering the caller. */
    public boolean isShowResultView() {
        return showResultView;
    }

    public LivenessValueModel getLivenessValueModel() {
        return livenessValueModel;
    }
}
