package app.bundle;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.bundle.p_2;
import app.bundle.q_2;

import p4.i0_2;
import p4.j0_2;
import p4.l1_2;
import p4.m1_2;
import p4.r0_2;
import p4.v0_2;

import q5.g0_2;
import q5.o0_2;

/**
 * Each method switches on type, so a single instance serves many callback interfaces. Types
 * without their own case take the default branch.
 */
public final class TypedFactory implements q_2.b_2, n6.n_2.a_2, p4.g_2.a_2, n6.g_2, u4.n_2,
        m5.g_2.a_2, LibraryVersionComponent.VersionExtractor {
    public static final TypedFactory TYPE_0 = new TypedFactory(0);

    public static final TypedFactory TYPE_1 = new TypedFactory(1);
    public static final TypedFactory TYPE_2 = new TypedFactory(2);
    public static final TypedFactory TYPE_3 = new TypedFactory(3);
    public static final TypedFactory TYPE_4 = new TypedFactory(4);
    public static final TypedFactory TYPE_5 = new TypedFactory(5);
    public static final TypedFactory TYPE_6 = new TypedFactory(6);
    public static final TypedFactory TYPE_8 = new TypedFactory(8);

    public static final TypedFactory TYPE_10 = new TypedFactory(10);
    public static final TypedFactory TYPE_11 = new TypedFactory(11);
    public static final TypedFactory TYPE_12 = new TypedFactory(12);

    public static final TypedFactory TYPE_13 = new TypedFactory(13);
    public static final TypedFactory TYPE_14 = new TypedFactory(14);
    public static final TypedFactory TYPE_15 = new TypedFactory(15);
    public static final TypedFactory TYPE_16 = new TypedFactory(16);
    public static final TypedFactory TYPE_18 = new TypedFactory(18);

    public final int type;

    public TypedFactory(int type) {
        this.type = type;
    }

    @Override
    public u4.i_2[] c() {
        switch (type) {
            case 10:
                return new u4.i_2[]{new w4.b_2(0)};
            case 12:
                return new u4.i_2[]{new c5.c_2()};
            default:
                return new u4.i_2[]{new e5.w_2()};
        }
    }

    @Override
    public Object apply(Object o) {
        switch (type) {
            case 0:
                SQLiteDatabase database = (SQLiteDatabase) o;
                b4.a_2 queryStoreConstant = q_2.k;
                String sql1 = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";


                // DISTINCT lists each context once, however many events point at it. Contexts with
                // no events are left out. The empty argument array fits a query with no
                // placeholders. Each row is then mapped by case 1 of this method.
                return (List) q_2.m(database.rawQuery(sql1, new String[0]), TYPE_1);
            case 1:
                Cursor contextCursor = (Cursor) o;

                b4.a_2 contextStoreConstant = q_2.k;
                ArrayList arrayList = new ArrayList();
                while (contextCursor.moveToNext()) {
                    e4.j_2.a_2 contextBuilder = e4.j_2.a();

                    // Column indexes follow the SELECT order of case 0: 1 is backend_name, 2 is
                    // priority and 3 is extras. Column 0 is not read.
                    contextBuilder.b(contextCursor.getString(1));
                    contextBuilder.c(o4.a_2.b(contextCursor.getInt(2)));


                    byte[] decode;
                    String string = contextCursor.getString(3);
                    // A null extras column stays null instead of being decoded. Base64 flag 0 is
                    // the default decoding mode.
                    if (string == null) {
                        decode = null;
                    } else {
                        decode = Base64.decode(string, 0);
                    }

                    e4.c_2.b_2 builderImpl = (e4.c_2.b_2) contextBuilder;
                    builderImpl.b = decode;
                    arrayList.add(builderImpl.a());
                }
                return arrayList;
            default:
                Cursor cursor = (Cursor) o;

                b4.a_2 blobStoreConstant = q_2.k;
                // Concatenates the blob of every row into one array.
                ArrayList blobs = new ArrayList();
                // Rows of 3 and 5 bytes give an 8-byte array, with the second row starting at
                // offset 3. No rows give an empty array.
                int totalLength = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    blobs.add(blob);
                    totalLength += blob.length;
                }
                byte[] merged = new byte[totalLength];
                int offset = 0;
                for (int index = 0; index < blobs.size(); index++) {
                    byte[] chunk = (byte[]) blobs.get(index);
                    System.arraycopy(chunk, 0, merged, offset, chunk.length);
                    offset += chunk.length;
                }
                return merged;
        }
    }

    @Override
    public p4.g_2 f(Bundle bundle) {
        switch (type) {
            case 4:
                String string = bundle.getString(i0_2.d(0), "");
                Objects.requireNonNull(string);
                Bundle bundle2 = bundle.getBundle(i0_2.d(1));
                // A missing nested bundle falls back to the shared default instance. The same
                // holds for the next two keys.
                i0_2.g_2 configuration = bundle2 == null ? i0_2.g_2.k : (i0_2.g_2) ((p_2) i0_2.g_2.l).f(bundle2);
                Bundle bundle3 = bundle.getBundle(i0_2.d(2));
                j0_2 properties = bundle3 == null ? j0_2.M : (j0_2) ((com.google.android.datatransport.cct.a_2) j0_2.N).f(bundle3);
                Bundle bundle4 = bundle.getBundle(i0_2.d(3));
                i0_2.e_2 settings = bundle4 == null ? i0_2.e_2.l : (i0_2.e_2) ((MixedFactory) i0_2.d_2.k).f(bundle4);



                return new i0_2(string, settings, null, configuration, properties);
            case 5:
                int typeValue = bundle.getInt(r0_2.b(0), -1);
                float ratingValue = bundle.getFloat(r0_2.b(1), -1.0f);

                n6.a_2.a(typeValue == 1);
                // A missing rating reads as the -1.0f default, which selects the no-argument form.
                if (ratingValue == -1.0f) {
                    return new r0_2();
                }
                return new r0_2(ratingValue);
            case 6:
                int indexValue = bundle.getInt(v0_2.f_2.b(0), -1);

                // -9223372036854775807L is Long.MIN_VALUE + 1. It is the value used when the long
                // keys are absent. Missing ints read as -1.
                return new v0_2.f_2(null, indexValue, n6.b_2.c(i0_2.l, bundle.getBundle(v0_2.f_2.b(1))), null, bundle.getInt(v0_2.f_2.b(2), -1), bundle.getLong(v0_2.f_2.b(3), -9223372036854775807L), bundle.getLong(v0_2.f_2.b(4), -9223372036854775807L), bundle.getInt(v0_2.f_2.b(5), -1), bundle.getInt(v0_2.f_2.b(6), -1));
            case 7:
                com.google.common.collect.r_2 firstItems = l1_2.b(l1_2.d_2.z, e.b_2.e(bundle, l1_2.t(0)));
                com.google.common.collect.r_2 secondItems = l1_2.b(l1_2.b_2.m, e.b_2.e(bundle, l1_2.t(1)));
                int[] intArray = bundle.getIntArray(l1_2.t(2));
                if (intArray == null) {
                    // Without a stored order, use the natural order 0..n-1.
                    intArray = new int[((w7.m_2) firstItems).i];
                    for (int position = 0; position < intArray.length; position++) {
                        intArray[position] = position;
                    }
                }
                return new l1_2.c_2(firstItems, secondItems, intArray);
            case 8:
                p4.g_2.a_2 entryCreator = m1_2.a_2.j;
                o0_2 group = n6.b_2.c(o0_2.i, bundle.getBundle(m1_2.a_2.b(0)));
                Objects.requireNonNull(group);




                // When an array key is absent, the fallback array is sized from group.f, so its
                // length follows the group.
                return new m1_2.a_2(group, com.google.common.base.e_2.a(bundle.getIntArray(m1_2.a_2.b(1)), new int[group.f]), bundle.getInt(m1_2.a_2.b(2), -1), com.google.common.base.e_2.a(bundle.getBooleanArray(m1_2.a_2.b(3)), new boolean[group.f]));
            case 15:
                long time = bundle.getLong(r5.a_2.a_3.d(0));
                int count = bundle.getInt(r5.a_2.a_3.d(1), -1);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(r5.a_2.a_3.d(2));
                int[] intValues = bundle.getIntArray(r5.a_2.a_3.d(3));
                long[] longArray = bundle.getLongArray(r5.a_2.a_3.d(4));
                long offset = bundle.getLong(r5.a_2.a_3.d(5));
                boolean flag = bundle.getBoolean(r5.a_2.a_3.d(6));
                // Absent arrays become empty ones, so the constructor never receives null. A
                // missing time, offset or flag reads as 0 or false.
                if (intValues == null) {
                    intValues = new int[0];
                }


                Uri[] uriArr = new Uri[0];
                if (parcelableArrayList != null) {
                    // The zero-length array only sets the element type. toArray allocates one of
                    // the right size.
                    uriArr = (Uri[]) parcelableArrayList.toArray(uriArr);
                }
                if (longArray == null) {
                    longArray = new long[0];
                }
                return new r5.a_2.a_3(time, count, intValues, uriArr, longArray, offset, flag);
            case 16:
                int leadIndex = bundle.getInt(k6.e_2.f_2.b(0), -1);
                int[] selection = bundle.getIntArray(k6.e_2.f_2.b(1));
                int tailValue = bundle.getInt(k6.e_2.f_2.b(2), -1);

                // Missing ints read as -1, so this condition is false when either key is absent.
                n6.a_2.a(leadIndex >= 0 && tailValue >= 0);
                Objects.requireNonNull(selection);
                return new k6.e_2.f_2(leadIndex, selection, tailValue);
            default:
                // Missing keys give 0 for the three ints and 1.0f for the scale.
                int firstInt = bundle.getInt(o6.r_2.b(0), 0);
                int secondInt = bundle.getInt(o6.r_2.b(1), 0);
                int thirdInt = bundle.getInt(o6.r_2.b(2), 0);
                float scale = bundle.getFloat(o6.r_2.b(3), 1.0f);

                return new o6.r_2(firstInt, secondInt, thirdInt, scale);
        }
    }

    @Override
    public void a(Object o) {
        ((v0_2.c_2) o).a();
    }

    @Override
    public String extract(Object o) {
        return FirebaseCommonRegistrar.d((Context) o);
    }


    @Override
    public u4.i_2[] g(Uri uri, Map map) {
        return u4.m_2.a(this, uri, map);
    }

    @Override
    public boolean h(int version, int c0, int c1, int c2, int c3) {
        m5.g_2.a_2 defaultPredicate = a5.d_2.u;
        // Matches the ids COMM and MLLT; for version 2 the fourth character is not checked.
        return c0 == 67 && c1 == 79 && c2 == 77 && (c3 == 77 || version == 2)
                || c0 == 77 && c1 == 76 && c2 == 76 && (c3 == 84 || version == 2);
    }


    @Override
    public void b(Object o) {
        // Type 9 calls a(). Every other type releases the held object.
        switch (type) {
            case 9:
                ((t4.h_2.a_2) o).a();
                return;
            default:
                ((g0_2.c_2) o).b.release();
        }
    }
}
