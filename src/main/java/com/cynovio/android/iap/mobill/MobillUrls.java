package com.cynovio.android.iap.mobill;

/**
 * The MOBILL URL.
 * <p>
 * This class defines URLs by service zone.
 */
public abstract class MobillUrls {

    /** Used for the DEV server type. */
    public static final String devUrl = coil3.network.g_2.j("hts/apaaiipcodtatcm","tp:/lh-p-a.lu.os.o");

    /** Used for the STAGE server type. */
    public static final String stageUrl = coil3.network.g_2.j("hts/bt-p-a.lu.os.o","tp:/eaaiipcodtatcm");

    /** Used for other server types. */
    public static final String liveUrl = coil3.network.g_2.j("hts/aiipcodtatcm","tp:/p-a.lu.os.o");

    /** Used for other server types in debug mode. */
    public static final String debugUrl = coil3.network.g_2.j("hts/aiipacgl.osoe.e","tp:/p-atc.sbtatvnnt");
}
