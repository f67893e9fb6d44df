/*
 * Copies a text appearance style into fields once, resolves a typeface for it and applies size,
 * colour, shadow, letter spacing and typeface to a TextPaint. Both TypedArrays are read and
 * recycled in the constructor, so later calls never touch the style again. Typeface resolution
 * shares the mutable typeface and fontLoaded fields: loadTypeface tries the font resource
 * synchronously, ensureTypeface falls back to the family string or the typeface index, and
 * loadTypefaceAsync reports to a z_2 listener. updateDrawState chains these steps and then sets
 * colour and shadow.
 */
package ui.text

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import android.util.TypedValue
import com.google.android.material.R
import j0.z_2
import kotlin.jvm.internal.k_2
import y.a_2
import y.l_2

class TextAppearanceHolder(context: Context, id: Int) {
    var textSize : Float
    var textColor: ColorStateList?
    val textStyle: Int
    /**
     * Holds the value of android:typeface, which defaults to 1 and is mapped to SANS_SERIF by
     * ensureTypeface.
     */
    private val typefaceIndex: Int
    private val hasLetterSpacing: Boolean
    private val letterSpacing: Float
    private val fontFamilyResId: Int
    private val fontFamily: String?
    private val shadowColor: ColorStateList?
    private val shadowDx: Float
    private val shadowDy: Float
    private val shadowRadius: Float
    /**
     * Set to true once a load attempt has finished, whether it worked or not. From then on
     * loadTypeface returns the cached typeface without trying again.
     */
    var fontLoaded = false
    var typeface: Typeface? = null

    init {
        val appearance = context.obtainStyledAttributes(id, R.styleable.TextAppearance)
        textSize = appearance.getDimension(R.styleable.TextAppearance_android_textSize, 0f)
        textColor = g0.a_2.j(
            context, appearance,
            R.styleable.TextAppearance_android_textColor
        )
         g0.a_2.j(
            context, appearance,
            R.styleable.TextAppearance_android_textColorHint
        )
        g0.a_2.j(
            context, appearance,
            R.styleable.TextAppearance_android_textColorLink
        )
        textStyle = appearance.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL)
        typefaceIndex =
            appearance
                .getInt(R.styleable.TextAppearance_android_typeface, 1)
        var fontFamilyAttr = R.styleable.TextAppearance_android_fontFamily
        // The app-namespace fontFamily wins over android:fontFamily when set, and the chosen index
        // feeds both the resource id and the string.
        if (appearance.hasValue(R.styleable.TextAppearance_fontFamily)) {
            fontFamilyAttr = R.styleable.TextAppearance_fontFamily
        }
        fontFamilyResId = appearance.getResourceId(fontFamilyAttr, 0)
        fontFamily = appearance.getString(fontFamilyAttr)

