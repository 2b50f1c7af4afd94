package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Loading, scaling and saving of picked images.
 */
public class BitmapUtils {

    /**
     * Decodes the image no larger than the screen's longer side, turned upright as its EXIF
     * orientation says. Null when the file is not an image.
     */
    public static Bitmap getOrientedScaledBitmap(File file, Context context) throws IOException {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        // The largest power of two that keeps the longer side at or above maxSide; the exact
        // scaling follows below.
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > maxSide) {
            float scale = (float) maxSide / longer;
            matrix.postScale(scale, scale);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap over the file: PNG when the name ends in .png, JPEG otherwise.
     */
    public static void saveBitmap(File file, Bitmap bitmap) throws IOException {
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(format, 90, out)) {
                throw new IOException("Could not write " + file);
            }
        } finally {
            out.close();
        }
    }

    /**
     * Scales the bitmap, keeping its aspect ratio, to the largest size that fits in width x
     * height.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }

    /**
     * A sizePx x sizePx circle cut from the centre of the bitmap. The given bitmap is left as it
     * is.
     */
    public static Bitmap createCircleThumbnail(Bitmap bitmap, int sizePx) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float scale = (float) sizePx / side;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((sizePx - bitmap.getWidth() * scale) / 2f, (sizePx - bitmap.getHeight() * scale) / 2f);

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        Bitmap thumbnail = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        float radius = sizePx / 2f;
        new Canvas(thumbnail).drawCircle(radius, radius, radius, paint);
        return thumbnail;
    }
}
