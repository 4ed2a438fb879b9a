/*
 * Shows one kind of purchase history as a list that grows page by page, fetching ten records per
 * request from the server and appending them to a PurchaseItemsAdapter. newInstance puts the
 * history type into the arguments, onCreate reads it back, onCreateView builds the header and list
 * and attaches a scroll listener, and onViewCreated starts the first load. loadComment is the only
 * fetch path. Its callback switches between the list and the message text, appends rows, advances
 * startNo and clears mIsUpdating, which the scroll listener checks so that requests do not
 * overlap. reload empties the list and starts again from offset 0.
 */
package jp.drasavia.ui.billing.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.PurchaseVO;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.billing.common.PurchaseConstants;

public class PurchaseHistContentListFragment extends BaseFragment {
    /**
     * Page size sent with each request; startNo grows by this after each successful response, so
     * offsets run 0, 10, 20 and so on.
     */
    private static final int GET_HIST_COUNT = 10;
    /**
     * Offset of the next record to request; it stays 0 until the first response arrives.
     */
    private int startNo = 0;
    /**
     * Starts true so that scrolling before the first response triggers nothing; only a successful
     * callback sets it back to false.
     */
    boolean mIsUpdating = true;
    private int mHistType;
    private ListView mListView;
    private PurchaseItemsAdapter mAdapter;
    private PurchaseVO mPurchaseVO;
    private TextView mHeaderTextView;
    private TextView mCommonMessageText;
    /**
     * Holds totalCount from the latest response and is compared against startNo, which is a record
     * offset.
     */
    private int totalPageCount;

    /**
     * The history type travels in the arguments bundle under "histtype", so it is still there when
     * the fragment is recreated.
     */
    public static final PurchaseHistContentListFragment newInstance(Context context, int histType) {
        PurchaseHistContentListFragment fragment = new PurchaseHistContentListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("histtype", histType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on the fragment having been made through newInstance; otherwise getArguments
        // returns null here.
        mHistType = getArguments().getInt("histtype");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.common_list_layout, container, false);
        view.findViewById(R.id.diver_top_line).setVisibility(View.GONE);
        view.findViewById(R.id.diver_line).setVisibility(View.VISIBLE);

        mHeaderTextView = (TextView) view.findViewById(R.id.header_text);
        mHeaderTextView.setVisibility(View.VISIBLE);

        // On recreation the saved type replaces the argument value, and the login info is read
        // again from preferences.
        if (savedInstanceState != null) {
            mHistType = savedInstanceState.getInt("histtype");
            GlobalInfoUser.getLoginInfoFromPreference(getActivity());
        }
        // Types 2 and 3 each get their own caption, and any other type hides the header.
        if (mHistType == PurchaseHistPagerAdapter.HIST_TYPE_02) {
            mHeaderTextView.setText(getActivity().getResources().getText(R.string.purchase_hist_cation_text));
        } else if (mHistType == PurchaseHistPagerAdapter.HIST_TYPE_03) {
            mHeaderTextView.setText(getActivity().getResources().getText(R.string.purchase_used_hist_cation_text));
        } else {
            mHeaderTextView.setVisibility(View.GONE);
        }

        mCommonMessageText = (TextView) view.findViewById(R.id.common_message_text);

        mAdapter = new PurchaseItemsAdapter(getActivity());
        mListView = view.findViewById(R.id.common_content_list);

        mListView.setDividerHeight(0);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row is within six rows of the end; for example, with
                // 20 rows, first 10 plus 5 visible gives 15 > 14. The flag is set before the page
                // check, so once every page is loaded it stays true and no more loads fire.
                if (((firstVisibleItem + visibleItemCount) > (totalItemCount - 6)) && !mIsUpdating) {
                    mIsUpdating = true;
                    // A startNo of 0 means the first page has not arrived yet; with totalCount 25,
                    // loads start at 10 and 20, then startNo 30 stops them.
                    if (startNo != 0 && startNo < totalPageCount) {
                        loadComment();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });
        mListView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            GlobalInfoUser.getLoginInfoFromPreference(getActivity());
        }
        initData();
    }

    /**
     * The adapter is emptied and redrawn before the request, so old rows are gone while the first
     * page reloads.
     */
    public void reload() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        startNo = 0;
        loadComment();
    }

    private void loadComment() {
        ApiUtil.getPurchasedHistoryInfo(getContext(), mHistType, startNo, GET_HIST_COUNT, new ApiListener() {
            @Override
            public void onComplete(ApiResponse response) {
                // The raw result is parsed as purchase history; if the product list is null, the
                // list is hidden and the common message is shown.
                mPurchaseVO = new PurchaseVO(response.getRet(), PurchaseConstants.PURCHASE_HIST_TYPE);
                if (mPurchaseVO == null || mPurchaseVO.products == null) {
                    mListView.setVisibility(View.GONE);
                    mCommonMessageText.setVisibility(View.VISIBLE);
                    return;
                }
                mListView.setVisibility(View.VISIBLE);
                mCommonMessageText.setVisibility(View.GONE);
                mPurchaseVO.histStatus = mHistType;
                mAdapter.setPurchaseContentList(mPurchaseVO);
                mAdapter.notifyDataSetChanged();
                // The offset grows only after the rows have been appended, so the next request
                // asks for the following page.
                startNo = startNo + GET_HIST_COUNT;
                totalPageCount = mPurchaseVO.totalCount;
                mIsUpdating = false;
            }
        });
    }

    private void initData() {
        loadComment();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView when the fragment is restored.
        outState.putInt("histtype", mHistType);
    }
}
