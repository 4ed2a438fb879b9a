/*
 * Wraps the list of AdPath chains built for one ad request.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad;

import java.util.List;

public class AdTree {

    private final List<AdPath> adPaths;

    public AdTree(List<AdPath> adPaths) {
        this.adPaths = adPaths;
    }

    public List<AdPath> getAdPaths() {
        return adPaths;
    }

}
