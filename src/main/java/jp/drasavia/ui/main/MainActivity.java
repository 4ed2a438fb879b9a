/*
 * Runs the app's main screen: a drawer activity whose global menu switches among five tabs (home,
 * official, best challenge, store, bookshelf), with `MainFragmentManager` swapping the fragment
 * shown in the container. The official and best-challenge tabs each keep a manga/novel choice in a
 * boolean. That boolean is written to the saved-instance bundle and to "setting.dat" on pause, and
 * read back in `onCreate`. Intents from pushes, local pushes, shares and browser VIEW links are
 * routed to URL schemes or a web view. While the launcher ad is active, such an intent is parked
 * and replayed when the "launcheradcomplete" event arrives. Events from `EventManager`,
 * reward-video readiness and list scrolling decide when the floating bonus view and the startup
 * popups appear.
 */
package jp.drasavia.ui.main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.singular.sdk.Singular;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import jp.drasavia.R;
import jp.drasavia.ad.InfeedADView;
import jp.drasavia.ad.launcher.ADManager;
import jp.drasavia.ad.reward.VideoReward;
import jp.drasavia.ad.reward.VideoRewardUtil;
import jp.drasavia.ad.views.LauncherADLayout;
import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.libs.purchase.billing.provider.ToastIAPServiceProvider;
import jp.drasavia.manager.DBFileManager;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.LoginEventManager;
import jp.drasavia.manager.LoginManager;
import jp.drasavia.manager.MovieFileCacheManager;
import jp.drasavia.manager.PopupManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.orm.dao.ArticleDAO;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.push.onesignal.OneSignalManager;
import jp.drasavia.type.EnumGender;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.common.base.BaseDrawerActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.dialog.ImageDialogFragment;
import jp.drasavia.ui.dialog.LoginAlertFragment;
import jp.drasavia.ui.dialog.ProfileSeleteFragment;
import jp.drasavia.ui.download.activity.ArticleListDownLoadListActivity;
import jp.drasavia.ui.main.bestchallenge.MainBestChallengeFragment;
import jp.drasavia.ui.main.bookshelf.MainBookshelfFragment;
import jp.drasavia.ui.main.store.MainStoreFragment;
import jp.drasavia.ui.main.view.GlobalMenuView;
import jp.drasavia.ui.main.view.MainFloatingView;
import jp.drasavia.ui.main.view.TitleStateView;
import jp.drasavia.ui.main.week.MainWeekFragment;
import jp.drasavia.ui.setting.WebViewActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.GaUtil;
import jp.drasavia.utils.MemoryUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives `EventManager` events under the names registered in `onCreate`, supplies fragments with
 * the shared scroll listener through `GetScrollInfo`, and rechecks ad readiness when `VideoReward`
 * reports `onReady`.
 */
public class MainActivity extends BaseDrawerActivity implements EventManager.IEventListener, GoogleApiClient.OnConnectionFailedListener, MainFragmentListener, GetScrollInfo, VideoReward.OnReadyListener
{
	/**
	 * Tab ids accepted by `changeGlobalMenu` and stored in `mTabPosition`; `onNewIntent` reads
	 * them from the "maincurrentpage" extra, where a missing extra gives 0, the home tab.
	 */
	public static final int TAB_PT_NONE		        = -1;
	public static final int TAB_PT_HOME		        = 0;
	public static final int TAB_PT_OFFICIAL		    = 1;
    public static final int TAB_PT_BEST_CHALLENGE   = 2;
	public static final int TAB_PT_STORE		    = 3;
	public static final int TAB_PT_BOOKSHELF		= 4;

	/**
	 * Bundle keys written in `onSaveInstanceState` and read back in `onCreate` only when a saved
	 * state exists.
	 */
	private static final String IS_OFFICIAL_STATUS_NOVEL        = "isOfficialStatusNovel";
	private static final String IS_BEST_CHALLENGE_STATUS_NOVEL  = "isBestChallengeStatusNovel";
	private static final String TAB_POSITION 					= "tabPosition";

	private GlobalMenuView mGlobalMenuView;
	private CoordinatorLayout mCoordinatorLayout;
	private FrameLayout mContainer;
	private Toolbar toolbar;
	private Snackbar mStoreSnackbar;
	private TitleStateView mTitleStateView;
	private Snackbar mSnbNetworkError = null;
	/**
	 * Intent parked while the launcher ad is active. `mTypeUntreatedIntent` records which handler
	 * replays it on "launcheradcomplete": 1 for a browser VIEW link, 2 for `fromGcm`, 3 for
	 * `fromLocalPush`. The value -1 means none is parked.
	 */
	private Intent mUntreatedIntent = null;
	private int mTypeUntreatedIntent = -1;
	private TextView mTitleStoreSnackbar = null;
	private MainFloatingView mFloatingView = null;
	private ImageView mFavGenreButtonView = null;
	/**
	 * Last-read store article, fetched on each resume; while it is null the store snackbar is
	 * neither built, shown nor dismissed.
	 */
	private ArticleState mArticleState;

	private final MainFragmentManager mMainFragmentManager = new MainFragmentManager();

	//mangaやnovelの状態表示
	private boolean isOfficialStatusNovel = false;
	/**
	 * Manga (false) or novel (true) mode of the best-challenge tab, kept like
	 * `isOfficialStatusNovel` and updated from the fragment manager in `changeMangaNovel`.
	 */
	private boolean isBestChallengeStatusNovel = false;
	/**
	 * Set when the user closes the store snackbar so that `showSnack` stays quiet; `onResume`
	 * resets it, so a close lasts only until the next resume.
	 */
	private boolean isSnackbarShow;
	/**
	 * Stays -1 until the first `changeGlobalMenu`; `changeGlobalMenu` compares it with the
	 * requested tab to tell a re-tap from a switch.
	 */
	public int mTabPosition = -1;

