/*
 * Parses a purchase API response in one of two modes chosen by the status passed in. The coin-buy
 * status reads products from data.products; any other status reads history rows from data.list
 * together with a server total. Either mode runs only when the top-level "result" is 200, and both
 * fill products with PurchaseItemsVO rows flagged alternately even. products stays null when the
 * result is not 200, "data" is missing or there are zero rows, so callers must check for null.
 * Errors are printed and keep what was filled so far.
 */
package jp.drasavia.data;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.ui.billing.common.PurchaseConstants;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseVO{

	public List<PurchaseItemsVO> products;

	public int status = 0;
	public int histStatus = 0;
	public int totalCount = 0;
	public String unit = "";

	protected JSONObject jsonobject = null;
	protected JSONArray jsonarray = null;

	public PurchaseVO(){
		super();
	}
	public PurchaseVO(String json, int status){
		super();
		setJSON(json, status);
	}
	/**
	 * Invalid JSON throws before status is stored, leaving it 0. Otherwise status is kept even
	 * when parsing is skipped.
	 */
	private void setJSON(String json, int status){
		try {
			jsonobject = new JSONObject(json);
			this.status = status;
			if(jsonobject.has("result")) {
				if(jsonobject.getInt("result") == 200) {
					if(status == PurchaseConstants.PURCHASE_BUY_COIN_TYPE){
						parse();
					}else{
						parseForHist();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Walks the keys in order, so ("data", "x") returns the object at data.x. With no keys it
	 * returns the input, and a missing key throws JSONException.
	 */
	public JSONObject loopJSONObject(JSONObject jsonObject, String... key) throws JSONException{
		JSONObject ret = jsonObject;
		for(String k:key) {
			ret = ret.getJSONObject(k);
		}
		return ret;
	}
	protected void parse() {
		DebugLog.v("PurchaseVO parsing");
		if(jsonobject.has("data")) {
			try {
				jsonobject	= loopJSONObject(jsonobject, "data");
				jsonarray	= jsonobject.getJSONArray("products");

				totalCount = jsonarray.length();
				// An empty array returns before the list is created, so products stays null
				// instead of empty.
				if(totalCount == 0) return;

				products = new ArrayList<>();
				for(int i = 0; i < totalCount; i++){
					PurchaseItemsVO item = new PurchaseItemsVO(jsonarray.getJSONObject(i));
					// Index parity drives the flag: rows 0, 2 and 4 are even.
					item.isEven = i % 2 == 0;
					products.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	protected void parseForHist() {
		DebugLog.v("PurchaseVO parsing");
		if(jsonobject.has("data")) {
			try {
				jsonobject	= jsonobject.getJSONObject("data");
				jsonarray	= jsonobject.getJSONArray("list");
				int length = jsonarray.length();
				// totalCount here is the server's "total", which can differ from the rows in this
				// page; the loop uses length. A total of 0 skips the list even when rows exist.
				totalCount = jsonobject.getInt("total");

				if(totalCount == 0) return;

				products = new ArrayList<>();
				for(int i = 0; i < length; i++){
					PurchaseItemsVO item = new PurchaseItemsVO(jsonarray.getJSONObject(i));
					item.isEven = i % 2 == 0;
					products.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public class PurchaseItemsVO {
		public int purchaseId = 0;
		public int price = 0;
		public String priceUnit;
		public String name;
		public String desc;

		public Long itemId;
		public String thumb;
		public int distItemId = 0;
		public String saleFlag;
		public int salePrice;
		public int saleRate;

		public boolean isEven;
		public boolean isEvent;

		public String evtDescription;
		public int evtPrice;
		public String evtPurchaseName;

		public int coinValue;
		public Long regdt;
		public String userNo;
		public int coin;
		public String histDesc;
		public int total;
		public String unit;
		public int histPoint;

		public PurchaseItemsVO(JSONObject obj){
			super();
			try {
				purchaseId = obj.has("purchaseId") ? obj.getInt("purchaseId") : 0;
				price = obj.has("price") ? obj.getInt("price") : 0;
				priceUnit = obj.has("priceUnit") ? obj.getString("priceUnit") : "";
				name = obj.has("name") ? obj.getString("name") : "";
				desc = obj.has("desc") ? obj.getString("desc") : "";
				// Unlike the string fields, which default to "", itemId and userNo are null when
				// their key is missing.
				itemId = obj.has("ItemID") ? obj.getLong("ItemID") : null;
				thumb = obj.has("thumbnail") ? obj.getString("thumbnail") : "";

				// Event fields are read only for rows where "isEvent" is present and nonzero;
				// otherwise they stay null or 0.
				isEvent = (obj.has("isEvent") && obj.getInt("isEvent") != 0);
				if (isEvent) {
					evtDescription = obj.has("evtDescription") ? obj.getString("evtDescription") : "";
					evtPrice = obj.has("evtPrice") ? obj.getInt("evtPrice") : 0;
					evtPurchaseName = obj.has("evtPurchaseName") ? obj.getString("evtPurchaseName") : "";
				}

				coinValue = obj.has("coinValue") ? obj.getInt("coinValue") : 0;
				// The int 0 is widened to long and boxed, so regdt is 0L rather than null when the
				// key is missing.
				regdt = obj.has("regdt") ? obj.getLong("regdt") : 0;
				userNo = obj.has("userNo") ? obj.getString("userNo") : null;
				coin= obj.has("coin") ? obj.getInt("coin") : 0;
				histDesc = obj.has("description") ? obj.getString("description") : "";
				total = obj.has("total") ? obj.getInt("total") : 0;
				unit = obj.has("unit") ? obj.getString("unit") : "";

				// Uses whichever of price and coin is nonzero. For example, price 0 and coin 50
				// give 50. When both are zero or both are nonzero, histPoint stays 0.
				if(price == 0 && coin != 0){
					histPoint = coin;
				}else if (price != 0 && coin == 0){
					histPoint = price;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
