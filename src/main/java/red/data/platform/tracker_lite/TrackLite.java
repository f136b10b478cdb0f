/*
 * Defines three protobuf-lite message types and one enum for tracking records: an Event holds an
 * optional Context message as field 1 and an optional EventInfo message as field 2. EventInfo
 * carries ints, a long, strings, an Action enum number and a string-to-string attributes map,
 * while Context carries app, device, user and session strings plus three ints. Each message keeps
 * its data in private fields that only its nested Builder changes, by calling copyOnWrite and then
 * a private setter, so a built message is not changed through the public API. writeTo and the
 * memoized getSerializedSize both skip fields at their default: zero, empty string, null
 * submessage or action 0. Parsing runs through the MERGE_FROM_STREAM branch of each dynamicMethod,
 * which dispatches on raw wire tags. Each type owns a static default instance, frozen in its
 * static initializer, that backs newBuilder, the parseFrom overloads and a lazily created shared
 * parser.
 */
package red.data.platform.tracker_lite;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * Outer holder for the nested message, interface and enum types; the private constructor keeps it
 * from being instantiated, so everything is reached through its static members.
 */
public final class TrackLite {

    private TrackLite() {
    }

    /**
     * The body is empty, so passing any registry leaves it exactly as it was; the parse overloads
     * that take a registry hand it to nested reads but nothing here adds to it.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Top-level record pairing one Context with one EventInfo. Unlike the scalar fields of the
     * other messages, both fields here track presence through null, so an Event can tell "never
     * set" apart from "set to an all-default message".
     */
    public static final class Event extends GeneratedMessageLite<Event, Event.Builder> implements EventOrBuilder {

        /**
         * Every mutating method calls copyOnWrite before touching the instance, so the instance
         * being edited is a private copy and never the shared default or a message that build()
         * already returned. The read methods skip that step and read whatever instance is current.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Event, Builder> implements EventOrBuilder {

            private Builder() {
                // The builder starts out pointing at the frozen default instance; the first write
                // replaces it with a mutable copy, which is why reads before any write see
                // all-default values.
                super(Event.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasContext() {
                // Reports presence, not content: after setContext(Context.getDefaultInstance())
                // this returns true even though every Context field is at its default.
                return this.instance.hasContext();
            }

            @Override
            public Context getContext() {
                return this.instance.getContext();
            }

            public Builder setContext(Context value) {
                // copyOnWrite has to come first; skipping it would write into an instance that may
                // be shared with a message already built, changing that message after the fact.
                copyOnWrite();
                ((Event)this.instance).setContext(value);
                return this;
            }

            /**
             * The passed builder is built right away, so changes made to it afterwards do not
             * reach this Event.
             */
            public Builder setContext(Context.Builder builderForValue) {
                copyOnWrite();
                ((Event)this.instance).setContext(builderForValue);
                return this;
            }

            /**
             * Merges rather than replaces: with an existing context of appId 5 and appVersion
             * "1.0", merging a Context that only sets appVersion "2.0" leaves appId 5 and
             * appVersion "2.0".
             */
            public Builder mergeContext(Context value) {
                copyOnWrite();
                ((Event)this.instance).mergeContext(value);
                return this;
            }

            /**
             * Sets the field back to null, so hasContext turns false and writeTo omits field 1
             * entirely.
             */
            public Builder clearContext() {
                copyOnWrite();
                ((Event)this.instance).clearContext();
                return this;
            }

            @Override
            public boolean hasEventInfo() {
                return this.instance.hasEventInfo();
            }

            @Override
            public EventInfo getEventInfo() {
                return this.instance.getEventInfo();
            }

            public Builder setEventInfo(EventInfo value) {
                copyOnWrite();
                ((Event)this.instance).setEventInfo(value);
                return this;
            }

            public Builder setEventInfo(EventInfo.Builder builderForValue) {
                copyOnWrite();
                ((Event)this.instance).setEventInfo(builderForValue);
                return this;
            }

            public Builder mergeEventInfo(EventInfo value) {
                copyOnWrite();
                ((Event)this.instance).mergeEventInfo(value);
                return this;
            }

            public Builder clearEventInfo() {
                copyOnWrite();
                ((Event)this.instance).clearEventInfo();
                return this;
            }
        }

        /**
         * Field numbers fix the wire tags that parsing compares against: a tag is the field number
         * shifted left by three, ORed with the wire type, so field 1 as an embedded message (type
         * 2) gives tag 10 and field 2 gives tag 18.
         */
        public static final int CONTEXT_FIELD_NUMBER = 1;
        /**
         * Shared, frozen instance with both submessages null; newBuilder, the parseFrom overloads
         * and the getters fall back to it.
         */
        private static final Event DEFAULT_INSTANCE;
        public static final int EVENT_INFO_FIELD_NUMBER = 2;
        /**
         * Volatile so the double-checked locking in GET_PARSER publishes a fully built parser to
         * other threads.
         */
        private static volatile Parser<Event> PARSER;
        /**
         * Null means absent; getContext substitutes Context.getDefaultInstance() so callers never
         * receive null, and writeTo checks this field rather than the getter to decide whether to
         * emit field 1.
         */
        private Context context_;
        private EventInfo eventInfo_;

        static {
            // The default instance must be frozen before any builder copies from it, so it is
            // created and made immutable in one static block.
            Event defaultInstance = new Event();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private Event() {
        }

        public static Event getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // toBuilder on the default instance gives a builder whose first write copies the
            // default, leaving the shared default untouched.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Event prototype) {
            // Starts from an empty copy and merges the prototype into it, so the result holds
            // every field the prototype has set; the prototype itself is not modified.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<Event> parser() {
            // Asks the default instance for its parser, which goes through the GET_PARSER branch
            // of dynamicMethod and so returns the one shared parser.
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setContext(Context value) {
            // Dereferences value only to throw NullPointerException on null before the field is
            // assigned, so a null never replaces a stored context.
            value.getClass();
            this.context_ = value;
        }

        private void setContext(Context.Builder builderForValue) {
            // Builds the builder immediately; later changes to it are not reflected here.
            this.context_ = builderForValue.build();
        }

        /**
         * When nothing or only the shared default is stored, the incoming value is adopted as is;
         * otherwise the stored context is turned back into a builder and the incoming fields are
         * merged on top, with non-default incoming values winning.
         */
        private void mergeContext(Context value) {
            Context context = this.context_;
            // An identity comparison with the default instance is enough, because the default is a
            // single shared object.
            if (context == null || context == Context.getDefaultInstance()) {
                this.context_ = value;
            } else {
                this.context_ = Context.newBuilder(this.context_).mergeFrom(value).buildPartial();
            }
        }

        private void clearContext() {
            // Null, not the default instance, is stored so hasContext reports false afterwards.
            this.context_ = null;
        }

        private void setEventInfo(EventInfo value) {
            value.getClass();
            this.eventInfo_ = value;
        }

        private void setEventInfo(EventInfo.Builder builderForValue) {
            this.eventInfo_ = builderForValue.build();
        }

        /**
         * Same rule as mergeContext: for example an existing eventInfo with eventSeq 3 merged with
         * one carrying eventSeq 0 and eventKey "k" keeps eventSeq 3, because a zero is treated as
         * unset, and gains eventKey "k".
         */
        private void mergeEventInfo(EventInfo value) {
            EventInfo eventInfo = this.eventInfo_;
            if (eventInfo == null || eventInfo == EventInfo.getDefaultInstance()) {
                this.eventInfo_ = value;
            } else {
                this.eventInfo_ = EventInfo.newBuilder(this.eventInfo_).mergeFrom(value).buildPartial();
            }
        }

        private void clearEventInfo() {
            this.eventInfo_ = null;
        }

        @Override
        public boolean hasContext() {
            // Presence test on the raw field; the getter alone cannot answer this because it never
            // returns null.
            return this.context_ != null;
        }

        @Override
        public Context getContext() {
            // Reads into a local once so the null check and the return use the same value.
            Context context = this.context_;
            return context == null ? Context.getDefaultInstance() : context;
        }

        @Override
        public boolean hasEventInfo() {
            return this.eventInfo_ != null;
        }

        @Override
        public EventInfo getEventInfo() {
            EventInfo eventInfo = this.eventInfo_;
            return eventInfo == null ? EventInfo.getDefaultInstance() : eventInfo;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Presence, not content, decides output: a context set to the default instance still
            // writes tag 10 with length 0, two bytes, while a null context writes nothing.
            if (this.context_ != null) {
                output.writeMessage(1, getContext());
            }
            if (this.eventInfo_ != null) {
                output.writeMessage(2, getEventInfo());
            }
        }

        @Override
        public int getSerializedSize() {
            // A cached value other than -1 is reused; the cache is valid because a built message
            // does not change after the size is first computed.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Each present submessage costs one tag byte, a length varint and its own serialized
            // size; the empty-context example above gives 1 + 1 + 0 = 2 bytes.
            int total = this.context_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getContext()) : 0;
            if (this.eventInfo_ != null) {
                total += CodedOutputStream.computeMessageSize(2, getEventInfo());
            }
            this.memoizedSerializedSize = total;
            return total;
        }

