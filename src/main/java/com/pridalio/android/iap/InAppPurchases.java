package com.pridalio.android.iap;

import com.milevo.mobill.api.core.InAppConfigurationManager;

/**
 * Static entry point: exposes one shared InAppPurchase instance plus configuration lookups.
 */
public class InAppPurchases
{
    /**
     * Version of SDK
     */
    public static final String SDK_VERSION = "1.2.0";

    /**
     * <p>
     *     InAppPurchase for invoking Mobill api.
     * </p>
     *
     * <p>
     *     For check the Mobill api go to {@link InAppPurchase} interface.
     * </p>
     *
     * @see InAppPurchase
     */
    public static final InAppPurchase InAppPurchase = new InAppPurchaseImpl();

    /**
     * <p>
     *     Returns version of SDK
     * </p>
     *
     * @return
     *     Version of SDK
     */
    public static String getSdkVersion()
    {
        // Returns the compile-time constant, so it reflects this class's version string only.
        return SDK_VERSION;
    }

    /**
     * <p>
     *     Returns application id from the configuration
     * </p>
     *
     * @return
     *     Application id.
     */
    public static long getAppId()
    {
        // Reads from the shared InAppConfigurationManager instance; the value depends on how that
        // configuration was loaded.
        return InAppConfigurationManager.getInstance().getAppId();
    }

    /**
     * <p>
     *     Returns whether it is release mode or not
     * </p>
     *
     * @return
     *     Return True if it is release mode, otherwise False.
     */
    public static boolean isRelease()
    {
        return InAppConfigurationManager.getInstance().isRelease();
    }

}
