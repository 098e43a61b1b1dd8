/*
 * Connects the app's native code to the Play Billing Library. Requests such as buy, consume,
 * acknowledge and price or purchase queries are wrapped in task objects and posted through the
 * activity's GL view. Results come back through the static dispatch helpers, which reduce response
 * codes to small result types before calling the native callbacks. Product-detail queries go
 * through runWhenConnected, which queues work in pendingRunnables and binds the billing service
 * when idle; onBillingSetupFinished drains that queue in order once setup reports OK. Purchase
 * updates are filtered by RSA signature against a key loaded lazily from a string resource before
 * native code sees them.
 */
package com.valdaren.android.cards.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.Purchase;
import com.valdaren.android.cards.damedepique.R;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.tasks.AckPropertyOrKeyboardTask;
import app.tasks.ConsumeTask;
import app.tasks.DetailsQueryOrLogTask;
import app.tasks.PriceQueryTask;
import app.tasks.ProductBundle;
import app.tasks.PurchaseTask;
import app.tasks.PurchasesQueryTask;
import app.tasks.SubsSupportTask;

import app.core.BillingConnectionListener;
import app.core.BillingLogs;
import app.core.BillingResult;
import app.core.BillingResults;
import app.core.BillingServiceConnection;
import app.core.PendingPurchasesOptions;
import app.core.Phase;
import app.core.PlayStoreClient;
import app.core.Product;
import app.core.ProductBuilder;
import app.core.ProductDetail;
import app.core.ProductDetailsQuery;
import app.core.ProductDetailsResponseListener;
import app.core.ProductListBuilder;
import app.core.PurchaseUpdateListener;
import app.core.PurchasesQueryListener;
import app.core.Subscription;

public class Billing implements BillingConnectionListener, PurchaseUpdateListener {
	/**
	 * Price entry handed to native onProductPricings as part of an array. It is an inner class, so
	 * each instance holds a reference to its Billing.
	 */
	public class Pricing {
		public final String sku;
		public final long amount;
		public final String label;
		public final Subscription extras;
		public final ProductDetail priceInfo;

		public Pricing(
				String sku, long amount, String label,
				ProductDetail priceInfo, Subscription extras) {
			this.sku    = sku;
			this.amount = amount;
			this.label  = label;
			this.priceInfo = priceInfo;
			this.extras = extras;
		}
		public long getAmount() {
			return amount;
		}
		public String getLabel() {
			return label;
		}
		public String getSku() {
			return sku;
		}
	}

	/**
	 * Indexed by the integer type argument of queryProductDetails and queryPurchasesAsync: 0 gives
	 * inapp and 1 gives subs. Any other value used as an index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String[] productTypes = { "inapp", "subs" };
	/**
	 * Matches the last two dot-separated segments of an id, such as .gold.7 at the end of
	 * coins.gold.7, which is the shape getPurchaseSku appends.
	 */
	public static final Pattern skuSuffixPattern =
		Pattern.compile("\\.[^\\.]+\\.[^\\.]+$");

	public final MainActivity activity;
	public final PlayStoreClient billingClient;
	/**
	 * FIFO queue of tasks waiting for a connected client. runWhenConnected fills it, and only
	 * onBillingSetupFinished with an OK result empties it. It has no locking of its own.
	 */
	public final LinkedList pendingRunnables;
	/**
	 * Null until the first purchase update parses it, then reused for every later verification.
	 */
	public PublicKey       publicKey;

	public Billing() {
		super();

		// Depends on MainActivity.instance already being set; if it is null, the check below
		// throws.
		activity = MainActivity.instance;

		PendingPurchasesOptions builder = new PendingPurchasesOptions(false);
		if (activity == null)
			throw new IllegalArgumentException(
			"Please provide a valid Context.");
		// The client and the queue are assigned only on this branch. When oneTimeProducts is false
		// the constructor throws instead, so every constructed Billing has both.
		if (builder.oneTimeProducts) {
			billingClient = new PlayStoreClient(builder, activity, this);
			pendingRunnables = new LinkedList();
		} else
		throw new IllegalArgumentException(
		"Pending purchases for one-time products must be supported.");

		publicKey = null;
	}

