// Stand-in for the app's backend: its whole state in memory, seeded from seed.json (calendar days as local-midnight ms).
package finestay.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class Db {
    // order statuses (the app's Config.ORDER_*)
    public static final String ORDER_NO_PAY = "0";
    public static final String ORDER_NO_STAY = "1";
    public static final String ORDER_COMMIT = "2";
    public static final String ORDER_CANCEL = "3";
    public static final String ORDER_CLOSE = "4";
    // stay statuses (Config.UNSHELVES, Config.DELETE; anything else is on sale)
    public static final String ON_SALE = "ONSHELVES";
    public static final String UNSHELVES = "UNSHELVES";
    public static final String DELETE = "DELETE";
    public static final long DAY = 86400000L;
    /** an unpaid order closes after 30 minutes */
    public static final long PAY_WINDOW = 30 * 60 * 1000L;

    public List<User> users = new ArrayList<>();
    public List<City> cities = new ArrayList<>();
    public List<Theme> themes = new ArrayList<>();
    public List<Facility> facilities = new ArrayList<>();
    public List<Item> resourceTypes = new ArrayList<>();
    public List<Stay> stays = new ArrayList<>();
    public List<Favorite> favorites = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<InvoiceTitle> invoiceTitles = new ArrayList<>();
    public List<Invoice> invoices = new ArrayList<>();
    public List<Application> applications = new ArrayList<>();
    public List<Faq> faqs = new ArrayList<>();
    public List<Maintain> maintains = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();

    /** token -> userId */
    public Map<String, String> sessions = new HashMap<>();
    /** "phone/type" -> latest SMS code of that type; phone -> latest SMS code of any type */
    public Map<String, String> codes = new HashMap<>();
    public Map<String, String> sms = new HashMap<>();
    /** email -> latest confirmation link */
    public Map<String, String> mailLinks = new HashMap<>();
    /** uploaded images by path under /images/ */
    public Map<String, byte[]> images = new HashMap<>();
    /** next number for new ids */
    public int seq = 1000;

    public static class User {
        public String userId;
        public String hpNo;
        public String password;
        public String roleId = "1";
        public String userName;
        public String name;
        public String gender;
        public long birthDay;
        public String email;
        public String headImg;
        /** email waiting for its link to be clicked, and that link's key */
        public String pendingEmail;
        public String emailKey;
    }

    public static class City {
        public int cityId;
        public String cityName;
        public String cityImage;
        public boolean hot;
    }

    public static class Theme {
        public String themeId;
        public String themeTitle;
        public String themeImage;
    }

    public static class Facility {
        public String id;
        public String name;
        /** icon path under /icons/ */
        public String image;
    }

    public static class Item {
        public String id;
        public String name;
    }

    public static class Bed {
        public int bedNum;
        public String bedSpec;
        public String bedType;
    }

    public static class Person {
        public String name;
        public String phone;
        public String email;
    }

    public static class SpecialPrice {
        /** seed: days from today */
        public int day;
        public long date;
        public int price;
    }

    public static class Stay {
        public String resourceId;
        public int cityId;
        public List<String> themeIds = new ArrayList<>();
        public String typeId;
        public String landlordId;
        public boolean recommend;
        public String title;
        public String description;
        public String memo;
        public String noteRent;
        public int price;
        public String status = ON_SALE;
        /** image paths under /images/, the first is the list picture */
        public List<String> images = new ArrayList<>();
        public String town;
        public String street;
        public double lat;
        public double lon;
        public int room;
        public int drawingRoom;
        public int toilet;
        public int easePersons;
        public int maxPersons;
        public int minRentDays = 1;
        public String childrenBed;
        public String cook;
        public String pet;
        public int deposit;
        public String rentStartTime;
        public String rentEndTime;
        public String conditionAround;
        public String unsubscribePolicy;
        public List<String> facilityIds = new ArrayList<>();
        public List<String> rentIncludedIds = new ArrayList<>();
        public List<Bed> beds = new ArrayList<>();
        public List<SpecialPrice> specifiedPrices = new ArrayList<>();
        /** seed: the rentable window in days from today */
        public int rentStartDay;
        public int rentEndDay = 180;
        public long rentStart;
        public long rentEnd;
        /** seed: days the landlord keeps, in days from today */
        public List<Integer> landlordDays = new ArrayList<>();
        public List<Long> landLordReserveDates = new ArrayList<>();
        public Person houseKeeper;

        public int bedCount() {
            int n = 0;
            for (Bed b : beds) {
                n += b.bedNum;
            }
            return n;
        }

        /** the price of the night starting on this local midnight */
        public int priceOn(long day) {
            for (SpecialPrice sp : specifiedPrices) {
                if (sp.date == day) {
                    return sp.price;
                }
            }
            return price;
        }
    }

    public static class Favorite {
        public String userId;
        public String resourceId;

        public Favorite() {
        }

        public Favorite(String userId, String resourceId) {
            this.userId = userId;
            this.resourceId = resourceId;
        }
    }

    public static class Order {
        public String orderNo;
        public String paymentOrderNo;
        public String userId;
        public String resourceId;
        /** seed: days from today, and minutes before now the order was made */
        public int checkInDay;
        public int checkOutDay;
        public int orderAgoMinutes;
        public long checkInDate;
        public long checkOutDate;
        public int occupancyNumber = 1;
        public Person contact;
        public int orderAmount;
        public long orderDate;
        public String orderStatus = ORDER_NO_PAY;
        /** channel asked for by PAY_CHARGE; paid once the payment is confirmed */
        public String chargeChannel;
        public boolean paid;
        public Integer payAmount;
        public long payDate;
        public String paymentMethod;
        public long cancelDate;
        public long completeDate;
        public Integer refundAmount;
        public long refundDate;
        public String refundStatus;
        public String invoiceFlg = "0";

        public int nights() {
            return (int) Math.round((checkOutDate - checkInDate) / (double) DAY);
        }

        /** holds its nights on the stay's calendar */
        public boolean holdsDays() {
            return ORDER_NO_PAY.equals(orderStatus) || ORDER_NO_STAY.equals(orderStatus)
                    || ORDER_COMMIT.equals(orderStatus);
        }
    }

    public static class Address {
        public String addressId;
        public String userId;
        public String receiverName;
        public String hpNo;
        public String localArea;
        public String address;
        public String zipCode = "";
    }

    public static class InvoiceTitle {
        public int invoiceTitleId;
        public String userId;
        public String invoiceTitle;
    }

    public static class Invoice {
        public String orderNo;
        public String userId;
        public String addressId;
        public int invoiceTitleId;
        public String invoiceTitle;
        public String receiverName;
        public String receiverHpNo;
        public String localArea;
        public String address;
        public int amount;
        /** "0" issuing, "1" sent, "2" refused */
        public String status = "0";
        public String logisticsCompany;
        public String waybillNumber;
        public String reason;
    }

    public static class Application {
        public String userId;
        public String applicantName;
        public String applicantHpNo;
        public String email;
        public String housetype;
        public String locationCity;
        public String buildingName;
        public int maxPersons;
        public int bed;
        public int room;
        public int toilet;
        public int identity;
        public int rentTime;
        /** 0 pending, 1 rejected, 2 approved */
        public int applicantStatus;
        public String reason;
        public boolean acknowledged;
    }

    public static class Faq {
        public String type;
        public String typeName;
        public String seqNo;
        public String title;
        public String contentInfo;
    }

    public static class Maintain {
        public String maintainId;
        public String resourceId;
        /** seed: days from today */
        public int day;
        public long maintainDate;
        public String content;
        public String operator;
        public int cost;
    }

    public static class Feedback {
        public String userId;
        public String content;
        public long date;
    }

    // ---------------------------------------------------------------- seed

    /** a fresh state from seed.json, its day offsets turned into dates from today */
    public static Db seed() {
        try (InputStream in = Db.class.getResourceAsStream("/seed.json")) {
            JsonObject root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // each stay takes the keys it lacks from stayDefaults
            JsonObject defaults = root.remove("stayDefaults").getAsJsonObject();
            for (JsonElement e : root.getAsJsonArray("stays")) {
                JsonObject stay = e.getAsJsonObject();
                for (Entry<String, JsonElement> d : defaults.entrySet()) {
                    if (!stay.has(d.getKey())) {
                        stay.add(d.getKey(), d.getValue());
                    }
                }
            }
            Db db = new Gson().fromJson(root, Db.class);
            db.dates();
            return db;
        } catch (Exception e) {
            throw new IllegalStateException("seed.json: " + e, e);
        }
    }

    private void dates() {
        long now = System.currentTimeMillis();
        for (Stay s : stays) {
            s.rentStart = day(s.rentStartDay);
            s.rentEnd = day(s.rentEndDay);
            for (SpecialPrice sp : s.specifiedPrices) {
                sp.date = day(sp.day);
            }
            for (int d : s.landlordDays) {
                s.landLordReserveDates.add(day(d));
            }
        }
        for (Order o : orders) {
            Stay s = stay(o.resourceId);
            o.checkInDate = day(o.checkInDay);
            o.checkOutDate = day(o.checkOutDay);
            o.orderDate = now - o.orderAgoMinutes * 60000L;
            o.orderAmount = amount(s, o.checkInDate, o.checkOutDate);
            boolean paid = ORDER_NO_STAY.equals(o.orderStatus) || ORDER_COMMIT.equals(o.orderStatus)
                    || (ORDER_CANCEL.equals(o.orderStatus) && o.paymentMethod != null);
            if (paid) {
                o.paid = true;
                o.chargeChannel = o.paymentMethod;
                o.payAmount = o.orderAmount;
                o.payDate = o.orderDate + 10 * 60000L;
            }
            if (ORDER_COMMIT.equals(o.orderStatus)) {
                o.completeDate = o.checkOutDate;
            }
            if (ORDER_CANCEL.equals(o.orderStatus) || ORDER_CLOSE.equals(o.orderStatus)) {
                o.cancelDate = o.orderDate + (ORDER_CLOSE.equals(o.orderStatus) ? PAY_WINDOW : 60 * 60000L);
            }
            if (o.refundStatus != null) {
                o.refundAmount = o.payAmount;
                if (!"0".equals(o.refundStatus)) {
                    o.refundDate = o.cancelDate + DAY;
                }
            }
        }
        for (Invoice inv : invoices) {
            Order o = order(inv.orderNo);
            inv.amount = o.payAmount == null ? o.orderAmount : o.payAmount;
            o.invoiceFlg = "1";
        }
        for (Maintain m : maintains) {
            m.maintainDate = day(m.day);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** local midnight (JVM zone) of today + days */
    public static long day(int days) {
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** local midnight of the day holding ms */
    public static long midnight(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate()
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** "2016-6-5" or "2016-06-05" -> local midnight ms; -1 when it is no date */
    public static long parseDay(String s) {
        try {
            String[] p = s.trim().split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]))
                    .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception e) {
            return -1;
        }
    }

    /** sum of the nights [in, out): special price of that day, else the nightly price */
    public static int amount(Stay s, long in, long out) {
        int sum = 0;
        for (long d = in; d < out; d = nextDay(d)) {
            sum += s.priceOn(d);
        }
        return sum;
    }

    /** the next local midnight (DST-safe) */
    public static long nextDay(long day) {
        return midnight(day + DAY + 3600000L * 3);
    }

    public synchronized int next() {
        return ++seq;
    }

    public User userById(String id) {
        for (User u : users) {
            if (u.userId.equals(id)) {
                return u;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (u.hpNo.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public Stay stay(String resourceId) {
        for (Stay s : stays) {
            if (s.resourceId.equals(resourceId)) {
                return s;
            }
        }
        return null;
    }

    public City city(int cityId) {
        for (City c : cities) {
            if (c.cityId == cityId) {
                return c;
            }
        }
        return null;
    }

    public Order order(String orderNo) {
        for (Order o : orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    public Order orderByPayment(String paymentOrderNo) {
        for (Order o : orders) {
            if (o.paymentOrderNo.equals(paymentOrderNo)) {
                return o;
            }
        }
        return null;
    }

    public Invoice invoice(String orderNo) {
        for (Invoice i : invoices) {
            if (i.orderNo.equals(orderNo)) {
                return i;
            }
        }
        return null;
    }

    public Application application(String userId) {
        for (Application a : applications) {
            if (userId != null && userId.equals(a.userId)) {
                return a;
            }
        }
        return null;
    }

    public boolean isFavorite(User u, String resourceId) {
        if (u == null) {
            return false;
        }
        for (Favorite f : favorites) {
            if (f.userId.equals(u.userId) && f.resourceId.equals(resourceId)) {
                return true;
            }
        }
        return false;
    }

    /** days of the stay no guest can book: nights held by orders, and the landlord's days */
    public List<Long> bookedDays(Stay s) {
        List<Long> days = new ArrayList<>(s.landLordReserveDates);
        for (Order o : orders) {
            if (o.resourceId.equals(s.resourceId) && o.holdsDays()) {
                for (long d = o.checkInDate; d < o.checkOutDate; d = nextDay(d)) {
                    if (!days.contains(d)) {
                        days.add(d);
                    }
                }
            }
        }
        return days;
    }

    /** time moves on: unpaid orders close after 30 minutes, paid ones finish at check-out */
    public void tick() {
        long now = System.currentTimeMillis();
        for (Order o : orders) {
            if (ORDER_NO_PAY.equals(o.orderStatus) && now - o.orderDate >= PAY_WINDOW) {
                o.orderStatus = ORDER_CLOSE;
                o.cancelDate = o.orderDate + PAY_WINDOW;
            } else if (ORDER_NO_STAY.equals(o.orderStatus) && now >= o.checkOutDate) {
                o.orderStatus = ORDER_COMMIT;
                o.completeDate = o.checkOutDate;
            }
        }
    }

    static JsonArray longs(List<Long> list) {
        JsonArray a = new JsonArray();
        for (Long l : list) {
            a.add(l);
        }
        return a;
    }
}
