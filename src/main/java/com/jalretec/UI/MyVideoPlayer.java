package com.jalretec.UI;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * The video page's player. The page shows it at full size under its own toolbar.
 */
public class MyVideoPlayer extends JZVideoPlayerStandard {

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the controls for the page after setUp: the page has its own back button and the player
     * already fills it, so the player's back and fullscreen buttons and its battery and clock row
     * are hidden.
     */
    public void initVideoStatus() {
        backButton.setVisibility(GONE);
        fullscreenButton.setVisibility(GONE);
        batteryTimeLayout.setVisibility(GONE);
    }

    /**
     * The network has moved to mobile data: a playing video pauses and the not-on-Wi-Fi dialog
     * asks whether to go on. A video that is not playing is left alone; its start button asks
     * the same question.
     */
    public void showNetChangeDialog() {
        if (currentState == CURRENT_STATE_PLAYING) {
            JZMediaManager.pause();
            onStatePause();
            showWifiDialog();
        }
    }
}
