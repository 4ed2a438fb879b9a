/*
 * Builds one home-screen card in a RecyclerView row from a JSON object: an optional header (icon,
 * linked title, right-hand button), a content area, a footer row of equal-width buttons, and
 * spacer views. The constructor hides every section and the whole row; setData then resets
 * visibility, reads "contents" (sorted by "order"), "header" and "footer", and shows only the
 * sections that received data. Subclasses call createContentView to lay mListContent out in a
 * grid. Grid, header, footer and setScheme taps all end in startScheme(String, String), which may
 * report the click through NClickUtil and then opens the URL through ActivityUtil.
 */
package jp.drasavia.ui.main.fragment.home;

import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.annotation.AnnotationTypeMismatchException;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.DrasaviaGridView;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseCardView extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
	protected View view;

	protected RelativeLayout mHeaderView;
	private ImageView mHeaderIcon;
	private TextView mHeaderText;
	private TextView mHeaderButton;

	protected RelativeLayout mContentView;
	protected DrasaviaGridView mContentGridView;
	/**
	 * Filled by setData. Its indexes are the grid positions that onItemClick and subclasses read,
	 * so adapters must present items in this sorted order.
	 */
	protected JSONArray mListContent = null;
	protected RelativeLayout mContentBottomMarginView;

	protected RelativeLayout mFooterView;
	private LinearLayout mLayoutFooterButton;

	protected RelativeLayout mBottomMarginView;
	
	private Context context;
	
	/**
	 * When non-empty, this replaces the per-item sno report in startScheme.
	 */
	private String nclick = "";
	/**
	 * columns and line default to 1 until createContentView reads them from integer resources.
	 */
	protected int columns = 1;
	protected int line = 1;

	public BaseCardView(Context context, View view) {
		super(view);
		this.context = context;
		this.view = view;

		// Header
		mHeaderView = (RelativeLayout) view.findViewById(R.id.card_base_header_layout);
		mHeaderIcon = (ImageView) view.findViewById(R.id.card_base_header_icon);
		mHeaderText = (TextView) view.findViewById(R.id.card_base_header_text);
		mHeaderButton = (TextView) view.findViewById(R.id.card_base_header_button_text);

		// Contents
		mContentView = (RelativeLayout) view.findViewById(R.id.card_base_content_layout);
		mContentBottomMarginView = (RelativeLayout) view.findViewById(R.id.card_base_content_margin_bottom_layout);

		// Footer
		mFooterView = (RelativeLayout) view.findViewById(R.id.card_base_footer_layout);
		mLayoutFooterButton = (LinearLayout) view.findViewById(R.id.card_base_footer_button_layout);

		// Etc
		mBottomMarginView = (RelativeLayout) view.findViewById(R.id.card_base_margin_layout);

		// Every section and the row itself start hidden, so an unbound holder takes no space until
		// setData runs.
		mHeaderView.setVisibility(View.GONE);
		mContentBottomMarginView.setVisibility(View.GONE);
		mFooterView.setVisibility(View.GONE);
		mBottomMarginView.setVisibility(View.GONE);
		
		view.setVisibility(View.GONE);

	}
	
	public void setNclick(String nclick) {
		this.nclick = nclick;
	}

	public void setData(JSONObject json) {
		// Holders are reused, so sections shown for an earlier card are hidden again before the
		// new JSON is applied.
		mHeaderView.setVisibility(View.GONE);
		mHeaderButton.setVisibility(View.GONE);
		mContentBottomMarginView.setVisibility(View.GONE);
		mFooterView.setVisibility(View.GONE);
		mBottomMarginView.setVisibility(View.GONE);		

		// A null json returns before the row is made visible. A never-bound holder stays hidden; a
		// reused one keeps its earlier row visibility with every section hidden.
		if (json == null) {
			return;
		}

		// Contents
		mListContent = null;
		if (!json.isNull("contents")) {
			try {
				// The null check below covers JSONUtil.sort returning null; only a non-empty list
				// turns on the content spacer.
				mListContent = JSONUtil.sort(json.getJSONArray("contents"), "order");
				if (mListContent != null && mListContent.length() > 0) {
					mContentBottomMarginView.setVisibility(View.VISIBLE);
				}
			} catch (JSONException | AnnotationTypeMismatchException | NullPointerException e) {
				e.printStackTrace();
			}
		}

		// Header
		if (!json.isNull("header")) {
			try {
				JSONArray arr = json.getJSONArray("header");
				int len = arr.length();
				// The first header entry feeds the left title. Its icon comes from the card-level
				// "thm" key, not from the entry itself.
				if (len > 0) {
					JSONObject header = arr.getJSONObject(0);
					String title = getString(header, "title", "");
					String scheme = getString(header, "contenturl", "");
					String sno = getString(header, "sno", "");
					String url = getString(json, "thm");
					setHeader(title, scheme, sno, url);
				}
				// A second header entry becomes the right-hand button; any entries after it are
				// ignored.
				if (len > 1) {
					JSONObject header = arr.getJSONObject(1);
					String title = getString(header, "title", "");
					String scheme = getString(header, "contenturl", "");
					String sno = getString(header, "sno", "");
					setHeaderRight(title, scheme, sno);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Footer
		if (!json.isNull("footer")) {
			try {
				// The button row is rebuilt from scratch on each bind, so a reused holder does not
				// pile up old buttons.
				mLayoutFooterButton.removeAllViews();
				JSONArray arr = json.getJSONArray("footer");
				int len = arr.length();
				if (len > 0) {
					for (int i = 0; i < len; i++) {
						RelativeLayout layout = new RelativeLayout(getContext());
						// MATCH_PARENT with weight 1 splits the row equally, e.g. three entries
						// each get a third of the width.
						layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
						layout.setGravity(Gravity.CENTER);
						layout.setBackgroundResource(R.drawable.list_selector_default);

						mLayoutFooterButton.addView(layout);

						TextView view = new TextView(getContext());
						view.setSingleLine();
						Resources resource = getContext().getResources();
						view.setTextColor(resource.getColor(R.color.g_60));
						view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resource.getDimension(R.dimen.fs_12));
						view.setGravity(Gravity.CENTER_VERTICAL);								
						view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						layout.addView(view);

						// Declared final so the click listener below opens this entry's own
						// scheme.
						final JSONObject footer = arr.getJSONObject(i);
						String title = getString(footer, "title", "");

						// A lone button gets an arrow suffix, e.g. "More" becomes "More >".
						if (len == 1) {
							title += " >";
						}

						// "null" is the text getString with a default returns for a JSON null
						// value. Such titles, and empty ones, are skipped.
						if (title.length() > 0 && !title.equals("null")) {
							view.setText(title);
						}						

						layout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startScheme(footer);
							}
						});
					}

					// The footer is shown only when the array had at least one entry.
					mFooterView.setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The outer spacer appears when any of content, header or footer is showing.
		if (mContentBottomMarginView.getVisibility() == View.VISIBLE
				|| mHeaderView.getVisibility() == View.VISIBLE
				|| mFooterView.getVisibility() == View.VISIBLE
				) {
			mBottomMarginView.setVisibility(View.VISIBLE);
		}
		
		// The row becomes visible even when every section stayed hidden.
		view.setVisibility(View.VISIBLE);

	}

	/**
	 * A blank or "null" title leaves the previous text in place. An empty icon URL clears and
	 * hides the icon. The title gets a click listener only when scheme is non-empty. The header is
	 * shown in every case.
	 */
	public void setHeader(final String title, final String scheme, final String sno, String icon) {

		if (title.length() > 0 && !title.equals("null")) {
			mHeaderText.setText(title);
		}

		if (icon.length() > 0) {
			DefaultImageLoader.getInstance().displayImage(icon, mHeaderIcon);
			mHeaderIcon.setVisibility(View.VISIBLE);
		} else {
			mHeaderIcon.setImageDrawable(null);
			mHeaderIcon.setVisibility(View.GONE);
		}

		if (scheme.length() > 0) {
			mHeaderText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					startScheme(scheme, sno);
				}
			});
		}

		mHeaderView.setVisibility(View.VISIBLE);
	}

	/**
	 * The button was hidden by setData and is shown again only when scheme is non-empty.
	 */
	public void setHeaderRight(String title, final String scheme, final String sno) {

		if (title.length() > 0 && !title.equals("null")) {
			mHeaderButton.setText(title);
		}

		if (scheme.length() > 0) {
			mHeaderButton.setVisibility(View.VISIBLE);
			mHeaderButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					startScheme(scheme, sno);
				}
			});
		}
	}

	/**
	 * Appends one more button to the existing footer row without clearing it. Unlike the loop in
	 * setData, it sets no selector background and opens scheme and sno directly.
	 */
	public void setFooter(String title, final String scheme, final String sno) {

		RelativeLayout layout = new RelativeLayout(getContext());
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		layout.setGravity(Gravity.CENTER);

		mLayoutFooterButton.addView(layout);

		TextView view = new TextView(getContext());
		view.setSingleLine();
		Resources resource = getContext().getResources();
		view.setTextColor(resource.getColor(R.color.g_60));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resource.getDimension(R.dimen.fs_12));
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.addView(view);

		if (title.length() > 0 && !title.equals("null")) {
			view.setText(title);
		}

		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startScheme(scheme, sno);
			}
		});

		mFooterView.setVisibility(View.VISIBLE);
	}

	public void onDestroy() {
		if (mListContent != null) {
			mListContent = null;
		}
	}

	public View getView() {
		return view;
	}

	/**
	 * Returns "" for a missing key or a JSON null. Exceptions are swallowed, so the declared
	 * JSONException never escapes.
	 */
	protected String getString(JSONObject jsonobject, String key) throws JSONException {
		try {
			if (!jsonobject.isNull(key)) {
				return jsonobject.optString(key);
			}
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Because this uses has(), a key holding JSON null returns "null" rather than defaultValue,
	 * which is why callers test for that text.
	 */
	protected String getString(JSONObject jsonobject, String key, String defaultValue) throws JSONException {
		try {
			if (jsonobject.has(key)) {
				defaultValue = jsonobject.getString(key);
			}
		} catch (Exception e) {
		}
		return defaultValue;
	}

	/**
	 * A missing key gives 0. A non-numeric value is not caught here, so its JSONException reaches
	 * the caller.
	 */
	protected int getInt(JSONObject jsonobject, String key) throws JSONException {
		if (jsonobject.has(key)) {
			return jsonobject.getInt(key);
		}

		return 0;
	}
	
	/**
	 * Missing or non-numeric values yield 0 through the optDouble fallback.
	 */
	protected float getFloat(JSONObject jsonobject, String key) throws JSONException {
		try {
			if (jsonobject.has(key)) {
				return (float) jsonobject.optDouble(key, 0);
			}
		} catch (Exception e) {
		}
		return 0f;
	}
	
	protected float getFloat(JSONObject jsonobject, String key, float defaultValue) throws JSONException {
		try {
			if (jsonobject.has(key)) {
				defaultValue = (float) jsonobject.optDouble(key, defaultValue);
			}
		} catch (Exception e) {
		}
		return defaultValue;
	}

	protected int getHeightSize(JSONObject json) {
		return getHeightSize(json, DisplayUtil.getDiscplayWidth(getContext()));
	}
	
	/**
	 * The height is width times hrate. When hrate is missing or not positive, it falls back to
	 * height/width; e.g. width 1200 and height 600 give 0.5, so a 1080 px width becomes 540. With
	 * neither key, 0/0 is NaN and the int cast yields 0.
	 */
	protected int getHeightSize(JSONObject json, int width) {
		float hrate = 1;
		try {
			hrate = getFloat(json, "hrate");
			if(hrate <= 0) {
				hrate = (float)getInt(json, "height") / (float)getInt(json, "width");
			}	
		} catch (JSONException e) {
			e.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return (int) (width * hrate);
	}

	public void setHeaderTitle(String title) {
		mHeaderText.setText(title);
	}

	public void setVisibleContentBottomMargin(boolean visible) {
		mContentBottomMarginView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setVisibleBottomMargin(boolean visible) {
		mBottomMarginView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	public Context getContext() {
		return context;
	}
	
	/**
	 * Does nothing without an adapter or content. spacing becomes the grid gaps through dpToPx,
	 * and padding becomes the content area's horizontal padding through convertDpToPixel.
	 */
	protected void createContentView(BaseAdapter baseAdapter, int columsResID, int lineResID, int padding, int spacing) {
		if(baseAdapter == null 
				|| mListContent == null || mListContent.length() <= 0) {
			return;
		}
		
		columns = getContext().getResources().getInteger(columsResID);
		line = getContext().getResources().getInteger(lineResID);		 

		int widthMargin = DisplayUtil.dpToPx(spacing, getContext());
		int horizontalSpace = (int)DisplayUtil.convertDpToPixel(padding, getContext());
		
		// The grid is created once per holder. On later binds only padding, columns, spacing and
		// the adapter are reapplied.
		if(mContentGridView == null) {
			mContentGridView = new DrasaviaGridView(getContext());
			mContentGridView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			mContentGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			mContentGridView.setScrollContainer(false);
			mContentGridView.setGravity(Gravity.CENTER);
			mContentGridView.setOnItemClickListener(this);
			mContentGridView.setExpanded(true);
			mContentGridView.setFocusable(false);
			mContentGridView.setSelector(DrasaviaUtil.getResDrawable(context, R.drawable.list_selector_default));
			mContentGridView.setDrawSelectorOnTop(true);
			mContentView.addView(mContentGridView);
		}
		
		mContentView.setPadding(horizontalSpace, 0, horizontalSpace, 0);
		
		mContentGridView.setNumColumns(columns);
		mContentGridView.setVerticalSpacing(widthMargin);
		mContentGridView.setHorizontalSpacing(widthMargin);
		mContentGridView.setAdapter(baseAdapter);
		baseAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			startScheme(mListContent.getJSONObject(position));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	protected void setScheme(View view, final JSONObject json) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startScheme(json);
			}
		});
	}
	
	public void setScheme(View view, final String url, final String sno) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startScheme(url, sno);
			}
		});
	}
	
	/**
	 * A missing "contenturl" becomes "", which startScheme(String, String) ignores; sno is read
	 * with optString.
	 */
	public void startScheme(JSONObject json) {
		try {
			this.startScheme(getString(json, "contenturl"), json.optString("sno"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * An empty url is ignored, and the call also stops when DrasaviaUtil.enableClickFastCheck()
	 * returns false. A set nclick is reported in place of the sno-based report. With both empty
	 * nothing is reported, but the URL still opens.
	 */
	public void startScheme(String url, String sno) {
		if(url.length() <= 0) {
			return;
		}
		
		if(DrasaviaUtil.enableClickFastCheck() == false) {
			return;
		}
		
		if(!TextUtils.isEmpty(nclick)) {
			NClickUtil.nclick(nclick);
		} else if(!TextUtils.isEmpty(sno)) {
			NClickUtil.nclick("drasaviaCommonApp.Home.cardContent", "", "", sno);
		}
		
		ActivityUtil.startUrlScheme(getContext(), url);
	}
}
