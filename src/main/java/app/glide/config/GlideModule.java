/*
 * Declares one callback that receives a context, a Glide builder and a Glide instance.
 */
package app.glide.config;

import android.content.Context;

@Deprecated
public interface GlideModule {
    void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder, com.bumptech.glide.Glide glide);
}
