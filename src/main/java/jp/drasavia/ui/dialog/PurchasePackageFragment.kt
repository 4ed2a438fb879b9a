/*
 * Shows a purchase card for a package of one title's stories, fills it from JSON passed in the
 * arguments or fetched from the server, and buys the package with coins. onCreate reads the
 * arguments and registers for two events. onViewCreated hides the card and calls loadData, and
 * every load path ends in displayPopup, which stores the prices and reveals the card. The confirm
 * button leads to purchasePackagePopup, which compares mPrice with GlobalInfoUser.totalCoinCnt and
 * either offers a coin purchase or calls purchasePackage, which fetches a coinUseToken before
 * posting the purchase. GlobalInfoUser.totalCoinCnt is shared state written by displayPopup, by
 * the event handler and after a purchase.
 */
package jp.drasavia.ui.dialog

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import java.text.NumberFormat
import jp.drasavia.R
import jp.drasavia.core.BaseFragment
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.display.ImageView
import jp.drasavia.imageloader.EmptyImageLoader
import jp.drasavia.manager.EventManager
import jp.drasavia.manager.ProgressManager
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.singular.faceBookAddedToCartEventLog
import jp.drasavia.ui.common.dialog.PopupDialog
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.JSONUtil
import jp.drasavia.utils.ToastUtil
import org.json.JSONObject

/**
 * Also acts as the EventManager listener and as the click handler for both of its buttons, so all
 * three roles share the fields below.
 */
class PurchasePackageFragment: BaseFragment(), EventManager.IEventListener, View.OnClickListener {

    private var mBalanceCoin = 0            // 보유 코인
    private var mOriginPrice = 0            // 원래 코인
    private var mPrice = 0              // 구매 코인
    private var mSaleCoin = 0           // 할인 코인
    private var mTitleNo = 0            //작품 번호
    private var mIsComic = true
    private var mCoinusetoken = ""
    private var mIsSale = true
    private var benefitDescription = ""

    /**
     * Stays null when the arguments carry no PARAM_JSON, and loadData then asks the server for the
     * package data instead.
     */
    private var jsonData: String? = ""

