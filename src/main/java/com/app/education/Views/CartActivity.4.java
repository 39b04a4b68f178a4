package com.app.education.Views;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;
import com.razorpay.PaymentResultWithDataListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import n6.g_2;
import n6.l_2;
import n6.m_2;
import n6.y_2;
import org.json.JSONException;
import org.json.JSONObject;

// Starts Google In-App purchase flows: queries the product details, then builds and launches
// the billing purchase flow.
public class CartActivity extends EduGorillaBaseAppCompatActivity implements PaymentResultWithDataListener, n6.k_2 {
    public n6.c_2 billingClient;
    private String productIdForCancel;
    
    /**
     * Reads "product_id" from the server response and queries its "inapp" details. If the key is
     * missing, the JSONException is only printed and no query is made.
     */
    private void startPaymentByGoogleInApp(JSONObject serverResponseObj) {
        if (this.billingClient.b()) {
            ArrayList<String> skuList = new ArrayList<>();
            try {

                skuList.add(serverResponseObj.getString("product_id"));
                // This runs only after the first getString succeeded. If the key is missing,
                // productIdForCancel keeps its earlier value.
                productIdForCancel = serverResponseObj.getString("product_id");

                // Query the details of the in-app product.
                l_2 params = new l_2();
                params.a = "inapp";
                params.b = new ArrayList<>(skuList);

                // The purchase step runs only when billingResult.a is 0 and the list is non-null.
                // An empty list still gets through here and is dropped by the isEmpty check in the
                // next method.
                billingClient.c(params, new m_2() {
                    @Override
                    public void onSkuDetailsResponse(g_2 billingResult, List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (billingResult.a == 0
                                && skuDetailsList != null) {
                            startPaymentByGoogleInAppSecondCall(skuDetailsList);
                            return;
                        }
                        Log.d("CartActivity", "onSkuDetailsResponse: can't query product");
                        Toast.makeText(CartActivity.this, "Can not query product ", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("CartActivity", "startPaymentByGoogleInApp: billing client not ready");
        }
    }


    /**
     * Buys only the first SKU of the queried list. An empty list does nothing: no toast, no log
     * and no billing call.
     */
    private void startPaymentByGoogleInAppSecondCall(List<SkuDetails> skuDetailsList) {
        if (!skuDetailsList.isEmpty()) {
            n6.f_2.b_2.a_2 offerParamsBuilder = new n6.f_2.b_2.a_2();
            // This must stay true. With no old purchase and no external transaction id given, the
            // check at the "must be provided" throw would fire if it were false.
            offerParamsBuilder.a = true;

            SkuDetails skuDetails = skuDetailsList.get(0);

            ArrayList<SkuDetails> skusToBuy = new ArrayList<>();
            skusToBuy.add(skuDetails);
            boolean hasSkus = !skusToBuy.isEmpty();
            if (!hasSkus) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            if (!hasSkus) {
                throw null;
            }
            if (skusToBuy.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            // With the single SKU added above, this block never runs. The type and package checks
            // matter only if skusToBuy ever holds more than one entry, and "play_pass_subs"
            // entries are exempt from both checks.
            if (skusToBuy.size() > 1) {
                SkuDetails firstDetails = skusToBuy.get(0);
                String firstType = firstDetails.a();
                int size = skusToBuy.size();
                for (int index = 0; index < size; index++) {
                    SkuDetails otherDetails = skusToBuy.get(index);
                    if (!firstType.equals("play_pass_subs") && !otherDetails.a().equals("play_pass_subs")
                            && !firstType.equals(otherDetails.a())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackageName = firstDetails.b();
                int packageCount = skusToBuy.size();
                for (int index = 0; index < packageCount; index++) {
                    SkuDetails otherDetails = skusToBuy.get(index);
                    if (!firstType.equals("play_pass_subs") && !otherDetails.a().equals("play_pass_subs")
                            && !firstPackageName.equals(otherDetails.b())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

            // Build the purchase flow parameters for the queried SKU.
            n6.f_2 flowParams = new n6.f_2();
            // A non-empty b() on the first SKU sets this to true. That makes hasExtraParams 1
            // further down, so the purchase then needs bClient.k, or it fails with event 18.
            flowParams.a = hasSkus && !skusToBuy.get(0).b().isEmpty();
            flowParams.b = null;
            flowParams.c = null;
            Objects.requireNonNull(offerParamsBuilder);
            int hasOldPurchase;
            // TextUtils.isEmpty(null) is true, so hasOldPurchase is always 0 and
            // hasExternalTransactionId is always false here. Neither check below can throw,
            // because offerParamsBuilder.a was set to true.
            if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
                hasOldPurchase = 0;
            } else {
                hasOldPurchase = 1;
            }
            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
            if (hasOldPurchase != 0 && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            if (!offerParamsBuilder.a && hasOldPurchase == 0 && !hasExternalTransactionId) {
                throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            }
            n6.f_2.b_2 updateParams = new n6.f_2.b_2();
            updateParams.a = null;
            updateParams.c = 0;
            updateParams.d = 0;
            updateParams.b = null;
            flowParams.d = updateParams;
            flowParams.f = new ArrayList<>(skusToBuy);
            flowParams.g = false;
            flowParams.e = zzai.zzk();

            // billingClient must really be an n6.d_2 here. Any other implementation ends in a
            // ClassCastException before any billing call is made.
            n6.d_2 bClient = (n6.d_2) this.billingClient;

            // On this path only event 12 is logged, and bClient.e is never called. Every other
            // failure path below both logs and calls bClient.e.
            if (bClient.d != null && bClient.d.b != null) {
                n6.x_2 resultLogger;
                g_2 result;
                zzgh resultEvent;
                // If bClient.b() is false, the flow fails with event 2 and y_2.i before any bundle
                // is built.
                if (!bClient.b()) {
                    resultLogger = bClient.f;
                    result = y_2.i;
                    resultEvent = n6.w_2.b(2, 2, result);
                } else {
                    ArrayList<SkuDetails> skus = new ArrayList<>();
                    skus.addAll(flowParams.f);
                    List productDetailsParamsList = flowParams.e;
                    SkuDetails firstSku = (SkuDetails) zzan.zza(skus, null);
                    n6.f_2.a_2 firstProductParams = (n6.f_2.a_2) zzan.zza(productDetailsParamsList, null);
                    if (firstSku == null) {
                        Objects.requireNonNull(firstProductParams);
                        throw null;
                    }
                    String skuId = firstSku.b.optString("productId");
                    String skuType = firstSku.a();
                    // Any type other than "subs" passes without bClient.i. Subscriptions without
                    // it fail with event 9.
                    if (!skuType.equals("subs") || bClient.i) {
                        n6.f_2.b_2 currentUpdateParams;
                        int hasExtraParams;
                        if (flowParams.b == null && flowParams.c == null && (currentUpdateParams = flowParams.d).b == null
                                && currentUpdateParams.c == 0 && currentUpdateParams.d == 0 && !flowParams.a
                                && !flowParams.g) {
                            hasExtraParams = 0;
                        } else {
                            hasExtraParams = 1;
                        }
                        n6.x_2 errorLogger;
                        int errorEventId;
                        g_2 errorResult;
                        // These support checks run in a fixed order: extra params (18), then
                        // multi-item (19), then ProductDetails (20). Only the first one that fails
                        // is logged and passed to bClient.e.
                        if (hasExtraParams != 0 && !bClient.k) {
                            zzb.zzl("BillingClient", "Current client doesn't support extra params for buy intent.");
                            errorLogger = bClient.f;
                            errorEventId = 18;
                            errorResult = y_2.f;
                        } else if (skus.size() > 1 && !bClient.p) {
                            zzb.zzl("BillingClient", "Current client doesn't support multi-item purchases.");
                            errorLogger = bClient.f;
                            errorEventId = 19;
                            errorResult = y_2.l;
                        } else {
                            // Non-empty product details need bClient.q. Otherwise the flow ends
                            // with event 20 after the support checks above.
                            if (productDetailsParamsList.isEmpty() || bClient.q) {
                                int failureEventId;
                                Callable callable;
                                if (bClient.k) {
                                    boolean pendingPurchasesEnabled = bClient.l;
                                    boolean alternativeBillingEnabled = bClient.s;
                                    Bundle bundle = com.google.android.gms.internal.auth.a_2.b("playBillingLibraryVersion",
                                            bClient.b);
                                    n6.f_2.b_2 purchaseUpdate = flowParams.d;
                                    int prorationMode = purchaseUpdate.d;
                                    // d takes precedence over c, and the key is left out when both
                                    // are 0. For example, d=0 and c=2 puts 2. Both were set to 0
                                    // above, so nothing is added for this flow.
                                    if (prorationMode != 0 || (prorationMode = purchaseUpdate.c) != 0) {
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        bundle.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        bundle.putString("obfuscatedProfileId", flowParams.c);
                                    }
                                    if (flowParams.g) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d.a)) {
                                        bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d.b)) {
                                        bundle.putString("originalExternalTransactionId", flowParams.d.b);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    if (pendingPurchasesEnabled) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBillingEnabled) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    int skuPackageNameSet;
                                    ArrayList<String> additionalSkus;
                                    ArrayList<String> additionalSkuTypes;
                                    if (!skus.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        int hasOfferType = 0;
                                        boolean hasSerializedDocId = false;
                                        // Each per-SKU list gets exactly one entry per SKU, even
                                        // an empty one, so its indices line up with skus.
                                        // skuDetailsTokens is the exception: it keeps only
                                        // non-empty tokens. For example, two SKUs where only the
                                        // second has offer_id "x" give SKU_OFFER_ID_LIST = ["",
                                        // "x"].
                                        for (SkuDetails sku : skus) {
                                            if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                                            }
                                            String offerIdToken = sku.b.optString("offerIdToken");
                                            // Falls back to the snake_case key when the camelCase
                                            // one is missing or empty.
                                            if (offerIdToken.isEmpty()) {
                                                offerIdToken = sku.b.optString("offer_id_token");
                                            }
                                            String offerId = sku.b.optString("offer_id");
                                            int offerType = sku.b.optInt("offer_type");
                                            String serializedDocId = sku.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            hasOfferType |= offerType != 0 ? 1 : 0;
                                            hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                            serializedDocIds.add(serializedDocId);
                                        }
                                        // A list is put into the bundle only if at least one of
                                        // its entries is non-empty (or non-zero for offer types).
                                        // Otherwise the key is left out entirely.
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (hasOfferIdToken) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType != 0) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocId) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        int skuCount = skus.size();
                                        skuPackageNameSet = 1;
                                        // The first SKU travels separately as skuId. Only SKUs
                                        // from index 1 onward go into additionalSkus, so three
                                        // SKUs give two entries here.
                                        if (skuCount > 1) {
                                            additionalSkus = new ArrayList<>(skus.size() - 1);
                                            additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                                            for (int index = 1; index < skus.size(); index++) {
                                                additionalSkus.add(skus.get(index).b.optString("productId"));
                                                additionalSkuTypes.add(skus.get(index).a());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        skuPackageNameSet = 1;
                                        additionalSkus = new ArrayList<>(productDetailsParamsList.size() - 1);
                                        additionalSkuTypes = new ArrayList<>(productDetailsParamsList.size() - 1);
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        if (productDetailsParamsList.size() > 0) {
                                            Objects.requireNonNull((n6.f_2.a_2) productDetailsParamsList.get(0));
                                            throw null;
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // If the bundle carries offer id tokens but bClient.n is
                                    // false, the request is refused with event 21. The method
                                    // returns before any buy intent is requested.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !bClient.n) {
                                        n6.x_2 iapVersionLogger = bClient.f;
                                        g_2 iapVersionResult = y_2.m;
                                        zzgh iapVersionEvent = n6.w_2.b(21, 2, iapVersionResult);
                                        ((n6.z_2) iapVersionLogger).a(iapVersionEvent);
                                        bClient.e(iapVersionResult);
                                        return;
                                    }
                                    // skuPackageNameSet drops to 0 when the first SKU has no
                                    // package name, which rules out version 15 below.
                                    if (!TextUtils.isEmpty(firstSku.b())) {
                                        bundle.putString("skuPackageName", firstSku.b());
                                    } else {
                                        if (firstProductParams != null) {
                                            throw null;
                                        }
                                        skuPackageNameSet = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }

                                    // PROXY_PACKAGE comes from the intent that started this
                                    // activity. If that package is not installed, the version is
                                    // recorded as the literal "package not found" rather than
                                    // failing the flow.
                                    Intent intent = getIntent();
                                    if (intent == null) {
                                        zzb.zzl("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try {
                                            bundle.putString("proxyPackageVersion", bClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // The first matching rule wins: 17 if q is set and product
                                    // details exist; 15 if o is set and skuPackageName was
                                    // written; 9 if l is set; otherwise 6. For example, q false, o
                                    // true, an empty package name and l true give 9.
                                    int apiVersion = bClient.q && !productDetailsParamsList.isEmpty() ? 17
                                            : bClient.o && skuPackageNameSet != 0 ? 15 : bClient.l ? 9 : 6;
                                    // failureEventId is logged only when the returned bundle is
                                    // null. A non-null bundle with a non-zero response code is
                                    // logged as 23.
                                    failureEventId = 78;
                                    callable = new n6.r_2(bClient, apiVersion, skuId, skuType, flowParams, bundle);
                                } else {
                                    failureEventId = 80;
                                    callable = new n6.g0_2(bClient, skuId, skuType);
                                }

                                // Request the buy intent from the billing service and launch it.
                                Future future = bClient.h(callable, 5000L, null, bClient.c);
                                launchFlow:
                                {
                                    n6.x_2 failureLogger;
                                    int failureCode;
                                    g_2 failureResult;
                                    try {
                                        g_2 launchResult;
                                        // A null future is treated as a failure (event 25) without
                                        // waiting.
                                        if (future == null) {
                                            n6.x_2 launchLogger = bClient.f;
                                            launchResult = y_2.i;
                                            zzgh launchEvent = n6.w_2.b(25, 2, launchResult);
                                            ((n6.z_2) launchLogger).a(launchEvent);
                                        } else {
                                            // This blocks the calling thread for up to 5000 ms. A
                                            // timeout or cancellation is reported as code 4 with
                                            // y_2.j. Any other exception is reported as code 5
                                            // with y_2.i.
                                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                            int responseCode = zzb.zzb(buyIntentBundle, "BillingClient");
                                            String debugMessage = zzb.zzh(buyIntentBundle, "BillingClient");
                                            // On response 0 the PendingIntent is handed to
                                            // ProxyBillingActivity. The labeled break skips all
                                            // failure logging, and bClient.e is not called on this
                                            // path.
                                            if (responseCode == 0) {
                                                Intent proxyIntent = new Intent(this, ProxyBillingActivity.class);
                                                proxyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                                startActivity(proxyIntent);
                                                break launchFlow;
                                            }
                                            zzb.zzl("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            launchResult = y_2.a(responseCode, debugMessage);
                                            n6.x_2 launchLogger = bClient.f;
                                            zzgh launchEvent = n6.w_2.b(buyIntentBundle != null ? 23 : failureEventId, 2, launchResult);
                                            ((n6.z_2) launchLogger).a(launchEvent);
                                        }
                                        bClient.e(launchResult);
                                        return;
                                    } catch (TimeoutException | CancellationException e) {
                                        zzb.zzm("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                        failureLogger = bClient.f;
                                        failureCode = 4;
                                        failureResult = y_2.j;
                                    } catch (Exception e) {
                                        zzb.zzm("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                        failureLogger = bClient.f;
                                        failureCode = 5;
                                        failureResult = y_2.i;
                                    }
                                    zzgh failureEvent = n6.w_2.b(failureCode, 2, failureResult);
                                    ((n6.z_2) failureLogger).a(failureEvent);
                                    bClient.e(failureResult);
                                    return;
                                }
                                g_2 okResult = y_2.h;
                                return;
                            }
                            zzb.zzl("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            errorLogger = bClient.f;
                            errorEventId = 20;
                            errorResult = y_2.n;
                        }
                        zzgh errorEvent = n6.w_2.b(errorEventId, 2, errorResult);
                        ((n6.z_2) errorLogger).a(errorEvent);
                        bClient.e(errorResult);
                        return;
                    }
                    zzb.zzl("BillingClient", "Current client doesn't support subscriptions.");
                    resultLogger = bClient.f;
                    result = y_2.k;
                    resultEvent = n6.w_2.b(9, 2, result);
                }
                ((n6.z_2) resultLogger).a(resultEvent);
                bClient.e(result);
            } else {
                n6.x_2 resultLogger = bClient.f;
                zzgh resultEvent = n6.w_2.b(12, 2, y_2.p);
                ((n6.z_2) resultLogger).a(resultEvent);
            }
        }
    }


}
