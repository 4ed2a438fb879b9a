/*
 * Fetches an ad tag and turns it into AdBreakModels for the observer. run loads the root body, and
 * realRun tells VMAP from plain VAST by looking for the VMAP root tag. For VMAP, each ad break
 * that has a tag URL is resolved through vastRun and reported as its own break. For VAST, all ads
 * go under one synthetic root, which is traversed and mapped into a single break. Wrapper
 * redirects recurse until a depth limit is reached. Network failures only mark the parent entity
 * as an error, while parse failures and exceeding the depth limit end the run with sendError.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAdError;
import jp.co.dorvalio.ma.sdk.internal.core.domain.AdBreakModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.AdModel;
import jp.co.dorvalio.ma.sdk.internal.model.ad.AdBreakEntity;
import jp.co.dorvalio.ma.sdk.internal.model.ad.AdEntity;
import jp.co.dorvalio.ma.sdk.internal.model.ad.AdTree;
import jp.co.dorvalio.ma.sdk.internal.model.ad.VMAPEntity;
import jp.co.dorvalio.ma.sdk.internal.model.ad.mapper.AdBreakMapper;
import jp.co.dorvalio.ma.sdk.internal.model.ad.mapper.AdEntityTraversal;
import jp.co.dorvalio.ma.sdk.internal.model.ad.mapper.AdMapper;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Ad;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Wrapper;

/**
 * 広告タグを取得/パースし、AdBreakのリストを組み立てる。
 */
class VASTAction extends Action<AdBreakModel> {
    private static final String TAG = VASTAction.class.getSimpleName();

    /**
     * Wrapperの最大リダイレクト回数。この深さに達したら接続を中断する。
     */
    private static final int DEFAULT_MAX_WRAPPER_REDIRECT = 5;
    private static final String VMAP_TAG = "<vmap:VMAP";

    static Action.Factory<AdBreakModel> factory = new Action.Factory<AdBreakModel>() {
        @Override
        public Action<AdBreakModel> create(AdsRequestClient client, Dispatcher dispatcher, Request request, AdsRequestClient.Observer<AdBreakModel> delegate) {
            return new VASTAction(client, dispatcher, request, delegate, new VMAPParser(), new VastParser());
        }
    };
    private final Parser<VMAPEntity, InputStream> vmapParser;
    private final Parser<List<AdEntity>, InputStream> vastParser;

    /**
     * - VASTに準じたXMLのリクエスト、パースを行う
     * - Wrapper時の最大再帰回数は{@link #DEFAULT_MAX_WRAPPER_REDIRECT}が適用される
     */
    VASTAction(AdsRequestClient client, Dispatcher dispatcher, Request tagUri, AdsRequestClient.Observer<AdBreakModel> observer, Parser<VMAPEntity, InputStream> vmapParser, Parser<List<AdEntity>, InputStream> vastParser) {
        super(client, dispatcher, tagUri, observer);
        this.vmapParser = vmapParser;
        this.vastParser = vastParser;
    }

    @Override
    public void run() {
        Request rootRequest = this.origRequest;
        prepareRequest(rootRequest);
        Response<String> response = getBody(rootRequest, new StringParser());
        // A missing body or a failed response ends the run with VAST_ASSET_NOT_FOUND, before any
        // parsing is done.
        if (response == null || response.getResult() == null || !response.isSuccess()) {
            sendError(DACMASDKAdError.AdErrorType.LOAD, DACMASDKAdError.AdErrorCode.VAST_ASSET_NOT_FOUND);
            return;
        }

        try {
            realRun(response.getResult());
            // onCompleted is reached only when realRun returns normally. On the error paths, any
            // VMAP breaks already passed to sendSuccess stay delivered, and sendError follows
            // them.
            this.observer.onCompleted();
        } catch (ParseException e) {
            sendError(DACMASDKAdError.AdErrorType.LOAD, DACMASDKAdError.AdErrorCode.VAST_ASSET_NOT_FOUND);
        } catch (OverMaxRedirectException e) {
            sendError(DACMASDKAdError.AdErrorType.LOAD, DACMASDKAdError.AdErrorCode.VAST_TOO_MANY_REDIRECTS);
        }
    }

    void realRun(String body) throws ParseException, OverMaxRedirectException {
        // The string body is re-encoded as UTF-8 bytes because both parsers read from an
        // InputStream.
        InputStream is = new ByteArrayInputStream(body.getBytes(Charset.forName("UTF-8")));

        if (body.contains(VMAP_TAG)) {
            VMAPEntity vmap = vmapParser.parse(is);
            if (vmap == null) throw new ParseException();
            flatVMAPElements(vmap);
        } else {
            List<AdEntity> adEntities = vastParser.parse(is);
            // VastParser returns an empty list on XML errors, so this empty check is how a broken
            // VAST document becomes a ParseException.
            if (adEntities == null || adEntities.isEmpty()) throw new ParseException();

            AdEntity root = AdEntity.createRoot();
            populateVastAds(adEntities, root, true, true);
            AdTree adTree = AdEntityTraversal.traverse(root);
            List<AdModel> adModels = AdMapper.asAdModels(adTree);
            AdBreakModel adBreakModel = AdBreakMapper.asAdBreakModel(adModels);
            sendSuccess(adBreakModel);
        }
    }


