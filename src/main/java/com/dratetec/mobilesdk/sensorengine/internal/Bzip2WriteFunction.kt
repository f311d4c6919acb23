/*
 * Adapts a bzip2 compressor stream to a (buffer, length) callback, writing only the first len
 * bytes of each buffer.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream

internal class Bzip2WriteFunction(private val stream: BZip2CompressorOutputStream) : Function2<ByteArray, Int, Unit> {
    override fun invoke(buffer: ByteArray, len: Int) {
        stream.write(buffer, 0, len)
    }
}
