/*
 * Fixes the base registrar to the SVR scan type and supplies a factory that routes SVR scan
 * results through a BtScanCallback into the tag environment's SVR handler, with a null scanner.
 */
package com.talvario.sdk

/**
 * Registrar for SVR detection using BLE scans.
 */
internal class BtScan8SvrRegistrar(
    callback: BtScanCallback,
    btScanner: BtScanner?,
) : BtScanRegistrar(
    callback,
    btScanner,
) {
    override fun tag() = "BtScan8SvrRegistrar"

    override fun getScanType() = BtScanType.SVR

    companion object {
        fun create(env: CoreEnv, tagEnv: TagEnv): BtScan8SvrRegistrar {
            return BtScan8SvrRegistrar(
                BtScanCallback(BtScanType.SVR, tagEnv.svrTagHandler, env.internalConfiguration),
                null,
            )
        }
    }
}
