/*
 * Fixes the base registrar to the TAG scan type and supplies a factory that routes TAG scan
 * results through a BtScanCallback into the tag environment's tag controller, with a null scanner.
 */
package com.talvario.sdk

/**
 * Registrar for TAG detection using BLE scans.
 */
internal class BtScan8TagRegistrar(
    callback: BtScanCallback,
    btScanner: BtScanner?,
) : BtScanRegistrar(
    callback,
    btScanner,
) {
    override fun tag() = "BtScan8TagRegistrar"

    override fun getScanType() = BtScanType.TAG

    companion object {
        fun create(env: CoreEnv, tagEnv: TagEnv): BtScan8TagRegistrar {
            return BtScan8TagRegistrar(
                BtScanCallback(BtScanType.TAG, tagEnv.tagController, env.internalConfiguration),
                null,
            )
        }
    }
}
