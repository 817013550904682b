// Stand-in for an R8 horizontally merged Glide class (n1.a_2); the int is the merged-class id. Id 1 is
// load.data.mediastore.FileService, package-private in Glide. No member is called.
package n1;

public final class a_2 {
  public final int id;

  public a_2(int id) {
    this.id = id;
  }
}
