/*
 * Async transform that sends each input through an engine acquired from the provider. It returns a
 * result that a RequestDispatch completes once the engine is ready, or that the FailureHandler
 * fails.
 */
package ads.core;

public final class RequestProcessor implements AsyncTransform {
  public final EngineProvider loader;
  public final String name;
  public final RequestBuilder requestFactory;
  public final ResponseParser parser;

  public final FutureResult sendRequest(Object o) {
    SettableResult result = new SettableResult();
    // A fresh engine reference is acquired per call, and both callbacks receive it.
    EngineReference engine = loader.acquire();
    engine.whenReady(
        new RequestDispatch(this, engine, o, result), new ads.engine.FailureHandler(result, engine));
    return result;
  }

  public RequestProcessor(
      EngineProvider loader, String name, RequestBuilder requestFactory, ResponseParser parser) {
    this.loader = loader;
    this.name = name;
    this.requestFactory = requestFactory;
    this.parser = parser;
  }

  @Override
  public final FutureResult applyAsync(Object o) {
    return sendRequest(o);
  }
}
