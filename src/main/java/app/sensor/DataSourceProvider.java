package app.sensor;

/**
 * Single-method interface that hands out a SensorDataSink2.
 */
public interface DataSourceProvider {
   SensorDataSink2 getDataSource();
}
