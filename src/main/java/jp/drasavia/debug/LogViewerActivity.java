/*
 * Shows a text log file in a WebView as white-on-black HTML, colouring lines whose fifth field
 * contains "E" red, and lets the user search the page. onCreate takes the title and file path from
 * the launching Intent, shows a progress indicator, and starts a background thread that turns the
 * file into one HTML string through readFile2, getColorLine and escapeHtml. The page is then
 * loaded on the UI thread and the progress is hidden. The search button calls searchMethod, which
 * steps to the next match when the same text is searched again; the clear button resets the query.
 */
package jp.drasavia.debug;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

import jp.drasavia.R;
import jp.drasavia.manager.ProgressManager;

public class LogViewerActivity extends AppCompatActivity {
    /**
     * Intent extra key whose string becomes the action bar title.
     */
    public static final String KEY_NAME = "LogViewerActivity_KEY_NAME";
    /**
     * Intent extra key holding the path of the log file read by the loader thread.
     */
    public static final String KEY_PATH = "LogViewerActivity_KEY_PATH";
    private WebView mWebView = null;
    private EditText mEditText = null;
    private Button mBtnUp = null;
    private Button mBtnClear = null;
    /**
     * Written by the loader thread, then read by the runnable it posts to the UI thread.
     */
    private String mStrLog = null;
    /**
     * Last query given to searchMethod. Because it starts as "", an empty first search counts as a
     * repeat and calls findNext.
     */
    String mSearch = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_view);
        ProgressManager.getIns().showProgress(this);

        mWebView = findViewById(R.id.act_log_view_text);
        mEditText = findViewById(R.id.act_log_view_edittext);
        mBtnUp = findViewById(R.id.act_log_view_btn_up);
        mBtnClear = findViewById(R.id.act_log_view_btn_clear);

        mWebView.setBackgroundColor(Color.BLACK);

        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);

        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // From API 11, pinch zoom stays on and only the on-screen buttons are hidden. Older
        // versions lack that setter, so reflection sets the internal flag instead. If the field
        // can't be set, built-in zoom is switched off entirely.
        if(Build.VERSION.SDK_INT >= 11) mWebView.getSettings().setDisplayZoomControls(false);
        else {
            try {
                Field zoomOut = mWebView.getSettings().getClass().getDeclaredField("mBuiltInZoomControls");
                zoomOut.setAccessible(true);
                zoomOut.set(mWebView.getSettings(), false);
            }
            catch(Exception e) {
                mWebView.getSettings().setBuiltInZoomControls(false);
            }
        }
        mWebView.setWebChromeClient(new WebChromeClient());


        final Intent intent = getIntent();
        final String key_name = intent.getStringExtra(KEY_NAME);
        getSupportActionBar().setTitle(key_name);

        final String path = intent.getStringExtra(KEY_PATH);
        mBtnUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pressing again with unchanged text moves to the next match instead of restarting
                // the search.
                searchMethod(mEditText.getText().toString());
                hideKeyboad();
            }
        });

        mBtnClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mEditText != null) {
                    mEditText.setText("");
                }
                hideKeyboad();
                // Sets mSearch to null, so the next search with any text starts a fresh find
                // rather than a findNext.
                searchMethod(null);
            }
        });

        new Thread(new Runnable() {

            @Override
            public void run() {
                File file = new File(path);
                // Both branches hide the progress indicator, so it is not left on screen when the
                // file is missing.
                if(file.exists()) {
                    mStrLog = readFile2(file);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if(mWebView != null) {
                                mWebView.loadDataWithBaseURL(null, mStrLog, "text/html", "UTF-8", null);
                            }
                            startFullScroll();
                            ProgressManager.getIns().hideProgress();
                        }
                    });
                } else {
                    // Posting through the view queues the update on the UI thread, as
                    // runOnUiThread does in the other branch.
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadData("Not File", "text/html; charset=utf-8", "UTF-8");
                            ProgressManager.getIns().hideProgress();
                        }
                    });
                }

            }
        }).start();
    }

    public void hideKeyboad() {
        if(mEditText == null)
            return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public void searchMethod(String strSearch) {
        // Example: searching "err" twice calls findAllAsync("err"), then findNext(true), which
        // moves forward to the next match.
        if (mSearch != null && mSearch.equals(strSearch)) {
            mWebView.findNext(true);
            return;
        }
        mSearch = strSearch;
        // findAllAsync is used from API 16; older builds fall back to the blocking findAll.
        if (Build.VERSION.SDK_INT >= 16)
            mWebView.findAllAsync(strSearch);
        else
            mWebView.findAll(strSearch);
    }

    private void startFullScroll() {
        if(mWebView == null) return;

        mWebView.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Builds the whole page as one string: a UTF-8 header with a black body, one fragment per
     * line, then the closing tags. On an IOException the trace is printed, and the page keeps the
     * lines read so far. The reader decodes bytes with the platform default charset.
     */
    private String readFile2(File file) {
        String line = "";
        String all = "";

        all += "<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></head><body style=\"color: #fff; background-color: #000;\" >";
        try {
            FileInputStream fs = new FileInputStream(file);
            DataInputStream in = new DataInputStream(fs);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            while ((line = br.readLine()) != null) {
                all += getColorLine(line);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        all += "</body></html>";
        return all;
    }

    // Lines whose fifth whitespace-separated field contains "E" (error level) are shown in red.
    private String getColorLine(String line){
        // Example: "01-02 10:00:00.123 123 456 E Tag: msg" splits so index 4 is "E", and the line
        // turns red. A leading space yields an empty first element, shifting every field by one.
        String[] strings = line.split("\\s+");
        String item = null;
        if(strings.length > 4) {
            item = strings[4];
        }
        // Escaping before wrapping keeps "<" in log text from being read as markup. The nobr tag
        // stops wrapping, so long lines scroll sideways.
        String text = escapeHtml(line);
        if(item != null && item.contains("E"))
            return "<nobr><font color=\"#FF0000\">" + text + "</font></nobr><br>";
        return "<nobr>" + text + "</nobr><br>";
    }

    /**
     * Escapes one character at a time, so an existing "&amp;" becomes "&amp;amp;" and shows as
     * written.
     */
    private static String escapeHtml(String s) {
        // Sized to the input length; it grows as entities lengthen the output.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
