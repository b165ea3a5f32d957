/*
 * Reads, writes and sizes one protobuf-micro message made of 82 optional nested-message fields,
 * numbered from 45063311 to 52068209. Each field is a pair: a boolean presence flag and a
 * reference that stays null until mergeFrom reads that field from the wire. mergeFrom maps each
 * wire tag to its field through a switch. writeTo emits every present field in ascending
 * field-number order. getSerializedSize adds up the same present fields and stores the total in
 * cachedSize, which getCachedSize then reuses. The three methods must list the same fields under
 * the same numbers, or written bytes and computed sizes will disagree.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Inside this class only mergeFrom assigns the data fields, and it only ever assigns a newly
 * parsed object with a true flag. Every field is therefore in one of two states: absent, meaning
 * flag false and reference null, or present, meaning flag true and a non-null reference. Being
 * final, the class keeps its three serialization methods exactly as written here.
 */
public final class PageCacheMessage extends MessageMicro
{
    /**
     * Presence flag for field 45063311. It is set in mergeFrom right next to message45063311 and
     * is never set back to false anywhere in the class. Once a field has been read, it stays
     * present for the life of the object. writeTo and getSerializedSize test only this flag, never
     * the reference beside it.
     */
    private boolean hasMessage45063311;
    /**
     * Null until a tag of 360506490 is read; that value is 45063311 shifted left by 3 (360506488)
     * plus wire type 2. After that it holds the most recently parsed HeaderBlock.
     */
    private HeaderBlock message45063311 = null;
    /**
     * Every flag and reference pair below follows the same rule as the first one. The pairs are
     * declared in ascending field-number order, and writeTo and getSerializedSize walk them in
     * that same order. When adding a field, place it by its number so all four lists stay aligned.
     */
    private boolean hasMessage46407682;
    private SessionRecord message46407682 = null;
    private boolean hasMessage46659098;
    private Message46659098 message46659098 = null;
    private boolean hasMessage46887524;
    private Message46887524 message46887524 = null;
    private boolean hasMessage47241482;
    private Message47241482 message47241482 = null;
    private boolean hasMessage47823041;
    private Message47823041 message47823041 = null;
    /**
     * Field 47879824 holds a ConfigBlock. Its case label in mergeFrom is 47879824 × 8 + 2 =
     * 383038594, and writeTo passes the plain number 47879824, so the shift by 3 happens only on
     * the reading side.
     */
    private boolean hasMessage47879824;
    private ConfigBlock message47879824 = null;
    private boolean hasMessage48804542;
    private Message48804542 message48804542 = null;
    private boolean hasMessage49399797;
    private ItemBundle message49399797 = null;
    private boolean hasMessage49413586;
    private Message49413586 message49413586 = null;
    private boolean hasMessage49446015;
    private ValueBlock message49446015 = null;
    private boolean hasMessage49483894;
    private Message49483894 message49483894 = null;
    private boolean hasMessage49627160;
    private Message49627160 message49627160 = null;
    private boolean hasMessage49664910;
    private Message49664910 message49664910 = null;
    /**
     * Field numbers 49664910 and 49664923 differ by 13, so their tags differ by 13 × 8 = 104:
     * 397319282 and 397319386. Close numbers therefore produce close, but never equal, case
     * labels.
     */
    private boolean hasMessage49664923;
    private Message49664923 message49664923 = null;
    private boolean hasMessage49665642;
    private Message49665642 message49665642 = null;
    private boolean hasMessage49678435;
    private Message49678435 message49678435 = null;
    private boolean hasMessage49678553;
    private Message49678553 message49678553 = null;
    private boolean hasMessage49890592;
    private Message49890592 message49890592 = null;
    private boolean hasMessage49961548;
    private Message49961548 message49961548 = null;
    private boolean hasMessage49968063;
    private Message49968063 message49968063 = null;
    private boolean hasMessage49970284;
    private Message49970284 message49970284 = null;
    private boolean hasMessage50138262;
    private Message50138262 message50138262 = null;
    private boolean hasMessage50171885;
    private Message50171885 message50171885 = null;
    /**
     * ListContainer2 sits at field 50195462, before ListContainer at 50236216. The order of
     * declarations, cases and writes follows field number, not type name.
     */
    private boolean hasMessage50195462;
    private ListContainer2 message50195462 = null;
    private boolean hasMessage50236216;
    private ListContainer message50236216 = null;
    private boolean hasMessage50290091;
    private Message50290091 message50290091 = null;
    private boolean hasMessage50302113;
    private BetaPart message50302113 = null;
    private boolean hasMessage50308709;
    private Message50308709 message50308709 = null;
    private boolean hasMessage50505873;
    private GammaPart message50505873 = null;
    private boolean hasMessage50524046;
    private Message50524046 message50524046 = null;
    private boolean hasMessage50577878;
    private TrailerBlock message50577878 = null;
    private boolean hasMessage50590275;
    private FooterBlock message50590275 = null;
    private boolean hasMessage50591164;
    private Message50591164 message50591164 = null;
    /**
     * Fields 50630979 and 50631000 differ by 21, so their case labels 405047834 and 405048002
     * differ by 21 × 8 = 168.
     */
    private boolean hasMessage50630979;
    private ExtraMessage message50630979 = null;
    private boolean hasMessage50631000;
    private Message50631000 message50631000 = null;
    private boolean hasMessage50732276;
    private MetaBlock message50732276 = null;
    private boolean hasMessage50742330;
    private ThetaPart message50742330 = null;
    private boolean hasMessage50742631;
    private LabelMessage message50742631 = null;
    private boolean hasMessage50779196;
    private ExtraBlock message50779196 = null;
    private boolean hasMessage50794305;
    private MetaMessage message50794305 = null;
    private boolean hasMessage50807734;
    private ItemDetail message50807734 = null;
    private boolean hasMessage50848250;
    private ExtraBlock2 message50848250 = null;
    private boolean hasMessage50858890;
    private Message50858890 message50858890 = null;
    private boolean hasMessage50875835;
    private Message50875835 message50875835 = null;
    private boolean hasMessage50907090;
    private Message50907090 message50907090 = null;
    private boolean hasMessage50921414;
    private Message50921414 message50921414 = null;
    private boolean hasMessage50922939;
    private MediaInfo message50922939 = null;
    private boolean hasMessage50922968;
    private Message50922968 message50922968 = null;
    private boolean hasMessage50933998;
    private Message50933998 message50933998 = null;
    private boolean hasMessage50970393;
    private LinkInfo message50970393 = null;
    private boolean hasMessage50970663;
    private ExtInfo message50970663 = null;
    private boolean hasMessage50973777;
    private ItemList message50973777 = null;
    private boolean hasMessage50982577;
    private Message50982577 message50982577 = null;
    private boolean hasMessage50983392;
    private Message50983392 message50983392 = null;
    private boolean hasMessage50987186;
    private Message50987186 message50987186 = null;
    private boolean hasMessage51138388;
    private Message51138388 message51138388 = null;
    private boolean hasMessage51249284;
    private SourceBlock message51249284 = null;
    private boolean hasMessage51250726;
    private Message51250726 message51250726 = null;
    private boolean hasMessage51254307;
    private Message51254307 message51254307 = null;
    private boolean hasMessage51277258;
    private DetailBlock message51277258 = null;
    private boolean hasMessage51431404;
    private ExtraInfo message51431404 = null;
    private boolean hasMessage51492904;
    private Message51492904 message51492904 = null;
    private boolean hasMessage51542242;
    private TailBlock message51542242 = null;
    private boolean hasMessage51663374;
    private Message51663374 message51663374 = null;
    private boolean hasMessage51669508;
    private ItemBlock message51669508 = null;
    /**
     * Nine fields from 51779670 to 51779803 sit within 133 numbers of each other. Their tags run
     * from 414237362 to 414238426, a span of 133 × 8 = 1064. Each keeps its own flag, so any
     * subset of the nine can be present.
     */
    private boolean hasMessage51779670;
    private ContainerResponse message51779670 = null;
    private boolean hasMessage51779701;
    private Message51779701 message51779701 = null;
    private boolean hasMessage51779708;
    private LambdaPart message51779708 = null;
    private boolean hasMessage51779720;
    private MuPart message51779720 = null;
    private boolean hasMessage51779735;
    private FieldSet message51779735 = null;
    private boolean hasMessage51779759;
    private FieldRef message51779759 = null;
    private boolean hasMessage51779776;
    private Message51779776 message51779776 = null;
    private boolean hasMessage51779799;
    private Message51779799 message51779799 = null;
    private boolean hasMessage51779803;
    private GroupBundle message51779803 = null;
    private boolean hasMessage51805506;
    private TrailerMessage message51805506 = null;
    private boolean hasMessage51901115;
    private NuPart message51901115 = null;
    private boolean hasMessage51917106;
    private RecordBatch message51917106 = null;
    private boolean hasMessage51967489;
    private ChannelBlock message51967489 = null;
    private boolean hasMessage52052136;
    private SettingsBlock message52052136 = null;
    private boolean hasMessage52057358;
    private PrimaryBlock message52057358 = null;
    /**
     * Last and highest field. 52068209 shifted left by 3 is 416545672, well under
     * Integer.MAX_VALUE of 2147483647, so every case label in mergeFrom is a positive int. Every
     * tag from 360 million to 416 million also encodes as a five-byte varint.
     */
    private boolean hasMessage52068209;
    private SecondaryBlock message52068209 = null;
    // -1 until getSerializedSize() has computed it
    private int cachedSize = -1;

