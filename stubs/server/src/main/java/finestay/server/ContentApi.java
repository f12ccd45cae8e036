// Stand-in for the app's backend: FAQ, web pages (love page, about pages) and feedback.
package finestay.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Lists the FAQ titles and serves the answers from Db, and stores feedback with the signed-in
 * user's id or null. html() builds the pages: the about page is chosen by a number clamped to the
 * range 1 to 3, and the love page lists the recommended stays that are on sale.
 */
class ContentApi {
    private static final String[] ABOUT = {"隐私政策", "服务条款", "免责声明"};

    static void register(FineStayServer s) {
        s.route("get_title_all", ContentApi::faqList);
        s.route("faq_detail", ContentApi::faqDetail);
        s.route("feedback", ContentApi::feedback);
        s.route("about_page", ContentApi::about);
        s.page("lovehome.html", ContentApi::loveHome);
    }

    static FineStayServer.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
        return new FineStayServer.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** GET_TITLE_ALL: every question, without its answer */
    static Object faqList(Req r) {
        JsonArray rows = new JsonArray();
        for (Db.Faq f : r.db.faqs) {
            JsonObject o = new JsonObject();
            o.addProperty("type", f.type);
            o.addProperty("typeName", f.typeName);
            o.addProperty("seqNo", f.seqNo);
            o.addProperty("title", f.title);
            rows.add(o);
        }
        return StayApi.page(rows);
    }

    /** FAQ_DETAIL?type=&seqNo=: the answer as HTML */
    static Object faqDetail(Req r) {
        for (Db.Faq f : r.db.faqs) {
            if (f.type.equals(r.s("type")) && f.seqNo.equals(r.s("seqNo"))) {
                JsonObject data = new JsonObject();
                data.addProperty("title", f.title);
                data.addProperty("contentInfo", f.contentInfo);
                return FineStayServer.ok(data);
            }
        }
        throw new Req.Fail("问题不存在");
    }

    /** FEEDBACK: content, signed in or not */
    static Object feedback(Req r) {
        String content = r.s("content");
        if (content.isEmpty() || content.length() > 500) {
            throw new Req.Fail("请输入您的意见或建议");
        }
        Db.Feedback f = new Db.Feedback();
        Db.User u = r.user();
        f.userId = u == null ? null : u.userId;
        f.content = content;
        f.date = System.currentTimeMillis();
        r.db.feedbacks.add(f);
        return FineStayServer.ok();
    }

    /** ABOUT_PAGE + 1|2|3: privacy policy, terms of service, disclaimer */
    static Object about(Req r) {
        int n = 1;
        try {
            n = Integer.parseInt(r.idOr("url"));
        } catch (NumberFormatException e) {
            // the first page
        }
        String title = ABOUT[Math.max(1, Math.min(3, n)) - 1];
        return html(title, "<p>大理民宿平台" + title + "。使用本应用即表示您同意本页内容。</p>");
    }

    /** LOVEHOME: the "爱上优住" page, listing the recommended stays */
    static Object loveHome(Req r) {
        StringBuilder b = new StringBuilder("<p>住进苍山洱海之间，找到属于你的家。</p><ul>");
        for (Db.Stay s : r.db.stays) {
            if (s.recommend && StayApi.onSale(s)) {
                b.append("<li>").append(s.title).append(" ￥").append(s.price).append("/晚</li>");
            }
        }
        return html("爱上优住", b.append("</ul>").toString());
    }
}
