/*
 * Drives BillingClient purchases directly and collects each callback in a list, so each test can
 * check how many answers came, whether they were paid and what data they carried. JUnit builds a
 * fresh client and list for each test method.
 */
package app.billing;

import com.android.billingclient.api.d_2;
import com.lorrolix.common.LorroLixCallback.CallbackData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import desktop.DesktopLauncher;

import static org.junit.Assert.*;

/** Purchases through the game's billing client over the Play Billing stand-in, with the desktop's offers. */
public class BillingClientTest {

    final BillingClient billing = new BillingClient(null, DesktopLauncher.offers());
    final List<CallbackData> answers = new ArrayList<>();

    @Test
    public void aPurchaseAnswersUnpaidOnce() {
        billing.purchase("tp_coins1", answers::add);
        assertEquals(1, answers.size());
        assertFalse(answers.get(0).result);
    }

    @Test
    public void aPaidPurchaseAnswersWithItsOrderId() {
        // Only the next purchase is paid. The first beginner-pack call answers true with "GPA.1"
        // as its data, and the repeated call answers false.
        d_2.payNextPurchase("GPA.1");
        billing.purchase("tp_beginner_pack", answers::add);
        billing.purchase("tp_beginner_pack", answers::add);
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).result);
        assertEquals("GPA.1", answers.get(0).data);
        assertFalse(answers.get(1).result);
    }

    @Test
    public void onlyAPaidSubscriptionIsKeptAsOwned() {
        d_2.payNextPurchase("GPA.2");
        billing.purchase("tp_coins2", answers::add);
        d_2.payNextPurchase("GPA.3");
        billing.purchase("tp_weekly", answers::add);
        assertTrue(answers.get(0).result && answers.get(1).result);
        // Both purchases answered paid, but only the subscription product is listed as owned.
        assertEquals(List.of("tp_weekly"), billing.getOwnedSubscriptions());
    }
}
