/*
 * Parses the "items" array under "data" into SettingItemVO banners, passes each one the shared
 * "td" string, and exposes the banners by index.
 */
package jp.drasavia.data;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.DebugLog;

public class AppItemListVO extends BaseVO{

	public List<SettingItemVO> appBanner  = new ArrayList<SettingItemVO>();

	public AppItemListVO(){}

	public AppItemListVO(String s){
		super.setJSON(s);
	}

	@Override
	protected void parse() {
		DebugLog.v("AppItemListVO parsing");
		if(this.jsonobject.has("data")){
			try{
				// jsonobject is replaced by the inner data object. A missing key or bad item is
				// caught below, which leaves only the items added before the failure, and none if
				// items or td is absent.
				jsonobject = jsonobject.getJSONObject("data");
				jsonarray = jsonobject.getJSONArray("items");

				String td = jsonobject.getString("td");

				int size = this.jsonarray.length();
				for(int i=0;i<size;i++){
					this.appBanner.add(new SettingItemVO(jsonarray.getJSONObject(i),td));
				}
			}catch(Exception e){
				DebugLog.v(e);
				e.printStackTrace();
			}
		}
	}


	public int getCount(){
		return this.appBanner.size();
	}

	/**
	 * p must lie in 0 to getCount() - 1, or the list throws.
	 */
	public SettingItemVO getItem(int p){
		return this.appBanner.get(p);
	}
}
