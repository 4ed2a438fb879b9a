/*
 * Shows a screen while storage or account permissions are missing, and offers a button that opens
 * this app's system settings page. onCreate shows the storage section only when storage access is
 * denied, and wires the button. onResume checks again each time the screen returns. Once
 * everything is granted in settings, it opens SplashActivity and finishes.
 */
package jp.drasavia.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import jp.drasavia.R;
import jp.drasavia.ui.common.base.BaseActivity;

/**
 * パーミッション許可画面Activity
 */
public class PermissionActivity extends BaseActivity {
	/**
	 * Activityの生成時
	 */
	@Override
	protected void onCreate(Bundle savedIstanceState) {
		super.onCreate(savedIstanceState);
		setContentView(R.layout.permission_activity);
		getSupportActionBar().setTitle(getString(R.string.permission_activity_title));
		// 許可OFFのものが一つでもあれば表示
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.permission_activity_layout_storage);
		LinearLayout contactLayout = (LinearLayout) this.findViewById(R.id.permission_activity_layout_contact);

		// Either missing storage permission is enough to show the storage section.
		if(isPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) || isPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			layout.setVisibility(View.VISIBLE);
		} else {
			layout.setVisibility(View.GONE);
		}

		ImageButton imageButton = (ImageButton) findViewById( R.id.permission_activity_btn_setting );
		if(imageButton != null){
			imageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Opens this package's app details settings in a new task that keeps no
					// history and stays out of recents, so coming back runs onResume here again.
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.setData(Uri.parse("package:" + getPackageName()));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * Activityの再開時
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Moves on only when account, read storage and write storage are all granted. finish drops
		// this screen from the back stack.
		if(!isPermission(android.Manifest.permission.GET_ACCOUNTS) && !isPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) && !isPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(PermissionActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
        }
	}

	/**
	 * 許可がないかどうかチェック
	 */
	private boolean isPermission(String _permission) {
		// Returns true when the permission is not granted.
		return ContextCompat.checkSelfPermission(PermissionActivity.this, _permission) != PackageManager.PERMISSION_GRANTED;
	}
}
