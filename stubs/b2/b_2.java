// Stand-in for Glide's package-private load.data.mediastore.ThumbnailQuery (b2.b_2); no member is called.
package b2;

public interface b_2 {
}
