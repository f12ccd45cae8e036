/*
 * Robolectric tests that drive booking from the order form through the date picker to the pay
 * screen, and the payment answers on a seeded unpaid order. openOrder builds the order form from
 * the server's stay record. openPicker and tapDay choose dates in the picker. choosePay taps a
 * payment channel and returns the intent it started. Robolectric does not pass results between
 * activities, so each test hands a closed activity's result back with receiveResult before it
 * checks the next screen and the server's order record.
 */
package com.dradavel.booking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.dradavel.JobTestBase;
import com.dradavel.activitys.OrderDatePickActivity;
import com.dradavel.activitys.OrderSucessActivity;
import com.dradavel.activitys.PayFaildActivity;
import com.dradavel.activitys.PayResultActivity;
import com.dradavel.activitys.StayOrderActivity;
import com.dradavel.R;
import com.dradavel.bean.StayInfo;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import finestay.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 booking (dates, contact, total, order) and J9 payment (channel, stand-in, result screens) */
public class BookingTest extends JobTestBase {

    /** StayOrderActivity as the stay detail's "book" button starts it */
    private StayOrderActivity openOrder(String stayId) {
        // Every extra comes from the server's record for stayId, so the form's prices, limits and
        // dates match what the server holds.
        Db.Stay s = server.db().stay(stayId);
        List<StayInfo.SpecifiedPrices> prices = new ArrayList<>();
        // Copies each special-priced date into the list the form receives; a stay without special
        // prices yields an empty list.
        for (Db.SpecialPrice sp : s.specifiedPrices) {
            prices.add(new StayInfo.SpecifiedPrices(sp.date, new BigDecimal(sp.price)));
        }
        String type = null;
        // Keeps the name of the resource type whose id equals the stay's typeId. All types are
        // scanned, a later match overrides an earlier one, and with no match the extra stays null.
        for (Db.Item t : server.db().resourceTypes) {
            type = t.id.equals(s.typeId) ? t.name : type;
        }
        // The price list is cast because putExtra takes a List only as a Serializable, which
        // ArrayList implements.
        Intent intent = new Intent().putExtra("title", s.title).putExtra("type", type).putExtra("price", s.price)
                .putExtra("id", stayId).putExtra("rentStart", s.rentStart).putExtra("rentEnd", s.rentEnd)
                .putExtra("maxPersons", s.maxPersons).putExtra("minRentDays", s.minRentDays)
                .putExtra("specifiedPrices", (Serializable) prices);
        // setup() runs create, start and resume, so the returned form has read its extras and is
        // visible.
        return Robolectric.buildActivity(StayOrderActivity.class, intent).setup().get();
    }

