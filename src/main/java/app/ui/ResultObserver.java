package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import b2bpg.B2BPGState;
import b2bpg.B2BPGViewModel;

import b2bresponse.B2BResponse;
import b2bresponse.ResponseError;
import b2bresponse.TargetApp;

import checks.NullSafetyChecks;

import collections.MapBuilder;

import com.phonepe.intent.sdk.ui.B2BPGActivity;
import com.stripe.android.googlepaylauncher.GooglePayLauncherResult;
import com.stripe.android.googlepaylauncher.StripeGooglePayActivity;
import com.stripe.android.paymentsheet.ui.BaseSheetActivity;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;
import com.stripe.android.view.PaymentMethodsActivity;

import core.AnalyticsEvent;
import core.SafeJsonObject;

import di.ObjectFactory;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

import sdk.SdkGlobals;

import text.StringChecks;

import tuples.KeyValue;

import util.AnalyticsManager;
import util.Logger;

/**
 * Forwards each observed value to one screen, chosen by kind. Kind 0 handles a B2BPGActivity in
 * full. An ApiResponse becomes one of: an app launch from an intent URL, a redirect URL shown in
 * the activity, a UPI collect result posted back to the view model, or an error Intent passed to
 * u(0, …). A TransactionResult becomes a result Intent. Kinds 1 to 3, and the default, cast target
 * and value to fixed types and hand them to a static callback on that screen class. A wrong type
 * for kind throws ClassCastException.
 */
public final class ResultObserver implements Observer {

    /**
     * Cast according to kind to B2BPGActivity, StripeGooglePayActivity, BaseSheetActivity,
     * ChallengeFragment or PaymentMethodsActivity. Any kind other than 0 to 3 goes to
     * PaymentMethodsActivity.
     */
    public final Object target;

    public final int kind;

    public ResultObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        // Stays null until an error path creates it. Every path that reaches the shared putExtra
        // at the end of the ApiResponse branch assigns it first.
        Intent intent = null;
        Object obj = this.target;

