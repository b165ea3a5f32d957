/*
 * Parses the whole answer with a namespace-aware DOM parser, then chooses the result from the Kind
 * and page flag given to the constructor: a List of entries for BATCH, the root read as one entry
 * when page is false, or else a Page with the feed's OpenSearch counts, previous and next links
 * and entries. The per-Kind readers share the null-tolerant helpers at the end, so a missing
 * element or attribute yields null, zero or an empty list rather than an exception.
 */
package com.google.android.apps.youtube.core.converter.http;

import android.net.Uri;

import com.google.android.apps.youtube.core.model.BatchEntry;
import com.google.android.apps.youtube.core.model.Channel;
import com.google.android.apps.youtube.core.model.Comment;
import com.google.android.apps.youtube.core.model.Event;
import com.google.android.apps.youtube.core.model.LiveEvent;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.Playlist;
import com.google.android.apps.youtube.core.model.Stream;
import com.google.android.apps.youtube.core.model.Subscription;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.Util;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a GData v2 Atom response into model objects: one entry, a {@link Page} of a feed's
 * entries, or (for batch answers) the list of {@link BatchEntry}s.
 */
public final class AtomConverter implements ResponseConverter {

  /** What the entries of the response hold. */
  public enum Kind { VIDEO, PROFILE, PLAYLIST, SUBSCRIPTION, COMMENT, LIVE_EVENT, BATCH, CHANNEL, EVENT }

  private static final String ATOM = "http://www.w3.org/2005/Atom";
  private static final String MEDIA = "http://search.yahoo.com/mrss/";
  private static final String YT = "http://gdata.youtube.com/schemas/2007";
  private static final String GD = "http://schemas.google.com/g/2005";
  private static final String OPENSEARCH = "http://a9.com/-/spec/opensearch/1.1/";
  private static final String BATCH = "http://schemas.google.com/gdata/batch";
  private static final String APP = "http://www.w3.org/2007/app";

  private final Kind kind;
  private final boolean page;

  public AtomConverter(Kind kind, boolean page) {
    this.kind = kind;
    this.page = page;
  }

