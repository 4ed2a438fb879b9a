/*
 * Flattens a tree of AdEntity nodes, depth first, into an AdTree holding one AdPath per leaf. Each
 * path lists the ads from the root's children down to that leaf and carries the leaf's error flag.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.mapper;

import java.util.ArrayList;
import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.model.ad.AdEntity;
import jp.co.dorvalio.ma.sdk.internal.model.ad.AdPath;
import jp.co.dorvalio.ma.sdk.internal.model.ad.AdTree;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Ad;

/**
 * Adエンティティを平坦化するクラス。
 */
public class AdEntityTraversal {

    public static AdTree traverse(AdEntity adEntity) {
        List<AdPath> adPaths = new ArrayList<>();
        // Without this check a childless root would yield one path with no ads; here it yields an
        // empty tree instead.
        if (adEntity.getChildren().isEmpty()) {
            return new AdTree(adPaths);
        }
        traverse(adEntity, new ArrayList<Ad>(), adPaths);
        return new AdTree(adPaths);
    }

    private static void traverse(AdEntity target, List<Ad> ads, List<AdPath> adPaths) {
        if (target.getChildren().isEmpty()) {
            adPaths.add(new AdPath(ads, target.isError()));
        }
        else {
            for (AdEntity entity : target.getChildren()) {
                // Each child gets its own copy, so siblings never see each other's ads: for root →
                // A → {B, C} the paths are [A, B] and [A, C].
                List<Ad> newAds = new ArrayList<>(ads);
                newAds.add(entity.getAd());
                traverse(entity, newAds, adPaths);
            }
        }
    }

}
