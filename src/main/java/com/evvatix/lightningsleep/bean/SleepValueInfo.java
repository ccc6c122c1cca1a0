package com.evvatix.lightningsleep.bean;

import java.io.Serializable;

/**
 * 原始睡眠数据（目前只作为列表类型使用，没有字段）
 */
public class SleepValueInfo implements Serializable {
}
