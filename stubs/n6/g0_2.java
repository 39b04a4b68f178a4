// Stand-in for Play Billing's old-API buy-intent request (shrunk name): with no billing service bound it answers "billing unavailable".
package n6;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class g0_2 implements Callable<Bundle> {
    public g0_2(d_2 client, String skuId, String skuType) {
    }

    @Override
    public Bundle call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        bundle.putString("DEBUG_MESSAGE", "Billing service unavailable on device.");
        return bundle;
    }
}
