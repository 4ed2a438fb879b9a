/*
 * Turns a method name and arguments into a javascript: URL and loads it in a WebView to call a
 * page function. Strings become escaped double-quoted literals and other values use toString, so
 * formatJsMethod("cb", "hi", 3) yields javascript:cb("hi",3);.
 */
package com.pridalio.android.paycologin.util;

import android.webkit.WebView;

public class JavascriptInvoker {
    private JavascriptInvoker() {}

    public static String formatJsMethod(String method, Object... params) {
        StringBuilder args = new StringBuilder("");
        for (int i = 0; i < params.length; i++) {
            if (i >= 1) {
                args.append(",");
            }
            args.append(reviseParameter(params[i]));
        }

        return String.format("javascript:%s(%s);", method, args.toString());
    }

    public static void invoke(WebView webView, String method, Object... params) {
        webView.loadUrl(formatJsMethod(method, params));
    }

    private static String reviseParameter(Object object) {
        if (object instanceof String) {
            // escape so the value stays inside the JS string literal
            String escaped = ((String) object).replace("\\", "\\\\").replace("\"", "\\\"")
                    .replace("\n", "\\n").replace("\r", "\\r");
            return String.format("\"%s\"", escaped);
        }

        // Numbers and booleans pass through as their text; a null argument throws
        // NullPointerException here.
        return object.toString();
    }
}
