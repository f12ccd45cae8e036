// Stand-in for the app's backend: stays, cities, themes, search, booked days, favourites.
package finestay.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class StayApi {

    static void register(FineStayServer s) {
        s.route("get_recommend", StayApi::recommend);
        s.route("address_list", StayApi::cities);
        s.route("get_stay_list", StayApi::stayList);
        s.route("search_facility", StayApi::searchFacility);
        s.route("get_stay_detail", StayApi::detail);
        s.route("resource_rent", StayApi::bookedDays);
        s.route("get_rent_statue", StayApi::bookedDays);
        s.route("get_stay_type", r -> page(FineStayServer.GSON.toJsonTree(r.db.resourceTypes).getAsJsonArray()));
        s.route("favorite", r -> favorite(r, true));
        s.route("un_favorite", r -> favorite(r, false));
        s.route("favoritelist", StayApi::favoriteList);
    }

    /** {success, message, pageData} */
    static JsonObject page(JsonArray rows) {
        JsonObject o = FineStayServer.ok();
        o.add("pageData", rows);
        return o;
    }

    /** {success, message, pageData: the rows of page pageIndex, paginationInfo: {totalPages, ...}} */
    static JsonObject paged(Req r, List<JsonObject> rows, int defaultSize) {
        int size = Math.max(1, r.i("pageSize", defaultSize));
        int index = Math.max(1, r.i("pageIndex", 1));
        int total = Math.max(1, (rows.size() + size - 1) / size);
        JsonArray page = new JsonArray();
        for (int k = (index - 1) * size; k < Math.min(rows.size(), index * size); k++) {
            page.add(rows.get(k));
        }
        JsonObject info = new JsonObject();
        info.addProperty("totalPages", total);
        info.addProperty("totalCount", rows.size());
        info.addProperty("pageIndex", index);
        info.addProperty("pageSize", size);
        JsonObject o = page(page);
        o.add("paginationInfo", info);
        return o;
    }

    static boolean onSale(Db.Stay s) {
        return !Db.UNSHELVES.equals(s.status) && !Db.DELETE.equals(s.status);
    }

    /** nights rented out (paid orders) */
    static int rentDays(Db db, Db.Stay s) {
        int n = 0;
        for (Db.Order o : db.orders) {
            if (o.resourceId.equals(s.resourceId)
                    && (Db.ORDER_NO_STAY.equals(o.orderStatus) || Db.ORDER_COMMIT.equals(o.orderStatus))) {
                n += o.nights();
            }
        }
        return n;
    }

    /** a row of the stay lists (StayListBean) */
    static JsonObject row(Db db, Db.Stay s, Db.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(s.resourceId));
        o.addProperty("resourceId", s.resourceId);
        o.addProperty("title", s.title);
        o.addProperty("headerImage", s.images.isEmpty() ? "" : s.images.get(0));
        o.addProperty("price", s.price);
        o.addProperty("room", s.room);
        o.addProperty("bedroom", s.room);
        o.addProperty("drawingRoom", s.drawingRoom);
        o.addProperty("toilet", s.toilet);
        o.addProperty("easePersons", s.easePersons);
        o.addProperty("rentDays", rentDays(db, s));
        o.addProperty("favoriteStatus", db.isFavorite(viewer, s.resourceId));
        return o;
    }

    static JsonArray cityList(List<Db.City> cities, boolean hotOnly) {
        JsonArray a = new JsonArray();
        for (Db.City c : cities) {
            if (hotOnly && !c.hot) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("cityId", c.cityId);
            o.addProperty("cityName", c.cityName);
            o.addProperty("cityImage", c.cityImage);
            a.add(o);
        }
        return a;
    }

    static Object recommend(Req r) {
        Db.User u = r.user();
        JsonArray houses = new JsonArray();
        for (Db.Stay s : r.db.stays) {
            if (s.recommend && onSale(s)) {
                houses.add(row(r.db, s, u));
            }
        }
        JsonObject data = new JsonObject();
        data.add("hotCity", cityList(r.db.cities, true));
        data.add("HotCity", cityList(r.db.cities, true));
        data.add("theme", FineStayServer.GSON.toJsonTree(r.db.themes));
        data.add("recommendHouse", houses);
        return FineStayServer.ok(data);
    }

    /** ADDRESS_LIST: the searchable cities as {id, name} */
    static Object cities(Req r) {
        JsonArray a = new JsonArray();
        for (Db.City c : r.db.cities) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.cityId);
            o.addProperty("name", c.cityName);
            o.addProperty("image", c.cityImage);
            a.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("addresses", a);
        return FineStayServer.ok(data);
    }

    static Object stayList(Req r) {
        Db.User u = r.user();
        int cityId = r.i("cityId", 0);
        String themeId = r.s("themeId");
        String type = r.s("type");
        int bed = r.i("bed", 0), room = r.i("room", 0), toilet = r.i("toilet", 0), persons = r.i("minPersons", 0);
        int low = r.i("lowPrice", 0), high = r.i("highPrice", 0);
        long in = r.p("stayDate") == null ? -1 : Db.parseDay(r.s("stayDate"));
        long out = r.p("leaveDate") == null ? -1 : Db.parseDay(r.s("leaveDate"));
        List<String> wanted = new ArrayList<>();
        for (String f : r.s("facilityArray").replace("[", "").replace("]", "").split(",")) {
            if (!f.trim().isEmpty()) {
                wanted.add(f.trim());
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Db.Stay s : r.db.stays) {
            if (!onSale(s) || (cityId != 0 && s.cityId != cityId) || (!themeId.isEmpty() && !s.themeIds.contains(themeId))
                    || (!type.isEmpty() && !"-1".equals(type) && !type.equals(s.typeId))
                    || s.bedCount() < bed || s.room < room || s.toilet < toilet || s.maxPersons < persons
                    || (low > 0 && s.price < low) || (high > 0 && s.price > high) || !s.facilityIds.containsAll(wanted)) {
                continue;
            }
            if (in > 0 && !free(r.db, s, in, out > in ? out : Db.nextDay(in))) {
                continue;
            }
            rows.add(row(r.db, s, u));
        }
        return paged(r, rows, 10);
    }

    /** every night of [in, out) inside the rentable window and not booked */
    static boolean free(Db db, Db.Stay s, long in, long out) {
        if (in < s.rentStart || out > Db.nextDay(s.rentEnd)) {
            return false;
        }
        List<Long> booked = db.bookedDays(s);
        for (long d = in; d < out; d = Db.nextDay(d)) {
            if (booked.contains(d)) {
                return false;
            }
        }
        return true;
    }

    static Object searchFacility(Req r) {
        JsonObject basic = new JsonObject();
        int bed = 0, persons = 0, room = 0, toilet = 0;
        for (Db.Stay s : r.db.stays) {
            if (onSale(s)) {
                bed = Math.max(bed, s.bedCount());
                persons = Math.max(persons, s.maxPersons);
                room = Math.max(room, s.room);
                toilet = Math.max(toilet, s.toilet);
            }
        }
        basic.addProperty("bed", bed);
        basic.addProperty("maxPersons", persons);
        basic.addProperty("room", room);
        basic.addProperty("toilet", toilet);
        JsonObject data = new JsonObject();
        data.add("facilities", FineStayServer.GSON.toJsonTree(r.db.facilities));
        data.add("resourceBasicInfo", basic);
        data.add("resourceType", FineStayServer.GSON.toJsonTree(r.db.resourceTypes));
        return FineStayServer.ok(data);
    }

    static Db.Stay needStay(Req r) {
        Db.Stay s = r.db.stay(r.idOr("resourceId"));
        if (s == null || Db.DELETE.equals(s.status)) {
            throw new Req.Fail("房源不存在");
        }
        return s;
    }

    static JsonArray facilities(Db db, List<String> ids) {
        JsonArray a = new JsonArray();
        for (Db.Facility f : db.facilities) {
            if (ids.contains(f.id)) {
                a.add(FineStayServer.GSON.toJsonTree(f));
            }
        }
        return a;
    }

    /** GET_STAY_DETAIL + id: the stay under "resource" (StayInfo); favoriteStatus from the session cookie */
    static Object detail(Req r) {
        Db.Stay s = needStay(r);
        Db db = r.db;
        JsonObject coordinate = new JsonObject();
        coordinate.addProperty("lat", s.lat);
        coordinate.addProperty("lon", s.lon);
        JsonObject location = new JsonObject();
        Db.City city = db.city(s.cityId);
        location.addProperty("city", city == null ? "" : city.cityName);
        location.addProperty("town", s.town);
        location.addProperty("street", s.street);
        location.add("coordinate", coordinate);
        String typeName = "";
        for (Db.Item t : db.resourceTypes) {
            if (t.id.equals(s.typeId)) {
                typeName = t.name;
            }
        }
        JsonObject details = new JsonObject();
        details.addProperty("typeName", typeName);
        details.addProperty("bed", String.valueOf(s.bedCount()));
        details.addProperty("room", s.room);
        details.addProperty("drawingRoom", s.drawingRoom);
        details.addProperty("toilet", s.toilet);
        details.addProperty("easePersons", s.easePersons);
        details.addProperty("maxPersons", s.maxPersons);
        details.addProperty("minRentDays", s.minRentDays);
        details.addProperty("rentStartTime", s.rentStartTime);
        details.addProperty("rentEndTime", s.rentEndTime);
        details.addProperty("cook", s.cook);
        details.addProperty("childrenBed", s.childrenBed);
        details.addProperty("pet", s.pet);
        details.addProperty("deposit", s.deposit);
        details.addProperty("conditionAround", s.conditionAround);
        details.addProperty("unsubscribePolicy", s.unsubscribePolicy);
        details.add("rentIncluded", facilities(db, s.rentIncludedIds));
        details.add("bedProperties", FineStayServer.GSON.toJsonTree(s.beds));
        JsonArray images = new JsonArray();
        for (int k = 0; k < s.images.size(); k++) {
            JsonObject img = new JsonObject();
            img.addProperty("imageId", s.images.get(k));
            img.addProperty("imageDesc", s.title + " " + (k + 1));
            images.add(img);
        }
        JsonObject rentInfo = new JsonObject();
        rentInfo.addProperty("rentStart", s.rentStart);
        rentInfo.addProperty("rentEnd", s.rentEnd);
        JsonArray prices = new JsonArray();
        for (Db.SpecialPrice sp : s.specifiedPrices) {
            JsonObject p = new JsonObject();
            p.addProperty("date", sp.date);
            p.addProperty("price", sp.price);
            prices.add(p);
        }
        JsonObject o = new JsonObject();
        o.addProperty("resourceId", s.resourceId);
        o.addProperty("title", s.title);
        o.addProperty("description", s.description == null ? "" : s.description);
        o.addProperty("memo", s.memo);
        o.addProperty("noteRent", s.noteRent);
        o.addProperty("price", s.price);
        o.addProperty("status", s.status);
        o.addProperty("favoriteStatus", db.isFavorite(r.user(), s.resourceId));
        o.add("location", location);
        o.add("details", details);
        o.add("image", images);
        o.add("facilities", facilities(db, s.facilityIds));
        o.add("rentInfo", rentInfo);
        o.add("specifiedPrices", prices);
        o.add("houseKeeper", FineStayServer.GSON.toJsonTree(s.houseKeeper));
        JsonObject answer = FineStayServer.ok();
        answer.add("resource", o);
        return answer;
    }

    /** RESOURCE_RENT + id: the days no guest can book */
    static Object bookedDays(Req r) {
        Db.Stay s = needStay(r);
        JsonObject data = new JsonObject();
        data.add("rentCalender", Db.longs(r.db.bookedDays(s)));
        return FineStayServer.ok(data);
    }

    /** FAVORITE / UN_FAVORITE + id; both idempotent */
    static Object favorite(Req r, boolean add) {
        Db.User u = r.needUser();
        Db.Stay s = needStay(r);
        boolean has = r.db.isFavorite(u, s.resourceId);
        if (add && !has) {
            r.db.favorites.add(new Db.Favorite(u.userId, s.resourceId));
        } else if (!add && has) {
            r.db.favorites.removeIf(f -> f.userId.equals(u.userId) && f.resourceId.equals(s.resourceId));
        }
        return FineStayServer.ok();
    }

    static Object favoriteList(Req r) {
        Db.User u = r.user();
        List<JsonObject> rows = new ArrayList<>();
        if (u != null) {
            for (int k = r.db.favorites.size() - 1; k >= 0; k--) {
                Db.Favorite f = r.db.favorites.get(k);
                Db.Stay s = r.db.stay(f.resourceId);
                if (f.userId.equals(u.userId) && s != null) {
                    rows.add(row(r.db, s, u));
                }
            }
        }
        return paged(r, rows, 10);
    }
}
