// Stand-in for a payment SDK's list of additional checkout components.
package components;

import java.util.Arrays;
import java.util.List;

import component.Component;

public final class AdditionalComponents {
    public static final List<Component> ALL = Arrays.asList(Component.PAYLATER, Component.CARD);
}
