/*
 * Tests the diamond store against the local server. Each test first stocks the server's store with
 * pay ways and one product. buy then opens the store, waits until the grid, the diamond list and
 * the balance have all loaded, taps a product, and builds the payment screen from the intent the
 * store started. The host's balance is set to 20 before each test, so the balance label can be
 * checked and shown unchanged after a failed payment. The orders the server records show what the
 * payment screen asked for.
 */
package com.dalsavan.app.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.entity.store.Payment;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.RegistRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DiamondsActivityTest {

    /**
     * The signed-in host for the current test; its diamonds and token are read back in the
     * asserts.
     */
    private StandInServer.Account host;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    @Before
    public void signIn() throws Exception {
        host = LocalServer.signIn();
        // 20 is the text buy waits for in the balance label, and the first test checks the balance
        // is still 20 after the failed purchase.
        host.diamonds = 20;
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
    }

    /** Opens the store, waits for its products and taps the given one; returns the payment screen it opens. */
    private PaymentActivity buy(int position, int count) throws Exception {
        DiamondsActivity store = Robolectric.buildActivity(DiamondsActivity.class).setup().get();
        RecyclerView grid = store.findViewById(R.id.recyclerView);
        TextView balance = store.findViewById(R.id.tv_balance);
        // All three conditions are needed because the grid, the diamond list and the balance label
        // fill separately; a matching item count alone does not mean the other two have arrived.
        LoginActivityTest.runUntil(() -> grid.getAdapter().getItemCount() == count && !store.getDiamondList().isEmpty()
                && "20".contentEquals(balance.getText()));
        assertEquals(count, grid.getAdapter().getItemCount());
        assertEquals("20", balance.getText().toString());
        // Idling lets the grid lay out its children; getChildAt returns null for an index that has
        // no laid-out child.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(position).performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        assertNotNull("the store opened no payment", next);
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records started activities, so the payment screen is built here from
        // the recorded intent, which carries the chosen product.
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return pay;
    }

    @Test
    public void productsLoadAndAGooglePurchaseStaysUnpaid() throws Exception {
        RegistRoutes store = LocalServer.get().regist;
        store.openStore();
        // A single pay way, so the payment screen has exactly one way to pay for the product added
        // next.
        store.addPayWay(1, 1, "");
        store.addProduct("100 Diamonds", 100, "0.99", false, 0);
        PaymentActivity pay = buy(0, store.products().size());
        TextView product = pay.findViewById(R.id.tv_2);
        assertEquals(store.products().get(0).get("name"), product.getText().toString());

        pay.findViewById(R.id.btn_pay).performClick();
        // The wait ends only on this exact toast text.
        LoginActivityTest.runUntil(() -> "User Failure".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("User Failure", ShadowToast.getTextOfLatestToast());
        // showedToast looks at every toast shown so far, not only the latest, so a cancel toast
        // shown before the failure one would also fail here.
        assertFalse("a failed payment reads as cancelled", ShadowToast.showedToast("User Cancel Pay"));
        List<RegistRoutes.Order> orders = store.orders(host.id);
        assertEquals(1, orders.size());
        // Exactly one order exists, and the server saw a single status query on this route. The
        // balance stays at 20 and the payment screen stays open.
        assertEquals(List.of("/v1/payment/query/google"), orders.get(0).queries);
        assertEquals(20, host.diamonds);
        assertFalse(pay.isFinishing());
    }

    /** Pay ways that need more than the price are left out; Paytm with no Paytm app goes to the web cashier. */
    @Test
    public void payWaysFollowThePriceAndPaytmFallsBackToTheWebCashier() throws Exception {
        RegistRoutes store = LocalServer.get().regist;
        store.openStore();
        // The style-7 way needs 500 while the product costs 0.99. Only the style-2 way remains, so
        // the list has one entry with settle style 2.
        store.addPayWay(7, 1, "500");
        store.addPayWay(2, 1, "");
        store.addProduct("100 Diamonds", 100, "0.99", false, 0);
        PaymentActivity pay = buy(0, store.products().size());
        ArrayList<Payment> ways = pay.getPaymentMethods();
        assertEquals(1, ways.size());
        assertEquals(2, ways.get(0).getSettle_style());

        pay.findViewById(R.id.btn_pay).performClick();
        Intent[] web = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps
        // what the lambda pulled; calling it again afterwards would return null.
        LoginActivityTest.runUntil(() -> (web[0] = shadowOf(pay).getNextStartedActivity()) != null);
        assertNotNull("no pay page opened", web[0]);
        assertEquals(NewWebPayActivity.class.getName(), web[0].getComponent().getClassName());
        String url = web[0].getStringExtra("pay_url");
        // The cashier URL carries the payment style, the product id and the host's token; for a
        // product with id 7 it must contain &payment=2&id=7.
        assertTrue(url, url.contains("&payment=2&id=" + store.products().get(0).get("id")));
        assertTrue(url, url.contains("token=" + host.token));
        assertEquals(1, store.orders(host.id).size());
    }
}
