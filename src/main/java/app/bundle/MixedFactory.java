package app.bundle;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.bundle.p_2;
import app.bundle.q_2;

import media.timestamp.b0_2;
import media.timestamp.z_2;

import p4.a1_2;
import p4.c0_2;
import p4.d0_2;
import p4.e0_2;
import p4.i0_2;
import p4.i1_2;
import p4.k1_2;
import p4.l1_2;
import p4.r0_2;
import p4.s0_2;
import p4.v0_2;
import p4.y_2;

import q5.o0_2;

/**
 * Each method switches on type, so a single instance serves many callback interfaces. Types
 * without their own case take the default branch.
 */
public final class MixedFactory implements q_2.b_2, p4.g_2.a_2, n6.n_2.a_2, n6.n_2.b_2, n6.g_2, u4.n_2,
        g5.s_2.g_2, m5.g_2.a_2, s5.f_2.a_2, w5.i_2.a_2, LibraryVersionComponent.VersionExtractor {
    public static final MixedFactory TYPE_3 = new MixedFactory(3);
    public static final MixedFactory TYPE_4 = new MixedFactory(4);
    public static final MixedFactory TYPE_5 = new MixedFactory(5);
    public static final MixedFactory TYPE_6 = new MixedFactory(6);
    public static final MixedFactory TYPE_7 = new MixedFactory(7);
    public static final MixedFactory TYPE_8 = new MixedFactory(8);

    public static final MixedFactory TYPE_10 = new MixedFactory(10);
    public static final MixedFactory TYPE_12 = new MixedFactory(12);
    public static final MixedFactory TYPE_13 = new MixedFactory(13);
    public static final MixedFactory TYPE_14 = new MixedFactory(14);

    public static final MixedFactory TYPE_15 = new MixedFactory(15);
    public static final MixedFactory TYPE_16 = new MixedFactory(16);
    public static final MixedFactory TYPE_17 = new MixedFactory(17);
    public static final MixedFactory TYPE_18 = new MixedFactory(18);
    public static final MixedFactory TYPE_19 = new MixedFactory(19);

    public static final MixedFactory TYPE_20 = new MixedFactory(20);
    public static final MixedFactory TYPE_21 = new MixedFactory(21);

    public final int type;

    public MixedFactory(int type) {
        this.type = type;
    }

    @Override
    public boolean h(int version, int c0, int c1, int c2, int c3) {
        m5.g_2.a_2 defaultPredicate = m5.g_2.b;
        // This predicate matches no id.
        return false;
    }

    @Override
    public u4.i_2[] c() {

        switch (type) {
            case 10:
                return new u4.i_2[]{new x4.b_2()};
            case 11:
                return new u4.i_2[]{new b5.e_2(0, null, null, Collections.emptyList())};
            case 12:
                return new u4.i_2[]{new e5.a_2()};
            default:
                return new u4.i_2[]{new e5.c0_2(1, new z_2(0L), new e5.g_2(0), 112800)};
        }
    }

    @Override
    public int d(Object o) {
        g5.m_2 codecInfo = (g5.m_2) o;
        Pattern pattern = g5.s_2.a;
        String name = codecInfo.a;
        // Names starting with "OMX.google" or "c2.android" rank 1. The raw decoder ranks -1, but
        // only while b0_2.a is below 26. Everything else ranks 0.
        return (name.startsWith("OMX.google") || name.startsWith("c2.android")) ? 1 : (b0_2.a < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }

    @Override
    public void a(Object o) {
        v0_2.c_2 listener = (v0_2.c_2) o;
        int playerConstant = y_2.H;
        listener.v(p4.o_2.d(new c0_2(1), 1003));
    }

    @Override
    public Object apply(Object o) {
        switch (type) {
            case 0:
                Throwable cause = (Throwable) o;
                b4.a_2 openStoreConstant = q_2.k;
                // This always throws, keeping the timeout as the cause.
                throw new m4.a_2("Timed out while trying to open db.", cause);
            default:
                Cursor cursor = (Cursor) o;
                b4.a_2 cursorStoreConstant = q_2.k;
                // Only the first row is read. An empty result gives null rather than 0, so callers
                // can tell "no row" from a stored zero.
                if (!cursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
        }
    }

    @Override
    public p4.g_2 f(Bundle bundle) {
        try {
            // This local shadows the field. i serves as the loop index in the default branch.
            int type = this.type;
            int i = 0;
            switch (type) {
                case 2:
                    return new p4.m_2(bundle.getInt(p4.m_2.b(0), 0), bundle.getInt(p4.m_2.b(1), 0), bundle.getInt(p4.m_2.b(2), 0));
                case 4:
                    i0_2.d_2.a_2 builder = new i0_2.d_2.a_2();
                    long startValue = bundle.getLong(i0_2.d_2.b(0), 0L);
                    // The start must be non-negative. The end is either the Long.MIN_VALUE
                    // default, meaning absent, or non-negative.
                    n6.a_2.a(startValue >= 0);
                    builder.a = startValue;
                    long endValue = bundle.getLong(i0_2.d_2.b(1), Long.MIN_VALUE);
                    n6.a_2.a(endValue == Long.MIN_VALUE || endValue >= 0);
                    builder.b = endValue;
                    builder.c = bundle.getBoolean(i0_2.d_2.b(2), false);
                    builder.d = bundle.getBoolean(i0_2.d_2.b(3), false);
                    builder.e = bundle.getBoolean(i0_2.d_2.b(4), false);
                    return builder.a();
                case 5:
                    return new s0_2(bundle);
                case 6:
                    p4.g_2.a_2<a1_2> ratingCreator = a1_2.f;
                    // Integer.toString(0, 36) is "0". Rating types 0 to 3 go to their own
                    // creators. Anything else, including the -1 used when the key is missing,
                    // throws IllegalArgumentException.
                    int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                    if (ratingType != 0) {
                        if (ratingType != 1) {
                            if (ratingType != 2) {
                                if (ratingType == 3) {
                                    return (a1_2) ((com.google.android.datatransport.cct.a_2) k1_2.i).f(bundle);
                                }
                                throw new IllegalArgumentException(e.e_2.a(44, "Encountered unknown rating type: ", ratingType));
                            }
                            return (a1_2) ((p_2) i1_2.i).f(bundle);
                        }
                        return (a1_2) ((TypedFactory) r0_2.h).f(bundle);
                    }
                    return (a1_2) ((com.google.android.datatransport.cct.a_2) e0_2.i).f(bundle);
                case 7:
                    int indexValue = bundle.getInt(l1_2.b_2.g(0), 0);
                    // -9223372036854775807L is Long.MIN_VALUE + 1, used when the key is absent. A
                    // missing nested state bundle falls back to r5.a_2.l.
                    long firstTime = bundle.getLong(l1_2.b_2.g(1), -9223372036854775807L);
                    long secondTime = bundle.getLong(l1_2.b_2.g(2), 0L);
                    boolean marked = bundle.getBoolean(l1_2.b_2.g(3));
                    Bundle bundle2 = bundle.getBundle(l1_2.b_2.g(4));
                    r5.a_2 state = bundle2 != null ? (r5.a_2) ((com.google.android.datatransport.cct.a_2) r5.a_2.n).f(bundle2) : r5.a_2.l;
                    l1_2.b_2 item = new l1_2.b_2();
                    item.i(null, null, indexValue, firstTime, secondTime, state, marked);
                    return item;
                case 16:
                    p4.g_2.a_2<o0_2> groupCreator = o0_2.i;
                    p4.g_2.a_2 elementCreator = d0_2.M;
                    ArrayList elementList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                    w7.a_2<Object> emptyCollection = com.google.common.collect.r_2.g;
                    List elements = n6.b_2.b(elementCreator, elementList, w7.m_2.j);
                    // The zero-length array only sets the element type. toArray sizes the result.
                    return new o0_2((d0_2[]) elements.toArray(new d0_2[0]));
                case 19:
                    CharSequence charSequence = bundle.getCharSequence(a6.a_2.c(0));
                    if (charSequence == null) {
                        charSequence = null;
                    }

                    Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(a6.a_2.c(1));
                    if (alignment == null) {
                        alignment = null;
                    }

                    Layout.Alignment secondAlignment = (Layout.Alignment) bundle.getSerializable(a6.a_2.c(2));
                    if (secondAlignment == null) {
                        secondAlignment = null;
                    }

                    Bitmap bitmap = (Bitmap) bundle.getParcelable(a6.a_2.c(3));
                    if (bitmap == null) {
                        bitmap = null;
                    }

                    // Integer.MIN_VALUE and -3.4028235E38f, which is -Float.MAX_VALUE, mark unset
                    // values. A pair is read only when both of its keys are present. Otherwise
                    // both values stay unset.
                    int firstPairInt = Integer.MIN_VALUE;
                    float firstPairFloat = -3.4028235E38f;
                    if (bundle.containsKey(a6.a_2.c(4)) && bundle.containsKey(a6.a_2.c(5))) {
                        firstPairFloat = bundle.getFloat(a6.a_2.c(4));
                        firstPairInt = bundle.getInt(a6.a_2.c(5));
                    }
                    int singleInt = bundle.containsKey(a6.a_2.c(6)) ? bundle.getInt(a6.a_2.c(6)) : Integer.MIN_VALUE;

                    float singleFloat = bundle.containsKey(a6.a_2.c(7)) ? bundle.getFloat(a6.a_2.c(7)) : -3.4028235E38f;
                    int secondInt = bundle.containsKey(a6.a_2.c(8)) ? bundle.getInt(a6.a_2.c(8)) : Integer.MIN_VALUE;
                    int secondPairInt = Integer.MIN_VALUE;
                    float secondPairFloat = -3.4028235E38f;
                    // The float comes from key 10 and the int from key 9, the reverse of the first
                    // pair.
                    if (bundle.containsKey(a6.a_2.c(10)) && bundle.containsKey(a6.a_2.c(9))) {
                        secondPairFloat = bundle.getFloat(a6.a_2.c(10));
                        secondPairInt = bundle.getInt(a6.a_2.c(9));
                    }
                    float thirdFloat = bundle.containsKey(a6.a_2.c(11)) ? bundle.getFloat(a6.a_2.c(11)) : -3.4028235E38f;
                    float fourthFloat = bundle.containsKey(a6.a_2.c(12)) ? bundle.getFloat(a6.a_2.c(12)) : -3.4028235E38f;
                    boolean hasColor = bundle.containsKey(a6.a_2.c(13));
                    int color = bundle.containsKey(a6.a_2.c(13)) ? bundle.getInt(a6.a_2.c(13)) : -16777216;
                    // The flag only counts when a color was stored.
                    boolean colorFlag = hasColor & bundle.getBoolean(a6.a_2.c(14), false);
                    int lastInt = Integer.MIN_VALUE;
                    if (bundle.containsKey(a6.a_2.c(15))) {
                        lastInt = bundle.getInt(a6.a_2.c(15));
                    }
                    // Key 16 falls back to 0.0f, unlike the other floats.
                    return new a6.a_2(charSequence, alignment, secondAlignment, bitmap, firstPairFloat, firstPairInt, singleInt, singleFloat, secondInt, secondPairInt, secondPairFloat, thirdFloat, fourthFloat, colorFlag, color, lastInt, bundle.containsKey(a6.a_2.c(16)) ? bundle.getFloat(a6.a_2.c(16)) : 0.0f, null);
                default:
                    k6.l_2 defaultMap = k6.l_2.g;
                    p4.g_2.a_2 mapEntryCreator = k6.l_2.a_2.h;
                    ArrayList entryList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                    w7.a_2<Object> emptyEntries = com.google.common.collect.r_2.g;
                    List entries = n6.b_2.b(mapEntryCreator, entryList, w7.m_2.j);
                    // Alternating key/value slots, grown as entries are added.
                    Object[] keysAndValues = new Object[8];
                    int size = 0;
                    while (i < entries.size()) {
                        k6.l_2.a_2 entry = (k6.l_2.a_2) entries.get(i);
                        o0_2 key = entry.f;
                        int newSize = size + 1;
                        // Each entry takes two slots. The fifth entry needs 10 slots, which is
                        // more than the initial 8, so the array is copied into a larger one.
                        int required = newSize * 2;
                        if (required > keysAndValues.length) {
                            keysAndValues = Arrays.copyOf(keysAndValues, com.google.common.collect.p_2.b_2.a(keysAndValues.length, required));
                        }
                        com.google.common.collect.f_2.a(key, entry);
                        int slot = size * 2;
                        keysAndValues[slot] = key;
                        keysAndValues[slot + 1] = entry;
                        i++;
                        size = newSize;
                    }
                    // Only the first size * 2 slots are filled, which is why the count is passed
                    // along.
                    return new k6.l_2(com.google.common.collect.d0_2.h(size, keysAndValues));
            }
        } catch (Throwable thrown) {
            // Writing throw here tells the compiler this branch ends. rethrow itself never
            // returns.
            throw rethrow(thrown);
        }
    }

    @Override
    public void b(Object o) {
        ((t4.h_2.a_2) o).c();
    }

    @Override
    public void e(Object o, n6.k_2 events) {
        q4.s_2 listener = (q4.s_2) o;
    }

    @Override
    public String extract(Object o) {
        return FirebaseCommonRegistrar.a((Context) o);
    }

    @Override
    public u4.i_2[] g(Uri uri, Map map) {
        return u4.m_2.a(this, uri, map);
    }

    // Rethrows any throwable unchanged, checked ones included.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails. This lets checked exceptions escape without
        // a throws clause on f.
        throw (T) thrown;
    }
}
