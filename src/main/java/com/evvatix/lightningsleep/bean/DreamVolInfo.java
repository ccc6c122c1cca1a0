/*
 * Serializable value holder for one dream recording: its date, time and audio address, all kept as
 * plain strings with no parsing or checks.
 */
package com.evvatix.lightningsleep.bean;

import java.io.Serializable;

public class DreamVolInfo implements Serializable {
    /**
     *  日期
     */
    private String dreamDate;
    /** 时间 */
    private String dreamTime;
    /**
     * 音频地址
     */
    private String dreamUrl;

    /**
     * Leaves all three fields null until the setters fill them. The three-argument constructor
     * sets them all at once.
     */
    public DreamVolInfo(){}

    public DreamVolInfo(String dreamDate, String dreamTime, String dreamUrl) {
        this.dreamDate = dreamDate;
        this.dreamTime = dreamTime;
        this.dreamUrl = dreamUrl;
    }

    public String getDreamDate() {
        return dreamDate;
    }

    public void setDreamDate(String dreamDate) {
        this.dreamDate = dreamDate;
    }

    public String getDreamTime() {
        return dreamTime;
    }

    public void setDreamTime(String dreamTime) {
        this.dreamTime = dreamTime;
    }

    public String getDreamUrl() {
        return dreamUrl;
    }

    public void setDreamUrl(String dreamUrl) {
        this.dreamUrl = dreamUrl;
    }
}
