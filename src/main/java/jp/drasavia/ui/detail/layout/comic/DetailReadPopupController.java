/*
 * Base popup layer holding protected state about the current content, namely its ids, its prices
 * and its rental and store flags, which the purchase and rental flows here read. Each flow shows a
 * PopupDialog for confirmation, calls an ApiUtil endpoint, and on success tells mListener to
 * re-certify the content. On failure it shows a toast and runs requestErrorCheck, which asks the
 * listener to reload the content when the server result is 440. enableRechargeTime polls once per
 * second until rechargeDate has passed. Every listener call checks for null, so the flows still
 * run if no listener is set.
 */
package jp.drasavia.ui.detail.layout.comic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Date;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.singular.SingularEventUtillsKt;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONObject;

public class DetailReadPopupController extends FrameLayout {
	protected boolean isComic = true;
	protected boolean isStore = false;
	protected boolean isVoice = false;
	protected int titleNo = 0;
	protected int articleNo = 0;
	protected int productNo = 0;

	protected int price = 0;
	protected int costPrice = 0;

	protected int eventPrice = 0;
	protected int pointPrice = 0;
	protected boolean hasRentalHistory = false;
	protected boolean enableWaitRental = false;
	protected int countTitleRental = 0;
	protected boolean isPrior = false;
	protected boolean isEvent = false;
	protected boolean isRewardDrasaviaAD = false;
	protected String rewardDrasaviaAdID = "";
	protected boolean isTitleRentalAD = false;
	protected boolean enableTitleRental = false;
	protected boolean enableRewardRental = false;
	protected boolean enablePointRental = false;
	protected boolean enableStorePreview = false;
	protected boolean visibleImageBanner = false;
	protected boolean visibleCAReward = false;
	protected String rewardBannerURL = "";
	protected boolean visibleDescribe = false;
	protected String describeURL = "";
	protected int pubid = -1;

	protected boolean isFavRental = false;
	/**
	 * Epoch milliseconds when the wait rental recharges; 0 means it is already due.
	 */
	protected long rechargeDate = 0;
	protected TimerManager.TimerObject timerLeftTime;
	protected DetailReadPopupView.DetailReadPopupCallBackListener mListener = null;

	public DetailReadPopupController( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}

	public void setDetailReadPopupCallBackLitener(
			DetailReadPopupView.DetailReadPopupCallBackListener listener ) {
		mListener = listener;
	}

