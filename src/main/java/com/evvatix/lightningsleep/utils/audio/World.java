/*
 * Holds the latest decibel reading in one static, app-wide field.
 */
package com.evvatix.lightningsleep.utils.audio;

/**
 * 当前分贝值，睡眠页每次采样后写入。
 */
public class World {
    public static float dbCount;

    public static void setDbCount(float db) {
        dbCount = db;
    }
}
