// Stand-in for Play Billing's SkuDetailsResponseListener (shrunk name).
package n6;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface m_2 {
    void onSkuDetailsResponse(g_2 billingResult, List<SkuDetails> skuDetailsList);
}
