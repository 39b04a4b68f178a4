// Stand-in for Google Analytics' e-commerce Product (shrunk name): the product's fields, built but never sent.
package ma;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public final Map<String, String> a = new HashMap<>();
    public final Map<String, String> values = a;

    public a_2 a(double price) {
        a.put("pr", Double.toString(price));
        return this;
    }

    public a_2 updatePrice(double price) {
        return a(price);
    }
}
