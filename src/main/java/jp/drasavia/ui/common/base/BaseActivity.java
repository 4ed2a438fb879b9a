package jp.drasavia.ui.common.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Base activity of the screens: keeps the stack of live activities (the last one is the top) and
 * the resource helpers, as BaseTackingActivity does for the older screens.
 */
public class BaseActivity extends AppCompatActivity {

	/**
	 * Activities are added in onCreate and removed in onDestroy, so the last entry is the most
	 * recently created one still alive.
	 */
	public static ArrayList<BaseActivity> activityStack = new ArrayList<BaseActivity>();

	public static boolean hasActivity() {
		return ( activityStack != null && activityStack.size() != 0 );
	}

	public static BaseActivity getTopActivity() {
		// Returns null when no activity is alive, so callers must check.
		return hasActivity() ? activityStack.get(activityStack.size() - 1) : null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added after super.onCreate, so fragments created during that call do not see this
		// activity as the top one yet.
		if (activityStack != null) activityStack.add(this);
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy, so code run during teardown already sees the activity
		// below it as the top one.
		if (activityStack != null) activityStack.remove(this);
		super.onDestroy();
	}

	protected int getResColor(int id) {
		// These use the application context, so themed values follow the application theme, not
		// this activity's theme.
		return ContextCompat.getColor(getApplicationContext(), id);
	}
	protected Drawable getResDrawable(int id) {
		return ContextCompat.getDrawable(getApplicationContext(), id);
	}
	protected String getResString(int id) {
		return getApplicationContext().getString(id);
	}
	protected String getResString(int id,Object... objects) {
		return getApplicationContext().getString(id, objects);
	}

	/** Shows the title in the screen's action bar (the toolbar given to setSupportActionBar), if it has one. */
	protected void setActionBarTitle(int id) {
		setActionBarTitle(getResString(id));
	}
	protected void setActionBarTitle(String title) {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) actionBar.setTitle(title);
	}
}
