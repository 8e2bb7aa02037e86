package unnamed

import android.app.Activity
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideRequestManagers {

    /**
     * Activities are bound through their application so the request manager
     * does not follow the activity's lifecycle.
     */
    fun getRequestManager(
        context: Context
    ): RequestManager {
        val requestManager = when (context) {
            is Activity -> Glide.with((context as Activity).application)
            else -> Glide.with(context)
        }

        return requestManager
    }

    fun with(context: Context): RequestManager = getRequestManager(context)
}
