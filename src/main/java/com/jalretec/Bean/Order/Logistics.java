/*
 * One client-built step of a parcel's route: separate date and time texts, a status line and a
 * flag for the final entry. Unlike the answer beans, it does not extend ResponseBean.
 */
package com.jalretec.Bean.Order;

/**
 * One step of a parcel's route, filled on the client.
 */
public class Logistics {
    private String date;
    private String time;
    private String status;
    /**
     * Defaults to false, so every step counts as not last until the setter is called.
     */
    private boolean lastData;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isLastData() {
        return lastData;
    }

    public void setLastData(boolean lastData) {
        this.lastData = lastData;
    }
}
