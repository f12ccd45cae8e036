/*
 * Drives the order, invoice, address and invoice-title screens end to end against the in-process
 * server the base class starts, then checks both the views and the server's records. Each test
 * signs a seeded user in, shapes the server's data directly through server.db(), builds screens
 * with Robolectric and idles the main looper until the network answers land. The private helpers
 * fill in what Robolectric does not do unaided: pick hands a picker's result back to its caller,
 * reload waits for every OkHttp call to finish, and tap and swipe build touch gestures from raw
 * events. The lookups address and title read the server's lists directly, so a test can check a
 * change without going through the app.
 */
package com.dradavel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradavel.activitys.CancelOrderActivity;
import com.dradavel.activitys.InvoiceInfoActivity;
import com.dradavel.activitys.OrderDetailActivity;
import com.dradavel.activitys.UserAddAddressActivity;
import com.dradavel.activitys.UserAddInvoiceActivity;
import com.dradavel.activitys.UserAddressActivity;
import com.dradavel.activitys.UserGetInvoiceActivity;
import com.dradavel.activitys.UserInvoiceActivity;
import com.dradavel.activitys.UserOrdersActivity;
import com.dradavel.activitys.UserSelectAddressActivity;
import com.dradavel.activitys.UserSelectInvoiceActivity;
import com.dradavel.activitys.UserSettingCommonActivity;
import com.dradavel.bean.OrderInfo;
import com.dradavel.dialogs.CancelOrderDialog;
import com.dradavel.fragments.AllOrderFragment;
import com.dradavel.fragments.CancelOrderFragment;
import com.dradavel.fragments.FinishOrderFragment;
import com.dradavel.fragments.NoPayOrdersFragment;
import com.dradavel.fragments.NoStayOrdresFragment;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;
import com.zhy.http.okhttp.request.OkHttpRequest;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import finestay.server.Db;
import finestay.server.FineStayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14-J17: orders, cancelling, invoices, mailing addresses and invoice titles */
public class OrdersJobTest extends JobTestBase {
    /** J14: profile -> orders: the tabs list the user's orders by status, a row opens its detail */
    @Test
    public void orderTabsListByStatusAndOpenADetail() {
        // The guest must be in the session before any orders screen loads; signed out, the tabs
        // only toast a sign-in request, as the next test shows.
        signIn(GUEST);
        // 13 orders: two pages of the all tab
        copyOrder("O1005", "O200", 6);
        // The seed holds 7 orders, so the 6 copies added just above make the 13 the comment
        // counts: a full first page of 10 and a second page of 3.
        UserOrdersActivity orders = fromProfile(R.id.ll_order, UserOrdersActivity.class);
        ListView all = list(orders, AllOrderFragment.class);
        // The list grows by pages, so the count is polled rather than read once; the first row
        // being O1001 shows the seed's order comes first.
        waitUntil("first page", () -> data(all).getCount() == 10);
        assertEquals("O1001", order(all, 0).getOrderNo());
        // Selecting the tenth row scrolls to the end of the first page, and the test expects that
        // alone to fetch the remaining 3 rows (10 + 3 = 13).
        all.setSelection(9);
        waitUntil("second page", () -> data(all).getCount() == 13);

        // The third tab is the finished tab; its fragment is found by class, not by position.
        click(orders.findViewById(R.id.rl_tab3));
        ListView finished = list(orders, FinishOrderFragment.class);
        waitUntil("finished orders", () -> data(finished).getCount() == 2);
        // The row's status label comes from the order's status, so it also shows this tab asked
        // for finished orders only.
        assertEquals("已完成", text(finished.getChildAt(0), R.id.tv_type));
        assertEquals("O1003", order(finished, 0).getOrderNo());
        // The item click only queues the start of the detail screen; next then waits for the
        // started intent and builds that screen.
        finished.performItemClick(finished.getChildAt(0), 0, 0);
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        waitUntil("detail", () -> "洱海边的白族小院".equals(text(detail, R.id.order_name)));
        assertEquals("已完成", text(detail, R.id.order_statue));
        assertEquals("微信", text(detail, R.id.tv_pay_type));

        // back on the all tab the list starts again at page 1
        click(orders.findViewById(R.id.rl_tab1));
        // Both parts of the condition are needed: a list still holding the 13 rows from before
        // would not match a count of 10.
        waitUntil("all tab from page 1", () -> data(all).getCount() == 10 && "O1001".equals(order(all, 0).getOrderNo()));

        // 22 orders to stay: the tab's second page holds the last 2
        copyOrder("O1002", "O300", 21);
        // The 21 copies were added after the all tab loaded, so only this tab sees them; its page
        // size is 20, so 22 rows arrive as 20 and then 2.
        click(orders.findViewById(R.id.rl_tab2));
        ListView toStay = list(orders, NoStayOrdresFragment.class);
        waitUntil("to-stay first page", () -> data(toStay).getCount() == 20);
        // The twentieth row is the last one on the first page, so selecting it triggers the load
        // of the second page.
        toStay.setSelection(19);
        waitUntil("to-stay second page", () -> data(toStay).getCount() == 22);
    }

