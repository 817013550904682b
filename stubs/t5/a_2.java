// Stand-in for exoplayer-dash's source.dash.BaseUrlExclusionList under its shrunk name (t5.a_2; exoplayer-dash is not served); only the
// type is named.
package t5;

public final class a_2 {
}
