/*
 * Combines a PDF417 barcode encoder with several unrelated small callbacks: file operations on
 * java.io.File, Fresco cache-key builders, a leak logger, an empty chunk iterator, a GIF resource
 * encoder, a subscription requester and an equality function. The encoder k reads the hints and
 * turns the text into codewords, optionally switching between numeric, text and byte modes. It
 * then picks a column and row grid, appends error correction computed mod 929 and passes each
 * row's values to q5.a_2.a. Last, it scales, rotates and pads the result with transpose and
 * buildMatrixWithPadding. The other members share no state with the encoder, and getInstance keeps
 * one lazily created instance.
 */
package app.imaging;

import Z5.x_2;

import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.ActionBarDrawerToggle$Delegate;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.n;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference$LeakHandler;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.getkeepsafe.relinker.ReLinker$LibraryLoader;
import com.google.gson.internal.ObjectConstructor;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.squareup.okhttp.internal.io.FileSystem;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.NoSuchElementException;

import okio.Sink;
import okio.Source;

import org.reactivestreams.Subscription;

import x7.r_2;

public final class Pdf417Writer implements CacheKeyFactory, Consumer, CloseableReference$LeakHandler, ActionBarDrawerToggle$Delegate, MediaChunkIterator, FileSystem, ResourceEncoder, ObjectConstructor, ReLinker$LibraryLoader, BiFunction, Writer {
   public static Pdf417Writer instance;

   /**
    * Creates an l5.b_2 that is padding cells larger on every side and passes each 1-valued source
    * cell to b at its column plus padding. With a 2 by 3 matrix and padding 1, the result is 5
    * wide and 4 high, row 0 lands at y 2 and row 1 at y 1. The matrix needs at least one row,
    * because matrix[0] is read.
    */
   public static l5.b_2 buildMatrixWithPadding(byte[][] matrix, int padding) {
      int height = padding * 2;
      int width = matrix[0].length + height;
      height += matrix.length;
      l5.b_2 newMatrix = new l5.b_2(width, height);
      int[] bits = newMatrix.d;
      int length = bits.length;

      // Zeroes every element of d before any cell is copied.
      for(int row = 0; row < length; ++row) {
         bits[row] = 0;
      }

      // rows are written bottom-up, shifted by the margin
      length = height - padding - 1;

      // length counts down from the bottom target row while origRow counts up through the source.
      for(int origRow = 0; origRow < matrix.length; --length) {
         byte[] origMatrixRow = matrix[origRow];

         for(int origCol = 0; origCol < matrix[0].length; ++origCol) {
            if (origMatrixRow[origCol] == 1) {
               newMatrix.b(origCol + padding, length);
            }
         }

         ++origRow;
      }

      return newMatrix;
   }

   public static synchronized Pdf417Writer getInstance() {
      synchronized(Pdf417Writer.class) {
         if(instance == null) {
        	 instance = new Pdf417Writer();
         }

         Pdf417Writer pdf417Writer = instance;
         return pdf417Writer;
      }
   }

   /**
    * Rotates a rectangular matrix a quarter turn clockwise: source cell [x][y] goes to
    * [y][rows-1-x]. A 2 by 3 input becomes 3 by 2, and its [0][0] lands at [0][1]. Every row is
    * assumed to have matrix[0]'s length.
    */
   public static byte[][] transpose(byte[][] matrix) {
      byte[][] nArray = new byte[matrix[0].length][matrix.length];

      for(int x = 0; x < matrix.length; ++x) {
         int newX = matrix.length - x - 1;

         for(int y = 0; y < matrix[0].length; ++y) {
            nArray[y][newX] = matrix[x][y];
         }
      }

      return nArray;
   }

   @Override
   public Object H() {
      return new ArrayDeque();
   }

   /**
    * Deletes everything inside the directory, emptying subdirectories first so they can be
    * deleted, but keeps the directory itself. A null listing, as for a file or an unreadable path,
    * throws IOException, and so does any failed delete; deletions already made stay done.
    */
   @Override
   public void a(File file) throws IOException {
      File[] files = file.listFiles();
      if (files == null) {
         throw new IOException("not a readable directory: " + file);
      }
      File[] children = files;
      int count = children.length;

      for(int i = 0; i < count; ++i) {
         File child = children[i];
         if (child.isDirectory()) {
            this.a(child);
         }

         if (!child.delete()) {
            throw new IOException("failed to delete " + child);
         }
      }

   }

