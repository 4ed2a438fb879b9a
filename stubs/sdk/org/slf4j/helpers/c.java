// Stand-in for the vendor cloud IAP SDK (R8-renamed names): static helpers the shrinker merged into one class (service factory, state check, path split).
package org.slf4j.helpers;

import java.util.ArrayList;
import java.util.List;

import f2.IapService;

public final class c {
    private c() {
    }

    /** Creates the IAP service for a configuration. */
    public static IapService l(f2.a configuration) {
        return new IapService(configuration);
    }

    /** Throws IllegalStateException with the message when the condition is false. */
    public static void i(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** The non-empty '/'-separated segments of a path, e.g. "a/b/c" gives [a, b, c]. */
    public static List<String> t(String path) {
        List<String> parts = new ArrayList<>();
        if (path == null) {
            return parts;
        }
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }
}
