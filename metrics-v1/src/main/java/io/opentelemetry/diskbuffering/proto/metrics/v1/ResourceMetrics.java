/*
 * A Wire protobuf message whose whole content is one ByteString of unknown-field records, which
 * decoding copies in and encoding writes back unchanged. The builder and the adapter share that
 * one value: newBuilder seeds a builder with it, build wraps what the builder gathered, and the
 * adapter sizes, writes and reads only those bytes. Equality and the cached hash also depend only
 * on those bytes, so two messages holding the same fields in a different order compare unequal.
 */
package io.opentelemetry.diskbuffering.proto.metrics.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.Syntax;

import java.io.IOException;

import okio.ByteString;

/**
 * ResourceMetrics holds the metrics of one resource. No field of it is read here, so all that it
 * holds travels as unknown fields, kept exactly through decode and encode.
 */
public final class ResourceMetrics extends Message<ResourceMetrics, ResourceMetrics.Builder> {
  public static final ProtoAdapter<ResourceMetrics> ADAPTER = new ProtoAdapter_ResourceMetrics();

  private static final long serialVersionUID = 0L;

  public ResourceMetrics(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResourceMetrics)) return false;
    ResourceMetrics o = (ResourceMetrics) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    // super.hashCode is a cache in which 0 means not yet computed, so a message whose bytes hash
    // to 0 is hashed again on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // The string is a constant, so logging a message never shows the bytes it holds.
    return "ResourceMetrics{}";
  }

  public static final class Builder extends Message.Builder<ResourceMetrics, Builder> {
    @Override
    public ResourceMetrics build() {
      return new ResourceMetrics(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ResourceMetrics extends ProtoAdapter<ResourceMetrics> {
    public ProtoAdapter_ResourceMetrics() {
      // LENGTH_DELIMITED marks this as a nested message, so a parent message frames it with a
      // length prefix that comes from encodedSize.
      super(
          FieldEncoding.LENGTH_DELIMITED,
          ResourceMetrics.class,
          "type.googleapis.com/opentelemetry.proto.metrics.v1.ResourceMetrics",
          Syntax.PROTO_3,
          null,
          "opentelemetry/proto/metrics/v1/metrics.proto"
      );
    }

    @Override
    public int encodedSize(ResourceMetrics value) {
      // The size is just the stored byte count, which matches encode: encode writes those bytes
      // with no tag or prefix of its own.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResourceMetrics value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, ResourceMetrics value) throws IOException {
      // The reverse writer gets the same single block of bytes, and since nothing else is written,
      // the order does not matter.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResourceMetrics decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag goes through readUnknownField, which records it so that
      // endMessageAndGetUnknownFields can return the raw records; nextTag returns -1 at the end of
      // this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        reader.readUnknownField(tag);
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ResourceMetrics redact(ResourceMetrics value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields removes all content, so every redacted ResourceMetrics equals
      // new ResourceMetrics(ByteString.EMPTY).
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
