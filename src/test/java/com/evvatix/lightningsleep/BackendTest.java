/*
 * Robolectric tests that drive real activities against the server set up by TestSupport. start()
 * builds and sets up each activity and records its controller for tearDown. click() performs a
 * click and then drains the main looper so that work the click posted has run. The checks read the
 * shared state the app keeps: App.user, App.token, the "sp_user_data" preference, the logs and the
 * EB events caught by a registered TestSupport.Events.
 */
package com.evvatix.lightningsleep;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evvatix.lightningsleep.bean.net.UserInfo;
import com.evvatix.lightningsleep.content.Constant;
import com.evvatix.lightningsleep.ui.LoginActivity;
import com.evvatix.lightningsleep.ui.PayActivity;
import com.evvatix.lightningsleep.ui.SetActivity;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;
import com.evvatix.lightningsleep.utils.sp.SP;
import com.evvatix.lightningsleep.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, user refresh, VIP purchase, WeChat pay callback and logout against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * Controllers of the activities started in the current test; tearDown walks them in start
     * order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // Runs after each test, failed ones included, so no activity stays resumed into the
            // next test.
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> cls) {
        // setup() takes the activity through create, start and resume, so its views are ready for
        // clicks.
        ActivityController<T> c = Robolectric.buildActivity(cls).setup();
        started.add(c);
        return c.get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // idle() runs only what is already queued on the main looper; results that come from other
        // threads are awaited with TestSupport.waitUntil.
        shadowOf(a.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns true when any log entry under the tag contains the given text; the pay tests use it
     * to read the order parameters and statuses the activities log.
     */
    private static boolean logged(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Signs in through LoginActivity and returns the screen it opened. */
    private String signIn(String name) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_user_name)).setText(name);
        click(login, R.id.btn_login);
        // The answer is the class of the activity that the login screen started next, read through
        // TestSupport.nextStarted.
        return TestSupport.nextStarted(login).getComponent().getClassName();
    }

    @Test
    public void signInStoresUserAndOpensMain() throws Exception {
        TestSupport.server();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_login);
        // With the name field left empty, the click only shows the empty-name toast.
        assertEquals(login.getString(R.string.s_login_name_empty), ShadowToast.getTextOfLatestToast());
        // Sleeping and then idling gives any late asynchronous login time to land before the test
        // asserts that nothing was started or logged.
        Thread.sleep(300);
        shadowOf(login.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(logged("LoginActivity", "===login"));

        assertEquals(MainActivity.class.getName(), signIn("ann"));
        assertEquals("ann", App.user.getUserName());
        assertEquals(App.user.getToken(), App.token);
        assertTrue(App.token.length() > 0);
        // The preference holds the Gson form of App.user, so the stored user equals the in-memory
        // user field for field.
        assertEquals(new Gson().toJson(App.user), new SP().load("sp_user_data", ""));
    }

    @Test
    public void mainRefreshesUserAndRemindsVipEnd() throws Exception {
        // The stored user starts as non-VIP while the server reports VIP with a remainder of 2, so
        // any change can only come from MainActivity's refresh.
        TestSupport.storeUser("ben", false);
        TestSupport.server().setVip("ben", 2);
        MainActivity main = start(MainActivity.class);
        // The refresh finishes off the main thread, so the test polls until the flag flips.
        TestSupport.waitUntil(() -> App.user.getIsVip() == 1);
        assertEquals(2, App.user.getRemainder());
        UserInfo saved = new Gson().fromJson(new SP().load("sp_user_data", ""), UserInfo.class);
        // The refreshed user is also written back to the preference, not only to App.user.
        assertEquals(1, saved.getIsVip());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Idling lets queued main-looper work fill the dialog's text before it is read.
        shadowOf(main.getMainLooper()).idle();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("2"));
        // Confirming the reminder opens the payment screen and dismisses the dialog.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(PayActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payWhenSignedOutOpensLogin() throws Exception {
        // No user is signed in here, so the pay button sends the user to login and closes the
        // payment screen.
        PayActivity pay = start(PayActivity.class);
        click(pay, R.id.tv_pay);
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(pay).getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payCreatesUnpaidOrders() throws Exception {
        TestSupport.server();
        signIn("cat");
        TestSupport.Events events = new TestSupport.Events();
        // Events records each EB type posted while it is registered; the finally block removes it
        // again.
        EB.register(events);
        try {
            PayActivity pay = start(PayActivity.class);
            // Alipay, month plan, renewal box ticked as shown, then off: the stand-in answers unpaid
            click(pay, R.id.lay_vip_month);
            assertEquals(pay.getString(R.string.s_choose_vip_month), text(pay, R.id.tv_pay_description));
            assertEquals(pay.getString(R.string.s_vip_month_description), text(pay, R.id.rb_fee));
            click(pay, R.id.rl_alipay);
            assertTrue(((RadioButton) pay.findViewById(R.id.rb_ailpay)).isChecked());
            assertFalse(((RadioButton) pay.findViewById(R.id.rb_wechat)).isChecked());
            assertTrue(((CompoundButton) pay.findViewById(R.id.rb_fee)).isChecked());
            click(pay, R.id.tv_pay);
            // The month plan sends viptype 2 and total 6, and the renewal box ticked by default
            // gives auto_fee=2.
            TestSupport.waitUntil(() -> logged("PayActivity", "total_amount=6&subject=VIP&viptype=2&auto_fee=2"));
            click(pay, R.id.rb_fee);
            click(pay, R.id.tv_pay);
            // The server answers this order as cancelled, and the toast joins the app's error text
            // with the server's message.
            String failed = pay.getString(R.string.s_payment_error) + "用户中途取消";
            TestSupport.waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            // With the box unticked the same order goes out with auto_fee=1.
            TestSupport.waitUntil(() -> logged("PayActivity", "total_amount=6&subject=VIP&viptype=2&auto_fee=1"));

            // WeChat, year plan, renewal on: the order number is kept for the pay callback
            click(pay, R.id.lay_vip_year);
            assertEquals(pay.getString(R.string.s_choose_vip_year), text(pay, R.id.tv_pay_description));
            // Choosing the year plan shows a price of 58.
            assertEquals("58", text(pay, R.id.tv_pay_money));
            click(pay, R.id.rl_wechat);
            click(pay, R.id.rb_fee);
            click(pay, R.id.tv_pay);
            // On the WeChat path the order number is saved to preferences for the later callback,
            // and the year plan is stored as viptype "1".
            TestSupport.waitUntil(() -> !new SP().load(Constant.WX_ORDER_NUM, "").isEmpty());
            assertEquals("1", new SP().load(Constant.WX_ORDER_VIPTYPE, ""));
            // The last EB event seen after the WeChat order is type 501.
            assertEquals(501, events.last());

            // the pay callback makes PayActivity query the order, which stays unpaid
            EB.post(new EbData(302));
            // Posting 302 makes PayActivity query the order, and the logged status shows that it
            // is still unpaid.
            TestSupport.waitUntil(() -> logged("PayActivity", "getStatuts:未支付"));
            assertFalse(pay.isFinishing());
            // An unpaid order leaves the payment screen open and the user without VIP.
            assertEquals(0, App.user.getIsVip());
        } finally {
            // Unregistering in finally stops the collector from catching events from later tests.
            EB.unregister(events);
        }
    }

    @Test
    public void wechatCallbackPostsPaidOnlyOnSuccess() {
        TestSupport.Events events = new TestSupport.Events();
        EB.register(events);
        try {
            WXPayEntryActivity entry = start(WXPayEntryActivity.class);
            PayResp cancelled = new PayResp();
            // A PayResp reports the WeChat pay command as its type, so only errCode decides here;
            // -2 must post nothing.
            cancelled.errCode = -2;
            entry.onResp(cancelled);
            assertTrue(events.types.isEmpty());
            // A second instance is started because the first one finished after its response.
            entry = start(WXPayEntryActivity.class);
            PayResp paid = new PayResp();
            paid.errCode = 0;
            entry.onResp(paid);
            assertEquals(1, events.types.size());
            assertEquals(302, (int) events.types.get(0));
            // A successful response posts exactly one 302 event and still closes the activity.
            assertTrue(entry.isFinishing());
        } finally {
            EB.unregister(events);
        }
    }

    @Test
    public void logoutClearsUserAndOpensLogin() throws Exception {
        // The test starts from a stored VIP user, so logout has a user, a token and a preference
        // entry to clear.
        TestSupport.storeUser("dan", true);
        SetActivity set = start(SetActivity.class);
        click(set, R.id.tv_exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertNull(App.user);
        assertNull(App.token);
        // The preference entry reads back as the empty default, so the saved user is gone.
        assertEquals("", new SP().load("sp_user_data", ""));
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(set).getComponent().getClassName());
    }
}
