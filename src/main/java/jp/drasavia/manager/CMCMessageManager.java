/*
 * Fetches a tips table from the server, parses it into per-page lists keyed by page index, and
 * loads a character image; only after that image arrives is the single shared overlay view built
 * and enabled. Pages hand over their root ViewGroup with regist and announce themselves with show.
 * show stores the requested index, so regist or the image callback can replay it when they finish
 * later. show bumps a stored per-tip counter on each visit and attaches the overlay only when a
 * tip's counter equals its appearance count and is still below the server limit. The overlay
 * animates the sprite in, fades a WebView message in, and on tap either opens a URL scheme or
 * shows an image.
 */
package jp.drasavia.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.common.view.SequenceView;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.wishevent.imageloader.WishImageLoader;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.NClickUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that shows per-page tip messages over a registered page layout, using a character
 * sprite loaded once from the server-supplied thumbnail URL. Every public entry point returns at
 * once when DrasaviaState.isLowSDK is set.
 */
public class CMCMessageManager {
    /** インスタンス*/
    public static final CMCMessageManager instance = new CMCMessageManager();

    /**
     * Server-sent ceiling: a tip whose stored counter has reached this value is skipped in show.
     */
    private int countLimit;
    private String characterURL;
    /**
     * The one overlay shared by all pages; assigned only in the image-load callback, so it is null
     * while enableCMCMessage is false.
     */
    private CMCMessageView messageView;
    /**
     * Set only after the sprite bitmap has loaded and the overlay was built; show stops right
     * after recording pageIndex while this is false.
     */
    private boolean enableCMCMessage = false;

    /**
     * Page index to its parsed tips, filled under the keys listed in mainKeyListMap inside
     * initialize.
     */
    private HashMap<Integer, ArrayList<TipsObject>> tipsListMap = new HashMap<Integer, ArrayList<TipsObject>>();
    /**
     * Page index to registered root layout; created in initialize, so regist and show rely on
     * initialize having run first.
     */
    private HashMap<Integer, ViewGroup> messageViewList;
    /**
     * Layout the overlay was last added to; show and hide call removeAllViews on it, clearing all
     * of its children, not only the overlay.
     */
    private ViewGroup messageViewLayoutTemp;

