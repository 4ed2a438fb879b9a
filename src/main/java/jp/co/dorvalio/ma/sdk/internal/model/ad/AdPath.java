/*
 * Holds one chain of VAST ads and flattens it into the values the player needs. Single-valued
 * lookups walk the list from the last Ad back to the first and stop at the first hit, so a later
 * Ad overrides an earlier one. Collection lookups gather from every Ad in the same last-first
 * order. illegalAd combines these lookups with the error flag given at construction to decide
 * whether the chain can be used.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.core.domain.CompanionModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.IFrameCompanionModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.ImageCompanionModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.MediaModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.SequenceId;
import jp.co.dorvalio.ma.sdk.internal.core.domain.TrackingEventMaps;
import jp.co.dorvalio.ma.sdk.internal.model.ad.mapper.DateMapper;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Ad;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.AdChild;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.ClickTracking;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Companion;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.CompanionAds;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.CompanionClickTracking;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Creative;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Impression;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.InLine;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Linear;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.MediaFile;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Tracking;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.VideoClicks;

public class AdPath {
    /**
     * Ads in chain order, package-visible, and walked by index from the end in most methods.
     */
    final List<Ad> ads;
    private final boolean isError;

    public AdPath(List<Ad> ads, boolean isError) {
        this.ads = ads;
        this.isError = isError;
    }

    /**
     * True if no media file list was found, if any Ad is null or has no impression, or if the
     * chain was built with the error flag. The media models are rebuilt on every call.
     */
    public boolean illegalAd() {
        return toMediaModels().isEmpty() || !hasImpression() || isError ;
    }

    /**
     * An empty list passes vacuously, while a null Ad fails instead of being skipped.
     */
    private boolean hasImpression(){
        for (Ad ad:ads) {
            if (ad == null) return false;
            if (ad.getImpressions()==null || ad.getImpressions().isEmpty()) return false;
        }
        return true;
    }

    /**
     * One id per Ad in list order, so the result is always the same size as the list.
     */
    public List<SequenceId> toSequenceIds() {
        final List<SequenceId> sequenceIds = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            sequenceIds.add(getSequenceId(ads.get(i)));
        }
        return sequenceIds;
    }

    /**
     * Only the first non-empty MediaFile list found is converted. Lists in other Linears or Ads
     * are not merged in.
     */
    public List<MediaModel> toMediaModels() {
        for (int i = ads.size() - 1; i >= 0; i--) {
            for (Creative creative : getCreatives(ads.get(i))) {
                final Linear linear = creative.getLinear();
                if (linear != null && !isEmptyList(linear.getMediaFiles())) {
                    return getMediaModels(linear.getMediaFiles());
                }
            }
        }
        return Collections.emptyList();
    }

    /**
     * The ID of the last Ad in the list that has a non-null one.
     */
    public String toAdId() {
        for (int i = ads.size() - 1; i >= 0; i--) {
            final Ad ad = ads.get(i);
            if (ad.getId() != null) {
                return ad.getId();
            }
        }
        return null;
    }

    /**
     * Only InLine ads can supply a title, so ads without an InLine are passed over.
     */
    public String toAdTitle() {
        for (int i = ads.size() - 1; i >= 0; i--) {
            final Ad ad = ads.get(i);
            final InLine inline = ad.getInline();
            if (inline != null && inline.getAdTitle() != null) {
                return inline.getAdTitle();
            }
        }
        return null;
    }

    /**
     * Null creatives are skipped. The first non-null ClickThrough wins, even if it is an empty
     * string.
     */
    public String toClickThrough() {
        for (int i = ads.size() - 1; i >= 0; i--) {
            for (Creative creative : getCreatives(ads.get(i))) {
                if (creative == null) continue;
                final VideoClicks videoClicks = getVideoClicks(creative);
                if (videoClicks != null && videoClicks.getClickThrough() != null) {
                    return videoClicks.getClickThrough();
                }
            }
        }
        return null;
    }

    /**
     * Returns seconds, while toSkipOffset returns milliseconds. Durations that parse to 0 or less
     * are passed over, and -1 means no usable duration was found.
     */
    public double toDuration() {
        for (int i = ads.size() - 1; i >= 0; i--) {
            for (Creative creative : getCreatives(ads.get(i))) {
                final Linear linear = creative.getLinear();
                if (linear == null) continue;
                final double data = parseDuration(linear.getDuration());
                if (data > 0) {
                    return data;
                }
            }
        }
        return -1;
    }

    /**
     * Like toMediaModels, this takes the companions of the first CompanionAds with a non-empty
     * list and ignores all others.
     */
    public List<CompanionModel> toCompanions() {
        for (int i = ads.size() - 1; i >= 0; i--) {
            for (Creative creative : getCreatives(ads.get(i))) {
                final CompanionAds companionAds = creative.getCompanionAds();
                if (companionAds != null && !isEmptyList(companionAds.getCompanions())) {
                    return getCompanionModels(companionAds.getCompanions());
                }
            }
        }
        return Collections.emptyList();
    }

    /**
     * Collects ClickTracking URLs from every Linear of every Ad, last Ad first, keeping duplicates
     * and empty values.
     */
    public List<String> toTrackingUrls() {
        final List<String> result = new ArrayList<>();
        for (int i = ads.size() - 1; i >= 0; i--) {
            for (Creative creative : getCreatives(ads.get(i))) {
                final VideoClicks videoClicks = getVideoClicks(creative);
                if (videoClicks != null) {
                    final List<ClickTracking> clickTrackings = videoClicks.getClickTrackings();
                    for (ClickTracking tracking : clickTrackings) {
                        result.add(tracking.getUrl());
                    }
                }
            }
        }

        return result;
    }

    /**
     * Impressions, creative trackings and error URLs are each gathered from the whole chain, last
     * Ad first.
     */
    public TrackingEventMaps toTrackingEventMaps() {
        final TrackingEventMaps events = new TrackingEventMaps();

        final List<Impression> impressions = getImpressions(ads);
        events.putImpressions(impressions);

        final List<Tracking> trackings = getTrackings(ads);
        events.putTrackings(trackings);

        final List<String> errors = getErrors(ads);
        events.putErrors(errors);

        return events;
    }

    /**
     * Milliseconds from the first Linear, last Ad first, that has a skipoffset. -1 means no
     * skipoffset is set.
     */
    public long toSkipOffset() {
        for (int i = ads.size() - 1; i >= 0; i--) {
            for (Creative creative : getCreatives(ads.get(i))) {
                final Linear linear = creative.getLinear();
                if (linear != null && linear.getSkipoffset() != null) {
                    return DateMapper.stringToMills(linear.getSkipoffset());
                }
            }
        }
        return -1;
    }

    /**
     * Null MediaFile entries are dropped, and the fields of the others are copied across as they
     * are.
     */
    private static List<MediaModel> getMediaModels(List<MediaFile> mediaFiles) {
        final List<MediaModel> result = new ArrayList<>();
        for (MediaFile mediaFile : mediaFiles) {
            if (mediaFile == null) continue;
            final MediaModel mediaModel = new MediaModel(mediaFile.getUrl(),
                    mediaFile.getWidth(),
                    mediaFile.getHeight(),
                    mediaFile.getType(),
                    mediaFile.getBitrate());
            result.add(mediaModel);
        }
        return result;
    }

    /**
     * Walks from creative to Linear to VideoClicks, and a null at any step gives null.
     */
    private static VideoClicks getVideoClicks(Creative creative) {
        Linear linear = creative != null ? creative.getLinear() : null;
        VideoClicks videoClicks = linear != null ? linear.getVideoClicks() : null;
        return videoClicks;
    }

    /**
     * Gives an empty list when the Ad has no child or no creatives, so callers can loop without
     * null checks.
     */
    private static List<Creative> getCreatives(Ad ad) {
        final AdChild adChild = ad.getChild();
        if (adChild != null) {
            final List<Creative> creatives = adChild.getCreatives();
            if (creatives != null) {
                return creatives;
            }
        }
        return Collections.emptyList();
    }

    /**
     * Static resources become image companions and iframe resources become iframe companions.
     * Companions of any other type are dropped.
     */
    private static List<CompanionModel> getCompanionModels(List<Companion> companions) {
        final List<CompanionModel> companionModels = new ArrayList<>();
        for (Companion companion : companions) {
            switch (companion.getType()) {
                case STATIC_RESOURCE:
                    companionModels.add(new ImageCompanionModel(companion.getCompanionClickThrough(),
                            companion.getWidth(), companion.getHeight(),
                            getClickTrackingUrls(companion),
                            getCreativeViewTrackingUrls(companion),
                            companion.getResource().getUrl()));
                    break;
                case IFRAME_RESOURCE:
                    companionModels.add(new IFrameCompanionModel(companion.getCompanionClickThrough(),
                            companion.getWidth(), companion.getHeight(),
                            getClickTrackingUrls(companion),
                            getCreativeViewTrackingUrls(companion),
                            companion.getResource().getUrl()));
                    break;
                default:
                    continue;
            }
        }
        return companionModels;
    }

    /**
     * Takes every non-empty tracking URL of the companion, whatever its event name.
     */
    private static List<String> getCreativeViewTrackingUrls(Companion companion) {
        final List<String> urls = new ArrayList<>();
        final List<Tracking> trackings = companion.getTrackings();
        for (Tracking tracking : trackings) {
            final String url = tracking.getUrl();
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }
        return urls;
    }

    /**
     * A missing or non-numeric sequence, e.g. "abc", gives SequenceId.empty(), while "2" gives
     * SequenceId(2).
     */
    private static SequenceId getSequenceId(Ad ad) {
        final String sequence = ad.getSequence();
        if (!TextUtils.isEmpty(sequence)) {
            try {
                return new SequenceId(Integer.parseInt(sequence));
            } catch (NumberFormatException e) {
                return SequenceId.empty();
            }
        }
        return SequenceId.empty();
    }

    /**
     * Null or empty click-tracking URLs are dropped.
     */
    private static List<String> getClickTrackingUrls(Companion companion) {
        final List<String> urls = new ArrayList<>();
        final List<CompanionClickTracking> trackingList = companion.getCompanionClickTrackingList();
        for (CompanionClickTracking tracking : trackingList) {
            final String url = tracking.getUrl();
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }
        return urls;
    }

    /**
     * Impressions of the last Ad come first in the result.
     */
    private static List<Impression> getImpressions(List<Ad> ads) {
        final List<Impression> result = new ArrayList<>();
        for (int i = ads.size() - 1; i >= 0; i--) {
            final Ad ad = ads.get(i);
            final List<Impression> impressions = ad.getImpressions();
            if (impressions != null) {
                result.addAll(impressions);
            }
        }
        return result;
    }

    private static List<Tracking> getTrackings(List<Ad> ads) {
        final List<Tracking> result = new ArrayList<>();
        for (int i = ads.size() - 1; i >= 0; i--) {
            for (Creative creative : getCreatives(ads.get(i))) {
                final List<Tracking> trackings = creative.getTrackings();
                if (trackings != null) {
                    result.addAll(trackings);
                }
            }
        }
        return result;
    }

    /**
     * Null or empty error values are dropped.
     */
    private static List<String> getErrors(List<Ad> ads) {
        final List<String> errorUrls = new ArrayList<>();
        for (int i = ads.size() - 1; i >= 0; i--) {
            final Ad ad = ads.get(i);
            final String error = ad.getError();
            if (!TextUtils.isEmpty(error)) {
                errorUrls.add(error);
            }
        }
        return errorUrls;
    }

    /**
     * Converts milliseconds to seconds, e.g. 15500 becomes 15.5.
     */
    private static double parseDuration(String time) {
        return DateMapper.stringToMills(time) / 1000.0;
    }

    private static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }
}
