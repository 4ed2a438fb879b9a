/*
 * Base row holder for the channel screens. It binds the item view through RecyclerView.ViewHolder
 * and offers empty setter hooks for JSON rows, content records, headers, the owning fragment and
 * state details, which subclasses override to take only the data they use.
 */
package jp.drasavia.ui.vodchannel.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import jp.drasavia.ui.vodchannel.ChannelViewFragment;
import jp.drasavia.ui.vodchannel.core.ChannelContentVO;

import org.json.JSONObject;

public class BaseChannelView extends RecyclerView.ViewHolder{


	public BaseChannelView(Context context, View itemView) {
		super(itemView);
	}

	public void setData(JSONObject data){

	}


	public void setContentData(ChannelContentVO data, boolean isDetail){

	}
	public void setContentHeader(String text) {

	}

	public void setChannleFragment(ChannelViewFragment fragment){

	}

	public void setStateDetail(ScrollView layout){

	}


	public void setData(JSONObject data,int pageNo) {

	}

	public void setStateData(JSONObject data,JSONObject informaionData, JSONObject walletData,int pageNo,boolean isPackage)
	{
	}
}
