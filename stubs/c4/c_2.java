// Stand-in for datatransport-cct's CctTransportBackend under its shrunk name (c4.c_2; not served): a = the data
// encoder, g = the read timeout in ms; a_2 = HttpRequest (url, body, API key), b_2 = HttpResponse.
package c4;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

public final class c_2 {
  public final DataEncoder a;
  public final int g;

  public c_2(DataEncoder encoder, int readTimeoutMs) {
    this.a = encoder;
    this.g = readTimeoutMs;
  }

  public static final class a_2 {
    public final URL a;
    public final Object b;
    public final String c;

    public a_2(URL url, Object body, String apiKey) {
      this.a = url;
      this.b = body;
      this.c = apiKey;
    }
  }

  public static final class b_2 {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public b_2(int code, URL redirectUrl, long nextRequestMillis) {
      this.code = code;
      this.redirectUrl = redirectUrl;
      this.nextRequestMillis = nextRequestMillis;
    }
  }
}
