/*
 * Supplies the best-challenge pages for a ViewPager: for manga, page 0 is a MainChallengeFragment
 * and each later page a MainChallengeListFragment for the Order at that index, while for novel
 * every page is a list fragment. Titles and orders are parallel arrays, so MANGA_TITLES has to
 * line up with MANGA_ORDERS and NOVEL_TITLES with NOVEL_ORDERS index for index. reload asks each
 * registered list page whose genre differs from the adapter's to reload.
 */
package jp.drasavia.ui.main.bestchallenge;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import jp.drasavia.R;
import jp.drasavia.ui.adaptor.SmartFragmentStatePagerAdapter;

public class MainBestChallengePagerAdapter extends SmartFragmentStatePagerAdapter {
	public static int[] MANGA_TITLES = new int[]{
			R.string.challenge_tab_top,
			R.string.challenge_tab_new,
			R.string.challenge_tab_serialization,
			R.string.challenge_tab_newarrived,
			R.string.challenge_tab_update,
			R.string.challenge_tab_populer_female,
			R.string.challenge_tab_populer_male,
			R.string.challenge_tab_comment,
			R.string.challenge_tab_total,
			R.string.challenge_tab_heart,
			R.string.challenge_tab_school
	};
	public static int[] NOVEL_TITLES = new int[]{
			R.string.challenge_tab_new,
			R.string.challenge_tab_newarrived,
			R.string.challenge_tab_update,
			R.string.challenge_tab_populer_female,
			R.string.challenge_tab_populer_male,
			R.string.challenge_tab_total,
			R.string.challenge_tab_complete,
	};


	/**
	 * BLANK fills index 0 so later indices line up with the titles; getItem builds a
	 * MainChallengeFragment there and never reads this entry.
	 */
	public static Order[] MANGA_ORDERS = new Order[]{
			Order.BLANK,
			Order.NEW,
			Order.SERIALIZATION,
			Order.NEWARRIVED,
			Order.UPDATE,
			Order.POPULARFEMALE,
			Order.POPULARMALE,
			Order.COMMENT,
			Order.TOTAL,
			Order.HEART,
			Order.SCHOOL
	};

	public static Order[] NOVEL_ORDERS = new Order[]{
			Order.NEW,
			Order.NEWARRIVED,
			Order.UPDATE,
			Order.POPULARFEMALE,
			Order.POPULARMALE,
			Order.TOTAL,
			Order.COMPLETE
	};

	private boolean mIsNovel;

	/**
	 * Each order carries an int code that getCode returns.
	 */
	public enum Order {
		BLANK(0),
		TOTAL(0x0a),
		UPDATE(0x01),
		NEWARRIVED(0x05),

		HEART(0xb),
		VIEW(0x08),
		COMMENT(0x09),
		NEW(0x06),
		POPULAR(0x0c),
		POPULARMALE(0xf),
		POPULARFEMALE(0x10),
		SCHOOL(0x11),
		SERIALIZATION(0x12),
		COMPLETE(0x13);

		Order(int code) {
			this.code = code;
		}

		public int getCode() {
			return this.code;
		}

		/**
		 * Only NEWARRIVED, UPDATE, HEART, VIEW and COMMENT return true; every other order returns
		 * false.
		 */
		public boolean isDefaultLayout(){
			switch (this) {
				case BLANK:
					return false;
				case NEWARRIVED:
					return true;
				case TOTAL:
					return false;
				case UPDATE:
					return true;
				case HEART:
					return true;
				case VIEW:
					return true;
				case COMMENT:
					return true;
				case NEW:
					return false;
				case POPULAR:
					return false;
				case POPULARMALE:
					return false;
				case POPULARFEMALE:
					return false;
				case SCHOOL:
					return false;
				case SERIALIZATION:
					return false;
				case COMPLETE:
					return false;
				default:
					return false;
			}
		}

		public int code;
	}

	private Context mContext;
	/**
	 * Starts at 0 and changes only through setGenre; reload compares it with each list page's
	 * genre.
	 */
	private int mGenre;

	public MainBestChallengePagerAdapter(Context c, FragmentManager fm, boolean isNovel) {
		super(fm);
		mContext = c;
		mIsNovel = isNovel;
	}

	public void setGenre(int genre){
		mGenre = genre;
	}

	@Override
	public Fragment getItem(int i) {
		// Manga index 3 gives a list page for MANGA_ORDERS[3], NEWARRIVED, and novel index 0 gives
		// one for NOVEL_ORDERS[0], NEW.
		if (!mIsNovel && i == 0){
			return MainChallengeFragment.newInstance();
		}
		return MainChallengeListFragment.newInstance(mIsNovel, !mIsNovel ? MANGA_ORDERS[i] : NOVEL_ORDERS[i]);
	}

	@Override
	public int getCount() {
		// This gives 11 manga pages and 7 novel pages, one per entry in the orders arrays.
		return !mIsNovel ? MANGA_ORDERS.length : NOVEL_ORDERS.length;
	}

	@Override
	public CharSequence getPageTitle(int i) {
		// Title lookups use the same index as getItem, so each tab label matches its page's order.
		return mContext.getString(!mIsNovel ? MANGA_TITLES[i] : NOVEL_TITLES[i]);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public void reload(){
		for (int i = 0; i < getCount(); ++i) {
			final Object obj = getRegisteredFragment(i);
			// Positions with nothing registered, and the manga top page, fail this instanceof test
			// and are skipped.
			if(obj instanceof MainChallengeListFragment){
				MainChallengeListFragment f = (MainChallengeListFragment) obj;
				// Pages already on the adapter's genre are left alone: with an adapter genre of 5,
				// a page on 5 is skipped and a page on 0 reloads.
				if(f != null && mGenre != f.mGenre){
					f.reload();
				}
			}
		}
	}
}