        // kind selects which screen's callback this observer forwards to
        switch (kind) {
            case 0: {
                B2BPGActivity this$0 = (B2BPGActivity) obj;
                B2BPGState state = (B2BPGState) value;
                // Never reassigned, so every "condition ? str : …" below yields null on its first
                // arm.
                String str = null;

                int companionValue = B2BPGActivity.y;
                NullSafetyChecks.checkParameterNotNull(this$0, "this$0");
                if(state instanceof B2BPGState.ApiResponse){
                    B2BResponse response = ((B2BPGState.ApiResponse) state).response;
                    ResponseError errorInfo = response.error;
                    // A missing error object and a missing code are treated alike. Only a
                    // non-blank code selects ERROR_B2B_API_RETURNED_ERROR.
                    String errorCode = errorInfo == null? null : errorInfo.code;
                    String errorKey;
                    if (!(errorCode == null || StringChecks.isBlank(errorCode))) {
                        intent = new Intent();
                        errorKey = "ERROR_B2B_API_RETURNED_ERROR";
                    } else {
                        SafeJsonObject body = response.body;
                        Boolean success = body == null ? null : (Boolean)body.get("success");
                        // Only a "success" value equal to Boolean.TRUE continues. Any other value,
                        // or a null body, ends with ERROR_SDK_NOT_ABLE_TO_PARSE_B2B_RESPONSE.
                        if(NullSafetyChecks.areEqual(success, Boolean.TRUE)) {
                            // All four values come from data.instrumentResponse: intentUrl and
                            // type are read directly, while url and method come from its
                            // redirectInfo child.
                            String intentUrl = (String)SafeJsonObject.getOrNull ((JSONObject)SafeJsonObject.getOrNull ((JSONObject)response.body.get("data"), "instrumentResponse"), "intentUrl");
                            String redirectUrl = (String)SafeJsonObject.getOrNull ((JSONObject)SafeJsonObject.getOrNull ((JSONObject)SafeJsonObject.getOrNull ((JSONObject)response.body.get("data"), "instrumentResponse"), "redirectInfo"), "url");
                            String redirectMethod = (String)SafeJsonObject.getOrNull ((JSONObject)SafeJsonObject.getOrNull ((JSONObject)SafeJsonObject.getOrNull ((JSONObject)response.body.get("data"), "instrumentResponse"), "redirectInfo"), "method");
                            String instrumentType = (String)SafeJsonObject.getOrNull ((JSONObject)SafeJsonObject.getOrNull ((JSONObject)response.body.get("data"), "instrumentResponse"), "type");
                            // The order of checks sets priority: a non-blank intentUrl first, then
                            // a GET redirect, then UPI_COLLECT. For example, a response with both
                            // intentUrl and a GET redirectInfo.url only launches the intent.
                            if (!(intentUrl==null || StringChecks.isBlank(intentUrl))) {
                                Logger.debug("B2BPGActivity", "handling intent URL");
                                TargetApp appInfo = response.targetApp;
                                String appPackage = appInfo == null? null : appInfo.packageName;
                                // A missing targetApp or package name becomes "", which the blank
                                // check below catches.
                                String targetPackage = appPackage == null? "" : appPackage;
                                Uri uri = Uri.parse(intentUrl);
                                String message = String.format("request activity start for result for uri = {%s}.", Arrays.copyOf(new Object[]{uri}, 1));
                                NullSafetyChecks.checkExpressionNotNull(message, "format(format, *args)");
                                Logger.info("B2BPGActivity", message);
                                // For a blank package, calls reportIntentFailure with
                                // TARGET_APP_PACKAGE_NAME_NULL. It then passes u an Intent
                                // carrying ERROR_TARGET_APP_PACKAGE_NAME_IS_NULL with result code
                                // 0.
                                if (StringChecks.isBlank(targetPackage)) {
                                    // This and each later guard on x call throwUninitialized. The
                                    // throw null after it makes sure the block cannot fall through
                                    // even if that helper returns.
                                    if(this$0.x == null) {
                                        NullSafetyChecks.throwUninitialized("b2BPGViewModel");
                                        throw null;
                                    }
                                    B2BPGViewModel.reportIntentFailure(uri == null? str : uri.toString(), targetPackage, "TARGET_APP_PACKAGE_NAME_NULL");
                                    Logger.info("B2BPGActivity", "Target app package name is null");
                                    Intent errorIntent = new Intent();
                                    errorIntent.putExtra("key_error_code", "ERROR_TARGET_APP_PACKAGE_NAME_IS_NULL");
                                    this$0.u(0, errorIntent);
                                }
                                Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                                // Restricting the VIEW intent to the target package means
                                // resolveActivity below succeeds only if that app can handle the
                                // uri.
                                viewIntent.setPackage(targetPackage);
                                // If the activity is already finishing, returns without launching
                                // anything or sending any error.
                                if(this$0.isFinishing()) {
                                    return;
                                }
                                String startMessage = String.format("starting activity for intent = {%s}.", Arrays.copyOf(new Object[]{viewIntent.toString()}, 1));
                                NullSafetyChecks.checkExpressionNotNull(startMessage, "format(format, *args)");
                                Logger.info("B2BPGActivity", startMessage);
                                // A non-null resolveActivity result means an activity exists for
                                // the intent. On that path, the code sends
                                // B2B_PG_OPEN_APP_FOR_INTENT_SUCCESS with the uri, package,
                                // merchant id and signature, then launches the app.
                                if(viewIntent.resolveActivity(this$0.getPackageManager()) != null) {
                                    if(this$0.x == null) {
                                        NullSafetyChecks.throwUninitialized("b2BPGViewModel");
                                        throw null;
                                    }
                                    String url = uri == null? str : uri.toString();
                                    // merchantAppId is null when f is null or appContext is unset,
                                    // because str is null. The pair below then uses "" in its
                                    // place; the same holds for the signature.
                                    String merchantAppId = this$0.f == null || ObjectFactory.appContext == null ? str : ObjectFactory.appContext.getPackageName();
                                    String merchantSignature = this$0.f == null ? str : ObjectFactory.getPackageSignature();
                                    KeyValue<String, ?>[] pairs = new KeyValue[]{
                                            new KeyValue<>("intentUri", url),
                                            new KeyValue<>("targetPackageName", targetPackage),
                                            new KeyValue<>("merchantAppId", merchantAppId == null ? "" : merchantAppId),
                                            new KeyValue<>("merchantPackageSignature", merchantSignature == null ? "" : merchantSignature)
                                    };
                                    Map<String, ?> paramsMap = MapBuilder.mapOf(pairs);
                                    ObjectFactory objectFactory = SdkGlobals.objectFactory;
                                    if(objectFactory == null) {
                                        NullSafetyChecks.throwUninitialized("objectFactory");
                                        throw null;
                                    }
                                    AnalyticsManager analyticsManagerContract = objectFactory.get(AnalyticsManager.class);
                                    AnalyticsEvent analyticsEvent = analyticsManagerContract.createEvent("B2B_PG_OPEN_APP_FOR_INTENT_SUCCESS");
                                    // Copies the map's entries into the event one by one before
                                    // sending it.
                                    for(Map.Entry<String, ?> entry : paramsMap.entrySet()){
                                        analyticsEvent.put(entry.getKey(), entry.getValue());
                                    }
                                    analyticsManagerContract.send(analyticsEvent);
                                    // The launched app's result returns to the activity with
                                    // request code 725, not to this observer.
                                    this$0.startActivityForResult(viewIntent, 725);
                                    return;
                                }
                                if(this$0.x == null) {
                                    NullSafetyChecks.throwUninitialized("b2BPGViewModel");
                                    throw null;
                                }
                                // No handler exists for the package, so this calls
                                // reportIntentFailure with INTENT_RESOLVE_ACTIVITY_NULL. It then
                                // falls through to the shared error Intent with
                                // ERROR_APP_NOT_FOUND_WITH_GIVEN_PACKAGE_NAME.
                                String failedUrl = uri == null? str: uri.toString();
                                B2BPGViewModel.reportIntentFailure(failedUrl, targetPackage, "INTENT_RESOLVE_ACTIVITY_NULL");
                                intent = new Intent();
                                errorKey = "ERROR_APP_NOT_FOUND_WITH_GIVEN_PACKAGE_NAME";
                            }else {
                                // A redirect needs a non-blank url and a method matching "GET".
                                // For example, a url with method POST skips ahead to the
                                // UPI_COLLECT check.
                                if(!((redirectUrl==null || StringChecks.isBlank(redirectUrl))) && StringChecks.isEqual(redirectMethod, "GET", true)){
                                    Logger.debug("B2BPGActivity", "handling redirect URL");
                                    if(this$0.x == null) {
                                        NullSafetyChecks.throwUninitialized("b2BPGViewModel");
                                        throw null;
                                    }
                                    String merchantAppId = this$0.f == null || ObjectFactory.appContext == null? str : ObjectFactory.appContext.getPackageName();
                                    String merchantSignature = this$0.f == null? str: ObjectFactory.getPackageSignature();
                                    // redirectUrl is already known to be non-null here, from the
                                    // branch condition.
                                    NullSafetyChecks.checkParameterNotNull(redirectUrl, "url");
                                    KeyValue<String, ?>[] pairs = new KeyValue[]{new KeyValue<>("url", redirectUrl), new KeyValue<>("merchantAppId", merchantAppId == null ? "" : merchantAppId), new KeyValue<>("merchantPackageSignature", merchantSignature == null ? "" : merchantSignature)};
                                    Map<String, ?> paramsMap = MapBuilder.mapOf(pairs);
                                    ObjectFactory objectFactory = SdkGlobals.objectFactory;
                                    if(objectFactory == null) {
                                        NullSafetyChecks.throwUninitialized("objectFactory");
                                        throw null;
                                    }
                                    AnalyticsManager analyticsManagerContract = objectFactory.get(AnalyticsManager.class);
                                    AnalyticsEvent analyticsEvent = analyticsManagerContract.createEvent("B2B_PG_WEBVIEW_OPENING_STARTED");
                                    for(Map.Entry<String, ?> entry : paramsMap.entrySet()){
                                        analyticsEvent.put(entry.getKey(), entry.getValue());
                                    }
                                    analyticsManagerContract.send(analyticsEvent);
                                    // Always true here, since the branch condition already
                                    // required a non-blank redirectUrl.
                                    if(!StringChecks.isBlank(redirectUrl)){
                                        // Makes e visible before b loads the redirect URL, and the
                                        // handler then returns.
                                        this$0.e.setVisibility(View.VISIBLE);
                                        this$0.b(redirectUrl);
                                    }
                                    return;
                                }
                                // Sends B2B_PG_HANDLE_COLLECT, then posts TransactionResult("OK",
                                // FALSE, null) to the view model's state. When the branch below
                                // handles that value, it gives result code -1 with key_txn_result
                                // "OK".
                                if(StringChecks.isEqual(instrumentType, "UPI_COLLECT", true)){
                                    Logger.debug("B2BPGActivity", "handling UPI collect");
                                    if(this$0.x == null) {
                                        NullSafetyChecks.throwUninitialized("b2BPGViewModel");
                                        throw null;
                                    }
                                    ObjectFactory objectFactory = SdkGlobals.objectFactory;
                                    if(objectFactory == null) {
                                        NullSafetyChecks.throwUninitialized("objectFactory");
                                        throw null;
                                    }
                                    AnalyticsManager analyticsManagerContract = objectFactory.get(AnalyticsManager.class);
                                    AnalyticsEvent event = analyticsManagerContract.createEvent("B2B_PG_HANDLE_COLLECT");
                                    analyticsManagerContract.send(event);
                                    B2BPGViewModel viewModel = this$0.x;
                                    if(viewModel == null) {
                                        NullSafetyChecks.throwUninitialized("b2BPGViewModel");
                                        throw null;
                                    }
                                    viewModel.state.setValue(new B2BPGState.TransactionResult("OK", Boolean.FALSE, null));
                                    return;
                                }
                                Logger.Backend backend = Logger.backend;
                                // Logs the warning only when a Logger.backend is set and reports
                                // level 2 as loggable. The response then fails with
                                // ERROR_SDK_NOT_ABLE_TO_PARSE_B2B_RESPONSE.
                                if(backend != null && backend.isLoggable(2)){
                                    Log.w("B2BPGActivity", "Not able to handle intent or redirect URL");
                                }
                                intent = new Intent();
                                errorKey = "ERROR_SDK_NOT_ABLE_TO_PARSE_B2B_RESPONSE";
                            }
                        }else{
                            intent = new Intent();
                            errorKey = "ERROR_SDK_NOT_ABLE_TO_PARSE_B2B_RESPONSE";
                        }
                    }
                    // The ApiResponse error paths meet here: the chosen code goes into
                    // key_error_code, and u receives result code 0.
                    intent.putExtra("key_error_code", errorKey);
                    this$0.u(0, intent);
                }else if(state instanceof B2BPGState.TransactionResult){
                    String txnResult = ((B2BPGState.TransactionResult) state).result;
                    Boolean cancelled = ((B2BPGState.TransactionResult) state).cancelled;
                    Bundle extras = ((B2BPGState.TransactionResult) state).extras;
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("key_txn_result", txnResult);
                    if (extras != null) {
                        resultIntent.putExtras(extras);
                    }
                    // Result code 0 only when cancelled is exactly TRUE; FALSE or null give -1.
                    // Extras are merged after key_txn_result is set, so a "key_txn_result" entry
                    // in extras replaces it.
                    this$0.u(NullSafetyChecks.areEqual(cancelled, Boolean.TRUE) ? 0 : -1, resultIntent);
                }
                // Any B2BPGState that is neither ApiResponse nor TransactionResult is ignored.
                return;
            }
            case 1: {
                StripeGooglePayActivity this$0 = (StripeGooglePayActivity) obj;
                GooglePayLauncherResult googlePayLauncherResult = (GooglePayLauncherResult) value;

                // Passes the Google Pay launcher result and the activity to the static u.
                StripeGooglePayActivity.u(this$0, googlePayLauncherResult);
                return;
            }
            case 2: {
                BaseSheetActivity this$0 = (BaseSheetActivity) obj;
                Boolean bool = (Boolean) value;

                // Passes the Boolean value, which may be null, and the activity to the static E.
                BaseSheetActivity.E(this$0, bool);
                return;
            }
            case 3: {
                ChallengeFragment this$0 = (ChallengeFragment) obj;
                String result = (String) value;

                // Passes the String result and the fragment to the static f.
                ChallengeFragment.f(this$0, result);
                return;
            }
            default: {
                PaymentMethodsActivity this$0 = (PaymentMethodsActivity) obj;
                String result = (String) value;

                // Reached for kind 4 and for any other value outside 0 to 3. It passes the String
                // result and the activity to the static u.
                PaymentMethodsActivity.u(this$0, result);
                return;
            }
        }
    }
}
