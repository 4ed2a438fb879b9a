/*
 * Shows the store top page as a vertical list of cards built from a JSON store response. Creating
 * the view asks RequestManager for store data, and the reply comes back as a "responsestore" event
 * from EventManager, which createView parses, sorts by "cardorder" and hands to the inner adapter.
 * The adapter picks a card class for each entry's "cardtype" by reflection and sends card clicks
 * to a web view or a URL scheme. Pull-to-refresh sends the request again, error events stop the
 * spinner, and "homecardremove" removes one card by position.
 */
package jp.drasavia.ui.main.store;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.ProgressManager;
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

public class MainStoreTopFragment extends BaseFragment implements EventManager.IEventListener {

	private RecyclerView mRecyclerView;
	private RecyclerView.OnScrollListener mScrollListener = null;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private RecyclerViewListAdapter mRecyclerAdapter;
	private int screenHeight = 0;


	/**
	 * The arguments bundle is empty; it only gives the fragment a non-null arguments object.
	 */
	public static final MainStoreTopFragment newInstance()
	{
		MainStoreTopFragment f = new MainStoreTopFragment();
		Bundle bdl = new Bundle();
		f.setArguments(bdl);
		return f;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Width is the full display width and height keeps the 480:270 ratio of the two converted
	 * values, so height = width * 270 / 480; for a 1080 px wide display that is 607.5, truncated
	 * to 607.
	 */
	RelativeLayout.LayoutParams setViewSize(){
		Display display = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		float rate = (float)display.getWidth() / DisplayUtil.convertPixelsToDp(480f, getContext());
		int height = (int)(DisplayUtil.convertPixelsToDp(270f, getContext()) * rate);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(display.getWidth(), height);
		return params;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View v = inflater.inflate(R.layout.main_card_page_view, container, false);
		
		setHasOptionsMenu(true);

		screenHeight = DisplayUtil.getScreenHeight(getActivity());
		mRecyclerView = (RecyclerView) v.findViewById(R.id.main_card_home_recyclerview);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setHasFixedSize(true);

		mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.main_date_swipelayout);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.primary);
		// A pull forces a new store request; the spinner stops only when a response builds a
		// non-empty card list or an error event arrives.
		mSwipeRefreshLayout.setOnRefreshListener(() -> {

			try{
				RequestManager.instance.requestStore(true);
			}catch(Exception e){
				e.printStackTrace();
			}


		});

		// empty data triggers the initial store request
		createView("");

		int baseHeight = 0;
		if(!DrasaviaState.isSmartphone){
			baseHeight = DisplayUtil.dpToPx(80, getContext());
		}
		int listWidth = DisplayUtil.getDiscplayWidth(getContext());

