// Stand-in for the protobuf-micro runtime: obfuscated name of CodedInputStreamMicro, the reader the runtime creates.
package com.google.protobuf.micro;

import com.google.protobuf.CodedInputStream;

public final class b extends CodedInputStreamMicro {

    b(CodedInputStream input) {
        super(input);
    }
}
