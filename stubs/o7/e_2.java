// Stand-in for kotlin.jvm.internal.Intrinsics under the shrunk name (o7.e_2) the app's Java lambdas call; each member forwards.
package o7;

import kotlin.jvm.internal.Intrinsics;

public final class e_2 {
    private e_2() {
    }

    /** checkNotNullParameter */
    public static void g(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** checkNotNullExpressionValue */
    public static void f(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** stringPlus */
    public static String n(String self, Object other) {
        return Intrinsics.stringPlus(self, other);
    }

    /** areEqual */
    public static boolean c(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** throwUninitializedPropertyAccessException */
    public static void p(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
