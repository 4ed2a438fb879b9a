package io.drasavia.datastore;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class StampRecord extends GeneratedMessageLite implements MessageLiteOrBuilder {

    public static final int ID_FIELD_NUMBER = 1;
    public static final int IMAGE_URL_FIELD_NUMBER = 2;
    private static volatile Parser<StampRecord> PARSER;
    private static final StampRecord DEFAULT_INSTANCE = new StampRecord();
    private String id_ = "";
    private String imageUrl_ = "";

    public static void setId(StampRecord stampRecord, String value) {
        stampRecord.getClass();
        value.getClass();
        stampRecord.id_ = value;
    }

    public static void setImageUrl(StampRecord stampRecord, String value) {
        stampRecord.getClass();
        value.getClass();
        stampRecord.imageUrl_ = value;
    }

    public static StampRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ImageInfoBuilder newBuilder() {
        return (ImageInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getId() {
        return id_;
    }

    public final Object dynamicMethod(
            MethodToInvoke invoke,
            Object arg0,
            Object arg1
    ) {
        switch (invoke) {
            case NEW_MUTABLE_INSTANCE:
                return new StampRecord();
            case NEW_BUILDER:
                return new ImageInfoBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"id_", "imageUrl_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (StampRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                throw null;
        }
    }

    static {
        registerDefaultInstance(StampRecord.class, DEFAULT_INSTANCE);
    }

    public final String getImageUrl() {
        return imageUrl_;
    }
}
