package com.app.education.Adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.CustomDialogs.LogoutDialog;
import com.app.education.Modals.AttemptedModal;
import com.app.education.Modals.MultipleVideoCoursesModal;
import com.app.education.Modals.TestDetailsModal;
import com.app.education.Views.ReferAndEarnActivity;
import com.app.education.Views.ReferAndEarnActivity$showCouponCodes$1$1;
import com.stripe.android.view.PaymentMethodsAdapter;

import org.json.JSONObject;

import sdk.AnalyticsEvent;
import sdk.JsonUtils;
import sdk.RequestParams;
import storage.ObjectFactory;
import storage.ObjectFactoryHolder;
import upi.UpiPaymentSession;

/**
 * kind picks the casts for both owner and payload. 7, and any value outside 0 to 6, goes to
 * launchUpiApp.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public final Object owner;
    public final Object payload;

    public ActionClickListener(@NonNull Object owner, @NonNull Object payload, int id) {
        kind = id;

        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: AttemptedAdapter.onRetakeClick((AttemptedAdapter) owner, (AttemptedModal) payload, view); break;
            // payload must be a boxed Integer here, or the cast throws.
            case 1: BoughtAdapter.BoughtViewHolder.onStartTestClick((BoughtAdapter.BoughtViewHolder) owner, (Integer) payload, view); break;
            case 2: ClassroomTestListAdapter.onTestClick((ClassroomTestListAdapter) owner, (TestDetailsModal) payload, view); break;
            case 3: MultipleVideoCoursesAdapter.onCourseClick((MultipleVideoCoursesAdapter) owner, (MultipleVideoCoursesModal) payload, view); break;
            case 4: LogoutDialog.onConfirmClick((LogoutDialog) owner, (CustomAlertDialog) payload, view); break;
            case 5: ReferAndEarnActivity$showCouponCodes$1$1.onCouponCopyClick((ReferAndEarnActivity) owner, (JSONObject) payload, view); break;
            case 6: PaymentMethodsAdapter.f((PaymentMethodsAdapter) owner, (RecyclerView.ViewHolder) payload, view); break;
            default: launchUpiApp((UpiPaymentSession) owner, (RequestParams) payload, view); break;
        }
    }

    // Opens the chosen UPI app with the redirect URL and remembers which app was used.
    private static final void launchUpiApp(UpiPaymentSession this$0, RequestParams params, View v) {
        // The event is logged before the launch, so it is recorded even if starting the app fails.
        AnalyticsEvent event = this$0.analytics.createEvent("SDK_UPI_APP_STARTED");
        event.put("upiAppName", (String) params.get("appName"));
        this$0.analytics.logEvent(event);

        final Intent intent = new Intent();
        // The component is this package plus a class name read from preferences, keyed by the same
        // package name.
        String packageName = params.getPackageName();
        ObjectFactoryHolder holder = (ObjectFactoryHolder) params
                .getObjectFactory()
                .getInstance(ObjectFactory.class);
        String appKey = params.getPackageName();
        intent.setClassName(
                packageName,
                holder.getPreferences().getString(appKey, null));

        intent.setAction(Intent.ACTION_VIEW);
        // The URI is the "redirectURL" field of the "data" object in paymentData.
        intent.setData(Uri.parse((String) JsonUtils.get((JSONObject) this$0.paymentData
                .get("data"), "redirectURL")));

        ((ObjectFactoryHolder) params
                .getObjectFactory()
                .getInstance(ObjectFactory.class))
                .putString("f2aa8191-1945-4b84-a511-6bdae6556280", params.getPackageName());

        // The package name was stored under the fixed key just above. The dialog closes before the
        // app is started.
        this$0.dialog.dismiss();
        // The result arrives with request code 1234, so the activity must match that same number.
        this$0.activity.startActivityForResult(intent, 1234);
    }
}
