// Stand-in for the AdTrace analytics SDK (io.adtrace.sdk), which Maven Central does not serve:
// it records what the app reports and logs it; it sends nothing.
package io.adtrace.sdk;

public class AdTraceAttribution {
}
