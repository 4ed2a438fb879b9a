/*
 * Runs purchases through a static in-app purchase library and sends each outcome to a
 * MainEventListener through one shared IAPEventHandler. initialize must run before any other call,
 * since the result paths post to mEventHandler; onDestroy clears it. A new purchase, or each
 * purchase found by the incomplete-purchases query, is consumed by a POST to the given URL, built
 * by setDrasaviaCunsumeConnetionBuilder. A consume after a new purchase sends updated coin counts
 * plus an analytics map, while one from the query only sends a completion message.
 */
package jp.drasavia.libs.purchase.billing.provider;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.milevo.mobill.net.HttpMethod;
import com.milevo.mobill.net.ResponseListener;
import com.pridalio.android.iap.InAppPurchase;
import com.pridalio.android.iap.InAppPurchases;
import com.pridalio.android.iap.exception.InAppPurchaseException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import jp.drasavia.libs.purchase.billing.MainEventListener;
import jp.drasavia.libs.purchase.billing.connection.AbstractRequestDrasavia;
import jp.drasavia.libs.purchase.billing.connection.AsyncRequestRunnerDrasavia;
import jp.drasavia.libs.purchase.billing.connection.RequestRunnerDrasavia;
import jp.drasavia.libs.purchase.billing.handler.IAPEventHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IAPServiceProvider {
	
	public final static String TAG = "[IAPServiceProvider]";

	/**
	 * Null until initialize and after onDestroy. IAPEventHandler uses Handler's no-argument
	 * constructor, so messages run on the looper of the thread that called initialize.
	 */
	private static IAPEventHandler mEventHandler = null;

	/**
	 * 初期化処理を定義します
	 * @param listener
	 */
	public static void initialize(MainEventListener listener){
		registerListener(listener);
	}

    /**
     * Each call builds a new handler, so a later initialize sends new results to the new listener;
     * messages already queued stay targeted at the old handler.
     */
    private static final void registerListener(MainEventListener listener) {
        mEventHandler = new IAPEventHandler(listener);

    }
    /**
     * userIdを受け取って、NHNMobill ユーザーを登録します。
     *
     * @param <String> userId ログインしたユーザーID
     */
    public static void registerUserId(String userId) {
        // The id is passed on unchanged; no null or empty check is made here.
        InAppPurchases.InAppPurchase.registerUserId(userId);
    }
    /**
     * ContentsIdと APIURL(consume)と IAPを受け取って、 購入リクエストを行う。
     *
     * @param <String> consumeApiUrl
     * @param <Long> drasaviaItemId(Google Mobilのitem_id)
     * @param <Cookie(getJsession後の)> cheader
     * @param <String(Login後の)> accessToken
     */
    public static void purchase(final Activity activity, final String consumeApiUrl, final Long drasaviaItemId, final String cheader, final String accessToken) throws Exception {
		// Returns at once and the result arrives later in onCallback. On success the purchase JSON
		// is consumed on the server; on failure the library's error code is posted as
		// IAP_ERROR_ACTION.
		InAppPurchases.InAppPurchase.requestPurchase(activity, drasaviaItemId,
				new InAppPurchase.PurchaseCallback() {
					@Override
					public void onCallback(JSONObject jsonObject,
										   InAppPurchaseException exception) {
						if (exception == null) {
							Log.d(TAG, jsonObject.toString());
							try{
								// Missing fields become empty strings or 0 through the opt
								// getters. Price is read with optInt, so 120 is sent as "120.0"
								// and a fractional 1.5 becomes 1.
								requestConsume(consumeApiUrl,jsonObject.optString("paymentSeq"),jsonObject.optString("purchaseToken"),jsonObject.optLong("itemSeq"),jsonObject.optString("currency"), BigDecimal.valueOf(jsonObject.optInt("price")).floatValue(),cheader, accessToken) ;
							} catch(Exception e) {
							}
						} else {
							try{
								int code = exception.getErrorCode();
								String message = exception.getMessage();
								Log.d(TAG, code + ":" + message);
								// The int code is boxed into obj as an Integer, matching the cast
								// in IAPEventHandler's IAP_ERROR_ACTION case.
								mEventHandler.sendMessage(Message.obtain(mEventHandler, IAPEventHandler.IAP_ERROR_ACTION,code));
							} catch(Exception e) {
							}
						}
					}
				});
	}
	/**
	 * 中止されたか、アイテムを購入 し、消費に失敗できないの再請求を含めて返される一覧とアイテムを取得
     *
	 * @param <String> consumeApiUrl
	 * @param <Cookie(getJsession後の)> cheader
	 * @param <String(Login後の)> accessToken
	 */
    public static void queryIncompletedPurchases(final Activity activity, final String consumeApiUrl, final String cheader, final String accessToken) {
        // Lists purchases the library still holds and consumes each on the server; with none, the
        // listener is told at once that pending work is done.
        InAppPurchases.InAppPurchase.queryPurchases(activity,
				new InAppPurchase.PurchaseListCallback() {
					@Override
					public void onCallback(JSONArray jsonArray,
										   InAppPurchaseException exception) {
						if (exception == null) {
							Log.d(TAG, "queryIncompletedPurchases");
							try{
								int length = jsonArray.length();
								if (jsonArray != null && (jsonArray.length() > 0)) {
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject json = jsonArray.optJSONObject(i);
										// One consume request starts per purchase, and each that
										// completes posts its own completion message, so three
										// pending purchases give three successPurchase calls.
										queryIncompletedPurchasesRequestConsume(consumeApiUrl,json.optString("paymentSeq"),json.optString("purchaseToken"),json.optLong("itemSeq"),json.optString("currency"), BigDecimal.valueOf(json.optInt("price")).floatValue(),cheader, accessToken) ;
									}
								} else {
									// Only this branch and the catch in
									// queryIncompletedPurchasesRequestConsume check for a cleared
									// handler before posting.
									if(mEventHandler != null) {
										mEventHandler.sendMessage(Message.obtain(mEventHandler, IAPEventHandler.IAP_HANDLE_INCOMPLETEDPURCHASES_SUCCESS_ACTION));
									}
								}
							} catch(Exception e) {
							}
						} else {
							try{
								mEventHandler.sendMessage(Message.obtain(mEventHandler, IAPEventHandler.IAP_ERROR_ACTION, exception));
							} catch(Exception e) {
							}
						}
					}
				});
	}
    /**
     * ContentsIdと APIURL(consume)と IAPを受け取って、 消費請求を行う。
     *
     * @param <String> consumeApiUrl
     * @param <Long> itemSeq(Google Mobilのitem_id)
     * @param <Cookie(getJsession後の)> cheader
     * @param <String(Login後の)> accessToken
     */
	public static void requestConsume(String consumeApiUrl,String paymentSeq,String purchaseToken,Long itemSeq,String currency, float price,String cheader, String accessToken) {
        // Failures while building or starting the request become an error with code 500 and the
        // exception message. Errors reported later through onException are only logged and send
        // nothing to the listener.
        try{
            AbstractRequestDrasavia.Builder builder = setDrasaviaCunsumeConnetionBuilder(consumeApiUrl,paymentSeq,purchaseToken,itemSeq,currency,price,cheader, accessToken);
            RequestRunnerDrasavia<String> runner = new AsyncRequestRunnerDrasavia(builder);
            runner.call(new ResponseListener<String>() {
                @Override
                public void onException(Exception exception) {
                    // 에러
                    Log.e(TAG, exception.getMessage(), exception);
                }

                @Override
                public void onComplete(String response) {
                    // 성공 응답
                    Log.i(TAG, response);
                    try{
                        // setConsumeResult returns an empty map unless the response has result
                        // 200; get then gives null, unboxing it for arg1 throws, and the catch
                        // below posts IAP_ERROR_ACTION instead of the coin update and trace.
                        Map<String,Integer> consumeResult = setConsumeResult(response);

                        // UIの更新
                        mEventHandler.sendMessage(Message.obtain(mEventHandler, IAPEventHandler.IAP_HANDLE_PURCHASE_SUCCESS_ACTION, consumeResult.get("purchase"), consumeResult.get("free")));
                        // 分析用トレース
                        Map<String,String> logMap = new HashMap<String,String>() ;
                        // For itemSeq 42 and price 120 the trace holds "42" and "120.0".
                        logMap.put("itemId", itemSeq + "") ;
                        logMap.put("price" , price + "" ) ;
                        logMap.put("currency" , currency ) ;
                        // Posted after the coin update on the same handler, so the listener gets
                        // updateItemStatus before tracePurchase.
                        mEventHandler.sendMessage(Message.obtain(mEventHandler, IAPEventHandler.IAP_HANDLE_PURCHASE_SUCCESS_TRACE_ANALYTICS, logMap));
                    } catch(Exception e) {
                        mEventHandler.sendMessage(Message.obtain(mEventHandler, IAPEventHandler.IAP_ERROR_ACTION, e));
                    }
                }
            });
        } catch(Exception e) {
            mEventHandler.sendMessage(Message.obtain(mEventHandler, IAPEventHandler.IAP_ERROR_ACTION, new InAppPurchaseException(500,e.getMessage())));
        }

	}

	/**
	 * Sends the same request as requestConsume but does not parse the reply: any completed
	 * response, whatever its result code, counts as success.
	 */
	public static void queryIncompletedPurchasesRequestConsume(String consumeApiUrl,String paymentSeq,String purchaseToken,Long itemSeq,String currency, float price,String cheader, String accessToken) {
		try{
			AbstractRequestDrasavia.Builder builder = setDrasaviaCunsumeConnetionBuilder(consumeApiUrl,paymentSeq,purchaseToken,itemSeq,currency,price,cheader, accessToken);
			RequestRunnerDrasavia<String> runner = new AsyncRequestRunnerDrasavia(builder);
			runner.call(new ResponseListener<String>() {
				@Override
				public void onException(Exception exception) {
					// 에러
					Log.e(TAG, exception.getMessage(), exception);
				}

				@Override
				public void onComplete(String response) {
					// 성공 응답
					Log.i(TAG, response);
					mEventHandler.sendMessage(Message.obtain(mEventHandler, IAPEventHandler.IAP_HANDLE_INCOMPLETEDPURCHASES_SUCCESS_ACTION));
				}
			});
		} catch(Exception e) {
			if(mEventHandler != null) {
				// The user-facing message is fixed and the exception detail is dropped.
				mEventHandler.sendMessage(Message.obtain(mEventHandler, IAPEventHandler.IAP_ERROR_ACTION, new InAppPurchaseException(500,"運営にお問い合わせしてください。")));
			}
		}

	}
    /**
     * key, value の順に並んだ引数から key=val&key2=val2 形式の文字列を作成します。
     */
    public static String createParam(String... params)  {
        // gowon is true only for the first value, so no leading "&" is written; makeNameval
        // alternates between names, written bare, and values, preceded by "=". ("a","1","b","2")
        // gives "a=1&b=2", an odd count leaves a trailing name so ("a") gives "a", and no
        // arguments give "". Values are appended as given, without URL encoding.
        boolean gowon = true  , makeNameval = true ;
        StringBuffer buff = new StringBuffer() ;
        for( String val :  params) {
            if (gowon) {
                gowon = false ;
            } else {
                if(makeNameval){
                    buff.append("&");
                }
            }
            if(!makeNameval){
                buff.append("=");
            }
            buff.append(val);
            if(!makeNameval){
                makeNameval = true ;
            } else {
                makeNameval = false ;
            }
        }
        return buff.toString() ;
    }
	/**
	 * The same six fields are added one by one as parameters and again as one joined string
	 * through addParam; the request is a POST with a JSON body and the cookie header. A null
	 * argument is sent as the text "null".
	 */
	public static AbstractRequestDrasavia.Builder setDrasaviaCunsumeConnetionBuilder(String consumeApiUrl,String paymentSeq, String purchaseToken, Long itemSeq, String currency, float price, String cheader,String accessToken) {
        // param設定
        String params = createParam("paymentSeq", parameterDecoder(paymentSeq) + "", "itemSeq", parameterDecoder(itemSeq) + "", "currency", parameterDecoder(currency), "price" , parameterDecoder(price), "purchaseToken" ,parameterDecoder(purchaseToken), "accessToken" , parameterDecoder(accessToken)); // key=val&key2=val2
        AbstractRequestDrasavia.Builder builder = new AbstractRequestDrasavia.Builder(consumeApiUrl);
        builder = builder.method(HttpMethod.POST)
                .addParameter("paymentSeq", parameterDecoder(paymentSeq))
                .addParameter("itemSeq", parameterDecoder(itemSeq))
                .addParameter("currency", parameterDecoder(currency))
                .addParameter("price", parameterDecoder(price))
                .addParameter("purchaseToken", parameterDecoder(purchaseToken))
                .addParameter("accessToken", parameterDecoder(accessToken))
                .addParam(params)
                .addCheader(cheader)
                .enableJsonBody(true) ;
        return builder;
	}
	/**
	 * Reads data.coin.purchase and data.coin.free only when result is 200. On any other result, or
	 * unparsable JSON, or missing keys, the JSONException is caught and the map returned may lack
	 * either key.
	 */
	public static Map<String,Integer> setConsumeResult(String response){
		Map<String,Integer> result = new HashMap<String,Integer>();
		try {
			JSONObject responseObjection ;

			responseObjection = new JSONObject(response);
			if (responseObjection.getInt("result") == 200) {
				JSONObject dataObjection = responseObjection.getJSONObject("data");
				result.put("purchase", dataObjection.getJSONObject("coin").getInt("purchase"));
				result.put("free", dataObjection.getJSONObject("coin").getInt("free"));

			}
	    	Log.i(TAG,response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Converts with String.valueOf: null gives "null", a Long 42 gives "42" and a float 120 gives
	 * "120.0".
	 */
	private static String parameterDecoder(Object param){
		String value = "";
		try {
			value = String.valueOf(param);
		} catch (Exception e) {
		}
		return value;
	}
	/**
	 * Afterwards only the null-checked paths stay silent; initialize must be called again before
	 * results can reach a listener.
	 */
	public static void onDestroy(){
	    mEventHandler = null ;
	}
	
}
