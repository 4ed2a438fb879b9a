/*
 * Builds a ranking card that shows several ranked item lists, in one of two modes chosen by the
 * number of content entries. With exactly two entries it uses list mode: prev/next buttons
 * labelled with each entry's tag, and columns ListLayoutWrapper columns that listSelectPage fills
 * starting at the chosen entry. Any other count uses grid mode: a tab strip with one thumbnail tab
 * per entry, plus a single GridLayoutWrapper whose grid gridSelectPage refills when a tab is
 * tapped. setData must run before either select method, because it creates the layouts they look
 * up by child index; a failure while filling a page hides the whole card view.
 */
package jp.drasavia.ui.main.fragment.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.ui.common.view.DrasaviaGridView;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.MemoryUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardRankTypeB extends BaseCardView implements View.OnClickListener
{
	private LinearLayout mCardLayout;
	private LinearLayout mCardTabLayout;
	private LinearLayout mCardContentLayout;
	private TextView mLeftButton;
	private TextView mRightButton;
	private LinearLayout.LayoutParams mLinearParam;
	private int page = 0;
	/**
	 * Number of content entries. It decides the mode and, in list mode, whether paging applies
	 * (more entries than columns).
	 */
	private int pageMax = 0;
	/**
	 * Pixel gaps shared with the wrapper classes; each GridLayoutWrapper overwrites both when it
	 * is constructed.
	 */
	private int spacing = 0;
	private int padding = 0;
	/**
	 * True when the card was last built in list mode; onClick ignores taps otherwise.
	 */
	private boolean isTypeList = true;
	private boolean isFirstPage = true;
	private boolean isLastPage = false;

	public CardRankTypeB(Context context, View view)
	{
		super(context, view);
	}


	@Override
	public void setData(JSONObject json)
	{
		super.setData(json);

		// Runs only while no layout has been built yet, so only the first setData sets the shared
		// spacing and the content padding here.
		if (mCardLayout == null)
		{
			spacing = DisplayUtil.dpToPx(1, getContext());
			padding = (int) DisplayUtil.convertDpToPixel(0, getContext());
			mContentView.setPadding(padding, 0, padding, 0);
		}
		pageMax = mListContent.length();
		// Exactly two entries select list mode. For example, 2 entries give list mode, while 1 or
		// 3 entries give grid mode.
		boolean tempTypeList = pageMax == 2;

		if (tempTypeList)
		{
			columns = getContext().getResources().getInteger(R.integer.card_rank_b_columns);
			line = getContext().getResources().getInteger(R.integer.card_rank_b_line);
			// In list mode the card is hidden and nothing is rebuilt when there are fewer entries
			// than list columns, for example 2 entries with 3 columns.
			if (pageMax < columns)
			{
				view.setVisibility(View.GONE);
				return;
			}
		}
		else
		{
			columns = getContext().getResources().getInteger(R.integer.card_rank_b_grid_columns);
			line = getContext().getResources().getInteger(R.integer.card_rank_b_grid_line);
		}

		// Old child views are removed and mCardLayout is reset to null, so the build block below
		// always runs and replaces the previous layout.
		mContentView.removeAllViews();
		MemoryUtil.clearAll(mListContent);
		mCardLayout = null;

		isTypeList = tempTypeList;
		// Equal-weight fill params, reused by every wrapper so that side-by-side columns split the
		// width evenly.
		mLinearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1f);

		if (mCardLayout == null)
		{
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (!isTypeList)
			{
				mCardLayout = (LinearLayout) inflater.inflate(R.layout.card_rank_b_grid, null);
				mCardTabLayout = (LinearLayout) mCardLayout.findViewById(R.id.card_rank_b_tab);
				mCardContentLayout = (LinearLayout) mCardLayout.findViewById(R.id.card_rank_b_content);

				// Grid mode holds a single GridLayoutWrapper, which gridSelectPage later fetches
				// as child 0.
				mCardContentLayout.addView(new GridLayoutWrapper(getContext()), mLinearParam);

				mCardTabLayout.removeAllViews();

				float spacing = DisplayUtil.dpToPx(getContext(), 4);
				float realw = DisplayUtil.getDisplayWidth(getContext()) - (spacing * 2f);
				float viewSize = DisplayUtil.dpToPx(getContext(), 70);
				spacing = DisplayUtil.dpToPx(getContext(), 4);
				float padding = DisplayUtil.dpToPx(getContext(), 10);
				int cnt = mListContent.length();

				if (DrasaviaState.isSmartphone)
				{
					float pl = realw - cnt * viewSize;
				}

				int margin2 = 20;

				for(int i = 0; i < cnt; i++)
				{
					try
					{
						// Copied to a final local so each tab's listener selects its own index.
						final int p = i;
						View view = View.inflate(getContext(), R.layout.card_rank_b_grid_tab_item, null);

						ImageView thum = (ImageView) view.findViewById(R.id.card_rank_b_grid_image_thum);
						ImageView area = (ImageView) view.findViewById(R.id.card_rank_b_grid_image_area);
						TextView title = (TextView) view.findViewById(R.id.card_rank_b_text);
						ImageView select = (ImageView) view.findViewById(R.id.crad_rank_b_select);

						JSONObject content = mListContent.getJSONObject(i);
						// Items are sorted by order, and the first item's thumbnail becomes the
						// tab image; an entry with no items throws here.
						JSONArray item = JSONUtil.sort(content.getJSONArray("items"), "order");
						String pathThm = getString(item.getJSONObject(0), "thm");

						DefaultImageLoader.getInstance().displayImage(pathThm, thum);
						title.setText(content.getString("tag"));

						view.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								gridSelectPage(p);
							}
						});

						// The last tab is added without params, so only the tabs before it get the
						// 20-pixel right margin from margin2.
						if (i == cnt - 1)
						{
							mCardTabLayout.addView(view);
						}
						else
						{
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							params.setMargins(0, 0, (int) margin2, 0);
							mCardTabLayout.addView(view, params);
						}
					}
					catch (Exception ex)
					{
						// The first failing entry ends the loop, so only the tabs built before it
						// are shown.
						break;
					}
				}

				// Starts on the first tab so the grid has content right away.
				gridSelectPage(0);
			}
			else
			{
				mCardLayout = (LinearLayout)inflater.inflate(R.layout.card_rank_b_list, null);
				mCardTabLayout = (LinearLayout) mCardLayout.findViewById(R.id.card_rank_b_tab);
				mCardContentLayout = (LinearLayout) mCardLayout.findViewById(R.id.card_rank_b_content);
				mLeftButton = (TextView) mCardLayout.findViewById(R.id.card_rank_b_prev);
				mRightButton = (TextView) mCardLayout.findViewById(R.id.card_rank_b_next);
				try
				{
					// Each button shows one entry's tag; list mode is only reached with entries 0
					// and 1 present.
					mLeftButton.setText(mListContent.getJSONObject(0).getString("tag"));
					mRightButton.setText(mListContent.getJSONObject(1).getString("tag"));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}

				// The buttons react to taps only on smartphones; elsewhere the page set by
				// listSelectPage(0) below stays in place.
				if (DrasaviaState.isSmartphone)
				{
					mLeftButton.setOnClickListener(this);
					mRightButton.setOnClickListener(this);
				}

				// One ListLayoutWrapper per column; listSelectPage reads them back by child index.
				for(int i = 0; i < columns; i++)
				{
					mCardContentLayout.addView(new ListLayoutWrapper(getContext()), mLinearParam);
				}

				listSelectPage(0);
			}

			mContentView.addView(mCardLayout);
		}
	}

	@Override
	public void onClick(View v)
	{
		if (isTypeList)
		{
			int select = 0;
			// The left button shows the page starting at entry 0, and the right button the page
			// starting at entry 1.
			if (v == mLeftButton)
			{
				select = 0;
			}
			else
			{
				select = 1;
			}

			listSelectPage(select);
		}
	}

	@SuppressWarnings("deprecation")
	private void listSelectPage(int start)
	{
		// Paging applies only with more entries than columns, for example 2 entries and 1 column.
		// The button for the page already shown is disabled, and the tab strip switches background
		// drawable.
		if ((pageMax > columns))
		{
			boolean isLeft = start == 0;

			mLeftButton.setEnabled(!isLeft);
			mRightButton.setEnabled(isLeft);

			mCardTabLayout.setBackgroundResource(isLeft ? R.drawable.card_rank_b_list_tab_r : R.drawable.card_rank_b_list_tab_l);
		}
		else
		{
			// Without paging, the tab strip gets a plain white background instead.
			mCardTabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		for (int i = 0; i < columns; i++)
		{
			// Column i shows entry start + i. When start + i passes the last entry, the lookup
			// throws and the catch hides the whole card.
			int p = start + i;

			try
			{
				JSONObject json = mListContent.getJSONObject(p);
				JSONArray itemJson = JSONUtil.sort(json.getJSONArray("items"), "order");
				ListLayoutWrapper layout = (ListLayoutWrapper) mCardContentLayout.getChildAt(i);
				layout.setItems(itemJson);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				view.setVisibility(View.GONE);
			}
		}
	}

	private void gridSelectPage(int page)
	{
		try
		{
			// The tab whose index equals page gets the active area image, an orange title and a
			// visible marker. All other tabs are reset, so only one tab looks selected.
			for(int i = 0; i < mCardTabLayout.getChildCount(); i++)
			{
				View view = mCardTabLayout.getChildAt(i);

				ImageView area = (ImageView) view.findViewById(R.id.card_rank_b_grid_image_area);
				TextView title = (TextView) view.findViewById(R.id.card_rank_b_text);
				ImageView select = (ImageView) view.findViewById(R.id.crad_rank_b_select);

				if (page == i)
				{
					area.setImageResource(R.drawable.card_rank_b_act);
					title.setTextColor(Color.parseColor("#ff8809"));
					select.setVisibility(View.VISIBLE);
				}
				else
				{
					area.setImageResource(R.drawable.card_rank_b_def);
					title.setTextColor(Color.parseColor("#ffffff"));
					select.setVisibility(View.INVISIBLE);
				}
			}

			// Child 0 is the GridLayoutWrapper added in setData.
			GridLayoutWrapper layout = (GridLayoutWrapper) mCardContentLayout.getChildAt(0);

			JSONObject pageJson = mListContent.getJSONObject(page);
			JSONArray itemJson = JSONUtil.sort(pageJson.getJSONArray("items"), "order");

			// A missing tagtitle throws and hides the card, as does any other failure in this
			// block.
			layout.setTitle(pageJson.getString("tagtitle"));
			layout.setItems(itemJson);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * グリッド Wrapper
	 *
	 */
	class GridLayoutWrapper extends LinearLayout
	{
		/**
		 * A non-scrolling, expanded grid whose column count is fixed when the wrapper is
		 * constructed.
		 */
		private DrasaviaGridView mGridView;
		public TextView mTitleView;

		public GridLayoutWrapper(Context context)
		{
			super(context);

			removeAllViews();
			setLayoutParams(mLinearParam);
			setOrientation(LinearLayout.VERTICAL);

			// Overwrites the outer card's spacing and padding fields, which later wrappers and the
			// grid spacing below read.
			spacing = DisplayUtil.dpToPx(4, getContext());
			padding = (int) DisplayUtil.convertDpToPixel(0, getContext());

			// The title strip is 36dp high. addView with layoutParams replaces the weighted params
			// that were set on the view just before.
			int h = (int) DisplayUtil.dpToPx(getContext(), 36);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, h);
			layoutParams.setMargins(0, 0, 0, padding / 2);

			mTitleView = new TextView(getContext());
			mTitleView.setSingleLine();

			Resources resource = getContext().getResources();
			mTitleView.setTextColor(resource.getColor(R.color.g_30));
			mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resource.getDimension(R.dimen.fs_14));
			mTitleView.setGravity(Gravity.CENTER_VERTICAL);
			mTitleView.setLayoutParams(mLinearParam);
			addView(mTitleView, layoutParams);

			mGridView = new DrasaviaGridView(getContext());
			mGridView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			mGridView.setStretchMode(DrasaviaGridView.STRETCH_COLUMN_WIDTH);

			mGridView.setScrollContainer(false);
			mGridView.setGravity(Gravity.CENTER);
			mGridView.setExpanded(true);
			mGridView.setFocusable(false);

			addView(mGridView);
			// columns is read only once, here, so the wrapper must be created after setData has
			// set columns for grid mode.
			mGridView.setNumColumns(columns);
			mGridView.setVerticalSpacing(spacing);
			mGridView.setHorizontalSpacing(spacing);
		}

		public void setTitle(String title)
		{
			if (mTitleView != null)
			{
				// A leading space offsets the title text.
				mTitleView.setText(" " + title);
			}
		}

		public void setItems(JSONArray items)
		{
			// A new adapter is set for every page, so the grid redraws fully with the new items.
			mGridView.setAdapter(new ContentAdapter(items));
		}
	}

	/**
	 * ラップ Wrapper(スマホはタイトルあり)
	 *
	 */
	class ListLayoutWrapper extends LinearLayout
	{
		/**
		 * Exists only on smartphones, where it is child 0 and the rank rows start at child 1.
		 */
		public TextView mTitleView;

		public ListLayoutWrapper(Context context)
		{
			super(context);

			setLayoutParams(mLinearParam);
			setOrientation(LinearLayout.VERTICAL);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 0, 0, padding / 2);

			if (DrasaviaState.isSmartphone)
			{
				mTitleView = new TextView(getContext());
				mTitleView.setSingleLine();

				Resources resource = getContext().getResources();
				mTitleView.setTextColor(resource.getColor(R.color.g_60));
				mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resource.getDimension(R.dimen.fs_14));
				mTitleView.setGravity(Gravity.CENTER);
				mTitleView.setLayoutParams(mLinearParam);
				addView(mTitleView, layoutParams);
			}

			// Pre-inflates line rows that stay hidden with GONE until setItems fills them, so a
			// column never shows more than line items.
			for (int i = 0; i < line; i++)
			{
				LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View child = li.inflate(R.layout.card_rank_a, null);

				LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams2.setMargins(0, 0, 0, spacing);

				addView(child, layoutParams2);

				child.setVisibility(View.GONE);
			}
		}

		public void setTitle(String title)
		{
			if (DrasaviaState.isSmartphone && mTitleView != null)
			{
				mTitleView.setText(title);
			}
			else
			{
				setHeaderTitle(title);
			}
		}

		public void setItems(JSONArray items)
		{
			int cnt = line;
			if (cnt > items.length())
			{
				cnt = items.length();
			}

			for (int i = 0; i < line; i++)
			{
				View view;
				if (DrasaviaState.isSmartphone)
				{
					// Skips the title view at child 0 on smartphones.
					view = getChildAt(i + 1);
				}
				else
				{
					view = getChildAt(i);
				}

				if (i >= cnt)
				{
					// INVISIBLE keeps the blank row's height, and the empty listener replaces any
					// click target left from an earlier page.
					view.setVisibility(View.INVISIBLE);
					view.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
						}
					});
				}
				else
				{
					try
					{
						final JSONObject obj = (JSONObject) items.getJSONObject(i);
						String pathThm = getString(obj, "thm");
						ImageView image = (ImageView) view.findViewById(R.id.card_rank_image);
						image.setScaleType(ImageView.ScaleType.CENTER_CROP);
						TextView rank = (TextView) view.findViewById(R.id.card_rank_text);
						TextView title = (TextView) view.findViewById(R.id.text_title);
						TextView sub = (TextView) view.findViewById(R.id.text_sub);

						rank.setText((getInt(obj, "order") + 1) + "");
						title.setText(getString(obj, "title"));

						String subtitle = getString(obj, "description");
						// The description is appended after " | " only when present, so subtitle
						// "A" with description "B" gives "A | B".
						if (!subtitle.equals(""))
						{
							subtitle = " | " + subtitle;
						}
						sub.setText(getString(obj, "subtitle") + subtitle);
						DefaultImageLoader.getInstance().displayImage(pathThm, image);

						view.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								startScheme(obj);
							}
						});
						view.setVisibility(View.VISIBLE);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						// A row whose entry fails to parse is blanked rather than left with
						// content from an earlier page.
						view.setVisibility(View.INVISIBLE);
					}

				}
			}
		}
	}

	/**
	 * コンテント AdapteR
	 *
	 */
	private class ContentAdapter extends BaseAdapter
	{
		/**
		 * Items of the currently selected grid entry, already sorted by order.
		 */
		private JSONArray items;

		public ContentAdapter(JSONArray items)
		{
			this.items = items;
		}

		@Override
		public int getCount()
		{
			int count = 0;
			try
			{
				// Caps the grid at columns × line cells; for example, 3 × 2 with 10 items gives 6
				// cells.
				count = columns * line;
				if (count > items.length())
					count = items.length();
			}
			catch (Exception ex)
			{
				// Any failure here, such as a null items array, yields an empty grid.
				count = 0;
			}
			return count;
		}

		@Override
		public Object getItem(int position)
		{
			JSONObject json = null;
			try
			{
				json = mListContent.getJSONObject(position);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			return json;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			{
				try
				{
					if (convertView == null)
					{
						convertView = View.inflate(getContext(), R.layout.card_horizontal_a, null);
					}

					final JSONObject json = (JSONObject)items.getJSONObject(position);

					// パース
					String pathThm = getString(json, "thm");
					String pathIcon = getString(json, "icon");
					CustomImageView iv = (CustomImageView) convertView.findViewById(R.id.card_horizontal_image);
					ImageView icon = (ImageView) convertView.findViewById(R.id.card_horizontal_icon);
					TextView title = (TextView) convertView.findViewById(R.id.text_title);
					TextView sub = (TextView) convertView.findViewById(R.id.text_sub);

					int no = getInt(json, "order");
					// The title is prefixed with the one-based rank, so order 0 and title "Foo"
					// give "1.Foo".
					title.setText(((no + 1) + ".") + getString(json, "title"));

					String subtitle = getString(json, "description");
					if (!subtitle.equals(""))
					{
						subtitle = " | " + subtitle;
					}
					sub.setText(getString(json, "subtitle") + subtitle);

					iv.setRate(getFloat(json, "hrate"));
					DefaultImageLoader.getInstance().displayImage(pathThm, iv);

					// The icon is loaded only for a non-empty path containing "http".
					if (pathIcon.length() > 0 && pathIcon.contains("http"))
					{
						DefaultImageLoader.getInstance().displayImage(pathIcon, icon);
					}

					// A fresh listener on each bind makes a recycled cell open its current entry's
					// scheme.
					convertView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							startScheme(json);
						}
					});
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			return convertView;
		}
	}
}