	/**
	 * Shared with fragments through `getListener`. A scroll with dy <= 0 (up or none) shows the
	 * floating view once the ad is ready, while a downward scroll hides it. For example, dy = 12
	 * passes false, and the one-argument overload then also defaults the favourite genre and
	 * refreshes the genre button.
	 */
	RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener()
	{
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy)
		{
			super.onScrolled( recyclerView, dx, dy );
			setShowFloatingView( dy <= 0 && isReady );
		}
	};

	/**
	 * Becomes true in `isReadyAd` once the login reward video is prepared; nothing in this class
	 * sets it back to false.
	 */
	boolean isReady = false;

	/**
	 * `LoginEventManager` and the fragment manager each return the bundle to keep using. The tab
	 * flags and position are added before super runs, so the framework stores them all together.
	 */
	@Override
	public void onSaveInstanceState( Bundle outState )
	{
		outState = LoginEventManager.getIns().onSaveInstanceState( outState );
		outState = mMainFragmentManager.onSaveInstanceState( outState );
		outState.putBoolean( IS_OFFICIAL_STATUS_NOVEL, isOfficialStatusNovel );
		outState.putBoolean( IS_BEST_CHALLENGE_STATUS_NOVEL, isBestChallengeStatusNovel );
        outState.putInt( TAB_POSITION, mTabPosition );
		super.onSaveInstanceState( outState );
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );

		DebugLog.v( "##Memory## " , "MainActivity" , "onCreate" );

		// With a saved state the flags and tab come from the bundle. On a fresh start they come
		// from the values `onPause` saved, and `mTabPosition` stays -1.
		if ( savedInstanceState != null )
		{
			DebugLog.v( "##Memory## " , "MainActivity" , "onCreate savedInstanceState = " + savedInstanceState.toString() );
			isOfficialStatusNovel = savedInstanceState.getBoolean( IS_OFFICIAL_STATUS_NOVEL );
			isBestChallengeStatusNovel = savedInstanceState.getBoolean( IS_BEST_CHALLENGE_STATUS_NOVEL );
			mMainFragmentManager.onRestoreInstanceState( savedInstanceState );
			mTabPosition = savedInstanceState.getInt( TAB_POSITION );
		}
		else
		{
			isOfficialStatusNovel = PreferenceManager.instance.pref( "setting.dat" ).getBoolean( "globalmenuofficialisnovel", false );
			isBestChallengeStatusNovel = PreferenceManager.instance.pref( "setting.dat" ).getBoolean("globalmenubestchallengeisnovel",  false);
		}

		// Called on both paths, including with a null bundle on a fresh start.
		LoginEventManager.getIns().restoreSaveInstanceState( savedInstanceState );

		setContentView( R.layout.common_drawer_container_layout );

		toolbar = (Toolbar) findViewById( R.id.toolbar );
		mCoordinatorLayout = (CoordinatorLayout)findViewById(R.id.main_content);
		mContainer = (FrameLayout) findViewById(R.id.container);
		toolbar.setBackgroundColor( ContextCompat.getColor(this, R.color.white) );
		mGlobalMenuView = findViewById( R.id.global_menu );

		ADManager.getIns().bringInMainOfCreate( this, (LauncherADLayout) findViewById( R.id.main_activity_launcher_ad_layout ), mContainer, findViewById( R.id.appbar ), (Toolbar) toolbar, mGlobalMenuView );

		// Login events stay disabled until a later event (home card created, ad closes, five-ad
		// start, keep-video) or `onStop` enables them again.
		LoginEventManager.getIns().setIsEnable( false );
		InfeedADView.init( 1, Constant.adFiveAppID );

		initDrawer( R.id.drawer_layout, R.id.drawer_view );

		// With no launcher ad type (-1) the popups load now. Otherwise popups for the home referer
		// are blocked, and `loadPopup` runs later from the "launcheradclose" or
		// "launcheradcomplete" events.
		if ( ADManager.getIns().getType() == -1 )
		{
			loadPopup();
		}
		else
		{
			PopupManager.getInstance().blockPopup( NClickArea.LcsParamerter.Home.baseReferer + NClickArea.LcsParamerter.Home.referer );
		}

		// The toolbar must be installed before `getSupportActionBar`, which is why `ab` is used
		// here without a null check.
		setSupportActionBar(toolbar);
		ActionBar ab = getSupportActionBar();
		ab.setLogo(R.drawable.drasavia_logo);
		ab.setDisplayUseLogoEnabled(false);
		ab.setDisplayShowTitleEnabled(false);

		// Relies on `mDrawerLayout` from `initDrawer` above and on the action bar just set.
		initMenuIndicator( toolbar );

		// Must precede the `changeGlobalMenu` call below, which asks the fragment manager to show
		// a fragment in `R.id.container`.
		mMainFragmentManager.setMainFragmentManager( getSupportFragmentManager(), R.id.container );

		mTitleStateView = findViewById( R.id.titlestate );
		mTitleStateView.setListener( this::changeMangaNovel );

		mGlobalMenuView.addListener( this::changeGlobalMenu );
		// The menu view reads the two flags live through this listener rather than holding its own
		// copies.
		mGlobalMenuView.setStatusListener(new GlobalMenuView.GlobalMenuViewStatusListener()
		{
			@Override
			public boolean isOfficialNovel()
			{
				return isOfficialStatusNovel;
			}

			@Override
			public boolean isBestChallengeNovel(){ return isBestChallengeStatusNovel;}
		});

		mFloatingView = (MainFloatingView) findViewById(R.id.floating_view);
		mFavGenreButtonView = (ImageView) findViewById(R.id.floating_image_view);
		// Opens the favourite-genre settings, then hides the button after one second on the main
		// thread. A fast repeat tap is ignored, and errors from the delayed hide are dropped.
		mFavGenreButtonView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!DrasaviaUtil.enableClickFastCheck()) return;

				NClickUtil.nclick("drasaviaApp.weekList.likingSettingTooltip", "", "", "");
				ActivityUtil.startActivityFavGenreSetting(MainActivity.this.getApplicationContext());
				Single.just( View.GONE )
						.delay(1, TimeUnit.SECONDS)
						.observeOn( AndroidSchedulers.mainThread() )
						.subscribe(
								viewType -> { mFavGenreButtonView.setVisibility( viewType ); },
								throwable -> {});
			}
		});

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource( getResources(), R.drawable.bestchallenge, options );

		// Handles the launching intent as a push, local push or share; browser VIEW links are
		// handled in `onResume` instead.
		processActionScheme( getIntent() );
		checkStoreNewMark();

		// Each registration is undone by `removeEventListenerAll` in `onDestroy`;
		// "logineventadclose" is the one registered with the extra `false` argument.
		EventManager.instance.addEventListener( "launcheradclose", this );
		EventManager.instance.addEventListener( "registgcmid", this );
		EventManager.instance.addEventListener( "logineventadclose", this, false );
		EventManager.instance.addEventListener( "launcheradcomplete", this );
		EventManager.instance.addEventListener( "homecardfragmentcreated", this );
		EventManager.instance.addEventListener( "customadcomplete", this );
		EventManager.instance.addEventListener( "homefiveadstart", this );
		EventManager.instance.addEventListener( "launcheradcloseformviewpager", this );
		EventManager.instance.addEventListener( "keepvideonotshow", this );
		EventManager.instance.addEventListener( "storeNewDispStartDt", this );

		// A fresh start (-1) opens the home tab; a recreated activity reopens the saved tab.
		if ( mTabPosition == -1 )
		{
			changeGlobalMenu( TAB_PT_HOME );
		}
		else
		{
			changeGlobalMenu( mTabPosition );
		}

		VideoRewardUtil.setOnReadyListener( this );
		VideoRewardUtil.loadRewardLogin();

		// Checks reward-ad readiness after 3 s, even if `onReady` is never called back.
		new Handler().postDelayed( this::isReadyAd, 3000 );

		// The movie cache starts 10 s after creation, and only when the device is flagged as a
		// smartphone.
		if ( DrasaviaState.isSmartphone )
		{
			new Handler().postDelayed( () -> {
				MovieFileCacheManager.getIns().cache();
			}, 10000 );
		}

		try
		{
			// Passes the FCM token to Singular only when a Firebase app is initialised; any
			// exception is printed and creation continues.
			if ( !FirebaseApp.getApps( this ).isEmpty() )
			{
				Singular.setFCMDeviceToken( FirebaseInstanceId.getInstance().getToken() );
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}

		try
		{
			// A user number of 0 is treated as no user, so no purchase query is made. If the query
			// throws, `requestRecovery` reports device details to the server.
			if ( !(TextUtils.equals( String.valueOf( GlobalInfoUser.userNo ), "0" )))
			{
				ToastIAPServiceProvider.INSTANCE.queryConsumablePurchases( this, GlobalInfoPath.getPurchaseConsumeUrl(), GlobalInfoUser.accessToken, DrasaviaUtil.getCertification());
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
			requestRecovery();
		}

		long firstViewDrasaviaInfoBalloonInterval = PreferenceManager.instance.pref( this, "setting.dat" ).getLong( "key_first_view_drasavia_info_balloon_interval" );
		long firstViewDrasaviaInfoBalloonShowed = PreferenceManager.instance.pref( this, "setting.dat" ).getLong( "key_first_view_drasavia_info_balloon_showed" );
		long currentMills = System.currentTimeMillis();
		// The balloon is due once the last show time plus the interval lies in the past. For
		// example, shown at 1,000,000 with an interval of 500,000 gives 1,500,000, which is due at
		// 1,600,000 but not at 1,400,000.
		boolean isValidPeriod = ( ( ( firstViewDrasaviaInfoBalloonShowed + firstViewDrasaviaInfoBalloonInterval ) < currentMills ) ? true : false );
		boolean isViewed = PreferenceManager.instance.pref( DrasaviaApplication.getIns().getApplicationContext(), "setting.dat" ).getBoolean( "key_first_view_drasavia_info_balloon" );

		if ( isValidPeriod || !(isViewed) )
		{
			// The balloon view and its spring are created only on this path; otherwise both stay
			// null and every `processSpringAnimation` call does nothing.
			drasaviaInfoBalloonView = (FrameLayout) findViewById( R.id.drasavia_info_balloon_layout );
			animation = new SpringAnimation( drasaviaInfoBalloonView, DynamicAnimation.TRANSLATION_Y );

			// コミコお知らせ吹き出しのタップで公式タブへ
			drasaviaInfoBalloonView.setOnClickListener( view -> {
				changeGlobalMenu( MainActivity.TAB_PT_OFFICIAL );

				processSpringAnimation( drasaviaInfoBalloonView, false );

			} );

			// Replaces the field's handler with a new one on the main thread, the thread every
			// balloon change is posted to.
			mHandler = new Handler();

			// `TimerTask` runs on a timer thread after 2 s; `processSpringAnimation` posts the
			// view work to `mHandler`, so the balloon is touched only on the main thread.
			Timer timer = new Timer();
			timer.schedule( new TimerTask()
			{
				@Override
				public void run()
				{
					processSpringAnimation( drasaviaInfoBalloonView, true );
				}
			}, 2 * 1000L );

			// 吹き出しの表示時刻と表示済みフラグを保存
			PreferenceManager.instance.pref( DrasaviaApplication.getIns().getApplicationContext(), "setting.dat" ).setLong( "key_first_view_drasavia_info_balloon_showed", System.currentTimeMillis() ).save();
			PreferenceManager.instance.pref( DrasaviaApplication.getIns().getApplicationContext(), "setting.dat" ).setBoolean( "key_first_view_drasavia_info_balloon", true ).save();
		}
	}

	/**
	 * Null unless the balloon was set up in `onCreate`; every tab change, drawer slide, home tap
	 * and pause passes it to `processSpringAnimation` to hide it.
	 */
	FrameLayout drasaviaInfoBalloonView;
	SpringAnimation animation;
	/**
	 * A no-argument `Handler` binds to the current thread's looper, here the main thread that
	 * constructs the activity.
	 */
	Handler mHandler = new Handler();

	/**
	 * Builds the drawer toggle on the inherited `mDrawerLayout`. Sliding the drawer hides the
	 * balloon, and opening it reloads purchase data, logs the settings view and lets the drawer
	 * view refresh itself.
	 */
	protected void initMenuIndicator( Toolbar toolbar )
	{
		actionBarDrawerToggle = new ActionBarDrawerToggle( this , mDrawerLayout , toolbar, R.string.openDrawer, R.string.closeDrawer )
		{
			@Override
			public void onDrawerClosed( View v )
			{
				super.onDrawerClosed( v );
			}

			@Override
			public void onDrawerSlide( View drawerView, float slideOffset )
			{
				super.onDrawerSlide( drawerView, slideOffset );
				processSpringAnimation( drasaviaInfoBalloonView, false );
			}

			@Override
			public void onDrawerOpened( View v )
			{
				super.onDrawerOpened( v );
				GlobalInfoUser.loadPuchaseData();
				NClickUtil.lcs( getApplicationContext(), NClickArea.LcsParamerter.Setting );
				mDrawerView.processDrawerOpen();
			}
		};

		ActionBar actionBar = getSupportActionBar();
		if ( actionBar != null )
		{
			actionBar.setHomeAsUpIndicator( R.drawable.ic_menu );
			actionBar.setDisplayHomeAsUpEnabled( true );
		}

		// Inherited flag, set false so the toolbar shows the menu icon rather than a back arrow.
		isUseBackButton = false;

		// The toggle is attached only when `initDrawer` produced a drawer layout.
		if ( mDrawerLayout != null)
		{
			mDrawerLayout.addDrawerListener( actionBarDrawerToggle );
		}
	}

	/**
	 * Shows or hides the balloon with a spring on `translationY`, always posting to `mHandler`.
	 * Show makes the view visible and springs from -50 to 0 with damping 0.5 and stiffness 100, so
	 * it bounces. Hide, only for a visible view, springs from 0 to 400 with damping 1 and
	 * stiffness 50, and sets the view to GONE when the spring ends. Neither starts if a spring is
	 * already running.
	 */
	private void processSpringAnimation( View view, boolean show )
	{
		try
		{
			if ( mHandler != null && view != null )
			{
				mHandler.post( () -> {

					if ( show )
					{
						view.setVisibility( View.VISIBLE );

						if ( animation != null && !(animation.isRunning()) )
						{
							animation.animateToFinalPosition( 0 );
							animation.getSpring().setDampingRatio( 0.5f );
							animation.getSpring().setStiffness( 100 );
							animation.setStartValue( -50 );
							animation.start();
						}

					}
					else
					{
						if ( view.getVisibility() == View.VISIBLE )
						{
							if ( animation != null && !(animation.isRunning()) )
							{
								animation.animateToFinalPosition( 400 );
								animation.getSpring().setDampingRatio( 1f );
								animation.getSpring().setStiffness( 50 );
								animation.setStartValue( 0 );
								animation.addEndListener( (animation1, canceled, value, velocity) -> {
									view.setVisibility( View.GONE );
								} );

								animation.start();
							}

							// Once hidden the balloon no longer reacts to taps, even when the
							// spring was busy and did not start.
							view.setOnClickListener( null );
						}
					}
				} );
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends locale, device model, maker, OS release, build id and a local IPv4 address to the
	 * recovery API. The address is the last non-loopback IPv4 found across all interfaces, or ""
	 * when none is found or enumeration fails.
	 */
	private void requestRecovery()
	{
		String locale = Locale.getDefault().toString();
		String model = Build.MODEL;
		String manufacturer = Build.MANUFACTURER;
		String release = Build.VERSION.RELEASE;
		String build = "Build/" + Build.ID;
		String localIpAddress = "";

		try
		{
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();

			while ( en.hasMoreElements() )
			{
				NetworkInterface nif = en.nextElement();
				Enumeration<InetAddress> inet = nif.getInetAddresses();
				while ( inet.hasMoreElements() )
				{
					InetAddress ip = inet.nextElement();
					if ( ip instanceof Inet4Address )
					{
						if( !( ip.isLoopbackAddress() ) )
						{
							localIpAddress = ip.getHostAddress();
						}
					}
				}
			}
		} catch (SocketException e)
		{
			e.printStackTrace();
		}

		ApiUtil.requestRecovery( getApplicationContext(), localIpAddress, release, manufacturer, model, locale, build );
	}

	/**
	 * Called after the 3 s and 500 ms delays, from `onReady` and on "logineventadclose"; it acts
	 * only when the login reward video reports it is prepared.
	 */
	void isReadyAd()
	{
		if ( VideoRewardUtil.isPreparedLogin( true ) )
		{
			isReady = true;
			emitFloatingAdReady();
		}
	}

	/**
	 * Passes the toggle to the fragment manager, then reads back which fragment is current to set
	 * the matching flag, menu colour (true for official, false for best challenge) and title
	 * toggle. When the current fragment is none of the four types, such as home, no flag changes.
	 */
	public void changeMangaNovel(TitleStateView.MangaNovel status)
	{
		mMainFragmentManager.changeMangaNovel(status);

		if ( mMainFragmentManager.isCurrentTypeOfficialManga() )
		{
			isOfficialStatusNovel = false;

			mGlobalMenuView.changeMangaNovelColor( true );
			mTitleStateView.setMangaNovel( TitleStateView.MangaNovel.Manga );
		}
		else if ( mMainFragmentManager.isCurrentTypeOfficialNovel() )
		{
			isOfficialStatusNovel = true;

			mGlobalMenuView.changeMangaNovelColor( true );
			mTitleStateView.setMangaNovel( TitleStateView.MangaNovel.Novel );
		}
		else if( mMainFragmentManager.isCurrentTypeBestChallengeManga() )
        {
            isBestChallengeStatusNovel = false;

            mGlobalMenuView.changeMangaNovelColor( false );
            mTitleStateView.setMangaNovel( TitleStateView.MangaNovel.Manga );
        }
        else if ( mMainFragmentManager.isCurrentTypeBestChallegeNovel() )
        {
            isBestChallengeStatusNovel = true;

            mGlobalMenuView.changeMangaNovelColor( false );
            mTitleStateView.setMangaNovel( TitleStateView.MangaNovel.Novel );
        }

		setLikeSettingButtonView();
	}

	/**
	 * Clears the image memory cache on every tab change, printing any failure, then shows the
	 * fragment and title style for the tab.
	 */
	public void changeGlobalMenu( int type )
	{
		mGlobalMenuView.changeColor( type );

		try
		{
			DefaultImageLoader.getInstance().clearMemoryCache();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}



		switch ( type )
		{
		case TAB_PT_HOME:   // ホームタブを変更
			mMainFragmentManager.showFragment( MainFragmentManager.FragmentType.Home );

			dismissSnack();
			mTitleStateView.stateChange( TitleStateView.Status.ImageLogo );
			break;

        case TAB_PT_BOOKSHELF:   // 本棚タブを変更
            mMainFragmentManager.showFragment( MainFragmentManager.FragmentType.BookShelf );

            dismissSnack();
            mTitleStateView.stateChange( TitleStateView.Status.TextTitle );
            mTitleStateView.setTitleText(getString(R.string.globalmenu_bookshelf));

            processSpringAnimation( drasaviaInfoBalloonView, false );
            break;

		case TAB_PT_STORE: // ストアタブを変更

			mMainFragmentManager.showFragment( MainFragmentManager.FragmentType.Store );

			showSnack();
			saveGoStorePage();
			mGlobalMenuView.setStoreBadgeVisible( false );
			mTitleStateView.stateChange( TitleStateView.Status.TextTitle );
			mTitleStateView.setTitleText(getString(R.string.globalmenu_store));

            processSpringAnimation( drasaviaInfoBalloonView, false );
			break;

		case TAB_PT_OFFICIAL: // 公式タブ

			mTitleStateView.stateChange( TitleStateView.Status.MangaNovel );

			// A re-tap of the official tab flips its mode. With the flag false,
			// `changeMangaNovel(Novel)` sets it to true; the next argument is evaluated after
			// that, so it passes Novel. The early return skips storing the position and the
			// trailing refresh.
			if( mTabPosition == type )
			{
				changeMangaNovel( (!(isOfficialStatusNovel) ? TitleStateView.MangaNovel.Novel : TitleStateView.MangaNovel.Manga ) );
				mTitleStateView.setMangaNovel( (!(isOfficialStatusNovel) ? TitleStateView.MangaNovel.Manga : TitleStateView.MangaNovel.Novel ) );
				return;
			}
			else
			{
				// A switch into the tab shows whichever mode was last chosen.
				if( !(isOfficialStatusNovel) )
                {
                    mMainFragmentManager.showFragment(MainFragmentManager.FragmentType.OfficialManga);
                }
                else
                {
                    mMainFragmentManager.showFragment(MainFragmentManager.FragmentType.OfficialNovel);
                }

				dismissSnack();
				mTitleStateView.setMangaNovel( (!(isOfficialStatusNovel) ? TitleStateView.MangaNovel.Manga : TitleStateView.MangaNovel.Novel ) );

                processSpringAnimation( drasaviaInfoBalloonView, false );

			}

			break;
        case TAB_PT_BEST_CHALLENGE: // ベスチャレタブ

            mTitleStateView.stateChange( TitleStateView.Status.MangaNovel );

            // Same re-tap flip as the official tab, driven by `isBestChallengeStatusNovel`.
            if( mTabPosition == type )
            {
                changeMangaNovel((!(isBestChallengeStatusNovel) ? TitleStateView.MangaNovel.Novel : TitleStateView.MangaNovel.Manga ));
                mTitleStateView.setMangaNovel( (!(isBestChallengeStatusNovel) ? TitleStateView.MangaNovel.Manga : TitleStateView.MangaNovel.Novel ) );
                return;
            }
            else
            {
                if( !(isBestChallengeStatusNovel) )
                {
                    mMainFragmentManager.showFragment( MainFragmentManager.FragmentType.BestChallengeManga );
                }
                else
                {
                    mMainFragmentManager.showFragment( MainFragmentManager.FragmentType.BestChallengeNovel );
                }

                dismissSnack();
                mTitleStateView.setMangaNovel( (!(isBestChallengeStatusNovel) ? TitleStateView.MangaNovel.Manga : TitleStateView.MangaNovel.Novel ) );
                processSpringAnimation( drasaviaInfoBalloonView, false );
            }
            break;
		}

		// Reached for every tab except a re-tap of the official or best-challenge tab. An id with
		// no case, such as -1, is still stored here.
		mTabPosition = type;
		invalidateOptionsMenu();
		setLikeSettingButtonView();
		// Shows the floating bonus view only on home, official or bookshelf; on the other tabs it
		// is hidden.
		setShowFloatingView( isShowableBonusFloatingView() );
	}

	/**
	 * An empty favourite genre becomes "0", so the following `setLikeSettingButtonView` sees it
	 * set and hides the genre button.
	 */
	public void setFavGenre()
	{
		if(TextUtils.isEmpty(GlobalInfoUser.favGenre))
		{
			GlobalInfoUser.favGenre = "0";
		}
	}

	/**
	 * The genre button shows only on the official tab in manga mode while no favourite genre is
	 * stored.
	 */
	public void setLikeSettingButtonView()
	{
		if( mTabPosition == TAB_PT_OFFICIAL && !(isOfficialStatusNovel) && TextUtils.isEmpty(GlobalInfoUser.favGenre) )
		{
			mFavGenreButtonView.setVisibility( View.VISIBLE );
		}
		else
		{
			mFavGenreButtonView.setVisibility( View.GONE );
		}
	}

	/**
	 * Picks at most one startup popup in priority order: the tutorial, then the guest reminder,
	 * then the profile prompt, and otherwise the update notice. With a login token error it only
	 * dispatches "logintokenerror", which `onEventListener` resets.
	 */
	private void loadPopup()
	{
		try
		{
			EventManager.instance.addEventListener( "logintokenerror", this );

			// The stored refusal time plus 604800000 ms, minus now; it drops to zero or below once
			// that span has passed since the refusal.
			long timeMillis = Long.valueOf(PreferenceManager.instance.pref( DrasaviaApplication.getIns() . getApplicationContext()).getLong( "time_millis_refusal_progile_setting" )) + 604800000l - System.currentTimeMillis();

			if( !DrasaviaState.isLoginTokenError )
			{
                // Gender and birthday missing from memory are refilled from "login.dat" before the
                // profile check below.
                if( GlobalInfoUser.userSexType == EnumGender.NONE )
                {
                    GlobalInfoUser.userSexType = EnumGender.StringToType(PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(), "login.dat").getString("sexchar", ""));
                }

                if ( TextUtils.isEmpty(GlobalInfoUser.userBirth) || TextUtils.equals(GlobalInfoUser.userBirth, getString(R.string.unset)))
                {
                    GlobalInfoUser.userBirth = PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(), "login.dat").getString("birthday", "");
                }

                if (PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(), "tutorial.dat").getBoolean("viewTotorial330", true, false))
                {
                    PopupManager.getInstance().visiblePopup( NClickArea.LcsParamerter.Home.baseReferer + NClickArea.LcsParamerter.Home.referer );

                    if (!GlobalInfoUser.guestCallback.isEmpty())
                    {
                        ActivityUtil.startUrlScheme(this.getApplicationContext(), GlobalInfoUser.guestCallback);
                    }

                    // The tutorial dialog uses request code 88, so closing it leads to the
                    // deeplink or update-popup step in `onActivityResult`.
                    DialogActivity.startActivity(this, ImageDialogFragment.newInstance(this.getApplicationContext(), R.drawable.first_tutorial), true, false, 88, false);

                    DBFileManager.instance.recoveryPopUp(this);
                }
                else if(LoginManager.instance.isShowRemainderPopupTime())
                {
                    showRemainderPopup();

                    LoginManager.instance.registRemainderPopupTime();
                }
                else
                {
                    // The profile prompt needs an incomplete profile and an expired refusal
                    // window. For example, gender set, birthday "" and `timeMillis` = -5 opens it;
                    // the same profile with `timeMillis` = 1000 goes to the update notice instead.
                    if ( !( ( ( GlobalInfoUser.userSexType != EnumGender.NONE ) && ( !(TextUtils.isEmpty(GlobalInfoUser.userBirth))
                            && !(TextUtils.equals(GlobalInfoUser.userBirth, getString(R.string.unset)))) ) ) &&
                            ( timeMillis <= 0 ) )
                    {
                        try
                        {
                            showProfilePopup();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        getUpdatePopup();
                    }
                }
            }
            else
            {
                EventManager.instance.dispatcher("logintokenerror");
            }
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Passes the server's store start date and the key that `saveGoStorePage` writes to
	 * `isNewFlg`, and shows the store badge on the main thread when it returns true.
	 */
	private void checkStoreNewMark()
	{
		try
		{
			if ( ( DrasaviaUtil.isNewFlg( DrasaviaState.storeNewDispStartDt, "keyappinfostoredate" )  ) && mHandler != null )
			{
				mHandler.post( () -> {
					mGlobalMenuView.setStoreBadgeVisible( true );
				});
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Records when the store tab was last opened, under the key `checkStoreNewMark` reads.
	 */
	private void saveGoStorePage()
	{
		try
		{
			CharSequence date = DateFormat.format("yyyy-MM-dd kk:mm:ss", Calendar.getInstance());

			PreferenceManager.instance.pref( DrasaviaApplication.getIns().getApplicationContext(), "setting.dat" ). setString( "keyappinfostoredate", date.toString() ).save();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onWindowFocusChanged( boolean hasFocus )
	{
		super.onWindowFocusChanged( hasFocus );
	}

	/**
	 * Frees the fragments other than the current one and saves both manga/novel flags, which a
	 * fresh `onCreate` reads back.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		ADManager.getIns().onPause();

		mMainFragmentManager.clearExceptCurrentPage();

		PreferenceManager.instance.pref( "setting.dat" ).setBoolean("globalmenuofficialisnovel", isOfficialStatusNovel).save();
		PreferenceManager.instance.pref( "setting.dat" ).setBoolean("globalmenubestchallengeisnovel", isBestChallengeStatusNovel).save();

        processSpringAnimation( drasaviaInfoBalloonView, false );
	}

	/**
	 * Lifts the popup block, tears down the fragment manager and views, and removes the event
	 * listeners before super.
	 */
	@Override
	protected void onDestroy()
	{
		PopupManager.getInstance().blockPopup( "" );

		mMainFragmentManager.destory();

		if ( mFloatingView != null )
		{
			mFloatingView.destory();
			mFloatingView = null;
		}

		if ( mGlobalMenuView != null )
		{
			mGlobalMenuView.destory();
			// With the menu view null, `isShowableBonusFloatingView` returns false; with the
			// floating view null, `setShowFloatingView` returns early.
			mGlobalMenuView = null;
		}

		EventManager.instance.removeEventListenerAll();
		mStoreSnackbar = null;
		mTitleStoreSnackbar = null;

		if ( mTitleStateView != null )
		{
			mTitleStateView.destory();
			mTitleStateView = null;
		}

		if( animation != null )
		{
			animation = null;
		}

		MemoryUtil.clearAll( this );
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Rebuilds or retitles the store snackbar for the last-read store article on every resume.
		mArticleState = ArticleDAO.getInstance().selectLastReadArticleAll(ArticleDAO.Service.STORE);
		if ( mArticleState != null )
		{
			makeSnack();
		}

		isSnackbarShow = false;

		// 外部ブラウザからの版元ページからの遷移
		if ("android.intent.action.VIEW".equals( getIntent().getAction() ))
		{
			// Changing the action to MAIN makes sure a later resume does not handle the same
			// browser link again.
			getIntent().setAction( Intent.ACTION_MAIN );

			directArticleListOrDetailFromOutBrowser( getIntent() );
		}

		if ( TextUtils.isEmpty( DrasaviaState.advertiginID ) )
		{
			// `getAdvertisingIdInfo` blocks and may not run on the main thread, so it runs on a
			// plain thread; failures leave the id empty, to be retried on a later resume.
			new Thread(() -> {
				try
				{
					DrasaviaState.advertiginID = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext()).getId();
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}
			} ).start();
		}

		// Only a logged-in user still flagged as novice is checked. A server answer of "N" clears
		// the flag, refreshes home and tags the push profile. Malformed replies are ignored.
		if ( PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(), "setting.dat" ).getBoolean( "isnovice", true ) && DrasaviaState.isLogin )
		{
			ApiUtil.getNoviceCheck( getApplicationContext(), new ApiListener()
			{
				@Override
				public void onComplete( ApiResponse response )
				{
					try
					{
						JSONObject data = new JSONObject( response.getRet() );

						if ( data.has( "data" ) && data.getJSONObject("data").has( "novice" ) )
						{
							if ( data.getJSONObject("data").getString("novice").equals( "N" ) )
							{
								PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(), "setting.dat").setBoolean( "isnovice", false ).save();
								RequestManager.instance.requestHome( true );

								OneSignalManager.sendTag( "is_novice", "N" );
							}
					    }
				    } catch( Exception e ) { }
			    }
		    });
		}

		ADManager.getIns().onResume();

		DebugLog.v( "--------------- DISPLAY_POPUP MAIN ---------------", ( isShowableBonusFloatingView() ) && ( LoginEventManager.getIns().isDataAD() ) );

		// The floating view is hidden on both branches; only the showable-tab branch with a data
		// ad schedules a readiness check after 500 ms.
		if ( ( ( isShowableBonusFloatingView() ) && ( LoginEventManager.getIns().isDataAD() ) ))
		{
			new Handler().postDelayed( this::isReadyAd, 500 );

			if ( mFloatingView != null )
			{
				mFloatingView.hide();
			}
		}
		else
		{
			if ( mFloatingView != null )
			{
				mFloatingView.hide();
			}
		}

		OneSignalManager.setDeviceToken( getApplicationContext() );
	}

	private void directArticleListOrDetailFromOutBrowser( Intent intent )
	{
		if( ADManager.getIns().isActive() )
		{
			mUntreatedIntent = intent;
			mTypeUntreatedIntent = 1;
		}
		else
		{
			Uri uri = intent.getData();
			if (uri == null) return;

			String url = uri.toString();

			if (url.startsWith("http://"))
			{
				url = ActivityUtil.getConvertHttpUrlToUrlScheme(uri);
			}
			else
			{
				url = uri.toString();
			}

			if ( url.startsWith( "http://" ) )
			{
				ActivityUtil.startActivityWebview( this.getApplicationContext(), uri.toString(), "" );
			}
			else
			{
				ActivityUtil.startUrlScheme( this, url );
			}
		}
	}

	/**
	 * Shows the update notice at most once per app version code. The version is saved before the
	 * request, so a failed request is not retried for that version.
	 */
	private void getUpdatePopup()
	{
		PreferenceManager.PreferenceObject po = PreferenceManager.instance.pref( DrasaviaApplication.getIns().getApplicationContext() , "setting.dat" );
		if ( po.getInt( "updatenotice", 0 ) != DrasaviaState.appVersionCode )
		{
			po.setInt( "updatenotice", DrasaviaState.appVersionCode ).save();

			ApiUtil.getPopupUpdateNotice( getApplicationContext(), new ApiListener()
			{
				@Override
				public void onComplete( ApiResponse response )
				{
					try
					{
						JSONObject data = new JSONObject( response.getRet() );
						// The popup appears only when the server's version equals the running one;
						// the "more" button is added only for a non-empty url.
						if ( data.has( "version" ) && Integer.parseInt( data.getString( "version" ) ) == DrasaviaState.appVersionCode )
						{
							String title = data.getString( "title" );
							final String url = data.getString( "url" );
							String contents = data.getString( "contents" );

							if ( getApplicationContext() != null )
							{
								PopupDialog dialog = PopupDialog.create( MainActivity.this )
										.setTitle( title ).setContent( contents );
								if ( !url.equals( "" ) )
								{
									dialog.setButton( R.string.drawer_menu_more, v -> ActivityUtil.startActivityWebview( getApplicationContext(), url, "" ) );
								}

								dialog.show();
							}
						}
					}
					catch ( JSONException e )
					{
						e.printStackTrace();
					}
				}
			} );
		}
	}

	/**
	 * Reads the deeplink url and referer from the launching intent, opens the url, then records
	 * the view using its numeric `titleno` parameter. A missing or non-numeric `titleno` throws
	 * after the url has already opened, and is only printed.
	 */
	private void fromDeeplink()
	{
		String url = getIntent().getStringExtra( "deeplinkurl" );
		String referer = getIntent().getStringExtra( "deeplinkreferer" );

		ActivityUtil.startUrlScheme( getApplicationContext(), url );

		try
		{
			Uri uri = Uri.parse( url );
			ApiUtil.saveDeeplink( this, Integer.parseInt( uri.getQueryParameter( "titleno" ) ), referer );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	//Push
	private void fromGcm( Intent intent )
	{
		// Parks the intent as type 2 while the launcher ad is active.
		if ( ADManager.getIns().isActive() )
		{
			mUntreatedIntent = intent;
			mTypeUntreatedIntent = 2;
			return;
		}

		GaUtil.eventTrack( "pushNotify", "bunnerPress", "addBunner2", (long) 1 );

		final String noStr = intent.getStringExtra( "NOTIFICATION_PUSH_NO" );
		if ( noStr != null )
		{
			GaUtil.eventTrack( "pushNotify", "bunnerPress", "addBunner" + "_" + noStr, (long) 1 );

			NClickUtil.nclick( "drasaviaCommonApp.Launch.PushNotify", "", "", noStr );

			// Each push number is acted on once: the first tap saves it to "push.dat", and a later
			// tap with the same number returns here.
			if ( PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(), "push.dat" ).getBoolean( noStr, false ) ) return;

			PreferenceManager.instance.pref( DrasaviaApplication.getIns().getApplicationContext(), "push.dat" ).setBoolean( noStr, true ).save();
		}

		// Bookmark pushes open a bookshelf URL scheme, or otherwise the bookshelf tab.
		if ( intent.getBooleanExtra( "NOTIFICATION_BOOKMARK", false ) )
		{
			String url = intent.getStringExtra( "NOTIFICATION_PUSH_URL" );
			if ( !(TextUtils.isEmpty( url )) && url.startsWith( "drasavia://bookshelf" ) )
			{
				ActivityUtil.startUrlScheme( getApplicationContext(), url );
			}
			else
			{
				changeGlobalMenu( TAB_PT_BOOKSHELF );
			}
		}
		else
		{
			boolean isNoticeAlert = intent.getBooleanExtra( "NOTIFICATION_NOTICE", false );
			String url = intent.getStringExtra( "NOTIFICATION_NOTICE_URL" );

			// Notice pushes decode the URL-encoded target, then open app-scheme links in place and
			// anything else in a web view.
			if ( isNoticeAlert && !( "".equals( url ) ) )
			{
				try
				{
					url = URLDecoder.decode( url, "UTF-8" );
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}

				if ( url.startsWith( "drasavia://" ) )
				{
					ActivityUtil.startUrlScheme( getApplicationContext(), url );
				}
				else
				{
					Intent in = new Intent( MainActivity.this, WebViewActivity.class );
					in.putExtra( "WEB_URL", url );

					startActivity( in );
				}
			}
		}
	}

	//Push
	private void fromLocalPush( Intent intent )
	{
		// Parks the intent as type 3 while the launcher ad is active; local pushes without a push
		// number do nothing.
		if( ADManager.getIns().isActive() )
		{
			mUntreatedIntent = intent;
			mTypeUntreatedIntent = 3;
			return;
		}

		final String noticeNo = intent.getStringExtra( "NOTIFICATION_PUSH_NO" );
		if ( noticeNo != null )
		{
			// Uses the same "push.dat" record as `fromGcm`, so a number already handled by either
			// path is skipped.
			if ( PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(), "push.dat" ).getBoolean( noticeNo, false ) ) return;

			PreferenceManager.instance.pref( DrasaviaApplication.getIns().getApplicationContext(), "push.dat" ).setBoolean( noticeNo, true ).save();

			String url = intent.getStringExtra( "NOTIFICATION_PUSH_URL" );

			if ( !( "".equals( url ) ) )
			{
				try
				{
					url = URLDecoder.decode( url, "UTF-8" );
				}
				catch (Exception e){}

				if ( url.startsWith( "drasavia://" ) )
				{
					ActivityUtil.startUrlScheme( getApplicationContext(), url );
				}
				else
				{
					Intent in = new Intent(this, WebViewActivity.class);
					in.putExtra( "WEB_URL", url );

					startActivity( in );
				}
			}
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		// Tears down the launcher ad and re-enables login events whenever the activity leaves the
		// screen.
		ADManager.getIns().destory();

		LoginEventManager.getIns().setIsEnable( true );
	}
	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		getMenuInflater().inflate( R.menu.top_menu, menu );
		// Inflates the shared top menu but keeps its ranking item hidden on this screen.
		menu.findItem( R.id.ranking_icon_menu ).setVisible(false);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu( Menu menu )
	{
		// Leaves the menu as inflated; the `invalidateOptionsMenu` call in `changeGlobalMenu` only
		// triggers this pass.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		// A click arriving too soon after the last one is consumed and ignored.
		if ( !DrasaviaUtil.enableClickFastCheck() ) return true;

		switch ( item.getItemId() )
		{
		case android.R.id.home:
			processSpringAnimation( drasaviaInfoBalloonView, false );
			openDrawers();
			return true;
		}

		return super.onOptionsItemSelected( item );
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );

		switch ( requestCode )
		{
		case 88:
			{
				// Looks at the activity's own intent, not `data`. With extras, it runs a pending
				// deeplink once, clears the flag and returns before the `is_selected_home` check.
				// Without extras it tries the update popup.
				Bundle bundle = getIntent().getExtras();
				if ( bundle != null )
				{
					if ( bundle.getBoolean( "fromdeeplink", false ) )
					{
						fromDeeplink();
					}
					getIntent().putExtra( "fromdeeplink", false);
					return;
				}
				else
				{
					getUpdatePopup();
				}

			}
			break;
		case 501://app_info,logininfo更新
			ApiUtil.getApplicationInfoAndLoginInfo( getApplicationContext() );
			break;
		case 3:
			// Schedules the floating bonus view, subject to the tab check in
			// `setShowFloatingView`.
			setShowFloatingView( true, true );
			break;
		}


		// A child screen can return `is_selected_home` to close the drawers.
		if ( data != null && data.getBooleanExtra( "is_selected_home", false) )
		{
			goHome();
		}
	}

	public void goHome()
	{
		closeDrawers();
	}

	/**
	 * Works only on the passed intent; `getIntent()` still returns the launching one because
	 * `setIntent` is not called. For example, "maincurrentpage" 1, "isnovel" true and
	 * "tabposition" 2 open the official tab in novel mode and send the week fragment to position
	 * 2.
	 */
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent( intent );

		DebugLog.v( "##Memory## " , "MainActivity" , "onNewIntent" );

		closeDrawers();

		int type = intent.getIntExtra("maincurrentpage", 0);
		changeGlobalMenu( type );
		boolean isNovel = intent.getBooleanExtra("isnovel", false);

		// Applies the requested mode after the tab switch, so the fragment manager already shows
		// the target tab.
		changeMangaNovel( ( isNovel )?TitleStateView.MangaNovel.Novel:TitleStateView.MangaNovel.Manga );

		switch(type)
		{
		case TAB_PT_OFFICIAL:

			int position = intent.getIntExtra("tabposition", -1 );
			MainFragmentManager.FragmentType fragmentType = isNovel ? MainFragmentManager.FragmentType.OfficialNovel : MainFragmentManager.FragmentType.OfficialManga;

			mTitleStateView.setMangaNovel( (!(isNovel) ? TitleStateView.MangaNovel.Manga : TitleStateView.MangaNovel.Novel ) );

			MainWeekFragment weekFragment = (MainWeekFragment)mMainFragmentManager.getFragment( fragmentType );
			if ( weekFragment != null )
			{
				weekFragment.direct(position);
			}

			break;

        case TAB_PT_BEST_CHALLENGE:

            String genreName = intent.getStringExtra("tabtitle");

            if( !(TextUtils.isEmpty(genreName)) )
            {
                MainBestChallengeFragment bestChallengeFragment = (MainBestChallengeFragment)mMainFragmentManager.getFragment( (isNovel) ? MainFragmentManager.FragmentType.BestChallengeNovel : MainFragmentManager.FragmentType.BestChallengeManga );
                if( bestChallengeFragment != null )
                {
                    bestChallengeFragment.direct(genreName);
                }
            }

            break;

		case TAB_PT_STORE:

			String tabTitle = intent.getStringExtra("tabtitle");
			if ( !( TextUtils.isEmpty( tabTitle ) ) )
			{
				MainStoreFragment storeFragment = (MainStoreFragment) mMainFragmentManager.getFragment( MainFragmentManager.FragmentType.Store );
				if ( storeFragment != null )
				{
					storeFragment.setDirectKey( tabTitle );
					storeFragment.direct();
				}
			}

			break;

        case TAB_PT_BOOKSHELF:
            int tabposition = intent.getIntExtra("tabposition", -1);
            int typeposition = intent.getIntExtra("typeposition", -1);

            MainBookshelfFragment bookshelfFragment = (MainBookshelfFragment) mMainFragmentManager.getFragment( MainFragmentManager.FragmentType.BookShelf );

            // The bookshelf jump needs both the type and tab positions; either left at -1 skips
            // it.
            if( (typeposition != -1) && (tabposition != -1) )
            {
                if( bookshelfFragment != null )
                {
                    bookshelfFragment.direct( typeposition, tabposition );
                }
            }

            break;

		}

		// 外部ブラウザからの版元ページからの遷移
		if ( "android.intent.action.VIEW".equals( intent.getAction() ) )
		{
			Uri uri = intent.getData();
			if (uri == null) return;

			String url = uri.toString();

			if ( url.startsWith( "http://" ) )
			{
				url = ActivityUtil.getConvertHttpUrlToUrlScheme(uri);
			}
			else
			{
				url = uri.toString();
			}

			if ( url.startsWith( "http://" ) )
			{
				ActivityUtil.startActivityWebview( this.getApplicationContext(), uri.toString(), "" );
			}
			else
			{
				ActivityUtil.startUrlScheme( this, url );
			}

			return;
		}

		processActionScheme( intent );

		try
		{
			if ( !(TextUtils.equals( String.valueOf( GlobalInfoUser.userNo ), "0" )))
			{
				ToastIAPServiceProvider.INSTANCE.queryConsumablePurchases( this, GlobalInfoPath.getPurchaseConsumeUrl(), GlobalInfoUser.accessToken, DrasaviaUtil.getCertification() );
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
			requestRecovery();
		}
	}

	/**
	 * Checks the "gcm" flag first, then "local_gcm", then a share action. Only the first match
	 * runs, and a share without a data URI does nothing.
	 */
	public void processActionScheme( Intent intent )
	{
		try
		{
			boolean isFirebaseDeepLink = intent.getBooleanExtra( "gcm" , false );
			boolean isLocalPush = intent.getBooleanExtra( "local_gcm", false );
			boolean isShare = Intent.ACTION_SEND.equals( intent.getAction() );


			if ( isFirebaseDeepLink )
			{
				fromGcm( intent );
			}
			else if ( isLocalPush )
			{
				fromLocalPush( intent );
			}
			else if ( isShare )
			{
				Uri uri = intent.getData();

				if ( uri != null )
				{
					ActivityUtil.startUrlScheme( this, uri.toString() );
				}
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// Only volume and back keys are handled; every other key returns false without calling
		// super.
		boolean ret = false;
		switch ( keyCode )
		{
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			ret = super.onKeyDown( keyCode, event );
			break;

		case KeyEvent.KEYCODE_BACK:
			//--------------------------------------
			// バックキー
			//--------------------------------------
			if ( isDrawerOpen() )
			{
				closeDrawers();
				return true;
			}

			ret = DrasaviaUtil.closeBackbutton( this, keyCode, event );
			break;
		}

		return ret;
	}

	@Override
	public void onEventListener( String type, Object data )
	{
		super.onEventListener( type, data );

		if ( "registgcmid".equals( type ) )
		{
			ApiUtil.setURLtoGCMDeviceToken( getApplicationContext() );
		}
		else if ( "logintokenerror".equals( type ) )
		{
			//トークンエラーをリセット
			GlobalInfoUser.accountInfoError( this );
			DrasaviaState.isLoginTokenError = false;
		}
		else if ( "storeNewDispStartDt".equals( type ) )
		{
			checkStoreNewMark();
		}
		else if ( "homecardfragmentcreated".equals( type ) )
		{
			LoginEventManager.getIns().setIsEnable( true );
			setShowFloatingView( true,true );
		}
		else if ( "launcheradcomplete".equals( type ) )
		{
			boolean isCallRegistration = false;

			try
			{
				// The event data is read as a boolean; a missing or non-boolean value leaves it
				// false.
				isCallRegistration = (boolean)data;
			}
			catch( Exception e ) {}

			// A parked intent is replayed by type; only when none is parked does a true flag load
			// the startup popups.
			switch ( mTypeUntreatedIntent)
			{
			case 1: // 外部ブラウザからの版元ページからの遷移
				directArticleListOrDetailFromOutBrowser( mUntreatedIntent );
				break;

			case 2: // Push
				fromGcm( mUntreatedIntent );
				break;

			case 3: // LocalPush
				fromLocalPush( mUntreatedIntent );
				break;

			default:
				if ( isCallRegistration )
				{
					loadPopup();
				}
			}
		}
		else if ( "launcheradclose".equals( type ) )
		{
			// Loads the startup popups and starts the floating view only when it is not already
			// visible.
			loadPopup();

			if ( mFloatingView.getVisibility() != View.VISIBLE )
			{
				LoginEventManager.getIns().setIsEnable( true );

				setShowFloatingView( true, true );
			}
		}
		else if ( "logineventadclose".equals( type ) )
		{
			// Rechecks reward readiness only when the login event carries a data ad.
			if( LoginEventManager.getIns().isDataAD() ) isReadyAd();
		}
		else if ( "launcheradcloseformviewpager".equals( type ) )
		{
			if ( isShowableBonusFloatingView() )
			{
				LoginEventManager.getIns().setIsEnable( true );

				setShowFloatingView( true,true );
			}
		}
		else if ( "customadcomplete".equals( type ) )
		{
			if ( mFloatingView.getVisibility() != View.VISIBLE )
			{
				LoginEventManager.getIns().setIsEnable( true );

				setShowFloatingView( true,true );
			}
		}
		else if ( "homefiveadstart".equals( type ) )
		{
			LoginEventManager.getIns().setIsEnable( true );

			setShowFloatingView( true, true );

			DebugLog.d( "HOME_FIVE_AD_START" );
		}
		else if ( "keepvideonotshow".equals( type ) )
		{
			LoginEventManager.getIns().setIsEnable( true );

			setShowFloatingView( isShowableBonusFloatingView(), true );
		}
	}

	/**
	 * The floating view may show the ad only on a showable tab with a data ad present.
	 */
	private void emitFloatingAdReady()
	{
		boolean isEnable = isShowableBonusFloatingView() && LoginEventManager.getIns().isDataAD();

		if ( mFloatingView != null )
		{
			mFloatingView.onADReady( isEnable );
		}
	}

	/**
	 * Returns false after `onDestroy`; otherwise true only for the home, official and bookshelf
	 * tabs.
	 */
	private boolean isShowableBonusFloatingView()
	{
		if ( mGlobalMenuView == null ) return false;

		return ( mTabPosition == TAB_PT_HOME || mTabPosition == MainActivity.TAB_PT_OFFICIAL || mTabPosition == MainActivity.TAB_PT_BOOKSHELF );
	}

	@Override
	public void onConnectionFailed( ConnectionResult result )
	{
		// Shows the connection error text in a popup dialog.
		PopupDialog.create( this ).setContent( result.getErrorMessage() ).show();
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// Checks the network on every start and warns when offline.
		if ( !NetworkState.getIns().isNetworkConnected() )
		{
			//-----------------------------
			// ネットワークに接続していない
			//-----------------------------
			showNetworkState(false);
		}
	}

	/**
	 * Only the offline case does anything; a true argument leaves any shown warning in place. The
	 * snackbar is anchored on the content root's first child, its text is sized in pixels from a
	 * dimension and limited to two lines, and its action opens the download list.
	 */
	public void showNetworkState(boolean isConnected)
	{
		try
		{
			ViewGroup mainView = (ViewGroup) findViewById( android.R.id.content);
			mainView = (ViewGroup) mainView.getChildAt(0);

			if( !isConnected )
			{
				mSnbNetworkError = Snackbar.make( mainView, R.string.network_error_ment, Snackbar.LENGTH_LONG)
						.setActionTextColor( getResources().getColor( R.color.drasavia ) );
				mSnbNetworkError.setAction( R.string.network_error_btn, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						ActivityUtil.startActivity(MainActivity.this.getApplicationContext(), ArticleListDownLoadListActivity.class);
					}
				});
				TextView txtView = mSnbNetworkError.getView().findViewById(R.id.snackbar_text);
				txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.snackbar_font_size));
				txtView.setPadding(0, 0, 0, 0);
				txtView.setMaxLines(2);

				mSnbNetworkError.show();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void showProfilePopup()
	{
		// Opens the profile dialog when gender is unset, or birthday is empty or the literal
		// "未設定".
		if( ( GlobalInfoUser.userSexType == EnumGender.NONE ) || TextUtils.isEmpty(GlobalInfoUser.userBirth) || TextUtils.equals( GlobalInfoUser.userBirth, "未設定" ) )
		{
			DialogActivity.startActivity( this, ProfileSeleteFragment.newInstance(), false, false );
		}
	}

	/**
	 * Guests see a reminder using request code 9. Its first button starts registration with
	 * request code 30, while the second button and cancel fall through to the profile prompt.
	 * Non-guests go to the profile prompt directly.
	 */
	public void showRemainderPopup()
	{
		if( GlobalInfoUser.isGuest )
		{
			DialogActivity.startActivity(this, LoginAlertFragment.newInstance("reminderAlert").setCallbackListener(new LoginAlertFragment.CallbackListener()
			{
				@Override
				public void onBtn1()
				{
					NClickUtil.nclick("drasaviaCommonApp.DialogGuestReminder.doneBT", "", "", "");
					ActivityUtil.startActivityRegistrationForResult(MainActivity.this, 30);
				}

				@Override
				public void onBtn2()
				{
					NClickUtil.nclick("drasaviaCommonApp.DialogGuestReminder.cancelBT", "", "", "");
					showProfilePopup();
				}

				@Override
				public void onBtn3(){}

				@Override
				public void onCancel()
				{
					NClickUtil.nclick("drasaviaCommonApp.DialogGuestReminder.closeBT", "", "", "");
					showProfilePopup();
				}
			}), false, false, 9);
		}
		else
		{
			showProfilePopup();
		}
	}

	/**
	 * Builds the store snackbar once and reuses it, replacing its text with a custom layout at
	 * index 0; each call only refreshes the title from `mArticleState`.
	 */
	private void makeSnack()
	{
		if ( mArticleState == null ) return;

		try
		{
			if ( ( mStoreSnackbar == null) || ( mTitleStoreSnackbar == null ) )
			{
				mStoreSnackbar = Snackbar.make( mCoordinatorLayout, "", Snackbar.LENGTH_INDEFINITE );
				Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) mStoreSnackbar.getView();

				TextView textView = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
				textView.setVisibility(View.INVISIBLE);

				View custom_view = LayoutInflater.from(this).inflate(R.layout.custom_snackbar_store_remind, null);

				mTitleStoreSnackbar = (TextView) custom_view.findViewById(R.id.store_snackbar_title);
				TextView close = (TextView) custom_view.findViewById(R.id.store_snackbar_close);
				TextView read = (TextView) custom_view.findViewById(R.id.store_snackbar_read);

				close.setOnClickListener(v -> {
					if (!DrasaviaUtil.enableClickFastCheck()) return;

					mStoreSnackbar.dismiss();
					isSnackbarShow = true;
					NClickUtil.nclick("drasaviaStoreApp.StoreTop.continueCloseBT", "", "", "", "");
				});

				read.setOnClickListener(v -> {
					if (!DrasaviaUtil.enableClickFastCheck()) return;

					if ( mArticleState != null )
					{
						int videoSelect = mArticleState.getPercent();

						// Opens the store detail for the last-read article with request code 20,
						// passing its stored percent as the video selection.
						ActivityUtil.startActivityStoreDetailMain( this, 20, mArticleState.getTitleNo(), mArticleState.getArticleNo(), videoSelect, false, true );

						NClickUtil.nclick( "drasaviaStoreApp.StoreTop.continueBT", "", "", "" + mArticleState.getTitleNo(), "" + mArticleState.getArticleNo() );
					}
				});

				snackbarLayout.addView(custom_view, 0);
			}

			mTitleStoreSnackbar.setText( mArticleState.getTitleName() );
		} catch (Exception e){e.printStackTrace();}
	}

	/**
	 * Hiding also defaults an empty favourite genre to "0" and refreshes the genre button.
	 */
	public void setShowFloatingView( boolean value )
	{
		setShowFloatingView( value, false );

		if( !value )
		{
			setFavGenre();
			setLikeSettingButtonView();
		}
	}

	public void setShowFloatingView( boolean value, boolean isSchedule )
	{
		if( mFloatingView == null ) return;

		// A hide request always passes, while a show request passes only on a showable tab.
		if ( isShowableBonusFloatingView() || !( value ) )
		{
			mFloatingView.goStart( value, isSchedule );
		}
	}

	private void showSnack()
	{
		// Skips when the user closed the snackbar since the last resume, or when no store article
		// exists.
		if ( isSnackbarShow ) return;
		if ( mArticleState == null ) return;

		mStoreSnackbar.show();
	}

	private void dismissSnack()
	{
		// Dismisses only a snackbar that is currently shown.
		if( mArticleState == null ) return;
		if ( mStoreSnackbar != null && mStoreSnackbar.isShown() )
		{
			mStoreSnackbar.dismiss();
		}
	}

	@Override
	public void onColorChange(int color)
	{
		// Passes the colour from a fragment to the selected menu item.
		if( mGlobalMenuView != null )
		{
			mGlobalMenuView.setSelectedViewColor( color );
		}
	}

	@Override
	public RecyclerView.OnScrollListener getListener()
	{
		// The single listener shared by every fragment list, so each scroll drives the same
		// floating view.
		return onScrollListener;
	}

	@Override
	public void onReady(int type)
	{
		DebugLog.v( "##RewardedVideos##", "MainActivity onReady ", type );

		// Any reward type becoming ready triggers the same login-video readiness check.
		isReadyAd();
	}

	@Override
	public void onNoAd(int type)
	{

	}
}
