// Stand-in for Play Billing's event logger (shrunk name): writes the events to the log.
package n6;

import android.util.Log;

import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgl;

public class z_2 implements x_2 {
    @Override
    public void a(zzgh event) {
        Log.d("BillingLogger", "failure " + event);
    }

    @Override
    public void b(zzgl event) {
        Log.d("BillingLogger", "success " + event);
    }
}