    // Each case tag is (field number << 3) | 2, a length-delimited message field.
    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        // Each pass reads one tag and then stores one field, skips one unknown field, or returns.
        // The loop therefore ends only through a return or an IOException thrown by the stream.
        // Fields not found in the input keep whatever values they held before the call, so merging
        // into an already filled object only overwrites the fields that appear.
        while (true) {
            // readTag reads the next varint tag. Its low 3 bits are the wire type and the rest is
            // the field number, which is why each case label is the field number times 8 plus 2.
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 when the input is used up. This is the normal exit, and it
                // returns the same object so the call can be chained or used as an expression.
                case 0:
                    return this;
                // 46407682 is not the first field; this case is field 45063311. Its label is
                // 45063311 × 8 = 360506488 plus wire type 2, which gives 360506490. The same
                // arithmetic produces every case label below.
                case 360506490: {
                    // A new instance is built for each occurrence. If the same field number
                    // appears twice in the input, the second parsed object replaces the first
                    // rather than being merged into it, and the earlier object is dropped.
                    HeaderBlock value = new HeaderBlock();
                    // readMessage reads a length varint, limits input to that many bytes and
                    // merges them into value. A truncated or malformed body throws IOException
                    // before the two assignments below, so this field's flag and reference keep
                    // their previous state on failure.
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    // The flag and the reference are written together, and only after a successful
                    // read. Setting the flag without the reference would make writeTo hand null to
                    // writeMessage.
                    hasMessage45063311 = true;
                    message45063311 = value;
                    break;
                }
                // Field 46407682: 46407682 × 8 = 371261456, plus 2 gives 371261458.
                case 371261458: {
                    SessionRecord value = new SessionRecord();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage46407682 = true;
                    message46407682 = value;
                    break;
                }
                case 373272786: {
                    Message46659098 value = new Message46659098();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage46659098 = true;
                    message46659098 = value;
                    break;
                }
                case 375100194: {
                    Message46887524 value = new Message46887524();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage46887524 = true;
                    message46887524 = value;
                    break;
                }
                case 377931858: {
                    Message47241482 value = new Message47241482();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage47241482 = true;
                    message47241482 = value;
                    break;
                }
                case 382584330: {
                    Message47823041 value = new Message47823041();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage47823041 = true;
                    message47823041 = value;
                    break;
                }
                case 383038594: {
                    ConfigBlock value = new ConfigBlock();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage47879824 = true;
                    message47879824 = value;
                    break;
                }
                case 390436338: {
                    Message48804542 value = new Message48804542();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage48804542 = true;
                    message48804542 = value;
                    break;
                }
                // Field 49399797: 49399797 × 8 = 395198376, plus 2 gives 395198378, which marks an
                // ItemBundle on the wire.
                case 395198378: {
                    ItemBundle value = new ItemBundle();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage49399797 = true;
                    message49399797 = value;
                    break;
                }
                case 395308690: {
                    Message49413586 value = new Message49413586();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage49413586 = true;
                    message49413586 = value;
                    break;
                }
                case 395568122: {
                    ValueBlock value = new ValueBlock();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage49446015 = true;
                    message49446015 = value;
                    break;
                }
                case 395871154: {
                    Message49483894 value = new Message49483894();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage49483894 = true;
                    message49483894 = value;
                    break;
                }
                case 397017282: {
                    Message49627160 value = new Message49627160();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage49627160 = true;
                    message49627160 = value;
                    break;
                }
                case 397319282: {
                    Message49664910 value = new Message49664910();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage49664910 = true;
                    message49664910 = value;
                    break;
                }
                // Field 49664923 has label 397319386. That is 104 above the preceding case for
                // 49664910, because the numbers differ by 13 and each step of one field number
                // adds 8 to the tag.
                case 397319386: {
                    Message49664923 value = new Message49664923();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage49664923 = true;
                    message49664923 = value;
                    break;
                }
                case 397325138: {
                    Message49665642 value = new Message49665642();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage49665642 = true;
                    message49665642 = value;
                    break;
                }
                case 397427482: {
                    Message49678435 value = new Message49678435();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage49678435 = true;
                    message49678435 = value;
                    break;
                }
                case 397428426: {
                    Message49678553 value = new Message49678553();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage49678553 = true;
                    message49678553 = value;
                    break;
                }
                case 399124738: {
                    Message49890592 value = new Message49890592();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage49890592 = true;
                    message49890592 = value;
                    break;
                }
                case 399692386: {
                    Message49961548 value = new Message49961548();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage49961548 = true;
                    message49961548 = value;
                    break;
                }
                case 399744506: {
                    Message49968063 value = new Message49968063();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage49968063 = true;
                    message49968063 = value;
                    break;
                }
                case 399762274: {
                    Message49970284 value = new Message49970284();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage49970284 = true;
                    message49970284 = value;
                    break;
                }
                case 401106098: {
                    Message50138262 value = new Message50138262();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50138262 = true;
                    message50138262 = value;
                    break;
                }
                case 401375082: {
                    Message50171885 value = new Message50171885();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50171885 = true;
                    message50171885 = value;
                    break;
                }
                case 401563698: {
                    ListContainer2 value = new ListContainer2();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50195462 = true;
                    message50195462 = value;
                    break;
                }
                case 401889730: {
                    ListContainer value = new ListContainer();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50236216 = true;
                    message50236216 = value;
                    break;
                }
                case 402320730: {
                    Message50290091 value = new Message50290091();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50290091 = true;
                    message50290091 = value;
                    break;
                }
                // Field 50302113: 50302113 × 8 = 402416904, plus 2 gives 402416906 for BetaPart.
                case 402416906: {
                    BetaPart value = new BetaPart();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50302113 = true;
                    message50302113 = value;
                    break;
                }
                case 402469674: {
                    Message50308709 value = new Message50308709();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50308709 = true;
                    message50308709 = value;
                    break;
                }
                case 404046986: {
                    GammaPart value = new GammaPart();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50505873 = true;
                    message50505873 = value;
                    break;
                }
                case 404192370: {
                    Message50524046 value = new Message50524046();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50524046 = true;
                    message50524046 = value;
                    break;
                }
                case 404623026: {
                    TrailerBlock value = new TrailerBlock();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50577878 = true;
                    message50577878 = value;
                    break;
                }
                case 404722202: {
                    FooterBlock value = new FooterBlock();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50590275 = true;
                    message50590275 = value;
                    break;
                }
                case 404729314: {
                    Message50591164 value = new Message50591164();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50591164 = true;
                    message50591164 = value;
                    break;
                }
                case 405047834: {
                    ExtraMessage value = new ExtraMessage();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50630979 = true;
                    message50630979 = value;
                    break;
                }
                // Field 50631000 has label 405048002, 168 above ExtraMessage's 405047834 in the
                // case just before.
                case 405048002: {
                    Message50631000 value = new Message50631000();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50631000 = true;
                    message50631000 = value;
                    break;
                }
                case 405858210: {
                    MetaBlock value = new MetaBlock();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50732276 = true;
                    message50732276 = value;
                    break;
                }
                case 405938642: {
                    ThetaPart value = new ThetaPart();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50742330 = true;
                    message50742330 = value;
                    break;
                }
                case 405941050: {
                    LabelMessage value = new LabelMessage();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50742631 = true;
                    message50742631 = value;
                    break;
                }
                case 406233570: {
                    ExtraBlock value = new ExtraBlock();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50779196 = true;
                    message50779196 = value;
                    break;
                }
                case 406354442: {
                    MetaMessage value = new MetaMessage();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50794305 = true;
                    message50794305 = value;
                    break;
                }
                case 406461874: {
                    ItemDetail value = new ItemDetail();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50807734 = true;
                    message50807734 = value;
                    break;
                }
                case 406786002: {
                    ExtraBlock2 value = new ExtraBlock2();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50848250 = true;
                    message50848250 = value;
                    break;
                }
                case 406871122: {
                    Message50858890 value = new Message50858890();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50858890 = true;
                    message50858890 = value;
                    break;
                }
                case 407006682: {
                    Message50875835 value = new Message50875835();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50875835 = true;
                    message50875835 = value;
                    break;
                }
                case 407256722: {
                    Message50907090 value = new Message50907090();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50907090 = true;
                    message50907090 = value;
                    break;
                }
                case 407371314: {
                    Message50921414 value = new Message50921414();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50921414 = true;
                    message50921414 = value;
                    break;
                }
                // Field 50922939 has label 50922939 × 8 + 2 = 407383514. The next case, for
                // 50922968, is 29 × 8 = 232 higher at 407383746.
                case 407383514: {
                    MediaInfo value = new MediaInfo();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50922939 = true;
                    message50922939 = value;
                    break;
                }
                case 407383746: {
                    Message50922968 value = new Message50922968();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50922968 = true;
                    message50922968 = value;
                    break;
                }
                case 407471986: {
                    Message50933998 value = new Message50933998();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50933998 = true;
                    message50933998 = value;
                    break;
                }
                case 407763146: {
                    LinkInfo value = new LinkInfo();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50970393 = true;
                    message50970393 = value;
                    break;
                }
                case 407765306: {
                    ExtInfo value = new ExtInfo();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50970663 = true;
                    message50970663 = value;
                    break;
                }
                case 407790218: {
                    ItemList value = new ItemList();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50973777 = true;
                    message50973777 = value;
                    break;
                }
                case 407860618: {
                    Message50982577 value = new Message50982577();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50982577 = true;
                    message50982577 = value;
                    break;
                }
                case 407867138: {
                    Message50983392 value = new Message50983392();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50983392 = true;
                    message50983392 = value;
                    break;
                }
                case 407897490: {
                    Message50987186 value = new Message50987186();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage50987186 = true;
                    message50987186 = value;
                    break;
                }
                case 409107106: {
                    Message51138388 value = new Message51138388();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51138388 = true;
                    message51138388 = value;
                    break;
                }
                case 409994274: {
                    SourceBlock value = new SourceBlock();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51249284 = true;
                    message51249284 = value;
                    break;
                }
                case 410005810: {
                    Message51250726 value = new Message51250726();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51250726 = true;
                    message51250726 = value;
                    break;
                }
                case 410034458: {
                    Message51254307 value = new Message51254307();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51254307 = true;
                    message51254307 = value;
                    break;
                }
                case 410218066: {
                    DetailBlock value = new DetailBlock();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51277258 = true;
                    message51277258 = value;
                    break;
                }
                case 411451234: {
                    ExtraInfo value = new ExtraInfo();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51431404 = true;
                    message51431404 = value;
                    break;
                }
                case 411943234: {
                    Message51492904 value = new Message51492904();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51492904 = true;
                    message51492904 = value;
                    break;
                }
                case 412337938: {
                    TailBlock value = new TailBlock();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51542242 = true;
                    message51542242 = value;
                    break;
                }
                case 413306994: {
                    Message51663374 value = new Message51663374();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51663374 = true;
                    message51663374 = value;
                    break;
                }
                case 413356066: {
                    ItemBlock value = new ItemBlock();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51669508 = true;
                    message51669508 = value;
                    break;
                }
                // First of the nine closely numbered fields: 51779670 × 8 = 414237360, plus 2
                // gives 414237362. The following eight labels rise in steps of 8 times their
                // field-number gaps, for example 31 × 8 = 248 up to 414237610.
                case 414237362: {
                    ContainerResponse value = new ContainerResponse();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51779670 = true;
                    message51779670 = value;
                    break;
                }
                case 414237610: {
                    Message51779701 value = new Message51779701();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51779701 = true;
                    message51779701 = value;
                    break;
                }
                case 414237666: {
                    LambdaPart value = new LambdaPart();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51779708 = true;
                    message51779708 = value;
                    break;
                }
                case 414237762: {
                    MuPart value = new MuPart();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51779720 = true;
                    message51779720 = value;
                    break;
                }
                case 414237882: {
                    FieldSet value = new FieldSet();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51779735 = true;
                    message51779735 = value;
                    break;
                }
                case 414238074: {
                    FieldRef value = new FieldRef();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51779759 = true;
                    message51779759 = value;
                    break;
                }
                case 414238210: {
                    Message51779776 value = new Message51779776();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51779776 = true;
                    message51779776 = value;
                    break;
                }
                case 414238394: {
                    Message51779799 value = new Message51779799();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51779799 = true;
                    message51779799 = value;
                    break;
                }
                case 414238426: {
                    GroupBundle value = new GroupBundle();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51779803 = true;
                    message51779803 = value;
                    break;
                }
                // Field 51805506: 51805506 × 8 = 414444048, plus 2 gives 414444050.
                case 414444050: {
                    TrailerMessage value = new TrailerMessage();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51805506 = true;
                    message51805506 = value;
                    break;
                }
                case 415208922: {
                    NuPart value = new NuPart();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51901115 = true;
                    message51901115 = value;
                    break;
                }
                case 415336850: {
                    RecordBatch value = new RecordBatch();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51917106 = true;
                    message51917106 = value;
                    break;
                }
                case 415739914: {
                    ChannelBlock value = new ChannelBlock();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage51967489 = true;
                    message51967489 = value;
                    break;
                }
                // Field 52052136: 52052136 × 8 = 416417088, plus 2 gives 416417090.
                case 416417090: {
                    SettingsBlock value = new SettingsBlock();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage52052136 = true;
                    message52052136 = value;
                    break;
                }
                case 416458866: {
                    PrimaryBlock value = new PrimaryBlock();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hasMessage52057358 = true;
                    message52057358 = value;
                    break;
                }
                // Highest case: 52068209 × 8 = 416545672, plus 2 gives 416545674. Case labels rise
                // in the same order as the field declarations, so a new field belongs in the
                // switch at the point its tag sorts to.
                case 416545674: {
                    SecondaryBlock value = new SecondaryBlock();
                    input.readMessage(value);
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    // Same pattern as every other case: after a good read, mark the field present
                    // and replace any earlier value.
                    hasMessage52068209 = true;
                    message52068209 = value;
                    break;
                }
                // Any tag without a case lands here, including one of this class's own field
                // numbers sent with a different wire type. For example, field 45063311 with wire
                // type 0 gives tag 360506488, which matches no label and is skipped rather than
                // stored.
                default:
                    // skipField consumes the bytes of the unknown field and returns true. It
                    // returns false for an end-group tag, and this method treats that as the end
                    // of the message. Skipped bytes are not kept anywhere, so writeTo will not
                    // reproduce them.
                    if (!input.skipField(tag)) {
                        // Returning on an end-group tag hands control back to whoever is reading
                        // an enclosing group, leaving the rest of the stream unread.
                        return this;
                    }
                    // After a skip the loop goes on to the next tag, so unknown fields can be
                    // mixed freely among known ones.
                    break;
            }
        }
    }

    /**
     * Emits only present fields, in ascending field-number order. An object with no flags set
     * writes zero bytes, which matches the 0 that getSerializedSize returns for it. mergeFrom
     * dispatches per tag, so reading does not depend on this order.
     */
    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        // A true flag is only ever set together with a non-null parsed value in mergeFrom, so
        // writeMessage is not handed null from any of these branches.
        if (hasMessage45063311) {
            // writeMessage writes the tag 360506490 as a five-byte varint, then the nested
            // message's byte length as a varint, then its bytes. The length comes from the nested
            // message's size, which getSerializedSize computes on the way down.
            output.writeMessage(45063311, message45063311);
        }
        if (hasMessage46407682) {
            output.writeMessage(46407682, message46407682);
        }
        if (hasMessage46659098) {
            output.writeMessage(46659098, message46659098);
        }
        if (hasMessage46887524) {
            output.writeMessage(46887524, message46887524);
        }
        if (hasMessage47241482) {
            output.writeMessage(47241482, message47241482);
        }
        if (hasMessage47823041) {
            output.writeMessage(47823041, message47823041);
        }
        if (hasMessage47879824) {
            output.writeMessage(47879824, message47879824);
        }
        if (hasMessage48804542) {
            output.writeMessage(48804542, message48804542);
        }
        if (hasMessage49399797) {
            output.writeMessage(49399797, message49399797);
        }
        if (hasMessage49413586) {
            output.writeMessage(49413586, message49413586);
        }
        if (hasMessage49446015) {
            output.writeMessage(49446015, message49446015);
        }
        if (hasMessage49483894) {
            output.writeMessage(49483894, message49483894);
        }
        if (hasMessage49627160) {
            output.writeMessage(49627160, message49627160);
        }
        // Field 49664910 is written just before 49664923. Keeping writes in number order here
        // matches the order of the getSerializedSize sum below.
        if (hasMessage49664910) {
            output.writeMessage(49664910, message49664910);
        }
        if (hasMessage49664923) {
            output.writeMessage(49664923, message49664923);
        }
        if (hasMessage49665642) {
            output.writeMessage(49665642, message49665642);
        }
        if (hasMessage49678435) {
            output.writeMessage(49678435, message49678435);
        }
        if (hasMessage49678553) {
            output.writeMessage(49678553, message49678553);
        }
        if (hasMessage49890592) {
            output.writeMessage(49890592, message49890592);
        }
        if (hasMessage49961548) {
            output.writeMessage(49961548, message49961548);
        }
        if (hasMessage49968063) {
            output.writeMessage(49968063, message49968063);
        }
        if (hasMessage49970284) {
            output.writeMessage(49970284, message49970284);
        }
        if (hasMessage50138262) {
            output.writeMessage(50138262, message50138262);
        }
        if (hasMessage50171885) {
            output.writeMessage(50171885, message50171885);
        }
        if (hasMessage50195462) {
            output.writeMessage(50195462, message50195462);
        }
        if (hasMessage50236216) {
            output.writeMessage(50236216, message50236216);
        }
        if (hasMessage50290091) {
            output.writeMessage(50290091, message50290091);
        }
        if (hasMessage50302113) {
            output.writeMessage(50302113, message50302113);
        }
        if (hasMessage50308709) {
            output.writeMessage(50308709, message50308709);
        }
        if (hasMessage50505873) {
            output.writeMessage(50505873, message50505873);
        }
        if (hasMessage50524046) {
            output.writeMessage(50524046, message50524046);
        }
        if (hasMessage50577878) {
            output.writeMessage(50577878, message50577878);
        }
        if (hasMessage50590275) {
            output.writeMessage(50590275, message50590275);
        }
        if (hasMessage50591164) {
            output.writeMessage(50591164, message50591164);
        }
        if (hasMessage50630979) {
            output.writeMessage(50630979, message50630979);
        }
        if (hasMessage50631000) {
            output.writeMessage(50631000, message50631000);
        }
        if (hasMessage50732276) {
            output.writeMessage(50732276, message50732276);
        }
        if (hasMessage50742330) {
            output.writeMessage(50742330, message50742330);
        }
        if (hasMessage50742631) {
            output.writeMessage(50742631, message50742631);
        }
        if (hasMessage50779196) {
            output.writeMessage(50779196, message50779196);
        }
        if (hasMessage50794305) {
            output.writeMessage(50794305, message50794305);
        }
        if (hasMessage50807734) {
            output.writeMessage(50807734, message50807734);
        }
        if (hasMessage50848250) {
            output.writeMessage(50848250, message50848250);
        }
        if (hasMessage50858890) {
            output.writeMessage(50858890, message50858890);
        }
        if (hasMessage50875835) {
            output.writeMessage(50875835, message50875835);
        }
        if (hasMessage50907090) {
            output.writeMessage(50907090, message50907090);
        }
        if (hasMessage50921414) {
            output.writeMessage(50921414, message50921414);
        }
        if (hasMessage50922939) {
            output.writeMessage(50922939, message50922939);
        }
        if (hasMessage50922968) {
            output.writeMessage(50922968, message50922968);
        }
        if (hasMessage50933998) {
            output.writeMessage(50933998, message50933998);
        }
        if (hasMessage50970393) {
            output.writeMessage(50970393, message50970393);
        }
        if (hasMessage50970663) {
            output.writeMessage(50970663, message50970663);
        }
        if (hasMessage50973777) {
            output.writeMessage(50973777, message50973777);
        }
        if (hasMessage50982577) {
            output.writeMessage(50982577, message50982577);
        }
        if (hasMessage50983392) {
            output.writeMessage(50983392, message50983392);
        }
        if (hasMessage50987186) {
            output.writeMessage(50987186, message50987186);
        }
        if (hasMessage51138388) {
            output.writeMessage(51138388, message51138388);
        }
        if (hasMessage51249284) {
            output.writeMessage(51249284, message51249284);
        }
        if (hasMessage51250726) {
            output.writeMessage(51250726, message51250726);
        }
        if (hasMessage51254307) {
            output.writeMessage(51254307, message51254307);
        }
        if (hasMessage51277258) {
            output.writeMessage(51277258, message51277258);
        }
        if (hasMessage51431404) {
            output.writeMessage(51431404, message51431404);
        }
        if (hasMessage51492904) {
            output.writeMessage(51492904, message51492904);
        }
        if (hasMessage51542242) {
            output.writeMessage(51542242, message51542242);
        }
        if (hasMessage51663374) {
            output.writeMessage(51663374, message51663374);
        }
        if (hasMessage51669508) {
            output.writeMessage(51669508, message51669508);
        }
        // Start of the nine fields numbered 51779670 to 51779803. Each is written only if its own
        // flag is set, independently of the others.
        if (hasMessage51779670) {
            output.writeMessage(51779670, message51779670);
        }
        if (hasMessage51779701) {
            output.writeMessage(51779701, message51779701);
        }
        if (hasMessage51779708) {
            output.writeMessage(51779708, message51779708);
        }
        if (hasMessage51779720) {
            output.writeMessage(51779720, message51779720);
        }
        if (hasMessage51779735) {
            output.writeMessage(51779735, message51779735);
        }
        if (hasMessage51779759) {
            output.writeMessage(51779759, message51779759);
        }
        if (hasMessage51779776) {
            output.writeMessage(51779776, message51779776);
        }
        if (hasMessage51779799) {
            output.writeMessage(51779799, message51779799);
        }
        if (hasMessage51779803) {
            output.writeMessage(51779803, message51779803);
        }
        if (hasMessage51805506) {
            output.writeMessage(51805506, message51805506);
        }
        if (hasMessage51901115) {
            output.writeMessage(51901115, message51901115);
        }
        if (hasMessage51917106) {
            output.writeMessage(51917106, message51917106);
        }
        if (hasMessage51967489) {
            output.writeMessage(51967489, message51967489);
        }
        if (hasMessage52052136) {
            output.writeMessage(52052136, message52052136);
        }
        if (hasMessage52057358) {
            output.writeMessage(52057358, message52057358);
        }
        // Last write: field 52068209 closes the output when it is present. If not, the last
        // present field with a lower number ends the output.
        if (hasMessage52068209) {
            output.writeMessage(52068209, message52068209);
        }
    }

    /**
     * Returns the size stored by the most recent getSerializedSize call. A negative value means
     * none has been computed yet, so the first call computes it. Later calls do not look at the
     * fields again, so a merge made after sizing is not reflected until getSerializedSize runs
     * once more.
     */
    @Override
    public final int getCachedSize() {
        // cachedSize starts at -1, and getSerializedSize only stores totals of 0 or more. So this
        // branch is taken only before the first sizing.
        if (cachedSize < 0) {
            // The return value is ignored because getSerializedSize also writes the total into
            // cachedSize, which is read on the next line.
            getSerializedSize();
        }
        return cachedSize;
    }

    /**
     * Recomputes from scratch on every call by summing every present field, then caches the total.
     * computeMessageSize asks each nested message for its own serialized size, so this walk
     * descends into every present field.
     */
    @Override
    public final int getSerializedSize() {
        // The sum starts at 0, so an object with no fields present has size 0, matching the empty
        // output of writeTo.
        int size = 0;
        // Each branch here must test the same flag and use the same field number as the matching
        // branch in writeTo, or the stored size will not match the bytes written.
        if (hasMessage45063311) {
            // computeMessageSize counts the tag, the length varint and the nested body. The tag
            // 360506490 needs five bytes, so an empty nested message costs 5 + 1 + 0 = 6 bytes. A
            // 200-byte body costs 5 + 2 + 200 = 207 bytes, because 200 is above 127 and its length
            // varint needs two bytes.
            size += CodedOutputStreamMicro.computeMessageSize(45063311, message45063311);
        }
        if (hasMessage46407682) {
            size += CodedOutputStreamMicro.computeMessageSize(46407682, message46407682);
        }
        if (hasMessage46659098) {
            size += CodedOutputStreamMicro.computeMessageSize(46659098, message46659098);
        }
        if (hasMessage46887524) {
            size += CodedOutputStreamMicro.computeMessageSize(46887524, message46887524);
        }
        if (hasMessage47241482) {
            size += CodedOutputStreamMicro.computeMessageSize(47241482, message47241482);
        }
        if (hasMessage47823041) {
            size += CodedOutputStreamMicro.computeMessageSize(47823041, message47823041);
        }
        if (hasMessage47879824) {
            size += CodedOutputStreamMicro.computeMessageSize(47879824, message47879824);
        }
        if (hasMessage48804542) {
            size += CodedOutputStreamMicro.computeMessageSize(48804542, message48804542);
        }
        if (hasMessage49399797) {
            size += CodedOutputStreamMicro.computeMessageSize(49399797, message49399797);
        }
        if (hasMessage49413586) {
            size += CodedOutputStreamMicro.computeMessageSize(49413586, message49413586);
        }
        if (hasMessage49446015) {
            size += CodedOutputStreamMicro.computeMessageSize(49446015, message49446015);
        }
        if (hasMessage49483894) {
            size += CodedOutputStreamMicro.computeMessageSize(49483894, message49483894);
        }
        if (hasMessage49627160) {
            size += CodedOutputStreamMicro.computeMessageSize(49627160, message49627160);
        }
        if (hasMessage49664910) {
            // Like every field here, 49664910 has a tag above 268435455, the largest value a
            // four-byte varint holds, so its tag alone adds five bytes.
            size += CodedOutputStreamMicro.computeMessageSize(49664910, message49664910);
        }
        if (hasMessage49664923) {
            size += CodedOutputStreamMicro.computeMessageSize(49664923, message49664923);
        }
        if (hasMessage49665642) {
            size += CodedOutputStreamMicro.computeMessageSize(49665642, message49665642);
        }
        if (hasMessage49678435) {
            size += CodedOutputStreamMicro.computeMessageSize(49678435, message49678435);
        }
        if (hasMessage49678553) {
            size += CodedOutputStreamMicro.computeMessageSize(49678553, message49678553);
        }
        if (hasMessage49890592) {
            size += CodedOutputStreamMicro.computeMessageSize(49890592, message49890592);
        }
        if (hasMessage49961548) {
            size += CodedOutputStreamMicro.computeMessageSize(49961548, message49961548);
        }
        if (hasMessage49968063) {
            size += CodedOutputStreamMicro.computeMessageSize(49968063, message49968063);
        }
        if (hasMessage49970284) {
            size += CodedOutputStreamMicro.computeMessageSize(49970284, message49970284);
        }
        if (hasMessage50138262) {
            size += CodedOutputStreamMicro.computeMessageSize(50138262, message50138262);
        }
        if (hasMessage50171885) {
            size += CodedOutputStreamMicro.computeMessageSize(50171885, message50171885);
        }
        if (hasMessage50195462) {
            size += CodedOutputStreamMicro.computeMessageSize(50195462, message50195462);
        }
        if (hasMessage50236216) {
            size += CodedOutputStreamMicro.computeMessageSize(50236216, message50236216);
        }
        if (hasMessage50290091) {
            size += CodedOutputStreamMicro.computeMessageSize(50290091, message50290091);
        }
        if (hasMessage50302113) {
            size += CodedOutputStreamMicro.computeMessageSize(50302113, message50302113);
        }
        if (hasMessage50308709) {
            size += CodedOutputStreamMicro.computeMessageSize(50308709, message50308709);
        }
        if (hasMessage50505873) {
            size += CodedOutputStreamMicro.computeMessageSize(50505873, message50505873);
        }
        if (hasMessage50524046) {
            size += CodedOutputStreamMicro.computeMessageSize(50524046, message50524046);
        }
        if (hasMessage50577878) {
            size += CodedOutputStreamMicro.computeMessageSize(50577878, message50577878);
        }
        if (hasMessage50590275) {
            size += CodedOutputStreamMicro.computeMessageSize(50590275, message50590275);
        }
        if (hasMessage50591164) {
            size += CodedOutputStreamMicro.computeMessageSize(50591164, message50591164);
        }
        if (hasMessage50630979) {
            size += CodedOutputStreamMicro.computeMessageSize(50630979, message50630979);
        }
        if (hasMessage50631000) {
            size += CodedOutputStreamMicro.computeMessageSize(50631000, message50631000);
        }
        if (hasMessage50732276) {
            size += CodedOutputStreamMicro.computeMessageSize(50732276, message50732276);
        }
        if (hasMessage50742330) {
            size += CodedOutputStreamMicro.computeMessageSize(50742330, message50742330);
        }
        if (hasMessage50742631) {
            size += CodedOutputStreamMicro.computeMessageSize(50742631, message50742631);
        }
        if (hasMessage50779196) {
            size += CodedOutputStreamMicro.computeMessageSize(50779196, message50779196);
        }
        if (hasMessage50794305) {
            size += CodedOutputStreamMicro.computeMessageSize(50794305, message50794305);
        }
        if (hasMessage50807734) {
            size += CodedOutputStreamMicro.computeMessageSize(50807734, message50807734);
        }
        if (hasMessage50848250) {
            size += CodedOutputStreamMicro.computeMessageSize(50848250, message50848250);
        }
        if (hasMessage50858890) {
            size += CodedOutputStreamMicro.computeMessageSize(50858890, message50858890);
        }
        if (hasMessage50875835) {
            size += CodedOutputStreamMicro.computeMessageSize(50875835, message50875835);
        }
        if (hasMessage50907090) {
            size += CodedOutputStreamMicro.computeMessageSize(50907090, message50907090);
        }
        if (hasMessage50921414) {
            size += CodedOutputStreamMicro.computeMessageSize(50921414, message50921414);
        }
        if (hasMessage50922939) {
            size += CodedOutputStreamMicro.computeMessageSize(50922939, message50922939);
        }
        if (hasMessage50922968) {
            size += CodedOutputStreamMicro.computeMessageSize(50922968, message50922968);
        }
        if (hasMessage50933998) {
            size += CodedOutputStreamMicro.computeMessageSize(50933998, message50933998);
        }
        if (hasMessage50970393) {
            size += CodedOutputStreamMicro.computeMessageSize(50970393, message50970393);
        }
        if (hasMessage50970663) {
            size += CodedOutputStreamMicro.computeMessageSize(50970663, message50970663);
        }
        if (hasMessage50973777) {
            size += CodedOutputStreamMicro.computeMessageSize(50973777, message50973777);
        }
        if (hasMessage50982577) {
            size += CodedOutputStreamMicro.computeMessageSize(50982577, message50982577);
        }
        if (hasMessage50983392) {
            size += CodedOutputStreamMicro.computeMessageSize(50983392, message50983392);
        }
        if (hasMessage50987186) {
            size += CodedOutputStreamMicro.computeMessageSize(50987186, message50987186);
        }
        if (hasMessage51138388) {
            size += CodedOutputStreamMicro.computeMessageSize(51138388, message51138388);
        }
        if (hasMessage51249284) {
            size += CodedOutputStreamMicro.computeMessageSize(51249284, message51249284);
        }
        if (hasMessage51250726) {
            size += CodedOutputStreamMicro.computeMessageSize(51250726, message51250726);
        }
        if (hasMessage51254307) {
            size += CodedOutputStreamMicro.computeMessageSize(51254307, message51254307);
        }
        if (hasMessage51277258) {
            size += CodedOutputStreamMicro.computeMessageSize(51277258, message51277258);
        }
        if (hasMessage51431404) {
            size += CodedOutputStreamMicro.computeMessageSize(51431404, message51431404);
        }
        if (hasMessage51492904) {
            size += CodedOutputStreamMicro.computeMessageSize(51492904, message51492904);
        }
        if (hasMessage51542242) {
            size += CodedOutputStreamMicro.computeMessageSize(51542242, message51542242);
        }
        if (hasMessage51663374) {
            size += CodedOutputStreamMicro.computeMessageSize(51663374, message51663374);
        }
        if (hasMessage51669508) {
            size += CodedOutputStreamMicro.computeMessageSize(51669508, message51669508);
        }
        if (hasMessage51779670) {
            // The nine closely numbered fields each add their own five-byte tag plus length and
            // body when present; having numbers close together saves no space.
            size += CodedOutputStreamMicro.computeMessageSize(51779670, message51779670);
        }
        if (hasMessage51779701) {
            size += CodedOutputStreamMicro.computeMessageSize(51779701, message51779701);
        }
        if (hasMessage51779708) {
            size += CodedOutputStreamMicro.computeMessageSize(51779708, message51779708);
        }
        if (hasMessage51779720) {
            size += CodedOutputStreamMicro.computeMessageSize(51779720, message51779720);
        }
        if (hasMessage51779735) {
            size += CodedOutputStreamMicro.computeMessageSize(51779735, message51779735);
        }
        if (hasMessage51779759) {
            size += CodedOutputStreamMicro.computeMessageSize(51779759, message51779759);
        }
        if (hasMessage51779776) {
            size += CodedOutputStreamMicro.computeMessageSize(51779776, message51779776);
        }
        if (hasMessage51779799) {
            size += CodedOutputStreamMicro.computeMessageSize(51779799, message51779799);
        }
        if (hasMessage51779803) {
            size += CodedOutputStreamMicro.computeMessageSize(51779803, message51779803);
        }
        if (hasMessage51805506) {
            size += CodedOutputStreamMicro.computeMessageSize(51805506, message51805506);
        }
        if (hasMessage51901115) {
            size += CodedOutputStreamMicro.computeMessageSize(51901115, message51901115);
        }
        if (hasMessage51917106) {
            size += CodedOutputStreamMicro.computeMessageSize(51917106, message51917106);
        }
        if (hasMessage51967489) {
            size += CodedOutputStreamMicro.computeMessageSize(51967489, message51967489);
        }
        if (hasMessage52052136) {
            size += CodedOutputStreamMicro.computeMessageSize(52052136, message52052136);
        }
        if (hasMessage52057358) {
            size += CodedOutputStreamMicro.computeMessageSize(52057358, message52057358);
        }
        if (hasMessage52068209) {
            // Final term: field 52068209, counted only when present, same as in writeTo.
            size += CodedOutputStreamMicro.computeMessageSize(52068209, message52068209);
        }
        // Stores the total for getCachedSize. Because this method always recomputes, calling it is
        // the way to refresh the cache after mergeFrom has changed fields.
        cachedSize = size;
        // The same value is returned directly, so callers need not follow up with getCachedSize.
        return size;
    }
}