        appearance.getBoolean(R.styleable.TextAppearance_textAllCaps, false)
        shadowColor = g0.a_2.j(
            context, appearance,
            R.styleable.TextAppearance_android_shadowColor
        )
        shadowDx = appearance.getFloat(R.styleable.TextAppearance_android_shadowDx, 0f)
        shadowDy = appearance.getFloat(R.styleable.TextAppearance_android_shadowDy, 0f)
        shadowRadius = appearance.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0f)

        appearance.recycle()

        val appearance1 = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance)
        hasLetterSpacing =
            appearance1.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing)
        letterSpacing =
            appearance1.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0f)
        appearance1.recycle()
    }

    private fun ensureTypeface() {
        // A typeface is only filled in when none is set yet, so an already loaded font is never
        // replaced.
        if (typeface == null) {
            if (fontFamily != null) {
                typeface = Typeface.create(fontFamily, textStyle)
            }
        }
        if (typeface == null) {
            // Any index outside 1 to 3 gives Typeface.DEFAULT. The chosen base is then re-created
            // with textStyle so that the bold and italic bits carry over.
            when (typefaceIndex) {
                1 -> typeface = Typeface.SANS_SERIF
                2 -> typeface = Typeface.SERIF
                3 -> typeface = Typeface.MONOSPACE
                else -> typeface = Typeface.DEFAULT
            }
            typeface = Typeface.create(typeface, textStyle)
        }
    }

    fun loadTypeface(context: Context): Typeface? {
        if (fontLoaded) {
            return typeface
        }
        if (!context.isRestricted) {
            try {
                typeface = l_2.a(context, fontFamilyResId, TypedValue(), 0 , null, false, false)
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle)
                }
            } catch (e: UnsupportedOperationException) {
                // Falls back to the attribute-based typeface below
            } catch (e: Resources.NotFoundException) {
                // Falls back to the attribute-based typeface below
            } catch (e: Exception) {
                Log.d(LOG_TAG, "Error loading font $fontFamily", e)
            }
        }
        // This runs after every outcome of the attempt above, so a missing or failed font still
        // leaves a typeface taken from fontFamily or typefaceIndex.
        ensureTypeface()
        fontLoaded = true
        return typeface
    }

    fun loadTypefaceAsync(context: Context, listenerCallback: z_2) {
        // A typeface is resolved synchronously first. A cached font resource goes through
        // loadTypeface, which also sets fontLoaded; otherwise only the fallback is used.
        if (hasFontResource(context)) {
            loadTypeface(context)
        } else {
            ensureTypeface()
        }
        val fontFamilyResId =  fontFamilyResId
        // With no font resource there is nothing to wait for, so n is called at once with the
        // current typeface and true.
        if (fontFamilyResId == 0) {
            fontLoaded = true
        }
        if (fontLoaded) {
            listenerCallback.n(typeface, true)
            return
        }
        try {
            // EffectFileCache receives this holder and the listener. In a restricted context its a
            // method gets -4 directly and no load is started.
            val fontCallback: a_2 = EffectFileCache(this, listenerCallback)
            if (context.isRestricted) {
                fontCallback.a(-4)
            } else {
                l_2.a(
                    context,  fontFamilyResId, TypedValue(),
                    0 , fontCallback, false, false)
            }
        } catch (e: Resources.NotFoundException) {
            // Both failure paths mark the load as finished, so later calls take the early return.
            // They pass m different codes: 1 for a missing resource and -3 for anything else.
            fontLoaded = true
            listenerCallback.m(1)
        } catch (e: Exception) {
            Log.d(LOG_TAG, "Error loading font $fontFamily", e)
            fontLoaded = true
            listenerCallback.m(-3)
        }
    }

    private fun hasFontResource(context: Context): Boolean {
        // Only a font that is already cached counts
        return fontFamilyResId != 0 && !context.isRestricted && l_2.a(
            context, fontFamilyResId, TypedValue(),
            0 , null, false, true
        ) != null
    }

    fun updateDrawState(context: Context, paint: TextPaint, callback: z_2) {
        applyTypefaceWithFallback(context, paint, callback)
        val textColor = this.textColor
        // The colour is picked for the paint's drawableState. A null colour list falls back to
        // black, and a null shadow colour falls back to transparent.
        val color = if (textColor != null) {
            textColor.getColorForState(paint.drawableState, textColor.defaultColor)
        } else {
            Color.BLACK
        }
        paint.color = color
        val shadowColorInt = if (shadowColor != null) {
            shadowColor.getColorForState(paint.drawableState, shadowColor.defaultColor)
        } else {
            Color.TRANSPARENT
        }
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorInt)
    }

    private fun applyTypefaceWithFallback(
        context: Context,
        paint: TextPaint,
        callback: z_2
    ) {
        // A cached font resource is applied right away. Without one, the fallback typeface is
        // applied now and loadTypefaceAsync is started with an AccountInfoDialog that wraps this
        // holder, the context, the paint and the callback.
        if (hasFontResource(context)) {
            val boldTypeface = loadTypeface(context)
            applyToPaint(context, paint, boldTypeface)
        } else {
            ensureTypeface()
            applyToPaint(context, paint, typeface)
            loadTypefaceAsync(
                context, AccountInfoDialog(this, context, paint, callback)
            )
        }
    }

    fun applyToPaint(context: Context, paint: TextPaint, typeface: Typeface?) {
        var typeface = typeface
        // When k_2.o returns non-null for the configuration and typeface, that result is used in
        // place of the passed typeface.
        val boldToApply =
            k_2.o(context.resources.configuration, typeface)
        if (boldToApply != null) {
            typeface = boldToApply
        }
        paint.typeface = typeface
        // fake holds the style bits that textStyle asks for but the typeface lacks. For example,
        // BOLD_ITALIC (3) on a BOLD typeface (1) gives 3 and not 1 = 2, so there is no fake bold
        // and a -0.25 skew for italic. The typeface must be non-null here, or the !! throws.
        val fake = textStyle and typeface!!.style.inv()
        paint.isFakeBoldText = fake and Typeface.BOLD != 0
        paint.textSkewX = if (fake and Typeface.ITALIC != 0) -0.25f else 0f
        paint.textSize = textSize
        // Without the attribute, the paint's existing letter spacing is left unchanged.
        if (hasLetterSpacing) {
            paint.letterSpacing = letterSpacing
        }
    }

    companion object {
        private const val LOG_TAG = "TextAppearance"
    }
}
