/*
 * Protobuf envelope for server answers, read without generated classes. A file descriptor is made
 * from a schema text, and Response and its Builder wrap a DynamicMessage of the type named
 * Response, reading and writing fields by name through PbMessage.
 */
package com.telmeno.core.base.net.proto.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.telmeno.core.adcore.ad.data.pb.PbMessage;

// Envelope of protobuf server answers: code (0 = ok), message, and the answer message's bytes.
public final class NetProtobuf {
    private static final Descriptors.FileDescriptor FILE = PbMessage.file("net_protobuf.proto", "netproto",
            "Response: code 1 int32; msg 2 string; data 3 bytes");

    private NetProtobuf() {
    }

    public static final class Response extends PbMessage<Response, Response.Builder> {
        /**
         * Empty default message whose parser parseFrom uses.
         */
        private static final Response DEFAULT = new Response(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("Response")));

        Response(DynamicMessage m) { super(m); }
        public static Response getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        /**
         * Throws InvalidProtocolBufferException for bytes that are not a valid Response.
         */
        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return DEFAULT.getParserForType().parseFrom(data);
        }
        @Override protected Builder newBuilder0() { return new Builder(); }
        @Override protected Response wrap(DynamicMessage m) { return new Response(m); }
        public int getCode() { return i32("code"); }
        public String getMsg() { return str("msg"); }
        /**
         * The cast relies on data being declared as a bytes field.
         */
        public ByteString getData() { return (ByteString) get("data"); }

        public static final class Builder extends PbMessage.Builder<Response, Builder> {
            Builder() { super(FILE.findMessageTypeByName("Response")); }
            @Override protected Response wrap(DynamicMessage m) { return new Response(m); }
            /**
             * Setters write the named field and return the builder for chaining.
             */
            public Builder setCode(int v) { return set("code", v); }
            public Builder setMsg(String v) { return set("msg", v); }
            public Builder setData(ByteString v) { return set("data", v); }
        }
    }
}
