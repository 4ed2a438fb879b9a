/*
 * Loads one in-feed ad from the network named in a tag and shows itself once the ad arrives. setAD
 * splits a "NAME:tag" string, uppercases the name and hands the tag to the FB, FIVE, NEND or ADG
 * setter. Each setter records its state, sets isReadyComplete and starts an asynchronous load. The
 * load callback builds or fills the child views and switches this view to VISIBLE. reset hides the
 * view and clears its state and children, and destroy also drops the listener. The companion keeps
 * a lazily created shared instance, initializes the FiveAd SDK once, and defines the type codes
 * that pick layouts and ad sizes.
 */
package jp.drasavia.ad

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.elvovia.ad.FiveAd
import com.elvovia.ad.FiveAdConfig
import com.elvovia.ad.FiveAdCustomLayout
import com.elvovia.ad.FiveAdFormat
import com.elvovia.ad.FiveAdInterface
import com.elvovia.ad.FiveAdListener
import com.elvovia.ad.FiveAdNative
import com.socdm.d.adgeneration.ADG

import java.util.EnumSet

import jp.drasavia.R
import jp.drasavia.core.BaseDrasaviaApplication
import jp.drasavia.core.Constant
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.type.EnumGender
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.ui.detail.item.tail.FiveADListener
import jp.drasavia.utils.ColorUtil
import jp.drasavia.utils.DisplayUtil
import jp.drasavia.utils.DebugLog

