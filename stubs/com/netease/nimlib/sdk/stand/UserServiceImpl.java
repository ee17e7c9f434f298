/** Stand-in for the NetEase IM SDK's UserService and UserServiceObserve, on ImServer's profiles. */
package com.netease.nimlib.sdk.stand;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Updates the logged-in account's profile in ImServer, reading only Name and AVATAR, failing with
 * RES_EXCEPTION when logged out, then notifies user-info observers.
 */
class UserServiceImpl implements UserService, UserServiceObserve {

    @Override
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String me = ImClient.account();
        if (me == null) {
            return ImFuture.failure(ResponseCode.RES_EXCEPTION);
        }
        Object name = fields.get(UserInfoFieldEnum.Name);
        Object avatar = fields.get(UserInfoFieldEnum.AVATAR);
        NimUserInfo info = ImServer.updateProfile(me,
                name == null ? null : name.toString(), avatar == null ? null : avatar.toString());
        ImClient.fire(ImClient.userInfoObservers, Collections.singletonList(info));
        return ImFuture.success(null);
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        return ImServer.profile(account);
    }

    @Override
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        ImClient.observe(ImClient.userInfoObservers, observer, register);
    }
}
