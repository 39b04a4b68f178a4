/*
 * Builds a Retrofit service for the given interface from ApiClient's shared instance. create and
 * createService behave the same, and noCache chooses which client is used.
 */
package com.app.education.Adapter;

import com.app.education.Retrofit.ApiClient;

public class ApiServiceFactory {
    public static <T> T create(boolean noCache, Class<T> service) {
        return createService(noCache, service);
    }

    public static <T> T createService(boolean noCache, Class<T> service) {
        return ApiClient.getInstance().getClient(noCache).create(service);
    }
}
