// Stand-in for Play services' ConnectionResult: the result of a failed connection.
package com.google.android.gms.common;

public class ConnectionResult {
}
