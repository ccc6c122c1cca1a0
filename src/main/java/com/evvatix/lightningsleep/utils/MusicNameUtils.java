/*
 * Maps track ids to display names using a table built once, when the class is first loaded, from
 * the 31 id and name pairs in Constant. A track left out of the put list below has no name here
 * even if Constant defines it, so each new track needs its own line.
 */
package com.evvatix.lightningsleep.utils;

import com.evvatix.lightningsleep.content.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 曲目id → 显示名称，名称取自 Constant。
 */
public class MusicNameUtils {

    /**
     * Filled only by the static block below and never changed afterwards.
     */
    private static final Map<Integer, String> NAMES = new HashMap<>();

    static {
        // Keys are boxed Integers compared by value. If two Constant ids were equal, the later put
        // would replace the earlier name, leaving fewer than 31 entries.
        NAMES.put(Constant.music1_id, Constant.music1_name);
        NAMES.put(Constant.music2_id, Constant.music2_name);
        NAMES.put(Constant.music3_id, Constant.music3_name);
        NAMES.put(Constant.music4_id, Constant.music4_name);
        NAMES.put(Constant.music5_id, Constant.music5_name);
        NAMES.put(Constant.music6_id, Constant.music6_name);
        NAMES.put(Constant.music7_id, Constant.music7_name);
        NAMES.put(Constant.music8_id, Constant.music8_name);
        NAMES.put(Constant.music9_id, Constant.music9_name);
        NAMES.put(Constant.music10_id, Constant.music10_name);
        NAMES.put(Constant.music11_id, Constant.music11_name);
        NAMES.put(Constant.music12_id, Constant.music12_name);
        NAMES.put(Constant.music13_id, Constant.music13_name);
        NAMES.put(Constant.music14_id, Constant.music14_name);
        NAMES.put(Constant.music15_id, Constant.music15_name);
        NAMES.put(Constant.music16_id, Constant.music16_name);
        NAMES.put(Constant.music17_id, Constant.music17_name);
        NAMES.put(Constant.music18_id, Constant.music18_name);
        NAMES.put(Constant.music19_id, Constant.music19_name);
        NAMES.put(Constant.music20_id, Constant.music20_name);
        NAMES.put(Constant.music21_id, Constant.music21_name);
        NAMES.put(Constant.music22_id, Constant.music22_name);
        NAMES.put(Constant.music23_id, Constant.music23_name);
        NAMES.put(Constant.music24_id, Constant.music24_name);
        NAMES.put(Constant.music25_id, Constant.music25_name);
        NAMES.put(Constant.music26_id, Constant.music26_name);
        NAMES.put(Constant.music27_id, Constant.music27_name);
        NAMES.put(Constant.music28_id, Constant.music28_name);
        NAMES.put(Constant.music29_id, Constant.music29_name);
        NAMES.put(Constant.music30_id, Constant.music30_name);
        NAMES.put(Constant.music31_id, Constant.music31_name);
    }

    /** 未知id返回空串 */
    public static String getMusicName(int musicId) {
        // get returns null both for an absent id and for a null name in Constant, and both cases
        // become the empty string.
        String name = NAMES.get(musicId);
        return name == null ? "" : name;
    }
}
