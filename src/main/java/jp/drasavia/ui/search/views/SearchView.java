/*
 * Builds a search bar from an inflated layout and passes its edit-text, key, focus and click
 * events to one listener set through setListener. initView, run from both constructors, looks up
 * the three child views and attaches all handlers. The text watcher keeps mWord in step with the
 * edit text, so the Enter key reports the current word to onSearch. The helper methods setWord,
 * clear and clearNoFocus reset the text and move focus between the edit text and the left image,
 * hiding or showing the soft keyboard to match. The event handlers check mListener first, so
 * events that arrive before setListener are dropped.
 */
package jp.drasavia.ui.search.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.drasavia.R;

/**
 * Compound search bar: a left image, an edit text and a cancel image, with every user event
 * forwarded to one optional DrasaviaSearchViewListener.
 */
public class SearchView extends RelativeLayout {
    public SearchView(Context context) {
        super(context);
        initView();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private ImageView mLeftImage;
    private ImageView mCancelImage;
    private EditText mEditText;
    private DrasaviaSearchViewListener mListener;
    private InputMethodManager mInputMethodManager;
    /**
     * Holds the last text seen by onTextChanged. It is public, and it is what the Enter key sends
     * to onSearch.
     */
    public String mWord;

    public void setListener(DrasaviaSearchViewListener listener) {
        mListener = listener;
    }

    /**
     * Must run before any other method, because it assigns every field the other methods use.
     * Inflating with this view as root attaches the layout's children directly into this
     * RelativeLayout.
     */
    public void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.drasavia_search_view, this);
        mInputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mLeftImage = (ImageView)findViewById(R.id.drasavia_search_view_leftimage);
        mCancelImage = (ImageView)findViewById(R.id.drasavia_search_view_cancel);
        mEditText = (EditText)findViewById(R.id.drasavia_search_view_edittext);
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(mListener == null)
                    return;
                // Losing focus hides the keyboard only once a listener is set, because the null
                // check above returns first.
                if( hasFocus == false )
                    hideKeybord();
                mListener.onSearchFocusChange(v, hasFocus);
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count) {
                // Uses the total text length, not the inserted count, so the cancel image stays
                // visible while any text remains.
                mCancelImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Updated before the listener check, so mWord tracks the text even when no
                // listener is set.
                mWord = s.toString();
                if(mListener == null)
                    return;
                mListener.onSearchTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
                if(mListener == null)
                    return;
                mListener.onSearchBeforeTextChanged(s, start, count, after);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(mListener == null)
                    return;
                mListener.onSearchAfterTextChanged(s);
            }
        });
        mEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event of Enter is consumed; the matching up event and every other
                // key return false and go on to default handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    hideKeybord();
                    if(mListener != null)
                    	mListener.onSearch(mWord, false);
                    return true;
                }
                return false;
            }
        });
        mLeftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener == null)
                    return;
                mListener.onSearchLeftImageClick(v);
            }
        });
        mCancelImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener == null)
                    return;
                mListener.onSearchCancelImageClick(v);
            }
        });
        // Starts hidden; onTextChanged shows it once the field contains text.
        mCancelImage.setVisibility(GONE);
    }

    /**
     * Sets the text, puts the cursor at its end, moves focus off the edit text and reports the
     * word with the caller's flag. For example, "abc" gives selection 3, and null or "" gives 0.
     * setText fires the watcher, so mWord already matches before onSearch runs. A listener must be
     * set first, since mListener is called here without a check.
     */
    public void setWord(String word, boolean cansel){
    	mEditText.setText(word);
    	mEditText.setSelection(( !TextUtils.isEmpty(word) ) ? word.length() : 0);
    	// If the edit text had focus, this ends it, so the focus listener runs with hasFocus
    	// false.
    	mLeftImage.requestFocus();
        hideKeybord();
    	mListener.onSearch(word, cansel);
    }

    public void reftImageRequestFocus(){
        mLeftImage.requestFocus();
    }

    /**
     * Emptying the text hides the cancel image through the watcher. The edit text then takes focus
     * and the keyboard opens for new input; clearNoFocus instead moves focus away and closes it.
     */
    public void clear(){
        mEditText.setText("");
        mEditText.requestFocus();
        mInputMethodManager.showSoftInput(mEditText, 0);
    }
    public void clearNoFocus() {
        mEditText.setText("");
        mLeftImage.requestFocus();
        hideKeybord();
    }
    public void changeFocus(){
        mLeftImage.requestFocus();
    }

    /**
     * Uses the edit text's window token, so it has effect only while the view is attached to a
     * window.
     */
    public void hideKeybord() {
        mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * The three text callbacks mirror TextWatcher. onSearch carries the word plus the caller's
     * cansel flag, which is false when it comes from the Enter key.
     */
    public interface DrasaviaSearchViewListener {
        void onSearchLeftImageClick(View v);
        void onSearchBeforeTextChanged( CharSequence s, int start, int before, int count);
        void onSearchTextChanged( CharSequence s, int start, int before, int count);
        void onSearchAfterTextChanged(Editable s);
        void onSearchCancelImageClick(View v);
        void onSearchFocusChange(View v, boolean hasFocus);
        void onSearch(String word, boolean cansel);
    }
}
