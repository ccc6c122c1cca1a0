/*
 * Keeps the server base address, the WeChat payment keys and the whole track catalogue as static
 * constants. HOST and every id, collect and buy value are compile-time constants, so Java copies
 * them into the classes that use them at build time. Each track's audio address and three image
 * addresses are built from its id by the private url and img helpers when the class loads, so
 * changing HOST or an id moves all four addresses of a track together.
 */
package com.evvatix.lightningsleep.content;

/**
 * 常量：服务器地址、微信支付常量和全部曲目数据。
 */
public class Constant {

    /** 服务器地址（唯一的主机设置，指向本机） */
    public static final String HOST = "http://localhost:18765/";

    /** 微信 AppID（占位值） */
    public static final String WX_APP_ID = "wx0000000000000000";
    /** SP 键：微信支付订单号 */
    public static final String WX_ORDER_NUM = "wx_order_num";
    /** SP 键：微信支付的会员类型（1年，2月） */
    public static final String WX_ORDER_VIPTYPE = "wx_order_viptype";

    /** 音频地址 */
    private static String url(int id) {
        // Example: url(301) yields HOST followed by music/301.mp3; the id is printed in plain
        // decimal, so the file name is exactly the id.
        return HOST + "music/" + id + ".mp3";
    }

    /** 图片地址，suffix 为 ""（背景）、"_1"（推荐图）或 "_2"（封面） */
    private static String img(int id, String suffix) {
        // Example: img(301, "_1") yields HOST followed by img/301_1.png, and img(301, "_2") yields
        // img/301_2.png, so each track's three image files share one id stem.
        return HOST + "img/" + id + suffix + ".png";
    }

