// Stand-in for the PhonePe SDK's target app: the package to open.
package b2bresponse;

public class TargetApp {
    public String packageName;
}
