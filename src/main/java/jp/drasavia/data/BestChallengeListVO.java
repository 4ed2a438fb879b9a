/*
 * Holds a titled list of BestChallengeVO entries; the list starts empty and is filled from
 * outside.
 */
package jp.drasavia.data;

import java.util.ArrayList;
import java.util.List;

public class BestChallengeListVO {

	public List<BestChallengeVO> bestChallengeList = new ArrayList<BestChallengeVO>();
	public String title = "";


	public BestChallengeListVO() {}
}
