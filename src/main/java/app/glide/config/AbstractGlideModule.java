/*
 * Supplies an empty applyOptions, so subclasses of this GlideModule base only override it when
 * they need to change the builder.
 */
package app.glide.config;

import android.content.Context;

public abstract class AbstractGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder, com.bumptech.glide.Glide glide) {

    }
}
