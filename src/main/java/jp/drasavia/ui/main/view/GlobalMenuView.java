/*
 * A five-tab bottom navigation bar: Home, Official, BestChallenge, Store and Bookshelf. Taps are
 * turned into indices 0 to 4, passed to every registered GlobalMenuViewListener and logged through
 * NClickUtil. The highlighted tab changes only when a caller invokes changeColor. The Official
 * icon is picked from the server week index, and GlobalMenuViewStatusListener is asked whether the
 * Official and BestChallenge tabs are in novel mode. The layout is inflated only by the attribute
 * constructor's call to initView, and destory drops the lists and listeners.
 */
package jp.drasavia.ui.main.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.GlobalConfig;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.DebugLog;

public class GlobalMenuView extends RelativeLayout implements View.OnClickListener {

    /**
     * The currently highlighted icon and label, set by changeColor and tinted by
     * setSelectedViewColor; both stay null until the first changeColor call.
     */
    public ImageView selectedIcon = null;
    public TextView selectedTextView = null;
    RelativeLayout mHomeButton;
    RelativeLayout mOfficialButton;
    RelativeLayout mBestChallengeButton;
    RelativeLayout mStoreButton;
    RelativeLayout mBookShelfButton;

    ImageView mHomeImageView;
    ImageView mOfficialImageView;
    ImageView mBestChallengeImageView;
    ImageView mStoreImageView;
    ImageView mBookShelfImageView;

    TextView mHomeTextView;
    TextView mOfficialTextView;
    TextView mBestChallengeTextView;
    TextView mStoreTextView;
    TextView mBookShelfTextView;

    ImageView mStoreBadge;
    TextView  mBookShelfBadge;

    /**
     * Both lists hold the tabs in the order Home, Official, BestChallenge, Store, Bookshelf, which
     * matches the indices 0 to 4 used by onClick and changeColor(int).
     */
    List<ImageView> mButtonList;
    List<TextView>  mTextList;

    /**
     * Duplicates are not filtered, so a listener added twice is told about each click twice.
     */
    private final ArrayList<GlobalMenuViewListener> mListeners = new ArrayList<>();
    private GlobalMenuViewStatusListener mStatusListener;

    /**
     * This constructor does not inflate the layout, so every child field stays null until initView
     * is called.
     */
    public GlobalMenuView(Context context) {
        super(context);
    }

    public GlobalMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void addListener(GlobalMenuViewListener _listener) {
        mListeners.add(_listener);
    }

    public void setStatusListener(GlobalMenuViewStatusListener _listener) {
        mStatusListener = _listener;
    }

    /**
     * Passes the index to every listener in the order they were added.
     */
    public void onClickButtion(int _id) {
        for (GlobalMenuViewListener listener : mListeners) {
            listener.onClickButtion(_id);
        }
    }

    public void initView() {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below search those children.
        LayoutInflater.from(getContext()).inflate(R.layout.global_menu_view, this);

        mHomeButton = (RelativeLayout) findViewById(R.id.button_home);
        mHomeButton.setOnClickListener(this);
        mHomeImageView = (ImageView) findViewById(R.id.button_image_home);
        mHomeTextView = (TextView) findViewById(R.id.button_text_home);

        mOfficialButton = (RelativeLayout) findViewById(R.id.button_official);
        mOfficialButton.setOnClickListener(this);
        mOfficialImageView = (ImageView) findViewById(R.id.button_image_official);
        mOfficialTextView = (TextView) findViewById(R.id.button_text_official);
        // The Official tab starts with the active icon for the current server week, even though no
        // tab is highlighted yet.
        mOfficialImageView.setImageResource(getDateImageResouceId());

        mBestChallengeButton = (RelativeLayout) findViewById(R.id.button_bestchallenge);
        mBestChallengeButton.setOnClickListener(this);
        mBestChallengeImageView = (ImageView) findViewById(R.id.button_image_bestchallenge);
        mBestChallengeTextView = (TextView) findViewById(R.id.button_text_bestchallenge);

        mStoreButton = (RelativeLayout) findViewById(R.id.button_store);
        mStoreButton.setOnClickListener(this);
        mStoreImageView = (ImageView) findViewById(R.id.button_image_store);
        mStoreTextView = (TextView) findViewById(R.id.button_text_store);
        mStoreBadge = (ImageView) findViewById(R.id.button_badge_store);
        // Both badges start hidden; the store badge is switched later through
        // setStoreBadgeVisible.
        mStoreBadge.setVisibility(View.GONE);

        mBookShelfButton = (RelativeLayout) findViewById(R.id.button_bookshelf);
        mBookShelfButton.setOnClickListener(this);
        mBookShelfImageView = (ImageView) findViewById(R.id.button_image_bookshelf);
        mBookShelfTextView = (TextView) findViewById(R.id.button_text_bookshelf);
        mBookShelfBadge = (TextView) findViewById(R.id.button_badge_bookshelf);
        mBookShelfBadge.setVisibility(View.GONE);

        mButtonList = new ArrayList<>();
        mButtonList.add(mHomeImageView);
        mButtonList.add(mOfficialImageView);
        mButtonList.add(mBestChallengeImageView);
        mButtonList.add(mStoreImageView);
        mButtonList.add(mBookShelfImageView);

        mTextList = new ArrayList<>();
        mTextList.add(mHomeTextView);
        mTextList.add(mOfficialTextView);
        mTextList.add(mBestChallengeTextView);
        mTextList.add(mStoreTextView);
        mTextList.add(mBookShelfTextView);
    }

