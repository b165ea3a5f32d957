package com.google.a.b;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a data API list response: repeated items 1 (made by {@link #newItem}) and the next
 * page's token 2, empty on the last page.
 */
public abstract class ListResponse<T extends MessageMicro> extends MessageMicro {
    private final List<T> items = new ArrayList<T>();
    private String nextPageToken = "";

    protected abstract T newItem();

    public List<T> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                T item = newItem();
                input.readMessage(item);
                items.add(item);
            } else if (tag == 18) {
                nextPageToken = input.readString();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }
}
