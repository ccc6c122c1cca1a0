/*
 * Eight columns shared by the track tables: LitePal stores the fields of this abstract class in
 * each subclass's own table, next to the id key that LitePal adds itself.
 */
package com.evvatix.lightningsleep.bean.db;

import org.litepal.crud.LitePalSupport;

/**
 * 八张曲目表共同的列；每张表是它的一个子类，首次启动时由 MainActivity 从 Constant 写入。
 */
public abstract class MusicTrackInfo extends LitePalSupport {


    /** 曲目id */
    private int musicId;
    /** 名称 */
    private String name;
    /** 音频地址 */
    private String url;
    /** 背景图 */
    private String img;
    /** 首页推荐图 */
    private String img1;
    /** 封面图 */
    private String img2;
    /** 收藏：1未收藏，2已收藏 */
    private int collect;
    /** 购买：1免费，2会员 */
    private int buy;

    public int getMusicId() {
        return musicId;
    }

    /**
     * musicId holds the catalogue id from Constant, for example 301, and is separate from the id
     * key that LitePal assigns.
     */
    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public int getCollect() {
        return collect;
    }

    /**
     * Setting collect, like setting buy, changes only this object; the table keeps the old value
     * until the row is saved or updated through LitePal.
     */
    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }
}
