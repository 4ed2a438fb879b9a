/*
 * Setter-less builder; its constructor only passes a message's default instance to the protobuf
 * lite base builder.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PlaceholderBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

  public PlaceholderBuilder(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
