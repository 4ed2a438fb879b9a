/*
 * Field-less message builder that EmptyResponse creates for NEW_BUILDER; it adds nothing beyond
 * the base builder.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EmptyMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

  public EmptyMessageBuilder(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
