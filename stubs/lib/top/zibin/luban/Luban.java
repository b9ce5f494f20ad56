// Replacement of the Luban library: compresses images on a worker thread. Each file larger than
// ignoreBy KB that the filter accepts is decoded scaled down (longer side at most 1280 px, turned
// upright by its EXIF orientation) and written to the target dir as JPEG quality 60, or as PNG when
// focusAlpha is set and the image has alpha. Other files are handed back unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compresses each loaded image on one worker thread and reports each result on the main thread.
 * Unlike Luban, the default ignoreBy here is 0 KB rather than 100, so every accepted file larger
 * than 0 bytes is compressed. Scaling caps the longer side at 1280 px instead of following Luban's
 * own size rule.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context mContext;
    private final List<String> mPaths = new ArrayList<>();
    private int mIgnoreSize;
    private String mTargetDir;
    private boolean mFocusAlpha;
    private CompressionPredicate mCompressionPredicate;
    private OnCompressListener mCompressListener;

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        mPaths.add(path);
        return this;
    }

    public Luban load(List<File> files) {
        for (File file : files) {
            mPaths.add(file.getPath());
        }
        return this;
    }

    /** 不大于这个大小（KB）的文件不压缩 */
    public Luban ignoreBy(int size) {
        mIgnoreSize = size;
        return this;
    }

    /** 压缩后文件的目录，默认是缓存目录 */
    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    /** 带透明度的图片保持透明（存成 PNG） */
    public Luban setFocusAlpha(boolean focusAlpha) {
        mFocusAlpha = focusAlpha;
        return this;
    }

    public Luban filter(CompressionPredicate compressionPredicate) {
        mCompressionPredicate = compressionPredicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mCompressListener = listener;
        return this;
    }

    /** 逐个压缩，结果在主线程回调 */
    public void launch() {
        Handler handler = new Handler(Looper.getMainLooper());
        for (String path : mPaths) {
            EXECUTOR.execute(() -> {
                handler.post(() -> mCompressListener.onStart());
                try {
                    File result = compress(path);
                    handler.post(() -> mCompressListener.onSuccess(result));
                } catch (IOException e) {
                    handler.post(() -> mCompressListener.onError(e));
                }
            });
        }
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        if ((mCompressionPredicate != null && !mCompressionPredicate.apply(path))
                || source.length() <= mIgnoreSize * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IOException("无法解码图片: " + path);

        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation(path));
        Bitmap output = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        boolean png = mFocusAlpha && output.hasAlpha();
        // Luban's default folder is a subfolder of the cache directory; this stub writes into the
        // cache directory itself.
        File dir = new File(mTargetDir != null ? mTargetDir : mContext.getCacheDir().getPath());
        dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + (png ? ".png" : ".jpg"));
        try (OutputStream out = new FileOutputStream(target)) {
            output.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, out);
        }
        return target;
    }

    /** EXIF 里的旋转角度 */
    private static int rotation(String path) throws IOException {
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
