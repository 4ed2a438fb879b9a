/*
 * Color helpers that catch every exception and return 0 instead, covering resource lookup, string
 * parsing and swapping a color's alpha for a new one.
 */
package jp.drasavia.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ColorUtil {

    public static int getColor( Context context, int val_id ){

        int _color = 0;
        try {
            // Any failure, such as an unknown resource id, yields 0.
            return ContextCompat.getColor(context ,val_id );
        } catch (Exception e ) {

        }
        return _color;
    }
    public static int getColor( String str ){

        String temp = str;
        // A null or empty string is swapped for a fixed default before parsing; any parse failure
        // yields 0.
        if(TextUtils.isEmpty(str)) temp = "000000";

        int _color = 0;
        try {
            _color = Color.parseColor(temp);
        } catch (Exception e ) {

        }
        return _color;
    }
    public static int getAlphaColor( int color, int alpha ) {
        int _result = 0;
        try {
            // Keeps the red, green and blue of color and sets alpha in the range 0 to 255.
            _result = Color.argb(alpha
                    ,Color.red(color)
                    ,Color.green(color)
                    ,Color.blue(color));
        } catch (Exception e) {

        }
        return _result;
    }
    public static int getAlphaColor( int color, float alpha ) {
        // Scales 0 to 1 onto 0 to 255 and truncates, so 0.5 gives 127.
        int _alpha = (int)(alpha * 255.0f);
        int _result = 0;
        try {
            _result = getAlphaColor( color, _alpha );
        } catch (Exception e) {

        }
        return _result;
    }
    public static int getAlphaColor( int color, TextView view ) {
        int _result = 0;
        try {
            // Copies the alpha of the view's text color, so a text color of 0x80FFFFFF applied to
            // 0xFF0000FF gives 0x800000FF.
            _result = getAlphaColor( color, Color.alpha( view.getCurrentTextColor() ) );
        } catch (Exception e) {

        }
        return _result;
    }
}
