/*
 * Describes one record made of a name, a ByteStringMicro digest and sixteen optional nested
 * messages stored under large field numbers. The parser matches each incoming tag against
 * constants equal to field number times eight plus two, fills a fresh nested object and sets its
 * has-flag. The writer and the size counter visit the same fields in rising field-number order.
 * getSerializedSize() stores its sum in cachedSize, which getCachedSize() reuses, and recordInfo and settings are exposed
 * through public accessors.
 */
package com.google.messages;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Each nested member pairs a reference that stays null with a boolean that stays false until its
 * tag is parsed; the writer and size counter test the boolean, never the reference.
 */
public final class StatusBlock extends MessageMicro {

    private boolean hasName;
    private String name = "";
    private boolean hasDigest;
    /**
     * Defaults to the shared ByteStringMicro.EMPTY instance; while hasDigest is false, neither the
     * writer nor getSerializedSize() looks at it.
     */
    private ByteStringMicro digest = ByteStringMicro.EMPTY;
    private boolean hasExtraInfo;
    private TextRecord extraInfo = null;
    private boolean hasAnnotation;
    private Annotation annotation = null;
    private boolean hasAttribute;
    private Attribute attribute = null;
    private boolean hasTag;
    private Tag tag = null;
    private boolean hasNote;
    private Note note = null;
    private boolean hasLink;
    private Link link = null;
    private boolean hasRecordInfo;
    private StringRecord recordInfo = null;
    private boolean hasStatus;
    private Status status = null;
    private boolean hasSettings;
    private Settings settings = null;
    private boolean hasRange;
    private Range range = null;
    private boolean hasCounter;
    private Counter counter = null;
    private boolean hasFlag;
    private Flag flag = null;
    private boolean hasOption;
    private Option option = null;
    private boolean hasChoice;
    private Choice choice = null;
    private boolean hasMarker;
    private Marker marker = null;
    private boolean hasHint;
    private NameHolder hint = null;
    private boolean hasStamp;
    private Stamp stamp = null;
    /**
     * Negative until getSerializedSize() runs; getCachedSize() reuses the stored total once getSerializedSize() has set it.
     */
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {

            int i = input.readTag();
            switch (i) {
                // An unrecognized tag is handed to input.skipField; a false result stops parsing and
                // returns this message with whatever fields were filled so far, while true leaves
                // that field unstored and continues the loop.
                default:
                    if (!input.skipField(i))
                        return this;
                    break;
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2; the String from input.readString() replaces name.
                case 10:
                    String str = input.readString();
                    this.hasName = true;
                    this.name = str;
                    break;
                // Tag 18 is field 2 with wire type 2, and the ByteStringMicro from input.readBytes()
                // replaces digest.
                case 18:
                    ByteStringMicro localByteStringMicro = input.readBytes();
                    this.hasDigest = true;
                    this.digest = localByteStringMicro;
                    break;
                // Case constants from here on are the writer's field numbers times 8 plus wire
                // type 2, e.g. 48687626 * 8 + 2 = 389501010 for extraInfo, so adding a field means
                // adding the matching number in the parser, the writer and getSerializedSize().
                case 389501010:
                    TextRecord localTextRecord = new TextRecord();
                    input.readMessage(localTextRecord);
                    if (localTextRecord == null)
                        throw new NullPointerException();
                    this.hasExtraInfo = true;
                    this.extraInfo = localTextRecord;
                    break;
                case 389501170:
                    Annotation localAnnotation = new Annotation();
                    input.readMessage(localAnnotation);
                    if (localAnnotation == null)
                        throw new NullPointerException();
                    this.hasAnnotation = true;
                    this.annotation = localAnnotation;
                    break;
                case 389501394:
                    Attribute localAttribute = new Attribute();
                    input.readMessage(localAttribute);
                    if (localAttribute == null)
                        throw new NullPointerException();
                    this.hasAttribute = true;
                    this.attribute = localAttribute;
                    break;
                case 389501586:
                    Tag localTag = new Tag();
                    input.readMessage(localTag);
                    if (localTag == null)
                        throw new NullPointerException();
                    this.hasTag = true;
                    this.tag = localTag;
                    break;
                case 389501674:
                    Note localNote = new Note();
                    input.readMessage(localNote);
                    if (localNote == null)
                        throw new NullPointerException();
                    this.hasNote = true;
                    this.note = localNote;
                    break;
                case 389501986:
                    Link localLink = new Link();
                    input.readMessage(localLink);
                    if (localLink == null)
                        throw new NullPointerException();
                    this.hasLink = true;
                    this.link = localLink;
                    break;
                case 389502058:
                    StringRecord localStringRecord = new StringRecord();
                    input.readMessage(localStringRecord);
                    if (localStringRecord == null)
                        throw new NullPointerException();
                    this.hasRecordInfo = true;
                    this.recordInfo = localStringRecord;
                    break;
                // The jump from 389502058 to 395836794 only reflects the gap between field numbers
                // 48687757 and 49479599, since 395836794 = 49479599 * 8 + 2.
                case 395836794:
                    Status localStatus = new Status();
                    input.readMessage(localStatus);
                    if (localStatus == null)
                        throw new NullPointerException();
                    this.hasStatus = true;
                    this.status = localStatus;
                    break;
                case 397434026:
                    Settings localSettings = new Settings();
                    input.readMessage(localSettings);
                    if (localSettings == null)
                        throw new NullPointerException();
                    this.hasSettings = true;
                    this.settings = localSettings;
                    break;
                case 397653498:
                    Range localRange = new Range();
                    input.readMessage(localRange);
                    if (localRange == null)
                        throw new NullPointerException();
                    this.hasRange = true;
                    this.range = localRange;
                    break;
                case 397656394:
                    Counter localCounter = new Counter();
                    input.readMessage(localCounter);
                    if (localCounter == null)
                        throw new NullPointerException();
                    this.hasCounter = true;
                    this.counter = localCounter;
                    break;
                case 400624658:
                    Flag localFlag = new Flag();
                    input.readMessage(localFlag);
                    if (localFlag == null)
                        throw new NullPointerException();
                    this.hasFlag = true;
                    this.flag = localFlag;
                    break;
                case 401123138:
                    Option localOption = new Option();
                    input.readMessage(localOption);
                    if (localOption == null)
                        throw new NullPointerException();
                    this.hasOption = true;
                    this.option = localOption;
                    break;
                case 401428786:
                    Choice localChoice = new Choice();
                    input.readMessage(localChoice);
                    if (localChoice == null)
                        throw new NullPointerException();
                    this.hasChoice = true;
                    this.choice = localChoice;
                    break;
                case 414328082:
                    Marker localMarker = new Marker();
                    input.readMessage(localMarker);
                    if (localMarker == null)
                        throw new NullPointerException();
                    this.hasMarker = true;
                    this.marker = localMarker;
                    break;
                case 415338330:
                    NameHolder localNameHolder = new NameHolder();
                    input.readMessage(localNameHolder);
                    if (localNameHolder == null)
                        throw new NullPointerException();
                    this.hasHint = true;
                    this.hint = localNameHolder;
                    break;
                // Last known tag: 51958981 * 8 + 2 = 415671850, for stamp.
                case 415671850:
                    Stamp localStamp = new Stamp();
                    input.readMessage(localStamp);
                    if (localStamp == null)
                        throw new NullPointerException();
                    this.hasStamp = true;
                    this.stamp = localStamp;
                    break;
            }
        }
    }

    /**
     * Reports whether tag 389502058 was parsed; check it first, because getRecordInfo returns null
     * until then.
     */
    public final boolean hasRecordInfo() {

        return this.hasRecordInfo;
    }

    /**
     * Returns the stored reference itself, so edits made through it act on this message's own
     * StringRecord.
     */
    public final StringRecord getRecordInfo() {

        return recordInfo;
    }

    /**
     * True once tag 397434026, field 49679253, has been parsed into settings.
     */
    public final boolean hasSettings() {

        return this.hasSettings;
    }

    /**
     * Gives back the stored Settings reference, which is null while hasSettings is false.
     */
    public final Settings getSettings() {

        return settings;
    }

    /**
     * Fields go out in ascending field-number order, 1 and 2 first and then 48687626 through
     * 51958981, the same order getSerializedSize() uses for its sum.
     */
    @Override
    public final void writeTo(CodedOutputStreamMicro output)
            throws IOException {

        if (this.hasName)
            output.writeString(1, this.name);
        if (this.hasDigest)
            output.writeBytes(2, this.digest);
        // Every large-numbered field here is nested and uses wire type 2, matching the parser's
        // constants; e.g. 48687626 pairs with case 389501010.
        if (this.hasExtraInfo)
            output.writeMessage(48687626, this.extraInfo);
        if (this.hasAnnotation)
            output.writeMessage(48687646, this.annotation);
        if (this.hasAttribute)
            output.writeMessage(48687674, this.attribute);
        if (this.hasTag)
            output.writeMessage(48687698, this.tag);
        if (this.hasNote)
            output.writeMessage(48687709, this.note);
        if (this.hasLink)
            output.writeMessage(48687748, this.link);
        if (this.hasRecordInfo)
            output.writeMessage(48687757, this.recordInfo);
        if (this.hasStatus)
            output.writeMessage(49479599, this.status);
        if (this.hasSettings)
            output.writeMessage(49679253, this.settings);
        if (this.hasRange)
            output.writeMessage(49706687, this.range);
        if (this.hasCounter)
            output.writeMessage(49707049, this.counter);
        if (this.hasFlag)
            output.writeMessage(50078082, this.flag);
        if (this.hasOption)
            output.writeMessage(50140392, this.option);
        if (this.hasChoice)
            output.writeMessage(50178598, this.choice);
        if (this.hasMarker)
            output.writeMessage(51791010, this.marker);
        if (this.hasHint)
            output.writeMessage(51917291, this.hint);
        if (this.hasStamp)
            output.writeMessage(51958981, this.stamp);
    }

    /**
     * Returns cachedSize and calls getSerializedSize() first only while it is still negative.
     */
    @Override
    public final int getCachedSize() {

        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    /**
     * Adds one term per present field and stores the total. Each large tag, like 389501010,
     * exceeds 2^28 = 268435456 and so takes five bytes as a varint on the wire, against one byte
     * for tags 10 and 18.
     */
    @Override
    public final int getSerializedSize() {

        int i = 0;
        if (this.hasName)
            i = i + CodedOutputStreamMicro.computeStringSize(1, this.name);
        if (this.hasDigest)
            i = i + CodedOutputStreamMicro.computeBytesSize(2, this.digest);
        if (this.hasExtraInfo)
            i = i + CodedOutputStreamMicro.computeMessageSize(48687626, this.extraInfo);
        if (this.hasAnnotation)
            i = i + CodedOutputStreamMicro.computeMessageSize(48687646, this.annotation);
        if (this.hasAttribute)
            i = i + CodedOutputStreamMicro.computeMessageSize(48687674, this.attribute);
        if (this.hasTag)
            i = i + CodedOutputStreamMicro.computeMessageSize(48687698, this.tag);
        if (this.hasNote)
            i = i + CodedOutputStreamMicro.computeMessageSize(48687709, this.note);
        if (this.hasLink)
            i = i + CodedOutputStreamMicro.computeMessageSize(48687748, this.link);
        if (this.hasRecordInfo)
            i = i + CodedOutputStreamMicro.computeMessageSize(48687757, this.recordInfo);
        if (this.hasStatus)
            i = i + CodedOutputStreamMicro.computeMessageSize(49479599, this.status);
        if (this.hasSettings)
            i = i + CodedOutputStreamMicro.computeMessageSize(49679253, this.settings);
        if (this.hasRange)
            i = i + CodedOutputStreamMicro.computeMessageSize(49706687, this.range);
        if (this.hasCounter)
            i = i + CodedOutputStreamMicro.computeMessageSize(49707049, this.counter);
        if (this.hasFlag)
            i = i + CodedOutputStreamMicro.computeMessageSize(50078082, this.flag);
        if (this.hasOption)
            i = i + CodedOutputStreamMicro.computeMessageSize(50140392, this.option);
        if (this.hasChoice)
            i = i + CodedOutputStreamMicro.computeMessageSize(50178598, this.choice);
        if (this.hasMarker)
            i = i + CodedOutputStreamMicro.computeMessageSize(51791010, this.marker);
        if (this.hasHint)
            i = i + CodedOutputStreamMicro.computeMessageSize(51917291, this.hint);
        if (this.hasStamp)
            i = i + CodedOutputStreamMicro.computeMessageSize(51958981, this.stamp);
        // Storing the total lets later calls to getCachedSize() skip the recount.
        this.cachedSize = i;
        return i;
    }
}
