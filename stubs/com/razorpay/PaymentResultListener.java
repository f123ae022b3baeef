// Stand-in for Razorpay (com.razorpay.PaymentResultListener): the checkout's result callbacks, implemented by the paying activity.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
