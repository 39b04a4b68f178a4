// Stand-in for Firebase's data-transport registrar: there is no transport here, so its factory gives nothing.
package com.google.firebase.datatransport;

import ie.c_2;

public class TransportRegistrar {
    public static Object a(c_2 container) {
        return null;
    }
}
