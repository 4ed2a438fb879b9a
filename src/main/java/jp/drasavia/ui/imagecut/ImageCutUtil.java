/*
 * Computes crop-rectangle resizing for a drag gesture, and turns a cropped Bitmap into JPEG output
 * for sharing, saving, uploading or setting as wallpaper. The two scaling methods take the rect as
 * it was when the drag began (distanceRect), the drag offset dx/dy and a drugMode bitmask built
 * from the edge flags below, and they write the new edges into targetRect in place.
 * getScaleNoneFreeMode moves both axes by one shared distance and uses getMaxDistance to stop at
 * the image area. The output methods compress the bitmap at JPEG quality 100, write it to a file
 * from createImageFile, and hand it on as a content URI (through the inherited FileProvider
 * getUriForFile), a file URI or a MediaStore row.
 */
package jp.drasavia.ui.imagecut;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.drasavia.R;
import jp.drasavia.manager.EventManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.Utility;

public class ImageCutUtil extends FileProvider {

    /**
     * Static, mutable and process-wide: a value set by one caller is seen by every other.
     */
    public static boolean isFreeSelectMode = false;
    public static boolean isEditMode = false;
    /**
     * Edge bits OR-ed together into drugMode, one bit per moved edge. A left+top corner drag is
     * 0x0006, and a left handle that also moves top and bottom is 0x0016. Because each bit is
     * distinct, the & tests in getScaleFreeMode pick out single edges, while the == tests
     * elsewhere need the exact combination.
     */
    private static int scaleLeft = 0x0002;
    private static int scaleRight = 0x0008;
    private static int scaleTop = 0x0004;
    private static int scaleBottom = 0x0010;

    /**
     * Euclidean distance from the origin, truncated toward zero to int; for example, (3, 4) gives
     * 5.
     */
    private static int getDistance(float x, float y) {
        return (int) getDistance(x, y, 0, 0);
    }

    /**
     * Measures from the point (src.right / 2 + src.left, src.bottom / 2 + src.top), halving right
     * and bottom with integer division, and truncates the result to int.
     */
    private static int getDistance(float x, float y, Rect src) {
        int distanceX = src.right / 2 + src.left;
        int distanceY = src.bottom / 2 + src.top;
        return (int) getDistance(x, y, distanceX, distanceY);
    }

    private static float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * 自由選択時のRect計算
     */
    public static Rect getScaleFreeMode(int minDistance, Rect imageAreaRect, Rect targetRect, Rect distanceRect, int dx, int dy, int drugMode) {

        // Each moved edge is set from its drag-start position plus the offset, not from its
        // current value, so repeated calls during one drag do not add up. Left is tested before
        // right, and top before bottom, with else-if, so if both bits of an axis are set only left
        // or top moves. The minimum-size clamp wins over the image clamp. For example, with start
        // left 100, right 200 and minDistance 50, dx 130 gives 230, clamped to 150; dx -150 gives
        // -50, clamped to an image left of 0.
        if ((scaleLeft & drugMode) > 0) {
            targetRect.left = distanceRect.left + dx;
            if (targetRect.left > targetRect.right - minDistance) {
                targetRect.left = targetRect.right - minDistance;
            } else if (targetRect.left < imageAreaRect.left) {
                targetRect.left = imageAreaRect.left;
            }
        } else if ((scaleRight & drugMode) > 0) {
            targetRect.right = distanceRect.right + dx;
            if (targetRect.right < targetRect.left + minDistance) {
                targetRect.right = targetRect.left + minDistance;
            } else if (targetRect.right > imageAreaRect.right) {
                targetRect.right = imageAreaRect.right;
            }
        }

        // The vertical axis follows the same rule independently, so free mode lets width and
        // height change by different amounts.
        if ((scaleTop & drugMode) > 0) {
            targetRect.top = distanceRect.top + dy;
            if (targetRect.top > targetRect.bottom - minDistance) {
                targetRect.top = targetRect.bottom - minDistance;
            } else if (targetRect.top < imageAreaRect.top) {
                targetRect.top = imageAreaRect.top;
            }
        } else if ((scaleBottom & drugMode) > 0) {
            targetRect.bottom = distanceRect.bottom + dy;
            if (targetRect.bottom < targetRect.top + minDistance) {
                targetRect.bottom = targetRect.top + minDistance;
            } else if (targetRect.bottom > imageAreaRect.bottom) {
                targetRect.bottom = imageAreaRect.bottom;
            }
        }

        // Edges whose bits are not in drugMode keep their incoming values.
        return targetRect;
    }

