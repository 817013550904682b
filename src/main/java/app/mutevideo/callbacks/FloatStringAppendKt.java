/*
 * Appends a float, a string, an int and a second string to the given builder, in that order.
 */
package app.mutevideo.callbacks;

public final class FloatStringAppendKt {

   public static void appendFloatStringIntString(StringBuilder sb, float f, String str, int i, String str2) {
      sb.append(f);
      sb.append(str);
      sb.append(i);
      sb.append(str2);
   }

}
