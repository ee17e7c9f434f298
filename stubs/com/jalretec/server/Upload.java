/**
 * Stand-in for the app's own HTTP server (see AppServer): a file a user uploaded, served back at
 * path() (GET files/{name}).
 */
package com.jalretec.server;

public class Upload extends Entity {
    public int userId;
    public String name;
    public String contentType;
    public byte[] bytes;

    /** "files/" + name; answers turn it into a URL on the server. */
    public String path() {
        return "files/" + name;
    }
}
