/*
 * Loads an image with Glide into an ImageView and, once the bitmap arrives, makes a downscaled,
 * RenderScript-blurred copy through DelayUtils.execute, storing it in an in-memory map keyed by
 * the key string's hashCode. The Glide listener in loadBlurredInto feeds scheduleBlur.
 * scheduleBlur marks the key as pending and queues blurAndCache, which stores the result and
 * clears the mark. showCached can only display a key after blurAndCache has stored it; until then
 * it does nothing.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.annotation.FloatRange

import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syvetor.vipgift.StringDecoder

import unnamed.DelayUtils

/**
 * 图片模糊处理效果
 */
class BlurImageLoader(
    @FloatRange(
        fromInclusive = false,
        from = 0.0, to = 25.0
    ) val blurRadius: Float,  //模糊半径
    @FloatRange(
        fromInclusive = false, from = 0.0, to = 1.0
    ) val blurScale: Float//缩放比例
) {

    val keyPrefix: String
    /**
     * Keys are hashCodes, so two different strings with equal hashes share one entry; nothing in
     * this class evicts entries except clearCache.
     */
    private val bitmapCache = linkedMapOf<Int, Bitmap>()
    /**
     * Hashes of keys whose blur is queued but not finished; stops the same key being queued twice.
     */
    private val pendingKeys = linkedSetOf<Int>()

    init {
        this.keyPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Pending keys are kept, so a blur still in flight stores its result after the clear.
     */
    fun clearCache() {
        bitmapCache.clear()
    }

    /** 用Glide加载原图到[view]，加载完成后在后台生成模糊图 */
    fun loadBlurredInto(context: Context, view: ImageView, url: String) {
        Glide.with(context).asBitmap().load(url).addListener(object : RequestListener<Bitmap>{
            override fun onResourceReady(
                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                resource?.let {
                    scheduleBlur(it, key = url)
                }
                // Returning false lets Glide still put the original bitmap into the view; the blur
                // is extra work alongside it.
                return false
            }

            // On failure nothing is queued and Glide handles the error as usual.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean = false

        }).into(view)

    }

    /** 缓存以key.hashCode()为键，已在处理中或已缓存的不再重复处理 */
    fun scheduleBlur(bitmap: Bitmap, key: String) {
        if (pendingKeys.contains(key.hashCode())) {
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
            return
        }
        // A key that is already cached is ignored, so a new bitmap under the same key never
        // replaces the old blur.
        if (!bitmapCache.containsKey(key.hashCode())) {
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
            // Marked before queuing, so a second call made before the task ends returns at the
            // pending check.
            pendingKeys.add(key.hashCode())
            DelayUtils.execute {
                blurAndCache(bitmap = bitmap, loader = this@BlurImageLoader, key = key)
            }
        }
    }


    fun showCached(view:ImageView, key:String){
        // With no cached entry the view keeps whatever image it already shows.
        bitmapCache[key.hashCode()]?.let { view.setImageBitmap(it) }
    }

    companion object {
        private fun blurAndCache(bitmap: Bitmap, loader: BlurImageLoader, key: String) {
            var scaledBitmap: Bitmap = bitmap
            try {
                // Shrinks each side to one eighth, e.g. 1080x1920 becomes 135x240; a side under 4
                // pixels rounds to 0, createScaledBitmap throws, and the catch leaves the
                // full-size bitmap to be blurred.
                Bitmap.createScaledBitmap(
                    bitmap,
                    Math.round(bitmap.width * 0.125f),
                    Math.round(bitmap.height * 0.125f),
                    false
                )?.let { scaledBitmap = it }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            //scaledBitmap 再次加工成模糊效果的bitmap
           val blurredBitmap = ImageUtils.renderScriptBlur(scaledBitmap, loader.blurRadius)
            // A null blur result caches nothing.
            blurredBitmap?.let {
                loader.bitmapCache[key.hashCode()] = it
            }
            val adv = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key

            // Cleared even when nothing was cached, so a later scheduleBlur for this key tries
            // again.
            loader.pendingKeys.remove(key.hashCode())
        }

    }


}
