package io.opentelemetry.contrib.filter;

import io.opentelemetry.sdk.trace.data.SpanData;

import java.util.Collection;

/**
 * One boolean answers for the whole collection, so its spans are kept or removed together.
 */
public interface TraceFilter {

  /**
   * Should return true for keeping the SpanData's and false for SpanData's to be removed.
   */
  boolean shouldKeep(String traceId, Collection<SpanData> spans);

}
