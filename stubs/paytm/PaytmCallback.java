// Stand-in for the Paytm PG SDK's transaction callback.
package paytm;

import android.os.Bundle;

public interface PaytmCallback {
    void someUIErrorOccurred(String message);

    void onTransactionResponse(Bundle response);

    void onErrorLoadingWebPage(int code, String message, String url);

    void onTransactionCancel(String message, Bundle response);

    void networkNotAvailable();

    void clientAuthenticationFailed(String message);

    void onBackPressedCancelTransaction();
}
