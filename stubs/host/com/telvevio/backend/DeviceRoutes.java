package com.telvevio.backend;

/**
 * The backend stand-in's endpoints for measurements, devices and tests (issue 12).
 */
final class DeviceRoutes {

    private DeviceRoutes() {
    }

    static void register(BackendServer server) {
    }
}
