/**
 * Stand-in for the app's own HTTP server (see AppServer): its whole state, in memory. Seeded from
 * seed.json beside this class (the same field names), anew at start and on AppServer.reset().
 * Routes run one at a time (AppServer holds one lock per call), so they read and change the lists
 * freely. In seed.json a text "now", "now-2d", "now+3h30m" (d, h, m) becomes that time as
 * "yyyy-MM-dd HH:mm:ss" when loaded.
 */
package com.jalretec.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    // ---------- seeded ----------
    public List<User> users = new ArrayList<>();
    public List<WxAccount> wxAccounts = new ArrayList<>();
    public List<Farm> farms = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public HomeInfo home = new HomeInfo();
    public List<HomeSection> sections = new ArrayList<>();
    public List<HotWord> hotWords = new ArrayList<>();
    public List<Discovery> discoveries = new ArrayList<>();
    public List<FarmNews> farmNews = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<UserCoupon> userCoupons = new ArrayList<>();
    public List<Courier> couriers = new ArrayList<>();
    public List<Region> regions = new ArrayList<>();
    public List<PickupPoint> pickupPoints = new ArrayList<>();
    public List<Collage> collages = new ArrayList<>();
    public List<Team> teams = new ArrayList<>();
    public List<CartItem> carts = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<AfterSale> afterSales = new ArrayList<>();
    public List<HistoryEntry> history = new ArrayList<>();
    /** What getAppInitConfig answers as data (isDebug, page_size_normal, good_list, wx_secret ...). */
    public JsonObject config = new JsonObject();
    public AppInfo app = new AppInfo();
    /** Web pages served at pages/{name} (a home banner opens one). */
    public Map<String, String> pages = new LinkedHashMap<>();

    // ---------- made while running ----------
    public List<Upload> uploads = new ArrayList<>();
    /** Login token -> user id. */
    public Map<String, Integer> tokens = new HashMap<>();
    /** Phone -> the SMS code last sent to it (valid until the next one). */
    public Map<String, String> codes = new HashMap<>();
    /** "userId:status" -> when that user's order tab last asked getCheckNewOrder. */
    public Map<String, String> orderChecks = new HashMap<>();

    private static final Pattern RELATIVE_TIME = Pattern.compile("now((?:[+-]\\d+[dhm])*)");
    private static final Pattern TIME_STEP = Pattern.compile("([+-])(\\d+)([dhm])");
    private static final Random RANDOM = new Random();

    /** A new store from seed.json. */
    static Store load() {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path beside " + Store.class.getName());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement tree = resolveTimes(new JsonParser().parse(reader), System.currentTimeMillis());
            return Reply.GSON.fromJson(tree, Store.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonElement resolveTimes(JsonElement element, long now) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), resolveTimes(entry.getValue(), now));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(resolveTimes(item, now));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher matcher = RELATIVE_TIME.matcher(element.getAsString());
            if (matcher.matches()) {
                long time = now;
                Matcher step = TIME_STEP.matcher(matcher.group(1));
                while (step.find()) {
                    long unit = step.group(3).equals("d") ? 86400000L : step.group(3).equals("h") ? 3600000L : 60000L;
                    time += (step.group(1).equals("-") ? -1 : 1) * Long.parseLong(step.group(2)) * unit;
                }
                return new JsonPrimitive(time(time));
            }
        }
        return element;
    }

    // ---------- times ----------

    /** millis as "yyyy-MM-dd HH:mm:ss". */
    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return time(System.currentTimeMillis());
    }

    /** A "yyyy-MM-dd HH:mm:ss" text as millis; 0 for "" or a bad text. */
    public static long millis(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // ---------- lookups ----------

    /** The entity of list with id, or null. */
    public static <T extends Entity> T find(List<T> list, int id) {
        for (T item : list) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /** One more than the highest id in list (1 for an empty list). */
    public static int nextId(List<? extends Entity> list) {
        int max = 0;
        for (Entity item : list) {
            max = Math.max(max, item.id);
        }
        return max + 1;
    }

    public User user(int id) {
        return find(users, id);
    }

    /** The user whose phone is phone, or null. */
    public User userByPhone(String phone) {
        for (User user : users) {
            if (phone != null && phone.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    /** The user bound to the WeChat identity unionid, or null. */
    public User userByUnionid(String unionid) {
        for (User user : users) {
            if (unionid != null && unionid.equals(user.wxUnionid)) {
                return user;
            }
        }
        return null;
    }

    public WxAccount wxAccountByCode(String code) {
        for (WxAccount account : wxAccounts) {
            if (code != null && code.equals(account.code)) {
                return account;
            }
        }
        return null;
    }

    public WxAccount wxAccountByUnionid(String unionid) {
        for (WxAccount account : wxAccounts) {
            if (unionid != null && unionid.equals(account.unionid)) {
                return account;
            }
        }
        return null;
    }

    public Farm farm(int id) {
        return find(farms, id);
    }

    public Goods goods(int id) {
        return find(goods, id);
    }

    public Category category(int id) {
        return find(categories, id);
    }

    /** The categories under parentId (0: the top ones), in seed order. */
    public List<Category> children(int parentId) {
        List<Category> list = new ArrayList<>();
        for (Category category : categories) {
            if (category.parentId == parentId) {
                list.add(category);
            }
        }
        return list;
    }

    /** Whether category id is ancestorId or lies under it. */
    public boolean inCategory(int id, int ancestorId) {
        Category category = category(id);
        while (category != null) {
            if (category.id == ancestorId) {
                return true;
            }
            category = category.parentId == 0 ? null : category(category.parentId);
        }
        return false;
    }

    public Region region(String areaId) {
        for (Region region : regions) {
            if (region.areaId.equals(areaId)) {
                return region;
            }
        }
        return null;
    }

    /** Province, city and county names of a county's areaId ("" where unknown). */
    public String[] regionNames(String district) {
        Region county = region(district);
        Region city = county == null ? null : region(county.parentId);
        Region province = city == null ? null : region(city.parentId);
        return new String[]{
                province == null ? "" : province.name,
                city == null ? "" : city.name,
                county == null ? "" : county.name};
    }

    /** "中国 省 市 区" of a county's areaId (Receiving's wholeName; the app cuts the first 3 chars). */
    public String wholeName(String district) {
        String[] names = regionNames(district);
        return "中国 " + names[0] + " " + names[1] + " " + names[2];
    }

    public Order order(int id) {
        return find(orders, id);
    }

    public Coupon coupon(int id) {
        return find(coupons, id);
    }

    public Collage collage(int id) {
        return find(collages, id);
    }

    public Team team(int id) {
        return find(teams, id);
    }

    public AfterSale afterSale(int id) {
        return find(afterSales, id);
    }

    // ---------- tokens and SMS codes ----------

    /** A new login token for user. */
    public String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    /** The user a token names, or null for a missing or unknown one. */
    public User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    /** Makes and keeps a new 6-digit code for phone (what an SMS would carry). */
    public String issueCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** Whether code is the one last sent to phone. */
    public boolean checkCode(String phone, String code) {
        return phone != null && code != null && code.equals(codes.get(phone));
    }

    // ---------- uploads ----------

    /** Keeps an uploaded file of user's. */
    public Upload addUpload(User user, Part part) {
        Upload upload = new Upload();
        upload.id = nextId(uploads);
        upload.userId = user == null ? 0 : user.id;
        String extension = ".jpg";
        if (part.fileName != null && part.fileName.lastIndexOf('.') >= 0) {
            extension = part.fileName.substring(part.fileName.lastIndexOf('.')).toLowerCase();
        }
        upload.name = "upload-" + upload.id + extension;
        upload.contentType = part.contentType != null ? part.contentType
                : extension.equals(".png") ? "image/png" : "image/jpeg";
        upload.bytes = part.bytes;
        uploads.add(upload);
        return upload;
    }

    public Upload upload(int id) {
        return find(uploads, id);
    }

    public Upload uploadByName(String name) {
        for (Upload upload : uploads) {
            if (upload.name.equals(name)) {
                return upload;
            }
        }
        return null;
    }
}
