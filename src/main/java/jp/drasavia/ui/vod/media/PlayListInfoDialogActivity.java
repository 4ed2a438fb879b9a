/*
 * Displays a MediaListVO's title and its moreInfoList as a scrolling list of caption and text
 * cells over a translucent black window background. The VO arrives as the serializable intent
 * extra PLAY_LIST_MORE_INFO and must be present. Tapping the close image finishes the activity.
 */
package jp.drasavia.ui.vod.media;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.drasavia.R;
import jp.drasavia.data.MediaContentMoreInfoVO;
import jp.drasavia.data.MediaListVO;
import jp.drasavia.ui.common.base.BaseActivity;

public class PlayListInfoDialogActivity extends BaseActivity {

    /**
     * Intent extra key under which callers put the MediaListVO.
     */
    public static final String PLAY_LIST_MORE_INFO = "playlistmoreinfo";

    private TextView mTitle;
    private ImageView mCloseImage;
    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter mAdapter;

    private MediaListVO mVo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_list_info_dialog_page);

        Window window = getWindow();
        if (window != null) {
            // An ARGB color with alpha 0xdb, which is black at about 86 percent opacity.
            ColorDrawable cd = new ColorDrawable(0xdb000000);
            window.setBackgroundDrawable(cd);
        }

        // initView must run first, because initData writes into mTitle and mAdapter.
        initView();
        initData();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.channel_info_title);
        mCloseImage = (ImageView) findViewById(R.id.play_list_info_close);
        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.play_list_info_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new RecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mVo = (MediaListVO) getIntent().getSerializableExtra(PLAY_LIST_MORE_INFO);
        mTitle.setText(mVo.title);
        // The list is set during onCreate, before the first layout pass, so no change notification
        // is sent.
        mAdapter.setContent(mVo.moreInfoList);
    }

    public static class RecyclerViewAdapter extends RecyclerView.Adapter {

        List<MediaContentMoreInfoVO> mList;
        LayoutInflater mInflater;

        public RecyclerViewAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public void setContent(List<MediaContentMoreInfoVO> list) {
            mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent, the cell root's layout attributes are not resolved against the
            // RecyclerView.
            return new RecyclerViewHolder(mInflater.inflate(R.layout.cell_title_synopsis, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
            MediaContentMoreInfoVO vo = mList.get(position);
            viewHolder.mTitle.setText(vo.caption);
            viewHolder.mSynopsis.setText(vo.text);
        }

        @Override
        public int getItemCount() {
            // A list that was never set, or is null, shows zero rows.
            return (mList != null) ? mList.size() : 0;
        }
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;
        TextView mSynopsis;

        RecyclerViewHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.cell_title);
            mSynopsis = (TextView) view.findViewById(R.id.cell_synopsis);
        }

    }
}
