// Stand-in for the one-type-argument decoder type app.registry.DecoderRegistry holds (Glide's own
// load.ResourceDecoder takes two type arguments, so it does not fit); no member is called.
package codec;

public interface ResourceDecoder<T> {
}
