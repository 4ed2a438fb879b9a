/*
 * Single app-wide entry point that the host app reaches through getInstance. init stores a
 * UserInfo built from the app code and user id. Most launch, point and settings methods check that
 * field first and show a not-initialised toast or do nothing when it is null. Screens are opened
 * through launchActivity with the UserInfo as an Intent extra. Display options are forwarded to
 * the object returned by userInfo.u(). The premium detail, customized contents and CPS bridge
 * paths go through a PermissionChecker and the PremiumDetailCallback, ContentsLoadCallback and
 * TermsAgreeCallback classes, which call back in through the static ...For helpers. A battery
 * receiver registered in init copies one battery snapshot into the UserInfo.
 */
package com.eltetec.offerwall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.eltetec.offerwall.b.c.UserInfo;
import com.eltetec.offerwall.b.i.TicketInfo;
import com.eltetec.offerwall.c.c.ErrorMessageFormatter;
import com.eltetec.offerwall.c.d.AppLog;
import com.eltetec.offerwall.c.e.PermissionChecker;
import com.eltetec.offerwall.c.f.PreferenceStore;
import com.eltetec.offerwall.c.g.PermissionCallback;
import com.eltetec.offerwall.c.h.b.ProgressIndicator;
import com.eltetec.offerwall.ui.EltetecOfferwallActivity;
import com.eltetec.offerwall.ui.a.OfferwallListView;
import com.eltetec.offerwall.ui.premium.EltetecPremiumDetailActivity;
import com.eltetec.offerwall.ui.ticket.EltetecOfferwallTicketMainActivity;
import com.eltetec.offerwall.ui.ticket.EltetecOfferwallTicketTermActivity;
import com.eltetec.offerwall.ui.view.customized.EltetecOfferwallCPSBridgeActivity;
import com.eltetec.offerwall.unity.EltetecOfferwallUnityListener;
import com.eltetec.offerwall.utils.loader.OfferwallTicketLoader;
import com.eltetec.offerwall.utils.loader.EltetecOfferwallPointListener;
import com.eltetec.offerwall.utils.loader.PointLoader;
import com.eltetec.offerwall.utils.loader.n.ContentsLoadListener;
import com.eltetec.offerwall.utils.loader.n.ContentsLoader;
import com.eltetec.offerwall.utils.point.EltetecAdPointInfo;
import com.eltetec.offerwall.utils.point.EltetecAdPointListener;
import com.safedk.android.utils.Logger;

import java.util.Calendar;

/**
 * 이 class 는 오퍼월에서 실행 하는 액션들을 담당하고 있습니다.
 */
public class EltetecOfferwall {
    /**
     * Tag passed to every AppLog call in this class and returned by getTag.
     */
    private static final String tag = "EltetecOfferwall";
    public static String getTag() {
        return tag;
    }

    /**
     * Created on the first getInstance call and then reused, so the user info and options set on
     * it persist across screens for the life of the process.
     */
    private static EltetecOfferwall instance;
    public static EltetecOfferwall getInstance() {
        if (instance == null) {
            instance = new EltetecOfferwall();
        }
        return instance;
    }

    /**
     * Set by init or setuserInfo and null until then.
     */
    private UserInfo userInfo;

    /* 광고가 실행 중에 있는 화면을 보여준다. */
    public View getEltetecOfferwallView(Context context, EltetecOfferwallReqCloseListener listener) {
        // Stored in offerwallList so that refreshOfferwall and startContactActivity act on the
        // most recently created view. Each call replaces the previous view, and the current
        // userInfo is passed even when it is still null.
        offerwallList = new OfferwallListView(context, userInfo, false);
        return offerwallList.a(listener);
    }

    /* 광고포인트 가져오기 */
    public void getAdPoint(Context context, String pubkey, final EltetecAdPointListener listener) {
        // Logs and returns without calling the listener when either the listener or pubkey is
        // null; context is not read.
        if(listener == null || pubkey == null) {
            AppLog.b(tag, "listener or pubkey null");
            return;
        }

        // The listener is called synchronously on the caller's thread with a point info built from
        // four zeros.
        EltetecAdPointInfo adPoint = new  EltetecAdPointInfo(0,0,0,0);
        listener.onReceivePoint(adPoint);
    }

