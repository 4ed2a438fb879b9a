/*
 * Single-valued header map keeping insertion order; add replaces a repeated key's value and
 * returns this for chaining.
 */
package jp.co.dorvalio.sdk.core.lib.net;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

class Headers {
    @NonNull
    Map<String, String> properties = new LinkedHashMap<>();


    Headers add(String key, String value) {
        properties.put(key, value);
        return this;
    }

}
