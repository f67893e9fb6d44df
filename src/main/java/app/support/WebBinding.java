package app.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pools;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.pool.FactoryPools;
import com.dalsavan.social.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener;
import com.shuyu.gsyvideoplayer.utils.FileUtils;

import extraction.FileNameFactory;
import gif.GifTranscoder;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import libraries.CacheLimiter;
import org.extra.relinker.LibraryNotFoundException;
import pools.ObjectPool;
import transcoding.BitmapTranscoder;
import views.ViewFinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipFile;

/**
 * One class covers several roles chosen by kind. first, second and third hold whatever that role
 * needs, so each method casts them and works only on instances built for its role.
 */
public final class WebBinding implements BiConsumer, ViewBinding, ResourceTranscoder, Pools.Pool, GSYVideoShotListener {
  public Object first;
    public Object second;
    public Object third;

    // Selects which role this instance plays.
    public final int kind;

  // Only formats the message; nothing is written out.
  public static void log(String s, Object... objects) {
            String.format(Locale.US, s, objects);
        }
  public static WebBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_web, null, false);
    // Holds the ID being checked, so the exception names whichever required view was absent.
    int id = R.id.mProgressBar;
    ProgressBar proBar = (ProgressBar) ViewFinder.findChildViewById(R.id.mProgressBar, root);
    if (proBar != null) {
      id = R.id.webView;
      WebView webView = (WebView) ViewFinder.findChildViewById(R.id.webView, root);
      if (webView != null) {
        // Kind 9 makes getRoot treat first as a LinearLayout.
        return new WebBinding(((LinearLayout) root), proBar, webView, 9);
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Bitmap drawables are wrapped using the pool in first and handed to second. GIF drawables go
   * unchanged to third. Any other drawable type yields null rather than an exception.
   */
  @Override
  public Resource transcode(Resource toTranscode, Options options) {
            Drawable drawable = (Drawable) toTranscode.get();
            if (drawable instanceof BitmapDrawable) {
                BitmapResource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.first);
                return ((BitmapTranscoder) this.second).transcode(bitmapResource, options);
            } else if (drawable instanceof GifDrawable) {
                return ((GifTranscoder) this.third).transcode(toTranscode, options);
            } else {
                return null;
            }
        }

  public WebBinding(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
      this.third = third;
  }

  // Same fields as the four-argument form, with the third value passed first.
  public WebBinding(Object third, Object first, Object second, int kind, boolean reordered) {
    this.kind = kind;
    this.third = third;
    this.first = first;
    this.second = second;
  }

  /**
   * Kind 26 leaves every field null and serves as a list node for the kind-27 string builder. Any
   * other kind gets loader state: a set of loaded names, a name mapper and a factory.
   */
  public WebBinding(int kind) {
    this.kind = kind;
    switch (kind) {
      case 26:
        return;
      default: {
        CacheLimiter nameMapper = new CacheLimiter(1);
        FileNameFactory factory = new FileNameFactory();
        this.first = new HashSet<>();
        this.second = nameMapper;
        this.third = factory;
        return;
      }
    }
  }

  /**
   * Each kind keeps its root view in first, and the cast must match the stored view type. Any kind
   * not listed falls through to the FrameLayout cast.
   */
  @Override
  public View getRoot() {
    switch (kind) {
      case 2: {
        LinearLayout root = (LinearLayout) this.first;
        return root;
      }
            
      case 3: {
        LinearLayout root = (LinearLayout) this.first;
        return root;
            }  
      case 4: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
            } 

      case 5: {
        LinearLayout root = (LinearLayout) this.first;
                return root;
            } 

      case 6: {
        RelativeLayout root = (RelativeLayout) this.first;
                return root;
            }

      case 7: {
        LinearLayout root = (LinearLayout) this.first;
                return root;
            } 

      case 8: {
        LinearLayout root = (LinearLayout) this.first;
                return root;
            } 
      case 9: {
        LinearLayout root = (LinearLayout) this.first;
                return root;
            } 

      case 10: {
        ShapeConstraintLayout root = (ShapeConstraintLayout) this.first;
                return root;
      }

      case 11: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

      case 12: {
        ShapeConstraintLayout root = (ShapeConstraintLayout) this.first;
                return root;
      }

      case 13: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

      case 14: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

      case 15: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

      case 16: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

      case 17: {
        LinearLayout root = (LinearLayout) this.first;
                return root;
      }

      case 18: {
        ShapeConstraintLayout root = (ShapeConstraintLayout) this.first;
                return root;
      }

      case 19: {
        ShapeConstraintLayout root = (ShapeConstraintLayout) this.first;
                return root;
      }

      case 20: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

      case 21: {
        RelativeLayout root = (RelativeLayout) this.first;
                return root;
      }

      case 22: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

      case 23: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

    default: {
        FrameLayout root = (FrameLayout) this.first;
                return root;
      }
    }
  }

  /**
   * first must be the save listener and second the target file. A null bitmap reports failure
   * without writing anything.
   */
  @Override
  public void getBitmap(Bitmap bitmap) {
        GSYVideoShotSaveListener gsyVideoShotSaveListener = (GSYVideoShotSaveListener) first;
        File file = (File) second;
        if (bitmap == null) {
            gsyVideoShotSaveListener.result(false, file);
        } else {
            FileUtils.saveBitmap(bitmap, file);
            gsyVideoShotSaveListener.result(true, file);
        }
    }
  /**
   * Groups element into a multimap. third derives the key, first creates the collection the first
   * time a key is seen, and second maps the element to the stored value.
   */
  @Override
  public void accept(Object target, Object element) throws Exception {
        Map<Object, Collection<Object>> map = (Map)target;
        Object key = ((Function) this.third).apply(element);
        Collection values = (Collection)map.get(key);
        if (values == null) {
            values = (Collection)((Function)this.first).apply(key);
            map.put(key, values);
        }

        values.add(((Function<Object, Object>)this.second).apply(element));
    }

  /**
   * One naming rule is used for checking, extracting and loading, so all three refer to the same
   * file in the private lib directory.
   */
  public File getLibraryFile(Context context, String shortName) {
            String mappedLibName = ((CacheLimiter) this.second).mapLibraryName(shortName);
            File parent = context.getDir("lib", 0);
            return new File(parent, mappedLibName);
        }

        /**
         * The system loader is tried first. Only if it fails is the library extracted from an
         * archive and loaded by absolute path. A name is recorded only after a successful load, so
         * a later call after a failure tries again.
         */
        public void loadLibrary(Context context, String sLibName) {
            HashSet<String> loadedLibraries = ((HashSet<String>) this.first);
            CacheLimiter nameMapper = (CacheLimiter) this.second;
            if (loadedLibraries.contains(sLibName)) {
                log("%s already loaded previously!", sLibName);
                return;
            }
            try {
                System.loadLibrary(sLibName);
                loadedLibraries.add(sLibName);
                log("%s (%s) was loaded normally!", sLibName, null);
                return;
            } catch (UnsatisfiedLinkError e) {
                log("Loading the library normally failed: %s", Log.getStackTraceString(e));
            }
            log("%s (%s) was not loaded normally, re-linking...", sLibName, null);
            File your_libfile = this.getLibraryFile(context, sLibName);
            // Extraction is skipped when the target file already exists; that file is then loaded
            // as it is.
            if (!your_libfile.exists()) {
                File workaroundFile = this.getLibraryFile(context, sLibName);
                String libraryName = nameMapper.mapLibraryName(sLibName);
                File parentDirectory = context.getDir("lib", 0);
                File[] workaroundLibs = parentDirectory.listFiles(new PrefixFilenameFilter(libraryName, 0));
                if (workaroundLibs != null) {
                    // Remove other copies of this library left in the directory.
                    File[] files = workaroundLibs;
                    int length2 = workaroundLibs.length;
                    int length = 0;
                    while (length < length2) {
                        File file = files[length];
                        // The target path is spared. It does not exist at this point, so every
                        // other file with the matching prefix is deleted.
                        if (!file.getAbsolutePath().equals(workaroundFile.getAbsolutePath())) {
                            try {
                                file.delete();
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }
                        }

                        ++length;
                    }
                }
                // An empty ABI list falls back to CPU_ABI, followed by CPU_ABI2 when that is set.
                String[] sups = Build.SUPPORTED_ABIS;
                String sb;
                if (sups.length <= 0) {
                    sb = Build.CPU_ABI2;
                    if (sb == null || sb.length() == 0) {
                        sups = new String[]{Build.CPU_ABI};
                    } else {
                        sups = new String[]{Build.CPU_ABI, sb};
                    }
                }
                sb = nameMapper.mapLibraryName(sLibName);
                ZipResource info = FileNameFactory.findZipResource(context, sups, sb, this);
                // If no archive holds a matching entry, the load fails here.
                if (info == null) {
                    throw new LibraryNotFoundException(sb);
                }

                // If all five attempts fail, the loop ends quietly and System.load below raises
                // the error.
                try {
                    // Up to five extraction attempts.
                    for (int attempt = 0; attempt < 5; ++attempt) {
                        log("Found %s! Extracting...", sb);
                        try {
                            // A file that cannot be created counts as a failed attempt.
                            if (!your_libfile.exists() && !your_libfile.createNewFile()) {
                                continue;
                            }
                        } catch (IOException e) {
                            continue;
                        }

                        InputStream is = null;
                        FileOutputStream os = null;
                        try {
                            is = info.zipFile.getInputStream(info.zipEntry);
                            os = new FileOutputStream(your_libfile);
                            byte[] buffer = new byte[4096];
                            // recv counts the bytes copied, so the total can be compared with the
                            // size on disk.
                            long recv = 0;
                            int read;
                            while ((read = is.read(buffer)) != -1) {
                                os.write(buffer, 0, read);
                                recv += (long) read;
                            }
                            os.flush();
                            // Sync forces the data to storage before its length is checked and the
                            // file is loaded.
                            os.getFD().sync();
                            long faLen = your_libfile.length();
                            // On a length mismatch the attempt is retried with a freshly opened
                            // stream.
                            if (recv != faLen) {
                                continue;
                            }
                        } catch (IOException e) {
                            continue;
                        } finally {
                            FileNameFactory.closeSilently(is);
                            FileNameFactory.closeSilently(os);
                        }

                        // Readable and executable by everyone so the loader can map the file;
                        // writable only by the owner.
                        your_libfile.setReadable(true, false);
                        your_libfile.setExecutable(true, false);
                        your_libfile.setWritable(true);
                        break;
                    }
                } finally {
                    // Closed whether extraction succeeded or not; the archive reference may be
                    // null.
                    ZipFile zipFile = info.zipFile;
                    if (zipFile != null) {
                        try {
                            zipFile.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            // Reached after extraction, or directly when the file already existed.
            String libPath = your_libfile.getAbsolutePath();
            System.load(libPath);
            loadedLibraries.add(sLibName);
            log("%s (%s) was re-linked!", sLibName, null);
        }

  /**
   * Kind 27 builds a description string. first is the name, second the head sentinel and third the
   * tail; head and tail start as the same empty node.
   */
  public WebBinding(String packageName) {
        this.kind = 27;
        WebBinding sentinel = new WebBinding(26);
        this.second = this.third = sentinel;
        this.first = packageName;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 27: {
                StringBuilder result = new StringBuilder(32);
                result.append((String)this.first);
                result.append('{');
                String separator = "";
                // The walk starts after the sentinel and follows third links, because the head
                // holds no entry.
                for (WebBinding node = ((WebBinding)((WebBinding)this.second).third); node != null; node = (WebBinding) node.third) {
                    Object value = node.second;
                    result.append(separator);
                    // For example, name Box with a=1 and an unnamed 2 gives Box{a=1, 2}.
                    String name = (String)node.first;
                    if (name != null) {
                        result.append(name);
                        result.append('=');
                    }
                    // Arrays are printed by content. Wrapping the array and trimming the outer
                    // brackets turns [[1, 2]] into [1, 2].
                    if (value != null && value.getClass().isArray()) {
                        String arrayString = Arrays.deepToString(new Object[]{value});
                        result.append(arrayString, 1, arrayString.length() - 1);
                    } else {
                        result.append(value);
                    }
                    separator = ", ";
                }
                result.append('}');
                return result.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Links a new node after the tail and makes it the new tail, so entries print in insertion
     * order. Only valid on a kind-27 instance.
     */
    public void appendNode(Object value, String name) {
        WebBinding node = new WebBinding(26);
        ((WebBinding)this.third).third = node;
        this.third = node;
        node.second = value;
        node.first = name;
    }

    public void addEntry(String name, boolean value) {
        // The flag is stored as its text, true or false.
        this.appendNode(String.valueOf(value), name);
    }


  
    /**
     * Poolable instances are marked and then reset by second before being offered to the pool in
     * third. The result is the pool's answer.
     */
    public boolean release(Object instance) {
              if (instance instanceof FactoryPools.Poolable) {
                  ((FactoryPools.Poolable) instance).c().a = true;
              }
              ((FactoryPools.Resetter) this.second).t(instance);
              return ((ObjectPool) this.third).release(instance);
          }

 

    /**
     * A pooled instance is reused when available. Otherwise the factory in first creates one,
     * which is logged at verbose level.
     */
    public Object acquire() {
              Object result = ((ObjectPool) this.third).acquire();
              if (result == null) {
                  result = ((FactoryPools.Factory)this.first).create();
                  if (Log.isLoggable("FactoryPools", 2)) {
                      Log.v("FactoryPools", "Created new " + result.getClass());
                  }
              }
  
              // Poolable results are unmarked, the reverse of release.
              if (result instanceof FactoryPools.Poolable) {
                  ((FactoryPools.Poolable)result).c().a = false;
              }
  
              return result;
          }
}
