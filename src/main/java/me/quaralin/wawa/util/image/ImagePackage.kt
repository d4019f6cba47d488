/*
 * Extension that applies a circle-crop transformation to a Glide request using the shared bitmap
 * pool, returning the same builder for chaining.
 */
package me.quaralin.wawa.util.image

import android.content.Context

import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.Glide

import jp.wasabeef.glide.transformations.CropCircleTransformation

/**
 * Extension to simplify round cropping for image.
 */
fun <T> DrawableRequestBuilder<T>.circleCrop(context: Context): DrawableRequestBuilder<T> {
    val glide = Glide.get(context)
    // The pool comes from the app-wide Glide instance.
    val bitmapPool = glide.bitmapPool
    bitmapTransform(CropCircleTransformation(bitmapPool))
    return this
}