	/**
	 * Only result 440 triggers a content reload. JSON parse failures are printed and skipped, and
	 * the message toast is shown in every case.
	 */
	protected void requestErrorCheck( String ret ) {
		try {
			JSONObject json = new JSONObject( ret );
			if( JSONUtil.has( json, "result" ) ) {
				if( json.optInt( "result" ) == 440 ) {
					if( mListener != null ) mListener.requestContent();
				}
			}
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
		ToastUtil.showJsonMessage( ret );
	}

	/**
	 * Does nothing unless enableWaitRental is set. Any time below one second counts as due,
	 * because of integer division: 5,500 ms ahead gives 5, while 500 ms ahead gives 0 and clears
	 * rechargeDate.
	 */
	protected void enableRechargeTime() {
		if( enableWaitRental ) {
			Date date = new Date();
			int stamp = (int) ( ( rechargeDate - date.getTime() ) / (long) 1000 );
			if( stamp <= 0 ) {
				rechargeDate = 0;
			}
			if( timerLeftTime == null ) {
				// The timer is built once and reused. Each time it completes after 1000 ms, it
				// either requests certification once the date is due or calls this method again to
				// recheck and restart.
				timerLeftTime = TimerManager.instance.create()
						.setDuration( 1000 )
						.setListener( new TimerManager.TimerListener() { // 指定秒後に実行
									@Override
									public void onComplete( int id ) {
										if( rechargeDate == 0 ) {
											if( mListener != null ) mListener.requestCertification();
										}
										else {
											enableRechargeTime();
										}
									}
								} );
			}
			timerLeftTime.start();
		}
	}

	/**
	 * Rents with a key. On success it logs a click tagged by store, comic or novel, and only when
	 * isRentalKey is set does it re-certify with the key message, dropping any exception that
	 * raises. On error it shows a toast, runs the 440 check and logs a click.
	 */
	public void rentalContent( final boolean isRentalKey ) {

		ApiUtil.useKeyUrl( getContext(), titleNo, articleNo, productNo, isStore, isComic, new ApiListener() {
			@Override
			public void onComplete(ApiResponse response) {
				NClickUtil.nclick(isStore ? "drasaviaStoreApp.DetailPurchase.RentalBT" : (isComic ? "drasaviaApp.DetailPurchase.RentalBT" : "drasaviaNovelApp.DetailPurchase.RentalBT"), articleNo + "", titleNo + "", "");

				if( isRentalKey ) {
					if( mListener != null ) {
						try {
							mListener.requestCertification( getResources().getString( R.string.detail_rental_key ) );
						}
						catch (Exception e) {
						}
					}
				}
			}
			@Override
			public void onError(ApiResponse response) {
				ToastUtil.show( response.getErrorMessage() );
				requestErrorCheck( response.getRet() );
				NClickUtil.nclick("error.drasavia.reward", "", "", titleNo + "_" + articleNo);
			}
		});
	}

	/**
	 * Runs only when the user has at least pointPrice points; otherwise it shows nothing.
	 * Confirming in the dialog calls the point rental API and, on success, re-certifies with the
	 * point message.
	 */
	protected void rentalPoint() {
		if( pointPrice <= GlobalInfoUser.pointCnt ) {
			PopupDialog.create(getContext())
				.setEnableCancel( false, true, true )
				.setContent( getResources().getString( R.string.detail_popup_notice_rental, pointPrice ) )
				.setButton( R.string.detail_popup_button_rental, (View v) -> {
					NClickUtil.nclick( isComic ? "drasaviaApp.DetailPurchase.DRentalBT" : "drasaviaNovelApp.DetailPurchase.DRentalBT", articleNo + "", titleNo + "", "");
					// ポイントレンタル処理
					ApiUtil.usePointRentalUrl( getContext(), titleNo, articleNo, productNo, pointPrice, isComic, new ApiListener() {
						@Override
						public void onComplete( ApiResponse response ) {
							if( mListener != null ) {
								try {
									mListener.requestCertification( getResources().getString( R.string.detail_rental_point ) );
								}
								catch (Exception e) {
									e.printStackTrace();
								}
							}
						}

						@Override
						public void onError( ApiResponse response ) {
							ToastUtil.show( response.getErrorMessage() );
							requestErrorCheck( response.getRet() );
						}
					});
				})
			.show();
		}
	}

	/**
	 * When the price exceeds the user's coins, the dialog offers the purchase web page, opened
	 * with request code 202. Otherwise the purchase happens in two calls: getPurchasePublishInfo
	 * first fetches a coinUseToken, and purchaseContent then spends it.
	 */
	protected void buyContent() {
		if (this.price > GlobalInfoUser.totalCoinCnt) // 購入コインが足りない
		{
			PopupDialog.create(getContext())
				.setEnableCancel( false, true, true )
				.setContentText( R.string.detail_popup_notice_open)
				.setButton( R.string.detail_popup_button_open, (View v) -> {
					NClickUtil.nclick( isStore ? "drasaviaStoreApp.DetailPurchase.PurchaseDialog.ToBuy" : (isComic ? "drasaviaApp.DetailPurchase.PurchaseDialog.ToBuy" : "drasaviaNovelApp.DetailPurchase.PurchaseDialog.ToBuy"), articleNo + "", titleNo + "", "");
					ActivityUtil.startActivityWebviewForPurchase( getContext(), 202 );
				})
				.setButtonCancle( (View v) -> {
					NClickUtil.nclick( isStore ? "drasaviaStoreApp.DetailPurchase.PurchaseDialog.Cancel" : (isComic ? "drasaviaApp.DetailPurchase.PurchaseDialog.Cancel" : "drasaviaNovelApp.DetailPurchase.PurchaseDialog.Cancel"), articleNo + "", titleNo + "", "");
				})
			.show();
		}
		else {
			PopupDialog.create( getContext() )
					.setEnableCancel(false, true, true)
					.setContent( getResources().getString( R.string.detail_popup_notice_buy, price ) )
					.setButton( R.string.detail_popup_button_buy, (View v) -> {
						NClickUtil.nclick( isStore ? "drasaviaStoreApp.DetailPurchase.PurchaseBT" : (isComic ? "drasaviaApp.DetailPurchase.PurchaseBT" : "drasaviaNovelApp.DetailPurchase.PurchaseBT"), articleNo + "", titleNo + "", "");

						ApiUtil.getPurchasePublishInfo(getContext(), new ApiListener() {
							@Override
							public void onComplete(ApiResponse response) {
								try {
									JSONObject jsonObject = new JSONObject( response.getRet() );
									// If the response lacks data.coinUseToken, nothing further
									// happens and no message is shown.
									if( jsonObject.has( "data" )
											&& jsonObject.getJSONObject( "data" ).has( "coinUseToken" ) ) {
										String coinUseToken =
												jsonObject.getJSONObject( "data" ).getString( "coinUseToken" );

										ApiUtil.purchaseContent( getContext(), titleNo, articleNo, productNo,
												price, coinUseToken, isStore, isComic, new ApiListener() {
													@Override
													public void onComplete( ApiResponse response ) {
														if( mListener != null ) mListener.requestCertification();

														ToastUtil.showLong(R.string.detail_buy_content);
														SingularEventUtillsKt.faceBookAddedToCartEventLog(getContext(), titleNo, price);
														// For store purchases, the tooltip flag in
														// articlelist.dat is written only the first time,
														// because an existing key is left untouched.
														if( isStore ) {
															PreferenceManager.PreferenceObject pref =
																	PreferenceManager.instance.pref(
																			DrasaviaApplication.getIns().getApplicationContext(),
																			"articlelist.dat" );
															if( !pref.contains( "storepurchasebulktooltip" ) ) {
																pref.setBoolean( "storepurchasebulktooltip", true ).save();
															}
														}
													}

													@Override
													public void onError( ApiResponse response ) {
														ToastUtil.show( response.getErrorMessage() );
														requestErrorCheck( response.getRet() );
													}
												} );
									}
								}
								catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onError( ApiResponse response ) {
								// A failure while fetching the token reloads the content directly
								// instead of running the 440 check.
								ToastUtil.show( response.getErrorMessage() );
								if( mListener != null ) mListener.requestContent();
							}
						});
					})
					.show();
		}
	}
}
