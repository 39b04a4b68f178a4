// Stand-in for the Paytm PG SDK's debug flag.
package debug;

public class DebugFlags {
    public static boolean isDebuggable;
}
