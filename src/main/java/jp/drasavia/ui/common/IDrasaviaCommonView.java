/*
 * Holds two XML namespace strings as shared constants; the class has no behavior.
 */
package jp.drasavia.ui.common;

public class IDrasaviaCommonView
{
	public static final String ANDROIDXML = "http://schemas.android.com/apk/res/android";
	public static final String COMICOXML = "http://schemas.android.com/apk/res-auto";
}