   /**
    * Requests Long.MAX_VALUE items, which Reactive Streams treats as unbounded demand.
    */
   @Override
   public void accept(Object subscription) {
      ((Subscription)subscription).request(Long.MAX_VALUE);
   }

   /**
    * Returns a Boolean decided by second's equals, so a null second throws NullPointerException.
    */
   @Override
   public Object apply(Object first, Object second) {
      return second.equals(first);
   }

   @Override
   public boolean b(File file) {
      return file.exists();
   }

   /**
    * If the first open fails with FileNotFoundException, the parent directories are created and
    * the open is retried once; a second failure propagates.
    */
   @Override
   public Sink c(File file) throws FileNotFoundException {
      try {
         return r_2.a(file);
      } catch (FileNotFoundException e) {
         file.getParentFile().mkdirs();
         return r_2.a(file);
      }
   }

   @Override
   public long d(File file) {
      return file.length();
   }

   @Override
   public Source e(File file) throws FileNotFoundException {
      return r_2.i(file);
   }

   /**
    * Same create-parents-and-retry-once rule as c, but the sink is opened through r_2.h.
    */
   @Override
   public Sink f(File file) throws FileNotFoundException {
      try {
         return r_2.h(file);
      } catch (FileNotFoundException e) {
         file.getParentFile().mkdirs();
         return r_2.h(file);
      }
   }

   /**
    * The target is removed first with h, so an existing target is replaced; if it cannot be
    * deleted, the rename is never attempted.
    */
   @Override
   public void g(File from, File to) throws IOException {
      this.h(to);
      if (!from.renameTo(to)) {
         throw new IOException("failed to rename " + from + " to " + to);
      }
   }

   /**
    * Succeeds when the file was deleted or never existed; only a file that still exists after a
    * failed delete throws.
    */
   @Override
   public void h(File file) throws IOException {
      if (file.delete() || !file.exists()) {
         return;
      }
      throw new IOException("failed to delete " + file);
   }

   /**
    * This iterator never has a current chunk: next returns false, and both i and j throw
    * NoSuchElementException.
    */
   @Override
   public long i() {
      throw new NoSuchElementException();
   }

   @Override
   public long j() {
      throw new NoSuchElementException();
   }

   /**
    * Only format 11 is accepted. The hints tune compaction, margin, error correction and charset,
    * and the result comes from padding the rendered rows with margin.
    */
   @Override
   public l5.b_2 k(String contents, int format, EnumMap hints) throws WriterException {
      if(format != 11) {
         throw new IllegalArgumentException("Can only encode PDF_417, but got ".concat(n.C(format)));
      }

      i5.a_2 compactKey = i5.a_2.PDF417_COMPACT;
      // Hint values are read through toString, so an absent key gives the default, but a present
      // value that cannot be parsed throws; a MARGIN of "abc", for example, throws
      // NumberFormatException.
      boolean compact = hints.containsKey(compactKey) ? Boolean.valueOf(hints.get(compactKey).toString()).booleanValue() : false;

      i5.a_2 compactionKey = i5.a_2.PDF417_COMPACTION;
      int compaction;
      if(hints.containsKey(compactionKey)) {
         String compactionName = hints.get(compactionKey).toString();
         if (compactionName == null) {
            throw new NullPointerException("Name is null");
         }
         // AUTO maps to 1, TEXT to 2, BYTE to 3 and NUMERIC to 4, and any other name throws
         // IllegalArgumentException.
         if (!compactionName.equals("AUTO")) {
            if (compactionName.equals("TEXT")) {
               compaction = 2;
            } else if (compactionName.equals("BYTE")) {
               compaction = 3;
            } else {
               if (!compactionName.equals("NUMERIC")) {
                  throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction."
                        .concat(compactionName));
               }
               compaction = 4;
            }
         } else {
            compaction = 1;
         }
      } else {
         compaction = 1;
      }

      i5.a_2 keyDims = i5.a_2.PDF417_DIMENSIONS;
      if(hints.containsKey(keyDims)) {
         hints.get(keyDims).getClass();
         throw new ClassCastException();
      }

      i5.a_2 marginKey = i5.a_2.MARGIN;
      int margin;
      if(hints.containsKey(marginKey)) {
         margin = Integer.parseInt(hints.get(marginKey).toString());
      } else {
         margin = 30;
      }

      i5.a_2 errorCorrectionKey = i5.a_2.ERROR_CORRECTION;
      int errorCorrectionLevel;
      if(hints.containsKey(errorCorrectionKey)) {
         errorCorrectionLevel = Integer.parseInt(hints.get(errorCorrectionKey).toString());
      } else {
         errorCorrectionLevel = 2;
      }

