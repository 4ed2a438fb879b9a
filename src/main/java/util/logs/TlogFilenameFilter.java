/*
 * Accepts files whose name ends in ".tlog" in any letter case; the directory argument is ignored.
 */
package util.logs;

import java.io.File;
import java.io.FilenameFilter;

public final class TlogFilenameFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String filename) {
        return filename.toLowerCase().endsWith(".tlog");
    }
}
