/*
 * Shows the novel best-challenge list: the activity sets up a white toolbar with a gray back arrow
 * and the novel challenge title, then places a MainBestChallengeFragment of type Novel into the
 * container view, with the top menu inflated into the options menu.
 */
package jp.drasavia.ui.novel.challenge;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import jp.drasavia.R;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.main.bestchallenge.MainBestChallengeFragment;

public class NovelBestChallengeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        setContentView(R.layout.challenge_main_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.menu_challenge_novel));
        toolbar.setTitleTextColor(getResColor(R.color.g_15));
        toolbar.setBackgroundResource(R.color.white);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray);
        actionBar.setDisplayHomeAsUpEnabled(true);

        MainBestChallengeFragment list = MainBestChallengeFragment.newInstance(MainBestChallengeFragment.Type.Novel);
        // replace keeps exactly one fragment tagged MainBestChallengeFragment.TAG in the
        // container; since this runs on every onCreate, a recreated activity swaps a fresh
        // fragment in over the restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, list, MainBestChallengeFragment.TAG).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.top_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the menu displayed without changing its items.
        return true;
    }
}
