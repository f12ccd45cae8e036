// Stand-in for the app's backend: orders, refund quotes, cancelling, Ping++ charges and payment results.
package finestay.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class OrderApi {

    static void register(FineStayServer s) {
        s.route("create_order", OrderApi::create);
        s.route("order_list", OrderApi::list);
        s.route("get_order_detail", OrderApi::detail);
        s.route("cancel_order", OrderApi::refundQuote);
        s.route("cancel_ordre_1", OrderApi::cancel);
        s.route("pay_charge", OrderApi::charge);
        s.route("getpaymentinf", OrderApi::paymentInfo);
    }

    static Object create(Req r) {
        Db.User u = r.needUser();
        Db.Stay s = StayApi.needStay(r);
        if (!StayApi.onSale(s)) {
            throw new Req.Fail("该房源已停用");
        }
        long in = Db.parseDay(r.s("checkInDate"));
        long out = Db.parseDay(r.s("checkOutDate"));
        if (in == -1 || out == -1 || out <= in) {
            throw new Req.Fail("请选择入住和离开日期");
        }
        if (in < Db.day(0)) {
            throw new Req.Fail("入住日期已过");
        }
        int nights = (int) Math.round((out - in) / (double) Db.DAY);
        if (nights < s.minRentDays) {
            throw new Req.Fail("最少入住" + s.minRentDays + "天");
        }
        if (!StayApi.free(r.db, s, in, out)) {
            throw new Req.Fail("所选日期已被预订或不可租");
        }
        int persons = r.i("occupancyNumber", 0);
        if (persons < 1 || persons > s.maxPersons) {
            throw new Req.Fail("入住人数为1-" + s.maxPersons + "人");
        }
        if (r.s("contactorName").isEmpty() || !AccountApi.isPhone(r.s("contactorPhone"))) {
            throw new Req.Fail("请填写联系人和手机号");
        }
        Db.Order o = new Db.Order();
        int n = r.db.next();
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        o.orderNo = day + n;
        o.paymentOrderNo = "P" + day + n;
        o.userId = u.userId;
        o.resourceId = s.resourceId;
        o.checkInDate = in;
        o.checkOutDate = out;
        o.occupancyNumber = persons;
        o.contact = new Db.Person();
        o.contact.name = r.s("contactorName");
        o.contact.phone = r.s("contactorPhone");
        o.contact.email = r.s("contactorEmail");
        o.orderAmount = Db.amount(s, in, out);
        o.orderDate = System.currentTimeMillis();
        o.orderStatus = Db.ORDER_NO_PAY;
        r.db.orders.add(o);
        JsonObject answer = FineStayServer.ok();
        answer.addProperty("orderNo", o.orderNo);
        answer.addProperty("orderDate", o.orderDate);
        answer.addProperty("paymentOrderNo", o.paymentOrderNo);
        answer.addProperty("orderAmount", o.orderAmount);
        return answer;
    }

    /** an order as the lists and the detail read it (OrderInfo / OrderDetailInfo) */
    static JsonObject orderJson(Db db, Db.Order o) {
        Db.Stay s = db.stay(o.resourceId);
        JsonObject res = new JsonObject();
        res.addProperty("resourceId", o.resourceId);
        res.addProperty("title", s.title);
        res.addProperty("imageId", s.images.isEmpty() ? "" : s.images.get(0));
        res.add("houseKeeper", FineStayServer.GSON.toJsonTree(s.houseKeeper));
        JsonObject j = new JsonObject();
        j.addProperty("orderNo", o.orderNo);
        j.addProperty("paymentOrderNo", o.paymentOrderNo);
        j.addProperty("orderStatus", o.orderStatus);
        j.addProperty("checkInDate", o.checkInDate);
        j.addProperty("checkOutDate", o.checkOutDate);
        j.addProperty("durationOfStay", String.valueOf(o.nights()));
        j.addProperty("occupancyNumber", o.occupancyNumber);
        j.addProperty("orderAmount", o.orderAmount);
        j.addProperty("orderDate", o.orderDate);
        // an unpaid order shows its creation time in the completeDate row
        j.addProperty("completeDate", Db.ORDER_NO_PAY.equals(o.orderStatus) ? o.orderDate : o.completeDate);
        j.add("contact", FineStayServer.GSON.toJsonTree(o.contact));
        j.add("resourceInfo", res);
        if (o.payAmount != null) {
            j.addProperty("payAmount", o.payAmount);
        }
        j.addProperty("payDate", o.payDate);
        j.addProperty("paymentMethod", o.paymentMethod);
        j.addProperty("cancelDate", o.cancelDate);
        if (o.refundAmount != null) {
            j.addProperty("refundAmount", o.refundAmount);
        }
        j.addProperty("refundDate", o.refundDate);
        j.addProperty("refundStatus", o.refundStatus);
        j.addProperty("invoiceFlg", o.invoiceFlg);
        return j;
    }

    /** ORDER_LIST: the user's orders, newest first, of one status (the cancelled tab also has the closed ones) */
    static Object list(Req r) {
        Db.User u = r.needUser();
        String status = r.s("orderStatusId");
        List<Db.Order> mine = new ArrayList<>();
        for (Db.Order o : r.db.orders) {
            if (!o.userId.equals(u.userId)) {
                continue;
            }
            if (status.isEmpty() || status.equals(o.orderStatus)
                    || (Db.ORDER_CANCEL.equals(status) && Db.ORDER_CLOSE.equals(o.orderStatus))) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> Long.compare(b.orderDate, a.orderDate));
        List<JsonObject> rows = new ArrayList<>();
        for (Db.Order o : mine) {
            rows.add(orderJson(r.db, o));
        }
        return StayApi.paged(r, rows, 10);
    }

    static Db.Order needOrder(Req r) {
        Db.Order o = r.db.order(r.idOr("orderNo"));
        if (o == null) {
            throw new Req.Fail("订单不存在");
        }
        return o;
    }

    /** GET_ORDER_DETAIL?orderNo= (no token): {systemDate, orderInfo} */
    static Object detail(Req r) {
        Db.Order o = needOrder(r);
        JsonObject data = new JsonObject();
        data.addProperty("systemDate", System.currentTimeMillis());
        data.add("orderInfo", orderJson(r.db, o));
        return FineStayServer.ok(data);
    }

    /** what a cancel refunds now: nothing unpaid; all of it up to the day before check-in, else half */
    static int refund(Db.Order o) {
        if (o.payAmount == null) {
            return 0;
        }
        return System.currentTimeMillis() < o.checkInDate - Db.DAY ? o.payAmount : o.payAmount / 2;
    }

    static boolean cancellable(Db.Order o) {
        return Db.ORDER_NO_PAY.equals(o.orderStatus) || Db.ORDER_NO_STAY.equals(o.orderStatus);
    }

    /** CANCEL_ORDER + orderNo: the refund quote; changes nothing */
    static Object refundQuote(Req r) {
        Db.Order o = needOrder(r);
        if (!cancellable(o)) {
            throw new Req.Fail("该订单不能取消");
        }
        JsonObject data = new JsonObject();
        data.addProperty("refund", refund(o));
        return FineStayServer.ok(data);
    }

    /** CANCEL_ORDRE_1: cancels an unpaid or paid order of the user; a paid one waits for its refund */
    static Object cancel(Req r) {
        Db.User u = r.needUser();
        Db.Order o = needOrder(r);
        if (!o.userId.equals(u.userId)) {
            throw new Req.Fail("订单不存在");
        }
        if (!cancellable(o)) {
            throw new Req.Fail("该订单不能取消");
        }
        o.cancelDate = System.currentTimeMillis();
        if (Db.ORDER_NO_STAY.equals(o.orderStatus)) {
            o.refundAmount = refund(o);
            o.refundStatus = "0";
        } else {
            o.payDate = 0;
        }
        o.orderStatus = Db.ORDER_CANCEL;
        return FineStayServer.ok();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** PAY_CHARGE?paymentOrderNo=&paymentType=&sign=md5(no+type): a Ping++ charge object for the order's owner (session token) */
    static Object charge(Req r) {
        Db.User u = r.needUser();
        String no = r.s("paymentOrderNo");
        String channel = r.s("paymentType");
        Db.Order o = r.db.orderByPayment(no);
        if (o == null || !o.userId.equals(u.userId)) {
            throw new Req.Fail("订单不存在");
        }
        if (!md5(no + channel).equalsIgnoreCase(r.s("sign"))) {
            throw new Req.Fail("签名错误");
        }
        if (!"wx".equals(channel) && !"alipay".equals(channel) && !"upacp".equals(channel)) {
            throw new Req.Fail("不支持的支付方式");
        }
        if (!Db.ORDER_NO_PAY.equals(o.orderStatus)) {
            throw new Req.Fail("订单不是待支付状态");
        }
        o.chargeChannel = channel;
        Db.Stay s = r.db.stay(o.resourceId);
        JsonObject credential = new JsonObject();
        credential.addProperty("object", "credential");
        // The credential holds only an empty object under the channel name and the charge is fixed
        // to test mode, unlike a real Ping++ charge, whose credential carries the channel's
        // payment parameters that the client SDK needs to open the payment.
        credential.add(channel, new JsonObject());
        JsonObject c = new JsonObject();
        c.addProperty("id", "ch_" + no);
        c.addProperty("object", "charge");
        c.addProperty("created", System.currentTimeMillis() / 1000);
        c.addProperty("livemode", false);
        c.addProperty("paid", false);
        c.addProperty("app", "app_finestay");
        c.addProperty("channel", channel);
        c.addProperty("order_no", no);
        c.addProperty("amount", o.orderAmount * 100);
        c.addProperty("currency", "cny");
        c.addProperty("subject", s.title);
        c.addProperty("body", s.title + " " + o.nights() + "晚");
        c.add("credential", credential);
        return FineStayServer.ok(c);
    }

    /** the payment service's confirmation: the unpaid order becomes paid, to stay */
    static boolean markPaid(Db db, String paymentOrderNo) {
        Db.Order o = db.orderByPayment(paymentOrderNo);
        if (o == null || !Db.ORDER_NO_PAY.equals(o.orderStatus)) {
            return false;
        }
        o.paid = true;
        o.payAmount = o.orderAmount;
        o.payDate = System.currentTimeMillis();
        o.paymentMethod = o.chargeChannel == null ? "alipay" : o.chargeChannel;
        o.orderStatus = Db.ORDER_NO_STAY;
        return true;
    }

    /** GETPAYMENTINF?paymentOrderNo=: success only once the payment is confirmed */
    static Object paymentInfo(Req r) {
        Db.Order o = r.db.orderByPayment(r.s("paymentOrderNo"));
        if (o == null) {
            throw new Req.Fail("订单不存在");
        }
        if (!o.paid) {
            throw new Req.Fail("未支付");
        }
        JsonObject data = new JsonObject();
        data.addProperty("amount", o.payAmount);
        data.addProperty("payDate", o.payDate);
        data.addProperty("platform", o.paymentMethod);
        data.addProperty("orderNo", o.orderNo);
        return FineStayServer.ok(data);
    }
}
