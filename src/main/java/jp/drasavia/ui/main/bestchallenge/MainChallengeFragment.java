/*
 * Shows a vertical list of cards built from a challenge response. On view creation it registers
 * for events and calls createView with empty text, which sends a request whose reply arrives as
 * the "responsechallenge" event. That reply is parsed, its cards go through JSONUtil.sort with the
 * key "cardorder", and the result becomes the inner adapter. The adapter picks a card view class
 * for each item from its "cardtype" and sends card clicks to a web view or a URL scheme. A
 * "homecardremove" event deletes one item by index; listeners are re-added in onResume and removed
 * in onPause.
 */
package jp.drasavia.ui.main.bestchallenge;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.ui.card.BaseCardView;
import jp.drasavia.ui.main.home.card.CardInfo;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainChallengeFragment extends BaseFragment implements EventManager.IEventListener {
	private RecyclerView mRecyclerView;
	private int screenHeight = 0;
	private RecyclerViewListAdapter mRecyclerAdapter;

	public MainChallengeFragment() {
		super();
	}

	public static final MainChallengeFragment newInstance() {
		MainChallengeFragment f = new MainChallengeFragment();
		Bundle bdl = new Bundle();
		f.setArguments(bdl);
		return f;
	}

	/**
	 * Width is the display width, and height is dp(270) scaled by the ratio of display width to
	 * dp(480); if both conversions scale by the same factor, a 1080-pixel-wide display gets
	 * 1080*270/480 = 607.
	 */
	RelativeLayout.LayoutParams setViewSize() {

		Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		float scale = display.getWidth() / DisplayUtil.convertPixelsToDp(480, getContext());
		int height = (int)(DisplayUtil.convertPixelsToDp(270, getContext()) * scale);

		RelativeLayout.LayoutParams adParams_lp = new RelativeLayout.LayoutParams(display.getWidth(), height);

		return adParams_lp;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.challenge_main_card_page_view, container, false);
		screenHeight = DisplayUtil.getScreenHeight(getActivity());
		//RecyclerView 참조 및 설정
		mRecyclerView = view.findViewById(R.id.main_card_home_recyclerview);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setHasFixedSize(true);

		// Listeners are added before createView("") so that the reply to the request it sends can
		// be handled.
		EventManager.instance.addEventListener("responsechallenge", this, true);
		EventManager.instance.addEventListener("homecardremove", this, true);
		EventManager.instance.addEventListener("responsehomedateerror", this);
		EventManager.instance.addEventListener("responsefail", this);
		createView("");

		int topBodyView;
		if (DrasaviaState.isSmartphone == false) {
			topBodyView = DisplayUtil.dpToPx(80, getContext());
		}else{
			topBodyView = 0;
		}

		int screenWidth = DisplayUtil.getDiscplayWidth(getContext());

		return view;
	}

	private void createView(String jsonText)
	{
		JSONObject json = null;

		// "".equals(null) is false, so a null jsonText still reaches the second check; either case
		// requests data and returns without touching the adapter.
		if("".equals(jsonText) || jsonText == null){
			RequestManager.instance.requestChallenge(true);
			return;
		}

		// If parsing fails, json stays null, nothing below runs, and any adapter already set is
		// kept.
		try {
			json = new JSONObject(jsonText);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try {
			if(json!=null){
				// A new adapter is installed only for result 200 with a non-empty data.cards
				// array; any other reply leaves the current list unchanged.
				if(json.has("result") && json.getInt("result") == 200){
					if(json.has("data")){
						JSONObject data = json.getJSONObject("data");

						if(data.has("cards")){
							JSONArray cards = data.getJSONArray("cards");
							cards = JSONUtil.sort(cards, "cardorder");
							if(cards.length()>0){
								mRecyclerAdapter = new RecyclerViewListAdapter(cards);
								mRecyclerView.setAdapter(mRecyclerAdapter);
							}

						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onEventListener(String eventName, Object data) {
		switch (eventName)
		{
			case "responsechallenge":
			{
				try {
					// If data is null, toString throws and the exception is silently swallowed.
					createView(data.toString());
				} catch (Exception e) {}
			}
			break;
			case "homecardremove":
			{
				try {
					// The index is removed from the list first, and then the notifications run.
					// For example, with 5 items and index 2, the old items 3 and 4 move to 2 and
					// 3, and positions 2 onward are rebound. If no adapter exists yet, or the
					// index is out of range, the exception is caught and printed.
					int _index = Integer.parseInt(data.toString());
					mRecyclerAdapter.jsonlist.remove(_index);
					mRecyclerAdapter.notifyItemRemoved(_index);
					mRecyclerAdapter.notifyItemRangeChanged(_index, mRecyclerAdapter.jsonlist.size());
					break;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Together with onPause, this limits event handling to the time the fragment is resumed.
		EventManager.instance.addEventListener("responsechallenge", this, true);
		EventManager.instance.addEventListener("responsefail", this, true);
		EventManager.instance.addEventListener("responsehomedateerror", this, true);
		EventManager.instance.addEventListener("homecardremove", this, true);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventManager.instance.removeEventListener("responsechallenge", this);
		EventManager.instance.removeEventListener("responsefail", this);
		EventManager.instance.removeEventListener("responsehomedateerror", this);
		EventManager.instance.removeEventListener("homecardremove", this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventManager.instance.dispatcher("mainhomedestroy");
	}

	@Override
	public void onDestroy() {
		// The adapter is detached before its list is cleared, so the RecyclerView holds no adapter
		// whose list has been emptied.
		if (mRecyclerView != null) {
			try {
				mRecyclerView.setAdapter(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mRecyclerView = null;
		}

		if(mRecyclerAdapter != null){
			mRecyclerAdapter.clear();
			mRecyclerAdapter = null;
		}

		setMenuVisibility(false);

		super.onDestroy();
	}

	/**
	 * Each card is one JSONObject in jsonlist, and its position in jsonlist is the adapter
	 * position.
	 */
	class RecyclerViewListAdapter extends RecyclerView.Adapter<BaseCardView> {
		public ArrayList<JSONObject> jsonlist = new ArrayList<JSONObject>();

		public RecyclerViewListAdapter(JSONArray cards) {
			// Entries that getJSONObject cannot read are skipped, so adapter positions can lag
			// behind array indexes.
			for (int i=0; i<cards.length(); i++) {
				try {
					jsonlist.add(cards.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			notifyDataSetChanged();
		}

		@Override
		public BaseCardView onCreateViewHolder(ViewGroup _parent, int viewType) {

			View convertView = LayoutInflater.from(_parent.getContext()).inflate(R.layout.card_base_view, _parent, false);

			BaseCardView view;

			// A viewType below CardInfo.getCOUNT_TYPE() picks a class through
			// CardInfo.getTypeClass and its (Context, View) constructor. Higher types, or a
			// failure during reflection, fall back to a plain BaseCardView.
			if(CardInfo.getCOUNT_TYPE() > viewType){
				try {
					view = (BaseCardView) CardInfo.getTypeClass(viewType).getConstructor(new Class[] {Context.class, View.class}).newInstance(new Object[]{getContext(), convertView});
					view.isStoreType = true;
					view.setOnCardClickListener(new BaseCardView.OnCardClickListener() {
						@Override
						public void onClick(String _targetUrl, String uaValue) {
							// Empty URLs are ignored, and a false from enableClickFastCheck drops
							// the click. An http or https URL opens a web view; any other URL is
							// started as a URL scheme.
							if(_targetUrl.length() > 0){
								if(DrasaviaUtil.enableClickFastCheck() == false) return;
								if (!TextUtils.isEmpty(uaValue)) {
									NClickUtil.nclick("drasaviaApp.bHome.cardContent", "", "", uaValue);
								}
								if (_targetUrl.startsWith("http://") || _targetUrl.startsWith("https://")) {
									ActivityUtil.startActivityWebviewNoAuthOutBrowser(getContext(), _targetUrl);
								} else {
									ActivityUtil.startUrlScheme(getContext(), _targetUrl);
								}
							}
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					view = new BaseCardView(getActivity(), convertView);
				}
			} else {
				view = new BaseCardView(getActivity(), convertView);
			}

			return view;
		}

		@Override
		public void onViewRecycled(@NonNull BaseCardView holder) {
			// The holder releases its resources before it is reused for another item.
			holder.onDestroy();
			super.onViewRecycled(holder);
		}

		@Override
		public void onViewAttachedToWindow(@NonNull BaseCardView holder) {
			holder.onViewAttachedToWindow();
			super.onViewAttachedToWindow(holder);
		}

		@Override
		public void onViewDetachedFromWindow(@NonNull BaseCardView holder) {
			holder.onViewDetachedFromWindow();
			super.onViewDetachedFromWindow(holder);
		}

		@Override
		public void onBindViewHolder(BaseCardView holder, int position) {

			holder.setData(jsonlist.get(position));
			// Only the last position hides its bottom margin.
			if(position == getItemCount()-1){
				holder.setVisibleCardBottomMargin(false);
			}
		}

		@Override
		public int getItemCount() {
			if(jsonlist!=null)
				return jsonlist.size();
			else
				return 0;
		}

		@Override
		public int getItemViewType(int position) {
			try {
				JSONObject json = jsonlist.get(position);
				if(json.has("cardtype")){
					return json.getInt("cardtype");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return super.getItemViewType(position);
		}

		public void clear(){
			if(jsonlist != null){
				jsonlist.clear();
				// Once jsonlist is null, getItemCount returns 0.
				jsonlist = null;
			}
		}
	}

}
