package jp.drasavia.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a titled list of RecommendBannerVO entries, which starts empty.
 */
public class RecommendBannerListVO {

	public String title = "";
	public List<RecommendBannerVO> recommendBannerVo = new ArrayList<RecommendBannerVO>();

	public RecommendBannerListVO() {}
}
