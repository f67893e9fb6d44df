package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalsavan.app.ui.regist.widget.StepView;
import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.app.ui.view.ForceFocusEditText;
import com.dalsavan.imageloader.RoundedImageView;
import com.dalsavan.social.R;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.memory.AshmemMemoryChunkPool;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imagepipeline.memory.BufferMemoryChunkPool;
import com.facebook.imagepipeline.memory.NativeMemoryChunkPool;
import com.facebook.imagepipeline.memory.PoolStatsTracker;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.datepicker.MaterialCalendar;
import com.hjq.shape.view.ShapeTextView;

import java.lang.reflect.InvocationTargetException;

import imageoptions.ImageOptions;
import imageoptions.Priority;
import imagerequest.CacheChoice;
import imagerequest.ImageRequest;
import imagerequest.RequestLevel;
import logging.Logger;
import net.lucode.hackware.magicindicator.MagicIndicator;
import pools.KeyFactory;
import resources.ColorResources;
import streams.ByteStreams;
import trim.TrimmableRegistry;
import uri.UriUtil;
import views.ViewFinder;

/**
 * One binding type serves several layouts and also non-view roles. The constructor used decides
 * what each Object slot holds, and layoutId records which arrangement is in use so getRoot can
 * pick the root.
 */
public final class FriendInviteBinding implements ViewBinding {
    public final int layoutId;

    // These slots hold views, image request settings or pool instances, depending on the constructor used.
    public Object container;

    public Object firstView;

    public Object secondView;

    public Object thirdView;

    public Object fourthView;

    public Object fifthView;

    public Object sixthView;

    public Object seventhView;

    public FriendInviteBinding() {
        this.layoutId = 18;
    }

    /**
     * Slots are filled in argument order. layoutId comes from the caller, so getRoot must agree
     * with whichever root the caller passed as viewGroup.
     */
    public FriendInviteBinding(ViewGroup viewGroup, View view, View view2, View view3, View view4, View view5, View view6, View view7, int i) {
        this.layoutId = i;
        this.container = viewGroup;
        this.firstView = view;
        this.secondView = view2;
        this.thirdView = view3;
        this.fourthView = view4;
        this.fifthView = view5;
        this.sixthView = view6;
        this.seventhView = view7;
    }

    /**
     * Unlike the constructor above, the ImageView lands in secondView and the plain views shift to
     * thirdView through seventhView. Callers reading slots must follow this order, not argument
     * position.
     */
    public FriendInviteBinding(ViewGroup viewGroup, View view, View view2, View view3, View view4, ImageView imageView, View view5, View view6, int i) {
        this.layoutId = i;
        this.container = viewGroup;
        this.firstView = view;
        this.thirdView = view2;
        this.fourthView = view3;
        this.fifthView = view4;
        this.secondView = imageView;
        this.sixthView = view5;
        this.seventhView = view6;
    }

    /**
     * In this role the slots hold pool instances. secondView, firstView, thirdView, fourthView,
     * fifthView, sixthView and seventhView start null and are created on first use from the config
     * kept in container.
     */
    public FriendInviteBinding(com.facebook.imagepipeline.memory.r_2 userMemory) {
        this.layoutId = 16;
        this.container = userMemory;
    }

