/**
 * Stand-in for the app's own HTTP server (see AppServer): the "mine" calls of NormalApi: the
 * user's receiving addresses (exactly one default), the goods and farm history, red packets
 * (coupons: unreceived, receive, usable for an amount, the user's list, the invite banner) and
 * group buys (privileges left, the running group-buy goods, the user's own group buys).
 */
package com.jalretec.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MineArea implements Area {

    @Override
    public void register(Router router) {
        router.get("receive-address", this::addresses);
        router.post("receive-address", this::addAddress);
        router.patch("receive-address/{id}", this::changeAddress);
        router.delete("receive-address/{id}", this::deleteAddress);
        router.get("history/goods", this::goodsHistory);
        router.get("history/farm", this::farmHistory);
        router.get("coupon/inviter", this::inviter);
        router.get("coupon/unreceive", this::unreceived);
        router.post("coupon/receive", this::receive);
        router.get("coupon/usable", this::usable);
        router.post("coupon/list", this::coupons);
        router.get("collage/privile-count", this::privilegeCount);
        router.get("collage/handing", this::runningCollages);
        router.get("collage/my", this::myCollages);
    }

    // ---------- receiving addresses ----------

    /** Receiving: the user's addresses, the default first. */
    private Reply addresses(Request request) {
        return Reply.ok(addressRows(request.user()));
    }

    /**
     * {district, district_ids, address, contacts, mobile, is_default}: a new address; the user's
     * first one, or one sent with is_default true, becomes the default. Answers data.id.
     */
    private Reply addAddress(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        Address address = new Address();
        address.userId = user.id;
        address.contacts = request.text("contacts");
        address.mobile = request.text("mobile");
        address.district = request.text("district");
        address.address = request.text("address");
        String error = check(address);
        if (error != null) {
            return Reply.error(400, error);
        }
        address.id = Store.nextId(store.addresses);
        store.addresses.add(address);
        if (userAddresses(user).size() == 1 || request.boolValue("is_default", false)) {
            makeDefault(user, address);
        }
        return Reply.ok(Reply.obj("id", address.id));
    }

    /**
     * {id} and any of {district, address, contacts, mobile, is_default}: changes the address;
     * is_default true makes it the one default (false leaves the default where it is, as there is
     * always one). Answers the user's addresses (Receiving; receiveAddressPathString reads it as text).
     */
    private Reply changeAddress(Request request) {
        User user = request.user();
        Address address = ownAddress(user, request.pathInt("id"));
        if (address == null) {
            return Reply.error(400, "收货地址不存在").with("data", new ArrayList<>());
        }
        Address changed = new Address();
        changed.contacts = request.has("contacts") ? request.text("contacts") : address.contacts;
        changed.mobile = request.has("mobile") ? request.text("mobile") : address.mobile;
        changed.district = request.has("district") ? request.text("district") : address.district;
        changed.address = request.has("address") ? request.text("address") : address.address;
        String error = check(changed);
        if (error != null) {
            // data stays an array: the edit screen iterates it before it reads the status.
            return Reply.error(400, error).with("data", new ArrayList<>());
        }
        address.contacts = changed.contacts;
        address.mobile = changed.mobile;
        address.district = changed.district;
        address.address = changed.address;
        if (request.boolValue("is_default", false)) {
            makeDefault(user, address);
        }
        return Reply.ok(addressRows(user));
    }

    /** {id}: removes the address; when it was the default, the first one left becomes the default. */
    private Reply deleteAddress(Request request) {
        User user = request.user();
        Address address = ownAddress(user, request.pathInt("id"));
        if (address == null) {
            return Reply.error(400, "收货地址不存在");
        }
        AppServer.store().addresses.remove(address);
        List<Address> left = userAddresses(user);
        if (address.isDefault && !left.isEmpty()) {
            makeDefault(user, left.get(0));
        }
        return Reply.ok();
    }

    /** The error text for an address the app must not keep, or null. */
    private static String check(Address address) {
        if (address.contacts == null || address.contacts.trim().isEmpty()) {
            return "收货人不能为空";
        }
        if (address.contacts.length() > 10) {
            return "收货人不能超过10个字符";
        }
        if (address.mobile == null || !address.mobile.matches("1\\d{10}")) {
            return "请输入正确的手机号";
        }
        if (!isCounty(address.district)) {
            return "请选择地区";
        }
        if (address.address == null || address.address.trim().isEmpty()) {
            return "详细地址不能为空";
        }
        return null;
    }

    /** Whether areaId is a county of the regions (a region two levels below a province). */
    private static boolean isCounty(String areaId) {
        Store store = AppServer.store();
        Region county = areaId == null ? null : store.region(areaId);
        Region city = county == null || county.parentId.isEmpty() ? null : store.region(county.parentId);
        return city != null && !city.parentId.isEmpty() && store.region(city.parentId) != null;
    }

    private static Address ownAddress(User user, int id) {
        Address address = Store.find(AppServer.store().addresses, id);
        return address == null || address.userId != user.id ? null : address;
    }

    /** The user's addresses in the order they were added. */
    private static List<Address> userAddresses(User user) {
        List<Address> list = new ArrayList<>();
        for (Address address : AppServer.store().addresses) {
            if (address.userId == user.id) {
                list.add(address);
            }
        }
        return list;
    }

    private static void makeDefault(User user, Address chosen) {
        for (Address address : userAddresses(user)) {
            address.isDefault = address == chosen;
        }
    }

    /** Receiving.data: the user's addresses, the default first. */
    private static List<Map<String, Object>> addressRows(User user) {
        Store store = AppServer.store();
        List<Address> list = userAddresses(user);
        list.sort(Comparator.comparing((Address address) -> !address.isDefault));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Address address : list) {
            rows.add(Reply.obj(
                    "id", address.id,
                    "is_default", address.isDefault,
                    "contacts", address.contacts,
                    "mobile", address.mobile,
                    "address", address.address,
                    "district", address.district,
                    "district_detail", Reply.obj("wholeName", store.wholeName(address.district))));
        }
        return rows;
    }

    // ---------- history ----------

    /** ?page, page_size: GoodsHistoryBean, the goods the user viewed, newest first. */
    private Reply goodsHistory(Request request) {
        Store store = AppServer.store();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (HistoryEntry entry : history(request.user(), HistoryEntry.GOODS)) {
            Goods goods = store.goods(entry.targetId);
            if (goods != null) {
                rows.add(Reply.obj(
                        "id", entry.id,
                        "create", entry.create,
                        "goods_name", goods.name,
                        "goods_image", goods.image(),
                        "goods_price", String.format(Locale.US, "%.2f", goods.price())));
            }
        }
        return Reply.page(request.page(rows));
    }

    /** ?page, page_size: FarmHistoryBean, the farms the user viewed, newest first. */
    private Reply farmHistory(Request request) {
        Store store = AppServer.store();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (HistoryEntry entry : history(request.user(), HistoryEntry.FARM)) {
            Farm farm = store.farm(entry.targetId);
            if (farm != null) {
                rows.add(Reply.obj(
                        "id", entry.id,
                        "create", entry.create,
                        "farm_name", farm.name,
                        "farm_image", farm.avatar == null ? "" : farm.avatar));
            }
        }
        return Reply.page(request.page(rows));
    }

    /** The user's entries of kind, newest first (the app groups them by month in this order). */
    private static List<HistoryEntry> history(User user, String kind) {
        List<HistoryEntry> list = new ArrayList<>();
        for (HistoryEntry entry : AppServer.store().history) {
            if (entry.userId == user.id && kind.equals(entry.kind)) {
                list.add(entry);
            }
        }
        list.sort(Comparator.comparingLong((HistoryEntry entry) -> Store.millis(entry.create)).reversed());
        return list;
    }

    // ---------- red packets ----------

    /** The invite banner: data is the invitation red packet running now, {} when there is none. */
    private Reply inviter(Request request) {
        request.user();
        for (Coupon coupon : AppServer.store().coupons) {
            if (coupon.type == 2 && validNow(coupon)) {
                return Reply.ok(couponRow(coupon.id, coupon));
            }
        }
        return Reply.ok(Reply.obj());
    }

    /** UnReceive: the red packets running now that the user has not received (新人专享 first). */
    private Reply unreceived(Request request) {
        User user = request.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int type : new int[]{1, 0}) {
            for (Coupon coupon : AppServer.store().coupons) {
                if (coupon.type == type && validNow(coupon) && received(user, coupon) == null) {
                    rows.add(couponRow(coupon.id, coupon));
                }
            }
        }
        return Reply.ok(rows);
    }

    /** The body is a bare JSON array of red packet ids: the user receives each of them, once. */
    private Reply receive(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        JsonElement json = request.json();
        if (!json.isJsonArray() || json.getAsJsonArray().size() == 0) {
            return Reply.error(400, "请选择要领取的红包");
        }
        List<Coupon> chosen = new ArrayList<>();
        for (JsonElement item : json.getAsJsonArray()) {
            Coupon coupon = item.isJsonPrimitive() ? store.coupon(Request.toInt(item.getAsString(), 0)) : null;
            if (coupon == null || coupon.type == 2 || !validNow(coupon)) {
                return Reply.error(400, "红包不存在或已过期");
            }
            if (received(user, coupon) != null || chosen.contains(coupon)) {
                return Reply.error(400, "红包已领取过了");
            }
            chosen.add(coupon);
        }
        for (Coupon coupon : chosen) {
            UserCoupon mine = new UserCoupon();
            mine.id = Store.nextId(store.userCoupons);
            mine.userId = user.id;
            mine.couponId = coupon.id;
            mine.received = Store.now();
            store.userCoupons.add(mine);
        }
        return Reply.ok();
    }

    /**
     * ?mount (the order's amount): UnReceive, the user's red packets that the amount may use (not
     * used, running now, condition met), the largest first; id is the received red packet's id
     * (what the order sends back as couponId).
     */
    private Reply usable(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        double amount = request.doubleValue("mount", 0);
        List<UserCoupon> usable = new ArrayList<>();
        for (UserCoupon mine : store.userCoupons) {
            Coupon coupon = store.coupon(mine.couponId);
            if (mine.userId == user.id && mine.status == 0 && coupon != null && validNow(coupon)
                    && (coupon.conditionType == 0 || amount >= coupon.conditionMount)) {
                usable.add(mine);
            }
        }
        usable.sort(Comparator.comparingDouble((UserCoupon mine) -> -store.coupon(mine.couponId).mount)
                .thenComparingLong(mine -> Store.millis(store.coupon(mine.couponId).validityEnd)));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (UserCoupon mine : usable) {
            rows.add(couponRow(mine.id, store.coupon(mine.couponId)));
        }
        return Reply.ok(rows);
    }

    /** {page, page_size}: RedPacket, the user's red packets by status (usable, used, expired), newest first. */
    private Reply coupons(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        List<UserCoupon> mine = new ArrayList<>();
        for (UserCoupon item : store.userCoupons) {
            if (item.userId == user.id && store.coupon(item.couponId) != null) {
                mine.add(item);
            }
        }
        mine.sort(Comparator.comparingInt((UserCoupon item) -> status(store, item))
                .thenComparing(Comparator.comparingLong((UserCoupon item) -> Store.millis(item.received)).reversed())
                .thenComparing(Comparator.comparingInt((UserCoupon item) -> item.id).reversed()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (UserCoupon item : request.page(mine)) {
            Map<String, Object> row = Reply.obj("status", status(store, item));
            row.putAll(couponRow(0, store.coupon(item.couponId)));
            row.remove("id");
            rows.add(row);
        }
        return Reply.page(rows).dated();
    }

    /** 0 usable, 1 used, 2 expired (a usable one whose time is over counts as expired). */
    private static int status(Store store, UserCoupon item) {
        if (item.status == 0 && Store.millis(store.coupon(item.couponId).validityEnd) < System.currentTimeMillis()) {
            return 2;
        }
        return item.status;
    }

    private static UserCoupon received(User user, Coupon coupon) {
        for (UserCoupon mine : AppServer.store().userCoupons) {
            if (mine.userId == user.id && mine.couponId == coupon.id) {
                return mine;
            }
        }
        return null;
    }

    private static boolean validNow(Coupon coupon) {
        long now = System.currentTimeMillis();
        return Store.millis(coupon.validityBegin) <= now && now <= Store.millis(coupon.validityEnd);
    }

    /** A red packet row (UnReceive.DataBean) with the given id. */
    private static Map<String, Object> couponRow(int id, Coupon coupon) {
        return Reply.obj(
                "id", id,
                "type", coupon.type,
                "name", coupon.name,
                "mount", coupon.mount,
                "conditionType", coupon.conditionType,
                "conditionMount", coupon.conditionMount,
                "validityBegin", coupon.validityBegin,
                "validityEnd", coupon.validityEnd);
    }

    // ---------- group buys ----------

    /** data: the group-buy head privileges the user has left. */
    private Reply privilegeCount(Request request) {
        return Reply.ok(request.user().collagePrivilege);
    }

    /** ?page, page_size: Pintuan, the group buys running now whose goods are on sale. */
    private Reply runningCollages(Request request) {
        Store store = AppServer.store();
        long now = System.currentTimeMillis();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Collage collage : store.collages) {
            Goods goods = store.goods(collage.goodsId);
            Goods.Spec spec = goods == null ? null : goods.spec(collage.specId);
            Farm farm = goods == null ? null : store.farm(goods.farmId);
            if (spec == null || farm == null || goods.status != 2 || Store.millis(collage.dateEnd) <= now) {
                continue;
            }
            String[] place = store.regionNames(farm.district);
            rows.add(Reply.obj(
                    "id", collage.id,
                    "farmId", farm.id,
                    "farmName", farm.name,
                    "goodsId", goods.id,
                    "goodsName", goods.name,
                    "goodsImage", spec.image != null && !spec.image.isEmpty() ? spec.image : goods.image(),
                    "address", (place[1] + " " + place[2]).trim(),
                    "characterOne", spec.one,
                    "characterTwo", spec.two == null ? "" : spec.two,
                    "characterOneName", goods.characterOneName,
                    "characterTwoName", goods.characterTwoName == null ? "" : goods.characterTwoName,
                    "saleCharacterId", spec.id,
                    "ispickup", goods.ispickup,
                    "isship", goods.isship,
                    "goodsPrice", spec.price,
                    "price", collage.price,
                    "limit", collage.limit,
                    "membersMin", collage.membersMin,
                    "dateEnd", collage.dateEnd));
        }
        return Reply.page(request.page(rows)).dated();
    }

    /**
     * ?page, status ("-1" all, "0" forming, "1" succeeded, "2" failed): PinTuanMineList, the user's
     * group-buy orders, newest first. collageStatus: 0 to pay, 1 succeeded, 2 forming,
     * 3 succeeded and received, 4 failed. An unpaid one is listed under "all" only.
     */
    private Reply myCollages(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        TradeArea.closeOverdue(store);
        int wanted = request.intValue("status", -1);
        List<Order> orders = new ArrayList<>();
        for (Order order : store.orders) {
            if (order.userId == user.id && order.type == 2 && !order.lines.isEmpty()) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparingLong((Order order) -> Store.millis(order.create)).reversed()
                .thenComparing(Comparator.comparingInt((Order order) -> order.id).reversed()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order order : orders) {
            Team team = store.team(order.teamId);
            Team.Member member = team == null ? null : member(team, order, user);
            int collageStatus;
            if (order.status == 0) {
                collageStatus = 0;
            } else if (order.status == 7 || (team != null && team.status == 2)) {
                collageStatus = 4;
            } else if (team != null && team.status == 1) {
                collageStatus = order.status == 4 ? 3 : 1;
            } else if (team != null && team.status == 0 && order.status != 5) {
                collageStatus = 2;
            } else {
                continue;
            }
            int group = collageStatus == 2 ? 0 : collageStatus == 1 || collageStatus == 3 ? 1 : collageStatus == 4 ? 2 : -2;
            if (wanted >= 0 && group != wanted) {
                continue;
            }
            Collage collage = store.collage(order.collageId != 0 ? order.collageId : team == null ? 0 : team.collageId);
            Farm farm = store.farm(order.farmId);
            Order.Line line = order.lines.get(0);
            String endTime = collageStatus == 0 ? order.endTime : team == null ? "" : team.endTime;
            rows.add(Reply.obj(
                    "orderId", order.id,
                    "orderCode", order.code,
                    "teamId", order.teamId,
                    "collageStatus", collageStatus,
                    "goodsPrice", order.mount,
                    "goodsImage", line.image == null ? "" : line.image,
                    "goodsName", line.goodsName,
                    "farmName", farm == null ? "" : farm.name,
                    "goods_character_one", line.one == null ? "" : line.one,
                    "goods_character_two", line.two == null ? "" : line.two,
                    "membersMin", collage == null ? 0 : collage.membersMin,
                    "leader", member != null ? member.leader : order.teamId == 0,
                    "endTime", endTime == null ? "" : endTime));
        }
        return Reply.page(request.page(rows)).dated();
    }

    /** The team's member of order (or else of user), or null. */
    private static Team.Member member(Team team, Order order, User user) {
        for (Team.Member member : team.members) {
            if (member.orderId == order.id) {
                return member;
            }
        }
        for (Team.Member member : team.members) {
            if (member.userId == user.id) {
                return member;
            }
        }
        return null;
    }
}
