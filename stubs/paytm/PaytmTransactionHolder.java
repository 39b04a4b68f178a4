// Stand-in for the Paytm PG SDK's holder of the callback the payment screen reports to.
package paytm;

public class PaytmTransactionHolder {
    private static PaytmTransactionHolder instance;
    public PaytmCallback callback;

    public static synchronized PaytmTransactionHolder getInstance() {
        if (instance == null) {
            instance = new PaytmTransactionHolder();
        }
        return instance;
    }
}
