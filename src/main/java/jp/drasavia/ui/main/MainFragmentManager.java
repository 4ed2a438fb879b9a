/*
 * Keeps one fragment per FragmentType in a container, tagged with the type's name, and switches
 * tabs by showing the chosen fragment and hiding all the others in one transaction, so hidden tabs
 * keep their views and state. setMainFragmentManager must be called first: showFragment and
 * clearExceptCurrentPage do nothing, and getFragment returns null, while mManager is null, and
 * destory sets it back to null. mCurrentType tracks the shown tab and is written to and read from
 * a Bundle so it survives recreation.
 */
package jp.drasavia.ui.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import jp.drasavia.ui.main.bestchallenge.MainBestChallengeFragment;
import jp.drasavia.ui.main.bookshelf.MainBookshelfFragment;
import jp.drasavia.ui.main.home.MainHomeFragment;
import jp.drasavia.ui.main.store.MainStoreFragment;
import jp.drasavia.ui.main.view.TitleStateView;
import jp.drasavia.ui.main.week.MainWeekFragment;
import jp.drasavia.utils.DebugLog;

public class MainFragmentManager {

	private static final String PARAM_CURRENT_TYPE = "param_current_type";
	private FragmentManager mManager = null;
	private int mContainerViewId;
	/**
	 * Stays Home until showFragment or a restore changes it.
	 */
	private FragmentType mCurrentType = FragmentType.Home;

	public enum FragmentType {
		Home,
		OfficialManga,
		OfficialNovel,
		BestChallengeManga,
		BestChallengeNovel,
		Store,
		BookShelf,
	}

	MainFragmentManager(){

	}

	void setMainFragmentManager(FragmentManager fragmentManager, int contanierViewId){
		mContainerViewId = contanierViewId;
		mManager = fragmentManager;
	}

	public Bundle onSaveInstanceState(Bundle outState){
		try {
			outState.putSerializable(PARAM_CURRENT_TYPE, mCurrentType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return outState;
	}

	protected void onRestoreInstanceState(Bundle outState) {
		// If the bundle lacks the key this yields null, which clearExceptCurrentPage checks for.
		mCurrentType = (FragmentType) outState.getSerializable(PARAM_CURRENT_TYPE);
	}

	void changeMangaNovel(TitleStateView.MangaNovel mangaNovel){
		DebugLog.v("##Memory## ",
				"MainFragmentManager changeMangaNovel mangaNovel = " + mangaNovel.name());
		DebugLog.v("##Memory## ",
				"MainFragmentManager changeMangaNovel mCurrentType = " + mCurrentType.name());
		// Only the four manga and novel tabs switch, and only to the other kind of the same
		// family; Home, Store and BookShelf have no case and are left alone. For example, while on
		// OfficialManga a Novel request shows OfficialNovel, and a Manga request returns at once.
		switch (mCurrentType){
			 case OfficialManga:
			 	if (mangaNovel == TitleStateView.MangaNovel.Manga) return;
				showFragment(FragmentType.OfficialNovel);
				break;
			 case OfficialNovel:
			 	if (mangaNovel == TitleStateView.MangaNovel.Novel) return;
			 	showFragment(FragmentType.OfficialManga);
			 	break;
			 case BestChallengeManga:
			 	if (mangaNovel == TitleStateView.MangaNovel.Manga) return;
			 	showFragment(FragmentType.BestChallengeNovel);
			 	break;
			 case BestChallengeNovel:
			 	if (mangaNovel == TitleStateView.MangaNovel.Novel) return;
			 	showFragment(FragmentType.BestChallengeManga);
			 	break;
		}
	}


	boolean isCurrentTypeOfficialManga(){
		return mCurrentType == FragmentType.OfficialManga;
	}

	boolean isCurrentTypeOfficialNovel(){
		return mCurrentType == FragmentType.OfficialNovel;
	}

	boolean isCurrentTypeBestChallengeManga(){
		return mCurrentType == FragmentType.BestChallengeManga;
	}

	boolean isCurrentTypeBestChallegeNovel(){
		return mCurrentType == FragmentType.BestChallengeNovel;
	}


	Fragment getFragment(FragmentType type){
		if (mManager == null) return null;
		return mManager.findFragmentByTag(type.toString());
	}

	void showFragment(FragmentType type){
		if (mManager == null) return;
		try {
			DebugLog.v("##Memory## ",
					"MainFragmentManager showFragment type = " + type.name());
			FragmentTransaction mFragmentTransaction = mManager.beginTransaction();

			// The tag lookup reuses a fragment already added for this type, so each type is built
			// at most once until it is removed.
			Fragment fragment = mManager.findFragmentByTag(type.toString());

			if (fragment == null) {
				// Home has no case of its own and is built by the default branch.
				switch (type) {
					case OfficialManga:
						fragment = MainWeekFragment.newInstance(true);
						break;
					case OfficialNovel:
						fragment = MainWeekFragment.newInstance(false);
						break;
					case BestChallengeManga:
						fragment = MainBestChallengeFragment
								.newInstance(MainBestChallengeFragment.Type.Manga);
						break;
					case BestChallengeNovel:
						fragment = MainBestChallengeFragment
								.newInstance(MainBestChallengeFragment.Type.Novel);
						break;
					case Store:
						fragment = MainStoreFragment.newInstance();
						break;
					case BookShelf:
						fragment = MainBookshelfFragment.newInstance();
						break;
					default:
						fragment = MainHomeFragment.newInstance();
						break;
				}
				// The tag is the type's name, which is what getFragment, showFragment and
				// clearExceptCurrentPage look up.
				mFragmentTransaction.add(mContainerViewId, fragment, type.toString());
			}
			mFragmentTransaction.show(fragment);
			// Every other fragment the manager holds is hidden, so exactly the chosen one stays
			// visible.
			for (Fragment f : mManager.getFragments()) {
				if (!f.equals(fragment)) {
					mFragmentTransaction.hide(f);
				}
			}

			mCurrentType = type;
			// commitNow applies the change at once, so a getFragment call right after finds the
			// fragment just added.
			mFragmentTransaction.commitNow();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 現在のページ以外を削除
	 */
	void clearExceptCurrentPage(){
		if (mCurrentType == null || mManager == null) return;

		FragmentTransaction mFragmentTransaction = mManager.beginTransaction();
		for (Fragment f : mManager.getFragments()) {
			// Fragments are matched to the current tab by tag; the removed ones are built again by
			// showFragment when next shown.
			if (!f.getTag().equals(mCurrentType.toString())) {
				mFragmentTransaction.remove(f);
			}
		}
		mFragmentTransaction.commitNow();
	}

	void destory(){
		// After this, showFragment, getFragment and clearExceptCurrentPage no longer touch the old
		// FragmentManager.
		mManager = null;
	}
}
