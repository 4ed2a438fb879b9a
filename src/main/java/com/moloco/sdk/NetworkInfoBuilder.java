/*
 * Sets a NetworkInfo's identifier and connection type, each setter calling a static NetworkInfo
 * method on the builder's instance.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class NetworkInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

  public final void setIdentifier(String value) {
    // Detach from any already built message before mutating, or that message would change too.
    this.copyOnWrite();
    NetworkInfo.setIdentifier((NetworkInfo) this.instance, value);
  }

  public final void setConnectionType(UserIntent$UserAdInteractionExt$Network$ConnectionType value) {
    this.copyOnWrite();
    NetworkInfo.setConnectionType((NetworkInfo) this.instance, value);
  }

  public NetworkInfoBuilder(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
