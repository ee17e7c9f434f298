/**
 * Stand-in for the app's own HTTP server (see AppServer): the catalog calls of NormalApi: the home
 * page, the goods categories, the goods lists, a goods' detail, specs and quality appraisal, the
 * hot search words, the goods history a detail page records, and the group-buy teams shown on a
 * goods' detail. Prices and stock come from the goods' specs; a promotion, hot item or group buy
 * counts while it has not ended.
 */
package com.jalretec.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CatalogArea implements Area {

    @Override
    public void register(Router router) {
        router.get("home", this::homePage);
        router.get("category", this::categories);
        router.get("category/first", this::firstCategories);
        router.get("category/second", this::secondCategories);
        router.get("goods", this::goodsList);
        router.get("goods/{id}", this::goodsDetail);
        router.get("goods/{id}/character", this::characters);
        router.get("goods/{id}/reserve-character", this::reserveCharacters);
        router.get("goods/{id}/quality", this::quality);
        router.get("hot-recommend", this::hotWords);
        router.post("history/goods", this::addGoodsHistory);
        router.get("collage/team", this::teams);
        router.get("collage/team/{teamId}", this::team);
    }

    // ---------- home and categories ----------

    /** HomePage: banners, the fixed pictures and the recommend sections with their goods on sale. */
    private Reply homePage(Request request) {
        Store store = AppServer.store();
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Banner banner : store.banners) {
            banners.add(Reply.obj(
                    "imageurl", banner.image,
                    "actiontype", banner.actionType,
                    "id", banner.targetId,
                    "advertisementUrl", banner.url == null ? "" : banner.url));
        }
        List<Map<String, Object>> sections = new ArrayList<>();
        for (HomeSection section : store.sections) {
            List<Map<String, Object>> content = new ArrayList<>();
            for (int goodsId : section.goodsIds) {
                Goods goods = store.goods(goodsId);
                if (goods != null && goods.status == 2) {
                    content.add(Reply.obj(
                            "id", goods.id,
                            "imageurl", goods.image(),
                            "actiontype", 1,
                            "name", goods.name,
                            "price", money(listPrice(goods))));
                }
            }
            sections.add(Reply.obj(
                    "type", section.type,
                    "titleImage", section.titleImage == null ? "" : section.titleImage,
                    "recommendItem", Reply.obj(
                            "imageurl", section.image == null ? "" : section.image,
                            "actiontype", section.actionType,
                            "id", section.targetId),
                    "content", content));
        }
        return Reply.ok(Reply.obj(
                "roundImages", banners,
                "roundBackImages", store.home.backImage,
                "renzhengImage", store.home.certImage,
                "recommend", sections));
    }

    /** GoodsCategoryBean: the top categories with their children, then the "all categories" tile (type 0). */
    private Reply categories(Request request) {
        Store store = AppServer.store();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Category top : store.children(0)) {
            list.add(Reply.obj(
                    "id", top.id,
                    "parent", 0,
                    "type", 1,
                    "name", top.name,
                    "picUrl", top.pic,
                    "children", childRows(store, top.id)));
        }
        list.add(Reply.obj(
                "id", 0,
                "parent", 0,
                "type", 0,
                "name", "全部分类",
                "picUrl", "files/category-all.png?width=120&height=120",
                "children", new ArrayList<>()));
        return Reply.ok(list);
    }

    /** FirstCategoryBean: the top categories. */
    private Reply firstCategories(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Category top : AppServer.store().children(0)) {
            list.add(Reply.obj("id", top.id, "name", top.name));
        }
        return Reply.ok(list);
    }

    /** ?id: SecondCategoryBean, the categories under id with their own children. */
    private Reply secondCategories(Request request) {
        Store store = AppServer.store();
        int parentId = request.intValue("id", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Category category : parentId <= 0 ? new ArrayList<Category>() : store.children(parentId)) {
            list.add(Reply.obj(
                    "id", category.id,
                    "parent_id", category.parentId,
                    "name", category.name,
                    "picUrl", category.pic,
                    "children", childRows(store, category.id)));
        }
        return Reply.ok(list);
    }

    private static List<Map<String, Object>> childRows(Store store, int parentId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Category child : store.children(parentId)) {
            rows.add(Reply.obj("id", child.id, "name", child.name, "picUrl", child.pic));
        }
        return rows;
    }

    // ---------- goods lists ----------

    /**
     * ?farm, name, search, status, page, page_size: FarmListGoodsBean, a farm's goods. The goods on
     * sale unless status asks for another state ("1" off the shelf).
     */
    private Reply goodsList(Request request) {
        Store store = AppServer.store();
        int farmId = request.intValue("farm", 0);
        int status = request.intValue("status", 2);
        String name = nonNull(request.text("name")).trim();
        String search = nonNull(request.text("search")).trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Goods goods : store.goods) {
            if ((farmId > 0 && goods.farmId != farmId) || goods.status != status
                    || (!name.isEmpty() && !goods.name.contains(name))
                    || (!search.isEmpty() && !matches(store, goods, search))) {
                continue;
            }
            rows.add(Reply.obj(
                    "id", goods.id,
                    "name", goods.name,
                    "characterImage", goods.image(),
                    "shop_price", listPrice(goods),
                    "activityType", activityType(store, goods)));
        }
        return Reply.page(request.page(rows));
    }

    /** ?page, page_size: the hot search words (HotRecommendBean rows). */
    private Reply hotWords(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (HotWord word : AppServer.store().hotWords) {
            rows.add(Reply.obj("id", word.id, "name", word.name));
        }
        return Reply.page(request.page(rows));
    }

    // ---------- goods detail ----------

    /**
     * GoodsBean: the goods with the sale unit chosen first (the group-buy unit, else the first in
     * stock); data.id is 0 for a goods that does not exist. status 1 off the shelf, 2 on sale
     * (sold out when inventory_nums is 0).
     */
    private Reply goodsDetail(Request request) {
        Store store = AppServer.store();
        Goods goods = store.goods(request.pathInt("id"));
        if (goods == null) {
            return Reply.ok(Reply.obj("id", 0));
        }
        Farm farm = store.farm(goods.farmId);
        Goods.Spec chosen = firstSpec(store, goods);
        List<Map<String, Object>> images = new ArrayList<>();
        for (String image : goods.images) {
            images.add(Reply.obj("image_url", image));
        }
        List<Map<String, Object>> recommend = new ArrayList<>();
        for (int id : goods.recommend) {
            Goods other = store.goods(id);
            if (other != null && other.status == 2) {
                recommend.add(Reply.obj(
                        "id", other.id,
                        "image", other.image(),
                        "goods_name", other.name,
                        "goods_price", listPrice(other)));
            }
        }
        List<Map<String, Object>> desc = new ArrayList<>();
        for (Goods.Desc block : goods.descApp) {
            desc.add(Reply.obj("type", block.type, "htmlContent", block.htmlContent));
        }
        Map<String, Object> data = Reply.obj(
                "id", goods.id,
                "status", goods.status,
                "inventory_nums", goods.stock(),
                "current_inventory_nums", chosen == null ? 0 : chosen.stock,
                "goods_name", goods.name,
                "goods_subname", nonNull(goods.subname),
                "feature_desc", nonNull(goods.featureDesc),
                "farm_id", goods.farmId,
                "farm_name", farm == null ? "" : farm.name,
                "user_name", farm == null || farm.imAccount == null ? "" : farm.imAccount,
                "ispickup", goods.ispickup,
                "isship", goods.isship,
                "images", images,
                "goods_nature", nameValues(goods.nature),
                "goods_feature", nameValues(goods.feature),
                "desc_app", desc,
                "recommend", recommend,
                "characterOneName", nonNull(goods.characterOneName),
                "characterTwoName", nonNull(goods.characterTwoName));
        if (chosen != null) {
            data.putAll(unit(store, goods, chosen, true));
            data.put("character_id", chosen.id);
            data.put("mainCharacterOne", chosen.one);
            data.put("mainCharacterTwo", nonNull(chosen.two));
            data.put("characterOne", chosen.one);
            data.put("characterTwo", nonNull(chosen.two));
            data.put("imgUrl", specImage(goods, chosen));
        }
        return Reply.ok(data);
    }

    /** GoodsGuiGeNew: the goods' sale units, grouped by each character's values. */
    private Reply characters(Request request) {
        Goods goods = goodsOrFail(request);
        return Reply.ok(characterData(AppServer.store(), goods, true));
    }

    /** GoodsGuiGeNew for booking: the units at their list prices; only for goods that can be booked. */
    private Reply reserveCharacters(Request request) {
        Goods goods = goodsOrFail(request);
        if (!goods.reserve) {
            return Reply.error(400, "该商品不支持预订");
        }
        return Reply.ok(characterData(AppServer.store(), goods, false));
    }

    /**
     * characterOne lists each value of the first character with the units of that value, each
     * unit named (innerVal) by its second value; characterTwo the other way round. A goods with
     * one character gets one characterTwo entry with key "" holding every unit named by its
     * first value, which the app's spec dialog reads as the always chosen second value.
     */
    private static Map<String, Object> characterData(Store store, Goods goods, boolean activities) {
        Goods.Spec chosen = activities ? firstSpec(store, goods) : firstInStock(goods);
        boolean twoGroups = !nonNull(goods.characterTwoName).isEmpty();
        Map<String, List<Map<String, Object>>> ones = new LinkedHashMap<>();
        Map<String, List<Map<String, Object>>> twos = new LinkedHashMap<>();
        for (Goods.Spec spec : goods.specs) {
            String two = twoGroups ? nonNull(spec.two) : "";
            ones.computeIfAbsent(spec.one, key -> new ArrayList<>()).add(characterValue(store, goods, spec, two, activities));
            twos.computeIfAbsent(two, key -> new ArrayList<>()).add(characterValue(store, goods, spec, spec.one, activities));
        }
        return Reply.obj(
                "characterOneName", nonNull(goods.characterOneName),
                "characterTwoName", nonNull(goods.characterTwoName),
                "mainCharacterOne", chosen == null ? "" : chosen.one,
                "mainCharacterTwo", chosen == null || !twoGroups ? "" : nonNull(chosen.two),
                "characterOne", characterGroups(ones),
                "characterTwo", characterGroups(twos));
    }

    private static List<Map<String, Object>> characterGroups(Map<String, List<Map<String, Object>>> groups) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> group : groups.entrySet()) {
            list.add(Reply.obj("characterkey", group.getKey(), "characterVaule", group.getValue()));
        }
        return list;
    }

    private static Map<String, Object> characterValue(Store store, Goods goods, Goods.Spec spec, String innerVal, boolean activities) {
        Map<String, Object> value = Reply.obj(
                "innerVal", innerVal,
                "cid", spec.id,
                "nums", spec.stock,
                "image", specImage(goods, spec));
        value.putAll(unit(store, goods, spec, activities));
        value.put("price", value.remove("goods_price"));
        return value;
    }

    /**
     * What the app reads of a sale unit: goods_price (what one costs now: the promotion, hot item
     * or group price while the activity runs), mount (its list price), activityType (-1 none),
     * activityId, limit (per user) and overTime (seconds until the activity ends).
     */
    private static Map<String, Object> unit(Store store, Goods goods, Goods.Spec spec, boolean activities) {
        int type = activities ? activityType(store, goods, spec) : -1;
        double price = spec.price;
        int limit = 0;
        long end = 0;
        if (type == 3) {
            Collage collage = store.collage(goods.activityId);
            price = collage.price;
            limit = collage.limit;
            end = Store.millis(collage.dateEnd);
        } else if (type != -1) {
            price = spec.activityPrice;
            limit = goods.limit;
            end = Store.millis(goods.activityEnd);
        }
        return Reply.obj(
                "goods_price", price,
                "mount", spec.price,
                "activityType", type,
                "activityId", type == -1 ? 0 : goods.activityId,
                "limit", limit,
                "overTime", end == 0 ? 0L : Math.max(0L, (end - System.currentTimeMillis()) / 1000));
    }

    /** Judge: the goods' quality appraisal; an empty one (farmer.associationName "") when it has none. */
    private Reply quality(Request request) {
        Goods goods = goodsOrFail(request);
        if (goods.quality != null) {
            return Reply.ok(goods.quality);
        }
        JsonObject empty = new JsonObject();
        JsonObject farmer = new JsonObject();
        farmer.addProperty("associationName", "");
        farmer.addProperty("images", "");
        farmer.addProperty("content", "");
        empty.add("farmer", farmer);
        empty.add("association", new JsonArray());
        empty.add("platform", new JsonArray());
        empty.add("employee", new JsonArray());
        return Reply.ok(empty);
    }

    /** {goodsId}: the signed-in user has viewed the goods now (history/goods lists it). */
    private Reply addGoodsHistory(Request request) {
        User user = request.user();
        Goods goods = AppServer.store().goods(request.intValue("goodsId", 0));
        if (goods == null) {
            return Reply.error(400, "商品不存在");
        }
        viewed(user, HistoryEntry.GOODS, goods.id);
        return Reply.ok();
    }

    /** Keeps user's view of a goods or farm: one entry per target, its time moved to now. */
    static void viewed(User user, String kind, int targetId) {
        Store store = AppServer.store();
        for (HistoryEntry entry : store.history) {
            if (entry.userId == user.id && kind.equals(entry.kind) && entry.targetId == targetId) {
                entry.create = Store.now();
                return;
            }
        }
        HistoryEntry entry = new HistoryEntry();
        entry.id = Store.nextId(store.history);
        entry.userId = user.id;
        entry.kind = kind;
        entry.targetId = targetId;
        entry.create = Store.now();
        store.history.add(entry);
    }

    // ---------- group-buy teams ----------

    /**
     * ?collageId, page, page_size: PinTuanPeople, the group buy's teams still forming that have a
     * free place, the one closing soonest first; data.total counts them all.
     */
    private Reply teams(Request request) {
        Store store = AppServer.store();
        Collage collage = store.collage(request.intValue("collageId", 0));
        long now = System.currentTimeMillis();
        List<Team> open = new ArrayList<>();
        for (Team team : store.teams) {
            if (collage != null && team.collageId == collage.id && team.status == 0
                    && Store.millis(team.endTime) > now && team.members.size() < collage.membersMax) {
                open.add(team);
            }
        }
        open.sort(Comparator.comparingLong((Team team) -> Store.millis(team.endTime)).thenComparingInt(team -> team.id));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Team team : request.page(open)) {
            User leader = store.user(leader(team));
            rows.add(Reply.obj(
                    "id", team.id,
                    "leaderImage", leader == null ? "" : nonNull(leader.avatar),
                    "leaderName", leader == null ? "" : displayName(leader),
                    "teamNum", team.members.size(),
                    "maxNum", collage.membersMax));
        }
        return Reply.ok(Reply.obj("list", rows, "total", open.size()));
    }

    /**
     * {teamId}: PinTuanDetail. members: id (user id), memberImage, isLeader 1/0, orderStatus (the
     * member's order). collage.teamStatus: 0 forming, 1 succeeded, 2 failed (also a forming team
     * past its end); collage.status: 0 on sale, 1 off the shelf, 2 sold out; overTime: seconds
     * until the team's end.
     */
    private Reply team(Request request) {
        Store store = AppServer.store();
        Team team = store.team(Request.toInt(request.pathParam("teamId"), 0));
        Collage collage = team == null ? null : store.collage(team.collageId);
        Goods goods = collage == null ? null : store.goods(collage.goodsId);
        Goods.Spec spec = goods == null ? null : goods.spec(collage.specId);
        if (spec == null) {
            return Reply.error(400, "拼团不存在");
        }
        List<Map<String, Object>> members = new ArrayList<>();
        for (Team.Member member : team.members) {
            User user = store.user(member.userId);
            Order order = store.order(member.orderId);
            members.add(Reply.obj(
                    "id", member.userId,
                    "memberImage", user == null ? "" : nonNull(user.avatar),
                    "isLeader", member.leader ? 1 : 0,
                    "orderStatus", order == null ? 0 : order.status));
        }
        long end = Store.millis(team.endTime);
        long left = Math.max(0L, (end - System.currentTimeMillis()) / 1000);
        int teamStatus = team.status == 0 && left == 0 ? 2 : team.status;
        return Reply.ok(Reply.obj(
                "teamId", team.id,
                "members", members,
                "collage", Reply.obj(
                        "goodsId", goods.id,
                        "goodsImage", specImage(goods, spec),
                        "goodsName", goods.name,
                        "goodsPrice", spec.price,
                        "price", collage.price,
                        "characterOne", spec.one,
                        "characterTwo", nonNull(spec.two),
                        "overTime", teamStatus == 0 ? left : 0L,
                        "membersMax", collage.membersMax,
                        "teamStatus", teamStatus,
                        "status", goods.status != 2 ? 1 : spec.stock <= 0 ? 2 : 0)));
    }

    private static int leader(Team team) {
        for (Team.Member member : team.members) {
            if (member.leader) {
                return member.userId;
            }
        }
        return team.members.isEmpty() ? 0 : team.members.get(0).userId;
    }

    // ---------- shared with the other catalog calls ----------

    /** The goods of path {id}; the 400 answer when there is none. */
    private static Goods goodsOrFail(Request request) {
        Goods goods = AppServer.store().goods(request.pathInt("id"));
        if (goods == null) {
            throw Reply.fail(400, "商品不存在");
        }
        return goods;
    }

    /** The goods' activity running now (1 promotion, 2 hot item, 3 group buy), -1 when none. */
    static int activityType(Store store, Goods goods) {
        if (goods.activityType == 3) {
            Collage collage = store.collage(goods.activityId);
            return collage != null && collage.goodsId == goods.id
                    && Store.millis(collage.dateEnd) > System.currentTimeMillis() ? 3 : -1;
        }
        if (goods.activityType == 1 || goods.activityType == 2) {
            String end = nonNull(goods.activityEnd);
            return end.isEmpty() || Store.millis(end) > System.currentTimeMillis() ? goods.activityType : -1;
        }
        return -1;
    }

    /** The activity of one unit: the group buy's own unit, or a unit with an activity price. */
    static int activityType(Store store, Goods goods, Goods.Spec spec) {
        int type = activityType(store, goods);
        if (type == 3) {
            return store.collage(goods.activityId).specId == spec.id ? 3 : -1;
        }
        return type != -1 && spec.activityPrice > 0 ? type : -1;
    }

    /** The lowest price one unit sells at alone (promotion and hot-item prices count). */
    static double listPrice(Goods goods) {
        Store store = AppServer.store();
        double lowest = 0;
        for (Goods.Spec spec : goods.specs) {
            int type = activityType(store, goods, spec);
            double price = type == 1 || type == 2 ? spec.activityPrice : spec.price;
            if (lowest == 0 || price < lowest) {
                lowest = price;
            }
        }
        return lowest;
    }

    /** The unit shown first: the group-buy unit while it runs, else the first in stock, else the first. */
    private static Goods.Spec firstSpec(Store store, Goods goods) {
        if (activityType(store, goods) == 3) {
            Goods.Spec spec = goods.spec(store.collage(goods.activityId).specId);
            if (spec != null) {
                return spec;
            }
        }
        return firstInStock(goods);
    }

    private static Goods.Spec firstInStock(Goods goods) {
        for (Goods.Spec spec : goods.specs) {
            if (spec.stock > 0) {
                return spec;
            }
        }
        return goods.specs.isEmpty() ? null : goods.specs.get(0);
    }

    private static String specImage(Goods goods, Goods.Spec spec) {
        return spec.image != null && !spec.image.isEmpty() ? spec.image : goods.image();
    }

    /** Whether the search key is in the goods' name, subname, a category it is filed under or its farm's name. */
    static boolean matches(Store store, Goods goods, String key) {
        if (goods.name.contains(key) || nonNull(goods.subname).contains(key)) {
            return true;
        }
        Category category = store.category(goods.categoryId);
        while (category != null) {
            if (category.name.contains(key)) {
                return true;
            }
            category = category.parentId == 0 ? null : store.category(category.parentId);
        }
        Farm farm = store.farm(goods.farmId);
        return farm != null && farm.name.contains(key);
    }

    /** A goods card of the farm and discovery screens (FoodsContent.recommend, VideoAssoiatedGoods). */
    static Map<String, Object> card(Goods goods) {
        return Reply.obj(
                "id", goods.id,
                "name", goods.name,
                "characterImage", goods.image(),
                "shop_price", listPrice(goods));
    }

    private static List<Map<String, Object>> nameValues(List<Goods.NameValue> rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods.NameValue row : rows) {
            list.add(Reply.obj("name", row.name, "value", row.value));
        }
        return list;
    }

    /** A user as others see them: the nickname, else the login name. */
    static String displayName(User user) {
        return user.name == null || user.name.isEmpty() ? user.username : user.name;
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
