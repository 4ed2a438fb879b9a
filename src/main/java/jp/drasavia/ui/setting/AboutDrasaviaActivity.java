/*
 * Shows an informational settings screen with links, the installed and store version names, and an
 * update button. onCreate builds the screen through initView, which wires each link view and the
 * update button to this activity's onClick. After a fast-click check, onClick opens a web view,
 * the help screen or the app market according to the clicked view's id. The version rows and
 * update button are hidden for Amazon builds or devices. The back key and the Up button both close
 * the screen with RESULT_OK, while menu, search and D-pad keys are swallowed.
 */
package jp.drasavia.ui.setting;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.SystemUtil;

public class AboutDrasaviaActivity
    extends BaseActivity
    implements View.OnClickListener
{

    /**
     * Maps OLD to 0 and NEW to 1 through getValue.
     */
    enum NewNoticeState {
        OLD(0),
        NEW(1);

        private NewNoticeState(int value) {
            _value = value;
        }
        private int _value;
        public int getValue() {
            return _value;
        }
    }

    private TextView mGuideLayout;
    private TextView mPolicyLayout;
    private TextView mInquiryLayout;
    private TextView mHelpLayout;
    private TextView mSpecifiedCommercialTransactionLayout;
    private TextView mFundSettlementLayout;
    private TextView mLisenceLayout;
    private FrameLayout mUpdateLayout;

    private RelativeLayout mUserVersionLayout;
    private TextView mUserVersion;
    private RelativeLayout mStoreVersionLayout;
    private TextView mStoreVersion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the About screen on every resume, so coming back from a linked page is counted
        // again.
        NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.About);
    }

    private void initView(){
        setContentView(R.layout.drawer_aboutcomico);
        setActionBarTitle(R.string.pages_aboutcomico);
        mGuideLayout = (TextView)findViewById( R.id.guide_layout );
        mGuideLayout.setOnClickListener( this );
        mPolicyLayout = (TextView)findViewById( R.id.policy_layout );
        mPolicyLayout.setOnClickListener( this );
        mInquiryLayout = (TextView)findViewById( R.id.inquiry_layout );
        mInquiryLayout.setOnClickListener( this );
        mHelpLayout = (TextView)findViewById( R.id.help_layout );
        mHelpLayout.setOnClickListener( this );
        mSpecifiedCommercialTransactionLayout = (TextView) findViewById( R.id.specified_commercial_transaction_law_layout );
        mSpecifiedCommercialTransactionLayout.setOnClickListener( this );
        mFundSettlementLayout = (TextView) findViewById( R.id.fund_settlement_method_layout );
        mFundSettlementLayout.setOnClickListener( this );
        mLisenceLayout = (TextView) findViewById( R.id.license_info_layout );
        mLisenceLayout.setOnClickListener( this );

        mUserVersionLayout = (RelativeLayout)findViewById(R.id.user_version_layout);
        mUserVersion = (TextView)findViewById(R.id.user_version);
        // Read once and reused both for the label and for the comparison with the store version
        // below.
        String currentVersion = SystemUtil.getCurrentVersionName(this);
        mUserVersion.setText(currentVersion);

        mStoreVersionLayout = (RelativeLayout)findViewById(R.id.store_version_layout);
        mStoreVersion = (TextView)findViewById(R.id.store_version);
        // Taken from shared DrasaviaState when the screen is built; it is not refreshed on resume.
        mStoreVersion.setText(DrasaviaState.appStoreVersion);

        mUpdateLayout = (FrameLayout) findViewById( R.id.update_layout );
        mUpdateLayout.setOnClickListener( this );

        // The update button shows only when the installed version differs from
        // DrasaviaState.appStoreVersion; any difference counts, including an older store value.
        if(currentVersion.equals(DrasaviaState.appStoreVersion)){
            mUpdateLayout.setVisibility(View.GONE);
        }else{
            mUpdateLayout.setVisibility(View.VISIBLE);
        }

        // Runs after the version comparison so it overrides it: the update button stays hidden
        // here even when the versions differ. Build.BRAND must match "Amazon" exactly, including
        // case.
        if( DrasaviaState.isAmazon || (Build.BRAND.equals("Amazon")) ){//Amazonではバージョン表示と更新ボタンを隠す
            mUserVersionLayout.setVisibility(View.GONE);
            mStoreVersionLayout.setVisibility(View.GONE);
            mUpdateLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // When the check returns false, no branch below runs and the tap opens nothing.
        if( DrasaviaUtil.enableClickFastCheck() == false )
            return;
        Resources res;

        int id = view.getId();
        // The branches match the ids wired in initView, and an unknown id does nothing. Most links
        // open a web view without auth; only the inquiry page uses startActivityWebview, help
        // opens HelpActivity, and update opens the market.
        if (id == R.id.guide_layout) {
            res = getResources();
            ActivityUtil.startActivityWebviewNoAuth(
                    this,
                    GlobalInfoPath.getUrlToGuidePage(),
                    res.getString( R.string.terms_and_conditions )
                );
        } else if (id == R.id.policy_layout) {
            res = getResources();
            ActivityUtil.startActivityWebviewNoAuth(
                    this,
                    GlobalInfoPath.getUrlToPolicyPage(),
                    res.getString( R.string.privacy_policy )
                );
        } else if (id == R.id.inquiry_layout) {
            res = getResources();
            ActivityUtil.startActivityWebview(
                    this,
                    GlobalInfoPath.getUrlToInquiryPage(),
                    res.getString( R.string.inquiry )
                );
        } else if (id == R.id.help_layout) {
            ActivityUtil.startActivity(
                    this,
                    HelpActivity.class
                );
        } else if (id == R.id.specified_commercial_transaction_law_layout) {
            res = getResources();
            ActivityUtil.startActivityWebviewNoAuth(
                    this,
                    GlobalInfoPath.getLegalSp(),
                    res.getString( R.string.specified_commercial_transaction_law )
                );
        } else if (id == R.id.fund_settlement_method_layout) {
            res = getResources();
            ActivityUtil.startActivityWebviewNoAuth(
                    this,
                    GlobalInfoPath.getSettlementSp(),
                    res.getString( R.string.fund_settlement_method )
                );
        } else if (id == R.id.license_info_layout) {
            res = getResources();
            ActivityUtil.startActivityWebviewNoAuth(
                    this,
                    GlobalInfoPath.getUrlToLicensePage(),
                    res.getString( R.string.license_info )
                );
        } else if (id == R.id.update_layout) {
            // Reachable only when initView left the update button visible.
            ActivityUtil.startActivityMarket( this );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // These keys are consumed here, so they have no effect on this screen.
        if (keyCode == KeyEvent.KEYCODE_MENU
            || keyCode == KeyEvent.KEYCODE_SEARCH
            || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
            || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
            || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
            || keyCode == KeyEvent.KEYCODE_DPAD_UP
            ) {
            return true;
        }
        // Back closes the screen through onBackPressed, so the caller gets RESULT_OK, the same as
        // with the Up button.
        if ( keyCode == KeyEvent.KEYCODE_BACK ){
            onBackPressed();
            return false;
        }
        return  super.onKeyDown(keyCode, msg);
    }

    @Override
    public void onBackPressed() {
        finish();
        setResult( RESULT_OK );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up (home) item is handled. Every item returns true, so no menu selection
        // reaches the superclass.
        switch (item.getItemId()) {
        case android.R.id.home:
            setResult( RESULT_OK );
            finish();
            break;
        }
        return true;
    }
}
