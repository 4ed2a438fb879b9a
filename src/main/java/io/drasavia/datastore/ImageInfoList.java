package io.drasavia.datastore;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ImageInfoList extends GeneratedMessageLite implements MessageLiteOrBuilder {

    public static final int ITEMS_FIELD_NUMBER = 1;
    private static volatile Parser<ImageInfoList> PARSER;
    private static final ImageInfoList DEFAULT_INSTANCE = new ImageInfoList();
    private Internal.ProtobufList<StampRecord> items_ = GeneratedMessageLite.emptyProtobufList();

    public static void addAllItems(ImageInfoList imageInfoList, Iterable iterable) {
        Internal.ProtobufList<StampRecord> protobufList = imageInfoList.items_;
        if (!protobufList.isModifiable()) {
            imageInfoList.items_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
        AbstractMessageLite.addAll(iterable, imageInfoList.items_);
    }

    public static ImageInfoList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ImageInfoListBuilder newBuilder() {
        return (ImageInfoListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final Internal.ProtobufList getItemsList() {
        return items_;
    }

    public final Object dynamicMethod(
            MethodToInvoke invoke,
            Object arg0,
            Object arg1
    ) {
        switch (invoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ImageInfoList();
            case NEW_BUILDER:
                return new ImageInfoListBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"items_", StampRecord.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ImageInfoList.class) {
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
        registerDefaultInstance(ImageInfoList.class, DEFAULT_INSTANCE);
    }

    public static ImageInfoList getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
