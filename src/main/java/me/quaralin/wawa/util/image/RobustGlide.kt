/*
 * Builds Glide-backed loaders from a Context or FragmentActivity. String URLs are wrapped in
 * RobustDrawableTypeRequest to allow a secondary fallback URL, while File loads go directly to
 * Glide.
 */
package me.quaralin.wawa.util.image

import android.content.Context
import android.support.v4.app.FragmentActivity

import com.bumptech.glide.DrawableTypeRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import java.io.File

class RobustGlide(private val manager: RequestManager, private val context: Context) {

    private
    val glide: Glide

    init {
        glide = Glide.get(context)
    }

    fun load(file: File): DrawableTypeRequest<File> {
        return manager.load(file)
    }

    /**
     * Single-URL form: no fallback, so into attaches only the caller listener.
     */
    fun load(string: String): RobustDrawableTypeRequest {
        return load(string, null)
    }

    fun load(mainUrl: String?, secondaryUrl: String?): RobustDrawableTypeRequest {
        if (mainUrl != null)
            return RobustDrawableTypeRequest(manager.load(mainUrl), secondaryUrl, context)
        // A null main URL becomes an empty-string model, so a wrapper is still returned and the
        // secondary URL is kept.
        return RobustDrawableTypeRequest(manager.load(""), secondaryUrl, context)
    }

    companion object {

        @JvmStatic
        fun with(context: Context): RobustGlide {
            return RobustGlide(Glide.with(context), context)
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): RobustGlide {
            // This overload lets Glide tie requests to the activity lifecycle.
            return RobustGlide(Glide.with(fragmentActivity), fragmentActivity)
        }
    }
}