	/**
	 * Only a purchase in state 1 that is not yet acknowledged leads to a task; any other purchase
	 * returns silently.
	 */
	public void acknowledge(Object o) {
		final Purchase purchase = (Purchase) o;
		if (purchase.getPurchaseState() != 1)
			return;
		if (purchase.isAcknowledged() == true)
			return;

		activity.glView.post(
			new AckPropertyOrKeyboardTask(18, this, purchase));
	}

	public void buy(Object pricing, String obfuscatedAccountId) {
		activity.glView.post(
			new PurchaseTask(this, pricing, obfuscatedAccountId, 0));
	}

	/**
	 * Uses the same guards as acknowledge, so an already acknowledged purchase is never handed to
	 * ConsumeTask; id goes into the task.
	 */
	public void consume(Object o, long id) {
		final Purchase purchase = (Purchase) o;
		if (purchase.getPurchaseState() != 1)
			return;
		if (purchase.isAcknowledged() == true)
			return;

		activity.glView.post(new ConsumeTask(this, purchase, id, 3));
	}

	/**
	 * Collapses the response to 0 for success and 1 for anything else, so native code cannot tell
	 * failure kinds apart here.
	 */
	public static void dispatchConsumeResponse(
			int resultType, long queryId, Billing listener) {
		listener.onConsumeResponse((resultType == 0) ? 0 : 1, queryId);
	}
	/**
	 * Maps code 0 to result 0, code 3 to 1 and every other code to 2; for example, code 7 arrives
	 * in native code as 2. The list is copied into a Pricing array, which is empty if the list is.
	 */
	public static void dispatchProductPricings(
			Billing listener, long queryId, int resultCode,
			ArrayList pricings) {
		listener.onProductPricings(
			queryId,
			(resultCode == 0) ? 0
				: (
					(resultCode == 3) ? 1 : 2
				),
			(Pricing[]) pricings.toArray(
				(Pricing[]) new Pricing[0]));
	}
	/**
	 * fromQuery is false here, marking purchases that arrived through onPurchasesUpdated.
	 */
	public static void dispatchPurchasesUpdate(
			Billing listener, BillingResult result,
			List purchases) {
		listener.onPurchases(result.responseCode,
			(Purchase[]) purchases.toArray(
				(Purchase[]) new Purchase[0]),
			false);
	}
	/**
	 * Same conversion as dispatchPurchasesUpdate, but with fromQuery set to true.
	 */
	public static void dispatchPurchases(
			Billing listener, ProductBundle bundle) {
		listener.onPurchases(bundle.result.responseCode,
			(Purchase[]) bundle.items.toArray(
				(Purchase[]) new Purchase[0]),
			true);
	}
	/**
	 * Codes -2 and 0 both give result 0, code 3 gives 1 and other codes give 2, while supported is
	 * true only for 0. So code -2 reports result 0 with supported false.
	 */
	public static void dispatchSubsSupport(
			Billing listener, BillingResult result, long queryId) {
		listener.onSubsSupport(queryId,
			(result.responseCode == -2) || (result.responseCode == 0) ? 0 :
				((result.responseCode == 3) ? 1 : 2),
			(result.responseCode == 0));
	}

	/**
	 * Implemented in native code through JNI; the static dispatch helpers call these after
	 * normalizing their arguments.
	 */
	private native void onConsumeResponse( int resultType, long queryId);
	private native void onProductPricings(long queryId, int resultType,
		Pricing[] pricings);
	private native void onPurchases(int resultCode, Purchase[] purchases,
		boolean fromQuery);
	private native void onSubsSupport(     long queryId,
		int resultType,
		boolean supported);

	/**
	 * Requires three slash-separated parts with non-empty first and second parts; the last group
	 * may itself contain slashes.
	 */
	public static final Pattern accountIdPattern =
		Pattern.compile("^([^/]+)/([^/]+)/(.+)$");

