/*
 * Singleton that downloads files into one of two configured directories and uploads a profile
 * photo. init must run before getIns, which throws otherwise. The batch download names each file
 * by the MD5 of its URL, counts files already on disk as done, writes others to a temporary file
 * and renames it, and keeps a per-listener countdown in map so the listener gets onComplete after
 * every URL is accounted for, or onFailure on the first error. Single-image download saves under
 * the URL's last path segment, and upload posts a multipart form on its own thread.
 */
package jp.drasavia.network;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;

import jp.drasavia.core.CommonEventListener;
import jp.drasavia.security.MD5;
import jp.drasavia.utils.DebugLog;

import cz.msebera.android.httpclient.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class FileExchangeManager{
    /**
     * インターンナルで情報を送受する為の Manager.
     */
    private static FileExchangeManager instance = null;
    private String mPathImageRoot = null;
    private String mPathAnimationRoot = null;
    /**
     * Selects which configured root directory a batch download is saved under.
     */
    public enum SaveRootType{
        TYPE_PICTURE_DRASAVIA_ROOT_VALUE,
        TYPE_ANIMATION_DOWNLOAD_ROOT_VALUE
    }
    /**
     * Throws NullPointerException until init has been called; there is no lazy creation.
     */
    public static FileExchangeManager getIns(){
        if(instance == null){
            throw new NullPointerException();
        }else{
            return instance;
        }
    }
    private FileExchangeManager(String path_image_root,String path_animation_root){
        mPathImageRoot = path_image_root;
        mPathAnimationRoot = path_animation_root;
    }
    /**
     * Replaces any existing instance, and with it the pending counters in map.
     */
    public static void init(String path_image_root,String path_animation_root){
        instance = new FileExchangeManager(path_image_root,path_animation_root);
    }

    /**
     * Remaining downloads per listener. Keyed by listener instance, so each batch needs its own
     * listener; removing an entry on completion or failure makes later callbacks for that listener
     * no-ops.
     */
    HashMap<CommonEventListener.FileDownLoadResponseListener, Integer> map = new HashMap<CommonEventListener.FileDownLoadResponseListener, Integer>();

    /**
     *  asyncHttp -> File DownLoad Catch Thread.
     * @param downLoadTargetPath DownLoadTargetPath.
     *        ResponseHandlerInterface.
     */
    public void asyncHttpFileDownLoadMethod(String downLoadTargetPath,ResponseHandlerInterface responseHandler){
        // A new client per request on ports 80 and 443, up to 2 retries 1 s apart, a 5 s timeout
        // and a fresh cached thread pool. The file is fetched with POST, with URL encoding off so
        // the URL is sent as given.
        AsyncHttpClient client = new AsyncHttpClient(false,80,443);
        client.setMaxRetriesAndTimeout(2, 1000);
        client.setTimeout(5000);
        client.setThreadPool(java.util.concurrent.Executors.newCachedThreadPool());
        client.setUserAgent(System.getProperty("http.agent"));
        client.setURLEncodingEnabled(false);
        client.post(downLoadTargetPath, responseHandler);
    }
    /**
     *  asyncHttp -> File DownLoad Catch Thread.
     * @param save_root_type DownLoadFile Save Root.
     *        url Only File Data Responce.
     */
    public void asyncHttpFileDownLoadMethod(final SaveRootType save_root_type,ArrayList<String> url,final CommonEventListener.FileDownLoadResponseListener responseListener) {
        // Counter starts at the number of URLs; each cached or downloaded file decrements it. An
        // empty list stores 0 and no callback ever fires.
        map.put(responseListener, url.size());
        final String localsaveroot = downLoadFileSavePath(save_root_type);
        for(int i = 0; i < url.size(); i++) {
            try {
                // MD5 of the full URL is the local name, so the same URL maps to the same file
                // across calls and batches.
                final String reurl = MD5.getHash(url.get(i));
                // Cached files count immediately on the calling thread, so a fully cached batch
                // calls onComplete before this method returns.
                if(new File(localsaveroot,reurl).isFile()){
                    //already downloaded
                     listenerControllor(responseListener,localsaveroot);
                }else{
                    // The download goes to a uniquely named temp file in the same directory and is
                    // renamed to the hash only after the write, so a partial write never sits
                    // under the final name.
                    final File targetFile = File.createTempFile(reurl, ".tmp", new File(localsaveroot));
                    String[] allowedContentTypes = new String[] { ".*" };
                    asyncHttpFileDownLoadMethod(url.get(i), new BinaryHttpResponseHandler(allowedContentTypes) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
                            FileChannel srcChannel = null;
                            try {
                                srcChannel = new FileOutputStream(targetFile).getChannel();
                                ByteBuffer buffer = ByteBuffer.wrap(responseBody);
                                srcChannel.write(buffer);
                                File renameFile = new File(localsaveroot,reurl);
                                targetFile.renameTo(renameFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    srcChannel.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Runs after the write attempt whatever its outcome, since
                            // IOExceptions above are only logged.
                            listenerControllor(responseListener,localsaveroot);
                        }
                        @Override
                        public void onFailure(int statusCode,Header[] headers, byte[] responseBody,Throwable error) {
                            error.printStackTrace();
                            // remove returns the entry only the first time, so onFailure fires at
                            // most once per batch and later successes are ignored.
                            if(map.remove(responseListener) != null){
                                responseListener.onFailure("");
                            }
                        }
                        @Override
                        public void onProgress(long byteWritten, long totalSize) {
                        }
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Failing to create the temp file fails the batch the same way, though the loop
                // still issues the remaining requests.
                if(map.remove(responseListener) != null){
                    responseListener.onFailure("");
                }
            }
        }
    }

    /**
     *  Image Send
     *
     * @param certification profilePhoto Only Certification Sending
     * @param accessToken profilePhoto accessToken Sending
     * @param path profilePhoto requestTarget Sending
     * @param filePath profilePhoto requestFilePath Sending
     * @param listener  ResponseListener
     */
    public void syncImageUpload(final String certification,final String accessToken,final String path,final String filePath,final CommonEventListener.ApiEventListener listener){
        // Runs on a new thread and returns immediately; the listener is called on that background
        // thread.
        DebugLog.v(">>> imageUpload URL ", path + " ||| " + filePath);
        Thread t = new Thread(new Runnable(){
            // Ensures at most one listener callback per run.
            boolean isReturn = false;
            String temp = "";
            public void run() {
                try {
                    File file = new File(filePath) ;
                    HttpClient client = new DefaultHttpClient();
                    String postURL = path;
                    HttpPost post = new HttpPost(postURL);
                    post.setHeader("Connection", "Keep-Alive");
                    post.setHeader("Accept-Charset", "UTF-8");
                    post.setHeader("ENCTYPE", "multipart/form-data");
                    post.setHeader("cheader", certification);

                    MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                    if(accessToken != null)
                        reqEntity.addPart("accessToken",new StringBody(URLDecoder.decode(accessToken,"UTF-8")));
                    reqEntity.addPart("profilePhoto",new FileBody(file, "image/jpeg"));
                    post.setEntity(reqEntity);
                    HttpResponse response = client.execute(post);
                    HttpEntity resEntity = response.getEntity();
                    // A response without an entity calls neither onListener nor onError.
                    if (resEntity != null) {
                        temp = EntityUtils.toString(resEntity);
                        if(isReturn!=true){
                            isReturn = true;
                            listener.onListener(temp);
                        }
                    }
                } catch (MalformedURLException e) {
                    if(isReturn!=true){
                        isReturn = true;
                        listener.onError(ConnectState.MALFORMED_URL_EXCEPTION, null,e.getMessage(),null);
                    }
                    e.printStackTrace();
                } catch (IOException e) {
                    if(isReturn!=true){
                        isReturn = true;
                        listener.onError(ConnectState.IO_EXCEPTION,null,e.getMessage(),null);
                    }
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }
    /**
     * Decrements the batch counter and completes at zero. Example with three URLs: counts go 2, 1,
     * 0, and only the third call fires onComplete and removes the entry. Listeners without an
     * entry, because finished or failed, are ignored.
     */
    private void listenerControllor(CommonEventListener.FileDownLoadResponseListener responseListener,String localsaveroot){
        if(map == null){
            responseListener.onComplete(localsaveroot);
        }else{
            if(map.get(responseListener) != null ){
                int cnt = map.get(responseListener) - 1;
                map.put(responseListener, cnt);
                if(cnt==0){
                    responseListener.onComplete(localsaveroot);
                    map.remove(responseListener);
                }
            }
        }
    }

    /**
     *  With Image -> asyncHttp -> File DownLoad Catch Thread.
     * @param url Only File Data Responce.
     */
    public void asyncHttpImageDownLoadMethod(String url,final CommonEventListener.FileDownLoadResponseListener responseListener){
        // No caching or counting: the response is written straight to the target file, and
        // onComplete receives the File rather than a directory path.
        try{
            File targetFile = imageDownLoadFileSavePath(url);
            asyncHttpFileDownLoadMethod(url,
                new FileAsyncHttpResponseHandler(targetFile) {
                    @Override
                    public void onSuccess(int statusCode,Header[] headers,File file){
                        responseListener.onComplete(file);
                    }
                    @Override
                    public void onFailure(int statusCode,Header[] headers, Throwable error,File file){
                        responseListener.onFailure("");
                    }
                }
            );
        }catch(Exception e){
            // Errors here are only logged; the listener is not called.
            e.printStackTrace();
        }
    }

    /**
     *  Limpotaly SaveDirectry.
     * @return String savePath.
     */
    public String downLoadFileSavePath(SaveRootType save_storage_type){
        // Returns the root for the type, creating the directory first if it does not exist.
        String mSdPath = fileSaveLocalStoragePath(save_storage_type);
        File f = new File(mSdPath);
        if(f.exists() != true)
            f.mkdirs();
        return mSdPath;
    }

    /**
     *  Limpotaly SaveImageDirectry.
     * @param filepath ImagePull_url/Gif
     */
    private File imageDownLoadFileSavePath(String filepath){
        String onlyFileName = "";
        String mSdPath = mPathImageRoot;
        try {
            // getFile includes any query string, so it stays in the name; a URL path /img/a/b.png
            // gives b.png under the image root. A malformed URL leaves the name empty.
            String fileName = new URL(filepath).getFile();
            int k = fileName.lastIndexOf("/");
            onlyFileName = fileName.substring(k+1,fileName.length());
            File f = new File(mSdPath);
            if(f.exists() != true)
                f.mkdirs();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return new File(mSdPath,onlyFileName);
    }

    /**
     * Maps the enum to its configured root; the image root for pictures, the animation root for
     * animations.
     */
    private String fileSaveLocalStoragePath(SaveRootType save_storage_type){
        String path = "";
        //LocalStoragePath Here.
        switch(save_storage_type){
            case TYPE_PICTURE_DRASAVIA_ROOT_VALUE:
                path = mPathImageRoot;
                break;
            case TYPE_ANIMATION_DOWNLOAD_ROOT_VALUE:
                path = mPathAnimationRoot;
                break;
        }
        return path;
    }
}
