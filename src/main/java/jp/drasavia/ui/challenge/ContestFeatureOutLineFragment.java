/*
 * Renders the outline page (page 0) of the contest pager from the host activity's mVo.area. It
 * shows the large banner, the title and the description, and it sets the action bar title. An
 * action button's role depends on the contest state. The page fills once at view creation if the
 * data is present, and again whenever the activity dispatches "responsecontest".
 */
package jp.drasavia.ui.challenge;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.data.BestChallengeFeatureVO;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;

public class ContestFeatureOutLineFragment extends BaseFragment implements EventManager.IEventListener{
    public  static String FEATURE_NO_KEY = "feature_no_key";
    private CustomImageView mThumbnailImageView;
    private TextView mTitleTextView;
    private TextView mSynopsis;
    private TextView mContestButton;
    private ContestFeatureListActivity mActivity;

    public static final ContestFeatureOutLineFragment newInstance() {
        ContestFeatureOutLineFragment f = new ContestFeatureOutLineFragment();
        Bundle bdl = new Bundle();
        f.setArguments(bdl);
        return f;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // As with the list page, the host must be ContestFeatureListActivity or this cast fails.
        this.mActivity = (ContestFeatureListActivity)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contest_list_page_header, container, false);

        mThumbnailImageView = (CustomImageView) view.findViewById(R.id.thumbnail_image_view);
        mTitleTextView = (TextView) view.findViewById(R.id.title_text_view);
        mSynopsis = (TextView) view.findViewById(R.id.synopsis_text_view);
        mContestButton = (TextView) view.findViewById(R.id.contest_annouce_button);
        // The listener is registered before the initial fill. A response that arrives later still
        // reaches this page.
        EventManager.instance.addEventListener("responsecontest", this, false);
        if (this.mActivity != null && mActivity.mVo != null && mActivity.mVo.area != null) {
            this.fillContent(mActivity.mVo.area);
        }
        return view;
    }


    public void fillContent(final BestChallengeFeatureVO vo){
        // Besides filling this page, this sets the activity's action bar title to the feature's
        // page title.
        this.mActivity.getSupportActionBar().setTitle(vo.pageTitle);
        // The school link button appears only when the school image is empty. When the image is
        // present, the activity shows it as a clickable banner with the same schoolUrl instead.
        if(mActivity.isSchool &&
                TextUtils.isEmpty(vo.schoolImgUrl)){
            mContestButton.setVisibility(View.VISIBLE);
            mContestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeated taps are dropped by the fast-click check before tracking and
                    // navigation run.
                    if (!DrasaviaUtil.enableClickFastCheck())
                        return;
                    NClickUtil.nclick(!mActivity.isNovel? "drasaviaApp.schoolPortal.linkButton": "drasaviaNovelApp.schoolPortal.linkButton","","", String.valueOf(vo.featureNo));
                    ActivityUtil.startUrlScheme(getActivity(), vo.schoolUrl);
                }
            });
            mContestButton.setText(getResources().getString(R.string.school_extra_button));
            mContestButton.setBackgroundResource(R.drawable.btn_drasavia);
        } else if(vo.isAnnouncePhase()) {
            mContestButton.setVisibility(View.VISIBLE);
            mContestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtil.startActivityWebview(getActivity(), vo.resultUrl, "");
                }
            });
        } else {
            mContestButton.setVisibility(View.GONE);
        }

        EmptyImageLoader.getInstance().displayImage(vo.bannerLargePath, mThumbnailImageView);
        mTitleTextView.setText(vo.title);
        mSynopsis.setText(vo.desc);
    }

    @Override
    public void onEventListener(String key, Object obj) {
        if(this.isDetached() || this.getActivity() == null)
            return;
        // mVo is not checked here. The activity assigns it before dispatching "responsecontest",
        // so it is already set when this runs.
        if (this.mActivity != null){
                this.fillContent(mActivity.mVo.area);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.instance.removeEventListener("responsecontest", this);
    }

    public ContestFeatureListActivity getmActivity() {
        return mActivity;
    }

    public void setmActivity(ContestFeatureListActivity mActivity) {
        this.mActivity = mActivity;
    }
}
