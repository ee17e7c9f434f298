package com.jalretec.WyServer.business.uinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies the app user's avatar and nickname into the IM profile, so chats show them.
 */
public class UserInfoHelper {

    private static final String TAG = "UserInfoHelper";

    /**
     * Sets the IM avatar to avatarUrl. An empty URL (no avatar yet) changes nothing.
     */
    public static void updateUserInfo(String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }
        update(UserInfoFieldEnum.AVATAR, avatarUrl);
    }

    /**
     * Sets the IM nickname.
     */
    public static void updateUserNickName(Context context, String nickName) {
        update(UserInfoFieldEnum.Name, nickName);
    }

    private static void update(UserInfoFieldEnum field, String value) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
        fields.put(field, value);
        NIMClient.getService(UserService.class).updateUserInfo(fields)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code != ResponseCode.RES_SUCCESS) {
                            Log.i(TAG, "update " + field + " failed: " + code);
                        }
                    }
                });
    }
}
