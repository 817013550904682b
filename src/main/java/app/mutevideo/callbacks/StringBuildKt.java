/*
 * Builds a new string from a char, int, string, float and closing char, in that order.
 */
package app.mutevideo.callbacks;

public final class StringBuildKt {

   public static StringBuilder concat(char c, int i, String str, float f, char c2) {
      return new StringBuilder().append(c).append(i).append(str).append(f).append(c2);
   }

}
