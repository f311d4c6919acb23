package columns;

import javax.inject.Provider;

/**
 * The nine providers a ColumnsFactory hands to each recording delegate, in the delegate's
 * parameter order after the output channel.
 */
public final class ColumnsBuilder {
    public Provider source;
    public Provider fallback;
    public Provider mapper;
    public Provider reader;
    public Provider formatter;
    public Provider scheduler;
    public Provider tracker;
    public Provider state;
    public Provider settings;
}
