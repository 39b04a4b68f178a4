// Stand-in for the Paytm PG SDK's order: the parameters of one transaction.
package paytm;

import java.util.HashMap;
import java.util.Map;

public class PaytmConfig {
    public Map<String, String> params;

    public PaytmConfig(HashMap<String, String> params) {
        this.params = params;
    }
}
