// Stand-in for the app's backend: landlord applications, the landlord's stays with profit, calendars, maintenance.
package finestay.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class LandlordApi {

    static void register(FineStayServer s) {
        s.route("get_applicant_status", LandlordApi::applicantStatus);
        s.route("update_status", LandlordApi::acknowledge);
        s.route("apply_landlord", LandlordApi::apply);
        s.route("user_get_profitlist", LandlordApi::profitList);
        s.route("user_get_profit", LandlordApi::profit);
        s.route("rent_status", r -> calendars(r, false));
        s.route("getrentstatus", r -> calendars(r, true));
        s.route("listmaintain", LandlordApi::maintains);
    }

    static int houseCount(Db db, Db.User u) {
        int n = 0;
        for (Db.Stay s : db.stays) {
            if (u.userId.equals(s.landlordId) && !Db.DELETE.equals(s.status)) {
                n++;
            }
        }
        return n;
    }

    /** GET_APPLICANT_STATUS: -1 none, 0 pending, 1 rejected (+reason), 2 approved; and houseCount */
    static Object applicantStatus(Req r) {
        Db.User u = r.needUser();
        Db.Application a = r.db.application(u.userId);
        JsonObject data = new JsonObject();
        data.addProperty("applicantStatus", a == null ? -1 : a.applicantStatus);
        data.addProperty("houseCount", houseCount(r.db, u));
        data.addProperty("reason", a == null || a.reason == null ? "" : a.reason);
        return FineStayServer.ok(data);
    }

    /** UPDATE_STATUS: the user saw the result; after a rejection he may apply again */
    static Object acknowledge(Req r) {
        Db.User u = r.needUser();
        Db.Application a = r.db.application(u.userId);
        if (a == null || a.applicantStatus == 0) {
            throw new Req.Fail("没有审核结果");
        }
        a.acknowledged = true;
        if (a.applicantStatus == 1) {
            r.db.applications.remove(a);
        }
        return FineStayServer.ok();
    }

    /** APPLY_LANDLORD: the publish wizard's answers become an application waiting for review */
    static Object apply(Req r) {
        Db.User u = r.user();
        if (u != null) {
            Db.Application old = r.db.application(u.userId);
            if (old != null && old.applicantStatus != 1) {
                throw new Req.Fail(old.applicantStatus == 0 ? "申请正在审核中" : "您已是房东");
            }
            r.db.applications.remove(old);
        }
        Db.Application a = new Db.Application();
        a.userId = u == null ? null : u.userId;
        a.housetype = r.s("housetype");
        a.locationCity = r.s("locationCity");
        a.buildingName = r.s("buildingName");
        a.maxPersons = r.i("maxPersons", 0);
        a.bed = r.i("bed", 0);
        a.room = r.i("room", 0);
        a.toilet = r.i("toilet", 0);
        a.identity = r.i("identity", 0);
        a.rentTime = r.i("rentTime", 0);
        a.applicantName = r.s("applicantName");
        a.applicantHpNo = r.s("applicantHpNo");
        a.email = r.s("email");
        if (a.housetype.isEmpty() || a.locationCity.isEmpty() || a.buildingName.isEmpty() || a.maxPersons < 1
                || a.applicantName.isEmpty() || !AccountApi.isPhone(a.applicantHpNo)) {
            throw new Req.Fail("申请信息不完整");
        }
        a.applicantStatus = 0;
        r.db.applications.add(a);
        return FineStayServer.ok();
    }

    static JsonObject profitInfo(Db db, Db.Stay s) {
        int profit = 0, complete = 0;
        for (Db.Order o : db.orders) {
            if (o.resourceId.equals(s.resourceId) && Db.ORDER_COMMIT.equals(o.orderStatus)) {
                profit += o.payAmount == null ? 0 : o.payAmount;
                complete += o.nights();
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("profit", profit);
        p.addProperty("completeDays", complete);
        p.addProperty("rentDays", StayApi.rentDays(db, s));
        return p;
    }

    /** one of the landlord's stays (UserProBean.resourceInfo / StayMangerBean) */
    static JsonObject stayInfo(Db db, Db.Stay s) {
        JsonObject o = new JsonObject();
        o.addProperty("resourceId", s.resourceId);
        o.addProperty("imageId", s.images.isEmpty() ? "" : s.images.get(0));
        o.addProperty("status", s.status);
        o.addProperty("title", s.title);
        o.addProperty("price", s.price);
        o.addProperty("room", s.room);
        o.addProperty("drawingRoom", s.drawingRoom);
        o.addProperty("toilet", s.toilet);
        o.addProperty("easePersons", s.easePersons);
        o.addProperty("rentStart", s.rentStart);
        o.addProperty("rentEnd", s.rentEnd);
        o.add("profitInfo", profitInfo(db, s));
        o.add("houseKeeper", FineStayServer.GSON.toJsonTree(s.houseKeeper));
        return o;
    }

    static Object profitList(Req r) {
        Db.User u = r.needUser();
        JsonArray rows = new JsonArray();
        int total = 0;
        for (Db.Stay s : r.db.stays) {
            if (u.userId.equals(s.landlordId)) {
                JsonObject info = stayInfo(r.db, s);
                total += info.getAsJsonObject("profitInfo").get("profit").getAsInt();
                JsonObject row = new JsonObject();
                row.add("resourceInfo", info);
                rows.add(row);
            }
        }
        JsonObject o = StayApi.page(rows);
        o.addProperty("totalProfit", total);
        return o;
    }

    static Db.Stay ownStay(Req r) {
        Db.User u = r.needUser();
        Db.Stay s = r.db.stay(r.idOr("resourceId"));
        if (s == null || !u.userId.equals(s.landlordId)) {
            throw new Req.Fail("房源不存在");
        }
        return s;
    }

    static Object profit(Req r) {
        Db.Stay s = ownStay(r);
        JsonObject data = new JsonObject();
        data.add("resourceInfo", stayInfo(r.db, s));
        return FineStayServer.ok(data);
    }

    /** RENT_STATUS / GETRENTSTATUS + id: stayed days (finished, or checked in), booked days, landlord's days */
    static Object calendars(Req r, boolean withLandlord) {
        Db.Stay s = ownStay(r);
        long today = Db.day(0);
        List<Long> rented = new ArrayList<>(), reserved = new ArrayList<>();
        for (Db.Order o : r.db.orders) {
            boolean paid = Db.ORDER_COMMIT.equals(o.orderStatus) || Db.ORDER_NO_STAY.equals(o.orderStatus);
            if (!o.resourceId.equals(s.resourceId) || !paid) {
                continue;
            }
            for (long d = o.checkInDate; d < o.checkOutDate; d = Db.nextDay(d)) {
                (Db.ORDER_COMMIT.equals(o.orderStatus) || d <= today ? rented : reserved).add(d);
            }
        }
        JsonObject data = new JsonObject();
        data.add("rentCalender", Db.longs(rented));
        data.add("reserveCalender", Db.longs(reserved));
        if (withLandlord) {
            data.add("landLordReserveDates", Db.longs(s.landLordReserveDates));
        }
        return FineStayServer.ok(data);
    }

    /** ListMaintain + id: the stay's maintenance records, newest first */
    static Object maintains(Req r) {
        Db.Stay s = ownStay(r);
        List<Db.Maintain> list = new ArrayList<>();
        for (Db.Maintain m : r.db.maintains) {
            if (m.resourceId.equals(s.resourceId)) {
                list.add(m);
            }
        }
        list.sort((a, b) -> Long.compare(b.maintainDate, a.maintainDate));
        JsonArray rows = new JsonArray();
        for (Db.Maintain m : list) {
            JsonObject o = new JsonObject();
            o.addProperty("maintainId", m.maintainId);
            o.addProperty("resourceId", m.resourceId);
            o.addProperty("maintainDate", m.maintainDate);
            o.addProperty("content", m.content);
            o.addProperty("operator", m.operator);
            o.addProperty("cost", m.cost);
            rows.add(o);
        }
        return StayApi.page(rows);
    }
}
