/*
 * Holds up to fifty-three optional nested protobuf messages, each under its own field number, and
 * converts them to and from the protobuf wire format using the micro runtime. mergeFrom reads tags
 * from a CodedInputStreamMicro. For each recognised length-delimited field it builds a fresh
 * nested message and records it together with a presence flag; it skips every other field. writeTo
 * and getSerializedSize check the same presence flags in the same ascending field-number order, so
 * the size they compute matches the bytes written. getSerializedSize stores its result in
 * cachedSize, which getCachedSize returns and computes lazily while it is still -1.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

/**
 * Every field of this message is itself a message, with no scalar or repeated fields. Each present
 * part is therefore encoded as a tag, a length prefix and the nested message's bytes. The class
 * and its serialization methods are final, so no subclass can change the encoding.
 */
public final class MessageContainer extends com.google.protobuf.micro.MessageMicro {
    /**
     * Each part is stored as a pair: a reference that starts as null and a has-flag that starts as
     * false. The flag, not the reference, decides whether writeTo and getSerializedSize emit the
     * part, so the two must change together. mergeFrom sets both in the same case.
     */
    private FirstPartMessage firstPart = null;
    /**
     * While this is false, writeTo and getSerializedSize ignore the paired reference, whatever it
     * holds.
     */
    private boolean hasFirstPart = false;
    private SecondPartMessage secondPart = null;
    private boolean hasSecondPart = false;
    private ThirdPartMessage thirdPart = null;
    private boolean hasThirdPart = false;
    private FourthPartMessage fourthPart = null;
    private boolean hasFourthPart = false;
    private FifthPartMessage fifthPart = null;
    private boolean hasFifthPart = false;
    private SixthPartMessage sixthPart = null;
    private boolean hasSixthPart = false;
    private SeventhPartMessage seventhPart = null;
    private boolean hasSeventhPart = false;
    private EighthPartMessage eighthPart = null;
    private boolean hasEighthPart = false;
    private NinthPartMessage ninthPart = null;
    private boolean hasNinthPart = false;
    private TenthPartMessage tenthPart = null;
    private boolean hasTenthPart = false;
    private EleventhPartMessage eleventhPart = null;
    private boolean hasEleventhPart = false;
    private TwelfthPartMessage twelfthPart = null;
    private boolean hasTwelfthPart = false;
    private ThirteenthPartMessage thirteenthPart = null;
    private boolean hasThirteenthPart = false;
    private FourteenthPartMessage fourteenthPart = null;
    private boolean hasFourteenthPart = false;
    private FifteenthPartMessage fifteenthPart = null;
    private boolean hasFifteenthPart = false;
    private SixteenthPartMessage sixteenthPart = null;
    private boolean hasSixteenthPart = false;
    private SeventeenthPartMessage seventeenthPart = null;
    private boolean hasSeventeenthPart = false;
    private EighteenthPartMessage eighteenthPart = null;
    private boolean hasEighteenthPart = false;
    private NineteenthPartMessage nineteenthPart = null;
    private boolean hasNineteenthPart = false;
    private TwentiethPartMessage twentiethPart = null;
    private boolean hasTwentiethPart = false;
    private TwentyFirstPartMessage twentyFirstPart = null;
    private boolean hasTwentyFirstPart = false;
    private TwentySecondPartMessage twentySecondPart = null;
    private boolean hasTwentySecondPart = false;
    private TwentyThirdPartMessage twentyThirdPart = null;
    private boolean hasTwentyThirdPart = false;
    private TwentyFourthPartMessage twentyFourthPart = null;
    private boolean hasTwentyFourthPart = false;
    private TwentyFifthPartMessage twentyFifthPart = null;
    private boolean hasTwentyFifthPart = false;
    private TwentySixthPartMessage twentySixthPart = null;
    private boolean hasTwentySixthPart = false;
    private TwentySeventhPartMessage twentySeventhPart = null;
    private boolean hasTwentySeventhPart = false;
    private TwentyEighthPartMessage twentyEighthPart = null;
    private boolean hasTwentyEighthPart = false;
    private TwentyNinthPartMessage twentyNinthPart = null;
    private boolean hasTwentyNinthPart = false;
    private ThirtiethPartMessage thirtiethPart = null;
    private boolean hasThirtiethPart = false;
    private ThirtyFirstPartMessage thirtyFirstPart = null;
    private boolean hasThirtyFirstPart = false;
    private ThirtySecondPartMessage thirtySecondPart = null;
    private boolean hasThirtySecondPart = false;
    private ThirtyThirdPartMessage thirtyThirdPart = null;
    private boolean hasThirtyThirdPart = false;
    private ThirtyFourthPartMessage thirtyFourthPart = null;
    private boolean hasThirtyFourthPart = false;
    private ThirtyFifthPartMessage thirtyFifthPart = null;
    private boolean hasThirtyFifthPart = false;
    private ThirtySixthPartMessage thirtySixthPart = null;
    private boolean hasThirtySixthPart = false;
    private ThirtySeventhPartMessage thirtySeventhPart = null;
    private boolean hasThirtySeventhPart = false;
    private ThirtyEighthPartMessage thirtyEighthPart = null;
    private boolean hasThirtyEighthPart = false;
    private ThirtyNinthPartMessage thirtyNinthPart = null;
    private boolean hasThirtyNinthPart = false;
    private FortiethPartMessage fortiethPart = null;
    private boolean hasFortiethPart = false;
    private FortyFirstPartMessage fortyFirstPart = null;
    private boolean hasFortyFirstPart = false;
    private FortySecondPartMessage fortySecondPart = null;
    private boolean hasFortySecondPart = false;
    private FortyThirdPartMessage fortyThirdPart = null;
    private boolean hasFortyThirdPart = false;
    private FortyFourthPartMessage fortyFourthPart = null;
    private boolean hasFortyFourthPart = false;
    private FortyFifthPartMessage fortyFifthPart = null;
    private boolean hasFortyFifthPart = false;
    private FortySixthPartMessage fortySixthPart = null;
    private boolean hasFortySixthPart = false;
    private FortySeventhPartMessage fortySeventhPart = null;
    private boolean hasFortySeventhPart = false;
    private FortyEighthPartMessage fortyEighthPart = null;
    private boolean hasFortyEighthPart = false;
    private FortyNinthPartMessage fortyNinthPart = null;
    private boolean hasFortyNinthPart = false;
    private FiftiethPartMessage fiftiethPart = null;
    private boolean hasFiftiethPart = false;
    private FiftyFirstPartMessage fiftyFirstPart = null;
    private boolean hasFiftyFirstPart = false;
    private FiftySecondPartMessage fiftySecondPart = null;
    private boolean hasFiftySecondPart = false;
    /**
     * There are fifty-three pairs in all. Adding a part means adding a pair here, a case in
     * mergeFrom, and a branch in both writeTo and getSerializedSize, all using the same field
     * number. If they differ, the computed size and the written bytes disagree.
     */
    private FiftyThirdPartMessage fiftyThirdPart = null;
    private boolean hasFiftyThirdPart = false;

