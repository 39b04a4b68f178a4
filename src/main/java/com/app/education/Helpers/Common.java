/*
 * Declares OTPListener, a callback that receives a one-time code string.
 */
package com.app.education.Helpers;

public class Common {
    public interface OTPListener {
        void onOTPReceived(String otp);
    }
}