    // Server week index: 1 = Tuesday ... 6 = Sunday, anything else = Monday
    private int getDateImageResouceId() {
        switch (GlobalConfig.getIns().getWeekFromServer()) {
            case 1:
                return R.drawable.bottom_navi_icon_active_official_tue;
            case 2:
                return R.drawable.bottom_navi_icon_active_official_wed;
            case 3:
                return R.drawable.bottom_navi_icon_active_official_thu;
            case 4:
                return R.drawable.bottom_navi_icon_active_official_fri;
            case 5:
                return R.drawable.bottom_navi_icon_active_official_sat;
            case 6:
                return R.drawable.bottom_navi_icon_active_official_sun;
        }
        return R.drawable.bottom_navi_icon_active_official_mon;
    }

    /**
     * Uses the same week-index mapping as getDateImageResouceId, but with the inactive icons, so
     * the Official tab still shows the day when it is not selected.
     */
    private int getInActiveDateImageResouceId() {
        switch (GlobalConfig.getIns().getWeekFromServer()) {
            case 1:
                return R.drawable.bottom_navi_icon_inactive_official_tue;
            case 2:
                return R.drawable.bottom_navi_icon_inactive_official_wed;
            case 3:
                return R.drawable.bottom_navi_icon_inactive_official_thu;
            case 4:
                return R.drawable.bottom_navi_icon_inactive_official_fri;
            case 5:
                return R.drawable.bottom_navi_icon_inactive_official_sat;
            case 6:
                return R.drawable.bottom_navi_icon_inactive_official_sun;
        }
        return R.drawable.bottom_navi_icon_inactive_official_mon;
    }

    @Override
    public void onClick(View _view) {
        // When the shared click check returns false, the tap is dropped, so neither the listeners
        // nor NClickUtil see it.
        if(!DrasaviaUtil.enableClickFastCheck())return;
        // The bar does not highlight itself here; it only reports the index, and the listener is
        // expected to call changeColor. Listeners are notified before the click is logged.
        if (_view == mHomeButton) {
            onClickButtion(0);
            NClickUtil.nclick("drasaviaCommonApp.Menu.Home", "", "", "");
        } else if (_view == mOfficialButton) {
            onClickButtion(1);
            NClickUtil.nclick("drasaviaCommonApp.Menu.Daily", "", "", "");
        } else if (_view == mBestChallengeButton) {
            onClickButtion(2);
            NClickUtil.nclick("drasaviaCommonApp.Menu.Ucc", "", "", "");
        } else if (_view == mStoreButton) {
            onClickButtion(3);
            NClickUtil.nclick("drasaviaCommonApp.Menu.Store", "", "", "");
        } else if (_view == mBookShelfButton) {
            onClickButtion(4);
            NClickUtil.nclick("drasaviaCommonApp.Menu.Bookshelf", "", "", "");
        }
    }

