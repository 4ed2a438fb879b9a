/*
 * Lists ticket entries that carry an expiry, with one row per entry showing its count and expiry
 * time. onCreate runs initView, which sets up the toolbar, header caption, list view, adapter and
 * an empty backing list. It then runs initData, which requests data through
 * SendingUtil.getMasterKeyUrl. The response's data.expirekey array is turned into maps keyed
 * ticketCount and limitInfo, and a null expirekey shows the common message text instead.
 * ListAdapter renders each map through a ViewHolder, reading those two keys back.
 */
package jp.drasavia.ui.billing.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketLimitListActivity extends BaseActivity {

    private View mBottomLineView;
    private View mHeaderLineView;

    private TextView mHeaderTextView;

    private ListAdapter mTicketListAdapter;
    private List<HashMap<String, Object>> mTicketMapList;
    private TextView mCommonTextView;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        setContentView(R.layout.common_not_drawer_list_layout);

        /*
         * actionbar
         */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.ticket_limit_term_title));
        toolbar.setTitleTextColor(getResColor(R.color.white));
        toolbar.setBackgroundResource(R.color.primary);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is read right after setSupportActionBar, so it returns the toolbar
        // just installed.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_white);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        mHeaderLineView = (View) findViewById(R.id.diver_top_line);
        mHeaderLineView.setVisibility(View.GONE);

        mHeaderTextView = (TextView) findViewById(R.id.header_text);
        mHeaderTextView.setVisibility(View.VISIBLE);
        mHeaderTextView.setText(getResString(R.string.ticket_limit_term_caption));

        mCommonTextView = (TextView) findViewById(R.id.common_message_text);
        mListView = (ListView) findViewById(R.id.common_content_list);
        mListView.setDrawSelectorOnTop(false);
        mListView.setSelector(android.R.color.transparent);
        mTicketListAdapter = new ListAdapter(this);
        // The adapter and list exist before the request starts, because the response callback
        // fills mTicketMapList and hands it to the adapter.
        mTicketMapList = new ArrayList<HashMap<String, Object>>();
    }

    private void initData() {
        SendingUtil.getMasterKeyUrl(new NetworkListener() {

            @Override
            public void onComplete(String msg) {
                try {

                    JSONObject dataObject = new JSONObject(msg).getJSONObject("data");
                    // A missing or JSON-null expirekey means there is nothing to list, so the
                    // message text is shown and no adapter is attached.
                    if (dataObject.isNull("expirekey")) {
                        mCommonTextView.setVisibility(View.VISIBLE);
                    } else {
                        JSONArray ticketArray = dataObject.getJSONArray("expirekey");
                        int count = ticketArray.length();
                        for (int i = 0; i < count; i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            ticketArray.getJSONObject(i).get("expire");
                            // kcnt and expire are stored as whatever types the JSON parser
                            // produced; fillContent later casts them to Integer and Long.
                            map.put("ticketCount", ticketArray.getJSONObject(i).get("kcnt"));
                            map.put("limitInfo", ticketArray.getJSONObject(i).get("expire"));
                            mTicketMapList.add(map);
                        }
                        // The adapter is attached only once all entries are parsed, and
                        // setContentList receives mTicketMapList itself as its content list.
                        mListView.setAdapter(mTicketListAdapter);
                        mTicketListAdapter.setContentList(mTicketMapList);
                        mTicketListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Any JSON error, such as a missing data object or kcnt key, lands here and is
                    // only printed; entries parsed before it stay in mTicketMapList, but no
                    // adapter is attached.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
        // The toolbar's up arrow closes this screen; the item is still passed to the superclass
        // afterwards.
        case android.R.id.home:
            finish();
            break;

        default:
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Caches the three cell views found in ticket_limit_cell_layout, so recycled rows skip
     * findViewById.
     */
    public class ViewHolder {
        ImageView mTicketImageView;
        TextView mCountTextView;
        TextView mLimitTimeTextView;
    }

    class ListAdapter extends BaseAdapter {

        private Context mContext;
        private List<HashMap<String, Object>> mConetentMapList = null;

        @SuppressLint("UseSparseArrays")
        public ListAdapter(Context context) {
            super();
            mContext = context;
        }

        @Override
        public int getCount() {
            // Reports zero rows until setContentList supplies a list.
            return mConetentMapList != null ? mConetentMapList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder vh;
            // A null view means no recycled cell is available, so one is inflated and its holder
            // stored as the tag; otherwise the holder comes back from the tag.
            if (view == null) {
                view = View.inflate(mContext, R.layout.ticket_limit_cell_layout, null);
                vh = new ViewHolder();
                vh.mTicketImageView = (ImageView) view.findViewById(R.id.message_image);
                vh.mCountTextView = (TextView) view.findViewById(R.id.ticket_count_text);
                vh.mLimitTimeTextView = (TextView) view.findViewById(R.id.ticket_limit_info_text);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            fillContent(vh, position);
            return view;
        }

        public void setContentList(List<HashMap<String, Object>> list) {
            mConetentMapList = list;
            notifyDataSetChanged();
        }

        public void clearList() {
        }

        private void fillContent(ViewHolder vh, int position) {

            try {

                // Both casts throw if the stored values are of other types; the catch below only
                // prints the error, and the cell keeps whatever text it already had.
                int count = (Integer) mConetentMapList.get(position).get("ticketCount");
                String limitInfo = StringUtil.setDateForMinute((Long) mConetentMapList.get(position).get("limitInfo"));
                // limitInfo is formatted by StringUtil.setDateForMinute and inserted into the
                // ticket_limit_term_info string.
                vh.mCountTextView.setText(count + "");
                vh.mLimitTimeTextView.setText(mContext.getResources().getString(R.string.ticket_limit_term_info, limitInfo));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
