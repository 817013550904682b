/*
 * Keeps transcoders in named buckets and lists the output classes that can be reached from a data
 * class. entriesFor creates a bucket on first use and appends its key to keys, which sets the
 * search order; findTranscodeClasses collects distinct matching outputs across all buckets, both
 * under the instance lock.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class TranscoderRegistry {
  public final List<String> keys = new ArrayList<>();
  public final Map<String, List<TranscoderEntry<?, ?>>> entriesByKey = new HashMap<>();

  public static class TranscoderEntry<T, R> {
    public final Class<T> dataClass;
    public final Class<R> transcodeClass;
    public final ResourceTranscoder<T, R> transcoder;

    public TranscoderEntry(Class<T> dataClass, Class<R> transcodeClass, ResourceTranscoder<T, R> transcoder) {
      this.dataClass = dataClass;
      this.transcodeClass = transcodeClass;
      this.transcoder = transcoder;
    }

    /**
     * True when the stored data class is dataClass or a supertype of it, and the requested
     * transcodeClass is the stored output or a supertype of it; for example, an entry from Bitmap
     * to BitmapDrawable matches a request for Drawable.
     */
    public boolean matches(Class<?> dataClass, Class<?> transcodeClass) {
      return this.dataClass.isAssignableFrom(dataClass)
          && transcodeClass.isAssignableFrom(this.transcodeClass);
    }
  }

  public final synchronized List<TranscoderEntry<?, ?>>
  entriesFor(String key) {
    // Checked so that a key appears only once in keys even when it is requested repeatedly.
    if (!keys.contains(key)) {
      keys.add(key);
    }
    List<TranscoderEntry<?, ?>> entries = entriesByKey.get(key);
    if (entries == null) {
      entries = new ArrayList<>();
      entriesByKey.put(key, entries);
    }

    return entries;
  }

  @SuppressWarnings("unchecked")
  public synchronized <T, R> List<Class<R>> findTranscodeClasses(
      Class<T> dataClass, Class<R> transcodeClass) {
    List<Class<R>> transcodeClasses = new ArrayList<>();
    for (String key : keys) {
      List<TranscoderEntry<?, ?>> entries = entriesByKey.get(key);
      if (entries == null) {
        continue;
      }

      for (TranscoderEntry<?, ?> entry : entries) {
        TranscoderEntry<T, R> transcoderEntry = (TranscoderEntry<T, R>) entry;
        // The contains test drops duplicates, so when two buckets produce the same class it is
        // listed once, at its first position.
        if (transcoderEntry.matches(dataClass, transcodeClass)
            && !transcodeClasses.contains(transcoderEntry.transcodeClass)) {
          transcodeClasses.add(transcoderEntry.transcodeClass);
        }
      }
    }

    return transcodeClasses;
  }
}
