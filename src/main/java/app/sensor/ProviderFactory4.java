package app.sensor;

import app.format.WriterSpec;

/**
 * Returns a JsonFieldWriter built for the given WriterSpec.
 */
public interface ProviderFactory4 {
    JsonFieldWriter create(WriterSpec spec);
}
