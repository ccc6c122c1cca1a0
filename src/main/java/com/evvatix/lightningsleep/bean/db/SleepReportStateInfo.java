/*
 * One point of a stored sleep curve: fvalue and sleeptime are set through the setters, and LitePal
 * keeps each in its own column.
 */
package com.evvatix.lightningsleep.bean.db;

import org.litepal.crud.LitePalSupport;

/**
 * 睡眠曲线上的一个点，SleepReportInfo 以 state 列表保存。
 */
public class SleepReportStateInfo extends LitePalSupport {

    /** 曲线值 */
    private int fvalue;
    /** 时间 */
    private String sleeptime;

    public int getFvalue() {
        return fvalue;
    }

    public void setFvalue(int fvalue) {
        this.fvalue = fvalue;
    }

    public void setSleeptime(String sleeptime) {
        this.sleeptime = sleeptime;
    }
}
