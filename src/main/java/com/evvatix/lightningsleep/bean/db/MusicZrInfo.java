package com.evvatix.lightningsleep.bean.db;

/**
 * 自然曲目表（id 201-299），首次启动时由 MainActivity 从 Constant 写入。
 */
public class MusicZrInfo extends MusicTrackInfo {
}
