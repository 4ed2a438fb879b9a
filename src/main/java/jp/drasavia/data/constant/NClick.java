/*
 * Four integer codes, 0 through 3, one per final constant.
 */
package jp.drasavia.data.constant;

public class NClick {
    public static final int DETAIL_MENU = 0;

    public static final int DETAIL_TAIL = 1;
    public static final int STORE_DETAIL_MENU = 2;

    public static final int DETAIL_MENU_NOVEL = 3;

}
