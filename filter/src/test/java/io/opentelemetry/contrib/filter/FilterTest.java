/*
 * Checks that caller-written lambdas work as span and trace filters: a span filter used as a
 * stream predicate keeps only the matching spans and keeps their order, and a trace filter judges
 * a whole trace from its list of spans.
 */
package io.opentelemetry.contrib.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.opentelemetry.sdk.trace.data.SpanData;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class FilterTest {

  @Test
  void callersFiltersChooseSpansAndTraces() {
    SpanData kept = new SpanData() {};
    SpanData dropped = new SpanData() {};
    List<SpanData> spans = List.of(kept, dropped, kept);

    // The anonymous SpanData objects do not override equals, so only this same object passes; the
    // list [kept, dropped, kept] becomes [kept, kept].
    SpanFilter spanFilter = span -> span == kept;
    assertEquals(List.of(kept, kept),
        spans.stream().filter(spanFilter::shouldKeep).collect(Collectors.toList()));

    // The filter ignores the trace id and keeps a trace with more than one span, so the three-span
    // list passes and a one-span list fails.
    TraceFilter traceFilter = (traceId, trace) -> trace.size() > 1;
    assertTrue(traceFilter.shouldKeep("4bf92f35", spans));
    assertFalse(traceFilter.shouldKeep("4bf92f35", List.of(kept)));
  }
}
