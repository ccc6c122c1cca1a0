/*
 * Persists one sleep report through LitePal: extending LitePalSupport lets each instance be saved
 * and queried as a table row whose columns follow these fields. The class only holds values, and
 * each getter and setter reads or writes one field directly with no checks.
 * CalendarGridViewAdapter reads only sleepdate and judge, to place and colour a day's marker.
 */
package com.evvatix.lightningsleep.bean.db;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * Numeric fields start at 0 and string fields at null until set, so an unset judge of 0 draws no
 * coloured marker. The state and snore lists start empty, so their getters return a list rather
 * than null unless a setter passes null.
 */
public class SleepReportInfo extends LitePalSupport {

    /**
     * 主键
     */
    private int id;
    /**
     * 日期
     */
    private String sleepdate;
    /**
     * 开始时间
     */
    private String starttime;
    /**
     * 结束时间
     */
    private String endtime;
    /**
     * 得分
     */
    private int score;
    /**
     * 星级
     */
    private int star;
    /**
     * 评判值
     */
    private int judge;
    /**
     * 睡眠时间
     */
    private String sleepTime;
    /**
     * 体动
     */
    private int norse;
    /**
     * 年龄
     */
    private int age;
    /**
     * 白天做梦概率
     */
    private int dayDream;
    /**
     * 鼾声次数
     */
    private int snoreNum;
    /**
     * 鼾声分贝
     */
    private int snoreDecibel;
    /**
     * 鼾声时间
     */
    private String snoreTime;
    /**
     * 鼾声比例
     */
    private String snoreRate;
    /**
     * 梦话次数
     */
    private int noiseNum;
    /**
     * 梦话分贝
     */
    private int noiseDecibel;
    /**
     * 睡眠状态
     */
    private String sleepState;
    /**
     * 夜间做梦概率
     */
    private int snoreDream;

    /**
     * 床外状态
     */
    private List<SleepReportStateInfo> state = new ArrayList<>();

    /**
     * 梦呓音乐电台
     */
    private List<SleepReportSnoreInfo> snore = new ArrayList<>();

    /**
     * 总时长
     */
    private String sleepTotalTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * CalendarGridViewAdapter compares this text for exact string equality with
     * TimeUtils.milliseconds6String of each cell's date. A date stored in any other format, or
     * with extra spaces, gets no marker.
     */
    public String getSleepdate() {
        return sleepdate;
    }

    public void setSleepdate(String sleepdate) {
        this.sleepdate = sleepdate;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    /**
     * Read by CalendarGridViewAdapter, which maps 1, 2, 3 and 4 to four calendar colour images.
     * For a matched day, 0 (the default) and any other value leave the image empty.
     */
    public int getJudge() {
        return judge;
    }

    public void setJudge(int judge) {
        this.judge = judge;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public String getSleepTotalTime() {
        return sleepTotalTime;
    }

    public void setSleepTotalTime(String sleepTotalTime) {
        this.sleepTotalTime = sleepTotalTime;
    }

    public int getNorse() {
        return norse;
    }

    public void setNorse(int norse) {
        this.norse = norse;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getDayDream() {
        return dayDream;
    }

    public void setDayDream(int dayDream) {
        this.dayDream = dayDream;
    }

    public int getSnoreNum() {
        return snoreNum;
    }

    public void setSnoreNum(int snoreNum) {
        this.snoreNum = snoreNum;
    }

    public int getSnoreDecibel() {
        return snoreDecibel;
    }

    public void setSnoreDecibel(int snoreDecibel) {
        this.snoreDecibel = snoreDecibel;
    }

    public String getSnoreTime() {
        return snoreTime;
    }

    public void setSnoreTime(String snoreTime) {
        this.snoreTime = snoreTime;
    }

    public String getSnoreRate() {
        return snoreRate;
    }

    public void setSnoreRate(String snoreRate) {
        this.snoreRate = snoreRate;
    }

    public int getNoiseNum() {
        return noiseNum;
    }

    public void setNoiseNum(int noiseNum) {
        this.noiseNum = noiseNum;
    }

    public int getNoiseDecibel() {
        return noiseDecibel;
    }

    public void setNoiseDecibel(int noiseDecibel) {
        this.noiseDecibel = noiseDecibel;
    }

    public String getSleepState() {
        return sleepState;
    }

    public void setSleepState(String sleepState) {
        this.sleepState = sleepState;
    }

    public int getSnoreDream() {
        return snoreDream;
    }

    public void setSnoreDream(int snoreDream) {
        this.snoreDream = snoreDream;
    }

    /**
     * Returns the internal list itself, not a copy, so adding to or removing from it changes this
     * report directly.
     */
    public List<SleepReportStateInfo> getState() {
        return state;
    }

    /**
     * Stores the given list reference as it is. Later changes by the caller show through this
     * report, and null makes getState return null.
     */
    public void setState(List<SleepReportStateInfo> state) {
        this.state = state;
    }

    /**
     * Each SleepReportSnoreInfo element holds one recording's date, time and audio address. Like
     * getState, this returns the list by reference.
     */
    public List<SleepReportSnoreInfo> getSnore() {
        return snore;
    }

    public void setSnore(List<SleepReportSnoreInfo> snore) {
        this.snore = snore;
    }
}
