// Stand-in for Play Billing's internal failure event.
package com.google.android.gms.internal.play_billing;

public final class zzgh {
    private final int reason;
    private final int operation;
    private final int responseCode;

    public zzgh(int reason, int operation, int responseCode) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return "reason=" + reason + " operation=" + operation + " code=" + responseCode;
    }
}
