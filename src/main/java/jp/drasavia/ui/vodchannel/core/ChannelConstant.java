/*
 * Holds the current channel's number, name, share and notification strings and theme colors as
 * mutable statics shared by the whole process; every field starts with a default value.
 */
package jp.drasavia.ui.vodchannel.core;

import android.graphics.Color;

public class ChannelConstant {

    public static int channelNo = 0;
    public static String channelName = "";
    public static String shareUrl = "";
    public static String shareMessage = "";
    public static String jasracUrl = "";
    public static String notifyimg = "";
    public static String iconimg = "";
    public static String mainColorText = "#ff5925";
    public static String subColorText = "#ff5925";
    /**
     * mainColor and subColor are parsed once, when the class loads, from the default color texts,
     * so assigning mainColorText or subColorText later does not change these ints.
     */
    public static int mainColor = Color.parseColor(mainColorText);
    public static int subColor = Color.parseColor(subColorText);


    public static void destroy(){

    }
}
