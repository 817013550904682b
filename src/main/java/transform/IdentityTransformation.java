package transform;

import android.content.Context;

import c2.v_2;

import java.security.MessageDigest;

import z1.h_2;

public final class IdentityTransformation<T> implements h_2<T> {

    /**
     * Holds no state, so this one shared instance serves every resource type.
     */
    public static final h_2<?> IDENTITY = new IdentityTransformation<>();

    @Override
    public v_2<T> b(Context context, v_2<T> resource, int outWidth, int outHeight) {
        // The resource comes back unchanged; context and target sizes are ignored.
        return resource;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // Do nothing.
    }
}
