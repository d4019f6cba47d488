/*
 * Wraps a Glide string request so that a failed load of the main URL is retried once with an
 * optional secondary URL. The option methods pass straight to the wrapped request and return this
 * for chaining. They must be called before into, which attaches the retry listener and starts the
 * load. The fallback clones the main request, so it keeps every option set before the failure.
 */
package me.quaralin.wawa.util.image

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.DrawableTypeRequest
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class RobustDrawableTypeRequest(val mainRequest: DrawableTypeRequest<String>, val secondaryUrl: String?,
                                private val context: Context) {

    var requestListener: RequestListener<in String, GlideDrawable>? = null
        private set

    fun skipMemoryCache(skip:Boolean): RobustDrawableTypeRequest {
        mainRequest.skipMemoryCache(skip)
        return this;
    }

    fun fitCenter(): RobustDrawableTypeRequest {
        mainRequest.fitCenter()
        return this;
    }

    fun circleCrop(): RobustDrawableTypeRequest {
        mainRequest.circleCrop(context)
        return this;
    }

    fun placeholder(resourceId: Int): RobustDrawableTypeRequest {
        mainRequest.placeholder(resourceId)
        return this;
    }

    fun centerCrop(): RobustDrawableTypeRequest {
        mainRequest.centerCrop()
        return this;
    }

    fun diskCacheStrategy(strategy: DiskCacheStrategy): RobustDrawableTypeRequest {
        mainRequest.diskCacheStrategy(strategy)
        return this;
    }

    /**
     * A null view gives null and starts no load; otherwise the lambda sends the request to that
     * view.
     */
    fun into(view: ImageView?): Target<GlideDrawable>? = view?.let { imageView -> into { it.into(imageView) } }

    private fun into(into: (DrawableRequestBuilder<String>) -> Target<GlideDrawable>): Target<GlideDrawable> {
        // With no secondary URL, the caller listener is attached and no retry happens.
        if (secondaryUrl == null)
            mainRequest.listener(requestListener)
        else
            mainRequest.listener(object : RequestListener<String, GlideDrawable> {
                // if the main url fails to load, retry with the secondary url
                override fun onException(e: Exception?, model: String, target: Target<GlideDrawable>,
                                         isFirstResource: Boolean): Boolean {
                    // The clone keeps placeholder, crop and cache settings. Its listener is
                    // replaced with the caller listener, so a failure of the secondary URL does
                    // not retry again. It loads into the same target through the same lambda.
                    into(mainRequest.clone().listener(requestListener).load(secondaryUrl))
                    // Returning true tells Glide the failure is handled.
                    return true
                }

                override fun onResourceReady(resource: GlideDrawable, model: String, target: Target<GlideDrawable>,
                                             isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                    // Success is forwarded to the caller listener; false when there is none, so
                    // Glide sets the drawable on the target itself.
                    return requestListener?.onResourceReady(resource, model, target, isFromMemoryCache,
                            isFirstResource) ?: false
                }
            })

        return into(mainRequest)
    }
}
