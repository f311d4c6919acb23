/*
 * Creates a sensor pipeline from a status flow source and a payload listener.
 */
package app.sensor;

public interface PipelineFactory {

    ConvertingSensorSource createPipeline(final StatusFlowProvider statusFlowProvider, final PayloadListener payloadListener);

}
