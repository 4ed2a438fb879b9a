/*
 * Parses a shop response into shop-wide values and a list of ShopItemVO entries, each with a shop
 * link built from its tid. parse first runs the BaseVO parse, then reads the data object's
 * shopitems block. ShopItemVO is Parcelable, so single items can be passed through Android
 * Parcels, though only some of its fields are carried.
 */
package jp.drasavia.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jp.drasavia.core.BaseVO;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopItemListVO extends BaseVO {
	/**
	 * Format template whose %s receives each item's tid; tid 123, for example, fills that slot
	 * with 123.
	 */
	private static String DRASAVIA_SHOP_DOMAIN="http://shop.example/item/%s?shoplogin=true";
    protected JSONObject jsonDataObject = null;
    protected JSONObject jsonShopitemsObject = null;
    public int tot;
    public String shopurl;
    public String td;
    public String lbd;
    public String cf;
    public String[] bi;
    public ArrayList<ShopItemVO> mShopItemList;
    public boolean isItems;

    public ShopItemListVO(String json) {
        super.setJSON(json);
    }

    /**
     * Builds an instance without setting or parsing any JSON: isItems is false and mShopItemList
     * stays null.
     */
    public ShopItemListVO(String json, boolean unitFlg) {
        isItems = false;
    }

    /**
     * Returns the tot value from the response, not mShopItemList.size(), so the two can differ.
     */
    public int getItemsCount() {
        return tot;
    }

    @Override
    protected void parse() {
        super.parse();
        if (jsonobject.has("data")) {
            try {
                jsonDataObject = jsonobject.getJSONObject("data");
                shopurl = getString(jsonDataObject, "shopurl", "");
                jsonShopitemsObject = jsonDataObject.getJSONObject("shopitems");

                this.tot = getInt(jsonShopitemsObject, "tot");
                this.td = getString(jsonShopitemsObject, "td", "");
                this.lbd = getString(jsonShopitemsObject, "lbd", "");
                this.cf = getString(jsonShopitemsObject, "cf", "");
                // The its array is stored in the inherited jsonarray field, so that field holds
                // the item array after parsing.
                this.jsonarray = jsonShopitemsObject.getJSONArray("its");
                mShopItemList = new ArrayList<ShopItemVO>();
                JSONObject json;
                for (int i = 0; i < jsonarray.length(); i++) {
                    ShopItemVO vo = new ShopItemVO();
                    json = jsonarray.getJSONObject(i);
                    String itl = getString(json, "itl", "");
                    // Line breaks arrive in the title as <br> tags and are turned into newlines;
                    // an empty title stays empty.
                    if (!"".equals(itl)) {
                        itl = itl.replace("<br>", "\n");
                        vo.itl = itl;
                    } else {
                        vo.itl = "";
                    }
                    // Flag-like fields are given N as their default, and image paths and tid an
                    // empty string.
                    vo.ns = getString(json, "ns", "N");
                    vo.fs = getString(json, "fs", "N");
                    vo.ss = getString(json, "ss", "N");
                    vo.stit = getString(json, "stit", "N");
                    vo.us = getString(json, "us", "N");
                    vo.thm_m = getString(json, "thm_m", "");
                    vo.thm_vl = getString(json, "thm_vl", "");
                    vo.cf = getString(json, "cf", "N");

                    // pathThumbnailVl is a copy of thm_vl; no domain such as td is prefixed here.
                    vo.pathThumbnailVl = vo.thm_vl;

                    vo.tid = getString(json, "tid", "");
                    // With an empty tid the %s slot becomes empty.
                    vo.itemUrl = String.format(DRASAVIA_SHOP_DOMAIN, vo.tid);

                    mShopItemList.add(vo);

                }
                // Set only after every item has parsed; a JSONException leaves it false and
                // mShopItemList partly filled or null.
                isItems = true;

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Throws for a position outside the list, and needs a parse that created mShopItemList, since
     * it is null until then.
     */
    public ShopItemVO getShopItemInfo(int pos) {
        return mShopItemList.get(pos);
    }

    /**
     * Only twelve fields travel through a Parcel; the rest, such as thm, syp, the rk values and
     * the arrays, come back null or 0 after unparceling.
     */
    public static class ShopItemVO implements Parcelable {
        public String itl;
        public String ns;
        public String fs;
        public String ss;
        public String stit;
        public String us;
        public String thm;
        public String syp;
        public String ef;
        public String[] tg;
        public int    tgc;
        public String[] rg;
        public int    rs;
        public int    rk;
        public int    rk1;
        public int    rk2;
        public int    rk3;
        public int    rk4;
        public String thm_m;
        public String thm_vl;
        public String cf;
        public String tid;
        public String st;
        public String pid;
        public String cs;
        public String oc;
        public int    gc;
        public String[] ds;
        public String lad;
        public int     mdt;
        public String pu;

        public String pathThumbnail = "";
        public String pathThumbnailm = "";
        public String pathThumbnailVl = "";
        public String pathThumbnailL = "";
        public String itemUrl = "";

        public ShopItemVO() {
        }

        /**
         * The write order must match the read order in ShopItemVO(Parcel) exactly, since Parcel
         * values are read back by position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(itl);
            dest.writeString(ns);
            dest.writeString(fs);
            dest.writeString(ss);
            dest.writeString(stit);
            dest.writeString(us);
            dest.writeString(thm_m);
            dest.writeString(thm_vl);
            dest.writeString(cf);
            dest.writeString(pathThumbnailVl);
            dest.writeString(itemUrl);
            dest.writeString(tid);
        }

        /**
         * Reads the twelve values in the order writeToParcel wrote them.
         */
        private ShopItemVO(Parcel source) {
            itl = source.readString();
            ns = source.readString();
            fs = source.readString();
            ss = source.readString();
            stit = source.readString();
            us = source.readString();
            thm_m = source.readString();
            thm_vl = source.readString();
            cf = source.readString();
            pathThumbnailVl = source.readString();
            itemUrl = source.readString();
            tid = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this CREATOR to rebuild ShopItemVO objects and arrays from a Parcel.
         */
        @SuppressWarnings("unused")
        public static final Creator<ShopItemVO> CREATOR = new Creator<ShopItemVO>() {

            @Override
            public ShopItemVO createFromParcel(Parcel source) {
                return new ShopItemVO(source);
            }

            @Override
            public ShopItemVO[] newArray(int size) {
                return new ShopItemVO[size];
            }
        };
    }
}
