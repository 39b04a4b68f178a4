// Stand-in for Play services' CommonStatusCodes: the status codes the app compares.
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int DEVELOPER_ERROR = 10;
    public static final int TIMEOUT = 15;
}
