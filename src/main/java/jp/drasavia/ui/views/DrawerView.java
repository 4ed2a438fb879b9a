/*
 * Builds the app's side navigation drawer. It is a ListView whose header shows the user's
 * nickname, icon, and coin and point counts read from GlobalInfoUser. Below the header come the
 * fixed menu rows from MenuList, then app banner rows taken from a SettingItemListVO. The nested
 * MenuListAdapter serves both kinds of rows and decides per row whether it shows, based on guest
 * state and the row type. Settings data arrives through onEventListener for the "responsesetting"
 * event, which initView subscribes to and destory unsubscribes from. Taps reach onItemClick, which
 * either opens a screen through selectMenuItem and muneItemstartActivity or follows a banner link.
 */
package jp.drasavia.ui.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Calendar;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.SettingItemListVO;
import jp.drasavia.data.SettingItemVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.imageloader.UserIconImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.ui.billing.activity.PurchaseHistActivity;
import jp.drasavia.ui.comment.CommentHistoryActivity;
import jp.drasavia.ui.common.base.BaseDrawerActivity;
import jp.drasavia.ui.download.activity.ArticleListDownLoadListActivity;
import jp.drasavia.ui.inbox.InboxActivity;
import jp.drasavia.ui.main.MainActivity;
import jp.drasavia.ui.notice.DashboardActivity;
import jp.drasavia.ui.setting.AboutDrasaviaActivity;
import jp.drasavia.ui.setting.AccountSettingActivity;
import jp.drasavia.ui.setting.LoginActivity;
import jp.drasavia.ui.setting.PersonalInfoActivity;
import jp.drasavia.ui.setting.RegistrationActivity;
import jp.drasavia.ui.setting.SettingActivity;
import jp.drasavia.ui.supporthist.activity.SupportHistActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.StringUtil;
import jp.drasavia.utils.DebugLog;

/**
 * Navigation drawer with a profile header and a menu list
 */
@SuppressLint("WrongConstant")
public class DrawerView extends NavigationView implements EventManager.IEventListener {
	private static  int mPaddingTopLogin = 0;

	TextView mNickName				= null;
	ImageView mDuringEventImage		= null;

	View purchaseBtn				= null;
	private ImageView mProfileImage			= null;
	/**
	 * Coin and point counters in the header, filled by initCoin and initPoint, which skip any that
	 * are null.
	 */
	TextView mTvCoin, mTvPoint, mTvFreePoint;
	ListView mDrawerList;
	MenuListAdapter mMenuAdapter;
	LinearLayout mHeaderLayout;
	View mHeaderLayoutView;
	LayoutInflater mInflater;

	/**
	 * Row visibility classes read by fillComment: TYPE_1 rows always show, TYPE_2 rows only for
	 * logged-in users, TYPE_3 rows only for guests.
	 */
	private final static int TYPE_1 = 1;
	private final static int TYPE_2 = 2;
	private final static int TYPE_3 = 3;

	/**
	 * Each constant carries a title string, two icon resources, a visibility type, the Activity to
	 * open and the area key sent to NClickUtil when tapped. The Activity is null when the row
	 * opens nothing or a URL. Rows using R.color.transparent as the icon are drawn without one.
	 */
	enum MenuList {
		LOGIN(R.string.drawer_menu_login,                R.drawable.ic_login,                R.drawable.ic_login,                TYPE_3,   AccountSettingActivity.class,                  "drasaviaCommonApp.Other.LoginAndJoin"),
		COMMNET(R.string.drawer_menu_comment_history,   R.drawable.nav_menu_comment,         R.drawable.nav_menu_comment,        TYPE_2,  CommentHistoryActivity.class,                   "drasaviaCommonApp.Other.comment"),
		CHEER(R.string.drawer_menu_cheer_history,       R.drawable.cheer,                    R.drawable.cheer,                   TYPE_1,  SupportHistActivity.class,                      "drasaviaCommonApp.Other.CheerHistory"),
		INBOX(R.string.drawer_menu_inbox,               R.drawable.inbox,                    R.drawable.inbox,                   TYPE_1,  InboxActivity.class,                            "drasaviaCommonApp.Other.InBox"),
		COIN_HIST(R.string.drawer_menu_coin_hist,       R.drawable.passbook,                 R.drawable.passbook,                TYPE_1,  PurchaseHistActivity.class,                     "drasaviaCommonApp.Other.PurchaseHistory"),
		LIMIT_LIST(R.string.drawer_menu_period_item_list,R.drawable.limit,                   R.drawable.limit,                   TYPE_1,  PurchaseHistActivity.class,                     "drasaviaCommonApp.Other.MasterTicketValidity"),
		DOWNLOAD(R.string.drawer_menu_download_history,  R.drawable.download,                R.drawable.download,                TYPE_1,  ArticleListDownLoadListActivity.class,          "drasaviaCommonApp.Other.DLlist"),
		SETTING(R.string.drawer_menu_setting,            R.drawable.settings,                R.drawable.settings,                TYPE_1,  SettingActivity.class,                                "drasaviaCommonApp.Other.Setting"),

