package com.elvovia.oemad;

import java.util.EnumSet;

/**
 * A class to hold configuration data.
 */
public class OemFiveAdConfig {

    /**
     * isTest and formats are public and mutable. They are part of equals and hashCode, so changing
     * them alters the result of both.
     */
    public final String appId;
    public boolean isTest;
    public EnumSet<OemFiveAdFormat> formats = EnumSet.noneOf(OemFiveAdFormat.class);

    /**
     * Creates the configuration data to initialize the ad manager.
     *
     * @param appId The app ID.
     */
    public OemFiveAdConfig(String appId) {
        this.appId = appId;
        this.isTest = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        OemFiveAdConfig that = (OemFiveAdConfig) obj;

        if (isTest != that.isTest) return false;
        // Null appId and null formats are treated as equal to null.
        if (appId != null ? !appId.equals(that.appId) : that.appId != null) return false;
        return formats != null ? formats.equals(that.formats) : that.formats == null;

    }

    @Override
    public int hashCode() {
        int result = appId != null ? appId.hashCode() : 0;
        result = 31 * result + (formats != null ? formats.hashCode() : 0);
        result = 31 * result + (isTest ? 1 : 0);
        return result;
    }

    /**
     * Makes a deep copy of this object.
     *
     * @return A copy of this object.
     */
    public OemFiveAdConfig deepCopy() {
        // formats gets a fresh EnumSet, so changes to the copy do not affect this object. Calling
        // this with null formats throws.
        OemFiveAdConfig result = new OemFiveAdConfig(appId);
        result.formats = EnumSet.noneOf(OemFiveAdFormat.class);
        result.formats.addAll(formats);
        result.isTest = isTest;
        return result;
    }
}
