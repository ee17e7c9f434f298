/**
 * Stand-in for the app's own HTTP server (see AppServer): the farm and discovery calls of
 * NormalApi: the farm cards (by category, search key or ids), the farms on the map, a farm's page
 * (which the farm history records), farm news and discoveries with their likes (kept per user,
 * a second like takes it back) and comments (newest first), and the goods shown with them.
 */
package com.jalretec.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FarmArea implements Area {

    @Override
    public void register(Router router) {
        router.get("farm", request -> farmCards(request, false));
        router.get("nearby-farm", request -> farmCards(request, true));
        router.get("locate-farm", this::locateFarms);
        router.get("farm/{id}", this::farm);
        router.get("farmnews", this::farmNews);
        router.post("farmnews-praise", this::praiseNews);
        router.get("farmnews-comment", request -> comments(request, Comment.NEWS, "farm_new"));
        router.post("farmnews-comment", request -> comment(request, Comment.NEWS, "farm_new"));
        router.get("discover", this::discoveries);
        router.get("discover/{id}", this::discovery);
        router.get("discover/{id}/goods", this::newsGoods);
        router.post("discover-praise", this::praiseDiscovery);
        router.get("discover-comment", request -> comments(request, Comment.DISCOVER, "discovery_id"));
        router.post("discover-comment", request -> comment(request, Comment.DISCOVER, "discovery_id"));
    }

    // ---------- farms ----------

    /**
     * ?search, top_category, ids ("3,7"), goods_list, page, page_size: FarmGoodsTypeBean rows, the
     * listed farms with the goods on sale that match (at most goods_list of them). With a search
     * key or a category only farms with such goods are listed; without either every farm (of ids)
     * is. The nearby list puts the farms nearest to a town first.
     */
    private Reply farmCards(Request request, boolean nearby) {
        Store store = AppServer.store();
        String search = CatalogArea.nonNull(request.text("search")).trim();
        int category = request.intValue("top_category", -1);
        int goodsMax = Math.max(0, request.intValue("goods_list", 5));
        Set<Integer> ids = ids(request.text("ids"));
        boolean filtered = !search.isEmpty() || category != -1;
        List<Farm> farms = new ArrayList<>();
        for (Farm farm : store.farms) {
            if (listed(farm) && (ids == null || ids.contains(farm.id))) {
                farms.add(farm);
            }
        }
        if (nearby) {
            farms.sort(Comparator.comparingInt((Farm farm) -> farm.distance).thenComparingInt(farm -> farm.id));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Farm farm : farms) {
            List<Goods> matched = new ArrayList<>();
            for (Goods goods : store.goods) {
                if (goods.farmId == farm.id && goods.status == 2
                        && (category == -1 || store.inCategory(goods.categoryId, category))
                        && (search.isEmpty() || CatalogArea.matches(store, goods, search))) {
                    matched.add(goods);
                }
            }
            if (filtered && matched.isEmpty()) {
                continue;
            }
            List<Map<String, Object>> goodsRows = new ArrayList<>();
            for (Goods goods : matched.subList(0, Math.min(goodsMax, matched.size()))) {
                Map<String, Object> row = CatalogArea.card(goods);
                row.put("feature_point", CatalogArea.nonNull(goods.featurePoint));
                goodsRows.add(row);
            }
            String[] place = store.regionNames(farm.district);
            rows.add(Reply.obj(
                    "id", farm.id,
                    "name", farm.name,
                    "avatar_url", CatalogArea.nonNull(farm.avatar),
                    "district", (place[0] + " " + place[1] + " " + place[2]).trim(),
                    "real_name", CatalogArea.nonNull(farm.realName),
                    "main_list", farm.mainList,
                    "distance", farm.distance,
                    "district_detail", Reply.obj("provinceName", place[0], "countyName", place[2]),
                    "good_list", goodsRows));
        }
        return Reply.page(request.page(rows));
    }

    /** ?last_time: LocateFarmBean rows of every farm (changed since last_time when one is sent). */
    private Reply locateFarms(Request request) {
        long since = Store.millis(request.text("last_time"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Farm farm : AppServer.store().farms) {
            if (Store.millis(farm.create) < since) {
                continue;
            }
            rows.add(Reply.obj(
                    "farmId", farm.id,
                    "name", farm.name,
                    "latitude", String.valueOf(farm.lat),
                    "longitude", String.valueOf(farm.lng),
                    "delflag", farm.delflag,
                    "status", farm.status));
        }
        return Reply.page(rows);
    }

    /** FarmBean (no null text members: the app turns nulls into {}); a signed-in user's farm history keeps the view. */
    private Reply farm(Request request) {
        Store store = AppServer.store();
        Farm farm = store.farm(request.pathInt("id"));
        if (farm == null || farm.delflag != 0) {
            return Reply.error(400, "农场不存在");
        }
        User user = request.userOrNull();
        if (user != null) {
            CatalogArea.viewed(user, HistoryEntry.FARM, farm.id);
        }
        String[] place = store.regionNames(farm.district);
        List<Map<String, Object>> images = new ArrayList<>();
        for (String image : farm.images) {
            images.add(Reply.obj("image", image));
        }
        List<Map<String, Object>> business = new ArrayList<>();
        for (Farm.Business line : farm.business) {
            business.add(Reply.obj("image", CatalogArea.nonNull(line.image), "name", CatalogArea.nonNull(line.name)));
        }
        List<Map<String, Object>> certs = new ArrayList<>();
        for (String cert : farm.certs) {
            certs.add(Reply.obj("image", cert));
        }
        return Reply.ok(Reply.obj(
                "name", farm.name,
                "address", place[0] + place[1] + place[2] + CatalogArea.nonNull(farm.address),
                "feature", CatalogArea.nonNull(farm.feature),
                "create", CatalogArea.nonNull(farm.create),
                "mobile", CatalogArea.nonNull(farm.mobile),
                "contacts", CatalogArea.nonNull(farm.contacts),
                "desc", CatalogArea.nonNull(farm.desc),
                "latitude", String.valueOf(farm.lat),
                "longitude", String.valueOf(farm.lng),
                "image_farm", images,
                "business_farm", business,
                "certs_farm", certs,
                "district_detail", Reply.obj("provinceName", place[0], "cityName", place[1], "areaName", place[2]),
                "take_contacts", "",
                "take_mobile", "",
                "take_address", CatalogArea.nonNull(farm.takeAddress),
                "take_district", CatalogArea.nonNull(farm.takeDistrict),
                "take_point_contacts", CatalogArea.nonNull(farm.takePointContacts),
                "take_point_mobile", CatalogArea.nonNull(farm.takePointMobile),
                "take_point_name", CatalogArea.nonNull(farm.takePointName)));
    }

    private static boolean listed(Farm farm) {
        return farm.status == 1 && farm.delflag == 0;
    }

    /** The ids of a "3,7" text (null for none sent or ""; unreadable ones match no farm). */
    private static Set<Integer> ids(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        Set<Integer> ids = new HashSet<>();
        for (String part : text.split(",")) {
            ids.add(Request.toInt(part, 0));
        }
        return ids;
    }

    // ---------- farm news ----------

    /** ?farm, page, page_size: FarmDynamicBean, the news of listed farms (of one farm), newest first. */
    private Reply farmNews(Request request) {
        Store store = AppServer.store();
        int farmId = request.intValue("farm", 0);
        User user = request.userOrNull();
        List<FarmNews> list = new ArrayList<>();
        for (FarmNews news : store.farmNews) {
            Farm farm = store.farm(news.farmId);
            if (farm != null && listed(farm) && (farmId <= 0 || news.farmId == farmId)) {
                list.add(news);
            }
        }
        list.sort(Comparator.comparingLong((FarmNews news) -> Store.millis(news.create)).reversed()
                .thenComparing(Comparator.comparingInt((FarmNews news) -> news.id).reversed()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (FarmNews news : request.page(list)) {
            Farm farm = store.farm(news.farmId);
            List<Map<String, Object>> photos = new ArrayList<>();
            for (Media photo : news.photos) {
                photos.add(media(photo));
            }
            rows.add(Reply.obj(
                    "id", news.id,
                    "content", CatalogArea.nonNull(news.content),
                    "create", news.create,
                    "farm_name", farm.name,
                    "farmer_name", CatalogArea.nonNull(farm.realName),
                    "farmer_avatar", CatalogArea.nonNull(farm.avatar),
                    "praise", news.likes.size(),
                    "comment_count", commentCount(Comment.NEWS, news.id),
                    "is_praised", user != null && news.likes.contains(user.id),
                    "news_farm", photos,
                    "news_video", news.video == null ? null : media(news.video)));
        }
        return Reply.page(rows);
    }

    private static Map<String, Object> media(Media media) {
        return Reply.obj(
                "image", CatalogArea.nonNull(media.image),
                "thumbnail", CatalogArea.nonNull(media.thumbnail),
                "file", CatalogArea.nonNull(media.file),
                "name", CatalogArea.nonNull(media.name),
                "size", CatalogArea.nonNull(media.size));
    }

    /** {farm_new}: likes the news entry for the signed-in user, or takes the like back. */
    private Reply praiseNews(Request request) {
        User user = request.user();
        FarmNews news = Store.find(AppServer.store().farmNews, request.intValue("farm_new", 0));
        if (news == null) {
            return Reply.error(400, "动态不存在");
        }
        toggle(news.likes, user);
        return Reply.ok();
    }

    /** (discover/{id}/goods) VideoAssoiatedGoods: the goods on sale shown with the farm news entry {id}'s video. */
    private Reply newsGoods(Request request) {
        Store store = AppServer.store();
        FarmNews news = Store.find(store.farmNews, request.pathInt("id"));
        if (news == null) {
            return Reply.error(400, "动态不存在");
        }
        return Reply.page(cards(store, news.goodsIds));
    }

    // ---------- discoveries ----------

    /** ?type (0 美食, 1 采摘, 2 农场, 3 视频; none for all), page, page_size: DynamicDiscoveryBean, newest first. */
    private Reply discoveries(Request request) {
        Store store = AppServer.store();
        int type = request.intValue("type", -1);
        User user = request.userOrNull();
        List<Discovery> list = new ArrayList<>();
        for (Discovery discovery : store.discoveries) {
            if (type < 0 || discovery.type == type) {
                list.add(discovery);
            }
        }
        list.sort(Comparator.comparingLong((Discovery discovery) -> Store.millis(discovery.create)).reversed()
                .thenComparing(Comparator.comparingInt((Discovery discovery) -> discovery.id).reversed()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Discovery discovery : request.page(list)) {
            rows.add(Reply.obj(
                    "id", discovery.id,
                    "title", CatalogArea.nonNull(discovery.title),
                    "thumbnail", CatalogArea.nonNull(discovery.thumbnail),
                    "video", discovery.video,
                    "videoUrl", CatalogArea.nonNull(discovery.videoUrl),
                    "likecount", discovery.likes.size(),
                    "commentcount", commentCount(Comment.DISCOVER, discovery.id),
                    "is_praise", user != null && discovery.likes.contains(user.id),
                    "create", discovery.create,
                    "image", CatalogArea.nonNull(discovery.image),
                    "name", CatalogArea.nonNull(discovery.name),
                    "size", CatalogArea.nonNull(discovery.size)));
        }
        return Reply.page(rows);
    }

    /** FoodsContent: the article's header picture, its HTML and the goods on sale it recommends. */
    private Reply discovery(Request request) {
        Store store = AppServer.store();
        Discovery discovery = Store.find(store.discoveries, request.pathInt("id"));
        if (discovery == null) {
            return Reply.error(400, "内容不存在");
        }
        return Reply.ok(Reply.obj(
                "image", CatalogArea.nonNull(discovery.image),
                "content", CatalogArea.nonNull(discovery.content),
                "recommend", cards(store, discovery.goodsIds)));
    }

    /** {discovery_id}: likes the discovery for the signed-in user, or takes the like back. */
    private Reply praiseDiscovery(Request request) {
        User user = request.user();
        Discovery discovery = Store.find(AppServer.store().discoveries, request.intValue("discovery_id", 0));
        if (discovery == null) {
            return Reply.error(400, "内容不存在");
        }
        toggle(discovery.likes, user);
        return Reply.ok();
    }

    private static void toggle(Set<Integer> likes, User user) {
        if (!likes.remove(user.id)) {
            likes.add(user.id);
        }
    }

    private static List<Map<String, Object>> cards(Store store, List<Integer> goodsIds) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : goodsIds) {
            Goods goods = store.goods(id);
            if (goods != null && goods.status == 2) {
                rows.add(CatalogArea.card(goods));
            }
        }
        return rows;
    }

    // ---------- comments ----------

    /** ?{key} (the entry's id), page, page_size: FarmNewsCommentBean rows, newest first. */
    private Reply comments(Request request, String kind, String key) {
        Store store = AppServer.store();
        int targetId = request.intValue(key, 0);
        List<Comment> list = new ArrayList<>();
        for (Comment comment : store.comments) {
            if (kind.equals(comment.kind) && comment.targetId == targetId) {
                list.add(comment);
            }
        }
        list.sort(Comparator.comparingLong((Comment comment) -> Store.millis(comment.create)).reversed()
                .thenComparing(Comparator.comparingInt((Comment comment) -> comment.id).reversed()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Comment comment : request.page(list)) {
            User author = store.user(comment.userId);
            rows.add(Reply.obj(
                    "avatar", author == null ? "" : CatalogArea.nonNull(author.avatar),
                    "username", author == null ? "" : CatalogArea.displayName(author),
                    "create", comment.create,
                    "reply_name", CatalogArea.nonNull(comment.replyName),
                    "content", comment.content));
        }
        return Reply.page(rows);
    }

    /** {{key} (the entry's id), content}: the signed-in user's comment. */
    private Reply comment(Request request, String kind, String key) {
        Store store = AppServer.store();
        User user = request.user();
        int targetId = request.intValue(key, 0);
        boolean exists = Comment.NEWS.equals(kind) ? Store.find(store.farmNews, targetId) != null
                : Store.find(store.discoveries, targetId) != null;
        if (!exists) {
            return Reply.error(400, "内容不存在");
        }
        String content = CatalogArea.nonNull(request.text("content")).trim();
        if (content.isEmpty()) {
            return Reply.error(400, "评论内容不能为空");
        }
        Comment comment = new Comment();
        comment.id = Store.nextId(store.comments);
        comment.kind = kind;
        comment.targetId = targetId;
        comment.userId = user.id;
        comment.content = content;
        comment.create = Store.now();
        store.comments.add(comment);
        return Reply.ok();
    }

    private static int commentCount(String kind, int targetId) {
        int count = 0;
        for (Comment comment : AppServer.store().comments) {
            if (kind.equals(comment.kind) && comment.targetId == targetId) {
                count++;
            }
        }
        return count;
    }
}
