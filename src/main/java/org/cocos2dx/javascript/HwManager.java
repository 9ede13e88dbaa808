/*
 * Wraps HMS account, game-service and in-app-purchase calls in static methods that share one
 * Activity stored by setActivity, which every client here is built from. init runs the JosApps
 * start-up with an anti-addiction exit hook; on success it shows the floating buoy and hands off
 * to AppActivity.login, and on failure it exits, shows an exit-only network dialog or retries.
 * Payment is a chain of async callbacks: goPay checks the IAP environment, showComm fetches the
 * product for AppActivity.orderID, hwPay opens the purchase screen with request code 6666, and
 * buyResult consumes a returned purchase before reporting AppActivity.buySuccess. budan replays
 * pending consumables through buyResult, and each failure callback in the chain writes
 * "bFinishPay" true through SPUtil.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentSender;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.utils.ResourceLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.util.DebugUtil;
import org.cocos2dx.javascript.util.SPUtil;
import org.json.JSONException;

public class HwManager {
    private static String TAG = "test HwManager";
    /**
     * Built in setActivity; showFloatWindow and hideFloatWindow dereference it directly, so
     * setActivity has to run before either of them.
     */
    private static BuoyClient buoyClient;
    private static Activity activity;
    /**
     * Assigned only by jmLogin. cancelAuthorization and signOut return early while it is null, so
     * they do nothing until jmLogin has run.
     */
    public static AccountAuthService service;
    /**
     * Turned true only in init's success callback and never reset in this class.
     */
    public static boolean hasInit = false;
    /**
     * Shared by every init call and never reset, so retries are capped over the whole process
     * lifetime, not per call. The network-error branch does not touch it.
     */
    private static int initRetries = 0;

    /**
     * Builds an account service with the default auth params and tries a silent sign-in, which
     * shows no UI. Both outcomes are only logged, so callers get no signal back. The service is
     * kept in the static field for cancelAuthorization and signOut.
     */
    public static void jmLogin(){
        AccountAuthParams authParams=new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).createParams();
        service=AccountAuthManager.getService(activity,authParams);
        Task<AuthAccount> task=service.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                DebugUtil.d(TAG,"displayName:"+authAccount.getDisplayName());
                DebugUtil.d(TAG,"accountFlag:"+authAccount.getAccountFlag());
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only an ApiException yields a logged status code; any other exception type is
                // ignored.
                if (e instanceof ApiException){
                    ApiException apiException = (ApiException) e;
                    DebugUtil.e(TAG,"sign failed status:" + apiException.getStatusCode());
                }
            }
        });
    }
    // 取消授权
    public static void cancelAuthorization() {
        if(service == null){
            return;
        }
        Task<Void> task = service.cancelAuthorization();
        task.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // The outcome is read from the completed task itself. On failure, only an
                // ApiException has its status code logged.
                if(task.isSuccessful()){
                    DebugUtil.d(TAG,"onSuccess: ");
                }else{
                    Exception exception = task.getException();
                    if (exception instanceof ApiException) {
                        int statusCode = ((ApiException) exception).getStatusCode();
                        DebugUtil.e(TAG,"onFailure: " + statusCode);
                    }
                }
            }
        });
    }

    // 使当前帐号退出登录
    public static void signOut() {
        if(service == null){
            return;
        }
        Task<Void> task = service.signOut();
        task.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Runs whether sign-out succeeded or failed, because this is a completion listener
                // rather than a success listener.
                DebugUtil.d(TAG,"signOut complete");
            }
        });
    }

    /**
     * Expected to be the first call: it stores the activity and builds the buoy client from it,
     * and the other methods use both.
     */
    public static void setActivity(Activity act){
        activity=act;
        buoyClient= Games.getBuoyClient(activity);
    }

    public static void init(){
        AccountAuthParams authParams=null;
        // The "hwedu" channel gets the plain account auth param; every other channel value falls
        // to the game variant.
        if(Constants.sChannel=="hwedu"){
            authParams=AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM;
        }else{
            authParams=AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        }
        JosAppsClient appsClient= JosApps.getJosAppsClient(activity);
        // For the "hw" and "hwiaa" channels, the activity is handed to the HMS resource loader as
        // its context before init starts.
        if(Constants.sChannel=="hw" || Constants.sChannel=="hwiaa"){
            ResourceLoaderUtil.setmContext(activity);
        }
        appsClient.init(new AppParams(authParams, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                //系统强制要求游戏停止游戏
                activity.finish();
                // Finishing the activity and then calling System.exit(0) ends the whole process,
                // so no game code runs after this callback.
                System.exit(0);
            }
        }))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        //初始化成功
                        DebugUtil.d(TAG, "init success");
                        // The flag is set before the buoy is shown and before AppActivity.login
                        // runs, so login already sees hasInit as true.
                        hasInit = true;
                        showFloatWindow();
                        AppActivity.login();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            int statusCode = apiException.getStatusCode();
                            // Two of the checked codes are terminal: 7401 exits at once, and 7002
                            // shows a tip plus the exit-only dialog. 907135003 and any unlisted
                            // code re-run init while retries remain.
                            if (statusCode == 7401) {
                                //用户不同意协议，游戏不可继续进入服务
                                DebugUtil.i(TAG, "has reject the protocol");
                                activity.finish();
                                System.exit(0);
                            } else if(statusCode == 7002){
                                //网络异常
                                DebugUtil.i(TAG,"Network error");
                                AppActivity.showTip("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
                                // This branch never retries. The dialog it shows can only close
                                // the app.
                                showDialog();
                            } else if(statusCode == 907135003) {
                                DebugUtil.i(TAG, "init statusCode=" + statusCode);
                                // The counter is pre-incremented. The first failure makes it 1 and
                                // retries, the third makes it 3 and still retries, and the fourth
                                // makes it 4 and stops, so init is re-run at most three times.
                                if (++initRetries <= 3) {
                                    // The recursive call rebuilds the auth params from the current
                                    // channel and registers fresh listeners on a new init task.
                                    HwManager.init();
                                }
                            } else{
                                //其他异常
                                if (++initRetries <= 3) {
                                    HwManager.init();
                                }
                            }
                        }
                    }
                });
    }

    private static void showDialog() {
        // setCancelable(false) means back or an outside tap cannot dismiss the dialog. Its single
        // button finishes the activity and exits the process.
        new AlertDialog.Builder(activity)
                .setTitle("\u5373\u5c06\u9000\u51fa\u6e38\u620f").setMessage("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5")
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //关闭应用
                        activity.finish();
                        System.exit(0);
                    }
                }).setCancelable(false).show();
    }

    // 调用checkAppUpdate接口检测应用是否有版本更新
    public static void checkUpdate() {
        //Asynchronously check the version.
        JosApps.getAppUpdateClient(activity).checkAppUpdate(activity, new AppActivity.UpdateCallBack(AppActivity.activity));
    }
    // 弹出新版本提示框
    public static void checkUpdatePop(boolean bforce){
        // Uses AppActivity.apkUpgradeInfo as it stands at call time. bforce is passed straight
        // through as the force-update flag of showUpdateDialog.
        JosApps.getAppUpdateClient(activity).showUpdateDialog(activity,AppActivity.apkUpgradeInfo, bforce);
    }

    // 获取玩家信息
    public static void getGamePlayer() {
        // The token, name and IDs read on success stay local and are not passed on. Success
        // therefore reduces to AppActivity.loginSuc, and any failure, of any exception type,
        // reduces to AppActivity.loginFail.
        Task<Player> task = Games.getPlayersClient(activity).getGamePlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                //Success.
                // 玩家的授权信息
                String accessToken=player.getAccessToken();
                // 玩家昵称
                String name=player.getDisplayName();
                // 玩家的唯一识别字段
                String unionId=player.getUnionId();
                String openId=player.getOpenId();
                DebugUtil.d(TAG,"getGamePlayer:onSuccess");
                AppActivity.loginSuc();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if(e instanceof ApiException){
                    //Failure.
                    int rtnCode = ((ApiException)e).getStatusCode();
                }
                DebugUtil.d(TAG,"getGamePlayer:onFailure");
                AppActivity.loginFail();
            }
        });
    }

    // 显示浮标
    public static void showFloatWindow() {
        // Also called from init's success callback. A null buoyClient, meaning setActivity has not
        // run, throws NullPointerException here.
        buoyClient.showFloatWindow();
    }

    // 隐藏浮标
    public static void hideFloatWindow() {
        buoyClient.hideFloatWindow();
    }

    /**
     * Step one of the payment chain. A ready environment continues to showComm. On failure the
     * sign-in resolution may be launched, and bFinishPay is set true in every failure case.
     */
    public static void goPay(){
        Task<IsEnvReadyResult> task = Iap.getIapClient(activity).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                // Obtain the execution result.
                int accountFlag = result.getAccountFlag();
                DebugUtil.d(TAG,"goPay suc");
                showComm();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = status.getStatusCode();
                    if (returnCode == 60050) {
                        // 60050 indicates that no HUAWEI ID is logged in.
                        if (status.hasResolution()) {
                            try {
                                // Uses the same request code 6666 as hwPay's purchase screen, so
                                // the activity's result handler receives both flows under one
                                // code.
                                status.startResolutionForResult(activity, 6666);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    }
                }
                DebugUtil.d(TAG,"goPay fail");
                // The same key is written by the failure paths of showComm, hwPay, buyResult and
                // budan, and by budan's success path.
                SPUtil.put(activity,"bFinishPay",true);
            }
        });
    }

    /**
     * Requests the single consumable at Constants.productId[AppActivity.orderID]. An out-of-range
     * orderID throws ArrayIndexOutOfBoundsException before any request is sent.
     */
    public static void showComm(){
        List<String> skuIds = new ArrayList<>();
        skuIds.add(Constants.productId[AppActivity.orderID]);
        ProductInfoReq req = new ProductInfoReq();
        // priceType: 0: consumable; 1: non-consumable; 2: auto-renewable subscription
        req.setPriceType(0);
        req.setProductIds(skuIds);
        // Call the obtainProductInfo API.
        Task<ProductInfoResult> task = Iap.getIapClient(activity).obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                // Obtain the commodity information returned by the service.
                result.getProductInfoList();
                DebugUtil.d(TAG,"showComm suc");
                hwPay();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    // retCode indicates the return code (result status).
                    int retCode = apiException.getStatusCode();
                }
                DebugUtil.d(TAG,"showComm fail:"+e);
                SPUtil.put(activity,"bFinishPay",true);
            }
        });
    }

    /**
     * Creates a consumable order for the same productId index that showComm used, with a fixed
     * developer payload. The purchase screen opens only when the returned status carries a
     * resolution. Without one, nothing further happens and bFinishPay is not written.
     */
    public static void hwPay() {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(Constants.productId[AppActivity.orderID]);
        // 0: consumable; 1: non-consumable; 2: auto-renewable subscription
        req.setPriceType(0);
        req.setDeveloperPayload("test");
        // Call the createPurchaseIntent API to create a product order.
        Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // Obtain the order creation result.
                Status status = result.getStatus();
                if (status.hasResolution()) {
                    try {
                        // 6666 is the request code.
                        status.startResolutionForResult(activity, 6666);
                    } catch (IntentSender.SendIntentException exp) {
                        // Called when an exception occurs during the startResolutionForResult call.
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
                DebugUtil.d(TAG,"hwPay fail:"+e);
                SPUtil.put(activity,"bFinishPay",true);
            }
        });
    }

    /**
     * Consumes a purchase so the consumable can be bought again. On success it reports
     * AppActivity.buySuccess, where budan is true when the call comes from budan's replay. Null
     * data returns before any request is made.
     */
    public static void buyResult(String inAppPurchaseData, final boolean budan){
        if (inAppPurchaseData == null) {
            return;
        }
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        String purchaseToken = "";
        try {
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
        }catch (JSONException e){}
        req.setPurchaseToken(purchaseToken);
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                DebugUtil.d(TAG,"buyResult suc");
                AppActivity.buySuccess(budan);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
                DebugUtil.d(TAG,"buyResult fail:"+e);
                SPUtil.put(activity,"bFinishPay",true);
            }
        });
    }

    /**
     * Queries owned consumables and passes each entry with purchaseState 0 to buyResult with
     * budan=true. Each consume then runs asynchronously and independently.
     */
    public static void budan(){
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        //0：Consumables
        ownedPurchasesReq.setPriceType(0);
        //Query the owned products on the user account.
        Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        // The signature list is read at the same index as the data list.
                        String inAppSignature = result.getInAppSignature().get(i);
                            try {
                                InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                                int purchaseState = inAppPurchaseDataBean.getPurchaseState();
                                //Check the order status.
                                if(purchaseState == 0){
                                    DebugUtil.d(TAG,"budan Success");
                                    buyResult(inAppPurchaseData,true);
                                }
                            }catch (JSONException e){}
                    }
                }
                DebugUtil.d(TAG,"budan suc");
                // Written as soon as the query returns, before the consume calls started by the
                // loop have finished.
                SPUtil.put(activity,"bFinishPay",true);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
                DebugUtil.d(TAG,"budan fail:"+e);
                SPUtil.put(activity,"bFinishPay",true);
            }
        });
    }
}
