// Stand-in for Play Billing's table of ready-made results (shrunk names).
package n6;

public final class y_2 {
    public static final g_2 b = new g_2(3, "Billing service unavailable on device.");
    public static final g_2 c = new g_2(5, "Client is already in the process of connecting to billing service.");
    public static final g_2 f = new g_2(-2, "Client does not support extra params.");
    public static final g_2 h = new g_2(0, "");
    public static final g_2 i = new g_2(-1, "Service connection is disconnected.");
    public static final g_2 j = new g_2(-3, "Timeout communicating with service.");
    public static final g_2 k = new g_2(-2, "Client does not support subscriptions.");
    public static final g_2 l = new g_2(-2, "Client does not support multi-item purchases.");
    public static final g_2 m = new g_2(-2, "Client does not support offer_id_token.");
    public static final g_2 n = new g_2(-2, "Client does not support ProductDetails.");
    public static final g_2 p = new g_2(5, "The list of SKUs can't be empty or the listener is null.");

    private y_2() {
    }

    public static g_2 a(int responseCode, String debugMessage) {
        return new g_2(responseCode, debugMessage);
    }
}
