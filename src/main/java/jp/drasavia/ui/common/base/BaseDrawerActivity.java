/*
 * Base activity hosting a navigation drawer. Screen transitions are turned off on open and on
 * finish. From onCreate until onDestroy it listens on EventManager for two events and refreshes
 * the drawer's coin and point display. Subclasses wire the drawer with initDrawer, and until then
 * both view fields are null and the drawer methods do nothing. The back key and onStop close an
 * open drawer.
 */
package jp.drasavia.ui.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import jp.drasavia.manager.EventManager;
import jp.drasavia.ui.views.DrawerView;

public class BaseDrawerActivity extends BaseActivity implements EventManager.IEventListener {

	protected boolean isUseBackButton = false;
	protected DrawerLayout mDrawerLayout = null;
	protected DrawerView mDrawerView = null;
	private boolean isLocked = false;
	protected ActionBarDrawerToggle actionBarDrawerToggle = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* アニメーションを無効化 */
		overridePendingTransition(0, 0);

		// Each registration here is matched by a removal in onDestroy before super.onDestroy runs.
		EventManager.instance.addEventListener("settingticketcount", this);
		EventManager.instance.addEventListener("settingpointcountforuserinfo", this);
	}

	@Override
	protected void onDestroy() {
		if(mDrawerView != null){
			mDrawerView.destory();
			mDrawerView = null;
		}
		if(mDrawerLayout !=null){
			// The toggle is detached from the layout before the field is dropped.
			if(actionBarDrawerToggle != null){
				mDrawerLayout.removeDrawerListener(actionBarDrawerToggle);
			}

			mDrawerLayout = null;
		}

		EventManager.instance.removeEventListener("settingticketcount", this);
		EventManager.instance.removeEventListener("settingpointcountforuserinfo", this);

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The drawer is closed whenever the screen stops, so it is not found open on return.
		this.closeDrawers();
	}

	/**
	 * findViewById only finds views in content already set, so this must run after setContentView;
	 * ids that are not found leave the fields null.
	 */
	protected void initDrawer(int layoutResid, int drawerResid){
		mDrawerLayout = findViewById(layoutResid);
		mDrawerView = findViewById(drawerResid);
		isLocked = false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads the drawer contents each time the screen resumes, unless it is locked.
		if(mDrawerView != null && !isLocked){
			mDrawerView.initData();
		}
	}

	public void openDrawers(){
		if (mDrawerLayout != null){
			mDrawerLayout.openDrawer(Gravity.START);
		}
	}

	public boolean isDrawerOpen(){
		// Returns false when the drawer is missing or locked, so callers treat that case as
		// closed.
		return !(mDrawerLayout == null || mDrawerView == null || isLocked) && mDrawerLayout.isDrawerOpen(mDrawerView);
	}

	public void closeDrawers(){
		if (mDrawerLayout != null && isDrawerOpen()){
			mDrawerLayout.closeDrawers();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with an open drawer closes it and consumes the key instead of leaving the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && isDrawerOpen()) {
			this.closeDrawers();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Drops drawing caches and the drawer references like onDestroy does, but leaves the event
	 * listeners registered.
	 */
	protected void destroyDrawer(){
		if(mDrawerView!=null){
			mDrawerView.destroyDrawingCache();
			mDrawerView = null;
		}
		if (mDrawerLayout != null){
			mDrawerLayout.destroyDrawingCache();
			if(actionBarDrawerToggle != null){
				mDrawerLayout.removeDrawerListener(actionBarDrawerToggle);
			}
			mDrawerLayout = null;
		}
	}

	@Override
	public void finish() {
		super.finish();

		// Runs after super.finish so the closing transition is also turned off.
		overridePendingTransition(0, 0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items other than the home button return false without reaching the superclass handler.
		if(isUseBackButton && item.getItemId() == android.R.id.home){
			finish();
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void onEventListener(String event, Object data) {
		// Only this event is acted on: coin and then point are refreshed when the drawer exists
		// and is not locked.
		if(TextUtils.equals("settingpointcountforuserinfo", event)){
			if(mDrawerView != null && !isLocked){
				mDrawerView.initCoin();
			}
			if(mDrawerView != null && !isLocked){
				mDrawerView.initPoint();
			}
		}
	}
}
