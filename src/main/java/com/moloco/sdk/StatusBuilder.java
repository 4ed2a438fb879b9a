/*
 * Bare builder: no field setters, only a constructor passing the default instance to
 * GeneratedMessageLite.Builder.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class StatusBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

  public StatusBuilder(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
