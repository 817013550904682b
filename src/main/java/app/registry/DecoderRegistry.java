/*
 * Registry mapping data classes to resource decoders, searched in list order under the instance
 * lock.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import codec.ResourceDecoder;

public class DecoderRegistry {
  public final List<DecoderEntry<?>> decoders = new ArrayList<>();

  @SuppressWarnings("unchecked")
  public synchronized <Z> ResourceDecoder<Z> findDecoder(Class<Z> dataClass) {
    for (DecoderEntry<?> entry : decoders) {
      if (entry.dataClass.isAssignableFrom(dataClass)) {
        return (ResourceDecoder<Z>) entry.decoder;
      }
    }
    return null;
  }

  public static final class DecoderEntry<T> {
    public final Class<T> dataClass;
    public final ResourceDecoder<T> decoder;

    public DecoderEntry(Class<T> dataClass, ResourceDecoder<T> decoder) {
      this.dataClass = dataClass;
      this.decoder = decoder;
    }
  }
}
