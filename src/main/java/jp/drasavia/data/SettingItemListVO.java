/*
 * Parses the settings response into three banner or menu lists, three date strings and an event
 * flag. Every item is built with the same td thumbnail domain from the data object. The lists are
 * final and created with the object, so they are never null; destory empties them.
 */
package jp.drasavia.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.core.BaseVO;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingItemListVO extends BaseVO {
    public final List<SettingItemVO> appBanner = new ArrayList<SettingItemVO>();
    // channel_banner
    public final List<SettingItemVO> channelBanner = new ArrayList<SettingItemVO>();
    public final List<SettingItemVO> squareMenu = new ArrayList<SettingItemVO>();

    /**
     * These stay empty strings unless parse reaches them, since they are read only after all three
     * arrays.
     */
    public String noticeMaxDispStartDt = "";
    public String eventMaxDispStartDt = "";
    public String messageLastDistDt = "";

    public boolean isDuringEvent = false;



    public SettingItemListVO(String json) {
        super.setJSON(json);
    }

    @Override
    protected void parse() {
        DebugLog.v("SettingItemListVO parsing");
        if (jsonobject.has("data")) {
            try {
                JSONObject itemObject = jsonobject.getJSONObject("data");
                String pathThumbnailDomain = JSONUtil.getString(itemObject, "td");
                // The arrays are read with getJSONArray in the order appBanner, squareMenu,
                // channelBanner. A missing one throws and the catch below swallows it, so every
                // list after it keeps its defaults, as do the date strings and event flag.
                JSONArray bannerArray = itemObject.getJSONArray("appBanner");
                int iOfBanner;
                SettingItemVO settingItemVO;
                int bannerLength = bannerArray.length();
                for (iOfBanner = 0; iOfBanner < bannerLength; iOfBanner++) {
                    settingItemVO = new SettingItemVO(bannerArray.getJSONObject(iOfBanner), pathThumbnailDomain);
                    appBanner.add(settingItemVO);
                }
                // menu
                JSONArray menuArray = itemObject.getJSONArray("squareMenu");
                int iOfMenu;
                SettingItemVO menuItemVO;
                int menuLength = menuArray.length();
                for (iOfMenu = 0; iOfMenu < menuLength; iOfMenu++) {
                    menuItemVO = new SettingItemVO(menuArray.getJSONObject(iOfMenu), pathThumbnailDomain);
                    squareMenu.add(menuItemVO);
                }
                // channelBanner
                JSONArray channelBannerArray = itemObject.getJSONArray("channelBanner");
                int iOfChannelBanner;
                SettingItemVO channelItemVO;
                int channelBannerLength = channelBannerArray.length();
                for (iOfChannelBanner = 0; iOfChannelBanner < channelBannerLength; iOfChannelBanner++) {
                    channelItemVO = new SettingItemVO(channelBannerArray.getJSONObject(iOfChannelBanner), pathThumbnailDomain);
                    channelBanner.add(channelItemVO);
                }

                noticeMaxDispStartDt = JSONUtil.getString(itemObject, "noticeMaxDispStartDt");
                eventMaxDispStartDt = JSONUtil.getString(itemObject, "eventMaxDispStartDt");
                messageLastDistDt = JSONUtil.getString(itemObject, "messageLastDistDt");

                // Only an exact Y turns the flag on; a missing key reads as an empty string,
                // giving false.
                isDuringEvent = TextUtils.equals("Y", itemObject.optString("duringEvent", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Only the lists are cleared; the date strings and isDuringEvent keep their parsed values.
     */
    public void destory() {
        appBanner.clear();
        channelBanner.clear();
        squareMenu.clear();
    }

    /**
     * Counts parsed app banners, giving 0 after an empty or failed parse.
     */
    public int getAppBannerCount() {
        return appBanner != null ? appBanner.size() : 0;
    }

    /**
     * List.get throws IndexOutOfBoundsException for a position outside 0 to getAppBannerCount() -
     * 1.
     */
    public SettingItemVO getAppBannerItem(int wPosition) {
        return appBanner.get(wPosition);
    }
}