		DIVIDER(-1,											-1,									-1,									TYPE_1,  null,                                                            null),
		NOTICE(R.string.drawer_menu_notice,                 R.color.transparent,                R.color.transparent,                TYPE_1,  DashboardActivity.class,                                "drasaviaCommonApp.Other.Info"),
		ETC_BOOKS(R.string.etc_drasavia_books,                   R.color.transparent,                R.color.transparent,            TYPE_1,  null,                   "drasaviaCommonApp.Other.Books"),
		ABOUT(R.string.drawer_menu_drasavia_about,             R.color.transparent,                R.color.transparent,                TYPE_1,  AboutDrasaviaActivity.class,                            "drasaviaCommonApp.Other.About");

		/**
		 * Display order of the fixed rows, independent of declaration order. DIVIDER appears
		 * twice, at indexes 8 and 12, so size() is 13 while the enum has 12 constants. Adapter
		 * positions 0 to 12 map straight onto this list.
		 */
		private static final ArrayList<MenuList> arr = new ArrayList<>();

		static {
			arr.add(LOGIN);
			arr.add(COMMNET);
			arr.add(CHEER);
			arr.add(INBOX);
			arr.add(COIN_HIST);
			arr.add(LIMIT_LIST);
			arr.add(DOWNLOAD);
			arr.add(SETTING);
			arr.add(DIVIDER);
			arr.add(NOTICE);
			arr.add(ETC_BOOKS);
			arr.add(ABOUT);
			arr.add(DIVIDER);
		}

		public static MenuList get(int position){ return arr.get(position);}

		public static int size() {
			return arr.size();
		}

        Class<?> clsTarget = null;
        String lcsArea = null; // User log anchor
		int idResStrName = 0;
		int idResImgNormal = 0;
		int idResImgSelected = 0;
		int type = 2;

		MenuList(final int idRStrName, final int idRImgNormal, final int idRImgSel, final int type, final Class<?> cls, final String _lcsArea) {
			idResStrName = idRStrName;
			idResImgNormal = idRImgNormal;
			idResImgSelected = idRImgSel;
			this.type = type;
			clsTarget = cls;
			lcsArea = _lcsArea;
		}

	}

	/**
	 * Both constructors run the same sequence: the inflater must exist before initView inflates
	 * the layout and header, and the list must be set up before currentMenuMovePosition selects a
	 * row.
	 */
	public DrawerView(final Context context) {
		super(context);
		mInflater = LayoutInflater.from(context);
		initView();
		currentMenuMovePosition();
	}

