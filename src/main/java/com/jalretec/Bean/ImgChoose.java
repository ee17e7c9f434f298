package com.jalretec.Bean;

/**
 * One tile of the photo picker grid: a picked photo (add = true, url = its file path) or the
 * trailing "add" tile (add = false, no url).
 */
public class ImgChoose {

    private boolean add;
    private String url;

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
