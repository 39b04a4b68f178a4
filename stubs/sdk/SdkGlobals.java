// Stand-in for the PhonePe SDK's globals: its object factory.
package sdk;

import di.ObjectFactory;

public final class SdkGlobals {
    public static ObjectFactory objectFactory;
}
