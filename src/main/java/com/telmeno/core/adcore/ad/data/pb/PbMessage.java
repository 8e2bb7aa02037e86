/*
 * Lets hand-written message classes act as full protobuf Messages without generated code. The
 * static file method turns compact text specs into a FileDescriptor. Each subclass then wraps one
 * DynamicMessage of a type in it, reads fields by name through the typed helpers, and forwards the
 * Message methods to that DynamicMessage. Builders hold a DynamicMessage.Builder; building,
 * parsing and toBuilder all go through newBuilder0 and come back to the typed class through wrap.
 * PbMessage values handed to a builder are unwrapped to their DynamicMessage first, which list and
 * sub rely on when reading message fields.
 */
package com.telmeno.core.adcore.ad.data.pb;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Base of the project's protobuf messages: a typed view over a DynamicMessage whose descriptor
 * is built from a compact spec of the .proto fields.
 */
public abstract class PbMessage<M extends PbMessage<M, B>, B extends PbMessage.Builder<M, B>> extends AbstractMessage {
    /**
     * The wrapped message; subclasses and Builder.raw read it directly, and it is final, so a
     * message object never changes its contents.
     */
    protected final DynamicMessage msg;

    protected PbMessage(DynamicMessage msg) {
        this.msg = msg;
    }

    /**
     * Gives a fresh empty builder of the concrete builder type; toBuilder, newBuilderForType, the
     * parser and Builder.clone all depend on it.
     */
    protected abstract B newBuilder0();

    /**
     * Turns a DynamicMessage of this type into the concrete subclass; getDefaultInstanceForType
     * uses it.
     */
    protected abstract M wrap(DynamicMessage m);

    /**
     * Builds a proto3 file: each message is "Name: [*]field number type; ..." where * marks a
     * repeated field and type is string, bytes, int32, int64, double or a message of the file.
     */
    public static Descriptors.FileDescriptor file(String name, String pkg, String... messages) {
        // Example: "AdAutoStrategyDetail: ecpm_gap_high 1 int64; ordinate 3 int32" gives message
        // AdAutoStrategyDetail with field ecpm_gap_high, number 1, type int64, and field ordinate,
        // number 3, type int32.
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder().setName(name).setPackage(pkg).setSyntax("proto3");
        for (String m : messages) {
            // Splits only at the first colon; a spec without a colon has no parts[1] and throws
            // ArrayIndexOutOfBoundsException.
            String[] parts = m.split(":", 2);
            DescriptorProto.Builder type = DescriptorProto.newBuilder().setName(parts[0].trim());
            // A blank entry between two semicolons, as in "a 1 int32; ; b 2 int32", splits to a
            // single empty word with no t[1] and throws; a non-numeric field number throws
            // NumberFormatException.
            for (String spec : parts[1].split(";")) {
                String[] t = spec.trim().split("\\s+");
                // A leading '*' marks a repeated field: "*ad_platforms 5 string" yields repeated
                // string field ad_platforms, number 5. All other fields get LABEL_OPTIONAL.
                boolean repeated = t[0].startsWith("*");
                FieldDescriptorProto.Builder f = FieldDescriptorProto.newBuilder()
                        .setName(repeated ? t[0].substring(1) : t[0]).setNumber(Integer.parseInt(t[1]))
                        .setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED : FieldDescriptorProto.Label.LABEL_OPTIONAL);
                switch (t[2]) {
                    case "string": f.setType(FieldDescriptorProto.Type.TYPE_STRING); break;
                    case "bytes": f.setType(FieldDescriptorProto.Type.TYPE_BYTES); break;
                    case "int32": f.setType(FieldDescriptorProto.Type.TYPE_INT32); break;
                    case "int64": f.setType(FieldDescriptorProto.Type.TYPE_INT64); break;
                    case "double": f.setType(FieldDescriptorProto.Type.TYPE_DOUBLE); break;
                    // Any other type word is taken as a message of this package: with pkg
                    // "adcore", "AdAutoStrategy" becomes ".adcore.AdAutoStrategy". A misspelled
                    // scalar such as "int" also lands here and then fails validation below.
                    default: f.setType(FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName("." + pkg + "." + t[2]);
                }
                type.addField(f);
            }
            file.addMessageType(type);
        }
        try {
            // No dependency files are passed, so every message type a field names must be declared
            // in the same call. An unresolved type name or a duplicate field number fails
            // validation here and comes out as IllegalStateException.
            return Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- typed field access for the subclasses ----

    protected Object get(String field) {
        // Looks the field up by name on each call, so names must match the spec exactly; an unset
        // proto3 scalar returns its type's default value.
        return msg.getField(msg.getDescriptorForType().findFieldByName(field));
    }

    protected String str(String field) {
        return (String) get(field);
    }

    protected int i32(String field) {
        // Unboxes, so the field must be int32 in the spec; another type gives ClassCastException,
        // and the same holds for i64 with int64 and dbl with double.
        return (Integer) get(field);
    }

    protected long i64(String field) {
        return (Long) get(field);
    }

    protected double dbl(String field) {
        return (Double) get(field);
    }

    protected <T> T sub(String field, Function<DynamicMessage, T> wrapper) {
        Object v = get(field);
        // A stored value may be a DynamicMessage or another Message; the latter is rebuilt as a
        // DynamicMessage, so the wrapper always gets one.
        return wrapper.apply(v instanceof DynamicMessage ? (DynamicMessage) v : DynamicMessage.newBuilder((Message) v).build());
    }

    @SuppressWarnings("unchecked")
    protected <T> List<T> list(String field, Function<DynamicMessage, T> wrapper) {
        List<T> out = new ArrayList<>();
        // Casts each element to DynamicMessage. Builder.raw stores PbMessage values as their
        // DynamicMessage, so elements added through these builders pass the cast. The returned
        // ArrayList is new on each call.
        for (Object o : (List<Object>) get(field)) out.add(wrapper.apply((DynamicMessage) o));
        return out;
    }

    @SuppressWarnings("unchecked")
    protected ProtocolStringList strings(String field) {
        // Gives a new list on each call.
        return new LazyStringArrayList((List<String>) get(field));
    }

    // ---- Message ----

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return msg.getDescriptorForType();
    }

    @Override
    public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
        return msg.getAllFields();
    }

