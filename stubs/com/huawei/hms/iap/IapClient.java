// Stand-in: HUAWEI in-app purchases (billing). Consumables only. It answers unpaid:
// the cashier pays nothing by itself, and only a test's own call to pay() makes a purchase paid and owned.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IapClient {
    public static final String CASHIER = "com.huawei.hms.iap.CASHIER";
    // 60000: cancelled; 60050: no HUAWEI ID signed in; 60051: not owned
    private static final Map<String, String> owned = new LinkedHashMap<>();
    private static int lastToken;

    public Task<IsEnvReadyResult> isEnvReady() {
        if (!AccountAuthManager.signedIn) {
            return Task.forException(new IapApiException(new Status(60050, new Intent("com.huawei.hms.account.SIGN_IN"))));
        }
        return Task.forResult(new IsEnvReadyResult());
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        return Task.forResult(new ProductInfoResult(req.getProductIds()));
    }

    /**
     * The cashier is a plain intent with this stub's CASHIER action, carrying only the product id
     * and the payload.
     */
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent cashier = new Intent(CASHIER).putExtra("productId", req.getProductId())
                .putExtra("developerPayload", req.getDeveloperPayload());
        return Task.forResult(new PurchaseIntentResult(new Status(0, cashier)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        if (data == null) {
            return new PurchaseResultInfo(60000, null);
        }
        return new PurchaseResultInfo(data.getIntExtra("returnCode", 60000), data.getStringExtra("inAppPurchaseData"));
    }

    /**
     * Ignores the request's price type and returns every owned purchase in one list, whereas the
     * store returns only the requested type.
     */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> data = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        for (String purchase : owned.values()) {
            data.add(purchase);
            signatures.add(sign(purchase));
        }
        return Task.forResult(new OwnedPurchasesResult(data, signatures));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        if (owned.remove(req.getPurchaseToken()) == null) {
            return Task.forException(new IapApiException(new Status(60051, null)));
        }
        return Task.forResult(new ConsumeOwnedPurchaseResult());
    }

    // A test's own call: the user pays at the cashier that this intent started; returns the cashier's result.
    public static Intent pay(Intent cashier) throws JSONException {
        String token = "token" + (++lastToken);
        String purchase = new JSONObject().put("productId", cashier.getStringExtra("productId"))
                .put("developerPayload", cashier.getStringExtra("developerPayload"))
                .put("purchaseToken", token).put("purchaseState", 0).toString();
        owned.put(token, purchase);
        return new Intent().putExtra("returnCode", 0).putExtra("inAppPurchaseData", purchase)
                .putExtra("inAppDataSignature", sign(purchase));
    }

    // a checksum in place of the store's signature
    private static String sign(String purchase) {
        return Integer.toHexString(purchase.hashCode());
    }
}
