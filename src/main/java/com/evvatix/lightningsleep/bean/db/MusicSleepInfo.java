package com.evvatix.lightningsleep.bean.db;

/**
 * 睡眠界面的曲目表（4首），首次启动时由 MainActivity 从 Constant 写入。
 */
public class MusicSleepInfo extends MusicTrackInfo {
}