    companion object {
        private const val PARAM_TITLENO = "param_week"
        private const val PARAM_IS_COMIC = "param_is_comic"
        private const val PARAM_JSON = "param_json"

        /**
         * Without JSON, the fragment requests the package data from the server once its view
         * exists.
         */
        @JvmStatic
        fun newInstance(titleno: Int, isComic: Boolean): PurchasePackageFragment {
            val fragment = PurchasePackageFragment()
            val args = Bundle()
            args.putInt(PARAM_TITLENO, titleno)
            args.putBoolean(PARAM_IS_COMIC, isComic)
            fragment.arguments = args
            return fragment
        }
        /**
         * With JSON, loadData shows this data directly and sends no package-data request.
         */
        @JvmStatic
        fun newInstance(titleno: Int, isComic: Boolean, jsonData: String): PurchasePackageFragment {
            val fragment = PurchasePackageFragment()
            fragment.arguments = Bundle().apply {
                putInt(PARAM_TITLENO, titleno)
                putBoolean(PARAM_IS_COMIC, isComic)
                putString(PARAM_JSON, jsonData)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the defaults above stay: title 0, comic true and an empty jsonData.
        arguments?.also {
            mTitleNo = it.getInt(PARAM_TITLENO)
            mIsComic = it.getBoolean(PARAM_IS_COMIC)
            jsonData = it.getString(PARAM_JSON)
        }

        // These two registrations must be paired with the removals in onDestroy, or EventManager
        // keeps calling this fragment after it is gone.
        EventManager.instance.apply {
            addEventListener("purchasecomplete", this@PurchasePackageFragment)
            addEventListener("settingpointcountforuserinfo", this@PurchasePackageFragment)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    = inflater.inflate(R.layout.purchase_package_fragment, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(PARAM_TITLENO, mTitleNo)
        outState.putBoolean(PARAM_IS_COMIC, mIsComic)
        outState.putString(PARAM_JSON, jsonData)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 원래 코인
        view.findViewById<TextView>(R.id.purchasepack_origin_coin)?.paintFlags = view.findViewById<TextView>(R.id.purchasepack_origin_coin)?.paintFlags!!.or(Paint.STRIKE_THRU_TEXT_FLAG)


        view.findViewById<TextView>(R.id.purchasepack_cancle_button)?.setOnClickListener(this)
        view.findViewById<TextView>(R.id.purchasepack_confirm_button)?.setOnClickListener(this)

        // The card stays hidden until displayPopup runs, so a blank layout is never shown while
        // data is loading or after a failed load.
        requireView().findViewById<CardView>(R.id.purchasepack_layout).visibility = View.GONE

        loadData()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventManager.instance.apply {
            removeEventListener("purchasecomplete", this@PurchasePackageFragment)
            removeEventListener("settingpointcountforuserinfo", this@PurchasePackageFragment)
        }
    }

    /**
     * Matches the clicked view against a fresh lookup of each button, so any other view passed in
     * does nothing.
     */
    override fun onClick(v: View?) {
        if (v == requireView().findViewById<TextView>(R.id.purchasepack_cancle_button)) {
            activity?.finish()
        } else if (v == requireView().findViewById<TextView>(R.id.purchasepack_confirm_button)) {
            purchasePackagePopup()
        }
    }

    override fun onEventListener(type: String?, data: Any?) {
        if (type == "purchasecomplete" || type == "settingpointcountforuserinfo") {
            // A payload that is not an Int keeps the current count, and the screen still
            // refreshes.
            GlobalInfoUser.totalCoinCnt = data as? Int ?: GlobalInfoUser.totalCoinCnt
            // displayPopup touches views, so it runs on the UI thread; with no data it only
            // redraws the held-coin text.
            activity?.runOnUiThread {
                displayPopup()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Without a context nothing loads and the card stays hidden.
        context?.also {
            // TextUtils.isEmpty is true for both null and "", so either case falls through to the
            // network request.
            if (!TextUtils.isEmpty(jsonData))
                displayPopup(JSONObject(jsonData!!))
            else {
                ApiUtil.setPurchasePackageData(it, mTitleNo, mIsComic, object : ApiListener() {
                    override fun onComplete(apiResponse: ApiResponse) {
                        val main = JSONObject(apiResponse.ret)
                        // A response missing "result" or "data" is ignored, and the card stays
                        // hidden.
                        if (JSONUtil.has(main, "result", "data")) {
                            val result = main.optInt("result")
                            val data = JSONUtil.getJSONObject(main, "data")
                            when (result) {
                                200 -> displayPopup(data)
                                else -> {
                                    data?.optString("message")?.also {
                                        ToastUtil.show(it)
                                    }
                                }
                            }
                        }
                    }

                    override fun onError(apiResponse: ApiResponse) {
                        ToastUtil.show(apiResponse.errorMessage)
                        // A failed request closes the whole screen, because there is no data to
                        // show.
                        activity?.finish()
                    }
                })
            }
        }

    }

    /**
     * Enough coins means mPrice is at most the balance. For example, a price of 300 with a balance
     * of 250 gives the top-up popup, while a balance of exactly 300 goes to the buy confirmation.
     */
    fun purchasePackagePopup() {
        if (mPrice > GlobalInfoUser.totalCoinCnt) {
            PopupDialog.create(context)
                    .setEnableCancel(false, true, true)
                    .setContentText(R.string.detail_popup_notice_open)
                    .setButton(R.string.detail_popup_button_open, object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            ActivityUtil.startActivityWebviewForPurchase(context, 202)
                        }
                    })
                    .show()
        } else {
            // The confirmation text embeds mPrice through the string resource, and only its button
            // starts the purchase.
            PopupDialog.create(context)
                    .setEnableCancel(false, true, true)
                    .setContent(getString(R.string.purchase_package_popup, mPrice))
                    .setButton(R.string.detail_popup_button_buy, object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            purchasePackage()
                        }
                    })
                    .show()
        }

    }

    /**
     * Two requests run in order: the first returns a coinUseToken, and only then is the purchase
     * itself posted with that token and mPrice.
     */
    fun purchasePackage() {
        activity?.also {
            // The progress overlay covers the screen until the purchase request answers.
            ProgressManager.getIns().showProgress(it, Color.parseColor("#DF000000"))
        }

        context?.also {
            ApiUtil.getPurchasePublishInfo(it, object : ApiListener() {
                override fun onComplete(apiResponse: ApiResponse) {
                    super.onComplete(apiResponse)
                    val jsonObject = JSONObject(apiResponse.ret)
                    // Without a coinUseToken inside "data", the purchase request is never sent.
                    if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("coinUseToken")) {
                        val coinUseToken = jsonObject.getJSONObject("data").getString("coinUseToken")
                        ApiUtil.setPurchasePackage(it, mTitleNo, coinUseToken, mIsComic, mPrice, object : ApiListener() {
                            override fun onComplete(apiResponse: ApiResponse) {
                                ProgressManager.getIns().hideProgress()
                                // The coin count is updated from the raw response before its
                                // result code is checked.
                                GlobalInfoUser.setCoinCnt(apiResponse.ret)
                                ToastUtil.show(R.string.purchase_package_toast)
                                context!!.faceBookAddedToCartEventLog(mTitleNo, mPrice)
                                // Dispatches "purchasecontentcomplete", which is not one of the
                                // two events this fragment listens to, so it does not trigger its
                                // own refresh.
                                EventManager.instance.dispatcher("purchasecontentcomplete")

                                val main = JSONObject(apiResponse.ret)
                                if (JSONUtil.has(main, "result", "data")) {
                                    val result = main.optInt("result", 0)
                                    if (result == 200) {
                                        JSONUtil.getJSONObject(main, "data")?.also {
                                            // The callback URL is opened only for result 200 and
                                            // only when JSONUtil.isPossibleString accepts the
                                            // "callbackUrl" entry.
                                            if (JSONUtil.isPossibleString(it, "callbackUrl")) {
                                                ActivityUtil.startUrlScheme(context, JSONUtil.get(it, "callbackUrl", ""))
                                            }
                                        }
                                    }
                                }
                                // Result code 1000 tells the calling activity that the package was
                                // bought before this screen closes.
                                activity!!.setResult(1000)
                                activity?.finish()
                            }

                            override fun onError(apiResponse: ApiResponse) {
                                ProgressManager.getIns().hideProgress()
                                ToastUtil.show(apiResponse.errorMessage)
                            }
                        })
                    }
                }

                override fun onError(apiResponse: ApiResponse) {
                    super.onError(apiResponse)
                    ToastUtil.show(R.string.common_response_error)
                }

            })
        }
    }

    /**
     * Passing null skips all package fields and only refreshes the held-coin text from
     * GlobalInfoUser.totalCoinCnt.
     */
    fun displayPopup(data: JSONObject? = null) {

        try {
            requireView().findViewById<CardView>(R.id.purchasepack_layout).visibility = View.VISIBLE

            data?.also {
                mCoinusetoken = it.optString("coinusetoken", "")
                mBalanceCoin = it.optInt("balancecoin", 0)
                mOriginPrice = it.optInt("originprice", 0)
                mPrice = it.optInt("eventprice", 0)
                benefitDescription = it.optString("benefitDescription", "")

                // The server balance replaces the global coin count, which purchasePackagePopup
                // later compares with mPrice.
                GlobalInfoUser.totalCoinCnt = mBalanceCoin
                // For example, originprice 500 and eventprice 400 give mSaleCoin 100 and mIsSale
                // true, so the struck-through 500 and the arrow appear. Equal prices give 0, and a
                // higher event price gives a negative value, and both hide them.
                mSaleCoin = mOriginPrice - mPrice
                mIsSale = mSaleCoin > 0

                requireView().findViewById<TextView>(R.id.purchasepack_origin_coin).visibility = if (mIsSale) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(R.id.purchasepack_arrow_text).visibility = if (mIsSale) View.VISIBLE else View.GONE

                //잠금 해제할 스토리 수
                requireView().findViewById<TextView>(R.id.purchasepack_story_count)?.let {
                    // Shows the article count followed by the story label, with 0 when
                    // "articlecount" is missing.
                    it.text = "${data.optInt("articlecount", 0)}${getString(R.string.story)}"
                }

                // 사용코인
                requireView().findViewById<TextView>(R.id.purchasepack_use_coin)?.let {
                    // Uses the locale's number grouping, so 1200 becomes "1,200coin" in a locale
                    // that groups with commas.
                    it.text = NumberFormat.getInstance().format(mPrice)?.let { it1 -> "${it1}coin" }
                }
                EmptyImageLoader.getInstance().displayImage(data.optString("thumnail",""), requireView().findViewById<ImageView>(R.id.purchasepack_thumnail))

                // 원래 코인
                if (mIsSale) {
                    requireView().findViewById<TextView>(R.id.purchasepack_origin_coin)?.let {
                        it.text = NumberFormat.getInstance().format(mOriginPrice)
                    }
                }

                // The benefit text view is shown and filled only when benefitDescription is
                // non-empty.
                requireView().findViewById<TextView>(R.id.purchasepack_sale_coin).visibility = if (benefitDescription.length > 0) View.VISIBLE else View.GONE
                if (benefitDescription.length > 0) {
                    requireView().findViewById<TextView>(R.id.purchasepack_sale_coin)?.let {
                        it.text = benefitDescription
                    }
                }

            }

            // 홀드코인
            requireView().findViewById<TextView>(R.id.purchasepack_hold_coin)?.let {
                it.text = NumberFormat.getInstance().format(GlobalInfoUser.totalCoinCnt)?.let { it1 -> "${it1}coin" }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }



}
