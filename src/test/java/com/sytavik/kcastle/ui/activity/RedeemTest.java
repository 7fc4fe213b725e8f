/*
 * Walks the redeem screens one at a time, building each activity from the intent the previous one
 * started, while the server's state is seeded and read under synchronized(server.state). logIn
 * sets the user and its stars, address() stores a current delivery address, and confirm() carries
 * a gift from the shop to the confirmation page. The tests then follow the order status on the
 * server: 2 after a stars-only payment, 1 while a cash part waits, 3 after leaving the payment
 * page. Stars are taken when the order is placed and given back on cancelling.
 */
package com.sytavik.kcastle.ui.activity;

import static com.sytavik.kcastle.ui.activity.DailyTaskTest.click;
import static com.sytavik.kcastle.ui.activity.DailyTaskTest.logIn;
import static com.sytavik.kcastle.ui.activity.DailyTaskTest.points;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import app.util.PrefUtil;
import com.sytavik.kcastle.bean.Paybyone;
import backend.StandInServer;
import backend.State;
import host.Host;

/** The redeem shop, a gift, paying, the result, records, order details and addresses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RedeemTest {
    private StandInServer server;
    /**
     * Each test sets this through logIn, which must run before address() or confirm(), since both
     * read it.
     */
    private State.User user;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        DailyTaskTest.freshProcess();
        // -1 leaves no address chosen; a test that needs one calls address(), which replaces the
        // value.
        PrefUtil.putInt("addressId", -1);
    }

    /** A delivery address on the server, chosen as the current one the way LocationActivity does. */
    private State.Address address(double shipping) {
        State.Address a = new State.Address();
        // Every read and write of server.state in these tests holds its lock; here the lock makes
        // the new id and the map entry go in together.
        synchronized (server.state) {
            a.id = server.state.nextId();
            a.userId = user.id;
            a.receiverName = "Sara";
            a.receiverPhone = "500000001";
            a.areaCode = "966";
            a.street = "King Road 1";
            a.city = "Riyadh";
            a.country = "Saudi Arabia";
            // Shipping shows on the confirmation page: 0 as the free label, while 5 adds to the
            // cash total, e.g. 5 + 4.99 + 0.15 tax = 10.14.
            a.shipping = shipping;
            server.state.addresses.put(a.id, a);
        }
        // These keys hold the chosen address id and the receiver details; with them set, the
        // confirmation page shows this address's street, city and country.
        PrefUtil.putInt("addressId", a.id);
        PrefUtil.putString("receiverName", a.receiverName);
        PrefUtil.putString("recerverPhone", a.receiverPhone);
        PrefUtil.putString("areaCode", a.areaCode);
        return a;
    }

    /**
     * Measuring with 0 specs and laying out at 800 by 2000 makes the RecyclerView bind its rows; a
     * position outside the laid-out area has no holder, and the .itemView access then throws.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 800, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls walk through the
     * started screens in order; if no screen was started, the assertion fails with null as the
     * actual class name.
     */
    private static Intent started(Activity a, Class<?> screen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns the map's own order object, so its status is the server's value at the moment a test
     * reads it.
     */
    private State.Order order(int id) {
        synchronized (server.state) {
            return server.state.orders.get(id);
        }
    }

    /** From the shop to the gift, the confirmation with the chosen address, the result and the order details. */
    private PaySureActivity confirm(int giftIndex, String price) {
        // The user must already be logged in: the shop has to list three gifts and show
        // user.points as its total before the row at giftIndex is tapped.
        RedeemShopActivity shop = open(RedeemShopActivity.class, null);
        assertTrue(Host.await(() -> shop.recycleview.getAdapter().getItemCount() == 3, 5000));
        assertTrue(Host.await(() -> String.valueOf(user.points).equals(shop.tvTotalRedeem.getText().toString()), 5000));
        click(row(shop.recycleview, giftIndex).findViewById(R.id.rel_redeem));
        RedeemActivity gift = open(RedeemActivity.class, started(shop, RedeemActivity.class));
        // The redeem_now label means the gift page has loaded and the user has enough stars; price
        // is the gift page's text, e.g. 50, or 30 + $4.99 when there is a cash part.
        assertTrue(Host.await(() -> gift.getString(R.string.redeem_now).equals(gift.tvRedeem.getText().toString()), 5000));
        assertEquals(price, gift.tvPrice.getText().toString());
        click(gift.tvRedeem);
        Host.await(() -> shadowOf(gift).peekNextStartedActivity() != null, 5000);
        return open(PaySureActivity.class, started(gift, PaySureActivity.class));
    }

    @Test
    public void redeemingWithStarsOnlyPlacesAPaidOrderShownInRecordsAndDetails() {
        // 80 stars against the first gift's 50 leaves 30 after paying.
        user = logIn(server, 80);
        address(0);
        PaySureActivity pay = confirm(0, "50");
        assertTrue(Host.await(() -> "King Road 1,Riyadh,Saudi Arabia".equals(pay.tvLocation.getText().toString()), 5000));
        assertEquals("50", pay.tvPrice.getText().toString());
        assertEquals(pay.getString(R.string.free), pay.tvShipNum.getText().toString());

        // With no cash part, pay now places the order and opens the result screen directly, with
        // no payment choice in between.
        click(pay.tvPayNow);
        assertTrue(Host.await(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000));
        Intent success = started(pay, RedeemSuccessActivity.class);
        int orderId = success.getIntExtra("redeemRecordId", -1);
        // Status 2, the paid state, is reached at once when only stars are spent.
        assertEquals(2, order(orderId).status);
        assertEquals(30, points(server, user));

        RedeemSuccessActivity result = open(RedeemSuccessActivity.class, success);
        assertEquals(View.VISIBLE, result.tvCheckOrder.getVisibility());
        click(result.tvCheckOrder);
        OrderDetailActivity detail = open(OrderDetailActivity.class, started(result, OrderDetailActivity.class));
        assertTrue(Host.await(() -> "Camel plush toy".equals(detail.tvGiftName.getText().toString()), 5000));
        assertEquals("50", detail.tvStarNum.getText().toString());
        assertEquals("+966500000001", detail.tvNumber.getText().toString());
        click(detail.findViewById(R.id.rl_gift));
        assertEquals(1, started(detail, RedeemActivity.class).getIntExtra("productId", -1));

        RedeemRecordActivity records = open(RedeemRecordActivity.class, null);
        assertTrue(Host.await(() -> records.recycleview.getAdapter().getItemCount() == 1, 5000));
        View first = row(records.recycleview, 0);
        assertEquals("Camel plush toy", ((TextView) first.findViewById(R.id.tv_gift_name)).getText().toString());
        click(first);
        assertEquals(orderId, started(records, OrderDetailActivity.class).getIntExtra("redeemRecordId", -1));
    }

    @Test
    public void aCashPartGoesThroughThePaymentPageAndLeavingItCancelsTheUnpaidOrder() {
        // 100 stars; the second gift costs 30 of them plus $4.99.
        user = logIn(server, 100);
        address(5);
        PaySureActivity pay = confirm(1, "30 + $4.99");
        // stars + (shipping + price + tax)
        assertTrue(Host.await(() -> "30 + $10.14".equals(pay.tvPrice.getText().toString()), 5000));
        // With a cash part, pay now opens the payment popup instead of starting a screen.
        click(pay.tvPayNow);
        assertTrue(pay.mPopupWindow1.isShowing());
        // Confirming in the popup places an unpaid order (status 1), takes the 30 stars at once
        // and opens WebViewActivity1 with the order id.
        click(pay.tv_confirm);
        assertTrue(Host.await(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000));
        Intent page = started(pay, WebViewActivity1.class);
        int orderId = page.getIntExtra("orderId", -1);
        assertEquals(1, order(orderId).status);
        assertEquals(70, points(server, user));

        WebViewActivity1 web = open(WebViewActivity1.class, page);
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith(server.rootUrl() + "page/paypal?orderId=" + orderId));
        // onKeyUp is called directly with a back key event, and the screen answers with a dialog
        // instead of closing.
        web.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(Host.await(() -> web.myDialog.isShowing(), 5000));
        // The negative button leaves the page: the screen finishes with the pay_failed toast, the
        // server marks the order 3 and returns the 30 stars.
        click(web.myDialog.negButton);
        assertTrue(Host.await(web::isFinishing, 5000));
        assertEquals(web.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(3, order(orderId).status);
        assertEquals(100, points(server, user));
    }

    @Test
    public void paybyonePostsTheSignedOrderToItsGatewayPageAndLeavingCancelsTheUnpaidOrder() {
        user = logIn(server, 100);
        synchronized (server.state) {
            user.country = "SA";
        }
        address(5);
        PaySureActivity pay = confirm(1, "30 + $4.99");
        assertTrue(Host.await(() -> "30 + $10.14".equals(pay.tvPrice.getText().toString()), 5000));
        click(pay.tvPayNow);
        // The popup's other-payment choice also opens WebViewActivity1, but with a Paybyone extra
        // under from.
        click(pay.mPopupWindow1.getContentView().findViewById(R.id.tv_other_payment));
        assertTrue(Host.await(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000));
        Intent page = started(pay, WebViewActivity1.class);
        Paybyone from = (Paybyone) page.getSerializableExtra("from");
        int orderId = page.getIntExtra("orderId", -1);
        State.Order order = order(orderId);
        assertEquals("paybyone", order.payMethod);
        // The extra carries the server's serial for this order and the 10.14 cash total; for the
        // sign, the test checks only that it is present, not its value.
        assertEquals(order.serial, from.getSerial());
        assertEquals(10.14, from.getAmount(), 0.001);
        assertFalse(from.getSign().isEmpty());
        assertEquals(1, order.status);
        assertEquals(70, points(server, user));

        WebViewActivity1 web = open(WebViewActivity1.class, page);
        // The page is loaded once the handler takes the posted answer (html is set on the posting thread before that).
        assertTrue(Host.await(() -> shadowOf(web.webView).getLastLoadDataWithBaseURL().data != null, 5000));
        // This page arrives through loadDataWithBaseURL, not through a URL load, so its base URL
        // and HTML are read from the shadow's record of that call.
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(web.webView).getLastLoadDataWithBaseURL();
        assertEquals(server.rootUrl() + "page/paybyone", shown.baseUrl);
        // The HTML is the assertion message, so a failure prints the page; it must contain the
        // serial and 10.14 separated by a space.
        assertTrue(shown.data, shown.data.contains("Paybyone checkout (stand-in)") && shown.data.contains(order.serial + " 10.14"));
        web.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(Host.await(() -> web.myDialog.isShowing(), 5000));
        click(web.myDialog.negButton);
        assertTrue(Host.await(web::isFinishing, 5000));
        assertEquals(3, order(orderId).status);
        assertEquals(100, points(server, user));
    }

    @Test
    public void theGatewaysAnswerShowsTheResultAndFailureHidesTheOrderLink() throws Exception {
        user = logIn(server, 0);
        // Order id 7 is only passed along; no order with that id is created.
        WebViewActivity1 web = open(WebViewActivity1.class, new Intent().putExtra("url", server.rootUrl() + "page/x").putExtra("orderId", 7));
        // The object registered as the android JavaScript interface is taken from the WebView
        // shadow and called by reflection, the way page script would call it.
        Object js = shadowOf(web.webView).getJavascriptInterface("android");
        Method payCallback = js.getClass().getMethod("payCallback", boolean.class);
        // setAccessible lets invoke succeed even when the interface class is not public.
        payCallback.setAccessible(true);
        payCallback.invoke(js, false);
        Host.settle(100);
        Intent result = started(web, RedeemSuccessActivity.class);
        assertEquals(7, result.getIntExtra("redeemRecordId", -1));
        assertTrue(web.isFinishing());
        RedeemSuccessActivity failed = open(RedeemSuccessActivity.class, result);
        assertEquals(failed.getString(R.string.pay_failed), failed.tvPayStatus.getText().toString());
        // A failed payment hides the check-order link, which the stars-only success leaves
        // visible.
        assertEquals(View.GONE, failed.tvCheckOrder.getVisibility());
    }

    @Test
    public void tooFewStarsSendToTheTasksAndAnEmptyStockIsRefused() {
        // 10 stars are too few for gift 3, and its VIP price of 16 is still shown; with too few
        // stars the button leads to DailyTaskActivity.
        user = logIn(server, 10);
        RedeemActivity gift = open(RedeemActivity.class, new Intent().putExtra("productId", 3));
        assertTrue(Host.await(() -> gift.getString(R.string.no_enough_stars).equals(gift.tvRedeem.getText().toString()), 5000));
        assertEquals(View.VISIBLE, gift.llVipPrice.getVisibility());
        assertEquals("16", gift.tvVipPrice.getText().toString());
        click(gift.tvRedeem);
        started(gift, DailyTaskActivity.class);

        // Points are raised and the stock is emptied on the server; the gift page opened next
        // loads both.
        synchronized (server.state) {
            user.points = 100;
            server.state.gifts.get(3).stock = 0;
        }
        // The finally block sets gift 3's stock back to 100 whether or not the checks pass.
        try {
            RedeemActivity empty = open(RedeemActivity.class, new Intent().putExtra("productId", 3));
            // isEnough turning true shows that the page has loaded the 100 points, so the refusal
            // below comes from the empty stock.
            assertTrue(Host.await(() -> empty.isEnough, 5000));
            click(empty.tvRedeem);
            assertTrue(Host.await(empty::isFinishing, 5000));
            assertEquals(empty.getString(R.string.out_of_stock), ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(empty).getNextStartedActivity());
        } finally {
            synchronized (server.state) {
                server.state.gifts.get(3).stock = 100;
            }
        }
    }

    @Test
    public void addressesAreCheckedSavedChosenAndDeleted() {
        user = logIn(server, 0);
        AddAddressActivity add = open(AddAddressActivity.class, null);
        // Saving an empty form marks the country and full-name fields as selected and keeps the
        // screen open.
        click(add.tvAddAddress);
        assertTrue(add.rlCountry.isSelected());
        assertTrue(add.etFullName.isSelected());
        assertFalse(add.isFinishing());

        // The country list loads three entries; row 1 is United Arab Emirates, with zone +971.
        assertTrue(Host.await(() -> add.recyclerView.getAdapter().getItemCount() == 3, 5000));
        click(add.ivChooseCountry);
        click(row(add.recyclerView, 1));
        assertEquals("United Arab Emirates", add.tvCountry.getText().toString());
        assertEquals("+971", add.tvZone.getText().toString());
        add.etPhoneNum.setText("501234567");
        add.etStreet.setText("Palm Street 2");
        add.etCity.setText("Dubai");
        add.etPostalCode.setText("00000");
        add.etFullName.setText("Omar");
        click(add.tvAddAddress);
        assertTrue(Host.await(add::isFinishing, 5000));
        assertEquals(add.getString(R.string.address_saved_successfully), ShadowToast.getTextOfLatestToast());
        State.Address saved;
        synchronized (server.state) {
            saved = server.state.addresses.values().stream().filter(x -> x.userId == user.id).findFirst().get();
        }
        // The area code is stored without the plus sign. The form has no shipping field, so the 7
        // is set when the address is saved.
        assertEquals("971", saved.areaCode);
        assertEquals(7.0, saved.shipping, 0);

        // A second address is stored directly, and addressId is reset to -1, so the list has to
        // pick a current address by itself.
        State.Address second = address(0);
        PrefUtil.putInt("addressId", -1);
        LocationActivity list = open(LocationActivity.class, null);
        assertTrue(Host.await(() -> list.recycleview.getAdapter().getItemCount() == 2, 5000));
        Host.settle(300); // the list loads twice on opening; the second load must not land after the delete
        // With none chosen, the list picks the address saved through the form.
        assertEquals(saved.id, PrefUtil.getInt2("addressId", -1));
        // Row 1 is the second address; tapping it makes it current and copies its receiver name
        // into preferences.
        click(row(list.recycleview, 1));
        assertEquals(second.id, PrefUtil.getInt2("addressId", -1));
        assertEquals("Sara", PrefUtil.getStringOrEmpty("receiverName"));

        // Deleting asks first; confirming removes the address from the server and from the list,
        // and addressId falls back to the address from the form.
        click(row(list.recycleview, 1).findViewById(R.id.iv_delete_address));
        assertTrue(list.myDialog.isShowing());
        click(list.myDialog.posButton);
        assertTrue(Host.await(() -> list.recycleview.getAdapter().getItemCount() == 1, 5000));
        synchronized (server.state) {
            assertFalse(server.state.addresses.containsKey(second.id));
        }
        assertEquals(saved.id, PrefUtil.getInt2("addressId", -1));
    }
}
