// Stand-in for Play services' SmsRetrieverClient.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;

public class SmsRetrieverClient {
    public Task<Void> startSmsRetriever() {
        // Succeeds at once; unlike Play services, nothing listens for SMS.
        return new Task<>(null, null);
    }
}
