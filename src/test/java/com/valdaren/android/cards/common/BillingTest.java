/*
 * setUp clears Engine, registers a new store object stocked with two one-time products and two
 * subscriptions, starts MainActivity and builds a new Billing. Store answers arrive on other
 * threads and reach Engine after the main looper or the GL thread runs. until pumps both, and
 * engine waits for exactly one recorded call and returns its arguments. The cases cover pricing,
 * buying, consuming, acknowledging, retries of the owned-purchase query, subscription support,
 * queued tasks, sku and account id parsing, signature checks and timeouts.
 */
package com.valdaren.android.cards.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.PlayStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.core.BillingResult;
import app.core.ProductDetail;
import gameengine.Engine;

/** Billing's jobs, driven as the engine drives them, against the store stand-in; answers read back from the engine. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest
{
    /**
     * Prices are in micros, so 990000 is shown as the label 0,99 € and becomes the pricing line
     * coins=990000 0,99 €.
     */
    static final String COINS = "{\"productId\":\"coins\",\"type\":\"inapp\","
        + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":990000,\"formattedPrice\":\"0,99 €\"}}";
    static final String GEMS = "{\"productId\":\"gems\",\"type\":\"inapp\","
        + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":1990000,\"formattedPrice\":\"1,99 €\"}}";
    /**
     * Two base plans, each priced under the sku product.plan.offer, with default standing for a
     * null offer. The monthly plan has a free phase followed by 4,99 €. The yearly plan uses offer
     * promo.
     */
    static final String CLUB = "{\"productId\":\"club\",\"type\":\"subs\",\"subscriptionOfferDetails\":["
        + "{\"basePlanId\":\"monthly\",\"offerId\":null,\"offerIdToken\":\"tok-m\",\"pricingPhases\":["
        + "{\"priceAmountMicros\":0,\"formattedPrice\":\"free\"},{\"priceAmountMicros\":4990000,\"formattedPrice\":\"4,99 €\"}]},"
        + "{\"basePlanId\":\"yearly\",\"offerId\":\"promo\",\"offerIdToken\":\"tok-y\",\"pricingPhases\":["
        + "{\"priceAmountMicros\":29990000,\"formattedPrice\":\"29,99 €\"}]}]}";
    /**
     * A subscription with a single base plan p and no offerId field at all.
     */
    static final String VIP = "{\"productId\":\"vip.default.0\",\"type\":\"subs\",\"subscriptionOfferDetails\":["
        + "{\"basePlanId\":\"p\",\"offerIdToken\":\"tok-v\",\"pricingPhases\":["
        + "{\"priceAmountMicros\":990000,\"formattedPrice\":\"0,99 €\"}]}]}";
    /**
     * One unacknowledged purchase of coins with token t1, shared by the consume, acknowledge and
     * query tests.
     */
    static final String OWNED = "{\"productId\":\"coins\",\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":false}";

    PlayStore store;
    MainActivity activity;
    Billing billing;

    @Before
    public void setUp() throws Exception
    {
        // Engine's recorded calls are static, so clearing them keeps one test's answers out of the
        // next.
        Engine.clear();
        store = PlayStore.register();
        for (String product : new String[] { COINS, GEMS, CLUB, VIP })
            store.addProduct(product);
        // Built before Billing; its glView is the queue that gl() waits on.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        billing = new Billing();
    }

    void ui()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every event queued on the GL thread so far has run. */
    void gl() throws InterruptedException
    {
        CountDownLatch done = new CountDownLatch(1);
        activity.glView.queueEvent(done::countDown);
        // The test fails after five seconds without the latch opening, instead of hanging.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** Runs the main looper and the GL thread until the condition holds (store calls run on other threads). */
    void until(BooleanSupplier condition) throws InterruptedException
    {
        // Up to 1000 rounds, each pumping both threads and sleeping 10 ms, about ten seconds in
        // all before the final assert fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ui();
            gl();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The arguments of the engine's only call of name. */
    Object[] engine(String name) throws InterruptedException
    {
        until(() -> !Engine.calls(name).isEmpty());
        // Exactly one call is required, so a duplicate answer fails the test.
        assertEquals(1, Engine.calls(name).size());
        return Engine.calls(name).get(0).args;
    }

    /**
     * Formats each pricing as sku=amount label, for example coins=990000 0,99 €.
     */
    static List<String> skus(Object pricings)
    {
        List<String> skus = new ArrayList<>();
        for (Billing.Pricing pricing : (Billing.Pricing[]) pricings)
            skus.add(pricing.sku + "=" + pricing.amount + " " + pricing.label);
        return skus;
    }

    static List<String> tokens(Object purchases)
    {
        List<String> tokens = new ArrayList<>();
        for (Purchase purchase : (Purchase[]) purchases)
            tokens.add(purchase.getPurchaseToken());
        return tokens;
    }

    @Test
    public void priceQueryPricesTheAskedSkusOfBothTypes() throws Exception
    {
        // Types pair with skus by position: coins is asked as a one-time product and
        // club.monthly.default as a subscription. 7 is the request id that is echoed back.
        billing.query(new int[] { 0, 1 }, new String[] { "coins", "club.monthly.default" }, 7);

        Object[] args = engine("onProductPricings");
        // The request id comes back widened to a long, followed by the result code 0.
        assertEquals(7L, args[0]);
        assertEquals(0, args[1]);
        // gems was not asked for; the yearly offer was not either; a subscription is priced by its last phase
        assertEquals(Arrays.asList("coins=990000 0,99 €", "club.monthly.default=4990000 4,99 €"), skus(args[2]));
    }

    @Test
    public void purchaseRecordedByTheStoreIsDroppedUnverifiedAndCarriesItsSku() throws Exception
    {
        ProductDetail club = new ProductDetail(CLUB);
        // Buys the yearly promo offer, the second subscription entry of CLUB, for account acc.
        billing.buy(billing.new Pricing("club.yearly.promo", 29990000, "29,99 €", club, club.subscriptions.get(1)), "acc");

        // The store records the purchase, but the engine gets result 0 with an empty purchase
        // array, because the recorded purchase is dropped as unverified.
        assertArrayEquals(new Object[] { 0, new Purchase[0], false }, engine("onPurchases"));
        assertEquals(1, store.recorded.size());
        // The recorded JSON keeps the account id passed to buy, and getPurchaseSku still recovers
        // club.yearly.promo from that recorded purchase.
        Purchase recorded = new Purchase(store.recorded.get(0), "");
        assertEquals("acc", recorded.getAccountIdentifiers().getObfuscatedAccountId());
        assertEquals("club.yearly.promo", billing.getPurchaseSku(recorded));
    }

    @Test
    public void consumeTellsTheEngineTheStoresAnswer() throws Exception
    {
        store.owned.put("inapp", new ArrayList<>(List.of(OWNED)));

        billing.consume(new Purchase(OWNED, ""), 5);

        // consume answers with the result code and the given id 5 as a long, and the store lists
        // t1 as consumed.
        assertArrayEquals(new Object[] { 0, 5L }, engine("onConsumeResponse"));
        assertEquals(List.of("t1"), store.consumed);
    }

    @Test
    public void acknowledgeReachesTheStore() throws Exception
    {
        store.owned.put("inapp", new ArrayList<>(List.of(OWNED)));

        billing.acknowledge(new Purchase(OWNED, ""));

        // acknowledge is checked on the store's own list rather than through an engine call.
        until(() -> store.acknowledged.contains("t1"));
    }

    @Test
    public void ownedPurchasesAreRetriedUntilTheStoreAnswersOk() throws Exception
    {
        store.owned.put("inapp", new ArrayList<>(List.of(OWNED)));
        store.failure = 6;

        billing.queryPurchases(0, false);
        // While failure is set, the query logs one line under Billing and sends nothing to the
        // engine.
        until(() -> ShadowLog.getLogsForTag("Billing").size() == 1);
        assertTrue(Engine.calls("onPurchases").isEmpty());
        store.failure = 0;
        // After failure is reset, advancing the looper two seconds lets the scheduled retry run.
        // The retry then reports 0, token t1 and true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Object[] args = engine("onPurchases");
        assertEquals(List.of(0, List.of("t1"), true), List.of(args[0], tokens(args[1]), args[2]));
    }

    @Test
    public void finalOwnedPurchasesQueryIsNotRetried() throws Exception
    {
        store.failure = 6;

        billing.queryPurchases(1, true);

        // The failing code 6 reaches the engine at once, with no purchases and no retry.
        assertArrayEquals(new Object[] { 6, new Purchase[0], true }, engine("onPurchases"));
    }

    @Test
    public void subscriptionSupportIsReported() throws Exception
    {
        billing.querySubsSupport(9);

        // The id 9 comes back as a long, next to result 0 and true.
        assertArrayEquals(new Object[] { 9L, 0, true }, engine("onSubsSupport"));
    }

    @Test
    public void tasksWaitWhileConnectingAndRunOnceSetupIsOk()
    {
        List<String> ran = new ArrayList<>();

        // The first task starts connecting, so the state reads 1 and no task runs until the main
        // looper turns.
        billing.runWhenConnected(() -> ran.add("a"));
        billing.runWhenConnected(() -> ran.add("b"));
        assertEquals(1, billing.billingClient.connectionState);
        assertTrue(ran.isEmpty());

        // Idling finishes setup: the state becomes 2 and queued tasks run in the order given. A
        // task added afterwards runs at once.
        ui();
        assertEquals(2, billing.billingClient.connectionState);
        assertEquals(List.of("a", "b"), ran);
        billing.runWhenConnected(() -> ran.add("c"));
        assertEquals(List.of("a", "b", "c"), ran);
    }

    @Test
    public void subscriptionSkusAreAskedByProductAndPricedByOffer() throws Exception
    {
        // Each case pairs the asked skus with the expected pricings. The pricings follow the
        // product's offer order, not the asked order: yearly was asked first but monthly comes
        // back first.
        Object[][] cases = {
            { new String[] { "club.yearly.promo", "club.monthly.default" },
                List.of("club.monthly.default=4990000 4,99 €", "club.yearly.promo=29990000 29,99 €") },
            // a product id ending in ".default.0" is asked and priced as it is
            { new String[] { "vip.default.0" }, List.of("vip.default.0=990000 0,99 €") },
            // a bare product id matches no offer sku
            { new String[] { "club" }, List.of() },
        };
        for (int i = 0; i < cases.length; i++) {
            String[] asked = (String[]) cases[i][0];
            int[] types = new int[asked.length];
            // Every asked sku here is a subscription, so all of them share one type value.
            Arrays.fill(types, 1);
            // Cleared per case so engine() finds exactly one onProductPricings call.
            Engine.clear();

            billing.query(types, asked, i);

            assertEquals(Arrays.toString(asked), cases[i][1], skus(engine("onProductPricings")[2]));
        }
    }

    @Test
    public void accountIdsSplitIntoThreeParts()
    {
        // The identifier is split at its first two slashes, and the third part keeps any slashes
        // after them. Fewer than three parts, or an empty first part, give three nulls.
        Object[][] cases = {
            { "acc/monthly/default", new String[] { "acc", "monthly", "default" } },
            { "acc/monthly/a/b", new String[] { "acc", "monthly", "a/b" } },
            { "acc/monthly", new String[] { null, null, null } },
            { "/monthly/x", new String[] { null, null, null } },
            { "", new String[] { null, null, null } },
        };
        for (Object[] c : cases)
            assertArrayEquals((String) c[0], (String[]) c[1], Billing.splitAccountIdentifier((String) c[0]));
    }

    @Test
    public void purchaseSkuGetsThePlanAndOfferOfItsProfileId() throws Exception
    {
        // Each case is a product id, a profile id and the expected sku. A profile id that splits
        // yields product.plan.offer; a product already ending in .default.0 stays unchanged;
        // otherwise the bare product id comes back.
        String[][] cases = {
            { "club", "acc/monthly/default", "club.monthly.default" },
            { "vip.default.0", "acc/p/default", "vip.default.0" },
            { "coins", "", "coins" },
            { "coins", "not-split", "coins" },
        };
        for (String[] c : cases) {
            Purchase purchase = new Purchase("{\"productId\":\"" + c[0] + "\",\"purchaseToken\":\"t\","
                + "\"obfuscatedProfileId\":\"" + c[1] + "\"}", "");
            assertEquals(c[1], c[2], billing.getPurchaseSku(purchase));
        }
    }

    @Test
    public void purchasesWithoutAValidSignatureAreDropped() throws Exception
    {
        byte[] forged = new byte[256];
        Arrays.fill(forged, (byte) 7);
        List<Purchase> purchases = new ArrayList<>();
        // None of the three signatures verifies, so every purchase fails the check.
        for (String signature : new String[] { "", "A=", Base64.encodeToString(forged, Base64.NO_WRAP) })
            purchases.add(new Purchase(OWNED, signature));
        BillingResult ok = new BillingResult();

        billing.onPurchasesUpdated(ok, purchases);

        // onPurchasesUpdated removes failing purchases from the very list it was given before it
        // answers the engine.
        assertTrue(purchases.isEmpty());
        assertArrayEquals(new Object[] { 0, new Purchase[0], false }, engine("onPurchases"));
    }

    @Test
    public void storeCallsThatTakeTooLongReportTimedOut() throws Exception
    {
        store.owned.put("inapp", new ArrayList<>(List.of(OWNED)));
        Purchase owned = new Purchase(OWNED, "");
        // Each case holds the call, the engine method that answers it, and the expected arguments.
        // Each call reports its own code, with an empty array where data would go.
        Object[][] cases = {
            { (Runnable) () -> billing.query(new int[] { 0 }, new String[] { "coins" }, 3), "onProductPricings",
                new Object[] { 3L, 2, new Billing.Pricing[0] } },
            { (Runnable) () -> billing.consume(owned, 4), "onConsumeResponse",
                new Object[] { 1, 4L } },
            { (Runnable) () -> billing.queryPurchases(0, true), "onPurchases",
                new Object[] { -3, new Purchase[0], true } },
        };
        for (Object[] c : cases) {
            // Cleared per case so that the answer checked is the only call of its name.
            Engine.clear();
            // the store answers nothing while its lock is held
            synchronized (store) {
                ((Runnable) c[0]).run();
                ui();
                // Advancing the looper thirty seconds lets Billing's own timers fire while the
                // store is still blocked, and the answer is read inside the lock.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
                assertArrayEquals((String) c[1], (Object[]) c[2], engine((String) c[1]));
            }
        }
    }
}
