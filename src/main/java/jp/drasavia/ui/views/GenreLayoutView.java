/*
 * Builds a vertically scrolling genre picker from a CategoryListVO: init stores the UseType and
 * initView fills one inner vertical LinearLayout with an optional generation selector, a header,
 * rows of up to three genre tiles and a 1dp divider. The UseType decides which categories are
 * dropped, which images and backgrounds are used, and whether the generation selector exists at
 * all. The nested views hold a reference back to this view and read its listener fields when
 * tapped, so listeners may be set before or after init. A generation tap stores its index in the
 * selector, and later genre taps send that stored index along with the chosen category.
 */
package jp.drasavia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.data.CategoryListVO;
import jp.drasavia.data.CategoryListVO.CategoryVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.DisplayUtil;

public class GenreLayoutView extends NestedScrollView
{
	/**
	 * Single child of the scroll view; initView clears and refills it, so every row, header and
	 * divider lives here.
	 */
	private LinearLayout mInnerLayout;
	private Context mContext;
	private GenreView mLayout = null;
	/**
	 * Read directly by the nested tile views when clicked, so it can change after the tiles are
	 * built.
	 */
	OnGenreClickListener mGenreListener;
	/**
	 * Receives the category plus the current generation index; generation taps call it with a null
	 * category.
	 */
	OnGenreWithGenerationClickListener mGenreWithGenerationListener;

	/**
	 * Created only by initView for ranking types; stays null otherwise, which makes
	 * visibleGenerationSection a no-op.
	 */
	private GenreHeaderView mGenerationHeaderView;
	private GenreViewGenerationSection mGenerationSection;

	/**
	 * Same order as the four generation layouts in GenreViewGenerationSection, so a generation
	 * code from 0 to 3 indexes this array.
	 */
	public static int [] GENERATION_NAME_ID = {
		R.string.generation_all,
		R.string.generation_10,
		R.string.generation_20,
		R.string.generation_30
	};

	/**
	 * Set by init and read by initView and by every nested view built afterwards; initView before
	 * any init call sees null.
	 */
	UseType mUseType;

	/**
	 * Maps genreNo 18, 19 and 20 to description strings for the single-line tiles; other genres
	 * keep the layout's own description text.
	 */
	static Map<Integer, Integer>	CATEGORY_DESC = new HashMap<Integer, Integer>();
	static{
		CATEGORY_DESC.put(18, R.string.category_shortstory_desc);
		CATEGORY_DESC.put(19, R.string.category_middlestory_desc);
		CATEGORY_DESC.put(20, R.string.category_longstory_desc);
	}

	/**
	 * Each helper below is a fixed membership test; for example NovelOfficialRanking is both
	 * ranking and novel-white but not official.
	 */
	public enum UseType
	{
		OfficialRanking, OfficialSearch, NovelOfficialRanking, NovelOfficialSearch, Challenge, NovelChallenge;

		public static boolean isOfficial( UseType type )
		{
			return type == OfficialRanking || type == OfficialSearch;
		}

		public static boolean isSearch( UseType type )
		{
			return type == OfficialSearch || type == NovelOfficialSearch;
		}

		public static boolean isRanking( UseType type )
		{
			return type == OfficialRanking || type == NovelOfficialRanking;
		}

		public static boolean isNovelWhite( UseType type )
		{
			return type == NovelOfficialRanking || type == NovelOfficialSearch || type == NovelChallenge;
		}

		/**
		 * Returns false for every type, so the branches that test it keep the layout's default
		 * colours.
		 */
		public static boolean isNovelBlack( UseType type )
		{
			return false;
		}

	}

	/**
	 * This constructor builds the same inner layout as the two-argument constructor.
	 */
	public GenreLayoutView(Context context)
	{
		this(context, null);
	}

	/**
	 * Gives the scroll view full width and wrap-content height, then adds the inner vertical
	 * layout that all later content goes into.
	 */
	public GenreLayoutView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;

		FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutparams);

		mInnerLayout = new LinearLayout(context);
		mInnerLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		mInnerLayout.setOrientation(LinearLayout.VERTICAL);

		addView(mInnerLayout);
	}

	public interface OnGenreClickListener
	{
		void onSelectGenre(CategoryListVO.CategoryVO category);
	}

	public interface OnGenreWithGenerationClickListener
	{
		void onSelectGenre(CategoryListVO.CategoryVO category, int generationCode);
	}

	public void setOnGenreClickListener(OnGenreClickListener listener)
	{
		mGenreListener = listener;
	}

	public void setOnGenreWithGenerationClickListener(OnGenreWithGenerationClickListener listener)
	{
		mGenreWithGenerationListener = listener;
	}

	/**
	 * Must run before initView when the type matters, because initView and every child it builds
	 * read mUseType.
	 */
	public void init(CategoryListVO data, UseType useType)
	{
		mUseType = useType;
		initView(data);
	}

	public void initView(CategoryListVO data)
	{
		// Clearing first lets initView be called again with new data without stacking old rows.
		mInnerLayout.removeAllViews();

		// The generation header and selector go above everything else and exist only for
		// OfficialRanking and NovelOfficialRanking.
		if ( UseType.isRanking( mUseType ) ) {
			mGenerationHeaderView = new GenreHeaderView(mContext, getResources().getString(R.string.genre_generation), mUseType);
			mInnerLayout.addView(mGenerationHeaderView);

			mGenerationSection = new GenreViewGenerationSection(mContext, this, mUseType);
			mInnerLayout.addView(mGenerationSection);
		}

		// Only OfficialSearch gets the official search wording; every other type, ranking types
		// included, gets the challenge wording.
		String searchText = UseType.OfficialSearch == mUseType ? getResources().getString(R.string.official_search_text) : getResources().getString(R.string.challenge_search_text);
		addHeader(getResources().getString(R.string.genre_search, searchText));
		// Only the Section2 category list is shown; the filters below work on a new list each
		// time.
		List<CategoryVO> list2 = data.getCategoryList(CategoryListVO.Type.Section2);

		// Search types drop genreNo 0; for example genreNos [0, 1, 2, 15] become [1, 2, 15].
		if ( UseType.isSearch( mUseType ) ) {
			List<CategoryVO> list2_1 = new ArrayList<CategoryVO>();

			for ( CategoryVO o : list2 ) {
				if ( o.genreNo != 0 ) {
					list2_1.add( o );
				}
			}

			list2 = list2_1;
		}

		// Ranking types drop genreNo 15 instead, so [0, 1, 2, 15] become [0, 1, 2]; no type is
		// both search and ranking, so at most one filter runs.
		if ( UseType.isRanking( mUseType ) ){
			List<CategoryVO> list2_1 = new ArrayList<CategoryVO>();

			for ( CategoryVO o : list2 ){
				if ( o.genreNo != 15 ){
					list2_1.add( o );
				}
			}

			list2 = list2_1;
		}

		addSection(list2);
	}

	private void addHeader(CharSequence text)
	{
		GenreHeaderView header = new GenreHeaderView(mContext, text, mUseType);

		mInnerLayout.addView(header);
	}

	/**
	 * Packs categories into GenreView rows of three in list order and ends with a divider; an
	 * empty list adds only the divider.
	 */
	private void addSection(List<CategoryVO> data)
	{
		mLayout = null;
		int count = 0;

		// three genres per row
		for ( CategoryVO category : data )
		{
			// A new row starts at counts 0, 3, 6 and so on; seven categories give three rows, the
			// last holding one tile.
			if (count % 3 == 0)
			{
				mLayout = new GenreView(mContext, this, mUseType);
				mInnerLayout.addView(mLayout);
			}
			// mLayout is set on the first pass because count starts at 0, so this guard only
			// matters if that start changes.
			if (mLayout != null)
			{
				mLayout.addChildData( category );
			}
			count++;
		}

		borderline();
	}

	/**
	 * Adds one full-width GenreViewSection2 line per category instead of three-per-row tiles, then
	 * the same divider.
	 */
	private void addSection2(List<CategoryVO> data)
	{
		for ( CategoryVO category : data )
		{
			GenreViewSection2 layout2 = new GenreViewSection2( mContext, this, category, mUseType );

			mInnerLayout.addView(layout2);
		}

		borderline();
	}

	/**
	 * Shows or hides the generation header and selector together; the stored generation index is
	 * unchanged while hidden.
	 */
	public void visibleGenerationSection( boolean visible ){
		if ( mGenerationHeaderView == null || mGenerationSection == null )
			return;

		mGenerationHeaderView.setVisibility( visible ? View.VISIBLE : View.GONE );
		mGenerationSection.setVisibility( visible ? View.VISIBLE : View.GONE );
	}

	private void borderline()
	{
		View borderline = new View(getContext());
		if ( UseType.isNovelBlack( mUseType ) )
		{
			borderline.setBackgroundResource(R.color.novel_tab_background);
		}
		else
		{
			borderline.setBackgroundResource(R.color.g_94);
		}
		// Height is 1dp turned into pixels through DisplayUtil, so the line keeps the same
		// physical thickness on any screen density.
		borderline.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, (int) DisplayUtil.convertDpToPixel(1, mContext)));

		mInnerLayout.addView(borderline);
	}

	/**
	 * Clears the plain genre listener and this view's context field; the nested views keep their
	 * own context references.
	 */
	public void destory()
	{
		mGenreListener = null;
		mContext = null;
	}

	/**
	 * Four tappable generation cells whose selected index becomes the generation code sent with
	 * genre selections.
	 */
	private static class GenreViewGenerationSection extends FrameLayout
	{
		private Context mContext;
		private GenreLayoutView mParentView;
		private List<RelativeLayout> mLayoutList;
		private List<ImageView> mImageList;
		private UseType mUseType;
		/**
		 * Index of the last tapped cell, 0 to 3 in the order the cells are added to mLayoutList.
		 */
		private int mGenerationCode;

		public int getGenerationCode()
		{
			return mGenerationCode;
		}

		public void setGenerationCode(int code)
		{
			mGenerationCode = code;
		}

		public GenreViewGenerationSection(Context context, GenreLayoutView parent, UseType useType)
		{
			super(context);
			mContext = context;
			mParentView = parent;
			mLayoutList = new ArrayList<RelativeLayout>();
			mImageList = new ArrayList<ImageView>();

			mUseType = useType;

			initView();
		}

		public void initView()
		{
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with this view as root attaches the layout directly, so the lookups below
			// search the inflated tree.
			View v = inflater.inflate(R.layout.genre_generation, this);

			RelativeLayout layout1 = (RelativeLayout) v.findViewById(R.id.generation_all);
			mLayoutList.add(layout1);

			RelativeLayout layout2 = (RelativeLayout) v.findViewById(R.id.generation_10);
			mLayoutList.add(layout2);

			RelativeLayout layout3 = (RelativeLayout) v.findViewById(R.id.generation_20);
			mLayoutList.add(layout3);

			RelativeLayout layout4 = (RelativeLayout) v.findViewById(R.id.generation_30);
			mLayoutList.add(layout4);

			ImageView image1 = (ImageView) v.findViewById(R.id.generation_title_all);
			mImageList.add(image1);
			ImageView image2 = (ImageView) v.findViewById(R.id.generation_title_10);
			mImageList.add(image2);
			ImageView image3 = (ImageView) v.findViewById(R.id.generation_title_20);
			mImageList.add(image3);
			ImageView image4 = (ImageView) v.findViewById(R.id.generation_title_30);
			mImageList.add(image4);

			setOnClick();

			// Starts with the first cell (all generations) selected, giving code 0 before any tap.
			onGenerationButton(mLayoutList.get(0));

			if ( UseType.isNovelWhite( mUseType ) )
			{
				layout1.setBackgroundResource(R.drawable.list_selector_default);
				layout2.setBackgroundResource(R.drawable.list_selector_default);
				layout3.setBackgroundResource(R.drawable.list_selector_default);
				layout4.setBackgroundResource(R.drawable.list_selector_default);
			}
			if ( UseType.isNovelBlack( mUseType ) )
			{
				layout1.setBackgroundResource(R.drawable.list_selector_default);
				layout2.setBackgroundResource(R.drawable.list_selector_default);
				layout3.setBackgroundResource(R.drawable.list_selector_default);
				layout4.setBackgroundResource(R.drawable.list_selector_default);
			}

			// Only NovelOfficialRanking swaps in the novel generation images; other types keep the
			// images from the layout.
			if ( mUseType == UseType.NovelOfficialRanking )
			{
				image1.setImageResource(R.drawable.novel_generation_all_on);
				image2.setImageResource(R.drawable.novel_generation_10_on);
				image3.setImageResource(R.drawable.novel_generation_20_on);
				image4.setImageResource(R.drawable.novel_generation_30_on);
			}
		}

		/**
		 * Every cell shares the same handler: update the selected index first, then report it with
		 * a null category.
		 */
		private void setOnClick()
		{
			int size = mLayoutList.size();

			for (int i = 0; i < size; i++)
			{
				mLayoutList.get(i).setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Must run before the callback so the listener receives the newly tapped
						// index, not the previous one.
						onGenerationButton( v );

						if (mParentView.mGenreWithGenerationListener != null)
						{
							mParentView.mGenreWithGenerationListener.onSelectGenre(null, mGenerationCode );
						}
					}
				});
			}
		}

		/**
		 * Finds the tapped view by identity in mLayoutList and stores its position; a view not in
		 * the list leaves the code unchanged.
		 */
		private void onGenerationButton(View v)
		{
			int size = mLayoutList.size();
			for (int i = 0; i < size; i++)
			{
				RelativeLayout layout = mLayoutList.get(i);
				if (v == layout)
				{
					mGenerationCode =  i;

					break;
				}
			}
		}
	}

	/**
	 * One full-width category line with icon, name and optional description.
	 */
	private static class GenreViewSection2 extends RelativeLayout
	{
		private Context mContext;

		private ImageView mImage;
		private TextView mText;
		private TextView mDesc;
		private GenreLayoutView mParentView;
		private UseType mUseType;
		private RelativeLayout mLayout;

		public GenreViewSection2(Context context, GenreLayoutView parent, CategoryVO category, UseType useType )
		{
			super(context);
			mContext = context;
			mParentView = parent;
			mUseType = useType;
			initChildView();
			initData( category );
		}

		public void initChildView()
		{
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.challenge_genre_line2, this);

			mLayout = (RelativeLayout) v.findViewById(R.id.challenge_category_line_layout);
			mImage = (ImageView) v.findViewById(R.id.challenge_category_icon_image);
			mText = (TextView) v.findViewById(R.id.challenge_category_icon_title);
			mDesc = (TextView) v.findViewById(R.id.challenge_category_icon_desc);
		}

		/**
		 * A non-null category gets its icon, name, description and a click handler; a null one
		 * only gets a white background with no handler.
		 */
		public void initData(final CategoryVO category)
		{
			if (category != null)
			{
				DefaultImageLoader.getInstance().displayImage(category.genreIcon, mImage);

				mLayout.setBackgroundResource(R.drawable.list_selector_default);
				mLayout.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (mParentView.mGenreListener != null)
						{
							mParentView.mGenreListener.onSelectGenre(category);
						}
						if ( mParentView.mGenreWithGenerationListener != null )
						{
							// Unlike the three-tile rows, this reads the generation selector
							// without a fallback to 0.
							mParentView.mGenreWithGenerationListener.onSelectGenre(category, mParentView.mGenerationSection.getGenerationCode());
						}
					}
				});

				mText.setText(category.genreName);

				// Looks up genreNo in CATEGORY_DESC; genreNo 19, for example, sets the
				// middle-story description.
				Integer desc = CATEGORY_DESC.get( category.genreNo );
				if ( desc != null )
				{
					mDesc.setText( getResources().getString(desc) );
				}
			}
			else
			{
				mLayout.setBackgroundResource( R.color.white );
			}
		}
	}

	/**
	 * One row of three category tiles, filled left to right by addChildData.
	 */
	private static class GenreView extends RelativeLayout
	{
		private Context mContext;

		private ImageView mImage1;
		private TextView mText1;
		private TextView mCount1;
		private RelativeLayout mLayout1;
		private ImageView mImage2;
		private TextView mText2;
		private TextView mCount2;
		private RelativeLayout mLayout2;
		private ImageView mImage3;
		private TextView mText3;
		private TextView mCount3;
		private RelativeLayout mLayout3;
		private GenreLayoutView mParentView;
		private UseType mUseType;
		/**
		 * Next slot to fill, starting at 1; slots never filled keep their inflated look and get no
		 * click handler.
		 */
		private int mIndex = 1;

		public GenreView(Context context, GenreLayoutView parent, UseType useType)
		{
			super(context);
			mContext = context;
			mParentView = parent;
			mUseType = useType;
			initChildView();
		}

		public void initChildView()
		{
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.challenge_genre_line, this);

			mLayout1 = (RelativeLayout) v.findViewById(R.id.challenge_category_icon_layout1);
			mImage1 = (ImageView) v.findViewById(R.id.challenge_category_icon_image1);
			mText1 = (TextView) v.findViewById(R.id.challenge_category_icon_title1);
			mCount1 = (TextView) v.findViewById(R.id.challenge_category_icon_count1);
			mLayout2 = (RelativeLayout) v.findViewById(R.id.challenge_category_icon_layout2);
			mImage2 = (ImageView) v.findViewById(R.id.challenge_category_icon_image2);
			mText2 = (TextView) v.findViewById(R.id.challenge_category_icon_title2);
			mCount2 = (TextView) v.findViewById(R.id.challenge_category_icon_count2);
			mLayout3 = (RelativeLayout) v.findViewById(R.id.challenge_category_icon_layout3);
			mImage3 = (ImageView) v.findViewById(R.id.challenge_category_icon_image3);
			mText3 = (TextView) v.findViewById(R.id.challenge_category_icon_title3);
			mCount3 = (TextView) v.findViewById(R.id.challenge_category_icon_count3);

			if ( UseType.isNovelBlack( mUseType ) )
			{
				mLayout1.setBackgroundResource(R.color.article_cell_noread);
				mLayout2.setBackgroundResource(R.color.article_cell_noread);
				mLayout3.setBackgroundResource(R.color.article_cell_noread);
			}
		}

		/**
		 * Fills slot 1, 2 or 3 by mIndex and then advances it; a fourth call matches no case and
		 * only increments mIndex, which is why addSection starts a new row every three categories.
		 */
		public void addChildData(CategoryVO category)
		{
			switch (mIndex)
			{
				case 1:
					fillContent(category, mImage1, mText1, mCount1, mLayout1);
					break;

				case 2:
					fillContent(category, mImage2, mText2, mCount2, mLayout2);
					break;

				case 3:
					fillContent(category, mImage3, mText3, mCount3, mLayout3);
					break;
			}

			mIndex++;
		}

		/**
		 * Fills one tile; a null category leaves the slot untouched.
		 */
		private void fillContent(final CategoryVO category, ImageView image, TextView text, TextView count, RelativeLayout layout)
		{
			if (category != null)
			{
				// For genreNo 0 under NovelOfficialRanking or NovelChallenge the icon comes from
				// GlobalInfoPath instead of the category's own genreIcon.
				if ( category.genreNo == 0 && (mUseType == UseType.NovelOfficialRanking||mUseType == UseType.NovelChallenge) )
				{
					DefaultImageLoader.getInstance().displayImage(GlobalInfoPath.getUrlNovelGenreAllImage(), image);
				}
				else{
					DefaultImageLoader.getInstance().displayImage(category.genreIcon, image);
				}

				text.setText(category.genreName);

				layout.setBackgroundResource(R.drawable.list_selector_default);
				layout.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (mParentView.mGenreListener != null)
						{
							mParentView.mGenreListener.onSelectGenre(category);
						}
						if ( mParentView.mGenreWithGenerationListener != null )
						{
							// Types without a generation selector send code 0, the same as the
							// selector's initial "all" choice.
							int generationCode = mParentView.mGenerationSection != null ? mParentView.mGenerationSection.getGenerationCode() : 0;
							mParentView.mGenreWithGenerationListener.onSelectGenre(category, generationCode);
						}
					}
				});
				// The count label is hidden for every filled tile.
				count.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Section title bar inflated from a layout, showing the given text.
	 */
	private static class GenreHeaderView extends RelativeLayout
	{
		public GenreHeaderView(Context context, CharSequence title, UseType useType)
		{
			super(context);
			init(title, useType);
		}

		private void init(CharSequence text, UseType useType)
		{
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.challenge_genre_header, this);

			RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.challenge_genre_header_layout);
			TextView tv = (TextView) v.findViewById(R.id.challenge_genre_header_text);
			tv.setText(text);

			// This colour change depends on isNovelBlack, so the layout's own colours stay in
			// place.
			if ( UseType.isNovelBlack( useType ) )
			{
				relativeLayout.setBackgroundResource(R.color.novel_tab_background);
				tv.setTextColor(getResources().getColor(R.color.novel_tab_text_off));
			}
		}
	}
}
