/*
 * Bundles several small callback implementations behind one class: an ArrayList factory, an HTTP
 * GET fetcher, an error consumer, a native-library loader, and a barcode writer that picks a
 * concrete Writer by format. The k method is the main path. It maps the format through g.c, builds
 * the one writer for the matching case, and hands it the unchanged contents, format and hints. The
 * members share no state, and getInstance keeps one lazily created shared instance.
 */
package app.imaging;

import androidx.media3.exoplayer.text.SubtitleDecoderFactory;

import com.airbnb.lottie.network.LottieNetworkFetcher;
import com.bumptech.glide.load.resource.bitmap.n;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.facebook.imagepipeline.cache.ImageCacheStatsTracker;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig$DynamicValueConfig;
import com.facebook.soloader.nativeloader.NativeLoaderDelegate;
import com.google.android.material.internal.E_2;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.internal.ObjectConstructor;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;

import j0.z_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;

public final class BarcodeWriterDispatcher implements ImageCacheStatsTracker, Consumer, NativeLoaderDelegate, SubtitleDecoderFactory, LottieNetworkFetcher, TransitionFactory, ObjectConstructor, Writer, SimpleProgressiveJpegConfig$DynamicValueConfig {
   /**
    * Created on the first getInstance call with the int constructor, then reused by every later
    * call.
    */
   public static BarcodeWriterDispatcher instance;

   public BarcodeWriterDispatcher() {
      new LinkedHashSet(20);
   }

   public BarcodeWriterDispatcher(int ignored) {
   }

   public static synchronized BarcodeWriterDispatcher getInstance() {
      synchronized(BarcodeWriterDispatcher.class) {
         // The null check runs under the class lock, so concurrent first calls still create only
         // one instance.
         if(instance == null) {
        	 instance = new BarcodeWriterDispatcher(0);
         }

         BarcodeWriterDispatcher barcodeWriterDispatcher = instance;
         return barcodeWriterDispatcher;
      }
   }

   @Override
   public Object H() {
      return new ArrayList();
   }

   /**
    * Opens a connection for url and passes it through FirebasePerfUrlConnection.instrument, then
    * sets GET and connects before wrapping it in a_2. A malformed URL or a failed connect throws
    * before anything is returned, and the cast requires an HTTP or HTTPS URL.
    */
   public com.airbnb.lottie.network.a_2 a(String url) throws IOException {
      URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument((new URL(url)).openConnection());
      ((HttpURLConnection)connection).setRequestMethod("GET");
      ((HttpURLConnection)connection).connect();
      return new com.airbnb.lottie.network.a_2((HttpURLConnection)connection);
   }

   @Override
   public void accept(Object error) {
      // Errors that reach this consumer are wrapped in OnErrorNotImplementedException and passed
      // to z_2.k; the cast requires a Throwable.
      Throwable throwable = (Throwable)error;
      z_2.k(new OnErrorNotImplementedException(throwable));
   }

   @Override
   public l5.b_2 k(String contents, int format, EnumMap hints) throws WriterException {
      Writer writer;
      // The value g.c returns for format selects the writer. Values without a case, such as 9, 12
      // and 13, fall to the default and throw IllegalArgumentException naming the format.
      switch (androidx.constraintlayout.core.g.c(format)) {
         case 0:
            writer = new J2.a_2(11);
            break;
         case 1:
            writer = new o5.b_2();
            break;
         case 2:
            writer = new o5.g(2);
            break;
         case 3:
            writer = new o5.g(3);
            break;
         case 4:
            writer = new o5.g(1);
            break;
         case 5:
            writer = new P2.a_2(12);
            break;
         case 6:
            writer = new o5.f_2(1);
            break;
         case 7:
            writer = new o5.f_2(0);
            break;
         case 8:
            writer = new o5.g(0);
            break;
         case 10:
            // The format is forwarded unchanged, and Pdf417Writer.k rejects any format value other
            // than 11.
            writer = new Pdf417Writer();
            break;
         case 11:
            writer = new J2.a_2(13);
            break;
         case 14:
            writer = new E_2(5);
            break;
         case 15:
            writer = new o5.f_2(2);
            break;
         default:
            throw new IllegalArgumentException("No encoder available for format ".concat(n.C(format)));
      }
      // A WriterException from the chosen writer reaches the caller unchanged.
      return writer.k(contents, format, hints);
   }

   @Override
   public boolean loadLibrary(String libraryName) {
      // A library that cannot be found or linked throws UnsatisfiedLinkError, so true is returned
      // only after a successful load.
      System.loadLibrary(libraryName);
      return true;
   }
}
