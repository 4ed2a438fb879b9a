/*
 * Shows one media's channel contents as a vertical RecyclerView list. When the view is created,
 * the fragment reads its arguments and calls getChannelDetail. That request fills two parallel
 * lists: a row type per position, and a ChannelContentVO per content row. It also fills the banner
 * JSON fields, then chains into getChannelAuth. getChannelAuth attaches per-content auth data,
 * picks the row to scroll to, may launch the player once for a scheme-targeted content, and
 * finishes in createView. play separately fetches auth for a single content and opens the player,
 * and the inner adapter turns each row type into a layout and a holder class taken from
 * listCardType.
 */
package jp.drasavia.ui.vodchannel;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.data.constant.PreferenceValue;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.common.fragment.BaseFragment;
import jp.drasavia.ui.vodchannel.core.ChannelConstant;
import jp.drasavia.ui.vodchannel.core.ChannelContentVO;
import jp.drasavia.ui.vodchannel.view.BaseChannelView;
import jp.drasavia.ui.vodchannel.view.ChannelBannerView;
import jp.drasavia.ui.vodchannel.view.ChannelContentView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.MemoryUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelViewFragment extends BaseFragment {

	/**
	 * Row type codes; each value is also the index of its holder class in listCardType, so that
	 * array's order must follow these numbers.
	 */
	private final int VIEW_NONE = 0;
	private final int VIEW_CONTENT = 1;
	private final int VIEW_BANNER = 2;
	private final int VIEW_FOOTER = 3;
	public int mediaNo;
	public String mediaType;
	public int contentNo;
	/**
	 * -1 means no forced content, so getChannelAuth falls back to contentNo; createView resets it
	 * to -1 after the first scroll.
	 */
	public int forceContentNo;
	/**
	 * Together with fromSchemeMediaNo, picks the content that may auto-play; both must match the
	 * current media and content number.
	 */
	public int fromSchemecontentNo;
	public int fromSchemeMediaNo;
	public int orderNo;


	/**
	 * One entry per list row, in the order contents, then the optional bottom banner, then the
	 * optional footer; its size is the adapter's item count.
	 */
	private ArrayList<Integer> mRecyclerListType;
	/**
	 * Holds content rows only, in the same order as the leading entries of mRecyclerListType, so a
	 * content row's position is also its index here.
	 */
	private ArrayList<ChannelContentVO> mRecyclerListVO;
	private LinearLayoutManager mLayoutManager;
	private RecyclerViewAdapter mMediaListAdapter;
	private RecyclerView mRecyclerView;

	private boolean isAnimeType = false;
	private boolean isMusicType = false;
	/**
	 * Taken from the media's dlflg ("Y") and passed to every content holder on bind.
	 */
	private boolean enableDownload = false;

	private JSONObject mJsonMedia;
	/**
	 * banner1 is not a list row; createView hands it to the host activity as a floating banner.
	 */
	private JSONObject mJsonBannerFloatin;
	/**
	 * banner2 becomes a list row placed after all contents.
	 */
	private JSONObject mJsonBannerBottom;

	private ChannelContentVO mChannelContentVO;
	public boolean isAutoPlay = false;

	// indexed by view type
	public static Class<?>[] listCardType = {
			BaseChannelView.class,
			ChannelContentView.class,
			ChannelBannerView.class,
			ChannelBannerView.class
	};

	/**
	 * A content number stored in preferences under "channelopencontentno" plus mediaNo replaces
	 * defaultContentNo; for mediaNo 5 the key is "channelopencontentno5".
	 */
	public static final ChannelViewFragment newInstance(Context context, int orderno, int mediaNo, String typemedia, int defaultContentNo, int forceContentNo, int fromSchemeMediaNo, int fromSchemecontentNo, boolean isAutoPlay) {
		ChannelViewFragment fragment = new ChannelViewFragment();
		Bundle args = new Bundle();
		PreferenceManager.PreferenceObject pref = PreferenceManager.instance.pref(PreferenceValue.getNameChannel(ChannelConstant.channelNo));
		int intValue = pref.getInt("channelopencontentno" + mediaNo, defaultContentNo);

		args.putInt("orderNo", orderno);
		args.putInt("mediaNo", mediaNo);
		args.putString("mediaType", typemedia);
		args.putInt("contentDefaultNo", intValue);
		args.putInt("forceContentNo", forceContentNo);
		args.putInt("fromSchemecontentNo", fromSchemecontentNo);
		args.putInt("fromSchemeMediaNo", fromSchemeMediaNo);
		args.putBoolean("isAutoPlay", isAutoPlay);

		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.channel_fragment, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		// Values are read back from the arguments on every view creation, so the isAutoPlay flag
		// cleared in the arguments by getChannelAuth stays cleared if the view is rebuilt.
		orderNo = getArguments().getInt("orderNo");
		mediaNo = getArguments().getInt("mediaNo");
		mediaType = getArguments().getString("mediaType");
		contentNo = getArguments().getInt("contentDefaultNo");
		forceContentNo = getArguments().getInt("forceContentNo");
		fromSchemecontentNo = getArguments().getInt("fromSchemecontentNo");
		fromSchemeMediaNo = getArguments().getInt("fromSchemeMediaNo");
		isAutoPlay = getArguments().getBoolean("isAutoPlay", false);

		view.setFocusableInTouchMode(true);

		mRecyclerView = (RecyclerView) view.findViewById(R.id.channel_detail_recyclerView);

		mLayoutManager = new LinearLayoutManager(getContext());
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(mLayoutManager);

		mMediaListAdapter = new RecyclerViewAdapter(getContext());
		// The adapter is attached before the lists below exist; getItemCount returns 0 while
		// mRecyclerListType is still null.
		mRecyclerView.setAdapter(mMediaListAdapter);
		mRecyclerView.addOnScrollListener(onScrollListener);

		mRecyclerListType = new ArrayList<Integer>();
		mRecyclerListVO = new ArrayList<ChannelContentVO>();

		// Only the detail request starts here; the auth request follows only after a successful
		// detail response.
		getChannelDetail();

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MemoryUtil.clearAll(this);
	}

	/**
	 * Only result 200 with non-null data rebuilds the list. Result 440 with a message shows a
	 * dialog whose reload button repeats this call. Other results and any parse exception are only
	 * printed.
	 */
	public void getChannelDetail() {
		DebugLog.v("getChannelDetail");

		SendingUtil.getChannelContent(ChannelConstant.channelNo, mediaNo, new NetworkListener() {
			@Override
			public void onComplete(String msg) {
				try {
					String _str = null;
					JSONObject jsonObject = new JSONObject(msg);
					if (!jsonObject.isNull("result") && jsonObject.getInt("result") == 200) {
						if (!jsonObject.isNull("data")) {
							JSONObject data = jsonObject.getJSONObject("data");
							// Lists and banners are reset first, so a reload from the dialog
							// replaces rows instead of appending duplicates.
							mRecyclerListVO.clear();
							mRecyclerListType.clear();

							mJsonMedia = null;
							mJsonBannerFloatin = null;
							mJsonBannerBottom = null;

							if (!data.isNull("media")) {
								mJsonMedia = data.getJSONObject("media");
								// scno is the default content to scroll to; optInt yields 0 when
								// missing, and getChannelAuth may still replace it with the stored
								// preference.
								contentNo = mJsonMedia.optInt("scno");
								isAnimeType = mJsonMedia.optString("mtyp").equals("A");
								isMusicType = mJsonMedia.optString("mtyp").equals("M");
								enableDownload = mJsonMedia.optString("dlflg").equals("Y");
							}

							if (!data.isNull("banners")) {
								JSONObject banners = data.getJSONObject("banners");
								// td is prefixed to both image paths; for example td "img/" and
								// imgUrl "a.png" give "img/a.png". optString returns "" when td is
								// missing, so paths stay unchanged then.
								String td = banners.optString("td");
								if (!banners.isNull("banner1")) {
									mJsonBannerFloatin = banners.getJSONObject("banner1");
									// A banner without imgUrl is dropped as a whole and gets no
									// row or floating view.
									if (mJsonBannerFloatin.isNull("imgUrl")) {
										mJsonBannerFloatin = null;
									} else {
										_str = mJsonBannerFloatin.optString("imgUrl");
										mJsonBannerFloatin.put("imgUrl", td+_str);

										_str = mJsonBannerFloatin.optString("padImgUrl");
										mJsonBannerFloatin.put("padImgUrl", td+_str);
									}
								}

								if (!banners.isNull("banner2")) {
									mJsonBannerBottom = banners.getJSONObject("banner2");
									if (mJsonBannerBottom.isNull("imgUrl")) {
										mJsonBannerBottom = null;
									} else {
										_str = mJsonBannerBottom.optString("imgUrl");
										mJsonBannerBottom.put("imgUrl", td+_str);

										_str = mJsonBannerBottom.optString("padImgUrl");
										mJsonBannerBottom.put("padImgUrl", td+_str);

										// The banner's sno is overwritten with a tracking URL
										// built from the channel and media numbers.
										_str = NClickUtil.createNclickURL(NClickUtil.CHANNEL_LIST_BANNER02, "", ""+mediaNo, "", ""+ChannelConstant.channelNo);
										mJsonBannerBottom.put("sno", _str);
									}
								}
							}

							if (!data.isNull("contents")) {
								JSONArray contents = data.getJSONArray("contents");
								int cnt = contents.length();
								for (int i=0; i<cnt; i++) {
									// Type and VO are added together so content positions and VO
									// indexes stay aligned.
									mRecyclerListType.add(VIEW_CONTENT);
									ChannelContentVO channelContentVO = new ChannelContentVO(contents.getJSONObject(i));
									channelContentVO.setMediaInfo(ChannelConstant.channelNo, mediaNo, mediaType);
									mRecyclerListVO.add(channelContentVO);
								}
							}

							if(mJsonBannerBottom != null) {
								mRecyclerListType.add(VIEW_BANNER);
							}

							// The footer row exists only for a non-empty jasracUrl;
							// onBindViewHolder repeats the same check.
							if (ChannelConstant.jasracUrl.isEmpty() == false) mRecyclerListType.add(VIEW_FOOTER);
							// Rows appear before auth info arrives; createView refreshes them
							// again once auth data is attached.
							mMediaListAdapter.notifyDataSetChanged();

							getChannelAuth();
						}

					} else {
						if (!jsonObject.isNull("result") && jsonObject.getInt("result") == 440) {
							if (!jsonObject.isNull("message")) {
								String message = jsonObject.optString("message");

								PopupDialog.create(getActivity()).setContent(message)
										.setButton(R.string.reload, new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												getChannelDetail();
											}
										})
										.show();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void getChannelAuth() {
		SendingUtil.getChannelAuth(ChannelConstant.channelNo, mediaNo, new NetworkListener() {
			@Override
			public void onComplete(String msg) {
				try {
					JSONObject jsonObject = new JSONObject(msg);
					int listno = 0;
					// The stored preference takes precedence over the scno read in
					// getChannelDetail, which is only the fallback.
					if (!jsonObject.isNull("result") && jsonObject.getInt("result") == 200 && !jsonObject.isNull("data")) {
						PreferenceManager.PreferenceObject pref = PreferenceManager.instance.pref(PreferenceValue.getNameChannel(ChannelConstant.channelNo));
						contentNo = pref.getInt("channelopencontentno" + mediaNo, contentNo);

						JSONArray data = jsonObject.getJSONArray("data");
						int cnt = data.length();
						for (int i=0; i<cnt; i++) {
							JSONObject json = data.getJSONObject(i);
							if (json.isNull("cno")) continue;

							// listno is the index in the auth data array, used as the list
							// position. With forceContentNo -1 and contentNo 12, the entry with
							// cno 12 is chosen; with forceContentNo 7, the entry with cno 7 is
							// chosen whatever contentNo is. A later match overwrites an earlier
							// one, and with no match listno stays 0.
							int cno = json.getInt("cno");
							if (forceContentNo == -1 && cno == contentNo) {
								listno = i;
							} else if (forceContentNo == cno) {
								listno = i;
							}

							for(ChannelContentVO vo : mRecyclerListVO) {
								if(vo.contentno == cno) {
									vo.setAuthInfo(json);

									// Auto-play runs at most once: the flag is cleared both in the
									// field and in the arguments before the player starts, and
									// only for content whose enablePlay is set.
									if(fromSchemeMediaNo == mediaNo && fromSchemecontentNo == cno) {
										if(isAutoPlay) {
											if (vo.enablePlay) {
												isAutoPlay = false;
												getArguments().putBoolean("isAutoPlay", false);
												goDetail(vo);
											}
										}
									}
									break;
								}
							}
						}

						createView(listno);

					} else {
						// Any non-null result other than 200 that carries a message shows the
						// reload dialog, which restarts from getChannelDetail rather than from
						// this call.
						if (!jsonObject.isNull("result")) {
							if (!jsonObject.isNull("message")) {
								String message = jsonObject.optString("message");

								PopupDialog.create(getActivity()).setContent(message)
										.setButton(R.string.reload, new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												getChannelDetail();
											}
										})
										.show();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void goDetail(ChannelContentVO channelContentVO) {
		ActivityUtil.startActivityVodPlayer(getContext(), channelContentVO);
	}

	/**
	 * The host activity is cast to ChannelMainActivity; any exception here, including a failed
	 * cast or a detached activity, is silently ignored.
	 */
	private void createView(int listno){
		try {
			if (mJsonBannerFloatin != null) ((ChannelMainActivity)getActivity()).createFloatingBanner(mJsonBannerFloatin, orderNo);

			mMediaListAdapter.notifyDataSetChanged();
			// The forced content applies only to the first load; later loads use the stored or
			// default content number.
			forceContentNo = -1;
			mRecyclerView.scrollToPosition(listno);
		} catch (Exception e) {}
	}

	/**
	 * Requests auth for one content; here data is a single object rather than an array. If cno
	 * matches no loaded row, no player starts.
	 */
	public void play(int cno) {
		SendingUtil.getChannelAuth(ChannelConstant.channelNo, mediaNo, cno, new NetworkListener() {
			@Override
			public void onComplete(String msg) {
				try {
					JSONObject jsonObject = new JSONObject(msg);
					if (!jsonObject.isNull("result") && jsonObject.getInt("result") == 200) {
						if (!jsonObject.isNull("data")) {
							for(ChannelContentVO vo : mRecyclerListVO) {
								if(vo.contentno == cno) {
									vo.setAuthInfo(jsonObject.optJSONObject("data"));

									ActivityUtil.startActivityVodPlayer(getActivity(), vo);

									break;
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	public class RecyclerViewAdapter extends RecyclerView.Adapter<BaseChannelView> {

		private LayoutInflater mInflater;
		private SparseBooleanArray selectedItems;


		public RecyclerViewAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public BaseChannelView onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = null;
			// A view type outside listCardType skips inflation and falls through to a plain
			// BaseChannelView.
			if (listCardType.length > viewType) {
				switch (viewType) {
					case VIEW_CONTENT:
						view = mInflater.inflate(R.layout.channel_detail_content, parent, false);
						break;
					case VIEW_BANNER:
						view = mInflater.inflate(R.layout.channel_detail_banner, parent, false);
						break;
					case VIEW_FOOTER:
						// The footer reuses the banner layout and, through listCardType, the
						// ChannelBannerView holder.
						view = mInflater.inflate(R.layout.channel_detail_banner, parent, false);
						break;
					// VIEW_NONE leaves view null, so the fallback holder is built around a null
					// view.
					case VIEW_NONE:
					default:
						break;
				}

				if(view != null) {
					try {
						// The holder class needs a public (Context, View) constructor; if
						// reflection fails, the fallback BaseChannelView is returned instead.
						Class<?> cls = listCardType[viewType];
						Constructor<?> cons = cls.getConstructor(Context.class, View.class);
						return (BaseChannelView)cons.newInstance(getContext(), view);
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
			return new BaseChannelView(getContext(), view);
		}

		@Override
		public void onBindViewHolder(BaseChannelView holder, int position) {
			try {
				int viewType = mRecyclerListType.get(position);
				switch(viewType) {
					case VIEW_CONTENT:
						// Content rows come first, so the row position is a valid index into
						// mRecyclerListVO.
						ChannelContentVO vo = mRecyclerListVO.get(position);
						holder.setContentData(vo, enableDownload);
						break;

					case VIEW_BANNER:
						holder.setData(mJsonBannerBottom);
						break;

					case VIEW_FOOTER:
						if (ChannelConstant.jasracUrl.isEmpty() == false) {
							// The footer JSON is rebuilt on every bind, using jasracUrl for both
							// the phone and pad image.
							JSONObject jsonBannerFooter = new JSONObject();
							jsonBannerFooter.put("imgUrl", ChannelConstant.jasracUrl);
							jsonBannerFooter.put("padImgUrl", ChannelConstant.jasracUrl);
							holder.setData(jsonBannerFooter);
						}

						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		@Override
		public int getItemCount() {
			return mRecyclerListType != null ?  mRecyclerListType.size() : 0;
		}

		@Override
		public int getItemViewType(int position) {
			// Positions outside the type list report VIEW_NONE instead of throwing.
			int response = VIEW_NONE;
			try {
				response = mRecyclerListType.get(position);
			} catch(Exception e) {}
			return response;
		}

		/**
		 * Adds the position if unselected and removes it if selected; only that one row is
		 * rebound.
		 */
		public void toggleSelection(int pos) {
			if (selectedItems.get(pos, false)) {
				selectedItems.delete(pos);
			}
			else {
				selectedItems.put(pos, true);
			}

			notifyItemChanged(pos);
		}
		public void clearSelections() {
			selectedItems.clear();
			notifyDataSetChanged();
		}
		public int getSelectedItemCount() {
			return selectedItems.size();
		}
		/**
		 * Returns the selected positions in the ascending key order of the SparseBooleanArray.
		 */
		public List getSelectedItems() {
			List items =
					new ArrayList(selectedItems.size());
			for (int i = 0; i < selectedItems.size(); i++) {
				items.add(selectedItems.keyAt(i));
			}
			return items;
		}
	}


	private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			switch (newState) {
				default:
					break;
			}
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			mLayoutManager.getChildCount();
			mLayoutManager.getItemCount();
			mLayoutManager.findFirstVisibleItemPosition();
			try {
				// toggle the floating image only while the list can scroll both ways
				if (recyclerView.canScrollVertically(-1) && recyclerView.canScrollVertically(1) ) {
					// Scrolling up (dy < 0) shows the floating image and scrolling down hides it;
					// at the top or bottom edge nothing changes, and a missing or different host
					// activity is ignored.
					if (dy < 0) {
						((ChannelMainActivity)getActivity()).visibleFloatingImage(true, false);
					}
					else if (dy > 0) {
						((ChannelMainActivity)getActivity()).visibleFloatingImage(false, false);
					}
				}
			}catch(Exception e) {}
		}
	};
}
