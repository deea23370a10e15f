/*
 * Round-trips MetricsData through its Wire adapter and relies on ResourceMetrics keeping every
 * field as raw bytes. Whole messages compare equal after a decode, and unknown fields on the outer
 * message survive byte for byte. Redaction empties both levels. Null list elements are refused by
 * both the constructor and the builder, each with its own exception type.
 */
package io.opentelemetry.diskbuffering.proto.metrics.v1;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.squareup.wire.FieldEncoding;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okio.ByteString;
import org.junit.jupiter.api.Test;

class MetricsDataTest {

  /**
   * Each element holds a length-delimited field 1 and a varint field 2 with the value 7, all as
   * unknown fields, so equality after a round trip compares exactly these bytes.
   */
  private static ResourceMetrics resourceMetrics(String content) {
    return new ResourceMetrics.Builder()
        .addUnknownField(1, FieldEncoding.LENGTH_DELIMITED, ByteString.encodeUtf8(content))
        .addUnknownField(2, FieldEncoding.VARINT, 7L)
        .build();
  }

  @Test
  void writtenAndReadBack() throws IOException {
    MetricsData data = new MetricsData(List.of(resourceMetrics("host-a"), resourceMetrics("host-b")));

    MetricsData read = MetricsData.ADAPTER.decode(MetricsData.ADAPTER.encode(data));

    assertEquals(data, read);
  }

  @Test
  void unknownFieldOfMetricsDataSurvivesDecodeAndEncode() throws IOException {
    MetricsData data = new MetricsData.Builder()
        .resource_metrics(List.of(resourceMetrics("host-a")))
        .addUnknownField(9, FieldEncoding.LENGTH_DELIMITED, ByteString.encodeUtf8("extra"))
        .build();
    byte[] bytes = MetricsData.ADAPTER.encode(data);

    MetricsData read = MetricsData.ADAPTER.decode(bytes);

    assertEquals(data.unknownFields(), read.unknownFields());
    // Encoding again gives identical bytes, so field 9 is written back unchanged along with the
    // nested messages.
    assertArrayEquals(bytes, MetricsData.ADAPTER.encode(read));
  }

  @Test
  void redactDropsUnknownFieldsAtBothLevels() {
    MetricsData data = new MetricsData.Builder()
        .resource_metrics(List.of(resourceMetrics("host-a")))
        .addUnknownField(9, FieldEncoding.VARINT, 1L)
        .build();

    MetricsData redacted = MetricsData.ADAPTER.redact(data);

    assertEquals(ByteString.EMPTY, redacted.unknownFields());
    // The nested element is redacted too: it stays in the list but becomes empty.
    assertEquals(List.of(new ResourceMetrics(ByteString.EMPTY)), redacted.resource_metrics);
  }

  @Test
  void nullElementIsRefused() {
    List<ResourceMetrics> withNull = Arrays.asList(resourceMetrics("host-a"), null);

    // The same list makes the constructor throw IllegalArgumentException and the builder setter
    // throw NullPointerException.
    assertThrows(IllegalArgumentException.class, () -> new MetricsData(withNull));
    assertThrows(NullPointerException.class,
        () -> new MetricsData.Builder().resource_metrics(withNull));
  }
}
