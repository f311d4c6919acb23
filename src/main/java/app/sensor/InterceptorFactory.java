package app.sensor;

/**
 * The result of a model download: {@link Success} (with its temp directory) or one of the two
 * {@link SentinelState} values (Default, Fallback). ModelDownloadWorker maps it to the worker result.
 */
public abstract class InterceptorFactory {
}