		return v;
	}

	@Override
	public void onAttach(Context context){
		super.onAttach(context);
		// Registered on attach so the reply to the request sent from onCreateView reaches
		// onEventListener; each registration has a matching removal in onDetach.
		EventManager.instance.addEventListener("responsestore", this, true);
		EventManager.instance.addEventListener("homecardremove", this, true);
		EventManager.instance.addEventListener("responsehomedateerror", this);
		EventManager.instance.addEventListener("responsefail", this);
	}

	@Override
	public void onDetach(){
		super.onDetach();
		EventManager.instance.removeEventListener("responsestore", this);
		EventManager.instance.removeEventListener("homecardremove", this);
		EventManager.instance.removeEventListener("responsehomedateerror", this);
		EventManager.instance.removeEventListener("responsefail", this);
	}

	/**
	 * An empty or null string sends a request instead of parsing; the empty check comes first, and
	 * equals on the literal copes with null. Unparseable JSON leaves jso null and nothing happens.
	 */
	private void createView(String json){
		if("".equals(json) || json == null){
			RequestManager.instance.requestStore(true);
			return;
		}

		JSONObject jso = null;
		try{
			jso = new JSONObject(json);
		}catch(JSONException e1){
			e1.printStackTrace();
		}

		try{
			// Only a response with result 200 and a data object is used; any other response leaves
			// the list and progress indicator untouched.
			if(jso != null && jso.has("result") && jso.getInt("result") == 200 && jso.has("data")){
				JSONObject data = jso.getJSONObject("data");
				if(data.has("cards")){
					JSONArray arr = JSONUtil.sort(data.getJSONArray("cards"), "cardorder");
					// An empty card array keeps the previous adapter and leaves the refresh
					// spinner running.
					if(arr.length() > 0){
						mRecyclerAdapter = new RecyclerViewListAdapter(arr);
						mSwipeRefreshLayout.setRefreshing(false);
						mRecyclerView.setAdapter(mRecyclerAdapter);
					}
				}
				// The progress indicator is hidden for every 200 response with data, even when it
				// has no cards.
				ProgressManager.getIns().hideProgress();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onEventListener(String type, Object data){
		switch(type){
			case "responsestore" :
				createView(data.toString());
				break;
			case "responsehomedateerror" :
			case "responsefail" :
				mSwipeRefreshLayout.setRefreshing(false);
				break;
			case "homecardremove" :
				try{
					// The event data is the adapter position as text. Removing index 2 from five
					// cards leaves four, and the range change from 2 makes later rows rebind so
					// the new last card loses its bottom margin. A non-numeric value, an
					// out-of-range index or a missing adapter is caught and printed.
					int pos = Integer.parseInt(data.toString());
					mRecyclerAdapter.jsonlist.remove(pos);
					mRecyclerAdapter.notifyItemRemoved(pos);
					mRecyclerAdapter.notifyItemRangeChanged(pos, mRecyclerAdapter.jsonlist.size());
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	public void onDestroyView(){
		super.onDestroyView();
		// Tells other listeners that this page's view is gone.
		EventManager.instance.dispatcher("mainhomedestroy");
	}

	@Override
	public void onDestroy(){

		if(mRecyclerView != null){
		    // Detaching the adapter makes RecyclerView recycle its card views, which runs
		    // onViewRecycled and so BaseCardView.onDestroy for them.
		    try {
		        mRecyclerView.setAdapter(null);
            }catch (Exception e){}
			mRecyclerView.clearOnScrollListeners();
			mRecyclerView.clearOnChildAttachStateChangeListeners();
			mRecyclerView = null;
		}

		if(mSwipeRefreshLayout != null){
			mSwipeRefreshLayout.setOnRefreshListener(null);
			mSwipeRefreshLayout.clearDisappearingChildren();
			mSwipeRefreshLayout.removeAllViews();
			mSwipeRefreshLayout = null;
		}

		if(mScrollListener != null){
			mScrollListener = null;
		}

		if(mRecyclerAdapter != null){
			// Clearing nulls the adapter's list, after which getItemCount reports zero.
			mRecyclerAdapter.clear();
			mRecyclerAdapter = null;
		}

		setMenuVisibility(false);
		super.onDestroy();
	}

	/**
	 * Holds the card JSON objects in display order and creates one BaseCardView subclass per card
	 * type.
	 */
	class RecyclerViewListAdapter extends RecyclerView.Adapter<BaseCardView>{
		public ArrayList<JSONObject> jsonlist = new ArrayList<>();

		public RecyclerViewListAdapter(JSONArray array){
			JSONObject jsoItem;
			// Entries that are not JSON objects are skipped, so the list can be shorter than the
			// array.
			for(int i = 0; i < array.length(); i++){
				try{
					jsoItem = array.getJSONObject(i);
					jsonlist.add(jsoItem);
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			notifyDataSetChanged();
		}

		@Override
		public BaseCardView onCreateViewHolder(ViewGroup parent, int viewType){
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_base_view, parent, false);
			// viewType is the card's "cardtype". Types below CardInfo.getCOUNT_TYPE() are built
			// through a (Context, View) constructor found by reflection; a failed lookup or a type
			// out of range falls back to a plain BaseCardView.
			if(CardInfo.getCOUNT_TYPE() > viewType){
				try{
					Class<?> cls = CardInfo.getTypeClass(viewType);
					Constructor<?> c = cls.getConstructor(Context.class, View.class);
					BaseCardView card = (BaseCardView)c.newInstance(getContext(), view);
					card.isStoreType = true;
					card.setOnCardClickListener(new BaseCardView.OnCardClickListener(){

						@Override
						public void onClick(String _url, String _nclick){
							// An empty URL is ignored and DrasaviaUtil.enableClickFastCheck gates
							// repeated taps; the nclick call goes out only when a code is present.
							if(_url.length() > 0 && DrasaviaUtil.enableClickFastCheck()){
								if(!TextUtils.isEmpty(_nclick)){
									NClickUtil.nclick("drasaviaStoreApp.StoreTop.cardContent", "", "", _nclick);
								}
								// Web addresses open in a web view, and any other scheme is passed
								// to startUrlScheme.
								if(_url.startsWith("http://") || _url.startsWith("https://")){
									ActivityUtil.startActivityWebviewNoAuthOutBrowser(getContext(), _url);
								}else{
									ActivityUtil.startUrlScheme(getContext(), _url);
								}
							}
						}
					});
					return card;
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			return new BaseCardView(getActivity(), view);
		}

		@Override
		public void onViewRecycled(BaseCardView holder){
			// Lets the card release its resources before its holder is reused.
			holder.onDestroy();
			super.onViewRecycled(holder);
		}

		@Override
		public void onViewAttachedToWindow(BaseCardView holder){
			holder.onViewAttachedToWindow();
			super.onViewAttachedToWindow(holder);
		}

		@Override
		public void onViewDetachedFromWindow(BaseCardView holder){
			holder.onViewDetachedFromWindow();
			super.onViewDetachedFromWindow(holder);
		}

		@Override
		public void onBindViewHolder(BaseCardView holder, int position){
			holder.setData(jsonlist.get(position));
			// Only the card bound at the last position has its bottom margin hidden.
			if(position == getItemCount() - 1){
				holder.setVisibleCardBottomMargin(false);
			}
		}

		@Override
		public int getItemCount(){
			if(jsonlist != null){
				return jsonlist.size();
			}
			return 0;
		}

		@Override
		public int getItemViewType(int position){
			// A card without "cardtype" falls back to the default view type from super, which is
			// 0.
			try{
				JSONObject jso = jsonlist.get(position);
				if(jso.has("cardtype")){
					return jso.getInt("cardtype");
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
			return super.getItemViewType(position);
		}

		public void clear(){
			if(jsonlist != null){
				jsonlist.clear();
				jsonlist = null;
			}
		}
	}
}
