package io.opentelemetry.sdk.trace.data;

/**
 * Stand-in for the OpenTelemetry SDK's SpanData, the finished span, which a real caller's classpath
 * carries. Nothing in this project calls a member of it, so it declares none.
 */
public interface SpanData {}
