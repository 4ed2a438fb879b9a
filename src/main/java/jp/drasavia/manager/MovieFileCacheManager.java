/*
 * Fetches a list of campaign entries from an API and caches each entry's movie, end image and
 * image in its own folder, named by campaignid, under a fixed folder in the app's external cache
 * directory. cache() parses the response, queues the entries whose ids resolve inside that folder
 * and feeds them one at a time through a PublishSubject. For each entry, filecheck decides whether
 * to download, downloadCacheFile runs the three downloads and zips their results, and
 * completeDownload writes data.json once the files pass its checks. The presence of data.json
 * marks a folder as complete; filecheck, isExistsFile and getCampaignVOFromFile read it. Folders
 * not named in the latest list are removed by cleanDir.
 */
package jp.drasavia.manager;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executors;

import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieFileCacheManager {

    /**
     * Single shared instance, created on the first getIns call and reused after that.
     */
    private static MovieFileCacheManager instant = null;
    /**
     * Holds the list-fetch subscription made in cache(); the subscriber clears it once it has
     * handed the entries to the download chain.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * One HTTP client shared by all three download methods; cache() sets its thread pool, user
     * agent and URL-encoding flag before the queued downloads start.
     */
    private AsyncHttpClient mClient = new AsyncHttpClient();
    /**
     * Size of the fixed thread pool given to the HTTP client, so at most this many requests run on
     * it at once.
     */
    private static final int THREAD_MAX = 5;
    /**
     * Cap per cache() run on entries that end up with a data.json after being downloaded. With 8
     * queued entries that all need downloading and all succeed, nextProcess completes the subject
     * after the fifth, and the last 3 wait for a later run. Entries that filecheck skips do not
     * count.
     */
    private static final int DOWNLOAD_MAX = 5;
    /**
     * Regex patterns given to BinaryHttpResponseHandler; ".*" matches any content type, so no
     * response is rejected for its type.
     */
    public static final String[] allowedContentTypes = new String[]{".*"};

    private MovieFileCacheManager() {
    }

    public static MovieFileCacheManager getIns() {
        if (instant == null) instant = new MovieFileCacheManager();
        return instant;
    }

    /**
     * キャッシュ処理
     */
    public void cache() {
        // With no connection the whole run is skipped, including the folder cleanup.
        if(!NetworkState.getIns().isNetworkConnected()){
            return;
        }
        /**
         * コンテンツ一覧取得
         */
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Bridges the callback API into the emitter. On error it only completes, so map
                // and the subscriber never run: nothing is downloaded and no folders are deleted.
                ApiUtil.getSplashMovieCacheInfo(BaseDrasaviaApplication.getIns().getApplicationContext(), new ApiListener() {
                    @Override
                    public void onComplete(ApiResponse response) {
                        e.onNext(response.getRet());
                        e.onComplete();
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        DebugLog.d(response.getErrorMessage());
                        e.onComplete();
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<String, JSONObject>() {
                    // Text that is not valid JSON becomes an empty object, which the subscriber's
                    // "result" check rejects.
                    @Override
                    public JSONObject apply(String s) throws Exception {
                        JSONObject result;
                        try {
                            result = new JSONObject(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                            result = new JSONObject();
                        }
                        return result;
                    }
                })
                .subscribe(new Consumer<JSONObject>() {
                               @Override
                               public void accept(JSONObject object) throws Exception {
                                   // Only a response with result 200 and a non-null "data" array
                                   // goes on. Any other shape returns before folders are created
                                   // or cleaned.
                                   if(!object.has("result"))return;
                                   if (object.getInt("result") != 200) return;
                                   if (object.has("data") == false) return;
                                   if (object.isNull("data")) return;

                                   JSONArray jsonArray = object.getJSONArray("data");
                                   int length = jsonArray.length();

                                   /**
                                    * キャッシュ用ディレクトリ作成
                                    */
                                   File file = new File(getParentDirPath());
                                   // mkdir creates a single level, so the external cache directory
                                   // itself must already exist.
                                   if (file.exists() == false) {
                                       file.mkdir();
                                   }


                                   /**
                                    * 削除しないフォルダのリスト
                                    */
                                   Set noDeleteDir = new HashSet();

                                   /**
                                    * 同時ダウンロードthread数指定
                                    */
                                   mClient.setThreadPool(Executors.newFixedThreadPool(THREAD_MAX));
                                   /**
                                    * User-Agent
                                    */
                                   mClient.setUserAgent(System.getProperty("http.agent"));
                                   /**
                                    * URLエンコードの無効化
                                    */
                                   mClient.setURLEncodingEnabled(false);

                                   /**
                                    * 各コンテンツのダウンロード処理
                                    */
                                   final Queue<CampaignVO> queue = new LinkedList<CampaignVO>();
                                   // Entries whose campaignid is empty or does not resolve to a
                                   // direct child of the parent folder (for example "../x" or
                                   // "a/b") are neither queued nor added to noDeleteDir.
                                   for (int i = 0; i < length; i++) {
                                       JSONObject jsonObject = jsonArray.getJSONObject(i);
                                       CampaignVO campaignVO = new CampaignVO(jsonObject);
                                       if (!isInsideParentDir(campaignVO.campaignid)) {
                                           continue;
                                       }
                                       queue.offer(campaignVO);
                                       // The set is matched against folder names in cleanDir, so
                                       // each queued campaignid keeps its folder.
                                       noDeleteDir.add(campaignVO.campaignid);
                                   }

                                   // Drives sequential processing. Each onNext handles one entry
                                   // and calls nextProcess only after that entry is finished, so
                                   // one entry's downloads run at a time, though its three files
                                   // download in parallel.
                                   final PublishSubject<CampaignVO> subject = PublishSubject.create();
                                   subject.subscribe(new Observer<CampaignVO>() {
                                       // Number of entries in this run whose data.json exists
                                       // after download; nextProcess compares it with
                                       // DOWNLOAD_MAX.
                                       int count = 0;

                                       @Override
                                       public void onSubscribe(Disposable d) {
                                       }

                                       @Override
                                       public void onNext(CampaignVO campaignVO) {
                                           try {
                                               // true means the cached copy is missing or unusable
                                               // and must be fetched; false means it is complete,
                                               // so processing moves straight to the next entry.
                                               if (filecheck(campaignVO)) {
                                                   //必要なフォルダを作成する
                                                   mkdir(campaignVO);
                                                   //必要なファイルを取得 zip
                                                   downloadCacheFile(campaignVO).subscribe(new Consumer<CampaignVO>() {
                                                       @Override
                                                       public void accept(CampaignVO campaignVO) throws Exception {
                                                           // data.json is written by completeDownload only
                                                           // after its checks pass, so this counts entries that
                                                           // were actually cached.
                                                           if (MovieFileCacheManager.this.isExistsFile(campaignVO.campaignid)) {
                                                               count++;
                                                           }
                                                           nextProcess();
                                                       }
                                                   });
                                               } else {
                                                   nextProcess();
                                               }
                                           } catch (Exception e) {
                                               // An exception from filecheck or mkdir ends the
                                               // chain here, because nextProcess is not called and
                                               // the remaining queued entries are not processed in
                                               // this run.
                                               e.printStackTrace();
                                           }
                                       }

                                       @Override
                                       public void onError(Throwable e) {
                                       }

                                       @Override
                                       public void onComplete() {
                                       }

                                       // Takes the next entry from the queue, or completes the
                                       // subject when the queue is empty or the count has reached
                                       // DOWNLOAD_MAX.
                                       public void nextProcess() {
                                           CampaignVO campaignVO = queue.poll();
                                           if (campaignVO == null || count >= DOWNLOAD_MAX) {
                                               subject.onComplete();
                                               return;
                                           }
                                           subject.onNext(campaignVO);
                                       }
                                   });
                                   // Starts the chain with the first entry; an empty queue means
                                   // the subject never emits.
                                   CampaignVO campaignVO = queue.poll();
                                   if (campaignVO != null)
                                       subject.onNext(campaignVO);

                                   /**
                                    * 取得リストに無いディレクトリを削除する
                                    */
                                   cleanDir(noDeleteDir);

                                   // Clearing disposes only the list-fetch subscription. The
                                   // download subscriptions are not added to this composite, so
                                   // they keep running.
                                   mCompositeDisposable.clear();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // Errors thrown in map or in the subscriber end up here and are
                                // only printed; for example, a JSONException from getInt when
                                // "result" is not a number.
                                e.printStackTrace();
                            }
                        }));
    }

    /**
     * 不要フォルダを削除する
     *
     * @param noDeleteDir
     */
    public void cleanDir(Set noDeleteDir) {
        // Deletes every direct child of the parent folder, file or folder, whose name is not in
        // the set.
        File file = new File(getParentDirPath());
        File[] files = file.listFiles();
        // listFiles returns null when the parent folder is missing or is not a directory; in that
        // case there is nothing to clean.
        if (files == null) return;
        for (File file1 : files) {
            if (!noDeleteDir.contains(file1.getName())) {
                recursiveDeleteFile(file1);
            }
        }
    }

    /**
     * フォルダ再起削除処理
     *
     * @param file
     */
    public void recursiveDeleteFile(File file) {
        // Deletes depth first: children go before the directory, because File.delete fails on a
        // non-empty directory.
        if (!file.exists()) return;
        if (file.isDirectory()) {
            for (File child : file.listFiles())
                recursiveDeleteFile(child);
        }
        file.delete();
    }

    /**
     * movieファイルダウンロード
     *
     * @param vo
     * @return
     */
    public Observable movieFileDownload(final CampaignVO vo) {
        // Downloads vo.movie, writes it into the campaign folder and sets localmovie. Any failure,
        // including an empty URL, is turned into an emission of the unchanged vo by onErrorReturn,
        // so downloadCacheFile's zip receives one value from this source either way.
        return Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(final ObservableEmitter<byte[]> e) throws Exception {
                // An empty URL errors at once, which onErrorReturn turns into vo with localmovie
                // as it was parsed.
                if (TextUtils.isEmpty(vo.movie) == false) {
                    mClient.get(vo.movie, new BinaryHttpResponseHandler(allowedContentTypes) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                            DebugLog.d("@@@@@@@@@ movie onSuccess");
                            e.onNext(binaryData);
                            e.onComplete();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                            DebugLog.d("@@@@@@@@@ movie onFailure");
                            e.onError(error);
                        }

                        @Override
                        public void onProgress(long bytesWritten, long totalSize) {
                            super.onProgress(bytesWritten, totalSize);
                        }
                    });
                } else {
                    e.onError(new Exception());
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<byte[], CampaignVO>() {
                    @Override
                    public CampaignVO apply(byte[] bytes) throws Exception {
                        //ファイルを生成
                        makeFile(vo.movie, getDirPath(vo.campaignid), bytes);
                        vo.localmovie = MovieFileCacheManager.this.downLoadFilePath(getDirPath(vo.campaignid), vo.movie);
                        return vo;
                    }
                })
                .onErrorReturn(new Function<Throwable, CampaignVO>() {
                    @Override
                    public CampaignVO apply(Throwable throwable) throws Exception {
                        // Failures are not passed on; completeDownload finds them later through
                        // the local path or the checksum.
                        return vo;
                    }
                });
    }

    /**
     * 終了後イメージダウンロード
     *
     * @param vo
     * @return
     */
    public Observable<CampaignVO> movieEndFileDownload(final CampaignVO vo) {
        // Same flow as movieFileDownload, for movieendimage and localmovieendimage.
        return Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(final ObservableEmitter<byte[]> e) throws Exception {
                if (TextUtils.isEmpty(vo.movieendimage) == false) {
                    mClient.get(vo.movieendimage, new BinaryHttpResponseHandler(allowedContentTypes) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                            DebugLog.d("@@@@@@@@@ movieendimage onSuccess");
                            e.onNext(binaryData);
                            e.onComplete();
                        }

                        @Override
                        public void onProgress(long bytesWritten, long totalSize) {
                            super.onProgress(bytesWritten, totalSize);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                            DebugLog.d("@@@@@@@@@ movieendimage onFailure");
                            e.onError(error);
                        }
                    });
                } else {
                    e.onError(new Exception());
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<byte[], CampaignVO>() {
                    @Override
                    public CampaignVO apply(byte[] bytes) throws Exception {
                        //ファイルを生成
                        makeFile(vo.movieendimage, getDirPath(vo.campaignid), bytes);
                        // Built the same way as localmovie: the campaign folder plus the last URL
                        // path segment.
                        vo.localmovieendimage = MovieFileCacheManager.this.downLoadFilePath(getDirPath(vo.campaignid), vo.movieendimage);
                        return vo;
                    }
                })
                .onErrorReturn(new Function<Throwable, CampaignVO>() {
                    @Override
                    public CampaignVO apply(Throwable throwable) throws Exception {
                        // Always emits vo, so the zip in downloadCacheFile is not cut short by a
                        // failed end image.
                        return vo;
                    }
                });
    }

    /**
     * イメージダウンロード
     *
     * @param vo
     * @return
     */
    public Observable<CampaignVO> imageFileDownload(final CampaignVO vo) {
        // Same flow as movieFileDownload, for image and localimage.
        return Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(final ObservableEmitter<byte[]> e) throws Exception {
                if (TextUtils.isEmpty(vo.image) == false) {
                    mClient.get(vo.image, new BinaryHttpResponseHandler(allowedContentTypes) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                            DebugLog.d("@@@@@@@@@ image onSuccess");
                            e.onNext(binaryData);
                            e.onComplete();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                            DebugLog.d("@@@@@@@@@ image onFailure");
                            e.onError(error);
                        }

                        @Override
                        public void onProgress(long bytesWritten, long totalSize) {
                            super.onProgress(bytesWritten, totalSize);
                        }
                    });
                } else {
                    e.onError(new Exception());
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<byte[], CampaignVO>() {
                    @Override
                    public CampaignVO apply(byte[] bytes) throws Exception {
                        //ファイルを生成
                        makeFile(vo.image, getDirPath(vo.campaignid), bytes);
                        // Built the same way as localmovie: the campaign folder plus the last URL
                        // path segment.
                        vo.localimage = MovieFileCacheManager.this.downLoadFilePath(getDirPath(vo.campaignid), vo.image);
                        return vo;
                    }
                })
                .onErrorReturn(new Function<Throwable, CampaignVO>() {
                    @Override
                    public CampaignVO apply(Throwable throwable) throws Exception {
                        // Always emits vo, so the zip in downloadCacheFile is not cut short by a
                        // failed image.
                        return vo;
                    }
                });
    }

    /**
     * データ、ファイルに不備がないかチェック。データ不一致時はフォルダ削除
     *
     * @param vo
     * @return true ダウンロード続行
     */
    public boolean filecheck(CampaignVO vo) {
        DebugLog.v("TRACE downloadCacheFile vo.campaignid = " + vo.campaignid);

        // The saved record is null when the folder has no data.json or it cannot be read or
        // parsed; in that case this returns true and the entry is downloaded.
        JSONObject jsonObject = getJSONObjectFromFile(getJsonFilePath(vo.campaignid));
        if (jsonObject != null) {
            CampaignVO vo_Json = new CampaignVO(jsonObject);
            // Compares only the server-supplied fields. When they differ, the whole folder is
            // deleted so old files do not survive under a changed record, and a download follows.
            if (vo.equals(vo_Json)) {
                boolean movieFileValid = true;
                // An asset is checked only when the saved record has a URL for it. The movie must
                // also match moviehash, and isCorrectCheckSum deletes it if it does not; the two
                // images only need to exist.
                if (TextUtils.isEmpty(vo_Json.movie) == false && isCorrectMovieFile(vo_Json) == false) {
                    movieFileValid = false;
                }
                boolean movieEndFileValid = true;
                if (TextUtils.isEmpty(vo_Json.movieendimage) == false && isExistMovieEndFile(vo_Json) == false) {
                    movieEndFileValid = false;
                }
                boolean imageFileValid = true;
                if (TextUtils.isEmpty(vo_Json.image) == false && isExistImageFile(vo_Json) == false) {
                    imageFileValid = false;
                }
                DebugLog.v("TRACE movieFileValid = " + movieFileValid);
                DebugLog.v("TRACE movieEndFileValid = " + movieEndFileValid);
                DebugLog.v("TRACE imageFileValid = " + imageFileValid);
                // false means skip, since everything cached is valid. If any check fails this
                // falls through to true without deleting the folder, and the download rewrites the
                // files.
                if (movieFileValid && movieEndFileValid && imageFileValid) {
                    return false;
                }
            } else {
                deleteDir(getDirPath(vo.campaignid));
            }
        }
        return true;
    }

    /**
     * 必要なフォルダを作成する
     *
     * @param vo
     */
    public void mkdir(CampaignVO vo) {
        // getDirPath throws IllegalArgumentException for ids outside the parent folder; cache()
        // has already dropped those entries.
        String path = getDirPath(vo.campaignid);
        File file = new File(path);
        if (file.exists() == false) {
            file.mkdir();
        }
    }

    /**
     * Runs the three downloads in parallel. Each source emits vo on both success and failure, so
     * zip emits once all three have finished. All three fill in the same vo object, so the
     * combiner ignores its arguments.
     */
    public Observable<CampaignVO> downloadCacheFile(final CampaignVO vo) {
        return Observable.zip(
                movieFileDownload(vo),
                movieEndFileDownload(vo),
                imageFileDownload(vo), new Function3<CampaignVO, CampaignVO, CampaignVO, CampaignVO>() {
                    @Override
                    public CampaignVO apply(CampaignVO movievo, CampaignVO movieendvo, CampaignVO imagevo) throws Exception {
                        // Runs on whichever thread delivers the last of the three results.
                        completeDownload(vo);
                        return vo;
                    }
                });
    }

    private void completeDownload(CampaignVO vo) {
        /**
         * ファイル生成の確認
         */
        try {
            // The movie passes when it has no URL, or when localmovie is set and the file's MD5
            // equals moviehash. On a mismatch the file is deleted.
            boolean movieFileValid = true;
            if (TextUtils.isEmpty(vo.movie) == false) {
                if(TextUtils.isEmpty(vo.movie) == false && TextUtils.isEmpty(vo.localmovie)){
                    movieFileValid = false;
                } else {
                    if (isCorrectCheckSum(vo.localmovie, vo.moviehash) == false) {
                        File file = new File(vo.localmovie);
                        if (file.exists()) {
                            file.delete();
                        }
                        movieFileValid = false;
                    }
                }
            }
            // The end image is judged only by localmovieendimage having been set, not by checking
            // the file.
            boolean movieEndFileValid = true;
            if (TextUtils.isEmpty(vo.movieendimage) == false) {
                if(TextUtils.isEmpty(vo.movieendimage) == false && TextUtils.isEmpty(vo.localmovieendimage)){
                    movieEndFileValid = false;
                }
            }

            // The image is judged only by localimage having been set.
            boolean imageFileValid = true;
            if (TextUtils.isEmpty(vo.image) == false) {
                if(TextUtils.isEmpty(vo.image) == false && TextUtils.isEmpty(vo.localimage)){
                    imageFileValid = false;
                }
            }
            // data.json is written only when all three pass. Because toJSON includes the local
            // paths, filecheck can recheck those files on later runs.
            if (movieFileValid && movieEndFileValid && imageFileValid) {
                /**
                 * JSONファイルを生成する
                 */
                makeJsonFile(vo.campaignid, vo.toJSON());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 親ディレクトリパスを取得
     *
     * @return
     */
    public String getParentDirPath() {
        // The external cache directory plus a fixed folder name; every campaign folder is a direct
        // child of this path.
        return BaseDrasaviaApplication.getIns().getExternalCacheDir() + "/.comicosplashmovie";
    }

    /**
     * キャッシュDIRパス取得
     *
     * @param campaignid
     * @return
     */
    public String getDirPath(String campaignid) {
        // Throws rather than returning a path, so a campaignid such as "../x" can never yield a
        // path outside the parent folder.
        if (!isInsideParentDir(campaignid)) {
            throw new IllegalArgumentException("invalid campaignid: " + campaignid);
        }
        return getParentDirPath() + "/" + campaignid;
    }

    /**
     * Resolves both paths canonically and is true only when the resolved folder's parent is the
     * parent folder itself. For example, "abc" gives true, while "../abc", "a/b" and "." give
     * false. An empty id or an IOException gives false.
     */
    private boolean isInsideParentDir(String campaignid) {
        if (TextUtils.isEmpty(campaignid)) return false;
        try {
            File parent = new File(getParentDirPath()).getCanonicalFile();
            File dir = new File(parent, campaignid).getCanonicalFile();
            return parent.equals(dir.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    public String getJsonFilePath(String campaignid) {
        // Inherits getDirPath's IllegalArgumentException for ids outside the parent folder.
        return getDirPath(campaignid) + "/data.json";
    }

    /**
     * JSONファイルを生成する
     *
     * @param campaignid
     * @param json
     */
    public void makeJsonFile(String campaignid, JSONObject json) {
        // Creates the campaign folder if needed and overwrites data.json with the JSON text, using
        // the platform default charset, the same one getJSONObjectFromFile decodes with.
        try {
            File file = new File(getDirPath(campaignid));
            if (file.exists() == false) {
                file.mkdir();
            }

            File file_json = new File(getJsonFilePath(campaignid));
            FileOutputStream fileOutputStream = new FileOutputStream(file_json);
            OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream);
            writer.write(json.toString());
            writer.flush();
            writer.close();
        } catch (Exception e) {
            // Any failure, including a null json from toJSON, removes the whole campaign folder,
            // so no folder is left with files but no valid record.
            e.printStackTrace();
            //エラー時はフォルダ削除
            recursiveDeleteFile(new File(getDirPath(campaignid)));
        }
    }

    /**
     * 指定ディレクトリを削除
     *
     * @param dirPath
     */
    public void deleteDir(String dirPath) {
        // Missing paths are ignored; existing ones are removed with all their contents.
        File file = new File(dirPath);
        if (file.exists()) {
            recursiveDeleteFile(file);
        }
    }

    /**
     * Checks only that data.json exists, not the asset files it lists.
     */
    public boolean isExistsFile(String campaignid) {
        File file = new File(getJsonFilePath(campaignid));
        if (file.exists() == true) {
            return true;
        }
        return false;
    }

    /**
     * Callers pass the data.json file path, not a folder. It returns null when the file is missing
     * or when any read or parse error occurs.
     */
    private JSONObject getJSONObjectFromFile(String dirPath) {
        try {
            File file = new File(dirPath);
            if (file.exists() == false) {
                return null;
            }
            InputStream inputStream = new FileInputStream(file);

            // Sizes the buffer with available() and reads it in a single call, then decodes it
            // with the platform default charset.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            String data = new String(bytes);
            return new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ファイル管理しているデータを取得
     * キャンペーンIDは、フォルダの名前にしているのでJSONファイルからの取得
     *
     * @param campaignid
     * @return
     */
    public CampaignVO getCampaignVOFromFile(String campaignid) {
        // Checks the id first because getJsonFilePath would throw for an invalid one; this returns
        // null instead.
        if (!isInsideParentDir(campaignid)) {
            return null;
        }
        JSONObject jsonObject = getJSONObjectFromFile(getJsonFilePath(campaignid));
        if (jsonObject == null) {
            return null;
        }
        return new CampaignVO(jsonObject);
    }

    public boolean isCorrectMovieFile(CampaignVO campaignVO) {
        // Relies on isCorrectCheckSum, so a movie that fails the check is also deleted.
        return isCorrectCheckSum(campaignVO.localmovie, campaignVO.moviehash);
    }

    public boolean isExistMovieEndFile(CampaignVO campaignVO) {
        // An empty local path counts as missing.
        if (TextUtils.isEmpty(campaignVO.localmovieendimage)) return false;
        File file = new File(campaignVO.localmovieendimage);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    public boolean isExistImageFile(CampaignVO campaignVO) {
        // An empty local path counts as missing.
        if (TextUtils.isEmpty(campaignVO.localimage)) return false;
        File file = new File(campaignVO.localimage);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * チェックサム確認用。不一致時はファイルを削除する
     *
     * @param filePath
     * @param checksumSrc
     * @return
     */
    public boolean isCorrectCheckSum(String filePath, String checksumSrc) {
        // An empty path or expected hash returns false without deleting anything.
        if (TextUtils.isEmpty(filePath)) return false;
        if (TextUtils.isEmpty(checksumSrc)) return false;
        File checksumFile = null;
        try {
            checksumFile = new File(filePath);
            String md5 = fileToMD5(checksumFile);
            // A match returns true and leaves the file. Otherwise, a mismatch or any exception
            // deletes the file before returning false.
            if (TextUtils.equals(md5, checksumSrc)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (checksumFile != null) {
            if (checksumFile.exists() == true) {
                checksumFile.delete();
            }
        }
        return false;
    }

    public String fileToMD5(File file) {
        try {
            // Streams the file through MD5 in 1024-byte chunks, so it never holds the whole file
            // in memory.
            InputStream inputStream = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int size;
            while ((size = inputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, size);
            }
            inputStream.close();
            // BigInteger in base 16 gives lowercase hex with leading zeros dropped. For example, a
            // digest starting 0x0a… gives "a…", so moviehash must use the same form to match.
            return new BigInteger(1, digest.digest()).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any error it returns "", which never equals a checksum that passed
        // isCorrectCheckSum's emptiness check.
        return "";
    }

    private void makeFile(String urlPath, String dirPath, byte[] binary) {
        FileChannel fileChannel = null;
        try {
            // The file name is the last URL path segment, or "" if the URL cannot be parsed.
            String downLoadFileName = downLoadFileName(urlPath);
            // Writes into a temporary file in the target folder and then renames it, so a partly
            // written file never carries the final name. createTempFile throws for a prefix
            // shorter than three characters, and that exception is caught below, so no file is
            // written.
            File tmpFile = File.createTempFile(downLoadFileName, ".tmp", new File(dirPath));
            fileChannel = new FileOutputStream(tmpFile).getChannel();
            fileChannel.write(ByteBuffer.wrap(binary));
            tmpFile.renameTo(new File(dirPath, downLoadFileName));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileChannel != null)
                    fileChannel.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ファイルパス取得
     */
    private String downLoadFilePath(String dirPath, String downLoadPath) {
        return dirPath + "/" + downLoadFileName(downLoadPath);
    }

    /**
     * ファイル名取得
     */
    private String downLoadFileName(String downLoadPath) {
        String downLoadFileName = "";
        try {
            URL url = new URL(downLoadPath);
            String downLoadFilePath = url.getFile();
            int startIndex = downLoadFilePath.lastIndexOf("/") + 1;
            int endIndex = downLoadFilePath.length();
            downLoadFileName = downLoadFilePath.substring(startIndex, endIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downLoadFileName;
    }

    /**
     * ファイルパス格納
     */
    public class FilePathVO {
        /**
         * Pairs a source URL with its local file path.
         */
        public String urlPath;
        public String filePath;

        FilePathVO(String p_urlPath, String p_filePath) {
            this.urlPath = p_urlPath;
            this.filePath = p_filePath;
        }
    }

    /**
     * ファイル格納
     */
    public class CampaignVO {
        /**
         * Fields up to color come from the server; the three local* fields hold paths set after
         * download and saved in data.json.
         */
        public String campaignid;
        public int type;
        public String movie;
        public String movieendimage;
        public String moviehash;
        public String contenturl;
        public double movieratio;
        public int guaranteeviewable;
        public int skippablesecs;
        public String image;
        public double imageratio;
        public String color;
        public String localmovie;
        public String localmovieendimage;
        public String localimage;

        /**
         * opt* readers never throw: missing strings become "", ints become 0 and doubles become
         * NaN.
         */
        public CampaignVO(JSONObject json) {
            this.campaignid = json.optString("campaignid");
            this.type = json.optInt("type");
            this.movie = json.optString("movie");
            this.movieendimage = json.optString("movieendimage");
            this.moviehash = json.optString("moviehash");
            this.contenturl = json.optString("contenturl");
            this.movieratio = json.optDouble("movieratio");
            this.image = json.optString("image");
            this.imageratio = json.optDouble("imageratio");
            this.guaranteeviewable = json.optInt("guaranteeviewable");
            this.skippablesecs = json.optInt("skippablesecs");
            this.color = json.optString("color");
            this.localmovie = json.optString("localmovie");
            this.localmovieendimage = json.optString("localmovieendimage");
            this.localimage = json.optString("localimage");
        }

        /**
         * サーバから取得するデータを判定する
         * JSONダウンロード時に自身でセットしたデータは判定に利用しない
         *
         * @param vo
         * @return
         */
        public boolean equals(CampaignVO vo) {
            // Compares the server fields only, leaving out moviehash and the local paths.
            // Double.compare treats two NaNs as equal, so a ratio missing on both sides still
            // matches.
            if (TextUtils.equals(this.campaignid, vo.campaignid) == false) return false;
            if (this.type != vo.type) return false;
            if (TextUtils.equals(this.movie, vo.movie) == false) return false;
            if (TextUtils.equals(this.movieendimage, vo.movieendimage) == false) return false;
            if (Double.compare(this.movieratio, vo.movieratio) != 0) return false;
            if (TextUtils.equals(this.image, vo.image) == false) return false;
            if (Double.compare(this.imageratio, vo.imageratio) != 0) return false;
            if (this.guaranteeviewable != vo.guaranteeviewable) return false;
            if (this.skippablesecs != vo.skippablesecs) return false;
            if (TextUtils.equals(this.color, vo.color) == false) return false;
            if (TextUtils.equals(this.contenturl, vo.contenturl) == false) return false;
            return true;
        }

        /**
         * Produces the record saved as data.json; the constructor reads it back through the same
         * keys.
         */
        public JSONObject toJSON() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("campaignid", this.campaignid);
                jsonObject.put("type", this.type);
                jsonObject.put("movie", this.movie);
                jsonObject.put("movieendimage", this.movieendimage);
                jsonObject.put("moviehash", this.moviehash);
                // NaN ratios are left out because JSONObject.put rejects NaN. optDouble turns a
                // missing key back into NaN, so the value survives the round trip.
                if (!Double.isNaN(this.movieratio)) jsonObject.put("movieratio", this.movieratio);
                jsonObject.put("contenturl", this.contenturl);
                jsonObject.put("image", this.image);
                if (!Double.isNaN(this.imageratio)) jsonObject.put("imageratio", this.imageratio);
                jsonObject.put("guaranteeviewable", this.guaranteeviewable);
                jsonObject.put("skippablesecs", this.skippablesecs);
                jsonObject.put("color", this.color);
                jsonObject.put("localmovie", this.localmovie);
                jsonObject.put("localmovieendimage", this.localmovieendimage);
                jsonObject.put("localimage", this.localimage);
                return jsonObject;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns null on failure; makeJsonFile then fails and removes the folder.
            return null;
        }
    }
}
