/*
 * Stores downloaded article content on disk and answers cache lookups for it. It fetches images
 * from URLs into a disk cache. It prunes article and episode directories that DownloadDAO no
 * longer lists. It also keeps named FileCache objects for text and files. initialize must run
 * first: it stores the Context that most other methods read, opens the disk cache, and replaces
 * defaultCacheName with the app's label. Named caches live in cacheMap, guarded by synchronizing
 * on that map. Each FileCache turns keys into file names and passes the work to a CacheStorage,
 * which tracks files in access order under a read-write lock and deletes the least recently used
 * ones when a byte limit is passed.
 */
package jp.drasavia.ui.download.activity;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.drasavia.orm.dao.DownloadDAO;
import jp.drasavia.orm.tables.DownloadArticle;
import jp.drasavia.orm.tables.DownloadArticleImage;

public class ContentDownLoadManager{

    /**
     * Created eagerly, so initialize can synchronize on it before anything else has run.
     */
    public static ContentDownLoadManager instance = new ContentDownLoadManager();
    /**
     * Static and set only by init(Context); the two-argument init leaves it unchanged.
     */
    private static DiskLruCache mDiskCache;
    public static ContentDownLoadManager getInstance(){
        if(instance == null){
            instance = new ContentDownLoadManager();
        }
        return instance;
    }

    private static boolean initialized = false;
    private Context context;
    /**
     * Maps a cache name to its FileCache. Every access except hasCache synchronizes on this map.
     */
    private HashMap<String, FileCache> cacheMap = new HashMap<String, FileCache>();
    public static long CONTENT_DOWNLOAD_SIZE = 150l;
    public static int AFTER_DATE_COUNT = 2;


    /**
     * Double-checked on initialized, so the work runs at most once per process. If the label
     * lookup throws, the exception is printed, defaultCacheName keeps "dlcache" and initialization
     * is still marked done.
     */
    public static void initialize(Application context, int pluginVersion){
        if (!initialized){
            synchronized (instance) {
                if (!initialized){
                    instance.init(context);
                    
                    PackageManager packageManager;
					try {
						PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
						packageManager = context.getPackageManager();
                        String name = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                        // From here on, the name-less getCache, has, get and put overloads address
                        // a cache named after the app label.
                        defaultCacheName = name;
					} catch (Exception e) {
						e.printStackTrace();
					}
                    
                    initialized = true;

                }
            }
        }
    }

    public void init(Context context){
        this.context = context;
        mDiskCache = DiskLruCache.openCache(context);
    }

    /**
     * Stores only the context; the disk cache is not opened here.
     */
    public void init(Context context, boolean onlyInitialize){
        this.context = context;

    }

