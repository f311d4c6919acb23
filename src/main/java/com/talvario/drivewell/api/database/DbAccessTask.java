/*
 * A Runnable that hands its stored list to one of two static list tasks on the database access
 * layer, chosen by the mode given at construction.
 */
package com.talvario.drivewell.api.database;

import java.util.List;

public final class DbAccessTask implements Runnable {
    public final int mode;
    public final List items;
    public final DbAccessLayer layer;

    public DbAccessTask(DbAccessLayer layer, List items, int mode) {
        this.mode = mode;
        this.layer = layer;
        this.items = items;
    }

    @Override
    public final void run() {
        int i = this.mode;
        List items = this.items;
        DbAccessLayer layer = this.layer;
        // Mode 0 runs runListTask. Every other mode, including negative values, falls through to
        // runDefaultListTask.
        switch (i) {
            case 0:
                DbAccessLayer.runListTask(layer, items);
                break;
            default:
                DbAccessLayer.runDefaultListTask(layer, items);
                break;
        }
    }
}
