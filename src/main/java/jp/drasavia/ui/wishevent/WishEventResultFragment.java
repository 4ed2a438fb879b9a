/*
 * Shows the article list of one wish event title, with a tappable banner image as the list's
 * header row. The host must be WishEventActivity, since several methods cast getActivity() to it.
 * onCreateView restores the title number, wires a scroll listener that asks the host to hide or
 * show its floating button by scroll direction, adds the header and adapter, then calls initData.
 * initData takes the host's already-loaded ArticleListVO or fetches one by title number, and both
 * paths end in setData on the UI thread, which loads the banner and hands the list to the adapter.
 * Tapping an article row opens DetailMainActivity for it.
 */
package jp.drasavia.ui.wishevent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import jp.drasavia.R;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.TitleVO;
import jp.drasavia.manager.EventManager;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.dialog.WebViewDialogFragment;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.ToastUtil;

public class WishEventResultFragment extends BaseFragment implements AdapterView.OnItemClickListener, EventManager.IEventListener {

    private ListView mGodEventResultListView;
    private WishEventResultListAdaptor mGodEventResultListAdaptor;
    private ArticleListVO mArticleListVO;
    /**
     * Title number kept across recreation under the "titleNo" key, which newInstance, onCreateView
     * and onSaveInstanceState all use.
     */
    private int mTitleNo;
    public TitleVO mTitleVO;
    private ImageView keyImage;
    /**
     * Pixel distance the first row's top must move, while the same row stays first, before a
     * scroll counts as a direction change.
     */
    private static final int DIRECTION_CHANGE_THRESHOLD = 1;
    /**
     * First visible position and its top offset from the previous onScroll call, compared with the
     * current ones to find the direction.
     */
    private int mPrevTop;
    private int mPrevPosition;
    /**
     * Stays false until the first onScroll call has stored a baseline, so that first callback
     * never toggles the button against the initial zeros.
     */
    private boolean mUpdated;

    /**
     * Only the title's ID goes into the arguments; the context, the sort value and the list itself
     * are not stored, and the list is obtained again in initData.
     */
    public static final WishEventResultFragment newInstance(Context context, ArticleListVO articleListVO, int sort) {
        WishEventResultFragment f = new WishEventResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("titleNo", articleListVO.getTitleVO().titleID);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A saved state wins over the arguments, so a recreated fragment reuses the number written
        // by onSaveInstanceState.
        if (savedInstanceState != null) {
            mTitleNo = savedInstanceState.getInt("titleNo");
        } else {
            mTitleNo = getArguments().getInt("titleNo");
        }
        View view = inflater.inflate(R.layout.wish_event_result_list, container, false);
        mGodEventResultListView = (ListView) view.findViewById(R.id.godevent_result_list);
        mGodEventResultListView.setOnItemClickListener(this);
        // PauseOnScrollListener pauses image loading during flings (third argument) but not during
        // touch scrolls; both overrides call super so that behaviour is kept.
        mGodEventResultListView.setOnScrollListener(new PauseOnScrollListener(DefaultImageLoader.getInstance(), false, true) {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                int currentFirstVisibleItem = firstVisibleItem;
                int currentFirstVisibleTop;
                // With no children yet, the top is taken as 0.
                final View topChild = view.getChildAt(0);
                if (topChild == null) {
                    currentFirstVisibleTop = 0;

                } else {
                    currentFirstVisibleTop = topChild.getTop();

                }
                // a change of the first visible item always counts; within the same item only moves beyond the threshold do
                boolean isSignificantDelta = true;
                boolean scrollUpOrDown = false;
                if (mPrevPosition == currentFirstVisibleItem) {
                    // Example within one row: previous top -10 and current -25 give an offset of
                    // 15, and current < previous means the content moved up, so hideFab(true) is
                    // called; an offset of 1 or 0 is ignored.
                    final int pixelOffset = mPrevTop - currentFirstVisibleTop;
                    if (currentFirstVisibleTop < mPrevTop) {
                        scrollUpOrDown = true;
                    } else {
                        scrollUpOrDown = false;
                    }
                    isSignificantDelta = Math.abs(pixelOffset) > DIRECTION_CHANGE_THRESHOLD;
                } else {
                    // When a different row becomes first, a higher index means the list moved
                    // toward its end, the same direction as content moving up.
                    if (currentFirstVisibleItem > mPrevPosition) {
                        scrollUpOrDown = true;
                    } else {
                        scrollUpOrDown = false;
                    }
                }

                if (isSignificantDelta && mUpdated) {
                    ((WishEventActivity) getActivity()).hideFab(scrollUpOrDown);
                }
                // The baseline is updated after the check so the next call compares against this
                // one.
                mPrevPosition = currentFirstVisibleItem;
                mPrevTop = currentFirstVisibleTop;
                mUpdated = true;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
            }
        });