    /**
     * Decodes the whole stream into a Bitmap and hands it, with the directory and ids, to the disk
     * cache. A stream that cannot be decoded passes a null bitmap on. The bitmap is recycled right
     * after the cache call, so the cache must finish using its pixels within addBitmapToCache.
     */
    public void contentDownLoad(URL url,String dir,int articleId,int subtitleId) throws UnknownHostException, IOException{
        InputStream is = url.openStream();
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        mDiskCache.addBitmapToCache(context,dir,bitmap,articleId,subtitleId);
        is.close();
        if(bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
    }

    /**
     * Both overloads pass their argument to the DAO's insertDownloadArticle and differ only in the
     * row type.
     */
    public void insertArticleImages(DownloadArticle article){
        DownloadDAO.getInstance().insertDownloadArticle(article);
    }

    public void insertArticleImages(DownloadArticleImage images){
        DownloadDAO.getInstance().insertDownloadArticle(images);
    }


    /**
     * Entries directly under the disk cache directory are treated as article directories. Each
     * name is the last path segment: for a path ending in "/123", start points just past the final
     * separator and wid is "123". Names go through Integer.parseInt, so a non-numeric entry throws
     * NumberFormatException.
     */
    public void deleteTrashFile(){
        

    	//存在している作品一覧
        File[]	fileName = DiskLruCache.getDiskCacheDir(context).listFiles();

        for(int i=0;i < fileName.length;i++){

            //作品IDの取得開始位置
            int start = fileName[i].getPath().lastIndexOf(File.separator)+1; 
            //作品IDの取得終了位置
            int end = fileName[i].getPath().length();

            String wid = fileName[i].getPath().substring(start,end);
            ArrayList<DownloadArticle> dartc = DownloadDAO.getInstance().selectAndDeleteLimitedArticle(Integer.parseInt(wid));
            //selectAndDeleteLimitedArticle(articleId)で一致した作品が一つも無かったら、作品自体のファイルを削除する
            if(dartc.size() == 0){
            	deleteFiles(fileName[i]);
            }else{
            	//フォルダ内の話の一覧をループ
                File[]	fileName2 = fileName[i].listFiles();
            	for(int j=0;j < fileName2.length;j++){
                          //取得開始位置
                          int start2 = fileName2[j].getPath().lastIndexOf(File.separator)+1; 
                          //取得終了位置
                          int end2 = fileName2[j].getPath().length();
                          //話ID取得
                          String sid = fileName2[j].getPath().substring(start2,end2);
                      //comicoフォルダは削除対象外
                      if(!"drasavia".equals(sid)){
                          // Episode directory names are parsed the same way, so every subfolder
                          // except the excluded one must have a numeric name.
                          ArrayList<DownloadArticleImage> dimgs = DownloadDAO.getInstance().selectDownLoadContentImages(Integer.parseInt(wid),Integer.parseInt(sid));
                          //selectDownLoadContentImages(articleId, subtitleId)で一致した話が一つも無かったら、話自体のファイルを削除する
                          if(dimgs.size() == 0){
                        	  deleteFiles(fileName2[j]);
                          }
                      }
                 }

            }
        }
    }


    /**
     * Depth-first: children are removed before their directory, because File.delete only removes
     * empty directories. A path that does not exist is a no-op.
     */
    private void deleteFiles(File fileName){
    	//削除中のファイル or ディレクトリがなければ終了
   	if(!fileName.exists()){
   		return;
   	}

   	if (fileName.isFile()){
   		//削除中のオブジェクトがファイルの場合
   		fileName.delete();
   	}else if(fileName.isDirectory()){
   		//削除中のオブジェクトがディレクトリの場合
        File[] contents = fileName.listFiles();
        for(int i = 0; i < contents.length; i++ ){
            	deleteFiles(contents[i]);
        }
        fileName.delete();
   	}

    }

    public void deleteDownLoadArticle(){
        DownloadDAO.getInstance().deleteLimitedAllArticle();
    }

    /**
     * wids and ids are parallel arrays, and ids must be at least as long as wids. For each pair
     * the JSON file, the episode directory and the DAO row are removed.
     */
    public void deleteDownLoadArticle(int[] wids, int[] ids){
        int len = wids.length;
        for (int i = 0; i < len; i++) {
            File drasaviaJsonFile = new File(DiskLruCache.getDownLoadJson(wids[i], ids[i]));//comicoファイル(json)削除
            DiskLruCache.clearCacheDirectFile(drasaviaJsonFile);
            File dir = DiskLruCache.getDiskCacheDir(context,wids[i],ids[i]);//ディレクトリ削除
            DiskLruCache.clearCacheFile(dir,true);
            DownloadDAO.getInstance().deleteLimitedArticle(wids[i], ids[i]);
        }

        // Runs only after every episode has been removed, so each article's directory is cleared,
        // with the flag false, once all its episodes are gone.
        for (int i = 0; i < len; i++) {
            DiskLruCache.clearCacheFile(DiskLruCache.getDiskCacheDir(context,"",wids[i]),false);
        }
    }

    /**
     * キャッシュを作成する
     *
     * @param maxKilobytes
     */
    public FileCache createCache(String name, int maxKilobytes){
        // Each call builds a new FileCache, which rescans its directory, and replaces any cache
        // already registered under name. The shared cacheBaseDir field is set as a side effect
        // while the map lock is held.
        synchronized (cacheMap) {
            FileCache fileCache = cacheMap.get(name);

            // The directory is name, placed under the directory DiskLruCache returns for "data".
            cacheBaseDir = DiskLruCache.getDiskCacheDir(context,"data");
            File cacheDir = new File(cacheBaseDir,name);
            fileCache = new FileCache(cacheDir,maxKilobytes);

            cacheMap.put(name, fileCache);

            return fileCache;
        }
    }

    public FileCache createCache(String name, int maxKilobytes,int articleId,int subtitleId){
        synchronized (cacheMap) {
            FileCache fileCache = cacheMap.get(name);
            // The base directory comes from "details" and articleId only; subtitleId is not passed
            // on.
            cacheBaseDir = DiskLruCache.getDiskCacheDir(context, "details" ,articleId);
            File cacheDir = new File(cacheBaseDir,name);
            fileCache = new FileCache(cacheDir,maxKilobytes);

            cacheMap.put(name, fileCache);

            return fileCache;
        }
    }

    /**
     * Uses the given directory as is, with no base directory.
     */
    public FileCache createCache(String name, int maxKilobytes, File cacheDir){
        synchronized (cacheMap) {
            FileCache fileCache = cacheMap.get(name);

            fileCache = new FileCache(cacheDir,maxKilobytes);

            cacheMap.put(name, fileCache);

            return fileCache;
        }
    }

    private File cacheBaseDir;

    public static String defaultCacheName = "dlcache";
    public static String dldetailCacheName = "dldetailcache";

    /**
     * Reads defaultCacheName at call time, so the result depends on whether initialize has already
     * renamed it.
     */
    public FileCache getCache() {
        return getCache(defaultCacheName);
    }

    public FileCache getCache(String name) {
        synchronized (cacheMap) {
            return cacheMap.get(name);
        }
    }

    public boolean hasCache(String name)
    {
        return cacheMap.containsKey(name);
    }

    /**
     * キーが指しているファイルキャッシュが存在するかを返す.
     * @param key キー
     * @return 存在したらTrue
     */
    public boolean has(String key)
    {
        return has(defaultCacheName, key);
    }

    /**
     * キーが指しているファイルキャッシュが存在するかを返す.
     * @param key キー
     * @return 存在したらTrue
     */
    public boolean has(String cacheName, String key)
    {
        // getCache locks cacheMap again; Java monitors are reentrant, so this nesting is allowed.
        // A NullPointerException from the lookup is treated as a miss.
        synchronized (cacheMap) {
            FileCache cache = getCache(cacheName);
            if (cache == null)
            {
                return false;
            }
            try {

                return cache.has(key);
            } catch ( java.lang.NullPointerException e) {

            }
            return false;
        }
    }

    /**
     * キーが指しているファイルキャッシュを取得する。
     *
     * @param key
     */
    public FileEntry get(String key) {
        return get(defaultCacheName, key);
    }

    /**
     * キーが指しているファイルキャッシュを取得する。
     *
     * @param key
     */
    public FileEntry get(String cacheName, String key) {
        // Returns null only when no cache is registered under cacheName. Otherwise FileCache.get
        // may create an empty entry on a miss.
        synchronized (cacheMap) {
            FileCache cache = getCache(cacheName);
            if (cache == null) {
                return null;
            }
            return cache.get(key);
        }
    }

    /**
     * テキストを保存する。
     *
     * @param key
     * @param value
     */
    public void put(String key, String value) {
        put(defaultCacheName, key, value);
    }

    /**
     * テキストを保存する。
     *
     * @param key
     * @param value
     */
    public void put(String cacheName, String key, String value) {
        // Re-creates the named cache with a 1024 KB limit (1,048,576 bytes) on every call and then
        // writes the text. Failures are printed, not thrown, so callers cannot tell whether the
        // write happened.
        synchronized (cacheMap) {
            try {
                FileCache cache = createCache(cacheName, 1024);
                cache.put(key, value);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the put above, but the cache directory is derived from articleId.
     */
    public void put(String cacheName, String key,String value,int articleId,int subtitleId) {
        synchronized (cacheMap) {
            try {
                FileCache cache = createCache(cacheName, 1024,articleId,subtitleId);
                cache.put(key, value);
            }catch(IOException e){
                e.printStackTrace();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * キャッシュ用ファイルエントリです。
     *
     */
    public class FileEntry
    {
        private String key;
        private File file;

        /**
         * key stays null when the one-argument constructor is used, so getKey may return null.
         */
        public FileEntry(String key, File file)
        {
            this.key = key;
            this.file = file;
        }

        public FileEntry(File file)
        {
            this.file = file;
        }

        /**
         * The caller owns the returned stream and must close it.
         */
        public InputStream getInputStream() throws IOException
        {
            return new BufferedInputStream(new FileInputStream(file));
        }

        public String getKey()
        {
            return key;
        }

        public File getFile()
        {
            return file;
        }

        /**
         * Decodes as UTF-8 and joins lines without separators, so a file holding "a\nb" yields
         * "ab". Any IOException, including a missing file, yields "", the same result as an empty
         * file.
         */
        public String getString()
        {
            try
            {
                StringBuffer sb = new StringBuffer();
                InputStream in = new FileInputStream(file);
                BufferedReader reader =
                    new BufferedReader(new InputStreamReader(in, "UTF-8"));
                for (String line; (line = reader.readLine()) != null;)
                {
                    sb.append(line);
                }
                reader.close();
                return sb.toString();
            }
            catch (IOException e)
            {
                return "";
            }
        }
    }

    /**
     * 出力ストリームへ内容を書き込む。
     */
    public interface ByteProvider
    {
        /**
         * Writes content into a stream that the caller opens. CacheStorage.write opens the target
         * file first and then calls writeTo.
         */
        public void writeTo(OutputStream out) throws IOException;
    }

    /**
     * The given stream is read to its end but not closed; its owner must close it.
     */
    private ByteProvider create(final InputStream in)
    {
        return new ByteProvider()
        {
            public void writeTo(OutputStream out) throws IOException
            {
                copy(in, out);
            }
        };
    }

    private ByteProvider create(final File file)
    {
        return new ByteProvider()
        {
            public void writeTo(OutputStream out) throws IOException
            {
                copy(file, out);
            }
        };
    }

    /**
     * Encodes the text with the platform default charset via String.getBytes.
     */
    public static ByteProvider create(final String text)
    {
        return new ByteProvider()
        {
            public void writeTo(OutputStream out) throws IOException
            {
                copy(text, out);
            }
        };
    }

    /**
     * Decodes with the platform default charset in 1024-char chunks. Closing the reader also
     * closes in.
     */
    private String read(InputStream in) throws IOException
    {
        InputStreamReader reader = null;
        try
        {
            reader = new InputStreamReader(in);
            StringBuilder data = new StringBuilder();
            char[] buf = new char[1024];
            int len;
            while ((len = reader.read(buf)) != -1)
            {
                data.append(buf, 0, len);
            }
            return data.toString();
        }
        finally
        {
            close(reader);
        }
    }

    /**
     * Copies in 4096-byte chunks until end of stream. Neither stream is closed here.
     */
    private void copy(InputStream in, OutputStream out) throws IOException
    {
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1)
        {
            out.write(buf, 0, len);
        }
    }

    /**
     * The file stream is opened and closed here; out is left open for the caller.
     */
    private void copy(File file, OutputStream out) throws IOException
    {
        InputStream in = null;
        try
        {
            in = new BufferedInputStream(new FileInputStream(file));
            copy(in, out);
        }
        finally
        {
            close(in);
        }
    }

    private static void copy(String text, OutputStream out) throws IOException
    {
        out.write(text.getBytes());
    }




    public class FileCache
    {
        private CacheStorage cacheStorage;

        /**
         * コンストラクタ
         *
         * @param cacheDir
         * @param sizeKB キャッシュの上限キロバイト数
         */
        public FileCache(File cacheDir, int sizeKB)
        {
            // A limit of zero or less becomes 0, which isOverflow treats as unlimited. For
            // example, 1024 KB gives 1,048,576 bytes.
            long maxBytesSize = sizeKB <= 0 ? 0 : sizeKB * 1024;
            cacheStorage = new CacheStorage(cacheDir, maxBytesSize);
        }

        public boolean has(String key)
        {
            // A key whose file has vanished from disk is dropped from the map on lookup and counts
            // as absent.
            return cacheStorage.get(keyToFilename(key)) != null;
        }

        /**
         * On a miss this writes an empty entry and returns it, so get rarely returns null for a
         * new key. The first lookup uses the raw key, but put decodes it: for "a%2Fb", "a%2Fb"
         * misses, put writes "a_s_b", and the re-lookup of the decoded key finds it.
         */
        public FileEntry get(String key)
        {
            File file = cacheStorage.get(keyToFilename(key));
            if (file == null)
            {
                try {
                    put(key, "");
                    File written = cacheStorage.get(keyToFilename(URLDecoder.decode(key)));
                    return written == null ? null : new FileEntry(key, written);
                }
                catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            if (file.exists())
            {
                return new FileEntry(key, file);
            }
            else
            {
                return null;
            }
        }

        public void put(String key, ByteProvider byteProvider) throws IOException
        {
            // URLDecoder turns "+" into a space and decodes escapes, so "a+b%3F" becomes "a b?"
            // and is stored as "a b_q_".
            String decodeUrlString = URLDecoder.decode(key);
            cacheStorage.write(keyToFilename(decodeUrlString), byteProvider);
        }

        public void put(String key, InputStream contents) throws IOException
        {
            put(key, create(contents));
        }

        public void put(String key, final File file, boolean isRename) throws IOException
        {
            // A rename moves the file into the cache under the raw key's file name without
            // decoding. The copy path goes through put(String, ByteProvider) and decodes.
            if (isRename)
            {
                cacheStorage.move(keyToFilename(key), file);
            }
            else
            {
                put(key, create(file));
            }
        }


        /**
         * Registers the file under its own name and adds its length to the total. No eviction
         * check runs here.
         */
        public void putToCachMapAndCheckMaxThresold(String key, final File file) throws IOException
        {
            cacheStorage.putFileToCacheMap(file);
        }

        public void put(String key, String text) throws IOException
        {
            put(key, create(text));
        }


        public void remove(String key)
        {
            cacheStorage.delete(keyToFilename(key));
        }

        /**
         * Replaces characters that are not allowed in file names. For example, "a:b/c?d" becomes
         * "a_b_s_c_q_d": ":" turns into "_", "/" into "_s_" and "?" into "_q_". Both "\\" and "&"
         * become "_bs_".
         */
        private String keyToFilename(String key)
        {
            return key.replace(":", "_").replace("/", "_s_").replace("\\", "_bs_").replace("&", "_bs_").replace("*",
                "_start_").replace("?", "_q_").replace("|", "_or_").replace(">", "_gt_").replace("<", "_lt_");
        }

        /**
         * 保存されている全てのデータを消去します。
         */
        public void clear()
        {
            cacheStorage.deleteAll();
        }
    }

    /**
     * ファイルの保存を担います。
     *
     */
    public class CacheStorage
    {
        private static final String TAG = "CacheStorage";

        /**
         * Iteration order is insertion order. get re-inserts hits, so the front of the map holds
         * the least recently used entries.
         */
        private Map<String, CacheFile> cacheFileMap;
        /**
         * Running total of the sizes recorded for registered files. Eviction compares this against
         * maxBytesSize.
         */
        private AtomicLong currentBytesSize = new AtomicLong();

        private File cacheDir;
        private long maxBytesSize;

        private ReadWriteLock rwl = new ReentrantReadWriteLock();
        private Lock readLock = rwl.readLock();
        private Lock writeLock = rwl.writeLock();

        public CacheStorage(File cacheDir, long maxBytesSize)
        {
            this.cacheDir = cacheDir;
            this.maxBytesSize = maxBytesSize;
            // Wrapped with synchronizedMap, so single calls are synchronized; iteration still
            // needs the storage's own locks.
            cacheFileMap =
                Collections.synchronizedMap(new LinkedHashMap<String, CacheFile>(1024));

            createCacheDirIfNotExists();
            initializing();
        }

        private void createCacheDirIfNotExists()
        {
            if (!cacheDir.exists())
            {
                cacheDir.mkdirs();
            }
        }

        private void initializing()
        {
            // The directory scan runs before the constructor returns and holds the write lock, so
            // existing files are counted into the size total before any get, write or delete.
            new Initializer().run();
        }

        private class Initializer implements Runnable
        {
            public void run()
            {
                writeLock.lock();
                try
                {
                    // listFiles returns null when the directory cannot be listed, which leaves the
                    // map empty. Any exception during the scan is swallowed and leaves the files
                    // read so far registered. Existing files get the order that listFiles returns,
                    // so their initial eviction order is arbitrary.
                    File[] files = cacheDir.listFiles();
                    if (files != null)
                    {
                        for (File file : files)
                        {

                            putFileToCacheMap(file);
                        }
                    }
                }
                catch (Exception e)
                {
                }
                finally
                {
                    writeLock.unlock();
                }
            }
        }

        /**
         * Returns null for an unknown key. For a key whose file is gone, it removes the entry and
         * subtracts its recorded size.
         */
        public File get(String key)
        {
            readLock.lock();
            try
            {
                CacheFile cacheFile = cacheFileMap.get(key);
                if (cacheFile == null)
                {
                    return null;
                }

                File file = cacheFile.file;
                if (!file.exists())
                {
                    removeCacheFileFromMap(key, cacheFile);
                    return null;
                }

                moveHitEntryToFirst(key, cacheFile);
                return file;
            }
            finally
            {
                readLock.unlock();
            }
        }

        /**
         * Remove-then-put moves the entry to the end of iteration order, so eviction, which walks
         * from the start, reaches it last.
         */
        private void moveHitEntryToFirst(String key, CacheFile cacheFile)
        {
            cacheFileMap.remove(key);
            cacheFileMap.put(key, cacheFile);
        }

        /**
         * Subtracts the size recorded when the file was registered, not the file's current length.
         */
        private void removeCacheFileFromMap(String key, CacheFile cacheFile)
        {
            currentBytesSize.addAndGet(-cacheFile.size);
            cacheFileMap.remove(key);
        }

        /**
         * The write lock covers creating the file, writing it, registering it and evicting. The
         * stream is closed before registration so that file.length() counts all flushed bytes. If
         * the provider throws, the partly written file stays on disk unregistered and the
         * exception propagates.
         */
        public void write(String key, ByteProvider provider) throws IOException
        {
            writeLock.lock();
            try
            {
                createCacheDirIfNotExists();

                File file = createFile(key);
                BufferedOutputStream out = null;
                try
                {
                    out = new BufferedOutputStream(new FileOutputStream(file));
                    provider.writeTo(out);
                }
                finally
                {
                    close(out);
                }

                putToCachMapAndCheckMaxThresold(file);
            }
            finally
            {
                writeLock.unlock();
            }
        }

        private File createFile(String key)
        {
            return new File(cacheDir, key);
        }

        private void putToCachMapAndCheckMaxThresold(File file)
        {
            putFileToCacheMap(file);
            checkMaxThresoldAndDeleteOldestWhenOverflow();
        }

        private void putFileToCacheMap(File file)
        {
            // Keyed by file name. Putting a name that already exists keeps its old place in
            // iteration order.
            cacheFileMap.put(file.getName(), new CacheFile(file));
            currentBytesSize.addAndGet(file.length());
        }

        /**
         * delete takes the write lock again; callers already hold it, and ReentrantReadWriteLock
         * allows this re-entry.
         */
        private void checkMaxThresoldAndDeleteOldestWhenOverflow()
        {
            if (isOverflow())
            {
                for (Entry<String, CacheFile> entry : getDeletingCandidates())
                {
                    delete(entry.getKey());
                }
            }
        }

        private boolean isOverflow()
        {
            if (maxBytesSize <= 0)
            {
                return false;
            }

            return currentBytesSize.get() > maxBytesSize;
        }

        /**
         * Walks from the least recently used entry and adds current file lengths until the
         * remaining total drops below the limit. Example: with a limit of 100, a total of 130 and
         * sizes 20 then 40, 110 is not below 100, then 70 is, so two entries are chosen. The list
         * is built first so that the map is not changed during iteration.
         */
        private List<Entry<String, CacheFile>> getDeletingCandidates()
        {
            List<Entry<String, CacheFile>> deletingCandidates =
                new ArrayList<Entry<String, CacheFile>>();
            long removeFileSize = 0;
            for (Entry<String, CacheFile> entry : cacheFileMap.entrySet())
            {
                deletingCandidates.add(entry);
                removeFileSize += entry.getValue().file.length();
                if (currentBytesSize.get() - removeFileSize < maxBytesSize)
                {
                    break;
                }
            }

            return deletingCandidates;
        }

        /**
         * The file is renamed into the cache directory under key and then registered and checked
         * against the limit like a write.
         */
        public void move(String key, File file)
        {
            writeLock.lock();

            try
            {
                createCacheDirIfNotExists();

                File saveFile = createFile(key);

                file.renameTo(saveFile);

                putToCachMapAndCheckMaxThresold(saveFile);

            }
            finally
            {
                writeLock.unlock();
            }


        }

        /**
         * An unknown key is a no-op. The total is reduced before the file is deleted.
         */
        public void delete(String key)
        {
            writeLock.lock();
            try
            {
                CacheFile cacheFile = cacheFileMap.get(key);
                if (cacheFile == null)
                {
                    return;
                }

                removeCacheFileFromMap(key, cacheFile);
                cacheFile.file.delete();
            }
            finally
            {
                writeLock.unlock();
            }
        }

        public void deleteAll()
        {
            writeLock.lock();
            try
            {
                // The keys are copied first because delete removes entries while the loop runs.
                for (String key : new ArrayList<String>(cacheFileMap.keySet()))
                {
                    delete(key);
                }
            }
            finally
            {
                writeLock.unlock();
            }
        }

        private class CacheFile
        {
            public File file;
            /**
             * Length captured at construction; later size accounting uses this snapshot.
             */
            public long size;

            public CacheFile(File file)
            {
                this.file = file;
                this.size = file.length();
            }
        }
    }

    /**
     * Accepts null. IOException is ignored, and other exceptions are printed.
     */
    private void close(Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                closeable.close();
            }
            catch (IOException e)
            {
            }
            catch(Exception e){
                e.printStackTrace();

            }
        }
    }

    /**

     * @param NetURL
     *            キャッシュのキーとなるURL

     */
    public String getDiskCacheData(String NetURL){

        // Returns the JSON text stored for the URL. It returns null when the file is missing,
        // unreadable or empty, because getString reports each of these as "", or when any
        // exception occurs.
        String retDiskCache = null;

        try{
            String dlJsonFilePath = DiskLruCache.getDownLoadJson(NetURL);
            File jsonFile = new File(dlJsonFilePath);
            FileEntry fe = new FileEntry(jsonFile);
            String diskCacheJson = fe.getString();
            if(!"".equals(diskCacheJson)){
                retDiskCache = diskCacheJson;
            }
        }catch(Exception e){
            retDiskCache = null;
        }

        return retDiskCache;
    }

}
