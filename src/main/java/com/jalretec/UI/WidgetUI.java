package com.jalretec.UI;

import android.content.Context;
import android.graphics.Color;

import com.yanzhenjie.album.api.widget.Widget;

/**
 * Look of the album screens.
 */
public class WidgetUI {

    /**
     * Light album screens: white bars with dark text, and the app's green for checked items and
     * buttons.
     */
    public static Widget LightBuild(Context context) {
        int green = Color.parseColor("#63B44B");
        return Widget.newLightBuilder(context)
                .statusBarColor(Color.WHITE)
                .toolBarColor(Color.WHITE)
                .navigationBarColor(Color.WHITE)
                .mediaItemCheckSelector(Color.GRAY, green)
                .bucketItemCheckSelector(Color.GRAY, green)
                .buttonStyle(Widget.ButtonStyle.newLightBuilder(context)
                        .setButtonSelector(green, green)
                        .build())
                .build();
    }
}
