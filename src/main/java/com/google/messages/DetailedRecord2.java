/*
 * Carries fourteen optional embedded messages, each with a presence flag, under field numbers from
 * 49446015 to 51917106. mergeFrom dispatches on tags built as field number × 8 + 2, storing the
 * new message and setting its flag. writeTo and b() walk the same fourteen flags in the same
 * ascending field order, so the written fields and the computed total cover the same data, and b()
 * caches its total for a(). ListContainer2 holds these as its repeated records.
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
     * A flag, not a non-null field, decides inclusion in writeTo and b(). Each flag is set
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
     * The -1 start means b() has not run. Afterwards a() returns the stored total until b() runs
     * again.
     */
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        // The loop runs until tag 0 or a false result in the default branch. Each known tag gets a
        // freshly built message, so a field seen twice keeps only its last occurrence.
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // 395568122 = 49446015 × 8 + 2, pairing this case with the number writeTo uses for
                // blockAlpha. Every case below follows the same rule.
                case 395568122:
                    ValueBlock valueBlock = new ValueBlock();
                    input.a(valueBlock);
                    if (valueBlock != null) {
                        this.hasBlockAlpha = true;
                        this.blockAlpha = valueBlock;
                        break;
                    }
                    throw new NullPointerException();
                // 402416906 = 50302113 × 8 + 2, for blockBeta.
                case 402416906:
                    BetaPart betaPart = new BetaPart();
                    input.a(betaPart);
                    if (betaPart != null) {
                        this.hasBlockBeta = true;
                        this.blockBeta = betaPart;
                        break;
                    }
                    throw new NullPointerException();
                // 404046986 = 50505873 × 8 + 2, for blockGamma.
                case 404046986:
                    GammaPart gammaPart = new GammaPart();
                    input.a(gammaPart);
                    if (gammaPart != null) {
                        this.hasBlockGamma = true;
                        this.blockGamma = gammaPart;
                        break;
                    }
                    throw new NullPointerException();
                // 404623026 = 50577878 × 8 + 2. The TrailerBlock is stored as blockDelta.
                case 404623026:
                    TrailerBlock trailerBlock = new TrailerBlock();
                    input.a(trailerBlock);
                    if (trailerBlock != null) {
                        this.hasBlockDelta = true;
                        this.blockDelta = trailerBlock;
                        break;
                    }
                    throw new NullPointerException();
                // 404722202 = 50590275 × 8 + 2. The FooterBlock is stored as blockEpsilon.
                case 404722202:
                    FooterBlock footerBlock = new FooterBlock();
                    input.a(footerBlock);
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
                    input.a(extraMessage);
                    if (extraMessage != null) {
                        this.hasBlockZeta = true;
                        this.blockZeta = extraMessage;
                        break;
                    }
                    throw new NullPointerException();
                // 405858210 = 50732276 × 8 + 2, for blockEta.
                case 405858210:
                    MetaBlock metaBlock = new MetaBlock();
                    input.a(metaBlock);
                    if (metaBlock != null) {
                        this.hasBlockEta = true;
                        this.blockEta = metaBlock;
                        break;
                    }
                    throw new NullPointerException();
                // 405938642 = 50742330 × 8 + 2, for blockTheta.
                case 405938642:
                    ThetaPart thetaPart = new ThetaPart();
                    input.a(thetaPart);
                    if (thetaPart != null) {
                        this.hasBlockTheta = true;
                        this.blockTheta = thetaPart;
                        break;
                    }
                    throw new NullPointerException();
                // Same tag and type as MediaExtension's video case, stored as blockIota.
                case 405941050:
                    LabelMessage labelMessage = new LabelMessage();
                    input.a(labelMessage);
                    if (labelMessage != null) {
                        this.hasBlockIota = true;
                        this.blockIota = labelMessage;
                        break;
                    }
                    throw new NullPointerException();
                // Same tag and type as MediaExtension's image case, stored as blockKappa.
                case 406354442:
                    MetaMessage metaMessage = new MetaMessage();
                    input.a(metaMessage);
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
                    input.a(lambdaPart);
                    if (lambdaPart != null) {
                        this.hasBlockLambda = true;
                        this.blockLambda = lambdaPart;
                        break;
                    }
                    throw new NullPointerException();
                case 414237762:
                    MuPart muPart = new MuPart();
                    input.a(muPart);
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
                    input.a(nuPart);
                    if (nuPart != null) {
                        this.hasBlockNu = true;
                        this.blockNu = nuPart;
                        break;
                    }
                    throw new NullPointerException();
                case 415336850:
                    RecordBatch recordBatch = new RecordBatch();
                    input.a(recordBatch);
                    if (recordBatch != null) {
                        this.hasBlockXi = true;
                        this.blockXi = recordBatch;
                        break;
                    }
                    throw new NullPointerException();
                // Unmatched tags go to input.b. True keeps reading; false returns this with the
                // blocks read so far.
                default:
                    if (input.b(tag)) {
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
        // b(), all with matching numbers.
        if (this.hasBlockAlpha) {
            codedOutputStreamMicro.a(49446015, this.blockAlpha);
        }
        if (this.hasBlockBeta) {
            codedOutputStreamMicro.a(50302113, this.blockBeta);
        }
        if (this.hasBlockGamma) {
            codedOutputStreamMicro.a(50505873, this.blockGamma);
        }
        if (this.hasBlockDelta) {
            codedOutputStreamMicro.a(50577878, this.blockDelta);
        }
        if (this.hasBlockEpsilon) {
            codedOutputStreamMicro.a(50590275, this.blockEpsilon);
        }
        if (this.hasBlockZeta) {
            codedOutputStreamMicro.a(50630979, this.blockZeta);
        }
        if (this.hasBlockEta) {
            codedOutputStreamMicro.a(50732276, this.blockEta);
        }
        if (this.hasBlockTheta) {
            codedOutputStreamMicro.a(50742330, this.blockTheta);
        }
        if (this.hasBlockIota) {
            codedOutputStreamMicro.a(50742631, this.blockIota);
        }
        if (this.hasBlockKappa) {
            codedOutputStreamMicro.a(50794305, this.blockKappa);
        }
        if (this.hasBlockLambda) {
            codedOutputStreamMicro.a(51779708, this.blockLambda);
        }
        if (this.hasBlockMu) {
            codedOutputStreamMicro.a(51779720, this.blockMu);
        }
        if (this.hasBlockNu) {
            codedOutputStreamMicro.a(51901115, this.blockNu);
        }
        if (this.hasBlockXi) {
            codedOutputStreamMicro.a(51917106, this.blockXi);
        }
    }

    // Cached serialized size, computed on first use.
    @Override
    public final int a() {
        if (this.cachedSize < 0) {
            b();
        }
        return this.cachedSize;
    }

    @Override
    public final int b() {
        // Adds one term per set flag, in the same order and with the same numbers as writeTo. With
        // no flags set, the cached size is 0.
        int i = 0;
        if (this.hasBlockAlpha) {
            i = (CodedOutputStreamMicro.b(49446015, this.blockAlpha) + 0);
        }
        if (this.hasBlockBeta) {
            i += CodedOutputStreamMicro.b(50302113, this.blockBeta);
        }
        if (this.hasBlockGamma) {
            i += CodedOutputStreamMicro.b(50505873, this.blockGamma);
        }
        if (this.hasBlockDelta) {
            i += CodedOutputStreamMicro.b(50577878, this.blockDelta);
        }
        if (this.hasBlockEpsilon) {
            i += CodedOutputStreamMicro.b(50590275, this.blockEpsilon);
        }
        if (this.hasBlockZeta) {
            i += CodedOutputStreamMicro.b(50630979, this.blockZeta);
        }
        if (this.hasBlockEta) {
            i += CodedOutputStreamMicro.b(50732276, this.blockEta);
        }
        if (this.hasBlockTheta) {
            i += CodedOutputStreamMicro.b(50742330, this.blockTheta);
        }
        if (this.hasBlockIota) {
            i += CodedOutputStreamMicro.b(50742631, this.blockIota);
        }
        if (this.hasBlockKappa) {
            i += CodedOutputStreamMicro.b(50794305, this.blockKappa);
        }
        if (this.hasBlockLambda) {
            i += CodedOutputStreamMicro.b(51779708, this.blockLambda);
        }
        if (this.hasBlockMu) {
            i += CodedOutputStreamMicro.b(51779720, this.blockMu);
        }
        if (this.hasBlockNu) {
            i += CodedOutputStreamMicro.b(51901115, this.blockNu);
        }
        if (this.hasBlockXi) {
            i += CodedOutputStreamMicro.b(51917106, this.blockXi);
        }
        // Stored so that a() can return it without repeating the fourteen checks.
        this.cachedSize = i;
        return i;
    }
}
