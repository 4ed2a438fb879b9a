package com.elvovia.oemad;

import android.content.Context;

import java.util.List;

/**
 * A class for managing ads generally.
 * OemFiveAd is a singleton class. To get the instance of OemFiveAd, call {@link OemFiveAd#getSingleton()}.
 * </p>
 * To initialize objects of this class, call {@link OemFiveAd#initialize(Context, OemFiveAdConfig)}.
 *
 */
public abstract class OemFiveAd {

    /**
     * Initializes the ad manager.
     *
     * @param applicationContext The application context.
     * @param config {@link OemFiveAdConfig} instance for given app.
     */
    public static void initialize(Context applicationContext, OemFiveAdConfig config) {
        OemFiveAd.class.getName();
        new Throwable();
        AdContext2.initialize(applicationContext, config);
    }

    /**
     * Returns the instance of the ad manager.
     *
     * @return The instance of OemFiveAd class.
     */
    public static OemFiveAd getSingleton() {
        // Delegates to AdContext2, so this returns whatever instance AdContext2 holds; call
        // initialize first.
        return AdContext2.getInstance();
    }

    /**
     * Returns the version of the OEMAD SDK.
     *
     * @return The version of the OEMAD SDK.
     */
    public abstract int getVersion();

    /**
     * Returns whether or not sound is enabled.
     *
     * @return Whether or not sound is enabled.
     */
    public abstract boolean isSoundEnabled();

    /**
     * Enables/Disables the sound.
     *
     * @param enabled Whether or not sound be enabled.
     */
    public abstract void enableSound(boolean enabled);

    /**
     * Returns whether or not ad loading is enabled.
     *
     * @return Whether or not ad loading is enabled.
     */
    public abstract boolean isLoadingEnabled();

    /**
     * Enables/Disables ad loading.
     *
     * @param enabled Whether or not ad loading be enabled.
     */
    public abstract void enableLoading(boolean enabled);

    /**
     * Sets the user attributes for targeting.
     *
     * @param mediaUserAttributes Keys and values the user attributes.
     */
    public abstract void setMediaUserAttributes(List<MediaUserAttribute> mediaUserAttributes);

    /**
     * Data class for ad targeting.
     * Consists of a key-value pair.
     */
    public static class MediaUserAttribute {
        /**
         * The key of user attribute.
         */
        public final String key;
        /**
         * The value of user attribute.
         */
        public final String value;

        /**
         * Creates an instance.
         *
         * @param key Key of the user attribute.
         * @param value Value of the user attribute.
         */
        public MediaUserAttribute(String key, String value) {
            // Either field may be null; equals, hashCode and toString all accept null keys and
            // values.
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MediaUserAttribute that = (MediaUserAttribute) o;

            // Two attributes are equal only if both key and value match, with null matching only
            // null.
            return (key != null ? key.equals(that.key) : that.key == null) && (value != null ? value.equals(that.value) : that.value == null);
        }

        @Override
        public int hashCode() {
            // Null fields hash as 0, which keeps hashCode consistent with the null-tolerant
            // equals.
            int result = key != null ? key.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "MediaUserAttribute{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
