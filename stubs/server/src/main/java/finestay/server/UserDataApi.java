// Stand-in for the app's backend: the user's mailing addresses, invoice titles and invoice requests.
package finestay.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class UserDataApi {

    static void register(FineStayServer s) {
        s.route("get_addresslist", UserDataApi::addresses);
        s.route("add_address", r -> saveAddress(r, false));
        s.route("update_address", r -> saveAddress(r, true));
        s.route("delete_address", UserDataApi::deleteAddress);
        s.route("get_invoicelist", UserDataApi::titles);
        s.route("add_invoice", r -> saveTitle(r, false));
        s.route("edit_invoice", r -> saveTitle(r, true));
        s.route("delete_invoice", UserDataApi::deleteTitle);
        s.route("get_invoice", UserDataApi::requestInvoice);
        s.route("get_invoice_info", UserDataApi::invoiceInfo);
    }

    static Object addresses(Req r) {
        Db.User u = r.needUser();
        JsonArray rows = new JsonArray();
        for (Db.Address a : r.db.addresses) {
            if (a.userId.equals(u.userId)) {
                JsonObject o = FineStayServer.GSON.toJsonTree(a).getAsJsonObject();
                o.remove("userId");
                rows.add(o);
            }
        }
        return StayApi.page(rows);
    }

    static Db.Address address(Req r, Db.User u, String id) {
        for (Db.Address a : r.db.addresses) {
            if (a.addressId.equals(id) && a.userId.equals(u.userId)) {
                return a;
            }
        }
        throw new Req.Fail("地址不存在");
    }

    /** ADD_ADDRESS / UPDATE_ADDRESS (with addressId) */
    static Object saveAddress(Req r, boolean update) {
        Db.User u = r.needUser();
        String name = r.s("receiverName");
        String phone = r.s("hpNo");
        String area = r.s("localArea");
        String street = r.s("address");
        String zip = r.s("zipCode");
        if (name.isEmpty() || name.length() > 20) {
            throw new Req.Fail("请填写收件人");
        }
        AccountApi.needPhone(phone);
        if (area.split(" ").length < 3) {
            throw new Req.Fail("请选择所在地区");
        }
        if (street.isEmpty() || street.length() > 60) {
            throw new Req.Fail("请填写详细地址");
        }
        if (!zip.isEmpty() && !zip.matches("\\d{6}")) {
            throw new Req.Fail("邮编格式不正确");
        }
        Db.Address a;
        if (update) {
            a = address(r, u, r.s("addressId"));
        } else {
            a = new Db.Address();
            a.addressId = String.valueOf(r.db.next());
            a.userId = u.userId;
            r.db.addresses.add(a);
        }
        a.receiverName = name;
        a.hpNo = phone;
        a.localArea = area;
        a.address = street;
        a.zipCode = zip;
        JsonObject data = new JsonObject();
        data.addProperty("addressId", a.addressId);
        return FineStayServer.ok(data);
    }

    static Object deleteAddress(Req r) {
        Db.User u = r.needUser();
        r.db.addresses.remove(address(r, u, r.s("addressId")));
        return FineStayServer.ok();
    }

    static Object titles(Req r) {
        Db.User u = r.needUser();
        JsonArray rows = new JsonArray();
        for (Db.InvoiceTitle t : r.db.invoiceTitles) {
            if (t.userId.equals(u.userId)) {
                JsonObject o = new JsonObject();
                o.addProperty("invoiceTitleId", t.invoiceTitleId);
                o.addProperty("invoiceTitle", t.invoiceTitle);
                rows.add(o);
            }
        }
        return StayApi.page(rows);
    }

    static Db.InvoiceTitle title(Req r, Db.User u) {
        int id = r.i("invoiceTitleId", -1);
        for (Db.InvoiceTitle t : r.db.invoiceTitles) {
            if (t.invoiceTitleId == id && t.userId.equals(u.userId)) {
                return t;
            }
        }
        throw new Req.Fail("发票抬头不存在");
    }

    /** ADD_INVOICE / EDIT_INVOICE (with invoiceTitleId) */
    static Object saveTitle(Req r, boolean edit) {
        Db.User u = r.needUser();
        String text = r.s("invoiceTitle");
        if (text.isEmpty() || text.length() > 40) {
            throw new Req.Fail("发票抬头为1-40个字");
        }
        Db.InvoiceTitle t;
        if (edit) {
            t = title(r, u);
        } else {
            t = new Db.InvoiceTitle();
            t.invoiceTitleId = r.db.next();
            t.userId = u.userId;
            r.db.invoiceTitles.add(t);
        }
        t.invoiceTitle = text;
        JsonObject data = new JsonObject();
        data.addProperty("invoiceTitleId", t.invoiceTitleId);
        return FineStayServer.ok(data);
    }

    static Object deleteTitle(Req r) {
        Db.User u = r.needUser();
        r.db.invoiceTitles.remove(title(r, u));
        return FineStayServer.ok();
    }

    /** GET_INVOICE: requests (or requests again after a refusal) the invoice of a finished order */
    static Object requestInvoice(Req r) {
        Db.User u = r.needUser();
        Db.Order o = r.db.order(r.s("orderNo"));
        if (o == null || !o.userId.equals(u.userId)) {
            throw new Req.Fail("订单不存在");
        }
        if (!Db.ORDER_COMMIT.equals(o.orderStatus)) {
            throw new Req.Fail("订单完成后才能索要发票");
        }
        Db.Invoice old = r.db.invoice(o.orderNo);
        if (old != null && !"2".equals(old.status)) {
            throw new Req.Fail("发票已索要");
        }
        Db.InvoiceTitle t = title(r, u);
        Db.Address a = address(r, u, r.s("addressId"));
        Db.Invoice inv = new Db.Invoice();
        inv.orderNo = o.orderNo;
        inv.userId = u.userId;
        inv.addressId = a.addressId;
        inv.invoiceTitleId = t.invoiceTitleId;
        inv.invoiceTitle = t.invoiceTitle;
        inv.receiverName = a.receiverName;
        inv.receiverHpNo = a.hpNo;
        inv.localArea = a.localArea;
        inv.address = a.address;
        inv.amount = o.payAmount == null ? o.orderAmount : o.payAmount;
        inv.status = "0";
        r.db.invoices.remove(old);
        r.db.invoices.add(inv);
        o.invoiceFlg = "1";
        return FineStayServer.ok();
    }

    /** GET_INVOICE_INFO + orderNo (InvoiceInfoBean) */
    static Object invoiceInfo(Req r) {
        Db.User u = r.needUser();
        Db.Invoice inv = r.db.invoice(r.idOr("orderNo"));
        if (inv == null || !inv.userId.equals(u.userId)) {
            throw new Req.Fail("发票不存在");
        }
        JsonObject o = FineStayServer.GSON.toJsonTree(inv).getAsJsonObject();
        o.remove("userId");
        return FineStayServer.ok(o);
    }
}
