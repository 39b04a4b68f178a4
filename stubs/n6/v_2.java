// Stand-in for Play Billing's connection to the Play Store billing service (shrunk name).
package n6;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class v_2 implements ServiceConnection {
    private final d_2 client;
    private final e_2 listener;

    public v_2(d_2 client, e_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Reports OK at once, where Play Billing first checks billing support.
        client.a = 2;
        listener.onBillingSetupFinished(y_2.h);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
        listener.onBillingServiceDisconnected();
    }
}
