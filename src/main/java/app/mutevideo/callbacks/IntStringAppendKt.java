/*
 * Appends an int, a string and a long to the given builder in that order.
 */
package app.mutevideo.callbacks;

public final class IntStringAppendKt {

   public static void appendIntStringLong(StringBuilder sb, int i, String str, long j) {
      sb.append(i);
      sb.append(str);
      sb.append(j);
   }

}
