package com.talvario.drivewell.common.data.service;

import U4.r_2;

import d5.c_2;

import kotlin.coroutines.Continuation;

public interface ImageDownloadService {
    /**
     * This is a suspending call, so the returned Object may be the suspension marker rather than a
     * result.
     */
    Object downloadImage(String url, c_2 callback, Continuation<? super r_2> continuation);
}
