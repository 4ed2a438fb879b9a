/*
 * Builds a home-screen card of recently read titles from local article state, not from the card
 * JSON it receives. setData picks the store or non-store service from isStoreType and queries the
 * last-read articles for it. It then writes a generated "contents" array and a two-entry "header"
 * array into the incoming item, passes item to the base card, and builds the grid with
 * ContentAdapter. ContentAdapter reads its rows from mListContent and sizes itself from the
 * columns and line fields that the card inherits.
 */
package jp.drasavia.ui.main.home.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.drasavia.R;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.orm.dao.ArticleDAO;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.ui.card.BaseCardView;
import jp.drasavia.ui.common.view.CustomImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardHistoryTypeA extends BaseCardView implements AdapterView.OnItemClickListener
{
	public CardHistoryTypeA(Context context, View v)
	{
		super(context, v);
	}
	public void setData(JSONObject item)
	{
		try
		{
			ArticleDAO.Service service = (isStoreType)  ? ArticleDAO.Service.STORE : ArticleDAO.Service.Toon;
			final List<ArticleState> list = ArticleDAO.getInstance().selectLastReadArticleListForCard(service);
			final int nCount = list.size();
			// The card is filled only when there are at least as many read articles as the
			// column-count resource. Otherwise item is left unchanged and no content view is
			// built.
			if(nCount >= getContext().getResources().getInteger(R.integer.card_horizontal_a_columns))
			{
				int cardType = item.getInt("cardtype");
				int cardorder = item.getInt("cardorder");
				int cardno = item.getInt("cardno");
				JSONArray array = new JSONArray();
				for(int i = 0; i < nCount; i++)
				{
					JSONObject obj = new JSONObject();
					ArticleState as = list.get(i);
					obj.put("icon", "");
					obj.put("title", as.getTitleName());
					obj.put("thm", as.getTitleThumbnailPath());
					// Example: cardno 3, cardorder 2, i 1 and cardType 5 give sno "3_2_1_1_5". The
					// index fills two slots.
					obj.put("sno", cardno + "_" + cardorder + "_" + i + "_" + i + "_" + cardType);
					obj.put("order", i);
					if(isStoreType)
					{
						// Store thumbnails are 480x684, and hrate 1.425 is 684/480. Other
						// thumbnails are 360x360, so their rate is 1.
						obj.put("thmw", 480);
						obj.put("thmh", 684);
						obj.put("hrate", 1.425f);
					}
					else
					{
						obj.put("thmw", 360);
						obj.put("thmh", 360);
						obj.put("hrate", 1);
					}
					if(isStoreType)
					{
						obj.put("contenturl", "drasavia://storearticlelist?titleno=" + as.getTitleNo());
					}
					else
					{
						// The cf parameter carries the article's bc flag as Y or N.
						obj.put("contenturl", "drasavia://articlelist?titleno=" + as.getTitleNo() + "&cf=" + ((as.isBcFlg()) ? "Y" : "N"));
					}
					obj.put("subtitle", as.getAuthorName());
					array.put(obj);
				}
				item.put("contents", array);

				array = new JSONArray();
				JSONObject view = new JSONObject();
				// The first header entry has a title but no contenturl; only the second entry, the
				// more link, has a destination. Both header entries put "H" in the position slot
				// of sno.
				view.put("title", getContext().getResources().getString(R.string.tab_bookshelf_history));
				view.put("sno", cardno + "_" + cardorder + "_" + "H" + "_" + 0 + "_" + cardType);
				view.put("order", 0);
				array.put(view);

				view = new JSONObject();
				view.put("title", getContext().getResources().getString(R.string.more_view));
				view.put("sno", cardno + "_" + cardorder + "_" + "H" + "_" + 1 + "_" + cardType);
				view.put("order", 1);
				if(isStoreType)
				{
					view.put("contenturl", "drasavia://bookshelf?type=history&page=4&sf=Y");
				}
				else
				{
					view.put("contenturl", "drasavia://bookshelf?type=history");
				}
				array.put(view);
				item.put("header", array);

				// This runs only after contents and header have been written into item, so the
				// base card receives the generated data.
				super.setData(item);

				createContentView(new ContentAdapter(), R.integer.card_horizontal_a_columns, R.integer.card_horizontal_a_line, 8, 4);
			}
		}
		catch (Exception e) {}
	}
	private class ContentAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			// The count is the grid size, columns times line, not the number of entries in
			// mListContent.
			return columns * line;
		}
		@Override
		public Object getItem(int position)
		{
			try
			{
				// Returns null when position has no entry; the JSON error is only printed.
				return mListContent.getJSONObject(position);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			return null;
		}
		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup arg2)
		{
			View view = null;
			// Views are bound only when first inflated. A convertView is returned unchanged, with
			// the text and images it already holds.
			if (convertView == null)
			{
				try
				{
					view = View.inflate(getContext(), R.layout.card_horizontal_a, null);
					JSONObject object = mListContent.getJSONObject(position);
					String thmUrl = getString(object, "thm");
					String iconUrl = getString(object, "icon");

					CustomImageView thm = (CustomImageView)view.findViewById(R.id.card_horizontal_image);
					ImageView icon = (ImageView)view.findViewById(R.id.card_horizontal_icon);
					TextView subTitle = (TextView)view.findViewById(R.id.text_title);
					TextView subTitle2 = (TextView)view.findViewById(R.id.text_sub);
					subTitle.setText(getString(object, "title"));
					subTitle2.setText(getString(object, "subtitle"));
					thm.setRate(getFloat(object,"hrate"));

					DefaultImageLoader.getInstance().displayImage(thmUrl, thm);
					// Items built in setData always carry an empty icon, so this load is skipped
					// for them. Only a non-empty URL that contains http is loaded.
					if (iconUrl.length() > 0 && iconUrl.contains("http"))
					{
						DefaultImageLoader.getInstance().displayImage(iconUrl, icon);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				view = convertView;
			}
			return view;
		}
	}
}
