// Stand-in for the Paytm PG SDK's service: the one transaction in progress.
package paytm;

public class PaytmController {
    private static PaytmController instance;
    public PaytmConfig config;
    public String mid;
    public String orderId;
    public boolean isTransactionStarted;
    public PaytmCallback callback;

    public static synchronized PaytmController getInstance() {
        if (instance == null) {
            instance = new PaytmController();
        }
        return instance;
    }

    public synchronized void stopService() {
        isTransactionStarted = false;
        config = null;
        callback = null;
    }
}