import net.nend.android.NendAdNative
import net.nend.android.NendAdNativeVideo
import net.nend.android.NendAdNativeVideoLoader
import net.nend.android.NendAdUserFeature

	class InfeedADView : RelativeLayout {

		/**
		 * Set to true by the Five load callbacks in this class and to false by their error
		 * callbacks; the other networks' code here leaves it unchanged.
		 */
		var isLoadComplete = false

		constructor(context: Context) : super(context)

		constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

		/**
		 * Network name taken from the tag prefix, for example "FB" or "FIVE".
		 */
		@JvmField var adName = ""
		private var adType = TYPE_NONE
		/**
		 * Becomes true as soon as a setter starts a load, before any result arrives; reset clears
		 * it.
		 */
		@JvmField var isReadyComplete = false
		/**
		 * The native Five ad is kept between calls, so a new FiveAdNative and listener are created
		 * only when the slot differs from the held one.
		 */
		internal var infeedFive: FiveAdNative? = null
		private var adTag = ""

		var listener:InfeedADListener? = null

		/**
		 * Hides the view and removes all children, so a later load starts from an empty container;
		 * the listener is kept.
		 */
		fun reset() {
			DebugLog.v("#Infeed### reset")
			this.visibility = GONE

			this.isReadyComplete	= false
			this.adName	= ""
			this.adType	= TYPE_NONE
			this.adTag	= ""

			retryCount = 1
			this.removeAllViews()
		}
		/**
		 * Exceptions from reset are printed and swallowed, so the listener is cleared only if
		 * reset succeeds.
		 */
		fun destroy() {
			DebugLog.v("#Infeed### destroy")
			try {
				reset()
				listener = null
			} catch (e:Exception) { e.printStackTrace() }
		}

		fun setAD(type:Int,tag:String,adView:View? = null, listener:InfeedADListener? = null):InfeedADView {
			DebugLog.v("#Infeed### setAD", type, tag)
			// Only a tag with exactly one colon is used, for example "fb:123" gives name "FB" and
			// tag "123"; any other tag skips loading but the listener is still stored.
			if(tag.split(":").size == 2) {
				this.adType	= type
				this.adName	= tag.split(":")[0]
				this.adTag	= tag.split(":")[1]

				adName = adName.toUpperCase()

				DebugLog.v("#Infeed### setAD_ad_name", adName, adTag)

				// A name outside these four starts no load.
				when(adName){
					"FB" 	->	setFacebook(type, adTag, adView, listener)
					"FIVE" 	->	setFive(type, adTag, adView)
					"NEND" 	-> 	setNend(type, adTag)
					"ADG" 	-> 	setAdGeneration(type, adTag, adView)
				}
			}
			// Stored after dispatch, so only setFacebook receives the listener directly; the
			// others can reach it later through this field.
			this.listener = listener
			return this
		}

		fun setFive(type:Int,slotID:String,width:Int):InfeedADView {
			DebugLog.v("#Infeed### setFive Size", type, slotID, width)
			return setFive(type, slotID, null, width)
		}

		private var retryCount = 1

		/**
		 * Loads a Five native ad without adding any view; the callbacks only record whether the
		 * load succeeded in isLoadComplete.
		 */
		fun setFivePreLoad(type:Int, slotID:String) :InfeedADView{
			layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

			if(this.infeedFive == null || slotID !== this.infeedFive!!.slotId) {
				this.infeedFive = FiveAdNative(context, slotID)
				DebugLog.v("#Infeed### setFive Native", type, slotID)
				this.infeedFive!!.setListener(object : FiveADListener()
				{
					override fun onFiveAdLoad(ad:FiveAdInterface)
					{
						this@InfeedADView.isLoadComplete = true
					}

					override fun onFiveAdError(ad:FiveAdInterface, errorCode:FiveAdListener.ErrorCode)
					{
						super.onFiveAdError(ad, errorCode)
						DebugLog.v("#Infeed### setFive Native onFiveAdError", type, slotID, errorCode, this@InfeedADView.infeedFive!!.getState())
						this@InfeedADView.isLoadComplete = false
					}
				})
			}
			this.infeedFive!!.loadAdAsync()
			return this
		}

		@JvmOverloads
		fun setFive(type:Int,slotID:String,adView:View? = null):InfeedADView {
			// The display size along the top activity's short edge is used in portrait, and the
			// height is used otherwise; the top activity must be a BaseActivity or the cast
			// throws.
			val size:Int = if((BaseActivity.getTopActivity() as BaseActivity).requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				DisplayUtil.getDiscplayWidth(context)
			} else {
				DisplayUtil.getDiscplayHeight(context)
			}
			layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			// The params were just set to MATCH_PARENT (-1), so the width check fails and the
			// display size computed above is passed as the width.
			return setFive(type, slotID, adView, if((layoutParams as RelativeLayout.LayoutParams).width > 100) (layoutParams as RelativeLayout.LayoutParams).width else size)
		}

		/**
		 * Builds a list-style native Five ad into this view: each successful load inflates the
		 * article layout and fills it according to the type.
		 */
		fun setFiveListAd(type:Int, slotID:String, adView:View?):InfeedADView {

			val size:Int = if((BaseActivity.getTopActivity() as BaseActivity).requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				DisplayUtil.getDiscplayWidth(context)
			} else {
				DisplayUtil.getDiscplayHeight(context)
			}

			this.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val param = if((layoutParams as RelativeLayout.LayoutParams).width > 100) (layoutParams as RelativeLayout.LayoutParams).width else size
			DebugLog.v("#Infeed### setFive", type, slotID, adView, param)
			this.adName = "FIVE"
			try {
				// Initializes the FiveAd SDK with the app ID only if it is not initialized yet;
				// any exception in this block is printed and the method still returns this.
				init(TYPE_FIVE, Constant.adFiveAppID)
				this.isReadyComplete = true

				if(this.infeedFive == null || slotID !== this.infeedFive!!.slotId) {

					this.infeedFive = FiveAdNative(context, slotID)
					DebugLog.v("#Infeed### setFive Native", type, slotID)

					this.infeedFive!!.setListener(object : FiveADListener()
					{
						override fun onFiveAdLoad(ad:FiveAdInterface)
						{
							// The previous copy of the layout is removed before each load adds
							// the layout to this view again.
							this@InfeedADView.removeAllViews()
							val vv = inflate(context, R.layout.adgene_article, this@InfeedADView)
							DebugLog.v("#Infeed### setFive Native onFiveAdLoad", type, slotID, infeedFive!!.adTitle)

							// 基本、音声をOFFにする(細かい所までONOFF制御したい場合はリスナー側で制御下さい)
							infeedFive!!.enableSound(false)
							// Sound is turned off on the native ad, the SDK singleton and the
							// callback's ad.
							FiveAd.getSingleton().enableSound(false)
							ad.enableSound(false)

							var tvHeadline: TextView? = null
							var tvCallToAction: TextView? = null
							var tvAdvertiser: TextView? = null
							var rlBannerLayout: RelativeLayout? = null

							// For the article list, ctaLabel is the fallback text when the ad has
							// no button text. With cta_is_button set to false, no bordered
							// background is drawn.
							var ctaLabel = ""
							var cta_is_button = true
							try {
								// Only the official and article list types look up views; for any
								// other type all views stay null, so a load only sets the flag and
								// shows the view.
								if (type == TYPE_OFFICIAL_LIST) {
									// official list: banner area, two-line headline and advertiser, no CTA
									rlBannerLayout = vv.findViewById(R.id.contentad_banner_layout) as RelativeLayout
									tvHeadline = vv.findViewById(R.id.contentad_headline) as TextView
									tvAdvertiser = vv.findViewById(R.id.contentad_advertiser) as TextView
									tvHeadline.setLines(2)
									// The width makes the banner square, so it is read once the view
									// has been laid out with a non-zero width.
									val banner: RelativeLayout = rlBannerLayout
									banner.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
										override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
											if (v.width == 0) return
											v.removeOnLayoutChangeListener(this)
											val w = v.width
											// Posting defers the layout change until the current
											// layout pass ends. Removing the listener first makes
											// the square size (width × width, for example 320 ×
											// 320) apply only once.
											v.post { v.layoutParams = RelativeLayout.LayoutParams(w, w) }
										}
									})
								} else if (type == TYPE_ARTICLE_LIST) {
									try {
										cta_is_button = false
										ctaLabel = resources.getString(R.string.detail)
										rlBannerLayout = vv.findViewById(R.id.contentad_banner_layout) as RelativeLayout
										tvHeadline = vv.findViewById(R.id.contentad_headline) as TextView
										tvCallToAction = vv.findViewById(R.id.contentad_call_to_action) as TextView
										tvAdvertiser = vv.findViewById(R.id.contentad_advertiser) as TextView
									} catch (e: Exception) {
									}
								}

							} catch (e: Exception) {
								e.printStackTrace()
							}

							if (infeedFive!!.adTitle.isNotEmpty() && tvHeadline != null) {
								tvHeadline.text = infeedFive!!.adTitle
							}
							if (rlBannerLayout != null) rlBannerLayout.addView(infeedFive!!.adMainView)
							// The advertiser line always starts with "[PR] ", even when the name
							// is empty.
							if (tvAdvertiser != null) tvAdvertiser.text = "[PR] " + if(infeedFive!!.advertiserName.isNotEmpty()) infeedFive!!.advertiserName else ""

							if (tvCallToAction != null) {
								if (cta_is_button) {
									val rect = GradientDrawable()
									rect.setColor(Color.WHITE)
									rect.cornerRadius = 10f
									rect.setStroke(3, tvCallToAction.textColors.defaultColor)
									// setBackground needs API 16 (JELLY_BEAN), so older devices
									// use the deprecated setBackgroundDrawable.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
										tvCallToAction.background = rect
									} else {
										tvCallToAction.setBackgroundDrawable(rect)
									}
								}

								if(infeedFive!!.buttonText.isNotEmpty()) {
									tvCallToAction.text = infeedFive!!.buttonText
								} else if(ctaLabel.isNotEmpty()) {
									tvCallToAction.text = ctaLabel
								}
							}

							isLoadComplete = true
							this@InfeedADView.visibility = View.VISIBLE
						}

						override fun onFiveAdError(ad:FiveAdInterface, errorCode:FiveAdListener.ErrorCode)
						{
							super.onFiveAdError(ad, errorCode)
							DebugLog.v("#Infeed### setFive Native onFiveAdError",type, slotID, errorCode, this@InfeedADView.infeedFive!!.getState())
							isLoadComplete = false
						}
					})



				}
				this.infeedFive!!.loadAdAsync()
			} catch (e:Exception) { e.printStackTrace() }

			return this
		}


		/**
		 * Width is the pixel width given to the custom layout. Three types get a
		 * FiveAdCustomLayout that is added on load, and the others fill a caller-supplied native
		 * view through SetFiveListener.
		 */
		private fun setFive(type:Int,slotID:String,adView:View?, width:Int):InfeedADView {
			DebugLog.v("#Infeed### setFive", type, slotID, adView, width)
			this.adName = "FIVE"
			val fiveAdView: ViewGroup = this
			try {
				init(TYPE_FIVE, Constant.adFiveAppID)
				if(type == TYPE_FIVE || type == TYPE_HOME_BANNER || type == TYPE_DETAIL_MOVIE) {
					// Clears earlier children before the custom layout is added by the load
					// callback; reset also hides the view until that callback runs.
					this.reset()
					this.isReadyComplete = true
					var customLayout = FiveAdCustomLayout(context, slotID, width)
					customLayout.setListener(object : FiveADListener() {
						override fun onFiveAdLoad(ad: FiveAdInterface) {
							super.onFiveAdLoad(ad)
							this@InfeedADView.addView(customLayout)
							this@InfeedADView.visibility = View.VISIBLE
						}
						override fun onFiveAdError(ad: FiveAdInterface, errorCode: FiveAdListener.ErrorCode) {
							super.onFiveAdError(ad, errorCode)
							DebugLog.v("#Infeed### FiveAdCustomLayout onFiveAdError", errorCode)
						}
					})
					customLayout.loadAdAsync()
					customLayout.enableSound(false)
					return this
				} else {
					// Without a target view the native path does nothing and leaves
					// isReadyComplete unchanged.
					if(adView == null) return this
					this.isReadyComplete = true
					if(this.infeedFive == null || slotID !== this.infeedFive!!.slotId) {
						this.infeedFive = FiveAdNative(context, slotID)
						DebugLog.v("#Infeed### setFive Native", type, slotID)
						this.infeedFive!!.setListener(SetFiveListener(this, fiveAdView, type, slotID, adView))
					}
					this.infeedFive!!.loadAdAsync()
				}
			} catch (e:Exception) { e.printStackTrace() }

			return this
		}

		/**
		 * Starts an ADG load for the location ID in tag. Four types ask for a 300×250 frame and
		 * all others use a free size; the result is handled by AdGenerationListener with the
		 * optional view v.
		 */
		fun setAdGeneration(type:Int,tag:String,v:View?):InfeedADView {
			this.isReadyComplete = true
			DebugLog.v("#Infeed### setAdGeneration",type, tag)

			this.setBackgroundColor(ColorUtil.getColor(this.context,R.color.white))
			this.adName = "ADG"
			this.adType = type
			this.adTag = tag
			val adg = ADG(this.context)
			adg.setLocationId(adTag)
			if(type == TYPE_DETAIL_ADGENE || type == TYPE_FREE_DETAIL_POPUP_AD || type == TYPE_OFFICIAL_BOTTOM || type == TYPE_HOME_BANNER) {
				adg.setAdFrameSize(ADG.AdFrameSize.FREE.setSize(300, 250))
			} else {
				adg.setAdFrameSize(ADG.AdFrameSize.FREE)
			}
			adg.setUsePartsResponse(true)
			adg.setInformationIconViewDefault(false)
			// Test mode follows the debug flag, so debug builds request test ads.
			adg.setEnableTestMode(DebugLog.isDebugMode)
			adg.setEnableSound(false)
			adg.setAdListener(AdGenerationListener(this, type, adg, v, tag))
			adg.start()
			return this
		}

		/**
		 * The listener parameter, not the field, is called from the callbacks, because setAD
		 * assigns the field only after this method returns.
		 */
		private fun setFacebook(type: Int, tag: String, v: View?, listener: InfeedADListener? = null): InfeedADView {
			this.isReadyComplete = true
			DebugLog.v("#Infeed### setFacebook",type, tag)

			this.setBackgroundColor(ColorUtil.getColor(this.context, R.color.white))
			this.adName = "FB"
			this.adType = type
			this.adTag = tag

			val nativeAd = NativeAd(context, tag)

			val nativeAdListener = object : NativeAdListener {
				override fun onMediaDownloaded(ad: Ad?) {
					DebugLog.v("#Infeed### setFacebook onMediaDownloaded",ad)
				}

				override fun onAdClicked(ad: Ad?) {
					DebugLog.v("#Infeed### setFacebook onAdClicked",ad)
				}

				override fun onError(ad: Ad?, error: AdError?) {
					DebugLog.v("#Infeed### setFacebook onError",error?.getErrorCode(), error?.getErrorMessage())
					listener?.onFailure()
				}

				override fun onAdLoaded(ad: Ad?) {
					DebugLog.v("#Infeed### setFacebook onAdLoaded",ad)
					// Callbacks for any other ad object are ignored.
					if (nativeAd != ad) {
						return
					}
					// The listener hears of success before the views are filled and the view
					// becomes visible.
					listener?.onComplete()
					this@InfeedADView.inflateFacebookAD(nativeAd, v)
					this@InfeedADView.visibility = View.VISIBLE
				}

				override fun onLoggingImpression(ad: Ad?) {
					DebugLog.v("#Infeed### setFacebook onLoggingImpression",ad)
				}
			}

			nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build())

			return this
		}

		/**
		 * Binds a loaded Facebook native ad to a caller layout that must contain all of the IDs
		 * looked up below with the expected view types. A missing view or wrong type ends binding
		 * silently in the catch.
		 */
		fun inflateFacebookAD(nativeAd: NativeAd, v: View?) {
			// Unregistering first lets the same ad be bound again, and it also runs when v is
			// null.
			nativeAd.unregisterView()
			if (v == null) return
			try {
				// Container passed to the AdOptionsView
				val adChoicesContainer = v.findViewById(R.id.native_ad_container) as NativeAdLayout

				val nativeAdMedia = v.findViewById(R.id.contentad_banner_layout) as MediaView
				val nativeAdIcon = v.findViewById(R.id.contentad_infoicon) as RelativeLayout
				val nativeAdTitle = v.findViewById(R.id.contentad_headline) as TextView
				val nativeAdBody = v.findViewById(R.id.contentad_body) as TextView
				val nativeAdCallToAction = v.findViewById(R.id.contentad_call_to_action) as TextView
				val nativeAdSocialContext = v.findViewById(R.id.contentad_advertiser) as TextView

				// Set the Text.
				nativeAdTitle.text = nativeAd.getAdvertiserName()
				nativeAdBody.text = nativeAd.getAdBodyText()
				nativeAdSocialContext.text = "[PR] " + (nativeAd.getSponsoredTranslation() ?: "")
				// INVISIBLE, not GONE, keeps the button's space in the layout.
				nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
				nativeAdCallToAction.text = nativeAd.getAdCallToAction()

				// Clears any earlier options view so repeated binding leaves only one.
				nativeAdIcon.removeAllViews()
				nativeAdIcon.addView(AdOptionsView(v.context, nativeAd, adChoicesContainer))

				// Register the ad view and media view for interaction.
				nativeAd.registerViewForInteraction(v, nativeAdMedia)
			} catch (e:Exception){}
		}

		/**
		 * Tags are comma separated with trailing empty parts dropped. With at least two parts, the
		 * first is parsed as an Int and passed with the second to the video loader. With exactly
		 * four parts, the third and fourth set a filler image ad. For example "123,abc" loads
		 * video only.
		 */
		fun setNend(type:Int,tags:String) {
			DebugLog.v("#Infeed### setNend",type, tags)
			this.adName = "NEND"

			// A non-numeric first or third part makes toInt throw, and this method does not catch
			// it.
			val tag = tags.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

			if(tag.size >= 2) {
				val video = NendAdNativeVideoLoader(context,tag[0].toInt(), tag[1], NendAdNativeVideo.VideoClickOption.LP)
				if(tag.size == 4) {
					video.setFillerImageNativeAd(tag[2].toInt(), tag[3])
				}
				// Any user sex value other than MALE is sent as FEMALE.
				video.setUserFeature(NendAdUserFeature.Builder().setGender(if (GlobalInfoUser.userSexType.value == EnumGender.MALE.value) NendAdUserFeature.Gender.MALE else NendAdUserFeature.Gender.FEMALE).build())
				this.isReadyComplete = true
				video.loadAd(NendLoadCallback(this, type))
			}
		}

		private var mNendAdNative: NendAdNative? = null

		private var videoAd: NendAdNativeVideo? = null

		/**
		 * Both callbacks default to doing nothing, so subclasses override only what they need.
		 */
		abstract class InfeedADListener {
			open fun onFailure() {}
			open fun onComplete() {}
		}

		companion object {
			@JvmField var instante:InfeedADView? = null

			/**
			 * Always returns a new view, unlike getIns.
			 */
			@JvmStatic fun getInfeedADView(context: Context) :InfeedADView {
				return InfeedADView(context)
			}

			/**
			 * Creates the shared instance on first call with that call's context and returns the
			 * same object afterwards.
			 */
			@JvmStatic fun getIns(context: Context):InfeedADView {
				if(instante == null) {
					instante = InfeedADView(context)
				}
				return instante!!
			}

			/**
			 * Acts only for TYPE_FIVE with a non-empty app ID while the SDK is uninitialized, so
			 * repeated calls are harmless. It registers the listed formats and mutes the SDK.
			 */
			@JvmStatic @JvmOverloads fun init(type:Int, data:String = "")
			{
				try {
					DebugLog.v("#Infeed### init TYPE_FIVE", type, data, FiveAd.isInitialized())
					if(type == TYPE_FIVE && FiveAd.isInitialized() == false && data.isNotEmpty()) {
						FiveAd.initialize(BaseDrasaviaApplication.getIns(), FiveAdConfig(data).apply {
							formats = EnumSet.of(
								FiveAdFormat.BOUNCE,
								FiveAdFormat.IN_FEED,
								FiveAdFormat.INTERSTITIAL_LANDSCAPE,
								FiveAdFormat.INTERSTITIAL_PORTRAIT,
								FiveAdFormat.CUSTOM_LAYOUT,
								FiveAdFormat.W320_H180,
								FiveAdFormat.W300_H250,
								FiveAdFormat.VIDEO_REWARD
							)
						})
						FiveAd.getSingleton().enableSound(false)
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}

			// AD_TYPE
			const val TYPE_NONE = 0
			/**
			 * Type codes passed to the setters; they decide layout lookup, frame size and which
			 * Five path is taken.
			 */
			const val TYPE_FIVE = 1
			const val TYPE_AFIO = 2
			const val TYPE_NEND = 3
			const val TYPE_HOME_BANNER = 4
			const val TYPE_HOME_LIST = 5
			const val TYPE_OFFICIAL_LIST = 6
			const val TYPE_OFFICIAL_BOTTOM = 7
			const val TYPE_ARTICLE_LIST = 8
			const val TYPE_ARTICLE_BANNER_ADG = 9
			const val TYPE_ARTICLE_BANNER_NEND = 10
			const val TYPE_DETAIL_ADGENE = 11
			const val TYPE_DETAIL_MOVIE = 12
			const val TYPE_DETAIL_FACEBOOK = 13
			const val TYPE_COMMENT_INFEED = 14
			const val TYPE_FREE_DETAIL_POPUP_AD = 15
		}
	}
