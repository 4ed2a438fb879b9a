package io.drasavia.datastore;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public final class UserHistory extends GeneratedMessageLite implements MessageLiteOrBuilder {

    public static final int HISTORY_BY_USER_ID_FIELD_NUMBER = 1;
    private static volatile Parser<UserHistory> PARSER;
    private static final UserHistory DEFAULT_INSTANCE = new UserHistory();
    private MapFieldLite<String, ImageInfoList>
            historyByUserId_ = MapFieldLite.emptyMapField();

    public static MapFieldLite mutableHistoryMap(UserHistory userHistory) {
        if (!userHistory.historyByUserId_.isMutable()) {
            userHistory.historyByUserId_ = userHistory.historyByUserId_.mutableCopy();
        }
        return userHistory.historyByUserId_;
    }

    public static UserHistory getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Map getHistoryByUserId() {
        return Collections.unmodifiableMap(historyByUserId_);
    }

    /** The same map, typed: user id to that user's stamp list. */
    public final Map<String, ImageInfoList> getHistoryMap() {
        return Collections.unmodifiableMap(historyByUserId_);
    }

    public final Object dynamicMethod(
            MethodToInvoke invoke,
            Object arg0,
            Object arg1
    ) {
        switch (invoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UserHistory();
            case NEW_BUILDER:
                return new UserHistoryBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"historyByUserId_", UserHistoryEntries.entryDefaults};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UserHistory.class) {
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

    public static UserHistory parseHistoryFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (UserHistory) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    static {
        registerDefaultInstance(UserHistory.class, DEFAULT_INSTANCE);
    }

    public static UserHistory getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