	/**
	 * Returns three nulls when the id does not match. For example, a/b/c/d splits into a, b and
	 * c/d, while a/b has no third part and gives three nulls.
	 */
	public static final String[] splitAccountIdentifier(String id) {
		Matcher matcher = accountIdPattern.matcher(id);
		if (matcher.find() == false)
			return new String[] { null, null, null };
		else
			return new String[] {
				matcher.group(1), matcher.group(2), matcher.group(3)
			};
	}

	// Runs the task now when connected, otherwise queues it and
	// starts connecting to the billing service if idle.
	public final void runWhenConnected(Runnable toRun) {
		// Read once. States other than 0 and 2 only queue the task and leave it for a later OK
		// setup result to run.
		int state = billingClient.connectionState;
		if (state == 2) { // connected
			toRun.run();
		} else {
			pendingRunnables.addLast(toRun);

			if (state == 0) { // disconnected
				PlayStoreClient client = billingClient;
				// A client that already reports ready skips binding and flushes the queue at once,
				// including the task just added.
				if (client.isReady()) {
					Log.i("BillingClient", "Service connection is valid. No need to re-initialize.");
					client.logSuccess(BillingLogs.success(6));
					onBillingSetupFinished(BillingResults.OK);
				} else {
					int currentState = client.connectionState;
					int reason = 1;
					if (currentState == 1) { // connecting
						Log.w("BillingClient", "Client is already in the process of connecting to billing service.");
						// A failed setup result does not drain the queue, so the task just added
						// stays queued until a later OK result.
						BillingResult result = BillingResults.ALREADY_CONNECTING;
						client.logFailure(BillingLogs.failure(37, 6, result));
						onBillingSetupFinished(result);
					} else if (client.connectionState == 3) { // closed
						Log.w("BillingClient",
							"Client was already closed and can't be reused. Please create another instance.");
						BillingResult result = BillingResults.CLIENT_CLOSED;
						client.logFailure(BillingLogs.failure(38, 6, result));
						onBillingSetupFinished(result);
					} else {
						// Marked connecting before binding, so further calls while the bind is
						// pending only queue their task.
						client.connectionState = 1;
						Log.i("BillingClient", "Starting in-app billing setup.");
						client.serviceConnection = new BillingServiceConnection(client, this);
						// Resolves the billing service by its bind action and uses only the first
						// match, and only if it belongs to the com.android.vending package, before
						// binding to it by explicit component.
						Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
						intent.setPackage("com.android.vending");
						List<ResolveInfo> services =
							client.context.getPackageManager().queryIntentServices(intent, 0);
						if (services != null && !services.isEmpty()) {
							ServiceInfo serviceInfo = services.get(0).serviceInfo;
							if (serviceInfo != null) {
								String packageName = serviceInfo.packageName;
								String className = serviceInfo.name;
								if ("com.android.vending".equals(packageName) && className != null) {
									ComponentName component = new ComponentName(packageName, className);
									Intent bindIntent = new Intent(intent);
									bindIntent.setComponent(component);
									// Sends the client's library version to the service as an
									// extra on the bind request.
									bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
									if (client.context.bindService(bindIntent, client.serviceConnection, Context.BIND_AUTO_CREATE)) {
										Log.i("BillingClient", "Service was bonded successfully.");
										// After a successful bind the state stays 1, and queued
										// tasks stay queued until onBillingSetupFinished receives
										// OK.
										return;
									}
									Log.w("BillingClient", "Connection to Billing service is blocked.");
									reason = 39;
								} else {
									Log.w("BillingClient", "The device doesn't have valid Play Store.");
									reason = 40;
								}
							}
						} else {
							reason = 41;
						}
						// Each failed bind path ends here. The state goes back to 0 so a later
						// call can try again, and the reason code set above goes into the failure
						// log.
						client.connectionState = 0;
						Log.i("BillingClient", "Billing service unavailable on device.");
						BillingResult result = BillingResults.SERVICE_UNAVAILABLE;
						client.logFailure(BillingLogs.failure(reason, 6, result));
						onBillingSetupFinished(result);
					}
				}
			}
		}
	}

