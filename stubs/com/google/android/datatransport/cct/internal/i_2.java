// Stand-in for datatransport-cct's internal LogResponse parser (shrunk to cct.internal.i_2; not served):
// a = fromJson, which reads nextRequestWaitMillis.
package com.google.android.datatransport.cct.internal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import d4.d_2;

import java.io.IOException;
import java.io.Reader;

public final class i_2 {
  private i_2() {
  }

  public static d_2 a(Reader reader) throws IOException {
    JsonObject response = JsonParser.parseReader(reader).getAsJsonObject();
    if (!response.has("nextRequestWaitMillis")) {
      throw new IOException("Response is missing nextRequestWaitMillis field.");
    }
    return new d_2(response.get("nextRequestWaitMillis").getAsLong());
  }
}