      i5.a_2 charsetKey = i5.a_2.CHARACTER_SET;
      Charset charset;
      if(hints.containsKey(charsetKey)) {
         charset = Charset.forName(hints.get(charsetKey).toString());
      } else {
         charset = null;
      }

      if (errorCorrectionLevel < 0 || errorCorrectionLevel > 8) {
         throw new IllegalArgumentException("Error correction level must be between 0 and 8!");
      }

      // Level L yields 2^(L+1) error correction codewords, so the default level 2 gives 8 and
      // level 8 gives 512.
      int errorCorrectionCodeWords = 1 << errorCorrectionLevel + 1;
      byte[] encoderTable = q5.b_2.a;
      StringBuilder sb = new StringBuilder(contents.length());
      Charset defaultCharset = q5.b_2.e;
      // Without a CHARACTER_SET hint, q5.b_2.e is used and no ECI codeword is written.
      if (charset == null) {
         charset = defaultCharset;
      } else if (!defaultCharset.equals(charset)) {
         // announce a non-default character set with an ECI codeword
         String charsetName = charset.name();
         l5.c_2 eci = (l5.c_2) l5.c_2.d.get(charsetName);
         if (eci != null) {
            int eciValue = eci.a[0];
            if (eciValue >= 0 && eciValue < 900) {
               sb.append('\u039f');
               sb.append((char) eciValue);
            } else if (eciValue < 810900) {
               sb.append('\u039e');
               sb.append((char) (eciValue / 900 - 1));
               sb.append((char) (eciValue % 900));
            } else {
               if (eciValue >= 811800) {
                  throw new WriterException("ECI number not in valid range from 0..811799, but was "
                        .concat(String.valueOf(eciValue)));
               }
               sb.append('\u039d');
               sb.append((char) (810900 - eciValue));
            }
         }
      }

      int length = contents.length();
      int compactionOrdinal = androidx.constraintlayout.core.g.c(compaction);
      if (compactionOrdinal != 1) {
         if (compactionOrdinal != 2) {
            if (compactionOrdinal != 3) {
               // automatic compaction: switch between numeric, text and byte modes
               int pos = 0;
               // encodingMode is 0 in a text run, 1 after bytes and 2 after a numeric run.
               // textSubMode carries the value c returns from one text run to the next and is
               // reset whenever the mode changes.
               int encodingMode = 0;
               int textSubMode = 0;
               while (pos < length) {
                  int len = contents.length();
                  int numericCount;
                  // numericCount is the length of the digit run starting at pos, for example 4 for
                  // "1234AB" at position 0.
                  if (pos < len) {
                     char ch = contents.charAt(pos);
                     numericCount = 0;
                     int numericIdx = pos;
                     while (ch >= '0' && ch <= '9' && numericIdx < len) {
                        numericCount++;
                        if (++numericIdx < len) {
                           ch = contents.charAt(numericIdx);
                        }
                     }
                  } else {
                     numericCount = 0;
                  }
                  if (numericCount >= 13) {
                     sb.append('\u0386');
                     q5.b_2.b(pos, numericCount, contents, sb);
                     pos += numericCount;
                     encodingMode = 2;
                     textSubMode = 0;
                     continue;
                  }

                  // textCount covers tab, LF, CR and printable ASCII from pos, absorbing digit
                  // runs shorter than 13. It stops before a run of 13 digits or at the first other
                  // character, so "AB" followed by 13 digits gives 2.
                  int textLen = contents.length();
                  int idx = pos;
                  int textCount;
                  while (true) {
                     if (idx < textLen) {
                        char ch = contents.charAt(idx);
                        int digits = 0;
                        while (digits < 13 && ch >= '0' && ch <= '9' && idx < textLen) {
                           digits++;
                           if (++idx < textLen) {
                              ch = contents.charAt(idx);
                           }
                        }
                        if (digits >= 13) {
                           textCount = idx - pos - digits;
                           break;
                        }
                        if (digits > 0) {
                           continue;
                        }
                        char textChar = contents.charAt(idx);
                        if (textChar == '\t' || textChar == '\n' || textChar == '\r'
                              || textChar >= ' ' && textChar <= '~') {
                           idx++;
                           continue;
                        }
                     }
                     textCount = idx - pos;
                     break;
                  }

                  // Fewer than 5 text characters go to byte mode unless the whole input is one
                  // short digit run. "123" alone is therefore encoded as text, while "AB" followed
                  // by é goes to bytes.
                  if (textCount < 5 && numericCount != length) {
                     CharsetEncoder encoder = charset.newEncoder();
                     int binaryLen = contents.length();
                     int end;
                     // The byte run extends from pos until a run of 13 digits starts or the text
                     // ends; any character the charset cannot encode throws WriterException.
                     for (end = pos; end < binaryLen; end++) {
                        char ch = contents.charAt(end);
                        int digits = 0;
                        int next;
                        for (; digits < 13 && ch >= '0' && ch <= '9'; ch = contents.charAt(next)) {
                           digits++;
                           next = end + digits;
                           if (next >= binaryLen) {
                              break;
                           }
                        }
                        if (digits >= 13) {
                           break;
                        }
                        char binaryChar = contents.charAt(end);
                        if (!encoder.canEncode(binaryChar)) {
                           throw new WriterException("Non-encodable character detected: " + binaryChar
                                 + " (Unicode: " + (int) binaryChar + ")");
                        }
                     }
                     int binaryCount = end - pos;
                     // At least one character is always taken, so pos advances on every pass of
                     // the loop.
                     if (binaryCount == 0) {
                        binaryCount = 1;
                     }
                     int binaryEnd = pos + binaryCount;
                     byte[] bytes = contents.substring(pos, binaryEnd).getBytes(charset);
                     // A single byte while in mode 0 goes to a with mode 0 and leaves the mode
                     // unchanged; longer runs pass the current mode and switch to 1.
                     if (bytes.length == 1 && encodingMode == 0) {
                        q5.b_2.a(1, 0, sb, bytes);
                     } else {
                        q5.b_2.a(bytes.length, encodingMode, sb, bytes);
                        encodingMode = 1;
                        textSubMode = 0;
                     }
                     pos = binaryEnd;
                  } else {
                     if (encodingMode != 0) {
                        sb.append('\u0384');
                        encodingMode = 0;
                        textSubMode = 0;
                     }
                     textSubMode = q5.b_2.c(pos, textCount, textSubMode, contents, sb);
                     pos += textCount;
                  }
               }
            } else {
               sb.append('\u0386');
               q5.b_2.b(0, length, contents, sb);
            }
         } else {
            byte[] bytes = contents.getBytes(charset);
            q5.b_2.a(bytes.length, 1, sb, bytes);
         }
      } else {
         q5.b_2.c(0, length, 0, contents, sb);
      }

