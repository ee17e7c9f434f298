/**
 * Stand-in for the app's own HTTP server, the "JAVA" domain that every com.jalretec.Api.NormalApi
 * call goes to: a small working server on the JDK's com.sun.net.httpserver, listening on
 * 127.0.0.1 at a free port, that answers from an in-memory Store seeded from seed.json.
 * Each Area registers its calls on the Router; answers are computed from the store and the request.
 * Calls run one at a time. The server's threads are daemons, so it never keeps a JVM alive.
 * Point the app at baseUrl() with the system property the app reads (BaseApplication, RetrofitFactory).
 */
package com.jalretec.server;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.stand.ImServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

public final class AppServer {

    /** The IM account the system notices come from (the app's notice list reads its session). */
    public static final String NOTICE_ACCOUNT = "jx_ysk";
    /** jump_type of a notice: the app opens the order, the after-sale request, or the group buys. */
    public static final String NOTICE_ORDER = "1";
    public static final String NOTICE_AFTER_SALE = "2";
    public static final String NOTICE_GROUP_BUY = "3";

    /** The areas of calls; each registers its routes. */
    private static final List<Area> AREAS = Arrays.<Area>asList(
            new AccountArea(),
            new CatalogArea(),
            new FarmArea(),
            new MineArea(),
            new TradeArea(),
            new AfterSaleArea());

    private static final Object LOCK = new Object();
    private static HttpServer server;
    private static int port;
    private static volatile Store store;

    private AppServer() {
    }

    /** Starts the server once in this class loader (later calls return the same port); returns the port. */
    public static synchronized int start() {
        if (server != null) {
            return port;
        }
        store();
        Router router = new Router();
        Files.register(router);
        for (Area area : AREAS) {
            area.register(router);
        }
        final HttpServer[] made = new HttpServer[1];
        final IOException[] failure = new IOException[1];
        // Threads take their daemon flag from the thread that makes them: the server's own
        // dispatcher thread is made in start(), so start it from a daemon thread.
        Thread starter = new Thread(() -> {
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                http.createContext("/", exchange -> handle(router, exchange));
                http.setExecutor(Executors.newCachedThreadPool(runnable -> {
                    Thread thread = new Thread(runnable, "app-server");
                    thread.setDaemon(true);
                    return thread;
                }));
                http.start();
                made[0] = http;
            } catch (IOException e) {
                failure[0] = e;
            }
        }, "app-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        if (made[0] == null) {
            throw new IllegalStateException("the app server could not start", failure[0]);
        }
        server = made[0];
        port = server.getAddress().getPort();
        return port;
    }

    /** Reseeds the store from seed.json and empties the IM stand-in (for tests). */
    public static void reset() {
        synchronized (LOCK) {
            Store fresh = Store.load();
            ImServer.reset();
            registerImAccounts(fresh);
            store = fresh;
        }
    }

    /** The state (loaded from the seed on first use). */
    public static Store store() {
        if (store == null) {
            synchronized (LOCK) {
                if (store == null) {
                    Store fresh = Store.load();
                    registerImAccounts(fresh);
                    store = fresh;
                }
            }
        }
        return store;
    }

    /** "http://127.0.0.1:port/" (start() first). */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** path ("files/..." or "pages/...") as a URL on this server; a URL or "" stays as it is. */
    public static String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return baseUrl() + path;
    }

    /** The SMS code last sent to phone, or null: a test reads it as a user reads the SMS. */
    public static String lastCode(String phone) {
        synchronized (LOCK) {
            return store().codes.get(phone);
        }
    }

    /** Gives user an IM account and token (once) and registers them with the IM stand-in. */
    public static void imAccount(User user) {
        if (user.imAccount == null) {
            user.imAccount = user.username;
            user.imToken = UUID.randomUUID().toString().replace("-", "");
        }
        ImServer.registerAccount(user.imAccount, user.imToken);
    }

    /**
     * Sends user the system notice of NOTICE_ACCOUNT through the IM stand-in, as the attachment the
     * app's notice screens read (ActionAttachment: id, jump_type, action_title, action_content,
     * action_img, action_time). jumpType is NOTICE_ORDER (id = order id), NOTICE_AFTER_SALE
     * (id = after-sale id) or NOTICE_GROUP_BUY; image is a "files/..." path, a URL or "".
     */
    public static void sendNotice(User user, String jumpType, int id, String title, String content, String image) {
        imAccount(user);
        JsonObject attachment = new JsonObject();
        attachment.addProperty("id", String.valueOf(id));
        attachment.addProperty("jump_type", jumpType);
        attachment.addProperty("action_title", title);
        attachment.addProperty("action_content", content);
        attachment.addProperty("action_img", url(image));
        attachment.addProperty("action_time", Store.now());
        attachment.addProperty("action_price", "");
        ImServer.sendCustomMessage(NOTICE_ACCOUNT, user.imAccount, attachment.toString());
    }

    /** The notice account and the sellers' accounts (named as their farms) exist on the IM from the start. */
    private static void registerImAccounts(Store seeded) {
        ImServer.registerAccount(NOTICE_ACCOUNT, UUID.randomUUID().toString().replace("-", ""));
        ImServer.updateProfile(NOTICE_ACCOUNT, "系统通知", null);
        for (Farm farm : seeded.farms) {
            if (farm.imAccount != null) {
                ImServer.registerAccount(farm.imAccount, UUID.randomUUID().toString().replace("-", ""));
                ImServer.updateProfile(farm.imAccount, farm.name, null);
            }
        }
        for (User user : seeded.users) {
            if (user.imAccount != null) {
                ImServer.registerAccount(user.imAccount, user.imToken);
            }
        }
    }

    private static void handle(Router router, HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.from(exchange);
            synchronized (LOCK) {
                reply = router.dispatch(request);
            }
        } catch (Reply.Failure failure) {
            reply = failure.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "系统异常");
        }
        try {
            reply.send(exchange);
        } finally {
            exchange.close();
        }
    }

    /** Starts the server, prints its URL and serves until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("App server stand-in: " + baseUrl());
        new CountDownLatch(1).await();
    }
}
