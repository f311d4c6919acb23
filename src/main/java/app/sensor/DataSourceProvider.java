package app.sensor;

/**
 * Single-method interface that hands out a SensorDataSink.
 */
public interface DataSourceProvider {
   SensorDataSink getDataSource();
}
