// Stand-in for the Facebook SDK's CallbackManagerImpl: no Facebook activity runs here, so no result is ever for it.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

public class CallbackManagerImpl implements CallbackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false; the real one dispatches results.
        return false;
    }
}
