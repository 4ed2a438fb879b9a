/*
 * Shows the main search list: cards fetched from the search-top API, seeded with the most recent
 * stored search word. The fragment keeps the card list in a field across view recreation. The
 * first onCreateView creates the list and requests data, and the API callback appends parsed cards
 * to it. Later views reuse the stored cards without a new request. The inner adapter shares the
 * same list reference and maps each card's type code to a view type and back to a card view.
 */
package jp.drasavia.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.data.SearchCardVO;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.orm.dao.SearchHistoryDAO;
import jp.drasavia.orm.tables.SearchHistory;
import jp.drasavia.ui.search.views.SearchMainCardView;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchMainFragment extends Fragment {
    public static String TAG = "SearchMainFragment";

    /**
     * Null only before the first onCreateView. Once created, the API callback appends to this list
     * and the adapter reads the same instance.
     */
    List<SearchCardVO> mSearchCardVOList;
    SearchMainFragmentAdapter mAdapter;
    RecyclerView mRecyclerView;

    public static SearchMainFragment newInstance() {
        SearchMainFragment fragment = new SearchMainFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_main, container, false);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        mAdapter = new SearchMainFragmentAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // The list is created before the request so the callback has a list to append to; a
        // recreated view shows the cards already held.
        if(mSearchCardVOList == null){
            mSearchCardVOList = new ArrayList<>();
            requestData();
        }
        else{
            mAdapter.setSearchCardVOList(mSearchCardVOList);
            mAdapter.notifyDataSetChanged();
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void requestData(){
        ProgressManager.getIns().showProgress(getActivity());

        // The last stored search word is sent with the request, or an empty string when history is
        // empty.
        SearchHistory searchHistory = SearchHistoryDAO.getInstance().selectLastWord();
        String more = "";

        if(searchHistory != null) {
            more = searchHistory.getWord();
        }

        ApiUtil.getSearchTop(getContext(), more, new ApiListener() {
                    @Override
                    public void onComplete(ApiResponse response) {

                        try{
                            JSONObject json = new JSONObject(response.getRet());
                            // Any result code other than 200 hides the progress indicator and
                            // returns early.
                            if(json.optInt("result") != 200){ProgressManager.getIns().hideProgress(); return;}

                            // If the data array is missing, length() throws, and the outer catch
                            // hides the progress indicator.
                            JSONArray jArray = json.optJSONArray("data");
                            int jArrayLength = jArray.length();
                            for(int i = 0; i < jArrayLength ; i++){
                                // A card that fails to parse is skipped and the rest are still
                                // shown. Five items with the second malformed give four cards.
                                try{
                                    SearchCardVO vo = new SearchCardVO(jArray.getJSONObject(i));
                                        mSearchCardVOList.add(vo);
                                }
                                catch(Exception e){
                                    continue;
                                }
                            }
                            // The adapter gets the same list the fragment holds, so both see the
                            // same cards.
                            mAdapter.setSearchCardVOList(mSearchCardVOList);
                            mAdapter.notifyDataSetChanged();
                            ProgressManager.getIns().hideProgress();
                        }
                        catch(Exception e){
                            e.printStackTrace();
                            ProgressManager.getIns().hideProgress();
                        }
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        // The progress indicator is hidden on this path as well.
                        ProgressManager.getIns().hideProgress();
                        // The server's error message is shown as a toast.
                        ToastUtil.showJsonMessage(response.getErrorMessage());
                    }
                }

        );
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Draws one SearchMainCardView per card, chosen by card type.
     */
    public class SearchMainFragmentAdapter extends RecyclerView.Adapter {

        List<SearchCardVO> mSearchCardVOList;

        public void setSearchCardVOList(List<SearchCardVO> mSearchCardVOList) {
            this.mSearchCardVOList = mSearchCardVOList;
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((SearchMainCardView)holder.itemView).initData(mSearchCardVOList.get(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type is the card's type code, turned back into a CardType here so each view
            // is built for its card's layout.
            SearchMainCardView cardView = new SearchMainCardView(getContext(), SearchCardVO.CardType.getCardType(viewType));
            return new RecyclerView.ViewHolder(cardView) {};
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero rows.
            return (mSearchCardVOList == null || mSearchCardVOList.isEmpty())?0:mSearchCardVOList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // With cards present, each row's view type is its card's type code, which
            // onCreateViewHolder decodes.
            return (mSearchCardVOList == null || mSearchCardVOList.isEmpty())? super.getItemViewType(position): mSearchCardVOList.get(position).type.code;
        }
    }
}
