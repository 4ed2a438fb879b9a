/*
 * A title bar that shows one of four elements at a time: a logo image, a manga/novel switch, a
 * text title or a sort label. The switch reports changes to the listener as MangaNovel values,
 * with unchecked meaning Manga and checked meaning Novel. initView inflates the layout and starts
 * in the logo state with Manga selected.
 */
package jp.drasavia.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import jp.drasavia.R;
import jp.drasavia.utils.DebugLog;

public class TitleStateView extends RelativeLayout {

	public enum Status {
		ImageLogo, MangaNovel, TextTitle, Sort
	}

	public enum MangaNovel {
		Manga, Novel
	}

	public interface TitleStateViewListener {
		void onStateClick(MangaNovel _state);
	}

	ImageView mTitleImage;
	TextView mTitleText;
	TextView mSortText;
	SwitchCompat mSwitchMangaNovel;
	TitleStateViewListener mListener;

	public TitleStateView(Context context) {
		super(context);
		initView();
	}

	public TitleStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void setListener(TitleStateViewListener _listener){
		mListener = _listener;
	}

	public void initView() {
		DebugLog.v("##Memory## ", "TitleStateView", "initView");
		LayoutInflater.from(getContext()).inflate(R.layout.title_state_view, this);
		mTitleImage = findViewById(R.id.title_image);
		mSwitchMangaNovel = findViewById(R.id.title_state_view_switch);
		// The listener fires for user toggles and also for setMangaNovel calls that change the
		// checked state.
		mSwitchMangaNovel.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if(mListener!=null){
				mListener.onStateClick(isChecked == false ? MangaNovel.Manga : MangaNovel.Novel);
			}
		});
		mTitleText = findViewById(R.id.title_text);
		mSortText = findViewById(R.id.sort_text);

		// No listener is set yet at this point, so setting the initial Manga value sends no
		// callback.
		stateChange(Status.ImageLogo);
		setMangaNovel(MangaNovel.Manga);
	}

	public void stateChange(Status _state) {
		switch(_state){
		case ImageLogo:
			mTitleImage.setVisibility(View.VISIBLE);
			mSwitchMangaNovel.setVisibility(View.GONE);
			mTitleText.setVisibility(View.GONE);
			mSortText.setVisibility(View.GONE);
			break;
		case MangaNovel:
			mTitleImage.setVisibility(View.GONE);
			mSwitchMangaNovel.setVisibility(View.VISIBLE);
			mTitleText.setVisibility(View.GONE);
			mSortText.setVisibility(View.GONE);
			break;
		case TextTitle:
			mTitleImage.setVisibility(View.GONE);
			mSwitchMangaNovel.setVisibility(View.GONE);
			mTitleText.setVisibility(View.VISIBLE);
			mSortText.setVisibility(View.GONE);
			break;
		case Sort:
			mTitleImage.setVisibility(View.GONE);
			mSwitchMangaNovel.setVisibility(View.GONE);
			mTitleText.setVisibility(View.GONE);
			mSortText.setVisibility(View.VISIBLE);
			break;
		}
	}

	public void setMangaNovel(MangaNovel _novel){
		if(mSwitchMangaNovel!=null) {
			// Manga maps to unchecked and Novel to checked, the reverse of the listener's mapping,
			// so the two stay consistent.
			mSwitchMangaNovel.setChecked(_novel == MangaNovel.Manga ? false : true);
		}
	}

	/**
	 * Shows the text title and hides the logo and switch, but leaves the sort label's visibility
	 * as it was.
	 */
	public void setTitleText(String _text) {
		mTitleText.setText(_text);
		mTitleImage.setVisibility(View.GONE);
		mSwitchMangaNovel.setVisibility(View.GONE);
		mTitleText.setVisibility(View.VISIBLE);
	}

	public void destory(){
		mListener = null;
	}
}
