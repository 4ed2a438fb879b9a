/*
 * Builds absolute save paths when the class is first loaded: two paths under the external storage
 * Pictures directory, each after an integer type code, plus a temporary path under the
 * application's external cache directory. Building that last path calls getExternalCacheDir on
 * whatever getIns() returns at that moment.
 */
package jp.drasavia.data.constant;

import android.os.Environment;

import jp.drasavia.core.BaseDrasaviaApplication;

/**
 * Animeで利用する保存パスのルート類
 *
 */

public class DownLoadFileSaveRootType {

    // TODO:Picuturesフォルダ内なのになんでcomicoフォルダ？
    public static final int TYPE_PICTURE_DRASAVIA_ROOT_VALUE = 0;
    /**
     * Pairs with type code 0 above; for a storage root of /sdcard this becomes
     * /sdcard/Pictures/drasavia.
     */
    public static final String PATH_PICTURE_DRASAVIA_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/drasavia";

    // TODO:ありがたいんですけど、Picuturesフォルダ内なんでcomico_animationとかcomicoフォルダ内でも良いと思います。
    public static final int TYPE_ANIMATION_DOWNLOAD_ROOT_VALUE = 1;
    /**
     * Sits beside the drasavia folder under Pictures, not inside it.
     */
    public static final String PATH_ANIMATION_DOWNLOAD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/animation";

    // 一時保存先
    public static final String PATH_TMP_DOWNLOAD_ROOT = BaseDrasaviaApplication.getIns().getExternalCacheDir() + "/drasavia/animation";
}
