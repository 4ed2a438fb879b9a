/*
 * Node in a tree of VAST ads, where each child holds an ad attached under its parent. The root,
 * from createRoot, carries no ad. Depth counts the steps from the root and is used to track how
 * deep the chain has gone.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad;

import java.util.ArrayList;
import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Ad;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Wrapper;

public class AdEntity {
    private final List<AdEntity> adEntities = new ArrayList<>();
    private final Ad ad;
    private int depth = 0;
    private boolean isNoAd = false;
    private boolean isError = false;

    public AdEntity(Ad ad){
        this.ad = ad;
    }

    public static AdEntity createRoot() {
        return new AdEntity(null);
    }

    public void addChild(AdEntity adEntity){
        // Depth is fixed at attach time from the parent's current depth, so build the tree
        // top-down. A subtree attached later keeps the depths its own children were given before.
        adEntity.depth = depth + 1;
        adEntities.add(adEntity);
    }

    public Ad getAd() {
        return ad;
    }

    public List<AdEntity> getChildren() {
        return adEntities;
    }

    public void enableError() {
        isError = true;
    }

    public boolean isError() {
        return isError;
    }

    public int getDepth() {
        return depth;
    }

    /**
     * Null for the root, and for an ad that has no wrapper.
     */
    public Wrapper unresolvedWrapperAd() {
        return ad == null ? null : ad.getWrapper();
    }

}
