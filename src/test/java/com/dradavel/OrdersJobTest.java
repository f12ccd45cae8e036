package com.dradavel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradavel.activitys.UserAddAddressActivity;
import com.dradavel.activitys.UserAddInvoiceActivity;
import com.dradavel.activitys.UserAddressActivity;
import com.dradavel.activitys.UserInvoiceActivity;
import com.dradavel.activitys.UserSettingCommonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import finestay.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14-J17: orders, cancelling, invoices, mailing addresses and invoice titles */
public class OrdersJobTest extends JobTestBase {
    private static final String GUEST = "13900000001";

    /** J16: settings -> common info -> addresses: add (region picker), edit, delete after confirm */
    @Test
    public void addressesAddEditDelete() {
        signIn(GUEST);
        ActivityController<UserAddressActivity> listCtl = openFromCommon(R.id.ll_address, UserAddressActivity.class);
        ListView lv = listCtl.get().findViewById(R.id.lv);
        waitUntil("two addresses", () -> lv.getChildCount() == 2);

        lv.getRootView().findViewById(R.id.add).performClick();
        UserAddAddressActivity add = next(listCtl.get(), UserAddAddressActivity.class);
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_tele, "13800138000");
        type(add, R.id.et_address, "洱海路1号");
        click(add.findViewById(R.id.ll_province));
        Dialog regions = ShadowDialog.getLatestDialog();
        // tap the province below the current one: 北京市, whose city and district follow
        View wheel = regions.findViewById(R.id.wv_province);
        tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() * 0.7f);
        click(regions.findViewById(R.id.tv_commit));
        assertEquals("北京市/北京市/东城区", text(add, R.id.tv_name));
        click(add.findViewById(R.id.add));
        waitUntil("address saved", add::isFinishing);
        Db.Address added = address("李四");
        assertEquals("北京市 北京市 东城区", added.localArea);

        listCtl.pause().resume();
        waitUntil("three addresses", () -> lv.getChildCount() == 3);
        click(lv.getChildAt(2).findViewById(R.id.ll_edit));
        UserAddAddressActivity edit = next(listCtl.get(), UserAddAddressActivity.class);
        assertEquals("北京市/北京市/东城区", text(edit, R.id.tv_name));
        type(edit, R.id.et_name, "李四四");
        click(edit.findViewById(R.id.add));
        waitUntil("address updated", edit::isFinishing);
        assertEquals("李四四", address(added.addressId).receiverName);

        listCtl.pause().resume();
        waitUntil("edited row", () -> lv.getChildCount() == 3 && "李四四".equals(text(lv.getChildAt(2), R.id.tv_name)));
        swipe(lv, 2);
        assertTrue(lv.getChildAt(2).getScrollX() > 0);
        click(lv.getChildAt(2).findViewById(R.id.tvDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        waitUntil("address deleted", () -> lv.getChildCount() == 2);
        assertEquals(null, address(added.addressId));
        assertEquals("删除邮寄地址成功!", ShadowToast.getTextOfLatestToast());
    }

    /** J17: settings -> common info -> invoice titles: add, edit, delete after confirm */
    @Test
    public void invoiceTitlesAddEditDelete() {
        signIn(GUEST);
        ActivityController<UserInvoiceActivity> listCtl = openFromCommon(R.id.ll_invoice, UserInvoiceActivity.class);
        ListView lv = listCtl.get().findViewById(R.id.lv);
        waitUntil("two titles", () -> lv.getChildCount() == 2);

        click(listCtl.get().findViewById(R.id.add));
        UserAddInvoiceActivity add = next(listCtl.get(), UserAddInvoiceActivity.class);
        type(add, R.id.et_invoice, "洱海客栈有限公司");
        click(add.findViewById(R.id.add));
        waitUntil("title saved", add::isFinishing);
        Db.InvoiceTitle added = title("洱海客栈有限公司");

        listCtl.pause().resume();
        waitUntil("three titles", () -> lv.getChildCount() == 3);
        click(lv.getChildAt(2).findViewById(R.id.ll_edit));
        UserAddInvoiceActivity edit = next(listCtl.get(), UserAddInvoiceActivity.class);
        assertEquals("洱海客栈有限公司", text(edit, R.id.et_invoice));
        type(edit, R.id.et_invoice, "洱海客栈");
        click(edit.findViewById(R.id.add));
        waitUntil("title updated", edit::isFinishing);
        assertEquals("洱海客栈", added.invoiceTitle);

        listCtl.pause().resume();
        waitUntil("edited row", () -> lv.getChildCount() == 3 && "洱海客栈".equals(text(lv.getChildAt(2), R.id.tv_name)));
        swipe(lv, 2);
        idle();
        assertTrue(lv.getChildAt(2).getScrollX() > 0);
        click(lv.getChildAt(2).findViewById(R.id.tvDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        waitUntil("title deleted", () -> lv.getChildCount() == 2);
        assertEquals(null, title("洱海客栈"));
    }

    /** the forms check their fields before sending; a delete the server refuses keeps the row */
    @Test
    public void formChecksAndRefusedDelete() {
        signIn(GUEST);
        UserAddAddressActivity add = Robolectric.setupActivity(UserAddAddressActivity.class);
        click(add.findViewById(R.id.add));
        assertEquals("请输入收件人姓名！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_tele, "1380013");
        click(add.findViewById(R.id.add));
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_tele, "13800138000");
        click(add.findViewById(R.id.add));
        assertEquals("请选择省市区！", ShadowToast.getTextOfLatestToast());
        UserAddInvoiceActivity title = Robolectric.setupActivity(UserAddInvoiceActivity.class);
        type(title, R.id.et_invoice, "   ");
        click(title.findViewById(R.id.add));
        assertEquals("请输入发票抬头！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.db().addresses.size());
        assertEquals(2, server.db().invoiceTitles.size());

        // the address is gone on the server (deleted elsewhere): the server refuses, the row stays
        UserAddressActivity list = Robolectric.setupActivity(UserAddressActivity.class);
        ListView lv = list.findViewById(R.id.lv);
        waitUntil("two addresses", () -> lv.getChildCount() == 2);
        server.db().addresses.remove(address("1"));
        click(lv.getChildAt(0).findViewById(R.id.tvDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil("answer", () -> !progress.isShowing());
        assertEquals(2, lv.getAdapter().getCount());
    }

    private <T extends Activity> ActivityController<T> openFromCommon(int row, Class<T> cls) {
        UserSettingCommonActivity common = Robolectric.setupActivity(UserSettingCommonActivity.class);
        click(common.findViewById(row));
        Intent intent = shadowOf(common).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void click(View v) {
        v.performClick();
        idle();
    }

    private void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** drags the row at position from right to left */
    private void swipe(ListView lv, int position) {
        View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, lv.getWidth() * (0.9f - 0.2f * i), y, 0));
        }
        idle();
    }

    private Db.Address address(String idOrName) {
        for (Db.Address a : server.db().addresses) {
            if (a.addressId.equals(idOrName) || a.receiverName.equals(idOrName)) {
                return a;
            }
        }
        return null;
    }

    private Db.InvoiceTitle title(String text) {
        for (Db.InvoiceTitle t : server.db().invoiceTitles) {
            if (t.invoiceTitle.equals(text)) {
                return t;
            }
        }
        return null;
    }
}
