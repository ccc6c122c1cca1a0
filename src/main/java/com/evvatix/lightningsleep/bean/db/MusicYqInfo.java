package com.evvatix.lightningsleep.bean.db;

/**
 * 乐器曲目表（id 301-399），首次启动时由 MainActivity 从 Constant 写入。
 */
public class MusicYqInfo extends MusicTrackInfo {
}
