/*
 * String keys naming events from the store detail screen: seek bar touch, page changes, view pager
 * state, EPUB download, reaching the last page, showing a preview, and click and gesture
 * listeners. Each value is distinct from the others.
 */
package jp.drasavia.constant;

public class CommonEventType {
    public static final String STORE_DETAIL_SEEKBAR_ON_TOUCH = "storedetailseekbarontouch";
    public static final String STORE_DETAIL_CHANGE_PAGE = "storedetailchangepage";
    public static final String STORE_DETAIL_VIEWPAGER_STATE = "storedetailviewpagerstate";
    public static final String STORE_DETAIL_EPUB_DOWNLOAD = "storedetailepubdownload";
    public static final String STORE_DETAIL_VIEWING_LAST_PAGE = "storedetailviewinglastpage";
    public static final String STORE_DETAIL_SHOW_PREVIEW = "storedetailshowpreview";
    public static final String STORE_DETAIL_CLICKLISTENER = "storedatailclicklistener";
    public static final String STORE_DETAIL_GESUTRE_LISTENER = "storedetailgesutrelistener";
}
