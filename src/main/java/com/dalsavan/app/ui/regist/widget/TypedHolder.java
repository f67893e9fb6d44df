package com.dalsavan.app.ui.regist.widget;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.F0_2;
import androidx.core.view.F_2;
import androidx.core.view.I0;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.X_2;

import com.bumptech.glide.load.engine.v_2;
import com.contrarywind.listener.OnItemSelectedListener;
import com.facebook.common.internal.Predicate;
import com.facebook.common.references.CloseableReference$LeakHandler;
import com.facebook.imagepipeline.cache.MemoryCacheTracker;
import com.facebook.imagepipeline.debug.CloseableReferenceLeakTracker;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.soloader.o_2;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.material.animation.TransformationCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.shadow.ShadowViewDelegate;
import com.google.common.collect.u_2;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * One class behind several callback interfaces: type picks the role and target holds the object it
 * acts on, so a mismatched pair throws ClassCastException.
 */
public final class TypedHolder implements OnItemSelectedListener, BitmapPool, TransformationCallback, ShadowViewDelegate, OnApplyWindowInsetsListener, ObjectConstructor, MemoryCacheTracker, CloseableReference$LeakHandler, Predicate {
    public final int type;
    public final Object target;

    /**
     * Layout: a version byte that must be 1, a signed int count, then count pairs of UTF strings.
     * A negative count throws; 0 gives an empty array; a truncated file throws EOFException.
     */
    public static final TypedHolder readManifest(RandomAccessFile randomAccessFile) throws IOException {
        if (randomAccessFile.readByte() != 1) {
            throw new RuntimeException("wrong dso manifest version");
        }
        int libraryCount = randomAccessFile.readInt();
        if (libraryCount >= 0) {
            o_2[] managedShareds = new o_2[libraryCount];
            for (int i = 0; i < libraryCount; i++) {
                managedShareds[i] = new o_2(randomAccessFile.readUTF(), randomAccessFile.readUTF());
            }
            return new TypedHolder((Object) managedShareds, 2);
        }
        throw new RuntimeException("illegal number of shared libraries");
    }

    /**
     * Target must be a Type. EnumSet<Color> gives EnumSet.noneOf(Color.class); a raw EnumSet or a
     * non-Class argument throws JsonIOException.
     */
    @Override // com.google.gson.internal.ObjectConstructor
    public final Object H() {
        Type type = (Type) this.target;
        if (type instanceof ParameterizedType) {
            Type argType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argType instanceof Class) {
                return EnumSet.noneOf((Class) argType);
            }
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        throw new JsonIOException("Invalid EnumSet type: " + type.toString());
    }

    /**
     * These three tracker callbacks have no effect.
     */
    @Override // com.facebook.imagepipeline.cache.MemoryCacheTracker
    public final void a(Object obj) {
    }

    @Override // com.facebook.imagepipeline.cache.MemoryCacheTracker
    public final void g(Object obj) {
    }

    @Override // com.facebook.imagepipeline.cache.MemoryCacheTracker
    public final void d(Object obj) {
    }

    /**
     * Target must be the FigureDialog; the wheel index must be below heights.size().
     */
    @Override // com.contrarywind.listener.OnItemSelectedListener
    public final void e(int i) {
        ((FigureDialog) this.target).selectedHeight = (String) ((FigureDialog) this.target).heights.get(i);
    }

    /**
     * RGB_565 takes 2 bytes per pixel, so a 1 x ceil(i / 2) bitmap holds at least i bytes: i =
     * 1000 gives 1 x 500, i = 7 gives 1 x 4. Each bitmap stays in the target set until release.
     */
    @Override // com.facebook.imagepipeline.memory.BitmapPool
    public final Object get(int i) {
        Bitmap bitmap = Bitmap.createBitmap(1, (int) Math.ceil(i / 2.0d), Bitmap.Config.RGB_565);
        ((Set) this.target).add(bitmap);
        return bitmap;
    }

    /**
     * Always returns false; getClass only makes a null target throw.
     */
    @Override
    public final boolean m() {
        ((CloseableReferenceLeakTracker) this.target).getClass();
        return false;
    }

    /**
     * Types 6 and 8 build their own target; every other code gets a set keyed by identity, so
     * membership goes by reference.
     */
    public TypedHolder(int i) {
        this.type = i;
        switch (i) {
            case 6:
                this.target = u_2.a();
                return;
            case 8:
                this.target = new m0.d_2();
                return;
            default:
                this.target = Collections.newSetFromMap(new IdentityHashMap<>());
                return;
        }
    }