    /** J14: cancelling an unpaid order after the refund quote moves it to the cancelled tab */
    @Test
    public void cancellingAnUnpaidOrderMovesItToTheCancelledTab() {
        // signed out, the all tab asks to sign in and leaves no loading dialog over the screen
        Robolectric.buildActivity(UserOrdersActivity.class).setup();
        // Running the queued work lets the signed-out check show its toast and close the loading
        // dialog it opened.
        idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // getLatestDialog must already exist here, so the screen has shown a dialog; the check is
        // that it was dismissed.
        assertFalse("loading dialog left up", ShadowDialog.getLatestDialog().isShowing());

        signIn(GUEST);
        // A fresh screen is built after sign-in so its first load carries the session token.
        ActivityController<UserOrdersActivity> ctl = Robolectric.buildActivity(UserOrdersActivity.class).setup();
        ListView all = list(ctl.get(), AllOrderFragment.class);
        waitUntil("all orders", () -> data(all).getCount() == 7);
        // The first row is O1001, the unpaid order; its cancel button first fetches a refund quote
        // before anything is cancelled.
        click(all.getChildAt(0).findViewById(R.id.btn_cancle));
        waitUntil("refund quote", () -> ShadowDialog.getLatestDialog() instanceof CancelOrderDialog);
        Dialog quote = ShadowDialog.getLatestDialog();
        assertEquals("退款金额为:0元", ((TextView) quote.findViewById(R.id.tv_result)).getText().toString());
        click(quote.findViewById(R.id.tv_commit));
        // peekNextStartedActivity leaves the intent in place for the getNextStartedActivity call
        // below; the screen starts the result page only after the server has answered the cancel.
        waitUntil("result page", () -> shadowOf(ctl.get()).peekNextStartedActivity() != null);
        assertEquals(Db.ORDER_CANCEL, server.db().order("O1001").orderStatus);
        Intent page = shadowOf(ctl.get()).getNextStartedActivity();
        assertEquals(CancelOrderActivity.class.getName(), page.getComponent().getClassName());
        // A RESULT_CANCELED answer plays the user backing out of the result page without choosing
        // anything.
        shadowOf(ctl.get()).receiveResult(page, Activity.RESULT_CANCELED, null);

        click(ctl.get().findViewById(R.id.rl_tab4));
        ListView cancelled = list(ctl.get(), CancelOrderFragment.class);
        // The cancelled tab now lists 4 orders, with the one just cancelled first.
        waitUntil("cancelled orders", () -> data(cancelled).getCount() == 4);
        assertEquals("O1001", order(cancelled, 0).getOrderNo());
        assertEquals("已取消", text(cancelled.getChildAt(0), R.id.tv_type));
    }

