// Stand-in for Play Billing's BillingClientStateListener (shrunk name).
package n6;

public interface e_2 {
    void onBillingSetupFinished(g_2 billingResult);

    void onBillingServiceDisconnected();
}
