/*
 * Reads a whole stream as text using the platform default charset; an IOException yields null
 * rather than partial text.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class StringParser implements Parser<String, InputStream> {

    private static final String TAG = StringParser.class.getSimpleName();

    @Override
    public String parse(InputStream is) {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder body = new StringBuilder();
        String line = null;
        try {
            // readLine drops line terminators and nothing is appended between lines, so "a\nb"
            // becomes "ab".
            while ((line = br.readLine()) != null) {
                body.append(line);

            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return body.toString();
    }

}
