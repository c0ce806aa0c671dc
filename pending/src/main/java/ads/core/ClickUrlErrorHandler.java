/*
 * Error fallback for click-URL preparation: it reports the throwable when the
 * attestation-reporting flag is on, and always returns a fixed marker string in place of a token.
 */
package ads.core;

public final class ClickUrlErrorHandler implements Transform {
  public static final ClickUrlErrorHandler INSTANCE = new ClickUrlErrorHandler();

  @Override
  public final Object apply(Object o) {
    Throwable e = (Throwable) o;
    ClickUrlConfig config = ClickUrlConfigs.current;
    if ((Boolean) FeatureFlags.clickAttestationReporting.getValue()) {
      ads.internal.AdServices.instance.exceptionReporter.report(e, "prepareClickUrl.attestation1");
    }
    return "failure_click_attok";
  }
}
