package com.evvatix.lightningsleep.bean.db;

/**
 * 轻音乐曲目表（id 501-599），首次启动时由 MainActivity 从 Constant 写入。
 */
public class MusicQyyInfo extends MusicTrackInfo {
}
