/** Stand-in for Fast Android Networking (com.androidnetworking): a request's priority (kept on the request). */
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
