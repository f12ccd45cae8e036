/*
 * Robolectric tests of screens reached from the profile tab: the favourites list, the FAQ list and
 * its detail page, and the settings screen's feedback, share, guide, about and cache actions. Each
 * test checks what the screen shows, and where the server is involved, the matching records in its
 * database. Expected values come from the seed where they can.
 */
package com.dradavel.more;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradavel.JobTestBase;
import com.dradavel.R;
import com.dradavel.activitys.FAQDetailActivity;
import com.dradavel.activitys.GuideActivity;
import com.dradavel.activitys.SettingActivity;
import com.dradavel.activitys.SettingOpinionActivity;
import com.dradavel.activitys.StayAboutActivity;
import com.dradavel.activitys.StayAboutWebActivity;
import com.dradavel.activitys.UserCollectActivity;
import com.dradavel.activitys.UserFAQActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import finestay.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18 favourites list, J21 FAQ, J22 the "more" screen: each from the profile tab. */
public class MoreJobsTest extends JobTestBase {
    /**
     * Counts the server's favourite records for one user, which is the number of rows the list
     * should show.
     */
    private long favouritesOf(String userId) {
        return server.db().favorites.stream().filter(f -> f.userId.equals(userId)).count();
    }

    @Test
    public void favouritesListShowsTheUsersStaysAndUnfavouritingRemovesTheRow() {
        signIn(GUEST);
        String userId = server.db().userByPhone(GUEST).userId;
        long before = favouritesOf(userId);
        UserCollectActivity collect = fromProfile(R.id.ll_collect, UserCollectActivity.class);
        ListView list = collect.findViewById(R.id.lv_hourses);
        // Only data rows count, so header and footer views are subtracted from the adapter's
        // count.
        waitUntil("favourites", () -> list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount() == before);

        // The first data row sits right after the header views.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.iv_star).performClick();
        waitUntil("row removed", () -> list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount() == before - 1);
        // Unfavouriting also deletes exactly one record on the server.
        assertEquals(before - 1, favouritesOf(userId));
    }

    @Test
    public void faqRowOpensItsPageWithTheServersText() {
        Activity faq = fromProfile(R.id.ll_faq, UserFAQActivity.class);
        ListView list = faq.findViewById(R.id.lv_faq);
        // the second entry's text has a percent sign ("退还50%")
        Db.Faq refund = server.db().faqs.get(1);
        waitUntil("faq list", () -> list.getAdapter().getCount() == server.db().faqs.size());

        // Clicking the row view itself opens that entry's detail page.
        list.getAdapter().getView(1, null, list).performClick();
        FAQDetailActivity detail = next(faq, FAQDetailActivity.class);
        assertEquals(refund.title, ((TextView) detail.findViewById(R.id.tv_title_1)).getText().toString());
        android.webkit.WebView page = detail.findViewById(R.id.webView);
        // the page gets the markup as it is, not as a data: URL where '%' would start an escape
        waitUntil("faq text", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals(refund.contentInfo, shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void feedbackReachesTheServerAndAnEmptyOneIsRefused() {
        Activity setting = fromProfile(R.id.ib_setting_, SettingActivity.class);
        setting.findViewById(R.id.ll_opinion).performClick();
        SettingOpinionActivity opinion = next(setting, SettingOpinionActivity.class);
        opinion.findViewById(R.id.btn_commit).performClick();
        // An empty submit is refused with a toast, and no feedback is stored.
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertTrue(server.db().feedbacks.isEmpty());

        ((EditText) opinion.findViewById(R.id.et_opinion)).setText("希望多一些洱海边的民宿");
        opinion.findViewById(R.id.btn_commit).performClick();
        // With text entered, the screen closes once the submit has gone through, and the server
        // holds the feedback.
        waitUntil("feedback sent", () -> opinion.isFinishing());
        assertEquals("希望多一些洱海边的民宿", server.db().feedbacks.get(0).content);
    }

    @Test
    public void moreScreenSharesOpensTheGuideAndTheAboutPages() {
        Activity setting = fromProfile(R.id.ib_setting_, SettingActivity.class);
        setting.findViewById(R.id.ll_recommend).performClick();
        idle();
        // The share dialog's WeChat option ends in the cancel toast here; the expected text starts
        // with a space.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        idle();
        assertEquals(" 分享取消了", ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.ll_welcome).performClick();
        GuideActivity guide = next(setting, GuideActivity.class);
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumps to the last guide page, which holds the enter button.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle();
        guide.findViewById(R.id.btn_enter).performClick();
        assertTrue(guide.isFinishing());
        // When the guide is opened from settings, entering closes it without starting another
        // screen.
        assertEquals(null, shadowOf(guide).getNextStartedActivity());

        setting.findViewById(R.id.ll_about).performClick();
        Activity about = next(setting, StayAboutActivity.class);
        about.findViewById(R.id.service).performClick();
        StayAboutWebActivity web = next(about, StayAboutWebActivity.class);
        assertEquals("服务条款", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The service-terms row loads the about page numbered 2.
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("about_page/2"));
    }

    @Test
    public void clearingTheCacheEmptiesTheImageCache() throws Exception {
        java.io.File cached = new java.io.File(com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .getDiskCache().getDirectory(), "stay.png");
        // A 4096-byte file in the image loader's disk cache gives the size label something to
        // show.
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        SettingActivity setting = fromProfile(R.id.ib_setting_, SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_cache).getVisibility());
        // At 4096 bytes the size is shown in KB.
        assertTrue(text(setting, R.id.tv_cache).endsWith("KB"));

        click(setting.findViewById(R.id.ll_cache));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        // the disk cache keeps only its empty journal: under 1 KB shows as 0K
        assertTrue(setting.findViewById(R.id.tv_cache).getVisibility() == View.GONE || "0K".equals(text(setting, R.id.tv_cache)));
        // The cached file itself is deleted.
        assertTrue(!cached.exists());
    }
}
