/*
 * Builds one search card from JSON. Its type comes from the "type" string, matched to an enum
 * name. Non-banner cards collect SearchItemVO entries from "items"; banner cards instead build a
 * single BannerVO from "item", using that item's "td" as the thumbnail domain.
 */
package jp.drasavia.data;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.utils.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCardVO {

	public String label;
	public CardType type;
	public List<SearchItemVO> list;
	public String scheme;
	public BannerVO banner;

	public enum CardType {
		content(0),
		genre(1),
		tag(2),
		trend(3),
		official(4),
		challenge(5),
		store(6),
		banner(7);

		public int code = 0;

		CardType(int code) {
			this.code = code;
		}

		/**
		 * Matches by numeric code and falls back to content, so an unknown code such as 9 gives
		 * content.
		 */
		public static CardType getCardType(int code) {
			for (CardType type : CardType.values()) {
				if (type.code == code) {
					return type;
				}
			}
			return content;
		}

		/**
		 * Only content cards return true.
		 */
		public boolean isVerticalType() {
			if (this == content) {
				return true;
			}
			return false;
		}
	}

	public class SearchItemVO {
		public String img;
		public String sno;
		public String label;
		public String scheme;
		public int updown;

		public SearchItemVO(JSONObject jsonObject) throws JSONException {
			label = JSONUtil.getString(jsonObject, "label");
			scheme = JSONUtil.getString(jsonObject, "scheme");
			img = JSONUtil.getString(jsonObject, "img");
			updown = JSONUtil.getInt(jsonObject, "upDown");
			sno = JSONUtil.getString(jsonObject, "sno");
		}

	}

	public SearchCardVO(JSONObject json) throws JSONException {
		label = JSONUtil.getString(json, "label");
		scheme = JSONUtil.getString(json, "scheme");
		// Enum valueOf matches the name exactly and throws IllegalArgumentException for an unknown
		// name, unlike the code lookup, which falls back.
		type = CardType.valueOf(JSONUtil.getString(json, "type"));
		// Always created, so banner cards and cards without "items" expose an empty list rather
		// than null.
		list = new ArrayList<>();
		if(type != CardType.banner){
			JSONArray items = JSONUtil.getJSONArray(json, "items");
			if (items != null) {
				int max = items.length();
				for (int i = 0; i < max; i++) {
					JSONObject object = items.getJSONObject(i);
					list.add(new SearchItemVO(object));
				}
			}
		}else{
			JSONObject item = JSONUtil.getJSONObject(json, "item");
			// The item's "td" is passed to BannerVO as the thumbnail domain for the banner image.
			String pathThumbnail = JSONUtil.getString(item,"td");
			JSONObject bannerInfo = JSONUtil.getJSONObject(item, "bannerInfo");
			banner = new BannerVO(bannerInfo, pathThumbnail);
		}
	}
}
