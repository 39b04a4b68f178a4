package app.registry;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import component.Component;

import components.AdditionalComponents;
import components.PrimaryComponents;
import components.SecondaryComponents;

import state.RegistryState;

/**
 * Holds the combined, unmodifiable set of known components.
 */
public class ComponentRegistry {
    public static final Set<Component> ALLOWED_ITEMS;
    static {
        // A component listed in more than one source set is kept once, at the position of its
        // first appearance, so Primary entries always come first.
        Set<Component> set = new LinkedHashSet<>();
        set.addAll(PrimaryComponents.ALL);
        set.addAll(SecondaryComponents.ALL);
        set.addAll(AdditionalComponents.ALL);
        // Insertion order of the source sets is preserved
        ALLOWED_ITEMS = Collections.unmodifiableSet(set);
    }

    public final RegistryState state = new RegistryState();

}