    /** taps the dates row and opens the picker it starts once the booked days arrived */
    private OrderDatePickActivity openPicker(StayOrderActivity order) {
        order.findViewById(R.id.ll_time).performClick();
        // The picker starts only after the form's click handling has finished, hence the wait.
        // peek leaves the intent in place for getNextStartedActivity below, which consumes it.
        waitUntil("date picker", () -> shadowOf(order).peekNextStartedActivity() != null);
        Intent intent = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderDatePickActivity.class.getName(), intent.getComponent().getClassName());
        // Building the picker from that exact intent passes on whatever the form put in it.
        return Robolectric.buildActivity(OrderDatePickActivity.class, intent).setup().get();
    }

    /** scrolls the month of today + n days into view and touches that day (8 equal rows: title, week days, 6 weeks) */
    private void tapDay(OrderDatePickActivity picker, int n) {
        DayPickerView list = (DayPickerView) picker.findViewById(R.id.pickerView);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        int pos = 0;
        SimpleMonthAdapter.CalendarDay m;
        // Linear scan for the first adapter item in the target year and month. It has no upper
        // bound, so it relies on the picker listing that month.
        while ((m = (SimpleMonthAdapter.CalendarDay) list.getAdapter().getItem(pos)).year != c.get(Calendar.YEAR)
                || m.month != c.get(Calendar.MONTH)) {
            pos++;
        }
        // setSelection takes effect only after layout, so idle runs before the children are read.
        // The month's child index is its adapter position minus the first visible one.
        list.setSelection(pos);
        idle();
        View month = list.getChildAt(pos - list.getFirstVisiblePosition());
        // Grid cell counted from the first week's Sunday: the day number minus one, plus how far
        // the 1st of the month falls after Sunday. For day 17 in a month whose 1st is a Wednesday,
        // cell = 16 + 3 = 19, which is column 5, week row 2.
        int cell = c.get(Calendar.DAY_OF_MONTH) - 1;
        c.set(Calendar.DAY_OF_MONTH, 1);
        cell += c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Centre of that cell. x adds half a column. y skips the title and week-day rows (+2) and
        // adds half a row. Cell 19 gives x = 5.5/7 of the width and y = 4.5/8 of the height.
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7;
        float y = (cell / 7 + 2.5f) * month.getHeight() / 8;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap for the month view's touch
        // handling.
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the picker react to the tap, by a toast or by finishing, before the caller asserts.
        idle();
    }

    @Test
    public void bookTwoNightsCreatesUnpaidOrderAndOpensPayScreen() {
        signIn(GUEST);
        StayOrderActivity order = openOrder("101");
        // nights 3 and 4 from today carry the special price 500 (the nightly price is 300)
        OrderDatePickActivity picker = openPicker(order);
        // Check-in on day 3 and check-out on day 5 cover nights 3 and 4.
        tapDay(picker, 3);
        tapDay(picker, 5);
        assertTrue(picker.isFinishing());
        // Hands the picker's result to the form, which Robolectric would not do on its own.
        shadowOf(order).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // 1000 = 2 nights × 500 special price; at the nightly price of 300 it would read 600.
        assertEquals("支付金额:¥1000", text(order, R.id.tv_price));
        assertEquals("共2晚", text(order, R.id.tv_days));
        order.findViewById(R.id.ll_price).performClick();
        idle();
        // The price-detail dialog lists one row per night.
        assertEquals(2, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv)).getAdapter().getCount());

        // The phone field is prefilled with the signed-in account's number.
        assertEquals(GUEST, text(order, R.id.et_tele));
        ((EditText) order.findViewById(R.id.et_name)).setText("王小游");
        ((EditText) order.findViewById(R.id.et_email)).setText("guest@example.com");
        // One tap on the plus button; the server order below records 2 occupants.
        order.findViewById(R.id.ib_plus).performClick();
        idle();
        order.findViewById(R.id.btn_commit).performClick();
        waitUntil("pay screen", () -> shadowOf(order).peekNextStartedActivity() != null);
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderSucessActivity.class.getName(), next.getComponent().getClassName());

        // The order number the form passes on is the key of the server's new order.
        Db.Order o = server.db().order(next.getStringExtra("orderNo"));
        assertEquals(Db.ORDER_NO_PAY, o.orderStatus);
        assertEquals(1000, o.orderAmount);
        // The stored dates are the two tapped days; the check-out day is not a night.
        assertEquals(Db.day(3), o.checkInDate);
        assertEquals(Db.day(5), o.checkOutDate);
        assertEquals(2, o.occupancyNumber);
        assertEquals(o.paymentOrderNo, next.getStringExtra("paymentOrderNo"));

        OrderSucessActivity pay = Robolectric.buildActivity(OrderSucessActivity.class, next).setup().get();
        // Waits until the pay screen's scroll view is visible, which these tests treat as the
        // order being shown.
        waitUntil("order shown", () -> pay.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        assertEquals("待支付", text(pay, R.id.order_statue));
        // The pay screen's yen sign differs from the order form's, as the two expected texts show.
        assertEquals("￥1000", text(pay, R.id.tv_price_value));
    }

    /** the pay screen of the seeded unpaid order O1001, a channel tapped: the stand-in's intent */
    private Intent choosePay(OrderSucessActivity pay) {
        waitUntil("order shown", () -> pay.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.ll_weixin).performClick();
        waitUntil("payment", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent intent = shadowOf(pay).getNextStartedActivity();
        // The WeChat row hands off to this entry activity by class name, with a charge under
        // PaymentActivity.EXTRA_CHARGE.
        assertEquals("com.dradavel.wxapi.WXPayEntryActivity", intent.getComponent().getClassName());
        assertNotNull(intent.getStringExtra(PaymentActivity.EXTRA_CHARGE));
        return intent;
    }

    /**
     * Pay screen of the seeded order O1001 with payment number P1001, signed in as the guest; the
     * tests below expect 600 as its amount.
     */
    private OrderSucessActivity openPay() {
        signIn(GUEST);
        Intent intent = new Intent().putExtra("orderNo", "O1001").putExtra("paymentOrderNo", "P1001");
        return Robolectric.buildActivity(OrderSucessActivity.class, intent).setup().get();
    }

    @Test
    public void unpaidAnswerShowsPayFailedAndOrderStaysUnpaid() {
        OrderSucessActivity pay = openPay();
        Intent payIntent = choosePay(pay);
        // Only create() runs, so the result read next is whatever PaymentActivity set while being
        // created from the charge intent.
        PaymentActivity standIn = Robolectric.buildActivity(PaymentActivity.class, payIntent).create().get();
        shadowOf(pay).receiveResult(payIntent, shadowOf(standIn).getResultCode(), shadowOf(standIn).getResultIntent());
        // No wait here: the failure screen is started directly while the result is handled.
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayFaildActivity.class.getName(), next.getComponent().getClassName());
        PayFaildActivity failed = Robolectric.buildActivity(PayFaildActivity.class, next).setup().get();
        assertEquals("O1001", text(failed, R.id.pay_order_value));
        assertEquals("微信支付", text(failed, R.id.pay_type_value));
        assertEquals("￥600", text(failed, R.id.tv_pay_money));
        // A failed answer leaves the server's order unpaid.
        assertEquals(Db.ORDER_NO_PAY, server.db().order("O1001").orderStatus);
    }

    @Test
    public void paidAnswerShowsResultAndOrderIsPaid() {
        OrderSucessActivity pay = openPay();
        Intent payIntent = choosePay(pay);
        // the payment service confirms, the SDK answers success
        assertTrue(server.confirmPayment("P1001"));
        shadowOf(pay).receiveResult(payIntent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        waitUntil("result screen", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
        assertEquals("600元", text(result, R.id.tv_pay_money));
        assertEquals("微信支付", text(result, R.id.pay_type_value));
        Db.Order o = server.db().order("O1001");
        // Payment moves the order to the not-yet-stayed status and records the channel as "wx".
        assertEquals(Db.ORDER_NO_STAY, o.orderStatus);
        assertEquals("wx", o.paymentMethod);
    }

    @Test
    public void unconfirmedPaymentIsAskedAgainUntilPaid() throws InterruptedException {
        // two pay screens of O1001; the SDK answers success before the payment service has confirmed
        OrderSucessActivity pay = openPay();
        // A second screen on the same intent, kept as a controller so its lifecycle can be ended
        // below.
        ActivityController<OrderSucessActivity> left = Robolectric.buildActivity(OrderSucessActivity.class, pay.getIntent()).setup();
        Intent success = new Intent().putExtra("pay_result", "success");
        shadowOf(pay).receiveResult(choosePay(pay), Activity.RESULT_OK, success);
        shadowOf(left.get()).receiveResult(choosePay(left.get()), Activity.RESULT_OK, success);
        // not paid yet: both screens close their loading dialogs on that answer and ask again a second later
        waitUntil("first answers", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // the user leaves one screen, which stops asking; the other shows the result once the payment is confirmed
        left.get().onBackPressed();
        // Takes the left screen through pause, stop and destroy after back is pressed; only the
        // other screen should keep asking.
        left.pause().stop().destroy();
        assertTrue(server.confirmPayment("P1001"));
        waitUntil("result screen", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PayResultActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Keeps running main-looper tasks for 1.5 seconds, longer than the one-second retry gap. A
        // retry still pending on the destroyed screen would have fired in that time.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        // The destroyed screen started no result screen.
        assertNull(shadowOf(left.get()).peekNextStartedActivity());
    }

    @Test
    public void pickerRefusesBookedDaysAndShortStays() {
        signIn(GUEST);
        // stay 101: day 7 is booked by a paid order
        OrderDatePickActivity picker = openPicker(openOrder("101"));
        tapDay(picker, 7);
        assertEquals("该日期已被预订", ShadowToast.getTextOfLatestToast());
        // check-in on day 6, check-out past the booked day 7
        tapDay(picker, 6);
        tapDay(picker, 9);
        assertEquals("所选时间内有已被预订的日期", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // stay 102: at least 2 nights
        picker = openPicker(openOrder("102"));
        // Check-out one day after check-in is one night, below stay 102's two-night minimum.
        tapDay(picker, 3);
        tapDay(picker, 4);
        assertEquals("最少入住2天", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }
}
