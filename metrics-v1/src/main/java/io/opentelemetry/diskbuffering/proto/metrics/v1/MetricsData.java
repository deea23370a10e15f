/*
 * Wraps a list of ResourceMetrics as an immutable Wire protobuf message for the OpenTelemetry
 * MetricsData type and converts it to and from protobuf bytes. Changes go through Builder, whose
 * build() makes a new message. The shared ADAPTER sizes, encodes, decodes and redacts messages,
 * handling only tag 1 itself. Tags it does not know are kept as unknown fields when decoding and
 * written back when encoding, so they survive a round trip.
 */
package io.opentelemetry.diskbuffering.proto.metrics.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * MetricsData represents the metrics data that can be stored in a persistent storage.
 */
public final class MetricsData extends Message<MetricsData, MetricsData.Builder> {
  /**
   * Single adapter instance, passed to the superclass by each constructor and used by the outer
   * layers to read or write nested MetricsData.
   */
  public static final ProtoAdapter<MetricsData> ADAPTER = new ProtoAdapter_MetricsData();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter =
          "io.opentelemetry.diskbuffering.proto.metrics.v1.ResourceMetrics#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "resourceMetrics"
  )
  public final List<ResourceMetrics> resource_metrics;

  public MetricsData(List<ResourceMetrics> resource_metrics) {
    this(resource_metrics, ByteString.EMPTY);
  }

  public MetricsData(List<ResourceMetrics> resource_metrics, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message stores its own copy, so later changes to the caller's list do not reach it.
    this.resource_metrics = Internal.immutableCopyOf("resource_metrics", resource_metrics);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy, so editing it leaves this message unchanged.
    builder.resource_metrics = Internal.copyOf(this.resource_metrics);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MetricsData)) return false;
    MetricsData o = (MetricsData) other;
    // Two messages are equal only if both the element lists and the raw unknown-field bytes match.
    return unknownFields().equals(o.unknownFields())
        && resource_metrics.equals(o.resource_metrics);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass field, with 0 meaning not yet computed; a real hash of
    // 0 is recomputed on every call. For example, unknown-field hash 2 and list hash 5 give 2 * 37
    // + 5 = 79.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resource_metrics.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!resource_metrics.isEmpty()) builder.append(", resource_metrics=").append(resource_metrics);
    // Replaces the leading ", " with the class prefix; for an empty list, replace clamps to the
    // empty buffer, giving "MetricsData{}".
    return builder.replace(0, 2, "MetricsData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MetricsData, Builder> {
    public List<ResourceMetrics> resource_metrics;

    public Builder() {
      this.resource_metrics = Internal.newMutableList();
    }

    public Builder resource_metrics(List<ResourceMetrics> resource_metrics) {
      Internal.checkElementsNotNull(resource_metrics);
      // The list is kept as passed, not copied, until build() copies it.
      this.resource_metrics = resource_metrics;
      return this;
    }

    @Override
    public MetricsData build() {
      return new MetricsData(resource_metrics, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MetricsData extends ProtoAdapter<MetricsData> {
    public ProtoAdapter_MetricsData() {
      super(
          FieldEncoding.LENGTH_DELIMITED,
          MetricsData.class,
          "type.googleapis.com/opentelemetry.proto.metrics.v1.MetricsData",
          Syntax.PROTO_3,
          null,
          "opentelemetry/proto/metrics/v1/metrics.proto"
      );
    }

    @Override
    public int encodedSize(MetricsData value) {
      int size = 0;
      size += ResourceMetrics.ADAPTER.asRepeated().encodedSizeWithTag(1, value.resource_metrics);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, MetricsData value) throws IOException {
      ResourceMetrics.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.resource_metrics);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, MetricsData value) throws IOException {
      writer.writeBytes(value.unknownFields());
      ResourceMetrics.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.resource_metrics);
    }

    @Override
    public MetricsData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message starts; the matching end call returns the bytes of any
      // tags that were skipped.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence adds one element, so repeated entries append in the order they
          // were read.
          case 1: builder.resource_metrics.add(ResourceMetrics.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public MetricsData redact(MetricsData value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.resource_metrics, ResourceMetrics.ADAPTER);
      // Redaction clears each element's own redacted fields and drops the unknown fields, which
      // could hold data of any kind.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
