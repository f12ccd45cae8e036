/*
 * Robolectric tests of a user publishing a stay through a seven-step wizard, and of a landlord
 * viewing their stays. step, pick, type and click drive the wizard's fragments, which are found by
 * tag once the main looper is idle. walkToContact fills steps one to six with fixed answers, and
 * assertWalkedAnswers then looks for them on the server's application record. profit and nights
 * compute, from the server's orders, what the landlord screens are expected to show, so the
 * assertions follow the seeded data rather than fixed numbers.
 */
package com.dradavel.landlord;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradavel.JobTestBase;
import com.dradavel.R;
import com.dradavel.activitys.BookShowActivity;
import com.dradavel.activitys.ReleaseResultActivity;
import com.dradavel.activitys.ReleaseStayActivity;
import com.dradavel.activitys.SafeguardActivity;
import com.dradavel.activitys.StayLetterActivity;
import com.dradavel.activitys.StayMangerActivity;
import com.dradavel.activitys.StayInfoActivity;
import com.dradavel.activitys.StayMangerStayedActivity;
import com.dradavel.activitys.UserStaysActivity;
import com.dradavel.util.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import finestay.server.Db;
import www.calendarcheckininfor.DayPickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 publish a stay (letter, 7-step wizard, review result), J20 the landlord's stays: from the profile tab. */
public class LandlordJobsTest extends JobTestBase {
    /**
     * Idles first so that a step added by the previous tap is attached before the lookup. It
     * returns null while no fragment has the tag, which the refusal checks rely on. Tags are
     * case-sensitive, and step three uses "Three".
     */
    private Fragment step(ReleaseStayActivity a, String tag) {
        idle();
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void pick(Fragment f, int listId, int position) {
        ListView lv = f.getView().findViewById(listId);
        // Builds a fresh row view from the adapter and clicks it, passing the position as both
        // position and id, so the fragment's item listener runs.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    private void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    /**
     * Idles after the click so the next step or toast exists before the caller looks.
     */
    private void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        idle();
    }

    /** steps 1 to 6 (villa in 大理, 才村小院, 4 persons, owner, a year); returns step 7 */
    private Fragment walkToContact(ReleaseStayActivity a) {
        // Steps one, five and six move on after an item click alone; steps two to four need their
        // next button.
        pick(step(a, "ONE"), R.id.lv_type, 1);
        Fragment city = step(a, "TWO");
        type(city, R.id.et_city, "大理");
        click(city, R.id.btn);
        Fragment name = step(a, "Three");
        type(name, R.id.et_city, "才村小院");
        click(name, R.id.btn_next);
        Fragment info = step(a, "FOUR");
        // Three taps on top of the starting count give 4 persons, the count assertWalkedAnswers
        // expects.
        for (int i = 0; i < 3; i++) {
            click(info, R.id.ib_person_plus);
        }
        click(info, R.id.btn_next);
        pick(step(a, "FIVE"), R.id.lv, 0);
        pick(step(a, "SIX"), R.id.lv, 4);
        return step(a, "SEVEN");
    }

    /** the server holds the answers of walkToContact's steps 1 to 6 */
    private static void assertWalkedAnswers(Db.Application app) {
        // Chosen rows are stored one above their list position: type row 1 gives "2", identity row
        // 0 gives 1, and rent-time row 4 gives 5.
        assertEquals("2", app.housetype);
        assertEquals("大理", app.locationCity);
        assertEquals("才村小院", app.buildingName);
        assertEquals(4, app.maxPersons);
        assertEquals(1, app.identity);
        assertEquals(5, app.rentTime);
    }

    /**
     * The application is looked up by user id, found from the phone; the result is null once none
     * exists, which the failed-review test waits for.
     */
    private Db.Application applicationOf(String phone) {
        return server.db().application(server.db().userByPhone(phone).userId);
    }

    @Test
    public void letterLeadsThroughTheWizardToAPendingApplicationThatTheProfileShows() {
        signIn(GUEST);
        StayLetterActivity letter = fromProfile(R.id.ll_commit, StayLetterActivity.class);
        letter.findViewById(R.id.btn_commit).performClick();
        ReleaseStayActivity wizard = next(letter, ReleaseStayActivity.class);
        // The title counts the steps, so 7/7 below shows that all six earlier steps were accepted.
        assertEquals("发布房源（1/7）", text(wizard, R.id.tv_title));

        Fragment contact = walkToContact(wizard);
        assertEquals("发布房源（7/7）", text(wizard, R.id.tv_title));
        assertEquals(GUEST, ((EditText) contact.getView().findViewById(R.id.et_tele)).getText().toString());
        type(contact, R.id.et_name, "张三");
        type(contact, R.id.et_emai, "zhang@example.com");
        click(contact, R.id.btn_commit);
        // The wizard closes only after a successful submit; the result screen it started is opened
        // next.
        waitUntil("result screen", wizard::isFinishing);
        assertEquals("发布成功", text(next(wizard, ReleaseResultActivity.class), R.id.tv));

        Db.Application app = applicationOf(GUEST);
        // Status 0 is the pending state, which the profile then shows as under review.
        assertEquals(0, app.applicantStatus);
        assertWalkedAnswers(app);
        assertEquals("张三", app.applicantName);
        // With a pending application, the profile's publish entry opens the result screen instead
        // of the letter.
        assertEquals("审核中", text(fromProfile(R.id.ll_commit, ReleaseResultActivity.class), R.id.tv));
    }

    @Test
    public void failedReviewShowsTheReasonAndLeadsBackToTheLetter() {
        signIn(GUEST);
        // An empty application for the guest, which the server then reviews as rejected (status 1)
        // with a reason.
        Db.Application a = new Db.Application();
        a.userId = server.db().userByPhone(GUEST).userId;
        server.db().applications.add(a);
        server.review(GUEST, 1, "房屋照片不清晰");
        ReleaseResultActivity result = fromProfile(R.id.ll_commit, ReleaseResultActivity.class);
        assertEquals("审核未通过", text(result, R.id.tv));
        assertEquals("房屋照片不清晰", text(result, R.id.tip));
        // seen: the server lets the user apply again
        waitUntil("acknowledged", () -> applicationOf(GUEST) == null);
        result.findViewById(R.id.btn).performClick();
        assertEquals(StayLetterActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // Going to the letter also closes the result screen.
        assertTrue(result.isFinishing());
    }

    @Test
    public void wizardStopsOnEmptyOrWrongStepsAndOnARefusedSubmit() {
        signIn(GUEST);
        ReleaseStayActivity wizard = Robolectric.buildActivity(ReleaseStayActivity.class).setup().get();
        pick(step(wizard, "ONE"), R.id.lv_type, 0);
        Fragment city = step(wizard, "TWO");
        // The next button stays disabled while the city is empty.
        assertFalse(city.getView().findViewById(R.id.btn).isEnabled());
        // Latin letters fail the city rule: the toast shows and step three is never added.
        type(city, R.id.et_city, "Dali");
        click(city, R.id.btn);
        assertEquals("城市名为2-5个中文字符", ShadowToast.getTextOfLatestToast());
        assertNull(step(wizard, "Three"));
        type(city, R.id.et_city, "大理");
        click(city, R.id.btn);
        assertFalse(step(wizard, "Three").getView().findViewById(R.id.btn_next).isEnabled());

        // a user whose application is already pending: the server refuses, the wizard stays
        wizard = Robolectric.buildActivity(ReleaseStayActivity.class).setup().get();
        Fragment contact = walkToContact(wizard);
        // A one-letter name is stopped by the form's own check, before the pending record below
        // exists.
        type(contact, R.id.et_name, "Z");
        type(contact, R.id.et_emai, "zhang@example.com");
        click(contact, R.id.btn_commit);
        assertEquals("真实姓名为2-10个中文字符", ShadowToast.getTextOfLatestToast());
        // A pending application added straight to the server's data makes the server refuse the
        // submit.
        Db.Application pending = new Db.Application();
        pending.userId = server.db().userByPhone(GUEST).userId;
        server.db().applications.add(pending);
        type(contact, R.id.et_name, "张三");
        click(contact, R.id.btn_commit);
        waitUntil("refused", () -> "提交审核失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wizard.isFinishing());
        // The refused submit leaves the pending record untouched.
        assertNull(pending.applicantName);
    }

    @Test
    public void wizardKeepsItsStepsAndAnswersWhenTheScreenTurns() {
        signIn(GUEST);
        ActivityController<ReleaseStayActivity> c = Robolectric.buildActivity(ReleaseStayActivity.class).setup();
        walkToContact(c.get());
        // recreate destroys and rebuilds the activity as a configuration change would; the steps
        // come back from the fragment manager's saved state.
        c.recreate();
        ReleaseStayActivity wizard = c.get();
        idle();
        assertEquals("发布房源（7/7）", text(wizard, R.id.tv_title));
        // Exactly one step-one fragment exists, so the rebuild did not add a copy on top of the
        // restored ones.
        assertEquals(1, wizard.getSupportFragmentManager().getFragments().stream().filter(f -> "ONE".equals(f.getTag())).count());

        // back to step 6 and on again
        wizard.findViewById(R.id.ib_back).performClick();
        // Back shows step six again with title 6/7, and picking a row enters step seven again.
        Fragment time = step(wizard, "SIX");
        assertEquals("发布房源（6/7）", text(wizard, R.id.tv_title));
        pick(time, R.id.lv, 4);
        Fragment contact = step(wizard, "SEVEN");
        type(contact, R.id.et_name, "张三");
        type(contact, R.id.et_emai, "zhang@example.com");
        click(contact, R.id.btn_commit);
        waitUntil("result screen", wizard::isFinishing);
        // The answers given before the rebuild reach the server.
        assertWalkedAnswers(applicationOf(GUEST));
    }

    /** profit of a stay: what its finished orders paid */
    private int profit(String resourceId) {
        int sum = 0;
        for (Db.Order o : server.db().orders) {
            // Only orders in the finished status count. Comparing from the constant also tolerates
            // an order without a status.
            if (o.resourceId.equals(resourceId) && Db.ORDER_COMMIT.equals(o.orderStatus)) {
                sum += o.payAmount;
            }
        }
        return sum;
    }

    /** nights [in, out) of the stay's orders in this status, only those after today if future */
    private List<Long> nights(String resourceId, String status, boolean future) {
        List<Long> out = new ArrayList<>();
        for (Db.Order o : server.db().orders) {
            if (o.resourceId.equals(resourceId) && o.orderStatus.equals(status)) {
                // Nights run from check-in up to but not including check-out, stepped with
                // Db.nextDay; an order from day 3 to day 5 adds days 3 and 4.
                for (long d = o.checkInDate; d < o.checkOutDate; d = Db.nextDay(d)) {
                    // With future set, today and earlier nights are left out, because the test is
                    // strictly after Db.day(0).
                    if (!future || d > Db.day(0)) {
                        out.add(d);
                    }
                }
            }
        }
        return out;
    }

    private static List<Long> wwwDays(List<www.calendarcheckininfor.CoustomDate> dates) {
        List<Long> out = new ArrayList<>();
        for (www.calendarcheckininfor.CoustomDate d : dates) {
            // Each date becomes its millisecond timestamp so that it compares with the values from
            // nights.
            out.add(d.getDateTemp().getTime());
        }
        return out;
    }

    @Test
    public void landlordSeesStaysWithProfitAndOneStaysCalendarsAndRecords() {
        signIn(LANDLORD);
        UserStaysActivity stays = fromProfile(R.id.ll_fd, UserStaysActivity.class);
        ListView list = stays.findViewById(R.id.lv_stays);
        // The landlord's seed holds three stays.
        waitUntil("stays", () -> list.getAdapter().getCount() == 3);
        int p101 = profit("101");
        assertTrue(p101 > 0);
        // The header total is the three stays' profits formatted by CommonUtils.ModifyPrice.
        assertEquals(CommonUtils.ModifyPrice(String.valueOf(p101 + profit("102") + profit("103"))), text(stays, R.id.tv_money));
        View row = list.getAdapter().getView(0, null, list);
        // The first row is stay 101 and shows its profit unformatted.
        assertEquals(p101 + "", ((TextView) row.findViewById(R.id.tv_profi_value)).getText().toString());

        list.performItemClick(row, 0, 0);
        StayMangerActivity manger = next(stays, StayMangerActivity.class);
        waitUntil("profit", () -> (p101 + "").equals(text(manger, R.id.tv_price)));
        // The bookings button may start nothing until the stay's data has arrived, so the click is
        // repeated until a screen starts.
        waitUntil("bookings", () -> {
            manger.findViewById(R.id.book_count).performClick();
            return shadowOf(manger).peekNextStartedActivity() != null;
        });
        BookShowActivity book = next(manger, BookShowActivity.class);
        List<Long> booked = nights("101", Db.ORDER_NO_STAY, true);
        List<Long> shown = new ArrayList<>();
        // BookShowActivity uses the other calendar library's CoustomDate, hence this loop instead
        // of wwwDays.
        for (com.andexert.calendarlistview.library.CoustomDate d : book.getReadyCheckIn()) {
            shown.add(d.getDateTemp().getTime());
        }
        // The calendar marks exactly the future not-yet-stayed nights of stay 101, in order.
        assertEquals(booked, shown);
        assertEquals("已预订" + booked.size() + "晚", text(book, R.id.tv_num));

        manger.findViewById(R.id.stay_days).performClick();
        StayMangerStayedActivity stayed = next(manger, StayMangerStayedActivity.class);
        // The stayed-days screen fills its lists after loading, so the test waits for the first
        // list.
        waitUntil("stayed days", () -> stayed.getReadyCheckIn() != null);
        assertEquals(nights("101", Db.ORDER_COMMIT, false), wwwDays(stayed.getReadyCheckIn()));
        assertEquals(booked, wwwDays(stayed.getReadyBook()));
        // The days the landlord reserved on stay 101 form a list of their own.
        assertEquals(server.db().stay("101").landLordReserveDates, wwwDays(stayed.getSelfIn()));
        assertTrue(((DayPickerView) stayed.findViewById(R.id.pickerView)).getAdapter().getCount() >= 6);

        manger.findViewById(R.id.ll_wh).performClick();
        SafeguardActivity safeguard = next(manger, SafeguardActivity.class);
        ListView records = safeguard.findViewById(R.id.lv);
        // Two maintenance records are seeded; the first row's content is checked.
        waitUntil("records", () -> records.getAdapter().getCount() == 2);
        TextView content = records.getAdapter().getView(0, null, records).findViewById(R.id.tv_content);
        assertEquals("清洗空调", content.getText().toString());
    }

    @Test
    public void aStayWhoseAnswerFailedOpensOnlyWhatNeedsNoAnswer() {
        // a session the server no longer knows: the stay's answers come back refused
        signIn(LANDLORD);
        // With the server's sessions cleared, the signed-in session is unknown to it and the
        // stay's requests come back refused.
        server.db().sessions.clear();
        StayMangerActivity manger = Robolectric.buildActivity(StayMangerActivity.class,
                new Intent().putExtra("houseId", "101")).setup().get();
        // The details area is still shown after the refusal.
        waitUntil("refused stay", () -> manger.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        waitUntil("refused calendar", () -> {
            manger.findViewById(R.id.book_count).performClick();
            return shadowOf(manger).peekNextStartedActivity() != null;
        });
        // Even after a refused answer, the bookings button opens its screen.
        assertEquals(BookShowActivity.class.getName(), next(manger).getComponent().getClassName());
        // Without an answer, the stay-days and tv_gj rows start nothing.
        click(manger.findViewById(R.id.stay_days));
        click(manger.findViewById(R.id.tv_gj));
        assertNull(shadowOf(manger).getNextStartedActivity());
        // The content row opens the stay's page with the id taken from this screen's intent.
        click(manger.findViewById(R.id.ll_content));
        Intent stay = shadowOf(manger).getNextStartedActivity();
        assertEquals(StayInfoActivity.class.getName(), stay.getComponent().getClassName());
        assertEquals("101", stay.getStringExtra("stayId"));
    }
}
