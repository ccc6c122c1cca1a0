package com.evvatix.lightningsleep.utils.eb;

/**
 * An event: a type code and an optional payload.
 */
public class EbData {
    private int type;
    private Object obj;

    public EbData(int type) {
        this.type = type;
    }

    public EbData(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public int getType() {
        return type;
    }

    public Object getObj() {
        return obj;
    }
}
