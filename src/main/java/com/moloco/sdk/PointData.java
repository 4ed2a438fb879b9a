package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PointData extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final PointData DEFAULT_INSTANCE;
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;
    private static volatile Parser<PointData> PARSER;
    private float x_;
    private float y_;

    public static void setX(PointData instance, float x) {
        instance.x_ = x;
    }

    public static void setY(PointData instance, float y) {
        instance.y_ = y;
    }

    public static PointSetterBuilder newBuilder() {
        return (PointSetterBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PointData();
            case NEW_BUILDER:
                return new PointSetterBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                Object[] fields = {"x_", "y_"};
                String info = "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0001\u0002\u0001";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PointData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        PointData pointData = new PointData();
        DEFAULT_INSTANCE = pointData;
        GeneratedMessageLite.registerDefaultInstance(PointData.class, pointData);
    }

    public static PointData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
