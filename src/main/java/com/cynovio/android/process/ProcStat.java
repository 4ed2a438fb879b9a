/*
 * Splits a process stat file on whitespace and parses user, system and start times, in clock
 * ticks, from fixed zero-based field indexes.
 */
package com.cynovio.android.process;

import java.io.IOException;

class ProcStat extends ProcFile {
    private final String[] mFields;

    public ProcStat(String stat) throws IOException {
        super(stat);
        this.mFields = super.getContent().split("\\s+");
    }

    public final long getStartTime() {
        return Long.parseLong(this.mFields[21]);
    }

    public final long getSystemTime() {
        return Long.parseLong(this.mFields[14]);
    }

    public final long getUserTime() {
        return Long.parseLong(this.mFields[13]);
    }
}
