/*
 * Shared state for load-path lookup: a map from MultiClassKey to LoadPath, an atomic slot for one
 * key, and a fixed fallback LoadPath.
 */
package app.registry;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public class RegistryHolder {
  public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loadPathsByKey = new ArrayMap<>();
  public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<>();

  /**
   * Shared LoadPath typed Object throughout, with one DecodePath that has no decoders and a
   * UnitTranscoder, which returns its input unchanged.
   */
  public static final LoadPath<?, ?, ?> defaultLoadPathGroup = new LoadPath(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                new DecodePath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.emptyList(),
                    new UnitTranscoder<>(),
                    null)
            ),
            null
    );
}
