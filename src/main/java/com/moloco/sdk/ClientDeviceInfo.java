package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ClientDeviceInfo extends GeneratedMessageLite implements
    MessageLiteOrBuilder {

  private int bitField0_;
  public static final int IDFV_FIELD_NUMBER = 1;
  private String idfv_ = "";
  public static final int PRIVACY_FIELD_NUMBER = 2;
  private Privacy privacy_;
  public static final int DEVICE_FIELD_NUMBER = 3;
  private TextButtonContent device_;
  private static final ClientDeviceInfo DEFAULT_INSTANCE;
  private static volatile Parser<ClientDeviceInfo> PARSER;

  public static ClientDeviceInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setPrivacy(ClientDeviceInfo message, Privacy value) {
    value.getClass();
    message.privacy_ = value;
  }

  public static void setDevice(ClientDeviceInfo message, TextButtonContent value) {
    value.getClass();
    message.device_ = value;
  }

  public static CommonTopBarRestart newBuilder() {
    return (CommonTopBarRestart) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch(method) {
    case NEW_MUTABLE_INSTANCE:
      return new ClientDeviceInfo();
    case NEW_BUILDER:
      return new CommonTopBarRestart(DEFAULT_INSTANCE);
    case BUILD_MESSAGE_INFO:
      Object[] fields = new Object[]{"bitField0_", "idfv_", "privacy_", "device_"};
      // Encoded field layout read by the protobuf lite runtime.
      return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1208\0\u0002\t\u0003\t", fields);
    case GET_DEFAULT_INSTANCE:
      return DEFAULT_INSTANCE;
    case GET_PARSER:
      Parser parser = PARSER;
      if (parser == null) {
        synchronized(ClientDeviceInfo.class) {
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
    ClientDeviceInfo defaultInstance = new ClientDeviceInfo();
    GeneratedMessageLite.registerDefaultInstance(ClientDeviceInfo.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
}