        // The banner is built in code and added as a header before setAdapter; it shifts every
        // article's list position by one, which onItemClick undoes.
        keyImage = new ImageView(getActivity());
        keyImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the banner's link URL from the loaded list in a web view dialog.
                DialogActivity.startActivity(getActivity(),
                        WebViewDialogFragment.newInstance(mArticleListVO.weurl1, false),
                        false, true);
            }

        });
        mGodEventResultListView.addHeaderView(keyImage);

        // The adapter starts empty (getCount 0) until setData gives it the list.
        mGodEventResultListAdaptor = new WishEventResultListAdaptor(getActivity());
        mGodEventResultListView.setAdapter(mGodEventResultListAdaptor);
        initData(mTitleNo);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("titleNo", mTitleNo);
    }

    public void initData(final int titleId) {
        // Reuses the list the host activity already holds instead of requesting the same title
        // again.
        if(((WishEventActivity)getActivity()).mArticleListVO == null){
            SendingUtil.getArticleList(titleId, new NetworkListener() {

                @Override
                public void onComplete(String msg) {
                    // The response can arrive after the fragment has left its activity; it is then
                    // dropped so no view is touched.
                    if (isDetached() || getActivity() == null)
                        return;
                    mArticleListVO = new ArticleListVO(msg);
                    // runOnUiThread makes setData touch views on the UI thread, running it at once
                    // if already there.
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            setData();
                        }
                    });

                }

                @Override
                public boolean onError(ConnectState e, String msg) {
                    // A failure only shows the server message, and the list stays empty.
                    ToastUtil.showErrorMessage(msg);
                    return false;
                }

            });
        }else {
            mArticleListVO = ((WishEventActivity)getActivity()).mArticleListVO;
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    setData();
                }
            });
        }

    }

    public void setData() {
        // Does nothing once the views are released (onDestroy clears the adapter) or when the
        // response reports a server error.
        if (mGodEventResultListAdaptor != null && mGodEventResultListView != null && !mArticleListVO.isServerError()) {
            mTitleVO = mArticleListVO.getTitleVO();
            DefaultImageLoader.getInstance().loadImage(mArticleListVO.weimg1, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {}

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Same detachment check as the network callback, since the bitmap can arrive
                    // after the fragment is gone.
                    if (isDetached() || getActivity() == null)
                        return;

                    // The size is set before the bitmap so the header is laid out at the scaled
                    // height.
                    setKeyBannerImgeSize(loadedImage, keyImage);
                    keyImage.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {}
            });

            // The title's ID becomes the adapter's read-marker key prefix; calling setAdapter
            // again makes the list rebuild with the new content.
            mGodEventResultListAdaptor.setContentList(mArticleListVO, mTitleVO.titleID);
            mGodEventResultListView.setAdapter(mGodEventResultListAdaptor);

        }
    }

    @SuppressWarnings("deprecation")
    private void setKeyBannerImgeSize(Bitmap bitmap, ImageView keyBannerImage) {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        if (bitmap != null) {
            float scaleFactor = (float) disp.getWidth() / (float) bitmap.getWidth();
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(disp.getWidth(), (int) (bitmap.getHeight() * scaleFactor));
            keyBannerImage.setLayoutParams(params);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((WishEventActivity) getActivity()).hideFab(false);
        mGodEventResultListAdaptor.refreshReadData();
    }

    @Override
    public void onDestroy() {
        // Releases the adapter, scroll listener and banner bitmap so the destroyed fragment's
        // views hold no list data or image.
        super.onDestroy();
        if (mGodEventResultListView != null) {
            try {
                mGodEventResultListView.setAdapter(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mGodEventResultListView.setOnScrollListener(null);
        }
        mGodEventResultListAdaptor = null;
        if (keyImage != null)
            keyImage.setImageDrawable(null);
    }

    @Override
    public void onEventListener(String eventType, Object data) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // enableClickFastCheck gates the tap, and taps on the header row are ignored.
        if (DrasaviaUtil.enableClickFastCheck()) {
            int headerViewCount = mGodEventResultListView.getHeaderViewsCount();
            if (position >= headerViewCount) {
                // Example: with one header, list position 3 becomes article index 2.
                position -= headerViewCount;
                int articleNo = mArticleListVO.getArticleVO(position).no;
                String path = mArticleListVO.getArticleVO(position).pathThumbnail;
                onStartComicViewerActivity(articleNo, path);
            }
        }
    }

    private void onStartComicViewerActivity(int articleNo, String path) {
        Intent intent = new Intent(getActivity(), DetailMainActivity.class);
        intent.putExtra("titleNo", mTitleNo);
        intent.putExtra("articleNo", articleNo);
        intent.putExtra("pathThumbnail", path);
        intent.putExtra("articleFav", mArticleListVO.isFavorite);
        // Request code 20; the extras carry the title, article number, thumbnail path and the
        // list's favorite flag.
        startActivityForResult(intent, 20);
    }

}
