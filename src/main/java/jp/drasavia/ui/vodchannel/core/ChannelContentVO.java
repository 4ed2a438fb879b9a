/*
 * Models one content item of a channel: its listing data, prices, event terms and the playback
 * rights granted to the user. The JSON constructor reads a content entry with opt* lookups, so
 * missing keys become 0, "" or false. setAuthInfo then merges an authorization response: ownership
 * flags, decrypted stream tokens and pack data. It derives enablePlay from those flags together
 * with isFreeContent and isEventTypeFree, which are set only by the JSON constructor. Callers
 * should therefore build from JSON before calling setAuthInfo. getContentId and getContentToken
 * read the result to choose between the full stream and the preview.
 */
package jp.drasavia.ui.vodchannel.core;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import jp.drasavia.manager.ConnectManager;

import org.json.JSONObject;

public class ChannelContentVO implements Serializable {
    public int      channelNo           = 0;
    public int      mediaNo             = 0;
    public String   mediaType           = "";
    public int      contentno           = 0;
    public long     runtime             = 0;
    public String   pathImage           = "";
    /**
     * True only when the entry's "us" value is exactly 1; the same rule applies to isComingsoon
     * with "cs".
     */
    public boolean  visibleNew          = false;
    public String   title               = "";
    public String   adUrl               = "";
    public String   contentId           = "";
    public String   contentToken        = "";
    public String   previewId           = "";
    public String   previewToken        = "";

    public boolean  isComingsoon        = false;

    public boolean  isFreeContent       = false;

    public boolean  isLoginContent      = false;
    public boolean  isEventContent      = false;
    public boolean  isEventTypeFree     = false;
    public boolean  isLoginPreview      = false;
    public boolean  isAutoPlayFlag      = false;
    public int      coinBuyEvent        = 0;
    public int      coinRentalEvent     = 0;
    public boolean  isOnlyBuy           = false;
    public boolean  isOnlyRental        = false;
    public int      rentalTime          = 0;      //レンタル期限
    public int      coinRental          = 0;      //レンタルコイン数
    public int      coinBuy             = 0;      //購入コイン数
    public int      commentCount        = 0;      //コメント数
    /**
     * -1 is the default, and neither constructor nor setAuthInfo assigns these two fields.
     */
    public int      prevContentNo       = -1;
    public int      nextContentNo       = -1;
    public long     rentalLeftTime      = 0;

    /**
     * Set only by setAuthInfo, and only ever to true. It decides whether getContentId and
     * getContentToken return the preview stream.
     */
    public boolean  enablePlay          = false;
    public boolean  isContentBuy        = false;
    public boolean  isContentRental     = false;
    public boolean  isContentView       = false;
    public boolean  isContentPack       = false;
    public boolean  hasPreview          = false;
    public boolean  hasPackinfo         = false;
    public boolean  isPackTypeRental    = false;
    public boolean  isFromStackScheam   = false;
    public int      productNo;          //コンテンツごとのプロダクト
    public int      packProductNo;      //パックのプロダクト
    public int      packPrice;          //パックの値段
    public int      packNo;             //パック番号
    public int      packRentalTime;     //パックのレンタル期限
    public String   eventTitle;         //イベントタイトル
    public String   eventSubTitle;      //イベントサブタイトル
    public long     eventEndDate;       //イベント期限
    public String   detailInfo;         //詳細情報
    public String   packName;           //パック名
    public String   packImageUrl;       //パック画像URL
    public String   packNoticeUrl;      //パックおしらせURL

    /**
     * Builds an item from ids alone. isFreeContent and isEventTypeFree stay false here, so after
     * setAuthInfo only a purchase or a rental can enable play.
     */
    public ChannelContentVO(int channelno, int mediano, int contentno, boolean isFromStackScheam) {
        channelNo = channelno;
        mediaNo = mediano;
        this.contentno = contentno;
        this.isFromStackScheam = isFromStackScheam;
    }

    public void setMediaInfo(int channelNo, int mediaNo, String mediaType) {
        this.channelNo = channelNo;
        this.mediaNo = mediaNo;
        this.mediaType = mediaType;
    }

    /**
     * Every read uses opt*, so an absent key gives 0, 0L, "" or false instead of throwing; string
     * flags count only when exactly "Y".
     */
    public ChannelContentVO(JSONObject jsonContentObj) {

        contentno = jsonContentObj.optInt("no");
        runtime   = jsonContentObj.optLong("runtime");
        pathImage = jsonContentObj.optString("contentImg");

        // When "contentImg" is missing or empty, the image path is the "td" value concatenated
        // with the "thm" value.
        if(pathImage.isEmpty()){
            pathImage = jsonContentObj.optString("td") + jsonContentObj.optString("thm");
        }

        title = jsonContentObj.optString("itl");
        adUrl = jsonContentObj.optString("adurl");
        commentCount = jsonContentObj.optInt("commentCnt");
        visibleNew = jsonContentObj.optInt("us") == 1 ? true : false;
        isComingsoon = jsonContentObj.optInt("cs") == 1 ? true : false;
        productNo = jsonContentObj.optInt("pno");

        //コンテンツの種類、価格のアレコレ↓↓

        isFreeContent = jsonContentObj.optString("fflg").equals("Y") ? true : false;
        isLoginContent = jsonContentObj.optString("rlf").equals("Y") ? true : false;
        isEventContent = jsonContentObj.optString("eflg").equals("Y") ?  true : false;

        isAutoPlayFlag = jsonContentObj.optString("apf").equals("Y") ? true : false;
        isLoginPreview = jsonContentObj.optString("trlflg").equals("Y") ? true : false;

        coinBuy = jsonContentObj.optInt("pc");
        coinRental = jsonContentObj.optInt("rpc");

        // ctype "P" marks buy-only and "R" rental-only; any other value, including a missing one,
        // leaves both false.
        isOnlyBuy = jsonContentObj.optString("ctype").equals("P") ? true : false;
        isOnlyRental = jsonContentObj.optString("ctype").equals("R") ? true : false;

        //イベント時の無料対応
        if(isEventContent) {
            isEventTypeFree = jsonContentObj.optString("etype").equals("F") ? true : false;
            eventTitle = jsonContentObj.optString("ename");
            eventSubTitle = jsonContentObj.optString("enamesub");
            eventEndDate = jsonContentObj.optLong("eedt");

            // In a paid event, the event prices replace the regular ones and are also kept in the
            // *Event fields. For example, pc 300 and epc 200 give coinBuy 200. A free event keeps
            // the regular prices.
            if(!isEventTypeFree){
                coinBuy = coinBuyEvent = jsonContentObj.optInt("epc");
                coinRental = coinRentalEvent = jsonContentObj.optInt("erpc");
            }

        }
        // The isNull check keeps detailInfo empty when "moreinfo" is absent or JSON null.
        detailInfo = "";

        if(jsonContentObj.isNull("moreinfo") == false){
            detailInfo = jsonContentObj.optString("moreinfo");
        }


    }


