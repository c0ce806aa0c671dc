/*
 * Immutable holder grouping an executor, an AdBridge and client settings; the constructor takes
 * the bridge before the settings, unlike the field order.
 */
package ads.core;

import java.util.concurrent.Executor;

public final class ExecutorConfig {
  public final Executor executor;
  public final ClientSettings clientConfig;
  public final AdBridge bridge;

  public ExecutorConfig(Executor executor, AdBridge bridge, ClientSettings clientConfig) {
    this.executor = executor;
    this.clientConfig = clientConfig;
    this.bridge = bridge;
  }
}
