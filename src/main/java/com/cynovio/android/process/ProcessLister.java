/*
 * Builds a process list by scanning /proc: each numeric directory becomes a ProcessInfo named by
 * its trimmed command line. A second pass fills user, system and start times from its stat file.
 * Returns null when no process could be read.
 */
package com.cynovio.android.process;

import java.io.File;
import java.util.ArrayList;

import procinfo.ProcessInfo;
import procinfo.ProcessUtils;

public abstract class ProcessLister {
    
    public static ArrayList<ProcessInfo> listProcesses() {
        ArrayList<ProcessInfo> processes = null;

        File[] files = (new File("/proc")).listFiles();
        ArrayList<ProcessInfo> tempList = new ArrayList<>();

        for (File file : files) {
            if (file.isDirectory()) {
                try {
                    // Non-numeric names throw NumberFormatException, caught below, so only PID
                    // directories are kept. A process whose cmdline read fails is skipped.
                    int pid = Integer.parseInt(file.getName());

                    ProcCmdLine cmdLine = new ProcCmdLine("proc/" + pid + "/cmdline");
                    ProcessInfo appInfo = new ProcessInfo(pid);
                    appInfo.name = cmdLine.getContent() != null ? cmdLine.getContent().trim() : null;

                    tempList.add(appInfo);
                } catch (Exception ignored) {
                }
            }
        }

        if (!tempList.isEmpty()) {
            processes = tempList;
        }

        if (processes != null) {
            for (ProcessInfo processInfo : processes) {
                try {
                    int pid = processInfo.pid;
                    ProcStat stat = new ProcStat("proc/" + pid + "/stat");
                    // Converts ticks to milliseconds by multiplying before dividing, e.g. 250
                    // ticks at 100 per second gives 250 * 1000 / 100 = 2500.
                    processInfo.userTime = (stat.getUserTime() * 1000L) / ProcessUtils.clockTicks;
                    processInfo.systemTime = (stat.getSystemTime() * 1000L) / ProcessUtils.clockTicks;
                    processInfo.startTime = (stat.getStartTime() * 1000L) / ProcessUtils.clockTicks;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return processes;
    }
}
