/*
 * Builds a card with one horizontal row of menu buttons, one per "contents" entry sorted by
 * "order". A button shows a badge when the server reports new or unread entries for it. setData
 * inflates each button, registers its badge views in mapMenuView under its contenturl, and then
 * asks the message-count API for badge data. The API callback finds buttons by the same key. A
 * click records the current time under a per-key preference, hides an "N" badge and opens the
 * button's scheme. That same preference key is later passed to isNewFlg when badges are decided.
 */
package jp.drasavia.ui.main.home.card;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.card.BaseCardView;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardMenuTypeA extends BaseCardView
{
	/**
	 * Maps a contenturl to that button's badge views in fixed order: index 0 is the badge layout,
	 * 1 the badge image, 2 the badge text. A repeated contenturl replaces the earlier entry, so
	 * only the last button with that URL receives badge updates.
	 */
	private HashMap<String, ArrayList> mapMenuView;
	/**
	 * A new list is made for each button before it is filled and stored in mapMenuView.
	 */
	private ArrayList listMenuView;

	public CardMenuTypeA(Context context, View v)
	{
		super(context, v);
	}
	public void setData(JSONObject get_json)
	{
		LinearLayout.LayoutParams ll_params;
		try
		{
			// Nothing is built when contents is missing or empty, but the bottom margin is still
			// turned off below.
			if(JSONUtil.has(get_json, "contents") && JSONUtil.getJSONArray(get_json, "contents").length() > 0)
			{
				super.setData(get_json);

				mapMenuView = new HashMap<String, ArrayList>();
				mListContent = JSONUtil.sort(JSONUtil.getJSONArray(get_json, "contents"), "order");
				LinearLayout ll = new LinearLayout(this.getContext());
				ll.setOrientation(LinearLayout.HORIZONTAL);

				// One params object is shared by every button, each with weight 1.
				ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
				ll.setLayoutParams(ll_params);

				for(int i = 0 ; i < mListContent.length() ; i++)
				{
					try
					{
						listMenuView = new ArrayList();

						JSONObject oj = mListContent.getJSONObject(i);

						String title =  JSONUtil.get(oj,"title", "");
						String icon = JSONUtil.get(oj,"thm", "");
						String sno = JSONUtil.get(oj,"sno", "");
						String key = JSONUtil.get(oj,"contenturl", "");

						View v = View.inflate(this.getContext(), R.layout.card_menu_item, null);
						LinearLayout ll_button	= (LinearLayout)v.findViewById(R.id.card_menu_item_button);
						ImageView	 iv			= (ImageView)v.findViewById(R.id.card_menu_item_image);
						RelativeLayout rl_badge	= (RelativeLayout)v.findViewById(R.id.card_menu_item_badge_layout);
						ImageView	 iv_badge	= (ImageView)v.findViewById(R.id.card_menu_item_badge_img);
						TextView	 tv_badge	= (TextView)v.findViewById(R.id.card_menu_item_badge);
						listMenuView.add(rl_badge);
						listMenuView.add(iv_badge);
						listMenuView.add(tv_badge);

						TextView tv = (TextView)v.findViewById(R.id.card_menu_item_text);

						// Badges start hidden; only the message-count callback makes them visible.
						rl_badge.setVisibility(View.GONE);

						EmptyImageLoader.getInstance().displayImage(icon, iv);
						tv.setText(title);

						ll_button.setOnClickListener(new View.OnClickListener(){
							public void onClick(View v)
							{
								try
								{
									// The timestamp uses kk, the 1-24 hour field of Android's
									// DateFormat.
									CharSequence date = android.text.format.DateFormat.format("yyyy-MM-dd kk:mm:ss",Calendar.getInstance());

									// Saved in setting.dat as "keycardmenudate" plus the
									// contenturl. The API callback passes the same key to
									// DrasaviaUtil.isNewFlg.
									PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(),"setting.dat")
									.setString("keycardmenudate" + key, date.toString()).save();

									// Only a badge tagged true, the "N" badge, is hidden on click.
									// A count badge is tagged false and stays visible.
									if(mapMenuView.containsKey(key) && (Boolean)((TextView)mapMenuView.get(key).get(2)).getTag())
									{
										((RelativeLayout)mapMenuView.get(key).get(0)).setVisibility(View.GONE);
									}
								}
								catch(Exception e)
								{
									e.printStackTrace();
								}
								// This sits outside the try, so the scheme opens even if saving
								// the date or hiding the badge throws.
								startScheme(key,sno);
							}
						});

						mapMenuView.put(key, listMenuView);

						ll.addView(v,ll_params);
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
				}
				mContentView.addView(ll);
				// The badge request is sent only when at least one button was registered.
				if(mapMenuView.size() > 0)
				{
					ApiUtil.getMessageCountUrl(getContext(),new ApiListener(){
						public void onComplete(ApiResponse response)
						{
							try
							{
								final JSONObject json = new JSONObject(response.getRet());
								if(JSONUtil.has(json, "data"))
								{
									JSONArray jsonAry = JSONUtil.getJSONArray(json, "data");

									for(int i = 0;i<jsonAry.length();i++)
									{
										JSONObject oj = jsonAry.getJSONObject(i);

										String key = JSONUtil.get(oj, "key", "");
										String openDate = (JSONUtil.get(oj, "openDate", ""));

										int entryCount = (JSONUtil.get(oj, "entryCount", 0));
										if(mapMenuView.containsKey(key))
										{
											RelativeLayout rl_badge = (RelativeLayout)mapMenuView.get(key).get(0);
											TextView tv_badge = (TextView)mapMenuView.get(key).get(2);
											// An entry without openDate shows its entryCount when
											// it is above zero; for example, 3 shows "3". An entry
											// with openDate shows "N" when isNewFlg reports it new
											// for this key. A zero count, or an entry that is not
											// new, leaves the badge hidden.
											if(openDate.isEmpty())
											{
												if(entryCount > 0)
												{
													tv_badge.setText(String.valueOf(entryCount));
													tv_badge.setTag((Boolean)false);
													rl_badge.setVisibility(View.VISIBLE);
												}
											}
											else
											{
												try
												{
													if(DrasaviaUtil.isNewFlg(openDate, "keycardmenudate" + key))
													{
														tv_badge.setText("N");
														tv_badge.setTag((Boolean)true);
														rl_badge.setVisibility(View.VISIBLE);
													}
												}
												catch(Exception e)
												{
													e.printStackTrace();
												}
											}
										}
									}
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					});
				}
			}
			setVisibleContentBottomMargin(false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
