package com.evvatix.lightningsleep.bean.db;

/**
 * 童谣曲目表（id 401-499），首次启动时由 MainActivity 从 Constant 写入。
 */
public class MusicTyInfo extends MusicTrackInfo {
}
