/*
 * Row holder that shows one banner. The constructor finds the BannerImageView in the item view.
 * setData reads the status, the image URL and the optional title, sno and detail from the JSON,
 * resets the banner with init(), and passes the values on.
 */
package jp.drasavia.ui.vodchannel.view;

import android.content.Context;
import android.view.View;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.BannerImageView;

import org.json.JSONObject;

public class ChannelBannerView extends BaseChannelView{
	private BannerImageView mBanner;
	public ChannelBannerView(Context context, View itemView) {
		super(context, itemView);
		try{
			this.mBanner = (BannerImageView)itemView.findViewById(R.id.channel_detail_banner);
		}catch(Exception e){}
	}

	@Override
	public void setData(JSONObject data){
		super.setData(data);

		// Any exception, including one from a banner view that was not found, is swallowed and
		// leaves the row as it was.
		try {

				int status = data.optInt("status");
				String url = data.optString("imgUrl");
				String title = "";
				String sno = "";
				String detail = "";
				// A null or absent key keeps the empty-string default for title, sno and detail.
				if (data.isNull("title") != true) {
					title = data.optString("title");
				}
				if(data.isNull("sno") != true) {
					sno = data.optString("sno");
				}
				if(data.isNull("detail") != true) {
					detail = data.optString("detail");
				}

			this.mBanner.init();

			this.mBanner.setBanner(status, url, title, sno, detail);
		}catch (Exception e){}
	}
}
