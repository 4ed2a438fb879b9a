/*
 * Reads a process command-line file through ProcFile, keeping its text.
 */
package com.cynovio.android.process;

import java.io.IOException;

class ProcCmdLine extends ProcFile {

    public ProcCmdLine(String cmdline) throws IOException {
        super(cmdline);
        
    }

}