    @Override
    public boolean hasField(Descriptors.FieldDescriptor field) {
        return msg.hasField(field);
    }

    @Override
    public Object getField(Descriptors.FieldDescriptor field) {
        return msg.getField(field);
    }

    @Override
    public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
        return msg.getRepeatedFieldCount(field);
    }

    @Override
    public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
        return msg.getRepeatedField(field, index);
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return msg.getUnknownFields();
    }

    @Override
    public boolean isInitialized() {
        // Proto3 has no required fields, so there is nothing to check.
        return true;
    }

    @Override
    public M getDefaultInstanceForType() {
        // Wraps the descriptor's default message on each call, so every call returns a new wrapper
        // object.
        return wrap(DynamicMessage.getDefaultInstance(getDescriptorForType()));
    }

    @Override
    public B newBuilderForType() {
        return newBuilder0();
    }

    @Override
    public B toBuilder() {
        B b = newBuilder0();
        // Copies the current fields into the fresh builder, so edits to the builder leave this
        // message as it was.
        b.dyn.mergeFrom(msg);
        return b;
    }

    @Override
    public Parser<M> getParserForType() {
        // Returns a new parser on each call, and each parse starts from a fresh builder, so parses
        // share no state.
        return new AbstractParser<M>() {
            @Override
            public M parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                B b = newBuilder0();
                // parsePartialFrom may only throw InvalidProtocolBufferException. The first catch
                // rethrows that type unchanged so it is not wrapped twice, and any other
                // IOException is wrapped.
                try {
                    b.dyn.mergeFrom(input, registry);
                } catch (InvalidProtocolBufferException e) {
                    throw e;
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
                // buildPartial skips the initialization check, which never fails here anyway.
                return b.buildPartial();
            }
        };
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        msg.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        return msg.getSerializedSize();
    }

    /** Builder over a DynamicMessage.Builder. */
    public abstract static class Builder<M extends PbMessage<M, B>, B extends Builder<M, B>> extends AbstractMessage.Builder<B> {
        /**
         * Holds the pending field values; build and buildPartial turn them into a DynamicMessage
         * and wrap it.
         */
        protected final DynamicMessage.Builder dyn;

        protected Builder(Descriptors.Descriptor type) {
            dyn = DynamicMessage.newBuilder(type);
        }

        protected abstract M wrap(DynamicMessage m);

        @SuppressWarnings("unchecked")
        private B self() {
            // The cast relies on each concrete builder declaring itself as B, as Plain<M> does.
            return (B) this;
        }

        private Descriptors.FieldDescriptor fd(String field) {
            // Resolves a field name against the builder's type; set, add and setAt take names
            // exactly as written in the spec.
            return dyn.getDescriptorForType().findFieldByName(field);
        }

        private static Object raw(Object v) {
            // Unwraps PbMessage values so the builder stores their DynamicMessage; list() casts
            // stored elements to DynamicMessage and relies on this.
            return v instanceof PbMessage ? ((PbMessage<?, ?>) v).msg : v;
        }

        protected B set(String field, Object value) {
            dyn.setField(fd(field), raw(value));
            return self();
        }

        protected B add(String field, Object value) {
            dyn.addRepeatedField(fd(field), raw(value));
            return self();
        }

        protected B setAt(String field, int index, Object value) {
            dyn.setRepeatedField(fd(field), index, raw(value));
            return self();
        }

        @Override
        public M build() {
            return wrap(dyn.build());
        }

        @Override
        public M buildPartial() {
            return wrap(dyn.buildPartial());
        }

        @Override
        public B clone() {
            // Uses the default instance only to reach newBuilder0, which gives a builder of the
            // same concrete class B for the same type.
            B b = getDefaultInstanceForType().newBuilder0();
            // Merges a snapshot of the current fields, so later edits to either builder do not
            // reach the other.
            b.dyn.mergeFrom(dyn.buildPartial());
            return b;
        }

        @Override
        public B mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            dyn.mergeFrom(input, registry);
            return self();
        }

        @Override
        public B mergeFrom(Message other) {
            // Unwraps the same way as raw, so merging a PbMessage merges its DynamicMessage.
            dyn.mergeFrom(other instanceof PbMessage ? ((PbMessage<?, ?>) other).msg : other);
            return self();
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return dyn.getDescriptorForType();
        }

        @Override
        public M getDefaultInstanceForType() {
            return wrap(DynamicMessage.getDefaultInstance(getDescriptorForType()));
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return dyn.getAllFields();
        }

        @Override
        public Message.Builder newBuilderForField(Descriptors.FieldDescriptor field) {
            return dyn.newBuilderForField(field);
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return dyn.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return dyn.getField(field);
        }

        @Override
        public B setField(Descriptors.FieldDescriptor field, Object value) {
            dyn.setField(field, raw(value));
            return self();
        }

        @Override
        public B clearField(Descriptors.FieldDescriptor field) {
            dyn.clearField(field);
            return self();
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return dyn.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return dyn.getRepeatedField(field, index);
        }

        @Override
        public B setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            dyn.setRepeatedField(field, index, raw(value));
            return self();
        }

        @Override
        public B addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            dyn.addRepeatedField(field, raw(value));
            return self();
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return dyn.getUnknownFields();
        }

        @Override
        public B setUnknownFields(UnknownFieldSet unknownFields) {
            dyn.setUnknownFields(unknownFields);
            return self();
        }
    }

    /** Builder of a message that callers only read. */
    public static final class Plain<M extends PbMessage<M, Plain<M>>> extends Builder<M, Plain<M>> {
        /**
         * Maps built DynamicMessages to the message class; subclasses pass their DynamicMessage
         * constructor here.
         */
        private final Function<DynamicMessage, M> wrapper;

        public Plain(Descriptors.Descriptor type, Function<DynamicMessage, M> wrapper) {
            super(type);
            this.wrapper = wrapper;
        }

        @Override
        protected M wrap(DynamicMessage m) {
            return wrapper.apply(m);
        }
    }
}