	@Override
	public void     onBillingServiceDisconnected() {
	}
	@Override
	public void    onBillingSetupFinished(BillingResult result) {
		// Only an OK result drains the queue; any failure leaves tasks queued for the next
		// attempt.
		if (result.responseCode == BillingResults.OK.responseCode) {
			// Polls until the queue is empty instead of iterating, so tasks added while draining
			// also run here, in FIFO order.
			while (true) {
				final Runnable toRun =
					(Runnable) pendingRunnables.pollFirst();
				if (toRun == null)
					break;
				toRun.run();
			}
		}
	}

	/**
	 * Builds an extended sku from the first product id and the second and third parts of the
	 * profile id. For example, product coins with profile x/gold/7 gives coins.gold.7. Ids ending
	 * in .default.0, or purchases without a matching profile id, return the product id unchanged,
	 * and an empty product list gives null.
	 */
	public String getPurchaseSku(Object object) {
		Purchase obj = (Purchase) object;
		List< String > products = obj.getProducts();
		if ((products == null) || products.isEmpty())
			return null;
		String sku       = products.get(0);
		if (sku.endsWith(".default.0") == true)
			return sku;
		AccountIdentifiers accountID = obj.getAccountIdentifiers();
		if (accountID == null)
			return sku;
		String  accId    = accountID.getObfuscatedProfileId();
		if (accId == null)
			return sku;
		String[] accSubs = splitAccountIdentifier(accId);
		// A null second part means the profile id did not match accountIdPattern.
		if (accSubs[1] == null)
			return sku;
		return sku+"."+accSubs[1]+"."+
			((accSubs[2] == null) ? "default" : accSubs[2]);
	}

	@Override
	public void onPurchasesUpdated(BillingResult offerConfig,
                                List< Purchase > purchases) {
		int responseCode = offerConfig.responseCode;
		// A null list ends here with no callback to native code.
		if (purchases == null)
			return;

		// drop purchases whose signature does not match the store key
		for (ListIterator i = purchases.listIterator();
				i.hasNext(); ) {
			Purchase purchase = (Purchase) i.next();
			// The key is decoded from the base64 X.509 resource only once. A malformed key throws
			// RuntimeException out of this callback.
			if (publicKey == null) {
				String pk = activity.getString(R.string.gplay_pubkey);
				try {
					byte[] der = Base64.decode(pk, Base64.DEFAULT);
					KeyFactory kf = KeyFactory.getInstance("RSA");
					publicKey = kf.generatePublic(new X509EncodedKeySpec(der));
				} catch (NoSuchAlgorithmException ex) {
					throw new RuntimeException(ex);
				} catch (InvalidKeySpecException ex) {
					throw new RuntimeException(ex);
				}
			}

			PublicKey key       = publicKey;
			String    information = purchase.getOriginalJson();
			String    signature   = purchase.getSignature();

			boolean result = false;
			byte[] sig;
			// A signature that is not valid base64 leaves result false, so the purchase is
			// dropped.
			try {
				sig = Base64.decode(signature, Base64.DEFAULT);
			} catch (IllegalArgumentException ex) {
				sig = null;
			}
			if (sig != null) {
				try {
					// Verifies SHA1withRSA over the original JSON encoded with the platform
					// default charset. Key or signature errors count as a mismatch, while a
					// missing algorithm throws.
					Signature instance = Signature.getInstance("SHA1withRSA");
					instance.initVerify(key);
					instance.update(information.getBytes());
					result = instance.verify(sig);
				} catch (NoSuchAlgorithmException ex) {
					throw new RuntimeException(ex);
				} catch (InvalidKeyException ex) {
					result = false;
				} catch (SignatureException ex) {
					result = false;
				}
			}
			if (result == false)
				i.remove();
		}

		for (final Purchase purchase : (List< Purchase >) purchases) {
			final String    purchaseToken = purchase.getPurchaseToken();
			AccountIdentifiers accountID = purchase.getAccountIdentifiers();
			if (accountID != null)
				splitAccountIdentifier(accountID.getObfuscatedProfileId()).toString();
			for (final String sku : purchase.getProducts()) {
			}
		}
		// Queued on the GL view, so native onPurchases receives the filtered purchases there, with
		// the response code from offerConfig and fromQuery false.
		activity.glView.queueEvent(() -> {
			dispatchPurchasesUpdate(this, offerConfig, purchases);
		});
	}

