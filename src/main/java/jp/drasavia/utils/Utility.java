/*
 * Holds stateless static helpers: blank checks, rounding, file deletion, gzip sniffing and stream
 * copying, date reformatting, a one-day freshness test, a locale-dependent character sort key, and
 * share image files and Uris under external storage. Most helpers stand alone. The share helpers
 * chain: createUri and createProviderUri both get their file from createFile, which empties the
 * share folder first.
 */
package jp.drasavia.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

public class Utility {
    
    /**
     * Strings are trimmed first, so whitespace-only text counts as empty. A non-null object that
     * is not a String is never empty.
     */
    public static boolean isEmpty(final Object obj) {
        if (obj == null)
            return true;
        if (obj instanceof String && "".equals(((String)obj).trim()))
            return true;
        
        return false;
    }
    
    /**
     * "%.0f" rounds half up, so 2.5 gives 3, 2.4 gives 2 and -2.5 gives -3. That text is then
     * parsed back into an int.
     */
    public static int roundUp(final double value){
        return Integer.valueOf(String.format("%.0f", value));
    }
    
    /**
     * A plain file is deleted outright because listFiles returns null for it. For a directory, its
     * files are deleted and its subfolders are emptied recursively. The folders themselves, the
     * top one included, stay in place.
     */
    public static void deleteListOfFiles(final String filePath) {
        File f = new File(filePath);
        if (f.exists()) {
            File[] files = f.listFiles();
            if(files == null){
                f.delete();
                return;
            }
            for (File inFile : files) {
                // 디렉토리인 경우 재귀호출
                if (inFile.isDirectory()) {
                    deleteListOfFiles(inFile.getAbsolutePath());
                } else {
                    inFile.delete();
                }
            }
        }
    }
    
    /**
     * Returns false both when the file is missing and when deletion fails.
     */
    public static boolean deleteFile(final String filename) {
        File f = new File(filename);
        
        if (f.exists()) {
            return f.delete();
        }
        return false;
    }
    
    /**
     * Only MEDIA_MOUNTED gives true, so a read-only mount counts as unavailable, and so does any
     * exception from the query.
     */
    public static boolean isSDCardAvailable() {
        boolean result = false;
        
        try {
            // 유저 저장소 장착
            result = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
        }
        
        return result;
        
    }
    
    /**
     * Builds a sort key. Under the exact Japan locale, Latin letters move up by 70000, kana keep
     * their code, digits move up by 70100 and anything else by 80000, so kana sort first, then
     * letters, digits and other characters. For example, 'A' (65) gives 70065 in Japan and 65
     * elsewhere, '0' (48) gives 70148, and '!' (33) gives 80033. Outside Japan, letters sort ahead
     * of kana.
     */
    public static int setPriority(final Context context, final int charCode) {
        Locale locale = context.getResources().getConfiguration().locale;
        
        if (charCode >= 65 && charCode <= 90) { // A - Z
            if (locale.equals(Locale.JAPAN)) return charCode + 70000; // 日本語
                else return charCode;
        } else if (charCode >= 97 && charCode <= 122) { // a - z
            if (locale.equals(Locale.JAPAN)) return charCode + 70000; // 日本語
                else return charCode;
        } else if (charCode >= 12352 && charCode <= 12447) { // 日本語(ひらがな）
            return charCode;
        } else if (charCode >= 12447 && charCode <= 12543) { // 日本語(カタカナ）
            return charCode;
        } else if (charCode >= 48 && charCode <= 57) { // 0 - 9
            return charCode + 70000 + 100;
        } else { // 기타특수문자
            return charCode + 80000;
        }
    }
    
