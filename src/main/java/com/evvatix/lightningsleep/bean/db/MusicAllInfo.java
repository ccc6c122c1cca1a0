package com.evvatix.lightningsleep.bean.db;

/**
 * 全部曲目表（31首），首次启动时由 MainActivity 从 Constant 写入。
 */
public class MusicAllInfo extends MusicTrackInfo {
}