    private void flatVMAPElements(VMAPEntity vmap) throws ParseException, OverMaxRedirectException {
        List<AdBreakEntity> adBreaks = vmap.getAdBreaks();
        // Breaks are sorted in AdBreakEntity's natural order, so they are resolved and reported to
        // the observer in that order.
        Collections.sort(adBreaks);

        for (AdBreakEntity adBreak : adBreaks) {
            String nextUrl = adBreak.getTagUrl();
            // A break with no tag URL is skipped completely and never reported, even if VMAPParser
            // attached inline ads to its root.
            if (TextUtils.isEmpty(nextUrl)) {
                continue;
            }

            // The top level of each break always starts with both flags set to true, whatever the
            // break's own allowMultipleAds value is.
            vastRun(createRequest(nextUrl), adBreak.getRoot(), true, true);
            AdBreakModel adBreakModel = AdBreakMapper.asAdBreakModel(adBreak);
            sendSuccess(adBreakModel);
        }
    }

    /**
     * - リダイレクトの深さが上限値に達したときは接続を中断する
     * - ネットワークエラー時は親のAdEntityをエラー状態にする
     */
    void vastRun(Request request, AdEntity parent, boolean allowMultipleAds, boolean followAdditionalWrappers) throws ParseException, OverMaxRedirectException {
        List<AdEntity> entities = null;
        try {
            // The depth of the parent decides whether to fetch: with a limit of 5, a parent at
            // depth 4 may still fetch, and a parent at depth 5 throws OverMaxRedirectException.
            if (shouldRedirect(parent)) {
                entities = fetchAdEntity(request, vastParser);
            } else {
                throw new OverMaxRedirectException();
            }

        } catch (NetworkException e) {
            // The NetworkException is swallowed here. entities stays null, nothing is added under
            // the parent, and resolution of the other ads continues.
            parent.enableError();
        }

        if (entities != null) {
            populateVastAds(entities, parent, allowMultipleAds, followAdditionalWrappers);
        }
    }

    /**
     * Adds the parsed ads under parentAd and resolves their unresolved Wrappers by recursing
     * through vastRun. When allowMultipleAds is false, ads that have a sequence are skipped and
     * only the first standalone ad is taken. When followAdditionalWrappers is false, ads are added
     * without resolving any Wrappers.
     */
    private void populateVastAds(List<AdEntity> entities, AdEntity parentAd, boolean allowMultipleAds, boolean followAdditionalWrappers) throws ParseException, OverMaxRedirectException {
        for (AdEntity entity : entities) {
            if (!allowMultipleAds) {
                Ad ad = entity.getAd();
                if (ad.getSequence() != null) {
                    continue;
                }
            }

            parentAd.addChild(entity);

            // For example, if both flags are false, the first ad without a sequence is added and
            // the loop stops there, with its Wrapper left unresolved.
            if (!allowMultipleAds && !followAdditionalWrappers) {
                break;
            }

            // Wrapperを辿らない場合は次の広告へ進む
            if (!followAdditionalWrappers) {
                continue;
            }

            Wrapper wrapper = entity.unresolvedWrapperAd();
            if (wrapper == null) {
                if (allowMultipleAds) {
                    continue;
                } else {
                    break;
                }
            }

            String vastAdTagUri = wrapper.getVastAdTagURI();
            // A Wrapper that has no VASTAdTagURI cannot be followed, so it fails the whole run
            // with a ParseException rather than being skipped.
            if (TextUtils.isEmpty(vastAdTagUri)) throw new ParseException();

            Request req = createRequest(vastAdTagUri);

            // The recursion uses the Wrapper's own flags, so its settings govern the ads it
            // returns.
            vastRun(req, entity, allowMultipleAdsToBool(wrapper.getAllowMultipleAds()),
                    followAdditionalWrappersToBool(wrapper.getFollowAdditionalWrappers()));
            // In single-ad mode the loop stops after the first Wrapper has been resolved.
            if (!allowMultipleAds) break;
        }
    }

    /**
     * A missing attribute (null) counts as true. Otherwise only the exact string "true" is true,
     * so "TRUE" or "1" give false. followAdditionalWrappersToBool below follows the same rule.
     */
    private static boolean allowMultipleAdsToBool(String allowMultipleAds) {
        return allowMultipleAds == null ? true : "true".equals(allowMultipleAds);
    }

    private static boolean followAdditionalWrappersToBool(String followAdditionalWrappers) {
        return followAdditionalWrappers == null ? true : "true".equals(followAdditionalWrappers);
    }

    private boolean shouldRedirect(AdEntity entity) {
        return entity.getDepth() < DEFAULT_MAX_WRAPPER_REDIRECT;
    }

    private Request createRequest(String url) {
        Request request = new Request(url);
        prepareRequest(request);
        return request;
    }

    /**
     * Every request, including the root and each Wrapper redirect, goes through
     * client.prepareRequest before it is sent.
     */
    private void prepareRequest(Request request) {
        this.client.prepareRequest(request);
    }

    private List<AdEntity> fetchAdEntity(Request request, Parser<List<AdEntity>, InputStream> parser) throws NetworkException {
        Logger.d("send request", request.getUrl());
        Response<List<AdEntity>> response = getBody(request, parser);
        // A null response, a failed response or a null result are all reported as a
        // NetworkException, which vastRun absorbs by marking the parent as an error.
        if (response != null && response.isSuccess() && response.getResult() != null) {
            return response.getResult();
        } else {
            throw new NetworkException();
        }
    }

    /**
     * This exception does not extend IOException, so it passes untouched through the
     * IOException-based handling. ParseException reaches run, while NetworkException is caught
     * inside vastRun.
     */
    static class OverMaxRedirectException extends Exception {}

    static class ParseException extends IOException {}

    static class NetworkException extends IOException{}

}
