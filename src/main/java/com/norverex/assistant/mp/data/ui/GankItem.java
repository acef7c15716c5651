package com.norverex.assistant.mp.data.ui;

/**
 * Row of the Gank list; type tells the adapter the row kind (0 header, 1 data).
 */
public class GankItem {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
