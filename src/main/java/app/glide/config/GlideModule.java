package app.glide.config;

import android.content.Context;

/**
 * Kept deprecated. Implementers receive the context and both passed-in objects in one hook.
 */
@Deprecated
public interface GlideModule {
    void applyOptions(Context context, com.bumptech.glide.b_2 builder, com.bumptech.glide.e_2 glide);
}
