// Stand-in for the PhonePe SDK's payment-gateway server answer: an error, a body and the app to open.
package b2bresponse;

import core.SafeJsonObject;

public class B2BResponse {
    public ResponseError error;
    public SafeJsonObject body;
    public TargetApp targetApp;
}
