/*
 * Draws a bottom row of share, shop and social buttons. The row is inflated and added to
 * mContentView only on the first setData, and the content view's margins are zeroed then. Each
 * click is first gated by DrasaviaUtil.enableClickFastCheck and logged through NClickUtil. The
 * share button then opens the share dialog for the app redirect URL, and the others open the shop
 * or an official social page in a browser.
 */
package jp.drasavia.ui.main.fragment.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.EffectUtil;
import jp.drasavia.utils.NClickUtil;

import org.json.JSONObject;

public class CardShareBottom extends BaseCardView implements View.OnClickListener{

	private View mShareView;

	private ImageView mButtonShare;
	private ImageView mButtonShop;
	private ImageView mButtonFacebook;
	private ImageView mButtonTwitter;
	private ImageView mButtonGoogle;



	public CardShareBottom(Context context, View view) {
		super(context, view);
	}

	@Override
	public void setData(JSONObject json) {
		super.setData(json);
		// Later binds skip this block, so the row is never added twice.
		if(mShareView == null){
			mShareView = View.inflate(getContext(), R.layout.card_share_bottom, null);
			mContentView.addView(mShareView);
			((LinearLayout.LayoutParams)mContentView.getLayoutParams()).setMargins( 0, 0, 0, 0 );

			mButtonShare = (ImageView)mShareView.findViewById(R.id.card_share_share);
			mButtonShop = (ImageView)mShareView.findViewById(R.id.card_share_shop);
			mButtonFacebook = (ImageView)mShareView.findViewById(R.id.card_share_fb);
			mButtonTwitter = (ImageView)mShareView.findViewById(R.id.card_share_tw);
			mButtonGoogle = (ImageView)mShareView.findViewById(R.id.card_share_gp);

			// onClick matches the clicked view against these fields by identity, so they must all
			// be set before any click arrives.
			EffectUtil.addButtonClickEffect(this, mButtonShare, mButtonShop, mButtonFacebook, mButtonTwitter, mButtonGoogle);
		}
	}

	@Override
	public void onClick(View v) {
		// When the fast-click check returns false, the click is ignored entirely, including the
		// log call.
		if(DrasaviaUtil.enableClickFastCheck()){
			if(v == mButtonShare){
				NClickUtil.nclick("drasaviaCommonApp.Home.shrButton", "","","");
				DrasaviaUtil.showShareDialogFragment( getContext(), "", 0, "",
						"",
						GlobalInfoPath.getURLtoAppRedirectUrl(),
						"",
						DrasaviaUtil.ShareType.ALL,
						NClickUtil.SHARE_TAG_PREFIX_HOME_BUNNER);
			}else if(v == mButtonShop){
				NClickUtil.nclick("drasaviaCommonApp.Home.shpButton", "","","");
				// Unlike the other buttons, the shop page is opened with the application instance
				// rather than the card's context.
				ActivityUtil.startActivityBrowser(BaseDrasaviaApplication.instance,GlobalInfoPath.getURLDrasaviaShop());
			}else if(v == mButtonFacebook){
				NClickUtil.nclick("drasaviaCommonApp.Home.ofbButton", "","","");
				ActivityUtil.startActivityBrowser(getContext(),GlobalInfoPath.getURLFacebookOfficial());
			}else if(v == mButtonTwitter){
				NClickUtil.nclick("drasaviaCommonApp.Home.otwButton", "","","");
				ActivityUtil.startActivityBrowser(getContext(),GlobalInfoPath.getURLTwitterOfficial());
			}else if(v == mButtonGoogle){
				NClickUtil.nclick("drasaviaCommonApp.Home.ogpButton", "","","");
				ActivityUtil.startActivityBrowser(getContext(),GlobalInfoPath.getURLGooglePlusOfficial());
			}
		}
	}
}
