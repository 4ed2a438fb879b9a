/*
 * Converts parsed ad breaks into AdBreakModel objects. The entity overload flattens the break's ad
 * entity tree with AdEntityTraversal and maps each resulting path to an AdModel through AdMapper.
 * It then wraps those models with the break's trackings, id, type and an offset. The list overload
 * wraps ready-made models in a default break.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.mapper;

import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.core.domain.AdBreakModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.AdModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.OffsetModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.TrackingEventMaps;
import jp.co.dorvalio.ma.sdk.internal.model.ad.AdBreakEntity;
import jp.co.dorvalio.ma.sdk.internal.model.ad.AdTree;

public class AdBreakMapper {

    public static AdBreakModel asAdBreakModel(AdBreakEntity adBreakEntity) {
        AdTree adTree = AdEntityTraversal.traverse(adBreakEntity.getRoot());
        List<AdModel> adModels = AdMapper.asAdModels(adTree);
        OffsetModel offsetModel = new OffsetModel(adBreakEntity.getOffset(), toOffsetType(adBreakEntity));
        return new AdBreakModel(adModels, new TrackingEventMaps(adBreakEntity.getTrackings()), adBreakEntity.getBreakId(), adBreakEntity.getBreakType(), offsetModel);
    }

    // 0: pre-roll, 1: mid-roll, 2: post-roll
    private static int toOffsetType(AdBreakEntity adBreakEntity) {
        // Pre-roll is tested first, so an entity flagged as both pre-roll and post-roll gets 0.
        return adBreakEntity.isPreRoll() ? 0 : (adBreakEntity.isPostRoll() ? 2 : 1);
    }

    public static AdBreakModel asAdBreakModel(List<AdModel> adModels) {
        // The default break has no offset value and offset type 0, empty tracking maps, a null
        // break id and the break type "Linear".
        OffsetModel offsetModel = new OffsetModel(null, 0);
        return new AdBreakModel(adModels, new TrackingEventMaps(), null, "Linear", offsetModel);
    }

}
