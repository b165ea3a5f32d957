/*
 * Protocol buffer message with an optional int total, an optional Item and three optional strings,
 * at fields 901, 902, 904, 905 and 906. The parser keys are number << 3 plus wire type: total is
 * 901 << 3 = 7208 with type 0, the others add 2, giving 7218, 7234, 7242 and 7250. The writer and
 * b() emit and size present fields in that ascending order. Only has-flags decide presence, so
 * parsed zeros and empty strings are still written.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.b;
import com.google.protobuf.micro.c;

import java.io.IOException;

public final class Summary extends c
{
    /**
     * total starts at 0; hasTotal is the only way to tell a parsed 0 from an absent value.
     */
    private boolean hasTotal = false;
    private int     total   = 0;
    private boolean hasItem = false;
    private Item    item    = null;
    private boolean hasTitle = false;
    private String  title   = "";
    private boolean hasSubtitle = false;
    private String  subtitle = "";
    private boolean hasNote = false;
    private String  note    = "";
    private int cachedSize  = -1;


    public Summary()
    {}

    // Reads fields until the end tag; unknown tags are skipped.
    @Override
    public final c a(b input)
    {
        int tag;

        while (true)
        {
            tag = input.a();
            switch (tag)
            {
                case 0:
                    return this;

                default:
                    if (!input.b(tag))
                        return this;
                    break;

                // The one wire-type-0 key; it uses a different read call than the string cases, so
                // changing total's type means changing both this key and that call.
                case 7208:
                {
                    int value = input.d();
                    hasTotal = true;
                    total = value;
                    break;
                }

                // A fresh Item is parsed for each 7218 key, so a duplicate overwrites; the same
                // last-wins rule holds for every field here.
                case 7218:
                {
                    Item value = new Item();
                    input.a(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasItem = true;
                    item = value;
                    break;
                }

                case 7234:
                {
                    String value = input.f();
                    hasTitle = true;
                    title = value;
                    break;
                }

                case 7242:
                {
                    String value = input.f();
                    hasSubtitle = true;
                    subtitle = value;
                    break;
                }

                case 7250:
                {
                    String value = input.f();
                    hasNote = true;
                    note = value;
                    break;
                }
            }
        }
    }

    @Override
    public final void a(CodedOutputStreamMicro output) throws IOException
    {
        if (hasTotal)
            output.a(901, total);

        if (hasItem)
            output.a(902, item);

        if (hasTitle)
            output.a(904, title);

        if (hasSubtitle)
            output.a(905, subtitle);

        if (hasNote)
            output.a(906, note);
    }

    // Returns the cached size, computing it on first use.
    @Override
    public final int a()
    {
        if (cachedSize < 0)
            b();
        return cachedSize;
    }

    @Override
    public final int b()
    {
        int size = 0;

        // total is sized through c(...), the strings and item through b(...); keep each term's
        // number equal to the writer's.
        if (hasTotal)
            size += CodedOutputStreamMicro.c(901, total);

        if (hasItem)
            size += CodedOutputStreamMicro.b(902, item);

        if (hasTitle)
            size += CodedOutputStreamMicro.b(904, title);

        if (hasSubtitle)
            size += CodedOutputStreamMicro.b(905, subtitle);

        if (hasNote)
            size += CodedOutputStreamMicro.b(906, note);

        cachedSize = size;
        return size;
    }
}
