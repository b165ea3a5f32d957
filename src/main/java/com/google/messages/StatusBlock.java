/*
 * Describes one record made of a name, a ByteStringMicro digest and sixteen optional nested
 * messages stored under large field numbers. The parser matches each incoming tag against
 * constants equal to field number times eight plus two, fills a fresh nested object and sets its
 * has-flag. The writer and the size counter visit the same fields in rising field-number order.
 * b() stores its sum in cachedSize, which a() reuses, and recordInfo and settings are exposed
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
     * Defaults to the shared ByteStringMicro.a instance; while hasDigest is false, neither the
     * writer nor b() looks at it.
     */
    private ByteStringMicro digest = ByteStringMicro.a;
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
     * Negative until b() runs; a() reuses the stored total once b() has set it.
     */
    private int cachedSize = -1;

    @Override
    public final MessageMicro a(CodedInputStreamMicro input) {
        while (true) {

            int i = input.a();
            switch (i) {
                // An unrecognized tag is handed to input.b; a false result stops parsing and
                // returns this message with whatever fields were filled so far, while true leaves
                // that field unstored and continues the loop.
                default:
                    if (!input.b(i))
                        return this;
                    break;
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2; the String from input.f() replaces name.
                case 10:
                    String str = input.f();
                    this.hasName = true;
                    this.name = str;
                    break;
                // Tag 18 is field 2 with wire type 2, and the ByteStringMicro from input.g()
                // replaces digest.
                case 18:
                    ByteStringMicro localByteStringMicro = input.g();
                    this.hasDigest = true;
                    this.digest = localByteStringMicro;
                    break;
                // Case constants from here on are the writer's field numbers times 8 plus wire
                // type 2, e.g. 48687626 * 8 + 2 = 389501010 for extraInfo, so adding a field means
                // adding the matching number in the parser, the writer and b().
                case 389501010:
                    TextRecord localTextRecord = new TextRecord();
                    input.a(localTextRecord);
                    if (localTextRecord == null)
                        throw new NullPointerException();
                    this.hasExtraInfo = true;
                    this.extraInfo = localTextRecord;
                    break;
                case 389501170:
                    Annotation localAnnotation = new Annotation();
                    input.a(localAnnotation);
                    if (localAnnotation == null)
                        throw new NullPointerException();
                    this.hasAnnotation = true;
                    this.annotation = localAnnotation;
                    break;
                case 389501394:
                    Attribute localAttribute = new Attribute();
                    input.a(localAttribute);
                    if (localAttribute == null)
                        throw new NullPointerException();
                    this.hasAttribute = true;
                    this.attribute = localAttribute;
                    break;
                case 389501586:
                    Tag localTag = new Tag();
                    input.a(localTag);
                    if (localTag == null)
                        throw new NullPointerException();
                    this.hasTag = true;
                    this.tag = localTag;
                    break;
                case 389501674:
                    Note localNote = new Note();
                    input.a(localNote);
                    if (localNote == null)
                        throw new NullPointerException();
                    this.hasNote = true;
                    this.note = localNote;
                    break;
                case 389501986:
                    Link localLink = new Link();
                    input.a(localLink);
                    if (localLink == null)
                        throw new NullPointerException();
                    this.hasLink = true;
                    this.link = localLink;
                    break;
                case 389502058:
                    StringRecord localStringRecord = new StringRecord();
                    input.a(localStringRecord);
                    if (localStringRecord == null)
                        throw new NullPointerException();
                    this.hasRecordInfo = true;
                    this.recordInfo = localStringRecord;
                    break;
                // The jump from 389502058 to 395836794 only reflects the gap between field numbers
                // 48687757 and 49479599, since 395836794 = 49479599 * 8 + 2.
                case 395836794:
                    Status localStatus = new Status();
                    input.a(localStatus);
                    if (localStatus == null)
                        throw new NullPointerException();
                    this.hasStatus = true;
                    this.status = localStatus;
                    break;
                case 397434026:
                    Settings localSettings = new Settings();
                    input.a(localSettings);
                    if (localSettings == null)
                        throw new NullPointerException();
                    this.hasSettings = true;
                    this.settings = localSettings;
                    break;
                case 397653498:
                    Range localRange = new Range();
                    input.a(localRange);
                    if (localRange == null)
                        throw new NullPointerException();
                    this.hasRange = true;
                    this.range = localRange;
                    break;
                case 397656394:
                    Counter localCounter = new Counter();
                    input.a(localCounter);
                    if (localCounter == null)
                        throw new NullPointerException();
                    this.hasCounter = true;
                    this.counter = localCounter;
                    break;
                case 400624658:
                    Flag localFlag = new Flag();
                    input.a(localFlag);
                    if (localFlag == null)
                        throw new NullPointerException();
                    this.hasFlag = true;
                    this.flag = localFlag;
                    break;
                case 401123138:
                    Option localOption = new Option();
                    input.a(localOption);
                    if (localOption == null)
                        throw new NullPointerException();
                    this.hasOption = true;
                    this.option = localOption;
                    break;
                case 401428786:
                    Choice localChoice = new Choice();
                    input.a(localChoice);
                    if (localChoice == null)
                        throw new NullPointerException();
                    this.hasChoice = true;
                    this.choice = localChoice;
                    break;
                case 414328082:
                    Marker localMarker = new Marker();
                    input.a(localMarker);
                    if (localMarker == null)
                        throw new NullPointerException();
                    this.hasMarker = true;
                    this.marker = localMarker;
                    break;
                case 415338330:
                    NameHolder localNameHolder = new NameHolder();
                    input.a(localNameHolder);
                    if (localNameHolder == null)
                        throw new NullPointerException();
                    this.hasHint = true;
                    this.hint = localNameHolder;
                    break;
                // Last known tag: 51958981 * 8 + 2 = 415671850, for stamp.
                case 415671850:
                    Stamp localStamp = new Stamp();
                    input.a(localStamp);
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
     * 51958981, the same order b() uses for its sum.
     */
    @Override
    public final void a(CodedOutputStreamMicro output)
            throws IOException {

        if (this.hasName)
            output.a(1, this.name);
        if (this.hasDigest)
            output.a(2, this.digest);
        // Every large-numbered field here is nested and uses wire type 2, matching the parser's
        // constants; e.g. 48687626 pairs with case 389501010.
        if (this.hasExtraInfo)
            output.a(48687626, this.extraInfo);
        if (this.hasAnnotation)
            output.a(48687646, this.annotation);
        if (this.hasAttribute)
            output.a(48687674, this.attribute);
        if (this.hasTag)
            output.a(48687698, this.tag);
        if (this.hasNote)
            output.a(48687709, this.note);
        if (this.hasLink)
            output.a(48687748, this.link);
        if (this.hasRecordInfo)
            output.a(48687757, this.recordInfo);
        if (this.hasStatus)
            output.a(49479599, this.status);
        if (this.hasSettings)
            output.a(49679253, this.settings);
        if (this.hasRange)
            output.a(49706687, this.range);
        if (this.hasCounter)
            output.a(49707049, this.counter);
        if (this.hasFlag)
            output.a(50078082, this.flag);
        if (this.hasOption)
            output.a(50140392, this.option);
        if (this.hasChoice)
            output.a(50178598, this.choice);
        if (this.hasMarker)
            output.a(51791010, this.marker);
        if (this.hasHint)
            output.a(51917291, this.hint);
        if (this.hasStamp)
            output.a(51958981, this.stamp);
    }

    /**
     * Returns cachedSize and calls b() first only while it is still negative.
     */
    @Override
    public final int a() {

        if (this.cachedSize < 0)
            b();
        return this.cachedSize;
    }

    /**
     * Adds one term per present field and stores the total. Each large tag, like 389501010,
     * exceeds 2^28 = 268435456 and so takes five bytes as a varint on the wire, against one byte
     * for tags 10 and 18.
     */
    @Override
    public final int b() {

        int i = 0;
        if (this.hasName)
            i = i + CodedOutputStreamMicro.b(1, this.name);
        if (this.hasDigest)
            i = i + CodedOutputStreamMicro.b(2, this.digest);
        if (this.hasExtraInfo)
            i = i + CodedOutputStreamMicro.b(48687626, this.extraInfo);
        if (this.hasAnnotation)
            i = i + CodedOutputStreamMicro.b(48687646, this.annotation);
        if (this.hasAttribute)
            i = i + CodedOutputStreamMicro.b(48687674, this.attribute);
        if (this.hasTag)
            i = i + CodedOutputStreamMicro.b(48687698, this.tag);
        if (this.hasNote)
            i = i + CodedOutputStreamMicro.b(48687709, this.note);
        if (this.hasLink)
            i = i + CodedOutputStreamMicro.b(48687748, this.link);
        if (this.hasRecordInfo)
            i = i + CodedOutputStreamMicro.b(48687757, this.recordInfo);
        if (this.hasStatus)
            i = i + CodedOutputStreamMicro.b(49479599, this.status);
        if (this.hasSettings)
            i = i + CodedOutputStreamMicro.b(49679253, this.settings);
        if (this.hasRange)
            i = i + CodedOutputStreamMicro.b(49706687, this.range);
        if (this.hasCounter)
            i = i + CodedOutputStreamMicro.b(49707049, this.counter);
        if (this.hasFlag)
            i = i + CodedOutputStreamMicro.b(50078082, this.flag);
        if (this.hasOption)
            i = i + CodedOutputStreamMicro.b(50140392, this.option);
        if (this.hasChoice)
            i = i + CodedOutputStreamMicro.b(50178598, this.choice);
        if (this.hasMarker)
            i = i + CodedOutputStreamMicro.b(51791010, this.marker);
        if (this.hasHint)
            i = i + CodedOutputStreamMicro.b(51917291, this.hint);
        if (this.hasStamp)
            i = i + CodedOutputStreamMicro.b(51958981, this.stamp);
        // Storing the total lets later calls to a() skip the recount.
        this.cachedSize = i;
        return i;
    }
}
