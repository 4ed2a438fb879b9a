/*
 * Holds integer page indices for the main screen and two bookshelf content-type codes. Most values
 * are final constants; BOOKSHELF_CONTENT_TYPE_INDEX and MANGA_SUB_INDEX are mutable static fields
 * shared across the process, both starting at 0.
 */
package jp.drasavia.data.constant;

/**
 * MainActivityのページインデックス
 */

public class MainActivityPageIndex {
    public static final int HOME = 0;
    public static final int DATE = 2;
    public static final int BEST_CHALLENGE = 4;
    public static final int ARTICLE_LIST_COMIC = 100;
    public static final int ARTICLE_LIST_NOVEL = 101;

    public static final int NOVEL = 6;
    public static final int NOVEL_BEST_CHALLENGE = 8;
    public static final int MANGA_BOOKSHELF = 10;
    public static final int NOVEL_BOOKSHELF = 12;
    public static final int ETC = 14;
    public static final int STORE = 16;

    public static final int BOOKSHELF_CONTENT_TYPE_MANGA = 0;
    public static final int BOOKSHELF_CONTENT_TYPE_NOVEL = 1;
    /**
     * Not final, so any class can reassign it; it starts as BOOKSHELF_CONTENT_TYPE_MANGA, which is
     * 0.
     */
    public static int BOOKSHELF_CONTENT_TYPE_INDEX = BOOKSHELF_CONTENT_TYPE_MANGA;

    public static int MANGA_SUB_INDEX = 0;
}
