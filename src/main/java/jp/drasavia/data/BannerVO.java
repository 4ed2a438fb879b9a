/*
 * Builds a banner from a JSON object, resolving its image URL against a domain and reading link
 * details whose meaning depends on the banner's status. Each key is read only when it is present
 * and non-null, so absent keys leave Java defaults, and webUrl starts as an empty string. The
 * BannerVOAware getters expose the link data that is needed when the banner is opened.
 */
package jp.drasavia.data;

import android.text.TextUtils;

import jp.drasavia.core.Constant;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerVO implements BannerVOAware, Serializable {
    public static final int BANNER_POS_TOP = 0;
    public static final int BANNER_POS_BOTTOM = 1;

    public String webUrl = "";
    public String padImageUrl;
    public String imageUrl;
    public String title;
    public String sno;
    public int status;
    public String accentText;
    public int height;
    public int width;
    public int pos;
    public int titleNo;
    public int articleNo;

    public BannerVO() {

    }

	/**
	 * tdm is prepended to relative image paths: "b/1.png" with tdm "cdn/" becomes "cdn/b/1.png". A
	 * value starting with "http" is kept as it is, and a missing one becomes an empty string.
	 */
	public BannerVO(JSONObject o, String tdm){
        // A null object yields an empty banner with every field at its default.
        if(o == null) return;

        try {
            String imgUrl = o.isNull("imgUrl") ? "" : o.optString("imgUrl");
            if( !TextUtils.isEmpty(imgUrl) && imgUrl.startsWith("http"))
                this.imageUrl = imgUrl;
            else if( !TextUtils.isEmpty(imgUrl) )
                this.imageUrl = tdm + imgUrl;
            else
                this.imageUrl = "";

            if( !o.isNull("title") )
            this.title = o.getString("title");
            if( !o.isNull("sno") )
            this.sno = o.getString("sno");
            // status must be set before "detail" is read, because setBannerVOByStatus switches on
            // it.
            if( !o.isNull("status") )
            this.status = o.getInt("status");
            if( !o.isNull("pos") )
            this.pos = o.optInt("pos");
            if( !o.isNull("w") )
            this.width = o.getInt("w");
            if( !o.isNull("h") )
            this.height = o.getInt("h");
            if( !o.isNull("detail") )
                setBannerVOByStatus(o.getJSONObject("detail"));
            if( !o.isNull("accentText") )
                this.accentText = o.getString("accentText");

        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "tid", "no" or "url" from the detail object according to status. A status that matches
     * none of the cases leaves the link fields untouched, and a missing key stops at the failing
     * read.
     */
    private void setBannerVOByStatus(JSONObject o) {
        try {
            switch(this.status) {
                case Constant.LINK_TYPE_ARTICLE:
                    this.titleNo = o.getInt("tid");
                    break;
                case Constant.LINK_TYPE_CONTENT:
                    this.titleNo = o.getInt("tid");
                    this.articleNo = o.getInt("no");
                    break;
                case Constant.LINK_TYPE_WEBVIEW:
                    this.webUrl = o.getString("url");
                    break;
                case Constant.LINK_TYPE_BROWSER:
                    this.webUrl = o.getString("url");
                    break;
                case Constant.LINK_TYPE_URLSCHEME:
                    this.webUrl = o.getString("url");
                    break;
            }
        }catch(JSONException e){
                e.printStackTrace();
        }
    }

	@Override
	public String getTitle() {
	    return this.title;
	}

	@Override
	public int getStatus() {
	    return this.status;
	}

    @Override
    public int getTitleNo() {
        return this.titleNo;
    }

    @Override
    public int getArticleNo() {
        return this.articleNo;
    }

	@Override
	public String getWebUrl() {
	    return webUrl;
	}
}
