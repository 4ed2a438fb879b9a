/*
 * A no-argument click action over a context and a Compose state, chosen by kind: kind 0 writes new
 * text into immutable.txt, and any other kind sets the state to false and restarts the app.
 */
package io.drasavia.debug;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import io.drasavia.core.BasePreferences;
import io.drasavia.utils.ExtensionDrasaviaKt;
import io.drasavia.utils.SaveToDocumentsFolderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebugResetAction implements Function0 {

    public final int kind;
    public final Context context;
    public final MutableState state;

    public DebugResetAction(Context context, MutableState state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context = this.context;
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0:
                Object storedUid = BasePreferences.Companion.getBase().get("immutableUid", "");
                // The file gets the stored immutableUid followed by a number from 0 to 999, since
                // Math.random is below 1; for a stored uid abc and a random value of 0.4567,
                // floor(456.7) gives abc456.
                SaveToDocumentsFolderKt.overwriteDocumentFile(context, "immutable.txt", "" + storedUid + ((int) Math.floor(Math.random() * 1000)));
                String fileUid = SaveToDocumentsFolderKt.readTextFileContent(context, "immutable.txt");
                // The state changes only if reading the file back gives non-empty text.
                if (fileUid.length() > 0) {
                    mutableState.setValue(fileUid);
                }
                return Unit.INSTANCE;
            case 1:
                // Kind 1 and any other kind run the same steps: the state is set to false first,
                // then the app restarts.
                mutableState.setValue(Boolean.FALSE);
                ExtensionDrasaviaKt.restartApplication(context);
                return Unit.INSTANCE;
            default:
                mutableState.setValue(Boolean.FALSE);
                ExtensionDrasaviaKt.restartApplication(context);
                return Unit.INSTANCE;
        }
    }
}
