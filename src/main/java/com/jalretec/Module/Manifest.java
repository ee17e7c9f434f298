/*
 * Holds a custom permission name as a string constant for code that refers to it.
 */
package com.jalretec.Module;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE_MSG = "com.jalretec.Module.permission.RECEIVE_MSG";
    }
}
