/*
 * Static helpers that format sizes for display, read a content URI's size and check for empty
 * text.
 */
package app.task;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.liulishuo.okdownload.OkDownload;

import java.util.Locale;

public abstract class FileUtils {

  public static String formatFileSize(long size) {
    if (size < 1000) return size + " B";

    Object[] objArr = new Object[2];
    double d = size;
    // i is the power of 1000. For example, 1,536,000 gives a log ratio of about 2.06, so i is 2,
    // the prefix is M and the result is "1.5 MB". Sizes below 1000 returned earlier, so i is at
    // least 1.
    int i = (int) (Math.log(d) / Math.log(1000));
    StringBuilder stringBuilder = new StringBuilder();

    char charAt = "kMGTPE".charAt(i - 1);
    stringBuilder.append("");
    stringBuilder.append(charAt);
    objArr[1] = stringBuilder.toString();
    objArr[0] = d / Math.pow(1000, i);
    return String.format(Locale.ENGLISH, "%.1f %sB", objArr);
  }

  public static long getFileSize(Uri uri) {
    long mSize = 0;
    Cursor cursor =
        OkDownload.with().context().getContentResolver()
            .query(uri, null, null, null, null
            );
    // A null cursor yields 0. Otherwise the size column of the first row is read when both exist,
    // and the cursor is closed even if the read throws.
    if (cursor != null) {
      try {
        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
        if (cursor.moveToFirst() && sizeIndex >= 0) {
          mSize = cursor.getLong(sizeIndex);
        }
      } finally {
        cursor.close();
      }
    }
    return mSize;
  }

  public static boolean isNullOrEmpty(CharSequence target) {
    return target == null || target.length() == 0;
  }
}