        /**
         * The parse overloads all start from DEFAULT_INSTANCE and let the library drive
         * MERGE_FROM_STREAM on a fresh mutable instance; the registry variants only pass the
         * registry down.
         */
        public static Event parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Event parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Event parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Event parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Event parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Event parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several Events can be
         * read back to back from one stream.
         */
        public static Event parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Event parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Takes an already positioned CodedInputStream, letting a caller continue reading from a
         * stream shared with other messages.
         */
        public static Event parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Event parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Event();
                case IS_INITIALIZED:
                    // This branch inspects no field and answers every call with the non-null
                    // default instance.
                    return DEFAULT_INSTANCE;
                // Event holds no mutable collection, so there is nothing to freeze beyond what the
                // runtime already does.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // The visitor decides how the two instances combine; when merging, a
                    // submessage present only in other is taken over and one present in both is
                    // merged field by field.
                    Visitor visitor = (Visitor) arg0;
                    Event other = (Event) arg1;
                    this.context_ = visitor.visitMessage(this.context_, other.context_);
                    this.eventInfo_ = visitor.visitMessage(this.eventInfo_, other.eventInfo_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    // Fills this mutable instance in place from the stream until end of input or
                    // an end-group tag; the registry is passed to nested message reads.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A zero tag means the input is exhausted, which ends the loop
                            // normally.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // A builder of the existing context is taken first so that a
                                // second occurrence of field 1 in the same input merges into the
                                // first instead of replacing it; for example appId 3 in the first
                                // copy and appVersion "2" in the second yield both.
                                Context.Builder subBuilder = this.context_ != null ? this.context_.toBuilder() : null;
                                Context context = input.readMessage(Context.parser(), extensionRegistryLite);
                                this.context_ = context;
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(context);
                                    this.context_ = subBuilder.buildPartial();
                                }
                            } else if (tag != 18) {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // Tag 18 is field 2 with wire type 2; repeated occurrences merge
                                // exactly as for the context above.
                                EventInfo.Builder eventInfoSubBuilder = this.eventInfo_ != null ? this.eventInfo_.toBuilder() : null;
                                EventInfo eventInfo = input.readMessage(EventInfo.parser(), extensionRegistryLite);
                                this.eventInfo_ = eventInfo;
                                if (eventInfoSubBuilder != null) {
                                    eventInfoSubBuilder.mergeFrom(eventInfo);
                                    this.eventInfo_ = eventInfoSubBuilder.buildPartial();
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors travel
                            // wrapped in RuntimeException, carrying this partly filled instance
                            // via setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain IOException is first turned into an
                            // InvalidProtocolBufferException with the same message text, so both
                            // failure kinds reach the caller in one wrapped form.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable throwable) {
                            // Any other throwable, such as an unchecked exception, is rethrown
                            // untouched.
                            throw throwable;
                        }
                    }
                    // The parsed data lives in this instance, which was filled in place; the value
                    // returned from this branch is not the parsed message.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized check keeps the common path
                    // lock-free, and the second check inside the lock stops two threads from each
                    // creating a parser.
                    if (PARSER == null) {
                        synchronized (Event.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Read-only view shared by Event and its Builder, so code that only reads can accept either.
     */
    public interface EventOrBuilder extends MessageLiteOrBuilder {
        Context getContext();

        EventInfo getEventInfo();

        boolean hasContext();

        boolean hasEventInfo();
    }

    /**
     * Holds the details of one tracked action. Its scalar and string fields have no presence
     * tracking: zero or empty means unset, so such values are neither written nor able to
     * overwrite during a merge.
     */
    public static final class EventInfo extends GeneratedMessageLite<EventInfo, EventInfo.Builder> implements EventInfoOrBuilder {

        /**
         * Mutating methods call copyOnWrite before delegating to the private EventInfo setters;
         * map reads go through the current instance's attribute map.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<EventInfo, Builder> implements EventInfoOrBuilder {

            private Builder() {
                super(EventInfo.DEFAULT_INSTANCE);
            }

            @Override
            public int getPointId() {
                return this.instance.getPointId();
            }

            public Builder setPointId(int value) {
                copyOnWrite();
                ((EventInfo)this.instance).setPointId(value);
                return this;
            }

            public Builder clearPointId() {
                copyOnWrite();
                ((EventInfo)this.instance).clearPointId();
                return this;
            }

            @Override
            public String getEventKey() {
                return this.instance.getEventKey();
            }

            @Override
            public ByteString getEventKeyBytes() {
                return this.instance.getEventKeyBytes();
            }

            /**
             * A null argument does not throw here; the private setter turns it into an empty
             * string, which clears the field. The Bytes variant below throws on null instead.
             */
            public Builder setEventKey(String value) {
                copyOnWrite();
                ((EventInfo)this.instance).setEventKey(value);
                return this;
            }

            public Builder clearEventKey() {
                copyOnWrite();
                ((EventInfo)this.instance).clearEventKey();
                return this;
            }

            /**
             * Rejects bytes that are not valid UTF-8 by throwing before anything is stored, so the
             * field only ever holds text that writeTo can encode.
             */
            public Builder setEventKeyBytes(ByteString value) {
                copyOnWrite();
                ((EventInfo)this.instance).setEventKeyBytes(value);
                return this;
            }

            @Override
            public String getPageKey() {
                return this.instance.getPageKey();
            }

            @Override
            public ByteString getPageKeyBytes() {
                return this.instance.getPageKeyBytes();
            }

            public Builder setPageKey(String value) {
                copyOnWrite();
                ((EventInfo)this.instance).setPageKey(value);
                return this;
            }

            public Builder clearPageKey() {
                copyOnWrite();
                ((EventInfo)this.instance).clearPageKey();
                return this;
            }

            public Builder setPageKeyBytes(ByteString value) {
                copyOnWrite();
                ((EventInfo)this.instance).setPageKeyBytes(value);
                return this;
            }

            @Override
            public String getModuleKey() {
                return this.instance.getModuleKey();
            }

            @Override
            public ByteString getModuleKeyBytes() {
                return this.instance.getModuleKeyBytes();
            }

            public Builder setModuleKey(String value) {
                copyOnWrite();
                ((EventInfo)this.instance).setModuleKey(value);
                return this;
            }

            public Builder clearModuleKey() {
                copyOnWrite();
                ((EventInfo)this.instance).clearModuleKey();
                return this;
            }

            public Builder setModuleKeyBytes(ByteString value) {
                copyOnWrite();
                ((EventInfo)this.instance).setModuleKeyBytes(value);
                return this;
            }

            @Override
            public int getActionValue() {
                return this.instance.getActionValue();
            }

            /**
             * Stores the raw number without checking it against Action, so numbers the enum does
             * not know survive: after setActionValue(7), getActionValue returns 7, getAction
             * returns UNRECOGNIZED and writeTo still emits 7 because it differs from 0.
             */
            public Builder setActionValue(int value) {
                copyOnWrite();
                ((EventInfo)this.instance).setActionValue(value);
                return this;
            }

            @Override
            public Action getAction() {
                return this.instance.getAction();
            }

            /**
             * Stores the enum's number; a null Action throws NullPointerException.
             */
            public Builder setAction(Action value) {
                copyOnWrite();
                ((EventInfo)this.instance).setAction(value);
                return this;
            }

            public Builder clearAction() {
                copyOnWrite();
                ((EventInfo)this.instance).clearAction();
                return this;
            }

            @Override
            public String getEventId() {
                return this.instance.getEventId();
            }

            @Override
            public ByteString getEventIdBytes() {
                return this.instance.getEventIdBytes();
            }

            public Builder setEventId(String value) {
                copyOnWrite();
                ((EventInfo)this.instance).setEventId(value);
                return this;
            }

            public Builder clearEventId() {
                copyOnWrite();
                ((EventInfo)this.instance).clearEventId();
                return this;
            }

            public Builder setEventIdBytes(ByteString value) {
                copyOnWrite();
                ((EventInfo)this.instance).setEventIdBytes(value);
                return this;
            }

            @Override
            public int getEventSeq() {
                return this.instance.getEventSeq();
            }

            public Builder setEventSeq(int value) {
                copyOnWrite();
                ((EventInfo)this.instance).setEventSeq(value);
                return this;
            }

            public Builder clearEventSeq() {
                copyOnWrite();
                ((EventInfo)this.instance).clearEventSeq();
                return this;
            }

            @Override
            public long getEventTime() {
                return this.instance.getEventTime();
            }

            public Builder setEventTime(long value) {
                copyOnWrite();
                ((EventInfo)this.instance).setEventTime(value);
                return this;
            }

            public Builder clearEventTime() {
                copyOnWrite();
                ((EventInfo)this.instance).clearEventTime();
                return this;
            }

            @Override
            public String getUrl() {
                return this.instance.getUrl();
            }

            @Override
            public ByteString getUrlBytes() {
                return this.instance.getUrlBytes();
            }

            public Builder setUrl(String value) {
                copyOnWrite();
                ((EventInfo)this.instance).setUrl(value);
                return this;
            }

            public Builder clearUrl() {
                copyOnWrite();
                ((EventInfo)this.instance).clearUrl();
                return this;
            }

            public Builder setUrlBytes(ByteString value) {
                copyOnWrite();
                ((EventInfo)this.instance).setUrlBytes(value);
                return this;
            }

            @Override
            public String getRouteMatchedPath() {
                return this.instance.getRouteMatchedPath();
            }

            @Override
            public ByteString getRouteMatchedPathBytes() {
                return this.instance.getRouteMatchedPathBytes();
            }

            public Builder setRouteMatchedPath(String value) {
                copyOnWrite();
                ((EventInfo)this.instance).setRouteMatchedPath(value);
                return this;
            }

            public Builder clearRouteMatchedPath() {
                copyOnWrite();
                ((EventInfo)this.instance).clearRouteMatchedPath();
                return this;
            }

            public Builder setRouteMatchedPathBytes(ByteString value) {
                copyOnWrite();
                ((EventInfo)this.instance).setRouteMatchedPathBytes(value);
                return this;
            }

            @Override
            public int getAttributesCount() {
                // Counts entries in the current instance's map; reading needs no copy, so no
                // copyOnWrite call.
                return this.instance.getAttributesMap().size();
            }

            @Override
            public boolean containsAttributes(String key) {
                // A null key is rejected with NullPointerException rather than answering false,
                // matching the other key-taking methods.
                if (key != null) {
                    return this.instance.getAttributesMap().containsKey(key);
                }
                throw new NullPointerException();
            }

            /**
             * getMutableAttributesMap copies the map first if it is frozen, so clearing never
             * empties a map shared with a built message or the default.
             */
            public Builder clearAttributes() {
                copyOnWrite();
                ((EventInfo)this.instance).getMutableAttributesMap().clear();
                return this;
            }

            /**
             * Removing a key that is not present leaves the map unchanged and still returns the
             * builder.
             */
            public Builder removeAttributes(String key) {
                if (key != null) {
                    copyOnWrite();
                    ((EventInfo)this.instance).getMutableAttributesMap().remove(key);
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            @Deprecated
            public Map<String, String> getAttributes() {
                return getAttributesMap();
            }

            @Override
            public Map<String, String> getAttributesMap() {
                // Writes through the returned view throw UnsupportedOperationException, so changes
                // must go through putAttributes, removeAttributes or clearAttributes.
                return Collections.unmodifiableMap(this.instance.getAttributesMap());
            }

            @Override
            public String getAttributesOrDefault(String key, String defaultValue) {
                // Values can never be null because putAttributes rejects null, so containsKey
                // alone decides the default: with {"k":"v"}, key "k" returns "v" and key "x"
                // returns the given default.
                if (key != null) {
                    Map<String, String> map = this.instance.getAttributesMap();
                    if (!map.containsKey(key)) {
                        return defaultValue;
                    }
                    return (String) map.get(key);
                }
                throw new NullPointerException();
            }

            @Override
            public String getAttributesOrThrow(String key) {
                // A missing key throws IllegalArgumentException rather than returning null.
                if (key != null) {
                    Map<String, String> map = this.instance.getAttributesMap();
                    if (map.containsKey(key)) {
                        return (String) map.get(key);
                    }
                    throw new IllegalArgumentException();
                }
                throw new NullPointerException();
            }

            /**
             * Both key and value are checked before copyOnWrite, so a rejected call leaves the
             * instance untouched; putting an existing key replaces its value.
             */
            public Builder putAttributes(String key, String value) {
                if (key == null) {
                    throw new NullPointerException();
                } else if (value != null) {
                    copyOnWrite();
                    ((EventInfo)this.instance).getMutableAttributesMap().put(key, value);
                    return this;
                } else {
                    throw new NullPointerException();
                }
            }

            /**
             * Every incoming entry is added, replacing any existing value for the same key.
             */
            public Builder putAllAttributes(Map<String, String> values) {
                copyOnWrite();
                ((EventInfo)this.instance).getMutableAttributesMap().putAll(values);
                return this;
            }
        }

        /**
         * Field numbers define the tags: strings and the map use wire type 2, ints, the long and
         * the enum use type 0, so eventKey (2) reads as tag 18 and action (5) as tag 40.
         */
        public static final int ACTION_FIELD_NUMBER = 5;
        public static final int ATTRIBUTES_FIELD_NUMBER = 11;
        public static final int EVENT_ID_FIELD_NUMBER = 6;
        public static final int EVENT_KEY_FIELD_NUMBER = 2;
        public static final int EVENT_SEQ_FIELD_NUMBER = 7;
        public static final int EVENT_TIME_FIELD_NUMBER = 8;
        private static final EventInfo DEFAULT_INSTANCE;
        public static final int MODULE_KEY_FIELD_NUMBER = 4;
        public static final int PAGE_KEY_FIELD_NUMBER = 3;
        private static volatile Parser<EventInfo> PARSER = null;
        public static final int POINT_ID_FIELD_NUMBER = 1;
        public static final int ROUTE_MATCHED_PATH_FIELD_NUMBER = 10;
        public static final int URL_FIELD_NUMBER = 9;
        /**
         * Raw enum number, kept as an int so values outside Action are preserved through parse and
         * write.
         */
        private int action_;
        /**
         * Starts as the shared empty frozen map; the first write replaces it with a mutable copy
         * through internalGetMutableAttributes.
         */
        private MapFieldLite<String, String> attributes_ = MapFieldLite.emptyMapField();
        private int bitField0_;
        private int eventSeq_;
        private long eventTime_;
        private int pointId_;
        /**
         * String fields start empty and setters map null to an empty string, so these fields are
         * never null and writeTo can call isEmpty on them directly.
         */
        private String eventKey_ = "";
        private String pageKey_ = "";
        private String moduleKey_ = "";
        private String eventId_ = "";
        private String url_ = "";
        private String routeMatchedPath_ = "";

        /**
         * The entry lives in its own nested class so it is created only when the attributes map is
         * first written or parsed, not when EventInfo loads.
         */
        private static final class AttributesDefaultEntryHolder {
            /**
             * Describes a map entry whose key and value are both strings defaulting to empty;
             * writeTo, getSerializedSize and parsing use it to encode each pair as a small
             * embedded message under field 11.
             */
            static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }

        static {
            // Freezing the default instance also freezes its attributes map through the
            // MAKE_IMMUTABLE branch, so a write to it must copy first.
            EventInfo defaultInstance = new EventInfo();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private EventInfo() {
        }

        public static EventInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EventInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<EventInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private MapFieldLite<String, String> internalGetAttributes() {
            return this.attributes_;
        }

        /**
         * Returns a mutable map, copying when the stored one is frozen; writing into a frozen map
         * would throw and, for the default instance, would alter state every other message shares.
         */
        private MapFieldLite<String, String> internalGetMutableAttributes() {
            if (!this.attributes_.isMutable()) {
                this.attributes_ = this.attributes_.mutableCopy();
            }
            return this.attributes_;
        }

        private void setPointId(int value) {
            this.pointId_ = value;
        }

        private void clearPointId() {
            this.pointId_ = 0;
        }

        /**
         * Null becomes an empty string, which clears the field rather than throwing.
         */
        private void setEventKey(String value) {
            if (value == null) {
                value = "";
            }
            this.eventKey_ = value;
        }

        /**
         * Resets to the default instance's value, the same value writeTo treats as unset, so a
         * cleared key is omitted from output.
         */
        private void clearEventKey() {
            this.eventKey_ = getDefaultInstance().getEventKey();
        }

        /**
         * The bytes are validated as UTF-8 before decoding; invalid input throws and leaves the
         * field unchanged.
         */
        private void setEventKeyBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.eventKey_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setPageKey(String value) {
            if (value == null) {
                value = "";
            }
            this.pageKey_ = value;
        }

        private void clearPageKey() {
            this.pageKey_ = getDefaultInstance().getPageKey();
        }

        private void setPageKeyBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.pageKey_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setModuleKey(String value) {
            if (value == null) {
                value = "";
            }
            this.moduleKey_ = value;
        }

        private void clearModuleKey() {
            this.moduleKey_ = getDefaultInstance().getModuleKey();
        }

        private void setModuleKeyBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.moduleKey_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setActionValue(int value) {
            this.action_ = value;
        }

        /**
         * Only the enum's number is kept; getAction later turns it back into a constant through
         * Action.forNumber.
         */
        private void setAction(Action value) {
            if (value != null) {
                this.action_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Zero is DEFAULT_ACTION's number, which writeTo and the merge logic both treat as unset.
         */
        private void clearAction() {
            this.action_ = 0;
        }

        private void setEventId(String value) {
            if (value == null) {
                value = "";
            }
            this.eventId_ = value;
        }

        private void clearEventId() {
            this.eventId_ = getDefaultInstance().getEventId();
        }

        private void setEventIdBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.eventId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setEventSeq(int value) {
            this.eventSeq_ = value;
        }

        private void clearEventSeq() {
            this.eventSeq_ = 0;
        }

        private void setEventTime(long value) {
            this.eventTime_ = value;
        }

        private void clearEventTime() {
            this.eventTime_ = 0;
        }

        private void setUrl(String value) {
            if (value == null) {
                value = "";
            }
            this.url_ = value;
        }

        private void clearUrl() {
            this.url_ = getDefaultInstance().getUrl();
        }

        private void setUrlBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.url_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setRouteMatchedPath(String value) {
            if (value == null) {
                value = "";
            }
            this.routeMatchedPath_ = value;
        }

        private void clearRouteMatchedPath() {
            this.routeMatchedPath_ = getDefaultInstance().getRouteMatchedPath();
        }

        private void setRouteMatchedPathBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.routeMatchedPath_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public int getPointId() {
            return this.pointId_;
        }

        @Override
        public String getEventKey() {
            return this.eventKey_;
        }

        /**
         * Encodes the stored string anew on each call, so repeated calls build separate ByteString
         * objects.
         */
        @Override
        public ByteString getEventKeyBytes() {
            return ByteString.copyFromUtf8(this.eventKey_);
        }

        @Override
        public String getPageKey() {
            return this.pageKey_;
        }

        @Override
        public ByteString getPageKeyBytes() {
            return ByteString.copyFromUtf8(this.pageKey_);
        }

        @Override
        public String getModuleKey() {
            return this.moduleKey_;
        }

        @Override
        public ByteString getModuleKeyBytes() {
            return ByteString.copyFromUtf8(this.moduleKey_);
        }

        @Override
        public int getActionValue() {
            return this.action_;
        }

        @Override
        public Action getAction() {
            // Numbers that forNumber does not know map to UNRECOGNIZED instead of null, so callers
            // can switch on the result without a null check.
            Action result = Action.forNumber(this.action_);
            return result == null ? Action.UNRECOGNIZED : result;
        }

        @Override
        public String getEventId() {
            return this.eventId_;
        }

        @Override
        public ByteString getEventIdBytes() {
            return ByteString.copyFromUtf8(this.eventId_);
        }

        @Override
        public int getEventSeq() {
            return this.eventSeq_;
        }

        @Override
        public long getEventTime() {
            return this.eventTime_;
        }

        @Override
        public String getUrl() {
            return this.url_;
        }

        @Override
        public ByteString getUrlBytes() {
            return ByteString.copyFromUtf8(this.url_);
        }

        @Override
        public String getRouteMatchedPath() {
            return this.routeMatchedPath_;
        }

        @Override
        public ByteString getRouteMatchedPathBytes() {
            return ByteString.copyFromUtf8(this.routeMatchedPath_);
        }

        @Override
        public int getAttributesCount() {
            return internalGetAttributes().size();
        }

        @Override
        public boolean containsAttributes(String key) {
            if (key != null) {
                return internalGetAttributes().containsKey(key);
            }
            throw new NullPointerException();
        }

        @Override
        @Deprecated
        public Map<String, String> getAttributes() {
            return getAttributesMap();
        }

        @Override
        public Map<String, String> getAttributesMap() {
            return Collections.unmodifiableMap(internalGetAttributes());
        }

        @Override
        public String getAttributesOrDefault(String key, String defaultValue) {
            if (key != null) {
                Map<String, String> map = internalGetAttributes();
                if (!map.containsKey(key)) {
                    return defaultValue;
                }
                return (String) map.get(key);
            }
            throw new NullPointerException();
        }

        @Override
        public String getAttributesOrThrow(String key) {
            if (key != null) {
                Map<String, String> map = internalGetAttributes();
                if (map.containsKey(key)) {
                    return (String) map.get(key);
                }
                throw new IllegalArgumentException();
            }
            throw new NullPointerException();
        }

        private Map<String, String> getMutableAttributesMap() {
            return internalGetMutableAttributes();
        }

        /**
         * Fields are written in ascending field-number order and skipped when at their default;
         * for example pointId 0 and eventKey "a" produce only field 2: tag byte, length byte and
         * one text byte, three bytes in total.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            int pointId = this.pointId_;
            if (pointId != 0) {
                output.writeInt32(1, pointId);
            }
            if (!this.eventKey_.isEmpty()) {
                output.writeString(2, getEventKey());
            }
            if (!this.pageKey_.isEmpty()) {
                output.writeString(3, getPageKey());
            }
            if (!this.moduleKey_.isEmpty()) {
                output.writeString(4, getModuleKey());
            }
            // Comparing against DEFAULT_ACTION's number makes action 0 the unset value, so an
            // explicit setAction(DEFAULT_ACTION) writes nothing.
            if (this.action_ != Action.DEFAULT_ACTION.getNumber()) {
                output.writeEnum(5, this.action_);
            }
            if (!this.eventId_.isEmpty()) {
                output.writeString(6, getEventId());
            }
            int eventSeq = this.eventSeq_;
            if (eventSeq != 0) {
                output.writeInt32(7, eventSeq);
            }
            long eventTime = this.eventTime_;
            // Written as a varint, so small values are short but a negative time takes ten bytes.
            if (eventTime != 0) {
                output.writeInt64(8, eventTime);
            }
            if (!this.url_.isEmpty()) {
                output.writeString(9, getUrl());
            }
            if (!this.routeMatchedPath_.isEmpty()) {
                output.writeString(10, getRouteMatchedPath());
            }
            // Each map entry becomes a separate field 11 record holding its key and value, written
            // in the map's iteration order.
            for (Map.Entry<String, String> entry : internalGetAttributes().entrySet()) {
                AttributesDefaultEntryHolder.defaultEntry.serializeTo(output, 11, entry.getKey(), entry.getValue());
            }
        }

        /**
         * Must mirror writeTo condition for condition; if one side wrote or counted a field the
         * other skipped, a caller sizing a buffer from this result would get the wrong length.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int total = 0;
            int pointId = this.pointId_;
            if (pointId != 0) {
                // Tag byte plus varint length of the value: pointId 300 needs two varint bytes, so
                // it costs three bytes, and a negative pointId costs eleven.
                total = 0 + CodedOutputStream.computeInt32Size(1, pointId);
            }
            if (!this.eventKey_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(2, getEventKey());
            }
            if (!this.pageKey_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(3, getPageKey());
            }
            if (!this.moduleKey_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(4, getModuleKey());
            }
            if (this.action_ != Action.DEFAULT_ACTION.getNumber()) {
                total += CodedOutputStream.computeEnumSize(5, this.action_);
            }
            if (!this.eventId_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(6, getEventId());
            }
            int eventSeq = this.eventSeq_;
            if (eventSeq != 0) {
                total += CodedOutputStream.computeInt32Size(7, eventSeq);
            }
            long eventTime = this.eventTime_;
            if (eventTime != 0) {
                // eventTime 1 costs two bytes, while -1 costs eleven, one tag byte plus a ten-byte
                // varint.
                total += CodedOutputStream.computeInt64Size(8, eventTime);
            }
            if (!this.url_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(9, getUrl());
            }
            if (!this.routeMatchedPath_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(10, getRouteMatchedPath());
            }
            for (Map.Entry<String, String> entry : internalGetAttributes().entrySet()) {
                // Each entry is sized as an embedded message under field 11, matching the
                // serializeTo call in writeTo.
                total += AttributesDefaultEntryHolder.defaultEntry.computeMessageSize(11, entry.getKey(), entry.getValue());
            }
            this.memoizedSerializedSize = total;
            return total;
        }

        public static EventInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EventInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a length prefix, then that many bytes as one EventInfo, so records can follow one
         * another in a single stream.
         */
        public static EventInfo parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static EventInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EventInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EventInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new EventInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the attributes map so that a built message cannot change through it
                    // and later builder writes must copy it first.
                    this.attributes_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // Each scalar and string passes a "has" flag computed as nonzero or non-empty,
                    // so when merging a zero or empty value in other never overwrites: eventSeq 5
                    // merged with 0 stays 5, merged with 7 becomes 7.
                    Visitor visitor = (Visitor) arg0;
                    EventInfo other = (EventInfo) arg1;
                    int pointId = this.pointId_;
                    boolean hasPointId = pointId != 0;
                    int otherPointId = other.pointId_;
                    this.pointId_ = visitor.visitInt(hasPointId, pointId, otherPointId != 0, otherPointId);
                    this.eventKey_ = visitor.visitString(!this.eventKey_.isEmpty(), this.eventKey_, !other.eventKey_.isEmpty(), other.eventKey_);
                    this.pageKey_ = visitor.visitString(!this.pageKey_.isEmpty(), this.pageKey_, !other.pageKey_.isEmpty(), other.pageKey_);
                    this.moduleKey_ = visitor.visitString(!this.moduleKey_.isEmpty(), this.moduleKey_, !other.moduleKey_.isEmpty(), other.moduleKey_);
                    int action = this.action_;
                    boolean hasAction = action != 0;
                    int otherAction = other.action_;
                    this.action_ = visitor.visitInt(hasAction, action, otherAction != 0, otherAction);
                    this.eventId_ = visitor.visitString(!this.eventId_.isEmpty(), this.eventId_, !other.eventId_.isEmpty(), other.eventId_);
                    int eventSeq = this.eventSeq_;
                    boolean hasEventSeq = eventSeq != 0;
                    int otherEventSeq = other.eventSeq_;
                    this.eventSeq_ = visitor.visitInt(hasEventSeq, eventSeq, otherEventSeq != 0, otherEventSeq);
                    long eventTime = this.eventTime_;
                    boolean hasEventTime = eventTime != 0;
                    long otherEventTime = other.eventTime_;
                    this.eventTime_ = visitor.visitLong(hasEventTime, eventTime, otherEventTime != 0, otherEventTime);
                    this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                    this.routeMatchedPath_ = visitor.visitString(!this.routeMatchedPath_.isEmpty(), this.routeMatchedPath_, !other.routeMatchedPath_.isEmpty(), other.routeMatchedPath_);
                    // Map entries from other are added on top of this map, with other's value
                    // winning for a key both contain.
                    this.attributes_ = visitor.visitMap(this.attributes_, other.internalGetAttributes());
                    // The bits of other are ORed in only when the visitor is the merge visitor.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Reading repeats until a zero tag, the end of input, or an end-group
                            // tag through skipField; a later occurrence of a scalar or string tag
                            // overwrites the earlier value.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tags per field: 8 for pointId, 18 eventKey, 26 pageKey, 34
                                // moduleKey, 40 action, 50 eventId, 56 eventSeq, 64 eventTime, 74
                                // url, 82 routeMatchedPath and 90 an attributes entry; a known
                                // field with an unexpected wire type, such as tag 42 for field 5,
                                // is skipped.
                                if (tag != 8) {
                                    if (tag != 18) {
                                        if (tag != 26) {
                                            if (tag != 34) {
                                                if (tag != 40) {
                                                    if (tag != 50) {
                                                        if (tag != 56) {
                                                            if (tag != 64) {
                                                                if (tag != 74) {
                                                                    if (tag != 82) {
                                                                        if (tag != 90) {
                                                                            if (!input.skipField(tag)) {
                                                                                done = true;
                                                                            }
                                                                        } else {
                                                                            // The map may still be the frozen shared empty map,
                                                                            // so it is copied before parseInto writes the entry;
                                                                            // later entries with a duplicate key replace earlier
                                                                            // ones.
                                                                            if (!this.attributes_.isMutable()) {
                                                                                this.attributes_ = this.attributes_.mutableCopy();
                                                                            }
                                                                            AttributesDefaultEntryHolder.defaultEntry.parseInto(this.attributes_, input, extensionRegistryLite);
                                                                        }
                                                                    } else {
                                                                        // readStringRequireUtf8 throws
                                                                        // InvalidProtocolBufferException on bytes that are
                                                                        // not valid UTF-8, which the catch below wraps.
                                                                        this.routeMatchedPath_ = input.readStringRequireUtf8();
                                                                    }
                                                                } else {
                                                                    this.url_ = input.readStringRequireUtf8();
                                                                }
                                                            } else {
                                                                this.eventTime_ = input.readInt64();
                                                            }
                                                        } else {
                                                            this.eventSeq_ = input.readInt32();
                                                        }
                                                    } else {
                                                        this.eventId_ = input.readStringRequireUtf8();
                                                    }
                                                } else {
                                                    // The enum number is stored without checking it
                                                    // against Action, so unknown numbers survive and
                                                    // later surface as UNRECOGNIZED.
                                                    this.action_ = input.readEnum();
                                                }
                                            } else {
                                                this.moduleKey_ = input.readStringRequireUtf8();
                                            }
                                        } else {
                                            this.pageKey_ = input.readStringRequireUtf8();
                                        }
                                    } else {
                                        this.eventKey_ = input.readStringRequireUtf8();
                                    }
                                } else {
                                    this.pointId_ = input.readInt32();
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Same error path as Event: the checked exception is wrapped in a
                            // RuntimeException with this partly filled instance attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    }
                    // The fields were filled in place on this instance; the returned value is not
                    // the parsed message.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking gives one shared parser per class without locking
                    // once it exists.
                    if (PARSER == null) {
                        synchronized (EventInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Read-only view shared by EventInfo and its Builder, so readers can accept either.
     */
    public interface EventInfoOrBuilder extends MessageLiteOrBuilder {
        boolean containsAttributes(String key);

        Action getAction();

        int getActionValue();

        @Deprecated
        Map<String, String> getAttributes();

        int getAttributesCount();

        Map<String, String> getAttributesMap();

        String getAttributesOrDefault(String key, String defaultValue);

        String getAttributesOrThrow(String key);

        String getEventId();

        ByteString getEventIdBytes();

        String getEventKey();

        ByteString getEventKeyBytes();

        int getEventSeq();

        long getEventTime();

        String getModuleKey();

        ByteString getModuleKeyBytes();

        String getPageKey();

        ByteString getPageKeyBytes();

        int getPointId();

        String getRouteMatchedPath();

        ByteString getRouteMatchedPathBytes();

        String getUrl();

        ByteString getUrlBytes();
    }

    /**
     * Describes where an event came from: app, build, device, operating system, network, user and
     * session identifiers. Only three ints sit among the many strings, and like EventInfo none
     * track presence, so zero and empty mean unset.
     */
    public static final class Context extends GeneratedMessageLite<Context, Context.Builder> implements ContextOrBuilder {

        /**
         * Every setter and clear method calls copyOnWrite before delegating, so a Context already
         * built is never changed by further builder calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Context, Builder> implements ContextOrBuilder {

            private Builder() {
                // The builder reads from the frozen default until its first write makes a private
                // copy.
                super(Context.DEFAULT_INSTANCE);
            }

            @Override
            public int getAppId() {
                return this.instance.getAppId();
            }

            /**
             * Any int is accepted; zero is the same as unset, so setAppId(0) and clearAppId give
             * identical output.
             */
            public Builder setAppId(int value) {
                copyOnWrite();
                ((Context)this.instance).setAppId(value);
                return this;
            }

            public Builder clearAppId() {
                copyOnWrite();
                ((Context)this.instance).clearAppId();
                return this;
            }

            @Override
            public String getAppVersion() {
                return this.instance.getAppVersion();
            }

            @Override
            public ByteString getAppVersionBytes() {
                return this.instance.getAppVersionBytes();
            }

            /**
             * Null does not throw here; the private setter stores an empty string, clearing the
             * field.
             */
            public Builder setAppVersion(String value) {
                copyOnWrite();
                ((Context)this.instance).setAppVersion(value);
                return this;
            }

            public Builder clearAppVersion() {
                copyOnWrite();
                ((Context)this.instance).clearAppVersion();
                return this;
            }

            /**
             * The bytes must be valid UTF-8 and non-null; otherwise the call throws and the field
             * keeps its old value.
             */
            public Builder setAppVersionBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setAppVersionBytes(value);
                return this;
            }

            @Override
            public String getBuildVersion() {
                return this.instance.getBuildVersion();
            }

            @Override
            public ByteString getBuildVersionBytes() {
                return this.instance.getBuildVersionBytes();
            }

            public Builder setBuildVersion(String value) {
                copyOnWrite();
                ((Context)this.instance).setBuildVersion(value);
                return this;
            }

            public Builder clearBuildVersion() {
                copyOnWrite();
                ((Context)this.instance).clearBuildVersion();
                return this;
            }

            public Builder setBuildVersionBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setBuildVersionBytes(value);
                return this;
            }

            @Override
            public String getAppChannel() {
                return this.instance.getAppChannel();
            }

            @Override
            public ByteString getAppChannelBytes() {
                return this.instance.getAppChannelBytes();
            }

            public Builder setAppChannel(String value) {
                copyOnWrite();
                ((Context)this.instance).setAppChannel(value);
                return this;
            }

            public Builder clearAppChannel() {
                copyOnWrite();
                ((Context)this.instance).clearAppChannel();
                return this;
            }

            public Builder setAppChannelBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setAppChannelBytes(value);
                return this;
            }

            @Override
            public String getAppAbi() {
                return this.instance.getAppAbi();
            }

            @Override
            public ByteString getAppAbiBytes() {
                return this.instance.getAppAbiBytes();
            }

            public Builder setAppAbi(String value) {
                copyOnWrite();
                ((Context)this.instance).setAppAbi(value);
                return this;
            }

            public Builder clearAppAbi() {
                copyOnWrite();
                ((Context)this.instance).clearAppAbi();
                return this;
            }

            public Builder setAppAbiBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setAppAbiBytes(value);
                return this;
            }

            @Override
            public String getArtifactName() {
                return this.instance.getArtifactName();
            }

            @Override
            public ByteString getArtifactNameBytes() {
                return this.instance.getArtifactNameBytes();
            }

            public Builder setArtifactName(String value) {
                copyOnWrite();
                ((Context)this.instance).setArtifactName(value);
                return this;
            }

            public Builder clearArtifactName() {
                copyOnWrite();
                ((Context)this.instance).clearArtifactName();
                return this;
            }

            public Builder setArtifactNameBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setArtifactNameBytes(value);
                return this;
            }

            @Override
            public String getArtifactVersion() {
                return this.instance.getArtifactVersion();
            }

            @Override
            public ByteString getArtifactVersionBytes() {
                return this.instance.getArtifactVersionBytes();
            }

            public Builder setArtifactVersion(String value) {
                copyOnWrite();
                ((Context)this.instance).setArtifactVersion(value);
                return this;
            }

            public Builder clearArtifactVersion() {
                copyOnWrite();
                ((Context)this.instance).clearArtifactVersion();
                return this;
            }

            public Builder setArtifactVersionBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setArtifactVersionBytes(value);
                return this;
            }

            @Override
            public String getAppType() {
                return this.instance.getAppType();
            }

            @Override
            public ByteString getAppTypeBytes() {
                return this.instance.getAppTypeBytes();
            }

            public Builder setAppType(String value) {
                copyOnWrite();
                ((Context)this.instance).setAppType(value);
                return this;
            }

            public Builder clearAppType() {
                copyOnWrite();
                ((Context)this.instance).clearAppType();
                return this;
            }

            public Builder setAppTypeBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setAppTypeBytes(value);
                return this;
            }

            @Override
            public String getDeviceId() {
                return this.instance.getDeviceId();
            }

            @Override
            public ByteString getDeviceIdBytes() {
                return this.instance.getDeviceIdBytes();
            }

            public Builder setDeviceId(String value) {
                copyOnWrite();
                ((Context)this.instance).setDeviceId(value);
                return this;
            }

            public Builder clearDeviceId() {
                copyOnWrite();
                ((Context)this.instance).clearDeviceId();
                return this;
            }

            public Builder setDeviceIdBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setDeviceIdBytes(value);
                return this;
            }

            @Override
            public String getPlatform() {
                return this.instance.getPlatform();
            }

            @Override
            public ByteString getPlatformBytes() {
                return this.instance.getPlatformBytes();
            }

            public Builder setPlatform(String value) {
                copyOnWrite();
                ((Context)this.instance).setPlatform(value);
                return this;
            }

            public Builder clearPlatform() {
                copyOnWrite();
                ((Context)this.instance).clearPlatform();
                return this;
            }

            public Builder setPlatformBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setPlatformBytes(value);
                return this;
            }

            @Override
            public String getOsVersion() {
                return this.instance.getOsVersion();
            }

            @Override
            public ByteString getOsVersionBytes() {
                return this.instance.getOsVersionBytes();
            }

            public Builder setOsVersion(String value) {
                copyOnWrite();
                ((Context)this.instance).setOsVersion(value);
                return this;
            }

            public Builder clearOsVersion() {
                copyOnWrite();
                ((Context)this.instance).clearOsVersion();
                return this;
            }

            public Builder setOsVersionBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setOsVersionBytes(value);
                return this;
            }

            @Override
            public String getOsVersionCode() {
                return this.instance.getOsVersionCode();
            }

            @Override
            public ByteString getOsVersionCodeBytes() {
                return this.instance.getOsVersionCodeBytes();
            }

            public Builder setOsVersionCode(String value) {
                copyOnWrite();
                ((Context)this.instance).setOsVersionCode(value);
                return this;
            }

            public Builder clearOsVersionCode() {
                copyOnWrite();
                ((Context)this.instance).clearOsVersionCode();
                return this;
            }

            public Builder setOsVersionCodeBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setOsVersionCodeBytes(value);
                return this;
            }

            @Override
            public String getDeviceAbi() {
                return this.instance.getDeviceAbi();
            }

            @Override
            public ByteString getDeviceAbiBytes() {
                return this.instance.getDeviceAbiBytes();
            }

            public Builder setDeviceAbi(String value) {
                copyOnWrite();
                ((Context)this.instance).setDeviceAbi(value);
                return this;
            }

            public Builder clearDeviceAbi() {
                copyOnWrite();
                ((Context)this.instance).clearDeviceAbi();
                return this;
            }

            public Builder setDeviceAbiBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setDeviceAbiBytes(value);
                return this;
            }

            @Override
            public int getDeviceLevel() {
                return this.instance.getDeviceLevel();
            }

            /**
             * Negative levels are accepted but serialize as a ten-byte varint, since int32 values
             * are sign-extended on the wire.
             */
            public Builder setDeviceLevel(int value) {
                copyOnWrite();
                ((Context)this.instance).setDeviceLevel(value);
                return this;
            }

            public Builder clearDeviceLevel() {
                copyOnWrite();
                ((Context)this.instance).clearDeviceLevel();
                return this;
            }

            @Override
            public String getDeviceBrand() {
                return this.instance.getDeviceBrand();
            }

            @Override
            public ByteString getDeviceBrandBytes() {
                return this.instance.getDeviceBrandBytes();
            }

            public Builder setDeviceBrand(String value) {
                copyOnWrite();
                ((Context)this.instance).setDeviceBrand(value);
                return this;
            }

            public Builder clearDeviceBrand() {
                copyOnWrite();
                ((Context)this.instance).clearDeviceBrand();
                return this;
            }

            public Builder setDeviceBrandBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setDeviceBrandBytes(value);
                return this;
            }

            @Override
            public String getDeviceModel() {
                return this.instance.getDeviceModel();
            }

            @Override
            public ByteString getDeviceModelBytes() {
                return this.instance.getDeviceModelBytes();
            }

            public Builder setDeviceModel(String value) {
                copyOnWrite();
                ((Context)this.instance).setDeviceModel(value);
                return this;
            }

            public Builder clearDeviceModel() {
                copyOnWrite();
                ((Context)this.instance).clearDeviceModel();
                return this;
            }

            public Builder setDeviceModelBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setDeviceModelBytes(value);
                return this;
            }

            @Override
            public String getUserAgent() {
                return this.instance.getUserAgent();
            }

            @Override
            public ByteString getUserAgentBytes() {
                return this.instance.getUserAgentBytes();
            }

            public Builder setUserAgent(String value) {
                copyOnWrite();
                ((Context)this.instance).setUserAgent(value);
                return this;
            }

            public Builder clearUserAgent() {
                copyOnWrite();
                ((Context)this.instance).clearUserAgent();
                return this;
            }

            public Builder setUserAgentBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setUserAgentBytes(value);
                return this;
            }

            @Override
            public String getUserId() {
                return this.instance.getUserId();
            }

            @Override
            public ByteString getUserIdBytes() {
                return this.instance.getUserIdBytes();
            }

            public Builder setUserId(String value) {
                copyOnWrite();
                ((Context)this.instance).setUserId(value);
                return this;
            }

            public Builder clearUserId() {
                copyOnWrite();
                ((Context)this.instance).clearUserId();
                return this;
            }

            public Builder setUserIdBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setUserIdBytes(value);
                return this;
            }

            @Override
            public String getUserGroupId() {
                return this.instance.getUserGroupId();
            }

            @Override
            public ByteString getUserGroupIdBytes() {
                return this.instance.getUserGroupIdBytes();
            }

            public Builder setUserGroupId(String value) {
                copyOnWrite();
                ((Context)this.instance).setUserGroupId(value);
                return this;
            }

            public Builder clearUserGroupId() {
                copyOnWrite();
                ((Context)this.instance).clearUserGroupId();
                return this;
            }

            public Builder setUserGroupIdBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setUserGroupIdBytes(value);
                return this;
            }

            @Override
            public String getNetworkType() {
                return this.instance.getNetworkType();
            }

            @Override
            public ByteString getNetworkTypeBytes() {
                return this.instance.getNetworkTypeBytes();
            }

            public Builder setNetworkType(String value) {
                copyOnWrite();
                ((Context)this.instance).setNetworkType(value);
                return this;
            }

            public Builder clearNetworkType() {
                copyOnWrite();
                ((Context)this.instance).clearNetworkType();
                return this;
            }

            public Builder setNetworkTypeBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setNetworkTypeBytes(value);
                return this;
            }

            @Override
            public String getIspName() {
                return this.instance.getIspName();
            }

            @Override
            public ByteString getIspNameBytes() {
                return this.instance.getIspNameBytes();
            }

            public Builder setIspName(String value) {
                copyOnWrite();
                ((Context)this.instance).setIspName(value);
                return this;
            }

            public Builder clearIspName() {
                copyOnWrite();
                ((Context)this.instance).clearIspName();
                return this;
            }

            public Builder setIspNameBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setIspNameBytes(value);
                return this;
            }

            @Override
            public String getStartId() {
                return this.instance.getStartId();
            }

            @Override
            public ByteString getStartIdBytes() {
                return this.instance.getStartIdBytes();
            }

            public Builder setStartId(String value) {
                copyOnWrite();
                ((Context)this.instance).setStartId(value);
                return this;
            }

            public Builder clearStartId() {
                copyOnWrite();
                ((Context)this.instance).clearStartId();
                return this;
            }

            public Builder setStartIdBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setStartIdBytes(value);
                return this;
            }

            @Override
            public String getSessionId() {
                return this.instance.getSessionId();
            }

            @Override
            public ByteString getSessionIdBytes() {
                return this.instance.getSessionIdBytes();
            }

            public Builder setSessionId(String value) {
                copyOnWrite();
                ((Context)this.instance).setSessionId(value);
                return this;
            }

            public Builder clearSessionId() {
                copyOnWrite();
                ((Context)this.instance).clearSessionId();
                return this;
            }

            public Builder setSessionIdBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setSessionIdBytes(value);
                return this;
            }

            @Override
            public String getLaunchId() {
                return this.instance.getLaunchId();
            }

            @Override
            public ByteString getLaunchIdBytes() {
                return this.instance.getLaunchIdBytes();
            }

            public Builder setLaunchId(String value) {
                copyOnWrite();
                ((Context)this.instance).setLaunchId(value);
                return this;
            }

            public Builder clearLaunchId() {
                copyOnWrite();
                ((Context)this.instance).clearLaunchId();
                return this;
            }

            public Builder setLaunchIdBytes(ByteString value) {
                copyOnWrite();
                ((Context)this.instance).setLaunchIdBytes(value);
                return this;
            }

            @Override
            public int getAppMode() {
                return this.instance.getAppMode();
            }

            /**
             * Field 25 with wire type 0 makes tag 200, which needs two bytes on the wire because
             * it exceeds 127.
             */
            public Builder setAppMode(int value) {
                copyOnWrite();
                ((Context)this.instance).setAppMode(value);
                return this;
            }

            public Builder clearAppMode() {
                copyOnWrite();
                ((Context)this.instance).clearAppMode();
                return this;
            }
        }

        /**
         * Field numbers fix the parse tags: strings use wire type 2 and the ints use type 0, so
         * appVersion (2) is tag 18 and deviceLevel (14) is tag 112.
         */
        public static final int APP_ABI_FIELD_NUMBER = 5;
        public static final int APP_CHANNEL_FIELD_NUMBER = 4;
        public static final int APP_ID_FIELD_NUMBER = 1;
        public static final int APP_MODE_FIELD_NUMBER = 25;
        public static final int APP_TYPE_FIELD_NUMBER = 8;
        public static final int APP_VERSION_FIELD_NUMBER = 2;
        public static final int ARTIFACT_NAME_FIELD_NUMBER = 6;
        public static final int ARTIFACT_VERSION_FIELD_NUMBER = 7;
        public static final int BUILD_VERSION_FIELD_NUMBER = 3;
        /**
         * Shared frozen instance with every field at its default; clear methods copy their values
         * from it.
         */
        private static final Context DEFAULT_INSTANCE;
        public static final int DEVICE_ABI_FIELD_NUMBER = 13;
        public static final int DEVICE_BRAND_FIELD_NUMBER = 15;
        public static final int DEVICE_ID_FIELD_NUMBER = 9;
        public static final int DEVICE_LEVEL_FIELD_NUMBER = 14;
        public static final int DEVICE_MODEL_FIELD_NUMBER = 16;
        public static final int ISP_NAME_FIELD_NUMBER = 21;
        public static final int LAUNCH_ID_FIELD_NUMBER = 24;
        public static final int NETWORK_TYPE_FIELD_NUMBER = 20;
        public static final int OS_VERSION_CODE_FIELD_NUMBER = 12;
        public static final int OS_VERSION_FIELD_NUMBER = 11;
        /**
         * Volatile so the lazily created parser is safely visible across threads.
         */
        private static volatile Parser<Context> PARSER = null;
        public static final int PLATFORM_FIELD_NUMBER = 10;
        public static final int SESSION_ID_FIELD_NUMBER = 23;
        public static final int START_ID_FIELD_NUMBER = 22;
        public static final int USER_AGENT_FIELD_NUMBER = 17;
        public static final int USER_GROUP_ID_FIELD_NUMBER = 19;
        public static final int USER_ID_FIELD_NUMBER = 18;
        /**
         * Zero means unset for these ints: writeTo omits them and merging never lets a zero
         * overwrite.
         */
        private int appId_;
        private int appMode_;
        private int deviceLevel_;
        /**
         * Strings start empty and setters map null to empty, so none of these fields is ever null.
         */
        private String appVersion_ = "";
        private String buildVersion_ = "";
        private String appChannel_ = "";
        private String appAbi_ = "";
        private String artifactName_ = "";
        private String artifactVersion_ = "";
        private String appType_ = "";
        private String deviceId_ = "";
        private String platform_ = "";
        private String osVersion_ = "";
        private String osVersionCode_ = "";
        private String deviceAbi_ = "";
        private String deviceBrand_ = "";
        private String deviceModel_ = "";
        private String userAgent_ = "";
        private String userId_ = "";
        private String userGroupId_ = "";
        private String networkType_ = "";
        private String ispName_ = "";
        private String startId_ = "";
        private String sessionId_ = "";
        private String launchId_ = "";

        static {
            // Built and frozen in one static block, before any builder can copy from it.
            Context defaultInstance = new Context();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private Context() {
        }

        public static Context getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Context prototype) {
            // Fields the prototype has at non-default values are merged into a fresh copy of the
            // default.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<Context> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setAppId(int value) {
            this.appId_ = value;
        }

        private void clearAppId() {
            this.appId_ = 0;
        }

        /**
         * Null becomes an empty string; the same pattern holds for every string setter of this
         * class.
         */
        private void setAppVersion(String value) {
            if (value == null) {
                value = "";
            }
            this.appVersion_ = value;
        }

        private void clearAppVersion() {
            this.appVersion_ = getDefaultInstance().getAppVersion();
        }

        /**
         * UTF-8 is checked before decoding so invalid bytes throw instead of being stored.
         */
        private void setAppVersionBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.appVersion_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setBuildVersion(String value) {
            if (value == null) {
                value = "";
            }
            this.buildVersion_ = value;
        }

        /**
         * Resets to the default instance's value, which writeTo then treats as unset.
         */
        private void clearBuildVersion() {
            this.buildVersion_ = getDefaultInstance().getBuildVersion();
        }

        private void setBuildVersionBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.buildVersion_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setAppChannel(String value) {
            if (value == null) {
                value = "";
            }
            this.appChannel_ = value;
        }

        private void clearAppChannel() {
            this.appChannel_ = getDefaultInstance().getAppChannel();
        }

        private void setAppChannelBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.appChannel_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setAppAbi(String value) {
            if (value == null) {
                value = "";
            }
            this.appAbi_ = value;
        }

        private void clearAppAbi() {
            this.appAbi_ = getDefaultInstance().getAppAbi();
        }

        private void setAppAbiBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.appAbi_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setArtifactName(String value) {
            if (value == null) {
                value = "";
            }
            this.artifactName_ = value;
        }

        private void clearArtifactName() {
            this.artifactName_ = getDefaultInstance().getArtifactName();
        }

        private void setArtifactNameBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.artifactName_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setArtifactVersion(String value) {
            if (value == null) {
                value = "";
            }
            this.artifactVersion_ = value;
        }

        private void clearArtifactVersion() {
            this.artifactVersion_ = getDefaultInstance().getArtifactVersion();
        }

        private void setArtifactVersionBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.artifactVersion_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setAppType(String value) {
            if (value == null) {
                value = "";
            }
            this.appType_ = value;
        }

        private void clearAppType() {
            this.appType_ = getDefaultInstance().getAppType();
        }

        private void setAppTypeBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.appType_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setDeviceId(String value) {
            if (value == null) {
                value = "";
            }
            this.deviceId_ = value;
        }

        private void clearDeviceId() {
            this.deviceId_ = getDefaultInstance().getDeviceId();
        }

        private void setDeviceIdBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.deviceId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setPlatform(String value) {
            if (value == null) {
                value = "";
            }
            this.platform_ = value;
        }

        private void clearPlatform() {
            this.platform_ = getDefaultInstance().getPlatform();
        }

        private void setPlatformBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.platform_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setOsVersion(String value) {
            if (value == null) {
                value = "";
            }
            this.osVersion_ = value;
        }

        private void clearOsVersion() {
            this.osVersion_ = getDefaultInstance().getOsVersion();
        }

        private void setOsVersionBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.osVersion_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setOsVersionCode(String value) {
            if (value == null) {
                value = "";
            }
            this.osVersionCode_ = value;
        }

        private void clearOsVersionCode() {
            this.osVersionCode_ = getDefaultInstance().getOsVersionCode();
        }

        private void setOsVersionCodeBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.osVersionCode_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setDeviceAbi(String value) {
            if (value == null) {
                value = "";
            }
            this.deviceAbi_ = value;
        }

        private void clearDeviceAbi() {
            this.deviceAbi_ = getDefaultInstance().getDeviceAbi();
        }

        private void setDeviceAbiBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.deviceAbi_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setDeviceLevel(int value) {
            this.deviceLevel_ = value;
        }

        private void clearDeviceLevel() {
            this.deviceLevel_ = 0;
        }

        private void setDeviceBrand(String value) {
            if (value == null) {
                value = "";
            }
            this.deviceBrand_ = value;
        }

        private void clearDeviceBrand() {
            this.deviceBrand_ = getDefaultInstance().getDeviceBrand();
        }

        private void setDeviceBrandBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.deviceBrand_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setDeviceModel(String value) {
            if (value == null) {
                value = "";
            }
            this.deviceModel_ = value;
        }

        private void clearDeviceModel() {
            this.deviceModel_ = getDefaultInstance().getDeviceModel();
        }

        private void setDeviceModelBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.deviceModel_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setUserAgent(String value) {
            if (value == null) {
                value = "";
            }
            this.userAgent_ = value;
        }

        private void clearUserAgent() {
            this.userAgent_ = getDefaultInstance().getUserAgent();
        }

        private void setUserAgentBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.userAgent_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setUserId(String value) {
            if (value == null) {
                value = "";
            }
            this.userId_ = value;
        }

        private void clearUserId() {
            this.userId_ = getDefaultInstance().getUserId();
        }

        private void setUserIdBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.userId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setUserGroupId(String value) {
            if (value == null) {
                value = "";
            }
            this.userGroupId_ = value;
        }

        private void clearUserGroupId() {
            this.userGroupId_ = getDefaultInstance().getUserGroupId();
        }

        private void setUserGroupIdBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.userGroupId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setNetworkType(String value) {
            if (value == null) {
                value = "";
            }
            this.networkType_ = value;
        }

        private void clearNetworkType() {
            this.networkType_ = getDefaultInstance().getNetworkType();
        }

        private void setNetworkTypeBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.networkType_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setIspName(String value) {
            if (value == null) {
                value = "";
            }
            this.ispName_ = value;
        }

        private void clearIspName() {
            this.ispName_ = getDefaultInstance().getIspName();
        }

        private void setIspNameBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.ispName_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setStartId(String value) {
            if (value == null) {
                value = "";
            }
            this.startId_ = value;
        }

        private void clearStartId() {
            this.startId_ = getDefaultInstance().getStartId();
        }

        private void setStartIdBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.startId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setSessionId(String value) {
            if (value == null) {
                value = "";
            }
            this.sessionId_ = value;
        }

        private void clearSessionId() {
            this.sessionId_ = getDefaultInstance().getSessionId();
        }

        private void setSessionIdBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.sessionId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setLaunchId(String value) {
            if (value == null) {
                value = "";
            }
            this.launchId_ = value;
        }

        private void clearLaunchId() {
            this.launchId_ = getDefaultInstance().getLaunchId();
        }

        private void setLaunchIdBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.launchId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setAppMode(int value) {
            this.appMode_ = value;
        }

        private void clearAppMode() {
            this.appMode_ = 0;
        }

        @Override
        public int getAppId() {
            return this.appId_;
        }

        @Override
        public String getAppVersion() {
            return this.appVersion_;
        }

        @Override
        public ByteString getAppVersionBytes() {
            // Encodes the stored string afresh on each call; the same holds for each Bytes getter
            // here.
            return ByteString.copyFromUtf8(this.appVersion_);
        }

        @Override
        public String getBuildVersion() {
            return this.buildVersion_;
        }

        @Override
        public ByteString getBuildVersionBytes() {
            return ByteString.copyFromUtf8(this.buildVersion_);
        }

        @Override
        public String getAppChannel() {
            return this.appChannel_;
        }

        @Override
        public ByteString getAppChannelBytes() {
            return ByteString.copyFromUtf8(this.appChannel_);
        }

        @Override
        public String getAppAbi() {
            return this.appAbi_;
        }

        @Override
        public ByteString getAppAbiBytes() {
            return ByteString.copyFromUtf8(this.appAbi_);
        }

        @Override
        public String getArtifactName() {
            return this.artifactName_;
        }

        @Override
        public ByteString getArtifactNameBytes() {
            return ByteString.copyFromUtf8(this.artifactName_);
        }

        @Override
        public String getArtifactVersion() {
            return this.artifactVersion_;
        }

        @Override
        public ByteString getArtifactVersionBytes() {
            return ByteString.copyFromUtf8(this.artifactVersion_);
        }

        @Override
        public String getAppType() {
            return this.appType_;
        }

        @Override
        public ByteString getAppTypeBytes() {
            return ByteString.copyFromUtf8(this.appType_);
        }

        @Override
        public String getDeviceId() {
            return this.deviceId_;
        }

        @Override
        public ByteString getDeviceIdBytes() {
            return ByteString.copyFromUtf8(this.deviceId_);
        }

        @Override
        public String getPlatform() {
            return this.platform_;
        }

        @Override
        public ByteString getPlatformBytes() {
            return ByteString.copyFromUtf8(this.platform_);
        }

        @Override
        public String getOsVersion() {
            return this.osVersion_;
        }

        @Override
        public ByteString getOsVersionBytes() {
            return ByteString.copyFromUtf8(this.osVersion_);
        }

        @Override
        public String getOsVersionCode() {
            return this.osVersionCode_;
        }

        @Override
        public ByteString getOsVersionCodeBytes() {
            return ByteString.copyFromUtf8(this.osVersionCode_);
        }

        @Override
        public String getDeviceAbi() {
            return this.deviceAbi_;
        }

        @Override
        public ByteString getDeviceAbiBytes() {
            return ByteString.copyFromUtf8(this.deviceAbi_);
        }

        @Override
        public int getDeviceLevel() {
            return this.deviceLevel_;
        }

        @Override
        public String getDeviceBrand() {
            return this.deviceBrand_;
        }

        @Override
        public ByteString getDeviceBrandBytes() {
            return ByteString.copyFromUtf8(this.deviceBrand_);
        }

        @Override
        public String getDeviceModel() {
            return this.deviceModel_;
        }

        @Override
        public ByteString getDeviceModelBytes() {
            return ByteString.copyFromUtf8(this.deviceModel_);
        }

        @Override
        public String getUserAgent() {
            return this.userAgent_;
        }

        @Override
        public ByteString getUserAgentBytes() {
            return ByteString.copyFromUtf8(this.userAgent_);
        }

        @Override
        public String getUserId() {
            return this.userId_;
        }

        @Override
        public ByteString getUserIdBytes() {
            return ByteString.copyFromUtf8(this.userId_);
        }

        @Override
        public String getUserGroupId() {
            return this.userGroupId_;
        }

        @Override
        public ByteString getUserGroupIdBytes() {
            return ByteString.copyFromUtf8(this.userGroupId_);
        }

        @Override
        public String getNetworkType() {
            return this.networkType_;
        }

        @Override
        public ByteString getNetworkTypeBytes() {
            return ByteString.copyFromUtf8(this.networkType_);
        }

        @Override
        public String getIspName() {
            return this.ispName_;
        }

        @Override
        public ByteString getIspNameBytes() {
            return ByteString.copyFromUtf8(this.ispName_);
        }

        @Override
        public String getStartId() {
            return this.startId_;
        }

        @Override
        public ByteString getStartIdBytes() {
            return ByteString.copyFromUtf8(this.startId_);
        }

        @Override
        public String getSessionId() {
            return this.sessionId_;
        }

        @Override
        public ByteString getSessionIdBytes() {
            return ByteString.copyFromUtf8(this.sessionId_);
        }

        @Override
        public String getLaunchId() {
            return this.launchId_;
        }

        @Override
        public ByteString getLaunchIdBytes() {
            return ByteString.copyFromUtf8(this.launchId_);
        }

        @Override
        public int getAppMode() {
            return this.appMode_;
        }

        /**
         * Fields go out in ascending field-number order, each only when nonzero or non-empty; the
         * order matches getSerializedSize and the parse tag checks.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            int appId = this.appId_;
            if (appId != 0) {
                output.writeInt32(1, appId);
            }
            if (!this.appVersion_.isEmpty()) {
                output.writeString(2, getAppVersion());
            }
            if (!this.buildVersion_.isEmpty()) {
                output.writeString(3, getBuildVersion());
            }
            if (!this.appChannel_.isEmpty()) {
                output.writeString(4, getAppChannel());
            }
            if (!this.appAbi_.isEmpty()) {
                output.writeString(5, getAppAbi());
            }
            if (!this.artifactName_.isEmpty()) {
                output.writeString(6, getArtifactName());
            }
            if (!this.artifactVersion_.isEmpty()) {
                output.writeString(7, getArtifactVersion());
            }
            if (!this.appType_.isEmpty()) {
                output.writeString(8, getAppType());
            }
            if (!this.deviceId_.isEmpty()) {
                output.writeString(9, getDeviceId());
            }
            if (!this.platform_.isEmpty()) {
                output.writeString(10, getPlatform());
            }
            if (!this.osVersion_.isEmpty()) {
                output.writeString(11, getOsVersion());
            }
            if (!this.osVersionCode_.isEmpty()) {
                output.writeString(12, getOsVersionCode());
            }
            if (!this.deviceAbi_.isEmpty()) {
                output.writeString(13, getDeviceAbi());
            }
            int deviceLevel = this.deviceLevel_;
            if (deviceLevel != 0) {
                // Written as int32, so a negative level is sign-extended to a ten-byte varint.
                output.writeInt32(14, deviceLevel);
            }
            if (!this.deviceBrand_.isEmpty()) {
                output.writeString(15, getDeviceBrand());
            }
            if (!this.deviceModel_.isEmpty()) {
                // Field 16 is the first whose tag, 130, no longer fits in one byte; deviceModel
                // "x" costs four bytes while deviceBrand "x" in field 15 costs three.
                output.writeString(16, getDeviceModel());
            }
            if (!this.userAgent_.isEmpty()) {
                output.writeString(17, getUserAgent());
            }
            if (!this.userId_.isEmpty()) {
                output.writeString(18, getUserId());
            }
            if (!this.userGroupId_.isEmpty()) {
                output.writeString(19, getUserGroupId());
            }
            if (!this.networkType_.isEmpty()) {
                output.writeString(20, getNetworkType());
            }
            if (!this.ispName_.isEmpty()) {
                output.writeString(21, getIspName());
            }
            if (!this.startId_.isEmpty()) {
                output.writeString(22, getStartId());
            }
            if (!this.sessionId_.isEmpty()) {
                output.writeString(23, getSessionId());
            }
            if (!this.launchId_.isEmpty()) {
                output.writeString(24, getLaunchId());
            }
            int appMode = this.appMode_;
            if (appMode != 0) {
                // Written last because field 25 is the highest number here.
                output.writeInt32(25, appMode);
            }
        }

        /**
         * Must match writeTo branch for branch; the cached result is reused on later calls because
         * a built Context does not change.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int total = 0;
            int appId = this.appId_;
            if (appId != 0) {
                // appId 1 costs two bytes, a tag byte and a one-byte varint; appId 128 costs
                // three.
                total = 0 + CodedOutputStream.computeInt32Size(1, appId);
            }
            if (!this.appVersion_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(2, getAppVersion());
            }
            if (!this.buildVersion_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(3, getBuildVersion());
            }
            if (!this.appChannel_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(4, getAppChannel());
            }
            if (!this.appAbi_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(5, getAppAbi());
            }
            if (!this.artifactName_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(6, getArtifactName());
            }
            if (!this.artifactVersion_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(7, getArtifactVersion());
            }
            if (!this.appType_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(8, getAppType());
            }
            if (!this.deviceId_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(9, getDeviceId());
            }
            if (!this.platform_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(10, getPlatform());
            }
            if (!this.osVersion_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(11, getOsVersion());
            }
            if (!this.osVersionCode_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(12, getOsVersionCode());
            }
            if (!this.deviceAbi_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(13, getDeviceAbi());
            }
            int deviceLevel = this.deviceLevel_;
            if (deviceLevel != 0) {
                total += CodedOutputStream.computeInt32Size(14, deviceLevel);
            }
            if (!this.deviceBrand_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(15, getDeviceBrand());
            }
            if (!this.deviceModel_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(16, getDeviceModel());
            }
            if (!this.userAgent_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(17, getUserAgent());
            }
            if (!this.userId_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(18, getUserId());
            }
            if (!this.userGroupId_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(19, getUserGroupId());
            }
            if (!this.networkType_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(20, getNetworkType());
            }
            if (!this.ispName_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(21, getIspName());
            }
            if (!this.startId_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(22, getStartId());
            }
            if (!this.sessionId_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(23, getSessionId());
            }
            if (!this.launchId_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(24, getLaunchId());
            }
            int appMode = this.appMode_;
            if (appMode != 0) {
                total += CodedOutputStream.computeInt32Size(25, appMode);
            }
            this.memoizedSerializedSize = total;
            return total;
        }

        public static Context parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Context parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Context parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Context parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Context parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Context parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Context parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Context parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Context parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Context parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Same dispatch scheme as the other messages; hasAppMode starts false and is set only
         * inside the VISIT branch.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean hasAppMode = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Context();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // Each field passes a "has" flag of nonzero or non-empty, so merging keeps
                    // this instance's value whenever other holds zero or an empty string.
                    Visitor visitor = (Visitor) arg0;
                    Context other = (Context) arg1;
                    int appId = this.appId_;
                    boolean hasAppId = appId != 0;
                    int otherAppId = other.appId_;
                    this.appId_ = visitor.visitInt(hasAppId, appId, otherAppId != 0, otherAppId);
                    this.appVersion_ = visitor.visitString(!this.appVersion_.isEmpty(), this.appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
                    this.buildVersion_ = visitor.visitString(!this.buildVersion_.isEmpty(), this.buildVersion_, !other.buildVersion_.isEmpty(), other.buildVersion_);
                    this.appChannel_ = visitor.visitString(!this.appChannel_.isEmpty(), this.appChannel_, !other.appChannel_.isEmpty(), other.appChannel_);
                    this.appAbi_ = visitor.visitString(!this.appAbi_.isEmpty(), this.appAbi_, !other.appAbi_.isEmpty(), other.appAbi_);
                    this.artifactName_ = visitor.visitString(!this.artifactName_.isEmpty(), this.artifactName_, !other.artifactName_.isEmpty(), other.artifactName_);
                    this.artifactVersion_ = visitor.visitString(!this.artifactVersion_.isEmpty(), this.artifactVersion_, !other.artifactVersion_.isEmpty(), other.artifactVersion_);
                    this.appType_ = visitor.visitString(!this.appType_.isEmpty(), this.appType_, !other.appType_.isEmpty(), other.appType_);
                    this.deviceId_ = visitor.visitString(!this.deviceId_.isEmpty(), this.deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);
                    this.platform_ = visitor.visitString(!this.platform_.isEmpty(), this.platform_, !other.platform_.isEmpty(), other.platform_);
                    this.osVersion_ = visitor.visitString(!this.osVersion_.isEmpty(), this.osVersion_, !other.osVersion_.isEmpty(), other.osVersion_);
                    this.osVersionCode_ = visitor.visitString(!this.osVersionCode_.isEmpty(), this.osVersionCode_, !other.osVersionCode_.isEmpty(), other.osVersionCode_);
                    this.deviceAbi_ = visitor.visitString(!this.deviceAbi_.isEmpty(), this.deviceAbi_, !other.deviceAbi_.isEmpty(), other.deviceAbi_);
                    int deviceLevel = this.deviceLevel_;
                    boolean hasDeviceLevel = deviceLevel != 0;
                    int otherDeviceLevel = other.deviceLevel_;
                    this.deviceLevel_ = visitor.visitInt(hasDeviceLevel, deviceLevel, otherDeviceLevel != 0, otherDeviceLevel);
                    this.deviceBrand_ = visitor.visitString(!this.deviceBrand_.isEmpty(), this.deviceBrand_, !other.deviceBrand_.isEmpty(), other.deviceBrand_);
                    this.deviceModel_ = visitor.visitString(!this.deviceModel_.isEmpty(), this.deviceModel_, !other.deviceModel_.isEmpty(), other.deviceModel_);
                    this.userAgent_ = visitor.visitString(!this.userAgent_.isEmpty(), this.userAgent_, !other.userAgent_.isEmpty(), other.userAgent_);
                    this.userId_ = visitor.visitString(!this.userId_.isEmpty(), this.userId_, !other.userId_.isEmpty(), other.userId_);
                    this.userGroupId_ = visitor.visitString(!this.userGroupId_.isEmpty(), this.userGroupId_, !other.userGroupId_.isEmpty(), other.userGroupId_);
                    this.networkType_ = visitor.visitString(!this.networkType_.isEmpty(), this.networkType_, !other.networkType_.isEmpty(), other.networkType_);
                    this.ispName_ = visitor.visitString(!this.ispName_.isEmpty(), this.ispName_, !other.ispName_.isEmpty(), other.ispName_);
                    this.startId_ = visitor.visitString(!this.startId_.isEmpty(), this.startId_, !other.startId_.isEmpty(), other.startId_);
                    this.sessionId_ = visitor.visitString(!this.sessionId_.isEmpty(), this.sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);
                    this.launchId_ = visitor.visitString(!this.launchId_.isEmpty(), this.launchId_, !other.launchId_.isEmpty(), other.launchId_);
                    int appMode = this.appMode_;
                    if (appMode != 0) {
                        hasAppMode = true;
                    }
                    int otherAppMode = other.appMode_;
                    // appMode follows the same rule: this appMode 2 merged with other's 0 stays 2,
                    // merged with 4 becomes 4.
                    this.appMode_ = visitor.visitInt(hasAppMode, appMode, otherAppMode != 0, otherAppMode);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    // Fills this instance in place; a later occurrence of the same field
                    // overwrites the earlier one.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tags follow field number times eight plus wire type: 8 for appId, 18
                            // through 106 in steps of eight for the string fields 2 to 13, 112 for
                            // deviceLevel, 122 through 194 for strings 15 to 24, and 200 for
                            // appMode.
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag != 8) {
                                    if (tag != 18) {
                                        if (tag != 26) {
                                            if (tag != 34) {
                                                if (tag != 42) {
                                                    if (tag != 50) {
                                                        if (tag != 58) {
                                                            if (tag != 66) {
                                                                if (tag != 74) {
                                                                    if (tag != 82) {
                                                                        if (tag != 90) {
                                                                            if (tag != 98) {
                                                                                if (tag != 106) {
                                                                                    if (tag != 112) {
                                                                                        if (tag != 122) {
                                                                                            if (tag != 130) {
                                                                                                if (tag != 138) {
                                                                                                    if (tag != 146) {
                                                                                                        if (tag != 154) {
                                                                                                            if (tag != 162) {
                                                                                                                if (tag != 170) {
                                                                                                                    if (tag != 178) {
                                                                                                                        if (tag != 186) {
                                                                                                                            if (tag != 194) {
                                                                                                                                // Tag 200 is field 25 as a varint; the same field
                                                                                                                                // with another wire type falls through to skipField.
                                                                                                                                if (tag != 200) {
                                                                                                                                    // Unknown or mismatched tags are skipped; false from
                                                                                                                                    // skipField means an end-group tag and stops
                                                                                                                                    // reading.
                                                                                                                                    if (!input.skipField(tag)) {
                                                                                                                                        done = true;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    this.appMode_ = input.readInt32();
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                this.launchId_ = input.readStringRequireUtf8();
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            this.sessionId_ = input.readStringRequireUtf8();
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        this.startId_ = input.readStringRequireUtf8();
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    this.ispName_ = input.readStringRequireUtf8();
                                                                                                                }
                                                                                                            } else {
                                                                                                                this.networkType_ = input.readStringRequireUtf8();
                                                                                                            }
                                                                                                        } else {
                                                                                                            this.userGroupId_ = input.readStringRequireUtf8();
                                                                                                        }
                                                                                                    } else {
                                                                                                        this.userId_ = input.readStringRequireUtf8();
                                                                                                    }
                                                                                                } else {
                                                                                                    this.userAgent_ = input.readStringRequireUtf8();
                                                                                                }
                                                                                            } else {
                                                                                                this.deviceModel_ = input.readStringRequireUtf8();
                                                                                            }
                                                                                        } else {
                                                                                            this.deviceBrand_ = input.readStringRequireUtf8();
                                                                                        }
                                                                                    } else {
                                                                                        this.deviceLevel_ = input.readInt32();
                                                                                    }
                                                                                } else {
                                                                                    this.deviceAbi_ = input.readStringRequireUtf8();
                                                                                }
                                                                            } else {
                                                                                this.osVersionCode_ = input.readStringRequireUtf8();
                                                                            }
                                                                        } else {
                                                                            this.osVersion_ = input.readStringRequireUtf8();
                                                                        }
                                                                    } else {
                                                                        this.platform_ = input.readStringRequireUtf8();
                                                                    }
                                                                } else {
                                                                    this.deviceId_ = input.readStringRequireUtf8();
                                                                }
                                                            } else {
                                                                this.appType_ = input.readStringRequireUtf8();
                                                            }
                                                        } else {
                                                            this.artifactVersion_ = input.readStringRequireUtf8();
                                                        }
                                                    } else {
                                                        this.artifactName_ = input.readStringRequireUtf8();
                                                    }
                                                } else {
                                                    this.appAbi_ = input.readStringRequireUtf8();
                                                }
                                            } else {
                                                this.appChannel_ = input.readStringRequireUtf8();
                                            }
                                        } else {
                                            this.buildVersion_ = input.readStringRequireUtf8();
                                        }
                                    } else {
                                        this.appVersion_ = input.readStringRequireUtf8();
                                    }
                                } else {
                                    this.appId_ = input.readInt32();
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are wrapped so they can leave dynamicMethod, with the
                            // partly filled instance attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    }
                    // The data went into this instance; the returned value is not the parsed
                    // message.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // One parser per class, created on first request under the class lock.
                    if (PARSER == null) {
                        synchronized (Context.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Read-only view implemented by both Context and its Builder.
     */
    public interface ContextOrBuilder extends MessageLiteOrBuilder {
        String getAppAbi();

        ByteString getAppAbiBytes();

        String getAppChannel();

        ByteString getAppChannelBytes();

        int getAppId();

        int getAppMode();

        String getAppType();

        ByteString getAppTypeBytes();

        String getAppVersion();

        ByteString getAppVersionBytes();

        String getArtifactName();

        ByteString getArtifactNameBytes();

        String getArtifactVersion();

        ByteString getArtifactVersionBytes();

        String getBuildVersion();

        ByteString getBuildVersionBytes();

        String getDeviceAbi();

        ByteString getDeviceAbiBytes();

        String getDeviceBrand();

        ByteString getDeviceBrandBytes();

        String getDeviceId();

        ByteString getDeviceIdBytes();

        int getDeviceLevel();

        String getDeviceModel();

        ByteString getDeviceModelBytes();

        String getIspName();

        ByteString getIspNameBytes();

        String getLaunchId();

        ByteString getLaunchIdBytes();

        String getNetworkType();

        ByteString getNetworkTypeBytes();

        String getOsVersion();

        ByteString getOsVersionBytes();

        String getOsVersionCode();

        ByteString getOsVersionCodeBytes();

        String getPlatform();

        ByteString getPlatformBytes();

        String getSessionId();

        ByteString getSessionIdBytes();

        String getStartId();

        ByteString getStartIdBytes();

        String getUserAgent();

        ByteString getUserAgentBytes();

        String getUserGroupId();

        ByteString getUserGroupIdBytes();

        String getUserId();

        ByteString getUserIdBytes();
    }

    /**
     * Numeric action codes for EventInfo's field 5; the numbers, not the names, are what go over
     * the wire.
     */
    public enum Action implements Internal.EnumLite {
        DEFAULT_ACTION(0),
        IMPRESSION(1),
        CLICK(2),
        PAGE_VIEW(3),
        PAGE_END(4),
        /**
         * Returned by EventInfo.getAction for any stored number forNumber does not map; forNumber
         * itself never returns it.
         */
        UNRECOGNIZED(-1);
        
        /**
         * Plain int copies of the numbers, usable where a compile-time constant is needed, such as
         * switch labels on getActionValue.
         */
        public static final int CLICK_VALUE = 2;
        public static final int DEFAULT_ACTION_VALUE = 0;
        public static final int IMPRESSION_VALUE = 1;
        public static final int PAGE_END_VALUE = 4;
        public static final int PAGE_VIEW_VALUE = 3;
        /**
         * Adapts forNumber to the runtime's lookup interface, so the map yields null for unknown
         * numbers just as forNumber does.
         */
        private static final Internal.EnumLiteMap<Action> internalValueMap;
        private final int value;

        static {
            internalValueMap = new Internal.EnumLiteMap<Action>() {
                @Override
                public Action findValueByNumber(int number) {
                    return Action.forNumber(number);
                }
            };
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static Action valueOf(int number) {
            return forNumber(number);
        }

        /**
         * Maps 0 to 4 onto their constants and returns null for anything else, including -1:
         * forNumber(4) is PAGE_END, forNumber(5) and forNumber(-1) are null.
         */
        public static Action forNumber(int number) {
            if (number == 0) {
                return DEFAULT_ACTION;
            }
            if (number == 1) {
                return IMPRESSION;
            }
            if (number == 2) {
                return CLICK;
            }
            if (number == 3) {
                return PAGE_VIEW;
            }
            // Any number other than 4 that reaches this point is outside the known range, so null
            // is returned.
            if (number != 4) {
                return null;
            }
            return PAGE_END;
        }

        public static Internal.EnumLiteMap<Action> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Each constant keeps its wire number, which getNumber returns unchanged.
         */
        private Action(int number) {
            this.value = number;
        }
    }
}
