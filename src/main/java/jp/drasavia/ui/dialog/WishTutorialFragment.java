/*
 * Inflates a wish tutorial overlay and gives its root the wish_dialog_bgc background. A tap
 * anywhere on that root finishes the host activity, and this fragment's own onClick also finishes
 * it for any view it is attached to.
 */
package jp.drasavia.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;

public class WishTutorialFragment extends BaseFragment implements View.OnClickListener{

	private RelativeLayout mDialogFragmentRoot;
	private ImageView mWishTutorialImg;
	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container , Bundle savedInstanceState) {

		View view = inflator.inflate(R.layout.dialog_fragment_wish_tutorial, container , false);
		mDialogFragmentRoot = (RelativeLayout)view.findViewById(R.id.dialogfragment_root);
		mWishTutorialImg = (ImageView)view.findViewById(R.id.wish_tutorial_img);

		// The listener on the root covers the whole overlay, so any tap dismisses it.
		mDialogFragmentRoot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		mDialogFragmentRoot.setBackgroundColor(getResources().getColor(R.color.wish_dialog_bgc));
		return view;
	}

	@Override
	public void onClick(View v) {
		getActivity().finish();
	}
}
