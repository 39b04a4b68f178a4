// Stand-in for Play Billing's BillingFlowParams and its nested parameter classes (shrunk names).
package n6;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public List e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    public static class a_2 {
    }

    public static class b_2 {
        public String a;
        public String b;
        public int c;
        public int d;

        public static class a_2 {
            public boolean a;
        }
    }
}
