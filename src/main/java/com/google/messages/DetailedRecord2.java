/*
 * Carries fourteen optional embedded messages, each with a presence flag, under field numbers from
 * 49446015 to 51917106. mergeFrom dispatches on tags built as field number × 8 + 2, storing the
 * new message and setting its flag. writeTo and getSerializedSize() walk the same fourteen flags in the same
 * ascending field order, so the written fields and the computed total cover the same data, and getSerializedSize()
 * caches its total for getCachedSize(). ListContainer2 holds these as its repeated records.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class DetailedRecord2 extends MessageMicro {
    private ValueBlock blockAlpha = null;
    private BetaPart blockBeta = null;
    private GammaPart blockGamma = null;
    private TrailerBlock blockDelta = null;
    private FooterBlock blockEpsilon = null;
    private ExtraMessage blockZeta = null;
    private MetaBlock blockEta = null;
    private ThetaPart blockTheta = null;
    private LabelMessage blockIota = null;
    private MetaMessage blockKappa = null;
    private LambdaPart blockLambda = null;
    private MuPart blockMu = null;
    private NuPart blockNu = null;
    private RecordBatch blockXi = null;
    /**
     * A flag, not a non-null field, decides inclusion in writeTo and getSerializedSize(). Each flag is set
     * together with its field in mergeFrom, and nothing in this class clears one.
     */
    private boolean hasBlockAlpha;
    private boolean hasBlockBeta;
    private boolean hasBlockGamma;
    private boolean hasBlockDelta;
    private boolean hasBlockEpsilon;
    private boolean hasBlockZeta;
    private boolean hasBlockEta;
    private boolean hasBlockTheta;
    private boolean hasBlockIota;
    private boolean hasBlockKappa;
    private boolean hasBlockLambda;
    private boolean hasBlockMu;
    private boolean hasBlockNu;
    private boolean hasBlockXi;
    /**
     * The -1 start means getSerializedSize() has not run. Afterwards getCachedSize() returns the stored total until getSerializedSize() runs
     * again.
     */
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        // The loop runs until tag 0 or a false result in the default branch. Each known tag gets a
        // freshly built message, so a field seen twice keeps only its last occurrence.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 395568122 = 49446015 × 8 + 2, pairing this case with the number writeTo uses for
                // blockAlpha. Every case below follows the same rule.
                case 395568122:
                    ValueBlock valueBlock = new ValueBlock();
                    input.readMessage(valueBlock);
                    if (valueBlock != null) {
                        this.hasBlockAlpha = true;
                        this.blockAlpha = valueBlock;
                        break;
                    }
                    throw new NullPointerException();
                // 402416906 = 50302113 × 8 + 2, for blockBeta.
                case 402416906:
                    BetaPart betaPart = new BetaPart();
                    input.readMessage(betaPart);
                    if (betaPart != null) {
                        this.hasBlockBeta = true;
                        this.blockBeta = betaPart;
                        break;
                    }
                    throw new NullPointerException();
                // 404046986 = 50505873 × 8 + 2, for blockGamma.
                case 404046986:
                    GammaPart gammaPart = new GammaPart();
                    input.readMessage(gammaPart);
                    if (gammaPart != null) {
                        this.hasBlockGamma = true;
                        this.blockGamma = gammaPart;
                        break;
                    }
                    throw new NullPointerException();
                // 404623026 = 50577878 × 8 + 2. The TrailerBlock is stored as blockDelta.
                case 404623026:
                    TrailerBlock trailerBlock = new TrailerBlock();
                    input.readMessage(trailerBlock);
                    if (trailerBlock != null) {
                        this.hasBlockDelta = true;
                        this.blockDelta = trailerBlock;
                        break;
                    }
                    throw new NullPointerException();
                // 404722202 = 50590275 × 8 + 2. The FooterBlock is stored as blockEpsilon.
                case 404722202:
                    FooterBlock footerBlock = new FooterBlock();
                    input.readMessage(footerBlock);
                    if (footerBlock != null) {
                        this.hasBlockEpsilon = true;
                        this.blockEpsilon = footerBlock;
                        break;
                    }
                    throw new NullPointerException();
                // Same tag and type as MediaExtension's audio case, stored here as blockZeta under
                // field 50630979.
                case 405047834:
                    ExtraMessage extraMessage = new ExtraMessage();
                    input.readMessage(extraMessage);
                    if (extraMessage != null) {
                        this.hasBlockZeta = true;
                        this.blockZeta = extraMessage;
                        break;
                    }
                    throw new NullPointerException();
                // 405858210 = 50732276 × 8 + 2, for blockEta.
                case 405858210:
                    MetaBlock metaBlock = new MetaBlock();
                    input.readMessage(metaBlock);
                    if (metaBlock != null) {
                        this.hasBlockEta = true;
                        this.blockEta = metaBlock;
                        break;
                    }
                    throw new NullPointerException();
                // 405938642 = 50742330 × 8 + 2, for blockTheta.
                case 405938642:
                    ThetaPart thetaPart = new ThetaPart();
                    input.readMessage(thetaPart);
                    if (thetaPart != null) {
                        this.hasBlockTheta = true;
                        this.blockTheta = thetaPart;
                        break;
                    }
                    throw new NullPointerException();
                // Same tag and type as MediaExtension's video case, stored as blockIota.
                case 405941050:
                    LabelMessage labelMessage = new LabelMessage();
                    input.readMessage(labelMessage);
                    if (labelMessage != null) {
                        this.hasBlockIota = true;
                        this.blockIota = labelMessage;
                        break;
                    }
                    throw new NullPointerException();
                // Same tag and type as MediaExtension's image case, stored as blockKappa.
                case 406354442:
                    MetaMessage metaMessage = new MetaMessage();
                    input.readMessage(metaMessage);
                    if (metaMessage != null) {
                        this.hasBlockKappa = true;
                        this.blockKappa = metaMessage;
                        break;
                    }
                    throw new NullPointerException();
                // 414237666 = 51779708 × 8 + 2, and the next case is 414237762 = 51779720 × 8 + 2.
                // Their field numbers are 12 apart, so the tags are 96 apart.
                case 414237666:
                    LambdaPart lambdaPart = new LambdaPart();
                    input.readMessage(lambdaPart);
                    if (lambdaPart != null) {
                        this.hasBlockLambda = true;
                        this.blockLambda = lambdaPart;
                        break;
                    }
                    throw new NullPointerException();
                case 414237762:
                    MuPart muPart = new MuPart();
                    input.readMessage(muPart);
                    if (muPart != null) {
                        this.hasBlockMu = true;
                        this.blockMu = muPart;
                        break;
                    }
                    throw new NullPointerException();
                // 415208922 = 51901115 × 8 + 2 for blockNu, and the following case is 415336850 =
                // 51917106 × 8 + 2 for blockXi.
                case 415208922:
                    NuPart nuPart = new NuPart();
                    input.readMessage(nuPart);
                    if (nuPart != null) {
                        this.hasBlockNu = true;
                        this.blockNu = nuPart;
                        break;
                    }
                    throw new NullPointerException();
                case 415336850:
                    RecordBatch recordBatch = new RecordBatch();
                    input.readMessage(recordBatch);
                    if (recordBatch != null) {
                        this.hasBlockXi = true;
                        this.blockXi = recordBatch;
                        break;
                    }
                    throw new NullPointerException();
                // Unmatched tags go to input.skipField. True keeps reading; false returns this with the
                // blocks read so far.
                default:
                    if (input.skipField(tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        // Fields are written in ascending field-number order, which is also the case order in
        // mergeFrom. Adding a field means a flag, a case in mergeFrom, a write here and a term in
        // getSerializedSize(), all with matching numbers.
        if (this.hasBlockAlpha) {
            codedOutputStreamMicro.writeMessage(49446015, this.blockAlpha);
        }
        if (this.hasBlockBeta) {
            codedOutputStreamMicro.writeMessage(50302113, this.blockBeta);
        }
        if (this.hasBlockGamma) {
            codedOutputStreamMicro.writeMessage(50505873, this.blockGamma);
        }
        if (this.hasBlockDelta) {
            codedOutputStreamMicro.writeMessage(50577878, this.blockDelta);
        }
        if (this.hasBlockEpsilon) {
            codedOutputStreamMicro.writeMessage(50590275, this.blockEpsilon);
        }
        if (this.hasBlockZeta) {
            codedOutputStreamMicro.writeMessage(50630979, this.blockZeta);
        }
        if (this.hasBlockEta) {
            codedOutputStreamMicro.writeMessage(50732276, this.blockEta);
        }
        if (this.hasBlockTheta) {
            codedOutputStreamMicro.writeMessage(50742330, this.blockTheta);
        }
        if (this.hasBlockIota) {
            codedOutputStreamMicro.writeMessage(50742631, this.blockIota);
        }
        if (this.hasBlockKappa) {
            codedOutputStreamMicro.writeMessage(50794305, this.blockKappa);
        }
        if (this.hasBlockLambda) {
            codedOutputStreamMicro.writeMessage(51779708, this.blockLambda);
        }
        if (this.hasBlockMu) {
            codedOutputStreamMicro.writeMessage(51779720, this.blockMu);
        }
        if (this.hasBlockNu) {
            codedOutputStreamMicro.writeMessage(51901115, this.blockNu);
        }
        if (this.hasBlockXi) {
            codedOutputStreamMicro.writeMessage(51917106, this.blockXi);
        }
    }

    // Cached serialized size, computed on first use.
    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        // Adds one term per set flag, in the same order and with the same numbers as writeTo. With
        // no flags set, the cached size is 0.
        int i = 0;
        if (this.hasBlockAlpha) {
            i = (CodedOutputStreamMicro.computeMessageSize(49446015, this.blockAlpha) + 0);
        }
        if (this.hasBlockBeta) {
            i += CodedOutputStreamMicro.computeMessageSize(50302113, this.blockBeta);
        }
        if (this.hasBlockGamma) {
            i += CodedOutputStreamMicro.computeMessageSize(50505873, this.blockGamma);
        }
        if (this.hasBlockDelta) {
            i += CodedOutputStreamMicro.computeMessageSize(50577878, this.blockDelta);
        }
        if (this.hasBlockEpsilon) {
            i += CodedOutputStreamMicro.computeMessageSize(50590275, this.blockEpsilon);
        }
        if (this.hasBlockZeta) {
            i += CodedOutputStreamMicro.computeMessageSize(50630979, this.blockZeta);
        }
        if (this.hasBlockEta) {
            i += CodedOutputStreamMicro.computeMessageSize(50732276, this.blockEta);
        }
        if (this.hasBlockTheta) {
            i += CodedOutputStreamMicro.computeMessageSize(50742330, this.blockTheta);
        }
        if (this.hasBlockIota) {
            i += CodedOutputStreamMicro.computeMessageSize(50742631, this.blockIota);
        }
        if (this.hasBlockKappa) {
            i += CodedOutputStreamMicro.computeMessageSize(50794305, this.blockKappa);
        }
        if (this.hasBlockLambda) {
            i += CodedOutputStreamMicro.computeMessageSize(51779708, this.blockLambda);
        }
        if (this.hasBlockMu) {
            i += CodedOutputStreamMicro.computeMessageSize(51779720, this.blockMu);
        }
        if (this.hasBlockNu) {
            i += CodedOutputStreamMicro.computeMessageSize(51901115, this.blockNu);
        }
        if (this.hasBlockXi) {
            i += CodedOutputStreamMicro.computeMessageSize(51917106, this.blockXi);
        }
        // Stored so that getCachedSize() can return it without repeating the fourteen checks.
        this.cachedSize = i;
        return i;
    }
}
