package io.opentelemetry.contrib.filter;

import io.opentelemetry.sdk.trace.data.SpanData;

/**
 * Judges each span alone, since only that single span is passed in.
 */
public interface SpanFilter {

  /**
   * Should return true for keeping the SpanData and false for SpanData's to be removed.
   */
  boolean shouldKeep(SpanData span);

}
