/*
 * A switch callback that chooses where the shown uid comes from: true reads immutable.txt and
 * false reads the stored immutableUid preference, and in both cases the choice is saved through
 * AppPreference.setDebugUseImId.
 */
package io.drasavia.debug;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import io.drasavia.core.BasePreferences;
import io.drasavia.preferences.AppPreference;
import io.drasavia.utils.SaveToDocumentsFolderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImmutableUidToggle implements Function1 {

    public final Context context;
    public final MutableState state;

    public ImmutableUidToggle(MutableState state, Context context) {
        this.context = context;
        this.state = state;
    }

    public final Object invoke(Object useFileUid) {
        boolean useFile = ((Boolean) useFileUid).booleanValue();
        MutableState mutableState = this.state;
        Context context = this.context;
        if (useFile) {
            String fileUid = SaveToDocumentsFolderKt.readTextFileContent(context, "immutable.txt");
            // An empty file, or an empty preference in the other branch, leaves the state as it
            // was.
            if (fileUid.length() > 0) {
                mutableState.setValue(fileUid);
            }
        } else {
            String storedUid = BasePreferences.Companion.getBase().get("immutableUid", "");
            if (storedUid.length() > 0) {
                mutableState.setValue(storedUid);
            }
        }
        // This runs after the state update whichever source was chosen, even when that source was
        // empty.
        AppPreference.Companion.setDebugUseImId(useFile);
        return Unit.INSTANCE;
    }
}
