/*
 * Builds one recommendation group as a title above an expanded, non-focusable grid whose cells
 * come from a RecommendPageGridItemAdapter. initView inflates the layout into this view, initData
 * or initBestChallengeData then sets the title and a new adapter, and a cell click opens either a
 * series list or a chapter detail depending on the item type. The context must be an Activity
 * because it is cast to one and used to start screens.
 */
package jp.drasavia.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.data.HomeRecListVO;
import jp.drasavia.ui.common.view.DrasaviaGridView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;

public class RecommendPageGridView extends LinearLayout implements AdapterView.OnItemClickListener {
    private Context mContext;
    private Activity mActivity;
    private TextView mGridTitle;
    private DrasaviaGridView mGridView;
    private LinearLayout mBestChallengeMoreLayout;

    private int mPosition;
    private RecommendPageGridItemAdapter mGridItemAdapter;

    public RecommendPageGridView(Context context, int position) {
        super(context);
        mContext = context;
        // Throws ClassCastException unless the view is created with an Activity context.
        mActivity = (Activity) context;

        mPosition = position;
        initView();
    }

    public RecommendPageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mActivity = (Activity) context;

        // This constructor leaves mPosition at 0.
        initView();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's views directly to this
        // LinearLayout.
        View convertView = inflater.inflate(R.layout.main_recommend_page_grid_view, this);
        mGridTitle = (TextView) convertView.findViewById(R.id.detail_recommend_title_text);
        mGridView = (DrasaviaGridView) convertView.findViewById(R.id.recommend_grid_view_grid);
        mGridView.setOnItemClickListener(this);
        mGridView.setExpanded(true);
        // Keeps the grid itself from taking focus away from the surrounding layout.
        mGridView.setFocusable(false);
    }

    public void initData(HomeRecListVO.HomeRecVO vo) {
        mGridTitle.setText(vo.title);
        // A new adapter is made for each call, so the grid always shows the latest group.
        mGridItemAdapter = new RecommendPageGridItemAdapter(mContext, vo.getListHomeRecDetailVO());
        mGridView.setAdapter(mGridItemAdapter);
        mGridItemAdapter.notifyDataSetChanged();
    }

    /**
     * Same steps as initData, kept as a separate entry point for the B list group.
     */
    public void initBestChallengeData(HomeRecListVO.HomeRecVO vo) {
        mGridTitle.setText(vo.title);
        mGridItemAdapter = new RecommendPageGridItemAdapter(mContext, vo.getListHomeRecDetailVO());
        mGridView.setAdapter(mGridItemAdapter);
        mGridItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View cellView, int cellIdx, long id) {
        // Drops clicks that the fast click check rejects.
        if (!DrasaviaUtil.enableClickFastCheck())
            return;

        // Reads from mGridItemAdapter, so initData or initBestChallengeData must have run before
        // any click.
        HomeRecListVO.HomeRecDetailVO listVo = (HomeRecListVO.HomeRecDetailVO) mGridItemAdapter.getItem(cellIdx);

        // 詳細一覧　Gridの各セルのクリックで、type="title"の時、すなわちcellView=titleVOの時は、シリーズ一覧へ遷移
        if (listVo.type.equals("title")) {
            if (listVo.getTitleVO() != null) {
                // Opens the series list only when the item carries a title object.
                ActivityUtil.startActivityArticleList(mActivity, listVo.getTitleVO());
            }
            // Gridの各セル（cellView）のクリックで、type="article"の時、すなわちcellView=articleVOの時は各話/章詳細へ
        } else if (listVo.type.equals("article")) {
            listVo.getArticleVO();
            // Opens the chapter detail using the article's title number and its own number.
            if (listVo.getArticleVO() != null) {
                ActivityUtil.startActivityDetailMain(mActivity, listVo.getArticleVO().titleNo, listVo
                        .getArticleVO().no);
            }
        }
    }
}
