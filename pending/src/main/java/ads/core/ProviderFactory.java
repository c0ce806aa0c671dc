/*
 * Dependency factory whose tag selects what provide builds from up to three instance sources: tag
 * 0 builds a ServiceBundle, 1 a ListenerPair, 2 an AdPipeline, and any other tag a listener set.
 * Sources are asked for instances on every call, so provide builds a new object each time.
 * Branches 0, 1 and the default pair their result with the background executor and check it is
 * non-null first.
 */
package ads.core;

import java.util.Set;

import ads.internal.client.ClientSingletons;
import app.dispatch.NullChecks;

public final class ProviderFactory implements InstanceFactory {
  public final int tag;
  public final InstanceSource first;
  public final InstanceSource second;
  public final Object extra;

  @Override
  public final Object provide() {
    switch (this.tag) {
      case 0:
        {
          ads.internal.util.SharedUtilities utilities =
              (ads.internal.util.SharedUtilities) first.provide();
          ads.common.CoreService service = (ads.common.CoreService) second.provide();
          AdExecutor value = AdExecutors.background;
          NullChecks.checkNotNull(value);
          return new ServiceBundle(utilities, service, value);
        }
      case 1:
        {
          DefaultEventListener defaultListener = (DefaultEventListener) first.provide();
          AdExecutor value = AdExecutors.background;
          NullChecks.checkNotNull(value);
          AlternateEventListener alternateListener =
              (AlternateEventListener) ((InstanceSource) extra).provide();
          FlagDefinition flag = Flags.ALTERNATE_LISTENER_ENABLED;
          // The flag picks which listener is paired with the executor, but both listeners are
          // obtained from their sources first, so both sources must be able to provide.
          return ((Boolean) ClientSingletons.instance.flagStore.read(flag)).booleanValue()
              ? new ListenerPair(alternateListener, value)
              : new ListenerPair(defaultListener, value);
        }
      case 2:
        {
          PipelineSource source = (PipelineSource) first.provide();
          PipelineMonitor monitor = (PipelineMonitor) second.provide();
          PipelineSink sink = (PipelineSink) ((InstanceSource) extra).provide();
          return new AdPipeline(source, monitor, sink);
        }
      default:
        {
          AdEventListener listener = (AdEventListener) first.provide();
          AdExecutor value = AdExecutors.background;
          NullChecks.checkNotNull(value);
          // The default branch reads neither extra nor second; only first supplies the listener.
          Set set = ads.di.ListenerModule.listenerSet(listener, value);
          NullChecks.checkNotNull(set);
          return set;
        }
    }
  }

  public ProviderFactory(InstanceSource y, InstanceSource y1, InstanceSource y2, int i) {
    tag = i;
    first = y;
    second = y1;
    extra = y2;
  }

  /**
   * Fixes tag 3, so provide takes the default branch; here extra holds the module instead of an
   * InstanceSource, and only branches 1 and 2 cast it.
   */
  public ProviderFactory(ads.di.ListenerModule extra, InstanceSource first) {
    DefaultInstanceSource defaultSource = com.google.gson.internal.b_2.A;
    tag = 3;
    this.extra = extra;
    this.first = first;
    second = defaultSource;
  }
}
