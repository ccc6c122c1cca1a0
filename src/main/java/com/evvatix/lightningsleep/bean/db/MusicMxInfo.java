package com.evvatix.lightningsleep.bean.db;

/**
 * 冥想曲目表（id 601-699），首次启动时由 MainActivity 从 Constant 写入。
 */
public class MusicMxInfo extends MusicTrackInfo {
}
