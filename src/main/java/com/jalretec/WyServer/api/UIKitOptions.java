package com.jalretec.WyServer.api;

import com.jalretec.Module.R;

/**
 * Look of the IM kit's message rows.
 */
public class UIKitOptions {

    /**
     * Bubble drawn behind a received message.
     */
    public int messageLeftBackground = R.drawable.nim_message_item_left_selector;

    /**
     * Bubble drawn behind a sent message.
     */
    public int messageRightBackground = R.drawable.nim_message_item_right_selector;
}
