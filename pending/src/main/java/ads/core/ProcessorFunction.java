/*
 * A single async transform whose behaviour is chosen by kind, with payload holding what each
 * branch needs. Kind 0 sends a service request over a binder proxy, 1 fails a pending result with
 * the input, 2 reads a stream into a response, and 3 logs and loads a prefetched ad. Any other
 * kind maps the input synchronously. Every branch returns a FutureResult that is either already
 * complete or, for kind 0, completed later by the listener.
 */
package ads.core;

import android.os.Parcel;
import android.os.RemoteException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

import org.json.JSONException;

public final class ProcessorFunction implements AsyncTransform {
  public final int kind;
  public final Object payload;

  @Override
  public final FutureResult applyAsync(Object o)
      throws RemoteException, AdLoadException, AdapterException, JSONException {
    switch (kind) {
      case 0:
        {
          BaseProxy proxy = (RequestServiceProxy) o;
          SettableResult result = new SettableResult();
          ServiceRequest request = (ServiceRequest) payload;
          // The listener holds the settable result, and the remote callback completes it, so the
          // returned result stays pending until then.
          ResponseListener listener = new ResponseListener(result);
          Parcel parcel = proxy.obtainData();
          ParcelWriter.writeParcelable(parcel, request);
          ParcelWriter.writeStrongBinder(parcel, listener);
          // The parcel carries the request and then the listener binder, and is sent with
          // transaction code 2.
          proxy.transactCall(2, parcel);
          return result;
        }
      case 1:
        ((AbstractResult) payload).setFailure((Throwable) o);
        return Results.immediate(null);
      case 2:
        {
          StreamResponseHandler source = (StreamResponseHandler) payload;
          InputStream stream = (InputStream) o;
          // The whole stream is read into a string synchronously before the completed result is
          // returned; 7 is passed to ResponseContext as given.
          return Results.immediate(
              new StreamResponse(
                  new ResponseContext(source.settings, 7),
                  ads.io.ReaderUtils.readFully(new InputStreamReader(stream))));
        }
      case 3:
        {
          Prefetcher prefetcher = (Prefetcher) payload;
          PrefetchResult response = (PrefetchResult) o;
          Objects.requireNonNull(prefetcher);
          // Both a request and data are required; otherwise control falls through to
          // AdLoadException with code 1.
          if (response != null && response.request != null) {
            PrefetchData data = response.data;
            if (data != null) {
              PrefetchedAd info = (PrefetchedAd) data;
              PrefetchEventBuilder builder = PrefetchEvent.newBuilder();
              PrefetchDetailsBuilder innerBuilder = PrefetchDetails.createBuilder();
              innerBuilder.begin();
              PrefetchStatus status = PrefetchStatus.getDefaultInstance();
              innerBuilder.copyOnWrite();
              PrefetchDetails.setStatus((PrefetchDetails) innerBuilder.instance, status);
              builder.setDetails(innerBuilder);
              PrefetchEvent built = (PrefetchEvent) builder.build();
              EventMonitor monitor = response.request.component.services().eventMonitor;
              Objects.requireNonNull(monitor);
              // The prefetch event, carrying a default status, is dispatched before the load
              // starts, so it is recorded even if the load fails.
              monitor.dispatch(new EventRecord(built));
              return prefetcher.load(response.request, info.payload);
            }
          }
          throw new AdLoadException(1, "Empty prefetch");
        }
      default:
        return Results.immediate(((ResultMapper) payload).map(o));
    }
  }

  public ProcessorFunction(Object payload, int kind) {
    this.kind = kind;
    this.payload = payload;
  }

  public ProcessorFunction(ServiceRequest request) {
    kind = 0;
    payload = request;
  }
}