    /**
    * 오퍼월에 전달 하는 파라미터
    * @param appCode : 앱을 구분 하기위한 값 @require
    * @param uid : 유저을 구분 하기위한 값 @require
    *
    * 유저정보가 세팅되지 않으면 오퍼월이 제대로 시작되지 않을수 있습니다.
     * 사용자는 초기화 로직에 대해서 구현해야합니다.
    */
    public void init(Context context, String appCode, String uid) {
        // Rejected ids only log: any UserInfo from an earlier successful init stays in place, and
        // no battery receiver is registered.
        if(TextUtils.isEmpty(appCode) || TextUtils.isEmpty(uid)) {
            AppLog.b(tag, "appCode or uid null");
        } else {
            userInfo = new UserInfo(appCode, uid);
            userInfo.h(context);
            // Registered after userInfo is assigned so the receiver's first delivery has an object
            // to write the battery details into.
            registerBatteryReceiver(context);
        }

        // Runs on both branches, so the preference store is set up with this context even when
        // appCode or uid is rejected.
        PreferenceStore.a().a(context);
    }

    /**
     * 보상형 화면을 보여준다.
     */
    public void startEltetecOfferwallActivity(Context context) {
        AppLog.c(tag, "startEltetecOfferwallActivity");

        // Any exception, such as one from the resource lookup or from startActivity, is printed
        // and swallowed, so the caller gets no sign of failure.
        try {
            if(userInfo == null) {
                // getIdentifier looks up the string by name in the host app's package and passes
                // the id to the makeText overload that takes a resource id.
                Toast.makeText(context, context.getResources().getIdentifier("eltetec_offerwall_not_init", "string", context.getPackageName()), Toast.LENGTH_SHORT).show();
            } else {
                Intent i = new Intent(context, EltetecOfferwallActivity.class);
                i.putExtra("userInfo", userInfo);
                // NEW_TASK lets startActivity work when the given context is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchActivity(context, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 미니 오퍼월은 지원하지 않아 항상 null 을 반환한다.
     */
    public View getEltetecOfferwallMiniView(Context context, EltetecMiniOfferwallListener listener) {
        return null;
    }

    private OfferwallListView offerwallList;
    public void refreshOfferwall() {
        AppLog.a(tag, "refreshOfferwall");
        // Does nothing until getEltetecOfferwallView has created a list view.
        if(offerwallList != null) offerwallList.f();
    }

    public void refreshOfferwallMini() {
    }

    /**
     * Returns true only when a list view exists and its i() was called. Otherwise it prints to
     * standard output and returns false.
     */
    public boolean startContactActivity() {
        if(offerwallList != null) {
            offerwallList.i();
            return true;
        } else {
            System.out.println("offerwallList null");
        }

        return false;
    }

    public void setTabType(boolean type) {
        // This guard is shared by every settings setter below: the value reaches userInfo.u() only
        // when both exist. Before init it is dropped, not kept for later.
        try {
            if(userInfo != null && userInfo.u() != null)
                userInfo.u().h(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitleVisible(boolean value) {
        try {
            if(userInfo != null && userInfo.u() != null) {
                // Offerwall types 3 and 4 always keep the title hidden. For example, with type 3,
                // setTitleVisible(true) still calls j(false). setOfferwallType applies the same
                // rule when it switches to those types.
                if(userInfo.u().e() == 3 || userInfo.u().e() == 4) {
                    userInfo.u().j(false);
                } else {
                    userInfo.u().j(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read both before the ticket load, to decide whether to show the indicator, and inside each
     * loader callback, to decide whether to hide it.
     */
    private boolean ticketOpenProgressVisible = false;
    public void setTicketOfferwallOpenProgressVisible(boolean ticketOpenProgressVisible) {
        this.ticketOpenProgressVisible = ticketOpenProgressVisible;
    }

    /**
     * Replaces userInfo outright, null included, and skips the battery receiver registration that
     * init performs.
     */
    public void setuserInfo(UserInfo setuserInfo) {
        this.userInfo = setuserInfo;
    }

    public boolean setUserId(String userId) {
        // Needs a prior init: with an empty id or no userInfo it prints a hint to standard output
        // and returns false.
        if(!TextUtils.isEmpty(userId) && userInfo != null) {
            userInfo.k(userId);
            return true;
        }
        System.out.print("[Eltetec] Call the init(pubKey, userId) method again.");
        return false;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void startEltetecOfferwallCustomizedContents(final Context context, int category){
        // Only shows the eltetec_custom_not_valid toast; no screen is launched for any category.
        Toast.makeText(context, context.getResources().getIdentifier("eltetec_custom_not_valid", "string", context.getPackageName()), Toast.LENGTH_SHORT).show();
    }

    /**
     * @param context Activity Context 를 가져온다.
    */
    public void startEltetecOfferwallActivityTicket(final Context context) {

        AppLog.c(tag, "startEltetecOfferwallActivityTicket");
        try {
            if(userInfo == null) {
                Toast.makeText(context, context.getResources().getIdentifier("eltetec_offerwall_not_init", "string", context.getPackageName()), Toast.LENGTH_SHORT).show();
            } else {
                final ProgressIndicator progressIndicator = new ProgressIndicator(context);
                // When ticketOpenProgressVisible is true, context must be an Activity because it
                // is cast here. With the flag off, && short-circuits and the cast never runs.
                if(ticketOpenProgressVisible && !((Activity) context).isFinishing()) progressIndicator.b();

                OfferwallTicketLoader loader = new OfferwallTicketLoader(context, new OfferwallTicketLoader.TicketLoadListener() {
                    @Override
                    public void a(Object obj) {
                        // The flag is read again here, so the indicator is hidden only when this
                        // flag says it was shown.
                        if(ticketOpenProgressVisible) progressIndicator.a();

                        // Only a TicketInfo result opens a screen; any other object just hides the
                        // progress.
                        if(obj instanceof TicketInfo) {
                            TicketInfo ticketInfo = (TicketInfo) obj;
                            // The ticket info is flagged with i(true) and attached to userInfo
                            // before the Intent is built, so the launched screen receives it
                            // inside the userInfo extra.
                            ticketInfo.i(true);
                            userInfo.a(ticketInfo);

                            // Reads the agreement saved under ticket_offerwall_terms_agree_key,
                            // defaulting to false. Agreed users go straight to the main ticket
                            // screen, everyone else to the terms screen first.
                            if(PreferenceStore.a().a(context, "ticket_offerwall_terms_agree_key", false)) {
                                Intent i = new Intent(context, EltetecOfferwallTicketMainActivity.class);
                                i.putExtra("userInfo", userInfo);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchActivity(context, i);
                            } else {
                                Intent i = new Intent(context, EltetecOfferwallTicketTermActivity.class);
                                i.putExtra("userInfo", userInfo);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchActivity(context, i);
                            }
                        }
                    }

                    @Override
                    public void a(Object success, Object obj) {
                        // This second success form only hides the progress and opens nothing.
                        if(ticketOpenProgressVisible) progressIndicator.a();
                    }

                    @Override
                    public void onError(int errCode, String errStr) {
                        if(ticketOpenProgressVisible) progressIndicator.a();

                        ErrorMessageFormatter ErrorMessageFormatter = new ErrorMessageFormatter(context);
                        // The formatter builds a message from the error code and text; when it
                        // returns an empty message, no toast is shown.
                        String msg = ErrorMessageFormatter.a(errCode, errStr);
                        if(!TextUtils.isEmpty(msg)) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
                // Starts the load with the current userInfo; the listener above is called when it
                // finishes.
                loader.c(userInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startEltetecOfferwallActivityUnity(Context context, EltetecOfferwallUnityListener listener) {
        AppLog.c(tag, "startEltetecOfferwallActivityUnity");
    }

    /**
     * EltetecPremiumDetailActivity 실행하는 함수
     * @param context
     * @param appkey 프리미움 appkey 정보
     */
    public void startEltetecOfferwallPremiumDetailActivity(Context context, String appkey){
        AppLog.c(tag, "startEltetecOfferwallPremiumDetailActivity : appkey=" + appkey);
        // Passes a price of -1 because this entry point has no CPS price. The app key and
        // permission checks happen in showPremiumDetail.
        showPremiumDetail(context, appkey, -1);
    }


    /**
     * 유저 포인트 가져오기.
     * @param context
     * @param listener
     */
    public void getPoint(Context context, EltetecOfferwallPointListener listener) {
        if(userInfo == null) {
            Toast.makeText(context, context.getResources().getIdentifier("eltetec_offerwall_not_init", "string", context.getPackageName()), Toast.LENGTH_SHORT).show();
        } else {
            // A new PointLoader is made for each request and reports to the given listener;
            // without init the listener is never called.
            PointLoader pointLoader = new PointLoader(context, listener);
            pointLoader.a(getUserInfo());
        }
    }

    /**
     * 유저 포인트 사용하기.
     * @param context
     * @param point 사용한 포인트
     * @param listener
     */
    public void usePoint(Context context, int point, EltetecOfferwallPointListener listener) {
        if(userInfo == null) {
            Toast.makeText(context, context.getResources().getIdentifier("eltetec_offerwall_not_init", "string", context.getPackageName()), Toast.LENGTH_SHORT).show();
        } else {
            PointLoader pointLoader = new PointLoader(context, listener);
            // The point amount is passed on unchanged, with no range check at this level.
            pointLoader.b(getUserInfo(), point);
        }
    }

    public void setOneStoreOnly(String oneStoreOnly) { }

    public void setBirth(String birth) { }

    public void setGender(int gender) {}

    public void setContactPositionTop(boolean isTop) {}

    /**
     * 프로그레스 on / off
    */
    public void setShowOfferwallProgress(boolean isShow) {
        try {
            // Same guard as the other setters: forwards to u().f, or drops the value before init.
            if(userInfo != null && userInfo.u() != null)
                userInfo.u().f(isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * - 광고 백그라운드 바 on / off
    */
    public void setBarTypeDetail(boolean isBarTypeDetail) {
        try {
            if(userInfo != null && userInfo.u() != null)
                userInfo.u().a(isBarTypeDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * - 광고 TOP 버튼 on / off
     */
    public void setShowMoveTopButton(boolean isShow) {
        try {
            if(userInfo != null && userInfo.u() != null)
                userInfo.u().e(isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 화면 전체 사용 on / off
     */
    public void setOfferwallFullScreen(boolean isFull) {
        try {
            if(userInfo != null && userInfo.u() != null)
                userInfo.u().c(isFull);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 화면방향 가로 세로 모드 설정 */
    public void setOrientation(boolean dimension) {
        try {
            if(userInfo != null && userInfo.u() != null) {
                // Types 3 and 4 always force d(true), whatever dimension is passed; the same rule
                // setOfferwallType applies when it switches to those types.
                if(userInfo.u().e() == 3 || userInfo.u().e() == 4) {
                    userInfo.u().d(true);
                } else {
                    userInfo.u().d(dimension);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 권한 팝업 on/off */
    public void setShowPermissionPopup(boolean isShow) {
        try {
            if(userInfo != null && userInfo.u() != null)
                userInfo.u().g(isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 광고 화면 타입 설정 */
    public void setOfferwallType(int offerwallType) {
        try {
            if(userInfo != null && userInfo.u() != null) {
                // The type is stored first. For 3 or 4 it also forces d(true) and j(false). Other
                // types leave earlier d and j values as they are. So for those other types,
                // setOrientation and setTitleVisible calls made afterwards decide the result.
                userInfo.u().b(offerwallType);
                if(offerwallType == 3 || offerwallType == 4) {
                    userInfo.u().d(true);
                    userInfo.u().j(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 티켓 오퍼월 이용약관 동의 리셋
    */
    public void resetOfferwallTicketTerms(Context context) {
        // Writing false means the next startEltetecOfferwallActivityTicket opens the terms screen
        // again instead of the main ticket screen.
        PreferenceStore.a().b(context, "ticket_offerwall_terms_agree_key", false);
    }

    /**
     * These static helpers let the callback classes in this package read userInfo and reach the
     * private launch methods while those stay private.
     */
    public static UserInfo getUserInfoOf(EltetecOfferwall offerwall) {
        return offerwall.userInfo;
    }

    public static void startPremiumDetailFor(EltetecOfferwall offerwall, Context context, String appkey, int price) {
        offerwall.startPremiumDetail(context, appkey, price);
    }

    public static void startCpsBridgeFor(EltetecOfferwall offerwall, Context context, int price) {
        offerwall.startCpsBridge(context, price);
    }

    public static void loadContentsFor(EltetecOfferwall offerwall, Context context, int price, ContentsLoadListener listener) {
        offerwall.loadContents(context, price, listener);
    }

    public static void openCategoryOfferAfterTerms(EltetecOfferwall offerwall, Context context, int price) {
        offerwall.openCategoryOffer(context, price);
    }

    /**
     * 프리미엄 상세 오퍼월이동
     * @param context
     * @param appkey 상세 오퍼월 appkey 정보
     * @param price CPS 오프월 사용시 사용할 적립금
     */
    private void showPremiumDetail(Context context, String appkey, int price) {
        AppLog.c(tag, "startEltetecOfferwallPremiumDetailActivity : appkey=" + appkey);
        // Checks run in a fixed order, each ending in a toast on failure: empty app key first,
        // then a missing init, then a false PermissionChecker.a(). Only when all pass does
        // PremiumDetailCallback receive the permission result.
        if(TextUtils.isEmpty(appkey)) {
            Toast.makeText(context, context.getResources().getIdentifier("eltetec_offerwall_premium_detail_appkey_not_found", "string", context.getPackageName()), Toast.LENGTH_SHORT).show();
        } else {
            if(userInfo == null) {
                Toast.makeText(context, context.getResources().getIdentifier("eltetec_offerwall_not_init", "string", context.getPackageName()), Toast.LENGTH_SHORT).show();
            } else {
                PermissionChecker permissionChecker = new PermissionChecker(context, null);
                if(permissionChecker.a()) {
                    permissionChecker.a(new PremiumDetailCallback(this, appkey, context, price));
                } else {
                    Toast.makeText(context, context.getResources().getIdentifier("eltetec_permission_denied", "string", context.getPackageName()), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Listens for ACTION_BATTERY_CHANGED; the receiver unregisters itself after handling a
     * delivery. A registration failure is printed and init continues.
     */
    private void registerBatteryReceiver(Context context) {
        try {
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            context.registerReceiver(batteryReceiver, iFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPremiumDetail(Context context, String appkey, int price) {
        Intent i = new Intent(context, EltetecPremiumDetailActivity.class);
        i.putExtra("userInfo", userInfo);
        i.putExtra("appkey", appkey);
        // The price extra is -1 when the call came from
        // startEltetecOfferwallPremiumDetailActivity.
        i.putExtra("price", price);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchActivity(context, i);
    }

    private void openCategoryOffer(Context context, int price) {
        // 현재 초가 짝수이면 맞춤 콘텐츠, 홀수이면 CPS 화면으로 이동
        if(Calendar.getInstance().get(Calendar.SECOND) % 2 == 0) {
            showPremiumDetail(context, "customizedcontents", price);
        } else if(userInfo == null) {
            Toast.makeText(context, context.getResources().getIdentifier("eltetec_offerwall_not_init", "string", context.getPackageName()), Toast.LENGTH_SHORT).show();
        } else {
            startCpsBridge(context, price);
        }
    }

    private void startCpsBridge(final Context context, final int price) {
        // Uses the same permission flow as showPremiumDetail. A successful permission result
        // launches the CPS bridge directly, and the a() callback shows the user-info-null toast.
        PermissionChecker permissionChecker = new PermissionChecker(context, null);
        if(permissionChecker.a()) {
            permissionChecker.a(new PermissionCallback() {
                @Override
                public void a() {
                    Toast.makeText(context, context.getResources().getIdentifier("eltetec_user_info_null", "string", context.getPackageName()), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess() {
                    Intent i = new Intent(context, EltetecOfferwallCPSBridgeActivity.class);
                    // userInfo is read when the permission result arrives, not when this method
                    // was called.
                    i.putExtra("userInfo", userInfo);
                    i.putExtra("price", price);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchActivity(context, i);
                }
            });
        } else {
            Toast.makeText(context, context.getResources().getIdentifier("eltetec_permission_denied", "string", context.getPackageName()), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadContents(Context context, int price, ContentsLoadListener listener) {
        // A new ContentsLoader is made for each call. On the customized contents path the listener
        // is a ContentsLoadCallback, which hides the progress and picks the next screen.
        new ContentsLoader(context, listener).a(userInfo, price);
    }

    public static void launchActivity(Context context, Intent intent) {
        // The log line is written before the null check, so a null intent is logged and then
        // ignored without error.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    private int offerwallCategory = 1;
    public void setOfferwallCategoryForLotte(int type) { offerwallCategory = type; }

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        // Without an intent or an action, nothing is logged and the receiver stays registered.
        public void onReceive(Context paramContext, Intent intent) {
            if(intent != null && intent.getAction() != null) {
                try {
                    if(intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                        AppLog.b(tag, "onReceive : battery changed");
                        // Any missing extra falls back to 0, false or, for technology, null.
                        int health = intent.getIntExtra("health", 0);
                        int icon = intent.getIntExtra("icon-small", 0);
                        int level = intent.getIntExtra("level", 0);
                        int plugged = intent.getIntExtra("plugged", 0);
                        boolean present = intent.getBooleanExtra("present", false);
                        int scale = intent.getIntExtra("scale", 0);
                        int status = intent.getIntExtra("status", 0);
                        String technology = intent.getStringExtra("technology");
                        int temperature = intent.getIntExtra("temperature", 0);
                        int voltage = intent.getIntExtra("voltage", 0);

                        // Builds comma-separated key:value pairs, such as
                        // "health:..,icon:..,level:80,...,voltage:.." with plugged given as AC,
                        // USB or Unknown.
                        StringBuffer sb = new StringBuffer();
                        sb.append("health:").append(health).append(",");
                        sb.append("icon:").append(icon).append(",");
                        sb.append("level:").append(level).append(",");
                        sb.append("plugged:").append(getPowerSourceName(plugged)).append(",");
                        sb.append("present:").append(present).append(",");
                        sb.append("scale:").append(scale).append(",");
                        sb.append("status:").append(status).append(",");
                        sb.append("technology:").append(technology).append(",");
                        sb.append("temperature:").append(temperature).append(",");
                        sb.append("voltage:").append(voltage);
                        // The snapshot is stored only if userInfo exists: the full string goes to
                        // c, the power source name to d, and present as "true" or "false" to e.
                        if(userInfo != null) {
                            userInfo.c(sb.toString());
                            userInfo.d(getPowerSourceName(plugged));
                            userInfo.e(String.valueOf(present));
                        }
                    }
                    // Unregistering after any delivery that has an action keeps at most one
                    // snapshot for each registration. If unregistering throws, the error is
                    // printed.
                    paramContext.unregisterReceiver(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 리시버 전달값을 배터리 전원 타입으로 변경하는 함수
     * @param value 전달 값
     * @return 배터리 전원 타입 정보
     */
    private String getPowerSourceName(int value) {
        String powerSource = "Unknown";
        // Only AC and USB are mapped; 0 (unplugged), wireless and any other value give "Unknown".
        if (value == BatteryManager.BATTERY_PLUGGED_AC) powerSource = "AC";
        else if (value == BatteryManager.BATTERY_PLUGGED_USB) powerSource = "USB";
        return powerSource;
    }
}