      String msg = sb.toString();
      int msgLength = msg.length();
      float abs = 0.0F;
      int[] dimension = null;

      // pick the column/row count whose aspect ratio is closest to 3
      for(int cols = 2; cols <= 30; ++cols) {
         int total = msgLength + 1 + errorCorrectionCodeWords;
         int rows = total / cols;
         int rowsPlusOne = rows + 1;
         if (cols * rowsPlusOne < total + cols) {
            rows = rowsPlusOne;
         }

         if (rows < 2) {
            break;
         }

         if (rows <= 30) {
            float ratio = (cols * 17 + 69) * 0.357F / (rows * 2.0F);
            if (dimension == null || !(Math.abs(ratio - 3.0F) > Math.abs(abs - 3.0F))) {
               dimension = new int[]{cols, rows};
               abs = ratio;
            }
         }
      }

      // With no candidate, a 2 by 2 grid is used only when two columns would need fewer than 2
      // rows; otherwise WriterException follows.
      if (dimension == null) {
         int total = msgLength + 1 + errorCorrectionCodeWords;
         int rows = total / 2;
         int rowsPlusOne = rows + 1;
         if ((2 * rowsPlusOne < total + 2 ? rowsPlusOne : rows) < 2) {
            dimension = new int[]{2, 2};
         }
      }

      if (dimension == null) {
         throw new WriterException("Unable to fit message in columns");
      }

      int cols = dimension[0];
      int rows = dimension[1];
      // Unused cells become padding. In the 3 by 7 example, capacity is 21 minus 8, which is 13,
      // leaving 2 pad codewords after the 11 for message and length.
      int capacity = cols * rows - errorCorrectionCodeWords;
      int padCount;
      if (capacity > msgLength + 1) {
         padCount = capacity - msgLength - 1;
      } else {
         padCount = 0;
      }

      // The 929 limit counts the message, the length codeword and the error correction, but not
      // the padding.
      if (msgLength + errorCorrectionCodeWords + 1 > 929) {
         throw new WriterException("Encoded message contains too many code words, message too big (" + contents.length() + " bytes)");
      }

