/*
 * LitePal-persisted record of one recording's date, time and audio address strings. Unlike
 * DreamVolInfo it has only the default constructor, so its fields start null and are set one by
 * one.
 */
package com.evvatix.lightningsleep.bean.db;

import org.litepal.crud.LitePalSupport;

public class SleepReportSnoreInfo extends LitePalSupport {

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
