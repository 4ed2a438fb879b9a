package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EmptyResponse extends GeneratedMessageLite implements
    MessageLiteOrBuilder {

  private static final EmptyResponse DEFAULT_INSTANCE;
  private static volatile Parser<EmptyResponse> PARSER;

  public static EmptyResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch(method) {
    case NEW_MUTABLE_INSTANCE:
      return new EmptyResponse();
    case NEW_BUILDER:
      return new EmptyMessageBuilder(DEFAULT_INSTANCE);
    case BUILD_MESSAGE_INFO:
      return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", (Object[])null);
    case GET_DEFAULT_INSTANCE:
      return DEFAULT_INSTANCE;
    case GET_PARSER:
      Parser parser = PARSER;
      if (parser == null) {
        synchronized(EmptyResponse.class) {
          parser = PARSER;
          if (parser == null) {
            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }

      return parser;
    case GET_MEMOIZED_IS_INITIALIZED:
      return (byte)1;
    case SET_MEMOIZED_IS_INITIALIZED:
      return null;
    default:
      throw new UnsupportedOperationException();
    }
  }

  static {
    EmptyResponse defaultInstance = new EmptyResponse();
    GeneratedMessageLite.registerDefaultInstance(EmptyResponse.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
}
