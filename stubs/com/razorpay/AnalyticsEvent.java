// Stand-in for the Razorpay SDK's analytics events (the one the SMS receiver sends).
package com.razorpay;

public enum AnalyticsEvent {
    AUTO_READ_OTP_SMS_RETRIEVER_API_TIMEOUT
}
