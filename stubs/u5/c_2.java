// Stand-in for exoplayer-dash's source.dash.manifest.DashManifest under its shrunk name (u5.c_2; exoplayer-dash is not served); only the
// type is named.
package u5;

public final class c_2 {
}
