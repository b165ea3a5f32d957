/*
 * Holds up to six optional embedded messages, each paired with a presence flag, and moves them to
 * and from a protobuf micro stream. mergeFrom fills fields and flags from incoming tags. writeTo
 * emits only the flagged fields in ascending field-number order. getSerializedSize() adds up
 * CodedOutputStreamMicro size results under the same flags and numbers and stores the total for getCachedSize().
 * Only header, body and trailer have setters; detail, footer and meta are set only while merging.
 * Field number 2 has no case, so its tag falls to the default branch.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ResponseBundle extends MessageMicro {
    private HeaderBlock header = null;
    private BodyBlock body = null;
    private DetailBlock detail = null;
    private FooterPart footer = null;
    private MetaPart meta = null;
    private TrailerPart trailer = null;
    /**
     * A has-flag, not whether its field is null, decides whether writeTo and getSerializedSize() include that
     * field. Flags are set by mergeFrom and the setters, and nothing in this class clears one.
     */
    private boolean hasHeader;
    private boolean hasBody;
    private boolean hasDetail;
    private boolean hasFooter;
    private boolean hasMeta;
    private boolean hasTrailer;
    /**
     * The -1 start means getSerializedSize() has not run yet, and getCachedSize() tests for any negative value. Nothing here
     * resets it, so once getSerializedSize() has stored a total, getCachedSize() keeps returning that total until getSerializedSize() is
     * called again.
     */
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        // The loop runs until a returning case is hit. Each known tag gets a freshly built message
        // that is stored over any earlier one, so a repeated tag keeps only its last occurrence.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag value of 0 ends the merge and returns this object.
                case 0:
                    return this;
                // Tag values follow the protobuf rule (field << 3) | wire type, so 10 = (1 << 3) |
                // 2 matches field 1, the number writeTo uses for header. Likewise 26, 34, 42, 50
                // and 58 map to fields 3 through 7.
                case 10:
                    HeaderBlock headerBlock = new HeaderBlock();
                    input.readMessage(headerBlock);
                    setHeader(headerBlock);
                    break;
                case 26:
                    BodyBlock bodyBlock = new BodyBlock();
                    input.readMessage(bodyBlock);
                    setBody(bodyBlock);
                    break;
                case 34:
                    DetailBlock detailBlock = new DetailBlock();
                    input.readMessage(detailBlock);
                    if (detailBlock != null) {
                        this.hasDetail = true;
                        this.detail = detailBlock;
                        break;
                    }
                    throw new NullPointerException();
                case 42:
                    FooterPart footerPart = new FooterPart();
                    input.readMessage(footerPart);
                    if (footerPart != null) {
                        this.hasFooter = true;
                        this.footer = footerPart;
                        break;
                    }
                    throw new NullPointerException();
                case 50:
                    MetaPart metaPart = new MetaPart();
                    input.readMessage(metaPart);
                    if (metaPart != null) {
                        this.hasMeta = true;
                        this.meta = metaPart;
                        break;
                    }
                    throw new NullPointerException();
                case 58:
                    TrailerPart trailerPart = new TrailerPart();
                    input.readMessage(trailerPart);
                    setTrailer(trailerPart);
                    break;
                // Any other tag, including one for field 2, goes to input.skipField. A true result
                // continues the loop; a false one ends the merge and returns this with whatever
                // was read so far.
                default:
                    if (input.skipField(tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public final boolean hasHeader() {
        return this.hasHeader;
    }

    public final HeaderBlock getHeader() {
        return this.header;
    }

    /**
     * Null is rejected with NullPointerException before the flag is touched, so a flag set here
     * always comes with a non-null value. The setter returns this so calls can be chained.
     */
    public final ResponseBundle setHeader(HeaderBlock headerBlock) {
        if (headerBlock != null) {
            this.hasHeader = true;
            this.header = headerBlock;
            return this;
        }
        throw new NullPointerException();
    }

    public final ResponseBundle setBody(BodyBlock bodyBlock) {
        if (bodyBlock != null) {
            this.hasBody = true;
            this.body = bodyBlock;
            return this;
        }
        throw new NullPointerException();
    }

    public final ResponseBundle setTrailer(TrailerPart trailerPart) {
        if (trailerPart != null) {
            this.hasTrailer = true;
            this.trailer = trailerPart;
            return this;
        }
        throw new NullPointerException();
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        if (this.hasHeader) {
            codedOutputStreamMicro.writeMessage(1, this.header);
        }
        if (this.hasBody) {
            codedOutputStreamMicro.writeMessage(3, this.body);
        }
        if (this.hasDetail) {
            codedOutputStreamMicro.writeMessage(4, this.detail);
        }
        if (this.hasFooter) {
            codedOutputStreamMicro.writeMessage(5, this.footer);
        }
        if (this.hasMeta) {
            codedOutputStreamMicro.writeMessage(6, this.meta);
        }
        if (this.hasTrailer) {
            codedOutputStreamMicro.writeMessage(7, this.trailer);
        }
    }

    // Cached serialized size, computed on first use.
    @Override
    public final int getCachedSize() {
        // Any negative value triggers getSerializedSize(), which writes its total into cachedSize before that
        // field is returned.
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        // Starting at 0 means a message with no flags set sizes to 0. The first present field
        // assigns rather than adds, which is equivalent because i is still 0 there.
        int i = 0;
        if (this.hasHeader) {
            i = (CodedOutputStreamMicro.computeMessageSize(1, this.header) + 0);
        }
        if (this.hasBody) {
            i += CodedOutputStreamMicro.computeMessageSize(3, this.body);
        }
        if (this.hasDetail) {
            i += CodedOutputStreamMicro.computeMessageSize(4, this.detail);
        }
        if (this.hasFooter) {
            i += CodedOutputStreamMicro.computeMessageSize(5, this.footer);
        }
        if (this.hasMeta) {
            i += CodedOutputStreamMicro.computeMessageSize(6, this.meta);
        }
        if (this.hasTrailer) {
            i += CodedOutputStreamMicro.computeMessageSize(7, this.trailer);
        }
        // Calling getSerializedSize() directly also refreshes the value that getCachedSize() returns.
        this.cachedSize = i;
        return i;
    }
}