    /**
     * Holds the byte size computed by the last getSerializedSize call, or -1 before the first
     * call. mergeFrom does not touch it, so after new data is merged it keeps the older value
     * until getSerializedSize runs again.
     */
    private int cachedSize;

    /**
     * A new instance starts with every part absent, so a fresh container serializes to zero bytes.
     */
    public MessageContainer() {
        // -1 marks the size as not yet computed, because getCachedSize tests for a negative value.
        // Zero could not serve as the marker, since an empty container really does have size 0.
        cachedSize = -1;
    }

    /**
     * Reads fields until the stream yields tag 0 or skipField returns false, then returns this
     * container. Parts already present that do not appear in the input are kept. A part that
     * appears again is replaced by the newly read message, not merged into the old one, because
     * each case builds a new instance.
     */
    @Override
    public final com.google.protobuf.micro.MessageMicro mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro cis) {
        // The loop exits only through the returns below, or through an exception thrown by the
        // stream or by a nested message's parsing.
        while (true) {
            // A protobuf tag packs the field number and wire type as (fieldNumber << 3) |
            // wireType. For the first part, 49556680 * 8 = 396453440; adding wire type 2
            // (length-delimited) gives 396453442, the first case label.
            int tag = cis.readTag();
            switch (tag) {
                // Any tag not listed lands here, including a known field number sent with a wire
                // type other than 2. skipField moves past it so reading can continue with the next
                // field. The skipped contents are not kept, so writeTo will not reproduce them.
                default:
                    // skipField returns false when the tag ends a group. That ends reading for
                    // this message and hands control back to the caller with whatever parts were
                    // read so far.
                    if (!cis.skipField(tag)) {
                        return this;
                    }
                    break;
                // readTag yields 0 at the end of the input, or at the end of the length-limited
                // block when this message is nested. This is the normal way out.
                case 0:
                    return this;
                // Each case follows the same steps: build an empty nested message, let readMessage
                // fill it from a length-prefixed block, then set the flag and the reference.
                // Because both are set only after readMessage returns, an exception inside the
                // nested read leaves the earlier part and its flag unchanged.
                case 396453442: // 49556680
                    FirstPartMessage firstPart = new FirstPartMessage();
                    // readMessage reads a varint length, limits the stream to that many bytes, and
                    // runs the nested message's mergeFrom. The nested parser therefore cannot read
                    // past its own block into the fields that follow.
                    cis.readMessage(firstPart);
                    if (firstPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFirstPart = true;
                    // The local variable shadows the field of the same name, so the this. prefix
                    // is what makes this a field store. Without it the local would be assigned to
                    // itself and the field would stay null while the flag says present.
                    this.firstPart = firstPart;
                    break;
                case 396926786: // 49615848
                    SecondPartMessage secondPart = new SecondPartMessage();
                    cis.readMessage(secondPart);
                    if (secondPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasSecondPart = true;
                    this.secondPart = secondPart;
                    break;
                // Adjacent tags differ by eight times the difference in field numbers. Here
                // 50183889 - 49615848 = 568041, and 401471114 - 396926786 = 4544328 = 8 * 568041.
                case 401471114: // 50183889
                    ThirdPartMessage thirdPart = new ThirdPartMessage();
                    cis.readMessage(thirdPart);
                    if (thirdPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasThirdPart = true;
                    this.thirdPart = thirdPart;
                    break;
                case 401508594: // 50188574
                    FourthPartMessage fourthPart = new FourthPartMessage();
                    cis.readMessage(fourthPart);
                    if (fourthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFourthPart = true;
                    this.fourthPart = fourthPart;
                    break;
                case 401518090: // 50189761
                    FifthPartMessage fifthPart = new FifthPartMessage();
                    cis.readMessage(fifthPart);
                    if (fifthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFifthPart = true;
                    this.fifthPart = fifthPart;
                    break;
                case 402008250: // 50251031
                    SixthPartMessage sixthPart = new SixthPartMessage();
                    cis.readMessage(sixthPart);
                    if (sixthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasSixthPart = true;
                    this.sixthPart = sixthPart;
                    break;
                case 402425170: // 50303146
                    SeventhPartMessage seventhPart = new SeventhPartMessage();
                    cis.readMessage(seventhPart);
                    if (seventhPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasSeventhPart = true;
                    this.seventhPart = seventhPart;
                    break;
                case 404296722: // 50537090
                    EighthPartMessage eighthPart = new EighthPartMessage();
                    cis.readMessage(eighthPart);
                    if (eighthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasEighthPart = true;
                    this.eighthPart = eighthPart;
                    break;
                case 405891554: // 50736444
                    NinthPartMessage ninthPart = new NinthPartMessage();
                    cis.readMessage(ninthPart);
                    if (ninthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasNinthPart = true;
                    this.ninthPart = ninthPart;
                    break;
                case 405941410: // 50742676
                    TenthPartMessage tenthPart = new TenthPartMessage();
                    cis.readMessage(tenthPart);
                    if (tenthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasTenthPart = true;
                    this.tenthPart = tenthPart;
                    break;
                case 406820050: // 50852506
                    EleventhPartMessage eleventhPart = new EleventhPartMessage();
                    cis.readMessage(eleventhPart);
                    if (eleventhPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasEleventhPart = true;
                    this.eleventhPart = eleventhPart;
                    break;
                case 407475322: // 50934415
                    TwelfthPartMessage twelfthPart = new TwelfthPartMessage();
                    cis.readMessage(twelfthPart);
                    if (twelfthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasTwelfthPart = true;
                    this.twelfthPart = twelfthPart;
                    break;
                case 407743322: // 50967915
                    ThirteenthPartMessage thirteenthPart = new ThirteenthPartMessage();
                    cis.readMessage(thirteenthPart);
                    if (thirteenthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasThirteenthPart = true;
                    this.thirteenthPart = thirteenthPart;
                    break;
                case 407795226: // 50974403
                    FourteenthPartMessage fourteenthPart = new FourteenthPartMessage();
                    cis.readMessage(fourteenthPart);
                    if (fourteenthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFourteenthPart = true;
                    this.fourteenthPart = fourteenthPart;
                    break;
                case 407822410: // 50977801
                    FifteenthPartMessage fifteenthPart = new FifteenthPartMessage();
                    cis.readMessage(fifteenthPart);
                    if (fifteenthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFifteenthPart = true;
                    this.fifteenthPart = fifteenthPart;
                    break;
                // This case and the next are close neighbours on the wire. Their field numbers
                // 50978062 and 50978188 differ by 126, so the tags 407824498 and 407825506 differ
                // by 8 * 126 = 1008.
                case 407824498: // 50978062
                    SixteenthPartMessage sixteenthPart = new SixteenthPartMessage();
                    cis.readMessage(sixteenthPart);
                    if (sixteenthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasSixteenthPart = true;
                    this.sixteenthPart = sixteenthPart;
                    break;
                case 407825506: // 50978188
                    SeventeenthPartMessage seventeenthPart = new SeventeenthPartMessage();
                    cis.readMessage(seventeenthPart);
                    if (seventeenthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasSeventeenthPart = true;
                    this.seventeenthPart = seventeenthPart;
                    break;
                case 407883738: // 50985467
                    EighteenthPartMessage eighteenthPart = new EighteenthPartMessage();
                    cis.readMessage(eighteenthPart);
                    if (eighteenthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasEighteenthPart = true;
                    this.eighteenthPart = eighteenthPart;
                    break;
                // The switch matches exact tag values, so the order of the cases does not affect
                // which one runs. They follow ascending field number, the same order writeTo uses.
                case 408558066: // 51069758
                    NineteenthPartMessage nineteenthPart = new NineteenthPartMessage();
                    cis.readMessage(nineteenthPart);
                    if (nineteenthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasNineteenthPart = true;
                    this.nineteenthPart = nineteenthPart;
                    break;
                case 409038362: // 51129795
                    TwentiethPartMessage twentiethPart = new TwentiethPartMessage();
                    cis.readMessage(twentiethPart);
                    if (twentiethPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasTwentiethPart = true;
                    this.twentiethPart = twentiethPart;
                    break;
                case 409109706: // 51138713
                    TwentyFirstPartMessage twentyFirstPart = new TwentyFirstPartMessage();
                    cis.readMessage(twentyFirstPart);
                    if (twentyFirstPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasTwentyFirstPart = true;
                    this.twentyFirstPart = twentyFirstPart;
                    break;
                case 409112722: // 51139090
                    TwentySecondPartMessage twentySecondPart = new TwentySecondPartMessage();
                    cis.readMessage(twentySecondPart);
                    if (twentySecondPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasTwentySecondPart = true;
                    this.twentySecondPart = twentySecondPart;
                    break;
                case 409589954: // 51198744
                    TwentyThirdPartMessage twentyThirdPart = new TwentyThirdPartMessage();
                    cis.readMessage(twentyThirdPart);
                    if (twentyThirdPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasTwentyThirdPart = true;
                    this.twentyThirdPart = twentyThirdPart;
                    break;
                case 409677250: // 51209656
                    TwentyFourthPartMessage twentyFourthPart = new TwentyFourthPartMessage();
                    cis.readMessage(twentyFourthPart);
                    if (twentyFourthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasTwentyFourthPart = true;
                    this.twentyFourthPart = twentyFourthPart;
                    break;
                case 410051874: // 51256484
                    TwentyFifthPartMessage twentyFifthPart = new TwentyFifthPartMessage();
                    cis.readMessage(twentyFifthPart);
                    if (twentyFifthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasTwentyFifthPart = true;
                    this.twentyFifthPart = twentyFifthPart;
                    break;
                case 410053738: // 51256717
                    TwentySixthPartMessage twentySixthPart = new TwentySixthPartMessage();
                    cis.readMessage(twentySixthPart);
                    if (twentySixthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasTwentySixthPart = true;
                    this.twentySixthPart = twentySixthPart;
                    break;
                case 411888498: // 51486062
                    TwentySeventhPartMessage twentySeventhPart = new TwentySeventhPartMessage();
                    cis.readMessage(twentySeventhPart);
                    if (twentySeventhPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasTwentySeventhPart = true;
                    this.twentySeventhPart = twentySeventhPart;
                    break;
                case 411941058: // 51492632
                    TwentyEighthPartMessage twentyEighthPart = new TwentyEighthPartMessage();
                    cis.readMessage(twentyEighthPart);
                    if (twentyEighthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasTwentyEighthPart = true;
                    this.twentyEighthPart = twentyEighthPart;
                    break;
                case 412424802: // 51553100
                    TwentyNinthPartMessage twentyNinthPart = new TwentyNinthPartMessage();
                    cis.readMessage(twentyNinthPart);
                    if (twentyNinthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasTwentyNinthPart = true;
                    this.twentyNinthPart = twentyNinthPart;
                    break;
                case 412880146: // 51610018
                    ThirtiethPartMessage thirtiethPart = new ThirtiethPartMessage();
                    cis.readMessage(thirtiethPart);
                    if (thirtiethPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasThirtiethPart = true;
                    this.thirtiethPart = thirtiethPart;
                    break;
                // The cases from here through the fortyFirstPart case have field numbers within 96
                // of each other. For example, 51779677 and 51779682 differ by 5, so their tags
                // 414237418 and 414237458 differ by 40.
                case 414237418: // 51779677
                    ThirtyFirstPartMessage thirtyFirstPart = new ThirtyFirstPartMessage();
                    cis.readMessage(thirtyFirstPart);
                    if (thirtyFirstPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasThirtyFirstPart = true;
                    this.thirtyFirstPart = thirtyFirstPart;
                    break;
                case 414237458: // 51779682
                    ThirtySecondPartMessage thirtySecondPart = new ThirtySecondPartMessage();
                    cis.readMessage(thirtySecondPart);
                    if (thirtySecondPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasThirtySecondPart = true;
                    this.thirtySecondPart = thirtySecondPart;
                    break;
                case 414237546: // 51779693
                    ThirtyThirdPartMessage thirtyThirdPart = new ThirtyThirdPartMessage();
                    cis.readMessage(thirtyThirdPart);
                    if (thirtyThirdPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasThirtyThirdPart = true;
                    this.thirtyThirdPart = thirtyThirdPart;
                    break;
                case 414237818: // 51779727
                    ThirtyFourthPartMessage thirtyFourthPart = new ThirtyFourthPartMessage();
                    cis.readMessage(thirtyFourthPart);
                    if (thirtyFourthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasThirtyFourthPart = true;
                    this.thirtyFourthPart = thirtyFourthPart;
                    break;
                case 414237978: // 51779747
                    ThirtyFifthPartMessage thirtyFifthPart = new ThirtyFifthPartMessage();
                    cis.readMessage(thirtyFifthPart);
                    if (thirtyFifthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasThirtyFifthPart = true;
                    this.thirtyFifthPart = thirtyFifthPart;
                    break;
                case 414238018: // 51779752
                    ThirtySixthPartMessage thirtySixthPart = new ThirtySixthPartMessage();
                    cis.readMessage(thirtySixthPart);
                    if (thirtySixthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasThirtySixthPart = true;
                    this.thirtySixthPart = thirtySixthPart;
                    break;
                case 414238042: // 51779755
                    ThirtySeventhPartMessage thirtySeventhPart = new ThirtySeventhPartMessage();
                    cis.readMessage(thirtySeventhPart);
                    if (thirtySeventhPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasThirtySeventhPart = true;
                    this.thirtySeventhPart = thirtySeventhPart;
                    break;
                case 414238130: // 51779766
                    ThirtyEighthPartMessage thirtyEighthPart = new ThirtyEighthPartMessage();
                    cis.readMessage(thirtyEighthPart);
                    if (thirtyEighthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasThirtyEighthPart = true;
                    this.thirtyEighthPart = thirtyEighthPart;
                    break;
                case 414238146: // 51779768
                    ThirtyNinthPartMessage thirtyNinthPart = new ThirtyNinthPartMessage();
                    cis.readMessage(thirtyNinthPart);
                    if (thirtyNinthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasThirtyNinthPart = true;
                    this.thirtyNinthPart = thirtyNinthPart;
                    break;
                case 414238170: // 51779771
                    FortiethPartMessage fortiethPart = new FortiethPartMessage();
                    cis.readMessage(fortiethPart);
                    if (fortiethPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFortiethPart = true;
                    this.fortiethPart = fortiethPart;
                    break;
                case 414238186: // 51779773
                    FortyFirstPartMessage fortyFirstPart = new FortyFirstPartMessage();
                    cis.readMessage(fortyFirstPart);
                    if (fortyFirstPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFortyFirstPart = true;
                    this.fortyFirstPart = fortyFirstPart;
                    break;
                case 414252690: // 51781586
                    FortySecondPartMessage fortySecondPart = new FortySecondPartMessage();
                    cis.readMessage(fortySecondPart);
                    if (fortySecondPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFortySecondPart = true;
                    this.fortySecondPart = fortySecondPart;
                    break;
                case 414271410: // 51783926
                    FortyThirdPartMessage fortyThirdPart = new FortyThirdPartMessage();
                    cis.readMessage(fortyThirdPart);
                    if (fortyThirdPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFortyThirdPart = true;
                    this.fortyThirdPart = fortyThirdPart;
                    break;
                case 414318986: // 51789873
                    FortyFourthPartMessage fortyFourthPart = new FortyFourthPartMessage();
                    cis.readMessage(fortyFourthPart);
                    if (fortyFourthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFortyFourthPart = true;
                    this.fortyFourthPart = fortyFourthPart;
                    break;
                // As in every case, a truncated or malformed nested block makes the stream throw
                // before the flag below is set. The container then keeps whatever it held for this
                // part before.
                case 414907602: // 51863450
                    FortyFifthPartMessage fortyFifthPart = new FortyFifthPartMessage();
                    cis.readMessage(fortyFifthPart);
                    if (fortyFifthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFortyFifthPart = true;
                    this.fortyFifthPart = fortyFifthPart;
                    break;
                case 415649690: // 51956211
                    FortySixthPartMessage fortySixthPart = new FortySixthPartMessage();
                    cis.readMessage(fortySixthPart);
                    if (fortySixthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFortySixthPart = true;
                    this.fortySixthPart = fortySixthPart;
                    break;
                case 416381410: // 52047676
                    FortySeventhPartMessage fortySeventhPart = new FortySeventhPartMessage();
                    cis.readMessage(fortySeventhPart);
                    if (fortySeventhPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFortySeventhPart = true;
                    this.fortySeventhPart = fortySeventhPart;
                    break;
                case 416382826: // 52047853
                    FortyEighthPartMessage fortyEighthPart = new FortyEighthPartMessage();
                    cis.readMessage(fortyEighthPart);
                    if (fortyEighthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFortyEighthPart = true;
                    this.fortyEighthPart = fortyEighthPart;
                    break;
                case 416382986: // 52047873
                    FortyNinthPartMessage fortyNinthPart = new FortyNinthPartMessage();
                    cis.readMessage(fortyNinthPart);
                    if (fortyNinthPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFortyNinthPart = true;
                    this.fortyNinthPart = fortyNinthPart;
                    break;
                case 416388850: // 52048606
                    FiftiethPartMessage fiftiethPart = new FiftiethPartMessage();
                    cis.readMessage(fiftiethPart);
                    if (fiftiethPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFiftiethPart = true;
                    this.fiftiethPart = fiftiethPart;
                    break;
                case 416448170: // 52056021
                    FiftyFirstPartMessage fiftyFirstPart = new FiftyFirstPartMessage();
                    cis.readMessage(fiftyFirstPart);
                    if (fiftyFirstPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFiftyFirstPart = true;
                    this.fiftyFirstPart = fiftyFirstPart;
                    break;
                case 416556114: // 52069514
                    FiftySecondPartMessage fiftySecondPart = new FiftySecondPartMessage();
                    cis.readMessage(fiftySecondPart);
                    if (fiftySecondPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFiftySecondPart = true;
                    this.fiftySecondPart = fiftySecondPart;
                    break;
                // This is the largest field number, 52075845. Its tag 52075845 * 8 + 2 = 416606762
                // is below 2^31, so every case label here is a positive int.
                case 416606762: // 52075845
                    FiftyThirdPartMessage fiftyThirdPart = new FiftyThirdPartMessage();
                    cis.readMessage(fiftyThirdPart);
                    if (fiftyThirdPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasFiftyThirdPart = true;
                    this.fiftyThirdPart = fiftyThirdPart;
                    // break leaves only the switch, not the loop, so reading continues with the
                    // next tag.
                    break;
            }
        }
    }

    /**
     * Writes each present part in ascending field-number order and writes nothing for an empty
     * container. Each writeMessage emits the tag, then the nested message's cached size as a
     * varint, then its bytes. The length prefixes are correct only if every nested cache is
     * current, which calling getSerializedSize on this container first ensures by recomputing them
     * all.
     */
    @Override
    public final void writeTo(CodedOutputStreamMicro cos) throws IOException {
        // The has-flag alone decides emission. A part whose flag is true is written even if the
        // nested message is empty, costing its tag and a zero length byte.
        if (this.hasFirstPart) {
            cos.writeMessage(49556680, firstPart);
        }
        // writeMessage takes the field number, not the tag. The runtime shifts it left by three
        // and adds wire type 2 itself, which is why these arguments differ from the case labels in
        // mergeFrom.
        if (this.hasSecondPart) {
            cos.writeMessage(49615848, secondPart);
        }
        if (this.hasThirdPart) {
            cos.writeMessage(50183889, thirdPart);
        }
        if (this.hasFourthPart) {
            cos.writeMessage(50188574, fourthPart);
        }
        if (this.hasFifthPart) {
            cos.writeMessage(50189761, fifthPart);
        }
        if (this.hasSixthPart) {
            cos.writeMessage(50251031, sixthPart);
        }
        if (this.hasSeventhPart) {
            cos.writeMessage(50303146, seventhPart);
        }
        if (this.hasEighthPart) {
            cos.writeMessage(50537090, eighthPart);
        }
        if (this.hasNinthPart) {
            cos.writeMessage(50736444, ninthPart);
        }
        if (this.hasTenthPart) {
            cos.writeMessage(50742676, tenthPart);
        }
        if (this.hasEleventhPart) {
            cos.writeMessage(50852506, eleventhPart);
        }
        if (this.hasTwelfthPart) {
            cos.writeMessage(50934415, twelfthPart);
        }
        if (this.hasThirteenthPart) {
            cos.writeMessage(50967915, thirteenthPart);
        }
        // Every branch here uses the same field number as its mergeFrom case. A stream written by
        // this method and read back by mergeFrom therefore restores the same set of present parts.
        if (this.hasFourteenthPart) {
            cos.writeMessage(50974403, fourteenthPart);
        }
        if (this.hasFifteenthPart) {
            cos.writeMessage(50977801, fifteenthPart);
        }
        if (this.hasSixteenthPart) {
            cos.writeMessage(50978062, sixteenthPart);
        }
        if (this.hasSeventeenthPart) {
            cos.writeMessage(50978188, seventeenthPart);
        }
        if (this.hasEighteenthPart) {
            cos.writeMessage(50985467, eighteenthPart);
        }
        if (this.hasNineteenthPart) {
            cos.writeMessage(51069758, nineteenthPart);
        }
        if (this.hasTwentiethPart) {
            cos.writeMessage(51129795, twentiethPart);
        }
        if (this.hasTwentyFirstPart) {
            cos.writeMessage(51138713, twentyFirstPart);
        }
        if (this.hasTwentySecondPart) {
            cos.writeMessage(51139090, twentySecondPart);
        }
        if (this.hasTwentyThirdPart) {
            cos.writeMessage(51198744, twentyThirdPart);
        }
        if (this.hasTwentyFourthPart) {
            cos.writeMessage(51209656, twentyFourthPart);
        }
        if (this.hasTwentyFifthPart) {
            cos.writeMessage(51256484, twentyFifthPart);
        }
        if (this.hasTwentySixthPart) {
            cos.writeMessage(51256717, twentySixthPart);
        }
        if (this.hasTwentySeventhPart) {
            cos.writeMessage(51486062, twentySeventhPart);
        }
        if (this.hasTwentyEighthPart) {
            cos.writeMessage(51492632, twentyEighthPart);
        }
        if (this.hasTwentyNinthPart) {
            cos.writeMessage(51553100, twentyNinthPart);
        }
        if (this.hasThirtiethPart) {
            cos.writeMessage(51610018, thirtiethPart);
        }
        // Field numbers in this stretch lie within 96 of each other, and wire order here still
        // follows declaration order. Reordering a branch would still give a valid stream, but the
        // bytes would differ and no longer match the sorted order of the rest.
        if (this.hasThirtyFirstPart) {
            cos.writeMessage(51779677, thirtyFirstPart);
        }
        if (this.hasThirtySecondPart) {
            cos.writeMessage(51779682, thirtySecondPart);
        }
        if (this.hasThirtyThirdPart) {
            cos.writeMessage(51779693, thirtyThirdPart);
        }
        if (this.hasThirtyFourthPart) {
            cos.writeMessage(51779727, thirtyFourthPart);
        }
        if (this.hasThirtyFifthPart) {
            cos.writeMessage(51779747, thirtyFifthPart);
        }
        if (this.hasThirtySixthPart) {
            cos.writeMessage(51779752, thirtySixthPart);
        }
        if (this.hasThirtySeventhPart) {
            cos.writeMessage(51779755, thirtySeventhPart);
        }
        if (this.hasThirtyEighthPart) {
            cos.writeMessage(51779766, thirtyEighthPart);
        }
        if (this.hasThirtyNinthPart) {
            cos.writeMessage(51779768, thirtyNinthPart);
        }
        if (this.hasFortiethPart) {
            cos.writeMessage(51779771, fortiethPart);
        }
        if (this.hasFortyFirstPart) {
            cos.writeMessage(51779773, fortyFirstPart);
        }
        if (this.hasFortySecondPart) {
            cos.writeMessage(51781586, fortySecondPart);
        }
        if (this.hasFortyThirdPart) {
            cos.writeMessage(51783926, fortyThirdPart);
        }
        if (this.hasFortyFourthPart) {
            cos.writeMessage(51789873, fortyFourthPart);
        }
        if (this.hasFortyFifthPart) {
            cos.writeMessage(51863450, fortyFifthPart);
        }
        if (this.hasFortySixthPart) {
            cos.writeMessage(51956211, fortySixthPart);
        }
        if (this.hasFortySeventhPart) {
            cos.writeMessage(52047676, fortySeventhPart);
        }
        if (this.hasFortyEighthPart) {
            cos.writeMessage(52047853, fortyEighthPart);
        }
        if (this.hasFortyNinthPart) {
            cos.writeMessage(52047873, fortyNinthPart);
        }
        if (this.hasFiftiethPart) {
            cos.writeMessage(52048606, fiftiethPart);
        }
        if (this.hasFiftyFirstPart) {
            cos.writeMessage(52056021, fiftyFirstPart);
        }
        if (this.hasFiftySecondPart) {
            cos.writeMessage(52069514, fiftySecondPart);
        }
        // The largest field number is written last, which keeps the whole output sorted by field
        // number.
        if (this.hasFiftyThirdPart) {
            cos.writeMessage(52075845, fiftyThirdPart);
        }
    }

    /**
     * Returns the stored size, computing it first only when none has been stored. Once computed it
     * is returned unchanged, even after mergeFrom alters the parts, until getSerializedSize is
     * called again. The micro runtime's writeMessage reads a nested message's length through this
     * method.
     */
    @Override
    public final int getCachedSize() {
        // cachedSize is private and assigned only in the constructor and in getSerializedSize, so
        // a negative value means no size has been computed yet. The returned value is dropped
        // because getSerializedSize also stores it in cachedSize.
        if (this.cachedSize < 0) getSerializedSize();
        return this.cachedSize;
    }

    /**
     * Recomputes from scratch on every call, visiting the present parts in the same order and with
     * the same field numbers as writeTo, then stores the total. computeMessageSize asks each
     * nested message for its serialized size, so this call also refreshes the nested caches all
     * the way down.
     */
    @Override
    public final int getSerializedSize() {
        // With no flag set the result stays zero, since an empty container encodes as no bytes at
        // all.
        int size = 0;
        if (this.hasFirstPart) {
            // Worked size: the tag 396453442 is at least 2^28 = 268435456, so its varint takes
            // five bytes. An empty first part adds 5 + 1 (a zero length) + 0 = 6 bytes. A first
            // part with a 200-byte body adds 5 + 2 + 200 = 207, because a length of 200 needs a
            // two-byte varint.
            size += CodedOutputStreamMicro.computeMessageSize(49556680, firstPart);
        }
        if (this.hasSecondPart) {
            // computeMessageSize takes the field number, matching the argument writeTo passes to
            // writeMessage for the same part. If the two numbers differ, the tag size counted here
            // may not match the tag written.
            size += CodedOutputStreamMicro.computeMessageSize(49615848, secondPart);
        }
        if (this.hasThirdPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50183889, thirdPart);
        }
        if (this.hasFourthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50188574, fourthPart);
        }
        if (this.hasFifthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50189761, fifthPart);
        }
        if (this.hasSixthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50251031, sixthPart);
        }
        if (this.hasSeventhPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50303146, seventhPart);
        }
        if (this.hasEighthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50537090, eighthPart);
        }
        if (this.hasNinthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50736444, ninthPart);
        }
        if (this.hasTenthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50742676, tenthPart);
        }
        if (this.hasEleventhPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50852506, eleventhPart);
        }
        if (this.hasTwelfthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50934415, twelfthPart);
        }
        if (this.hasThirteenthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50967915, thirteenthPart);
        }
        if (this.hasFourteenthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50974403, fourteenthPart);
        }
        if (this.hasFifteenthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50977801, fifteenthPart);
        }
        if (this.hasSixteenthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50978062, sixteenthPart);
        }
        if (this.hasSeventeenthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50978188, seventeenthPart);
        }
        if (this.hasEighteenthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(50985467, eighteenthPart);
        }
        if (this.hasNineteenthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51069758, nineteenthPart);
        }
        if (this.hasTwentiethPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51129795, twentiethPart);
        }
        if (this.hasTwentyFirstPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51138713, twentyFirstPart);
        }
        if (this.hasTwentySecondPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51139090, twentySecondPart);
        }
        // Each branch depends only on its own flag, so a part's contribution does not depend on
        // which other parts are set.
        if (this.hasTwentyThirdPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51198744, twentyThirdPart);
        }
        if (this.hasTwentyFourthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51209656, twentyFourthPart);
        }
        if (this.hasTwentyFifthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51256484, twentyFifthPart);
        }
        if (this.hasTwentySixthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51256717, twentySixthPart);
        }
        if (this.hasTwentySeventhPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51486062, twentySeventhPart);
        }
        if (this.hasTwentyEighthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51492632, twentyEighthPart);
        }
        if (this.hasTwentyNinthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51553100, twentyNinthPart);
        }
        if (this.hasThirtiethPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51610018, thirtiethPart);
        }
        // Field numbers 51779677 through 51779773 also give tags above 2^28, so each needs a
        // five-byte tag. If all eleven parts in this run are present and empty, they add 11 * 6 =
        // 66 bytes.
        if (this.hasThirtyFirstPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51779677, thirtyFirstPart);
        }
        if (this.hasThirtySecondPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51779682, thirtySecondPart);
        }
        if (this.hasThirtyThirdPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51779693, thirtyThirdPart);
        }
        if (this.hasThirtyFourthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51779727, thirtyFourthPart);
        }
        if (this.hasThirtyFifthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51779747, thirtyFifthPart);
        }
        if (this.hasThirtySixthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51779752, thirtySixthPart);
        }
        if (this.hasThirtySeventhPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51779755, thirtySeventhPart);
        }
        if (this.hasThirtyEighthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51779766, thirtyEighthPart);
        }
        if (this.hasThirtyNinthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51779768, thirtyNinthPart);
        }
        if (this.hasFortiethPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51779771, fortiethPart);
        }
        if (this.hasFortyFirstPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51779773, fortyFirstPart);
        }
        if (this.hasFortySecondPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51781586, fortySecondPart);
        }
        if (this.hasFortyThirdPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51783926, fortyThirdPart);
        }
        if (this.hasFortyFourthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51789873, fortyFourthPart);
        }
        if (this.hasFortyFifthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51863450, fortyFifthPart);
        }
        if (this.hasFortySixthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(51956211, fortySixthPart);
        }
        if (this.hasFortySeventhPart) {
            size += CodedOutputStreamMicro.computeMessageSize(52047676, fortySeventhPart);
        }
        if (this.hasFortyEighthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(52047853, fortyEighthPart);
        }
        if (this.hasFortyNinthPart) {
            size += CodedOutputStreamMicro.computeMessageSize(52047873, fortyNinthPart);
        }
        if (this.hasFiftiethPart) {
            size += CodedOutputStreamMicro.computeMessageSize(52048606, fiftiethPart);
        }
        if (this.hasFiftyFirstPart) {
            size += CodedOutputStreamMicro.computeMessageSize(52056021, fiftyFirstPart);
        }
        if (this.hasFiftySecondPart) {
            size += CodedOutputStreamMicro.computeMessageSize(52069514, fiftySecondPart);
        }
        if (this.hasFiftyThirdPart) {
            // The last branch matches the last branch of writeTo, so both methods cover the same
            // fifty-three parts.
            size += CodedOutputStreamMicro.computeMessageSize(52075845, fiftyThirdPart);
        }
        // getCachedSize relies on this store. Without it getCachedSize would keep returning -1 or
        // an older total, and nested length prefixes written through it would be wrong.
        this.cachedSize = size;
        return size;
    }
}
