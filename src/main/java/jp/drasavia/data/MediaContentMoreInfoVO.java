/*
 * Serializable pair of a caption and its text, the element type of MediaListVO's moreInfoList.
 */
package jp.drasavia.data;

import java.io.Serializable;

public class MediaContentMoreInfoVO implements Serializable {
	private static final long serialVersionUID = 8993503238638855344L;

	public String caption;
	public String text;
}
