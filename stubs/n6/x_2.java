// Stand-in for Play Billing's event logger interface (shrunk name).
package n6;

import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgl;

public interface x_2 {
    void a(zzgh event);

    void b(zzgl event);
}
