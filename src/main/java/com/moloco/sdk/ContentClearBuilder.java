/*
 * Builder whose clearContent calls copyOnWrite first, so messages already built stay unchanged,
 * then Content.clearContent on the builder's own copy.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ContentClearBuilder extends GeneratedMessageLite.Builder implements
    MessageLiteOrBuilder {

  public final void clearContent() {
    this.copyOnWrite();
    Content.clearContent((Content) this.instance);
  }

  public ContentClearBuilder(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