    /** J14: an unpaid order's detail counts down its payment time; one countdown, stopped when left */
    @Test
    public void unpaidOrderCountdownRunsOnceAndStopsWhenLeft() throws Exception {
        signIn(GUEST);
        // The detail screen needs only the order number extra; it loads everything else from the
        // server.
        Intent open = new Intent().putExtra("orderNo", "O1001");
        // back from the payment screen unpaid, then left: when the time is up nothing reloads the closed page
        ActivityController<OrderDetailActivity> left = Robolectric.buildActivity(OrderDetailActivity.class, open).setup();
        // The top bar text changes once the countdown has started, so this also waits for the
        // first load.
        waitUntil("countdown", () -> text(left.get(), R.id.tv_top_bar).startsWith("订单已提交"));
        // The reload plays the return from the payment screen, which starts a second load while
        // the order is still unpaid.
        reload(left);
        left.pause().stop().destroy();
        // The count is taken after destroy, so any dialog shown later can only come from callbacks
        // the closed page left behind.
        int shown = ShadowDialog.getShownDialogs().size();
        // Advancing the looper clock 26 minutes runs every delayed callback, including any
        // countdown tick up to the end of the payment time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(26));
        assertEquals("loading dialogs shown by the closed page", shown, ShadowDialog.getShownDialogs().size());

        // paid on the payment screen, then back: the paid order, and no countdown writes over it
        ActivityController<OrderDetailActivity> ctl = Robolectric.buildActivity(OrderDetailActivity.class, open).setup();
        waitUntil("countdown", () -> text(ctl.get(), R.id.tv_top_bar).startsWith("订单已提交"));
        reload(ctl);
        // Marks payment P1001 as done on the server, so the next load sees O1001 paid.
        assertTrue(server.confirmPayment("P1001"));
        reload(ctl);
        assertEquals("待入住", text(ctl.get(), R.id.order_statue));
        // Three seconds of looper time give a countdown still running at least one tick in which
        // to write over the top bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("预订情况", text(ctl.get(), R.id.tv_top_bar));
    }