    /**
     * Left edge of a square that keeps this rect's right edge and uses its height as the side:
     * right - (bottom - top). For (10, 20, 110, 70) this is 60.
     */
    private static int getLeft(Rect rect) {
        return rect.right - rect.bottom + rect.top;
    }

    /**
     * Top edge of a square that keeps the bottom edge and uses the width as the side: bottom -
     * (right - left). For (10, 20, 110, 70) this is -30.
     */
    private static int getTop(Rect rect) {
        return rect.bottom - rect.right + rect.left;
    }

    /**
     * Right edge from left plus height; for (10, 20, 110, 70) this is 60.
     */
    private static int getRight(Rect rect) {
        return rect.left + rect.bottom - rect.top;
    }

    /**
     * Bottom edge from top plus width; for (10, 20, 110, 70) this is 120.
     */
    private static int getBottom(Rect rect) {
        return rect.top + rect.right - rect.left;
    }

    /**
     * Returns the signed offset, from the drag-start rect, at which a shared-distance drag reaches
     * the image area. It uses the sign convention getScaleNoneFreeMode applies for the same
     * drugMode, so that caller can use it directly as a lower or upper bound. For corners, the
     * axis with the smaller gap wins. Modes not listed give 0.
     */
    private static int getMaxDistance(Rect imageAreaRect, Rect distanceRect, int drugMode) {
        // Left-top: moving outward lowers both coordinates, so both gaps are normally zero or
        // negative, and the caller applies the result as a lower bound.
        if (drugMode == (scaleLeft | scaleTop)) {
            if (Math.abs(imageAreaRect.left - distanceRect.left) < Math.abs(imageAreaRect.top - distanceRect.top)) {
                return imageAreaRect.left - distanceRect.left;
            } else {
                return imageAreaRect.top - distanceRect.top;
            }
        } else if (drugMode == (scaleLeft | scaleBottom)) {
            // Left-bottom: the bottom gap is written as start bottom minus image bottom, so it is
            // negative like the left gap. This matches the caller's bottom = start bottom -
            // distance.
            if (Math.abs(imageAreaRect.left - distanceRect.left) < Math.abs(imageAreaRect.bottom - distanceRect.bottom)) {
                return imageAreaRect.left - distanceRect.left;
            } else {
                return distanceRect.bottom - imageAreaRect.bottom;
            }
        } else if (drugMode == (scaleRight | scaleTop)) {
            // Right-top: the right gap is flipped the same way, because the caller moves right by
            // minus distance.
            if (Math.abs(imageAreaRect.right - distanceRect.right) < Math.abs(imageAreaRect.top - distanceRect.top)) {
                return distanceRect.right - imageAreaRect.right;
            } else {
                return imageAreaRect.top - distanceRect.top;
            }
        } else if (drugMode == (scaleRight | scaleBottom)) {
            // Right-bottom: outward growth is positive on both axes, so the result acts as an
            // upper bound for the caller.
            if (Math.abs(imageAreaRect.right - distanceRect.right) < Math.abs(imageAreaRect.bottom - distanceRect.bottom)) {
                return imageAreaRect.right - distanceRect.right;
            } else {
                return imageAreaRect.bottom - distanceRect.bottom;
            }

        } else if (drugMode == (scaleLeft | scaleBottom | scaleTop)) {

            // Left handle that also moves top and bottom: the caller shifts left by d, and top and
            // bottom by d/2 each, so vertical room counts double. Example with image (0, 0, 600,
            // 500) and start left 100, top 200, bottom 480: distance is 50 and the bottom gap of
            // 20 is below it, so the result is (480 - 500) * 2 = -40. That later gives left 60 and
            // bottom 500.
            int distance = Math.abs(imageAreaRect.left - distanceRect.left) / 2;

            if (Math.abs(imageAreaRect.bottom - distanceRect.bottom) < Math.abs(imageAreaRect.top - distanceRect.top)) {
                if (Math.abs(imageAreaRect.bottom - distanceRect.bottom) < distance) {
                    return (distanceRect.bottom - imageAreaRect.bottom) * 2;
                }
            } else if (Math.abs(imageAreaRect.top - distanceRect.top) < distance) {
                return (imageAreaRect.top - distanceRect.top) * 2;
            }
            return imageAreaRect.left - distanceRect.left;

        } else if (drugMode == (scaleRight | scaleTop | scaleBottom)) {
            // Right handle: the same rule mirrored, with gaps signed positive for outward growth,
            // because the caller adds distance to right and uses this as an upper bound.
            int distance = Math.abs(imageAreaRect.right - distanceRect.right) / 2;

            if (Math.abs(imageAreaRect.bottom - distanceRect.bottom) < Math.abs(imageAreaRect.top - distanceRect.top)) {
                if (Math.abs(imageAreaRect.bottom - distanceRect.bottom) < distance) {
                    return (imageAreaRect.bottom - distanceRect.bottom) * 2;
                }
            } else if (Math.abs(imageAreaRect.top - distanceRect.top) < distance) {
                return (distanceRect.top - imageAreaRect.top) * 2;
            }
            return imageAreaRect.right - distanceRect.right;

        } else if (drugMode == (scaleTop | scaleRight | scaleLeft)) {
            // Top handle: horizontal room is split between left and right, so half the vertical
            // room is compared with the smaller horizontal gap, giving a negative lower bound.
            int distance = Math.abs(imageAreaRect.top - distanceRect.top) / 2;

            if (Math.abs(imageAreaRect.right - distanceRect.right) < Math.abs(imageAreaRect.left - distanceRect.left)) {
                if (Math.abs(imageAreaRect.right - distanceRect.right) < distance) {
                    return (distanceRect.right - imageAreaRect.right) * 2;
                }
            } else if (Math.abs(imageAreaRect.left - distanceRect.left) < distance) {
                return (imageAreaRect.left - distanceRect.left) * 2;
            }
            return imageAreaRect.top - distanceRect.top;

        } else if (drugMode == (scaleLeft | scaleBottom | scaleRight)) {
            // Bottom handle: mirrored from the top handle, giving a positive upper bound.
            int distance = Math.abs(imageAreaRect.bottom - distanceRect.bottom) / 2;

            if (Math.abs(imageAreaRect.right - distanceRect.right) < Math.abs(imageAreaRect.left - distanceRect.left)) {
                if (Math.abs(imageAreaRect.right - distanceRect.right) < distance) {
                    return (imageAreaRect.right - distanceRect.right) * 2;
                }
            } else if (Math.abs(imageAreaRect.left - distanceRect.left) < distance) {
                return (distanceRect.left - imageAreaRect.left) * 2;
            }
            return imageAreaRect.bottom - distanceRect.bottom;
        }
        return 0;
    }