    /**
     * Each key is read only when present and not null, so an absent key leaves the field
     * unchanged. The get* calls throw on a wrong type, and the catch then skips every later step
     * while keeping fields already set.
     */
    public void setAuthInfo(JSONObject result) {
        try {
            if(!result.isNull("catime")) {
                rentalTime = result.getInt("catime"); //レンタル可能日数
                // catime arrives in seconds and becomes whole days, truncated. For example, 259200
                // gives 3, and 86399 gives 0.
                rentalTime = (int)TimeUnit.SECONDS.toDays(rentalTime);
            }

            if(!result.isNull("viewflg")) {
                isContentView = result.getString("viewflg").equals("Y");
            }
            if(!result.isNull("packflg")) {
                isContentPack = result.getString("packflg").equals("Y");
            }
            if(!result.isNull("scid")) {
                contentId = result.getString("scid");
            }
            if(!result.isNull("stoken")) {
                contentToken = ConnectManager.decrypt(result.getString("stoken"));
                // Only the text before the first "/" of the decrypted token is kept.
                contentToken = contentToken.split("/")[0];
            }
            if(!result.isNull("tscid")) {
                previewId = result.getString("tscid");
            }
            if(!result.isNull("tstoken")) {
                previewToken = ConnectManager.decrypt(result.getString("tstoken"));
                // The preview token keeps the segment after the first "/" of its decrypted value.
                previewToken = previewToken.split("/")[1];
            }

            // A preview counts only when both its id and its token are non-empty; both default to
            // "".
            if(previewId != null && previewId.isEmpty() == false && previewToken != null && previewToken.isEmpty() == false){
                hasPreview = true;
            }

            if(!result.isNull("ainfo")) {
                JSONObject ainfo = result.getJSONObject("ainfo");
                if(!ainfo.isNull("rflg")) {
                    isContentRental = ainfo.getString("rflg").equals("Y");
                }
                if(!ainfo.isNull("pflg")) {
                    // Rental takes precedence: when rflg and pflg are both "Y", the item is marked
                    // rented and isContentBuy stays false.
                    if(!isContentRental && ainfo.getString("pflg").equals("Y")) {
                        isContentBuy = true;
                    }
                }
                if(!ainfo.isNull("aed")) {
                    rentalLeftTime = ainfo.getLong("aed");
                }
            }
            // Free items, items bought or rented, and free-type events are playable; paid events
            // without a purchase or rental are not.
            if(isFreeContent || isContentBuy || isContentRental || isEventTypeFree) {
                enablePlay = true;
            }
            if(isContentBuy||isContentRental){
                // Owned content (bought or rented) drops its ad URL, while free or event-free
                // content keeps it.
                adUrl = "";
            }
            if(result.isNull("packinfo") == false){
                JSONObject packinfo = result.getJSONObject("packinfo");

                packProductNo = packinfo.getInt("pno");
                // Pack ctype "R" or "B" selects rental pricing: rpc as the price and catime
                // converted from seconds to whole days. Any other value uses pc and leaves
                // packRentalTime unchanged.
                isPackTypeRental = packinfo.optString("ctype").equals("R") || packinfo.optString("ctype").equals("B") ? true : false;

                if (isPackTypeRental == true) {
                    packPrice = packinfo.optInt("rpc");
                    packRentalTime = packinfo.optInt("catime");
                    packRentalTime = (int) TimeUnit.SECONDS.toDays(packRentalTime);
                } else {
                    packPrice = packinfo.optInt("pc");
                }

                // Pack number, name, image and notice URL are filled, and hasPackinfo is set, only
                // when both "td" and "thm" are present and not null.
                if(!packinfo.isNull("td") && !packinfo.isNull("thm")){
                    packNo = packinfo.optInt("packno");
                    packName = packinfo.optString("packname");
                    packImageUrl = packinfo.optString("td") + packinfo.optString("thm");
                    packNoticeUrl = packinfo.optString("detailurl");
                    hasPackinfo = true;
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Returns the preview id only when a preview exists and the item is not playable. Otherwise it
     * returns contentId, even if that is still "". getContentToken applies the same rule, so the
     * id and the token always come from the same stream.
     */
    public String getContentId(){
        return hasPreview && !enablePlay ? previewId : contentId;
    }
    public String getContentToken(){
        return hasPreview && !enablePlay ? previewToken : contentToken;
    }

}