    /** the screen comes back to the front (e.g. from the payment screen) and reloads; every load it sent (onCreate's too) has answered */
    private void reload(ActivityController<? extends Activity> ctl) throws Exception {
        // Pausing and resuming is how a screen comes back to the front, and that is what makes it
        // load again.
        ctl.pause().resume();
        // client() is a private static method, so reflection is the only way to reach the shared
        // OkHttpClient and its dispatcher.
        Method client = OkHttpRequest.class.getDeclaredMethod("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.invoke(null)).getDispatcher();
        // Calls run on OkHttp's threads, so the test waits until none is running or queued,
        // including the one onCreate sent.
        waitUntil("reloaded", () -> calls.getRunningCallCount() + calls.getQueuedCallCount() == 0);
        // A finished call has only posted its callback, so one more idle delivers it to the
        // screen.
        idle();
    }

    /** NoPayOrdersFragment (nothing in the app hosts it) lists the unpaid orders when shown */
    @Test
    public void unpaidOrdersPageListsTheUnpaidOrders() {
        signIn(GUEST);
        // no unpaid order at first: the empty view
        Db.Order unpaid = server.db().order("O1001");
        // O1001 is the only unpaid order in the seed; taking it out gives the empty case, and the
        // reference is kept so it can be put back.
        server.db().orders.remove(unpaid);
        // A plain FragmentActivity hosts the fragment, because no app screen does.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoPayOrdersFragment page = new NoPayOrdersFragment();
        // commitNow attaches the fragment at once, so getView() below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();
        // The fragment loads when it becomes visible to the user, so the hint is what starts the
        // request.
        page.setUserVisibleHint(true);
        View empty = page.getView().findViewById(R.id.ll_empty);
        waitUntil("empty view", () -> empty.getVisibility() == View.VISIBLE);

        // an order waits for payment: shown again, the list shows it
        server.db().orders.add(unpaid);
        // Setting the hint to false first makes the following true a new showing, which loads
        // again.
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        ListView lv = page.getView().findViewById(R.id.lv_orders);
        waitUntil("unpaid orders", () -> data(lv).getCount() == 1);
        assertEquals("O1001", order(lv, 0).getOrderNo());
        assertEquals(View.VISIBLE, lv.getVisibility());
        // The list and the empty view swap visibility, so both are checked.
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** J15: finished order detail -> request an invoice with a chosen title and address -> its status */
    @Test
    public void invoiceForAFinishedOrderShowsItsStatus() {
        signIn(GUEST);
        // O1003 is a finished order, the kind that offers an invoice.
        Intent open = new Intent().putExtra("orderNo", "O1003");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        // Waiting for the button's label means the order has loaded, so the tap opens the invoice
        // form.
        waitUntil("detail", () -> "索要发票".equals(text(detail, R.id.tv_get_invoice)));
        click(detail.findViewById(R.id.tv_get_invoice));
        UserGetInvoiceActivity get = next(detail, UserGetInvoiceActivity.class);
        click(get.findViewById(R.id.ll_invoice));
        // Picks the second invoice title; the picker must be opened right after the tap that
        // started it.
        pick(get, UserSelectInvoiceActivity.class, 1);
        click(get.findViewById(R.id.ll_address));
        // Picks the first address, the one whose id the server stores below as 1.
        pick(get, UserSelectAddressActivity.class, 0);
        assertEquals("大理优游科技有限公司", text(get, R.id.tv_invoice_name));
        assertEquals("云南省大理白族自治州大理市人民路100号671000", text(get, R.id.tv_address));
        // The request button only checks that a title and an address have both been chosen.
        assertTrue(get.findViewById(R.id.add).isEnabled());
        click(get.findViewById(R.id.add));
        // peek only waits for the start; next then takes the intent and builds the status screen.
        waitUntil("invoice requested", () -> shadowOf(get).peekNextStartedActivity() != null);
        InvoiceInfoActivity info = next(get, InvoiceInfoActivity.class);
        waitUntil("status", () -> "发票正在开具中...".equals(text(info, R.id.tv_status)));
        assertEquals("大理优游科技有限公司", text(info, R.id.tv_invoice_name));
        Db.Invoice invoice = server.db().invoice("O1003");
        // A new invoice starts with status "0", and the order's invoiceFlg becomes "1" so the
        // order shows it has an invoice.
        assertEquals("0", invoice.status);
        assertEquals("1", invoice.addressId);
        assertEquals("1", server.db().order("O1003").invoiceFlg);
    }

    /** J16: settings -> common info -> addresses: add (region picker), edit, delete after confirm */
    @Test
    public void addressesAddEditDelete() {
        signIn(GUEST);
        // Opens the address list through the common settings screen, the way a user reaches it.
        ActivityController<UserAddressActivity> listCtl = openFromCommon(R.id.ll_address, UserAddressActivity.class);
        ListView lv = listCtl.get().findViewById(R.id.lv);
        // getChildCount counts rows actually laid out, which equals the data size only while every
        // row fits on screen.
        waitUntil("two addresses", () -> lv.getChildCount() == 2);

        // No idle is needed here because next waits until the start has happened.
        lv.getRootView().findViewById(R.id.add).performClick();
        UserAddAddressActivity add = next(listCtl.get(), UserAddAddressActivity.class);
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_tele, "13800138000");
        type(add, R.id.et_address, "洱海路1号");
        click(add.findViewById(R.id.ll_province));
        // The region picker is the dialog the province row just opened.
        Dialog regions = ShadowDialog.getLatestDialog();
        // tap the province below the current one: 北京市, whose city and district follow
        View wheel = regions.findViewById(R.id.wv_province);
        // A tap below the wheel's middle (the current item) moves the selection one item down, and
        // city and district then follow that province.
        tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() * 0.7f);
        click(regions.findViewById(R.id.tv_commit));
        // The form shows the region joined with slashes, while the server stores it joined with
        // spaces, as the next check shows.
        assertEquals("北京市/北京市/东城区", text(add, R.id.tv_name));
        click(add.findViewById(R.id.add));
        // The form finishes only after the server has answered the save, so isFinishing marks the
        // end of the round trip.
        waitUntil("address saved", add::isFinishing);
        // Looked up by receiver name because the new address's id is set by the server.
        Db.Address added = address("李四");
        assertEquals("北京市 北京市 东城区", added.localArea);

        // Coming back to the front reloads the list, and the new address is its third row.
        listCtl.pause().resume();
        waitUntil("three addresses", () -> lv.getChildCount() == 3);
        click(lv.getChildAt(2).findViewById(R.id.ll_edit));
        UserAddAddressActivity edit = next(listCtl.get(), UserAddAddressActivity.class);
        assertEquals("北京市/北京市/东城区", text(edit, R.id.tv_name));
        type(edit, R.id.et_name, "李四四");
        click(edit.findViewById(R.id.add));
        waitUntil("address updated", edit::isFinishing);
        // After the rename the name no longer matches, so the record is looked up by its id.
        assertEquals("李四四", address(added.addressId).receiverName);

        listCtl.pause().resume();
        waitUntil("edited row", () -> lv.getChildCount() == 3 && "李四四".equals(text(lv.getChildAt(2), R.id.tv_name)));
        // The swipe slides the row left to reveal its delete button.
        swipe(lv, 2);
        // A positive scrollX shows the row's content moved left, so the delete button is
        // reachable.
        assertTrue(lv.getChildAt(2).getScrollX() > 0);
        click(lv.getChildAt(2).findViewById(R.id.tvDelete));
        // Deleting asks for confirmation first; the tap on the dialog's commit sends the request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        waitUntil("address deleted", () -> lv.getChildCount() == 2);
        // The record is gone from the server as well as from the list.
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
        // Saving finishes the form only once the server has answered.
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
        // The record fetched before the edit shows the new text, so the server changes that same
        // object in place.
        assertEquals("洱海客栈", added.invoiceTitle);

        listCtl.pause().resume();
        waitUntil("edited row", () -> lv.getChildCount() == 3 && "洱海客栈".equals(text(lv.getChildAt(2), R.id.tv_name)));
        swipe(lv, 2);
        // The extra idle lets the row finish sliding before its scroll offset is read.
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
        // The form checks its fields in order (name, then phone, then region), and each tap stops
        // at the first one that fails.
        UserAddAddressActivity add = Robolectric.setupActivity(UserAddAddressActivity.class);
        click(add.findViewById(R.id.add));
        assertEquals("请输入收件人姓名！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "李四");
        // Seven digits fail the phone check, so the next tap reaches the region check.
        type(add, R.id.et_tele, "1380013");
        click(add.findViewById(R.id.add));
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_tele, "13800138000");
        click(add.findViewById(R.id.add));
        assertEquals("请选择省市区！", ShadowToast.getTextOfLatestToast());
        UserAddInvoiceActivity title = Robolectric.setupActivity(UserAddInvoiceActivity.class);
        // Spaces alone count as empty, so the title is trimmed before it is checked.
        type(title, R.id.et_invoice, "   ");
        click(title.findViewById(R.id.add));
        assertEquals("请输入发票抬头！", ShadowToast.getTextOfLatestToast());
        // Both counts are still 2, so no refused form reached the server.
        assertEquals(2, server.db().addresses.size());
        assertEquals(2, server.db().invoiceTitles.size());

        // the address is gone on the server (deleted elsewhere): the server refuses, the row stays
        UserAddressActivity list = Robolectric.setupActivity(UserAddressActivity.class);
        ListView lv = list.findViewById(R.id.lv);
        waitUntil("two addresses", () -> lv.getChildCount() == 2);
        // Address 1, the first row, is removed behind the app's back, so the server refuses its
        // delete.
        server.db().addresses.remove(address("1"));
        click(lv.getChildAt(0).findViewById(R.id.tvDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        // The dialog shown after the confirm is the progress dialog, and its closing marks the
        // server's answer.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil("answer", () -> !progress.isShowing());
        // The adapter's count is read rather than the laid-out rows, so a row removed from the
        // data would be caught at once.
        assertEquals(2, lv.getAdapter().getCount());
    }

    /** opens the picker the caller started, taps row i and hands its answer back */
    private void pick(Activity caller, Class<? extends Activity> cls, int i) {
        // getNextStartedActivity consumes the caller's latest start, so it must be the picker the
        // caller just opened.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(cls, intent).setup().get();
        ListView lv = picker.findViewById(R.id.lv);
        // Waits until row i is laid out, so getChildAt(i) is not null.
        waitUntil("rows", () -> lv.getChildCount() > i);
        lv.performItemClick(lv.getChildAt(i), i, i);
        // Picking a row sets the result and finishes the picker in the same step.
        assertTrue(picker.isFinishing());
        // Robolectric does not carry the result back on its own, so it is handed to the caller
        // with the picker's code and data.
        shadowOf(caller).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /**
     * Returns the order list of the tab whose fragment is of this class, and fails if that
     * fragment has not been added yet.
     */
    private ListView list(UserOrdersActivity orders, Class<? extends Fragment> page) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.lv_orders);
            }
        }
        throw new AssertionError(page.getSimpleName());
    }

    /** adds count copies of the server's order, numbered prefix + 0, 1, ... */
    private void copyOrder(String orderNo, String prefix, int count) {
        for (int i = 0; i < count; i++) {
            // The JSON round trip makes a deep copy, so a copy shares no nested object with the
            // original; with prefix O200 and count 6 the numbers are O2000 to O2005.
            Db.Order copy = FineStayServer.GSON.fromJson(FineStayServer.GSON.toJson(server.db().order(orderNo)), Db.Order.class);
            copy.orderNo = prefix + i;
            server.db().orders.add(copy);
        }
    }

    private static OrderInfo order(ListView lv, int i) {
        // data() drops header and footer rows, so index i is the i-th order and not a header.
        return (OrderInfo) data(lv).getItem(i);
    }

    private <T extends Activity> ActivityController<T> openFromCommon(int row, Class<T> cls) {
        UserSettingCommonActivity common = Robolectric.setupActivity(UserSettingCommonActivity.class);
        click(common.findViewById(row));
        // start also asserts that the row opened a screen of the expected class.
        return start(shadowOf(common).getNextStartedActivity(), cls);
    }

    /**
     * The same lookup as the base class's text, but inside a row or any other view instead of an
     * activity.
     */
    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap, not a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** drags the row at position from right to left */
    private void swipe(ListView lv, int position) {
        // Children are indexed from the first visible row; position 2 with row 0 first visible is
        // child 2.
        View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Five events at 90, 70, 50, 30 and 10 percent of the width, 20 ms apart: a down,
            // three moves and an up.
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, lv.getWidth() * (0.9f - 0.2f * i), y, 0));
        }
        idle();
    }

    private Db.Address address(String idOrName) {
        for (Db.Address a : server.db().addresses) {
            // Matches either the id or the receiver name, and the first match wins.
            if (a.addressId.equals(idOrName) || a.receiverName.equals(idOrName)) {
                return a;
            }
        }
        // null means the address is not on the server, which the delete checks rely on.
        return null;
    }

    private Db.InvoiceTitle title(String text) {
        for (Db.InvoiceTitle t : server.db().invoiceTitles) {
            if (t.invoiceTitle.equals(text)) {
                return t;
            }
        }
        // null when no title has this text, as after a delete.
        return null;
    }
}
