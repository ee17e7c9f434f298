/**
 * Stand-in for the app's own HTTP server (see AppServer): one part of a multipart/form-data
 * request (the uploads send parts "image" and "images"), with its file bytes.
 */
package com.jalretec.server;

public final class Part {
    public final String name;
    /** The file name the client gave, or null for a plain field. */
    public final String fileName;
    /** The part's Content-Type, or null when it sent none. */
    public final String contentType;
    public final byte[] bytes;

    Part(String name, String fileName, String contentType, byte[] bytes) {
        this.name = name;
        this.fileName = fileName;
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
