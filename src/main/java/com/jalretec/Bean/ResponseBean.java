package com.jalretec.Bean;

import java.io.Serializable;

/**
 * The frame of every server answer: status (200 = OK) and message. Each subclass declares its
 * own data field, so this class declares none.
 */
public class ResponseBean implements Serializable {
    /**
     * status : 200
     * message : null
     */

    private int status;
    /**
     * A text, but the server may send null or another JSON value, so it is kept as Object.
     */
    private Object message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
