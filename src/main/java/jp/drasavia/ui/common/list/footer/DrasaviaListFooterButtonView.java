/*
 * A RelativeLayout with no added behaviour, created in code through its single Context
 * constructor.
 */
package jp.drasavia.ui.common.list.footer;

import android.content.Context;
import android.widget.RelativeLayout;

public class DrasaviaListFooterButtonView extends RelativeLayout {

    public DrasaviaListFooterButtonView(Context context) {
        super(context);
    }
}
