/*
 * Adds nothing to RelativeLayout; its only constructor takes a Context, so it is built in code
 * rather than from XML.
 */
package jp.drasavia.ui.common.list.footer;

import android.content.Context;
import android.widget.RelativeLayout;

public class DrasaviaListFooterEditView extends RelativeLayout {

    public DrasaviaListFooterEditView(Context context) {
        super(context);
    }
}
