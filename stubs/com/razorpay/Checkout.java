// Stand-in for Razorpay checkout (com.razorpay.Checkout): no payment page, no key; a payment stays unpaid unless a test declared it paid.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;
    private static String declaredPaymentId;

    /** Test hook: the next opened checkout succeeds with this payment id. */
    public static void declarePaid(String paymentId) {
        declaredPaymentId = paymentId;
    }

    /** Reports the result to the activity (a PaymentResultListener) on the main thread: cancelled unless declared paid. */
    public void open(final Activity activity, JSONObject options) {
        final String paymentId = declaredPaymentId;
        declaredPaymentId = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PaymentResultListener listener = (PaymentResultListener) activity;
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled by user");
                }
            }
        });
    }
}