    /**
     * Moves the dragged edges by one shared distance, clamped by getMaxDistance and by
     * minDistance, and writes into targetRect in place. Modes other than the four corners and four
     * side handles leave targetRect unchanged. The corner minimum clamps set both edges
     * minDistance from the opposite edges, so width and height stay equal only when the rect is
     * square.
     */
    public static Rect getScaleNoneFreeMode(int minDistance, Rect imageAreaRect, Rect targetRect, Rect distanceRect, int dx, int dy, int drugMode) {
        int limitDistance = getMaxDistance(imageAreaRect, distanceRect, drugMode);

        if (drugMode == (scaleLeft | scaleTop)) {
            int distance;
            // Left-top: the larger of dx and dy is used, so the more inward direction wins, and
            // limitDistance then stops outward growth. For example, dx -30 and dy -10 give -10;
            // with a limit of -25 it stays -10, and with a limit of -5 it becomes -5.
            if (dx > dy) {
                distance = dx;
            } else {
                distance = dy;
            }
            if (limitDistance > distance) {
                distance = limitDistance;
            }

            targetRect.left = distanceRect.left + distance;
            targetRect.top = distanceRect.top + distance;

            // If the new left leaves less than minDistance of width, left and top are both pinned
            // at minDistance from right and bottom.
            if (targetRect.left > targetRect.right - minDistance) {
                targetRect.left = targetRect.right - minDistance;
                targetRect.top = targetRect.bottom - minDistance;
            }
        } else if (drugMode == (scaleLeft | scaleBottom)) {
            int distance;
            // Left-bottom: the axis with the smaller absolute move is taken. dy is negated because
            // dragging down (positive dy) grows the rect just as dragging left does.
            if (Math.abs(dx) < Math.abs(dy)) {
                distance = dx;
            } else {
                distance = dy * -1;
            }
            if (limitDistance > distance) {
                distance = limitDistance;
            }

            targetRect.left = distanceRect.left + distance;
            targetRect.bottom = distanceRect.bottom - distance;

            if (targetRect.left > targetRect.right - minDistance) {
                targetRect.left = targetRect.right - minDistance;
                targetRect.bottom = targetRect.top + minDistance;
            }
        } else if (drugMode == (scaleRight | scaleTop)) {
            int distance;
            // Right-top: the smaller absolute move is taken, with dx negated so that a rightward
            // drag gives a negative distance, which grows the rect.
            if (Math.abs(dx) < Math.abs(dy)) {
                distance = dx * -1;
            } else {
                distance = dy;
            }
            if (limitDistance > distance) {
                distance = limitDistance;
            }

            targetRect.right = distanceRect.right - distance;
            targetRect.top = distanceRect.top + distance;

            if (targetRect.right < targetRect.left + minDistance) {
                targetRect.right = targetRect.left + minDistance;
                targetRect.top = targetRect.bottom - minDistance;
            }
        } else if (drugMode == (scaleRight | scaleBottom)) {
            int distance;
            // Right-bottom: the smaller of dx and dy is taken, then capped from above by
            // limitDistance, because here a positive distance grows the rect.
            if (dx < dy) {
                distance = dx;
            } else {
                distance = dy;
            }
            if (limitDistance < distance) {
                distance = limitDistance;
            }

            targetRect.right = distanceRect.right + distance;
            targetRect.bottom = distanceRect.bottom + distance;

            if (targetRect.right < targetRect.left + minDistance) {
                targetRect.right = targetRect.left + minDistance;
                targetRect.bottom = targetRect.top + minDistance;
            }

        } else if (drugMode == (scaleLeft | scaleBottom | scaleTop)) {
            int distance;
            // Left handle: the minimum-width guard comes first and puts left at start right -
            // minDistance; only otherwise is the image limit applied. distance / 2 truncates
            // toward zero, so for -41 top and bottom move 20 each: the height changes by 40 while
            // the width changes by 41.
            if (distanceRect.left + dx > distanceRect.right - minDistance) {
                distance = (distanceRect.right - distanceRect.left) - minDistance;
            } else if (limitDistance > dx) {
                distance = limitDistance;
            } else {
                distance = dx;
            }
            targetRect.left = distanceRect.left + distance;
            targetRect.top = distanceRect.top + (distance / 2);
            targetRect.bottom = distanceRect.bottom - (distance / 2);

        } else if (drugMode == (scaleRight | scaleTop | scaleBottom)) {
            int distance;
            // Right handle: mirrored. The guard gives a negative distance that puts right at start
            // left + minDistance, and limitDistance caps growth from above.
            if (distanceRect.right + dx < distanceRect.left + minDistance) {
                distance = (distanceRect.left - distanceRect.right) + minDistance;
            } else if (limitDistance < dx) {
                distance = limitDistance;
            } else {
                distance = dx;
            }

            targetRect.right = distanceRect.right + distance;
            targetRect.top = distanceRect.top - (distance / 2);
            targetRect.bottom = distanceRect.bottom + (distance / 2);

        } else if (drugMode == (scaleTop | scaleRight | scaleLeft)) {
            int distance;
            // Top handle: uses dy, moves top by the full distance and moves left and right inward
            // by half each when the distance is positive.
            if (distanceRect.top + dy > distanceRect.bottom - minDistance) {
                distance = (distanceRect.bottom - distanceRect.top) - minDistance;
            } else if (limitDistance > dy) {
                distance = limitDistance;
            } else {
                distance = dy;
            }

            targetRect.top = distanceRect.top + distance;
            targetRect.left = distanceRect.left + (distance / 2);
            targetRect.right = distanceRect.right - (distance / 2);

        } else if (drugMode == (scaleBottom | scaleRight | scaleLeft)) {
            int distance;
            // Bottom handle: mirrored from the top handle, with limitDistance as an upper bound.
            if (distanceRect.bottom + dy < distanceRect.top + minDistance) {
                distance = (distanceRect.top - distanceRect.bottom) + minDistance;
            } else if (limitDistance < dy) {
                distance = limitDistance;
            } else {
                distance = dy;
            }
            targetRect.bottom = distanceRect.bottom + distance;

            targetRect.left = distanceRect.left - (distance / 2);
            targetRect.right = distanceRect.right + (distance / 2);
        }
        return targetRect;
    }

