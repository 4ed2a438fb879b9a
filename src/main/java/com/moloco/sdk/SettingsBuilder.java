/*
 * Builder without setters, relying wholly on the protobuf lite base seeded with the given default
 * instance.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SettingsBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

  public SettingsBuilder(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
