/*
 * A home card that shows a bottom bar with share, help, Facebook and Twitter buttons and handles
 * their taps. setData first lets the base card bind the JSON, then inflates the bar and looks up
 * the buttons only on the first call. onClick matches the tapped view by identity against the
 * stored buttons, so taps do nothing until setData has run. Every branch except help logs an
 * NClick event before opening a share dialog, the help screen or an external browser.
 */
package jp.drasavia.ui.main.home.card

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import jp.drasavia.R
import jp.drasavia.core.BaseDrasaviaApplication
import jp.drasavia.core.GlobalInfoPath
import jp.drasavia.data.constant.NClickArea
import jp.drasavia.ui.card.BaseCardView
import jp.drasavia.ui.setting.HelpActivity
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.EffectUtil
import jp.drasavia.utils.NClickUtil

import org.json.JSONObject

class CardShareBottom : BaseCardView, View.OnClickListener {
    /**
     * Stays null until the first setData call, and doubles as the marker that the bar has already
     * been inflated.
     */
    private var mShareView: View? = null
    private var mButtonShare: ImageView? = null
    private var mButtonHelp: ImageView? = null
    private var mButtonFacebook: ImageView? = null
    private var mButtonTwitter: ImageView? = null

    constructor(context: Context, view: View) : super(context, view) {}

    override fun setData(json: JSONObject) {
        super.setData(json)

        // Without this guard, each rebind would add another copy of the bar to mContentView.
        if (mShareView == null) {
            mShareView = View.inflate(context, R.layout.card_share_bottom, null)
            // Assumes the base class has set mContentView by now. The cast requires LinearLayout
            // parameters and would throw ClassCastException under any other parent type.
            mContentView!!.addView(mShareView)
            (mContentView!!.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, 0)

            mButtonShare = mShareView!!.findViewById(R.id.card_share_share) as ImageView
            mButtonHelp = mShareView!!.findViewById(R.id.card_share_help) as ImageView
            mButtonFacebook = mShareView!!.findViewById(R.id.card_share_fb) as ImageView
            mButtonTwitter = mShareView!!.findViewById(R.id.card_share_tw) as ImageView
            // Passes this card, which is the OnClickListener, along with all four buttons.
            EffectUtil.addButtonClickEffect(this, mButtonShare, mButtonHelp, mButtonFacebook, mButtonTwitter)
        }
    }

    override fun onClick(v: View) {
        // When enableClickFastCheck reports false, the tap is dropped before any branch runs.
        if (!DrasaviaUtil.enableClickFastCheck()) return

        // Compares references with === rather than equality, so only the exact stored button
        // instances match.
        if (v === mButtonShare) {
            NClickUtil.nclick("drasaviaCommonApp.Home.shrButton", "", "", "")
            // Shares the app redirect URL with every share type, tagged with the home share
            // prefix. The other arguments are blank or zero.
            DrasaviaUtil.showShareDialogFragment(context, "", 0, "", "", "", GlobalInfoPath.urlToAppRedirectUrl, "", DrasaviaUtil.ShareType.ALL, NClickArea.SHARE_TAG_PREFIX_HOME_BUNNER)
        } else if (v === mButtonHelp) {
            // Starts HelpActivity from the application instance rather than this card's context,
            // and logs no click event.
            ActivityUtil.startActivity(BaseDrasaviaApplication.getIns(), HelpActivity::class.java)
        } else if (v === mButtonFacebook) {
            NClickUtil.nclick("drasaviaCommonApp.Home.ofbButton", "", "", "")
            ActivityUtil.startActivityBrowser(context, GlobalInfoPath.urlFacebookOfficial)
        } else if (v === mButtonTwitter) {
            NClickUtil.nclick("drasaviaCommonApp.Home.otwButton", "", "", "")
            ActivityUtil.startActivityBrowser(context, GlobalInfoPath.urlTwitterOfficial)
        }
    }
}
