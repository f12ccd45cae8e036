package com.dradavel.landlord;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradavel.JobTestBase;
import com.dradavel.R;
import com.dradavel.activitys.ReleaseResultActivity;
import com.dradavel.activitys.ReleaseStayActivity;
import com.dradavel.activitys.StayLetterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import finestay.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: invitation letter, the 7-step publish wizard, the review result screens. */
public class PublishStayTest extends JobTestBase {
    private static final String GUEST = "13900000001";

    /** starts the activity that this one started last */
    @SuppressWarnings("unchecked")
    private Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Fragment step(ReleaseStayActivity a, String tag) {
        idle();
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void pick(Fragment f, int listId, int position) {
        ListView lv = f.getView().findViewById(listId);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    private void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    private void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        idle();
    }

    private String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    /** steps 1 to 6 (villa in 大理, 才村小院, 4 persons, owner, a year); returns step 7 */
    private Fragment walkToContact(ReleaseStayActivity a) {
        pick(step(a, "ONE"), R.id.lv_type, 1);
        Fragment city = step(a, "TWO");
        type(city, R.id.et_city, "大理");
        click(city, R.id.btn);
        Fragment name = step(a, "Three");
        type(name, R.id.et_city, "才村小院");
        click(name, R.id.btn_next);
        Fragment info = step(a, "FOUR");
        for (int i = 0; i < 3; i++) {
            click(info, R.id.ib_person_plus);
        }
        click(info, R.id.btn_next);
        pick(step(a, "FIVE"), R.id.lv, 0);
        pick(step(a, "SIX"), R.id.lv, 4);
        return step(a, "SEVEN");
    }

    @Test
    public void letterLeadsThroughTheWizardToAPendingApplication() {
        signIn(GUEST);
        StayLetterActivity letter = Robolectric.buildActivity(StayLetterActivity.class).setup().get();
        letter.findViewById(R.id.btn_commit).performClick();
        ReleaseStayActivity wizard = (ReleaseStayActivity) follow(letter);
        assertEquals("发布房源（1/7）", title(wizard));

        Fragment contact = walkToContact(wizard);
        assertEquals("发布房源（7/7）", title(wizard));
        assertEquals(GUEST, ((EditText) contact.getView().findViewById(R.id.et_tele)).getText().toString());
        type(contact, R.id.et_name, "张三");
        type(contact, R.id.et_emai, "zhang@example.com");
        click(contact, R.id.btn_commit);
        waitUntil("result screen", () -> wizard.isFinishing());

        Intent next = shadowOf(wizard).getNextStartedActivity();
        assertEquals(ReleaseResultActivity.class.getName(), next.getComponent().getClassName());
        Db.Application app = server.db().application(server.db().userByPhone(GUEST).userId);
        assertEquals(0, app.applicantStatus);
        assertEquals("2", app.housetype);
        assertEquals("大理", app.locationCity);
        assertEquals("才村小院", app.buildingName);
        assertEquals(4, app.maxPersons);
        assertEquals(1, app.identity);
        assertEquals(5, app.rentTime);
        assertEquals("张三", app.applicantName);
        ReleaseResultActivity result = Robolectric.buildActivity(ReleaseResultActivity.class, next).setup().get();
        assertEquals("发布成功", ((TextView) result.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void failedReviewShowsTheReasonAndLeadsBackToTheLetter() {
        signIn(GUEST);
        Db.Application a = new Db.Application();
        a.userId = server.db().userByPhone(GUEST).userId;
        server.db().applications.add(a);
        server.review(GUEST, 1, "房屋照片不清晰");
        Intent intent = new Intent().putExtra("statue", "1").putExtra("reason", "房屋照片不清晰");
        ReleaseResultActivity result = Robolectric.buildActivity(ReleaseResultActivity.class, intent).setup().get();
        assertEquals("房屋照片不清晰", ((TextView) result.findViewById(R.id.tip)).getText().toString());
        // seen: the server lets the user apply again
        waitUntil("acknowledged", () -> server.db().application(a.userId) == null);
        result.findViewById(R.id.btn).performClick();
        assertEquals(StayLetterActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void wizardStopsOnEmptyOrWrongStepsAndOnARefusedSubmit() {
        signIn(GUEST);
        ReleaseStayActivity wizard = Robolectric.buildActivity(ReleaseStayActivity.class).setup().get();
        pick(step(wizard, "ONE"), R.id.lv_type, 0);
        Fragment city = step(wizard, "TWO");
        assertFalse(city.getView().findViewById(R.id.btn).isEnabled());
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
        type(contact, R.id.et_name, "Z");
        type(contact, R.id.et_emai, "zhang@example.com");
        click(contact, R.id.btn_commit);
        assertEquals("真实姓名为2-10个中文字符", ShadowToast.getTextOfLatestToast());
        Db.Application pending = new Db.Application();
        pending.userId = server.db().userByPhone(GUEST).userId;
        server.db().applications.add(pending);
        type(contact, R.id.et_name, "张三");
        click(contact, R.id.btn_commit);
        waitUntil("refused", () -> "提交审核失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wizard.isFinishing());
        assertNull(pending.applicantName);
    }
}