      int dataCount = msgLength + padCount + 1;
      StringBuilder dataBuilder = new StringBuilder(dataCount);
      // The leading codeword holds dataCount, which counts itself, the message and the padding; in
      // the example it is 13.
      dataBuilder.append((char) dataCount);
      dataBuilder.append(msg);

      for (int pad = 0; pad < padCount; pad++) {
         dataBuilder.append('\u0384');
      }

      String dataCodewords = dataBuilder.toString();
      if (errorCorrectionLevel < 0 || errorCorrectionLevel > 8) {
         throw new IllegalArgumentException("Error correction level must be between 0 and 8!");
      }

      // error correction codewords
      char[] ecCodewords = new char[errorCorrectionCodeWords];
      int dataLength = dataCodewords.length();

      // Each data codeword folds into a running remainder mod 929. t1 combines the codeword with
      // the highest slot, and each slot shifts up one place while subtracting t1 times the
      // matching coefficient from q5.a_2.b for the chosen level.
      for (int i = 0; i < dataLength; i++) {
         int t1 = (dataCodewords.charAt(i) + ecCodewords[errorCorrectionCodeWords - 1]) % 929;

         for (int j = errorCorrectionCodeWords - 1; j > 0; j--) {
            int t2 = 929 - q5.a_2.b[errorCorrectionLevel][j] * t1 % 929;
            ecCodewords[j] = (char) ((ecCodewords[j - 1] + t2) % 929);
         }

         ecCodewords[0] = (char) ((929 - t1 * q5.a_2.b[errorCorrectionLevel][0] % 929) % 929);
      }

      StringBuilder ecBuilder = new StringBuilder(errorCorrectionCodeWords);

      // Nonzero remainders are replaced by 929 minus their value and appended from the highest
      // slot down.
      for (int j = errorCorrectionCodeWords - 1; j >= 0; j--) {
         char codeword = ecCodewords[j];
         if (codeword != '\0') {
            ecCodewords[j] = (char) (929 - codeword);
         }

         ecBuilder.append(ecCodewords[j]);
      }

      String errorCorrection = ecBuilder.toString();
      // fullCodewords holds the data followed by the error correction. Its length equals cols
      // times rows because of the padding, so each row consumes exactly cols codewords.
      x_2 barcodeMatrix = new x_2(rows, cols);
      String fullCodewords = C.d_2.o(dataCodewords, errorCorrection);

      int codewordIndex = 0;
      for (int y = 0; y < rows; y++) {
         // cluster cycles 0, 1, 2 down the rows and picks the codewordTable row used for every
         // value in that row.
         int cluster = y % 3;
         ++barcodeMatrix.a;
         q5.a_2.a(130728, 17, barcodeMatrix.a());
         int left;
         int right;
         // Indicator values add 30 per group of three rows to one of three terms: (rows-1)/3,
         // cols-1, or errorCorrectionLevel*3+(rows-1)%3, with the choice rotating by cluster. With
         // 7 rows, 3 columns and level 2, row 0 gets 2 on both sides, and row 1 gets 6 on the left
         // and 2 on the right.
         if (cluster == 0) {
            int base = y / 3 * 30;
            left = (rows - 1) / 3 + base;
            right = cols - 1 + base;
         } else if (cluster != 1) {
            int base = y / 3 * 30;
            left = cols - 1 + base;
            right = errorCorrectionLevel * 3 + base + (rows - 1) % 3;
         } else {
            int base = y / 3 * 30;
            left = errorCorrectionLevel * 3 + base + (rows - 1) % 3;
            right = (rows - 1) / 3 + base;
         }

         int[][] codewordTable = q5.a_2.a;
         q5.a_2.a(codewordTable[cluster][left], 17, barcodeMatrix.a());

         for (int x = 0; x < cols; x++) {
            q5.a_2.a(codewordTable[cluster][fullCodewords.charAt(codewordIndex)], 17, barcodeMatrix.a());
            codewordIndex++;
         }

         // Compact rows drop the right indicator and pass 260649 with width 1 instead of width 18.
         if(compact) {
            q5.a_2.a(260649, 1, barcodeMatrix.a());
         } else {
            q5.a_2.a(codewordTable[cluster][right], 17, barcodeMatrix.a());
            q5.a_2.a(260649, 18, barcodeMatrix.a());
         }
      }