	public void     query(
			int[] types, String[] products, long queryId) {
		// Hands the product ids, their types and queryId to the task along with this Billing.
		activity.glView.post(new PriceQueryTask(
			this, products, types, queryId, 0));
	}

	/**
	 * Unlike the posted tasks, this method builds the request itself and runs it through
	 * runWhenConnected, so it waits for a connected client. An empty list answers the callback
	 * synchronously with OK and no details.
	 */
	public final void     queryProductDetails(
			int                       type,
			ArrayList                 products,
			ProductDetailsResponseListener cb) {
		if (products.isEmpty() == true) {
			BillingResult response  = new BillingResult();
			response.responseCode = 0;
			response.debugMessage = "";
			cb.onProductDetailsResponse(response, new ArrayList());
			return;
		}

		// Each id becomes a Product whose type comes from productTypes[type], so the products in
		// one call share that type.
		ArrayList   skusToProcess = new ArrayList();
		for (String sku : (ArrayList< String >) products) {
			ProductBuilder builder = new ProductBuilder(0);
			builder.productId = sku;
			builder.productType = productTypes[type];
			if ("first_party"
					.equals(builder.productType)) {
				throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
			}
			if (builder.productId == null)
				throw new IllegalArgumentException(
					"Product id must be provided.");

			if (builder.productType == null)
				throw new IllegalArgumentException(
					"Product type must be provided.");

			Product product = new Product(builder);
			skusToProcess.add(product);
		}

		ProductListBuilder builder = new ProductListBuilder(null);

		ArrayList uniqueProducts = skusToProcess;
		if (uniqueProducts.isEmpty() == true)
			throw new IllegalArgumentException(
				"Product list cannot be empty.");

		// play_pass_subs products are left out of the type count; more than one remaining type
		// throws.
		HashSet productType = new HashSet();
		for (Product product :
					(ArrayList< Product >) uniqueProducts) {
			if ("play_pass_subs".equals(product.productType) == false)
				productType.add(product.productType);
		}
		if (productType.size() > 1) {
			throw new IllegalArgumentException(
				"All products should be of the same product type.");
		}
		// The request holds an unmodifiable copy, so later changes to the working list don't reach
		// it.
		builder.productList = Collections.unmodifiableList(new ArrayList(uniqueProducts));
		ProductDetailsQuery params = new ProductDetailsQuery(builder);
		runWhenConnected(new DetailsQueryOrLogTask(this, params, cb, 6));
	}

	public void     queryPurchases(int type, boolean isFinal) {
		// Passes type and isFinal through to the task unchanged.
		activity.glView.post(
			new PurchasesQueryTask(
				this,
				type,
				isFinal,
				2));
	}

	public void     querySubsSupport(long queryId) {
		activity.glView.post(
				new SubsSupportTask(0, queryId, this));
	}

	/**
	 * Type -1 answers the callback synchronously with OK and an empty list; other types select a
	 * product type from productTypes. The query goes straight to billingClient without
	 * runWhenConnected, so it does not wait for a connection.
	 */
	public final void     queryPurchasesAsync(
			int                              type,
			PurchasesQueryListener cb) {
		if (type == -1) {
			BillingResult response  = new BillingResult();
			response.responseCode = 0;
			response.debugMessage = "";
			cb.onQueryPurchasesResponse(response, new ArrayList());
			return;
		}

		Phase params = new Phase(4, 0);

		String productType = productTypes[type];
		params.label = productType;
		if (productType == null)
			throw new IllegalArgumentException(
				"Product type must be set");

		Phase params__ = new Phase(params);

		billingClient.queryPurchasesAsync(params__, cb);
	}

}