    public void changeMangaNovelColor(boolean isNovel) {
    }

    /**
     * Maps a tab index to its icon and label. Indices outside 0 to 4 change nothing. The novel
     * flag is false when no status listener is set. For example, changeColor(3) selects the store
     * icon and label and shows every other tab as inactive.
     */
    public void changeColor(int id) {
        DebugLog.v("##Memory## ", "GlobalMenuView", "changeColor position = " + id);
        switch (id) {
            case 0://Home
                changeColor(mHomeImageView, mHomeTextView, false);
                break;
            case 1://Daily
                changeColor(mOfficialImageView, mOfficialTextView, mStatusListener != null ? mStatusListener.isOfficialNovel() : false);
                break;
            case 2://Challenge
                changeColor(mBestChallengeImageView, mBestChallengeTextView, mStatusListener != null ? mStatusListener.isBestChallengeNovel() : false);
                break;
            case 3://Store
                changeColor(mStoreImageView, mStoreTextView, false);
                break;
            case 4://Bookshelf
                changeColor(mBookShelfImageView, mBookShelfTextView, false);
        }
    }

    public void changeColor(ImageView imageView, TextView textView, boolean isNovel) {
        // Exactly one icon in the list matches the one passed in and gets its active drawable; all
        // others get inactive drawables. If the passed icon is not in the list, every tab turns
        // inactive and selectedIcon keeps its old value.
        for (ImageView imageView2 : mButtonList) {
            if (imageView2 == imageView) {
                selectedIcon = imageView;
                if (selectedIcon == mHomeImageView) {
                    imageView2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.global_menu_home));
                } else if (selectedIcon == mOfficialImageView) {
                    imageView2.setImageDrawable(ContextCompat.getDrawable(getContext(), getDateImageResouceId()));
                } else if (selectedIcon == mBestChallengeImageView) {
                    imageView2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.global_menu_challenge));
                } else if (selectedIcon == mBookShelfImageView) {
                    imageView2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.global_menu_bookshelf));
                } else if (selectedIcon == mStoreImageView) {
                    imageView2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.global_menu_store));
                }
            } else {
                if (imageView2 == mHomeImageView) {
                    imageView2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bottom_navi_icon_inactive_home));
                } else if (imageView2 == mOfficialImageView) {
                    imageView2.setImageDrawable(ContextCompat.getDrawable(getContext(), getInActiveDateImageResouceId()));
                } else if (imageView2 == mBestChallengeImageView) {
                    imageView2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bottom_navi_icon_inactive_challenge));
                } else if (imageView2 == mBookShelfImageView) {
                    imageView2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bottom_navi_icon_inactive_bookshelf));
                } else if (imageView2 == mStoreImageView) {
                    imageView2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bottom_navi_icon_inactive_book));
                }
            }
        }
        // The matching label becomes black and bold, and every other label becomes g_40 at 10dip.
        for (TextView textView2 : mTextList) {
            if (textView2 == textView) {
                selectedTextView = textView;
                textView2.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                textView2.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView2.setTextColor(ContextCompat.getColor(getContext(), R.color.g_40));
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }
    }

    public void setStoreBadgeVisible(boolean _visible) {
        mStoreBadge.setVisibility(_visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies the tint to whatever changeColor selected last; before any selection, the call does
     * nothing.
     */
    public void setSelectedViewColor(int color) {
        if (selectedIcon != null) {
            selectedIcon.setColorFilter(color);
        }
        if (selectedTextView != null) {
            selectedTextView.setTextColor(color);
        }
    }

    /**
     * Once this runs, the icon and label lists are null, so changeColor must not be called
     * afterwards; make this the last call on the view.
     */
    public void destory() {
        if (mButtonList != null) {
            mButtonList.clear();
            mButtonList = null;
        }
        if (mTextList != null) {
            mTextList.clear();
            mTextList = null;
        }
        mListeners.clear();
        mStatusListener = null;
    }

    public interface GlobalMenuViewListener {
        void onClickButtion(int id);
    }

    /**
     * Queried on each changeColor call for index 1 or 2, so its answers can change between calls.
     */
    public interface GlobalMenuViewStatusListener {
        boolean isOfficialNovel();

        boolean isBestChallengeNovel();
    }
}
