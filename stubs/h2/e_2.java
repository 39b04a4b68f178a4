// Stand-in for Play Billing's pending-purchases parameters (shrunk name).
package h2;

public class e_2 {
    public final int a;

    public e_2(int flags) {
        this.a = flags;
    }
}
