/*
 * The single callback the countdown calls on the main thread at each tick.
 */
package com.evvatix.lightningsleep.receiver;

/**
 * 倒计时每跳一次（以及结束时）回调。
 */
public interface ChronometerListener {
    void onChange();
}
