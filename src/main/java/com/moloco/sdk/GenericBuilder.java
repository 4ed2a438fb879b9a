/*
 * Protobuf-lite builder that hands the given message to the library Builder constructor and adds
 * nothing else.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class GenericBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public GenericBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
