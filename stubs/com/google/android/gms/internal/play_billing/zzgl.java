// Stand-in for Play Billing's internal success event.
package com.google.android.gms.internal.play_billing;

public final class zzgl {
    private final int operation;

    public zzgl(int operation) {
        this.operation = operation;
    }

    @Override
    public String toString() {
        return "operation=" + operation;
    }
}
