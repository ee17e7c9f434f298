/**
 * Stand-in for the app's own HTTP server (see AppServer): the account and app calls of NormalApi:
 * login (password or SMS code), SMS codes, sign-up, password reset, the profile and its changes,
 * the avatar upload, WeChat login and binding, the IM account, the app's config and version.
 */
package com.jalretec.server;

import java.util.List;
import java.util.Map;

final class AccountArea implements Area {

    @Override
    public void register(Router router) {
        router.post("login", this::login);
        router.post("codes", this::codeForUser);
        router.post("codes/reg", this::codeForNewPhone);
        router.post("users/reg", this::signUp);
        router.patch("users/password", this::resetPassword);
        router.get("users", this::profile);
        router.patch("users", this::changeProfile);
        router.patch("users/mobile", this::changeMobile);
        router.post("upload/user-image", this::uploadAvatar);
        router.get("wx/user-info", this::wxUserInfo);
        router.post("binding/codes", this::codeForBinding);
        router.post("binding/wx", this::bindWxToPhone);
        router.post("binding/code/{code}", this::bindWxToUser);
        router.post("register/wy", this::imAccount);
        router.get("app/init-config", this::initConfig);
        router.get("app/status", this::appStatus);
    }

    /** {username: phone, password, type: 1 password / 2 SMS code (sent as password)} -> data.token. */
    private Reply login(Request request) {
        Store store = AppServer.store();
        String phone = request.text("username");
        String secret = request.text("password");
        User user = store.userByPhone(phone);
        if (request.intValue("type", 1) == 2) {
            if (user == null) {
                return Reply.error(400, "该手机号未注册");
            }
            if (!store.checkCode(phone, secret)) {
                return Reply.error(400, "验证码错误");
            }
        } else if (user == null || user.password == null || !user.password.equals(secret)) {
            return Reply.error(400, "账号或密码错误");
        }
        return Reply.ok(Reply.obj("token", store.newToken(user)));
    }

    /** {mobile}: the code for logging in or resetting the password of a registered phone. */
    private Reply codeForUser(Request request) {
        String phone = request.text("mobile");
        checkPhone(phone);
        if (AppServer.store().userByPhone(phone) == null) {
            return Reply.error(400, "该手机号未注册");
        }
        AppServer.store().issueCode(phone);
        return Reply.ok();
    }

    /** {mobile, role}: the code for signing up with, or moving the account to, a phone not yet used. */
    private Reply codeForNewPhone(Request request) {
        String phone = request.text("mobile");
        checkPhone(phone);
        if (AppServer.store().userByPhone(phone) != null) {
            return Reply.error(400, "该手机号已注册");
        }
        AppServer.store().issueCode(phone);
        return Reply.ok();
    }

