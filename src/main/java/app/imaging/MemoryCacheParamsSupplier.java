/*
 * Supplies Fresco memory cache limits sized from the VM's maximum heap: 1 MiB below 16 MiB, 2 MiB
 * below 32 MiB, otherwise 4 MiB, with a single entry capped at one eighth of that. For example, a
 * 256 MiB heap gives a 4 MiB cache with 512 KiB entries, and entry counts are unbounded.
 */
package app.imaging;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

import java.util.concurrent.TimeUnit;

public final class MemoryCacheParamsSupplier implements Supplier {
   public static final long evictionDelayMillis;

   static {
      evictionDelayMillis = TimeUnit.MINUTES.toMillis(5L);
   }

   @Override
   public final Object get() {
      int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
      int maxCacheSize;
      if (maxMemory < 16777216) {
         maxCacheSize = 1048576;
      } else if (maxMemory < 33554432) {
         maxCacheSize = 2097152;
      } else {
         maxCacheSize = 4194304;
      }
      int maxEntrySize = maxCacheSize / 8;
      return new MemoryCacheParams(maxCacheSize, Integer.MAX_VALUE, maxCacheSize, Integer.MAX_VALUE, maxEntrySize, evictionDelayMillis);
   }
}
