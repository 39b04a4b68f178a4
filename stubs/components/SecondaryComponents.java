// Stand-in for a payment SDK's list of secondary checkout components.
package components;

import java.util.Arrays;
import java.util.List;

import component.Component;

public final class SecondaryComponents {
    public static final List<Component> ALL = Arrays.asList(Component.WALLET, Component.UPI, Component.EMI);
}
