// Stands in for the Baidu face liveness SDK (not on Maven Central): an event of a liveness check, with its time, tags and quality values.
package com.baidu.idl.facelive.api.entity;

import java.util.HashMap;
import java.util.Map;

public class LivenessStatus {
    private String eventName;
    private long eventTime;
    private final Map<String, String> tags = new HashMap<>();
    private String qualityRemind;
    private float currentValue;
    private float thresholdValue;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    public Map<String, String> getTags() {
        return tags;
    }

    public void setQualityRemind(String qualityRemind) {
        this.qualityRemind = qualityRemind;
    }

    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
    }

    public void setThresholdValue(float thresholdValue) {
        this.thresholdValue = thresholdValue;
    }
}
