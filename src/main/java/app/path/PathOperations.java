/*
 * Holds a list of SheetLayout entries, and applyTo trims a Path once for each visible entry, using
 * the entry's start, end and offset values.
 */
package app.path;

import app.layout.SheetLayout;

import android.graphics.Path;

import app.util5.CallCanceller;
import app.util5.GraphicsUtils;

import java.util.ArrayList;

public final class PathOperations {
    public final ArrayList entries;

    /**
     * The int argument changes nothing: both branches create the same empty list.
     */
    public PathOperations(int i) {
        switch (i) {
            case 1:
                this.entries = new ArrayList();
                return;
            default:
                this.entries = new ArrayList();
                return;
        }
    }

    /**
     * Entries are visited from last to first, and null or hidden entries are skipped.
     */
    public void applyTo(Path path) {
        ArrayList arrayList = this.entries;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            SheetLayout sheetLayout = (SheetLayout) arrayList.get(size);
            CallCanceller callCanceller = GraphicsUtils.pathMeasureLocal;
            if (sheetLayout != null && !sheetLayout.hidden) {
                // start and end are percentages scaled to 0–1, and offset is degrees scaled to
                // turns; start 25, end 75 and offset 90 become 0.25, 0.75 and 0.25.
                GraphicsUtils.trimPath(path, sheetLayout.start.getFloatValue() / 100.0f, sheetLayout.end.getFloatValue() / 100.0f, sheetLayout.offset.getFloatValue() / 360.0f);
            }
        }
    }
}
