// Stand-in for Glide's load.resource.transcode.UnitTranscoder under the name app.registry.RegistryHolder uses
// (pool.ListPool); no member is called.
package pool;

public class ListPool<Z> {
}
