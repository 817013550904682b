// Stand-in for datatransport-cct's LogResponse under its shrunk name (d4.d_2; not served): a = nextRequestWaitMillis.
package d4;

public final class d_2 {
  public final long a;

  public d_2(long nextRequestWaitMillis) {
    this.a = nextRequestWaitMillis;
  }
}
