/*
 * Runs the search screen: a search bar, a history list laid over a fragment container, and either
 * the main card list or a result list inside that container. A submitted keyword reaches onSearch,
 * which saves it to search history and puts a result fragment on the back stack. Cards, history
 * items and an intent extra send words back into the bar through setWord. mKeyword holds the
 * current word and survives instance-state save and restore. The back key and the left arrow check
 * the fragment tags to decide whether to step back to the main list or close the screen.
 */
package jp.drasavia.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import java.util.Date;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.orm.dao.SearchHistoryDAO;
import jp.drasavia.orm.tables.SearchHistory;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.search.views.SearchHistoryView;
import jp.drasavia.ui.search.views.SearchMainCardView;
import jp.drasavia.ui.search.views.SearchResultCardView;
import jp.drasavia.ui.search.views.SearchView;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.DebugLog;

public class SearchActivity extends BaseActivity implements SearchView.DrasaviaSearchViewListener, SearchHistoryView.DrasaviaSearchHistoryViewListener,
        SearchMainCardView.SearchMainCardListener, SearchResultCardView.SearchResultCardListener {

    /**
     * Intent extra key for a keyword to search on open; the same key stores mKeyword in the saved
     * instance state.
     */
    public static final String PARAM_DIRECT_SEARCH_KEYWORD = "direct_search_keyword";
    public static final String SEARCH_DELIMITER = ",";
    public static final String SEARCH_PREFIX_GENRE = "\u30b8\u30e3\u30f3\u30eb:";
    public static final String SEARCH_PREFIX_TAG = "#";

    RelativeLayout mRelativeLayout;
    Toolbar mToolbar;
    SearchView mDrasaviaSearchView;
    SearchHistoryView mDrasaviaSearchHistoryView;
    /**
     * Last word given to onSearch, or the intent keyword; null until one of these sets it.
     */
    String mKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        mToolbar = findViewById(R.id.toolbar);

        mDrasaviaSearchView = findViewById(R.id.drasavia_search_view);
        mDrasaviaSearchView.setListener(this);

        mDrasaviaSearchHistoryView = findViewById(R.id.drasavia_search_history_view);
        mDrasaviaSearchHistoryView.setListener(this);
        // Consume touches so they don't reach the views below the history list
        mDrasaviaSearchHistoryView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mRelativeLayout = findViewById(R.id.container);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);

        // Only a screen opened with a keyword searches again on restore; without one, the
        // restored fragments already show the main list or the last result.
        if(savedInstanceState != null && !TextUtils.isEmpty(getIntent().getStringExtra(PARAM_DIRECT_SEARCH_KEYWORD))){
            mKeyword = savedInstanceState.getString(PARAM_DIRECT_SEARCH_KEYWORD);
        }

        // When the saved state gave no word, as on a first launch, the intent keyword is used.
        if(TextUtils.isEmpty(mKeyword)){
            mKeyword = getIntent().getStringExtra(PARAM_DIRECT_SEARCH_KEYWORD);
        }

        if(!TextUtils.isEmpty(mKeyword)){
            // With a keyword, the word goes to the search bar and no main fragment is added here.
            mDrasaviaSearchView.setWord(mKeyword, true);
        }

        else {
            // After a restore, the fragment manager may already hold the main fragment under its
            // tag, so it is reused instead of adding a second one.
            SearchMainFragment fragment = (SearchMainFragment)getSupportFragmentManager().findFragmentByTag(SearchMainFragment.TAG);
            if(fragment == null){
                fragment = SearchMainFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SearchMainFragment.TAG).commit();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls NClickUtil.lcs with the Search parameter on every resume, so each return to the
        // foreground is reported again.
        NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.Search);
    }

    private void directSearch(){
        if(TextUtils.isEmpty(mKeyword)){
            mKeyword = getIntent().getStringExtra(PARAM_DIRECT_SEARCH_KEYWORD);
        }

        if(!TextUtils.isEmpty(mKeyword)) {
            onSearch(mKeyword, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle){
        super.onSaveInstanceState(bundle);
        bundle.putString(PARAM_DIRECT_SEARCH_KEYWORD, mKeyword);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the saved word replaces whatever onCreate put in mKeyword.
        mKeyword = savedInstanceState.getString(PARAM_DIRECT_SEARCH_KEYWORD);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){

            // With a result over the main list, focus is cleared and super then handles the back
            // key.
            if(isShowResult() && isShowTop()){
                mDrasaviaSearchView.clearNoFocus();
            }
            else if(mDrasaviaSearchHistoryView.getVisibility() == View.VISIBLE){
                mDrasaviaSearchHistoryView.setVisibility(View.GONE);
                mDrasaviaSearchView.reftImageRequestFocus();
                // Skipping super keeps this key press from reaching the default back handling, so
                // the first back press only hides the history.
                return false;
            }
            else{
                // Any other state closes the screen.
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    //검색버튼 클릭
    @Override
    public void onSearch(String keyword, boolean isHeadKeyword) {
        mKeyword = keyword;
        DebugLog.d("@@@@@@@@onSearch", keyword);

        // Every search is stored with the current time, and the history list is rebuilt so the new
        // word shows up.
        SearchHistoryDAO.getInstance().insert(new SearchHistory(keyword, new Date()));
        mDrasaviaSearchHistoryView.initAdapter();
        mDrasaviaSearchView.changeFocus();

        // Popping first keeps the back stack at one result. Two searches in a row give [result1],
        // then pop and push, giving [result2], so one back press returns to the main list.
        getSupportFragmentManager().popBackStack();
        SearchResultFragment fragment = SearchResultFragment.newInstance(keyword, isHeadKeyword);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, SearchResultFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onSearchFocusChange(View view, boolean isFocus) {

        DebugLog.d("@@@@@@onSearchFocusChange");
        // History shows while the search bar has focus and hides when it loses focus.
        if(isFocus){
            mDrasaviaSearchHistoryView.setVisibility(View.VISIBLE);
        }
        else{
            mDrasaviaSearchHistoryView.setVisibility(View.GONE);
        }
    }

    //좌측 화살표
    @Override
    public void onSearchLeftImageClick(View view) {
        // Same check as the back key, but here the result is popped directly before focus is
        // cleared.
        if(isShowResult() && isShowTop()){
            getSupportFragmentManager().popBackStack();
            mDrasaviaSearchView.clearNoFocus();
        }
        else{
            finish();
        }
    }

    /**
     * True when the fragment manager finds a fragment under the result tag.
     */
    public boolean isShowResult(){
        return getSupportFragmentManager().findFragmentByTag(SearchResultFragment.TAG) != null;
    }

    public boolean isShowTop(){
        return getSupportFragmentManager().findFragmentByTag(SearchMainFragment.TAG) != null;
    }

    @Override
    public void onSearchCancelImageClick(View view) {
        // After the bar is cleared, history is shown so a past word can be picked.
        mDrasaviaSearchView.clear();
        mDrasaviaSearchHistoryView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchTextChanged(CharSequence s, int start, int before, int count) {
        DebugLog.d("@@@@@@onSearchTextChanged", s, start, before, count);
    }

    @Override
    public void onSearchBeforeTextChanged(CharSequence s, int start, int count, int after) {
        DebugLog.d("@@@@@@onSearchBeforeTextChanged", s, start, count, after);
    }

    @Override
    public void onSearchAfterTextChanged(Editable s) {
        DebugLog.d("@@@@@@onSearchAfterTextChanged", s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only logs each unique stored word; the list is not changed.
        List<SearchHistory> list = SearchHistoryDAO.getInstance().selectUniqueWordList();

        for(SearchHistory sh : list){
            DebugLog.d("@@@@@@@@@@@@@onDestroy SearchHistory", sh.toString());
        }
    }

    @Override
    public void onHistoryItemClick(String historyWord) {
        // The false flag separates a history pick from card taps, which pass true.
        mDrasaviaSearchView.setWord(historyWord, false);
        NClickUtil.nclick("drasaviaCommonApp.Search.History.slcItem");
    }

    @Override
    public void onHistorySizeChanged(int w, int h, int oldw, int oldh) {
        DebugLog.d("@@@@@@@@@onSizeChanged", w, h, oldw, oldh);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE );

        // A size change while the input method manager reports no active view hides the history
        // list.
        if(false == imm.isActive()){
            mDrasaviaSearchHistoryView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchFromMainCard(String keyword) {
        // A keyword from a card goes into the search bar with the true flag, just as an intent
        // keyword does.
        mDrasaviaSearchView.setWord(keyword, true);


    }
    @Override
    public void onSearchFromResultCard(String keyword) {
        mDrasaviaSearchView.setWord(keyword, true);
    }
}
