/*
 * Callback with one method for each result of a login-state check.
 */
package com.jalretec.CallBack;

public interface LoginStateListener {
    void onLoggedIn();
    void onNotLoggedIn();
}
