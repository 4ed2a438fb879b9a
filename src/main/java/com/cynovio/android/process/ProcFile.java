/*
 * Loads a text file completely when constructed and keeps its lines joined by newlines, read back
 * through getContent; subclasses parse that text.
 */
package com.cynovio.android.process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

abstract class ProcFile extends File {
    private final String mContent;

    public ProcFile(String content) throws IOException {
        super(content);
        
        BufferedReader bufferedReader = null;
        String sTmp = "";
        
        try {
            StringBuilder localStringBuilder = new StringBuilder();
            FileReader fileReader = new FileReader(content);
            bufferedReader = new BufferedReader(fileReader);
            String line = bufferedReader.readLine();
            while (line != null) {
                // sTmp holds the separator: empty before the first line and "\n" after. Lines "a"
                // and "b" give "a\nb" with no trailing newline.
                localStringBuilder.append(sTmp);
                localStringBuilder.append(line);
                sTmp = "\n";
                line = bufferedReader.readLine();
            }
            
            sTmp = localStringBuilder.toString();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
        }
        
        mContent = sTmp;
    }

    public final String getContent() {
        return mContent;
    }
}
