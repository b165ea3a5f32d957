// Stand-in for the protobuf-micro runtime: thrown when bytes do not parse as a message.
package com.google.protobuf.micro;

import java.io.IOException;

public class InvalidProtocolBufferMicroException extends IOException {

    InvalidProtocolBufferMicroException(String message) {
        super(message);
    }
}
