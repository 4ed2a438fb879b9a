/*
 * Shows a share dialog with Facebook, Facebook Story, Twitter, LINE, Instagram story and copy-URL
 * actions, plus a cancel area. A static factory packs the share data into the argument Bundle, and
 * onCreateDialog unpacks it into fields, builds the dialog, makes this fragment the click listener
 * of every button and decides from the host activity whether the story buttons show. onClick logs
 * an NClickUtil event whose tag depends on the host activity type and on nclickState. It then
 * hands the share off to the matching DrasaviaUtil, ActivityUtil or ImageCutUtil helper. The
 * fields hold data only after onCreateDialog has run, and context only after onAttach.
 */
package jp.drasavia.ui.activity.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.ui.article.ArticleListMainActivity;
import jp.drasavia.ui.article.StoreArticleListActivity;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.ui.imagecut.ImageCutUtil;
import jp.drasavia.ui.novel.article.NovelArticleListMainActivity;
import jp.drasavia.ui.setting.SettingActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

/**
 * One instance serves as listener for all seven clickable views, and onClick tells them apart by
 * comparing the clicked view with the stored references.
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Host activity captured in onAttach and used for the Facebook, Twitter, LINE and clipboard
     * hand-offs.
     */
    private Context context;
    private TextView btnFacebook;
    private TextView btnFacebookStory;
    private FrameLayout btnFacebookStoryBorder;
    private TextView btnTwitter;
    private TextView btnInstagram;
    private FrameLayout btnInstagramBorder;
    private TextView btnLine;
    private TextView btnUrl;
    private LinearLayout mLinearLayoutCancel;

    /**
     * Factory for title and episode shares without a detail-screen state. The ShareType is stored
     * by ordinal because a Bundle cannot hold the enum directly, and onCreateDialog turns it back
     * through ShareType.getEnum. The articleid and nclickstate keys are left unset here.
     */
    public static final ShareDialogFragment newInstance(String pathThumnail, int titleNo, String titleName, String titleShortName,
                                                        String articleName, String shareUrl, String shareWord,
                                                        DrasaviaUtil.ShareType type, String nClickTagPrefix) {
        ShareDialogFragment f = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pathThumnail", pathThumnail);
        bundle.putInt("titleNo", titleNo);
        bundle.putString("titleName", titleName);
        bundle.putString("titleShortName", titleShortName);
        bundle.putString("articleName", articleName);
        bundle.putString("shareUrl", shareUrl);
        bundle.putString("shareWord", shareWord);
        bundle.putInt("shareType", type.ordinal());
        bundle.putString("nClickTagPrefix", nClickTagPrefix);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Same as the shorter factory, but also stores articleid and nclickstate. DetailMainActivity
     * uses nclickState to choose its tracking tags, its story button visibility and its Instagram
     * link.
     */
    public static final ShareDialogFragment newInstance(String pathThumnail, int titleNo, String titleName, String titleShortName,
                                                        String articleName, String shareUrl, String shareWord,
                                                        DrasaviaUtil.ShareType type, String nClickTagPrefix, int articleid, int nclickState) {
        ShareDialogFragment f = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pathThumnail", pathThumnail);
        bundle.putInt("titleNo", titleNo);
        bundle.putString("titleName", titleName);
        bundle.putString("titleShortName", titleShortName);
        bundle.putString("articleName", articleName);
        bundle.putString("shareUrl", shareUrl);
        bundle.putString("shareWord", shareWord);
        bundle.putInt("shareType", type.ordinal());
        bundle.putString("nClickTagPrefix", nClickTagPrefix);
        bundle.putInt("articleid", articleid);
        bundle.putInt("nclickstate", nclickState);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Factory for sharing a web page: only the URL and wording are stored, and the type is fixed
     * to WEBVIEW. With no pathThumnail, both story buttons show the image error toast instead of
     * sharing.
     */
    public static final ShareDialogFragment newInstance(String shareUrl, String shareWord) {
        ShareDialogFragment f = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shareUrl", shareUrl);
        bundle.putString("shareWord", shareWord);
        bundle.putInt("shareType", DrasaviaUtil.ShareType.WEBVIEW.ordinal());
        f.setArguments(bundle);
        return f;
    }

    private String pathThumnail;
    private int titleNo;
    private String titleName;
    private String titleShortName;
    private String articleName;
    private String shareUrl;
    private String shareWord;
    private String nClickTagPrefix;
    /**
     * The -1 start value is always replaced in onCreateDialog, because Bundle.getInt returns 0 for
     * a missing key.
     */
    private int articleId = -1;
    private DrasaviaUtil.ShareType shareType;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Deep link handed to the Instagram story share. onClick rebuilds it on each Instagram tap so
     * that it reflects the current host screen.
     */
    private String shareCustomUrl;
    /**
     * Tracking and layout selector for DetailMainActivity. onClick branches on 0, 1 and 2, and
     * onCreateDialog shows the story buttons only for 0 or 1.
     */
    private int nclickState = -1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        pathThumnail = getArguments().getString("pathThumnail");
        titleNo = getArguments().getInt("titleNo");
        titleName = getArguments().getString("titleName");
        titleShortName = getArguments().getString("titleShortName");
        // An empty or missing short name falls back to the full title, so the Twitter text builder
        // always gets a short name whenever titleName is set.
        if (TextUtils.isEmpty(titleShortName)) {
            titleShortName = titleName;
        }
        articleName = getArguments().getString("articleName");
        shareUrl = getArguments().getString("shareUrl");
        shareWord = getArguments().getString("shareWord");
        // Reverses the ordinal stored by newInstance. Reordering the ShareType constants would
        // change what stored ordinals map to.
        shareType = DrasaviaUtil.ShareType.getEnum(getArguments().getInt("shareType"));
        nClickTagPrefix = getArguments().getString("nClickTagPrefix");
        // When the fragment came from the two shorter factories, these keys are absent and both
        // fields become 0. DetailMainActivity then takes the nclickState 0 branches.
        articleId = getArguments().getInt("articleid");
        nclickState = getArguments().getInt("nclickstate");
        Dialog d = new Dialog(getActivity());
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the layout inflation below.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        // The findViewById calls below depend on this layout, and each cast must match the view
        // type declared there.
        d.setContentView(R.layout.share_dialog_layout);

        btnFacebook = (TextView) d.findViewById(R.id.c_share_popup_btn_facebook);
        btnFacebookStory = (TextView) d.findViewById(R.id.c_share_popup_btn_facebook_story);
        btnFacebookStoryBorder = (FrameLayout) d.findViewById(R.id.c_share_popup_btn_facebook_story_border);
        btnTwitter = (TextView) d.findViewById(R.id.c_share_popup_btn_twitter);
        btnLine = (TextView) d.findViewById(R.id.c_share_popup_btn_line);
        btnInstagram = (TextView) d.findViewById(R.id.c_share_popup_btn_instagram);
        btnInstagramBorder = (FrameLayout) d.findViewById(R.id.c_share_popup_btn_instagram_border);
        btnUrl = (TextView) d.findViewById(R.id.c_share_popup_btn_url);
        mLinearLayoutCancel = (LinearLayout) d.findViewById(R.id.text_area_linear);

        // The cancel area gets the same listener, so tapping it logs a cancel event and dismisses
        // the dialog.
        btnFacebook.setOnClickListener(this);
        btnFacebookStory.setOnClickListener(this);
        btnTwitter.setOnClickListener(this);
        btnLine.setOnClickListener(this);
        btnInstagram.setOnClickListener(this);
        btnUrl.setOnClickListener(this);
        mLinearLayoutCancel.setOnClickListener(this);

        // A transparent window background lets only the layout's own shapes show instead of the
        // default dialog frame.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Dismissing by an outside tap does not go through onClick, so no cancel event is logged
        // in that case.
        d.setCanceledOnTouchOutside(true);

        FragmentActivity activity = getActivity();
        // Logs that the share sheet was opened, on the two episode list screens only.
        // ArticleListMainActivity picks the store or regular tag from isStore().
        if (activity instanceof ArticleListMainActivity) {
            NClickUtil.nclick((((ArticleListMainActivity) activity).isStore() ? "drasaviaStoreApp.EPList.ShareBT" : "drasaviaApp.EPList.ShareBT"), "", "", "");
        }
        if (activity instanceof NovelArticleListMainActivity) {
            NClickUtil.nclick("drasaviaNovelApp.EPList.ShareBT", "", "", "");
        }

        // Both story buttons and their borders start hidden, and the check below shows them only
        // on the listed hosts. StoreArticleListActivity and DetailMainActivity with state 0 or 1
        // qualify; state 2 and SettingActivity do not.
        btnFacebookStory.setVisibility(View.GONE);
        btnFacebookStoryBorder.setVisibility(View.GONE);
        btnInstagram.setVisibility(View.GONE);
        btnInstagramBorder.setVisibility(View.GONE);

        // Story sharing is only offered on episode lists and on the comic detail screen
        if (activity instanceof ArticleListMainActivity
                || activity instanceof NovelArticleListMainActivity
                || activity instanceof StoreArticleListActivity
                || (activity instanceof DetailMainActivity && nclickState == 0)
                || (activity instanceof DetailMainActivity && nclickState == 1)) {
            btnFacebookStory.setVisibility(View.VISIBLE);
            btnFacebookStoryBorder.setVisibility(View.VISIBLE);
            btnInstagram.setVisibility(View.VISIBLE);
            btnInstagramBorder.setVisibility(View.VISIBLE);
        }

        return d;
    }

    @Override
    public void onClick(View v) {
        // The host is read again at click time rather than taken from context, because the tags
        // below depend on its concrete type.
        Activity activity = getActivity();
        if (v == btnFacebook) {
            if (activity instanceof ArticleListMainActivity) {
                NClickUtil.nclick((((ArticleListMainActivity) activity).isStore() ? "drasaviaStoreApp.EPList.ShareFacebook" : "drasaviaApp.EPList.ShareFacebook"), "", titleNo + "", "");
            } else if (activity instanceof NovelArticleListMainActivity) {
                NClickUtil.nclick("drasaviaNovelApp.EPList.ShareFacebook", "", titleNo + "", "");
            } else if (activity instanceof DetailMainActivity) {
                if (nclickState == 0) {
                    NClickUtil.nclick("drasaviaApp.Detail.Footer.ShareFacebook", articleId + "", titleNo + "", "");
                } else if (nclickState == 1) {
                    NClickUtil.nclick("drasaviaApp.Detail.ShareFacebook", articleId + "", titleNo + "", "");
                } else if (nclickState == 2) {
                    NClickUtil.nclick("drasaviaStoreApp.Detail.Footer.ShareFacebook", articleId + "", titleNo + "", "");
                }
            } else if (activity instanceof SettingActivity) {
                NClickUtil.nclick("drasaviaApp.Config.ShareFacebook", "", "", "");
            }

            // The false argument is passed through to ActivityUtil unchanged.
            ActivityUtil.startActivityFacebook(context, shareUrl, false);
        } else if (v == btnFacebookStory) {
            // A story needs a background image, so an empty or missing thumbnail path stops here
            // with a toast and no tracking event.
            if (pathThumnail == null || pathThumnail.isEmpty()) {
                ToastUtil.show(R.string.error_instagram_share_image);
                return;
            }

            if (activity instanceof ArticleListMainActivity) {
                NClickUtil.nclick((((ArticleListMainActivity) activity).isStore() ? "drasaviaStoreApp.EPList.ShareFacebookStory" : "drasaviaApp.EPList.ShareFacebookStory"), "", "", "");
            } else if (activity instanceof NovelArticleListMainActivity) {
                NClickUtil.nclick("drasaviaNovelApp.EPList.ShareFacebookStory", "", "", "");
            } else if (activity instanceof StoreArticleListActivity) {
                NClickUtil.nclick("drasaviaStoreApp.EPList.ShareFacebookStory", "", titleNo + "", "");
            } else if (activity instanceof DetailMainActivity) {
                if (nclickState == 0) {
                    NClickUtil.nclick("drasaviaApp.Detail.Footer.ShareFacebookStory", articleId + "", titleNo + "", "");
                } else if (nclickState == 1) {
                    NClickUtil.nclick("drasaviaApp.Detail.Footer.ShareFacebookStory", articleId + "", titleNo + "", "");
                } else if (nclickState == 2) {
                    NClickUtil.nclick("drasaviaStoreApp.Detail.Footer.ShareFacebookStory", articleId + "", titleNo + "", "");
                }
            }

            // The thumbnail is loaded first, and the story share starts only from
            // onLoadingComplete with the decoded bitmap. A failed load shows the same toast as a
            // missing path, and a cancelled load does nothing.
            EmptyImageLoader.getInstance().loadImage(pathThumnail, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    ToastUtil.show(R.string.error_instagram_share_image);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Captures the activity read at click time. The bitmap is paired with
                    // shareUrl, unlike the Instagram branch, which passes a custom deep link.
                    ImageCutUtil.sendFacebookStories(activity, loadedImage, shareUrl);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });


        } else if (v == btnTwitter) {
            // The tweet report call is made only for logged-in users and only for comic or novel
            // share types. WEBVIEW and other types skip it but still open the tweet screen.
            if (DrasaviaState.isLogin) {
                // ARTICLE, TITLE and BARTICLE go to the comic report endpoint, while NOVEL_ARTICLE
                // and NOVEL_TITLE go to the novel one, each keyed by titleNo.
                if (shareType == DrasaviaUtil.ShareType.ARTICLE || shareType == DrasaviaUtil.ShareType.TITLE || shareType == DrasaviaUtil.ShareType.BARTICLE) {
                    ApiUtil.sendReportTweet(getContext(), titleNo);
                } else if (shareType == DrasaviaUtil.ShareType.NOVEL_ARTICLE || shareType == DrasaviaUtil.ShareType.NOVEL_TITLE) {
                    ApiUtil.novelSendReportTweet(getContext(), titleNo);
                }
            }
            // The share text is built from the title names, episode name, URL and wording, and the
            // Intent builder receives that text together with the raw URL and wording.
            String twitterUrl = DrasaviaUtil.makeTwitterShareString(context, titleName, titleShortName, articleName, shareUrl, shareWord, shareType);
            Intent intent = DrasaviaUtil.makeTwitterIntent(twitterUrl, context, shareUrl, shareWord, shareType);

            if (activity instanceof ArticleListMainActivity) {
                NClickUtil.nclick((((ArticleListMainActivity) activity).isStore() ? "drasaviaStoreApp.EPList.ShareTwitter" : "drasaviaApp.EPList.ShareTwitter"), "", titleNo + "", "");
            } else if (activity instanceof NovelArticleListMainActivity) {
                NClickUtil.nclick("drasaviaNovelApp.EPList.ShareTwitter", "", titleNo + "", "");
            } else if (activity instanceof DetailMainActivity) {
                if (nclickState == 0) {
                    NClickUtil.nclick("drasaviaApp.Detail.Footer.ShareTwitter", articleId + "", titleNo + "", "");
                } else if (nclickState == 1) {
                    NClickUtil.nclick("drasaviaApp.Detail.ShareTwitter", articleId + "", titleNo + "", "");
                } else if (nclickState == 2) {
                    NClickUtil.nclick("drasaviaStoreApp.Detail.Footer.ShareTwitter", articleId + "", titleNo + "", "");
                }
            } else if (activity instanceof SettingActivity) {
                NClickUtil.nclick("comicoapp.Config.ShareTwitter", "", "", "");
            }
            // Launched through the fragment, whereas the LINE branch launches through the stored
            // activity context.
            startActivity(intent);
        } else if (v == btnLine) {
            if (activity instanceof ArticleListMainActivity) {
                NClickUtil.nclick((((ArticleListMainActivity) activity).isStore() ? "drasaviaStoreApp.EPList.ShareLINE" : "drasaviaApp.EPList.ShareLINE"), "", titleNo + "", "");
            } else if (activity instanceof NovelArticleListMainActivity) {
                NClickUtil.nclick("drasaviaNovelApp.EPList.ShareLINE", "", titleNo + "", "");
            } else if (activity instanceof DetailMainActivity) {
                if (nclickState == 0) {
                    NClickUtil.nclick("drasaviaApp.Detail.Footer.ShareLINE", articleId + "", titleNo + "", "");
                } else if (nclickState == 1) {
                    NClickUtil.nclick("drasaviaApp.Detail.ShareLINE", articleId + "", titleNo + "", "");
                } else if (nclickState == 2) {
                    NClickUtil.nclick("drasaviaStoreApp.Detail.Footer.ShareLINE", articleId + "", titleNo + "", "");
                }
            } else if (activity instanceof SettingActivity) {
                NClickUtil.nclick("drasaviaApp.Config.ShareLINE", "", "", "");
            }

            // The LINE intent is built from the wording, URL and share type, and started without a
            // chooser.
            context.startActivity(DrasaviaUtil.makeLineShareIntent(context, shareWord, shareUrl, shareType));
        } else if (v == btnInstagram) {

            // Same thumbnail precondition as the Facebook Story branch. The check runs before
            // shareCustomUrl is reset, so a rejected tap leaves the previous link untouched.
            if (this.pathThumnail == null || this.pathThumnail.isEmpty()) {
                ToastUtil.show(R.string.error_instagram_share_image);
                return;
            }

            shareCustomUrl = "drasavia://";
            if (activity instanceof ArticleListMainActivity) {
                NClickUtil.nclick((((ArticleListMainActivity) activity).isStore() ? "drasaviaStoreApp.EPList.ShareInstagram" : "drasaviaApp.EPList.ShareInstagram"), "", titleNo + "", "");

                // The store flag picks both the path and the query: store lists get only titleno
                // and push, while regular lists also get cf=Y and stack=1.
                shareCustomUrl += ((ArticleListMainActivity) activity).isStore() ? "storearticlelist" : "articlelist";
                if (((ArticleListMainActivity) activity).isStore()) {
                    shareCustomUrl += "?titleno=" + titleNo + "&push=Y";
                } else {
                    shareCustomUrl += "?titleno=" + titleNo + "&push=Y&cf=Y&stack=1";
                }
            } else if (activity instanceof NovelArticleListMainActivity) {
                NClickUtil.nclick("drasaviaNovelApp.EPList.ShareInstagram", "", titleNo + "", "");

                shareCustomUrl += "novelarticlelist?titleno=" + titleNo + "&cf=Y&push=Y";
            } else if (activity instanceof StoreArticleListActivity) {
                NClickUtil.nclick("drasaviaStoreApp.EPList.ShareInstagram", "", titleNo + "", "");

                shareCustomUrl += "storearticlelist?titleno=" + titleNo + "&push=Y";
            } else if (activity instanceof DetailMainActivity) {
                if (nclickState == 0) {
                    NClickUtil.nclick("drasaviaApp.Detail.Footer.ShareInstagram", articleId + "", titleNo + "", "");
                    shareCustomUrl = "drasavia://article?titleno=" + titleNo + "&articleno=" + articleId + "&push=Y&cf=N&stack=1";
                } else if (nclickState == 1) {
                    NClickUtil.nclick("drasaviaApp.Detail.Footer.ShareInstagram", articleId + "", titleNo + "", "");
                    shareCustomUrl = "drasavia://article?titleno=" + titleNo + "&articleno=" + articleId + "&push=Y&cf=N&stack=1";
                } else if (nclickState == 2) {
                    // State 2 logs the store tag but leaves shareCustomUrl as the bare scheme, and
                    // so does a SettingActivity host.
                    NClickUtil.nclick("drasaviaStoreApp.Detail.Footer.ShareInstagram", articleId + "", titleNo + "", "");
                }

            }

            EmptyImageLoader.getInstance().loadImage(pathThumnail, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    ToastUtil.show(R.string.error_instagram_share_image);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Reads the field when the image finishes loading, so the link passed is
                    // whatever shareCustomUrl holds at that moment.
                    ImageCutUtil.sendInstgramStories(activity, loadedImage, shareCustomUrl);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

        } else if (v == btnUrl) {
            if (activity instanceof ArticleListMainActivity) {
                NClickUtil.nclick((((ArticleListMainActivity) activity).isStore() ? "drasaviaStoreApp.EPList.ShareURL" : "drasaviaApp.EPList.ShareURL"), "", titleNo + "", "");
            } else if (activity instanceof NovelArticleListMainActivity) {
                NClickUtil.nclick("drasaviaNovelApp.EPList.ShareURL", "", titleNo + "", "");
            } else if (activity instanceof DetailMainActivity) {
                if (nclickState == 0) {
                    NClickUtil.nclick("drasaviaApp.Detail.Footer.ShareURL", articleId + "", titleNo + "", "");
                } else if (nclickState == 1) {
                    NClickUtil.nclick("drasaviaApp.Detail.ShareURL", articleId + "", titleNo + "", "");
                } else if (nclickState == 2) {
                    NClickUtil.nclick("drasaviaStoreApp.Detail.Footer.ShareURL", articleId + "", titleNo + "", "");
                }
            } else if (activity instanceof SettingActivity) {
                NClickUtil.nclick("drasaviaApp.Config.ShareURL", "", "", "");
            }

            // Copies the URL only. Any confirmation shown is left to DrasaviaUtil.
            DrasaviaUtil.setClipBoardURL(context, shareUrl);
        } else if (v == mLinearLayoutCancel) {
            if (activity instanceof ArticleListMainActivity) {
                NClickUtil.nclick((((ArticleListMainActivity) activity).isStore() ? "drasaviaStoreApp.EPList.ShareCancell" : "drasaviaApp.EPList.ShareCancell"), "", titleNo + "", "");
            } else if (activity instanceof NovelArticleListMainActivity) {
                NClickUtil.nclick("drasaviaNovelApp.EPList.ShareCancell", "", titleNo + "", "");
            } else if (activity instanceof DetailMainActivity) {
                // Unlike the share branches, any nclickState other than 2, including the default
                // 0, logs the regular detail cancel tag.
                if (nclickState == 2) {
                    NClickUtil.nclick("drasaviaStoreApp.Detail.Footer.ShareCancell", articleId + "", titleNo + "", "");
                } else {
                    NClickUtil.nclick("drasaviaApp.Detail.ShareCancell", articleId + "", titleNo + "", "");
                }
            } else if (activity instanceof SettingActivity) {
                NClickUtil.nclick("drasaviaApp.Config.ShareCancell", "", "", "");
            }
            // Dismisses after logging, so the event is recorded even though the dialog closes
            // right away.
            dismiss();
        } else {
            // Any other clicked view simply closes the dialog without logging.
            dismiss();
        }
    }

}
