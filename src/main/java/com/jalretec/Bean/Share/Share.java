package com.jalretec.Bean.Share;

/**
 * One entry of the share sheet: its icon (a drawable id) and its name.
 */
public class Share {

    /**
     * The spelling "resoure" is the one its callers use.
     */
    private int resoure;
    private String name;

    public Share(int resoure, String name) {
        this.resoure = resoure;
        this.name = name;
    }

    public int getResoure() {
        return resoure;
    }

    public String getName() {
        return name;
    }
}
