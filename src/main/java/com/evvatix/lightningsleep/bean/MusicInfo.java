/*
 * Read-only track record: the constructor sets all eight fields and the class has no setters, so a
 * value can change only by building a new object.
 */
package com.evvatix.lightningsleep.bean;

/**
 * 曲目数据（由 Constant 构造，首次启动时写入各曲目表）
 */
public class MusicInfo {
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

    /**
     * img, img1 and img2 are all Strings, and collect and buy are both ints, so swapped arguments
     * still compile but store the wrong image or flag.
     */
    public MusicInfo(int musicId, String name, String url, String img, String img1, String img2, int collect, int buy) {
        this.musicId = musicId;
        this.name = name;
        this.url = url;
        this.img = img;
        this.img1 = img1;
        this.img2 = img2;
        this.collect = collect;
        this.buy = buy;
    }

    public int getMusicId() {
        return musicId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public int getCollect() {
        return collect;
    }

    public int getBuy() {
        return buy;
    }
}