      byte[][] lineMatrix = barcodeMatrix.c(1, 4);
      boolean rotated;
      // A rendering taller than it is wide is rotated with transpose. rotated records this so a
      // rescaled rendering gets the same rotation.
      if (lineMatrix[0].length < lineMatrix.length) {
         lineMatrix = transpose(lineMatrix);
         rotated = true;
      } else {
         rotated = false;
      }

      // The scale is the smaller of 200 divided by the width and 200 divided by the height. For
      // example, 90 by 20 gives 2, so c is asked again with 2 and 8. Below 2, the unscaled
      // rendering is kept.
      int scaleX = 200 / lineMatrix[0].length;
      int scaleY = 200 / lineMatrix.length;
      if (scaleX >= scaleY) {
         scaleX = scaleY;
      }

      l5.b_2 result;
      if (scaleX > 1) {
         byte[][] scaledMatrix = barcodeMatrix.c(scaleX, scaleX << 2);
         result = buildMatrixWithPadding(rotated ? transpose(scaledMatrix) : scaledMatrix, margin);
      } else {
         result = buildMatrixWithPadding(lineMatrix, margin);
      }
      return result;
   }

   /**
    * Logs a reference finalized without closing by passing N2.a_2.f both identity hashes,
    * formatted in hex, and the held value's class name, or null if the reference holds nothing.
    */
   @Override
   public void l(Q2.b_2 reference, Throwable stacktrace) {
      Object value = reference.a();
      Object[] args = new Object[3];
      args[0] = Integer.valueOf(System.identityHashCode(this));
      args[1] = Integer.valueOf(System.identityHashCode(reference));
      String typeName;
      if(value == null) {
         typeName = null;
      } else {
         typeName = value.getClass().getName();
      }

      args[2] = typeName;
      N2.a_2.f(Q2.a_2.class, "Finalized without closing: %x %x (type = %s)", args);
   }

   @Override
   public boolean m() {
      return false;
   }

   /**
    * Builds an a_2 from the request's URI string and its resize, rotation and decode options, with
    * both postprocessor fields null.
    */
   @Override
   public a_2 n(u3.d_2 request, Object callerContext) {
      String uri = request.b.toString();
      n3.d_2 rotationOptions = request.g;
      n3.a_2 decodeOptions = request.e;
      n3.c_2 resizeOptions = request.f;
      return new a_2(uri, resizeOptions, rotationOptions, decodeOptions, null, null, callerContext);
   }

   @Override
   public boolean next() {
      return false;
   }

   /**
    * Only the URI string goes into the H2.c_2, so requests that differ only in their options give
    * equal inputs.
    */
   @Override
   public H2.c_2 o(u3.d_2 request, Object callerContext) {
      Uri uri = request.b;
      return new H2.c_2(uri.toString());
   }

   /**
    * Works like n, but when request.l is set it adds the key from that object's c and the t3.a_2
    * class name; without it, the arguments match n's.
    */
   @Override
   public a_2 p(u3.d_2 request, Object callerContext) {
      t3.a_2 postprocessor = request.l;
      String postprocessorName;
      CacheKey postprocessorKey;
      if(postprocessor != null) {
         postprocessorKey = postprocessor.c();
         postprocessorName = t3.a_2.class.getName();
      } else {
         postprocessorName = null;
         postprocessorKey = null;
      }

      String uri = request.b.toString();
      n3.d_2 rotationOptions = request.g;
      n3.a_2 decodeOptions = request.e;
      n3.c_2 resizeOptions = request.f;
      return new a_2(uri, resizeOptions, rotationOptions, decodeOptions, postprocessorKey, postprocessorName, callerContext);
   }

   /**
    * Writes a read-only view of the GIF's buffer to file through O0.c_2.b, so the original
    * buffer's position is left untouched. An IOException is logged at warning level when that
    * level is loggable and is reported as false.
    */
   @Override
   public boolean s(Object resource, File file, com.bumptech.glide.load.d_2 options) {
      com.bumptech.glide.load.resource.gif.e_2 drawable = (com.bumptech.glide.load.resource.gif.e_2)((Resource)resource).get();

      boolean success;
      try {
         O0.c_2.b(((com.bumptech.glide.load.resource.gif.i_2) drawable.a.b).a.d.asReadOnlyBuffer(), file);
         success = true;
      } catch (IOException e) {
         if(Log.isLoggable("GifEncoder", 5)) {
            Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
         }

         success = false;
      }

      return success;
   }

   /**
    * Always returns 1, whatever the options.
    */
   @Override
   public int t(com.bumptech.glide.load.d_2 options) {
      return 1;
   }
}