    /** {mobile}: the code for binding a WeChat identity to a phone (new or registered). */
    private Reply codeForBinding(Request request) {
        String phone = request.text("mobile");
        checkPhone(phone);
        AppServer.store().issueCode(phone);
        return Reply.ok();
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw Reply.fail(400, "请输入正确的手机号");
        }
    }

    /** {username: phone, code, password, role}: a new user. */
    private Reply signUp(Request request) {
        Store store = AppServer.store();
        String phone = request.text("username");
        String password = request.text("password");
        if (store.userByPhone(phone) != null) {
            return Reply.error(400, "该手机号已注册");
        }
        if (!store.checkCode(phone, request.text("code"))) {
            return Reply.error(400, "验证码错误");
        }
        if (password == null || password.isEmpty()) {
            return Reply.error(400, "密码不能为空");
        }
        User user = new User();
        user.id = Store.nextId(store.users);
        user.username = phone;
        user.mobile = phone;
        user.password = password;
        store.users.add(user);
        return Reply.ok();
    }

    /** {mobile, code, password, role}: a new password for the phone's user. */
    private Reply resetPassword(Request request) {
        Store store = AppServer.store();
        String phone = request.text("mobile");
        User user = store.userByPhone(phone);
        if (user == null) {
            return Reply.error(400, "该手机号未注册");
        }
        if (!store.checkCode(phone, request.text("code"))) {
            return Reply.error(400, "验证码错误");
        }
        String password = request.text("password");
        if (password == null || password.isEmpty()) {
            return Reply.error(400, "密码不能为空");
        }
        user.password = password;
        return Reply.ok();
    }

    /** UserBean. */
    private Reply profile(Request request) {
        return Reply.ok(profile(request.user()));
    }

    static Map<String, Object> profile(User user) {
        return Reply.obj(
                "id", user.id,
                "username", user.username,
                "name", nonNull(user.name),
                "birthday", nonNull(user.birthday),
                "email", nonNull(user.email),
                "sex", user.sex,
                "mobile", nonNull(user.mobile),
                "avatar", nonNull(user.avatar),
                "binding", user.wxUnionid != null);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * Any of {name}, {sex}, {birthday}, {avatar: upload id}, {password, old_password}; answers the
     * profile (data.avatar is the avatar's URL).
     */
    private Reply changeProfile(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        if (request.has("password")) {
            String password = request.text("password");
            if (user.password == null || !user.password.equals(request.text("old_password"))) {
                return Reply.error(400, "旧密码错误");
            }
            if (password == null || password.isEmpty()) {
                return Reply.error(400, "新密码不能为空");
            }
            user.password = password;
        }
        if (request.has("avatar")) {
            Upload upload = store.upload(request.intValue("avatar", 0));
            if (upload == null || upload.userId != user.id) {
                return Reply.error(400, "头像图片不存在");
            }
            user.avatar = upload.path();
        }
        if (request.has("name")) {
            String name = request.text("name");
            if (name == null || name.trim().isEmpty()) {
                return Reply.error(400, "昵称不能为空");
            }
            user.name = name;
        }
        if (request.has("sex")) {
            user.sex = request.intValue("sex", user.sex);
        }
        if (request.has("birthday")) {
            user.birthday = nonNull(request.text("birthday"));
        }
        return Reply.ok(profile(user));
    }

    /** {mobile, code}: moves the signed-in account to a new phone (codes/reg sent the code). */
    private Reply changeMobile(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        String phone = request.text("mobile");
        if (!store.checkCode(phone, request.text("code"))) {
            return Reply.error(400, "验证码错误");
        }
        User holder = store.userByPhone(phone);
        if (holder != null && holder != user) {
            return Reply.error(400, "该手机号已注册");
        }
        user.mobile = phone;
        user.username = phone;
        return Reply.ok(profile(user));
    }

    /** Multipart part "image": keeps the picture, answers data.id (usersPath {avatar: id} then uses it). */
    private Reply uploadAvatar(Request request) {
        User user = request.user();
        List<Part> parts = request.parts("image");
        if (parts.isEmpty() || parts.get(0).bytes.length == 0) {
            return Reply.error(400, "请选择图片");
        }
        Upload upload = AppServer.store().addUpload(user, parts.get(0));
        return Reply.ok(Reply.obj("id", upload.id));
    }

    /** ?code: the WeChat user of an auth code; data.userId and token only when bound to a user (WxUser). */
    private Reply wxUserInfo(Request request) {
        Store store = AppServer.store();
        WxAccount account = store.wxAccountByCode(request.text("code"));
        if (account == null) {
            return Reply.error(400, "微信授权失败");
        }
        User user = store.userByUnionid(account.unionid);
        return Reply.ok(Reply.obj(
                "userId", user == null ? null : user.id,
                "token", user == null ? null : store.newToken(user),
                "unionid", account.unionid,
                "openid", account.openid,
                "access_token", "access-" + account.openid,
                "refresh_token", "refresh-" + account.openid,
                "nickname", account.nickname,
                "headimgurl", account.headimgurl));
    }

    /**
     * {unionid, openid, access_token, refresh_token, mobile, code, nickname, headimgurl}: binds the
     * WeChat identity to the phone's user (a new user when the phone is new), answers data.token.
     */
    private Reply bindWxToPhone(Request request) {
        Store store = AppServer.store();
        String phone = request.text("mobile");
        if (!store.checkCode(phone, request.text("code"))) {
            return Reply.error(400, "验证码错误");
        }
        WxAccount account = store.wxAccountByUnionid(request.text("unionid"));
        if (account == null) {
            return Reply.error(400, "微信授权失败");
        }
        User bound = store.userByUnionid(account.unionid);
        User user = store.userByPhone(phone);
        if (bound != null && bound != user) {
            return Reply.error(400, "该微信已绑定其他账号");
        }
        if (user != null && user.wxUnionid != null && !user.wxUnionid.equals(account.unionid)) {
            return Reply.error(400, "该手机号已绑定其他微信");
        }
        if (user == null) {
            user = new User();
            user.id = Store.nextId(store.users);
            user.username = phone;
            user.mobile = phone;
            user.name = nonNull(account.nickname);
            user.avatar = nonNull(account.headimgurl);
            store.users.add(user);
        }
        user.wxUnionid = account.unionid;
        return Reply.ok(Reply.obj("token", store.newToken(user)));
    }

    /** {code} in the path: binds the WeChat identity of that auth code to the signed-in user. */
    private Reply bindWxToUser(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        WxAccount account = store.wxAccountByCode(request.pathParam("code"));
        if (account == null) {
            return Reply.error(400, "微信授权失败");
        }
        User bound = store.userByUnionid(account.unionid);
        if (bound != null && bound != user) {
            return Reply.error(400, "该微信已绑定其他账号");
        }
        user.wxUnionid = account.unionid;
        return Reply.ok();
    }

    /** {username}: the signed-in user's IM account and token, registered with the IM (data.accid, data.token). */
    private Reply imAccount(Request request) {
        User user = request.user();
        AppServer.imAccount(user);
        return Reply.ok(Reply.obj("accid", user.imAccount, "token", user.imToken));
    }

    /** ?appType: the app's config (data.isDebug, page_size_normal, page_size_special, good_list, wx_secret ...). */
    private Reply initConfig(Request request) {
        return Reply.ok(AppServer.store().config);
    }

    /** ?version, versionName, channel, appType: the newest version; update when it is newer than version. */
    private Reply appStatus(Request request) {
        AppInfo app = AppServer.store().app;
        boolean update = request.intValue("version", 0) < app.version;
        return Reply.ok(Reply.obj(
                "version", app.version,
                "versionName", app.versionName,
                "channel", nonNull(request.text("channel")),
                "desc", app.desc,
                "url", "files/" + app.apk,
                "update", update,
                "isForce", update && app.isForce));
    }
}
