/*
 * Holds the parts of one HTTP request: the URL, the GET or POST method, the headers, an optional
 * string body, and per-request interceptors that DACHttpClient runs after its own. Builder
 * collects these values and build fills in the defaults. builder() goes the other way, copying a
 * Request into a fresh Builder so that a changed request can be derived.
 */
package jp.co.dorvalio.sdk.core.lib.net;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Request {
  @NonNull private final String rawUrl;
  @NonNull private final HTTPMethod method;
  /**
   * The same Header object the Builder filled; getHeader returns it directly, so changes to it
   * show in this request.
   */
  @NonNull private final Header header;
  @NonNull private final List<Interceptor> interceptors;
  @Nullable private final String requestBody;

  private Request(Builder builder) {
    rawUrl = builder.url;
    requestBody = builder.requestBody;
    header = builder.header;
    method = builder.method;
    // Read-only view over the Builder's list, not a copy.
    interceptors = Collections.unmodifiableList(builder.interceptors);
  }

  public String getUrl() {
    return rawUrl;
  }

  @NonNull
  public HTTPMethod getMethod() {
    return method;
  }

  public List<String> getHeader(String key) {
    return header.get(key);
  }

  @NonNull
  public Header getHeader() {
    return header;
  }

  @NonNull
  public List<Interceptor> interceptors() {
    return interceptors;
  }

  @Nullable
  public String getRequestBody() {
    return requestBody;
  }

  public enum HTTPMethod {
    GET, POST
  }

  @Override
  public String toString() {
    return "Request {\n" +
        "  rawUrl = " + rawUrl +
        "\n" +
        "  method = " + method +
        "\n" +
        "}\n";
  }

  public static class Builder {
    private String url;
    private HTTPMethod method;
    private final Header header;
    private List<Interceptor> interceptors = new ArrayList<>();
    private String requestBody;

    /**
     * The URL is not checked here; a malformed one fails only when HttpConnection.connect builds a
     * java.net.URL.
     */
    public Builder(String url) {
      this.url = url;
      header = new Header();
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder method(HTTPMethod method) {
      this.method = method;
      return this;
    }

    public Builder header(String key, String value) {
      this.header.add(key, value);
      return this;
    }

    public Builder interceptors(List<Interceptor> interceptors) {
      // A null list is ignored; otherwise the list is copied, replacing any interceptors added
      // before.
      if (interceptors == null) return this;
      this.interceptors = new ArrayList<>(interceptors);
      return this;
    }

    public Builder interceptor(Interceptor interceptor) {
      this.interceptors.add(interceptor);
      return this;
    }

    public Builder header(Header header) {
      // Copies the entries through Header.get(), which groups them by key, so entries A=1, B=2,
      // A=3 arrive as A=1, A=3, B=2.
      for (Map.Entry<String, List<String>> e : header.get().entrySet()) {
        for (String s : e.getValue()) {
          this.header.add(e.getKey(), s);
        }
      }
      return this;
    }

    public Builder requestBody(String requestBody) {
      this.requestBody = requestBody;
      return this;
    }

    @NonNull
    @CheckResult
    public Request build() {
      // A missing method defaults to GET, which HttpConnection relies on when it switches on it.
      if (method == null) method = HTTPMethod.GET;
      if (interceptors == null) interceptors = Collections.emptyList();
      return new Request(this);
    }
  }

  public Builder builder() {
    // Starts from a fresh Header, so headers added to the new Builder do not touch this request.
    return new Builder(getUrl())
        .header(header)
        .method(method)
        .interceptors(interceptors)
        .requestBody(requestBody);
  }
}
