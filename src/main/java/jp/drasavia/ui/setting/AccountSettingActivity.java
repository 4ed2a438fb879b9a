/*
 * Shows account settings, choosing between a guest fragment and a regular fragment from
 * GlobalInfoUser.isGuest. The choice is made again on each onResume, so a change in login state is
 * picked up when the user returns. Each fragment is created at most once per activity and then
 * reused.
 */
package jp.drasavia.ui.setting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import jp.drasavia.R;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.utils.NClickUtil;

public class AccountSettingActivity
    extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.pages_accountsetting);
        setContentView(R.layout.setting_account);
    }

    @Override
    protected void onResume() {
        super.onResume();
        replaceFragment();
        NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.Account);
    }

    /**
     * Cached so that repeated resumes reuse the same fragment instances instead of creating new
     * ones.
     */
    Fragment mFragment, mGuestFragment;
	private void replaceFragment() {
		Fragment fragment;
		if( GlobalInfoUser.isGuest ){
			if( mGuestFragment == null ){
				mGuestFragment = AccountSettingGuestFragment.newInstance();
			}
			fragment = mGuestFragment;
		}else{
			if( mFragment == null ){
				mFragment = AccountSettingFragment.newInstance();
			}
			fragment = mFragment;
		}

		// commitAllowingStateLoss lets the replace proceed even after state has been saved, at the
		// risk of the transaction being lost on restore.
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.container, fragment)
		.commitAllowingStateLoss();
	}

}
