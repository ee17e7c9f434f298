/**
 * Stand-in for the NetEase IM SDK's client: the app's one connection to the in-memory ImServer.
 * It keeps the logged-in account, the observers (called on the main thread), the custom attachment
 * parser and the status-bar settings. NIMClient.init starts it afresh, as a new process would.
 */
package com.netease.nimlib.sdk.stand;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImClient {

    /** The extra of the notification's Intent that holds the arrived messages (ArrayList of IMMessage). */
    public static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    private static final String CHANNEL_RING = "nim_message";
    private static final String CHANNEL_SILENT = "nim_message_silent";

    private static volatile Context context;
    private static volatile String account;
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static volatile MsgAttachmentParser parser;
    private static volatile boolean notificationOn;
    private static volatile StatusBarNotificationConfig notificationConfig;

    static final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    static final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    static final List<Observer<BroadcastMessage>> broadcastObservers = new CopyOnWriteArrayList<>();
    static final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    static final List<Observer<List<OnlineClient>>> otherClientObservers = new CopyOnWriteArrayList<>();
    static final List<Observer<LoginSyncStatus>> syncObservers = new CopyOnWriteArrayList<>();
    static final List<Observer<List<NimUserInfo>>> userInfoObservers = new CopyOnWriteArrayList<>();

    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        MsgServiceImpl msgService = new MsgServiceImpl();
        AuthServiceImpl authService = new AuthServiceImpl();
        services.put(MsgService.class, msgService);
        services.put(MsgServiceObserve.class, msgService);
        services.put(AuthService.class, authService);
        services.put(AuthServiceObserver.class, authService);
        UserServiceImpl userService = new UserServiceImpl();
        services.put(UserService.class, userService);
        services.put(UserServiceObserve.class, userService);
    }

    private ImClient() {
    }

    /** Starts the client afresh; a saved account whose token the server accepts is logged in at once. */
    public static void init(Context appContext, LoginInfo info) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        receiveObservers.clear();
        recentObservers.clear();
        broadcastObservers.clear();
        statusObservers.clear();
        otherClientObservers.clear();
        syncObservers.clear();
        userInfoObservers.clear();
        parser = null;
        notificationOn = false;
        notificationConfig = null;
        account = null;
        status = StatusCode.UNLOGIN;
        if (info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
            if (ImServer.accepts(info.getAccount(), info.getToken())) {
                account = info.getAccount();
                status = StatusCode.LOGINED;
            } else {
                status = StatusCode.PWD_ERROR;
            }
        }
    }

    public static <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("the IM stand-in has no service " + clazz.getName());
        }
        return clazz.cast(service);
    }

    public static StatusCode getStatus() {
        return status;
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    static String account() {
        return account;
    }

    static MsgAttachmentParser parser() {
        return parser;
    }

    static void setParser(MsgAttachmentParser attachmentParser) {
        parser = attachmentParser;
    }

    /**
     * The token check is immediate, so the status goes straight to LOGINED or PWD_ERROR, skipping
     * the LOGINING step the SDK reports while a login is under way.
     */
    static ImFuture<LoginInfo> login(LoginInfo info) {
        if (info != null && ImServer.accepts(info.getAccount(), info.getToken())) {
            account = info.getAccount();
            setStatus(StatusCode.LOGINED);
            // The sync follows the login's callback, as the data arrives after the login answer.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Both sync steps fire back to back because nothing is downloaded here.
                fire(syncObservers, LoginSyncStatus.BEGIN_SYNC);
                fire(syncObservers, LoginSyncStatus.SYNC_COMPLETED);
            });
            return ImFuture.success(info);
        }
        account = null;
        setStatus(StatusCode.PWD_ERROR);
        return ImFuture.failure(ResponseCode.RES_EPASSWORD);
    }

    static void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    private static void setStatus(StatusCode code) {
        if (status != code) {
            status = code;
            fire(statusObservers, code);
        }
    }

    /** Called by the server for every stored message. */
    static void onRecord(ImServer.Record record) {
        String me = account;
        if (me == null) {
            return;
        }
        if (me.equals(record.to) && !me.equals(record.from)) {
            IMMessage message = ImMessage.view(record, me, parser);
            fire(receiveObservers, Collections.singletonList(message));
            fireRecentContact(me, record.from);
            showNotification(message);
        } else if (me.equals(record.from)) {
            fireRecentContact(me, record.to);
        }
    }

    static void onBroadcast(BroadcastMessage message) {
        if (account != null) {
            fire(broadcastObservers, message);
        }
    }

    static RecentContact recentContact(String me, String peer) {
        List<ImServer.Record> session = ImServer.session(me, peer);
        if (session.isEmpty()) {
            return null;
        }
        ImMessage last = ImMessage.view(session.get(session.size() - 1), me, parser);
        return new ImRecentContact(peer, last, ImServer.unreadCount(me, peer));
    }

    static void fireRecentContact(String me, String peer) {
        RecentContact contact = recentContact(me, peer);
        if (contact != null) {
            fire(recentObservers, Collections.singletonList(contact));
        }
    }

    static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    static <T> void fire(List<Observer<T>> observers, T event) {
        runOnMain(() -> {
            for (Observer<T> observer : observers) {
                observer.onEvent(event);
            }
        });
    }

    /** Runs now when on the main thread, else posts to the main Looper. */
    static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /** A status-bar notification whose tap opens the configured entrance with the message. */
    private static void showNotification(IMMessage message) {
        StatusBarNotificationConfig config = notificationConfig;
        Context appContext = context;
        if (!notificationOn || config == null || config.notificationEntrance == null || appContext == null) {
            return;
        }
        runOnMain(() -> {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            ArrayList<IMMessage> messages = new ArrayList<>();
            messages.add(message);
            Intent intent = new Intent(appContext, config.notificationEntrance);
            intent.putExtra(EXTRA_NOTIFY_CONTENT, messages);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            int id = message.getSessionId().hashCode();
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, id, intent, flags);

            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = config.ring ? CHANNEL_RING : CHANNEL_SILENT;
                if (manager.getNotificationChannel(channelId) == null) {
                    NotificationChannel channel = new NotificationChannel(channelId, "IM",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    if (!config.ring) {
                        channel.setSound(null, null);
                    }
                    manager.createNotificationChannel(channel);
                }
                builder = new Notification.Builder(appContext, channelId);
            } else {
                builder = new Notification.Builder(appContext);
                if (config.ring) {
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                }
            }
            int icon = appContext.getApplicationInfo().icon;
            String text = TextUtils.isEmpty(message.getContent()) ? "[自定义消息]" : message.getContent();
            builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                    .setContentTitle(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()))
                    .setContentText(message.getFromAccount() + ": " + text)
                    .setWhen(message.getTime())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            manager.notify(id, builder.build());
        });
    }
}