    /**
     * Peeks at up to two bytes and pushes them back, so the returned stream still starts at the
     * first byte. When those bytes are 0x1f then 0x8b, the gzip header, the stream is wrapped in
     * GZIPInputStream. Otherwise, or when reading or wrapping fails, the pushback stream comes
     * back unwrapped. If only one byte is read, b[1] stays 0 and no gzip match is possible.
     */
    public static InputStream decompressStream(final InputStream inStream) {
        PushbackInputStream inStr = new PushbackInputStream(inStream, 2);
        
        byte b[] = { 0, 0 };
        int n = 0;
        
        try {
            n = inStr.read(b);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        try {
            if (n > 0) inStr.unread(b, 0, n);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        
        if ((b[0] == (byte)(GZIPInputStream.GZIP_MAGIC)) && (b[1] == (byte)(GZIPInputStream.GZIP_MAGIC >> 8))) {
            try {
                return new GZIPInputStream(inStr);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        return inStr;
    }

    
    /**
     * Copies in 1024-byte chunks until read returns -1. Any exception ends the copy silently, and
     * neither stream is flushed or closed here.
     */
    public static void CopyStream(final InputStream is, final OutputStream os)
    {
        final int buffer_size = 1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
            for(;;)
            {
              int count=is.read(bytes, 0, buffer_size);
              if(count==-1)
                  break;
              os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){}
    }
    
    /**
     * expand日付Format等
     */
    public static String getDateString(final String date, final String before, final String after) {
        // Parses the date with the before pattern and formats it with the after pattern, both in
        // the default locale. Unparseable input gives an empty string.
        String REStr = "";
        SimpleDateFormat beforeFormat = new SimpleDateFormat(before);
        try {
            Date d = beforeFormat.parse(date);
            SimpleDateFormat afterFormat = new SimpleDateFormat(after);
            REStr = afterFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return REStr;
    }

    /**
     * Expects text in "yyyy,MM,dd,HH,mm,ss" form. Returns true when that time is no earlier than
     * one calendar day before now, future times included. A parse failure gives false.
     */
    public static boolean oneDayBeforeNewMark(final String date) {
        boolean result = false;
    
        SimpleDateFormat format = new SimpleDateFormat("yyyy,MM,dd,HH,mm,ss");
        try {
            Date d = format.parse(date);
    
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -1);      // 1일전
            Date yesterday = cal.getTime();
    
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
    
            int compare = yesterday.compareTo(d);
            if (compare == 0 || compare <= 0) {
                result = true;
            }
    
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    
    }
    
    /**
     * 공유 이미지 캐시 폴더의 파일을 비우고 새 임시 jpg File을 돌려준다
     */
    @SuppressWarnings("ConstantConditions")
    private static File createFile(String packageName, final String fileName) {
        File file;
        // Only plain files in this folder are removed; subfolders stay. The returned
        // tmp_<name>.jpg is only named here and not created on disk.
        String path = String.format("%s/Android/data/%s/cache/image/share/"
                , Environment.getExternalStorageDirectory().getAbsolutePath(), packageName);

        file = new File(path);
        if (file.exists()) {
            File[] files = file.listFiles();
            for (File childFile : files) {
                if (!childFile.isDirectory()) {
                    DebugLog.v("shareImageCut childFile :: ", childFile.getName());
                    childFile.delete();
                }
            }
        }

        if (!file.exists()) {
            file.mkdirs();
        }
        String REStrFileName = "";
        REStrFileName = "tmp_" + fileName + ".jpg";
        file = new File(path, REStrFileName);
        return file;
    }
    
    /**
     * 공유 삭제 대상 File Uri
     */
    public static Uri createUri(final Context context) {
        return createUri(System.currentTimeMillis() + "", context);
    }
    public static Uri createUri(final String fileName, final Context context) {
        File file = createFile(context.getPackageName(), fileName);
        return Uri.fromFile(file);
    }

    /**
     * 공유 삭제 대상 File(FileProvider Uri)
     */
    public static Uri createProviderUri(final Context context) {
        return createProviderUri(System.currentTimeMillis() + "", context);
    }
    public static Uri createProviderUri(final String fileName, final Context context) {
        File file = createFile(context.getPackageName(), fileName);
        // FileProvider only resolves this authority if a provider with the same authority, whose
        // paths cover the share folder, is declared for the app.
        return FileProvider.getUriForFile(context, "jp.drasavia.provider", file);
    }

    /**
     * Unlike createFile, this one leaves existing files in place and creates the empty file at
     * once. Below Android Q it uses the app cache share folder in place of public Pictures/drasavia.
     */
    public static Uri createUriNonDelete(final String fileName, final Context context) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "drasavia";
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            path = String.format("%s/Android/data/%s/cache/image/share/"
                    , Environment.getExternalStorageDirectory().getAbsolutePath(), context.getPackageName());
        }
        File file = new File(path);



        if (!file.exists()) {
            file.mkdirs();
        }

        String REStrFileName = "";
        REStrFileName = "tmp_" + fileName + ".jpg";
        file = new File(path, REStrFileName);
        try {
            // createNewFile leaves an existing file untouched, so a repeated name reuses it. An
            // IOException is printed, and the Uri is still returned.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }
    
    /**
     * @brief wifi를 사용 하여 동기화 해야 되는 시간대 체크
     */
    public static boolean isWifiCheckTime() {
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.HOUR_OF_DAY);
        return (day < 24 && day > 23);
    }

    /**
     * Reads the platform status_bar_height dimension in pixels, or gives 0 when the identifier
     * lookup finds nothing.
     */
    public static int getStatusBarHeight(Context ctx) {
        int result = 0;
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ctx.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * @brief 빈문자 체크
     */
    public static boolean isNullString(String str){
        // Unlike isEmpty, this does not trim, so " " does not count as a null string.
        return str == null || "".equals(str);
    }
}