    /*
     * 一時画像ファイルを作成（既存の一時ファイルは削除）
     */
    private static File createImageFile(Activity activity) {
        // The folder is the public Pictures/drasavia folder, or on API levels below 30 the app's
        // cache/image/share folder under external storage, with the path built from the package
        // name.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "drasavia";

        if (Build.VERSION.SDK_INT < 30) {
            path = String.format("%s/Android/data/%s/cache/image/share/", Environment.getExternalStorageDirectory().getAbsolutePath(), activity.getPackageName());
        }

        // The millisecond timestamp keeps names distinct unless two calls land in the same
        // millisecond.
        String fileName = "tmp_" + System.currentTimeMillis() + ".jpg";

        File tmpDir = new File(path);
        // Deletes every plain file starting with tmp_ in the folder, while subfolders and other
        // names are kept. A URI handed out by an earlier call therefore points at a removed file
        // after the next call.
        if (tmpDir.exists()) {
            for (File file : tmpDir.listFiles()) {
                if (file.isDirectory() == false && file.getName().startsWith("tmp_")) {
                    file.delete();
                }
            }
        }

        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only the path is built here; the caller creates the file.
        File file = new File(path, fileName);

        return file;

    }

    /**
     * Encodes the whole JPEG in memory, writes it to a new temp file and returns its content URI.
     * An IOException is printed and the URI is still returned.
     */
    public static Uri getUriFromBitmap(Activity activity, Bitmap bitmap) {
        File photoFile = createImageFile(activity);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        try {
            FileOutputStream fileOutputStream = null;

            photoFile.createNewFile();
            fileOutputStream = new FileOutputStream(photoFile);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Standard FileProvider behavior applies: the authority must match the declared provider
        // and the folder must be one of its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        return getUriForFile(activity, "jp.drasavia.provider", photoFile);
    }

    /**
     * Sends the image to an activity registered for the story action. The read grant lets the
     * receiver open the content URI, and content_url is passed along with it.
     */
    public static void sendInstgramStories(Activity activity, Bitmap bitmap, String contentUrl) {

        Uri uri = getUriFromBitmap(activity, bitmap);
        Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
        intent.setDataAndType(uri, "image/jpeg");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("content_url", contentUrl);

        startActivityForResult(activity, intent, 0, R.string.error_instagram_share_access);

    }

    /**
     * Same as the story share above, plus the app id from resources in the extra this action
     * reads.
     */
    public static void sendFacebookStories(Activity activity, Bitmap bitmap, String contentUrl) {
        Uri uri = getUriFromBitmap(activity, bitmap);
        Intent intent = new Intent("com.facebook.stories.ADD_TO_STORY");
        intent.setDataAndType(uri, "image/jpeg");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", activity.getResources().getString(R.string.facebook_app_id));
        intent.putExtra("content_url", contentUrl);

        startActivityForResult(activity, intent, 0, R.string.error_facebook_story_share_access);

    }

    /**
     * The request code is also passed to resolveActivity as its flags argument; both callers pass
     * 0. When nothing resolves, resolveActivity returns null and reading activityInfo throws. The
     * catch then shows the given string resource as a toast, so a missing target app ends in that
     * message instead of a crash.
     */
    private static void startActivityForResult(Activity activity, Intent intent, int requestCode, int faildMessageStringId) {
        try {
            ActivityInfo appInfo = activity.getPackageManager().resolveActivity(intent, requestCode).activityInfo;
            // Logs the resolved package, class name and label with an empty tag.
            Log.v("", "package name:" + appInfo.packageName);
            Log.v("", "package name:" + appInfo.name);
            Log.v("", "package name:" + appInfo.loadLabel(activity.getPackageManager()).toString());

            // Resolves a second time before starting; a failure inside startActivityForResult is
            // also caught below.
            if (activity.getPackageManager().resolveActivity(intent, requestCode) != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(faildMessageStringId);
        }
    }

    /**
     * Writes the image to the temp file and opens the system chooser with an ACTION_SEND intent
     * carrying the content URI and the title. The URI is built before the bytes are written, which
     * works because it encodes only the file's path.
     */
    public static void sendShareImage(Activity activity, Bitmap bitmap, String title) {

        File photoFile = createImageFile(activity);
        Uri contentUri = getUriForFile(activity, "jp.drasavia.provider", photoFile);

        Utility.createUriNonDelete("croppedProfileImage", activity);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        try {
            FileOutputStream fileOutputStream = null;

            photoFile.createNewFile();
            fileOutputStream = new FileOutputStream(photoFile);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        intent.putExtra(Intent.EXTRA_TEXT, title);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        // The chooser title is a fixed string, not a resource.
        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }

    /*
     * プロフィール画像の設定
     */
    public static void setProfileImage(Activity activity, Bitmap bitmap) {

        File photoFile = createImageFile(activity);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        try {
            FileOutputStream fileOutputStream = null;

            photoFile.createNewFile();
            fileOutputStream = new FileOutputStream(photoFile);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Uri uri = Uri.fromFile(photoFile);

        uri.getPath();

        // Success posts its toast and the changeuserprofileimage event through runOnUiThread. The
        // error path calls ToastUtil directly on whatever thread invokes onError.
        ApiUtil.addProfileImage(activity, uri, new ApiListener() {

            @Override
            public void onComplete(ApiResponse response) {
                DebugLog.v("##retrofit## ", "addProfileImage", "onSuccess", response.getRet());
                activity.runOnUiThread(()->{
                    ToastUtil.show(R.string.imagecut_popup_button_profile_complete);
                    EventManager.instance.dispatcher("changeuserprofileimage");
                });

            }

            @Override
            public void onError(ApiResponse response) {
                DebugLog.v("##retrofit## ", "addProfileImage", "onError", response.getRet());
                ToastUtil.show(response.getErrorMessage());
            }
        });

    }

    /*
     * 画像のDL
     */
    public static void downloadImage(Activity activity, Bitmap bitmap) {
        // Saves a lasting copy in Pictures/drasavia under the external storage root, named
        // drasavia_ plus a timestamp; nothing in this folder is deleted.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/drasavia";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = "drasavia_" + System.currentTimeMillis() + ".jpg";
        File file = new File(path, fileName);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        try {
            FileOutputStream fileOutputStream = null;

            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.close();

            // With a null activity the file is still written, but it is not indexed and no toast
            // appears. The MediaStore row points at the file's absolute path through the DATA
            // column, so media queries list it.
            if (activity != null) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
                activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                ToastUtil.show(activity.getResources().getString(R.string.toast_image_cut_downlaod_complete));
            }
        } catch (IOException e) {
            // An IOException before the insert skips both the indexing and the toast.
            e.printStackTrace();
        }

    }

    /**
     * Sets the bitmap as the system wallpaper through WallpaperManager; an IOException is printed
     * and otherwise ignored.
     */
    public static void setWallpaper(Activity activity, Bitmap bitmap) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        try {
            wallpaperManager.setBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns targetRect unchanged, so the caller gets back the same instance it passed.
     */
    public static Rect getScaleCheckRect(int minDistance, Rect imageAreaRect, Rect targetRect) {
        return targetRect;
    }

}
