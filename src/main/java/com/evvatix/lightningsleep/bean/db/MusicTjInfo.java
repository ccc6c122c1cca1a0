package com.evvatix.lightningsleep.bean.db;

/**
 * 推荐曲目表（id 101-199），首次启动时由 MainActivity 从 Constant 写入。
 */
public class MusicTjInfo extends MusicTrackInfo {
}
