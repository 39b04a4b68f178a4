// Stand-in for Play Billing's SkuDetailsParams (shrunk name): product type and ids.
package n6;

import java.util.List;

public class l_2 {
    public String a;
    public List<String> b;
}
