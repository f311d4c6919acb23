package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.BaseIdentifier

/**
 * The Play services status when the services are available (status code 0).
 */
object PlayServicesAvailable : BaseIdentifier("service_available")