	public DrawerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		mInflater = LayoutInflater.from(context);
		initView();
		currentMenuMovePosition();
	}

    @SuppressLint("ClickableViewAccessibility")
	public void initView() {
		// Passing this as root attaches the drawer layout directly to the view. The header is
		// inflated without a parent and added as the list's one header, which onItemClick relies
		// on when it subtracts one from the position.
		final View inflate = mInflater.inflate(R.layout.common_drawer_view_layout, this);
		mDrawerList = inflate.findViewById(R.id.common_drawer_view_listview);
		mHeaderLayoutView = mInflater.inflate(R.layout.common_nav_header, null);
		mHeaderLayoutView.setOnClickListener(null);
		mDrawerList.addHeaderView(mHeaderLayoutView);
		mDrawerList.setOnItemClickListener(this::onItemClick);

		initHeader(mHeaderLayoutView);

		mMenuAdapter = new MenuListAdapter();
		mDrawerList.setAdapter(mMenuAdapter);
		// Subscribes this view to settings results; destory removes this registration with the
		// same key.
		EventManager.instance.addEventListener("responsesetting", this);
	}

	/**
	 * Drops click listeners, the list, the adapter's settings data and the inflater, then
	 * unsubscribes. Afterwards initProfile skips the nulled profile image, and onEventListener
	 * skips the nulled adapter.
	 */
	public void destory(){
		if (mProfileImage != null) {
			mProfileImage.setOnClickListener(null);
			mProfileImage = null;
		}
		if (purchaseBtn != null) {
			purchaseBtn.setOnClickListener(null);
			purchaseBtn = null;
		}
		if (mDrawerList != null) {
			mDrawerList.setOnItemClickListener(null);
			mDrawerList = null;
		}
		if(mMenuAdapter != null){
			mMenuAdapter.destory();
			mMenuAdapter = null;
		}
		mInflater = null;
		EventManager.instance.removeEventListener("responsesetting", this);
	}

	@SuppressLint({ "NewApi" })
	public void initHeader(final View headerView) {
		mHeaderLayout = headerView.findViewById(R.id.drawer_header_layout);
		mTvCoin = findViewById(R.id.drawer_header_tv_coin);
		mTvPoint = headerView.findViewById(R.id.drawer_header_tv_pt);
		mTvFreePoint = headerView.findViewById(R.id.drawer_header_tv_free);

		RelativeLayout mUserProfileLayout = (RelativeLayout)headerView.findViewById(R.id.login_user_profile_layout);
		mProfileImage = headerView.findViewById(R.id.drawer_header_profile);
		if(Build.VERSION.SDK_INT == 21) {
			mUserProfileLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			mProfileImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		final UserIconImageLoader imageLoader = UserIconImageLoader.getInstance();
		imageLoader.displayImage(GlobalInfoUser.getUserProfileUrl(), mProfileImage);

		// Both header buttons ignore the tap when DrasaviaUtil.enableClickFastCheck returns false;
		// the same check guards onItemClick.
		mProfileImage.setOnClickListener(v -> {
			if (!DrasaviaUtil.enableClickFastCheck()) {
				return;
			}
			startActivityPersonalInfoActivityForResult();
		});
		mNickName = headerView.findViewById(R.id.drawer_header_profile_nickname);
		mDuringEventImage = headerView.findViewById(R.id.drawer_during_event);

		purchaseBtn = headerView.findViewById(R.id.drawer_header_btn_coin);
		purchaseBtn.setOnClickListener(v -> {
			if (!DrasaviaUtil.enableClickFastCheck()) {
				return;
			}
			ActivityUtil.startActivityWebviewForPurchase(getContext());
			NClickUtil.nclick("drasaviaCommonApp.Other.Purchase","","","");

		});
		// Filled last, after every header view has been looked up, so the setters find their
		// targets.
		reloadData();
	}

    /**
     * Copies the current GlobalInfoUser values into the header without any request; each step
     * checks its own views for null.
     */
    public void reloadData() {
		initProfile();
		initPoint();
		initCoin();
    }

	public void initProfile() {
		if(mNickName != null){
			mNickName.setText(GlobalInfoUser.userNickname);
		}
		if(mProfileImage != null) {
			final UserIconImageLoader imageLoader = UserIconImageLoader.getInstance();
			imageLoader.displayImage(GlobalInfoUser.getUserProfileUrl(), mProfileImage);
		}
	}

	/**
	 * Adjust the highlight of the menu according to the currently displayed Activity
	 */
	public void currentMenuMovePosition() {
		// Only entries from index 9 onward are scanned, so only NOTICE and ABOUT can match;
		// ETC_BOOKS and the trailing DIVIDER have no target. For example, when the context is a
		// DashboardActivity idx becomes 9, for AboutDrasaviaActivity it becomes 11, and for any
		// other screen it stays 0.
		int idx = 0;
		for (int i = 9; i < MenuList.size(); i++) {
			if ((MenuList.get(i).clsTarget != null) && MenuList.get(i).clsTarget.isInstance(getContext())) {
				idx = i;
				break;
			}
		}
		if (mDrawerList != null) {
			mDrawerList.setSelection(idx);
		}
	}

	@Override
	public void onEventListener(final String type, final Object data) {
		try {
			DebugLog.v("### DURING EVENT onEventListener", (mDuringEventImage == null));
			if (mMenuAdapter != null) {
				mMenuAdapter.setData((SettingItemListVO) data);
				mMenuAdapter.notifyDataSetChanged();
			}
			mDuringEventImage.setVisibility(mMenuAdapter.mSettingItemListVO.isDuringEvent ? View.VISIBLE : View.INVISIBLE);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public void initData() {
		DebugLog.v("### DURING EVENT initData", (mDuringEventImage == null));
		reloadData();
		// Header values are shown from cached user data right away. The banner rows, notification
		// dots and event image change only once onEventListener receives settings data.
		RequestManager.instance.requestSetting(false);
	}

	/**
	 * Plays a bounce on the event image each time it is called: both axes start one unit above the
	 * current scale and spring back to it. With scale 1, each axis jumps to 2 and settles at 1,
	 * and the high-bounce damping makes it overshoot before settling. mDuringEventImage must be
	 * non-null here.
	 */
	public void processDrawerOpen() {
		final SpringAnimation xAnim = new SpringAnimation(mDuringEventImage, SpringAnimation.SCALE_X,
				mDuringEventImage.getScaleX());
		final SpringAnimation yAnim = new SpringAnimation(mDuringEventImage, SpringAnimation.SCALE_Y,
				mDuringEventImage.getScaleY());
		xAnim.getSpring().setStiffness(100f);
		xAnim.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
		xAnim.setStartValue(mDuringEventImage.getScaleX() + 1f);
		yAnim.getSpring().setStiffness(100f);
		yAnim.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
		yAnim.setStartValue(mDuringEventImage.getScaleY() + 1f);
		xAnim.start();
		yAnim.start();
	}

	public void startActivityPersonalInfoActivityForResult() {
		NClickUtil.nclick("drasaviaCommonApp.Other.Profile", "", "", "");
				final Intent personalInfo = new Intent(getContext(), PersonalInfoActivity.class);
			// The context is cast to Activity, so this view must live in an Activity; request code
			// 100 matches the one used for most menu screens.
			ActivityUtil.startActivityForResult((Activity) getContext(), personalInfo, 100);
	}

	/**
	 * start the function related to menu item
	 *
	 * @param cls
	 */
	@SuppressWarnings("unchecked")
	private void muneItemstartActivity(final Class<?> cls) {
		if(getContext() == null){return;}
		// Screens are matched by simple class name, so tapping the row of the screen already shown
		// only closes the drawer. The cast assumes the host is a BaseDrawerActivity.
		if (getContext().getClass().getSimpleName().equals(cls.getSimpleName())) {
			((BaseDrawerActivity) getContext()).closeDrawers();
			return;
		}
		// Request codes differ by target: 101 for settings, 30 for registration, 3 for account
		// settings and 100 for the rest. The is_navigation_drawer extra is added for settings and
		// for the support, comment and download list screens.
		if (cls == LoginActivity.class) {
			ActivityUtil.startActivityLoginForResult((Activity) getContext(), 100);
		} else if (cls == SettingActivity.class) {
			final Intent intent = new Intent(getContext(), cls);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("is_navigation_drawer", true);
			((Activity)getContext()).startActivityForResult(intent, 101);
		} else if (cls == RegistrationActivity.class) {
			final Intent intent = new Intent(getContext(), RegistrationActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("ACTIVATE_MODE", 30);
			((Activity) getContext()).startActivityForResult(intent, 30);
		} else if (cls == AccountSettingActivity.class) {
			final Intent intent = new Intent(getContext(), cls);
			ActivityUtil.startActivityForResult((Activity) getContext(), intent, 3);
		} else if (cls == SupportHistActivity.class ||
			cls == CommentHistoryActivity.class ||
			cls == ArticleListDownLoadListActivity.class
		) {
			final Intent intent = new Intent(getContext(), cls);
			intent.putExtra("is_navigation_drawer", true);
			ActivityUtil.startActivityForResult((Activity) getContext(), intent, 100);
		} else {
			final Intent intent = new Intent(getContext(), cls);
			ActivityUtil.startActivityForResult((Activity) getContext(), intent, 100);
		}

		// After a launch here, any host other than MainActivity finishes, so moving between drawer
		// screens replaces the current one instead of stacking it.
		if (!((getContext() instanceof MainActivity))) {
			((Activity) getContext()).finish();
		}
	}

	/**
	 * Set up and display the point part in the header
	 */
	@SuppressWarnings("deprecation")
	public void initPoint() {
		try {
				// The free count is inserted into the free_cnt_text string; formatting or lookup
				// failures are printed and leave the old text.
				if (mTvPoint != null) mTvPoint.setText(StringUtil.getNumberFormatString(GlobalInfoUser.pointCnt));
				if (mTvFreePoint != null)
					mTvFreePoint.setText(getResources().getString(R.string.free_cnt_text, StringUtil.getNumberFormatString(GlobalInfoUser.freeCoinCnt)));

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * coin display
	 */
	public void initCoin() {
		try {

			//by coin
			if(mTvCoin != null) mTvCoin.setText(StringUtil.getNumberFormatString(GlobalInfoUser.totalCoinCnt));
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clear the mark
	 *
	 * @param key
	 */
	private void clearNew(final String key) {
		// Stores the current time under the given key in setting.dat. viewLayout passes the same
		// keys, drawerinbox and drawernotice, to DrasaviaUtil.isNewFlg, so both sides must use
		// identical keys.
		final CharSequence curDate = DateFormat.format("yyyy-MM-dd kk:mm:ss", Calendar.getInstance());
		PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "setting.dat")
				.setString(key, curDate.toString()).save();
	}

	/**
	 * menu selected
	 */
	public void selectMenuItem(final MenuList position, final View v) {
		// The tag is the MenuListItemWrapper that fillComment set on every menu row, used here to
		// hide the row's notification dot.
		final MenuListAdapter.MenuListItemWrapper p = (MenuListAdapter.MenuListItemWrapper) v.getTag();
		if (position.lcsArea != null) {
			NClickUtil.nclick(position.lcsArea, "", "", "");
		}
		// INBOX and NOTICE clear their stored mark and hide the dot, then fall through to open
		// their screen below. ETC_BOOKS opens the books URL and, having no target class, launches
		// nothing further. DIVIDER has no area key and no target, so a tap on it does nothing.
		switch (position) {
		case INBOX:
			clearNew("drawerinbox");
			p.setVisible(false);
			break;
		case NOTICE:
			clearNew("drawernotice");
			p.setVisible(false);
			break;
		case ETC_BOOKS:{
			ActivityUtil.startUrlScheme(getContext(),  GlobalInfoPath.getDrasaviaBooksUrl());
			p.setVisible(false);
			break;
		}
		// Returns before muneItemstartActivity, so the current screen stays open. COIN_HIST shares
		// the same target but takes the default path without the viewtype extra.
		case LIMIT_LIST: {
			final Intent intent = new Intent(getContext(), PurchaseHistActivity.class);
			intent.putExtra("viewtype", true);
			ActivityUtil.startActivity(getContext(), intent);
			return;
		}
		default:
			break;
		}

		if (position.clsTarget != null) {
			muneItemstartActivity(position.clsTarget);
		}
	}

	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (!DrasaviaUtil.enableClickFastCheck()) {
            return;
        }
		if(position < mDrawerList.getHeaderViewsCount()){
			return;
		}
		// Subtracting one maps list positions to adapter indexes because one header was added in
		// initView; list position 1 is LOGIN at adapter index 0.
		final int idx = position - 1;
		final MenuListAdapter.MenuItem item = (MenuListAdapter.MenuItem)mMenuAdapter.getItem(idx);

		if (item.dataMenu != null) {
			selectMenuItem(item.dataMenu, view);
		} else if (item.dataOuter != null) {
			if(item.dataOuter.memo3 != null && item.dataOuter.memo3.startsWith("drasavia://")){
				ActivityUtil.startUrlScheme(getContext(), item.dataOuter.memo3);
			} else if(item.dataOuter.bannerLink1 != null && item.dataOuter.bannerLink1.startsWith("drasavia://")){
				ActivityUtil.startUrlScheme(getContext(), item.dataOuter.bannerLink1);
			} else {
				// The adapter index is appended to the area key, so the first banner after the 13
				// fixed rows logs drasaviaCommonApp.Other.drasaviaApps13.
				NClickUtil.nclick("drasaviaCommonApp.Other.drasaviaApps" + idx, "", "", "");
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.dataOuter.memo3 + "execute"));
				if (ActivityUtil.isIntentRecieve(intent)){
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(intent);
				} else {
					ActivityUtil.startActivityBrowser(getContext(), item.dataOuter.bannerLink1);
				}
			}
		}
	}

	/**
	 * Serves the 13 fixed rows first, then one row per app banner in mSettingItemListVO. Rows are
	 * rebuilt on every getView call and carry their wrapper as the view tag.
	 */
	public static class MenuListAdapter extends BaseAdapter {
		/**
		 * Latest settings data; it is null until setData and after destory, and while null only
		 * the fixed rows are listed.
		 */
		SettingItemListVO mSettingItemListVO = null;
		MenuListAdapter() {
			super();
			notifyDataSetChanged();
		}
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			// Menu rows and banner rows use separate layouts, each inflated anew without reusing
			// convertView.
			View v = null;
			final MenuItem item = getItem(position);
			if (item.dataMenu != null) {
				v = View.inflate(parent.getContext(), R.layout.common_nav_drawer_row, null);
			} else if (item.dataOuter != null) {
				v = View.inflate(parent.getContext(), R.layout.applist_cell_layout, null);
			}
			try {
				fillComment(position, v);
			} catch (final Exception e) {
				e.printStackTrace();
			}
			return v;
		}
		void destory(){
			if(mSettingItemListVO != null){
				mSettingItemListVO.destory();
				mSettingItemListVO = null;
			}
		}

		/**
		 * Tags each row with its wrapper and applies the visibility rule: guests see TYPE_1 and
		 * TYPE_3 rows, logged-in users see TYPE_1 and TYPE_2 rows. A hidden row keeps its list
		 * position but collapses its contents and divider. So the LOGIN row shows only for guests
		 * and the comment history row only for members.
		 */
		void fillComment(final int position, final View v) {
			if (v == null) {
				return;
			}
			final MenuItem item = getItem(position);
			if (item.dataMenu != null) {
				final MenuListAdapter.MenuListItemWrapper wrapper = new MenuListAdapter.MenuListItemWrapper(v);
				v.setTag(wrapper);
				if (GlobalInfoUser.isGuest) {
					switch (item.dataMenu.type) {
					case TYPE_1:
					case TYPE_3: {
						viewLayout(wrapper, item.dataMenu);
					}
						break;
					case TYPE_2: {
						wrapper.mMenuContents.setVisibility(View.GONE);
						wrapper.mDivider.setVisibility(View.GONE);
					}
						break;
					}
				} else {
					switch (item.dataMenu.type) {
					case TYPE_1:
					case TYPE_2: {
						viewLayout(wrapper, item.dataMenu);
					}
						break;
					case TYPE_3: {
						wrapper.mMenuContents.setVisibility(View.GONE);
						wrapper.mDivider.setVisibility(View.GONE);
					}
						break;
					}
				}
			} else if (item.dataOuter != null) {
				final OuterListItemWrapper wrapper = new OuterListItemWrapper(v);
				v.setTag(wrapper);
				viewLayout(wrapper, item.dataOuter);
			}
		}

		void viewLayout(final MenuListItemWrapper wrapper, final MenuList item) {
			// DIVIDER rows show only the separator line.
			if (item == MenuList.DIVIDER) {
				wrapper.mMenuContents.setVisibility(View.GONE);
				wrapper.mDivider.setVisibility(View.VISIBLE);
				wrapper.mDivider.setClickable(false);
			} else {

				wrapper.mMenuContents.setVisibility(View.VISIBLE);
				// Rows whose icon is R.color.transparent, and every row when
				// DrasaviaState.isLowSDK is set, lose the icon's space with GONE.
				if(item.idResImgNormal == R.color.transparent || DrasaviaState.isLowSDK){
					wrapper.mIcos.setVisibility(View.GONE);
				}else {
					wrapper.mIcos.setImageResource(item.idResImgNormal);
				}
				wrapper.mTitle.setText(item.idResStrName);
				wrapper.mDivider.setVisibility(View.GONE);
			}

			// Notification dots need settings data. INBOX compares messageLastDistDt, and NOTICE
			// compares noticeMaxDispStartDt, with the time clearNew stored under the matching key.
			// Other rows leave the dot as inflated, and with no data the dot is hidden.
			if (mSettingItemListVO != null) {
				switch (item) {
				case INBOX: {
					if (DrasaviaUtil.isNewFlg(mSettingItemListVO.messageLastDistDt, "drawerinbox")) {
						wrapper.mNotify.setVisibility(View.VISIBLE);
					} else {
						wrapper.mNotify.setVisibility(View.GONE);
					}
				}break;
				case NOTICE: {
					if (DrasaviaUtil.isNewFlg(mSettingItemListVO.noticeMaxDispStartDt, "drawernotice")) {
						wrapper.mNotify.setVisibility(View.VISIBLE);
					} else {
						wrapper.mNotify.setVisibility(View.GONE);
					}
				}
					break;
				default:
					break;
				}
			} else {
				if (wrapper.mNotify != null) {
					wrapper.mNotify.setVisibility(View.GONE);
				}
			}
		}

		void viewLayout(final OuterListItemWrapper wrapper, final SettingItemVO item) {
			DefaultImageLoader.getInstance().displayImage(item.bannerImgUrl, wrapper.mImageView);
			wrapper.mTitleTextView.setText(item.memo);
			wrapper.mDescTextView.setText(item.memo2);

			// The download icon shows when memo3 is non-empty and ActivityUtil.isIntentRecieve
			// returns false for memo3 plus "execute". INVISIBLE keeps the icon's space so the
			// row's text does not shift.
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.memo3 + "execute"));
			if (!TextUtils.isEmpty(item.memo3) && !ActivityUtil.isIntentRecieve(intent)) {
				wrapper.mDownloadIconView.setVisibility(View.VISIBLE);
			} else {
				wrapper.mDownloadIconView.setVisibility(View.INVISIBLE);
			}
		}

		public void setData(final SettingItemListVO settingItemListVO) {
			mSettingItemListVO = settingItemListVO;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Fixed rows plus banners: with 2 banners the adapter has 13 + 2 = 15 rows.
			int cnt = MenuList.size();
			if (mSettingItemListVO != null) {
				cnt += mSettingItemListVO.getAppBannerCount();
			}
			return cnt;
		}

		@Override
		public MenuItem getItem(final int position) {
			// Positions below 13 are fixed rows; later positions index the banners, so with 2
			// banners position 14 gives banner index 1. A new MenuItem is built on each call. When
			// no banner exists for the index, an item with both fields null comes back.
			if (position < MenuList.size()) {
				return new MenuItem(MenuList.get(position), null);
			}
			final int idx = position - MenuList.size();
			if (mSettingItemListVO != null) {
				if(idx < mSettingItemListVO.getAppBannerCount()) {
					return new MenuItem(null, mSettingItemListVO.getAppBannerItem(idx));
				}else{
					return new MenuItem(null, null);
				}
			}
			else {
				return new MenuItem(null, null);
			}
		}

		@Override
		public long getItemId(final int position) {
			// Every row reports id 0; clicks are resolved by position instead.
			return 0;
		}

		public void clear() {
		}

		/**
		 * Holds either a fixed row or a banner item; onItemClick and getView branch on which field
		 * is non-null.
		 */
		private static class MenuItem {
			MenuItem(final MenuList p1, final SettingItemVO item) {
				dataMenu = p1;
				dataOuter = item;
			}
			MenuList dataMenu = null;
			SettingItemVO dataOuter = null;
		}

		/**
		 * @brief menu List
		 */
		public class MenuListItemWrapper {
			MenuListItemWrapper(final View base) {
				mMenuContents = base.findViewById(R.id.menu_contents);
				mTitle = base.findViewById(R.id.nav_menu_item_text);
				mIcos = base.findViewById(R.id.nav_menu_item_icon);
				mNotify = base.findViewById(R.id.nav_menu_notification_icon);
				mDivider = base.findViewById(R.id.nav_menu_divider);
			}
			/**
			 * Only the notification dot changes; GONE frees its space.
			 */
			public void setVisible(final boolean isShown) {
				mNotify.setVisibility(isShown ? View.VISIBLE : View.GONE);
			}

			RelativeLayout mMenuContents;
			ImageView mIcos;
			public TextView mTitle;
			ImageView mNotify;
			View mDivider;
		}

		class OuterListItemWrapper {
			OuterListItemWrapper(final View base) {
				mImageView = base.findViewById(R.id.appbanner_image);
				mTitleTextView = base.findViewById(R.id.appbanner_title);
				mDescTextView = base.findViewById(R.id.appbanner_desc);
				mDownloadIconView = base.findViewById(R.id.appbanner_download);
			}

			ImageView mImageView;
			TextView mTitleTextView;
			TextView mDescTextView;
			ImageView mDownloadIconView;
		}
	}

}
