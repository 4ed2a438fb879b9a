package com.cynovio.android.logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Map whose put and putAll sanitize every value. Keys must be Strings, or the cast in put throws
 * ClassCastException.
 */
public class LogData extends HashMap {
	private static final long serialVersionUID = 3721944969307887185L;

	/**
	 * Constructs a new {@code LogData} instance.
	 */
	public LogData() {
	}

	/**
	 * Constructs a new {@code LogData} instance with {@code data}.
	 *
	 * @param data map to copy as log data
	 */
	public LogData (final Map data) {
		putAll(data);
	}

	/**
	 * Keeps numbers and strings as they are, sanitizes maps stored under keys starting with '_'
	 * and turns any other value into its string form.
	 */
	public static Object sanitize(final Object value, final String key) {
		if (value == null) return null;
		if (value instanceof Serializable) {
			if (value instanceof Number || value instanceof String) return value;
			// Only maps under a key starting with '_' stay maps. Inside them, entries with
			// non-String keys or null values are dropped, e.g. "_a" -> {"b": 1, 2: "x"} gives
			// {"b": 1}.
			if (value instanceof Map && key != null && key.length() > 0 && key.charAt(0) == '_') {
				HashMap sanitizedValueMap = new HashMap();
				final Map map = (Map)value;
				Object sanitizedValue;
				for (final Object mapKey : map.keySet()) {
					if (mapKey instanceof String) {
						final String strKey = (String)mapKey;
						sanitizedValue = sanitize(map.get(mapKey), strKey);
						if (sanitizedValue != null) {
							sanitizedValueMap.put(strKey, sanitizedValue);
						}
					}
				}
				return sanitizedValueMap;
			}
		}
		// Everything else becomes its string form, e.g. Boolean true -> "true".
		return value.toString();
	}

	public final Object putSanitized(final Object value, final String key) {
		return super.put(key, sanitize(value, key));
	}

	@Override
	public final Object put(final Object key, final Object value) {
		return putSanitized(value, (String)key);
	}

	@Override
	public final void putAll(final Map map) {
		for (final Object key : map.keySet()) {
			putSanitized(map.get(key), (String)key);
		}
	}
}
