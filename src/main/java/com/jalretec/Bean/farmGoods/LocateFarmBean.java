package com.jalretec.Bean.farmGoods;

import java.io.Serializable;

/**
 * One farm on the map (an element of a PageListBean), kept in a marker's Bundle.
 */
public class LocateFarmBean implements Serializable {

    private int farmId;
    private String name;
    private String latitude;
    private String longitude;
    /**
     * 0 unless deleted.
     */
    private int delflag;
    /**
     * 1 when listed.
     */
    private int status;

    public int getFarmId() {
        return farmId;
    }

    public void setFarmId(int farmId) {
        this.farmId = farmId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getDelflag() {
        return delflag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
