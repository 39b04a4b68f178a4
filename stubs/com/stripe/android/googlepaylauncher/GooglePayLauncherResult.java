// Stand-in for the Stripe SDK's Google Pay result (Google Pay is not available here).
package com.stripe.android.googlepaylauncher;

public class GooglePayLauncherResult {
}
