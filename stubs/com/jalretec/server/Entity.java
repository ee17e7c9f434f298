/**
 * Stand-in for the app's own HTTP server (see AppServer): a record of the store with a numeric id
 * (Store.find and Store.nextId work on lists of them).
 */
package com.jalretec.server;

public abstract class Entity {
    public int id;
}
