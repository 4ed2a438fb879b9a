/*
 * Sets a Size's float width and height, each via copyOnWrite then a static Size setter.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SizeBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

  public final void setWidth(float value) {
    // Copy first so that a Size already built keeps its old width.
    this.copyOnWrite();
    Size.setWidth((Size) this.instance, value);
  }

  public final void setHeight(float value) {
    this.copyOnWrite();
    Size.setHeight((Size) this.instance, value);
  }

  public SizeBuilder(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
