package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;

import component.Component;

import org.junit.Test;

public class ComponentRegistryTest {
    @Test
    public void keepsEachComponentOnceInFirstSeenOrder() {
        assertEquals(Arrays.asList(Component.CARD, Component.UPI, Component.NETBANKING, Component.WALLET, Component.EMI, Component.PAYLATER),
                new ArrayList<>(ComponentRegistry.ALLOWED_ITEMS));
        assertThrows(UnsupportedOperationException.class, () -> ComponentRegistry.ALLOWED_ITEMS.add(Component.CARD));
    }
}
