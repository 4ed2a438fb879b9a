/*
 * Holds a parsed VMAP document's version and its ad breaks in the order they were added. Breaks
 * are not sorted here, even though AdBreakEntity is Comparable.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad;

import java.util.ArrayList;
import java.util.List;

public class VMAPEntity {
    private final String version;
    private final List<AdBreakEntity> adBreaks = new ArrayList<>(1);

    public VMAPEntity(String version){
        this.version = version;
    }

    public void addChild(AdBreakEntity adBreakEntity){
        adBreaks.add(adBreakEntity);
    }

    public String getVersion() {
        return version;
    }

    public List<AdBreakEntity> getAdBreaks() {
        return adBreaks;
    }
}
