/*
 * Shows a vertical list of official titles and articles, either comic or novel, chosen by a
 * boolean argument. onCreateView reads that flag, builds the RecyclerView around a
 * RecyclerAdapter, and then requests the matching list through ApiUtil. The asynchronous callback
 * gives the items to the adapter and refreshes it. Each row is bound through EventTitleViewHolder,
 * and tapping a row logs the click and opens a screen chosen by the flag and the item's type. The
 * fragment expects an OfficialPageActivity host, because onAttach casts its activity to that
 * class.
 */
package jp.drasavia.ui.official;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.data.OfficialInfoListVO;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

public class OfficialListFragment extends BaseFragment{
	/**
	 * Bundle key for the comic/novel flag, used both in the fragment arguments and in the saved
	 * instance state.
	 */
	private static final String IS_COMIC = "isocomic";
	/**
	 * Assigned in onAttach, which runs before onCreateView, so it is already set when the layout
	 * manager is built.
	 */
	public OfficialPageActivity mActivity;
	private RecyclerView mRecyclerView;
	private RecyclerAdapter mRecyclerAdapter;
	/**
	 * true selects the comic endpoint and comic screens; false selects the novel ones.
	 */
	private boolean isComic = true;

	/**
	 * The flag goes into the arguments Bundle rather than a field, so it survives the system
	 * recreating the fragment.
	 */
	public static OfficialListFragment newInstance(boolean isComic) {
		OfficialListFragment fragment = new OfficialListFragment();
		Bundle args = new Bundle();
		args.putBoolean(IS_COMIC, isComic);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View contentView;

		// After recreation the saved state wins over the arguments; onSaveInstanceState writes the
		// same key, so both sources agree.
		if(savedInstanceState != null) {
			isComic =  savedInstanceState.getBoolean(IS_COMIC);
		} else {
			isComic = getArguments().getBoolean(IS_COMIC);
		}

		contentView = inflater.inflate( R.layout.official_page_view, container, false);
		mRecyclerView = (RecyclerView)contentView.findViewById( R.id.official_grid_view_grid);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		// The adapter starts with no list, so getItemCount reports 0 until the request below
		// completes.
		mRecyclerAdapter = new RecyclerAdapter(getContext(), isComic);
		mRecyclerView.setAdapter(mRecyclerAdapter);

		if(isComic) {
			// The request is asynchronous: the view is returned at once and rows appear only when
			// onComplete fills the adapter.
			ApiUtil.getOfficialInfo(getContext(), new ApiListener() {
				@Override
				public void onComplete(ApiResponse response) {
					OfficialInfoListVO result = new OfficialInfoListVO(response.getRet());
					// setList does not notify by itself, so the explicit notifyDataSetChanged that
					// follows is what makes the rows appear.
					if(mRecyclerAdapter != null) {
						mRecyclerAdapter.setList(result.getList());
						mRecyclerAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public void onError(ApiResponse response) {
					ToastUtil.showJsonMessage(response.getErrorMessage());
				}
			});
		} else {
			// Novel branch: same parsing and refresh as the comic branch, against the novel
			// endpoint.
			ApiUtil.getNovelOfficialInfo(getContext(), new ApiListener() {
				@Override
				public void onComplete(ApiResponse response) {
					OfficialInfoListVO result = new OfficialInfoListVO(response.getRet());
					if(mRecyclerAdapter != null) {
						mRecyclerAdapter.setList(result.getList());
						mRecyclerAdapter.notifyDataSetChanged();
					}
				}
			});
		}

		return contentView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the flag so that onCreateView can read it back when the fragment is recreated.
		outState.putBoolean(IS_COMIC, isComic);
	}

	@Override
	public void onAttach(Activity activity) {
		mActivity = (OfficialPageActivity)activity;
		super.onAttach(activity);
	}

	/**
	 * Holds the views of one row; each text and thumbnail setter silently ignores the call when
	 * its view is absent from the inflated layout.
	 */
	public class EventTitleViewHolder extends RecyclerView.ViewHolder {
		private TextView mTitleTextView;
		private TextView mSynopsisView;
		private TextView mAuthor;
		private ThumbnailImageView mThumbnail;
		private LinearLayout mWrapperLayout;
		private boolean isComic = true;

		public EventTitleViewHolder(Context context, View itemView, boolean isComic) {
			super(itemView);
			this.isComic = isComic;
			mWrapperLayout = (LinearLayout)itemView.findViewById(R.id.event_list_title_layout);
			mThumbnail = (ThumbnailImageView)itemView.findViewById(R.id.event_list_title_thumbnail);
			mTitleTextView = (TextView)itemView.findViewById(R.id.event_list_title);
			mSynopsisView = (TextView)itemView.findViewById(R.id.event_list_title_synopsis);
			mAuthor = (TextView)itemView.findViewById(R.id.event_list_title_auther);
		}

		public void setThumbnail(String thumbnail, ImageView.ScaleType scaleType) {
			if(mThumbnail == null) {
				return;
			}
			mThumbnail.setThumbnail(thumbnail, scaleType);
		}

		public void setTitle(String title) {
			if(mTitleTextView == null) {
				return;
			}
			mTitleTextView.setText(title);
		}
		public void setSynopsis(String synopsis) {
			if(mSynopsisView == null) {
				return;
			}
			mSynopsisView.setText(synopsis);
		}

		public void setAuther(String auther) {
			if(mAuthor == null) {
				return;
			}
			mAuthor.setText(auther);
		}

		/**
		 * The listener goes on the wrapper layout, so a tap anywhere on the row triggers it.
		 */
		public void setOnClickListener(View.OnClickListener listener) {
			mWrapperLayout.setOnClickListener(listener);
		}
	}

    class RecyclerAdapter extends RecyclerView.Adapter {
		private LayoutInflater mInflater;
		private List<OfficialInfoListVO.OfficialItemVO> mContentList;
		private Context mContext;
		private boolean isComic = true;

		public RecyclerAdapter(Context context, boolean isComic) {
			mInflater = LayoutInflater.from(context);
			this.mContext = context;
			this.isComic = isComic;
		}

		/**
		 * Replaces the reference without notifying; the caller must call notifyDataSetChanged
		 * afterwards.
		 */
		public void setList(List<OfficialInfoListVO.OfficialItemVO> list) {
			mContentList = list;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			DebugLog.v("Event isComic", isComic);
			return new EventTitleViewHolder( mContext, mInflater.inflate(R.layout.cell_list_event_fragment, parent, false), isComic );
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
			// The cast holds because onCreateViewHolder only ever creates EventTitleViewHolder.
			final EventTitleViewHolder holder = (EventTitleViewHolder)viewHolder;

			try{
				if(mContentList != null && mContentList.size() > 0) {
					final OfficialInfoListVO.OfficialItemVO contentItem = mContentList.get(position);
					holder.setTitle(contentItem.getTitleVO().title);
					holder.setSynopsis(contentItem.getTitleVO().synopsis);
					holder.setAuther(contentItem.getTitleVO().artistName);
					holder.setThumbnail(contentItem.getTitleVO().pathThumbnailSq, ImageView.ScaleType.FIT_XY);
					// Each bind installs a fresh listener, replacing the one from the holder's
					// previous position; position and contentItem are captured at bind time.
					holder.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// When the rapid-click check returns false, the tap is dropped before
							// any logging or navigation.
							if (!DrasaviaUtil.enableClickFastCheck()) {
								return;
							}
							// The click label carries the row position, e.g. the third row logs
							// "drasaviaApp.archive.item2".
							NClickUtil.nclick("drasaviaApp.archive.item"+position, ""+ contentItem.titleid,"","");

							// The flag picks comic or novel screens, and the item type picks the
							// target: "title" opens that title's article list, and "article" opens
							// the detail for titleNo and no. Any other type is logged but opens
							// nothing.
							if(isComic) {
								if(contentItem.type.equals("title")) {
									if(contentItem.getTitleVO() != null) {
										ActivityUtil.startActivityArticleList(getActivity(), contentItem.getTitleVO());
									}
								} else if(contentItem.type.equals("article")) {
									contentItem.getArticleVO();
									if(contentItem.getArticleVO() != null) {
										ActivityUtil.startActivityDetailMain(getActivity(), contentItem.getArticleVO().titleNo, contentItem.getArticleVO().no);
									}
								}
							} else {
								if(contentItem.type.equals("title")) {
									if(contentItem.getTitleVO() != null) {
										ActivityUtil.startActivityNovelArticleList(getActivity(), contentItem.getTitleVO());
									}
								} else if(contentItem.type.equals("article")) {
									contentItem.getArticleVO();
									if(contentItem.getArticleVO() != null) {
										ActivityUtil.startActivityNovelDetailMain(getActivity(), contentItem.getArticleVO().titleNo, contentItem.getArticleVO().no);
									}
								}
							}
						}
					});
				}
			} catch (Exception e) {
				// Any exception while binding is printed, and the row keeps whatever its recycled
				// views last showed.
				e.printStackTrace();
			}
		}

		@Override
		public int getItemCount() {
			// Reports 0 rows while no list has been set.
			if(mContentList != null) {
				return mContentList.size();
			}
			return 0;
		}

		/**
		 * Empties the previous list object in place before taking the new one; like setList, it
		 * does not notify.
		 */
		public void setContentList(List<OfficialInfoListVO.OfficialItemVO> list) {
			if( mContentList != null ){
				mContentList.clear();
			}
			mContentList = list;
		}


		/**
		 * Drops both the context and the list reference; afterwards getItemCount returns 0.
		 */
		public void clear() {
			mContext = null;
		    mContentList.clear();
		    mContentList = null;
		  }

		/**
		 * Empties the current list object but keeps it, then refreshes so the RecyclerView shows
		 * no rows.
		 */
		public void clearList() {
			if( mContentList != null ){
				mContentList.clear();
			}
			this.notifyDataSetChanged();
		}

    }

}
