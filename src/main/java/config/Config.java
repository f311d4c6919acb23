package config;

/**
 * The configuration of a service.
 */
public interface Config {
}
