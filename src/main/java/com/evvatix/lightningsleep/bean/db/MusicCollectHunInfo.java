/*
 * LitePal row for one collected mix of three slots, each slot an audio url and a cover img, set
 * through the setters and saved with the inherited LitePalSupport methods.
 */
package com.evvatix.lightningsleep.bean.db;

import org.litepal.crud.LitePalSupport;

/**
 * 收藏的混音（三首曲目）。
 */
public class MusicCollectHunInfo extends LitePalSupport {

    /** 主键 */
    private int id;
    /** 名称 */
    private String name;
    /** 三首曲目的音频地址 */
    private String url1;
    /**
     * Slot numbers pair up: url2 goes with img2, as url1 goes with img1 and url3 with img3.
     */
    private String url2;
    private String url3;
    /** 三首曲目的封面图 */
    private String img1;
    private String img2;
    private String img3;

    /**
     * LitePal sets id when the row is saved or loaded, so an object that was never saved reports
     * 0.
     */
    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }
}
