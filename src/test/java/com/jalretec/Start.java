package com.jalretec;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The start command (README): the app server's stand-in on a free loopback port, then the launcher as
 * Android starts it, followed to the home screen, which it prints once the server's data is shown.
 * Not a test: surefire runs it only when named (-Dtest=Start).
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a common phone screen
public class Start {

    @Test
    public void start() {
        Activity home = Screen.launch();
        long end = System.currentTimeMillis() + 10_000;
        while (Screen.texts(home).size() < 12 && System.currentTimeMillis() < end) {
            Screen.idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        Screen.idle();
        System.out.println("Screen: " + home.getClass().getName());
        for (String text : Screen.texts(home)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
    }
}
