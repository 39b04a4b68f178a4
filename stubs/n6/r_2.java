// Stand-in for Play Billing's buy-intent request (shrunk name): with no billing service bound it answers "billing unavailable".
package n6;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class r_2 implements Callable<Bundle> {
    public r_2(d_2 client, int apiVersion, String skuId, String skuType, f_2 params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        bundle.putString("DEBUG_MESSAGE", "Billing service unavailable on device.");
        return bundle;
    }
}
