/**
 * Stand-in for the app's own HTTP server (see AppServer): the trade calls of NormalApi: the cart,
 * the pickup points, orders (made from cart lines or a buy-now, with address or pickup point,
 * red packet and totals; stock and cart follow), their lists, counts and detail, WeChat pay
 * (wxPayOrder hands out the pay parameters, wxPayDone with status 1 marks the order paid),
 * cancel, receipt, shipping and its tracking, the pickup code, reserve orders and the couriers.
 * Every change of an order's state sends its user the "jx_ysk" notice.
 */
package com.jalretec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class TradeArea implements Area {

    /** Unpaid orders close this long after they are made (Order.endTime). */
    private static final long PAY_WINDOW = 30 * 60 * 1000L;
    /** The WeChat app id and merchant id the pay parameters carry (the app's wx_id). */
    private static final String WX_APP_ID = "wx0000000000000000";
    private static final String WX_PARTNER_ID = "1900000109";
    private static final Random RANDOM = new Random();

    @Override
    public void register(Router router) {
        router.get("trade/shopcart", this::cart);
        router.post("trade/shopcart", this::addToCart);
        router.patch("trade/shopcart/{id}", this::changeCartLine);
        router.delete("trade/shopcart", this::deleteCartLines);
        router.get("trade/address", this::pickupPoints);
        router.post("order", this::addOrder);
        router.get("order", this::orderList);
        router.get("order/num", this::orderNum);
        router.get("order/detail", this::orderDetail);
        router.post("order/pay", this::orderPay);
        router.post("order/cancel", this::cancelOrder);
        router.post("order/receive", this::receiveOrder);
        router.get("order/check-new", this::checkNewOrder);
        router.get("order/deliver", this::deliverTraces);
        router.post("order/deliver", this::shipOrder);
        router.get("order/express-info", this::expressInfo);
        router.post("order/take-code/validate", this::validateTakeCode);
        router.get("order/take-code/{id}/status", this::takeCodeStatus);
        router.get("order/booking", this::bookingList);
        router.get("order/booking/detail", this::bookingDetail);
        router.get("deliver", this::couriers);
        router.post("wx-pay/order", this::wxPayOrder);
        router.post("wx-pay/done", this::wxPayDone);
    }

    // ---------- prices ----------

    /** Whether goods' activity (1 promotion, 2 hot item, 3 group buy) runs now. */
    static boolean activityOn(Goods goods) {
        return goods.activityType > 0
                && (goods.activityEnd == null || goods.activityEnd.isEmpty()
                || Store.millis(goods.activityEnd) > System.currentTimeMillis());
    }

    /**
     * The activity a unit is sold under outside a group buy: 1 promotion or 2 hot item while it
     * runs and the unit has an activity price, else -1 (a group-buy goods bought alone: -1).
     */
    static int saleActivity(Goods goods, Goods.Spec spec) {
        boolean discount = goods.activityType == 1 || goods.activityType == 2;
        return discount && activityOn(goods) && spec.activityPrice > 0 ? goods.activityType : -1;
    }

    /** The unit price outside a group buy: the activity price while its activity runs, else the list price. */
    static double unitPrice(Goods goods, Goods.Spec spec) {
        return saleActivity(goods, spec) > 0 ? spec.activityPrice : spec.price;
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private static long secondsLeft(String time) {
        long end = Store.millis(time);
        return end == 0 ? 0 : Math.max(0, (end - System.currentTimeMillis()) / 1000);
    }

    // ---------- cart ----------

    /** ShopCartBean: the user's cart lines grouped by farm, the newest first. */
    private Reply cart(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Integer> farmIds = new ArrayList<>();
        List<List<Map<String, Object>>> children = new ArrayList<>();
        for (int i = store.carts.size() - 1; i >= 0; i--) {
            CartItem item = store.carts.get(i);
            if (item.userId != user.id) {
                continue;
            }
            Goods goods = store.goods(item.goodsId);
            int farmId = goods == null ? 0 : goods.farmId;
            int at = farmIds.indexOf(farmId);
            if (at < 0) {
                farmIds.add(farmId);
                children.add(new ArrayList<>());
                at = farmIds.size() - 1;
            }
            children.get(at).add(cartRow(item, goods));
        }
        for (int i = 0; i < farmIds.size(); i++) {
            Farm farm = store.farm(farmIds.get(i));
            groups.add(Reply.obj(
                    "farmId", farmIds.get(i),
                    "farmName", farm == null ? "" : farm.name,
                    "children", children.get(i)));
        }
        return Reply.page(groups);
    }

    /** One ChildrenBean; goods_status 3 when the goods or its spec is gone. */
    private static Map<String, Object> cartRow(CartItem item, Goods goods) {
        Goods.Spec spec = goods == null ? null : goods.spec(item.specId);
        if (spec == null) {
            return Reply.obj("cart_id", item.id, "cart_nums", item.nums, "goods_id", item.goodsId,
                    "goods_name", goods == null ? "" : goods.name,
                    "goods_image", goods == null ? "" : goods.image(),
                    "goods_status", 3, "inventory_nums", 0, "shop_price", 0, "character_id", item.specId,
                    "character_one", "", "character_one_name", "", "character_two", "", "character_two_name", "",
                    "goods_isship", false, "goods_ispickup", false, "activityType", -1, "activityId", 0,
                    "mount", 0, "limit", 0, "overTime", 0);
        }
        int activity = saleActivity(goods, spec);
        return Reply.obj(
                "cart_id", item.id,
                "cart_nums", item.nums,
                "goods_id", goods.id,
                "goods_name", goods.name,
                "goods_image", spec.image == null || spec.image.isEmpty() ? goods.image() : spec.image,
                "goods_status", goods.status,
                "inventory_nums", spec.stock,
                "shop_price", unitPrice(goods, spec),
                "character_id", spec.id,
                "character_one", nonNull(spec.one),
                "character_one_name", nonNull(goods.characterOneName),
                "character_two", nonNull(spec.two),
                "character_two_name", nonNull(goods.characterTwoName),
                "goods_isship", goods.isship,
                "goods_ispickup", goods.ispickup,
                "activityType", activity,
                "activityId", activity > 0 ? goods.activityId : 0,
                "mount", spec.price,
                "limit", activity == 2 ? goods.limit : 0,
                "overTime", activity > 0 ? secondsLeft(goods.activityEnd) : 0);
    }

    /** {cart_nums, character, farmId, goodsId}: adds to the user's cart (the same spec adds up). */
    private Reply addToCart(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        Goods goods = store.goods(request.intValue("goodsId", 0));
        if (goods == null || goods.status != 2) {
            return Reply.error(400, "商品已下架");
        }
        Goods.Spec spec = goods.spec(request.intValue("character", 0));
        if (spec == null) {
            return Reply.error(400, "请选择商品规格");
        }
        int nums = request.intValue("cart_nums", 0);
        if (nums < 1) {
            return Reply.error(400, "请选择商品数量");
        }
        CartItem item = null;
        for (CartItem line : store.carts) {
            if (line.userId == user.id && line.specId == spec.id) {
                item = line;
            }
        }
        int total = nums + (item == null ? 0 : item.nums);
        if (total > spec.stock) {
            return Reply.error(400, "库存不足,最多还能加入" + Math.max(0, spec.stock - (total - nums)) + "件");
        }
        if (item == null) {
            item = new CartItem();
            item.id = Store.nextId(store.carts);
            item.userId = user.id;
            item.goodsId = goods.id;
            item.specId = spec.id;
            item.create = Store.now();
            store.carts.add(item);
        }
        item.nums = total;
        return Reply.ok(Reply.obj("cart_id", item.id, "cart_nums", item.nums));
    }

    /** {id} in the path, {cart_nums}: the line's new quantity (1 to the stock). */
    private Reply changeCartLine(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        CartItem item = Store.find(store.carts, request.pathInt("id"));
        if (item == null || item.userId != user.id) {
            return Reply.error(400, "购物车中没有该商品");
        }
        int nums = request.intValue("cart_nums", 0);
        Goods goods = store.goods(item.goodsId);
        Goods.Spec spec = goods == null ? null : goods.spec(item.specId);
        if (spec == null || goods.status != 2) {
            return Reply.error(400, "商品已失效");
        }
        if (nums < 1) {
            return Reply.error(400, "商品数量至少为1");
        }
        if (nums > spec.stock) {
            return Reply.error(400, "超出最大数量");
        }
        item.nums = nums;
        return Reply.ok(Reply.obj("cart_id", item.id, "cart_nums", item.nums));
    }

    /** {cart_list: [cart ids]}: removes those lines of the user's cart. */
    private Reply deleteCartLines(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        JsonElement list = request.body().get("cart_list");
        List<Integer> ids = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement id : list.getAsJsonArray()) {
                ids.add(Request.toInt(id.getAsString(), 0));
            }
        }
        if (ids.isEmpty()) {
            return Reply.error(400, "请选择要删除的商品");
        }
        int removed = 0;
        for (Iterator<CartItem> it = store.carts.iterator(); it.hasNext(); ) {
            CartItem item = it.next();
            if (item.userId == user.id && ids.contains(item.id)) {
                it.remove();
                removed++;
            }
        }
        return Reply.ok(Reply.obj("count", removed));
    }

    // ---------- pickup points ----------

    /** ?page, page_size, search (name or address): the associations' pickup addresses. */
    private Reply pickupPoints(Request request) {
        String search = nonNull(request.text("search")).trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PickupPoint point : AppServer.store().pickupPoints) {
            if (!search.isEmpty() && !nonNull(point.name).contains(search) && !nonNull(point.address).contains(search)) {
                continue;
            }
            rows.add(Reply.obj("id", point.id, "name", nonNull(point.name), "address", nonNull(point.address),
                    "contacts", nonNull(point.contacts), "mobile", nonNull(point.mobile)));
        }
        return Reply.page(request.page(rows));
    }

    // ---------- making an order ----------

    /**
     * {farm_id, goods_list[{cart_id, character_id, goods_num}], deliver_way "0" express / "1"
     * pickup, contacts, mobile, receive_address, take_* (pickup), leave_msg, couponId?, orderType
     * (0 normal, 2 joins team teamId, 3 group head with privilege: teamId = the group buy)}:
     * the order (data {id, code, mount}). Prices come from the store; stock, cart and red packet follow.
     */
    private Reply addOrder(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        Farm farm = store.farm(request.intValue("farm_id", 0));
        if (farm == null) {
            return Reply.error(400, "农场不存在");
        }
        JsonElement goodsList = request.body().get("goods_list");
        if (goodsList == null || !goodsList.isJsonArray() || goodsList.getAsJsonArray().size() == 0) {
            return Reply.error(400, "请选择商品");
        }
        int orderType = request.intValue("orderType", 0);
        int deliverWay = request.intValue("deliver_way", -1);
        if (deliverWay != 0 && deliverWay != 1) {
            return Reply.error(400, "请选择配送方式");
        }
        Collage collage = null;
        Team team = null;
        if (orderType == 2) {
            team = store.team(request.intValue("teamId", 0));
            collage = team == null ? null : store.collage(team.collageId);
            if (collage == null) {
                return Reply.error(400, "该团不存在");
            }
            if (team.status != 0 || Store.millis(team.endTime) <= System.currentTimeMillis()) {
                return Reply.error(400, "该团已结束");
            }
            if (team.members.size() >= collage.membersMax) {
                return Reply.error(400, "该团人数已满");
            }
            for (Team.Member member : team.members) {
                if (member.userId == user.id) {
                    return Reply.error(400, "您已参加该团");
                }
            }
        } else if (orderType == 3) {
            int collageId = request.intValue("collageId", 0);
            collage = store.collage(collageId != 0 ? collageId : request.intValue("teamId", 0));
            if (collage == null) {
                return Reply.error(400, "拼团活动不存在");
            }
            if (user.collagePrivilege <= 0) {
                return Reply.error(400, "您没有团长特权");
            }
        }
        if (collage != null && Store.millis(collage.dateEnd) <= System.currentTimeMillis()) {
            return Reply.error(400, "拼团活动已结束");
        }

        List<Order.Line> lines = new ArrayList<>();
        List<Integer> cartIds = new ArrayList<>();
        int nextLineId = 1;
        for (Order order : store.orders) {
            for (Order.Line line : order.lines) {
                nextLineId = Math.max(nextLineId, line.id + 1);
            }
        }
        for (JsonElement element : goodsList.getAsJsonArray()) {
            JsonObject item = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            int specId = Request.toInt(text(item, "character_id"), 0);
            int num = Request.toInt(text(item, "goods_num"), 0);
            Goods goods = store.goods(Request.toInt(text(item, "goods_id"), 0));
            Goods.Spec spec = goods == null ? null : goods.spec(specId);
            if (spec == null) {
                return Reply.error(400, "商品不存在");
            }
            if (goods.farmId != farm.id) {
                return Reply.error(400, "商品不属于该农场");
            }
            if (goods.status != 2) {
                return Reply.error(400, goods.name + "已下架");
            }
            if (num < 1) {
                return Reply.error(400, "商品数量至少为1");
            }
            if (num > spec.stock) {
                return Reply.error(400, goods.name + "库存不足");
            }
            if (deliverWay == 0 ? !goods.isship : !goods.ispickup) {
                return Reply.error(400, goods.name + (deliverWay == 0 ? "不支持快递配送" : "不支持上门自提"));
            }
            Order.Line line = new Order.Line();
            line.id = nextLineId++;
            line.goodsId = goods.id;
            line.specId = spec.id;
            line.goodsName = goods.name;
            line.image = spec.image == null || spec.image.isEmpty() ? goods.image() : spec.image;
            line.oneName = nonNull(goods.characterOneName);
            line.one = nonNull(spec.one);
            line.twoName = nonNull(goods.characterTwoName);
            line.two = nonNull(spec.two);
            line.num = num;
            if (collage != null) {
                if (collage.goodsId != goods.id || collage.specId != spec.id) {
                    return Reply.error(400, "商品不属于该拼团");
                }
                if (collage.limit > 0 && num > collage.limit) {
                    return Reply.error(400, "该拼团限购" + collage.limit + "件");
                }
                line.activityType = 3;
                line.limit = collage.limit;
                line.price = orderType == 3 ? 0 : collage.price;
            } else {
                line.activityType = saleActivity(goods, spec);
                line.limit = line.activityType == 2 ? goods.limit : 0;
                if (line.activityType == 2 && goods.limit > 0 && num > goods.limit) {
                    return Reply.error(400, goods.name + "限购" + goods.limit + "件");
                }
                line.price = unitPrice(goods, spec);
            }
            lines.add(line);
            int cartId = Request.toInt(text(item, "cart_id"), 0);
            if (cartId > 0) {
                cartIds.add(cartId);
            }
        }

        Order order = new Order();
        order.id = Store.nextId(store.orders);
        order.code = String.format("YS%08d", order.id);
        order.userId = user.id;
        order.farmId = farm.id;
        order.type = collage == null ? 1 : 2;
        order.deliverWay = deliverWay;
        order.leaveMsg = nonNull(request.text("leave_msg"));
        order.create = Store.now();
        order.updated = order.create;
        order.endTime = Store.time(System.currentTimeMillis() + PAY_WINDOW);
        if (deliverWay == 0) {
            order.contacts = nonNull(request.text("contacts"));
            order.mobile = nonNull(request.text("mobile"));
            order.address = nonNull(request.text("receive_address")).trim();
            if (order.address.isEmpty()) {
                return Reply.error(400, "请选择收货地址");
            }
        } else {
            order.takePointName = nonNull(request.text("take_point_name"));
            order.takeDistrict = nonNull(request.text("take_district"));
            order.takeAddress = nonNull(request.text("take_address"));
            order.takePointContacts = nonNull(request.text("take_point_contacts"));
            order.takePointMobile = nonNull(request.text("take_point_mobile"));
            order.takeContacts = nonNull(request.text("take_contacts"));
            order.takeMobile = nonNull(request.text("take_mobile"));
            if (order.takePointName.isEmpty() || order.takeDistrict.isEmpty() || order.takeAddress.isEmpty()
                    || order.takePointContacts.isEmpty() || order.takePointMobile.isEmpty()
                    || order.takeContacts.isEmpty() || order.takeMobile.isEmpty()) {
                return Reply.error(400, "请先填写自提信息");
            }
            order.contacts = order.takeContacts;
            order.mobile = order.takeMobile;
        }
        order.lines = lines;
        double goodsMount = 0;
        for (Order.Line line : lines) {
            goodsMount += line.price * line.num;
        }
        order.goodsMount = round(goodsMount);

        UserCoupon userCoupon = null;
        if (request.has("couponId") && request.intValue("couponId", 0) != 0) {
            if (collage != null) {
                return Reply.error(400, "拼团订单不能使用红包");
            }
            userCoupon = usableCoupon(store, user, request.intValue("couponId", 0), order.goodsMount);
            if (userCoupon == null) {
                return Reply.error(400, "该红包不可用");
            }
            order.couponMount = round(Math.min(store.coupon(userCoupon.couponId).mount, order.goodsMount));
            order.userCouponId = userCoupon.id;
        }
        order.mount = round(order.goodsMount - order.couponMount);

        // Everything checked: the order takes its goods.
        for (Order.Line line : lines) {
            store.goods(line.goodsId).spec(line.specId).stock -= line.num;
        }
        for (Iterator<CartItem> it = store.carts.iterator(); it.hasNext(); ) {
            CartItem item = it.next();
            if (item.userId == user.id && cartIds.contains(item.id)) {
                it.remove();
            }
        }
        if (userCoupon != null) {
            userCoupon.status = 1;
            userCoupon.orderId = order.id;
        }
        if (collage != null) {
            order.collageId = collage.id;
            Team.Member member = new Team.Member();
            member.userId = user.id;
            member.orderId = order.id;
            if (orderType == 3) {
                team = new Team();
                team.id = Store.nextId(store.teams);
                team.collageId = collage.id;
                team.status = 0;
                team.create = order.create;
                team.endTime = Store.time(System.currentTimeMillis() + collage.teamHours * 3600000L);
                member.leader = true;
                store.teams.add(team);
                user.collagePrivilege--;
            }
            team.members.add(member);
            order.teamId = team.id;
        }
        store.orders.add(order);
        if (orderType == 3) {
            // The group head's privilege pays: the order is paid at once and waits for the team.
            order.payTime = order.create;
            order.endTime = "";
            order.status = 6;
            notice(store, order, "拼团已发起", "您已发起拼团,订单 " + order.code + " 等待好友参团");
        } else {
            order.status = 0;
            notice(store, order, "订单已提交", "订单 " + order.code + " 已提交,请在30分钟内完成支付");
        }
        return Reply.ok(Reply.obj("id", order.id, "code", order.code, "mount", order.mount));
    }

    private static String text(JsonObject object, String name) {
        JsonElement member = object.get(name);
        return member == null || member.isJsonNull() ? null : member.getAsString();
    }

    /**
     * The user's red packet named by id that can take money off goodsMount now: id is the
     * UserCoupon id (what couponUsable lists), or else the Coupon id of one the user holds.
     */
    private static UserCoupon usableCoupon(Store store, User user, int id, double goodsMount) {
        UserCoupon found = null;
        for (UserCoupon held : store.userCoupons) {
            if (held.userId == user.id && held.status == 0 && held.id == id) {
                found = held;
            }
        }
        if (found == null) {
            for (UserCoupon held : store.userCoupons) {
                if (held.userId == user.id && held.status == 0 && held.couponId == id) {
                    found = held;
                }
            }
        }
        Coupon coupon = found == null ? null : store.coupon(found.couponId);
        if (coupon == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (Store.millis(coupon.validityBegin) > now || Store.millis(coupon.validityEnd) < now) {
            return null;
        }
        if (coupon.conditionType == 1 && goodsMount < coupon.conditionMount) {
            return null;
        }
        return found;
    }

    // ---------- order state ----------

    /** Sends the order's user the "jx_ysk" notice of a change (jump_type 1 opens the order). */
    static void notice(Store store, Order order, String title, String content) {
        User user = store.user(order.userId);
        if (user != null) {
            AppServer.sendNotice(user, AppServer.NOTICE_ORDER, order.id, title, content,
                    order.lines.isEmpty() ? "" : order.lines.get(0).image);
        }
    }

    private static void changed(Order order, int status) {
        order.status = status;
        order.updated = Store.now();
    }

    /** Puts the order's goods and red packet back (a cancelled or closed order). */
    private static void release(Store store, Order order) {
        for (Order.Line line : order.lines) {
            Goods goods = store.goods(line.goodsId);
            Goods.Spec spec = goods == null ? null : goods.spec(line.specId);
            if (spec != null) {
                spec.stock += line.num;
            }
        }
        UserCoupon userCoupon = Store.find(store.userCoupons, order.userCouponId);
        if (userCoupon != null && userCoupon.orderId == order.id) {
            userCoupon.status = 0;
            userCoupon.orderId = 0;
        }
        Team team = store.team(order.teamId);
        if (team != null && order.status == 0) {
            for (Iterator<Team.Member> it = team.members.iterator(); it.hasNext(); ) {
                if (it.next().orderId == order.id) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Closes the unpaid orders whose pay time has run out, and fails the teams still forming at
     * their end: their paid orders become group failed (7) and each member hears of it by a
     * group-buy notice.
     */
    static void closeOverdue(Store store) {
        long now = System.currentTimeMillis();
        for (Order order : store.orders) {
            if (order.status == 0 && !order.endTime.isEmpty() && Store.millis(order.endTime) <= now) {
                release(store, order);
                changed(order, 5);
                order.cancelTime = order.updated;
                notice(store, order, "订单已关闭", "订单 " + order.code + " 超时未支付,已自动关闭");
            }
        }
        for (Team team : store.teams) {
            if (team.status == 0 && Store.millis(team.endTime) <= now) {
                team.status = 2;
                for (Team.Member member : team.members) {
                    Order order = store.order(member.orderId);
                    User user = order == null ? null : store.user(order.userId);
                    if (user != null && order.status == 6) {
                        release(store, order);
                        changed(order, 7);
                        AppServer.sendNotice(user, AppServer.NOTICE_GROUP_BUY, team.id, "拼团失败",
                                "订单 " + order.code + " 未能在时限内成团,拼团失败", order.lines.isEmpty() ? "" : order.lines.get(0).image);
                    }
                }
            }
        }
    }

    /** The signed-in user's order named by orderId (or id), or the 400 answer. */
    private static Order ownOrder(Request request, User user) {
        String key = request.has("orderId") ? "orderId" : request.has("order_id") ? "order_id" : "id";
        Order order = AppServer.store().order(request.intValue(key, 0));
        if (order == null || order.userId != user.id) {
            throw Reply.fail(400, "订单不存在");
        }
        return order;
    }

    /** A paid order goes on: express waits for shipping, pickup gets its code, a group order waits for its team. */
    private static void paid(Store store, Order order) {
        order.payTime = Store.now();
        order.endTime = "";
        if (order.type == 2) {
            changed(order, 6);
            notice(store, order, "支付成功", "订单 " + order.code + " 已支付,等待拼团成功");
            Team team = store.team(order.teamId);
            Collage collage = team == null ? null : store.collage(team.collageId);
            if (team != null && collage != null && team.status == 0) {
                int paidMembers = 0;
                for (Team.Member member : team.members) {
                    Order memberOrder = store.order(member.orderId);
                    if (memberOrder != null && memberOrder.status == 6) {
                        paidMembers++;
                    }
                }
                if (paidMembers >= collage.membersMin) {
                    team.status = 1;
                    for (Team.Member member : team.members) {
                        Order memberOrder = store.order(member.orderId);
                        if (memberOrder != null && memberOrder.status == 6) {
                            goOn(store, memberOrder, "拼团成功");
                        }
                    }
                }
            }
            return;
        }
        goOn(store, order, "支付成功");
    }

    private static void goOn(Store store, Order order, String title) {
        if (order.deliverWay == 1) {
            order.takeCode = newTakeCode(store);
            order.takeCodeUsed = false;
            changed(order, 3);
            notice(store, order, title, "订单 " + order.code + " 可以提货了,提货码 " + order.takeCode);
        } else {
            changed(order, 1);
            notice(store, order, title, "订单 " + order.code + " 已支付,等待卖家发货");
        }
    }

    private static String newTakeCode(Store store) {
        while (true) {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            boolean used = false;
            for (Order order : store.orders) {
                used |= code.equals(order.takeCode);
            }
            if (!used) {
                return code;
            }
        }
    }

    // ---------- order lists and detail ----------

    /** TradeOrderBean row. */
    private static Map<String, Object> orderRow(Store store, Order order) {
        List<Map<String, Object>> thumbs = new ArrayList<>();
        int totalNum = 0;
        for (Order.Line line : order.lines) {
            thumbs.add(Reply.obj("image_url", nonNull(line.image), "goods_num", line.num));
            totalNum += line.num;
        }
        Farm farm = store.farm(order.farmId);
        return Reply.obj(
                "id", order.id,
                "code", order.code,
                "status", order.status,
                "type", order.type,
                "order_detail", thumbs,
                "totalNum", totalNum,
                "totalPrice", order.mount,
                "deliver_way", order.deliverWay,
                "take_point_name", nonNull(order.takePointName),
                "take_district", nonNull(order.takeDistrict),
                "take_address", nonNull(order.takeAddress),
                "take_point_contacts", nonNull(order.takePointContacts),
                "take_point_mobile", nonNull(order.takePointMobile),
                "farm_name", farm == null ? "" : farm.name,
                "farm_id", order.farmId,
                "end_time", nonNull(order.endTime),
                "deliver_code", nonNull(order.deliverCode),
                "take_code", nonNull(order.takeCode));
    }

    /** The user's trade orders (no reserve orders) of status (-1 all), the newest first. */
    private static List<Order> userOrders(Store store, User user, int status, boolean reserve) {
        List<Order> list = new ArrayList<>();
        for (Order order : store.orders) {
            if (order.userId == user.id && order.reserve == reserve && (status < 0 || order.status == status)) {
                list.add(order);
            }
        }
        list.sort((a, b) -> {
            int byTime = Long.compare(Store.millis(b.create), Store.millis(a.create));
            return byTime != 0 ? byTime : Integer.compare(b.id, a.id);
        });
        return list;
    }

    /** ?page, page_size, status (-1 all, 0..7), search_type: TradeOrderBean with the server time. */
    private Reply orderList(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        closeOverdue(store);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order order : request.page(userOrders(store, user, request.intValue("status", -1), false))) {
            rows.add(orderRow(store, order));
        }
        return Reply.page(rows).dated();
    }

    /** OrderNumBean: the user's orders to pay (nonpayment), ship (res), receive (wait), pick up (delive). */
    private Reply orderNum(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        closeOverdue(store);
        return Reply.ok(Reply.obj(
                "res", userOrders(store, user, 1, false).size(),
                "nonpayment", userOrders(store, user, 0, false).size(),
                "wait", userOrders(store, user, 2, false).size(),
                "delive", userOrders(store, user, 3, false).size()));
    }

    /** ?orderId: TradeOrderDetailBean with the server time. */
    private Reply orderDetail(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        closeOverdue(store);
        Order order = ownOrder(request, user);
        Farm farm = store.farm(order.farmId);
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Order.Line line : order.lines) {
            Goods goods = store.goods(line.goodsId);
            Goods.Spec spec = goods == null ? null : goods.spec(line.specId);
            lines.add(Reply.obj(
                    "id", line.id,
                    "goods_id", line.goodsId,
                    "goods_name", nonNull(line.goodsName),
                    "image_url", nonNull(line.image),
                    "goods_character_one", nonNull(line.one),
                    "goods_character_two", nonNull(line.two),
                    "goods_price", line.price,
                    "goods_num", line.num,
                    "mount", spec == null ? line.price : spec.price,
                    "activityType", line.activityType,
                    "limit", line.limit));
        }
        Team team = store.team(order.teamId);
        return Reply.ok(Reply.obj(
                "id", order.id,
                "status", order.status,
                "type", order.type,
                "deliver_way", order.deliverWay,
                "code", order.code,
                "farm_name", farm == null ? "" : farm.name,
                "farm_id", order.farmId,
                "leave_msg", nonNull(order.leaveMsg),
                "create", nonNull(order.create),
                "pay_time", nonNull(order.payTime),
                "deliver_time", nonNull(order.deliverTime),
                "perform_time", nonNull(order.performTime),
                "cancel_time", nonNull(order.cancelTime),
                "end_time", nonNull(order.endTime),
                "contacts", nonNull(order.contacts),
                "mobile", nonNull(order.mobile),
                "address", nonNull(order.address),
                "take_point_name", nonNull(order.takePointName),
                "take_district", nonNull(order.takeDistrict),
                "take_address", nonNull(order.takeAddress),
                "take_point_contacts", nonNull(order.takePointContacts),
                "take_point_mobile", nonNull(order.takePointMobile),
                "take_contacts", nonNull(order.takeContacts),
                "take_mobile", nonNull(order.takeMobile),
                "take_code", nonNull(order.takeCode),
                "deliver_code", nonNull(order.deliverCode),
                "goodsMount", order.goodsMount,
                "mount", order.goodsMount,
                "realMount", order.mount,
                "coupon", Reply.obj("mount", order.couponMount),
                "overTime", team != null && team.status == 0 ? secondsLeft(team.endTime) : 0,
                "teamId", order.teamId,
                "order_detail", lines)).dated();
    }

    /** {orderId, payWay}: checks the order can be paid that way; paying itself goes through WeChat (wxPayDone). */
    private Reply orderPay(Request request) {
        User user = request.user();
        closeOverdue(AppServer.store());
        Order order = ownOrder(request, user);
        String payWay = nonNull(request.text("payWay"));
        if (!payWay.equals("1")) {
            return Reply.error(400, "暂只支持微信支付");
        }
        if (order.status != 0) {
            return Reply.error(400, "订单不是待付款状态");
        }
        return Reply.ok(Reply.obj("orderId", order.id, "payWay", payWay, "mount", order.mount));
    }

    /** {orderId}: cancels an order not yet shipped or picked up; goods and red packet go back. */
    private Reply cancelOrder(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        closeOverdue(store);
        Order order = ownOrder(request, user);
        boolean cancellable = order.status == 0 || (order.type == 1 && (order.status == 1 || order.status == 3));
        if (!cancellable) {
            return Reply.error(400, "该订单不能取消");
        }
        release(store, order);
        changed(order, 5);
        order.cancelTime = order.updated;
        order.endTime = "";
        notice(store, order, "订单已取消", "订单 " + order.code + " 已取消");
        return Reply.ok();
    }

    /** {orderId}: the user confirms receipt of a shipped order. */
    private Reply receiveOrder(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        Order order = ownOrder(request, user);
        if (order.status != 2) {
            return Reply.error(400, "订单不是待收货状态");
        }
        changed(order, 4);
        order.performTime = order.updated;
        notice(store, order, "订单已完成", "订单 " + order.code + " 已确认收货");
        return Reply.ok();
    }

    /**
     * ?status (-1 all), last_time: data [{has_new}], whether an order of that status changed
     * since the tab last asked (the first time: since last_time). The ask is remembered.
     */
    private Reply checkNewOrder(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        closeOverdue(store);
        int status = request.intValue("status", -1);
        String key = user.id + ":" + status;
        String since = store.orderChecks.containsKey(key) ? store.orderChecks.get(key) : nonNull(request.text("last_time"));
        long sinceMillis = Store.millis(since);
        boolean hasNew = false;
        for (Order order : userOrders(store, user, status, false)) {
            // Times count in whole seconds: a change in the second of the last ask counts as new.
            hasNew |= Store.millis(order.updated) >= sinceMillis;
        }
        store.orderChecks.put(key, Store.now());
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(Reply.obj("has_new", hasNew));
        return Reply.ok(data);
    }

    // ---------- shipping and pickup ----------

    /**
     * ?order = an express number: DeliverOrderBean, the route of the user's parcel with that
     * number (an order's, newest step first, or an after-sale return parcel's, which has none).
     */
    private Reply deliverTraces(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        String code = nonNull(request.text("order")).trim();
        if (!code.isEmpty()) {
            for (Order order : store.orders) {
                if (order.userId == user.id && code.equals(order.deliverCode)) {
                    List<Map<String, Object>> steps = new ArrayList<>();
                    for (Order.Trace trace : order.traces) {
                        steps.add(Reply.obj("context", nonNull(trace.context), "time", nonNull(trace.time)));
                    }
                    return Reply.ok(Reply.obj("expTextName", nonNull(order.expressName), "data", steps));
                }
            }
            for (AfterSale afterSale : store.afterSales) {
                if (afterSale.userId == user.id && code.equals(afterSale.deliverCode)) {
                    return Reply.ok(Reply.obj("expTextName", nonNull(afterSale.deliverName), "data", new ArrayList<>()));
                }
            }
        }
        return Reply.error(400, "未查询到物流信息");
    }

    /** {orderId, deliverCode, deliverName}: the farm ships a paid express order. */
    private Reply shipOrder(Request request) {
        Store store = AppServer.store();
        request.user();
        Order order = store.order(request.intValue("orderId", 0));
        if (order == null) {
            return Reply.error(400, "订单不存在");
        }
        String code = nonNull(request.text("deliverCode")).trim();
        String name = nonNull(request.text("deliverName")).trim();
        if (code.isEmpty()) {
            return Reply.error(400, "物流单号不能为空");
        }
        if (name.isEmpty()) {
            return Reply.error(400, "请选择物流公司");
        }
        if (order.status != 1 || order.deliverWay != 0) {
            return Reply.error(400, "订单不是待发货状态");
        }
        changed(order, 2);
        order.deliverTime = order.updated;
        order.deliverCode = code;
        order.expressName = name;
        Order.Trace trace = new Order.Trace();
        trace.context = "【" + name + "】卖家已发货,运单号 " + code;
        trace.time = order.updated;
        order.traces.add(0, trace);
        notice(store, order, "订单已发货", "订单 " + order.code + " 已由" + name + "发出,运单号 " + code);
        return Reply.ok();
    }

    /** ?order = an express number: whether the user has a parcel with that number. */
    private Reply expressInfo(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        String code = nonNull(request.text("order")).trim();
        for (Order order : store.orders) {
            if (!code.isEmpty() && order.userId == user.id && code.equals(order.deliverCode)) {
                return Reply.ok();
            }
        }
        return Reply.error(400, "未查询到物流信息");
    }

    /** {takeCode, orderId?}: the pickup point takes a pickup code; the order is done. */
    private Reply validateTakeCode(Request request) {
        Store store = AppServer.store();
        request.user();
        String code = nonNull(request.text("takeCode")).trim();
        int orderId = request.intValue("orderId", 0);
        for (Order order : store.orders) {
            if (!code.isEmpty() && code.equals(order.takeCode) && (orderId == 0 || order.id == orderId)) {
                if (order.takeCodeUsed || order.status != 3) {
                    return Reply.error(400, "提货码已使用");
                }
                order.takeCodeUsed = true;
                changed(order, 4);
                order.takeTime = order.updated;
                order.performTime = order.updated;
                notice(store, order, "订单已提货", "订单 " + order.code + " 已完成提货");
                return Reply.ok();
            }
        }
        return Reply.error(400, "提货码无效");
    }

    /** {id} = order id: data 0 once its pickup code is taken, 1 while it waits. */
    private Reply takeCodeStatus(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        Order order = store.order(request.pathInt("id"));
        if (order == null || order.userId != user.id || nonNull(order.takeCode).isEmpty()) {
            return Reply.error(400, "提货码不存在");
        }
        return Reply.ok(order.takeCodeUsed ? 0 : 1);
    }

    // ---------- reserve orders ----------

    private static List<Map<String, Object>> reserveLines(Order order) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Order.Line line : order.lines) {
            lines.add(Reply.obj(
                    "image_url", nonNull(line.image),
                    "goods_name", nonNull(line.goodsName),
                    "goods_character_one", nonNull(line.one),
                    "goods_character_two", nonNull(line.two),
                    "goods_price", line.price,
                    "goods_num", line.num));
        }
        return lines;
    }

    /** ?page, page_size, status (-1 all): the user's reserve orders (ReserveTradeOrderBean rows). */
    private Reply bookingList(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order order : request.page(userOrders(store, user, request.intValue("status", -1), true))) {
            rows.add(Reply.obj("id", order.id, "code", order.code, "status", order.status,
                    "order_detail", reserveLines(order)));
        }
        return Reply.page(rows);
    }

    /** ?orderId: ReserveTradeOrderDetailBean. */
    private Reply bookingDetail(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        Order order = ownOrder(request, user);
        if (!order.reserve) {
            return Reply.error(400, "订单不存在");
        }
        Farm farm = store.farm(order.farmId);
        return Reply.ok(Reply.obj(
                "status", order.status,
                "take_info", Reply.obj(
                        "take_point", nonNull(order.takePointName),
                        "take_place", nonNull(order.takeDistrict) + " " + nonNull(order.takeAddress),
                        "take_contacts", nonNull(order.takePointContacts),
                        "take_mobile", nonNull(order.takePointMobile)),
                "user_name", nonNull(order.takeContacts).isEmpty() ? nonNull(order.contacts) : order.takeContacts,
                "mobile", nonNull(order.takeMobile).isEmpty() ? nonNull(order.mobile) : order.takeMobile,
                "farm_name", farm == null ? "" : farm.name,
                "farm_id", order.farmId,
                "leave_msg", nonNull(order.leaveMsg),
                "code", order.code,
                "create", nonNull(order.create),
                "pay_time", nonNull(order.payTime),
                "deliver_time", nonNull(order.deliverTime),
                "take_time", nonNull(order.takeTime),
                "perform_time", nonNull(order.performTime),
                "cancel_time", nonNull(order.cancelTime),
                "contacts", nonNull(order.contacts),
                "address", nonNull(order.address),
                "order_detail", reserveLines(order)));
    }

    // ---------- couriers ----------

    /** ?update_time: ExpressInfoBean, the express companies. */
    private Reply couriers(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Courier courier : AppServer.store().couriers) {
            rows.add(Reply.obj("id", courier.id, "expName", nonNull(courier.expName), "simpleName", nonNull(courier.simpleName)));
        }
        return Reply.ok(rows);
    }

    // ---------- WeChat pay ----------

    /** The form the app turns back with Util.getWxPayKey: the two middle characters swapped. */
    private static String scrambled(String value) {
        int middle = value.length() / 2;
        return value.substring(0, middle - 1) + value.charAt(middle) + value.charAt(middle - 1) + value.substring(middle + 1);
    }

    /**
     * {order_id, code, body_type, total_fee, user_id, sign}: WxPayOrderBean, the pay parameters of
     * the user's unpaid order (its amount is the order's own); appid, partnerid and prepayid go
     * out in the app's scrambled form.
     */
    private Reply wxPayOrder(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        closeOverdue(store);
        Order order = ownOrder(request, user);
        if (order.status != 0) {
            return Reply.error(400, order.status == 5 ? "订单已关闭" : "订单已支付");
        }
        if (order.mount <= 0) {
            return Reply.error(400, "订单无需支付");
        }
        order.tradeId = order.code + System.currentTimeMillis();
        // The prepay id is a random text made here. In WeChat Pay, a prepay id is issued by
        // WeChat's order API for the merchant's order, so the WeChat app SDK would not start a
        // real payment with this one.
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        return Reply.ok(Reply.obj(
                "appid", scrambled(WX_APP_ID),
                "partnerid", scrambled(WX_PARTNER_ID),
                "prepayid", scrambled(prepayId),
                "package", "Sign=WXPay",
                "noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "id", order.id,
                "trade_id", order.tradeId));
    }

    /** {order_id, trade_id, user_id, status 1 paid / 0 not, sign}: WeChat's pay result for the order. */
    private Reply wxPayDone(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        closeOverdue(store);
        Order order = ownOrder(request, user);
        String tradeId = nonNull(request.text("trade_id"));
        if (order.tradeId.isEmpty() || !order.tradeId.equals(tradeId)) {
            return Reply.error(400, "支付单号不符");
        }
        // Whether the order is paid is taken from the request's own status alone, and its sign is
        // never read. In WeChat Pay, the merchant learns the result from WeChat's payment notice
        // or its order query.
        if (request.intValue("status", 0) != 1) {
            return Reply.ok();
        }
        if (order.status != 0) {
            return Reply.error(400, order.status == 5 ? "订单已关闭" : "订单已支付");
        }
        paid(store, order);
        return Reply.ok();
    }
}
