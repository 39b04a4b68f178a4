// Stand-in for the PhonePe intent SDK: builds the intent that opens the PhonePe app; the app's answer comes back through onActivityResult.
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhonePe {
    private static boolean initialised;

    public static void init(Context context) {
        initialised = true;
    }

    public static Intent getImplicitIntent(Context context, B2BPGRequest request, String packageName) throws PhonePeInitException {
        if (!initialised) {
            throw new PhonePeInitException("PhonePe.init was not called");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl()));
        intent.setPackage(packageName);
        intent.putExtra("data", request.getData());
        intent.putExtra("checksum", request.getChecksum());
        return intent;
    }
}
