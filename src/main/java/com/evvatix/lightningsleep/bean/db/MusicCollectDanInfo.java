/*
 * LitePal row for one collected single track: LitePal stores each private field in a column of the
 * same name, filled through the setters and written by the inherited LitePalSupport save methods.
 */
package com.evvatix.lightningsleep.bean.db;

import org.litepal.crud.LitePalSupport;

/**
 * 收藏的单曲。
 */
public class MusicCollectDanInfo extends LitePalSupport {

    /** 曲目id */
    private int musicId;
    /** 名称 */
    private String name;
    /** 音频地址 */
    private String url;
    /** 图片 */
    private String img;

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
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
}