    public final void setFabBackground(Drawable drawable) {
        if (drawable != null) {
            FloatingActionButton.c((FloatingActionButton) this.target, drawable);
        }
    }

    public TypedHolder(v_2 databaseResultList) {
        this.type = 12;
        this.target = (zzu) databaseResultList.b;
    }

    /**
     * Every type code stores the argument as is; only later methods switch on type.
     */
    public TypedHolder(Object set, int v) {
        this.type = v;
        switch (this.type) {
            case 2:
                this.target = set;
                return;
            case 3:
                this.target = set;
                return;
            case 4:
                this.target = set;
                return;
            case 5:
                this.target = set;
                return;
            case 6:
                this.target = set;
                return;
            case 7:
                this.target = set;
                return;
            case 8:
                this.target = set;
                return;
            case 9:
                this.target = set;
                return;
            case 10:
                this.target = set;
                return;
            default:
                this.target = set;
                return;
        }
    }

    /**
     * The null check comes first, then the bitmap leaves the tracking set before it is recycled;
     * do not use it afterwards.
     */
    @Override // com.facebook.imagepipeline.memory.BitmapPool
    public final void release(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        bitmap.getClass();
        ((Set) this.target).remove(bitmap);
        bitmap.recycle();
    }

    /**
     * Completes only once: the first call stores the error and wakes threads waiting on the lock;
     * any later call throws IllegalStateException. Check and set both run under that lock.
     */
    public final void setError(Exception exc) {
        m0.d_2 future = (m0.d_2) this.target;
        synchronized (future.a) {
            if (!future.b) {
                future.b = true;
                future.e = exc;
                future.a.notifyAll();
                future.e();
            } else {
                throw new IllegalStateException("Cannot set the error on a completed task.");
            }
        }
    }

    /**
     * A null value and a null throwable are reported as "<value is null>" and an empty stack.
     */
    @Override // com.facebook.common.references.CloseableReference$LeakHandler
    public final void l(Q2.b_2 refCountedReference, Throwable th) {
        ((CloseableReferenceLeakTracker) this.target).getClass();
        Object value = refCountedReference.a();
        String typeName = value != null ? value.getClass().getName() : "<value is null>";
        Integer selfHash = Integer.valueOf(System.identityHashCode(this));
        Integer referenceHash = Integer.valueOf(System.identityHashCode(refCountedReference));
        String stackTrace;
        if (th == null) {
            stackTrace = "";
        } else {
            StringWriter writer = new StringWriter();
            th.printStackTrace(new PrintWriter(writer));
            stackTrace = writer.toString();
        }
        N2.a_2.h("Fresco", "Finalized without closing: %x %x (type = %s).\nStack:\n%s", selfHash, referenceHash, typeName, stackTrace);
    }

    /**
     * Type 5 treats target as a ScrimInsetsFrameLayout; every other type as an AppBarLayout.
     */
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final I0 onApplyWindowInsets(View view, I0 insets) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 5:
                ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) obj;
                if (scrimInsetsFrameLayout.b == null) {
                    scrimInsetsFrameLayout.b = new Rect();
                }
                scrimInsetsFrameLayout.b.set(insets.b(), insets.d(), insets.c(), insets.a());
                scrimInsetsFrameLayout.e(insets);
                F0_2 insetsImpl = insets.a;
                scrimInsetsFrameLayout.setWillNotDraw(insetsImpl.k().equals(androidx.core.graphics.f_2.e) || scrimInsetsFrameLayout.a == null);
                WeakHashMap weakHashMap = X_2.a;
                F_2.k(scrimInsetsFrameLayout);
                return insetsImpl.c();
            default:
                AppBarLayout appBarLayout = (AppBarLayout) obj;
                appBarLayout.getClass();
                WeakHashMap viewMap = X_2.a;
                I0 newInsets = F_2.b(appBarLayout) ? insets : null;
                // The stored insets change, and layout is requested, only when this check returns
                // false; the incoming insets are returned either way.
                if (!D.a_2.a(appBarLayout.g, newInsets)) {
                    appBarLayout.g = newInsets;
                    appBarLayout.setWillNotDraw(!(appBarLayout.v != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
        }
    }
}