    /*
     * 曲目：id 按分类取段（推荐101-199，自然201-299，乐器301-399，童谣401-499，轻音乐501-599，冥想601-699）；
     * collect 1 = 未收藏；buy 1 = 免费，2 = 会员。
     */
    public static final int music1_id = 301, music1_collect = 1, music1_buy = 1;
    /**
     * Each track is two declarations: an int line with id, collect and buy, then a String line
     * whose addresses are built from that id. Track 1, with id 301, gets music/301.mp3 plus
     * img/301.png, img/301_1.png and img/301_2.png under HOST. The number in musicN is only the
     * track's position in this list, not its id.
     */
    public static final String music1_name = "古筝流水", music1_url = url(music1_id),
            music1_img = img(music1_id, ""), music1_img1 = img(music1_id, "_1"), music1_img2 = img(music1_id, "_2");
    public static final int music2_id = 401, music2_collect = 1, music2_buy = 1;
    public static final String music2_name = "小星星", music2_url = url(music2_id),
            music2_img = img(music2_id, ""), music2_img1 = img(music2_id, "_1"), music2_img2 = img(music2_id, "_2");
    /**
     * Ids must stay distinct across all 31 tracks, because the id alone names the audio and image
     * files; two tracks sharing an id would play and show the same files.
     */
    public static final int music3_id = 402, music3_collect = 1, music3_buy = 1;
    public static final String music3_name = "摇篮曲", music3_url = url(music3_id),
            music3_img = img(music3_id, ""), music3_img1 = img(music3_id, "_1"), music3_img2 = img(music3_id, "_2");
    public static final int music4_id = 302, music4_collect = 1, music4_buy = 1;
    public static final String music4_name = "吉他夜话", music4_url = url(music4_id),
            music4_img = img(music4_id, ""), music4_img1 = img(music4_id, "_1"), music4_img2 = img(music4_id, "_2");
    public static final int music5_id = 201, music5_collect = 1, music5_buy = 1;
    public static final String music5_name = "细雨屋檐", music5_url = url(music5_id),
            music5_img = img(music5_id, ""), music5_img1 = img(music5_id, "_1"), music5_img2 = img(music5_id, "_2");
    /**
     * Tracks 1 to 5 all have buy 1, and track 6 is the first with buy 2.
     */
    public static final int music6_id = 303, music6_collect = 1, music6_buy = 2;
    public static final String music6_name = "大提琴梦境", music6_url = url(music6_id),
            music6_img = img(music6_id, ""), music6_img1 = img(music6_id, "_1"), music6_img2 = img(music6_id, "_2");
    public static final int music7_id = 304, music7_collect = 1, music7_buy = 2;
    public static final String music7_name = "八音盒", music7_url = url(music7_id),
            music7_img = img(music7_id, ""), music7_img1 = img(music7_id, "_1"), music7_img2 = img(music7_id, "_2");
    /**
     * Id 108 is the first id from the 101-199 range to appear, while ids 101 to 107 come last as
     * tracks 25 to 31, so list order does not follow id order.
     */
    public static final int music8_id = 108, music8_collect = 1, music8_buy = 1;
    public static final String music8_name = "钢琴夜曲", music8_url = url(music8_id),
            music8_img = img(music8_id, ""), music8_img1 = img(music8_id, "_1"), music8_img2 = img(music8_id, "_2");
    /**
     * In the 501-599 range, 501 (track 9) and 502 (track 16) have buy 1, while 503 and 504 have
     * buy 2.
     */
    public static final int music9_id = 501, music9_collect = 1, music9_buy = 1;
    public static final String music9_name = "午后阳光", music9_url = url(music9_id),
            music9_img = img(music9_id, ""), music9_img1 = img(music9_id, "_1"), music9_img2 = img(music9_id, "_2");
    /**
     * Track 10, with id 403, is the first of the 401-499 range with buy 2; 401 and 402 come before
     * it with buy 1.
     */
    public static final int music10_id = 403, music10_collect = 1, music10_buy = 2;
    public static final String music10_name = "宝宝晚安", music10_url = url(music10_id),
            music10_img = img(music10_id, ""), music10_img1 = img(music10_id, "_1"), music10_img2 = img(music10_id, "_2");
    public static final int music11_id = 109, music11_collect = 1, music11_buy = 2;
    public static final String music11_name = "月光摇篮", music11_url = url(music11_id),
            music11_img = img(music11_id, ""), music11_img1 = img(music11_id, "_1"), music11_img2 = img(music11_id, "_2");
    /**
     * Ids in the 201-299 range appear in increasing order, 201, 202, 203 and 204, as tracks 5, 12,
     * 15 and 18.
     */
    public static final int music12_id = 202, music12_collect = 1, music12_buy = 1;
    public static final String music12_name = "山谷清风", music12_url = url(music12_id),
            music12_img = img(music12_id, ""), music12_img1 = img(music12_id, "_1"), music12_img2 = img(music12_id, "_2");
    public static final int music13_id = 110, music13_collect = 1, music13_buy = 1;
    public static final String music13_name = "竖琴微光", music13_url = url(music13_id),
            music13_img = img(music13_id, ""), music13_img1 = img(music13_id, "_1"), music13_img2 = img(music13_id, "_2");
    public static final int music14_id = 404, music14_collect = 1, music14_buy = 2;
    public static final String music14_name = "数羊入梦", music14_url = url(music14_id),
            music14_img = img(music14_id, ""), music14_img1 = img(music14_id, "_1"), music14_img2 = img(music14_id, "_2");
    public static final int music15_id = 203, music15_collect = 1, music15_buy = 2;
    public static final String music15_name = "远方雷雨", music15_url = url(music15_id),
            music15_img = img(music15_id, ""), music15_img1 = img(music15_id, "_1"), music15_img2 = img(music15_id, "_2");
    public static final int music16_id = 502, music16_collect = 1, music16_buy = 1;
    public static final String music16_name = "云端漫步", music16_url = url(music16_id),
            music16_img = img(music16_id, ""), music16_img1 = img(music16_id, "_1"), music16_img2 = img(music16_id, "_2");
    /**
     * Id 603 appears before 602, 604 and 601, which follow as tracks 22 to 24, so code that needs
     * the 601-699 tracks in id order must sort them itself.
     */
    public static final int music17_id = 603, music17_collect = 1, music17_buy = 2;
    public static final String music17_name = "深度放松", music17_url = url(music17_id),
            music17_img = img(music17_id, ""), music17_img1 = img(music17_id, "_1"), music17_img2 = img(music17_id, "_2");
    public static final int music18_id = 204, music18_collect = 1, music18_buy = 2;
    public static final String music18_name = "深海低语", music18_url = url(music18_id),
            music18_img = img(music18_id, ""), music18_img1 = img(music18_id, "_1"), music18_img2 = img(music18_id, "_2");
    public static final int music19_id = 111, music19_collect = 1, music19_buy = 2;
    public static final String music19_name = "静心呼吸", music19_url = url(music19_id),
            music19_img = img(music19_id, ""), music19_img1 = img(music19_id, "_1"), music19_img2 = img(music19_id, "_2");
    /**
     * Id 504 (track 20) is listed before 503 (track 21).
     */
    public static final int music20_id = 504, music20_collect = 1, music20_buy = 2;
    public static final String music20_name = "湖畔静思", music20_url = url(music20_id),
            music20_img = img(music20_id, ""), music20_img1 = img(music20_id, "_1"), music20_img2 = img(music20_id, "_2");
    public static final int music21_id = 503, music21_collect = 1, music21_buy = 2;
    public static final String music21_name = "星空物语", music21_url = url(music21_id),
            music21_img = img(music21_id, ""), music21_img1 = img(music21_id, "_1"), music21_img2 = img(music21_id, "_2");
    public static final int music22_id = 602, music22_collect = 1, music22_buy = 1;
    public static final String music22_name = "身体扫描", music22_url = url(music22_id),
            music22_img = img(music22_id, ""), music22_img1 = img(music22_id, "_1"), music22_img2 = img(music22_id, "_2");
    public static final int music23_id = 604, music23_collect = 1, music23_buy = 2;
    public static final String music23_name = "禅意空灵", music23_url = url(music23_id),
            music23_img = img(music23_id, ""), music23_img1 = img(music23_id, "_1"), music23_img2 = img(music23_id, "_2");
    public static final int music24_id = 601, music24_collect = 1, music24_buy = 1;
    public static final String music24_name = "正念冥想", music24_url = url(music24_id),
            music24_img = img(music24_id, ""), music24_img1 = img(music24_id, "_1"), music24_img2 = img(music24_id, "_2");
    /**
     * Tracks 25 to 31 take ids 101 to 107 in order, one step per track, so the Nth track of this
     * run has id 76 + N; for example, track 25 gets 101.
     */
    public static final int music25_id = 101, music25_collect = 1, music25_buy = 1;
    public static final String music25_name = "雨夜安眠", music25_url = url(music25_id),
            music25_img = img(music25_id, ""), music25_img1 = img(music25_id, "_1"), music25_img2 = img(music25_id, "_2");
    public static final int music26_id = 102, music26_collect = 1, music26_buy = 1;
    public static final String music26_name = "海浪轻拍", music26_url = url(music26_id),
            music26_img = img(music26_id, ""), music26_img1 = img(music26_id, "_1"), music26_img2 = img(music26_id, "_2");
    public static final int music27_id = 103, music27_collect = 1, music27_buy = 2;
    public static final String music27_name = "林间晨鸟", music27_url = url(music27_id),
            music27_img = img(music27_id, ""), music27_img1 = img(music27_id, "_1"), music27_img2 = img(music27_id, "_2");
    public static final int music28_id = 104, music28_collect = 1, music28_buy = 1;
    public static final String music28_name = "壁炉暖火", music28_url = url(music28_id),
            music28_img = img(music28_id, ""), music28_img1 = img(music28_id, "_1"), music28_img2 = img(music28_id, "_2");
    public static final int music29_id = 105, music29_collect = 1, music29_buy = 2;
    public static final String music29_name = "溪水潺潺", music29_url = url(music29_id),
            music29_img = img(music29_id, ""), music29_img1 = img(music29_id, "_1"), music29_img2 = img(music29_id, "_2");
    public static final int music30_id = 106, music30_collect = 1, music30_buy = 1;
    public static final String music30_name = "夏夜虫鸣", music30_url = url(music30_id),
            music30_img = img(music30_id, ""), music30_img1 = img(music30_id, "_1"), music30_img2 = img(music30_id, "_2");
    /**
     * Across the 31 tracks, 11 ids fall in 101-199 and 4 fall in each of the five other ranges;
     * every collect value is 1, and 15 tracks have buy 2 against 16 with buy 1.
     */
    public static final int music31_id = 107, music31_collect = 1, music31_buy = 2;
    public static final String music31_name = "风吹麦田", music31_url = url(music31_id),
            music31_img = img(music31_id, ""), music31_img1 = img(music31_id, "_1"), music31_img2 = img(music31_id, "_2");
}
