package service;

/**
 * The ServiceLogger part of a {@link ServiceContext}.
 */
public interface ServiceLogger {
}