  @Override
  public Object convertResponse(HttpResponse response) throws IOException {
    Element root;
    InputStream in = response.getEntity().getContent();
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // Needed because children matches on namespace URI and local name; without namespace
      // awareness the nodes carry no namespace URI and no child would match.
      factory.setNamespaceAware(true);
      root = factory.newDocumentBuilder().parse(in).getDocumentElement();
    } catch (Exception e) {
      throw new IOException("Unreadable Atom response", e);
    } finally {
      in.close();
    }
    // Checked before page, so a BATCH converter returns the bare list whatever its page flag.
    if (kind == Kind.BATCH) {
      return entries(root);
    }
    if (!page) {
      return entry(root);
    }
    // An absent OpenSearch element reads as 0 through number, and an absent link as null.
    Page.Builder builder = new Page.Builder()
        .totalResults(number(text(root, OPENSEARCH, "totalResults")))
        .startIndex(number(text(root, OPENSEARCH, "startIndex")))
        .elementsPerPage(number(text(root, OPENSEARCH, "itemsPerPage")))
        .previousUri(link(root, "previous"))
        .nextUri(link(root, "next"));
    return builder.addEntries(entries(root)).build();
  }

  private List entries(Element feed) {
    List entries = new ArrayList();
    for (Element entry : children(feed, ATOM, "entry")) {
      entries.add(entry(entry));
    }
    return entries;
  }

  private Object entry(Element e) {
    switch (kind) {
      case VIDEO:
        return video(e);
      case PROFILE:
        return profile(e);
      case PLAYLIST:
        return playlist(e);
      case SUBSCRIPTION:
        return new Subscription(text(e, ATOM, "title"), link(e, "related"), link(e, "edit"));
      case COMMENT:
        return new Comment(text(child(e, ATOM, "author"), ATOM, "name"), text(e, ATOM, "content"));
      case LIVE_EVENT:
        return new LiveEvent(video(e));
      case EVENT:
        return event(e);
      case CHANNEL:
        return new Channel(text(e, ATOM, "title"),
            number(attribute(child(e, GD, "feedLink"), "countHint")),
            number(attribute(child(e, YT, "channelStatistics"), "subscriberCount")),
            link(e, "related"));
      default:
        // The default branch handles BATCH, the one Kind without its own case. Only a status code
        // of 200 gets the entry read as a Video; any other code, or a missing status read as 0,
        // gives a null video.
        int status = number(attribute(child(e, BATCH, "status"), "code"));
        return new BatchEntry(status, status == 200 ? video(e) : null);
    }
  }

  /**
   * An activity entry: who did it (yt:username), what (the userevents category's term, such as
   * video_uploaded), the video it was done to (inlined in its video link) and its yt:groupId.
   */
  private static Event event(Element e) {
    // If several categories use the userevents scheme, the last one wins.
    String action = null;
    for (Element category : children(e, ATOM, "category")) {
      if (category.getAttribute("scheme").endsWith("/userevents.cat")) {
        action = category.getAttribute("term").toUpperCase(Locale.US);
      }
    }
    Element video = null;
    for (Element link : children(e, ATOM, "link")) {
      if (link.getAttribute("rel").endsWith("#video")) {
        // The video is inlined as an Atom entry inside the link, and the last matching link's
        // entry is kept.
        video = child(link, ATOM, "entry");
      }
    }
    // The term is uppercased with Locale.US, so video_uploaded maps to VIDEO_UPLOADED; valueOf
    // throws IllegalArgumentException for a term with no matching Action. No category or no
    // inlined video gives null.
    return new Event(text(e, YT, "username"), action == null ? null : Event.Action.valueOf(action),
        video == null ? null : video(video), text(e, YT, "groupId"));
  }

  private static Video video(Element e) {
    Element group = child(e, MEDIA, "group");
    String id = text(group, YT, "videoid");
    // Without yt:videoid the id is the last path segment of the entry's atom:id: an id ending in
    // /videos/abc gives abc.
    if (id == null) {
      String entryId = text(e, ATOM, "id");
      id = entryId.substring(entryId.lastIndexOf('/') + 1);
    }
    Element author = child(e, ATOM, "author");
    Element credit = child(group, MEDIA, "credit");
    String ownerName = text(author, ATOM, "name");
    Element statistics = child(e, YT, "statistics");
    Element rating = child(e, YT, "rating");
    String status = text(e, YT, "status");
    String description = text(group, MEDIA, "description");
    Element state = child(child(e, APP, "control"), YT, "state");
    boolean unlisted = false;
    for (Element access : children(e, YT, "accessControl")) {
      // An entry is unlisted when any yt:accessControl pairs action list with permission denied;
      // |= keeps the flag once set.
      unlisted |= "list".equals(access.getAttribute("action"))
          && "denied".equals(access.getAttribute("permission"));
    }

    Map<String, Uri> thumbnails = new HashMap<String, Uri>();
    for (Element thumbnail : children(group, MEDIA, "thumbnail")) {
      // Thumbnails are keyed by their yt:name, so the later lookups of default, mqdefault,
      // hqdefault and sddefault get null for names the entry lacks; a repeated name keeps the last
      // url.
      thumbnails.put(thumbnail.getAttributeNS(YT, "name"), uri(attribute(thumbnail, "url")));
    }
    Set<Stream> streams = new LinkedHashSet<Stream>();
    for (Element content : children(group, MEDIA, "content")) {
      // The yt:format attribute becomes the stream's format number, 0 when missing or not numeric.
      streams.add(new Stream(uri(attribute(content, "url")), id, attribute(content, "type"),
          number(content.getAttributeNS(YT, "format")), 0));
    }
    Element comments = child(child(e, GD, "comments"), GD, "feedLink");

    // The description falls back to atom:content, and the owner and display name fall back to the
    // author's name when media:credit or its yt:display is absent. yt:private in the media group
    // or the entry makes the video PRIVATE ahead of UNLISTED.
    return new Video(id, text(e, ATOM, "title"),
        description != null ? description : text(e, ATOM, "content"),
        credit != null ? text(credit) : ownerName,
        credit != null && credit.hasAttributeNS(YT, "display")
            ? credit.getAttributeNS(YT, "display") : ownerName,
        uri(text(author, ATOM, "uri")), date(text(e, ATOM, "published")),
        number(attribute(child(group, YT, "duration"), "seconds")),
        number(attribute(statistics, "viewCount")),
        number(attribute(rating, "numLikes")), number(attribute(rating, "numDislikes")),
        state == null ? Video.State.PLAYABLE
            : Video.State.valueOf(state.getAttribute("name").toUpperCase(Locale.US)),
        child(group, YT, "private") != null || child(e, YT, "private") != null
            ? Video.Privacy.PRIVATE : unlisted ? Video.Privacy.UNLISTED : Video.Privacy.PUBLIC,
        false, "active".equals(status),
        thumbnails.get("default"), thumbnails.get("mqdefault"), thumbnails.get("hqdefault"),
        thumbnails.get("sddefault"), link(e, "edit"), link(e, YT + "#video.related"),
        uri(attribute(comments, "href")), streams);
  }

  private static UserProfile profile(Element e) {
    Element username = child(e, YT, "username");
    String display = attribute(username, "display");
    boolean hasUploads = false;
    for (Element feedLink : children(e, GD, "feedLink")) {
      // String.valueOf turns a missing rel into the text null, so endsWith is false rather than
      // throwing; UserProfile then gets true when no uploads feed link is found.
      hasUploads |= String.valueOf(attribute(feedLink, "rel")).endsWith("#user.uploads");
    }
    Uri self = link(e, "self");
    return new UserProfile(text(username), text(e, YT, "channelId"),
        display != null ? display : text(e, ATOM, "title"), text(e, YT, "googlePlusUserId"),
        uri(attribute(child(e, MEDIA, "thumbnail"), "url")), !hasUploads, self, self,
        number(attribute(child(e, YT, "statistics"), "subscriberCount")));
  }

  /** A playlist entry of a playlists feed, or the head of a playlist's own feed. */
  private static Playlist playlist(Element e) {
    String count = text(e, YT, "countHint");
    Uri content = uri(attribute(child(e, ATOM, "content"), "src"));
    Uri thumbnail = null;
    for (Element t : children(child(e, MEDIA, "group"), MEDIA, "thumbnail")) {
      // The first thumbnail is taken, then replaced by one named default if any, so default wins
      // when present, else the first listed.
      if (thumbnail == null || "default".equals(t.getAttributeNS(YT, "name"))) {
        thumbnail = uri(attribute(t, "url"));
      }
    }
    return new Playlist(text(e, ATOM, "title"), text(child(e, ATOM, "author"), ATOM, "name"),
        number(count != null ? count : text(e, OPENSEARCH, "totalResults")),
        content != null ? content : uri(text(e, ATOM, "id")), link(e, "edit"), thumbnail);
  }

  private static List<Element> children(Element parent, String namespace, String name) {
    List<Element> children = new ArrayList<Element>();
    // A null parent yields an empty list, which lets chained child calls, such as app:control then
    // yt:state, run on missing elements.
    for (Node n = parent == null ? null : parent.getFirstChild(); n != null;
        n = n.getNextSibling()) {
      if (n instanceof Element && namespace.equals(n.getNamespaceURI())
          && name.equals(n.getLocalName())) {
        children.add((Element) n);
      }
    }
    return children;
  }

  private static Element child(Element parent, String namespace, String name) {
    List<Element> children = children(parent, namespace, name);
    return children.isEmpty() ? null : children.get(0);
  }

  private static String text(Element parent, String namespace, String name) {
    return text(child(parent, namespace, name));
  }

  private static String text(Element e) {
    return e == null ? null : e.getTextContent().trim();
  }

  private static String attribute(Element e, String name) {
    // hasAttribute is checked so an absent attribute reads as null, which uri and number then
    // treat as missing.
    return e == null || !e.hasAttribute(name) ? null : e.getAttribute(name);
  }

  private static Uri link(Element e, String rel) {
    for (Element link : children(e, ATOM, "link")) {
      // The first link with the exact rel wins, so a rel must be written in full, as with the yt
      // video.related rel in video.
      if (rel.equals(link.getAttribute("rel"))) {
        return uri(link.getAttribute("href"));
      }
    }
    return null;
  }

  private static Uri uri(String text) {
    return text == null || text.length() == 0 ? null : Uri.parse(text);
  }

  private static int number(String text) {
    try {
      // Text is trimmed before parsing, so ' 12 ' gives 12; null or non-numeric text such as 12k
      // gives 0, the same as a real zero.
      return text == null ? 0 : Integer.parseInt(text.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private static Date date(String text) {
    try {
      return text == null ? null : Util.newDateFormat().parse(text);
    } catch (ParseException e) {
      return null;
    }
  }
}