    /**
     * Requests the tips pattern asynchronously and returns at once; nothing can be shown until the
     * response is parsed and the character image has loaded.
     */
    public void initialize(){
        if(DrasaviaState.isLowSDK == true) return;
        messageViewList = new HashMap<Integer, ViewGroup>();

        SendingUtil.getServantPattern(new NetworkListener() {
            @Override
            public void onComplete(String msg) {
                // Page index to the JSON key of its tip array inside data. Every listed key must
                // be present, or getJSONArray throws and parsing stops in the catch below, keeping
                // lists already parsed but never loading the image.
                HashMap<Integer, String> mainKeyListMap = new HashMap<Integer, String>();
                mainKeyListMap.put(0, "home");
                mainKeyListMap.put(2, "tuc");
                mainKeyListMap.put(6, "tun");
                mainKeyListMap.put(4, "uccc");
                mainKeyListMap.put(8, "uccn");
                mainKeyListMap.put(100, "ccl");
                mainKeyListMap.put(101, "ncl");

                JSONObject jsonobject;
                try {
                    jsonobject = new JSONObject(msg);

                    // Only result 200 with a data object proceeds; countlimit and thumbnailurl
                    // must then exist too, or the JSONException path is taken.
                    if(jsonobject.has("result") == true){
                        if(jsonobject.getInt("result") == 200){
                            if(jsonobject.has("data") == true){

                                countLimit = jsonobject.getInt("countlimit");
                                characterURL = jsonobject.getString("thumbnailurl");

                                JSONObject jsonTipsObj = jsonobject.getJSONObject("data");

                                for(int key : mainKeyListMap.keySet()){
                                    ArrayList<CMCMessageManager.TipsObject> tipsList = new ArrayList<CMCMessageManager.TipsObject>();
                                    JSONArray jsonArray = jsonTipsObj.getJSONArray(mainKeyListMap.get(key));
                                    int count = jsonArray.length();
                                    for(int i = 0; i < count; i++){
                                        JSONObject subObj = (JSONObject)jsonArray.get(i);
                                        TipsObject tipsObj = new TipsObject();
                                        tipsObj.identifier = subObj.getString("tipsid");
                                        // Status 1 marks contentURL as a URL scheme to launch on
                                        // tap; any other value makes a tap load contentURL as an
                                        // image.
                                        tipsObj.isScheme = (subObj.getInt("status") == 1) ? true : false;
                                        tipsObj.message = subObj.getString("message");
                                        tipsObj.contentURL = subObj.getString("contenturl");
                                        tipsObj.appearCount = subObj.getInt("appearcnt");
                                        tipsList.add(tipsObj);
                                    }
                                    // Replaces any earlier list for the same page, so a repeated
                                    // initialize overwrites rather than appends.
                                    tipsListMap.put(key, tipsList);
                                }
                                mainKeyListMap.clear();
                                // On failure or cancellation nothing is enabled, so tips never
                                // appear.
                                DefaultImageLoader.getInstance().loadImage(characterURL, new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {
                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        // If building the overlay runs out of memory, the error is
                                        // swallowed before enableCMCMessage is set, leaving the
                                        // feature off.
                                        try{
                                            messageView = new CMCMessageView(BaseDrasaviaApplication.getIns(), loadedImage);
                                            enableCMCMessage = true;
                                            // Replays the page last passed to show, which may have
                                            // been requested before the image finished loading.
                                            if(pageIndex >= 0){
                                                show(pageIndex);
                                            }
                                        }catch(OutOfMemoryError e){
                                        }
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {
                                    }
                                });
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Ignores null and non-ViewGroup views. If this page is the one show last requested, it is
     * shown now, covering show having run before the layout existed.
     */
    public void regist(View view, int _pageIndex){
        if(DrasaviaState.isLowSDK == true) return;
        if(view != null && view instanceof ViewGroup){
            messageViewList.put(_pageIndex, (ViewGroup)view);
            if(pageIndex == _pageIndex){
                show(_pageIndex);
            }
        }
    }

    /**
     * Page most recently requested by show, -1 until then; read by regist and the image callback
     * to replay it.
     */
    private int pageIndex = -1;
    /**
     * Page last processed with a registered layout; show returns early for the same index, so
     * repeated calls on one page neither re-count nor re-show tips.
     */
    private int pageIndexTemp = -1;

    public void show(int _pageIndex){
        if(DrasaviaState.isLowSDK == true) return;
        // Stored before the enable check so the request survives until the image callback can
        // replay it.
        pageIndex = _pageIndex;
        if(enableCMCMessage == false) return;
        if(pageIndexTemp == _pageIndex) return;
        if(messageViewLayoutTemp != null) messageViewLayoutTemp.removeAllViews();

        if(messageViewList.containsKey(_pageIndex) == true && tipsListMap.containsKey(_pageIndex) == true){
            ArrayList<TipsObject> tipsList = tipsListMap.get(_pageIndex);
            if(tipsList.size() == 0) return;
            // Counters persist in the comicomessage.dat preference file under "key" plus the tip
            // id.
            PreferenceManager.PreferenceObject pref = PreferenceManager.instance.pref("comicomessage.dat");
            int closeCnt;
            for(TipsObject tObj : tipsList){
                // The counter is read, then incremented and saved on every visit, even when the
                // tip is skipped. Example with appearcnt 2 and countlimit 5: visits read 0, 1, 2,
                // so the tip appears on the third visit; reads 3 and 4 fall through, and from 5 on
                // the limit check skips it.
                closeCnt = pref.getInt("key" + tObj.identifier, 0);
                pref.setInt("key" + tObj.identifier, closeCnt + 1).save();
                //表示可能限度を超えているか否か
                if(countLimit <= closeCnt) continue;
                // Exact equality means a tip shows on at most one visit per stored counter, and
                // only if its appearCount is below countLimit.
                if(closeCnt == tObj.appearCount){
                    messageViewLayoutTemp = messageViewList.get(_pageIndex);
                    // The same messageView instance is used for every matching tip. It is added
                    // once, and a later match on the same pass replaces the shown tip.
                    if(messageView.getParent() == null) messageViewLayoutTemp.addView(messageView);
                    messageView.show(tObj);
                }
            }
        }
        // Remembers the page only when it has a layout, so an unregistered page is not skipped
        // when regist later calls show for it.
        pageIndexTemp = messageViewList.containsKey(_pageIndex) ? _pageIndex : -1;
    }

    /**
     * Leaves pageIndexTemp unchanged, so a later show for the same page returns early and does not
     * bring the overlay back.
     */
    public void hide(){
        if(DrasaviaState.isLowSDK == true) return;
        if(messageViewLayoutTemp != null) messageViewLayoutTemp.removeAllViews();
    }

    /**
     * Overlay holding a character sprite, a message panel with a WebView, and an image view for
     * tapped content; all three start hidden and show drives them.
     */
    class CMCMessageView extends RelativeLayout implements View.OnClickListener{
        private SequenceView spriteView;
        private RelativeLayout msgLayout;
        private WebView webView;
        private ImageView imageView;
        private Animation fadeInAnimation, fadeOutAnimation;

        public CMCMessageView(Context context, Bitmap bm) {
            super(context);
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutInflater.inflate(R.layout.cmc_message_view, this);

            spriteView = (SequenceView)findViewById(R.id.cmc_message_char);
            spriteView.setSprite(bm);
            // The sprite plays forward in show and in reverse in hide; it hides itself when a run
            // completes while isReverse is set.
            spriteView.listener = new SequenceView.SequenceViewListener() {
                @Override
                public void onComplete() {
                    if(spriteView.isReverse) spriteView.setVisibility(View.GONE);
                }

            };
            msgLayout =  (RelativeLayout)findViewById(R.id.cmc_message_layout);
            webView = (WebView)findViewById(R.id.cmc_message_webview);
            imageView = (ImageView)findViewById(R.id.cmc_message_imageview);
            imageView.setVisibility(View.GONE);

            fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);

            // Fade-in keeps its end state so the panel stays visible; fade-out does not, and hide
            // sets the panel GONE when it ends instead.
            fadeInAnimation.setFillAfter(true);
            fadeInAnimation.setFillEnabled(true);
            fadeOutAnimation.setFillAfter(false);
            fadeOutAnimation.setFillEnabled(false);

            spriteView.setVisibility(GONE);
            msgLayout.setVisibility(GONE);
            imageView.setVisibility(GONE);
            spriteView.setOnClickListener(this);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tapping the sprite dismisses the message; tapping the image only hides the image.
            if(v == spriteView){
                hide();
            }else if(v == imageView){
                imageView.setVisibility(View.GONE);
            }
        }
        /**
         * Null or empty contentURL just hides the panel. A scheme link opens only while the
         * overlay is still attached to the last used layout; otherwise, including a detached
         * scheme link, the URL is loaded as an image into imageView.
         */
        private void onClickMessage(TipsObject targetData){
            if(targetData.contentURL != null && targetData.contentURL.length() > 0){
                NClickUtil.nclick("drasaviaCommonApp.Servant.tapped", null, null, targetData.identifier);
                if(targetData.isScheme == true && messageViewLayoutTemp != null && messageViewLayoutTemp == getParent()){
                    ActivityUtil.startUrlScheme(messageViewLayoutTemp.getContext(), targetData.contentURL);
                }else{
                    WishImageLoader.getInstance().displayImage(targetData.contentURL, imageView);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
            hide();
        }
        /**
         * Resets all parts to hidden, renders the tip as HTML, plays the sprite, then fades the
         * panel in 200 ms later on the main thread.
         */
        public void show(final TipsObject targetData){
            spriteView.setVisibility(GONE);
            msgLayout.setVisibility(GONE);
            imageView.setVisibility(GONE);

            //<html>タグの登録
            StringBuffer html = new StringBuffer("<html><head><meta http-equiv=\"content-type\" content=\"text/html;charset=UTF-8\">");
            html.append("<style type='text/css'>");
            html.append("body { font-family:'Hiragino Kaku Gothic ProN'; }");
            html.append("</style>");
            html.append("</head>");

            // The server message is inserted into the page as HTML, so any markup in it is
            // rendered.
            html.append(targetData.message);
            html.append("</html>");
            //レイアウトの設定
            webView.loadDataWithBaseURL(null,String.valueOf(html), "text/html", "utf-8", null);
            //透過の設定
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                // Sets the layer type through the outer messageView field rather than this.
                messageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            //イベントの設定
            msgLayout.setOnClickListener(new OnClickListener(){
                public void onClick(View v) {
                    onClickMessage(targetData);
                }
            });
            webView.setOnTouchListener(new OnTouchListener(){
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_UP counts as a tap; returning true consumes every touch event,
                    // so the WebView itself does not handle touches.
                    if(event.getAction() == MotionEvent.ACTION_UP){
                        onClickMessage(targetData);

                    }
                    return true;
                }
            });
            spriteView.play(1);
            spriteView.setVisibility(VISIBLE);

            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    // The display event is logged when the panel actually appears, not when show
                    // is called.
                    NClickUtil.nclick("drasaviaCommonApp.Servant.disp", null, null, targetData.identifier);
                    msgLayout.setVisibility(VISIBLE);
                    msgLayout.startAnimation(fadeInAnimation);
                }
            }, 200);
        }

        /**
         * Fades the panel out, then hides it and plays the sprite backwards; the listener detaches
         * itself so later fade-outs start without it.
         */
        public void hide(){
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener(){
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    msgLayout.setVisibility(GONE);
                    // A forward run still in progress is stopped before reversing.
                    if(spriteView.isPlaying) spriteView.stop(false);
                    spriteView.reverse();
                    fadeOutAnimation.setAnimationListener(null);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            msgLayout.startAnimation(fadeOutAnimation);
        }
    }

    /**
     * One parsed tip; appearCount is the stored counter value at which show displays it.
     */
    class TipsObject{
        public String identifier;
        public String message;
        public String contentURL;
        public boolean isScheme;
        public int appearCount;
    }
}
