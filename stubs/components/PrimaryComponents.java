// Stand-in for a payment SDK's list of primary checkout components.
package components;

import java.util.Arrays;
import java.util.List;

import component.Component;

public final class PrimaryComponents {
    public static final List<Component> ALL = Arrays.asList(Component.CARD, Component.UPI, Component.NETBANKING);
}
