// Stand-in for Glide's util.MultiClassKey under the name app.registry.RegistryHolder uses (key.LookupKey); no
// member is called.
package key;

public class LookupKey {
}
