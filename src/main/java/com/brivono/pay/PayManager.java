package com.brivono.pay;

import android.app.Activity;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.brivono.pay.alipay.PayInfo;
import com.brivono.pay.alipay.PayResult;
import com.garvarel.library.utils.UiKit;

import org.jdeferred.Promise;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class PayManager {

    private static PayManager instance;

    public synchronized static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Pays the order with Alipay off the main thread. The promise fails when the order can't be
     * signed (no or a bad private key in the pay config).
     */
    public Promise<PayResult, Throwable, Void> payAlipa(final Activity activity, final PayInfo payInfo) {
        return UiKit.defer().when(() -> {
            String orderInfo = buildOrderInfo(payInfo);
            return new PayResult(new PayTask(activity).payV2(orderInfo, true));
        });
    }

    /**
     * The app order: its parameters URL-encoded, then the RSA2 signature over the sorted plain
     * parameters.
     */
    private String buildOrderInfo(PayInfo payInfo) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date now = new Date();
        JSONObject bizContent = new JSONObject();
        bizContent.put("timeout_express", "30m");
        bizContent.put("product_code", "QUICK_MSECURITY_PAY");
        bizContent.put("total_amount", String.format(Locale.US, "%.2f", payInfo.getAmount()));
        bizContent.put("subject", payInfo.getSubject());
        bizContent.put("body", payInfo.getBody());
        bizContent.put("out_trade_no", new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(now));

        Map<String, String> params = new TreeMap<>();
        params.put("app_id", payInfo.getAppId());
        params.put("biz_content", bizContent.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", format.format(now));
        params.put("version", "1.0");

        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            String separator = plain.length() == 0 ? "" : "&";
            plain.append(separator).append(param.getKey()).append('=').append(param.getValue());
            encoded.append(separator).append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return encoded + "&sign=" + URLEncoder.encode(sign(plain.toString(), payInfo.getRsaPrivate()), "UTF-8");
    }

    private String sign(String content, String rsaPrivate) throws Exception {
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(rsaPrivate, Base64.DEFAULT));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(keySpec));
        signature.update(content.getBytes("UTF-8"));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
