// Stand-in for the PhonePe SDK's payment-gateway view model: its state, and a log line for intents that cannot be opened.
package b2bpg;

import androidx.lifecycle.MutableLiveData;

import util.Logger;

public class B2BPGViewModel {
    public final MutableLiveData<B2BPGState> state = new MutableLiveData<>();

    public static void reportIntentFailure(String uri, String packageName, String reason) {
        Logger.info("B2BPGViewModel", reason + ": " + uri + " (" + packageName + ")");
    }
}