    /**
     * The root LinearLayout goes to firstView, not container. getRoot case 12 relies on this.
     */
    public FriendInviteBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ConstraintLayout constraintLayout, MagicIndicator magicIndicator, TextView textView, ViewPager2 viewPager2) {
        this.layoutId = 12;
        this.firstView = linearLayout;
        this.secondView = imageView;
        this.thirdView = imageView2;
        this.fourthView = imageView3;
        this.container = constraintLayout;
        this.fifthView = magicIndicator;
        this.sixthView = textView;
        this.seventhView = viewPager2;
    }

    public FriendInviteBinding(LinearLayout linearLayout, AnimationButton animationButton, EditText editText, EditText editText2, LinearLayout linearLayout2, TextView textView, ShapeTextView shapeTextView, TextView textView2) {
        this.layoutId = 1;
        this.container = linearLayout;
        this.firstView = animationButton;
        this.secondView = editText;
        this.fourthView = editText2;
        this.fifthView = linearLayout2;
        this.sixthView = textView;
        this.thirdView = shapeTextView;
        this.seventhView = textView2;
    }

    public FriendInviteBinding(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, LinearLayout linearLayout, RoundedImageView roundedImageView2, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.layoutId = 13;
        this.container = constraintLayout;
        this.firstView = roundedImageView;
        this.thirdView = linearLayout;
        this.fourthView = roundedImageView2;
        this.secondView = imageView;
        this.fifthView = textView;
        this.sixthView = textView2;
        this.seventhView = textView3;
    }

    public FriendInviteBinding(ConstraintLayout constraintLayout, ImageView imageView, AnimationButton animationButton, LinearLayout linearLayout, TextView textView, StepView stepView, TextView textView2, ViewPager2 viewPager2) {
        this.layoutId = 3;
        this.container = constraintLayout;
        this.secondView = imageView;
        this.firstView = animationButton;
        this.thirdView = linearLayout;
        this.fourthView = textView;
        this.fifthView = stepView;
        this.sixthView = textView2;
        this.seventhView = viewPager2;
    }

    public FriendInviteBinding(RelativeLayout relativeLayout, AnimationButton animationButton, ImageView imageView, RecyclerView recyclerView, View view, TextView textView, TextView textView2, ShapeTextView shapeTextView) {
        this.layoutId = 4;
        this.container = relativeLayout;
        this.firstView = animationButton;
        this.secondView = imageView;
        this.fourthView = recyclerView;
        this.fifthView = view;
        this.sixthView = textView;
        this.seventhView = textView2;
        this.thirdView = shapeTextView;
    }

    public FriendInviteBinding(ConstraintLayout constraintLayout, TextView textView, ImageButton imageButton, ForceFocusEditText forceFocusEditText, RoundedImageView roundedImageView, ImageView imageView, ToggleButton toggleButton, View view) {
        this.layoutId = 8;
        this.container = constraintLayout;
        this.thirdView = textView;
        this.firstView = imageButton;
        this.fourthView = forceFocusEditText;
        this.fifthView = roundedImageView;
        this.secondView = imageView;
        this.sixthView = toggleButton;
        this.seventhView = view;
    }

    /**
     * The root RelativeLayout goes to firstView, while container holds a ConstraintLayout. getRoot
     * case 6 relies on this.
     */
    public FriendInviteBinding(RelativeLayout relativeLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, View view, TextView textView, TextView textView2, TextView textView3) {
        this.layoutId = 6;
        this.firstView = relativeLayout;
        this.container = constraintLayout;
        this.secondView = constraintLayout2;
        this.thirdView = constraintLayout3;
        this.fourthView = view;
        this.fifthView = textView;
        this.sixthView = textView2;
        this.seventhView = textView3;
    }

    /**
     * Each lookup runs only if every earlier one succeeded, and i always holds the id just
     * searched. When a view is missing, the exception therefore names that view's resource. Some
     * views are only checked for presence and never stored.
     */
    public static FriendInviteBinding bind(ConstraintLayout view) {
        int i = R.id.btn_more;
        TextView textView = (TextView) ViewFinder.findChildViewById(i, view);
        if (textView != null) {
            i = R.id.friend_income_tv;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(i, view);
            if (textView2 != null) {
                i = R.id.friend_spend_tv;
                TextView textView3 = (TextView) ViewFinder.findChildViewById(i, view);
                if (textView3 != null) {
                    i = R.id.imageView18;
                    if ((ImageView) ViewFinder.findChildViewById(i, view) != null) {
                        i = R.id.income_detail_recycler;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(i, view);
                        if (recyclerView != null) {
                            i = R.id.invited_btn;
                            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(i, view);
                            if (imageView2 != null) {
                                i = R.id.invited_code_tv;
                                if ((TextView) ViewFinder.findChildViewById(i, view) != null) {
                                    i = R.id.invited_details_layout;
                                    if ((ConstraintLayout) ViewFinder.findChildViewById(i, view) != null) {
                                        i = R.id.invited_num_tv;
                                        TextView textView5 = (TextView) ViewFinder.findChildViewById(i, view);
                                        if (textView5 != null) {
                                            i = R.id.linearLayout3;
                                            if ((LinearLayout) ViewFinder.findChildViewById(i, view) != null) {
                                                i = R.id.link_btn;
                                                ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(i, view);
                                                if (imageView3 != null) {
                                                    // layoutId 15 has no case in getRoot, so the default
                                                    // returns container as a ConstraintLayout. That
                                                    // matches the view passed in.
                                                    return new FriendInviteBinding(view, textView, textView2, textView3, recyclerView, imageView2, textView5, imageView3, 15);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FriendInviteBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated without a parent and not attached, so the caller must add
        // getRoot() to a hierarchy itself.
        View inflate = layoutInflater.inflate(R.layout.dialog_private_image, null, false);
        int i = com.dalsavan.common.R.id.button;
        TextView textView = (TextView) ViewFinder.findChildViewById(i, inflate);
        if (textView != null) {
            i = R.id.close_button;
            ImageButton imageButton = (ImageButton) ViewFinder.findChildViewById(i, inflate);
            if (imageButton != null) {
                i = R.id.edit_text;
                ForceFocusEditText forceFocusEditText = (ForceFocusEditText) ViewFinder.findChildViewById(i, inflate);
                if (forceFocusEditText != null) {
                    i = R.id.imageView;
                    RoundedImageView roundedImageView = (RoundedImageView) ViewFinder.findChildViewById(i, inflate);
                    if (roundedImageView != null) {
                        i = R.id.ivPlay;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(i, inflate);
                        if (imageView != null) {
                            i = R.id.rightButton;
                            if ((ImageView) ViewFinder.findChildViewById(i, inflate) != null) {
                                i = R.id.textView1;
                                if ((TextView) ViewFinder.findChildViewById(i, inflate) != null) {
                                    i = R.id.textView2;
                                    if ((TextView) ViewFinder.findChildViewById(i, inflate) != null) {
                                        i = R.id.toggleButton;
                                        ToggleButton toggleButton = (ToggleButton) ViewFinder.findChildViewById(i, inflate);
                                        if (toggleButton != null) {
                                            i = R.id.view6;
                                            View view = ViewFinder.findChildViewById(i, inflate);
                                            if (view != null) {
                                                // The inflated root is cast to ConstraintLayout, so
                                                // the layout's top element must be one. layoutId 8
                                                // makes getRoot return container.
                                                return new FriendInviteBinding((ConstraintLayout) inflate, textView, imageButton, forceFocusEditText, roundedImageView, imageView, toggleButton, view);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Starts from the defaults: full fetch, default options and cache choice, and high priority.
     */
    public static FriendInviteBinding fromUri(Uri uri) {
        FriendInviteBinding userMemory = new FriendInviteBinding();
        userMemory.container = null;
        userMemory.firstView = RequestLevel.FULL_FETCH;
        userMemory.secondView = null;
        userMemory.thirdView = null;
        userMemory.fourthView = ImageOptions.DEFAULTS;
        userMemory.fifthView = CacheChoice.DEFAULT;
        userMemory.sixthView = Priority.HIGH;
        userMemory.seventhView = null;
        // Throws NullPointerException for a null uri before any slot takes it.
        uri.getClass();
        userMemory.container = uri;
        return userMemory;
    }

    /**
     * Only the source is validated here. The other slots pass to ImageRequest as they are,
     * including nulls.
     */
    public ImageRequest build() {
        if (((Uri) this.container) == null) {
            throw new ImageRequestBuilder.BuilderException("Source must be set!");
        }
        if ("res".equals(UriUtil.getScheme((Uri) this.container))) {
            if (!((Uri) this.container).isAbsolute()) {
                throw new ImageRequestBuilder.BuilderException("Resource URI path must be absolute.");
            }
            if (((Uri) this.container).getPath().isEmpty()) {
                throw new ImageRequestBuilder.BuilderException("Resource URI must not be empty");
            }
            try {
                Integer.parseInt(((Uri) this.container).getPath().substring(1));
            } catch (NumberFormatException e) {
                throw new ImageRequestBuilder.BuilderException("Resource URI path must be a resource id.");
            }
        }
        if ("asset".equals(UriUtil.getScheme((Uri) this.container)) && !((Uri) this.container).isAbsolute()) {
            throw new ImageRequestBuilder.BuilderException("Asset URI path must be absolute.");
        }
        return new ImageRequest(this);
    }

    /**
     * The pool is built once and cached in secondView, so later changes to the config's type
     * string have no effect. container must be the config from the pool constructor.
     */
    public BitmapPool getBitmapPool() {
        if (((BitmapPool) this.secondView) == null) {
            com.facebook.imagepipeline.memory.r_2 config = (com.facebook.imagepipeline.memory.r_2) this.container;
            int i = -1;
            // A null type string makes this switch throw NullPointerException. An unrecognised
            // string leaves i at -1, which takes the same path as "legacy" and uses the configured
            // params.
            switch (config.i) {
                case "dummy":
                    i = 0;
                    break;
                case "dummy_with_tracking":
                    i = 1;
                    break;
                case "experimental":
                    i = 2;
                    break;
                case "legacy":
                    i = 4;
                    break;
                case "legacy_default_params":
                    i = 3;
                    break;
            }
            if (i == 0) {
                this.secondView = new KeyFactory();
            } else if (i == 1) {
                this.secondView = new com.dalsavan.app.ui.regist.widget.TypedHolder(1);
            } else if (i != 2) {
                com.facebook.imagepipeline.memory.q_2 statsTracker = config.b;
                TrimmableRegistry memoryTrimmableRegistry = config.d;
                if (i != 3) {
                    com.facebook.imagepipeline.memory.s_2 poolParams = config.a;
                    this.secondView = new com.facebook.imagepipeline.memory.h_2(memoryTrimmableRegistry, poolParams, statsTracker);
                } else {
                    // "legacy_default_params" ignores the configured pool params
                    com.facebook.imagepipeline.memory.s_2 defaultParams = com.facebook.imagepipeline.memory.j_2.a();
                    this.secondView = new com.facebook.imagepipeline.memory.h_2(memoryTrimmableRegistry, defaultParams, statsTracker);
                }
            } else {
                // The experimental pool uses a fresh default stats tracker rather than config.b,
                // and takes its size limit from config.j.
                com.facebook.imagepipeline.memory.q_2 defaultTracker = com.facebook.imagepipeline.memory.q_2.c();
                int maxSize = config.j;
                androidx.media3.common.util.t_2 bitmapPool = new androidx.media3.common.util.t_2(0);
                bitmapPool.c = new com.facebook.imagepipeline.memory.e_2();
                bitmapPool.a = maxSize;
                bitmapPool.d = defaultTracker;
                this.secondView = bitmapPool;
            }
        }
        return (BitmapPool) this.secondView;
    }

    /**
     * The factory is cached in fifthView after the first successful call. A later call with a
     * different chunk type still returns the first factory and never throws for an invalid type.
     */
    public PooledByteBufferFactory getPooledByteBufferFactory(int i) {
        if (((com.facebook.imagepipeline.memory.e_2) this.fifthView) == null) {
            com.facebook.imagepipeline.memory.r_2 config = (com.facebook.imagepipeline.memory.r_2) this.container;
            com.facebook.imagepipeline.memory.q_2 statsTracker = config.f;
            com.facebook.imagepipeline.memory.s_2 poolParams = config.e;
            TrimmableRegistry memoryTrimmableRegistry = config.d;
            com.facebook.imagepipeline.memory.n chunkPool;
            // Each chunk type keeps its own cached pool slot: type 0 uses fourthView, type 1 uses
            // thirdView and type 2 uses firstView.
            if (i == 0) {
                if (((com.facebook.imagepipeline.memory.n) this.fourthView) == null) {
                    // All three pools are built reflectively with the same constructor signature.
                    // Any reflection failure leaves the slot null, so the next call tries again.
                    try {
                        if (false) {
                            throw (ClassNotFoundException) null;
                        }
                        Class[] parameterTypes = {MemoryTrimmableRegistry.class, com.facebook.imagepipeline.memory.s_2.class, PoolStatsTracker.class};
                        this.fourthView = (com.facebook.imagepipeline.memory.n) NativeMemoryChunkPool.class.getConstructor(parameterTypes).newInstance(memoryTrimmableRegistry, poolParams, statsTracker);
                    } catch (ClassNotFoundException e) {
                        // Only type 0 failures are logged. Types 1 and 2 fail silently.
                        Logger.log("PoolFactory", "", e);
                        this.fourthView = null;
                    } catch (IllegalAccessException e) {
                        Logger.log("PoolFactory", "", e);
                        this.fourthView = null;
                    } catch (InstantiationException e) {
                        Logger.log("PoolFactory", "", e);
                        this.fourthView = null;
                    } catch (NoSuchMethodException e) {
                        Logger.log("PoolFactory", "", e);
                        this.fourthView = null;
                    } catch (InvocationTargetException e) {
                        Logger.log("PoolFactory", "", e);
                        this.fourthView = null;
                    }
                }
                chunkPool = (com.facebook.imagepipeline.memory.n) this.fourthView;
            } else if (i != 1) {
                if (i == 2) {
                    if (((com.facebook.imagepipeline.memory.n) this.firstView) == null) {
                        try {
                            if (false) {
                                throw (ClassNotFoundException) null;
                            }
                            Class[] parameterTypes2 = {MemoryTrimmableRegistry.class, com.facebook.imagepipeline.memory.s_2.class, PoolStatsTracker.class};
                            this.firstView = (com.facebook.imagepipeline.memory.n) AshmemMemoryChunkPool.class.getConstructor(parameterTypes2).newInstance(memoryTrimmableRegistry, poolParams, statsTracker);
                        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
                            this.firstView = null;
                        }
                    }
                    chunkPool = (com.facebook.imagepipeline.memory.n) this.firstView;
                } else {
                    throw new IllegalArgumentException("Invalid MemoryChunkType");
                }
            } else {
                if (((com.facebook.imagepipeline.memory.n) this.thirdView) == null) {
                    try {
                        if (false) {
                            throw (ClassNotFoundException) null;
                        }
                        Class[] parameterTypes3 = {MemoryTrimmableRegistry.class, com.facebook.imagepipeline.memory.s_2.class, PoolStatsTracker.class};
                        this.thirdView = (com.facebook.imagepipeline.memory.n) BufferMemoryChunkPool.class.getConstructor(parameterTypes3).newInstance(memoryTrimmableRegistry, poolParams, statsTracker);
                    } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
                        this.thirdView = null;
                    }
                }
                chunkPool = (com.facebook.imagepipeline.memory.n) this.thirdView;
            }
            // chunkPool may be null here if construction failed. The message carries the requested
            // type, for example "failed to get pool for chunk type: 2".
            com.facebook.login.K_2.m(chunkPool, "failed to get pool for chunk type: " + i);
            // This also creates the byte array pool if it does not exist yet, so the config's
            // slots for that pool are read here too.
            this.fifthView = new com.facebook.imagepipeline.memory.e_2(chunkPool, getByteArrayPool());
        }
        return (com.facebook.imagepipeline.memory.e_2) this.fifthView;
    }

    /**
     * Cached in sixthView. The underlying chunk pool in seventhView is created at most once and
     * shared by this stream helper.
     */
    public ByteStreams getByteArrayPool() {
        if (((ByteStreams) this.sixthView) == null) {
            if (((com.facebook.imagepipeline.memory.m_2) this.seventhView) == null) {
                com.facebook.imagepipeline.memory.r_2 config = (com.facebook.imagepipeline.memory.r_2) this.container;
                com.facebook.imagepipeline.memory.s_2 bucketPoolParams = config.g;
                com.facebook.imagepipeline.memory.q_2 statsTracker = config.h;
                TrimmableRegistry memoryTrimmableRegistry = config.d;
                this.seventhView = new com.facebook.imagepipeline.memory.m_2(memoryTrimmableRegistry, bucketPoolParams, statsTracker);
            }
            com.facebook.imagepipeline.memory.m_2 poolChunkPool = (com.facebook.imagepipeline.memory.m_2) this.seventhView;
            ByteStreams byteArrayPool = new ByteStreams();
            com.facebook.login.K_2.f(true);
            // Fixed at 16384 bytes (16 KiB) per buffer, independent of the config.
            byteArrayPool.bufferSize = 16384;
            byteArrayPool.byteArrayPool = poolChunkPool;
            this.sixthView = byteArrayPool;
        }
        return (ByteStreams) this.sixthView;
    }

    @Override
    public View getRoot() {
        // Layouts 6 and 12 keep their root in firstView and every other layout keeps it in
        // container. Ids 15 to 18 fall to the default. For the pool, calendar and image request
        // roles the default cast throws ClassCastException unless container is null.
        switch (this.layoutId) {
            case 0:
                return (ConstraintLayout) this.container;
            case 1:
                return (LinearLayout) this.container;
            case 2:
                return (LinearLayout) this.container;
            case 3:
                return (ConstraintLayout) this.container;
            case 4:
                return (RelativeLayout) this.container;
            case 5:
                return (ConstraintLayout) this.container;
            case 6:
                return (RelativeLayout) this.firstView;
            case 7:
                return (ConstraintLayout) this.container;
            case 8:
                return (ConstraintLayout) this.container;
            case 9:
                return (LinearLayout) this.container;
            case 10:
                return (ConstraintLayout) this.container;
            case 11:
                return (LinearLayout) this.container;
            case 12:
                return (LinearLayout) this.firstView;
            case 13:
                return (ConstraintLayout) this.container;
            case 14:
                return (ConstraintLayout) this.container;
            default:
                return (ConstraintLayout) this.container;
        }
    }

    /**
     * Reads the calendar's style attributes into slots. container holds day, sixthView dayInvalid,
     * firstView daySelected, secondView dayToday, thirdView year, fourthView yearSelected,
     * fifthView yearToday, and seventhView a Paint for the range fill.
     */
    public FriendInviteBinding(Context context) {
        this.layoutId = 17;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(com.google.common.util.concurrent.p_2.n(com.google.android.material.R.attr.materialCalendarStyle, context, MaterialCalendar.class.getCanonicalName()).data, com.google.android.material.R.styleable.MaterialCalendar);
        // A missing style attribute yields resource id 0, which is passed on unchanged.
        this.container = androidx.media3.exoplayer.trackselection.s_2.a(context, obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_dayStyle, 0));
        this.sixthView = androidx.media3.exoplayer.trackselection.s_2.a(context, obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        this.firstView = androidx.media3.exoplayer.trackselection.s_2.a(context, obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_daySelectedStyle, 0));
        this.secondView = androidx.media3.exoplayer.trackselection.s_2.a(context, obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_dayTodayStyle, 0));
        ColorStateList rangeFillColor = ColorResources.getColorStateList(context, obtainStyledAttributes, com.google.android.material.R.styleable.MaterialCalendar_rangeFillColor);
        this.thirdView = androidx.media3.exoplayer.trackselection.s_2.a(context, obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearStyle, 0));
        this.fourthView = androidx.media3.exoplayer.trackselection.s_2.a(context, obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        this.fifthView = androidx.media3.exoplayer.trackselection.s_2.a(context, obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearTodayStyle, 0));
        Paint paint = new Paint();
        this.seventhView = paint;
        // Only the default colour of the range fill list is used, so state-specific colours are
        // dropped.
        paint.setColor(rangeFillColor.getDefaultColor());
        // Must come after every read, because a recycled TypedArray cannot be read again.
        obtainStyledAttributes.recycle();
    }
}
