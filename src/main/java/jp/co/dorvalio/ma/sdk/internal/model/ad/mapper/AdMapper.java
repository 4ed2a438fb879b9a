/*
 * Maps each AdPath of an AdTree to an AdModel, removes models that duplicate an adpod group held
 * by another model, and sorts the rest by AdModel's natural ordering. The removal edits the list
 * in place before the sort runs, so the returned list holds only the remaining models, in sorted
 * order.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.mapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.core.domain.AdModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.SequenceId;
import jp.co.dorvalio.ma.sdk.internal.model.ad.AdPath;
import jp.co.dorvalio.ma.sdk.internal.model.ad.AdTree;

public final class AdMapper {

    private AdMapper() {
    }

    /**
     * Before the sort, models follow the AdTree's path order, and that order is what
     * compatibleGoogleIMA walks.
     */
    public static List<AdModel> asAdModels(AdTree adTree) {
        List<AdModel> adModels = new ArrayList<>();
        for (AdPath adPath : adTree.getAdPaths()) {
            adModels.add(asAdModel(adPath));
        }
        compatibleGoogleIMA(adModels);
        Collections.sort(adModels);
        return adModels;
    }

    private static AdModel asAdModel(AdPath adPath) {
        // The model gets the path's first sequence id, or SequenceId.empty() when the path yields
        // none, while the full id list goes into the SortControl.
        List<SequenceId> ids = adPath.toSequenceIds();
        return new AdModel(
                ids.isEmpty() ? SequenceId.empty() : ids.get(0),
                adPath.toAdId(),
                adPath.toAdTitle(),
                adPath.toClickThrough(),
                adPath.toDuration(),
                adPath.toCompanions(),
                adPath.toMediaModels(),
                adPath.toTrackingUrls(),
                adPath.toTrackingEventMaps(),
                adPath.toSkipOffset(),
                adPath.illegalAd(),
                toSortControl(adPath)
        );
    }

    /**
     * For each model, walks its sequence ids while building the prefix seen so far. At a
     * standalone id, if any other model's isSameAdpodGroup accepts that prefix, the current model
     * is removed and its remaining ids are skipped. For example, with ids [P, S] and S standalone,
     * the prefix [P, S] is checked against every other model.
     */
    private static void compatibleGoogleIMA(List<AdModel> adModels) {
        for (Iterator<AdModel> iterator = adModels.iterator(); iterator.hasNext(); ) {
            AdModel adModel = iterator.next();
            List<SequenceId> parents = new ArrayList<>();
            boolean isDeleted = false;
            for (SequenceId sequenceId : adModel.getSequenceIds()) {
                parents.add(sequenceId);
                if (sequenceId.isStandalone()) {
                    for (AdModel displayAdModel : adModels) {
                        if (displayAdModel != adModel) {
                            if (displayAdModel.isSameAdpodGroup(parents)) {
                                // Removing through the outer iterator keeps that iterator valid,
                                // and the inner loop breaks right after, so it does not continue
                                // over the changed list.
                                iterator.remove();
                                isDeleted = true;
                                break;
                            }
                        }
                    }
                }
                if (isDeleted) {
                    break;
                }
            }
        }
    }

    private static AdModel.SortControl toSortControl(AdPath adPath) {
        return new AdModel.SortControl(adPath.toSequenceIds());
    }

}
