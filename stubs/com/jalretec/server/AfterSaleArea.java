/**
 * Stand-in for the app's own HTTP server (see AppServer): the after-sale calls of NormalApi:
 * picture uploads, after-sale requests on a line of a finished order (kept with their pictures),
 * their list and detail, cancel or resolve, and the return parcel. A request still waiting on the
 * user past its deadline closes by itself. Every change sends its user the "jx_ysk" notice.
 */
package com.jalretec.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AfterSaleArea implements Area {

    /** The seller answers a new request within this time (AfterSale.endDate). */
    private static final long HANDLE_WINDOW = 3 * 86400000L;

    @Override
    public void register(Router router) {
        router.post("upload/images", this::uploadImages);
        router.post("trade/after-market", this::request);
        router.get("trade/after-market", this::list);
        router.get("trade/after-market/{id}", this::detail);
        router.patch("trade/after-market/{id}", this::changeStatus);
        router.post("trade/after-market/deliver", this::returnParcel);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /** Multipart parts "images": keeps each picture, answers data [{id}, ...]. */
    private Reply uploadImages(Request request) {
        User user = request.user();
        List<Map<String, Object>> ids = new ArrayList<>();
        for (Part part : request.parts("images")) {
            if (part.bytes.length > 0) {
                ids.add(Reply.obj("id", AppServer.store().addUpload(user, part).id));
            }
        }
        if (ids.isEmpty()) {
            return Reply.error(400, "请选择图片");
        }
        return Reply.ok(ids);
    }

    /** The order of a line id among the user's orders, or null. */
    private static Order orderOfLine(Store store, User user, int lineId) {
        for (Order order : store.orders) {
            if (order.userId == user.id && order.line(lineId) != null) {
                return order;
            }
        }
        return null;
    }

    /** Closes the requests the user let run past their deadline (status 1). */
    private static void closeOverdue(Store store) {
        long now = System.currentTimeMillis();
        for (AfterSale afterSale : store.afterSales) {
            if (afterSale.status == 1 && !afterSale.endDate.isEmpty() && Store.millis(afterSale.endDate) <= now) {
                afterSale.status = 3;
                notice(store, afterSale, "售后已关闭", "售后 " + afterSale.code + " 已超时关闭");
            }
        }
    }

    /** Sends the request's user the "jx_ysk" notice (jump_type 2 opens the request). */
    private static void notice(Store store, AfterSale afterSale, String title, String content) {
        User user = store.user(afterSale.userId);
        Order order = store.order(afterSale.orderId);
        Order.Line line = order == null ? null : order.line(afterSale.lineId);
        if (user != null) {
            AppServer.sendNotice(user, AppServer.NOTICE_AFTER_SALE, afterSale.id, title, content,
                    line == null ? "" : nonNull(line.image));
        }
    }

    /**
     * {goods_id = the order line id, type 0 refund / 1 return and refund, desc, images [upload ids]}:
     * a new request on a line of the user's finished order; data is its id.
     */
    private Reply request(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        int lineId = request.intValue("goods_id", 0);
        Order order = orderOfLine(store, user, lineId);
        if (order == null) {
            return Reply.error(400, "订单商品不存在");
        }
        if (order.status != 4) {
            return Reply.error(400, "订单完成后才能申请售后");
        }
        int type = request.intValue("type", -1);
        if (type != 0 && type != 1) {
            return Reply.error(400, "请选择一个售后类型");
        }
        String desc = nonNull(request.text("desc")).trim();
        if (desc.isEmpty()) {
            return Reply.error(400, "请输入问题描述");
        }
        for (AfterSale open : store.afterSales) {
            if (open.lineId == lineId && open.orderId == order.id && open.status != 2 && open.status != 3) {
                return Reply.error(400, "该商品已在售后中");
            }
        }
        List<String> images = new ArrayList<>();
        JsonElement ids = request.body().get("images");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                Upload upload = store.upload(Request.toInt(id.getAsString(), 0));
                if (upload == null || upload.userId != user.id) {
                    return Reply.error(400, "图片不存在");
                }
                images.add(upload.path());
            }
        }
        Farm farm = store.farm(order.farmId);
        AfterSale afterSale = new AfterSale();
        afterSale.id = Store.nextId(store.afterSales);
        afterSale.code = String.format("AS%08d", afterSale.id);
        afterSale.userId = user.id;
        afterSale.orderId = order.id;
        afterSale.lineId = lineId;
        afterSale.type = type;
        afterSale.desc = desc;
        afterSale.images = images;
        afterSale.status = 0;
        afterSale.create = Store.now();
        afterSale.endDate = Store.time(System.currentTimeMillis() + HANDLE_WINDOW);
        if (farm != null) {
            String[] region = store.regionNames(farm.district);
            afterSale.takePointName = nonNull(farm.takePointName).isEmpty() ? nonNull(farm.name) : farm.takePointName;
            afterSale.district = nonNull(farm.takeDistrict).isEmpty() ? region[0] + " " + region[1] + " " + region[2] : farm.takeDistrict;
            afterSale.address = nonNull(farm.takeAddress).isEmpty() ? nonNull(farm.address) : farm.takeAddress;
            afterSale.contacts = nonNull(farm.takePointContacts).isEmpty() ? nonNull(farm.contacts) : farm.takePointContacts;
            afterSale.mobile = nonNull(farm.takePointMobile).isEmpty() ? nonNull(farm.mobile) : farm.takePointMobile;
        }
        store.afterSales.add(afterSale);
        notice(store, afterSale, "售后申请已提交", "售后 " + afterSale.code + " 已提交,等待卖家处理");
        return Reply.ok(afterSale.id);
    }

    /** ?page, page_size: the user's requests, the newest first (AfterSale rows). */
    private Reply list(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        closeOverdue(store);
        List<AfterSale> own = new ArrayList<>();
        for (AfterSale afterSale : store.afterSales) {
            if (afterSale.userId == user.id) {
                own.add(afterSale);
            }
        }
        own.sort((a, b) -> {
            int byTime = Long.compare(Store.millis(b.create), Store.millis(a.create));
            return byTime != 0 ? byTime : Integer.compare(b.id, a.id);
        });
        List<Map<String, Object>> rows = new ArrayList<>();
        for (AfterSale afterSale : request.page(own)) {
            Order order = store.order(afterSale.orderId);
            Order.Line line = order == null ? null : order.line(afterSale.lineId);
            Farm farm = order == null ? null : store.farm(order.farmId);
            rows.add(Reply.obj(
                    "id", afterSale.id,
                    "status", afterSale.status,
                    "endDate", nonNull(afterSale.endDate),
                    "order_detail", Reply.obj("farm_name", farm == null ? "" : farm.name),
                    "goods_detail", Reply.obj(
                            "goods_name", line == null ? "" : nonNull(line.goodsName),
                            "goods_character_one", line == null ? "" : nonNull(line.one),
                            "goods_character_two", line == null ? "" : nonNull(line.two),
                            "image_url", line == null ? "" : nonNull(line.image),
                            "goods_num", line == null ? 0 : line.num)));
        }
        return Reply.page(rows).dated();
    }

    /** The user's request named by {id}, or the 400 answer. */
    private static AfterSale own(User user, int id) {
        AfterSale afterSale = AppServer.store().afterSale(id);
        if (afterSale == null || afterSale.userId != user.id) {
            throw Reply.fail(400, "售后申请不存在");
        }
        return afterSale;
    }

    /** {id}: AfterSaleDetail with the server time. */
    private Reply detail(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        closeOverdue(store);
        AfterSale afterSale = own(user, request.pathInt("id"));
        Order order = store.order(afterSale.orderId);
        Order.Line line = order == null ? null : order.line(afterSale.lineId);
        Farm farm = order == null ? null : store.farm(order.farmId);
        boolean timedOut = afterSale.status == 3 && !afterSale.endDate.isEmpty()
                && Store.millis(afterSale.endDate) <= System.currentTimeMillis();
        Map<String, Object> orderDetail = order == null ? Reply.obj() : Reply.obj(
                "farm_name", farm == null ? "" : farm.name,
                "deliver_way", order.deliverWay,
                "code", order.code,
                "contacts", nonNull(order.contacts),
                "mobile", nonNull(order.mobile),
                "address", nonNull(order.address),
                "take_contacts", nonNull(order.takeContacts),
                "take_mobile", nonNull(order.takeMobile),
                "take_point_name", nonNull(order.takePointName),
                "take_district", nonNull(order.takeDistrict),
                "take_address", nonNull(order.takeAddress),
                "take_point_contacts", nonNull(order.takePointContacts),
                "take_point_mobile", nonNull(order.takePointMobile));
        return Reply.ok(Reply.obj(
                "status", afterSale.status,
                "code", afterSale.code,
                "create", nonNull(afterSale.create),
                "handle_time", nonNull(afterSale.handleTime),
                "desc", nonNull(afterSale.desc),
                "handleResult", nonNull(afterSale.handleResult),
                "takePointName", nonNull(afterSale.takePointName),
                "district", nonNull(afterSale.district),
                "address", nonNull(afterSale.address),
                "contacts", nonNull(afterSale.contacts),
                "mobile", nonNull(afterSale.mobile),
                "endDate", nonNull(afterSale.endDate),
                "type", String.valueOf(afterSale.type),
                "deliverCode", nonNull(afterSale.deliverCode),
                "isTimeOut", timedOut ? 1 : 0,
                "handleStatus", afterSale.handleStatus,
                "desc_images", afterSale.images,
                "result_images", afterSale.resultImages,
                "goods_detail", Reply.obj(
                        "image_url", line == null ? "" : nonNull(line.image),
                        "goods_name", line == null ? "" : nonNull(line.goodsName),
                        "goods_character_one", line == null ? "" : nonNull(line.one),
                        "goods_character_two", line == null ? "" : nonNull(line.two),
                        "goods_price", line == null ? 0 : line.price),
                "order_detail", orderDetail)).dated();
    }

    /**
     * {id}, ?status: 3 the user cancels a request not yet done; 2 the user marks a request the
     * seller agreed to as resolved.
     */
    private Reply changeStatus(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        closeOverdue(store);
        AfterSale afterSale = own(user, request.pathInt("id"));
        int status = request.intValue("status", -1);
        boolean open = afterSale.status == 0 || afterSale.status == 1 || afterSale.status == 4;
        if (status == 3 && open) {
            afterSale.status = 3;
            afterSale.endDate = "";
            notice(store, afterSale, "售后已取消", "售后 " + afterSale.code + " 已取消");
            return Reply.ok();
        }
        if (status == 2 && (afterSale.status == 1 || afterSale.status == 4) && afterSale.handleStatus == 1) {
            afterSale.status = 2;
            afterSale.endDate = "";
            notice(store, afterSale, "售后已完成", "售后 " + afterSale.code + " 已解决");
            return Reply.ok();
        }
        return Reply.error(400, "当前状态不能进行该操作");
    }

    /** {id, deliverCode, deliverName}: the return parcel of a return-and-refund the seller agreed to. */
    private Reply returnParcel(Request request) {
        Store store = AppServer.store();
        User user = request.user();
        closeOverdue(store);
        AfterSale afterSale = own(user, request.intValue("id", 0));
        String code = nonNull(request.text("deliverCode")).trim();
        String name = nonNull(request.text("deliverName")).trim();
        if (code.isEmpty()) {
            return Reply.error(400, "物流单号不能为空");
        }
        if (name.isEmpty()) {
            return Reply.error(400, "请选择物流公司");
        }
        if (afterSale.type != 1 || afterSale.handleStatus != 1 || (afterSale.status != 1 && afterSale.status != 4)) {
            return Reply.error(400, "当前售后不需要寄回商品");
        }
        afterSale.status = 4;
        afterSale.endDate = "";
        afterSale.deliverCode = code;
        afterSale.deliverName = name;
        notice(store, afterSale, "退货已寄出", "售后 " + afterSale.code + " 的退货已由" + name + "寄出,等待卖家收货");
        return Reply.ok();
    }
}
