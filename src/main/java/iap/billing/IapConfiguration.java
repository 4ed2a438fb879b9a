/*
 * Immutable configuration holder filled by copying and casting five fields off an
 * ImageLoaderBuilder, with a toString that prints part of it as indented JSON.
 */
package iap.billing;

import android.content.Context;

import app.imageloader.ImageLoaderBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import service.ServiceZone;

public final class IapConfiguration {

    public final String appKey;
    public final String storeCode;
    public final Context context;
    public final ServiceZone serviceZone;
    public final IapServiceConfig serviceConfig;

    /**
     * Each value is cast to the field's type, so a builder holding another type throws
     * ClassCastException; the source names differ from the targets, e.g. appKey comes from
     * componentsBuilder.
     */
    public IapConfiguration(ImageLoaderBuilder imageLoaderBuilder) {
        context = (Context) imageLoaderBuilder.context;
        appKey = (String) imageLoaderBuilder.componentsBuilder;
        storeCode = (String) imageLoaderBuilder.registry;
        serviceConfig = (IapServiceConfig) imageLoaderBuilder.options;
        serviceZone = (ServiceZone) imageLoaderBuilder.helper;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IapConfiguration: ");
        String str = null;
        // Only appKey, storeCode and the zone's value are printed, and putOpt leaves out nulls; if
        // building fails, str stays null and the text reads "IapConfiguration: null".
        try {
            JSONObject putOpt = new JSONObject()
                    .putOpt("appKey", this.appKey)
                    .putOpt("storeCode", this.storeCode)
                    .putOpt("serviceZone", serviceZone.value);
            str = putOpt.toString(2);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        sb.append(str);
        return sb.toString();
    }
}
