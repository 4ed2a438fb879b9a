/*
 * Shows a scrolling list of item ads fetched from the server. onResume starts loadData while the
 * shared list is empty. The API callback parses the JSON on a worker thread into AdData objects,
 * then on the UI thread replaces mDataList and calls inform, which creates or refreshes
 * CustomAdapter. The adapter holds the same list instance as the activity, and its ViewHolder
 * binds each AdData into a row, hiding empty parts and opening the ad link on tap. The rounded
 * image option is a static field set in onCreate and cleared in onDestroy.
 */
package jp.drasavia.ad;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.NumberFormat;
import java.util.ArrayList;

import jp.drasavia.R;
import jp.drasavia.core.BaseImageLoader;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.display.ImageView;
import jp.drasavia.display.RoundedDisplayer;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 아이템 광고
 *
 */
public class AdPlatformActivity extends BaseActivity {

    RecyclerView mRecyclerView = null;
    CustomAdapter mAdapter = null;

    /**
     * Owned by the activity and handed to the adapter by reference, so clearing or refilling it
     * changes what the adapter shows once the adapter is notified.
     */
    final ArrayList<AdData> mDataList = new ArrayList<AdData>();

    /**
     * Static so the static ViewHolder can reach it; built in onCreate and set to null in
     * onDestroy.
     */
    private static DisplayImageOptions mRoundImageOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.pages_ad_platform);
        setContentView(R.layout.activity_ad_platform);
        mRoundImageOption = RoundedDisplayer.getDisplayImageOption(getApplicationContext(), R.color.g_90, 2,2,0,0, BaseImageLoader.imgLoaderConfig, BaseImageLoader.imgLoaderScaleType);
        mRecyclerView = (RecyclerView)findViewById(R.id.activity_ad_platform_recyclerview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only while the list is empty, so an empty or failed response leads to another
        // request on each return to the screen, while a filled list is kept as is.
        if(mDataList.size() <= 0) {
            loadData();
        }
        NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.AdPlatform);
    }

    /**
     * The first call builds the adapter and attaches it with a linear layout manager; later calls
     * rebind the list and redraw all rows. It must run on the UI thread, which loadData arranges
     * with runOnUiThread.
     */
    private void inform() {
        if(mAdapter != null) {
            mAdapter.setData(mDataList);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new CustomAdapter(mDataList);
            if(mRecyclerView != null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(mAdapter);
            }
        }
    }

    private void loadData() {
        // onComplete receives the raw body through getRet; onError shows the response's error
        // message as a toast.
        ApiUtil.getInfoAdPlatform(getApplicationContext(), new ApiListener() {
            @Override
            public void onComplete(final ApiResponse response) {
                // Parsing runs on a worker thread into a local list, so the shared mDataList is
                // only touched on the UI thread.
                new Thread(() -> {
                    final ArrayList<AdData> parsed = new ArrayList<AdData>();
                    try {
                        final JSONObject json = new JSONObject(response.getRet());
                        final JSONArray jArray = json.getJSONArray("data");
                        // An empty array shows the error toast but does not stop the flow; the
                        // list below is still replaced with the empty result.
                        if (jArray == null || jArray.length() <= 0) {
                            runOnUiThread(() -> onError(response));
                        }
                        if (jArray != null) {
                            for (int i = 0; i < jArray.length(); i++) {
                                try {
                                    // A failing entry is skipped, so one bad ad does not drop the
                                    // others.
                                    parsed.add(new AdData(jArray.getJSONObject(i)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (final JSONException e) {
                        // If the body is not valid JSON or has no data array, parsed stays empty
                        // and the shown list is cleared.
                        e.printStackTrace();
                    }
                    runOnUiThread(() -> {
                        mDataList.clear();
                        mDataList.addAll(parsed);
                        inform();
                    });
                }).start();
            }

            @Override
            public void onError(final ApiResponse response) {
                ToastUtil.show(response.getErrorMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // This list and the one cleared by destory are the same instance.
        mDataList.clear();
        if(mAdapter != null) {
            mAdapter.destory();
            mAdapter = null;
        }
        mRecyclerView = null;

        mRoundImageOption = null;
        super.onDestroy();
    }

    /**
     * Adapter over a list it shares with the activity; setData only swaps the reference, so the
     * caller must also call notifyDataSetChanged.
     */
    private  final static class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {

        private ArrayList<AdData> mDataList = null;

        /**
         * Initialize the dataset of the Adapter.
         * @param dataSet list of ad entries to be shown by the RecyclerView.
         */
        CustomAdapter(ArrayList<AdData> dataSet) {
            mDataList = dataSet;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public CustomAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_platform_item, viewGroup, false);
            return new CustomAdapter.ViewHolder(view);
        }

        public void setData(ArrayList<AdData> data) {
            mDataList = data;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(CustomAdapter.ViewHolder viewHolder, final int position) {
            // A position past the end leaves the holder showing whatever it was bound to before.
            if(mDataList != null && position < mDataList.size()) {
                viewHolder.setData(mDataList.get(position));
            }
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        /**
         * Clears the list it holds, which is the activity's list, then drops the reference so
         * getItemCount returns 0.
         */
        public void destory() {
            if(mDataList != null) {
                mDataList.clear();
                mDataList = null;
            }
        }

        protected static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgThum;

            LinearLayout layoutTitle;
            LinearLayout layoutContent;
            TextView tvMark,tvTitle,tvSubscript;
            LinearLayout layoutGift;
            TextView tvGift;

            /**
             * Set on each bind and read by the click listener; they are null only before the first
             * bind, because AdData defaults them to empty strings.
             */
            String link, AdID;

            public ViewHolder(View view) {
                super(view);
                link = null;
                AdID = null;
                // Opens the link first, then logs the click with the ad id; an exception from
                // either is printed and swallowed so a failing link does not crash the list.
                view.setOnClickListener(v -> {
                    try {
                        if(link != null) {
                            ActivityUtil.startScheme(v.getContext(), link);
                        }
                        if (AdID != null) {
                            NClickUtil.nclick("drasaviaCommonApp.AdPlatform.slcItem", "", "", AdID, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                imgThum = view.findViewById(R.id.ad_platform_item_thum);

                layoutContent = view.findViewById(R.id.ad_platform_item_content_layout);
                layoutTitle = view.findViewById(R.id.ad_platform_item_content_title_layout);
                tvMark = view.findViewById(R.id.ad_platform_item_content_mark);
                tvTitle = view.findViewById(R.id.ad_platform_item_content_title);
                tvSubscript = view.findViewById(R.id.ad_platform_item_content_subscript);
                layoutGift = view.findViewById(R.id.ad_platform_item_content_gift);
                tvGift = view.findViewById(R.id.ad_platform_item_content_gift_num);
            }

            public void setData(AdData data) {
                // Each part sets its visibility in both branches, so a recycled row never keeps a
                // thumbnail or text from the ad it showed before.
                if(!TextUtils.isEmpty(data.imgUrl)) {
                    imgThum.setVisibility(View.VISIBLE);
                    DefaultImageLoader.getInstance().displayImage(data.imgUrl,imgThum,mRoundImageOption);
                } else {
                    imgThum.setVisibility(View.GONE);
                }

                link = data.linkUrl;
                AdID = data.adId;

                if(!TextUtils.isEmpty(data.markText)) {
                    tvMark.setBackgroundColor(data.markHaxColor);
                    tvMark.setText(data.markText);
                    tvMark.setVisibility(View.VISIBLE);
                } else {
                    tvMark.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(data.title)) {
                    tvTitle.setText(data.title);
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(data.desc)) {
                    tvSubscript.setText(data.desc);
                    tvSubscript.setVisibility(View.VISIBLE);
                } else {
                    tvSubscript.setVisibility(View.GONE);
                }

                // The gift row needs both a formatted string and a positive point count; a point
                // of 0 hides it even though strPoint is then "0".
                if(!TextUtils.isEmpty(data.strPoint) && data.numPoint > 0) {
                    tvGift.setText(data.strPoint);
                    layoutGift.setVisibility(View.VISIBLE);
                } else {
                    layoutGift.setVisibility(View.GONE);
                }

                // When every text part is hidden the whole content block is hidden, leaving only
                // the thumbnail in the row.
                if(layoutGift.getVisibility() == View.GONE &&
                   layoutGift.getVisibility() == View.GONE &&
                   tvTitle.getVisibility() == View.GONE &&
                   tvSubscript.getVisibility() == View.GONE &&
                   tvMark.getVisibility() == View.GONE ) {
                    layoutContent.setVisibility(View.GONE);
                } else {
                    layoutContent.setVisibility(View.VISIBLE);
                }


            }

        }
    }

    /**
     * Fields default to empty strings, white and 0, so any field the parse never reaches keeps
     * these values.
     */
    private  final static class AdData {
        String imgUrl = "";
        int markHaxColor = Color.WHITE;
        String markText = "";
        String title = "";
        String desc = "";
        String linkUrl = "";
        int numPoint = 0;
        String adId = "";
        String strPoint = "";

        AdData(final JSONObject json) {
            try {
                imgUrl = JSONUtil.getString(json, "imgUrl");
                String color = JSONUtil.getString(json, "markColorCode");
                // the server may send the color code without the leading '#'
                if(color.length() >= 6 && !color.startsWith("#")) {
                    color = "#" + color;
                }
                // If reading the point throws, it is caught here so the remaining fields are still
                // read, with numPoint 0 and strPoint empty. For 12000, a locale that groups with
                // commas gives "12,000".
                try {
                    numPoint = JSONUtil.getInt(json, "point");
                    strPoint = NumberFormat.getInstance().format(numPoint);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An invalid code makes parseColor throw, and the outer catch then leaves title,
                // desc, link, id and mark text at their empty defaults.
                if (!TextUtils.isEmpty(color)) {
                    markHaxColor = Color.parseColor(color);
                }
                title = JSONUtil.getString(json, "title");
                desc = JSONUtil.getString(json, "desc");
                linkUrl = JSONUtil.getString(json, "linkUrl");
                adId = JSONUtil.getString(json, "adId");
                markText = JSONUtil.getString(json, "markText");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
