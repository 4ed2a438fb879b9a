/*
 * Opens a list of search results for one category. It reads a keyword, a ViewType and a
 * SearchRefineStatus from the intent extras, builds the toolbar title from the ViewType, and
 * styles the toolbar with a back arrow on white. It then puts a SearchMoreFragment built from the
 * same three values in the container, and reports a page view on each resume.
 */
package jp.drasavia.ui.search;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import jp.drasavia.R;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.search.views.SearchRefineStatus;
import jp.drasavia.utils.NClickUtil;

public class SearchMoreActivity extends BaseActivity{

    /**
     * Picks both the title string and what the fragment is given.
     */
    public enum ViewType{
        Official,
        Challenge,
        Store,
    }

    public static String PARAM_KEYWORD = "param_keyword";
    public static String PARAM_VIEWTYPE = "param_viewtype";
    public static String PARAM_REFINESTATUS = "param_refinestatus";

    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_more_activity);
        String keyword = getIntent().getStringExtra(PARAM_KEYWORD);
        // This extra must be present: a switch on a null enum throws NullPointerException.
        ViewType viewType = (ViewType)getIntent().getSerializableExtra(PARAM_VIEWTYPE);
        SearchRefineStatus searchSortType = (SearchRefineStatus) getIntent().getSerializableExtra(PARAM_REFINESTATUS);
        mToolbar = findViewById(R.id.toolbar);

        String title = "";

        // Each case formats the keyword into its own string resource.
        switch (viewType)
        {
            case Official:
                title = getString(R.string.searchview_more_official, keyword);
                break;

            case Challenge:
                title = getString(R.string.searchview_more_challenge, keyword);
                break;

            case Store:
                title = getString(R.string.searchview_more_store, keyword);
                break;
        }

        mToolbar.setTitle(title);
        mToolbar.setTitleTextColor(getResColor(R.color.g_15));
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.white)));

        // A new fragment is built and replaced into the container on every onCreate, including
        // recreation.
        SearchMoreFragment fragment = SearchMoreFragment.newInstance(keyword, viewType, searchSortType);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SearchMoreFragment.TAG).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports with the SearchResult parameter on each resume.
        NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.SearchResult);
    }


}
