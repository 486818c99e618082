// Stand-in for Alipay SDK's PayTask: the Alipay billing service. It checks that the order is a
// signed app order and answers unpaid ("6001", the user left the payment) unless a test's own
// call to answerNext set the answer for the next payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String nextResultStatus;

    /**
     * The activity is ignored: no payment screen is shown, unlike Alipay's, which opens one.
     */
    public PayTask(Activity activity) {
    }

    /** Sets the resultStatus of the next signed order's payment; later payments answer unpaid again. */
    public static void answerNext(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                try {
                    order.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Map<String, String> result = new HashMap<>();
        if (isEmpty(order.get("app_id")) || isEmpty(order.get("biz_content")) || isEmpty(order.get("sign"))) {
            result.put("resultStatus", "4000");
            return result;
        }
        String status = nextResultStatus;
        nextResultStatus = null;
        result.put("resultStatus", status == null ? "6001" : status);
        return result;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
