/*
 * Same pattern as the app configuration store, but for PayConfig under the key PayConfig: a
 * synchronized lazy singleton that writes toString() text and parses it back as JSON.
 */
package com.garvarel.library.qcloud.manager;

import android.text.TextUtils;

import com.garvarel.library.AppUtils;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.qcloud.model.PayConfig;
import com.garvarel.library.utils.JsonUtils;

public class PayConfigManager {

    private static PayConfigManager mInstance;

    public synchronized static PayConfigManager getInstance() {
        if (mInstance == null)
            mInstance = new PayConfigManager();
        return mInstance;
    }

    /**
     * Falls back to a new PayConfig when the stored text is empty or when reading or parsing
     * throws.
     */
    public PayConfig getPayConfig() {
        PayConfig payConfig;
        try {
            String payConfigStr = AppSharePreferenceMgr.get(AppUtils.getContext(), "PayConfig", "").toString();
            if (TextUtils.isEmpty(payConfigStr)) {
                payConfig = new PayConfig();
            } else {
                payConfig = JsonUtils.getEntity(payConfigStr, PayConfig.class);
            }
        } catch (Exception e) {
            payConfig = new PayConfig();
        }

        return payConfig;
    }

    /**
     * A null cityInfo is ignored and the stored value is kept.
     */
    public void putPayConfig(PayConfig cityInfo) {
        if (cityInfo == null)
            return;
        AppSharePreferenceMgr.put(AppUtils.getContext(), "PayConfig", cityInfo.toString());
    }
}
